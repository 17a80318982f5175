/*
 * Constant node whose fresh value is a whole number from 0 to getMaxY() - 1 of the shared
 * CurrentHaar image, so that image must be set first.
 */
package ac.essex.ooechs.ecj.haar.ercs;

import ac.essex.ooechs.ecj.haar.util.CurrentHaar;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableERC;

import ec.EvolutionState;

public class HeightERC extends ParseableERC {

	public HeightERC() {

	}

	@Override
	public double setNumber(EvolutionState state, int thread) {
		return state.random[thread].nextInt(CurrentHaar.image.getMaxY());
	}

	@Override
	public String name() {
		return "HeightERC";
	}

	@Override
	public int getObjectType() {
		return DOUBLE;
	}

}
