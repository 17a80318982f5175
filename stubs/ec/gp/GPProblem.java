/*
 * Stand-in for ECJ's ec.gp.GPProblem: a plain replacement written for this project's callers.
 */
package ec.gp;

import ec.EvolutionState;
import ec.Problem;
import ec.util.Parameter;

/**
 * A problem whose individuals are GP trees.
 */
public abstract class GPProblem extends Problem {

	public ADFStack stack;

	public void setup(final EvolutionState state, final Parameter base) {
		stack = new ADFStack();
	}

}
