/*
 * Finds, case-insensitively, the 1-based position of the first occurrence of a pattern at or after
 * a start position, and returns it as a FLOAT Value. evaluate accepts two or three arguments and
 * rethrows error values. It requires the optional start to resolve to a number, maps blank pattern
 * or text to empty text, and hands the result to the static search. A miss or an out-of-range
 * start gives #VALUE!. main and searchTest run search on sample input and log the outcome.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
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

public class Search extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, TextFunctionI {

    public static Logger logger = Logger.getLogger(Search.class.getName());

    public Search() {
        this.numberOfParameters = -1;
    }

    /**
     * Calls search once and logs the position; an EvaluationException from search propagates out
     * of main.
     */
    public static void main(String[] args) throws Exception {
        int w = Search.search(".m", "statmnt", 2);
        logger.info(Integer.toString(w));
    }

    /**
     * position is 1-based and must lie in 1..text length, so empty text fails for every position,
     * even with an empty pattern.
     */
    public static int search(String pattern, String text, int position) throws EvaluationException {
        String[] substrings;
        int len = text.length();
        if (position < 1 || position > len) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Lower-casing both pattern and text makes the match case-insensitive.
        String lowerCasePattern = pattern.toLowerCase();
        String remainingStr = text.substring(position - 1);
        String lowerCaseStr = remainingStr.toLowerCase();
        // an empty pattern matches at the start position
        if (lowerCasePattern.isEmpty()) {
            return position;
        }
        // escape regex metacharacters so the pattern is matched literally
        String regex = lowerCasePattern.replaceAll("([\\\\*+\\[\\](){}\\$.?\\^|])", "\\\\$1");
        // A split limit of 2 cuts only at the first match; a single piece means the pattern does
        // not occur in the remaining text.
        if ((substrings = lowerCaseStr.split(regex, 2)).length < 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // The piece before the match is the offset within the remaining text. For example, "ea" in
        // "Testing Search. Search calls Find." from position 1 leaves the prefix "testing s" of
        // length 9, giving 9 + 1 = 10.
        int startIndex = substrings[0].length() + position;
        return startIndex;
    }

    /**
     * Uses A1 to A3 as arguments and A20 as the result cell, and keeps cell values from one check
     * to the next. A mismatch with the expected outcome is only logged.
     */
    public static void searchTest(Workbook wb, boolean evaluate) {
        Sheet s = wb.getSheet(0);
        Cell result = s.getCell("A20");
        // A blank text cell becomes "", whose length 0 puts start position 1 out of range, so the
        // expected error is #VALUE!.
        if (CellValueSteps.enterFormula(wb, "=search(A1,A2)", result) != Cell.Type.ERROR) {
            logger.info("***** Must be an error");
            logger.info("Variables : 2 arguments, all empty cells");
        } else if (!Throwable.class.cast(result.getValue().getValue()).getMessage().equals("#VALUE!")) {
            logger.info("***** Must be #VALUE error");
            logger.info("Variables : 2 arguments, all empty cells");
        }
        if (CellValueSteps.enterFormula(wb, "=search(A1,A2,A3)", result) != Cell.Type.ERROR) {
            logger.info("***** Must be an error");
            logger.info("Variables : 3 arguments, all empty cells");
        } else if (!Throwable.class.cast(result.getValue().getValue()).getMessage().equals("#VALUE!")) {
            logger.info("***** Must be #VALUE error");
            logger.info("Variables : 3 arguments, all empty cells");
        }
        Cell a2 = s.getCell("A2");
        if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "ea", CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "Testing Search. Search calls Find.", a2, s, "A1"), wb, "=search(A1,A2,A3)", result) != Cell.Type.ERROR) {
            logger.info("***** Must be an error");
            logger.info("Variables : 3 arguments, empty cell for last argument.");
        } else if (!Throwable.class.cast(result.getValue().getValue()).getMessage().equals("#VALUE!")) {
            logger.info("***** Must be #VALUE error");
            logger.info("Variables : 3 arguments, empty cell for last argument.");
        }
        if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "10", s.getCell("A3"), wb, "=search(A1,A2,A3)", result) == Cell.Type.ERROR) {
            logger.info("***** Not an error");
            logger.info("Variables : 3 arguments, all valid.");
        }
        // In the sample sentence the last "ea" starts at position 18, so starting at 20 finds
        // nothing and must give #VALUE!.
        if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "20", s.getCell("A3"), wb, "=search(A1,A2,A3)", result) != Cell.Type.ERROR) {
            logger.info("***** Must be an error");
            logger.info("Variables : 3 arguments, could not find the text to search after pos.");
        } else if (!Throwable.class.cast(result.getValue().getValue()).getMessage().equals("#VALUE!")) {
            logger.info("***** Must be #VALUE error");
            logger.info("Variables : 3 arguments, could not find the text to search after pos.");
        }
        logger.info(result.toString());
    }

    @Override
    public Object evaluate(Node node, Object env, Evaluator eval) throws EvaluationException {
        int numChildren = node.jjtGetNumChildren();
        // Fewer than two or more than three arguments is rejected before anything is evaluated.
        if (numChildren > 3 || numChildren < 2) {
            throw new EvaluationException("#NAME");
        }
        Object[] objs = new Object[numChildren];
        int i = 0;
        while (i < numChildren) {
            Node child = node.jjtGetChild(i);
            Object obj = ZSEvaluator.class.cast(eval).evaluate(child, Cell.class.cast(env), true, false);
            if (obj instanceof Value) {
                obj = Value.class.cast(obj).getValue();
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(Throwable.class.cast(obj).getMessage());
            }
            // The start position, unlike the first two arguments, may not be blank. Text in it
            // must parse to a non-text value, otherwise #VALUE!.
            if (i == 2) {
                if (obj == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                if (obj instanceof String && (obj = CellValueSteps.parseInput(Cell.class.cast(env), String.class.cast(obj))) == null || obj instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // A blank pattern or text becomes empty text; a blank pattern therefore matches at the
            // start position.
            if (obj == null || obj instanceof ASTEmptyNode) {
                obj = "";
            }
            // Values that are not text go through FunctionUtil.objectToNumber, and search later
            // reads them through toString, so a number is searched as its Number's string form.
            if (!(obj instanceof String)) {
                obj = FunctionUtil.objectToNumber(obj);
            }
            objs[i] = obj;
            ++i;
        }
        int startPosition = 0;
        // The start is truncated to an int, so 2.9 starts at 2; with two arguments the search
        // starts at 1.
        startPosition = numChildren == 3 ? ((Number)objs[2]).intValue() : 1;
        try {
            int ans = 0;
            ans = Search.search(objs[0].toString(), objs[1].toString(), startPosition);
            return Value.getInstance(Cell.Type.FLOAT, ans);
        }
        catch (EvaluationException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("SEARCH : should not call run.");
    }
}
