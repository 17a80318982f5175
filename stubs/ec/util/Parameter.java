/*
 * Stand-in for ECJ's ec.util.Parameter: a plain replacement written for this project's callers.
 */
package ec.util;

/**
 * A dotted settings key, such as eval.problem.data.
 */
public class Parameter {

	protected String name;

	public Parameter(String name) {
		this.name = name;
	}

	public Parameter push(String s) {
		return new Parameter(name + "." + s);
	}

	public String toString() {
		return name;
	}

}
