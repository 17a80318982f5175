/*
 * Stand-in for ECJ's ec.Evaluator: a plain replacement written for this project's callers.
 */
package ec;

/**
 * Holds the problem prototype that individuals are evaluated on.
 */
public class Evaluator {

	public Problem p_problem;

}
