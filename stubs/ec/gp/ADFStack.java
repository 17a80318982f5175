/*
 * Stand-in for ECJ's ec.gp.ADFStack: a plain replacement written for this project's callers,
 * which only pass it on.
 */
package ec.gp;

/**
 * Empty: this project uses no automatically defined functions.
 */
public class ADFStack {

}
