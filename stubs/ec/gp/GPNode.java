/*
 * Stand-in for ECJ's ec.gp.GPNode: a plain replacement written for this project's callers.
 */
package ec.gp;

import ec.EvolutionState;
import ec.Problem;

/**
 * A node of a GP tree. Its arity is the length of its children array.
 */
public abstract class GPNode implements Cloneable {

	public GPNode[] children = new GPNode[0];

	public abstract void eval(EvolutionState state, int thread, GPData input, ADFStack stack,
			GPIndividual individual, Problem problem);

	public int numNodes() {
		int n = 1;
		for (int i = 0; i < children.length; i++)
			n += children[i].numNodes();
		return n;
	}

	public int depth() {
		int d = 0;
		for (int i = 0; i < children.length; i++)
			d = Math.max(d, children[i].depth());
		return d + 1;
	}

	/**
	 * A deep copy of the subtree below this node.
	 */
	public GPNode cloneTree() {
		try {
			GPNode node = (GPNode) clone();
			node.children = new GPNode[children.length];
			for (int i = 0; i < children.length; i++)
				node.children[i] = children[i].cloneTree();
			return node;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}

}
