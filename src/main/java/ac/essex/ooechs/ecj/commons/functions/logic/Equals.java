/*
 * Node that stores true when its two children read as the same boolean value.
 */
package ac.essex.ooechs.ecj.commons.functions.logic;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class Equals extends ParseableGPNode { 

    public Equals() {
	super("=", 2);
    }
    
    /**
     * Reads each child's result before the next eval overwrites the shared data; children giving
     * 0.5 and 2 both read false, so the result is 1.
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
	
	boolean result = one == two;
	
	rd.setBoolean(result);
    }

    public int getObjectType(){
        return BOOLEAN;
    }

    /**
     * Emits the children's variable names joined by ==.
     */
    public String getJavaCode() {
        return getChild(0).getVariableName() + " == " + getChild(1).getVariableName();
    }

    
}
