/*
 * Runs a full evolution from the maths settings file and checks that it prints progress. It also
 * checks that the run writes one solution source file into the folder it expects and that the file
 * compiles against the main classes.
 */
package ac.essex.ooechs.ecj.ecj2java.example.problems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ac.essex.ooechs.ecj.Workspace;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MathsProblemTest {

	@Rule
	public TemporaryFolder classes = new TemporaryFolder();

	/**
	 * Creates the output folder, and after each test deletes whichever of its parent folders the
	 * test had to create.
	 */
	Workspace workspace = new Workspace();

	@After
	public void removeFolders() throws Exception {
		workspace.removeMade();
	}

	@Test
	public void evolvesAndWritesACompilingSolution() throws Throwable {
		File folder = workspace.folder("/home/developer/Ecj2Java/src/ac/essex/ooechs/ecj2java/example/individuals/");
		String printed = Workspace.evolve("ecj2java/example/problems/maths.params");
		assertTrue(printed.contains("Generation 0: best standardized fitness"));
		assertTrue(printed.contains("TP: "));
		// Exactly one file is expected, named MathsSolution followed by a number.
		File[] written = folder.listFiles((dir, name) -> name.matches("MathsSolution\\d+\\.java"));
		assertEquals(1, written.length);
		assertTrue(Workspace.compile(written[0], classes.getRoot()));
	}

}
