package ac.essex.ooechs.ecj.ecj2java.nodes;

import ec.gp.GPNode;

/**
 * Base for function and terminal nodes that both evaluate and print as Java source. A subclass
 * supplies eval, the object type and the Java code.
 */
public abstract class ParseableGPNode extends GPNode implements ParseableNode {

	protected int type = FUNCTION;

	/**
	 * Name of the node, e.g. "+".
	 */
	protected String name;

	/**
	 * Variable name for reference.
	 */
	String variableName;

	/**
	 * @param name Name of the node.
	 * @param children Number of children the node takes.
	 */
	public ParseableGPNode(String name, int children) {
		this.name = name;
		this.children = new GPNode[children];
	}

	public ParseableNode getChild(int index) {
		return (ParseableNode) this.children[index];
	}

	public int countChildren() {
		return this.children.length;
	}

	public int getType() {
		return this.type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getVariableName() {
		return this.variableName;
	}

	public void setVariableName(String var) {
		this.variableName = var;
	}

	public String getLineComment() {
		return null;
	}

	public String toString() {
		return name;
	}

}
