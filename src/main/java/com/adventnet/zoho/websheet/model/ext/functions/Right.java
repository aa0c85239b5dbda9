package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * <p>This class implement Right function in Spreadsheet.
 */
public class Right extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, TextFunctionI {

    public static Logger logger = Logger.getLogger(com.adventnet.zoho.websheet.model.ext.functions.Right.class.getName());

    /**
     * Constructor method
     */
    public Right() {
        // -1 leaves the argument count open; evaluate accepts only one or two arguments and
        // rejects any other count itself.
        this.numberOfParameters = -1;
    }

    /**
     * <p> This method get the specified number of right most characters from the string.</p>
     *
     * @param innerStr specifies the input string.
     * @param numberOfLastChar specifies the number of right most characters to be returned.
     * @return A substring of the input string.
     */
    public static String right( String innerStr, int numberOfLastChar) throws IllegalArgumentException {
        // A count larger than the string length makes this negative, and then the whole string
        // comes back, so "Test" with 10 gives "Test". A count of 0 gives substring(length), which
        // is "". For example, "Testing right" with 5 gives 13 - 5 = 8 and returns "right".
        int lastIndex = ( innerStr.length() - numberOfLastChar );
        if(lastIndex < 0 ) {
            return innerStr;
        }
        return innerStr.substring( lastIndex ) ;
    }

    /**
     * Method that tests Right function.
     */
    public static void rightTest( Workbook wbk, boolean test ){
        // Reads its inputs from A1 and A2 of the first sheet and writes each formula result into
        // A20.
        Sheet firstSheet = wbk.getSheet( 0 );
        Cell testCell    = firstSheet.getCell( "A20" );
        
        //========================= Testing For Right function ===================================
        Cell.Type type = CellValueSteps.enterFormula( wbk, "=right(A1,A2)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an Error" );
            logger.info( "Variables : 2 arguments : empty cells." );
        }
        
        type = CellValueSteps.enterFormula( wbk, "=right(A1)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an Error" );
            logger.info( "Variables : 1 arguments : empty cells." );
        }

        Cell cell = firstSheet.getCell( "A1" );
        type = CellValueSteps.setTextAndEnterFormula( Cell.Type.STRING, "Testing right", cell, wbk, "=right(A1)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an Error" );
            logger.info( "Variables : 1 arguments : string value" );
        }
        
        type = CellValueSteps.enterFormula( wbk, "=right(A1,A2)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an Error" );
            logger.info( "Variables : 2 arguments : 2nd arg empty cell" );
        }

        cell = firstSheet.getCell( "A2" );
        type = CellValueSteps.setTextAndEnterFormula( Cell.Type.STRING, "Test", cell, wbk, "=right(A1,A2)", testCell );
        if( type != Cell.Type.ERROR ) {
            logger.info( "***** Must be an Error" );
            logger.info( "Variables : 2 arguments : 2nd invalid value" );
        }
        else {
            if( !( ( Throwable ) testCell.getValue().getValue()).getMessage().equals( "#VALUE!" ) ) {
                logger.info( "***** Must be #VALUE Error" );
                logger.info( "Variables : 2 arguments : 2nd invalid value" );
            }
        }

        cell = firstSheet.getCell( "A1" );
        Value value = Value.getInstance( Cell.Type.DATE, new GregorianCalendar( 2007, 9, 20 ).getTime() );
        cell.setValue( value );
        type = CellValueSteps.setTextAndEnterFormula( Cell.Type.STRING, "2", firstSheet.getCell("A2"), wbk, "=right(A1,A2)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an Error" );
            logger.info( "Variables : 2 arguments : 2nd arg empty cell" );
        }

        logger.info( testCell.toString() );
        
        logger.info( "Finished testing RIGHT" );
    }
    
    /**
     * <p>Method that evaluates the node specified. </p>
     *
     * @param node specifies the node to be evaluated.
     * @param obj specifies the DataSource of the node to be evaluated.
     * @param evaluator specifies the evaluator which evaluates all the primitives.
     * @return Object Object which is a result of the node evaluation.
     * @throws EvaluationException specifies the cause for Evaluation failure.
     */
    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {

        Object firstArgObject  = null;
        Object secondArgObject = null;
        // With a single argument, one character is taken from the right.
        int secondArgIntValue  = 1;

        int noOfChild = node.jjtGetNumChildren();
        // A call with no arguments or with three or more arguments gives the NAME error rather
        // than VALUE.
        if( noOfChild > 2 ||  noOfChild < 1 ){
            logger.info( "Illegal number of arguments." );
            throw new EvaluationException( CellUtil.getErrorString( Cell.Error.NAME ) );
        }
        // Children are pushed in argument order, so the second argument is popped first and only
        // when it was given.
        Stack<Object> valueStack = new Stack<Object>();
        for( int i = 0; i < noOfChild; i++ ) {
            Node child = node.jjtGetChild( i );
            Object childValue = ( ( ZSEvaluator )evaluator ).evaluate( child, ( Cell ) obj, true, false );
            valueStack.push( childValue );
        }

        if( noOfChild == 2 ) {
            secondArgObject = valueStack.pop();
        }
        firstArgObject = valueStack.pop();
            
        if( firstArgObject instanceof Value ){
            firstArgObject = ((Value) firstArgObject).getValue();
        }
        if( secondArgObject instanceof Value ){
            secondArgObject = ((Value) secondArgObject).getValue();
        }

        // An error from the text argument is reported before any error from the count argument.
        if( firstArgObject instanceof Throwable ) {
            throw new EvaluationException( ( ( Throwable ) firstArgObject ).getMessage() );
        }
        else if( secondArgObject instanceof Throwable ){
            throw new EvaluationException( ( ( Throwable ) secondArgObject ).getMessage() );
        }

        // an empty second argument means zero characters
        secondArgIntValue = ( noOfChild == 2 )? 0 : 1;
        String innerStr;
        if( firstArgObject != null ){
            if( !( firstArgObject instanceof String ) ) {
                // whole numbers are shown without a fractional part
                Number numberVal = FunctionUtil.objectToNumber( firstArgObject );
                firstArgObject = numberVal;
                if( numberVal.doubleValue() - numberVal.longValue() == 0.0 ) {
                    firstArgObject = numberVal.longValue();
                }
            }
            innerStr = firstArgObject.toString();
        }
        else {
            // An empty or missing first argument gives an empty result whatever the count.
            innerStr = "";
        }

        if( secondArgObject != null ){
            if( secondArgObject instanceof String ) {
                String strVal = ( String ) secondArgObject;
                // A string count is parsed relative to the calling cell. If the result is null or
                // is still a string, the count is not numeric and gives the VALUE error.
                secondArgObject = CellValueSteps.parseInput( ( Cell ) obj, strVal );                    
                if( secondArgObject == null || secondArgObject instanceof String ) {
                    throw new EvaluationException(  CellUtil.getErrorString( Cell.Error.VALUE ) );
                }
            }
            Number numberVal = FunctionUtil.objectToNumber( secondArgObject );
            // Only negative counts are rejected. Fractions are cut by intValue, so 2.9 takes 2
            // characters and 0.5 takes none.
            if( numberVal.doubleValue() < 0 ) {
                throw new EvaluationException(  CellUtil.getErrorString( Cell.Error.VALUE ) );
            }
            secondArgIntValue = numberVal.intValue();
        }
        // right itself does not throw for a negative count, because that is already rejected
        // above. The catch still turns any IllegalArgumentException into an evaluation error.
        try {
            return ( Value.getInstance( Cell.Type.STRING, right( innerStr, secondArgIntValue ) ) );
        }
        catch( IllegalArgumentException e ) {
            throw new EvaluationException( e.getMessage() );
        }
    }

    /**
     *
     * <p>Method that evaluates the Right function. </p>
     * 
     * <p>This method should not call for now as the method implements the CallbackEvaluationI
     * interface</p>
     * 
     * @param stack specifies the stack of arguments to be evaluated
     * @param out specifies the locale
     * @throws EvaluationException
     */
    @Override
    public void run(Stack<Object> stack, java.util.Locale out) throws EvaluationException {
        // should not call this method
        logger.info( "RIGHT : Should not call run." );
    }
}
