/*
 * Splits a flag image into regions of identical RGB colour that touch each other, including
 * diagonally. Each region gets a colour code from ColourRecogniser, read at its first pixel, and a
 * shape code from its bounding box. getShapes scans pixels row by row, and the regions grid
 * records which region owns each pixel, so each pixel joins exactly one region.
 */
package ac.essex.ooechs.flags.imaging;

import ac.essex.ooechs.flags.data.Shape2D;
import ac.essex.ooechs.imaging.commons.Pixel;
import ac.essex.ooechs.imaging.commons.PixelLoader;

import java.awt.image.BufferedImage;
import java.util.Stack;
import java.util.Vector;

public class FlagProcessor {

	protected BufferedImage image;

	public FlagProcessor(PixelLoader image) {
		this.image = image.getBufferedImage();
	}
	
	public FlagProcessor(BufferedImage image) {
		this.image = image;
	}

	public Vector<Shape2D> getShapes() {

		Vector<Shape2D> shapes = new Vector<Shape2D>(10);

		ColourRecogniser colourRecogniser = new ColourRecogniser(new PixelLoader(image));
		BufferedImage tempImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);

		Region[][] regions = new Region[image.getWidth()][image.getHeight()];
		Vector<Region> validRegions = new Vector<Region>(10);

		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				// Only unclaimed pixels start a new region; the fill marks every pixel it reaches,
				// so later pixels of the same area are skipped.
				if (regions[x][y] == null) {
					int colour = image.getRGB(x, y);
					Region region = new Region(colour, new Pixel(x, y));
					validRegions.add(region);
					getShape(tempImage, region, regions, x, y, colour);
				}
			}
		}

		for (int r = 0; r < validRegions.size(); r++) {
			Region region = validRegions.elementAt(r);
			// The evaluate result is truncated to an int colour code.
			int colour = (int) colourRecogniser.evaluate(region.getFirstPixel().x, region.getFirstPixel().y);
			int shape = region.getShape(image.getWidth(), image.getHeight());
			shapes.add(new Shape2D(colour, shape));
		}
		
		return shapes;
	}

	/**
	 * Iterative flood fill with an explicit stack, which avoids deep recursion on large areas.
	 * Offsets are clipped at image borders, so at a corner only the in-image neighbours are
	 * examined.
	 */
	private void getShape(BufferedImage tempImage, Region region, Region[][] regions, int x, int y, int colour) {
		Stack<Pixel> stack = new Stack<Pixel>();
		stack.push(new Pixel(x, y));

		int maxY = image.getHeight() - 1;
		int maxX = image.getWidth() - 1;

		while (!stack.isEmpty()) {
			Pixel p = stack.pop();

			int xMax = (p.x == maxX) ? 0 : 1;
			int xMin = (p.x == 0) ? 0 : -1;

			int yMax = (p.y == maxY) ? 0 : 1;
			int yMin = (p.y == 0) ? 0 : -1;

			for (int i = yMin; i <= yMax; i++) {
				for (int j = xMin; j <= xMax; j++) {
					if (regions[p.x + j][p.y + i] == null
							&& image.getRGB(p.x + j, p.y + i) == colour) {
						// The centre pixel is claimed without being pushed again, so the seed is
						// recorded on its first pass and no pixel is pushed twice.
						if (j != 0 || i != 0) {
							stack.push(new Pixel(p.x + j, p.y + i));
						}
						// A pixel is claimed as soon as it is found, so it is never added to a
						// region twice.
						regions[p.x + j][p.y + i] = region;
						region.add(p.x + j, p.y + i);
					}
				}
			}
		}

	}


	class Region {
		private int colour;
		private int pixelCount;

		private Pixel firstPixel;

		/**
		 * 10000 is a start value that the first added pixel replaces, as long as coordinates stay
		 * below it.
		 */
		private int lowestX = 10000;
		private int highestX = 0;

		private int lowestY = 10000;
		private int highestY = 0;

		public Region(int colour, Pixel firstPixel) {
			this.colour = colour;
			this.firstPixel = firstPixel;
		}

		public Pixel getFirstPixel() {
			return firstPixel;
		}

		public void add(int x, int y) {
			if (x < lowestX) {
				lowestX = x;
			}
			if (x > highestX) {
				highestX = x;
			}
			if (y < lowestY) {
				lowestY = y;
			}
			if (y > highestY) {
				highestY = y;
			}
			pixelCount++;

		}

		public int getShape(int width, int height) {
			// Integer division sets a 10% margin: a width of 200 gives 20, so left means lowestX <
			// 20 and right means highestX > 180.
			int widthPercent = width / 10;
			int heightPercent = height / 10;

			boolean top = lowestY < heightPercent ? true : false;
			boolean left = lowestX < widthPercent ? true : false;
			boolean bottom = highestY > height - heightPercent ? true : false;
			boolean right = highestX > width - widthPercent ? true : false;

			boolean lr = left && right;
			boolean tb = top && bottom;

			boolean ltrb = lr && tb;

			double pixelsInImage = width * height;

			// Codes: 3 touches all four margins and covers over half the image, 4 touches all four
			// with less, 1 spans only left to right, 2 spans only top to bottom, and 5 is anything
			// else.
			if (ltrb) {
				if (pixelCount > (pixelsInImage / 2.0)) {
					return 3;
				} else {
					return 4;
				}
			} else if (lr && !tb) {
				return 1;
			} else if (tb && !lr) {
				return 2;
			}
			return 5;
		}
	}

}
