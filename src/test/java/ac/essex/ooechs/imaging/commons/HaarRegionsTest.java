/*
 * Builds a half-white quadrant image and checks two-rectangle feature values against sums worked
 * by hand, including rectangles partly or wholly outside the image.
 */
package ac.essex.ooechs.imaging.commons;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class HaarRegionsTest {

	/** 20 x 10 grey values, scaled up k times: white (255) in the top left 10 x 5, black elsewhere. */
	static HaarRegions quadrant(int k) {
		// With k = 2 each grey cell is a 2 x 2 block of one colour, so area averaging down to 20 x
		// 10 gives the same grid as k = 1.
		BufferedImage image = new BufferedImage(20 * k, 10 * k, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 5 * k; y++) {
			for (int x = 0; x < 10 * k; x++) {
				image.setRGB(x, y, 0xFFFFFF);
			}
		}
		return new HaarRegions(new PixelLoader(image), 20, 10);
	}

	@Test
	public void adjacencyAndShape() {
		for (int k = 1; k <= 2; k++) {
			HaarRegions h = quadrant(k);
			// The rectangle over x 5 to 9 is all white, 25 * 255 = 6375, and the one to its right
			// over x 10 to 14 is black, so first less second is 6375.
			assertEquals(6375, h.getTwoRectangleFeature(5, 0, 5, 5, 1, 1), 0);
			assertEquals(-6375, h.getTwoRectangleFeature(5, 0, 5, 5, 1, 2), 0);
			assertEquals(0, h.getTwoRectangleFeature(0, 0, 5, 5, 1, 1), 0);
			assertEquals(6375, h.getTwoRectangleFeature(0, 0, 5, 5, 2, 1), 0);
			// 5.9 truncates to 5, and 2.0 selects the rectangle below and takes second less first.
			assertEquals(-6375, h.getTwoRectangleFeature(0, 0, 5.9, 5.9, 2.0, 2.0), 0);
		}
	}

	@Test
	public void clippedToImage() {
		HaarRegions h = quadrant(1);
		// Only columns 8 and 9 of the first rectangle are white, 2 * 5 * 255 = 2550, and shape 2
		// negates it.
		assertEquals(-2550, h.getTwoRectangleFeature(8, 0, 5, 5, 1, 2), 0);
		// Clipped to x and y 0 to 4, the first rectangle sums 6375, and the black one below it
		// sums 0.
		assertEquals(-6375, h.getTwoRectangleFeature(-5, -5, 10, 10, 2, 2), 0);
		// A width of 1e12 truncates to the largest int, so the first rectangle clips to the whole
		// image, 50 * 255 = 12750, and the second starts past the right edge and sums 0.
		assertEquals(12750, h.getTwoRectangleFeature(0, 0, 1e12, 1e12, 1, 1), 0);
		assertEquals(0, h.getTwoRectangleFeature(30, 30, 5, 5, 1, 1), 0);
		assertEquals(0, h.getTwoRectangleFeature(5, 0, -3, 5, 1, 1), 0);
	}

}
