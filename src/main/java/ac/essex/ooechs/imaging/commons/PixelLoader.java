package ac.essex.ooechs.imaging.commons;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image and the hue, saturation and lightness of its pixels, each on 0 to 255.
 */
public class PixelLoader {

	/**
	 * False when the file given to the constructor could not be read as an image.
	 */
	public boolean loadedOK;

	protected BufferedImage image;

	/**
	 * Reads the file with ImageIO. Nothing is thrown if that fails: loadedOK is false instead.
	 */
	public PixelLoader(File file) {
		try {
			BufferedImage read = ImageIO.read(file);
			if (read != null) {
				image = toRGB(read, 0, 0, read.getWidth(), read.getHeight());
				loadedOK = true;
			}
		} catch (IOException e) {
			loadedOK = false;
		}
	}

	public PixelLoader(BufferedImage image) {
		this.image = image;
		this.loadedOK = true;
	}

	/**
	 * Copies a window of an image into a new RGB image, which the JPEG writer accepts.
	 */
	private static BufferedImage toRGB(BufferedImage source, int x, int y, int width, int height) {
		BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		rgb.setRGB(0, 0, width, height, source.getRGB(x, y, width, height, null, 0, width), 0, width);
		return rgb;
	}

	public BufferedImage getBufferedImage() {
		return image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/**
	 * Hue on 0 to 255: red is 0, green 85 and blue 170. Grey pixels have hue 0.
	 */
	public int getHue(int x, int y) {
		int[] c = channels(x, y);
		int r = c[0], g = c[1], b = c[2], max = c[3], min = c[4];
		if (max == min) {
			return 0;
		}
		double d = max - min;
		double h;
		if (max == r) {
			h = (g - b) / d;
			if (h < 0) {
				h += 6;
			}
		} else if (max == g) {
			h = 2 + (b - r) / d;
		} else {
			h = 4 + (r - g) / d;
		}
		return (int) (h * 255 / 6);
	}

	/**
	 * HSL saturation on 0 to 255. Grey pixels have saturation 0.
	 */
	public int getSaturation(int x, int y) {
		int[] c = channels(x, y);
		int max = c[3], min = c[4];
		if (max == min) {
			return 0;
		}
		double s;
		if (max + min <= 255) {
			s = (max - min) / (double) (max + min);
		} else {
			s = (max - min) / (double) (510 - max - min);
		}
		return (int) (s * 255);
	}

	/**
	 * Lightness on 0 to 255: the mean of the largest and smallest of red, green and blue.
	 */
	public int getLightness(int x, int y) {
		int[] c = channels(x, y);
		return (c[3] + c[4]) / 2;
	}

	/**
	 * Red, green and blue of a pixel, then the largest and the smallest of them.
	 */
	private int[] channels(int x, int y) {
		int rgb = image.getRGB(x, y);
		int r = (rgb >> 16) & 0xFF;
		int g = (rgb >> 8) & 0xFF;
		int b = rgb & 0xFF;
		return new int[] { r, g, b, Math.max(r, Math.max(g, b)), Math.min(r, Math.min(g, b)) };
	}

	/**
	 * @return a new PixelLoader holding a copy of the given window
	 */
	public PixelLoader getSubImage(SegmentedArea area) {
		return new PixelLoader(toRGB(image, area.x, area.y, area.width, area.height));
	}

	/**
	 * Writes the image in the format named by the file's ending, such as jpg or png.
	 */
	public void save(File file) throws IOException {
		String name = file.getName();
		ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), file);
	}

}
