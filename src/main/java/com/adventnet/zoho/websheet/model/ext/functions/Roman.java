/*
 * Converts an integer from 0 to 3999 into a Roman numeral string for the ROMAN spreadsheet
 * function. The roman method first builds a purely additive numeral, such as MDCCCCLXXXXVIIII, by
 * peeling off digits in alternating base 5 and base 2 and taking letters from ARABICROMANMAP. It
 * then rewrites letter runs into subtractive pairs, and higher form values enable more compact
 * pairs. Formula evaluation goes through evaluate, which evaluates each child node itself, while
 * run reads already evaluated arguments from the stack. Both paths coerce the arguments the same
 * way and pass them to roman.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * This class implements ROMAN function in Spreadsheet.
 */
public class Roman extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, CallbackEvaluationI {

    public static final Logger LOGGER = Logger.getLogger( Roman.class.getName() );
    
    /**
     * Each place value maps to its letter repeated as often as that place can occur additively:
     * four for 1, 10, 100 and 1000, and one for 5, 50 and 500, because the base 2 step yields only
     * 0 or 1 there.
     */
    private static final HashMap<Integer, String> ARABICROMANMAP = new HashMap<>();

    static {
        ARABICROMANMAP.put(1, "IIII");
        ARABICROMANMAP.put(5, "V");
        ARABICROMANMAP.put(10, "XXXX");
        ARABICROMANMAP.put(50, "L");
        ARABICROMANMAP.put(100, "CCCC");
        ARABICROMANMAP.put(500, "D");
        ARABICROMANMAP.put(1000, "MMMM");
    }
    /**
     * Constructor method.
     */
    public Roman() {
        // A value of -1 lets the parser accept any argument count, so the one-or-two rule is
        // checked in evaluate and run.
        this.numberOfParameters = -1;
    }

    public static void main(String[] args) {
    }

    /**
     * <p>Method that returns the Roman numeral form of number specified.
     * @param number specifies the number to be converted.
     * @param form specifies the type of the Roman numeral.
     * @return String numeral form of the specified number
     */
    public static String roman( int number, int form ) {

        // The upper bound also keeps the digit loop from looking up a 5000 key, which
        // ARABICROMANMAP does not have.
        if ( (number < 0) || (number > 3999) || (form < 0) || (form > 4) ) {
            throw new IllegalArgumentException( CellUtil.getErrorString( Cell.Error.VALUE ) );
        }

        String output = "";
        int[] values = {5, 2};
        int value = 1;
        int input = number;
        int i = 0;
        
        // The divisors alternate 5, 2, 5, 2, so value steps through 1, 5, 10, 50 and so on; for
        // 499 the loop prepends IIII, V, XXXX, L and CCCC, giving CCCCLXXXXVIIII.
        while (input != 0) {
            int part = input % values[i];
            if (part != 0) {
                output = ARABICROMANMAP.get(value).substring(0, part) + output;
            }
            input = (input - part) / values[i];
            value *= values[i];
            i = (i == 0) ? 1 : 0;
        }

        // The form blocks run from most compact to least, so the longest patterns are consumed
        // before the shorter ones below can split them; for 499 with form 4, CCCCLXXXXVIIII
        // becomes ID.
        if( form > 3 && number >= 499 ) {
            output = output.replace( "DCCCCLXXXXVIIII", "IM" );
            output = output.replace( "CCCCLXXXXVIIII", "ID" );
        }

        if( form > 2 && number >= 495 ) {
            output = output.replace( "DCCCCLXXXXV", "VM" );
            output = output.replace( "CCCCLXXXXV", "VD" );
        }

        if( form > 1 && number >= 49) {
            output = output.replace( "DCCCCLXXXX", "XM" );
            output = output.replace( "CCCCLXXXX", "XD" );
            output = output.replace( "LXXXXVIIII", "IC" );
            output = output.replace( "XXXXVIIII", "IL" );
        }

        if( form > 0 && number >= 45 ) {
            output = output.replace( "DCCCCL", "LM" );
            output = output.replace( "CCCCL", "LD" );
            output = output.replace( "LXXXXV", "VC" );
            output = output.replace( "XXXXV", "VL" );
        }

        // DCCCC must be replaced before CCCC, otherwise 900 would become DCD instead of CM; with
        // form 0, 499 ends as CDXCIX.
        output = output.replace( "DCCCC", "CM" );
        output = output.replace( "CCCC", "CD" );
        output = output.replace( "LXXXX", "XC" );
        output = output.replace( "XXXX", "XL" );
        output = output.replace( "VIIII", "IX" );
        output = output.replace( "IIII", "IV" );

        return output;
    }

    /**
     * <p>Method that evaluates the node specified.</p>
     * 
     * @param node specifies the node to be evaluated.
     * @param obj specifies the DataSource of the node to be evaluated.
     * @param evaluator specifies the evaluator which evaluates all the primitives.
     * @return Object Object which is a result of the node evaluation.
     * @throws EvaluationException specifies the cause for Evaluation failure.
     */
    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        Object childValue;
        int childCount = node.jjtGetNumChildren();
        // Any count outside one or two is reported as a #NAME error rather than a #VALUE error.
        if( childCount < 1 || childCount > 2 ) {
            throw new EvaluationException( CellUtil.getErrorString( Cell.Error.NAME ) );
        }
        int number=0;
        int form=0;
        for( int i = 0; i < childCount; i++ ) {
            Node child = node.jjtGetChild( i );
            childValue = ( ( ZSEvaluator ) evaluator ).evaluate( child, ( Cell ) obj, true, false );
            if(childValue instanceof Value){
                childValue = ((Value) childValue).getValue();
            }
            if( childValue instanceof Throwable ) {
                throw new EvaluationException( ( ( Throwable ) childValue ).getMessage() );
            }
            else if( childValue instanceof String ) {
                // Text arguments are parsed like cell input, so "12" is accepted, while text that
                // stays a string, or parses to null or an error, gives #VALUE.
                childValue = CellValueSteps.parseInput( ( Cell ) obj, ( String ) childValue );
                if( childValue == null || childValue instanceof String || childValue instanceof Throwable ) {
                    throw new EvaluationException( CellUtil.getErrorString( Cell.Error.VALUE ) );
                }
            }
            // Empty arguments leave number or form at 0, and intValue truncates fractions, so 3.9
            // is read as 3.
            if( childValue != null ){
                if( i == 1 ){
                     form = FunctionUtil.objectToNumber( childValue ).intValue();
                }
                else {
                     number = FunctionUtil.objectToNumber( childValue ).intValue();
                }
            }
        }
        try{               
            return Value.getInstance(Cell.Type.STRING, roman( number, form ) );
        }catch(IllegalArgumentException e){
            // Out-of-range number or form values surface here as the #VALUE message raised by
            // roman.
            throw new EvaluationException(e.getMessage());
        }
    }

    /**
     * <p>Method that evaluates the Roman function. </p>
     * 
     * @param stack specifies the stack of arguments to be evaluated
     * @param out specifies the locale used to parse string arguments
     * @throws EvaluationException
     */
    @Override
    public void run(Stack<Object> stack, Locale out) throws EvaluationException {
        checkStack(stack);
        if( curNumberOfParameters < 1 || curNumberOfParameters > 2 ) {
            throw new EvaluationException( CellUtil.getErrorString( Cell.Error.NAME ) );
        }

        int number = 0;
        int form = 0;
        
        // Arguments are popped last first, so with two arguments the first pop, when param is 2,
        // is the form; with one argument param starts at 1 and the value goes to number.
        int param = curNumberOfParameters;
        while( param > 0 ){
            Object childValue = stack.pop();
            if(childValue instanceof Value){
                childValue = ((Value) childValue).getValue();
            }
            if( childValue instanceof Throwable ) {
                throw new EvaluationException( ( ( Throwable ) childValue ).getMessage() );
            }
            else if( childValue instanceof String ) {
                // Strings are parsed using the locale supplied to run, whereas evaluate parses
                // them through the cell.
                childValue = Value.getInstance((String)childValue, out).getValue();
                if( childValue == null || childValue instanceof String || childValue instanceof Throwable ) {
                    throw new EvaluationException( CellUtil.getErrorString( Cell.Error.VALUE ) );
                }
            }
            if( childValue != null ) {
                if( param == 2 ){
                     form = FunctionUtil.objectToNumber( childValue ).intValue();
                }
                else {
                     number = FunctionUtil.objectToNumber( childValue ).intValue();
                }
            }
            param--;
        }
        try{               
            stack.push( Value.getInstance(Cell.Type.STRING, roman( number, form ) ) );
        } 
        catch(IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }
}
