/*
 * Paints striped flags pixel by pixel and checks the colour and shape classes FlagProcessor gives
 * each stripe and the colour classes of pure colours. It also checks that a classification set
 * exposes the same shapes.
 */
package ac.essex.ooechs.flags.imaging;

import static org.junit.Assert.assertEquals;

import ac.essex.ooechs.ecj.commons.sets.MulticlassImageClassificationSet;
import ac.essex.ooechs.flags.data.Shape2D;
import ac.essex.ooechs.imaging.commons.PixelLoader;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

public class FlagProcessorTest {

	/** Stripes of equal size across a width x height image, vertical or horizontal. */
	static BufferedImage flag(int width, int height, boolean vertical, int... colours) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// The stripe index is position * stripes / size: with 60 columns and 3 colours,
				// columns 0 to 19 take the first colour, 20 to 39 the second and 40 to 59 the
				// third.
				image.setRGB(x, y, colours[vertical ? x * colours.length / width : y * colours.length / height]);
			}
		}
		return image;
	}

	/** "colour/shape" of each shape, space separated. */
	static String describe(List<Shape2D> shapes) {
		StringBuilder sb = new StringBuilder();
		for (Shape2D s : shapes) {
			sb.append(s.getColour()).append('/').append(s.getShape()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void stripesBandsAndPlainFlags() {
		// Vertical stripes come out as shape 2, horizontal bands as shape 1 and a one-colour flag
		// as a single shape 3, with shapes listed in stripe order.
		assertEquals("1/2 2/2 4/2", describe(new FlagProcessor(flag(60, 40, true, 0x0000FF, 0xFFFFFF, 0xFF0000)).getShapes()));
		assertEquals("7/1 4/1 6/1", describe(new FlagProcessor(flag(60, 40, false, 0x000000, 0xFF0000, 0xFFFF00)).getShapes()));
		assertEquals("5/3", describe(new FlagProcessor(flag(60, 40, true, 0x00FF00)).getShapes()));
	}

	@Test
	public void colourClassesOfPureColours() {
		// Six one-pixel columns give one shape per colour: black 7, white 2, red 4, blue 1, green
		// 5 and yellow 6.
		BufferedImage image = flag(6, 1, true, 0x000000, 0xFFFFFF, 0xFF0000, 0x0000FF, 0x00FF00, 0xFFFF00);
		// Dropping each slash and the single digit after it leaves only the colour classes.
		assertEquals("7 2 4 1 5 6", describe(new FlagProcessor(image).getShapes()).replaceAll("/\\d", ""));
	}

	@Test
	public void classificationSetHoldsShapes() {
		PixelLoader loader = new PixelLoader(flag(60, 40, true, 0x0000FF, 0xFFFFFF, 0xFF0000));
		MulticlassImageClassificationSet set = new MulticlassImageClassificationSet(loader, 3);
		assertEquals("1/2 2/2 4/2", describe(set.getFlagInfo().getShapes()));
	}

}
