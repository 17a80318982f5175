/*
 * Stand-in for ECJ's ec.gp.GPData: a plain replacement written for this project's callers.
 */
package ec.gp;

import ec.EvolutionState;
import ec.util.Parameter;

/**
 * The value that nodes pass up the tree.
 */
public abstract class GPData implements Cloneable {

	public void setup(final EvolutionState state, final Parameter base) {
	}

	public Object protoClone() throws CloneNotSupportedException {
		return clone();
	}

}
