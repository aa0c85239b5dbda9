package com.singularsys.jep.configurableparser;

import com.singularsys.jep.Operator;
import com.singularsys.jep.PostfixMathCommandI;

/**
 * An operator written with two symbols around its middle argument, like x ? y : z. The operator
 * itself carries the left symbol; the right symbol is carried by a companion operator so that the
 * tokenizer can recognize it.
 */
public class TernaryOperator extends Operator {
	private static final long serialVersionUID = 300L;

	/**
	 * The operator standing for the right hand symbol of a ternary operator.
	 */
	public static class RhsTernaryOperator extends Operator {
		private static final long serialVersionUID = 300L;
		private final TernaryOperator lhsOp;

		RhsTernaryOperator(TernaryOperator lhsOp, String name, String symbol, int flags) {
			super(name, symbol, null, flags);
			this.lhsOp = lhsOp;
		}

		@Override
		public int getPrecedence() {
			return lhsOp.getPrecedence();
		}
	}

	private final RhsTernaryOperator rhsOp;

	public TernaryOperator(String name, String lhsSymbol, String rhsSymbol,
			PostfixMathCommandI pfmc, int flags) {
		super(name, lhsSymbol, pfmc, flags | TERNARY);
		rhsOp = new RhsTernaryOperator(this, name + "_rhs", rhsSymbol, flags | TERNARY);
	}

	public TernaryOperator(String name, String lhsSymbol, String rhsSymbol,
			PostfixMathCommandI pfmc, int flags, int precedence) {
		this(name, lhsSymbol, rhsSymbol, pfmc, flags);
		setPrecedence(precedence);
	}

	public String getRhsSymbol() {
		return rhsOp.getSymbol();
	}

	public RhsTernaryOperator getRhsOperator() {
		return rhsOp;
	}
}
