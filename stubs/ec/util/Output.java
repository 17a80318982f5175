/*
 * Stand-in for ECJ's ec.util.Output: a plain replacement written for this project's callers.
 */
package ec.util;

/**
 * Writes every log to standard output.
 */
public class Output {

	public void println(String s, int verbosity, int log) {
		System.out.println(s);
	}

}
