// Stands in for JAI (Java Advanced Imaging), which no registry serves; the work is done with java.awt and ImageIO.
package com.sun.media.jai.codecimpl;

import com.sun.media.jai.codec.JPEGEncodeParam;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.media.jai.RenderedOp;

/**
 * Writes an image as JPEG with ImageIO's JPEG writer, at the quality of its JPEGEncodeParam.
 */
public class JPEGImageEncoder {

	private final OutputStream output;
	private JPEGEncodeParam param;

	public JPEGImageEncoder( OutputStream output, JPEGEncodeParam param ) {
		this.output = output;
		this.param = param;
	}

	public void setParam( JPEGEncodeParam param ) {
		this.param = param;
	}

	/**
	 * Writes and flushes the stream, but leaves it open.
	 */
	public void encode( RenderedOp image ) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName( "jpeg" ).next();
		ImageWriteParam writeParam = writer.getDefaultWriteParam();
		writeParam.setCompressionMode( ImageWriteParam.MODE_EXPLICIT );
		writeParam.setCompressionQuality( param.getQuality() );
		ImageOutputStream ios = ImageIO.createImageOutputStream( output );
		writer.setOutput( ios );
		// RenderedOp holds TYPE_INT_RGB, which has no alpha
		writer.write( null, new IIOImage( image.getAsBufferedImage(), null, null ), writeParam );
		writer.dispose();
		// closing the ImageOutputStream leaves the wrapped stream open
		ios.close();
		output.flush();
	}

}
