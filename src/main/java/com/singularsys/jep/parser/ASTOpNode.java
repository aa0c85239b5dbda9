package com.singularsys.jep.parser;

import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.singularsys.jep.JepException;
import com.singularsys.jep.Operator;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.PostfixMathCommandI;

/**
 * Node class to represent an operator.
 */
public class ASTOpNode extends ASTFunNode {

	/**
	 * Constructor passing index to parent class.
	 */
	public ASTOpNode(int id) { super(id); }

	/**
	 * Constructor.
	 * @param p parser.
	 * @param id index.
	 */
	public ASTOpNode(Parser p, int id) { super(p, id); }
	
	/* (non-Javadoc)
	 * @see com.singularsys.jep.parser.ASTFunNode#jjtAccept(com.singularsys.jep.ParserVisitor, java.lang.Object)
	 */
	@Override
	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return visitor.visit(this, data);
	}
	
	private PostfixMathCommandI pfmc;
	
	private Operator opID = null;
	
	@Override
	public PostfixMathCommandI getPFMC() {
		return pfmc;
	}
	
	public Operator getOperator() {
		return opID;
	}

	@Override
	public String getName() {
		// opID is null until setOperator runs, so getName and toString need that call first.
		return opID.getName();
	}

	/**
	 * Sets the operator that this object represents.
	 * If the operator's function is not a ScalarFunctionI,
	 * the isScalar property of all children is set to false.
	 * @param opID the operator
	 */
	public void setOperator(Operator opID) {
		this.opID = opID;
		// getPFMC returns this cached function rather than asking opID each time.
		pfmc = opID.getPFMC();
		if(pfmc!=null && !(pfmc instanceof ScalarFunctionI)) {
			// Only children attached at this call are marked, so children must be added before
			// setOperator. A null function leaves them untouched.
			for(int i=0; i<jjtGetNumChildren(); i++)
				((SimpleNode)jjtGetChild(i)).setIsScalar(false);
		}
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.parser.ASTFunNode#toString()
	 */
	@Override
	public String toString() { 
		return "Operator: \""+opID.getName()+"\"";
	}

	
	public boolean equals(Object o) {
		if(this==o) return true;
		if(!(o instanceof ASTOpNode)) return false;

		if(!super.equals(o)) return false;

		ASTOpNode f = (ASTOpNode)o;
		String thisName = (opID!=null)?opID.getName():null;
		String fName = (f.opID!=null)?f.opID.getName():null;
		// Operators match by name, ignoring case. Two nodes without an operator match if the
		// parent check passes.
		if(thisName==null?fName!=null:!thisName.equalsIgnoreCase(fName))
			return false;

		return true;
	}
	
	public int hashCode() {
		String name = (opID!=null)?opID.getName():null;
		// A missing operator adds 0 to the parent hash. The name is hashed ignoring case, as in equals.
		return super.hashCode()*13+(name!=null ? caseInsensitiveHash(name):0);
	}
}
