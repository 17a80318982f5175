/*
 * After each generation's Koza evaluation statistics, prints a blank line and has a fresh clone of
 * the problem describe the best individual so far from subpopulation 0.
 */
package ac.essex.ooechs.ecj.commons.util;

import ec.EvolutionState;
import ec.gp.koza.KozaStatistics;
import ec.simple.SimpleProblemForm;

public class StatisticsPrinter extends KozaStatistics {

	@Override
	public void postEvaluationStatistics(EvolutionState state) {
		super.postEvaluationStatistics (state);

		System.out.println();
		((SimpleProblemForm)(state.evaluator.p_problem.protoCloneSimple())).describe(best_of_run[0], state, /* subpop */ 0, /* log */ statisticslog, /* verbosity */ 3000);

	}

}
