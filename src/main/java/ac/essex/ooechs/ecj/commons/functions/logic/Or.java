/*
 * Logical OR node over two children that share one DoubleData, storing the result as 1 or 0.
 */
package ac.essex.ooechs.ecj.commons.functions.logic;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class Or extends ParseableGPNode {

	public Or() {
		super("|", 2);
	}

	/**
	 * Saves each child's boolean before the next eval reuses the data; both children always run,
	 * even when the first is already true.
	 */
	public void eval(final EvolutionState state, final int thread,
			final GPData input, final ADFStack stack, final GPIndividual individual,
			final Problem problem)
	{
		DoubleData rd = (DoubleData) input;
		children[0].eval(state, thread, input, stack, individual, problem); 
		boolean one = rd.getBoolean();
		children[1].eval(state, thread, input, stack, individual, problem); 
		boolean two = rd.getBoolean();

		boolean result = one || two;

		rd.setBoolean(result);
	}

	public int getObjectType(){
		return BOOLEAN;
	}

	/**
	 * Emits the children's variable names joined by ||.
	 */
	public String getJavaCode() {
		return getChild(0).getVariableName() + " || " + getChild(1).getVariableName();
	}

}
