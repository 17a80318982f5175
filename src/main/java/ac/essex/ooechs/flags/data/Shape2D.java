package ac.essex.ooechs.flags.data;

/**
 * One region of a flag: its colour class and its shape class.
 */
public class Shape2D {

	protected int colour;

	protected int shape;

	public Shape2D(int colour, int shape) {
		this.colour = colour;
		this.shape = shape;
	}

	/**
	 * @return the colour class, as given by ColourRecogniser
	 */
	public int getColour() {
		return colour;
	}

	/**
	 * @return the shape class, as given by FlagProcessor
	 */
	public int getShape() {
		return shape;
	}

}
