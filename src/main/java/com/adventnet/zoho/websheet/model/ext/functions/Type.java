/*
 * Returns a numeric type code for its single argument. evaluate first evaluates the argument
 * non-scalar to detect arrays, and multi-cell ranges inside an array cell, and returns 64 for
 * those. Otherwise it evaluates the argument again as a scalar and maps the first item: text to 2,
 * boolean to 4, error to 16, array to 64, anything else to 1. An exception from that second
 * evaluation becomes an error item instead of propagating, so it yields 16. run is not supported.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.parser.SimpleNode;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Type extends PostfixMathCommand implements CallbackEvaluationI, InformationFunctionI{

    public static Logger logger = Logger.getLogger(Type.class.getName());
    
    public Type() {
        super();
	numberOfParameters = 1;
    }

    public Object evaluate(Node node, Object data, Evaluator eval) throws com.singularsys.jep.EvaluationException {
        Node child=node.jjtGetChild(0);
        Object k =((ZSEvaluator)eval).evaluate(child, (Cell)data, false ,true);
        boolean isArray = k instanceof ZArray ;
        if(isArray){
            return Value.getInstance(Cell.Type.FLOAT, 64);
        }
        else  if(k instanceof Range && ((Range)k).getSize()>1 && ((CellImpl)data).isArrayCell()){
            return  Value.getInstance(Cell.Type.FLOAT, 64);
        }
        NonScalarObjectIterator iterator;
        // The finally block clears the child's scalar flag whether this evaluation succeeds or
        // throws.
        try{
              iterator = new NonScalarObjectIterator(((ZSEvaluator)eval).evaluate( child, (Cell) data, true ,false));
        } catch(EvaluationException ex){
            // The exception itself becomes the only item, so the checks below see a Throwable and
            // return 16.
            Stack<Object> errorlist=new Stack<Object>();
            errorlist.push(ex);
            iterator = new NonScalarObjectIterator(errorlist);
        } finally{
          ((SimpleNode)child).setIsScalar(false);
        }
        
        // An argument that yields no items at all gives VALUE.
        if(iterator.size() < 1){
            throw new EvaluationException(CellUtil.getErrorString( Cell.Error.VALUE));
        }
        // Kept when the item is none of the kinds checked below, for example a number.
        int typeCode=1;
        Object val = iterator.next();
        if( val instanceof Value ){
            val = ((Value)val).getValue();
        }
        
        if(val instanceof String)
            typeCode = 2;
        else if(val instanceof Boolean)
            typeCode  = 4;
        else if(val instanceof Throwable)
            typeCode = 16;
        else if(val instanceof ZArrayI)
            typeCode = 64;
            
        return Value.getInstance(  Cell.Type.FLOAT, typeCode );

    }
    
    public void run(Stack<Object> stack, Locale l) throws EvaluationException {
        throw new EvaluationException("Row or Column : run method should not be called");
    }
}
