/*
 * Stand-in for ECJ's ec.gp.ERC: a plain replacement written for this project's callers.
 */
package ec.gp;

import ec.EvolutionState;

/**
 * An ephemeral random constant: a leaf that draws its value when made.
 */
public abstract class ERC extends GPNode {

	public abstract void resetNode(EvolutionState state, int thread);

}
