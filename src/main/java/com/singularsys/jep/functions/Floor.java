/*
 * Evaluates a spreadsheet FLOOR that rounds a number toward a multiple of a significance, with an
 * optional mode argument. Both entry points, evaluate for callback evaluation of a formula node
 * and run for stack evaluation, turn each argument into a plain value the same way: unwrap a
 * Value, map an empty argument to 0 and rethrow a carried error. They then pass the values to
 * floor, which parses text with the locale and converts each argument to a Number. getFloor then
 * does the arithmetic, and the result is wrapped as a FLOAT Value. The single-argument floor and
 * evaluate(double) give plain Math.floor.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.reals.RealUnaryFunction;

import java.util.Locale;
import java.util.Stack;

/**
 * Rounds number down to the nearest multiple of significance.
 * =FLOOR(number, significance, [mode])
 * Examples:
 * =FLOOR(3.7,2) --> 2
 * =FLOOR(2.5,-2) --> #NUM!
 */
public class Floor extends PostfixMathCommand implements RealUnaryFunction, ScalarFunctionI, MathematicsFunctionI,PartiallyExclusiveFunctionI,CallbackEvaluationI {
	
	/**
	 * Serial Version UID 
	 */
	private static final long serialVersionUID = 300L;
	/**
	 * Default constructor
	 */
    public Floor() {
		// -1 leaves the argument count open; checkNumberOfParameters then accepts only 2 or 3.
		numberOfParameters = -1;
	}
    
    /**
     * Test wrapper
     * @param args command line arguments
     * @throws Exception on an error 
     */
    public static void main(String[] args) throws Exception {
    	new Floor();
    }
   
    @Override
	public boolean checkNumberOfParameters(int n) {
    	return n==2 || n==3;
    }

	@Override
	public Object evaluate(Node node, Object data, Evaluator pev) throws EvaluationException {
		int nc = node.jjtGetNumChildren();
		if(!checkNumberOfParameters(nc)) {
			// A count outside 2..3 reports the NAME error string, not a message about the count.
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
			
		Node c0 = node.jjtGetChild(0);
		ZSEvaluator zpev = (ZSEvaluator) pev;
		Cell cell = (Cell) data;
		Object number = zpev.evaluate(c0, cell, true,false);
        Object significance = zpev.evaluate(node.jjtGetChild(1), cell,true,false);
        // With two arguments mode stays null, which floor later reads as 0.
        Object mode = null;
        if(nc == 3) {
        	mode = zpev.evaluate(node.jjtGetChild(2), cell,true,false);
        }
       // Unwrapping comes first so that whatever a Value holds is then checked for emptiness and
       // for a carried error.
       if(number instanceof Value ) {
    	   number = ((Value)number).getValue();
       }
       if(number instanceof ASTEmptyNode) {
    	   number = 0;
       }
       if(number instanceof Throwable) {
    	   throw new EvaluationException(((Throwable)number).getMessage());
       }
       if(significance instanceof Value ) {
    	   significance = ((Value)significance).getValue();
       }
       if(significance instanceof ASTEmptyNode) {
    	   significance = 0;
       }
       if(significance instanceof Throwable) {
    	   throw new EvaluationException(((Throwable)significance).getMessage());
       }
       if(mode instanceof Value ) {
    	   mode = ((Value)mode).getValue();
       }
       if(mode instanceof ASTEmptyNode) {
    	   mode = 0;
       }
       if(mode instanceof Throwable) {
    	   throw new EvaluationException(((Throwable)mode).getMessage());
       }
		return Value.getInstance(Cell.Type.FLOAT, floor(number, significance, mode,cell.getFunctionLocale()));
	}
	/*
	 * Evaluate Floor(number)
	 */
	public Object floor(Object number) throws EvaluationException {
		if(number instanceof Number) {
			double dn = ((Number)number).doubleValue();
				return Math.floor(dn);
		} else {
			throw new EvaluationException("Invalid parameter type");
		}
	}

    public double getFloor(double number, double significance, double mode) throws IllegalArgumentException {
    	// A positive number with a negative significance is a NUM error, e.g. FLOOR(2.5,-2); it is
    	// raised as IllegalArgumentException, which floor converts.
    	if ((number > 0) && (significance < 0)) {
    		throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    	} else if (significance == 0) {
    		if (number == 0) return 0;
    		else if (mode == 0) return 0;
    	}

    	// Example, assuming Modulus.modulus gives 1.7 for 3.7 and 2: the remainder is non-zero and
    	// the number positive, so the result is 3.7 - 1.7 = 2.
    	double modulo = Modulus.modulus(number, significance);
    	// An exact multiple returns the number unchanged. For negative numbers a non-zero mode
    	// hands over to Ceil.getCeil with mode 0; with mode 0 the remainder is subtracted when
    	// significance is positive, otherwise significance minus the remainder is added to the
    	// number.
    	if (modulo == 0) return number;
    	else if (number > 0) return number - modulo;
    	else if (mode != 0) return new Ceil().getCeil(number, significance, 0);
    	else return significance > 0 ? number - modulo : significance - modulo + number;
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int count) {
    	// Only the first argument, the number, is reported as non-exclusive; significance and mode
    	// are not.
    	return index == 0;
    }
	
	/**
	 * Evaluates to Floor(arg)
	 */
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);
		if(!checkNumberOfParameters(curNumberOfParameters)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object mode = null;
        // Arguments were pushed left to right, so mode, if present, is popped first, then
        // significance, then number.
        if(curNumberOfParameters == 3) {
        	mode = s.pop();
        }
        Object significance = s.pop();
        Object number = s.pop();
        
       if(number instanceof Value ) {
    	   number = ((Value)number).getValue();
       }
       if(number instanceof ASTEmptyNode) {
    	   number = 0;
       }
       if(number instanceof Throwable) {
    	   throw new EvaluationException(((Throwable)number).getMessage());
       }
       if(significance instanceof Value ) {
    	   significance = ((Value)significance).getValue();
       }
       if(significance instanceof ASTEmptyNode) {
    	   significance = 0;
       }
       if(significance instanceof Throwable) {
    	   throw new EvaluationException(((Throwable)significance).getMessage());
       }
       if(mode instanceof Value ) {
    	   mode = ((Value)mode).getValue();
       }
       if(mode instanceof ASTEmptyNode) {
    	   mode = 0;
       }
       if(mode instanceof Throwable) {
    	   throw new EvaluationException(((Throwable)mode).getMessage());
       }
	
		// Uses the locale passed in, where evaluate uses the cell's function locale.
		s.push(Value.getInstance(Cell.Type.FLOAT, floor(number, significance, mode,locale)));
	}
	public Object floor(Object number, Object significance, Object mode,Locale locale) throws EvaluationException {
		
		// Each of the three arguments gets the same conversion; a null, including an absent mode,
		// becomes 0.
		for(int i = 0;i<3;i++) {
			Object param = i== 0? number: i== 1? significance: mode;
			if(param == null) {
				param = 0;
			}
			if(param instanceof String) {
				// Text is parsed with the locale; anything that stays text, is null or is an error
				// gives the VALUE error.
				param = Value.getInstance((String)param, locale).getValue();
				if(param == null || param instanceof String || param instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			
			Number temp = FunctionUtil.objectToNumber(param);
			
			if(i == 0) {
				number = temp;
			} else if(i==1) {
				significance = temp;
			} else {
				mode = temp;
			}
		}
		try {
			// getFloor signals NUM through IllegalArgumentException; its message is carried into
			// an EvaluationException.
			return getFloor(((Number) number).doubleValue(), ((Number) significance).doubleValue(), ((Number) mode).doubleValue());
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}
	/**
	 * Evaluates to Floor(arg) 
	 * as a double. 
	 * Implements RealUnaryFunction interface. 
	 */
	public double evaluate(double arg) {
		// Used through RealUnaryFunction; there is no significance or mode here.
		return Math.floor(arg);
	}
    
}
