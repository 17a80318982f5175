/*
 * Terminal for the variable x: evaluation copies the problem's current x into the DoubleData
 * result, and Java output emits the literal x.
 */
package ac.essex.ooechs.ecj.ecj2java.example.terminals;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.example.problems.MathsProblem;
import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableGPNode;

import ec.EvolutionState;
import ec.Problem;
import ec.gp.ADFStack;
import ec.gp.GPData;
import ec.gp.GPIndividual;

public class X extends ParseableGPNode {
	

	public X() {
		super("x", 0);
	}

	@Override
	public void eval(EvolutionState state, int thread, GPData input,
			 			ADFStack stack, GPIndividual individual, Problem problem){

		DoubleData data = (DoubleData)(input);
		// MathsProblem.evaluate assigns x to each sample index before evaluating the tree, so this
		// reads that sample.
		data.x = ((MathsProblem)problem).x;

	}
	
	
	@Override
	public int getObjectType(){
		return DOUBLE;
	}
	
	
	@Override
	public String getJavaCode(){
		return "x";
	}

	
}
