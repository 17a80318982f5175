package ac.essex.ooechs.flags;

import ac.essex.ooechs.flags.data.Shape2D;
import ac.essex.ooechs.flags.imaging.FlagProcessor;
import ac.essex.ooechs.imaging.commons.PixelLoader;

import java.util.Vector;

/**
 * The shapes found in a flag image.
 */
public class FlagInformation {

	protected Vector<Shape2D> shapes;

	/**
	 * Finds the shapes once, with FlagProcessor.
	 */
	public FlagInformation(PixelLoader image) {
		this.shapes = new FlagProcessor(image).getShapes();
	}

	/**
	 * @return the shapes, one per region of the image
	 */
	public Vector<Shape2D> getShapes() {
		return shapes;
	}

}
