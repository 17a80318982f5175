package ac.essex.ooechs.ecj.commons.util;

/**
 * Counts the individuals described, so each one written gets its own number.
 */
public class Counter {

	public static int counter = 0;

	public static int getCounterNumber() {
		return counter;
	}

}
