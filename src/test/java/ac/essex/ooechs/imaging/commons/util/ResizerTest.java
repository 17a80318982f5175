/*
 * Checks that Resizer scales a JPEG in place to a given width. It also checks that copyDirectoryTo
 * copies a folder tree given as string paths and throws for a missing source given as File
 * objects.
 */
package ac.essex.ooechs.imaging.commons.util;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ResizerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void resizeKeepsAspectRatio() throws Exception {
		File file = folder.newFile("big.jpg");
		ImageIO.write(new BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB), "jpg", file);
		// Scaling 1000 x 500 to width 250 keeps the 2:1 ratio, so the height becomes 125.
		Resizer.resize(file, 250);
		BufferedImage resized = ImageIO.read(file);
		assertEquals(250, resized.getWidth());
		assertEquals(125, resized.getHeight());
	}

	@Test
	public void copyDirectoryToCopiesNestedFolders() throws Exception {
		// Makes from/sub inside the temporary folder, with a.txt in from and b.txt in sub.
		File from = folder.newFolder("from", "sub");
		Files.writeString(new File(from, "b.txt").toPath(), "b");
		Files.writeString(new File(from.getParentFile(), "a.txt").toPath(), "a");
		// The target folder does not exist beforehand.
		File to = new File(folder.getRoot(), "to");
		// Copies the parent folder, from, so both the top-level file and the nested one must
		// arrive under to.
		Resizer.copyDirectoryTo(from.getParent(), to.getPath());
		assertEquals("a", Files.readString(new File(to, "a.txt").toPath()));
		assertEquals("b", Files.readString(new File(to, "sub/b.txt").toPath()));
	}

	@Test(expected = Exception.class)
	public void copyDirectoryToThrowsForMissingSource() throws Exception {
		Resizer.copyDirectoryTo(new File(folder.getRoot(), "missing"), folder.getRoot());
	}

}
