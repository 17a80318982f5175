/*
 * Multiplication node that leaves the product of its two children's results in the shared x.
 */
package ac.essex.ooechs.ecj.commons.functions.maths;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class Mul extends ParseableGPNode {

    /*
     * 0: DOUBLE
     * 1: DOUBLE
     */
    public Mul() {
	super("*", 2);
    }

    public void eval(
	    final EvolutionState state,
	    final int thread,
            final GPData input,
            final ADFStack stack,
            final GPIndividual individual,
            final Problem problem)  {
            // result starts at 0, and adding child 0 makes it that child's value before child 1
            // overwrites x; children 4 and -2 leave -8.
            double result = 0.0;
            children[0].eval(state, thread, input, stack, individual, problem);
            result += ((DoubleData) input).x;  // child 0
            children[1].eval(state, thread, input, stack, individual, problem);
            result *= ((DoubleData) input).x;  // child 1
            ((DoubleData) input).x = result;
    }
    public int getObjectType() {
	return DOUBLE;
    }

    /**
     * Emits the children's variable names joined by *.
     */
    public String getJavaCode() {
	return getChild(0).getVariableName() + " * " + getChild(1).getVariableName();
    }

}
