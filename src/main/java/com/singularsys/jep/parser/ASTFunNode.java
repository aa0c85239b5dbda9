package com.singularsys.jep.parser;

import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.PostfixMathCommandI;

/**
 * Function node: a named function with its command object and its arguments as children.
 */
public class ASTFunNode extends SimpleNode {

	/** The function class used to evaluate the node */
	private PostfixMathCommandI pfmc;

	/** Name of the function */
	private String name;

	public ASTFunNode(int id) {
		super(id);
	}

	public ASTFunNode(Parser p, int id) {
		super(p, id);
	}

	@Override
	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return visitor.visit(this, data);
	}

	/**
	 * Sets the name of the node and the function class used to evaluate it.
	 */
	public void setFunction(String name, PostfixMathCommandI pfmc) {
		this.name = name;
		this.pfmc = pfmc;
	}

	/** Returns the function class used to evaluate the node. */
	public PostfixMathCommandI getPFMC() {
		return pfmc;
	}

	/** Returns the name of the function. */
	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "Function \"" + name + "\"";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ASTFunNode)) return false;
		if (!super.equals(o)) return false;
		ASTFunNode f = (ASTFunNode) o;
		String thisName = name;
		String fName = f.name;
		// Function names compare ignoring case, as the operator names of ASTOpNode do.
		if (thisName == null ? fName != null : !thisName.equalsIgnoreCase(fName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		String nm = name;
		return super.hashCode() * 13 + (nm != null ? caseInsensitiveHash(nm) : 0);
	}

	/** Hash of a name that agrees with equalsIgnoreCase, independent of the default locale. */
	static int caseInsensitiveHash(String s) {
		int h = 0;
		for (int i = 0; i < s.length(); ) {
			int cp = s.codePointAt(i);
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
			i += Character.charCount(cp);
		}
		return h;
	}
}
