/*
 * Negates the boolean that its single child writes into the shared data.
 */
package ac.essex.ooechs.ecj.commons.functions.logic;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class Not extends ParseableGPNode {

	public Not() {
		super("!", 1);
	}

	public void eval(final EvolutionState state, final int thread,
			final GPData input, final ADFStack stack, final GPIndividual individual,
			final Problem problem)
	{
		DoubleData rd = (DoubleData) input;
		children[0].eval(state, thread, input, stack, individual, problem); 
		// Any child value other than exactly 1 reads false and so becomes 1; 1 becomes 0.
		rd.setBoolean(!rd.getBoolean());
	}

	public int getObjectType(){
		return BOOLEAN;
	}

	/**
	 * Prefixes the child's variable name with !.
	 */
	public String getJavaCode() {
		return "!" + getChild(0).getVariableName();
	}


}
