/*
 * Builds the text of a cell address from a row and column number, as the ADDRESS spreadsheet
 * function does. evaluate reads two to five arguments: row, column, reference type, style flag and
 * sheet name. It normalises each one, with the sheet name quoted when it does not read as plain
 * text, and fills in defaults. The static address method then formats either an A1-style reference
 * with "$" markers or an R1C1-style reference with bracketed parts, and prefixes the sheet name
 * followed by a dot when one is given.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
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

public class Address extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, ReferenceFunctionI
{

    /**
     * A count of -1 allows a variable argument count; evaluate checks for 2 to 5.
     */
    public Address() {
        this.numberOfParameters = -1;
    }
    public static Logger logger = Logger.getLogger(Address.class.getName());

    /**
     * Creates an absolute or relative address as a text string value for a cell
     * reference in a particular worksheet
     *
     * @param row         The row number to use in the cell reference
     * @param column      The column number to use in the cell reference
     * @param refType     The type of reference to return, 1 or omitted is absolute, 2 absolute row/relative column, 3 relative row/absolute column, 4 relative.
     * @param absolute    The type of reference to return , true or omitted for A1 style, false for R1C1 style
     * @param sheet       The name of the sheet that the cell is in. When not supplied, the current sheet is assumed.
     *
     * @return the cell address as text
     */
    public static String address(int row, int column, int refType, boolean absolute, String sheet) throws IllegalArgumentException {
        String valueString;
        // Row and column are 1-based, so zero or negative values, and a reference type outside 1
        // to 4, give a VALUE error.
        if(row <= 0 || column <= 0 || refType < 1 || refType > 4) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // Despite its name, the flag selects A1 style when true and R1C1 style when false.
        if(absolute) {

            switch(refType) {
            case 1:
                // CellUtil works with 0-based indexes, hence column - 1. For example, row 2,
                // column 3 and type 1 give "$" + the letter for index 2 + "$2".
                valueString = "$" + CellUtil.getColumnReference(column - 1)
                        + "$" + row;
                break;
            case 2:
                valueString = CellUtil.getColumnReference(column - 1) + "$" + row;
                break;
            case 3:
                valueString = "$" + CellUtil.getColumnReference(column - 1) + row;
                break;
            default:
                // Type 4, fully relative, is left to CellUtil.getCellReference with both indexes
                // converted to 0-based.
                valueString = CellUtil.getCellReference(column - 1, row - 1);
            }
        }

        else {

            switch(refType) {

            case 1:
                valueString = "R" + row + "C" + column;
                break;
            case 2:
                // In R1C1 style, brackets mark the relative part. For example, row 2, column 3 and
                // type 2 give "R2C[3]", and type 4 gives "R[2]C[3]".
                valueString =  "R" + row + "C["+column+"]";
                break;
            case 3:
                valueString = "R[" + row + "]C" + column;
                break;
            default:
                valueString = "R["+row+"]C["+column+"]";
            }
        }

        if(sheet != null) {
            valueString = sheet + "." + valueString;
        }

        return valueString;
    }

    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int noOfChildrens = node.jjtGetNumChildren();

        if( noOfChildrens < 2 || noOfChildrens > 5 ) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));//throws error if parameters are incorrect
        }

        Object[] result = new Object[noOfChildrens];

        for(int i = 0; i < noOfChildrens; i++) { //iterate over children

            Node child = node.jjtGetChild(i);

            Object res = ((ZSEvaluator) evaluator).evaluate( child, (Cell)data, true, false);

            if( res instanceof Value) {
                res = ((Value)res).getValue();
            }

            if( res instanceof Throwable ) {
                throw new EvaluationException(((Throwable)res).getMessage());
            }

            // Row and column must be present and not empty, and the reference type must not be
            // null, or the result is a NUM error.
            if( ( i < 3 && res == null ) || ( i < 2 && res instanceof ASTEmptyNode) ) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            // The sheet name (index 4) is handled apart from the numeric arguments, because it
            // ends up as text rather than a number.
            if( i == 4 ){

                if(res instanceof String){
                    Object xferVal = CellValueSteps.parseInput(((Cell)data), ((String)res));
                    // Text that parses to a non-text value, such as "12", is wrapped in single
                    // quotes so it reads as a sheet name. Text that stays text is used unchanged.
                    if(! (xferVal instanceof String) ){
                        res = "'" + res.toString() + "'";
                    }
                }
                else {
                    if(res instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    else if(res instanceof Boolean){
                        // A boolean sheet argument becomes its upper-case name in quotes, for
                        // example "'TRUE'".
                        res = "'" + res.toString().toUpperCase() + "'";
                    }
                    else{
                        Number resNum = FunctionUtil.objectToNumber(res);
                        // Whole numbers lose their fraction before quoting, so 5.0 becomes "'5'"
                        // while 2.5 stays "'2.5'".
                        if(resNum.doubleValue()- resNum.longValue() == 0.0 ) {
                            res = resNum.longValue();
                        }
                        else {
                            res = resNum;
                        }
                        res = "'" + res.toString().toUpperCase() + "'";
                    }
                }
            }

            else if( res instanceof String){
                // The first four arguments must parse to non-text values. Text that does not parse
                // is a VALUE error.
                res = CellValueSteps.parseInput(((Cell)data), ((String)res));
                if(res == null || res instanceof String || res instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }


            result[i] = res;
        }

        int row         = FunctionUtil.objectToNumber(result[0]).intValue();
        int column      = FunctionUtil.objectToNumber(result[1]).intValue();
        int refType     = 1;
        boolean absolute = false;
        String sheet ;

        if( noOfChildrens > 2 ) {

            ///absolute/relative row/column
            Object o1 = result[2];

            if( o1 != null ) {

                // An empty reference-type argument keeps the default type 1, which is fully
                // absolute.
                if( !(o1 instanceof ASTEmptyNode) ) {
                    refType = FunctionUtil.objectToNumber(o1).intValue();
                }
            }
            else{
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        if( noOfChildrens > 3 ) {

            ///A1 or R1C1 style
            Object o1 = result[3];

            if( o1 != null ) {

                // An empty style argument or any non-zero number selects A1 style. Only an
                // explicit 0 gives R1C1.
                if( o1 instanceof ASTEmptyNode ||  FunctionUtil.objectToNumber(o1).intValue() != 0 ) {
                    absolute = true;
                }
            }
        }
        else{
            // With fewer than four arguments the style defaults to A1.
            absolute = true;
        }

        if(noOfChildrens > 4 ) {
            // A null sheet argument becomes an empty name, which is then still prefixed with a
            // dot.
            if(result[4] == null) result[4] = "";
            sheet = result[4].toString();
        }
        else {
            sheet = null;
        }

        try {

            String valueString = address(row , column, refType, absolute, sheet);

            return Value.getInstance(Cell.Type.STRING, valueString);
        }
        catch(IllegalArgumentException illegalArgumentException) {
            // The VALUE error from address is rethrown as an evaluation error.
            throw new EvaluationException(illegalArgumentException.getMessage());
        }
    }

    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {

        throw new EvaluationException("ADDRESS should not call run");
    }
}
