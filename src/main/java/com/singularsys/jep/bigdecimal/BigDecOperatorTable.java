/*
 * Builds the operator table for BigDecimal expressions. It creates one instance of each arithmetic
 * function sharing the given MathContext, then registers them with relational, logical, not and
 * assignment operators under numeric keys. Precedence is set last. The arithmetic instances are
 * kept in fields so setMathContext can later push a new context into each of them; the relational,
 * logical and assignment functions take no context.
 */
package com.singularsys.jep.bigdecimal;

import com.singularsys.jep.Operator;
import com.singularsys.jep.OperatorTable;
import com.singularsys.jep.bigdecimal.functions.BigDecAdd;
import com.singularsys.jep.bigdecimal.functions.BigDecDiv;
import com.singularsys.jep.bigdecimal.functions.BigDecMod;
import com.singularsys.jep.bigdecimal.functions.BigDecMul;
import com.singularsys.jep.bigdecimal.functions.BigDecNegate;
import com.singularsys.jep.bigdecimal.functions.BigDecPow;
import com.singularsys.jep.bigdecimal.functions.BigDecRelational;
import com.singularsys.jep.bigdecimal.functions.BigDecSub;
import com.singularsys.jep.functions.Assign;
import com.singularsys.jep.functions.Logical;
import com.singularsys.jep.functions.Not;

import java.math.MathContext;

/**
 * OperatorTable for BigDecimal operations.
 */
public class BigDecOperatorTable extends OperatorTable {
	private static final long serialVersionUID = 300L;
	/** The MathContext */
	MathContext mc;

	// These are saved so that the MathContext can be reset dynamically
	BigDecAdd BD_ADD;
	BigDecSub BD_SUB;
	BigDecNegate BD_NEG;
	BigDecMul BD_MUL;
	BigDecDiv BD_DIV;
	BigDecMod BD_MOD;
	BigDecPow BD_POW;

	/**
	 * create an OperatorTable specific to
	 * a MathContext
	 * 
	 * @param mc the MathContext
	 */
	public BigDecOperatorTable(MathContext mc) {
		this.mc = mc;
		// BD_ADD is registered twice, for binary "+" and for unary "UPlus". Because it sums
		// however many values it is given, a single argument 7 comes back as 7, unrounded.
		BD_ADD =  new BigDecAdd(mc);
		BD_SUB = new BigDecSub(mc);
		BD_NEG = new BigDecNegate(mc);
		BD_MUL = new BigDecMul(mc);
		BD_DIV = new BigDecDiv(mc);	
		BD_MOD = new BigDecMod(mc);
		BD_POW = new BigDecPow(mc);

		// arguments: operator key, operator (name, symbol, function, flags)
		addOperator(1, new Operator("+", BD_ADD, 54));
		addOperator(2, new Operator("-", BD_SUB, 12294));
		addOperator(3, new Operator("UMinus", "-", BD_NEG, 2569));
		addOperator(4, new Operator("UPlus", "+", BD_ADD, 521));
		addOperator(5, new Operator("*", BD_MUL, 54));
		addOperator(6, new Operator("/", BD_DIV, 4102));
		addOperator(7, new Operator("%", BD_MOD, 6));
		addOperator(8, new Operator("UDivide", "^-1", null, 18953));
		addOperator(9, new Operator("^", BD_POW, 10));
		// Comparisons hold no MathContext and compare exact values, so setMathContext does not
		// touch them.
		addOperator(10, new Operator(">", new BigDecRelational(
				BigDecRelational.GT), 262));
		addOperator(11, new Operator("<", new BigDecRelational(
				BigDecRelational.LT), 262));
		addOperator(13, new Operator("<=", new BigDecRelational(
				BigDecRelational.LE), 326));
		addOperator(14, new Operator(">=", new BigDecRelational(
				BigDecRelational.GE), 326));
		addOperator(12, new Operator("==", new BigDecRelational(
				BigDecRelational.EQ), 454));
		addOperator(15, new Operator("!=", new BigDecRelational(
				BigDecRelational.NE), 134));
		addOperator(16, new Operator("&&", new Logical(0),
				8246));
		addOperator(17, new Operator("||", new Logical(1),
				54));
		addOperator(18, new Operator("!", new Not(), 2569));
		addOperator(19, new Operator("=", new Assign(), 10));

		// Each row groups operator keys registered above into one precedence level, and row order
		// sets which level binds tighter. For example, {5,6,7} gives *, / and % the same level,
		// and {1,2} does the same for binary + and -.
		int[][] table = { 
				{3,4,18}, 
				{9}, 
				{5,6,7}, 
				{1,2}, 
				{11,13}, 
				{10,14},
				{12}, 
				{15}, 
				{16}, 
				{17}, 
				{19}};
		
		setPrecedenceTable(table);
		setStandardOperatorRelations();

	}
	

	/**
	 * @return the mc
	 */
	public MathContext getMathContext() {
		return mc;
	}

	/**
	 * Define the Java Math Context used by the operators
	 * @param mc the mc to set
	 */
	public void setMathContext(MathContext mc) {
		// Each registered Operator holds these same function objects, so updating them in place
		// affects later evaluations without re-registering any operator.
		this.mc = mc;
		BD_ADD.setMathContext(mc);
		BD_SUB.setMathContext(mc);
		BD_MUL.setMathContext(mc);
		BD_DIV.setMathContext(mc);
		BD_MOD.setMathContext(mc);
		BD_POW.setMathContext(mc);
		BD_NEG.setMathContext(mc);
	}

}
