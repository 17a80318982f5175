package ac.essex.ooechs.imaging.commons;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * An image scaled to a fixed resolution, with an integral image of its grey values so that
 * rectangle sums (Haar-like features) take four look-ups.
 */
public class HaarRegions {

	protected int maxX;

	protected int maxY;

	/**
	 * integral[x][y] is the sum of the grey values above and to the left of (x, y).
	 */
	protected int[][] integral;

	/**
	 * Scales the image to resolutionX by resolutionY and uses the lightness as the grey value.
	 */
	public HaarRegions(PixelLoader image, int resolutionX, int resolutionY) {
		this.maxX = resolutionX;
		this.maxY = resolutionY;

		BufferedImage scaled = new BufferedImage(resolutionX, resolutionY, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.drawImage(image.getBufferedImage().getScaledInstance(resolutionX, resolutionY, Image.SCALE_AREA_AVERAGING), 0, 0, null);
		g.dispose();

		PixelLoader grey = new PixelLoader(scaled);
		integral = new int[resolutionX + 1][resolutionY + 1];
		for (int y = 1; y <= resolutionY; y++) {
			for (int x = 1; x <= resolutionX; x++) {
				integral[x][y] = grey.getLightness(x - 1, y - 1) + integral[x - 1][y] + integral[x][y - 1] - integral[x - 1][y - 1];
			}
		}
	}

	public int getMaxX() {
		return maxX;
	}

	public int getMaxY() {
		return maxY;
	}

	/**
	 * Two width by height rectangles, the second to the right of the first when adjacency is 1
	 * and below it otherwise. Returns the first sum less the second when shape is 1, and the
	 * second less the first otherwise. Arguments are truncated to ints.
	 */
	public double getTwoRectangleFeature(double x, double y, double width, double height, double adjacency, double shape) {
		long x1 = (int) x;
		long y1 = (int) y;
		long w = (int) width;
		long h = (int) height;
		long first = getSum(x1, y1, w, h);
		long second = ((int) adjacency == 1) ? getSum(x1 + w, y1, w, h) : getSum(x1, y1 + h, w, h);
		return ((int) shape == 1) ? first - second : second - first;
	}

	/**
	 * Sum of the grey values in a rectangle, clipped to the image. An empty rectangle sums 0.
	 */
	private long getSum(long x, long y, long width, long height) {
		int left = (int) Math.max(x, 0);
		int top = (int) Math.max(y, 0);
		int right = (int) Math.min(x + width, maxX);
		int bottom = (int) Math.min(y + height, maxY);
		if (right <= left || bottom <= top) {
			return 0;
		}
		return integral[right][bottom] - integral[left][bottom] - integral[right][top] + integral[left][top];
	}

}
