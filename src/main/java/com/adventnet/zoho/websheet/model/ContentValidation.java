/*
 * Defines a data-validation rule on top of the inherited Condition expression, adding a name, a
 * list display mode, an allow-empty-cell flag and optional help and error messages. validate
 * evaluates the inherited expression against a given cell with the shared Jep evaluator and reads
 * the outcome as pass or fail. getAttributes and getValues return parallel arrays of attribute
 * names and values for writing the rule out. equals, hashCode and both clone methods also cover
 * the two message objects, and the clones get their own copies of those messages.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.singularsys.jep.Jep;
import com.singularsys.jep.parser.Node;

import java.util.Date;

public class ContentValidation extends Condition {

    private String name;

    /**
     * Stays null until set or first read; getDisplayList then fills in UNSORTED.
     */
    private LIST_DISPLAY_TYPE displayList;

    private boolean allowEmptyCell;
    private DVHelpMessage helpMessage;
    private DVErrorMessage errorMessage;

    public ContentValidation (Workbook wb, String baseAddress, String spreadsheetName) {
        super(wb, baseAddress, spreadsheetName);
    }

    @Override
    public boolean equals (Object other) {
        if (this == other) {
            return true;
        }
        if ((other != null) && other instanceof ContentValidation) {
            ContentValidation contentValidation = (ContentValidation) other;
            // super.equals compares the Condition part; the extra fields are only checked once
            // that and the allow-empty flag match.
            if ((this.isAllowEmptyCell() == contentValidation.isAllowEmptyCell()) && super.equals(other)) {
                // Compared through the getter, so an unset mode and UNSORTED count as equal, which
                // keeps equals consistent with hashCode.
                if (this.getDisplayList() != contentValidation.getDisplayList()) {
                    return false;
                }
                if (this.helpMessage == null ? contentValidation.helpMessage != null : !this.helpMessage.equals(contentValidation.helpMessage)) {
                    return false;
                }
                if (this.errorMessage == null ? contentValidation.errorMessage != null : !this.errorMessage.equals(contentValidation.errorMessage)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each name pairs by position with the value at the same index from getValues, so the two
     * arrays must change together.
     */
    public String[] getAttributes () {
        return new String[]{"table:name", "table:condition", "table:allow-empty-cell", 
                    "table:display-list", "table:base-cell-address"};
    }

    public LIST_DISPLAY_TYPE getDisplayList () {
        if (displayList == null) {
            displayList = LIST_DISPLAY_TYPE.UNSORTED;
        }
        return displayList;
    }

    public DVErrorMessage getErrorMessage () {
        return errorMessage;
    }

    public DVHelpMessage getHelpMessage () {
        return helpMessage;
    }

    public String getName () {
        return name;
    }

    /**
     * Returns null when there is no error message or its display flag is off, so callers can tell
     * that nothing should be shown; a null or empty body falls back to a fixed default text.
     */
    public String getValidationErrorMessage () {
        DVErrorMessage error_message = getErrorMessage();
        if ((error_message != null) && (error_message.isDisplay())) {
            if ((error_message.getContent() != null) && (error_message.getContent().length() > 0)) {
                return error_message.getContent();
            } else {
                return "Data Validation Failed!!!";
            }
        }
        return null;
    }

    public String[] getValues (Workbook workbook) {
        // SORT_ASCENDING is spelled out because lower-casing the enum name would give
        // "sort_ascending"; UNSORTED and NO become "unsorted" and "no". The base address is always
        // the reference built for row 0, column 0 of sheet index 0.
        return new String[]{name, getConditionToWrite(workbook), String.valueOf(isAllowEmptyCell()), (getDisplayList() == LIST_DISPLAY_TYPE.SORT_ASCENDING) ? "sort-ascending" : getDisplayList().toString().toLowerCase(), CellUtil.getCellReference(workbook.getSheet(0), 0, 0, true, true, true)};
    }

    @Override
    public int hashCode () {
        // Mixes in the same fields that equals compares, with the display mode read through the
        // getter so null and UNSORTED hash alike.
        int hash = 7;
        hash = 23 * hash + super.hashCode();
        hash = 23 * hash + (isAllowEmptyCell() ? 1 : 0);
        hash = 23 * hash + getDisplayList().hashCode();
        hash = 23 * hash + ((helpMessage != null) ? helpMessage.hashCode() : 0);
        hash = 23 * hash + ((errorMessage != null) ? errorMessage.hashCode() : 0);
        return hash;
    }

    public boolean isAllowEmptyCell () {
        return allowEmptyCell;
    }

    public void setDisplayList (LIST_DISPLAY_TYPE displayList) {
        this.displayList = displayList;
    }

    public void setErrorMessage (DVErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHelpMessage (DVHelpMessage helpMessage) {
        this.helpMessage = helpMessage;
    }

    public void setIsAllowEmptyCell (boolean allowEmptyCell) {
        this.allowEmptyCell = allowEmptyCell;
    }

    public void setName (String name) {
        this.name = name;
    }

    @Override
    public String toString () {
        return getName() + " : " + getExpression() + " : " + getConditionType() + " : " + getCondnNum() + getValueList();
    }

    public boolean validate (Cell curCell) {
        curCell.getRow().getSheet().getWorkbook();
        // The evaluator comes from a static Jep instance on Workbook rather than one created per
        // call.
        Jep jep = Workbook.getJepForOtherActions();
        try {
            Node exp_node = getExpression().getNode();
            // The expression node is evaluated with the current cell as context, so relative
            // references resolve from that cell.
            Object result = ((ZSEvaluator) jep.getEvaluator()).evaluate(exp_node, curCell, false, false);
            // Cell values arrive wrapped in Value and are unwrapped to the raw object before the
            // type check.
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            // Booleans, dates and numbers pass when their numeric form is nonzero: TRUE gives 1
            // and passes, FALSE or 0 fails; any other result, such as text, fails.
            if ((result instanceof Boolean) || (result instanceof Date) || (result instanceof Number)) {
                return FunctionUtil.objectToNumber(result).doubleValue() != 0;
            }
            return false;
        } catch (Exception excep) {
            return false;
        }
    }



    public enum LIST_DISPLAY_TYPE {

        UNSORTED, SORT_ASCENDING, NO;
    }

    public ContentValidation (Sheet sheet, int row, int column, ConditionalFormatOperator.ConditionType type, int operatorNum, String expression) {
        super(sheet, row, column, type, operatorNum, expression);
    }

    @Override
    public ContentValidation absoluteClone () {
        // The messages are replaced with their own clones so that editing them on the copy leaves
        // this rule unchanged; the same holds in clone below.
        ContentValidation contentValidation = (ContentValidation) super.absoluteClone();
        if (helpMessage != null) {
            contentValidation.helpMessage = helpMessage.clone();
        }
        if (errorMessage != null) {
            contentValidation.errorMessage = errorMessage.clone();
        }
        return contentValidation;
    }

    @Override
    public ContentValidation clone () {
        ContentValidation contentValidation = (ContentValidation) super.clone();
        if (helpMessage != null) {
            contentValidation.helpMessage = helpMessage.clone();
        }
        if (errorMessage != null) {
            contentValidation.errorMessage = errorMessage.clone();
        }
        return contentValidation;
    }

}
