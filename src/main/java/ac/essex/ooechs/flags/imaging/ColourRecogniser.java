/*
 * Fixed decision tree that maps a pixel's hue, saturation and lightness, read from a PixelLoader,
 * to a colour code from 0 to 7. FlagProcessor calls it on the first pixel of each region.
 */
package ac.essex.ooechs.flags.imaging;

import ac.essex.ooechs.imaging.commons.PixelLoader;

public class ColourRecogniser {
	
	protected PixelLoader image;
	
	public ColourRecogniser(PixelLoader image) {
		this.image = image;
	}

	/**
	 * Evolved classifier that maps a pixel's hue, saturation and lightness to a colour class.
	 */
	public double evaluate(int x, int y) {
    	// Very dark pixels return 7 at once, before any other test runs.
    	if(image.getLightness(x, y) < 50) {
    		return 7.0;
    	}
               double node4 = 0;
               
               {
                  double node1 = 127.90447167823316;
                  double node2 = image.getHue(x, y);
                  // A hue of 0 makes the remainder NaN, the comparison below is then false, and
                  // node4 becomes 0.
                  double node3 = node1 % node2;
                  // Example: hue 50 gives 127.90 % 50 = 27.90, which is below 52.94, so node4 is
                  // 1; hue 70 gives 57.90, so node4 is 0.
                  if (52.936763123398535 > node3) {
                     node4 = 1;
                  }
                  else {
                     node4 = 0;
                  }
                  
               }
               double node9 = 0;
               
               {
                  // Java's % keeps the sign of the left operand, so a hue above about 51.28 makes
                  // a negative.
                  double a = ((51.279825759147 - image.getHue(x, y)) % 31.349801667741875) % 31.138582502645995;
                  double b = image.getSaturation(x, y);
                  if (a * b < (806.7272745788925 + image.getSaturation(x, y))) {
                     node9 = 1;
                  }
                  else {
                     node9 = 0;
                  }
                  
               }
               double node27 = 0;
               double node23 = 0;
               double node19 = 0;
               
               {
                  // node19 ends as 5 when lightness is below 178.14, as 0 when it is below 202.58,
                  // and as 2 otherwise.
                  if (178.1432083445859 > image.getLightness(x, y)) {
                     node27 = 1;
                  }
                  else {
                     node27 = 0;
                  }
                  
                  if (202.58075169135304 > image.getLightness(x, y)) {
                     node23 = 1;
                  }
                  else {
                     node23 = 0;
                  }
                  
                  if (node23 > 0.0) {
                     node23 = 0;
                  }
                  else {
                     node23 = 2;
                  }
                  
                  if (node27 > 0.0) {
                     node19 = 5;
                  }
                  else {
                     node19 = node23;
                  }
                  
               }
               double node17 = 0;
               double node13 = 0;
               
               {
                  // node13 marks lightness below 119.49; node17 ends as 6 below 219.30 and as 2
                  // otherwise.
                  if (119.48675936568247 > image.getLightness(x, y)) {
                     node13 = 1;
                  }
                  else {
                     node13 = 0;
                  }
                  
                  if (219.29822214758087 > image.getLightness(x, y)) {
                     node17 = 1;
                  }
                  else {
                     node17 = 0;
                  }
                  
                  if (node17 > 0.0) {
                     node17 = 6;
                  }
                  else {
                     node17 = 2;
                  }
                  
               }
               double node12 = 0;
               
               // node12 must be computed here, before node9 is reused below as the third final
               // answer.
               if (node9 > 0.0) {
                  node12 = node19;
               }
               else {
                  if (node13 > 0.0) {
                     node12 = 4;
                  }
                  else {
                     node12 = node17;
                  }
                  
               }
               double node5 = 0;
               
               {
                  double node6 = image.getSaturation(x, y);
                  double node8 = image.getSaturation(x, y);
                  // Example: saturation 100 and hue 30 give 100 % 30 = 10, so node5 is 1;
                  // saturation 20 and hue 30 give 20, so node5 is 0.
                  if (node6 > node8 % image.getHue(x, y)) {
                     node5 = 1;
                  }
                  else {
                     node5 = 0;
                  }
                  
               }
               double node3 = 0;
               
               if (64.49365948471151 > image.getLightness(x, y)) {
                  node3 = 1;
               }
               else {
                  node3 = 0;
               }
               
               // node3 ends as 3 when lightness is below 64.49, as 1 below 202.58, and as 2
               // otherwise.
               if (node3 > 0.0) {
                  node3 = 3;
               }
               else {
                  if (202.58075169135304 > image.getLightness(x, y)) {
                     node3 = 1;
                  }
                  else {
                     node3 = 0;
                  }
                  
                  if (node3 > 0.0) {
                     node3 = 1;
                  }
                  else {
                     node3 = 2;
                  }
                  
               }
               
               // node9 is overwritten here: it becomes 4 when lightness is below 175.29, 0 below
               // 219.30, and 2 otherwise.
               if (175.28857213519785 > image.getLightness(x, y)) {
                  node9 = 1;
               }
               else {
                  node9 = 0;
               }
               
               if (node9 > 0.0) {
                  node9 = 4;
               }
               else {
                  if (219.29822214758087 > image.getLightness(x, y)) {
                     node9 = 1;
                  }
                  else {
                     node9 = 0;
                  }
                  
                  if (node9 > 0.0) {
                     node9 = 0;
                  }
                  else {
                     node9 = 2;
                  }
                  
               }
               
               // The hue test picks node12 (0, 2, 4, 5 or 6); otherwise the saturation test picks
               // node3 (1, 2 or 3) or node9 (0, 2 or 4).
               if (node4 > 0.0) {
                  return node12;
               }
               else {
                  if (node5 > 0.0) {
                     return node3;
                  }
                  else {
                     return node9;
                  }
                  
               }
            }
}
