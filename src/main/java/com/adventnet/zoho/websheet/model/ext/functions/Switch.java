/*
 * Implements SWITCH: the first argument is compared for equality with each case argument in turn,
 * and the expression after the first matching case is evaluated and returned. A trailing default
 * is used when nothing matches, and only the chosen result expression is ever evaluated. For
 * example SWITCH(2;1;"a";2;"b";"z") checks 1, then 2, and returns "b".
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Switch extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, LogicalFunctionI {

		private static final long serialVersionUID = 300L;

		public Switch() {
				super();
				this.numberOfParameters = -1;
		}

	@Override
		public boolean checkNumberOfParameters(int n) {
				// At least a value, one case and its result are needed.
				return (n >= 3);
		}


		@Override
		public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
				int numChildren = node.jjtGetNumChildren();
				if(!checkNumberOfParameters(numChildren)) throw new EvaluationException("SWITCH function should have 3, 4, 5, ... arguments");
				

				ZSEvaluator zsEval = (ZSEvaluator) evaluator;
				Node child = node.jjtGetChild(0);
				Cell currentCell = (Cell)data;
				Object value = zsEval.evaluate(child, currentCell, true, false);

				if(value instanceof Value) {
						value=((Value) value).getValue();
				}
				// A null first argument yields an #N/A! error value, which is returned rather than
				// thrown.
				if(value==null) {
						return (Value.getInstance(Cell.Type.ERROR, new Throwable("#N/A!")));
				}

				Comparative comp = new Comparative(Comparative.EQ);
				// Cases sit at odd indexes with their results right after; stopping before
				// numChildren-1 guarantees i+1 exists.
				for(int i=1; i<numChildren-1; i+=2) {
						Object leftOperand = value;
						Object rightOperand = zsEval.evaluate(node.jjtGetChild(i), currentCell, true, false);
						
						if(rightOperand instanceof Value) {
								rightOperand=((Value) rightOperand).getValue();
						}
						// A case that evaluates to null never matches.
						if(rightOperand!=null && comp.eq(leftOperand, rightOperand)) {
								return zsEval.evaluate(node.jjtGetChild(i+1), currentCell, true, false);
						}
				}
				// an even argument count leaves a trailing default value
				if(numChildren%2 == 0) {
						return zsEval.evaluate(node.jjtGetChild(numChildren-1), currentCell, true, false);
				}

				return (Value.getInstance(Cell.Type.ERROR, new Throwable("#N/A!")));
		}

		/**
		 * Evaluation goes through evaluate, so reaching run is reported as an error.
		 */
		@Override
		public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
				throw new EvaluationException("If: run methods should not have been called");
		}

}
