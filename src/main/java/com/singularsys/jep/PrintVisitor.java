package com.singularsys.jep;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;

import java.io.PrintStream;
import java.text.NumberFormat;

/**
 * Prints a node tree back to an expression string. Operators are written with their symbols and
 * brackets are added only where the precedence or the binding of the operators needs them.
 */
public class PrintVisitor implements ParserVisitor, JepComponent {
	private static final long serialVersionUID = 300L;

	/** Mode bit: bracket every operator sub-expression. */
	public static final int FULL_BRACKET = 1;
	/** Mode bit: print complex numbers as a+bi rather than (a, b). */
	public static final int COMPLEX_I = 2;

	/** The output buffer of the current print. */
	protected transient StringBuffer sb;
	/** The mode bits. */
	protected int mode = 0;
	/** Number format for numeric constants; null prints them with toString. */
	protected NumberFormat format = null;
	/**
	 * A special way of printing a node.
	 */
	public interface PrintRulesI {
		public void append(Node node, PrintVisitor pv) throws JepException;
	}

	public PrintVisitor() {
	}

	/** Prints the tree to System.out. */
	public void print(Node node) {
		print(node, System.out);
	}

	public void print(Node node, PrintStream out) {
		out.print(toString(node));
	}

	public void println(Node node) {
		println(node, System.out);
	}

	public void println(Node node, PrintStream out) {
		out.println(toString(node));
	}

	/** Returns the expression string of the tree rooted at node. */
	public String toString(Node node) {
		sb = new StringBuffer();
		if (node == null) return "";
		try {
			node.jjtAccept(this, null);
		} catch (JepException e) {
			// The text built up to the failing node is returned.
		}
		return sb.toString();
	}

	/** Appends a value to the buffer, using the number format when one is set. */
	public void formatValue(Object val, StringBuffer buffer) {
		if (format != null && val instanceof Number) {
			buffer.append(format.format(((Number) val).doubleValue()));
		} else if (val instanceof Complex && (mode & COMPLEX_I) != 0) {
			Complex c = (Complex) val;
			if (format != null) {
				buffer.append(format.format(c.re()));
				buffer.append(c.im() < 0 ? "-" : "+");
				buffer.append(format.format(Math.abs(c.im())));
			} else {
				buffer.append(c.re());
				buffer.append(c.im() < 0 ? "-" : "+");
				buffer.append(Math.abs(c.im()));
			}
			buffer.append("i");
		} else if (val instanceof String) {
			buffer.append('"').append(((String) val).replace("\"", "\\\"")).append('"');
		} else {
			buffer.append(val);
		}
	}

	public void setNumberFormat(NumberFormat format) {
		this.format = format;
	}

	private void printBrackets(Node n) throws JepException {
		sb.append("(");
		n.jjtAccept(this, null);
		sb.append(")");
	}

	private void printNoBrackets(Node n) throws JepException {
		n.jjtAccept(this, null);
	}

	/** Whether the left operand of op needs brackets. */
	private boolean testLeft(Operator op, Node left) {
		if ((mode & FULL_BRACKET) != 0) return true;
		if (left instanceof ASTOpNode) {
			Operator lefthand = ((ASTOpNode) left).getOperator();
			if (op == lefthand) {
				if (op.isLeftBinding() && op.isAssociative()) return false;
				return !op.useBindingForPrint();
			}
			if (op.getPrecedence() == lefthand.getPrecedence()) {
				if (lefthand.isLeftBinding() && lefthand.isAssociative()) return false;
				return !lefthand.useBindingForPrint();
			}
			return op.getPrecedence() <= lefthand.getPrecedence();
		}
		return false;
	}

	/** Whether a middle operand of an n-ary chain needs brackets. */
	private boolean testMid(Operator op, Node middle) {
		if ((mode & FULL_BRACKET) != 0) return true;
		if (middle instanceof ASTOpNode) {
			Operator midhand = ((ASTOpNode) middle).getOperator();
			if (op == midhand) return false;
			if (op.getPrecedence() == midhand.getPrecedence()) return false;
			return op.getPrecedence() <= midhand.getPrecedence();
		}
		return false;
	}

	/** Whether the right operand of op needs brackets. */
	private boolean testRight(Operator op, Node right) {
		if ((mode & FULL_BRACKET) != 0) return true;
		if (right instanceof ASTOpNode) {
			Operator righthand = ((ASTOpNode) right).getOperator();
			if (op == righthand) {
				return !op.isRightBinding() && !op.isAssociative();
			}
			if (op.getPrecedence() == righthand.getPrecedence()) {
				return !op.isLeftBinding() || !op.isAssociative();
			}
			return op.getPrecedence() <= righthand.getPrecedence();
		}
		return false;
	}

	public Object visit(ASTOpNode node, Object data) throws JepException {
		Operator op = node.getOperator();
		if (op == null) throw new JepException("Null operator in print for " + node);
		// Nodes with their own print rules write themselves.
		if (node instanceof PrintRulesI) {
			((PrintRulesI) node).append(node, this);
			return null;
		}
		int nc = node.jjtGetNumChildren();
		if (op.isUnary() || nc == 1) {
			Node cld = node.jjtGetChild(0);
			if (op.isPrefix()) sb.append(op.getSymbol());
			if (cld instanceof ASTOpNode) printBrackets(cld);
			else printNoBrackets(cld);
			if (op.isSuffix()) sb.append(op.getSymbol());
			return null;
		}
		if (op.isBinary() && nc == 2) {
			Node left = node.jjtGetChild(0);
			Node right = node.jjtGetChild(1);
			if (testLeft(op, left)) printBrackets(left);
			else printNoBrackets(left);
			sb.append(op.getSymbol());
			if (testRight(op, right)) printBrackets(right);
			else printNoBrackets(right);
			return null;
		}
		if (op.isBinary()) {
			for (int i = 0; i < nc; ++i) {
				if (i > 0) sb.append(op.getSymbol());
				Node cld = node.jjtGetChild(i);
				if (testMid(op, cld)) printBrackets(cld);
				else printNoBrackets(cld);
			}
			return null;
		}
		// n-ary operators without a binary form are printed like a function call
		sb.append(op.getSymbol());
		sb.append("(");
		for (int i = 0; i < nc; ++i) {
			if (i > 0) sb.append(",");
			printNoBrackets(node.jjtGetChild(i));
		}
		sb.append(")");
		return null;
	}

	public Object visit(ASTFunNode node, Object data) throws JepException {
		sb.append(node.getName());
		sb.append("(");
		for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
			if (i > 0) sb.append(",");
			node.jjtGetChild(i).jjtAccept(this, data);
		}
		sb.append(")");
		return data;
	}

	public Object visit(ASTVarNode node, Object data) throws JepException {
		sb.append(node.getName());
		return data;
	}

	public Object visit(ASTConstant node, Object data) throws JepException {
		formatValue(node.getValue(), sb);
		return data;
	}

	public Object visit(ASTEmptyNode node, Object data) throws JepException {
		return data;
	}

	public Object visit(ASTRangeNode node, Object data) throws JepException {
		for (int i = 0; i < node.jjtGetNumChildren(); ++i) {
			if (i > 0) sb.append(":");
			node.jjtGetChild(i).jjtAccept(this, data);
		}
		return data;
	}

	public Object visit(ASTArrayNode node, Object data) throws JepException {
		sb.append("{");
		int rows = node.getRowDimension();
		int cols = node.getColDimension();
		for (int row = 0; row < rows; row++) {
			if (row > 0) sb.append("|");
			for (int col = 0; col < cols; col++) {
				if (col > 0) sb.append(";");
				node.jjtGetChild(row * cols + col).jjtAccept(this, data);
			}
		}
		sb.append("}");
		return data;
	}

	public Object visit(ASTParseErrorNode node, Object data) throws JepException {
		sb.append(node.getNonParsableFormulaString());
		return data;
	}

	public void init(Jep jep) {
	}

	public JepComponent getLightWeightInstance() {
		return this;
	}
}
