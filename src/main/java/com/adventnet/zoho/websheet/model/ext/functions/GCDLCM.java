/*
 * Computes the spreadsheet GCD or LCM of any number of arguments; the id passed to the constructor
 * picks which one. evaluate works through each argument node. A range is reduced by
 * RangeFunctions.getRangeValue, and any other value is walked element by element with
 * NonScalarObjectIterator; each result is folded into a running value through gcd_lcm. run does
 * the same pairwise fold over operands already on the Jep stack. gcd_lcm turns each operand into a
 * non-negative integer and hands the pair to the commons-math gcd or lcm.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

import org.apache.commons.math.util.MathUtils;

public class GCDLCM extends PostfixMathCommand implements CallbackEvaluationI,MathematicsFunctionI,NonExclusiveFunctionI{

    public static final int GCD = 1;
    public static final int LCM = 2;
    
    /**
    * Function for GCD or LCM.
    */  
    private int id ; 
    
    /**
     * The constructor sets numberOfParameters to -1, the Jep convention for a variable argument
     * count.
     */
    public GCDLCM(int id) {
	numberOfParameters=-1;
	this.id = id;
   }
   
   @Override
   public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {

	// Fewer than one argument gives a NAME error rather than a result.
	int t = node.jjtGetNumChildren();
	if(t<1)
	    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
	// An id of 1 (GCD) selects the range GCD mode, and any other id selects LCM.
	RangeFunctions.RangeValType functionType = id==1 ? RangeFunctions.RangeValType.GCD : RangeFunctions.RangeValType.LCM;
	Object sum=null;
	for(int i=0;i<t;i++){
	    Node child = node.jjtGetChild(i);
	    ZSEvaluator ev = (ZSEvaluator) evaluator;
	    Cell cell = (Cell) data;
	    Object x = ev.evaluate(child, cell, false, true);
	    if(x instanceof Range)
	    {
		Range r = (Range)x;
		// The first argument seeds the running result directly, and later ranges are folded into
		// it.
		if(i==0)
		    sum = RangeFunctions.getRangeValue(r,functionType);
		else
		    sum = gcd_lcm(RangeFunctions.getRangeValue(r,functionType), sum,cell.getFunctionLocale());
	    }
	    else
	    {
		NonScalarObjectIterator cai = new NonScalarObjectIterator(x);
		int n = cai.size();
		for(int k=0; k<n; k++)
		{
		    Object num = cai.next();
		    if(num==null)
		    {
			continue;
		    }
                    if(num instanceof ASTEmptyNode)
                    {
			// An empty argument in first position is a VALUE error; in a later position it counts
			// as 0.
			if(i==0) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			num = 0;
		    }
		
		    // The first element is folded with itself, which leaves it unchanged because gcd(a,a)
		    // and lcm(a,a) both equal a. For GCD(12,18) the value becomes 12, then gcd(18,12)
		    // gives 6.
		    if(i==0&&k==0) sum = num;
		    sum=gcd_lcm(num, sum,cell.getFunctionLocale());
		}
	    }

	}
	// If every element was null, nothing seeded the result, so the call reports a VALUE error.
	if(sum==null)
	    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	return Value.getInstance(Cell.Type.FLOAT, sum);
	
}
    
    /**
     * Converts both operands to non-negative ints and returns their GCD or LCM as a long,
     * following id. A null counts as 0, a wrapped Throwable is rethrown, a string is parsed with
     * locale l and must yield a number, and a negative number gives NUM.
     */
    public Object gcd_lcm(Object num1, Object num2,Locale l) throws EvaluationException
    {
	long [] total = new long[2];
	for(int i=0;i<2;i++)
	{
	    Object o = null;
	    if(i==0) o= num1;
	    else o = num2;
	    if(o instanceof Value) o= ((Value)o).getValue();
	    if(o==null) o= 0;
	    if(o instanceof Throwable) throw new EvaluationException(((Throwable)o).getMessage());
	    if(o instanceof String) 
	    {
		o = Value.getInstance((String)o,l).getValue();
		if(o==null|| o instanceof String|| o instanceof Throwable)
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    }
	    // intValue drops any fraction, so for a Double operand 12.7 is used as 12.
	    int number = FunctionUtil.objectToNumber(o).intValue();
	    if(number<0)
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
	    total[i] = number; 
	}
	if(id==GCD)
	    return MathUtils.gcd(total[0], total[1]);
	return MathUtils.lcm(total[0], total[1]);
    }
    
       @Override
    public void run(Stack<Object> stk,Locale l) throws EvaluationException {
        // The fold starts from the top of the stack and consumes every remaining element on it,
        // combining each one with the result so far.
        checkStack(stk);
        if(curNumberOfParameters<1)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        Object result=stk.pop();
        while(!stk.isEmpty())
            result = gcd_lcm(result, stk.pop(), l);
        if(result==null)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        
        // The long result is wrapped as a FLOAT cell value.
        stk.push(Value.getInstance(Cell.Type.FLOAT, result));
        
    }
}
