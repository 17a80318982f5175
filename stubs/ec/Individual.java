/*
 * Stand-in for ECJ's ec.Individual: a plain replacement written for this project's callers.
 */
package ec;

/**
 * One member of the population, with its fitness.
 */
public abstract class Individual {

	public Fitness fitness;

	public boolean evaluated;

	/**
	 * Number of nodes.
	 */
	public abstract int size();

}
