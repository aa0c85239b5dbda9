package com.singularsys.jep.parser;

import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;

/**
 * Node class to represent a constant.
 */
public class ASTConstant extends SimpleNode {

	/**
	 * The value of the constant.
	 */
	private Object value;		

	/**
	 * Whether this constant is marked as a percentage.
	 */
	private boolean isPercentage = false;

	/**
	 * Constructor passing on its parameter to the parent class
	 */
	public ASTConstant(int id) {
		super(id);
	}

	/**
	 * Constructor taking a Parser and a node id.
	 * @param p parser
	 * @param id index
	 */
	public ASTConstant(Parser p, int id) {
		super(p, id);
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.parser.SimpleNode#jjtAccept(com.singularsys.jep.ParserVisitor, java.lang.Object)
	 */
	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return visitor.visit(this, data);
	}
	
	public String toString() { 
		return "Constant: "+getValue();
	}


	/**
	 * Gets the value.
	 * @return value
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * @param value the value to set
	 */
	public void setValue(Object value) {
		this.value = value;
	}
	
	/**
	 * Marks this constant as a percentage or not.
	 * @param f true if this constant is percentage
	 */
	public void setIsPercentage(boolean f) { isPercentage = f; }
	
	/**
	 * Whether this constant is marked as a percentage.
	 * @return true is isPercentage is set
	 */
	public boolean isPercentage() { return isPercentage; } 


	public boolean equals(Object o) {
		if(this==o) return true;
		if(!(o instanceof ASTConstant)) return false;

		// SimpleNode's own equality must hold before value and flag are compared.
		if(!super.equals(o)) return false;

		ASTConstant c = (ASTConstant)o;

		// Two null values are equal; otherwise value.equals decides, so Integer 5 and Double 5.0
		// differ.
		if(value==null?c.value!=null:!value.equals(c.value)) return false;
		// A percentage constant never equals a plain constant with the same value.
		if(isPercentage!=c.isPercentage) return false;

		return true;
	}

	public int hashCode() {
		// Mixes the same three parts that equals compares, multiplying by 13 between steps. A null
		// value adds 0.
		int hash = super.hashCode()*13;
		hash += value!=null?value.hashCode():0;
		hash *= 13;
		hash += Boolean.valueOf(isPercentage).hashCode();
		return hash;
	}
}
