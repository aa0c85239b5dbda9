/*
 * Provides one-argument complex-number functions, choosing the operation from the id passed to the
 * constructor. evaluate and run both unwrap the argument, turn null into an empty string, and pass
 * it to getResult. getResult parses the argument with FunctionUtil.objectToComplex and applies the
 * operation. Absolute value, imaginary part, real part and argument give FLOAT values. Every other
 * operation gives a Complex that is rounded and formatted back to text, so its cell type is
 * STRING.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.ArcTangent;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.Logarithm;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.StrictNaturalLogarithm;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

import org.apache.commons.math.complex.Complex;

public class UnaryComplex extends PostfixMathCommand implements EngineeringFunctionI, CallbackEvaluationI {
    public static final int ABS = 1,   IMAGINARY=2, CONJUGATE=3, COS=4, LN=5, REAL=6, SIN=7, SQRT=8, ARGUMENT=9, EXP=10, LOG10=11,LOG2=12;
    /**
     * Chooses the branch in getResult. An id that matches no case leaves the result null, which
     * raises an exception.
     */
    private int id;

    public UnaryComplex(int id) {
        super();
        numberOfParameters=1;
        this.id = id;
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // A child count other than one gives VALUE.
        if (node.jjtGetNumChildren() != numberOfParameters) {
            throw new EvaluationException(CellUtil.getErrorString( Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object obj = ((ZSEvaluator)eval).evaluate(child, (Cell)data,false ,false);
        if(obj instanceof Value){
            obj=((Value)obj).getValue();
        }
        if(obj==null){
            obj="";
        }
        // These four ids produce plain doubles. The rest produce complex results formatted as
        // strings.
        Cell.Type type = id==ABS || id==IMAGINARY || id==REAL ||id==ARGUMENT? Cell.Type.FLOAT:Cell.Type.STRING;
        return Value.getInstance( type,  getResult(obj, ((Cell)data).getFunctionLocale()));
    }

    /**
     * Shared by evaluate and run. The locale is used only by the LOG10 and LOG2 branches.
     */
    public Object getResult(Object data, Locale locale) throws EvaluationException {
        Object  result=null;
        Complex complex = FunctionUtil.objectToComplex(data);
        switch (id) {
                case ABS:
                    result = complex.abs();
                    break;
                case IMAGINARY:
                    result= complex.getImaginary();
                    break;
                case CONJUGATE:
                    result= complex.conjugate();
                    break;
                case COS:
                    result = complex.cos();
                    break;
                case LN:
                    result = complex.log();
                    break;
                case REAL:
                    result = complex.getReal();
                    break;
                case SIN:
                    result = complex.sin();
                    break;
                case SQRT:
                    result = complex.sqrt();
                    break;
                case ARGUMENT:
                    // Computed as the quadrant-aware angle of (real, imaginary). Zero input still goes
                    // through Jep's Divide and ArcTangent.
                    result = complex.getReal() == 0 && complex.getImaginary() == 0
                            ? new ArcTangent().atan(new Divide().div(complex.getImaginary(), complex.getReal()))
                            : Math.atan2(complex.getImaginary(), complex.getReal());
                    break;
                case EXP:
                    result = complex.exp();
                    break;
                case LOG10:
                    // Changes the base by multiplying the complex natural log by the real factor
                    // that Jep's Logarithm returns for e, converted to a Complex.
                    result = FunctionUtil.objectToComplex(new Logarithm().log(Math.E, locale)).multiply(complex.log());
                    break;
                case LOG2:
                    // Uses the same base-change scheme, with the factor taken from
                    // StrictNaturalLogarithm called with e and 2.
                    result = FunctionUtil.objectToComplex(new StrictNaturalLogarithm().ln(Math.E, 2, locale)).multiply(complex.log());
                    break;
            }
            if( result == null ){
                throw new EvaluationException("CHECK THE ARGUMENT GIVEN WHILE CONSTRUCTING THE OBJECT.....");
            }
        if(result instanceof Complex){
            Complex resultc = (Complex) result;
            // A complex result with an infinite or NaN part gives NUM. For example, the log of
            // zero has a real part of negative infinity.
            if(resultc.isInfinite() || resultc.isNaN()){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }else{
                // Each part is rounded to 15 decimal places before formatting.
                double real=Value.roundTo15DP(resultc.getReal());
                double imgry=Value.roundTo15DP(resultc.getImaginary());
                Complex resultprime = new Complex(real, imgry);
                // Keeps the input's imaginary-unit suffix. Text ending in j is formatted with j,
                // and anything else uses complexToString's default.
                if(data instanceof String && ((String)data).endsWith("j")){
                    result=FunctionUtil.complexToString(resultprime,"j");
                }else{
                    result=FunctionUtil.complexToString(resultprime);
                }
            }
        }
        return result;
    }

    public void run(Stack<Object> stack, Locale l) throws EvaluationException {
        // A call-time parameter count other than one gives VALUE.
        if( curNumberOfParameters!= numberOfParameters ) {
            throw new EvaluationException( CellUtil.getErrorString( Cell.Error.VALUE ) );
        }

        checkStack(stack);
        Object obj = stack.pop();
        if(obj instanceof Value){
            obj=((Value)obj).getValue();
        }
        if(obj==null){
            obj="";
        }
        // Uses the same result-type rule as evaluate, with the locale supplied by the caller
        // instead of the cell.
        Cell.Type resulttype = id==ABS || id==IMAGINARY || id==REAL ||id==ARGUMENT ? Cell.Type.FLOAT:Cell.Type.STRING;
        stack.push(Value.getInstance(resulttype,  getResult(obj, l)));
       
    }
}
