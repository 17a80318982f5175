/*
 * Constant node whose fresh value is 1.0 when the draw exceeds 0.5 and 2.0 otherwise, so each
 * comes up about half the time.
 */
package ac.essex.ooechs.ecj.haar.ercs;

import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableERC;

import ec.EvolutionState;

public class AdjacencyERC extends ParseableERC {

	@Override
	public double setNumber(EvolutionState state, int thread) {
		double i = state.random[thread].nextDouble();
		if (i > 0.5) {
			return 1.0;
		} else {
			return 2.0;
		}
	}

	@Override
	public String name() {
		return "AdjacencyERC";
	}

	@Override
	public int getObjectType() {
		return DOUBLE;
	}

}
