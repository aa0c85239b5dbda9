/*
 * Static wrappers that forward to CellValueSteps. Several differently named methods route to the
 * same step, so entering a formula, setting an argument cell first, parsing text in the cell's
 * locale and converting to a date each have more than one entry point. Only trimRight works on its
 * own, with a plain substring.
 */
package boofcv.generate;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.singularsys.jep.EvaluationException;

import java.util.Date;

/**
 * Helpers for the functions' self-checks: they put values in cells, enter a formula and report the
 * type of its result. Also the text and date conversions those functions share.
 */
public final class FormulaTestHelper {

    /**
     * Not instantiable; every member is static.
     */
    private FormulaTestHelper() {
    }

    public static Cell.Type evaluateCellType(Workbook workbook, String formula, Cell cell) {
        return CellValueSteps.enterFormula(workbook, formula, cell);
    }

    public static Cell.Type evaluateFormulaType(Workbook workbook, String formula, Cell cell) {
        return CellValueSteps.enterFormula(workbook, formula, cell);
    }

    /**
     * The number is written to argumentCell before the formula goes into cell, so the formula's
     * result sees the new argument.
     */
    public static Cell.Type evaluateWithArguments(int number, Cell.Type type, Cell argumentCell, Workbook workbook, String formula, Cell cell) {
        return CellValueSteps.setNumberAndEnterFormula(number, type, argumentCell, workbook, formula, cell);
    }

    public static Cell.Type evaluateWithIntValue(int number, Cell.Type type, Cell argumentCell, Workbook workbook, String formula, Cell cell) {
        return CellValueSteps.setNumberAndEnterFormula(number, type, argumentCell, workbook, formula, cell);
    }

    public static Cell.Type evaluateWithStringValue(Cell.Type type, String text, Cell argumentCell, Workbook workbook, String formula, Cell cell) {
        return CellValueSteps.setTextAndEnterFormula(type, text, argumentCell, workbook, formula, cell);
    }

    /**
     * The number is written to cell first, then address is looked up in sheet; the cell returned
     * need not be the one written.
     */
    public static Cell prepareArgumentCell(int number, Cell.Type type, Cell cell, Sheet sheet, String address) {
        return CellValueSteps.setNumberAndGetCell(number, type, cell, sheet, address);
    }

    public static Object parseCellString(Cell cell, String text) {
        return CellValueSteps.parseInput(cell, text);
    }

    public static Object parseStringArgument(Cell cell, String text) {
        return CellValueSteps.parseInput(cell, text);
    }

    public static Object resolveString(Cell cell, String text) {
        return CellValueSteps.parseInput(cell, text);
    }

    /**
     * Passes on any EvaluationException from FunctionUtil.objectToDate unchanged.
     */
    public static Date toDate(Object object) throws EvaluationException {
        return CellValueSteps.toDate(object);
    }

    /**
     * The text from index start, without its last count characters, e.g. ("A1 B2 ", 1, 0) gives
     * "A1 B2".
     */
    public static String trimRight(String text, int count, int start) {
        // Throws StringIndexOutOfBoundsException when start is negative or lies past length() -
        // count. For example ("AB", 3, 0) gives an end of -1.
        return text.substring(start, text.length() - count);
    }

    /**
     * The current time in milliseconds.
     */
    public static long currentTime() {
        return CellValueSteps.currentTimeMillis();
    }
}
