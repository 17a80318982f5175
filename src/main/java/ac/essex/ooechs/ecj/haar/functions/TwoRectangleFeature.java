/*
 * Six-argument function node that asks the shared CurrentHaar image for a two-rectangle feature.
 * During evaluation each child writes its result into the same DoubleData, which is read back and
 * truncated to int before the next child runs. For code generation it emits a call on a variable
 * named image, built from the children's variable names.
 */
package ac.essex.ooechs.ecj.haar.functions;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.haar.util.CurrentHaar;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class TwoRectangleFeature extends ParseableGPNode {

	public TwoRectangleFeature() {
		super("TwoRectangleFeature", 6);
	}

	public void eval(EvolutionState state, int threadNum, GPData input, ADFStack stack,
			GPIndividual individual, Problem problem) {

		DoubleData dd = (DoubleData) input;

		// The shared DoubleData is overwritten by every child, so each value must be copied out
		// before the next child is evaluated.
		children[0].eval(state, threadNum, input, stack, individual, problem);
		// The cast truncates toward zero, so a child result of 2.7 becomes 2 and -0.5 becomes 0.
		int x = (int) dd.x;

		children[1].eval(state, threadNum, input, stack, individual, problem);
		int y = (int) dd.x;

		children[2].eval(state, threadNum, input, stack, individual, problem);
		int width = (int) dd.x;

		children[3].eval(state, threadNum, input, stack, individual, problem);
		int height = (int) dd.x;

		children[4].eval(state, threadNum, input, stack, individual, problem);
		int adjacency = (int) dd.x;

		children[5].eval(state, threadNum, input, stack, individual, problem);

		int shape = (int) dd.x;

		// The feature value replaces dd.x and becomes this node's result for its parent.
		dd.x = CurrentHaar.image.getTwoRectangleFeature(x, y, width, height, adjacency, shape);

	}

	/**
	 * Each child must already have a variable name assigned, because the emitted call refers to
	 * children by name, not by their own code.
	 */
	public String getJavaCode() {
		return "image.getTwoRectangleFeature("
				+ getChild(0).getVariableName() + ", "
				+ getChild(1).getVariableName() + ", "
				+ getChild(2).getVariableName() + ", "
				+ getChild(3).getVariableName() + ", "
				+ getChild(4).getVariableName() + ", "
				+ getChild(5).getVariableName() + ")";
	}

	@Override
	public int getObjectType() {
		return DOUBLE;
	}
}
