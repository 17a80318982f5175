/*
 * Holds the double that tree nodes pass values through, with booleans stored as 1 or 0.
 */
package ac.essex.ooechs.ecj.commons.data;

import ec.gp.GPData;

public class DoubleData extends GPData {  

    public double x;

    public GPData copyTo(GPData data) {
	((DoubleData) data).x = x;
	return data;    
    }
    
    
    public boolean getBoolean() {
	// Only exactly 1 reads true, so 0.5 or 2 read false.
	return x == 1 ? true : false;
    }
    
    public void setBoolean(boolean b) {
	x = (b ? 1 : 0);
    }

}
