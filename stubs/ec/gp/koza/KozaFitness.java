/*
 * Stand-in for ECJ's ec.gp.koza.KozaFitness: a plain replacement written for this project's
 * callers.
 */
package ec.gp.koza;

import ec.EvolutionState;
import ec.Fitness;

/**
 * Koza fitness: a standardized fitness where lower is better and 0 is ideal, plus a count of
 * hits.
 */
public class KozaFitness extends Fitness {

	public int hits;

	protected float standardizedFitness;

	public void setStandardizedFitness(final EvolutionState state, final float value) {
		standardizedFitness = value;
	}

	/**
	 * Sets the same standardized fitness as setStandardizedFitness.
	 */
	public void setFitness(final EvolutionState state, final float value) {
		setStandardizedFitness(state, value);
	}

	public float standardizedFitness() {
		return standardizedFitness;
	}

	public float fitness() {
		return 1f / (1f + standardizedFitness);
	}

}
