/*
 * Static holder for the single image every Haar node evaluates against; setting it switches the
 * image for all of them at once.
 */
package ac.essex.ooechs.ecj.haar.util;

import ac.essex.ooechs.imaging.commons.HaarRegions;

public class CurrentHaar {
	
	public static HaarRegions image;

}
