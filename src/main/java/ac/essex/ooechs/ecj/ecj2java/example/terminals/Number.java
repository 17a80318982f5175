/*
 * Random numeric terminal, typed as double.
 */
package ac.essex.ooechs.ecj.ecj2java.example.terminals;

import ac.essex.ooechs.ecj.ecj2java.nodes.ParseableERC;

import ec.EvolutionState;

public class Number extends ParseableERC {

	@Override
	public double setNumber(EvolutionState state, int threadnum) {
		// nextInt(10) yields 0 to 9, so the value ranges from -5 to 4.
		return state.random[threadnum].nextInt(10) - 5;
	}
	
	public int getObjectType(){
		return DOUBLE;
	}

	@Override
	public String name(){
		return "number";
	}


}//End of Class
