/*
 * Holds the operators that share one source symbol, with one slot for each kind: binary, prefix,
 * suffix and ternary. Every public constructor and addOp go through setOp, which files an operator
 * under the first kind it reports. A later operator of the same kind therefore replaces the
 * earlier one. The is-methods report which slots are filled, so the parser can pick a role from
 * context.
 */
package com.singularsys.jep.configurableparser.tokens;

import com.singularsys.jep.Operator;

import java.util.List;

/**
 * Stores an operator token as prefix, binary, suffix and/or ternary operators.
 */
public class OperatorToken extends Token {

	private static final long serialVersionUID = 300L;

	Operator binaryOp = null;
	Operator prefixOp = null;
	Operator suffixOp = null;
	Operator ternaryOp = null;

	/**
	 * The copy shares the same Operator objects; only the token itself is new.
	 */
	public OperatorToken cloneToken() {
		return new OperatorToken(this);
	}

	public Operator getBinaryOp() {
		return binaryOp;
	}

	public Operator getPrefixOp() {
		return prefixOp;
	}

	public Operator getSuffixOp() {
		return suffixOp;
	}
	
	public Operator getTernaryOp() {
		return ternaryOp;
	}

	@Override
	public boolean isBinary() {
		return binaryOp != null;
	}

	@Override
	public boolean isOperator() {
		return true;
	}

	@Override
	public boolean isPrefix() {
		return prefixOp != null;
	}

	@Override
	public boolean isSuffix() {
		return suffixOp != null;
	}

	@Override
	public boolean isTernary() {
		return ternaryOp != null;
	}

	public OperatorToken(Operator op) {
		super(op.getSymbol());
		setOp(op);
	}

	/**
	 * Binary is checked first, so an operator reporting several kinds fills only the earliest
	 * matching slot, and an operator reporting none is dropped.
	 */
	private void setOp(Operator op) {
		if (op.isBinary()) {
			binaryOp = op;
		} else if (op.isPrefix()) {
			prefixOp = op;
		} else if (op.isSuffix()) {
			suffixOp = op;
		} else if (op.isTernary()) {
			ternaryOp = op;
		}
	}

	/**
	 * Add an operator to this operator token, replacing any operator
	 * of the same kind.
	 * 
	 * @param binOp the operator to add
	 */
	public void addOp(Operator binOp) {
		setOp(binOp);
	}

	public OperatorToken(Operator[] ops) {
		// The source symbol comes from the first operator, so at least one is needed; the other
		// operators' symbols are not compared.
		super(ops[0].getSymbol());
		for (Operator op : ops) {
			setOp(op);
		}
	}

	public OperatorToken(List<Operator> lop) {
		super(lop.get(0).getSymbol());
		for (Operator op : lop) {
			setOp(op);
		}
	}

	private OperatorToken(OperatorToken t) {
		super(t.getSource());
		binaryOp = t.binaryOp;
		prefixOp = t.prefixOp;
		suffixOp = t.suffixOp;
		ternaryOp = t.ternaryOp;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" (");
		boolean hasOp = false;
		if (isBinary()) {
			sb.append(binaryOp.getName());
			hasOp = true;
		}
		if (isPrefix()) {
			if (hasOp)
				sb.append(',');
			hasOp = true;
			sb.append(prefixOp.getName() + ",");
		}
		if (isSuffix()) {
			if (hasOp)
				sb.append(',');
			hasOp = true;
			sb.append(suffixOp.getName() + ",");
		}
		if (isTernary()) {
			if (hasOp)
				sb.append(',');
			sb.append(ternaryOp.getName() + ",");
		}
		sb.append(")");
		return sb.toString();
	}

}
