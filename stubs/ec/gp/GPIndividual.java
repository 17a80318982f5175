/*
 * Stand-in for ECJ's ec.gp.GPIndividual: a plain replacement written for this project's callers.
 */
package ec.gp;

import ec.Individual;

/**
 * An individual made of GP trees.
 */
public class GPIndividual extends Individual {

	public GPTree[] trees;

	public int size() {
		int size = 0;
		for (int i = 0; i < trees.length; i++)
			size += trees[i].child.numNodes();
		return size;
	}

}
