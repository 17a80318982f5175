/*
 * Stand-in for ECJ's ec.simple.SimpleProblemForm: a plain replacement written for this project's
 * callers.
 */
package ec.simple;

import ec.EvolutionState;
import ec.Individual;

/**
 * A problem that evaluates one individual at a time and can describe one.
 */
public interface SimpleProblemForm {

	void evaluate(EvolutionState state, Individual ind, int threadnum);

	void describe(Individual ind, EvolutionState state, int threadnum, int log, int verbosity);

}
