package ac.essex.ooechs.ecj.commons.sets;

/**
 * ImageClassificationSet.
 * Used a container for linking an image with a class.
 * E.g. class = 1. image = chair.jpg
 * 
 *
 */
public abstract class ImageClassificationSet {

	/** 
	 * Image's class.
	 */
	protected int classID;
	
	
	
	/**
	 * Constructor.
	 * @param id Image's class.
	 */
	public ImageClassificationSet(int id){
		this.classID = id;
	}

	

	/**
	 * Subclasses decide the image type, so callers must cast the returned Object themselves.
	 */
	public abstract Object getImage();



	/**
	 * @return the classID
	 */
	public int getClassID() {
		return classID;
	}
	

}
