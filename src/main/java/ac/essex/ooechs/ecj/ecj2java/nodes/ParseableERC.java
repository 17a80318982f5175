/*
 * Numeric constant leaf for ECJ genetic-programming trees that also supports Java source
 * generation through ParseableNode. Subclasses supply only how a fresh number is drawn
 * (setNumber), a name and an object type. resetNode stores that number in value, and mutation,
 * evaluation, binary and text serialisation, equality, hashing and the emitted Java literal all
 * read or write that single field.
 */
package ac.essex.ooechs.ecj.ecj2java.nodes;

import ac.essex.ooechs.ecj.commons.data.DoubleData;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.ERC;
import ec.gp.GPData;
import ec.gp.GPIndividual;
import ec.gp.GPNode;
import ec.util.Code;
import ec.util.DecodeReturn;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class ParseableERC extends ERC implements ParseableNode {
	
	/**
	 * Inside this class the bare name ERC resolves to the ParseableNode constant 2, not to the
	 * superclass, so every instance starts as an ERC-type node.
	 */
	protected int type = ERC;
	
	protected double value;
	
	/**
	 * Variable name for reference.
	 */
	String variableName;
	
	public abstract double setNumber(EvolutionState state, int thread);
	
	public void mutateERC(final EvolutionState state, final int thread) {
		// Scales the constant by a random factor in [0.75, 1.25): 10.0 becomes something from 7.5
		// up to just under 12.5, and a value of 0 stays 0.
		this.value *= (1.0 + (Math.random() * 0.5 - 0.25));
	}
	
	public abstract String name();
	
	public ParseableNode getChild(int index) {
		return (ParseableNode) this.children[index];
	}
	
	public int getType() {
		return this.type;
	}
	
	public String getValue() {
		return String.valueOf(this.value);
	}
	
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * Constants have no children.
	 */
	public int countChildren() {
		return 0;
	}
	
	public String getVariableName() {
		return this.variableName;
	}
	
	public void setVariableName(String var) {
		this.variableName = var;
	}
	
	public String getJavaCode() {
		// The generated Java is simply the decimal text of the constant, so a value of 2.0 is
		// emitted as the literal "2.0".
		return this.getValue();
	}
	
	public String getLineComment() {
		// A constant gets no comment line in the generated code.
		return null;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void resetNode(final EvolutionState state, final int thread) {
		// A freshly created or reset node draws its number from the subclass's setNumber.
		value = setNumber(state, thread);
	}

	public boolean nodeEquals(final GPNode node) {
		// Nodes of different subclasses never count as equal, even when they hold the same number.
		if(this.getClass() != node.getClass())
			return false;
		return ((ParseableERC) node).value == value;
	}

	public void readNode(final EvolutionState state, final DataInput input) throws IOException {
		value = input.readDouble();
	}

	public void writeNode(final EvolutionState state, final DataOutput output) throws IOException {
		output.writeDouble(value);
	}
	
	public String encode() {
		return Code.encode(value);
	}

	public boolean decode(final DecodeReturn dr) {
		// The reader's position and text are saved first, so a failed parse leaves them unchanged
		// for another attempt.
		int pos = dr.pos;
		String data = dr.data;
		Code.decode(dr);
		if (dr.type != DecodeReturn.T_DOUBLE) {
			dr.data = data;
			dr.pos = pos;
			return false;
		}
		value = dr.d;
		return true;
	}
	
	public String toStringForHumans() {
		return value + "";
	}

	public void eval(final EvolutionState state, final int thread,
			final GPData data, final ADFStack stack, final GPIndividual individual,
			final Problem problem) {
		DoubleData rd = ((DoubleData) (data));
		// The parent reads the result from DoubleData.x, so data must be a DoubleData.
		rd.x = value;
	}
	
	public int nodeHashCode() {
		// Agrees with nodeEquals, since equal class and value give an equal hash; values that
		// differ only beyond float precision share a hash.
		return this.getClass().hashCode() + Float.floatToIntBits((float)value);
	}

}
