package com.singularsys.jep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An operator: a name for the operator table, the symbol used in expressions, the function that
 * evaluates it, a set of property flags and a precedence (lower values bind tighter).
 */
public class Operator implements Serializable {
	private static final long serialVersionUID = 300L;

	/** No arguments */
	public static final int NO_ARGS = 0;
	/** Unary operators, such as -x */
	public static final int UNARY = 1;
	/** Binary operators, such as x+y */
	public static final int BINARY = 2;
	/** Operators with any number of arguments */
	public static final int NARY = 3;
	/** Left binding: 1+2+3 is (1+2)+3 */
	public static final int LEFT = 4;
	/** Right binding: a=b=c is a=(b=c) */
	public static final int RIGHT = 8;
	/** x*(y*z) == (x*y)*z */
	public static final int ASSOCIATIVE = 16;
	/** x*y == y*x */
	public static final int COMMUTATIVE = 32;
	/** x=x for all x */
	public static final int REFLEXIVE = 64;
	/** x=y implies y=x */
	public static final int SYMMETRIC = 128;
	/** x=y and y=z implies x=z */
	public static final int TRANSITIVE = 256;
	/** reflexive, symmetric and transitive */
	public static final int EQUIVALENCE = REFLEXIVE + SYMMETRIC + TRANSITIVE;
	/** prefix operators, -x */
	public static final int PREFIX = 512;
	/** suffix operators, x% */
	public static final int SUFFIX = 1024;
	/** self inverse operators, -(-x) = x */
	public static final int SELF_INVERSE = 2048;
	/** composite operators, a-b is a+(-b) */
	public static final int COMPOSITE = 4096;
	/** print non-associative chains using the binding rather than brackets */
	public static final int USE_BINDING_FOR_PRINT = 8192;
	/** operators the parser does not read from their symbol (list, element access, reciprocal) */
	public static final int NOT_IN_PARSER = 16384;
	/** operators with two symbols around their arguments, like x?y:z */
	public static final int TERNARY = 32768;

	protected String name;
	protected String symbol;
	protected PostfixMathCommandI pfmc;
	protected int flags;
	protected int precedence = -1;
	protected int key = -1;

	protected Operator rootOp = null;
	protected Operator inverseOp = null;
	protected Operator binaryInverseOp = null;
	protected List<Operator> distribOver = new ArrayList<Operator>();

	/**
	 * An operator whose symbol is its name.
	 */
	public Operator(String name, PostfixMathCommandI pfmc, int flags) {
		this(name, name, pfmc, flags);
	}

	public Operator(String name, String symbol, PostfixMathCommandI pfmc, int flags) {
		this.name = name;
		this.symbol = symbol;
		this.pfmc = pfmc;
		this.flags = flags;
	}

	public Operator(String name, String symbol, PostfixMathCommandI pfmc, int flags, int precedence) {
		this(name, symbol, pfmc, flags);
		this.precedence = precedence;
	}

	public Operator(String name, PostfixMathCommandI pfmc, int flags, int precedence) {
		this(name, name, pfmc, flags, precedence);
	}

	public String getName() { return name; }

	public String getSymbol() { return symbol; }

	public PostfixMathCommandI getPFMC() { return pfmc; }

	public void setPFMC(PostfixMathCommandI pfmc) { this.pfmc = pfmc; }

	public int getFlags() { return flags; }

	public int getPrecedence() { return precedence; }

	public void setPrecedence(int precedence) { this.precedence = precedence; }

	public void setKey(int key) { this.key = key; }

	public final boolean isUnary() { return (flags & NARY) == UNARY; }

	public final boolean isBinary() { return (flags & NARY) == BINARY; }

	public final boolean isTernary() { return (flags & TERNARY) == TERNARY; }

	public final boolean isLeftBinding() { return (flags & LEFT) == LEFT; }

	public final boolean isRightBinding() { return (flags & RIGHT) == RIGHT; }

	public final boolean isAssociative() { return (flags & ASSOCIATIVE) == ASSOCIATIVE; }

	public final boolean isPrefix() { return (flags & PREFIX) == PREFIX; }

	public final boolean isSuffix() { return (flags & SUFFIX) == SUFFIX; }

	public final boolean useBindingForPrint() { return (flags & USE_BINDING_FOR_PRINT) == USE_BINDING_FOR_PRINT; }

	public final boolean notInParser() { return (flags & NOT_IN_PARSER) == NOT_IN_PARSER; }

	/** Sets the operator this one is derived from, e.g. + for -. */
	public void setRootOp(Operator rootOp) { this.rootOp = rootOp; }

	/** Sets the unary inverse, e.g. UMinus for +. */
	public void setInverseOp(Operator inverseOp) { this.inverseOp = inverseOp; }

	/** Sets the binary inverse, e.g. - for +. */
	public void setBinaryInverseOp(Operator inverseOp) { this.binaryInverseOp = inverseOp; }

	public void setDistributiveOver(Operator op) { distribOver.add(op); }

	@Override
	public String toString() {
		return "Operator: \"" + name + "\"";
	}

	/** The name, symbol, precedence and properties of the operator. */
	public String toFullString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Operator: \"").append(name).append("\"");
		if (!name.equals(symbol)) sb.append(" symbol \"").append(symbol).append("\"");
		sb.append(" precedence ").append(precedence).append(":");
		if (isUnary()) sb.append(" unary");
		if (isBinary()) sb.append(" binary");
		if ((flags & NARY) == NARY) sb.append(" nary");
		if (isTernary()) sb.append(" ternary");
		if (isLeftBinding()) sb.append(" left");
		if (isRightBinding()) sb.append(" right");
		if (isAssociative()) sb.append(" associative");
		if ((flags & COMMUTATIVE) != 0) sb.append(" commutative");
		if ((flags & EQUIVALENCE) == EQUIVALENCE) sb.append(" equivalence");
		else {
			if ((flags & REFLEXIVE) != 0) sb.append(" reflexive");
			if ((flags & SYMMETRIC) != 0) sb.append(" symmetric");
			if ((flags & TRANSITIVE) != 0) sb.append(" transitive");
		}
		if (isPrefix()) sb.append(" prefix");
		if (isSuffix()) sb.append(" suffix");
		if ((flags & SELF_INVERSE) != 0) sb.append(" self inverse");
		if ((flags & COMPOSITE) != 0) sb.append(" composite");
		if (notInParser()) sb.append(" not in parser");
		return sb.toString();
	}
}
