/*
 * Stand-in for ECJ's ec.util.Code: a plain replacement written for this project's callers, with a
 * text form of its own.
 */
package ec.util;

/**
 * Writes a double as d(VALUE) and reads it back.
 */
public class Code {

	public static String encode(double d) {
		return "d(" + d + ")";
	}

	/**
	 * Reads a double at the read position and moves past it; on a mismatch the type is T_ERROR
	 * and the position stays.
	 */
	public static void decode(DecodeReturn dr) {
		dr.type = DecodeReturn.T_ERROR;
		int end = dr.data.indexOf(')', dr.pos);
		if (!dr.data.startsWith("d(", dr.pos) || end < 0)
			return;
		try {
			dr.d = Double.parseDouble(dr.data.substring(dr.pos + 2, end));
		} catch (NumberFormatException e) {
			return;
		}
		dr.type = DecodeReturn.T_DOUBLE;
		dr.pos = end + 1;
	}

}
