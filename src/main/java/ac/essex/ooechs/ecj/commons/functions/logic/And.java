/*
 * Logical AND node that evaluates both children into the shared data and stores whether both read
 * as true.
 */
package ac.essex.ooechs.ecj.commons.functions.logic;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class And extends ParseableGPNode {

    /**
     * 0 - Bool - 
     * 1 - Bool - 
     */
    public And() {
	super("&", 2);
    }

    /**
     * Both children write into the same DoubleData, so the first result is read out before the
     * second child overwrites it; both always run, with no short-circuit.
     */
    public void eval(final EvolutionState state, final int thread,
	    final GPData input, final ADFStack stack, final GPIndividual individual,
	    final Problem problem) {
	DoubleData rd = (DoubleData) input;
	children[0].eval(state, thread, input, stack, individual, problem); 
	boolean one = rd.getBoolean();
	children[1].eval(state, thread, input, stack, individual, problem); 
	boolean two = rd.getBoolean();

	boolean result = one && two;

	rd.setBoolean(result);
    }

    public int getObjectType() {
	return BOOLEAN;
    }

    /**
     * Emits the two children's variable names joined by &&.
     */
    public String getJavaCode() {
	return getChild(0).getVariableName() + " && " + getChild(1).getVariableName();
    }

}
