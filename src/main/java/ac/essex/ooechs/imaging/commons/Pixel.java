package ac.essex.ooechs.imaging.commons;

/**
 * One pixel position in an image.
 */
public class Pixel {

	public int x;

	public int y;

	public Pixel(int x, int y) {
		this.x = x;
		this.y = y;
	}

}
