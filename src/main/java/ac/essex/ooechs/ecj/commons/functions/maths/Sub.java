/*
 * Subtraction node that leaves child 0 minus child 1 in the shared x.
 */
package ac.essex.ooechs.ecj.commons.functions.maths;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class Sub extends ParseableGPNode 
{

    /*
     * 0: DOUBLE
     * 1: DOUBLE
     */
    public Sub()
    {
        super("-", 2);
    }

    public void eval(
            final EvolutionState state,
            final int thread,
            final GPData input,
            final ADFStack stack,
            final GPIndividual individual,
            final Problem problem)
    {
            // Order matters: child 0 is saved first and child 1 is then subtracted, so children 5
            // and 7 leave -2, not 2.
            double result = 0;
            children[0].eval(state, thread, input, stack, individual, problem);
            result += ((DoubleData) input).x;  // child 0
            children[1].eval(state, thread, input, stack, individual, problem);
            result -= ((DoubleData) input).x;  // child 1
            ((DoubleData) input).x = result;
    }

    public int getObjectType() {
	return DOUBLE;
    }

    /**
     * Emits child 0's variable name minus child 1's, keeping eval's operand order.
     */
    public String getJavaCode() {
	return getChild(0).getVariableName() + " - " + getChild(1).getVariableName();
    }
}
