package com.singularsys.jep.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TrigonometryFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.reals.RealBinaryFunction;

import java.util.Locale;
import java.util.Stack;

/**
 * Two argument arc tangent. As a formula function the first argument is
 * the x coordinate and the second the y coordinate.
 */
public class ArcTangent2 extends PostfixMathCommand
implements RealBinaryFunction, TrigonometryFunctionI,CallbackEvaluationI
{
	private static final long serialVersionUID = 300L;
	public ArcTangent2() {
		numberOfParameters = 2;
	}
	
	/**
	 * Exactly two arguments are required, otherwise the call fails with #VALUE. Each argument has
	 * its Value unwrapped, and null becomes 0. An empty node or an error object throws. Text goes
	 * through CellValueSteps.parseInput and must give a non-text, non-error value.
	 */
	@Override
	public Object evaluate(Node node, Object returnValue, Evaluator eval) throws EvaluationException {
		int count =0;
		count = node.jjtGetNumChildren();
		if(count!=2){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node absNode = null;
		Object[] inputParams = new Object[2];
		for(int i =0;i<count;i++){
			absNode = node.jjtGetChild(i);
			ZSEvaluator zeval = (ZSEvaluator)eval;
			Cell c = (Cell)returnValue;
			Object param = zeval.evaluate(absNode, c, false, false);
			if(param instanceof Value){
				param = ((Value) param).getValue();
			}
			if(param==null){
				param = 0;
			}
			else if(param instanceof ASTEmptyNode){
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			else if(param instanceof Throwable){
				throw new EvaluationException(( (Throwable) param).getMessage());
			}
			else if(param instanceof String){
				param = CellValueSteps.parseInput(c, (String) param);
				if (param == null || param instanceof String || param instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			inputParams[i] = FunctionUtil.objectToNumber(param);
		}
		double x = ((Number)inputParams[0]).doubleValue();
		double y = ((Number)inputParams[1]).doubleValue();
		// The formula order is (x, y), but Math.atan2 takes (y, x). For example, a first argument
		// of 1 and a second of 0 give atan2(0, 1) = 0.
		return Value.getInstance(Cell.Type.FLOAT,Math.atan2(y,x));
	}
	
	@Override
	public void run(Stack<Object> stack, Locale loc) throws EvaluationException 
	{
		double x,y;
		if(curNumberOfParameters!=2) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		checkStack(stack);
		Object inputParams[] = new Object[2];
		// The stack pops the second argument first, so i counts down and stores each one at i-1,
		// keeping the (x, y) order.
		for(int i=2;i>0;i--){
			Object param = stack.pop();
			if(param instanceof Value){
				param = ((Value) param).getValue();
			}
			if(param==null){
				param = 0;
			}
			else if(param instanceof ASTEmptyNode){
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			else if(param instanceof Throwable){
				throw new EvaluationException(( (Throwable) param).getMessage());
			}
			else if(param instanceof String){
				// Here text is parsed with the locale through Value.getInstance, not through CellValueSteps.parseInput
				// as in the callback path.
				param = Value.getInstance((String) param, loc).getValue();
				if (param == null || param instanceof String || param instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			inputParams[i-1] = FunctionUtil.objectToNumber(param);
		}
		x = ((Number)inputParams[0]).doubleValue();
		y = ((Number)inputParams[1]).doubleValue();
		stack.push(Value.getInstance(Cell.Type.FLOAT,Math.atan2(y,x)));
	} 
	
	/**
	 * The real form takes (y, x) directly, the reverse of the formula argument order.
	 */
	@Override
    public double evaluate(double y, double x) {
        return Math.atan2(y,x);
    }

}
