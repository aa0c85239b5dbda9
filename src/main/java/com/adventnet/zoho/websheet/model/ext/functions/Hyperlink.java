/*
 * Implements a HYPERLINK-style sheet formula. evaluate reads one or two arguments through the
 * ZSEvaluator and settles which one is the link target and which is the shown text. hyperlink then
 * calls removeLinks on the evaluating cell and adds a new cell-bound Link, and the text becomes
 * the cell's string result. The cell passed as obj is both the evaluation context and the cell
 * that is changed, so evaluating the formula has a side effect on that cell.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Link;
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

public class Hyperlink extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, ReferenceFunctionI{
    
    public static Logger logger=Logger.getLogger(Hyperlink.class.getName());
    
    public Hyperlink()
    {
        // -1 lets the parser accept any count; checkNumberOfParameters below narrows it to one or
        // two, and evaluate checks it again before reading arguments.
        numberOfParameters = -1;
    }
    
    /**
     * Returns displayText unchanged, so the formula's visible value is the label while the URL is
     * held only in the Link.
     */
    private String hyperlink(String sharedUrl, String displayText,Cell cell){
        
        Link link = new Link(sharedUrl, displayText, 0, Link.BindingType.CELL);
        cell.removeLinks();
        cell.addLink(link);
        return displayText;
    }

    @Override
    public boolean checkNumberOfParameters(int n){
        return (n == 1 || n==2);
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator eval) throws EvaluationException{
        int noOfPara = node.jjtGetNumChildren();
        // A wrong argument count is reported with the NAME error string rather than a message.
        if (!checkNumberOfParameters(noOfPara)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        String sharedUrl = null;
        String displayText = null;
        for (int i = 0; i < noOfPara; i++) {
            Node n = node.jjtGetChild(i);
            Object result = ((ZSEvaluator) eval).evaluate(n, (Cell)obj, true, false);
            
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            
            // A missing or empty argument leaves its slot null; the fallbacks after the loop fill
            // it from the other argument.
            if (result == null || result instanceof ASTEmptyNode) {
                continue;
            }

            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }

            // Values that are not text, such as numbers or booleans, are turned into a Number by
            // FunctionUtil.objectToNumber, so a numeric argument ends up as that number's toString
            // text.
            if (!(result instanceof String)) {
                result = FunctionUtil.objectToNumber(result);
            }

            // The first argument is held in displayText and the second in sharedUrl only
            // provisionally; the branch after the loop swaps them when both are present.
            if (i == 0) {
                displayText = result.toString();
            } else if (i != 0) {
                sharedUrl = result.toString();
            }
        }
        // Examples: with only the first argument "a", it becomes both URL and label; with only the
        // second argument "b", it becomes both; with neither, both become "0".
        if (sharedUrl == null && displayText == null) {
            sharedUrl = "0";
            displayText = sharedUrl;
        } else if (sharedUrl == null) {
            sharedUrl = displayText;
        } else if (displayText != null) {
            // with both arguments given, the first is the link and the second the label
            String firstArgument = displayText;
            displayText = sharedUrl;
            sharedUrl = firstArgument;
        } else {
            displayText = sharedUrl;
        }
        Cell cell = (Cell)obj;
        Object p = null;
        try {
            p = Value.getInstance(Cell.Type.STRING,hyperlink(sharedUrl,displayText,cell));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
        return p;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    }

    
}
