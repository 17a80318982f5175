/*
 * Rescales image files with JAI and re-encodes them as JPEG, and copies single files or whole
 * directory trees. produceThumbnail loads the image, box-blurs it with a kernel sized by the
 * shrink factor, scales it bicubically with one factor for both axes, and encodes it at quality
 * 0.75. The resize overloads send the output back over the input path.
 */
package ac.essex.ooechs.imaging.commons.util;

import com.sun.media.jai.codec.JPEGEncodeParam;
import com.sun.media.jai.codecimpl.JPEGImageEncoder;

import java.awt.image.renderable.ParameterBlock;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import javax.media.jai.Interpolation;
import javax.media.jai.JAI;
import javax.media.jai.KernelJAI;
import javax.media.jai.RenderedOp;

public class Resizer {
	
	/**
	 * The -1 height has no effect, because produceThumbnail derives both scale factors from the
	 * width alone.
	 */
	public static void resize( File file, int width ) throws Exception {
		resize( file.getAbsolutePath(), width, -1 );
	}
	
	public static void resize( String file, int width, int height ) throws Exception {
		// Source and destination are the same path, so the file is replaced in place.
		produceThumbnail( file, file, width, height );
	}

	public static void produceThumbnail(String fileName, String moddedFileName,
			int outputThumbWidth, int outputThumbHeight) throws Exception {
		RenderedOp image1 = JAI.create("fileload", fileName);

		float scaleW = ((float) outputThumbWidth)
				/ image1.getWidth();
		// Both axes use the width's factor, which keeps the aspect ratio.
		float scaleH = scaleW;

		// Smoothing kernel applied before scaling down
		float[] kernelData = null;
		int kernelHeight = 1;
		int kernelWidth = 1;

		// Figure out some kernel settings
		if ((scaleW > 0.4) && (scaleW < 0.6)) {
			kernelHeight = 2;
			kernelWidth = 2;
		}
		if ((scaleW > 0.2) && (scaleW <= 0.4)) {
			kernelHeight = 3;
			kernelWidth = 3;
		}
		if ((scaleW <= 0.2)) {
			kernelHeight = 5;
			kernelWidth = 5;
		}

		kernelData = new float[kernelHeight * kernelWidth];
		for (int i = 0; i < kernelData.length; i++) {
			// Equal weights summing to 1, e.g. 1/9 each for 3x3, so the filter averages without
			// changing overall brightness.
			kernelData[i] = 1.0f / kernelData.length;
		}

		RenderedOp image2 = JAI.create("convolve", image1, new KernelJAI(
				kernelWidth, kernelHeight, kernelData));

		ParameterBlock pb;
		pb = new ParameterBlock();
		pb.addSource(image2);
		pb.add(scaleW);
		pb.add(scaleH);
		// Zero x and y translation for the scale operation.
		pb.add(0.0F);
		pb.add(0.0F);
		pb.add(Interpolation.getInstance(Interpolation.INTERP_BICUBIC));

		RenderedOp image3 = JAI.create("scale", pb);
		
		JPEGEncodeParam encodeParam = new JPEGEncodeParam();

		// Channel 0 is kept at full resolution. Channels 1 and 2 are halved horizontally and kept
		// at full resolution vertically.
		encodeParam.setHorizontalSubsampling(0, 1);
		encodeParam.setHorizontalSubsampling(1, 2);
		encodeParam.setHorizontalSubsampling(2, 2);
		encodeParam.setVerticalSubsampling(0, 1);
		encodeParam.setVerticalSubsampling(1, 1);
		encodeParam.setVerticalSubsampling(2, 1);
		
		// A JPEG restart marker is inserted every 64 MCUs.
		encodeParam.setRestartInterval( 64 );
		
		encodeParam.setQuality(3f / 4f);
		
		BufferedOutputStream bos = new BufferedOutputStream( new FileOutputStream( moddedFileName ) );
		
		JPEGImageEncoder encoder = new JPEGImageEncoder( bos, encodeParam );
		encoder.setParam( encodeParam );
		
		try {
			encoder.encode(image3);
		} finally {
			bos.close();
		}
	}
	

	
	
	
	public static void copy( File from, File to ) throws Exception {
        FileChannel source = new FileInputStream( from ).getChannel();
        FileChannel destination = new FileOutputStream( to ).getChannel();
        
        try {
        	// Copies the whole source length from offset 0, and both channels are closed
        	// afterwards even on failure.
        	source.transferTo( 0, source.size(), destination );
        } finally {
        	source.close();
        	destination.close();
        }
	}
	
	public static void copy( String from, String to ) throws Exception {
		copy( new File( from ), new File( to ) );
	}
	
	public static void copyDirectoryTo( String from, String to ) throws Exception {
		copyDirectoryTo( new File( from ), new File( to ) );
	}
	
	/**
	 * Recursive: subdirectories are created in the destination and then copied into, and plain
	 * files are copied under their own names, overwriting any existing file. mkdir creates only
	 * one level, so the destination's parent must already exist.
	 */
	public static void copyDirectoryTo( File from, File to ) throws Exception {
		if( !from.exists() )
			throw new Exception( "Cannot copy - the source directory does not exist" );
		if( !from.isDirectory() )
			throw new Exception( "Cannot copy - the source is not a directory" );
		if( !to.exists() ) {
			System.out.println( "Creating directory: "+to.getName() );
			to.mkdir();
		}
		if( !to.isDirectory() )
			throw new Exception( "Cannot copy - the destination is not a directory" );
		File files[] = from.listFiles();
		for( int i=0; i<files.length; i++ )
			if( files[i].isDirectory() ) {
				File dst = new File( to, files[i].getName() );
				dst.mkdir();
				System.out.println( "Creating directory: "+files[i].getName() );
				copyDirectoryTo( files[i], dst );
			} else {
				System.out.println( "Copying file: "+files[i].getName()+ " to: "+to.getName() );
				copy( files[i], new File( to, files[i].getName() ) );
			}
	}
	
}
