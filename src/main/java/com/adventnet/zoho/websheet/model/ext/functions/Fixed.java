/*
 * Implements the spreadsheet FIXED text function, which rounds a number to a given count of
 * decimals and returns it as text, with or without grouping separators. The evaluator calls
 * evaluate with the argument nodes. evaluate evaluates each node, turns text into numbers through
 * the calling cell's input parsing, and fills in defaults for missing arguments. It then hands the
 * three values to the static fixed method, which does the rounding and formatting. The stack-based
 * run method is not used for evaluation and only throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Round;
import com.singularsys.jep.parser.Node;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Fixed extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI, TextFunctionI
{
        public Fixed()
        {
            super();
            // A count of -1 lets Jep accept any number of arguments; evaluate itself enforces one
            // to three.
            this.numberOfParameters = -1;
        }
    	public static Logger logger = Logger.getLogger(Fixed.class.getName());
        /**
         * Rounds first with Jep's Round, then formats with exactly decimals fraction digits in the
         * default locale, padding with zeros where needed. For example fixed(1234.5678, 2, true)
         * gives 1234.57 with no grouping, written with the locale's decimal mark. A negative
         * decimals is taken as zero fraction digits by DecimalFormat.
         */
        public static String fixed(Number number, int decimals, boolean noCommas) throws EvaluationException{
			DecimalFormat formatter = new DecimalFormat();
			Double numberRounded = (Double) new Round().round(number, decimals);
			formatter.setMinimumFractionDigits(decimals);
			formatter.setMaximumFractionDigits(decimals);
			if(noCommas){
				formatter.setGroupingUsed(false);
			}
			return formatter.format(numberRounded);
		}
        public static void main(String args[]) throws Exception{
			logger.info(fixed(12567.5d, 0, false));
		}
        
    	public Object evaluate(Node node, Object additionalData, Evaluator evaluator) throws EvaluationException{
    		int nterms = node.jjtGetNumChildren();
    		// Fewer than one or more than three arguments give a NAME error rather than a VALUE
    		// error.
    		if (nterms<1 || nterms>3) 
		{
    			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    		}

    		Object obs[] = new Object[nterms];
    		for (int i=0; i<nterms; ++i)
    		{
	    		Node child = node.jjtGetChild(i);
                        // Each argument is evaluated against the calling cell, a Value is
                        // unwrapped to its content, and an error object is rethrown with its own
                        // message.
                        obs[i] = ((ZSEvaluator)evaluator).evaluate( child, (Cell) additionalData,true,false);
                        if (obs[i] instanceof Value) {
				obs[i] = ((Value) obs[i]).getValue();
			}
                        if (obs[i] instanceof Throwable) {
				throw new EvaluationException(((Throwable) obs[i]).getMessage());
			}
			if(obs[i] instanceof String)
			{
				// Text arguments go through CellValueSteps.parseInput with the calling cell; a null, still-text or
				// error result is a VALUE error.
				obs[i] = CellValueSteps.parseInput((Cell) additionalData, (String) obs[i]);
				if((obs[i]==null)||(obs[i] instanceof String)||(obs[i] instanceof Throwable)){
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
    		}
    		//If the number is null, 0 is used; other error cases are handled by objectToNumber
    		
	    	double numberval = 0d;
	    	if(obs[0] !=null){
	    		numberval = FunctionUtil.objectToNumber(obs[0]).doubleValue();
	    	}

	    	int decimals = 0; //default value is 0
	    	if(nterms>1){
	    		Object decimalVal = obs[1];
		    	if(decimalVal != null){
					// An argument left empty means two decimals, while a missing second argument
					// keeps the default of zero.
					if(decimalVal instanceof ASTEmptyNode) {
						decimalVal = Integer.valueOf(2);
					}
					// intValue cuts fractional decimals toward zero, so 1.9 gives 1.
					decimals = FunctionUtil.objectToNumber(decimalVal).intValue();
		    	}
	    	}

	    	// Without a third argument, or with a null one, the text has grouping separators.
	    	// Only a third argument that is TRUE or any non-zero number, 0.7 included, turns
	    	// grouping off.
	    	boolean noCommas = false;//default behaviour
	    	if(nterms==3){
	    		Object noCommaVal = obs[2];
	    		if(noCommaVal != null){
			    	if(FunctionUtil.objectToNumber(noCommaVal).doubleValue()!=0){
				    	noCommas = true;
			    	}
	    		}
	    	}

			// The result is always a text value, even when it holds only digits.
			return Value.getInstance(Cell.Type.STRING, fixed(numberval, decimals, noCommas));
    	}

	public void run(Stack inStack, Locale locale) throws EvaluationException {
	      throw new EvaluationException("FIXED : should not call run.");
        }
}
