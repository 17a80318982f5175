/*
 * Stand-in for ECJ's ec.util.MersenneTwisterFast: a plain replacement written for this project's
 * callers, drawing its numbers from java.util.Random.
 */
package ec.util;

import java.util.Random;

/**
 * A seeded random number generator (nextInt(n), nextDouble()).
 */
public class MersenneTwisterFast extends Random {

	public MersenneTwisterFast(long seed) {
		super(seed);
	}

}
