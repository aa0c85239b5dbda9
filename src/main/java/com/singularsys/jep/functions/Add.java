/*
 * Adds two operands for formulas. add(Object, Object, Locale) first normalises each operand, then
 * dispatches on the pair of types to the number, complex, text or vector overloads. Vectors are
 * added element by element through that same method, so every element is normalised in the same
 * way. getResult is the entry point and only forwards, while evaluate(double, double) is the
 * real-only path.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealBinaryFunction;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Vector;

/**
 * The addition operator.
 * Computes {@code left + right}
 */
public class Add extends BinaryOperator
implements RealBinaryFunction  {


	private static final long serialVersionUID = 300L;

	@Override
	public double evaluate(double x, double y) {
		return x+y;
	}
	
	@Override
	public Object getResult(Object param0, Object param1,Locale loc) throws EvaluationException
	{
		return add(param0, param1, loc);
	}
	
	public Double add(Number x,Number y) {
		double x1=x.doubleValue();
		return x1+y.doubleValue();
	}
	
	/**
	 * The parts add separately: (1+2i) + (3-1i) gives 4+1i.
	 */
	public Complex add(Complex x, Complex y) {
		double a = x.re()+y.re();
		double b = x.im()+y.im();
		return new Complex(a,b);
	}
	
	/**
	 * Both vectors must have the same size. For example, [1,2] + [3,4] gives [4.0,6.0], while
	 * sizes 2 and 3 throw an exception that names both sizes.
	 */
	public Vector add(Vector x, Vector y,Locale loc) throws EvaluationException {
		Vector result;
		if(x.size()!=y.size()) {
			throw new EvaluationException(
					"Add: dimensions of vectors do not match, "+x.size()+", "+y.size()); 
		} else {
			result = new Vector(x.size());
			for(int i=0;i<x.size();i++) {
				result.add(i,add(x.get(i),y.get(i), loc));
			}
		}
		return result;
	}
	
	public Object add(Object param0, Object param1, Locale loc) throws EvaluationException
	{
		// Each operand is normalised in turn and written back into param0 or param1.
		for(int i =0;i<2;i++) {
			Object obj=null;
			if(i==0){obj=param0;}else{obj=param1;}
			// Vectors are left unchanged here and are added element-wise further down.
			if(obj instanceof Vector) continue;
			Value value = null;
			Number num = null;
			// A missing operand counts as 0, so null + 5 gives 5.0.
			if(obj==null){
				obj = 0;
			} else if(obj instanceof Throwable){
				throw new EvaluationException(( (Throwable) obj).getMessage());
			} else if(obj instanceof String){
				// Text is parsed with the locale; a result that is still text, null or an error
				// makes the sum #VALUE.
				value  = Value.getInstance((String) obj, loc);
				obj = value.getValue();
				if (obj == null || obj instanceof String || obj instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			num  = FunctionUtil.objectToNumber(obj);
			if(i==0){param0 = num;}else{param1 = num;}
		}
		if(param0 instanceof Complex) {
			if(param1 instanceof Complex) {
				return add( (Complex) param0, (Complex) param1);
			} else if(param1 instanceof Number) {
				return add((Complex)param0,(Number)param1);
			} else {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); 
			}
		} else if(param0 instanceof Number) {
			if(param1 instanceof Complex) {
				// Only add(Complex, Number) exists, so the operands are swapped; addition
				// commutes, so 2 + (1+1i) still gives 3+1i.
				return add((Complex)param1,(Number)param0);
			} else if(param1 instanceof Number) {
				return add((Number)param0,(Number)param1);
			} else {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); 
			}
		} else if(param0 instanceof String && param1 instanceof String) {
			String str = new String((String)param0+(String)param1); 
			return str;
		} else if(param0 instanceof Vector && param1 instanceof Vector) {
			return add((Vector)param0,(Vector)param1,loc);
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
	/**
	 * A real number changes only the real part: (1+2i) + 3 gives 4+2i.
	 */
	public Complex add(Complex x, Number y) {
		double a = x.re()+y.doubleValue();
		double b = x.im();
		return new Complex(a,b);
	}
}
