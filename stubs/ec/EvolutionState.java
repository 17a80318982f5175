/*
 * Stand-in for ECJ's ec.EvolutionState: a plain replacement written for this project's callers,
 * since no registry here serves ECJ.
 */
package ec;

import ec.util.MersenneTwisterFast;
import ec.util.Output;
import ec.util.ParameterDatabase;

/**
 * What a run shares: random numbers, settings, output, the evaluator, the population and the
 * generation number.
 */
public class EvolutionState {

	public MersenneTwisterFast[] random;

	public ParameterDatabase parameters;

	public Output output;

	public Evaluator evaluator;

	public Individual[] population;

	public int generation;

}
