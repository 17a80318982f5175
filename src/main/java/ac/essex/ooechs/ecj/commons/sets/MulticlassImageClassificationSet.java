package ac.essex.ooechs.ecj.commons.sets;

import ac.essex.ooechs.flags.FlagInformation;
import ac.essex.ooechs.imaging.commons.PixelLoader;

/**
 * MulticlassImageClassificationSet.
 * Used a container for linking flag information with a class.
 * 
 *
 */
public class MulticlassImageClassificationSet {

	/** 
	 * Flag information built from the image's pixels.
	 */
	protected FlagInformation flagInfo;

	/** 
	 * Image's class.
	 */
	protected int classID;
	
	
	
	/**
	 * Constructor.
	 * @param loader Pixel loader for the image.
	 * @param classID Image's class.
	 */
	public MulticlassImageClassificationSet(PixelLoader loader, int classID){
		// Flag information is built once, here, from the loader, and getFlagInfo always returns
		// this same instance.
		this.flagInfo = new FlagInformation(loader);
		this.classID = classID;
	}

	

	/**
	 * @return the flag information
	 */
	public FlagInformation getFlagInfo() {
		return flagInfo;
	}



	/**
	 * @return the classID
	 */
	public int getClassID() {
		return classID;
	}
	

}
