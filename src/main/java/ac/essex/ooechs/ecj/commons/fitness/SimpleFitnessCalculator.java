/*
 * Scores hit and miss counts, and inverts raw scores into Koza-style values.
 */
package ac.essex.ooechs.ecj.commons.fitness;

public class SimpleFitnessCalculator {

    /**
     * Weighted hits over weighted misses plus penalty times total, with one weight for both; hits
     * 8, misses 2, total 10, weight 1 and penalty 0 give 8 / 2 = 4.
     */
    public static double getFitness(
	    int hits, int total,int misses, int positiveHitWeight, int penalty) {
	
	float succeses = (float) positiveHitWeight * hits;
	int negWeight = positiveHitWeight;
	float fails = (negWeight * misses) + (float) penalty * total;
	return succeses / fails;
    }
    
    public static float createKozaFitness(float standardFitness) {
	// Clamping keeps the reciprocal finite: 0 yields about 1e11, while 4 yields 0.25.
	if(standardFitness < 0.00000000001f) standardFitness = 0.00000000001f;
	return 1f/standardFitness;
    }
 
}
