/*
 * Checks hue, saturation and lightness on single pixels and that a non-image file leaves loadedOK
 * false. It also checks that a cropped window saves and reloads as JPEG at its own size.
 */
package ac.essex.ooechs.imaging.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PixelLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static String hsl(int rgb) {
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, rgb);
		PixelLoader p = new PixelLoader(image);
		return p.getHue(0, 0) + " " + p.getSaturation(0, 0) + " " + p.getLightness(0, 0);
	}

	@Test
	public void hueSaturationLightness() {
		assertEquals("0 255 127", hsl(0xFF0000));
		assertEquals("85 255 64", hsl(0x008000));
		assertEquals("170 255 127", hsl(0x0000FF));
		assertEquals("42 255 127", hsl(0xFFFF00));
		// For 0x336699 (51, 102, 153), blue is largest, so hue is 4 + (51 - 102) / 102 = 3.5, and
		// 3.5 * 255 / 6 gives 148. Saturation is 102 / 204 * 255, giving 127, and lightness is 204
		// / 2 = 102.
		assertEquals("148 127 102", hsl(0x336699));
		assertEquals("0 0 128", hsl(0x808080));
		// Here max + min = 383 exceeds 255, so saturation is 127 / (510 - 383) = 1, giving 255.
		assertEquals("0 255 191", hsl(0xFF8080));
	}

	@Test
	public void textFileIsNotLoaded() throws Exception {
		File file = folder.newFile("notes.jpg");
		Files.writeString(file.toPath(), "not an image");
		// ImageIO finds no reader for the text and returns null, so the flag is never set.
		assertFalse(new PixelLoader(file).loadedOK);
	}

	@Test
	public void subImageSavesAsJpeg() throws Exception {
		File file = folder.newFile("big.jpg");
		new PixelLoader(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB)).save(file);
		// The same file is overwritten by the 20 x 15 window taken at (5, 10).
		new PixelLoader(file).getSubImage(new SegmentedArea(5, 10, 20, 15)).save(file);
		PixelLoader saved = new PixelLoader(file);
		assertEquals(20, saved.getWidth());
		assertEquals(15, saved.getHeight());
	}

}
