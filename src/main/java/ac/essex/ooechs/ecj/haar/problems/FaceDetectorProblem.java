/*
 * Image classification problem that builds a training set of positive and negative pictures, each
 * wrapped as HaarRegions at 23 by 28. Before evolution starts it sets the shared CurrentHaar
 * image, which the constant and feature nodes read. It also supplies a JavaWriter that turns an
 * evolved tree into a class whose method takes a HaarRegions.
 */
package ac.essex.ooechs.ecj.haar.problems;

import ac.essex.ooechs.ecj.commons.fitness.MulticlassFitnessCalculator;
import ac.essex.ooechs.ecj.commons.problems.MulticlassImageClassificationProblem;
import ac.essex.ooechs.ecj.commons.sets.ImageClassificationSet;
import ac.essex.ooechs.ecj.commons.util.Counter;
import ac.essex.ooechs.ecj.commons.util.ObjectClass;
import ac.essex.ooechs.ecj.haar.sets.HaarImageSet;
import ac.essex.ooechs.ecj.haar.util.CurrentHaar;
import ac.essex.ooechs.ecj.ecj2java.JavaWriter;
import ac.essex.ooechs.imaging.commons.HaarRegions;
import ac.essex.ooechs.imaging.commons.PixelLoader;

import java.io.File;
import java.util.Vector;

public class FaceDetectorProblem extends MulticlassImageClassificationProblem {
	
	final int RESOLUTIONX = 23;
	
	final int RESOLUTIONY = 28;
	
	final int SIDE_FACE = 1;
	
	public FaceDetectorProblem() {
		
	}

	public void imageChanged(Object image) {
		// Every Haar node reads this static, so this switch picks which image all later
		// evaluations see; the argument must be a HaarRegions.
		CurrentHaar.image = (HaarRegions) image;
	}

	public void initialiseTrainingData(Vector<ImageClassificationSet> trainingData) {
		File trueDirectory = new File("/home/user/ecj-training/faces/umist-sorted/side");
		File falseDirectory = new File("/home/user/ecj-training/faces/false/");
		// The class list is replaced with a single class, so only side faces count as a positive
		// label.
		classes = new Vector<ObjectClass>();
		classes.add(new ObjectClass("Side Face", SIDE_FACE));
		try {
			// If a directory is missing, listFiles returns null and the loop throws; the catch
			// below then ends the program.
			File[] trueFiles = trueDirectory.listFiles();
			for (int i = 0; i < trueFiles.length; i++) {
				File trueFile = trueFiles[i];
				System.out.println("Loading: " + trueFile);
				// Each file in the positive directory is scaled to the fixed resolution and
				// labelled SIDE_FACE.
				trainingData.add(new HaarImageSet(new HaarRegions(new PixelLoader(trueFile), RESOLUTIONX, RESOLUTIONY), SIDE_FACE));
			}

			File[] falseFiles = falseDirectory.listFiles();
			for (int i = 0; i < falseFiles.length; i++) {
				File falseFile = falseFiles[i];
				System.out.println("Loading: " + falseFile);
				// Negatives get NO_CLASS, so they count as belonging to no class.
				trainingData.add(new HaarImageSet(new HaarRegions(new PixelLoader(falseFile), RESOLUTIONX, RESOLUTIONY), ObjectClass.NO_CLASS));
			}
			// The shared image is set to the first sample so nodes that draw bounds from it can be
			// created. An empty set throws here and ends the program through the catch.
			imageChanged(trainingData.elementAt(0).getImage());
		} catch (Exception e) {
			System.err.println("Could not load training data.");
			e.printStackTrace();
			// Any loading failure stops the whole run with exit code 1 instead of continuing with
			// partial data.
			System.exit(1);
		}
	}

	public File getOutputDirectory() {
		return new File("/home/user/GenericDetection/src/ac/essex/ooechs/ecj/haar/individuals/");
	}

	public int getMaximumSize() {
		return 80;
	}
	
	@Override
	public MulticlassFitnessCalculator getFitnessFunction() {
		return null;
	}

	public JavaWriter getJavaWriter() {
		String classPackage = "ac.essex.ooechs.ecj.haar.individuals";
		// The counter number gives each generated class a distinct name, for example MathsSolution
		// plus the current count.
		String className = "MathsSolution" + Counter.getCounterNumber();
		String functionSignature = "public double calculate(HaarRegions image)";
		String comment = "";
		JavaWriter writer = new JavaWriter(className, functionSignature, comment, classPackage);
		writer.addImport("ac.essex.ooechs.imaging.commons.HaarRegions");
		return writer;
	}
}
