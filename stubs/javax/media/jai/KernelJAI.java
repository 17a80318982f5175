// Stands in for JAI (Java Advanced Imaging), which no registry serves; the work is done with java.awt and ImageIO.
package javax.media.jai;

import java.awt.image.Kernel;

/**
 * A convolution kernel, kept as a java.awt.image.Kernel.
 */
public class KernelJAI {

	final Kernel kernel;

	public KernelJAI( int width, int height, float[] data ) {
		kernel = new Kernel( width, height, data );
	}

}
