/*
 * Stand-in for ECJ's ec.Evolve, the start of a run: a plain replacement written for this project's
 * callers. It does the host's part with fixed choices: untyped GP, ramped half-and-half trees,
 * tournament selection of size 7, 90% subtree crossover (depth at most 17) and 10% reproduction.
 */
package ec;

import ec.gp.ERC;
import ec.gp.GPIndividual;
import ec.gp.GPNode;
import ec.gp.GPTree;
import ec.gp.koza.KozaFitness;
import ec.gp.koza.KozaStatistics;
import ec.simple.SimpleProblemForm;
import ec.util.MersenneTwisterFast;
import ec.util.Output;
import ec.util.Parameter;
import ec.util.ParameterDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one evolution: java ec.Evolve -file PARAMS.
 */
public class Evolve {

	/**
	 * Runs a whole genetic-programming evolution from a settings file. run sets up the shared
	 * EvolutionState, problem and statistics, and sorts the function-set classes into leaves and
	 * inner nodes. It builds a ramped population, then loops evaluating, reporting and breeding
	 * until some standardized fitness is 0 or the last generation ends. Breeding copies tournament
	 * winners, swaps random subtrees between pairs, and replaces a child deeper than the limit
	 * with a fresh winner's copy. Tournament size, crossover rate and depth limit are fixed here,
	 * whereas ECJ reads such selection and breeding settings from the parameter file.
	 */
	static final int TOURNAMENT_SIZE = 7;

	static final double CROSSOVER_PROBABILITY = 0.9;

	static final int MAX_DEPTH = 17;

	EvolutionState state = new EvolutionState();

	List<Class<?>> terminals = new ArrayList<Class<?>>();

	List<Class<?>> functions = new ArrayList<Class<?>>();

	public static void main(String[] args) throws Exception {
		if (args.length < 2 || !args[0].equals("-file")) {
			System.err.println("Usage: java ec.Evolve -file PARAMS");
			return;
		}
		new Evolve().run(new ParameterDatabase(new File(args[1])));
	}

	void run(ParameterDatabase parameters) throws Exception {
		state.parameters = parameters;
		state.output = new Output();
		state.random = new MersenneTwisterFast[] { new MersenneTwisterFast(
				parameters.getInt(new Parameter("seed.0"), 0)) };
		state.evaluator = new Evaluator();
		Problem problem = (Problem) parameters.getInstanceForParameterEq(new Parameter("eval.problem"),
				null, Problem.class);
		problem.setup(state, new Parameter("eval.problem"));
		state.evaluator.p_problem = problem;
		KozaStatistics statistics = parameters.getString(new Parameter("stat"), null) == null
				? new KozaStatistics()
				: (KozaStatistics) parameters.getInstanceForParameterEq(new Parameter("stat"), null,
						KozaStatistics.class);

		Parameter functionSet = new Parameter("gp.fs.0");
		for (int i = 0; i < parameters.getInt(functionSet.push("size"), 0); i++) {
			Class<?> c = Class.forName(parameters.getString(functionSet.push("func." + i), null));
			GPNode node = (GPNode) c.getDeclaredConstructor().newInstance();
			(node.children.length == 0 ? terminals : functions).add(c);
		}

		int minDepth = parameters.getInt(new Parameter("gp.koza.half.min-depth"), 2);
		int maxDepth = parameters.getInt(new Parameter("gp.koza.half.max-depth"), 6);
		state.population = new Individual[parameters.getInt(new Parameter("pop.subpop.0.size"), 100)];
		for (int i = 0; i < state.population.length; i++) {
			int depth = minDepth + i / 2 % (maxDepth - minDepth + 1);
			state.population[i] = individual(build(depth, i % 2 == 0));
		}

		int generations = parameters.getInt(new Parameter("generations"), 50);
		for (state.generation = 0; state.generation < generations; state.generation++) {
			boolean ideal = false;
			for (int i = 0; i < state.population.length; i++) {
				((SimpleProblemForm) problem).evaluate(state, state.population[i], 0);
				ideal |= ((KozaFitness) state.population[i].fitness).standardizedFitness() == 0;
			}
			System.out.println();
			statistics.postEvaluationStatistics(state);
			if (ideal || state.generation == generations - 1)
				break;
			state.population = breed();
		}
		statistics.finalStatistics(state, 0);
	}

	/**
	 * A random tree of the given depth below its root: full trees take functions until the
	 * depth is reached, grown ones pick from the whole set on the way.
	 */
	GPNode build(int depth, boolean full) throws Exception {
		MersenneTwisterFast random = state.random[0];
		List<Class<?>> choices = depth == 0 ? terminals : full ? functions : null;
		Class<?> c;
		if (choices == null) {
			int n = random.nextInt(terminals.size() + functions.size());
			c = n < terminals.size() ? terminals.get(n) : functions.get(n - terminals.size());
		} else {
			c = choices.get(random.nextInt(choices.size()));
		}
		GPNode node = (GPNode) c.getDeclaredConstructor().newInstance();
		if (node instanceof ERC)
			((ERC) node).resetNode(state, 0);
		for (int i = 0; i < node.children.length; i++)
			node.children[i] = build(depth - 1, full);
		return node;
	}

	GPIndividual individual(GPNode root) {
		GPIndividual individual = new GPIndividual();
		individual.fitness = new KozaFitness();
		individual.trees = new GPTree[] { new GPTree() };
		individual.trees[0].child = root;
		return individual;
	}

	Individual[] breed() {
		MersenneTwisterFast random = state.random[0];
		Individual[] next = new Individual[state.population.length];
		int n = 0;
		while (n < next.length) {
			GPNode first = select().trees[0].child.cloneTree();
			if (random.nextDouble() >= CROSSOVER_PROBABILITY || n == next.length - 1) {
				next[n++] = individual(first);
				continue;
			}
			GPNode second = select().trees[0].child.cloneTree();
			GPNode[] holders = { first, second };
			List<GPNode[]> arrays = new ArrayList<GPNode[]>();
			List<Integer> indexes = new ArrayList<Integer>();
			int[] points = new int[2];
			for (int t = 0; t < 2; t++) {
				int start = arrays.size();
				arrays.add(holders);
				indexes.add(t);
				points(holders[t], arrays, indexes);
				points[t] = start + random.nextInt(arrays.size() - start);
			}
			GPNode[] a = arrays.get(points[0]);
			GPNode[] b = arrays.get(points[1]);
			int i = indexes.get(points[0]);
			int j = indexes.get(points[1]);
			GPNode swap = a[i];
			a[i] = b[j];
			b[j] = swap;
			for (int t = 0; t < 2; t++)
				next[n++] = individual(holders[t].depth() <= MAX_DEPTH ? holders[t]
						: select().trees[0].child.cloneTree());
		}
		return next;
	}

	/**
	 * Lists every crossover point below the node as its children array and index.
	 */
	void points(GPNode node, List<GPNode[]> arrays, List<Integer> indexes) {
		for (int i = 0; i < node.children.length; i++) {
			arrays.add(node.children);
			indexes.add(i);
			points(node.children[i], arrays, indexes);
		}
	}

	GPIndividual select() {
		MersenneTwisterFast random = state.random[0];
		Individual best = state.population[random.nextInt(state.population.length)];
		for (int i = 1; i < TOURNAMENT_SIZE; i++) {
			Individual other = state.population[random.nextInt(state.population.length)];
			if (other.fitness.fitness() > best.fitness.fitness())
				best = other;
		}
		return (GPIndividual) best;
	}

}
