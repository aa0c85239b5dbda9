/*
 * Implements the spreadsheet database functions (DCOUNT, DSUM, DGET and the rest), with one
 * instance per function chosen by the id given to the constructor. evaluate resolves the three
 * arguments (database range, field and criteria range) and hands them to getResult. getResult
 * turns the field into a database column and builds a CriteriaObject for each non-empty criteria
 * cell. It then collects the field-column values of every database row that satisfies at least one
 * criteria row, and aggregates them according to id. getFieldColNum matches header cells both for
 * the field argument and for each criteria header. Failures surface as EvaluationException
 * carrying a spreadsheet error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DatabaseFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.MinMax;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Sum;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class DataBase extends PostfixMathCommand implements CallbackEvaluationI, DatabaseFunctionI, PartiallyExclusiveFunctionI {

    /**
     * Function ids, chosen in the constructor and switched on in getResult and
     * isNonExclusiveArgument; any id not handled there makes getResult end in #NAME?.
     */
    public static final int DCOUNT = 0;
    public static final int DCOUNTA = 1;
    public static final int DGET = 2;
    public static final int DMAX = 3;
    public static final int DMIN = 4;
    public static final int DAVERAGE = 5;
    public static final int DPRODUCT = 6;
    public static final int DSTDEV = 7;
    public static final int DSTDEVP = 8;
    public static final int DSUM = 9;
    public static final int DVAR = 10;
    public static final int DVARP = 11;
    public static final Logger LOGGER = Logger.getLogger(DataBase.class.getName());
    private final int id; //option id class like DMin,Dmax etc to use along statistical package.

    public DataBase(int id) {
        this.id = id;
        // Fixed arity: database, field and criteria.
        this.numberOfParameters = 3;
    }

    /**
     * One parsed criteria cell: either a Comparative operator applied against value, or a
     * case-insensitive regex used when text criteria start with no operator.
     */
    public class CriteriaObject {

        Object comparator; // Comparable or Pattern object
        Object value;

        /**
         * With a Comparative, the database value is the left operand and the criteria value the
         * right, so '>5' keeps database values greater than 5; otherwise the whole string form of
         * the database value must match the pattern. A comparison that raises EvaluationException
         * counts as no match.
         */
        public boolean isMatch(Object valueToCompare) {
            try {
                if (comparator instanceof Comparative) {
                    return ((Comparative) comparator).compare(valueToCompare, value);
                } else {
                    return ((Pattern) comparator).matcher(valueToCompare.toString()).matches();
                }
            } catch (EvaluationException ex) {
                return false;
            }
        }

        /**
         * Strips a leading operator from text criteria, trying the list in order so that '>=',
         * '<=' and '<>' win over '>' and '<'; non-text criteria such as numbers, dates and
         * booleans are always treated as equality.
         */
        private CriteriaObject(Object criteria, Locale locale) {
            int index;
            String comparatorStr = null;
            List<String> list = DataBase.ComparatorList();

            if (criteria instanceof String) {
                for (String comp : list) {
                    if (criteria.toString().startsWith(comp)) {
                        comparatorStr = comp;
                        criteria = (criteria.toString().substring(comparatorStr.length()));
                        break;
                    }
                }
            } else {
                comparatorStr = "=";
            }
            if (comparatorStr != null) {
                index = list.indexOf(comparatorStr);
                // The operator's list position is reversed to form the Comparative id: '>=' at
                // index 2 gives 6 - 2 - 1 = 3, '=' gives 5 and '<' gives 0.
                comparator = new Comparative(list.size() - index - 1);
            } else if (criteria.toString().contains("*")) {
                comparator = Pattern.compile("(?i)(" + wildcardToRegex(criteria.toString()) + ")");
            } else {
                comparator = Pattern.compile("(?i)(" + wildcardToRegex(criteria.toString()) + ".*)");
            }
            // The text left after the operator is turned into a typed value by Value.getInstance
            // in the criteria locale rather than kept as raw text; for pattern criteria isMatch
            // never reads this value.
            value = criteria instanceof String ? Value.getInstance(criteria.toString(), locale).getValue() : criteria;
        }
    }

    /**
     * Converts spreadsheet wildcards into a regex: '*' becomes '.*', '?' becomes '.', '~' escapes
     * the next character, and every other character is quoted literally, so 'a~*?' yields a quoted
     * 'a', a quoted '*' and '.'. A '~' at the very end is kept as a literal tilde.
     */
    private static String wildcardToRegex(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '~' && i + 1 < text.length()) {
                sb.append(Pattern.quote(String.valueOf(text.charAt(++i))));
            } else if (c == '*') {
                sb.append(".*");
            } else if (c == '?') {
                sb.append('.');
            } else {
                sb.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return sb.toString();
    }

    /**
     * Order matters for the prefix test in CriteriaObject, because the two-character operators
     * come before '>' and '<'; each entry's index also feeds the Comparative id.
     */
    private static List<String> ComparatorList() {
        List<String> list = new ArrayList<String>();
        list.add("=");
        list.add("<>");
        list.add(">=");
        list.add("<=");
        list.add(">");
        list.add("<");
        return list;
    }

    /**
     * Scans the header row of range and returns the absolute column index of the first header
     * equal to field, or -1. Text matches ignoring case and surrounding spaces, while numbers,
     * dates and booleans match only a header of the same kind, by numeric value; other type pairs
     * are passed over. A null or empty field gives the first non-empty header's column when
     * fromDatabase is true and -1 otherwise. With fromDatabase true, if some comparable header
     * failed to match and none matched, the result is #VALUE! instead of -1.
     */
    private static int getFieldColNum(Range range, Object field, boolean fromDatabase) throws EvaluationException {
        // false once a non-empty header did not match while looking up the database field
        Boolean flag = null;
        if (field instanceof Value) {
            field = ((Value) field).getValue();
        }
        Sheet sheet = range.getSheet();
        int colStart = range.getStartColIndex();
        int colEnd = range.getEndColIndex();
        int rowStart = range.getStartRowIndex();
        for (int colIndex = colStart; colIndex <= colEnd; colIndex++) {
            Object value;
            Cell cell = sheet.getReadOnlyCell(rowStart, colIndex).getCell();
            value = cell != null ? cell.getValue().getValue() : null;
            // Empty and error headers are skipped and set flag only while it is unset, so they
            // never clear an earlier mismatch.
            if (value == null || value instanceof Throwable) {
                flag = flag == null ? true : flag;
                continue;
            }

            if (field == null || field instanceof ASTEmptyNode) {
                return !fromDatabase ? -1 : colIndex;
            } else if (value instanceof String
                    && field instanceof String) {
                if (field.toString().trim().equalsIgnoreCase(value.toString().trim())) {
                    return colIndex;
                } else {
                    flag = !fromDatabase;
                }
            } else if (value instanceof Number
                    && field instanceof Number
                    || value instanceof Date
                    && field instanceof Date
                    || value instanceof Boolean
                    && field instanceof Boolean) {
                if (FunctionUtil.objectToNumber(field).doubleValue() == FunctionUtil.objectToNumber(value).doubleValue()) {
                    return colIndex;
                } else {
                    flag = !fromDatabase;
                }
            }
        }
        if (flag != null && !flag) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return -1;
    }

    private Range getRange(Node node, Sheet sheet, Cell cell) throws EvaluationException {
        if (!(node instanceof ASTRangeNode)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return CellUtil.getRange((ASTRangeNode) node, sheet, cell.getRowIndex(), cell.getColumnIndex());
    }

    /**
     * Rejects a missing range, a range holding only its header row, and an error field, all as
     * #VALUE!. It then gathers matching values into dataBaseElem and aggregates them.
     */
    private Object getResult(Range database, Object field, Range criteria, Cell cell) throws EvaluationException {
        if (database == null || criteria == null || criteria.getRowSize() == 1 || database.getRowSize() == 1 ||(field instanceof Throwable)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        int fieldColNum;
        /* If the field argument is a non-null number then get the column index from it*/

        if ((field instanceof Number)
                || (field instanceof Date)
                || (field instanceof Boolean)) {
            // A numeric, date or boolean field is a 1-based column offset truncated to an int.
            // With the database starting at column index 3, field 2 (or 2.7) selects 3 + 2 - 1 =
            // 4; offsets outside 1 to the column count give #VALUE!.
            int columnIndex = FunctionUtil.objectToNumber(field).intValue();
            if (columnIndex < 1 || columnIndex > database.getColSize()) //if column reference is outside the database range
            {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            fieldColNum = database.getStartColIndex() + columnIndex - 1; //colId starts from zero index- So 1 is subtracted
        } else if (((field instanceof String) || field == null || (field instanceof ASTEmptyNode))) {
            fieldColNum = getFieldColNum(database, field, true);
        } else {
            fieldColNum = -1;
        }
        if (fieldColNum < 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Sheet criteriaSheet = criteria.getSheet();

        int criteriaColStart = criteria.getStartColIndex();
        // The criteria and database ends are clipped to each sheet's used area, so whole-column
        // references do not scan empty rows.
        int criteriaColEnd = Math.min(criteriaSheet.getUsedColumnIndex(), criteria.getEndColIndex());
        int criteriaRowStart = criteria.getStartRowIndex();
        int criteriaRowEnd = Math.min(criteriaSheet.getUsedRowIndex(), criteria.getEndRowIndex());

        Sheet dataBaseSheet = database.getSheet();

        int databaseRowIndex = database.getStartRowIndex();
        int databaseRowEnd = Math.min(dataBaseSheet.getUsedRowIndex(), database.getEndRowIndex());
        /*Array of field references of fields in criteria range*/
        String[] fields = new String[criteria.getColSize()];
        // Parsed criteria are cached by criteria row below the header and by column, so each
        // criteria cell is built once and reused for every database row.
        CriteriaObject criterias[][] = new CriteriaObject[criteria.getRowSize() - 1][criteria.getColSize()];
        Locale fLocale = criteria.getTopLeft().getCell().getFunctionLocale();
        Vector dataBaseElem = new Vector();
        // noNonBlankCriteria stays true only if no criteria cell was ever tested and every
        // criteria header mapped to a database column; isflag records whether the current criteria
        // row matched.
        boolean noNonBlankCriteria = true, isflag = false;
        for (int k = databaseRowIndex + 1; k <= databaseRowEnd; k++) {      //skip the header row of database
            //find the matching element from each column
            for (int i = criteriaRowStart; i <= criteriaRowEnd; i++) {       //criteria row
                // Reset for each criteria row, so a row with no usable criteria cells does not
                // count as a match here.
                isflag = false;
                //check for each row
                for (int j = criteriaColStart; j <= criteriaColEnd; j++) {//criteria column

                    // On the header row this index is -1, but that pass continues before the array
                    // is read.
                    int ilocal = i - criteriaRowStart - 1;
                    int jlocal = j - criteriaColStart;
                    Cell cell2 = criteriaSheet.getReadOnlyCell(i, j).getCell();
                    Object value = cell2 != null ? cell2.getValue().getValue() : null;
                    // The header row comes first in every pass, refilling fields before any later
                    // criteria row of the same pass reads them.
                    if (i == criteriaRowStart) { //check the criteria and field names are same
                        int n = getFieldColNum(database, value, false);
                        if (n >= 0) {
                            fields[jlocal] = CellUtil.getColumnReference(n);
                        } else {
                            fields[jlocal] = null;
                            noNonBlankCriteria = false;
                        }
                        continue;
                    }

                    // Cells under an unmapped header and blank criteria cells impose no condition.
                    if (fields[jlocal] == null || value == null) {
                        continue;
                    }
                    CriteriaObject criteriaObject = criterias[ilocal][jlocal];
                    if (criteriaObject == null) {
                        criteriaObject = new CriteriaObject(value, fLocale);
                        criterias[ilocal][jlocal] = criteriaObject;
                    }
                    Cell finalCell = dataBaseSheet.getReadOnlyCell(k, CellUtil.getColumn(fields[jlocal])).getCell();
                    value = finalCell == null ? null : finalCell.getValue().getValue();
                    // Within one criteria row the cells combine with AND: a blank database cell or
                    // a failed test breaks out and leaves isflag false. For example, 'Region' =
                    // 'East' beside 'Sales' = '>100' keeps only rows that meet both.
                    if (!((isflag = value != null && criteriaObject.isMatch(value)))) {
                        noNonBlankCriteria = false;
                        break;
                    }
                    noNonBlankCriteria = false;
                }
                if (isflag) {
                    Cell fieldCell = dataBaseSheet.getReadOnlyCell(k, fieldColNum).getCell();
                    // A blank field cell in a matching row adds nothing to the collected values.
                    if (fieldCell != null) {
                        dataBaseElem.add(fieldCell.getValue().getValue());
                    }
                    break;
                }
            }
        }
        //criteria range contains empty cells
        if (noNonBlankCriteria) {
            // Reached when every criteria cell was blank: every data row's field value is
            // included, as if there were no criteria.
            for (int k = databaseRowIndex + 1; k <= databaseRowEnd; k++) {      //skip the header row of database
                Cell fieldCell = dataBaseSheet.getReadOnlyCell(k, fieldColNum).getCell();
                if (fieldCell != null) {
                    dataBaseElem.add(fieldCell.getValue().getValue());
                }
            }
        }
        switch (id) {
            case DSUM:
                return Sum.sum(dataBaseElem, cell.getFunctionLocale());
            case DMIN:
                return new MinMax(true).minmax(dataBaseElem);
            case DMAX:
                return new MinMax(false).minmax(dataBaseElem);
            case DAVERAGE:
                // The average divides the Sum result by Count.count over the same collected
                // values.
                return new Divide().div(Sum.sum(dataBaseElem, cell.getFunctionLocale()), Count.count(dataBaseElem), cell.getFunctionLocale());
            case DCOUNTA:
                return CountA.counta(dataBaseElem);
            case DCOUNT:
                return Count.count(dataBaseElem);
            case DPRODUCT:
                return Product.product(dataBaseElem, cell.getFunctionLocale());
            case DGET:
                // DGET needs exactly one collected value: several give #NUM! and none gives
                // #VALUE!.
                if (dataBaseElem.size() > 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                } else if (dataBaseElem.size() < 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                return dataBaseElem.get(0);
            case DSTDEVP:
                Deviation devStdP = new Deviation(6);
                return devStdP.getDeviation(dataBaseElem, cell.getFunctionLocale());
            case DSTDEV:
                Deviation devStd = new Deviation(4);
                return devStd.getDeviation(dataBaseElem, cell.getFunctionLocale());
            case DVAR:
                Deviation devVar = new Deviation(0);
                return devVar.getDeviation(dataBaseElem, cell.getFunctionLocale());
            case DVARP:
                Deviation devVarP = new Deviation(2);
                return devVarP.getDeviation(dataBaseElem, cell.getFunctionLocale());
        }
        // Reached only for an id outside the handled cases.
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    }

    /**
     * Evaluates the field argument (child 1) first and requires it to be a single value. An error
     * value is rethrown with its message and an omitted argument gives #VALUE!, while a null field
     * goes on to getResult, which then takes the first non-empty database header. The database
     * (child 0) and criteria (child 2) must both evaluate to Range objects, otherwise the result
     * is #VALUE!.
     */
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {

        Node colNode = node.jjtGetChild(1);
        ZSEvaluator zSEvaluator = (ZSEvaluator) evaluator;
        Cell cell = (Cell) obj;
        NonScalarObjectIterator nonScalarObjectIterator = new NonScalarObjectIterator(zSEvaluator.evaluate(colNode, cell, false, false));
        if (nonScalarObjectIterator.size() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object field = nonScalarObjectIterator.next();
        if (field instanceof Value) {
            field = ((Value) field).getValue();
        }
        if (field instanceof Throwable) {
            throw new EvaluationException(((Throwable) field).getMessage());
        }
        if (field instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node dataBaseRangeNode = node.jjtGetChild(0);
        Node criteriaRangeNode = node.jjtGetChild(2);
        Object dataBase = zSEvaluator.evaluate(dataBaseRangeNode, cell, false, true);
        Object criteria = zSEvaluator.evaluate(criteriaRangeNode, cell, false, true);
        if (!(dataBase instanceof Range && criteria instanceof Range)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Range dataBaseRange = (Range) dataBase;
        Range criteriaRange = (Range) criteria;
        return getResult(dataBaseRange, field, criteriaRange, cell);
    }

    /**
     * For DAVERAGE, DPRODUCT, DSTDEV, DSTDEVP, DSUM, DVAR and DVARP, only argument 0, the
     * database, is reported as non-exclusive; for DCOUNT, DCOUNTA, DGET, DMAX and DMIN every
     * argument returns false.
     */
    public boolean isNonExclusiveArgument(int i, int i1) {
        boolean isNon;
        switch (id) {
            case DAVERAGE:
            case DPRODUCT:
            case DSTDEV:
            case DSTDEVP:
            case DSUM:
            case DVAR:
            case DVARP:
                isNon = (i == 0) ? true : false; //only the database argument
                return isNon;
        }
        return false;
    }
}
