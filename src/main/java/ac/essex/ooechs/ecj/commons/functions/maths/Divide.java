/*
 * Protected division node that divides child 0 by child 1 and yields 0 instead of dividing by
 * zero.
 */
package ac.essex.ooechs.ecj.commons.functions.maths;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class Divide extends ParseableGPNode {

	/*
	 * 0: DOUBLE
	 * 1: DOUBLE
	 */
	public Divide() {
		super("/", 2);
	}

	public void eval(
            final EvolutionState state,
            final int thread,
            final GPData input,
            final ADFStack stack,
            final GPIndividual individual,
            final Problem problem) 
    {
            // Child 0 is copied into result before child 1 overwrites x; children 6 and 3 give 2,
            // while 6 and 0 give 0 rather than Infinity.
            double result = 0.0;
            children[0].eval(state, thread, input, stack, individual, problem);
            result += ((DoubleData) input).x;  // child 0
            children[1].eval(state, thread, input, stack, individual, problem);
            double bot = ((DoubleData) input).x;  // child 1
            if(bot == 0) 
            	result = 0;
            else 
            	result /= bot;
            ((DoubleData) input).x = result;
    }
    
    public int getObjectType() {
		return DOUBLE;
	}
    
    /**
     * Emits the same zero guard as a conditional expression, so the generated code matches eval
     * when the divisor is zero.
     */
    public String getJavaCode() {
    	return getChild(1).getVariableName() + " == 0 ? 0 : " 
    	+ getChild(0).getVariableName() + " / " + getChild(1).getVariableName();
    }
}
