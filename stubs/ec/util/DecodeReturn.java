/*
 * Stand-in for ECJ's ec.util.DecodeReturn: a plain replacement written for this project's
 * callers.
 */
package ec.util;

/**
 * The text being decoded, the read position, and what Code.decode read there.
 */
public class DecodeReturn {

	public static final byte T_ERROR = -1;

	public static final byte T_DOUBLE = 1;

	public String data;

	public int pos;

	public byte type;

	public double d;

	public DecodeReturn(String data) {
		this.data = data;
	}

}
