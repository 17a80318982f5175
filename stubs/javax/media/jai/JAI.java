// Stands in for JAI (Java Advanced Imaging), which no registry serves; the work is done with java.awt and ImageIO.
package javax.media.jai;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The "fileload", "convolve" and "scale" operations, run at once.
 */
public class JAI {

	/**
	 * "fileload": reads the named file with ImageIO.
	 */
	public static RenderedOp create( String opName, Object param ) {
		check( opName, "fileload" );
		try {
			return new RenderedOp( ImageIO.read( new File( (String) param ) ) );
		} catch ( IOException e ) {
			throw new RuntimeException( e );
		}
	}

	/**
	 * "convolve": convolves the source with a KernelJAI; edge pixels are copied unchanged.
	 */
	public static RenderedOp create( String opName, RenderedOp source, Object param ) {
		check( opName, "convolve" );
		ConvolveOp op = new ConvolveOp( ((KernelJAI) param).kernel, ConvolveOp.EDGE_NO_OP, null );
		return new RenderedOp( op.filter( source.image, null ) );
	}

	/**
	 * "scale": the source, then x and y factors, x and y translations and an Interpolation.
	 * The result is round(width * xScale) by round(height * yScale).
	 */
	public static RenderedOp create( String opName, ParameterBlock pb ) {
		check( opName, "scale" );
		BufferedImage src = ((RenderedOp) pb.getSource( 0 )).image;
		float sx = pb.getFloatParameter( 0 ), sy = pb.getFloatParameter( 1 );
		AffineTransform at = new AffineTransform( sx, 0, 0, sy, pb.getFloatParameter( 2 ), pb.getFloatParameter( 3 ) );
		AffineTransformOp op = new AffineTransformOp( at, ((Interpolation) pb.getObjectParameter( 4 )).affineType );
		BufferedImage dst = new BufferedImage( Math.round( src.getWidth() * sx ), Math.round( src.getHeight() * sy ), BufferedImage.TYPE_INT_RGB );
		return new RenderedOp( op.filter( src, dst ) );
	}

	private static void check( String opName, String expected ) {
		if( !expected.equalsIgnoreCase( opName ) )
			throw new IllegalArgumentException( "Unsupported operation: "+opName );
	}

}
