/*
 * Contract that lets a code generator walk a tree: each node reports its children, a node-kind
 * code, a result-type code, a variable name and the Java expression it contributes.
 */
package ac.essex.ooechs.ecj.ecj2java.nodes;

public interface ParseableNode {
	
	public final static int FUNCTION = 1;
	
	public final static int ERC = 2;
	
	public final static int VOID = 3;
	
	public final static int RETURN = 4;
	
	/**
	 * BOOLEAN and DOUBLE reuse the numbers 1 and 2 of FUNCTION and ERC, but they describe
	 * getObjectType results, so compare each code only against its own method.
	 */
	public final static int BOOLEAN = 1;
	
	public final static int DOUBLE = 2;

	/**
	 * Variable name for reference.
	 */
	String getVariableName();
	
	void setVariableName(String var);
	
	ParseableNode getChild(int index);

	int countChildren();
	
	int getType();
	
	void setType(int t);
	
	int getObjectType();
	
	String getLineComment();
	
	String getJavaCode();

}
