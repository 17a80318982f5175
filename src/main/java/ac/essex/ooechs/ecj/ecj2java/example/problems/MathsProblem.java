package ac.essex.ooechs.ecj.ecj2java.example.problems;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.ecj2java.JavaWriter;

import ec.EvolutionState;
import ec.Individual;
import ec.gp.GPIndividual;
import ec.gp.GPProblem;
import ec.gp.koza.KozaFitness;
import ec.simple.SimpleProblemForm;
import ec.util.Parameter;

import java.io.File;
import java.io.IOException;

public class MathsProblem extends GPProblem implements SimpleProblemForm
{

    public DoubleData input; //create storage for double data
    
   
    public double x;
    
    static int counter = 0;
    
    /**
     * In our problem, we have one data type -- DoubleData -- and it's referenced
     * by "input".  Here we clone it.
     */
    @Override
    public Object protoClone() throws CloneNotSupportedException
        {
        // Input is cloned so that clones do not share the one DoubleData that eval writes results
        // into.
        MathsProblem myobj = (MathsProblem)(super.protoClone());
        myobj.input = (DoubleData)(input.protoClone());
        return myobj;
        }

    /**
     * Here, we set up our input data member variables.
     */
    @Override
    public void setup(final EvolutionState state,
                      final Parameter base)
        {
        super.setup(state,base);
        
        // set up our input -- it's a DoubleData
        input = (DoubleData) state.parameters.getInstanceForParameterEq(
                    base.push("data"), null, DoubleData.class);
        input.setup(state,base.push("data"));
        }


    /**
     * Here we compute the fitness of the individual, sum it in a float,
     * and store it in the evaluated Individual.
     */
    public void evaluate(final EvolutionState state,
                         Individual ind,
                         final int threadnum)
        {
        if (!ind.evaluated) // don't bother reevaluating
            {
            // Standardized fitness is the total absolute error, summed as a float, so a perfect
            // fit scores 0.
            float sum = 0;
            int hits=0;
            // The target x*x+1 is sampled at x = 0..999; for example, j = 3 expects 10.
            for(int j=0; j<1000; j++)
            {
            	//Calculate the expected result
            	this.x = j;
            	double expected = x*x+1;
            	
            	//Perform the GP calculation and store in input
            	((GPIndividual)ind).trees[0].child.eval(state,threadnum,input,stack,((GPIndividual)ind),this);
            	
            	//Get the result from input
                double result = input.x;
                
                //Work out the error
                sum += Math.abs(expected - result);
                
                // A hit is a relative error under 5%; for example, at x = 10 the expected value is
                // 101, so results within 5.05 count.
                if(isSimilarTo(expected, result, 0.05))
                {
                	hits++;
                }
            }
            // Now set Koza-style fitness based on the error
            ((KozaFitness)ind.fitness).setStandardizedFitness(state, sum);
            ((KozaFitness)ind.fitness).hits = hits;
            ind.evaluated = true;
            // One dot is printed per newly evaluated individual as progress.
            System.out.print(".");
            }
        }
    
    public boolean isSimilarTo(double expected, double actual, double range)
    {
    	// Expected must be positive because the error is relative to it; here it is always at
    	// least 1.
    	return (Math.abs(expected - actual))/(expected) < range;
    }
    

	public void describe(Individual ind, EvolutionState state, int subpopulation, int log,
			int verbosity) {
		
		 state.output.println("\n\nBest Individual",verbosity,log);
		 
		 KozaFitness fitness = (KozaFitness)ind.fitness;
		 
		 // The static counter gives each described individual its own class name, MathsSolution1,
		 // MathsSolution2, and so on, for the lifetime of the JVM.
		 counter++;
		 
		 String classPackage = "ac.essex.ooechs.ecj2java.example.individuals";
		 String className = "MathsSolution" + counter;
		 String classSignature =  "public double calculate(double x)";
		 String classComments = "Fitness: " + fitness.hits;
		 JavaWriter java = new JavaWriter(className, classSignature, classComments,classPackage);
	
		 // If this folder does not exist, saveJavaCode prints an error and writes no file.
		 File classJavaFolder = new File("/home/developer/Ecj2Java/src/ac/essex/ooechs/ecj2java/example/individuals/");
		 try {
			java.saveJavaCode((GPIndividual)ind, classJavaFolder);
		} catch (IOException e) {
			e.printStackTrace();
		}

        System.out.println("TP: " + fitness.hits);
        
        System.out.println("Fitness: " + fitness.standardizedFitness());

}
	

}
