package com.singularsys.jep.misc;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Operator;
import com.singularsys.jep.configurableparser.TernaryOperator;
import com.singularsys.jep.functions.If;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.standard.StandardOperatorTable;

import java.util.Locale;
import java.util.Stack;

/**
 * Extends the operator set with extra operators
 * <ul>
 * <li>Factorial expressed with postfix !
 * <li>Percent expressed with postfix %
 * <li>Ternary if expressed with ? :
 * </ul>
 * Currently does not support '10 % 3' modulo operator since % is already the 
 * percent operator.
 */
public class ExtendedOperatorSet extends StandardOperatorTable {

	private static final long serialVersionUID = 300L;
	/**
	 * Convenient integer identifer for the factorial operator
	 */
	static public final int OP_FACT = 29;
	/**
	 * Convenient integer identifer for the percent operator
	 */
	static public final int OP_PERCENT = OP_FACT + 1;
	/**
	 * Convenient integer identifer for the ternary if operator
	 */
	static public final int OP_IF = OP_PERCENT + 1;

	/**
	 * Constructs the extended number of operators, extending from the StandardOperatorSet
	 */
	public ExtendedOperatorSet() {
		super();
		numOps = getNumOps();
		// add factorial operator
		Operator fact = new Operator("FACT","!",new Factorial(), 1029);
		addOperator(OP_FACT, fact);
		// % as a postfix percent
		Operator percent = new Operator("PERCENT","%",new Percent(), 1029);
		addOperator(OP_PERCENT, percent);

		Operator opIf = new TernaryOperator("IF","?",":",new If(), 32776);
		addOperator(OP_IF, opIf);
		
		// Each row groups operator ids of one precedence level; FACT and PERCENT share a row, and
		// IF has a row of its own.
		int[][] prec = {
				{OP_FACT, OP_PERCENT},
				{9},
				{3, 18, 4},
				{5, 6, 7, 20, 21},
				{1, 2},
				{11, 13},
				{10, 14},
				{12},
				{15},
				{16},
				{17},
				{OP_IF},
				{19}
		};
		setPrecedenceTable(prec);

		setStandardOperatorRelations();
	}

	// first operator index after the extended operators
	static int myNumOps = OP_IF + 1;
	 
	/**
	 * Calculates the factorial of its parameter
	 *
	 */
	static public class Factorial extends PostfixMathCommand {
		private static final long serialVersionUID = 300l;
		/**
		 * Construct the factorial function, number of parameters = 1
		 */
		public Factorial() {
			numberOfParameters = 1;
		}
		
		@Override
		public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
			// longValue truncates, so 3.7! gives 3! = 6, and zero or a negative argument gives 1.
			// The product wraps silently past 20!, which is the largest factorial a long holds.
			long x = ((Number)stack.pop()).longValue();
			long fact = 1;
			// Once the product has wrapped to zero it stays zero, so the loop can stop there.
			for (long i = 2; i <= x && fact != 0; ++i)
				fact *= i;
			// Always pushes a Long, whatever type the argument had.
			stack.push(fact);
		}
	}
	
	/**
	 *Percent operator divides its single argument by 100
	 */
	static public class Percent extends PostfixMathCommand {
		private static final long serialVersionUID = 300l;
		/**
		 * Construct the percent function, number of parameters = 1
		 */
		public Percent() {
			numberOfParameters = 1;
		}

		@Override
		public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
			// For example, 50% gives 0.5; the result is always a Double.
			double x = ((Number)stack.pop()).doubleValue();
			stack.push(x/100.0);
		}
	}
	
}
