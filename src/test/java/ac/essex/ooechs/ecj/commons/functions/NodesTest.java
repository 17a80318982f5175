/*
 * Checks the arithmetic and logic nodes by hanging constant children under them and reading the
 * value each writes into a DoubleData. It then checks the Java text an And node prints and a
 * constant's encode and decode round trip.
 */
package ac.essex.ooechs.ecj.commons.functions;

import static ac.essex.ooechs.ecj.ecj2java.JavaWriterTest.node;
import static ac.essex.ooechs.ecj.ecj2java.JavaWriterTest.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.commons.functions.logic.And;
import ac.essex.ooechs.ecj.commons.functions.logic.Equals;
import ac.essex.ooechs.ecj.commons.functions.logic.Not;
import ac.essex.ooechs.ecj.commons.functions.logic.Or;
import ac.essex.ooechs.ecj.commons.functions.maths.Add;
import ac.essex.ooechs.ecj.commons.functions.maths.Divide;
import ac.essex.ooechs.ecj.commons.functions.maths.Mul;
import ac.essex.ooechs.ecj.commons.functions.maths.Sub;
import ac.essex.ooechs.ecj.ecj2java.example.terminals.Number;

import ec.gp.GPNode;
import ec.util.DecodeReturn;

import org.junit.Test;

public class NodesTest {

	/**
	 * Replaces the node's first children with constants, so the node must already have at least
	 * values.length child slots; with no values the tree is evaluated as built. The null state,
	 * problem and stack arguments limit this helper to nodes that ignore them.
	 */
	static double eval(GPNode node, double... values) {
		for (int i = 0; i < values.length; i++)
			node.children[i] = number(values[i]);
		DoubleData data = new DoubleData();
		node.eval(null, 0, data, null, null, null);
		return data.x;
	}

	@Test
	public void mathsNodesComputeInChildOrder() {
		assertEquals(7, eval(new Add(), 3, 4), 0);
		assertEquals(5, eval(new Sub(), 7, 2), 0);
		assertEquals(12, eval(new Mul(), 3, 4), 0);
		assertEquals(2.5, eval(new Divide(), 5, 2), 0);
		// Division by zero is expected to give 0.
		assertEquals(0, eval(new Divide(), 5, 0), 0);
		// 2 - (2 * 4) = -6: the first child is the left operand, and a nested child is evaluated
		// before its parent uses it.
		assertEquals(-6, eval(node(new Sub(), number(2), node(new Mul(), number(2), number(4)))), 0);
	}

	@Test
	public void logicNodesTakeOnlyExactlyOneAsTrue() {
		// Only the value 1 counts as true: And(1, 2) is 0 because 2 is false, Or(2, -1) is 0 since
		// neither is 1, and Not(2) is 1.
		assertEquals(1, eval(new And(), 1, 1), 0);
		assertEquals(0, eval(new And(), 1, 2), 0);
		assertEquals(1, eval(new Or(), 0.5, 1), 0);
		assertEquals(0, eval(new Or(), 2, -1), 0);
		assertEquals(1, eval(new Not(), 2), 0);
		assertEquals(0, eval(new Not(), 1), 0);
		// Equals compares truth values: 2 and 3 are both false, so they match, while 1 and 3 do
		// not.
		assertEquals(1, eval(new Equals(), 2, 3), 0);
		assertEquals(0, eval(new Equals(), 1, 3), 0);
		// The printed code refers to the children by their variable names, so both are named
		// first.
		GPNode and = node(new And(), number(1), number(0));
		((Number) and.children[0]).setVariableName("a");
		((Number) and.children[1]).setVariableName("b");
		assertEquals("a && b", ((And) and).getJavaCode());
	}

	@Test
	public void constantsDecodeWhatTheyEncodeAndLeaveTheTextOnAMismatch() {
		Number number = number(-2.75);
		// The "x" prefix shows that decoding starts at dr.pos rather than at the start of the
		// text.
		DecodeReturn dr = new DecodeReturn("x" + number.encode());
		dr.pos = 1;
		Number read = new Number();
		assertTrue(read.decode(dr));
		assertEquals("-2.75", read.getValue());
		assertEquals(dr.data.length(), dr.pos);

		// With pos left at 0 the decoder meets the "x" and fails, leaving pos unchanged and
		// keeping the value from the earlier decode.
		dr = new DecodeReturn("x" + number.encode());
		assertFalse(read.decode(dr));
		assertEquals(0, dr.pos);
		assertEquals("-2.75", read.getValue());
	}

}
