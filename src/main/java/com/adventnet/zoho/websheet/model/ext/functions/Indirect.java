/*
 * Implements INDIRECT. The first argument is evaluated to text, treated as a reference and
 * compiled into a new expression anchored at the evaluating cell, which is then evaluated as a
 * reference. When the optional second argument is numeric zero, the text is read as R1C1 notation:
 * bracketed relative offsets are first resolved against the cell's position, and then each
 * colon-separated part is rewritten as a column reference followed by a row number. Non-text
 * references and conversion failures produce a REF error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import android.support.v4.media.TextListLayoutSteps;

import androidx.compose.ui.graphics.SpreadsheetFunctionSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Indirect extends PostfixMathCommand implements CallbackEvaluationI , ScalarFunctionI ,ReferenceFunctionI {

    public static Logger logger = Logger.getLogger(Indirect.class.getName());
    
    public Indirect() {
        numberOfParameters = -1;
    }

    /**
     * Splits the reference on colons, converts each part separately and appends each later part
     * after a colon separator, so R1C1:R3C3 is converted as two cells.
     */
    private static String convertRowColumnRefToRegularRef(String rowColumnAddressRef) {
        String[] parts = rowColumnAddressRef.split(":");
        String result = convertRowColumnRefToRegularRef1(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            result = TextListLayoutSteps.builderOf(result, ":").append(convertRowColumnRefToRegularRef1(parts[i])).toString();
        }
        return result;
    }

    /**
     * Expects absolute R-then-C text after any sheet prefix. Uppercasing also applies to the sheet
     * name.
     */
    private static String convertRowColumnRefToRegularRef1(String rowColumnAddressRef) {
        rowColumnAddressRef = rowColumnAddressRef.toUpperCase();
        // Replace all [ with nothing, Replace all ] with nothing
        rowColumnAddressRef = rowColumnAddressRef.replaceAll("\\[", "");
        rowColumnAddressRef = rowColumnAddressRef.replaceAll("\\]", "");
        // Replace first occurence of a . with a !
        rowColumnAddressRef = rowColumnAddressRef.replaceFirst("\\.", "\\!");

        // With no sheet prefix this index is -1, so the R and C searches start at 0 and the prefix
        // substring is empty.
        int exclamationIndex = rowColumnAddressRef.indexOf("!");

        // Check for R followed by C after exclamation
        int indexOfR = rowColumnAddressRef.indexOf("R", exclamationIndex + 1);
        int indexOfC = rowColumnAddressRef.indexOf("C", exclamationIndex + 1);

        // The text between R and C is the row and the rest is the column. For SHEET1!R4C5 the row
        // is 4 and the column is 5; the column number minus one becomes a column reference, and
        // the row is appended after it. Non-numeric parts throw NumberFormatException, which
        // evaluate turns into REF.
        String rowText = rowColumnAddressRef.substring(indexOfR + 1, indexOfC);
        String colText = rowColumnAddressRef.substring(indexOfC + 1, rowColumnAddressRef.length());

        String returnText = SpreadsheetFunctionSteps.builderOf(rowColumnAddressRef.substring(0, exclamationIndex + 1))
                .append(CellUtil.getColumnReference(Integer.parseInt(colText) - 1)).toString();
        returnText = SpreadsheetFunctionSteps.builderOf(returnText).append(Integer.parseInt(rowText)).toString();
        return returnText;
    }

    /**
     * Replaces each bracketed relative part with an absolute one-based number: the zero-based cell
     * index plus one plus the offset. For a cell at row index 4 and column index 2, R[-1]C[2]
     * becomes R4C5, and parts without brackets are left unchanged.
     */
    private static String resolveRelativeOffsets(String rowColumnAddressRef, int rowIndex, int colIndex) {
        Matcher m = Pattern.compile("([RrCc])\\[([-+]?\\d+)\\]").matcher(rowColumnAddressRef);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int base = Character.toUpperCase(m.group(1).charAt(0)) == 'R' ? rowIndex : colIndex;
            m.appendReplacement(sb, m.group(1) + (base + 1 + Integer.parseInt(m.group(2))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Logs the conversion of a fixed R1C1 range.
     */
    public static void main(String[] args) {
        logger.info(convertRowColumnRefToRegularRef("R1C1:R3C3"));
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2 || n == 1;
    }

    /**
     * Calculates the result.
     *
     * @param node The node which is being evaluated
     * @param data for the calculation
     * @param eval Current evaluator
     * @return The result of the argument being supplied to the function
     * @throws EvaluationException
     *
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // a1Value 1 means A1 style and 0 means R1C1 style.
        Object refValue = null;
        Object a1 = null;
        int a1Value = 1;
        int size = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(size)) {
            logger.info("INDIRECT operator must have 1 or 2 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        for (int i = 0; i < size; ++i) {
            Node child = node.jjtGetChild(i);
            // Each argument is evaluated as a scalar by a new evaluator that keeps the cell's
            // array-cell setting.
            Object object = new ZSEvaluator(((CellImpl) data).isArrayCell()).evaluate(child, (Cell) data, true,false);
            object = (object instanceof Value) ? ((Value) object).getValue() : object;
            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            if (i == 0) {
                refValue = object;
                continue;
            }
            a1 = object;
        }
        // A text second argument is rejected rather than read as a style flag.
        if (a1 instanceof String) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (refValue instanceof String) {
            // A missing second argument means A1 style
            a1Value = a1 == null ? 1 : FunctionUtil.objectToNumber(a1).intValue() == 0 ? 0 : 1;
            // Any exception during R1C1 conversion, such as a missing C or a non-numeric part,
            // becomes a REF error.
            try {
                if (a1Value == 0) {
                    refValue = convertRowColumnRefToRegularRef(resolveRelativeOffsets((String) refValue,
                            ((Cell) data).getRowIndex(), ((Cell) data).getColumnIndex()));
                }
            } catch (Exception e) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
            }
            Cell cell = (Cell) data;
            // The reference text is converted to the internal formula syntax for the cell's
            // function locale and compiled in A1 mode at the cell's own row and column, so
            // relative parts resolve from there.
            String processedformula = Utility.convertExcelStyleFormulaToOO((String) refValue, cell.getFunctionLocale());
            ExpressionImpl expression = new ExpressionImpl(cell.getRow().getSheet().getWorkbook(), processedformula, cell.getRowIndex(), cell.getColumnIndex(), true, CellReference.ReferenceMode.A1);
            Node nodeToEvaluate = expression.getNode();
            // Evaluated as a non-scalar so that a range comes back as a reference, not as a single
            // value.
            return new ZSEvaluator(((CellImpl) data).isArrayCell()).evaluate(nodeToEvaluate, (Cell) data, false, true);
        }
        // A numeric or empty first argument is not a reference.
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
    }

    @Override
    public void run(Stack<Object> aInStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("INDIRECT should not call run");
    }
}
