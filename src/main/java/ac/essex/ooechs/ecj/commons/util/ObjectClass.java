package ac.essex.ooechs.ecj.commons.util;

/**
 * ObjectClass.
 * 
 */
public class ObjectClass {

	
	/** Class constant reffering to the null class. E.g classID = -1; */
	public static final int NO_CLASS = -1;
	
	
	/** String name of the class, e.g. 'Car, Chair'. */
	protected String name;
	
	/** Integer id unique for this class. */
	protected int classID;
	
	/** 
	 * Total number of exemplars of this class expected in the dataset.
	 */
	protected int totalExpectedCount;
	

	/**
	 * No constructor sets this, so it stays 0 until assigned directly.
	 */
	public int color;

	
	
	
	/**
	 * classID and totalExpectedCount stay 0 with this constructor; note that 0 is a valid ID
	 * distinct from NO_CLASS.
	 */
	public ObjectClass(String name){
		this.name = name;
	}
	
	public ObjectClass(String name, int classID){
		this.name = name;
		this.classID = classID;
	}
	
	
	public ObjectClass(String name, int classID, int totalExpectedCount){
		this.name = name;
		this.classID = classID;
		this.totalExpectedCount = totalExpectedCount;
	}
	
	

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}




	/**
	 * @return the totalExpectedCount
	 */
	public int getTotalExpectedCount() {
		return totalExpectedCount;
	}



	/**
	 * @param totalExpectedCount the totalExpectedCount to set
	 */
	public void setTotalExpectedCount(int totalExpectedCount) {
		this.totalExpectedCount = totalExpectedCount;
	}



	/**
	 * @return the classID
	 */
	public int getClassID() {
		return classID;
	}



	/**
	 * @param classID the classID to set
	 */
	public void setClassID(int classID) {
		this.classID = classID;
	}



	/** 
	 * Class name.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Returns the name exactly as given, so null if the object was built with a null name.
		return name;
	}

	
}
