package com.singularsys.jep.misc.javaops;

import com.singularsys.jep.Operator;
import com.singularsys.jep.configurableparser.TernaryOperator;
import com.singularsys.jep.misc.bitwise.BitwiseOperatorTable;

/**
 * Operator Table containing Java type operators.
 * <p>
 * Includes:
 * <ul>
 * <li>Bitwise operators &amp;&amp;, &amp;, |, ~
 * <li>Power ** / "^" 
 * <li>Assignment operators +=, -=, *=, /=, %=, &amp;=, |=, ^=, &lt;&lt;=, &gt;&gt;=, &gt;&gt;&gt;=
 * <li>Increment operators prefix and postfix.
 * <li>Ternary conditional operator ?:
 * </ul>
 */
public class JavaOperatorTable extends BitwiseOperatorTable {

	private static final long serialVersionUID = 302L;

	/**
	 * Number of base operators supported.
	 */
	public static final int javaBaseNumOps = 52;
	
	/**
	 * Constructor setting '**' and '^' to power and xor.
	 */
	public JavaOperatorTable() {
		this("**","^");
	}
	
	/**
	 * Constructor, setting power, using the supplied symbols, 
	 * and exclusive or using '^'.
	 */
	public JavaOperatorTable(String power) {
		this(power, "^");
	}
	
	/**
	 * Constructor, setting power and exclusive or using the supplied symbols.
	 */
	public JavaOperatorTable(String power,String xor) {
		super(power, xor);
		// Sets the table size to javaBaseNumOps (52) before any slot is filled. The Java operators
		// take indexes 36 (OP_PREINC) through 36+15 = 51, so a new index must stay below 52 or
		// this count must grow.
		setNumOps(javaBaseNumOps);
		// increment and decrement operators
		Operator preInc = new Operator("preinc","++",new PreInc(),513);
		// Prefix and postfix forms share one symbol and differ only in name and the last
		// constructor argument, which gives x++ and ++x separate table entries.
		Operator postInc = new Operator("postinc","++",new PostInc(),1025);
		Operator preDec = new Operator("predec","--",new PreDec(),513);
		Operator postDec = new Operator("postdec","--",new PostDec(),1025);
		// All four are placed with unary minus as the reference operator, so the parent table must
		// already hold it.
		addOperator(OP_PREINC, preInc,getUMinus());
		addOperator(OP_PREDEC, preDec,getUMinus());
		addOperator(OP_POSTINC, postInc,getUMinus());
		addOperator(OP_POSTDEC, postDec,getUMinus());

		// One operator carries both symbols "?" and ":". Its three operands reach
		// TernaryConditional as condition, then-value, else-value.
		TernaryOperator tc = new TernaryOperator("conditional","?",":",new TernaryConditional(),32775,9);
		insertOperator(OP_TERNCOND,tc,getAssign());

		// Each compound assignment wraps the function of the binary operator already registered by
		// super(power, xor). So a+=b computes what a+b would before storing it.
		addOperator(OP_PLUSEQUAL,new Operator("+=",new OpEquals(getAdd().getPFMC()),10),getAssign());
		addOperator(OP_MINUSEQUAL,new Operator("-=",new OpEquals(getSubtract().getPFMC()),10),getAssign());
		addOperator(OP_TIMESEQUAL,new Operator("*=",new OpEquals(getMultiply().getPFMC()),10),getAssign());
		addOperator(OP_DIVIDEEQUAL,new Operator("/=",new OpEquals(getDivide().getPFMC()),10),getAssign());
		addOperator(OP_MODEQUAL,new Operator("%=",new OpEquals(getMod().getPFMC()),10),getAssign());
		
		// extended assignment operators
		addOperator(OP_ANDEQUAL,new Operator("&=",new OpEquals(getBitAnd().getPFMC()),10),getAssign());
		addOperator(OP_OREQUAL,new Operator("|=",new OpEquals(getBitOr().getPFMC()),10),getAssign());
		// The symbol "^=" is fixed but applies the xor operator's function. So with new
		// JavaOperatorTable("**","#") the operator "^=" still performs exclusive or.
		addOperator(OP_XOREQUAL,new Operator("^=",new OpEquals(getBitXor().getPFMC()),10),getAssign());
		addOperator(OP_LSHIFTEQUAL,new Operator("<<=",new OpEquals(getLShift().getPFMC()),10),getAssign());
		addOperator(OP_RSHIFTEQUAL,new Operator(">>=",new OpEquals(getRShift().getPFMC()),10),getAssign());
		addOperator(OP_URSHIFTEQUAL,new Operator(">>>=",new OpEquals(getURShift().getPFMC()),10),getAssign());
	}

	/** 
	 * Get the ++ prefix operator.
	 */
	public Operator getPreInc() { return ops[OP_PREINC]; }

	/** 
	 * Get the ++ postfix operator.
	 */
	public Operator getPostInc() { return ops[OP_POSTINC]; }
	
	/** 
	 * Get the -- prefix operator.
	 */
	public Operator getPreDec() { return ops[OP_PREDEC]; }
	
	/** 
	 * Get the -- postfix operator.
	 */
	public Operator getPostDec() { return ops[OP_POSTDEC]; }

	/** 
	 * Get the ?: operator.
	 */
	public TernaryOperator getTernCond() { return (TernaryOperator) ops[OP_TERNCOND]; }
	
	/** 
	 * Get the += operator.
	 */
	public Operator getPlusEquals() { return ops[OP_PLUSEQUAL]; }
	
	/** 
	 * Get the -= operator.
	 */
	public Operator getMinusEquals() { return ops[OP_MINUSEQUAL]; }

	/** 
	 * Get the *= operator.
	 */
	public Operator getTimesEquals() { return ops[OP_TIMESEQUAL]; }
	
	/** 
	 * Get the /= operator.
	 */
	public Operator getDivideEquals() { return ops[OP_DIVIDEEQUAL]; }
	
	/** 
	 * Get the %= operator.
	 */
	public Operator getModEquals() { return ops[OP_MODEQUAL]; }

	/** 
	 * Get the &amp;= operator.
	 */
	public Operator getAndEquals() { return ops[OP_ANDEQUAL]; }
	
	/** 
	 * Get the |= operator.
	 */
	public Operator getOrEquals() { return ops[OP_OREQUAL]; }
	
	/** 
	 * Get the ^= operator.
	 */
	public Operator getXOrEquals() { return ops[OP_XOREQUAL]; }
	
	/** 
	 * Get the &lt;&lt;= operator.
	 */
	public Operator getLShiftEquals() { return ops[OP_LSHIFTEQUAL]; }
	
	/** 
	 * Get the &gt;&gt;= operator.
	 */
	public Operator getRShiftEquals() { return ops[OP_RSHIFTEQUAL]; }
	
	/** 
	 * Get the &gt;&gt;&gt;= operator.
	 */
	public Operator getURShiftEquals() { return ops[OP_URSHIFTEQUAL]; }
	
	/** Index of ++x */
	public static final int OP_PREINC = 36;
	/** Index of --x */
	public static final int OP_PREDEC = OP_PREINC + 1;
	/** Index of x++ */
	public static final int OP_POSTINC = OP_PREINC + 2;
	/** Index of x-- */
	public static final int OP_POSTDEC = OP_PREINC + 3;
	/** Index of the conditional operator a ? b : c */
	public static final int OP_TERNCOND = OP_PREINC + 4;
	/** Index of a+=b operator. */
	public static final int OP_PLUSEQUAL = OP_PREINC + 5;
	/** Index of a-=b operator. */
	public static final int OP_MINUSEQUAL = OP_PREINC + 6;
	/** Index of a*=b operator. */
	public static final int OP_TIMESEQUAL = OP_PREINC + 7;
	/** Index of a/=b operator. */
	public static final int OP_DIVIDEEQUAL = OP_PREINC + 8;
	/** Index of a%=b operator. */
	public static final int OP_MODEQUAL = OP_PREINC + 9;
	/** Index of a&amp;=b operator. */
	public static final int OP_ANDEQUAL = OP_PREINC + 10;
	/** Index of a|=b operator. */
	public static final int OP_OREQUAL = OP_PREINC + 11;
	/** Index of a^=b operator. */
	public static final int OP_XOREQUAL = OP_PREINC + 12;
	/** Index of a&lt;&lt;=b operator. */
	public static final int OP_LSHIFTEQUAL = OP_PREINC + 13;
	/** Index of a&gt;&gt;=b operator. */
	public static final int OP_RSHIFTEQUAL = OP_PREINC + 14;
	/** Index of a&gt;&gt;&gt;=b operator. */
	public static final int OP_URSHIFTEQUAL = OP_PREINC + 15;

}
