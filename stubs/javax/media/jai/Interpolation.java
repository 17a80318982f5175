// Stands in for JAI (Java Advanced Imaging), which no registry serves; the work is done with java.awt and ImageIO.
package javax.media.jai;

import java.awt.image.AffineTransformOp;

/**
 * Chooses the AffineTransformOp interpolation used by the "scale" operation.
 */
public class Interpolation {

	public static final int INTERP_BICUBIC = 2;

	final int affineType;

	private Interpolation( int affineType ) {
		this.affineType = affineType;
	}

	/**
	 * Bicubic, the only kind there is here.
	 */
	public static Interpolation getInstance( int type ) {
		return new Interpolation( AffineTransformOp.TYPE_BICUBIC );
	}

}
