/*
 * Implements the six comparison operators in one class, with the id passed to the constructor
 * choosing which test compare applies. The evaluate method works on parse-tree children in a
 * cell's context, while run works on an operand stack. Both unwrap Value operands and call
 * compare, which rethrows error values, settles blank and empty-string operands, converts every
 * non-string to a number and dispatches to lt, gt, le, ge, eq or ne. The result is returned or
 * pushed as a BOOLEAN Value. Strings compare ignoring case, any string ranks above any number, and
 * tolerance is used only when a Complex value is tested for equality.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * <p>
 * Comparative operations for two operands. These return a boolean value.
 * </p>
 * 
 * <p>
 * The id of the comparison function is set in the constructor allowing a single
 * class to represent all six comparisons.
 * </p>
 * 
 */
public class Comparative extends PostfixMathCommand
		implements ScalarFunctionI,CallbackEvaluationI {
	private static final long serialVersionUID = 300L;
	/** id code for less than */
	public static final int LT = 0;

	/** id code for greater than */
	public static final int GT = 1;

	/** id code for less than or equal */
	public static final int LE = 2;

	/** id code for greater than or equal */
	public static final int GE = 3;

	/** id code for not equal */
	public static final int NE = 4;

	/** id code for equal */
	public static final int EQ = 5;

	/**
	 * Selects the test in compare; a value outside LT to EQ matches no case, so compare returns
	 * false for every pair.
	 */
	protected int id;

	/**
	 * Used only by eq and ne, and only when an operand is Complex; equality between two Numbers is
	 * exact.
	 */
	double tolerance;

	/**
	 * Constructor for comparative functions
	 * 
	 * @param i
	 *            id number denoting which function
	 */
	public Comparative(int i) {
		id = i;
		// Fixed at two operands; run rejects any other count with a VALUE error.
		numberOfParameters = 2;
		tolerance = 1.0e-6;
	}

	/**
	 * Unwraps Value operands itself as well, so it accepts both wrapped and raw values.
	 */
	public boolean compare(Object leftArgObj, Object rightArgObj) throws EvaluationException {
		if (leftArgObj instanceof Value) {
			leftArgObj = ((Value) leftArgObj).getValue();
		}
		if (rightArgObj instanceof Value) {
			rightArgObj = ((Value) rightArgObj).getValue();
		}
		// An error value in either operand aborts before any comparison, and the left operand is
		// checked first.
		if (leftArgObj instanceof Throwable) {
			throw new EvaluationException(((Throwable) leftArgObj).getMessage());
		}
		if (rightArgObj instanceof Throwable) {
			throw new EvaluationException(((Throwable) rightArgObj).getMessage());
		}
		
		// Two blank operands are compared as 0 and 0, so EQ reports them equal.
		if (leftArgObj == null && rightArgObj == null) {
		    leftArgObj = 0;
		    rightArgObj = 0;
		} else if((leftArgObj != null && rightArgObj != null) || (!"".equals(leftArgObj) && !"".equals(rightArgObj))) {
		    if (leftArgObj == null) {
		        leftArgObj = 0;
		    } else if (rightArgObj == null) {
		        rightArgObj = 0;
		    }
		} else {
		    // A blank against an empty string: both become "", so EQ reports them equal as
		    // strings.
		    leftArgObj = "";
		    rightArgObj = "";
		}
		
		// Non-strings, including the 0 put in for blanks, go through objectToNumber so the numeric
		// branches of the tests apply.
		if(!(leftArgObj instanceof String)) {
		    leftArgObj = FunctionUtil.objectToNumber(leftArgObj);
		}
		
		if(!(rightArgObj instanceof String)) {
		    rightArgObj = FunctionUtil.objectToNumber(rightArgObj);
		}

		// Stays false if id matches none of the cases.
		boolean result = false;
		switch (id) {
		case LT:
			result = lt(leftArgObj, rightArgObj);
			break;
		case LE:
			result = le(leftArgObj, rightArgObj);
			break;
		case GT:
			result = gt(leftArgObj, rightArgObj);
			break;
		case GE:
			result = ge(leftArgObj, rightArgObj);
			break;
		case EQ:
			result = eq(leftArgObj, rightArgObj);
			break;
		case NE:
			result = ne(leftArgObj, rightArgObj);
			break;
		}
		return result;
	}
	
	/**
	 * Tests for equality; complex values are compared within the tolerance.
	 */
	public boolean eq(Object ob1, Object ob2) throws EvaluationException {
		// Checks operand kinds in order. Complex pairs and mixes are compared within tolerance,
		// numbers by exact double equality, and booleans against numbers as 1.0 or 0.0. Strings
		// are compared ignoring case, so "ABC" equals "abc", and anything else by equals, which is
		// false for a Double against a String.
		if (ob1 instanceof Complex && ob2 instanceof Complex) {
			return ((Complex) ob1).equals((Complex) ob2, tolerance);
		} else if (ob1 instanceof Complex && ob2 instanceof Number) {
			return ((Complex) ob1).equals(new Complex((Number) ob2), tolerance);
		} else if (ob2 instanceof Complex && ob1 instanceof Number) {
			return ((Complex) ob2).equals(new Complex((Number) ob1), tolerance);
		} else if (ob1 instanceof Number && ob2 instanceof Number) {
			return (((Number) ob1).doubleValue() == ((Number) ob2)
					.doubleValue());
		} else if (ob1 instanceof Boolean && ob2 instanceof Boolean) {
			return (((Boolean) ob1).booleanValue() == ((Boolean) ob2)
					.booleanValue());
		} else if (ob1 instanceof Number && ob2 instanceof Boolean) {
			return (((Number) ob1).doubleValue() == (((Boolean) ob2)
					.booleanValue() ? 1.0 : 0.0));
		} else if (ob1 instanceof Boolean && ob2 instanceof Number) {
			return ((((Boolean) ob1).booleanValue() ? 1.0 : 0.0) == ((Number) ob2)
					.doubleValue());
		} else if (ob1 instanceof String && ob2 instanceof String) {
			return (((String) ob1).equalsIgnoreCase((String) ob2));
		} else {
			return ob1.equals(ob2);
		}
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		// Unlike run, this path does not check the operand count; it evaluates only the first two
		// children in the cell's context.
		ZSEvaluator zseval = (ZSEvaluator) evaluator;
		Node node1 = node.jjtGetChild(0);
		Object val1 = zseval.evaluate(node1, (Cell) data, true, false);
		Object valence2 = zseval.evaluate(node.jjtGetChild(1), (Cell) data, true, false);

		Object lval = val1 instanceof Value ? ((Value) val1).getValue() : val1;
		Object rval = valence2 instanceof Value ? ((Value) valence2).getValue() : valence2;

		if (compare(lval, rval)) {
			return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
		}
		return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
	}
	
	/**
	 * Tests for comparison '>=' supported by objects of type String and Dobule
	 * 
	 * @exception EvaluationException
	 *                if one or both objects are not numbers
	 */
	public boolean ge(Object ob1, Object ob2) throws EvaluationException {
		// The ordering rules shared with gt, le and lt are as follows. Complex gives a NUM error
		// and two strings compare ignoring case. Any string ranks above any number, so "a" >= 5 is
		// true and 5 >= "a" is false. Two numbers compare as doubles, and other mixes print their
		// types and give a VALUE error.
		if ((ob1 instanceof Complex) || (ob2 instanceof Complex)) {
			System.out.println("< not defined for complex numbers");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}else if ((ob1 instanceof String) && (ob2 instanceof String)) {
			return (((String) ob1).compareToIgnoreCase((String) ob2) >= 0);
		}else if (ob1 instanceof String) {
			return true;
		}else if (ob2 instanceof String) {
			return false;
		}else if ((ob1 instanceof Number) && (ob2 instanceof Number)) {
			return (((Number) ob1).doubleValue() >= ((Number) ob2).doubleValue());
		}else {
			System.out.println("< not defined for object of type "+ ob1.getClass().getName() + " and "+ ob2.getClass().getName());
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}

	/**
	 * @return the id of the function from {@link #LT}, {@link #LE}, {@link #GT},
	 *         {@link #GE}, {@link #EQ}, {@link #NE}
	 */
	public int getID() {
		return id;
	}
	
	/**
	 * Returns the Complex equality tolerance, 1.0e-6 unless setTolerance changed it.
	 */
	public double getTolerance() {
		return tolerance;
	}

	/**
	 * Tests for comparison '>' supported by objects of type String and Dobule
	 * 
	 * @exception EvaluationException
	 *                if one or both objects are not numbers
	 */
	public boolean gt(Object ob1, Object ob2) throws EvaluationException {
		// Same ranking as ge but strict, so "b" > "B" is false because the case-insensitive
		// comparison returns 0.
		if ((ob1 instanceof Complex) || (ob2 instanceof Complex)) {
			System.out.println("< not defined for complex numbers");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}else if ((ob1 instanceof String) && (ob2 instanceof String)) {
			return (((String) ob1).compareToIgnoreCase((String) ob2) > 0);
		}else if (ob1 instanceof String) {
			return true;
		}else if (ob2 instanceof String) {
			return false;
		}else if ((ob1 instanceof Number) && (ob2 instanceof Number)) {
			return (((Number) ob1).doubleValue() > ((Number) ob2).doubleValue());
		}else {
			System.out.println("< not defined for object of type "+ ob1.getClass().getName() + " and "+ ob2.getClass().getName());
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}

	/**
	 * Tests for comparison '<=' supported by objects of type String and Dobule
	 * 
	 * @exception EvaluationException
	 *                if one or both objects are not numbers
	 */
	public boolean le(Object ob1, Object ob2) throws EvaluationException {
		// Mirror of ge: a string on the left is never <= a number, and a number on the left is
		// always <= a string.
		if ((ob1 instanceof Complex) || (ob2 instanceof Complex)) {
			System.out.println("< not defined for complex numbers");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}else if ((ob1 instanceof String) && (ob2 instanceof String)) {
			return (((String) ob1).compareToIgnoreCase((String) ob2) <= 0);
		}else if (ob1 instanceof String) {
			return false;
		}else if (ob2 instanceof String) {
			return true;
		}else if ((ob1 instanceof Number) && (ob2 instanceof Number)) {
			return (((Number) ob1).doubleValue() <= ((Number) ob2).doubleValue());
		}else {
			System.out.println("< not defined for object of type "+ ob1.getClass().getName() + " and "+ ob2.getClass().getName());
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}

	/**
	 * Tests for comparison '<' supported by objects of type String and Dobule
	 * 
	 * @exception EvaluationException
	 *                if one or both objects are not numbers
	 */
	public boolean lt(Object ob1, Object ob2) throws EvaluationException {
		// Strict mirror of gt; "abc" < "ABD" is true because compareToIgnoreCase is negative.
		if ((ob1 instanceof Complex) || (ob2 instanceof Complex)) {
			System.out.println("< not defined for complex numbers");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		} else if ((ob1 instanceof String) && (ob2 instanceof String)) {
			return (((String) ob1).compareToIgnoreCase((String) ob2) < 0);
		} else if (ob1 instanceof String) {
			return false;
		} else if (ob2 instanceof String) {
			return true;
		} else if ((ob1 instanceof Number) && (ob2 instanceof Number)) {
			return (((Number) ob1).doubleValue() < ((Number) ob2).doubleValue());
		} else {
			System.out.println("< not defined for object of type "+ ob1.getClass().getName() + " and "+ ob2.getClass().getName());
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
	public boolean ne(Object ob1, Object ob2) throws EvaluationException {
		// Negates eq branch by branch, so the same tolerance, ignore-case and
		// boolean-as-1.0-or-0.0 rules apply.
		if (ob1 instanceof Complex && ob2 instanceof Complex) {
			return !((Complex) ob1).equals((Complex) ob2, tolerance);
		} else if (ob1 instanceof Complex && ob2 instanceof Number) {
			return !((Complex) ob1).equals(new Complex((Number) ob2), tolerance);
		} else if (ob2 instanceof Complex && ob1 instanceof Number) {
			return !((Complex) ob2).equals(new Complex((Number) ob1), tolerance);
		} else if (ob1 instanceof Number && ob2 instanceof Number) {
			return !(((Number) ob1).doubleValue() == ((Number) ob2)
					.doubleValue());
		} else if (ob1 instanceof Boolean && ob2 instanceof Boolean) {
			return !(((Boolean) ob1).booleanValue() == ((Boolean) ob2)
					.booleanValue());
		} else if (ob1 instanceof Number && ob2 instanceof Boolean) {
			return !(((Number) ob1).doubleValue() == (((Boolean) ob2)
					.booleanValue() ? 1.0 : 0.0));
		} else if (ob1 instanceof Boolean && ob2 instanceof Number) {
			return !((((Boolean) ob1).booleanValue() ? 1.0 : 0.0) == ((Number) ob2)
					.doubleValue());
		} else if (ob1 instanceof String && ob2 instanceof String) {
			return !(((String) ob1).equalsIgnoreCase((String) ob2));
		} else {
			return !ob1.equals(ob2);
		}
	}

	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		// The count is checked before anything is popped; the evaluate path has no such check.
		if (curNumberOfParameters != 2) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		checkStack(s);// check the stack

		// get the parameter from the stack
		Object rightArgObj = s.pop();
		// The right operand was pushed last and has already been popped, so this pop yields the
		// left one.
		Object leftArgObj = s.pop();

		leftArgObj = leftArgObj instanceof Value ? ((Value) leftArgObj).getValue() : leftArgObj;
		rightArgObj = rightArgObj instanceof Value ? ((Value) rightArgObj).getValue() : rightArgObj;

		if (compare(leftArgObj, rightArgObj)) {
			s.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
		}else{
			s.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
		}
	}

	/**
	 * @param tolerance
	 *            the tolerance to set
	 */
	public void setTolerance(double tolerance) {
		// Takes effect on later eq and ne calls that involve a Complex operand.
		this.tolerance = tolerance;
	}
}
