/*
 * Declares an empty class with no members.
 */
package ac.essex.ooechs.ecj.commons.functions.statements;

public class If {

}
