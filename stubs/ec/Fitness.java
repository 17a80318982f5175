/*
 * Stand-in for ECJ's ec.Fitness: a plain replacement written for this project's callers.
 */
package ec;

/**
 * Fitness of an individual; a higher fitness() is better.
 */
public abstract class Fitness {

	public abstract float fitness();

}
