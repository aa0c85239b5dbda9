/*
 * Scores the sentiment of one argument: evaluate converts it to a string in the cell's function
 * locale, asks getSentiment for a score, and returns the score as a FLOAT value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Value;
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

public class Sentiment extends PostfixMathCommand implements CallbackEvaluationI {
    public static final Logger LOGGER = Logger.getLogger(Sentiment.class.getName());

    public Sentiment() {
        // Declares a single argument, which evaluate also checks against the parsed node.
        numberOfParameters = 1;
    }

    private static Double getSentiment(String value) throws Exception {
        return null;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // Any argument count other than one, or a null argument value, gives an NA error.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NA));
        }
        Node tempNode = node.jjtGetChild(0);
        Object value = ((ZSEvaluator) eval).evaluate(tempNode, (Cell) data, false, false);
        if (value == null) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NA));
        }

        Cell cell = (Cell) data;
        // Non-text values are turned into text using the cell's function locale before scoring.
        String str = FunctionUtil.objectToString(value, cell.getFunctionLocale());

        // A null score and any exception during scoring, including the EvaluationException thrown
        // inside this block, all end as an EVAL error.
        try {
            Double sentiment = getSentiment(str);
            if (sentiment == null) {
                throw new EvaluationException(CellUtil.getErrorString(Error.EVAL));
            }
            return Value.getInstance(Type.FLOAT, sentiment);
        } catch (Exception e) {
            throw new EvaluationException(CellUtil.getErrorString(Error.EVAL));
        }
    }

    @Override
    public void run(Stack<Object> inputs, Locale locale) throws EvaluationException {
    }
}
