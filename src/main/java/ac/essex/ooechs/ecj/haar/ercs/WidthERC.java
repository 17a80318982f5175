/*
 * Constant node whose fresh value is a whole number from 0 to getMaxX() - 1 of the shared
 * CurrentHaar image, so that image must be set first.
 */
package ac.essex.ooechs.ecj.haar.ercs;

import ac.essex.ooechs.ecj.haar.util.CurrentHaar;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableERC;

import ec.EvolutionState;

public class WidthERC extends ParseableERC {

	@Override
	public double setNumber(EvolutionState state, int thread) {
		return state.random[thread].nextInt(CurrentHaar.image.getMaxX());
	}

	@Override
	public String name() {
		return "WidthERC";
	}

	@Override
	public int getObjectType() {
		return DOUBLE;
	}

}
