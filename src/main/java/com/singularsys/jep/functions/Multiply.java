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
 * PostfixMathCommand for multiplying two objects.
 */
public class Multiply
    extends BinaryOperator
    implements RealBinaryFunction
{
    private static final long serialVersionUID = 300L;
    
    /* {@inheritDoc} */
    public double evaluate(double x, double y) {
        return x*y;
    }

    /**
     * @param obj1 object
     * @param obj2 object
     * @return the product
     * @throws EvaluationException
     */
    public Object getResult(Object obj1, Object obj2, Locale locale)
        throws EvaluationException {
        return mul(obj1,obj2, locale);
    }

    /**
     * Multiply two objects.
     * @param obj1 First operand
     * @param obj2 Second operand
     * @return the result as an object
     * @throws EvaluationException if the object types are not recognised
     */
    public Object mul(Object obj1, Object obj2, Locale locale) throws EvaluationException    {
    	// Each operand is normalised first: null becomes 0, carried errors are rethrown, and text
    	// must parse with the locale or a VALUE error follows.
    	Object val1 = obj1;
		Object val2 = obj2;
		for (int i = 0 ; i < 2 ; i++ ) {
			Object toConvert = i == 0 ? val1 : val2 ;
			if(toConvert instanceof Vector) {
				continue;
			}
			if(toConvert == null) {
				toConvert = 0;
			}
			if(toConvert instanceof Throwable) {
				throw new EvaluationException(((Throwable)toConvert).getMessage());
			}
			if (toConvert instanceof String) {
				String str = (String)toConvert;
				Object res = Value.getInstance(str, locale).getValue();
				if(res == null || res instanceof String || res instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				toConvert = res;
			}
			Number numberToConvert = FunctionUtil.objectToNumber(toConvert);
			if(i == 0) {
				val1 = numberToConvert;
			}
			else {
				val2 = numberToConvert;
			}
		}
		
       if(val1 instanceof Complex) {
        if(val2 instanceof Complex) {
          return mul((Complex) val1, (Complex) val2);
        }
        else if(val2 instanceof Number) {
          return mul((Complex) val1, (Number)val2);
        }
        else if(val2 instanceof Vector) {
          return mul((Complex) val1, (Vector) val2, locale);
        }
      }
      else if(val1 instanceof Number) {
        if(val2 instanceof Complex) {
          // Number times complex reuses the complex-first overload, since the product does not
          // depend on order.
          return mul((Complex) val2, (Number)val1);
        }
        else if(val2 instanceof Number) {
          return mul((Number) val1,(Number)val2);
        }
        else if(val2 instanceof Vector) {
          return mul((Number)val1, (Vector)val2, locale);
        }
      }else if(val1 instanceof Vector) {
        // A vector on the left multiplies each element by the right operand, whatever its type.
        return mul((Vector)val1,val2, locale);
      }

      // Reached for any pairing not handled above.
      throw new EvaluationException("Invalid parameter type");
    }

    /**
     * Multiply two numbers (result is double)
     * @param dNum1 First operand
     * @param dNum2 Second operand
     * @return the result as a double
     */
    /**
     * Product of two values of any supported type; text operands are read with the default
     * locale, as the evaluator does.
     */
    public Object mul(Object obj1, Object obj2) throws EvaluationException {
        return mul(obj1, obj2, Locale.getDefault());
    }

    public Double mul(Number dNum1, Number dNum2) {
    	// Both operands are widened to double, so 3 times 4 returns 12.0.
    	double d1 = dNum1.doubleValue();
		double d2 = dNum2.doubleValue();
		return d1 * d2;
	}

    /** Multiply two complex numbers.
     * @param d1 First operand
     * @param d2 Second operand
     * @return the result as a {@link Complex} number
    */
    public Complex mul(Complex d1, Complex d2) {
        return d1.mul(d2);
    }

    /** Multiply a complex number by a double.
     * @param d1 First operand
     * @param d2 Second operand
     * @return the result as a {@link Complex} number
    */
    public Complex mul(Complex d1, Number d2) {
    	double dd1 = d2.doubleValue();
    	return d1.mul(dd1);
    }

    /** Multiply a vector by a generic object.
     * @param d1 First operand
     * @param d2 Second operand
     * @return the result as a {@link Vector};
    */
    public Vector mul(Vector d1, Object d2, Locale locale) throws EvaluationException {
        // The result has the same size as the input. Each element goes through mul, so the null
        // and text rules apply per element.
        Vector o = new Vector(d1.size());
        for(int i=0; i<d1.size(); i++) {
            o.addElement(mul(d1.elementAt(i),d2, locale));
        }
        return o;
    }
    /** Multiply a generic object by a vector.
     * @param d1 First operand
     * @param d2 Second operand
     * @return the result as a {@link Vector};
    */
    public Vector mul(Object d1, Vector d2, Locale locale) throws EvaluationException {
        // Mirror of the vector-first case, keeping the scalar on the left of every product.
        Vector o = new Vector(d2.size());
        for(int i=0; i<d2.size(); i++) {
            o.addElement(mul(d1,d2.elementAt(i),locale));
        }
        return o;
    }
}
