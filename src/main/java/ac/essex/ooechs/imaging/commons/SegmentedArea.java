package ac.essex.ooechs.imaging.commons;

/**
 * A rectangular window of an image: its top left corner and its size.
 */
public class SegmentedArea {

	public int x;

	public int y;

	public int width;

	public int height;

	public SegmentedArea(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

}
