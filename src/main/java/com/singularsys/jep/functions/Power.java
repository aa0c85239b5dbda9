/*
 * Computes one number raised to another for formulas and the Jep evaluator. The node-based
 * evaluate and the stack-based run both turn each operand into a number: they unwrap a Value,
 * treat null as 0, parse text and pass errors on. They then hand the pair to power(Object,
 * Object), which dispatches on whether either side is Complex. A real pair with a whole exponent
 * that fits a short goes through repeated multiplication in power(double, int); other exponents go
 * to Math.pow or Complex.power. 0^0, Infinity and NaN become the NUM error, and a result is
 * returned as a FLOAT Value.
 */
package com.singularsys.jep.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.reals.RealBinaryFunction;
import com.singularsys.jep.standard.Complex;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;

/**
 * Raises one number to the power of another.
 * <P>
 * 2 numbers are expected on the stack.
 */
public class Power extends PostfixMathCommand implements  RealBinaryFunction, ScalarFunctionI,MathematicsFunctionI,NonExclusiveFunctionI,CallbackEvaluationI {

	private static final long serialVersionUID = 300L;

	public Power() {
		// Fixes the arity at two, though run still checks curNumberOfParameters for the call at
		// hand.
		numberOfParameters = 2;
	}

	/**
	 * Prints power(-1.0, 0.5); the fractional exponent goes to Math.pow, which returns NaN for a
	 * negative base.
	 */
	public static void main(String[] args) {
		Power p = new Power();
		System.out.println(p.power(new Double(-1), .5));
	}
	/**
	 * Static entry point on a fresh instance; an IllegalArgumentException, such as the NUM text
	 * for 0^0, is rethrown as a new exception with the same message.
	 */
	public static Object pow(Object obj, Object obj1) {
		Power p1=new Power();
		try {
			return p1.power(obj, obj1);
		} catch (IllegalArgumentException ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}
	
	/**
	 * Writes =A1^A2 into A10 of the first sheet for a series of operand kinds and prints a line
	 * whenever the result's error status is not the expected one. Empty cells, an error in A1 and
	 * non-numeric text expect an error; number, boolean or numeric text against a date or date
	 * text, and the two literal-string formulas, expect a value. It ends by printing A10 and never
	 * throws on a mismatch.
	 */
	public static void powerTest(Workbook book,boolean isSuccess)
	{
		Sheet currSheet = book.getSheet(0);
		Cell cell3 = currSheet.getCell("A10");
		cell3.setValue(Value.getInstance("=A1^A2", Locale.getDefault()));//empty cells
		if(cell3.getValue().getType()!=Type.ERROR)
		{
			System.out.println("^^^^^ Error");
			System.out.println("Empty cells");
		}
	
		Cell cell1=currSheet.getCell("A1");
		// The helper returns the A2 cell, which is then given a date, setting up the
		// number-to-date case.
		Cell cell2=CellValueSteps.setNumberAndGetCell(10, Type.FLOAT, cell1, currSheet, "A2");
		cell2.setValue(Value.getInstance(Type.DATE, new GregorianCalendar(1900, 5, 12).getTime()));
		cell3.setValue(Value.getInstance("=A1^A2", Locale.getDefault()));//Number^Date
		if(cell3.getValue().getType()==Type.ERROR)
		{
			System.out.println("^^^^^ Not an Error");
			System.out.println("Non^Empty cells");
		}	
		cell1=currSheet.getCell("A1");
		cell1.setValue(Value.getInstance(Type.BOOLEAN, true));
		currSheet.getCell("A2").setValue(Value.getInstance(Type.DATE, new GregorianCalendar(2007, 5, 12).getTime()));
		cell3.setValue(Value.getInstance("=A1^A2", Locale.getDefault()));//Boolean^Date
		if(cell3.getValue().getType()==Type.ERROR)
		{
			System.out.println("^^^^^ Not an Error");
			System.out.println("Non^Empty cells");
		}	
		cell1=currSheet.getCell("A1");
		CellValueSteps.setTextAndGetCell(Type.STRING, "12", cell1, currSheet, "A2").setValue(Value.getInstance(Type.STRING, "1/1/1900"));
		cell3.setValue(Value.getInstance("=A1^A2", Locale.getDefault()));//String^String
		if(cell3.getValue().getType()==Type.ERROR)
		{
			System.out.println("^^^^^ Not an Error");
			System.out.println("Non^Empty cells");
		}	
		// =1/0 puts an error in A1, which the power formula is expected to pass on.
		currSheet.getCell("A1").setValue(Value.getInstance("=1/0", Locale.getDefault()));//cell1 has error
		currSheet.getCell("A2").setValue(Value.getInstance(Type.STRING, "1/1/2007"));
		cell3.setValue(Value.getInstance("=A1^A2", Locale.getDefault()));//Error String^String
		if(cell3.getValue().getType()!=Type.ERROR)
		{
			System.out.println("^^^^^ Should get A1 s error");
			System.out.println("Non^Empty cells");
		}	
		currSheet.getCell("A1").setValue(Value.getInstance("test", Locale.getDefault()));
		currSheet.getCell("A2").setValue(Value.getInstance(Type.STRING, "1/1/2007"));
		cell3.setValue(Value.getInstance("=A1^A2", Locale.getDefault()));//String^String
		if(cell3.getValue().getType()!=Type.ERROR)
		{
			System.out.println("^^^^^ Should be #Value error");
			System.out.println("Non^Empty cells");
		}	
		cell3.setValue(Value.getInstance("=\"3\"^\"1/1/1900\"", Locale.getDefault()));
		if(cell3.getValue().getType()==Type.ERROR)
		{
			System.out.println("^^^^^ Not an Error");
			System.out.println("Non^Empty cells");
		}	
		cell3.setValue(Value.getInstance("=\"#N/A\"^\"1/1/2007\"", Locale.getDefault()));
		if(cell3.getValue().getType()==Type.ERROR)
		{
			System.out.println("^^^^^ Not an Error");
			System.out.println("Non^Empty cells");
		}	
		
		System.out.println(cell3);
		return;
	}
	
	/**
	 * Evaluates both children against the calling cell, converts each to a number and raises the
	 * first to the second; any child count other than two is the VALUE error.
	 */
	@Override
	public Object evaluate(Node node, Object obj, Evaluator eval) throws EvaluationException {
		int childNodesCount= node.jjtGetNumChildren();
		if(childNodesCount !=2){
			throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
		}
		Object args[]=new Object[2];


		for(int i=0;i<childNodesCount;i++)
		{

			Node child = node.jjtGetChild(i);
			// The evaluator and obj are cast, so this path expects a ZSEvaluator and a Cell.
			Object tmp =  ((ZSEvaluator)eval).evaluate(child,(Cell)obj,true,false);

			if(tmp instanceof Value)
			{
				tmp=((Value)tmp).getValue();
			}
			// A null operand counts as 0, so two null operands become 0^0 and fail with NUM in
			// power(Number, Number).
			if(tmp==null)
			{
				tmp=0;
			}

			// An empty argument node is the VALUE error rather than 0.
			if(tmp instanceof ASTEmptyNode){
				throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
			}
			// An error value from an operand is rethrown with its own message, so that error
			// reaches the result.
			if( tmp instanceof Throwable)
			{
				throw new EvaluationException(((Throwable)tmp).getMessage());
			}
			// Text goes through CellValueSteps.parseInput; a null, text or error result from it becomes the VALUE
			// error.
			if(tmp instanceof String)
			{
				tmp=CellValueSteps.parseInput((Cell)obj,(String)tmp);
				if(tmp ==null || tmp instanceof String || tmp instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
				}
			}
			
			// power(Object, Object) throws IllegalArgumentException for anything that is neither
			// Number nor Complex, and the catch below turns that into an EvaluationException.
			args[i] = FunctionUtil.objectToNumber(tmp);
		}
		try
		{
			Object 	o = power(args[0], args[1]);
			if(o instanceof Number){
				// Results of power(Number, Number) are boxed doubles, so the cast holds. Infinity
				// (0^-1 is 1.0 / 0.0) and NaN ((-1)^0.5) both become NUM.
				if((Double.isInfinite((Double)o)) || Double.isNaN((Double)o)) {
					throw new EvaluationException(CellUtil.getErrorString(Error.NUM));
				}
			}

			return Value.getInstance(Type.FLOAT, o);
		} catch(IllegalArgumentException e) {
			// Invalid types and 0^0 arrive here, and their message is kept.
			throw new EvaluationException(e.getMessage());
		}
	}

	/**
	 * Raises base to the power p.
	 * This optimises special cases.
	 */
	public double power(double base, int p) {
		// Callers in this class pass p >= 0, negating a negative exponent and taking the
		// reciprocal themselves; exponents up to 8 are unrolled multiplications.
		switch (p) {
		case 0:
			return 1.0;
		case 1:
			return base;
		case 2:
			return base * base;
		case 3: {
			double x = base * base;
			return x*base;
		}
		case 4: {
			double x = base * base;
			x = x*base;
			return x*base;
		}
		case 5: {
			double x = base * base;
			x = x*base;
			x = x*base;
			return x *base;
		}
		case 6: {
			double x = base * base;
			x = x*base;
			x = x*base;
			x = x*base;
			return x*base;
		}
		case 7: {
			double x = base * base;
			x = x*base;
			x = x*base;
			x = x*base;
			x = x*base;
			return x*base;
		}
		case 8: {
			double x = base * base;
			x = x*base;
			x = x*base;
			x = x*base;
			x = x*base;
			x = x*base;
			return x*base;
		}
		default:
		{
			// Binary exponentiation: x is squared each round, and y multiplies in the powers whose
			// bit is set in p. For p = 10 (binary 1010), y starts at 1, x runs through base^2,
			// base^4 and base^8, and y collects base^2 and base^8, giving base^10.
			int n = p;
			double x = base;
			double y = ((n & 1) != 0) ? x : 1.0;

			// >>> shifts in zeros, so the loop stops once the highest set bit has been consumed.
			while ((n >>>= 1) != 0) {
				x = x*x;
				if ((n & 1) != 0)
					y = y*x;
			}

			return y;
		}
		}
	}

	/**
	 * Stack path: pops the two operands, converts them as evaluate does and pushes the result as a
	 * FLOAT Value.
	 */
	@Override
	public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {

		checkStack(inStack);
		// curNumberOfParameters is the argument count of this call, and anything but two is the
		// VALUE error.
		int count = curNumberOfParameters;

		if(count !=2){
			throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
		}
		Object operands[]=new Object[2];

		while(count>0) {

			// Decrementing before storing fills operands[1] from the top of the stack first, then
			// operands[0], which restores argument order with the exponent second.
			count--;
			Object tmp1 =  inStack.pop();
			if(tmp1 instanceof Value)
			{
				tmp1=((Value)tmp1).getValue();
			}
			// As in evaluate, null counts as 0.
			if(tmp1==null)
			{
				tmp1=0;
			}
			if(tmp1 instanceof ASTEmptyNode ){
				throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
			}
			if(tmp1 instanceof Throwable)
			{
				throw new EvaluationException(((Throwable)tmp1).getMessage());
			}
			if(tmp1 instanceof String)
			{
				// Here text is parsed with the caller's locale through Value.getInstance, not with
				// the cell-based CellValueSteps.parseInput used in evaluate.
				tmp1=Value.getInstance((String)tmp1, loc).getValue();
				if(tmp1 ==null || tmp1 instanceof String || tmp1 instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
				}
			}


			operands[count] = FunctionUtil.objectToNumber(tmp1);
		}
		try {
			Object result = power(operands[0], operands[1]);
			if(result instanceof Number) {
				if((Double.isInfinite((Double)result)) || Double.isNaN((Double)result))
					throw new EvaluationException(CellUtil.getErrorString(Error.NUM));
			}
			inStack.push(Value.getInstance(Type.FLOAT,result));
		} catch(IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}


	/**
	 * Dispatches on runtime types: a Complex on either side selects a Complex overload, otherwise
	 * both must be Number; anything else is an IllegalArgumentException, which the callers
	 * convert.
	 */
	public Object power(Object pb, Object pe) {
		if (!(pb instanceof Complex)) {
			if (!(pb instanceof Number))
				throw new IllegalArgumentException("Invalid parameter type");

			if (pe instanceof Complex) {
				return power((Number) pb, (Complex) pe);
			} else {
				if (!(pe instanceof Number))
					throw new IllegalArgumentException("Invalid parameter type");
				return power((Number) pb, (Number) pe);
			}
		} else {
			if (pe instanceof Complex) {
				return power((Complex) pb, (Complex) pe);
			} else {
				if (!(pe instanceof Number))
					throw new IllegalArgumentException("Invalid parameter type");
				return power((Complex) pb, (Number) pe);
			}

		}
	}

	public Object power(Number base, Number exp) throws IllegalArgumentException {
		// 0^0 is rejected with the NUM error text, while zero to a negative power passes through
		// and yields Infinity, which the callers also map to NUM.
		if((base.doubleValue()==0.0)&&(exp.doubleValue()==0.0)) {
			throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
		}
		// shortValue narrows the exponent, so the integer path runs only for whole numbers that
		// survive the narrowing. 3.0 gives 3 and matches; 2.5 gives 2 and 70000 wraps to 4464, so
		// neither matches and both go to Math.pow.
		int intExponent = exp.shortValue();
		double doubleExponent = exp.doubleValue();
		if (doubleExponent == intExponent) {
			if (intExponent >= 0) {
				return power(base.doubleValue(), intExponent);
			} else {
				// Negative whole exponents use the reciprocal: 2^-3 is 1.0 / power(2, 3) = 0.125.
				return 1.0 / power(base.doubleValue(), -intExponent);
			}
		} else {
			return Math.pow(base.doubleValue(), exp.doubleValue());
		}
	}

	/**
	 * A result whose imaginary part is exactly zero comes back as its real part alone, so callers
	 * treat it as an ordinary number.
	 */
	public Object power(Complex pb, Complex pe) {
		Complex result = pb.power(pe);
		if (result.im() == 0)
			return result.re();
		return result;
	}

	/**
	 * Same as above, but with a real exponent.
	 */
	public Object power(Complex pb, Number pe) {
		Complex result = pb.power(pe.doubleValue());
		if (result.im() == 0)
			return result.re();
		return result;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.reals.RealBinaryFunction#evaluate(double, double)
	 */
	@Override
	public double evaluate(double x0, double x1) {
		// Real-only path with the same integer shortcut, except that it narrows with an int cast
		// instead of shortValue and has no 0^0 check: 0^0 returns 1.0 through case 0.
		int intExponent = (int)x1;
		double doubleExponent = (double)x1;
		if (doubleExponent == intExponent) {
			if (intExponent >= 0) {
				return power(x0, intExponent);
			} else {
				return 1.0 / power(x0, -intExponent);
			}
		} else {
			return Math.pow(x0, x1);
		}
	}


	/**
	 * Promotes the real base to a Complex with zero imaginary part so that the complex exponent
	 * can be applied.
	 */
	public Object power(Number pb, Complex pe) {
		Complex result = (new Complex(pb.doubleValue(), 0)).power(pe);
		if (result.im() == 0)
			return result.re();
		return result;
	}

}
