// Stands in for JAI (Java Advanced Imaging), which no registry serves; the work is done with java.awt and ImageIO.
package javax.media.jai;

import java.awt.image.BufferedImage;

/**
 * The result of JAI.create, computed at once rather than deferred.
 */
public class RenderedOp extends PlanarImage {

	RenderedOp( BufferedImage image ) {
		super( image );
	}

}
