/*
 * Training sample that pairs one HaarRegions image with its class ID and returns the image
 * untyped, so the generic problem can pass it to imageChanged.
 */
package ac.essex.ooechs.ecj.haar.sets;

import ac.essex.ooechs.ecj.commons.sets.ImageClassificationSet;
import ac.essex.ooechs.imaging.commons.HaarRegions;

public class HaarImageSet extends ImageClassificationSet {

	HaarRegions image;

	public HaarImageSet(HaarRegions image, int classID) {
		super(classID);
		this.image = image;
	}

	public Object getImage() {
		return image;
	}
}
