/*
 * Stand-in for ECJ's ec.Problem: a plain replacement written for this project's callers.
 */
package ec;

import ec.util.Parameter;

/**
 * Base of every problem. Clones are shallow copies of the prototype.
 */
public abstract class Problem implements Cloneable {

	public void setup(final EvolutionState state, final Parameter base) {
	}

	public Object protoClone() throws CloneNotSupportedException {
		return clone();
	}

	public Object protoCloneSimple() {
		try {
			return protoClone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

}
