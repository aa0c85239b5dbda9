package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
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
import java.util.logging.Logger;

/**
 * Implements the SLN() function.
 */
public class SLN extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI{

    public static Logger logger = Logger.getLogger( SLN.class.getName() );
    /**
     * Constructor Method
     */
    public SLN() {
        // evaluate reads args[0] to args[2] directly, so it depends on exactly three arguments.
        this.numberOfParameters = 3;
    }
    
    /**
     * <p> Computes the straight-line depreciation per period
     * @param cost the initial cost of the assets
     * @param salvage the value of the asset at the end of its lifetime
     * @param life the number of periods over which the asset is depreciated
     * @return result of the SLN() value
     */
    public static double sln( double cost, double salvage, double life) throws IllegalArgumentException {
        // A zero life, including an empty life cell, gives the DIV error before any division
        // happens. The first test case expects this for three empty cells.
        if( life == 0 ){
            throw new IllegalArgumentException( CellUtil.getErrorString( Cell.Error.DIV ) );
        }
        double result = cost - salvage;
        // Returning the difference directly keeps a +0.0 result when life is negative, where 0 /
        // -5 would give -0.0.
        if( result == 0 ) {
            return result;
        }
        // For example, cost 10000, salvage 1000 and life 9 give 9000 / 9 = 1000 per period. A
        // salvage above the cost gives a negative result and is not rejected.
        return result / life;
    }

    /**
    *
    * <p>Method that tests SLN function.</p>
    *
     */
    public static void slnTest( Workbook wbk, boolean test ){
        Sheet firstSheet = wbk.getSheet( 0 );
        Cell testCell    = firstSheet.getCell( "A20" );
        Value value      = null;
        
        // ======================= Test for scenario when three empty cell ============================
        Cell.Type type = CellValueSteps.enterFormula( wbk, "=sln(A1,A2,A3)", testCell );
        if( type != Cell.Type.ERROR ) {
            logger.info( "***** Must be an error" );
            logger.info( "Variables : 3 arguments, all empty cells" );
        }
        else {
            // This branch checks that the error is the DIV error.
            if( !((String)((Throwable)testCell.getValue().getValue()).getMessage()).equals( CellUtil.getErrorString( Cell.Error.DIV ) ) ) {
                logger.info( "***** Must be #NUM error" );
                logger.info( "Variables : 3 arguments, all empty cells" );
            }
        }
        
        // ==================== Test for scenario when life is non-zero =========================== 
        Cell cell = firstSheet.getCell( "A3" );
        type      = CellValueSteps.setNumberAndEnterFormula( -1, Cell.Type.FLOAT, cell, wbk, "=sln(A1,A2,A3)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an error" );
            logger.info( "Variables : 3 arguments, life != 0" );
        }

        logger.info( testCell.toString() );

        // ===================== Test only second argument is null =====================================
        type      = CellValueSteps.setNumberAndEnterFormula( -1, Cell.Type.FLOAT, firstSheet.getCell( "A1" ), wbk, "=sln(A1,A2,A3)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an error" );
            logger.info( "Variables : 3 arguments, only second argumnt refers empty cell." );
        }

        logger.info( testCell.toString() );

        // ============== Case when second argument is empty ===========================================
        value = Value.getInstance( "=sln(A1,,A3)", wbk.getFunctionLocale() );
        testCell.setValue( value );
        type = testCell.getValue().getType();
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an error" );
            logger.info( "Variables : 3 arguments, only second argumnt is Empty" );
        }

        logger.info( testCell.toString() );

        cell      = firstSheet.getCell( "A2" );
        type      = CellValueSteps.setTextAndEnterFormula( Cell.Type.STRING, "-10",  cell, wbk, "=sln(A1,A2,A3)", testCell );
        if( type == Cell.Type.ERROR ) {
            logger.info( "***** Not an error" );
            logger.info( "Variables : 3 arguments, only second argumnt refers empty cell." );
        }

        logger.info( testCell.toString() );
    }
    
    /**
     * <p>Method that evaluates the node specified.</p>
     * <p>Returns the straight-line depreciation as a currency value.</p>
     * @param node specifies the node to be evaluated.
     * @param obj specifies the DataSource the node belongs to.
     * @param evaluator specifies the evaluator which evaluates all the primitives.
     * @return Object Object which is a result of the node evaluation.
     * @throws EvaluationException specifies the cause for the failure in evaluation.
     */
    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        int childCount = node.jjtGetNumChildren();
        Object args[]  = new Object[childCount];
        for (int i=0; i<childCount;i++) {
            Node child = node.jjtGetChild(i);
            args[i] = ((ZSEvaluator)evaluator).evaluate(child, (Cell)obj, true, false);
            if( args[i] instanceof Value ){
                args[i] = ((Value) args[i]).getValue();
            }
            if( args[i] instanceof Throwable ) {
                throw new EvaluationException( ( ( Throwable ) args[i] ).getMessage() );
            }
            else if( args[i] instanceof String ) {
                // A string argument is parsed against the calling cell. A result that is null,
                // still a string, or an error gives the VALUE error.
                args[i] = CellValueSteps.parseInput( ( Cell ) obj, ( String ) args[i] );
                if( args[i] == null || args[i] instanceof String || args[i] instanceof Throwable ) {
                    throw new EvaluationException( CellUtil.getErrorString( Cell.Error.VALUE ) );
                }
            }
            // empty cells and empty arguments count as 0
            if( args[i] == null || args[i] instanceof ASTEmptyNode ) {
                args[i] = 0;
            }
        }
        double cost = FunctionUtil.objectToNumber( args[0] ).doubleValue();
        double life = FunctionUtil.objectToNumber( args[2] ).doubleValue();
        // The arguments come in the order cost, salvage, life, which matches the parameter order
        // of sln.
        double salvage = FunctionUtil.objectToNumber( args[1] ).doubleValue();
        try{
            // The depreciation is returned as a CURRENCY value. A zero life is turned from an
            // IllegalArgumentException into an evaluation error.
            return Value.getInstance( Cell.Type.CURRENCY, Double.valueOf( sln(cost, salvage, life) ) );
        }catch(IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }
    
    /**
     * <p>This method should not be called, as this class implements CallbackEvaluationI.</p>
     * @param inpt specifies the Stack.
     * @param out specifies the Locale of the cell where the result is to be displayed.
     * @throws EvaluationException specifies the exception specific to the Evaluation.
     */
    @Override
    public void run(Stack<Object> inpt, java.util.Locale out) throws EvaluationException {
        // should not call
        logger.info( "SLN : should not call run." );
    }
}
