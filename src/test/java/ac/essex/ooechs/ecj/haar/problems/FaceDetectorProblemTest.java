/*
 * Draws synthetic face and non-face images into the folders the face settings read, runs a full
 * evolution and checks that the detector it writes compiles. Hand-built trees are evaluated to pin
 * down how hits and Koza fitness are counted. The images are made once for the class and removed
 * afterwards, with any folders the tests created.
 */
package ac.essex.ooechs.ecj.haar.problems;

import static ac.essex.ooechs.ecj.ecj2java.JavaWriterTest.individual;
import static ac.essex.ooechs.ecj.ecj2java.JavaWriterTest.node;
import static ac.essex.ooechs.ecj.ecj2java.JavaWriterTest.number;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ac.essex.ooechs.ecj.Workspace;
import ac.essex.ooechs.ecj.commons.fitness.SimpleFitnessCalculator;
import ac.essex.ooechs.ecj.commons.functions.maths.Add;
import ac.essex.ooechs.ecj.commons.functions.maths.Divide;
import ac.essex.ooechs.ecj.haar.functions.TwoRectangleFeature;

import ec.EvolutionState;
import ec.gp.GPIndividual;
import ec.gp.GPNode;
import ec.gp.koza.KozaFitness;
import ec.util.Output;
import ec.util.Parameter;
import ec.util.ParameterDatabase;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FaceDetectorProblemTest {

	static final int FACES = 12, NEGATIVES = 12;

	static Workspace workspace = new Workspace();

	/**
	 * Side faces: a bright oval with dark eye spots in the left half of a dark image. Negatives:
	 * dark stripes on the left, bright on the right.
	 */
	@BeforeClass
	public static void makeTrainingData() throws Exception {
		File faces = workspace.folder("/home/user/ecj-training/faces/umist-sorted/side");
		File negatives = workspace.folder("/home/user/ecj-training/faces/false/");
		workspace.folder("/home/user/GenericDetection/src/ac/essex/ooechs/ecj/haar/individuals/");
		// A fixed seed makes the same 24 images on every run.
		Random random = new Random(5);
		for (int i = 0; i < FACES + NEGATIVES; i++) {
			BufferedImage image = new BufferedImage(92, 112, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			if (i < FACES) {
				// Each face oval is 32 wide and 80 tall, with its left edge between 4 and 9 and
				// its top between 12 and 27, so it stays within the left half of the 92-wide
				// image.
				int x = 4 + random.nextInt(6), y = 12 + random.nextInt(16);
				g.setColor(Color.WHITE);
				g.fillOval(x, y, 32, 80);
				g.setColor(Color.BLACK);
				g.fillOval(x + 8, y + 24, 6, 6);
				g.fillOval(x + 20, y + 24, 6, 6);
			} else {
				// Four-pixel dark stripes every eight rows cover the left 44 columns, with each
				// channel below 60.
				for (int y = 0; y < 112; y += 8) {
					g.setColor(new Color(random.nextInt(60), random.nextInt(60), random.nextInt(60)));
					g.fillRect(0, y, 44, 4);
				}
				g.setColor(Color.LIGHT_GRAY);
				g.fillRect(44, 0, 48, 112);
			}
			// Files are named by index, so faces are 0 to 11 and negatives 12 to 23.
			ImageIO.write(image, "png", new File(i < FACES ? faces : negatives, i + ".png"));
		}
	}

	@AfterClass
	public static void removeTrainingData() throws Exception {
		workspace.removeMade();
	}

	@Test
	public void evolvesAndWritesADetectorThatCompiles() throws Throwable {
		String printed = Workspace.evolve("haar/problems/face.params");
		// The loaded count must match all 24 images written above.
		assertTrue(printed.contains("Loaded training data: " + (FACES + NEGATIVES) + " objects."));
		assertTrue(printed.contains("\"Side Face\" TP:"));
		assertTrue(printed.contains("OVERALL STATISTICS:\nTP: "));
		File[] written = new File("/home/user/GenericDetection/src/ac/essex/ooechs/ecj/haar/individuals/")
				.listFiles((dir, name) -> name.matches("MathsSolution\\d+\\.java"));
		// The detector file carries the same MathsSolution naming as the maths problem.
		assertTrue(written.length > 0);
		File out = workspace.folder("target/detectors");
		assertTrue(Workspace.compile(written[0], out));
		// its package is the output folder's
		assertTrue(new File(out, "ac/essex/ooechs/ecj/haar/individuals/" + written[0].getName().replace(".java", ".class")).exists());
	}

	/**
	 * Passes a null state, so the problem must not need one to evaluate.
	 */
	static KozaFitness evaluate(FaceDetectorProblem problem, GPNode tree) {
		return evaluate(problem, individual(tree));
	}

	static KozaFitness evaluate(FaceDetectorProblem problem, GPIndividual ind) {
		// A fresh fitness each time keeps earlier results from carrying over.
		ind.fitness = new KozaFitness();
		problem.evaluate(null, ind, 0);
		return (KozaFitness) ind.fitness;
	}

	@Test
	public void countsFacesHitAndNegativesAnsweredBelowZero() throws Throwable {
		EvolutionState state = new EvolutionState();
		state.parameters = new ParameterDatabase(new File("src/main/resources/ac/essex/ooechs/ecj/haar/problems/face.params"));
		FaceDetectorProblem problem = new FaceDetectorProblem();
		// Setup reads the problem settings from the same face.params file the evolution uses.
		problem.setup(state, new Parameter("eval.problem"));
		int all = FACES + NEGATIVES;

		// left half less right half: about 1.2 for a face, below -1 for a negative
		GPNode feature = node(new TwoRectangleFeature(), number(0), number(0), number(11), number(28), number(1), number(1));
		// Dividing by 25000 scales the feature's pixel sums down to the order of 1.
		GPIndividual detector = individual(node(new Divide(), feature, number(25000)));
		assertEquals(FACES, evaluate(problem, detector).hits);
		// The score is TP * all + TN = 12 * 24 + 12 = 300, and the fitness is its reciprocal,
		// 1/300.
		assertEquals(1f / (FACES * all + NEGATIVES), ((KozaFitness) detector.fitness).standardizedFitness(), 0);
		// The bare state has no Output until one is set here, before describe runs.
		state.output = new Output();
		assertTrue(Workspace.printed(() -> problem.describe(detector, state, 0, 0, 0))
				.contains("\"Side Face\" TP:" + FACES + " TN: " + NEGATIVES));

		// Answering 1 for every image hits all 12 faces but no negatives, so the fitness is 1/(12
		// * 24) = 1/288.
		KozaFitness alwaysFace = evaluate(problem, number(1));
		assertEquals(FACES, alwaysFace.hits);
		assertEquals(1f / (FACES * all), alwaysFace.standardizedFitness(), 0);

		// Finding no faces gives a score of 0, which maps to the worst fitness, 1e11.
		assertEquals(1e11f, evaluate(problem, number(-1)).standardizedFitness(), 0);
		// This tree still answers 1, yet with 41 levels and 81 nodes it gets the worst fitness,
		// unlike the single-node tree above.
		GPNode large = number(1);
		for (int i = 0; i < 40; i++)
			large = node(new Add(), large, number(0));
		assertEquals(1e11f, evaluate(problem, large).standardizedFitness(), 0);
	}

	@Test
	public void fitnessHelpersClampAndWeigh() {
		// Zero and negative scores both become 1e11, and a positive score s becomes 1/s, so 4
		// gives 0.25.
		assertEquals(1e11f, SimpleFitnessCalculator.createKozaFitness(0), 0);
		assertEquals(1e11f, SimpleFitnessCalculator.createKozaFitness(-3), 0);
		assertEquals(0.25f, SimpleFitnessCalculator.createKozaFitness(4), 0);
		assertEquals(6.0 / 14, SimpleFitnessCalculator.getFitness(3, 10, 2, 2, 1), 1e-6);
	}

}
