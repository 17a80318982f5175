/*
 * Stand-in for ECJ's ec.gp.koza.KozaStatistics: a plain replacement written for this project's
 * callers.
 */
package ec.gp.koza;

import ec.EvolutionState;
import ec.Individual;
import ec.gp.GPIndividual;
import ec.gp.GPTree;
import ec.simple.SimpleProblemForm;

/**
 * Keeps the best individual of the run and prints one line a generation.
 */
public class KozaStatistics {

	public Individual[] best_of_run = new Individual[1];

	public int statisticslog = 0;

	public void postEvaluationStatistics(final EvolutionState state) {
		Individual best = state.population[0];
		for (int i = 1; i < state.population.length; i++)
			if (state.population[i].fitness.fitness() > best.fitness.fitness())
				best = state.population[i];
		if (best_of_run[0] == null || best.fitness.fitness() > best_of_run[0].fitness.fitness())
			best_of_run[0] = copy((GPIndividual) best);
		KozaFitness fitness = (KozaFitness) best_of_run[0].fitness;
		state.output.println("Generation " + state.generation + ": best standardized fitness "
				+ fitness.standardizedFitness() + ", hits " + fitness.hits, 1, statisticslog);
	}

	public void finalStatistics(final EvolutionState state, final int result) {
		((SimpleProblemForm) state.evaluator.p_problem.protoCloneSimple()).describe(best_of_run[0],
				state, 0, statisticslog, 3000);
	}

	/**
	 * A copy whose trees no later generation changes.
	 */
	static GPIndividual copy(GPIndividual individual) {
		GPIndividual copy = new GPIndividual();
		copy.fitness = individual.fitness;
		copy.evaluated = individual.evaluated;
		copy.trees = new GPTree[individual.trees.length];
		for (int i = 0; i < copy.trees.length; i++) {
			copy.trees[i] = new GPTree();
			copy.trees[i].child = individual.trees[i].child.cloneTree();
		}
		return copy;
	}

}
