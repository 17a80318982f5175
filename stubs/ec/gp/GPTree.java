/*
 * Stand-in for ECJ's ec.gp.GPTree: a plain replacement written for this project's callers.
 */
package ec.gp;

/**
 * Holds the root node of one tree.
 */
public class GPTree {

	public GPNode child;

}
