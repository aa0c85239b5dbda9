/*
 * Implements DATEVALUE. evaluate checks that the single argument is text, and dateValue parses it
 * in the workbook's function locale into a whole date serial number, which is returned as a FLOAT
 * value. Parsing failures travel as IllegalArgumentException carrying an error string and are
 * rethrown as EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.text.ParseException;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * This function deals with processing the date value with the argument denoted
 * as text value.
 *
 *
 */
public class DateValue extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    /** *************DEBUG CONST ******************* */
    public static final Logger LOGGER = Logger.getLogger(DateValue.class.getName());

    public DateValue() {
        super();
        // Exactly one argument, which must evaluate to text.
        this.numberOfParameters = 1;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Calling run always throws, so this function produces results only through evaluate.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * This API is used for processing the <b>DATEVALUE</b> function.
     *
     * @param dayStr Date in text form as argument.
     * @return Integer date form of the given date as in OOB time stamp.
     * @throws IllegalArgumentException
     *
     * In case the date is not found to correspond to number.
     */
    public double getResult(String dayStr, Locale locale) throws IllegalArgumentException {
        return dateValue(dayStr, locale);
    }

    /**
     * Tries a full date parse first; if that fails and the text reads as a time, the time is
     * converted instead. Both paths truncate with longValue, so any fractional part is dropped: a
     * serial of 39000.75 becomes 39000. Any other text ends in #VALUE!.
     */
    public static double dateValue(String dayStr, Locale locale) throws IllegalArgumentException {

        ZSDate date;
        try {
            date = DateUtil.parseDate(dayStr, locale);
        } catch (IllegalArgumentException ex) {

            if (DateUtil.isTime(dayStr, locale)) {
                try {
                    return DateUtil.convertDateToNumber(DateUtil.parseTime(dayStr, locale)).longValue();
                } catch (ParseException ex1) {
                    throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        return DateUtil.convertDateToNumber(date).longValue();
    }

    /**
     * Rejects a call that does not have exactly one argument as #NAME?. The evaluated argument
     * must be text: blank and omitted arguments give #VALUE!, an error value is rethrown with its
     * message, and numbers or other non-text values also give #VALUE!.
     */
    public Object evaluate(Node jjtree, Object context, Evaluator fep) throws EvaluationException {

        if (jjtree.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Node day = jjtree.jjtGetChild(0);
        ZSEvaluator zfep = (ZSEvaluator) fep;
        Cell cell = (Cell) context;
        Object val = zfep.evaluate(day, cell, true, false);
        if (val instanceof Value) {
            val = ((Value) val).getValue();
        }
        if (val instanceof ASTEmptyNode || val == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (val instanceof Throwable) {
            throw new EvaluationException(((Throwable) val).getMessage());
        }
        if (!(val instanceof String)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        String str = val.toString();
        try {
            // The locale comes from the workbook that owns the cell's sheet, not from the cell
            // itself. The IllegalArgumentException message is already an error string and is
            // passed on unchanged.
            return (Value.getInstance(Cell.Type.FLOAT, getResult(str, cell.getRow().getSheet().getWorkbook().getFunctionLocale())));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }
}
