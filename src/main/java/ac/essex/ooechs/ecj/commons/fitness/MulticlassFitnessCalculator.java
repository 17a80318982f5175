package ac.essex.ooechs.ecj.commons.fitness;

/**
 * The fitness function of a multiclass problem.
 */
public interface MulticlassFitnessCalculator {

}
