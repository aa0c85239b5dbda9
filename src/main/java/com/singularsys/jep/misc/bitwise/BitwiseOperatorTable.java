package com.singularsys.jep.misc.bitwise;

import com.singularsys.jep.Operator;
import com.singularsys.jep.standard.StandardOperatorTable;

/**
 * Adds operators that operator on integers.
 * <p><table border="1">
 * <tr><th>binary ops</th><td><code>&amp;&nbsp;|&nbsp;XOR&nbsp;&lt;&lt;&nbsp;&gt;&gt;&nbsp;&gt;&gt;&gt;</code></td></tr>
 * <tr><th>unary ops</th><td><code>~</code></td></tr>
 * </table>
 */
public class BitwiseOperatorTable extends StandardOperatorTable {
	private static final long serialVersionUID = 300l;

   /**
    * This is one past OP_URSHIFT (35), the highest id used here.
    */
   public static final int bitBaseNumOps = 36;
	
	/*
	 * Bitwise operator identifiers.
	 * Used as keys by the operator tables.
	 * 
	 */
	/** int identifier for operator bitwise and */
	public static final int OP_BITAND     = 29;
	/** int identifier for operator bitwise or */
	public static final int OP_BITOR      = 30;
	/** int identifier for operator bitwise exclusive-or */
	public static final int OP_BITXOR     = 31;
	/** int identifier for operator bitwise complement */
	public static final int OP_BITCOMP    = 32;
	/** int identifier for operator left shift */
	public static final int OP_LSHIFT     = 33;
	/** int identifier for operator right shift */
	public static final int OP_RSHIFT     = 34;
	/** int identifier for operator unsigned right shift */
	public static final int OP_URSHIFT    = 35;

	/**
	 * Constructor
	 * @param pOp the string representing the power operator.
	 * @param xor the string representing the exclusive-or operator
	 */
	public BitwiseOperatorTable(String pOp, String xor) {
		super();
		// Room for the seven new operators, ids 29 to 35.
		setNumOps(getNumOps() + 7);

		Operator bitComp = new  Operator("~",new BitComp(), 513);
		Operator lShift = new  Operator("<<",new LShift(), 6);
		Operator rShift = new  Operator(">>",new RShift(), 6);
		Operator urShift = new  Operator(">>>",new URShift(), 6);
		Operator band = new  Operator("&",new BitAnd(), 6);
		Operator bor  = new  Operator("|",new BitOr(), 6);
		Operator bxor = new  Operator("XOR",xor,new BitXor(), 6);
		
		// Each later call positions its operator relative to an existing one or one added just
		// above, so keep this order. Shifts sit beside <, and the and, xor, or chain follows ==.
		addOperator(OP_BITCOMP, bitComp, getNot());
		insertOperator(OP_LSHIFT, lShift, getLT());
		addOperator(OP_RSHIFT, rShift, lShift);
		addOperator(OP_URSHIFT, urShift, lShift);
		appendOperator(OP_BITAND, band, getEQ());
		appendOperator(OP_BITXOR, bxor, band);
		appendOperator(OP_BITOR, bor, bxor);

		//the original power operator - change the symbol used to pOp
		Operator power = getPower();
		// Keeps the name, function, flags and precedence of power and changes only its symbol to
		// pOp.
		Operator powerNew = new Operator(power.getName(),pOp,power.getPFMC(),power.getFlags(),power.getPrecedence());
		replaceOperator(power,powerNew);
	}
	
	
	  /** get operator identity for &amp; */
	  public Operator getBitAnd() { return ops[OP_BITAND]; }
	  /** get operator identity for | */
	  public Operator getBitOr() { return ops[OP_BITOR]; }
	  /** get operator identity for XOR */
	  public Operator getBitXor() { return ops[OP_BITXOR]; }
	  /** get operator identity for ~ */
	  public Operator getBitComp() { return ops[OP_BITCOMP]; }
	  /** get operator identity for &lt;&lt; */
	  public Operator getLShift() { return ops[OP_LSHIFT]; }
	  /** get operator identity for &gt;&gt; */
	  public Operator getRShift() { return ops[OP_RSHIFT]; }
	  /** get operator identity for &gt;&gt;&gt; */
	  public Operator getURShift() { return ops[OP_URSHIFT]; }
	
}
