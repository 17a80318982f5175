/*
 * Scores GP individuals as multiclass image classifiers on training images that subclasses load.
 * For each class in the static classes list, every training image goes to imageChanged, tree 0 is
 * evaluated into the shared input, and the output, cast to int, is counted as a true positive,
 * true negative or false negative. evaluate turns the counts into a Koza fitness; describe
 * recounts with per-class output and may pass the individual to a JavaWriter. setup must run
 * first, because it creates input and fills the training data; classes is not assigned here.
 */
package ac.essex.ooechs.ecj.commons.problems;

import ac.essex.ooechs.ecj.commons.data.DoubleData;
import ac.essex.ooechs.ecj.commons.fitness.MulticlassFitnessCalculator;
import ac.essex.ooechs.ecj.commons.fitness.SimpleFitnessCalculator;
import ac.essex.ooechs.ecj.commons.sets.ImageClassificationSet;
import ac.essex.ooechs.ecj.commons.util.Counter;
import ac.essex.ooechs.ecj.commons.util.ObjectClass;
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
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Subclasses supply the training data, the size limit, the output folder, the Java writer and the
 * reaction to each new image.
 */
public abstract class MulticlassImageClassificationProblem extends GPProblem implements SimpleProblemForm {

	/**
	 * Filled once by initialiseTrainingData during setup and read on every evaluation.
	 */
	private Vector<ImageClassificationSet> trainingData = new Vector<ImageClassificationSet>();
	/**
	 * Shared value that every tree node writes into; the classifier's answer is read from input.x
	 * after eval.
	 */
	public DoubleData input;

	public long startTime;
	
	/**
	 * Static and shared by all instances; evaluate and describe iterate it, so it must be set
	 * before either runs.
	 */
	public static Vector<ObjectClass> classes;
	
	public Object image;
	public static double returnedValue = 0;
	
	public abstract File getOutputDirectory();
	
	/**
	 * Returning null makes describe skip writing Java code.
	 */
	public JavaWriter getJavaWriter() {
		return null;
	}
	
	public abstract void imageChanged(Object newImage);
	/**
	 * Gives the clone its own copy of input instead of the prototype's instance.
	 */
	public Object protoClone() throws CloneNotSupportedException {
		MulticlassImageClassificationProblem temp =
			(MulticlassImageClassificationProblem) super.protoClone();
		temp.input = (DoubleData) input.protoClone();
		
		return temp;
	}
	
	public void setup(EvolutionState state, Parameter base) {
		super.setup(state, base);
		
		// The data class comes from the data parameter under base and must be assignable to
		// DoubleData.
		input = (DoubleData)state.parameters.getInstanceForParameterEq(
				base.push("data"), null, DoubleData.class);
		
		input.setup(state, base.push("data"));
		
		initialiseTrainingData(trainingData);
		System.out.println("Loaded training data: " + trainingData.size() + " objects.");
		startTime = System.currentTimeMillis();
	}
	
	//Load the training data into the training data vector.
	public abstract void initialiseTrainingData(Vector<ImageClassificationSet> trainingData);
	
	public abstract int getMaximumSize();
	public void evaluate(EvolutionState state, Individual ind,
		final int threadnum){
		int TP = 0; //True positive / hit
		int TN = 0; //True negative
		int FN = 0; //False negative
		float f;
		// Individuals larger than getMaximumSize are not run; TP stays 0, so the check below keeps
		// f at 0.
		if(ind.size() > getMaximumSize()) {
			f = 0;
		} else {
			// Every image is evaluated once per class: with three classes, an image of class A can
			// add a TP in A's pass and adds an FN or TN in each of the other two passes.
			for(int currentClass = 0; currentClass < classes.size(); currentClass++) {		
				int classID;
				classID = classes.elementAt(currentClass).getClassID();
				for(int x=0; x < trainingData.size(); x++){ //this loop could be a bottleneck
					ImageClassificationSet image = trainingData.elementAt(x);
					this.image = image.getImage();
					// Lets the subclass act on the new image before the tree runs.
					imageChanged(this.image);
					((GPIndividual) ind).trees[0].child.eval(
							state, threadnum, input, stack, ((GPIndividual)ind), this);
					// The cast truncates toward zero, so 2.7 becomes 2 and -0.5 becomes 0; only
					// outputs of -1 or below map to NO_CLASS.
					int result = (int) input.x;
					if(result < 0) result = ObjectClass.NO_CLASS;
					if((image.getClassID() == classID)) { //found, and are supposed to 
						// A wrong answer for an image of the current class counts toward nothing.
						if(result == classID){
							TP++;
						}
					}					
					else {
						// For an image of another class, a non-negative result other than that
						// image's class adds to FN. Its own class or -1 adds to TN.
						if(result >= 0 && result != image.getClassID()) {
							FN++;
						} else {
							TN++;
						}
					}
				}
			}
			
			// For example, 100 images, TP 40 and TN 150 give 40 * 100 + 150 = 4150.
			f = (TP) * trainingData.size() + TN;
		}
		
		// No true positives forces f to 0, which createKozaFitness clamps and inverts to about
		// 1e11; an f of 4150 gives about 0.00024.
		if(TP == 0) f = 0;
		float normalisedFitness = SimpleFitnessCalculator.createKozaFitness(f);
			((KozaFitness)ind.fitness).setFitness(state, normalisedFitness);
			((KozaFitness)ind.fitness).hits = TP; //How many were correct.
			ind.evaluated = true;
			// dotCount is static, so progress dots count evaluations across all instances,
			// printing about once per hundred.
			if(dotCount>100) {
				System.out.print(".");
				dotCount = 0;
			}
			dotCount++;

		}
	
	
	public abstract MulticlassFitnessCalculator getFitnessFunction();
	
	static int dotCount = 0;
	
	/**
	 * Fitness of the last individual that describe reported; it is -1 until the first report.
	 */
	static double previousFitness = -1;
	/**
	 * An individual whose fitness equals the last reported one only prints the elapsed time and
	 * returns.
	 */
	public void describe (Individual testerInd, 
			final EvolutionState state, final int threadnum, 
			final int z, final int y) {
		//0.000 - three decimal places.
		DecimalFormat df = new DecimalFormat("0.000");
		Counter.counter++;
				if(testerInd.fitness.fitness() == previousFitness) {
				System.out.println("No Better Individual Found");	
				System.out.println("Total Time So Far: " + (System.currentTimeMillis() - startTime) / 1000 +" seconds");
					return;
				}
				// Any exception during the report is printed by the catch below and swallowed,
				// which leaves previousFitness unchanged.
				try {
					state.output.println("\n\nBest Individual\n=====================",y,z); 
					System.out.println("\n==================\nBest Individual:");
					
					
		//TEST - PRINT TO CONSOLE
					System.out.println("Size: " + testerInd.size());
					
		int TP = 0; //True positive / hit
		int FN = 0; //False negative
		int TN = 0;
		float f;
		for(int currentClass = 0; currentClass < classes.size(); currentClass++) {		
			int classID;
			classID = classes.elementAt(currentClass).getClassID();
			int truePositiveClass = 0;
			int trueNegativeClass = 0;
			for(int i=0; i < trainingData.size(); i++){ //this loop could be a bottleneck
				ImageClassificationSet image = trainingData.elementAt(i); //get cur image.
				this.image = image.getImage();
				imageChanged(this.image);
				((GPIndividual) testerInd).trees[0].child.eval(
						state, threadnum, input, stack, ((GPIndividual)testerInd), this);
				int result = (int) input.x;
				if(result < 0) result = ObjectClass.NO_CLASS;
				if((image.getClassID() == classID)) { //found, and are supposed to 
					if(result == classID){
						TP++;
						truePositiveClass++;
					}
				}					
				else {
					if(result >= 0 && result != image.getClassID()) {  
						FN++;
					} else {
						TN++;
						trueNegativeClass++;
					}
				}
			}
			System.out.println("\"" + classes.elementAt(currentClass).getName() + "\" TP:" + truePositiveClass + " TN: " + trueNegativeClass);
		}
		// Same formula as evaluate.
		f = (TP) * trainingData.size() + TN;
		System.out.println("OVERALL STATISTICS:");
		System.out.println("TP: " + TP);
		System.out.println("TN: " + TN);
		
				
		// Java is written only when this raw score differs from previousFitness, and only if
		// getJavaWriter returns a writer.
		if(f != previousFitness) {
			JavaWriter writer = getJavaWriter();
			if(writer != null) {
				String comments = "";
				comments+="OVERALL STATISTICS:\n";
				comments+="Sensitivity: " + TP+"\n";
				comments+="Specificity: " + TN+"\n";
				comments+="Time taken to evolve: " + (System.currentTimeMillis() - startTime) / 1000 +" seconds";
				writer.addComments(comments);
				File outputFolder = getOutputDirectory();
				try {
					// A failed save is reported on stderr, and the report continues.
					writer.saveJavaCode((GPIndividual) testerInd, outputFolder);
				} catch (IOException e) {
					System.err.println("Could not save Java File");
					e.printStackTrace();
				}
			}
		}
			
			System.out.println("Fitness: " + f);
			System.out.println("Total Time So Far: " + (System.currentTimeMillis() - startTime) / 1000 +" seconds");
			System.out.println();
			
			
			//TEST - END
					
					previousFitness = testerInd.fitness.fitness();
					
				} catch (Exception e) { e.printStackTrace();}
					
	}
	
}
