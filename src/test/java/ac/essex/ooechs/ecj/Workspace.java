package ac.essex.ooechs.ecj;

import ec.Evolve;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.function.ThrowingRunnable;

/**
 * Test helper: the fixed folders a run needs, made and removed again, a run of ec.Evolve and the
 * compiler.
 */
public class Workspace {

	List<File> made = new ArrayList<File>();

	/**
	 * Creates the folder, remembering the outermost folder that did not exist.
	 */
	public File folder(String path) {
		File folder = new File(path);
		File top = null;
		for (File f = folder.getAbsoluteFile(); !f.exists(); f = f.getParentFile())
			top = f;
		if (top != null)
			made.add(top);
		folder.mkdirs();
		return folder;
	}

	public void removeMade() throws Exception {
		for (File top : made)
			if (top.exists())
				Files.walk(top.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	/**
	 * What the code printed to standard output.
	 */
	public static String printed(ThrowingRunnable code) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/**
	 * Runs ec.Evolve on a settings file of the main resources.
	 */
	public static String evolve(String params) throws Throwable {
		return printed(() -> Evolve.main(new String[] { "-file", "src/main/resources/ac/essex/ooechs/ecj/" + params }));
	}

	public static boolean compile(File source, File out) {
		return ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-d", out.getPath(), "-cp", "target/classes", source.getPath()) == 0;
	}

}
