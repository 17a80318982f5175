// Stands in for JAI (Java Advanced Imaging), which no registry serves; the work is done with java.awt and ImageIO.
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * The result of JAI.create, computed at once rather than deferred, and held in memory always as
 * TYPE_INT_RGB, which ConvolveOp and the JPEG writer both accept.
 */
public class RenderedOp {

	final BufferedImage image;

	RenderedOp( BufferedImage source ) {
		if( source.getType() == BufferedImage.TYPE_INT_RGB ) {
			image = source;
		} else {
			image = new BufferedImage( source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB );
			Graphics2D g = image.createGraphics();
			g.drawImage( source, 0, 0, null );
			g.dispose();
		}
	}

	public int getWidth() {
		return image.getWidth();
	}

	public BufferedImage getAsBufferedImage() {
		return image;
	}

}
