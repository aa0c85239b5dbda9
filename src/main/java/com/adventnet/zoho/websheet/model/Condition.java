/*
 * Converts a spreadsheet condition, as used by conditional formats and data validation, between
 * three forms: the attribute text read from and written to a document, user input given as a
 * condition type, a condition number and ';'-separated values, and a parsed Expression evaluated
 * at a base cell. Both constructors set condType and condnNum, fill a formula template keyed by
 * those two with the base cell reference and up to two values, parse the result into expression,
 * and keep the operands in valueList. getValue renders valueList for display. getValueToWrite and
 * getConditionTemplateToWrite feed getConditionToWrite, which rebuilds the document text that
 * setCondNumAndValue parses back. Checks of the form this instanceof ContentValidation or MapStyle
 * change quoting, number and date formatting and the written prefixes.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator.ConditionType;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A condition of a conditional format or a data validation, held as an expression
 * together with the values it compares against.
 */
public class Condition extends EngineTimeStamp implements Cloneable {

    /**
     * Placeholder tokens in the templates for the base cell and for the first and second value.
     * They are swapped in with plain String.replace, so every occurrence in a template is replaced
     * at once.
     */
    private static final String BASE_ADDR_PLACE_HOLDER = "BASE_ADDR_PLACE";
    private static final String VALUE_1_PLACE_HOLDER = "VALUE_1_PLACE";
    private static final String VALUE_2_PLACE_HOLDER = "VALUE_2_PLACE";
    public static final String VAL_PLACE_HOLDER_STR = "val()";
    /**
     * Wrapper for a free formula, written as formula-is(...) and recognised by this prefix when
     * read.
     */
    private static final String XML_FORMULA_CONDITION = "formula-is";

    // Number Condition
    private static final String XML_CELLCONTENT_BETWEEN = "between";
    private static final String XML_CELLCONTENT_NOTBETWEEN = "not-between";
    /**
     * Written as cell-content-is-in-list(...) around the list text; when read, the "," between
     * quoted items becomes ";".
     */
    private static final String XML_LIST_CONDITION = "cell-content-is-in-list";
    /**
     * Text-length comparisons are written as this prefix directly followed by an operator and a
     * value, e.g. cell-content-text-length()>5; the between forms below take two comma-separated
     * values inside parentheses.
     */
    private static final String XML_TEXTLENGTH_CONDITION = "cell-content-text-length()";
    private static final String XML_TEXTLENGTH_BETWEEN = "cell-content-text-length-is-between";
    private static final String XML_TEXTLENGTH_NOTBETWEEN = "cell-content-text-length-is-not-between";
    // Text Condition
    private static final String XML_CELLCONTENT = "contains-text";
    /**
     * Text condition names for contains, not contains, begins with and ends with; on reading they
     * are matched by prefix, and the argument is taken between the first '(' and the last ')'.
     */
    private static final String XML_NOT_CELLCONTENT = "not-contains-text";
    private static final String XML_STARTS_WITH = "begins-with";
    private static final String XML_ENDS_WITH = "ends-with";
    // Cell Condition
    private static final String XML_IS_ERROR = "is-error";
    /**
     * is-error and is-no-error carry no argument and map to cell conditions 31 and 32.
     */
    private static final String XML_IS_NOT_ERROR = "is-no-error";
    // Decimal Condition
    private static final String XML_CONTENT_IS_DECIMAL = "cell-content-is-decimal-number() and ";
    // Whole number condition
    private static final String XML_CONTENT_IS_WHOLE_NUMBER = "cell-content-is-whole-number() and ";
    // Date Condition
    private static final String XML_CONTENT_IS_DATE = "cell-content-is-date() and ";
    /**
     * These type prefixes end in " and " so that the comparison text follows directly.
     * setCondNumAndValue strips them by the length of the matched prefix, and both the date and
     * the time prefix read back as ConditionType.DATE.
     */
    private static final String XML_CONTENT_IS_TIME = "cell-content-is-time() and ";
                
    /**
     * Kind of condition; together with condnNum it picks the template in getConditionTemplate and
     * the written form in getConditionTemplateToWrite.
     */
    private ConditionType condType;
    /**
     * For FORMULA conditions and reference lists this holds a single Expression; for other
     * non-list types, one Expression per value; for quoted lists, the plain parsed values. Several
     * methods look only at the first element to tell these cases apart.
     */
    private List<Object> valueList = new ArrayList<>();        // values of the condition: expressions, or plain values for lists
    /**
     * Number of the condition within its type, as the templates use it: 1 to 6 are the comparison
     * operators, 7 and 8 between and not between, 9 to 12 text matches, 15 to 28 relative dates,
     * 29 to 34 cell checks. It is -1 when document text matched none of the known forms.
     */
    private int condnNum;
    /**
     * The whole condition parsed at its base cell; for FORMULA conditions the same object is also
     * the single entry of valueList.
     */
    private Expression expression;
    
    public static final Logger LOGGER = Logger.getLogger(Condition.class.getName());
    
    /**
     * Builds the condition from its XML form.
     */
    public Condition(Workbook workbook, String xmlCondition, String sheetName){
        // sheetName is used as the base cell address: its text after the first '.' is taken as the
        // cell part, and it later yields the base row and column.
        setCondNumAndValue(workbook, xmlCondition, sheetName);
    }

    /**
     * Builds the condition from user input.
     * @param sheet The <code>Sheet</code> to which this Condition belongs
     * @param row The row of the base cell
     * @param col The column of the base cell
     * @param condType The <code>ConditionType</code> of this Condition
     * @param condNum The condition number of this Condition
     * @param value Retains <B>delimited values</B> when condition is of date,number,datetime type
     */
    public Condition(Sheet sheet, int row, int col, ConditionType condType, int condNum, String value) {
        // Starts as the raw input and is rewritten below into the value text that the template
        // expects.
        String xmlValue = value;
        this.condType = condType;
        this.condnNum = condNum;
        // A list whose text does not open with a quote, such as A1:A5 or =A1:A5, is handled as a
        // reference or formula; a quoted list such as "a";"b" is a literal list.
        boolean referenceCase = (this.condType ==  ConditionType.LIST && value != null && (!value.startsWith("\"")));
        boolean isFormulaValue = (this.condType ==  ConditionType.LIST && value != null && value.trim().startsWith("="));

        if(referenceCase) {
            try {
                // The text is parsed relative to the base cell only to learn whether it is a
                // range.
                Expression expression = new ExpressionImpl(sheet.getWorkbook(), value, row, col, true, CellReference.ReferenceMode.A1);
                Node node = expression.getNode();
                // Only a range node is rewritten to formula text relative to the base cell. Other
                // text is kept as typed, apart from a leading '='.
                if( node instanceof ASTRangeNode) {
                    xmlValue = FormulaUtil.getFormula(expression.getNode(), sheet.getWorkbook(), row, col);
                }
                else if (value.startsWith("=")) {
                    xmlValue = value.substring(1);
                }
            }
            catch (Exception ex) {
                // On a parse failure only a log entry is made, and xmlValue keeps the text as
                // typed for the steps below.
                LOGGER.log(Level.INFO, "Exception during DataValidation Cell Range case ::: ", ex);
            }
        }
        else if(isFormulaValue) {
            if (value.startsWith("=")) {
                xmlValue = value.substring(1);
            }
        }
        else if ( this.condType == ConditionType.ANY_VALUE || this.condType == ConditionType.TEXT || this.condType == ConditionType.DECIMAL || this.condType == ConditionType.WHOLENUMBER || this.condType == ConditionType.TEXT_LENGTH || (this.condType == ConditionType.DATE && !Condition.isSpecialDateCondition(condnNum)) ) {

            // Each ';'-separated value is checked against the condition type and rewritten;
            // tempValue collects the results, joined again with ';'.
            String tempValue = "";
            String[] val_arr = value.split(";");
            // Between (7) and not between (8) need a minimum and a maximum, so a single value is
            // rejected.
            if(val_arr.length == 1 && (this.condnNum == 7 || this.condnNum == 8)) {
                throw new IllegalArgumentException("DataVal.InputError2");
            }
            
            // Holds the last checked value so that each later one can be compared with it; only
            // values not starting with '=' take part in this.
            Value max = null;
            for (int index = 0; index < val_arr.length; index++) {
                String val = val_arr[index];
                if (index > 0) {
                    tempValue+=";";
                } 
                try {
                    // Values starting with '=' are formulas: they skip every check below and only
                    // lose the '=' sign.
                    boolean seeTheException = !val.startsWith("=");
                    if (seeTheException) {
                        Value min = Value.getInstance(val, sheet.getWorkbook().getFunctionLocale());
                        // Text is accepted only for TEXT conditions. The error key carries the
                        // 1-based position of the value, so a bad second value gives
                        // DataVal.InputError2.
                        if ((min.getType() == Cell.Type.STRING) && (this.condType != ConditionType.TEXT)) {
                            throw new IllegalArgumentException("DataVal.InputError"+(index+1));
                        }
                        // Date values are accepted only for DATE and ANY_VALUE conditions.
                        if (min.getType().isDateType()) {
                            if (this.condType != ConditionType.DATE && this.condType != ConditionType.ANY_VALUE) {
                                throw new IllegalArgumentException("DataVal.InputError"+(index+1));
                            }
                        }
                        else if (this.condType ==  ConditionType.DATE) {
                            // A DATE condition given a plain number turns it into a DATETIME value
                            // through DateUtil, so later comparison and formatting treat it as a
                            // date; any other kind of value is rejected.
                            if(min.getType().isNumberType()) {
                                java.util.Date date = DateUtil.convertNumberToDate( (Number) min.getValue() );
                                min = Value.getInstance(Cell.Type.DATETIME, date);
                            }
                            else{
                                throw new IllegalArgumentException("DataVal.InputError"+(index+1));
                            }
                        }  
                        // The values must not decrease. For between, "5;10" passes, while "10;5"
                        // fails here because 5 compares below the earlier 10.
                        boolean satisfyMinLessExpection = ((index != 0) && (max != null) && (min.compareTo(max) < 0));
                        if (satisfyMinLessExpection) {
                            throw new IllegalArgumentException("DataVal.MaxMinSwap");
                        }
                        max = min;
                        // For a validation, numeric and date values are turned into a number by
                        // FunctionUtil and then checked. A negative text length fails, and because
                        // the TEXT_LENGTH case falls into the WHOLENUMBER case, a length must also
                        // be whole; 2.5 fails because 2.5 % 1 is 0.5.
                        if ((this instanceof ContentValidation) && (min.getType() != Cell.Type.STRING)) {
                            double num = FunctionUtil.objectToNumber(min.getValue()).doubleValue();
                            switch(this.condType) {
                                case TEXT_LENGTH: {
                                    if(num < 0) {
                                        throw new IllegalArgumentException("DataVal.TextLengthNegative");
                                    } // falls through intentionally
                                }
                                case WHOLENUMBER: {
                                    if( num  % 1 != 0) {
                                        throw new IllegalArgumentException("DataVal.WholeNumberError");
                                    }
                                }
                            }
                            // The checked number replaces what was typed, written as FLOAT text in
                            // the function locale.
                            val = Value.getInstance(Cell.Type.FLOAT, num).getValueString(sheet.getWorkbook().getFunctionLocale());
                        }
                        else if ((this instanceof MapStyle) && (min.getType().isDateType())){
                            double num = FunctionUtil.objectToNumber(min.getValue()).doubleValue();
                            String formatString = "";
                            DateUtil.DateFormatType dateFormatType = LocaleUtil.getDateFormatType(sheet.getWorkbook().getFunctionLocale());
                            if (dateFormatType == DateUtil.DateFormatType.MDY) {
                                formatString = "MM/dd/yyyy";
                            }
                            else if (dateFormatType == DateUtil.DateFormatType.DMY) {
                                formatString = "dd/MM/yyyy";
                            }
                            else {
                                formatString = "yyyy/MM/dd";
                            }
                            if(num % 1 != 0) {
                                formatString += " HH:mm:ss"; //No I18N
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
                            val = "\"" + sdf.format(min.getValue()) + "\"";
                        }
                        else if (this.condType == ConditionType.TEXT) {
                            // Text matches put the value inside SEARCH, LEFT or RIGHT, so it is
                            // quoted as a string literal: abc becomes "abc".
                            if(this.condnNum == 9 || this.condnNum == 10 || this.condnNum == 11 || this.condnNum == 12 ) { //For normal condition
                                val = "\"" +  val + "\"";
                            }
                        }
                    }
                    else {
                        // Formula value: only the leading '=' is removed.
                        val = val.substring(1);
                    }
                }
                catch (EvaluationException ex) {
                    // A value that fails to parse is reported as an input error for its position.
                    throw new IllegalArgumentException("DataVal.InputError"+(index+1));
                }
                // With WHOLENUMBER input "1;10" on a validation, tempValue ends as the two numbers
                // in FLOAT text joined by ';'.
                tempValue+=val;
            }
            xmlValue = tempValue;
        }

        // The value text is placed into the template for condType and condnNum, and the result is
        // parsed at the base cell to become the evaluated condition.
        String cond = getCondition(xmlValue, row, col);
        this.expression = new ExpressionImpl(sheet.getWorkbook(), cond, row, col, true, CellReference.ReferenceMode.A1);

        // Formula conditions and reference lists keep a single Expression. A reference list keeps
        // its own parsed range text, while a formula reuses the whole condition expression.
        if(this.condType == ConditionType.FORMULA || referenceCase || isFormulaValue) {
            this.valueList = new ArrayList<>();
            if(referenceCase){
                valueList.add(new ExpressionImpl(sheet.getWorkbook(), xmlValue, row, col, true, CellReference.ReferenceMode.A1));
            }
            else {
                valueList.add(expression);
            }
        }
        else {
            // Other conditions split xmlValue on ';' into one Expression per value, or into plain
            // values for a quoted list.
            this.valueList = getValueObjectListFromValueStringForNonFormulaType( sheet.getWorkbook(), condType, xmlValue, row, col, sheet.getWorkbook().getFunctionLocale(), ";");
        } 
        String x = "";
        String y = "";
        for (Object value1 : this.valueList) {
            if(value1 instanceof Expression){
                Node node = ((Expression)value1).getNode();
                y+=(FormulaUtil.getFormula(((Expression) this.valueList.get(0)).getNode(), sheet.getWorkbook()));
                x+=(new ZSPrintVisitor(false).toString(node, sheet.getCell(row, col)));
                y+=";";                    
                x+=";";
            }
        }
    }
    
    /**
     *
     * @param workbook The workbook used to localize the formulas
     * @param relRow row used for relative references
     * @param relCol column used for relative references
     * @param separator used to join the values
     * @param needToShowAssign whether an '=' sign is put before formula values
     * @return the values of this condition as one string
     */
    public String getValue(Workbook workbook, int relRow, int relCol, String separator, boolean needToShowAssign) {
        
        String value = "";

        // Conditions without values, such as is-error, have an empty list and give "".
        if(valueList.isEmpty()) {
            return value;
        }

        // The first element decides the branch: if it is an Expression, every element is cast to
        // one.
        if (valueList.get(0) instanceof Expression) {

            for(int i = 0; i < valueList.size(); i++) {
                Expression e = (Expression)  valueList.get(i);
                Node node = e.getNode();
                if(i != 0) {
                    value += separator;
                }
                // Each value is turned into localized formula text relative to relRow and relCol.
                String valueToAdd = FormulaUtil.getLocalizedFormula(e.getNode(),workbook, relRow, relCol);

                // A DATEVALUE("...") wrapper, as built for quoted date values, is shown as just
                // the text between its first pair of quotes, and no '=' is added in that case.
                if(valueToAdd.startsWith("DATEVALUE(")) {
                    String[] a = valueToAdd.split("\"");
                    if(a.length > 1) valueToAdd = a[1];
                }
                else if(needToShowAssign && !(node instanceof ASTConstant) && !(node instanceof ASTVarNode)) {
                    // With needToShowAssign a formula value gets a leading '='. Constants,
                    // variable nodes and an operator node over a single constant do not, so 10
                    // stays 10 while A1+1 is shown as =A1+1.
                    if(node instanceof ASTOpNode){
                        if(! (node.jjtGetNumChildren() == 1 && (node.jjtGetChild(0) instanceof ASTConstant))) {
                            value+="=";
                        }
                    }
                    else {
                        value+="=";
                    }

                }
                
                // TEXT constants are stored with their quotes, so these are cut off: "abc" is
                // shown as abc.
                if(this.condType == ConditionType.TEXT) {
                    if(node instanceof ASTConstant) {
                        valueToAdd = valueToAdd.substring(1,valueToAdd.length()-1);
                    }
                }
                value += valueToAdd;
            }
        }
        else {
            // Plain list values are joined with the separator.
            for(Object obj : valueList) {
                value += obj+separator;
            }
            /* Drop the trailing delimiter */
            if(!value.isEmpty()) {
                // Cuts the last character, which is the whole trailing separator when the
                // separator is one character long, as the ";" passed by getValue(Workbook) is.
                value = value.substring(0, value.length()-1);
            }
        }

        return value;
    }

    /**
     * Splits the delimited value string of a non-formula condition into its value objects.
     * List values become plain values, all others become expressions.
     * @return the parsed values, empty for formula conditions, reference lists or a null value
     */
    private List<Object> getValueObjectListFromValueStringForNonFormulaType(Workbook workbook, ConditionType condType, String value, int relRow, int relCol, Locale locale, String delimiter) {

        List<Object> list = new ArrayList<>();

        // Formula conditions keep their Expression elsewhere, so no values are parsed here.
        if(condType == ConditionType.FORMULA ) //No I18N
        {
            return list;
        }
        
        // Unquoted list text is a reference, which the callers store as a single Expression
        // instead.
        if(condType == ConditionType.LIST && value != null && !value.startsWith("\""))
        {
            return list;
        }

        if(value == null)
        {
            return list;
        }
        
        // A quoted list looks like "a";"b";"c". After the first quote is dropped, splitting on the
        // three characters ";" yields a, b and c", so each piece is rewrapped below.
        String in_delemeter = delimiter;
        if(condType == ConditionType.LIST) {
            in_delemeter = '"' + delimiter + '"';
            value = value.substring(1);
        }

        String[] valueArray = value.split(in_delemeter);
        for(int index = 0; index < valueArray.length; index++ )
        {
            String value1 = valueArray[index];
            // Empty pieces, such as ";;" produces, are skipped.
            if(value1.isEmpty()){
                continue;
            }
                
            if(condType == ConditionType.LIST) {
                // Doubled quotes are unescaped and the opening quote is restored. Every piece but
                // the last also gets a closing quote, because the last already ends with one; the
                // pieces a and b" become "a" and "b".
                value1 = "\"" + value1.replace("\"\"", "\""); //No I18N
                if(index != valueArray.length-1) {
                    value1 = value1 + "\"";
                }
            }
            
            // Values parse with the given locale: the function locale for user input, the default
            // locale for document text.
            Value val = Value.getInstance(value1, locale);
            boolean isDate = false;
            String dateCondition = "";
            
            // A quoted string whose inner text itself parses as a date is rebuilt as
            // DATEVALUE("...") so that the condition compares against a date rather than text.
            if((val.getType() == Cell.Type.STRING ) && value1.startsWith("\"") && value1.endsWith("\"")) //No I18N
            {
                String unquoted = value1.substring(1, value1.length()-1);
                if(Value.getInstance(unquoted, locale).getType().isDateType()) {
                    isDate = true;
                    dateCondition = "DATEVALUE("+'"'+unquoted+'"'+")";
                }

            }
            
            // Lists keep the plain parsed value. Other types keep an Expression of the value text,
            // or of the DATEVALUE text for dates.
            if(condType == ConditionType.LIST) {
                list.add(val.getValue());
            }
            else {
                list.add(isDate? new ExpressionImpl( workbook, dateCondition, relRow, relCol, true, CellReference.ReferenceMode.A1): new ExpressionImpl(workbook, value1, relRow, relCol, true, CellReference.ReferenceMode.A1));
            }
        }
        return list ;
    }

    /**
     * @return Returns the condnNum
     */
    public final int getCondnNum() {
        return condnNum;
    }

    /**
     * To provide the suitable condition value at the time of writing
     * @return
     */
    public final String getValueToWrite(Workbook docWorkbook) {
        // An empty valueList gives "".
        String value = "";
        if( !valueList.isEmpty()) {
            
            if(this.valueList.get(0) instanceof Expression) {
                // A single Expression is written as its formula text. Several are joined with ',',
                // which getConditionToWrite splits again for the two-value conditions.
                if(this.valueList.size() == 1) {
                    value = FormulaUtil.getFormula(((Expression) this.valueList.get(0)).getNode(), docWorkbook);
                }
                else {
                    for(int index = 0; index < this.valueList.size(); index++) {
                        Expression expr = ((Expression) this.valueList.get(index));
                        if(index != 0) {
                            value+=",";
                        }
                        value+=FormulaUtil.getFormula(expr.getNode(), docWorkbook);
                    }
                }
            }
            else {
                // Plain values are written with the default locale's number and date formats; list
                // items are joined with ';' and all others with ','.
                String delimiter = ",";
                if(this.getConditionType() == ConditionType.LIST) {
                    value = "";
                    delimiter = ";";
                }
                for (Object value_str : this.valueList) { //No I18N
                    
                    if(value_str instanceof Number) {
                        value += LocaleUtil.getDefaultNumberFormat( EngineConstants.defaultLocale ).format(value_str) + delimiter; //NO 18N
                    }
                    else if(value_str instanceof Date){
                        value += LocaleUtil.getDefaultDateFormat( EngineConstants.defaultLocale,true,true ).format(value_str) + delimiter; //NO 18N
                    }
                    else {
                        if(this.condType == ConditionType.LIST) {
                            // A stored list string keeps its surrounding quotes. Its inner quotes
                            // are doubled and the outer ones put back, reversing the unescaping
                            // done on reading, so "say "hi"" is written "say ""hi""".
                            String val = (String) value_str;
                            value_str = "\"" + val.substring(1,val.length()-1).replace("\"","\"\"") + "\""; //No I18N
                        }
                        value += value_str + delimiter; //NO 18N
                    }
                }
                // Drops the trailing one-character delimiter.
                if(!value.isEmpty()) {
                    value = value.substring(0, value.length() - 1);
                }
            }
        }

        return value;
    }
    
    public Expression getExpression() {
        return this.expression;
    }

    /**
     * Has no effect unless valueList already starts with an Expression, so quoted lists and
     * conditions without values keep their expression.
     */
    public void setExpressionForFormula(Expression expression) {
        if(valueList.isEmpty() || ! (valueList.get(0) instanceof Expression)) {
            return;
        }
        this.expression = expression;
    }

    /**
     * Replaces only the first value, under the same rule as setExpressionForFormula, and does not
     * touch expression itself.
     */
    public void setValueForFormula(Expression expression) {
        if( valueList.isEmpty() || ! (valueList.get(0) instanceof Expression)) {
            return;
        }
        valueList.set(0, expression);
    }
      
    public boolean isFormulaType(){
        // True for FORMULA and for the duplicate and unique checks 33 and 34. It is also true when
        // any value Expression has a function node at its root, as a value such as TODAY() has.
        if ( condType == ConditionType.FORMULA || this.condnNum == 34 || this.condnNum == 33) {
            return true;
        }

        for (Object val : valueList) {
            if (val instanceof Expression && ((Expression) val).getNode() instanceof ASTFunNode) {
                return true;
            }
        }
        return false;
    }

    private String getCondition(String valueString, int relRow, int relCol)
    {
        // Members of a number style use the short base-cell template. In every case the base
        // placeholder becomes the base cell's reference text from CellUtil.
        String cond = getConditionTemplate( condType, condnNum, ( (this instanceof MapStyle) && ((MapStyle) this).isMemberOfNumberStyle()) ).replace(BASE_ADDR_PLACE_HOLDER, CellUtil.getCellReference(relRow, relCol, false, false));

        // A quoted list is wrapped in braces to form an inline array, so "a";"b" becomes {"a";"b"}
        // inside the OR list template; reference text is inserted as it is.
        if(condType == ConditionType.LIST) {
            cond = cond.replace(VALUE_1_PLACE_HOLDER, (valueString.startsWith("\"")? ('{'+valueString+'}') : valueString));
        }
        else {
            // With a null value string, as for is-error or a relative date, the value placeholders
            // stay unfilled; the templates of those conditions have none.
            if(valueString != null) {
                // Two-value conditions split the text on ';': the first part fills VALUE_1 and the
                // second VALUE_2. For between with "5;10", the AND template gets 5 in its >= half
                // and 10 in its <= half.
                if(condnNum == 7 || condnNum == 8 || condnNum == 34 || condnNum == 33) {
                    String[] value = valueString.split(";");
                    for(int index = 0; index < value.length; index++) {
                        String val = value[index];
                        String key = (index == 0) ? this.VALUE_1_PLACE_HOLDER : this.VALUE_2_PLACE_HOLDER;
                        cond = cond.replace(key, val);
                    }
                }
                else {
                    // Any other condition gets the whole text as its first value.
                    cond = cond.replace(VALUE_1_PLACE_HOLDER, valueString);
                }
            }
        }
        return cond;
    }

    /**
     * Returns the formula template for a type and number, with placeholders for the base cell and
     * the values. Several cases build on others by recursion, and a case without a template gives
     * null.
     */
    private static String getConditionTemplate( ConditionType condType, int condNum, boolean isBaseCell ) {
        String template="";
        if(isBaseCell) {
            // The short form BASE op VALUE_1 takes getOperator's constant spelling, so 6 gives
            // "!=", and any number outside 1 to 6 throws IllegalArgumentException.
            return BASE_ADDR_PLACE_HOLDER + getOperator(condNum, true) + VALUE_1_PLACE_HOLDER;
        }
        switch( condType )
        {
            case TEXT :
            {
                switch(condNum) {
                    case 10:
                    {
                        // Not containing is a failed SEARCH for the value in the base cell;
                        // containing (9) is its negation.
                        template = "ISERROR(SEARCH(" + VALUE_1_PLACE_HOLDER + ";" + BASE_ADDR_PLACE_HOLDER + "))";
                        break;
                    }
                    case 9:
                    {
                        template = "NOT(" + getConditionTemplate(condType, 10, isBaseCell)+ ")";
                        break;
                    }
                    case 11:
                    {
                        // Begins with compares the first LEN(value) characters of the base cell
                        // with the value; ends with (12) does the same with RIGHT.
                        template = "LEFT("+BASE_ADDR_PLACE_HOLDER+";"+"LEN("+VALUE_1_PLACE_HOLDER+"))=" + VALUE_1_PLACE_HOLDER;
                        break;
                    }
                    case 12:
                    {
                        template = "RIGHT("+BASE_ADDR_PLACE_HOLDER+";"+"LEN("+VALUE_1_PLACE_HOLDER+"))=" + VALUE_1_PLACE_HOLDER;
                        break;
                    }
                    default :
                    {
                        template = null;
                        break;
                    }
                }
                break;
            }

            case CELL :
            {
                switch(condNum) {
                    case 29: {
                        // Blank (29) means nothing is left after TRIM; 30 is its opposite.
                        template = "LEN(TRIM("+BASE_ADDR_PLACE_HOLDER+"))=0";
                        break;
                    }
                    case 30: {
                        template = "LEN(TRIM("+BASE_ADDR_PLACE_HOLDER+"))>0";
                        break;
                    }
                    case 31: {
                        // 31 is an error value in the base cell, and 32 its negation.
                        template = "ISERROR("+BASE_ADDR_PLACE_HOLDER+")";
                        break;
                    }
                    case 32: {
                        template = "NOT("+getConditionTemplate(condType, 31, isBaseCell)+")";
                        break;
                    }
                    case 33: {
                        // ISDUPLICATE and ISUNIQUE take the two values as arguments rather than
                        // the base cell; they are written in COUNTIF form instead (see
                        // getConditionTemplateToWrite).
                        template="ISDUPLICATE("+VALUE_1_PLACE_HOLDER+";"+VALUE_2_PLACE_HOLDER+")";
                        break;
                    }
                    case 34: {
                        template = "ISUNIQUE("+VALUE_1_PLACE_HOLDER+";"+VALUE_2_PLACE_HOLDER+")";
                        break;
                    }
                    default: {
                        template =null;
                        break;
                    }
                }
                break;
            }

            case DATE :
            {
                if(Condition.isSpecialDateCondition(condNum)) {
                    switch(condNum) {
                        case 15: {
                            // Yesterday and tomorrow append -1 or +1 to the today template, giving
                            // FLOOR(base;1)=TODAY()-1, where the offset binds to TODAY().
                            template = getConditionTemplate( condType, 16, isBaseCell) + "-1";
                            break;
                        }
                        case 17: {
                            template = getConditionTemplate( condType, 16, isBaseCell) + "+1";
                            break;
                        }
                        case 16: {
                            // FLOOR(...;1) drops the time of day, so a date-time counts for its
                            // whole day.
                            template = "FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1)=TODAY()";
                            break;
                        }
                        case 18: {
                            // Last seven days is TODAY()-7 < day <= TODAY(), which includes today;
                            // next seven days (19) is day >= TODAY() and below TODAY()+7.
                            template = "AND(TODAY()-7<FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1);FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1)<=TODAY())";
                            break;
                        }
                        case 19: {
                            template = "AND(TODAY()+7>FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1);FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1)>=TODAY())";
                            break;
                        }
                        case 20: {
                            // Weeks are measured from TODAY()-WEEKDAY(TODAY()). This week (21) is
                            // the seven days after that point, last week (20) the seven days
                            // ending at it, and next week (22) the seven after this week. If
                            // WEEKDAY gives 3 for today T, this week is T-3 < day <= T+4.
                            template = "AND(TODAY()-WEEKDAY(TODAY())-7<FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1);FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1)<=TODAY()-WEEKDAY(TODAY()))";
                            break;
                        }
                        case 21: {
                            template = "AND(TODAY()-WEEKDAY(TODAY())<FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1);FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1)<=TODAY()-WEEKDAY(TODAY())+7)";
                            break;
                        }
                        case 22: {
                            template = "AND(TODAY()-WEEKDAY(TODAY())+7<FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1);FLOOR("+BASE_ADDR_PLACE_HOLDER+";"+"1)<=TODAY()-WEEKDAY(TODAY())+14)";
                            break;
                        }
                        case 23: {
                            // Last month is the previous month of this year, or December of last
                            // year when today is in January; next month (25) mirrors this with
                            // January of next year.
                            template = "OR(AND(MONTH("+BASE_ADDR_PLACE_HOLDER+")=MONTH(TODAY())-1;"+getConditionTemplate(condType, 27, isBaseCell)+");AND(MONTH("+BASE_ADDR_PLACE_HOLDER+")=12;"+"MONTH(TODAY())=1;"+getConditionTemplate(condType, 26, isBaseCell)+"))";
                            break;
                        }
                        case 24: {
                            template = "AND(MONTH("+BASE_ADDR_PLACE_HOLDER+")=MONTH(TODAY());"+getConditionTemplate(condType, 27,isBaseCell)+")";
                            break;
                        }
                        case 25: {
                            template = "OR(AND(MONTH("+BASE_ADDR_PLACE_HOLDER+")=MONTH(TODAY())+1;"+getConditionTemplate(condType, 27, isBaseCell)+");AND(MONTH("+BASE_ADDR_PLACE_HOLDER+")=1;"+"MONTH(TODAY())=12;"+getConditionTemplate(condType, 28, isBaseCell)+"))";
                            break;
                        }
                        case 26: {
                            // The year templates compare YEAR(base) with YEAR(TODAY()); 26 and 28
                            // append -1 and +1 to the right-hand side.
                            template = getConditionTemplate(condType, 27, isBaseCell)+"-1";
                            break;
                        }
                        case 27: {
                            template = "YEAR("+BASE_ADDR_PLACE_HOLDER+")=YEAR"+"(TODAY())";
                            break;
                        }
                        case 28: {
                            template = getConditionTemplate(condType, 27,isBaseCell)+"+1";
                            break;
                        }
                        default: {
                            template =null;
                            break;
                        }
                    }
                    break;
                }
                // other date conditions are built like number conditions
            }

            case DECIMAL :
            case WHOLENUMBER :
            case TEXT_LENGTH :
            case ANY_VALUE :
            {
                // Between joins the >= template for VALUE_1 with the <= template, whose value
                // placeholder is renamed to VALUE_2, inside AND; not between (8) negates it.
                if(condNum == 7)
                {
                    template = "AND("+getConditionTemplate(condType, 3, isBaseCell)+";"+getConditionTemplate(condType, 4, isBaseCell).replace(VALUE_1_PLACE_HOLDER, VALUE_2_PLACE_HOLDER)+")"; //No I18N
                }
                else if(condNum == 8)
                {
                    template = "NOT("+getConditionTemplate(condType, 7, isBaseCell)+")";
                }
                else {
                    if (condType == ConditionType.TEXT_LENGTH) {
                        // Text length compares LEN of the base cell with the value.
                        template = "LEN("+BASE_ADDR_PLACE_HOLDER+")" + getOperator(condNum, false)+VALUE_1_PLACE_HOLDER;
                    }
                    else {
                        // Other types compare with IF(ISERROR(VALUE(v));v;VALUE(v)), so a value
                        // that converts to a number compares as that number and anything else
                        // compares as it is.
                        template = BASE_ADDR_PLACE_HOLDER + getOperator(condNum, false)+"IF(ISERROR(VALUE("+VALUE_1_PLACE_HOLDER+"));"+VALUE_1_PLACE_HOLDER+";VALUE("+VALUE_1_PLACE_HOLDER+"))";
                    }
                }
                if(condType == ConditionType.DECIMAL || condType == ConditionType.WHOLENUMBER) {
                    // Decimal and whole number conditions also require that the base cell converts
                    // with VALUE. Whole numbers additionally need MOD(...;1)=0, and everything
                    // sits inside one AND.
                    template = "AND(IF(ISERROR(VALUE("+BASE_ADDR_PLACE_HOLDER+")); FALSE; TRUE); "+(condType == ConditionType.WHOLENUMBER ?  "MOD(VALUE("+BASE_ADDR_PLACE_HOLDER+"); 1) = 0; ":"")+template+")";
                }
                break;
            }
            case LIST : {
                // OR around the comparison lets the base cell match any item of an array value
                // such as {"a";"b"}.
                return "OR("+BASE_ADDR_PLACE_HOLDER+"="+"IF(ISERROR(VALUE("+VALUE_1_PLACE_HOLDER+"));"+VALUE_1_PLACE_HOLDER+";VALUE("+VALUE_1_PLACE_HOLDER+")))";
            }
            case FORMULA :
            {
                // A formula condition is the value itself.
                return VALUE_1_PLACE_HOLDER;
            }
            default: {
                template =null;
                break;
            }
        }
        return template;
    }

    public ConditionType getConditionType() {
        return condType;
    }

    public final String getConditionToWrite(Workbook docWorkbook) {
        // The values arrive as one string, joined with ',' when there are several.
        String value = getValueToWrite(docWorkbook);
        String cond = getConditionTemplateToWrite(condType, this.condnNum, (this instanceof MapStyle) && ((MapStyle) this).isMemberOfNumberStyle());

        if(value != null){
            String[] valueArr = null;
            // Two-value conditions split the values on ',' to fill VALUE_1 and VALUE_2; others
            // fill VALUE_1 with the whole text.
            if(condnNum == 7 || condnNum == 8 || condnNum == 33 || condnNum == 34) {
                valueArr = value.split(",");
            }
            else{
                valueArr = new String[]{value};
            }
            for(int index = 0; index < valueArr.length; index++) {
                String val = valueArr[index];
                String key = (index == 0) ? this.VALUE_1_PLACE_HOLDER : this.VALUE_2_PLACE_HOLDER;
                cond = cond.replace(key, val);
            }
        }
        // The written base address is the first column in row 1, whatever the real base cell is.
        String cellAddr = CellUtil.getColumnReference(0)+"1";
        cond = cond.replace(BASE_ADDR_PLACE_HOLDER, cellAddr);

        if(this instanceof ContentValidation){
            // For validations, the number between forms are renamed to cell-content-is-between and
            // cell-content-is-not-between; the text-length forms keep their names.
            if(this.condType != ConditionType.TEXT_LENGTH) {
                if(condnNum == 7) {
                    cond = cond.replace(XML_CELLCONTENT_BETWEEN, "cell-content-is-between");
                }
                else if(condnNum == 8) {
                    cond = cond.replace(XML_CELLCONTENT_NOTBETWEEN, "cell-content-is-not-between");
                }
            }
            try{
                // Puts cell-content() before the operator, so "cell-content-is-decimal-number()
                // and >=10" becomes "... and cell-content()>=10". For numbers outside 1 to 6
                // getOperator throws, and the text is left as it is.
                String operator = getOperator(condnNum, true);
                cond = cond.replace(operator, "cell-content()"+operator);
            }
            catch(IllegalArgumentException ex){} // NO OPERATOR PROVIDED, ENTERTAIN AS IT IS

            // Non-relative DATE validations get a type prefix chosen by the first value. An
            // absolute number below 1 means a time of day, so 0.5 gives the time prefix and 45000
            // the date prefix.
            if(this.condType == ConditionType.DATE) {
                if(!Condition.isSpecialDateCondition(condnNum)) {
                    String timePrefix="";
                    int comma = value.indexOf(",");
                    String val = value;
                    if( comma != -1 ) {
                        val = value.substring(0,comma);
                    }
                    try {
                        Value v = Value.getInstance(val, EngineConstants.DEFAULT_LOCALE);
                        double num = Math.abs(((Number) v.getValue()).doubleValue());
                        if(num < 1) {
                            timePrefix = this.XML_CONTENT_IS_TIME;
                        }
                        else {
                            timePrefix = this.XML_CONTENT_IS_DATE;
                        }
                    }
                    catch(ClassCastException ex) {
                        // A non-numeric first value cannot be cast to Number, so the date prefix
                        // is used and the value is logged.
                        timePrefix = this.XML_CONTENT_IS_DATE;
                        LOGGER.log(Level.INFO, "SHOULD BE FIXED IN CONDITION ::: "+value, ex);
                    }
                    cond = timePrefix + cond;
                }
            }

            // Validations carry the "of:" prefix, which setCondNumAndValue strips on reading.
            cond = "of:" + cond;                  //No I18N
        } 
        return cond;
    }
    
    private static int getConditionalFormatOperator(String condition)
    {
        // Two-character operators are tested before their one-character prefixes, so "<=5" gives 4
        // rather than 2. "!=" and "<>" both give 6, and text with no leading operator gives -1.
        if (condition.startsWith("<=")) {
            return 4;
        } else if (condition.startsWith(">=")) {
            return 3;
        } else if (condition.startsWith("!=") || condition.startsWith("<>")) {
            return 6;
        } else if (condition.startsWith("<")) {
            return 2;
        } else if (condition.startsWith(">")) {
            return 1;
        } else if (condition.startsWith("=")) {
            return 5;
        }
        return -1;
    }
    
    private int getDateConditionNumber(String dateCondition)
    {
        // Maps the relative date keywords of the document form to date condition numbers 15 to 28;
        // any other text gives -1, which leaves an unprefixed condition to become FORMULA.
        switch (dateCondition)
        {
            case "yesterday":
                return 15;
            case "tomorrow":
                return 17;
            case "today":
                return 16;
            case "last-7-days":
                return 18;
            case "last-week":
                return 20;
            case "next-7-days":
                return 19;
            case "next-week":
                return 22;            
            case "this-week":
                return 21;
            case "last-month":
                return 23;
            case "this-month":
                return 24;
            case "next-month":
                return 25;
            case "last-year":
                return 26;
            case "this-year":
                return 27;
            case "next-year":
                return 28;
        }

        return -1;
    }

    public static boolean isComparatorOperator( Character opr ) {
        // True for the characters that can open a comparison in the document form;
        // setCondNumAndValue applies it to the first character only.
        switch( opr )   {
            case '>' :
            case '<' :
            case '=' :
            case '!' : return true;
        }
        return false;
    }
    
    private static String getOperator(int condNum, boolean forConst)
    {
        // 6 has two spellings: forConst gives "!=" for written and base-cell text, and otherwise
        // "<>" for formulas. Both are two characters long, so either can be used to strip the
        // operator when reading. Any other number throws.
        switch(condNum)
        {
            case 1:
                return ">"; //No I18N
            case 2:
                return "<"; //No I18N
            case 5:
                return "="; //No I18N
            case 3:
                return ">="; //No I18N
            case 4:
                return "<="; //No I18N
            case 6:
                return forConst ? "!=" : "<>"; //No I18N
            default:
                throw new IllegalArgumentException("WRONG CONDITION NUM..."+condNum);
        }
    }
    private static String getValueString(String value){
        // Turns DATE(y;m;d) into m/d/y and TIME(h;m;s) into h:m:s. Comma-separated calls are
        // converted one by one and joined with ", ", so TIME(10;30;0) becomes 10:30:0. Every ')'
        // is removed, not only the closing one.
        boolean forDate = false;
        if(value.contains("DATE(")) {
            value = value.replace("DATE(", "").replace(")", "");
            forDate = true;
        }
        else if(value.contains("TIME")) {
            value = value.replace("TIME(", "").replace(")", "");
        }
        StringBuilder valStr = new StringBuilder();
        String[] valArr = value.split(",");
        for(String val : valArr) {
            String[] arr = val.split(";");
            if(valStr.length() != 0){
                valStr.append(", ");
            }
            if(forDate) {
                valStr.append( arr[1]+"/"+arr[2]+"/"+arr[0]);
            }
            else {
                valStr.append( arr[0]+":"+arr[1]+":"+arr[2]);
            }
        }
        return valStr.toString();
    }

    private static String getConditionTemplateToWrite(ConditionType condType, int condNum, boolean isBaseCell) {
        String template = VALUE_1_PLACE_HOLDER;
        // Members of a number style are written as the base-cell template with value() in place of
        // the base address; condition 1 becomes value()>VALUE_1_PLACE, which setCondNumAndValue
        // reads back through its value() branch.
        if(isBaseCell) {
            return getConditionTemplate(condType, condNum, isBaseCell).replace(BASE_ADDR_PLACE_HOLDER, "value()");
        }
        switch(condType) {
            case FORMULA: case TEXT: case CELL: case DATE: {
                // Relative dates, text, cell and formula conditions are written as formula-is(...)
                // around their formula template.
                if((condType == ConditionType.DATE) && !Condition.isSpecialDateCondition( condNum ))
                {
                    // other date conditions are written like number conditions
                    break;
                }
                template = XML_FORMULA_CONDITION + "(" + getConditionTemplate( condType, condNum, isBaseCell) + ")";      //No I18N
                // Duplicate and unique checks are written as COUNTIF(first;second)>1 and =1
                // instead of their ISDUPLICATE and ISUNIQUE templates; reading compares against
                // these exact texts.
                if(condNum == 33)
                {
                    template="formula-is(COUNTIF(VALUE_1_PLACE;VALUE_2_PLACE)>1)"; //No I18N
                }
                else if(condNum == 34)
                {
                    template="formula-is(COUNTIF(VALUE_1_PLACE;VALUE_2_PLACE)=1)"; //No I18N
                }                
                return template;
            }
            case TEXT_LENGTH: case ANY_VALUE: case WHOLENUMBER:case DECIMAL:{
                break;
            }
            case LIST :
            {
                return XML_LIST_CONDITION + "(" + VALUE_1_PLACE_HOLDER + ")"; //No I18N
            }
            default :
            {
                return XML_FORMULA_CONDITION + "(" + VALUE_1_PLACE_HOLDER + ")"; //No I18N
            }
        }
        // Number-like conditions: the between forms take both values separated by ','. Others are
        // the operator in its "!=" spelling followed by the value, after the text-length prefix
        // where it applies.
        if(condNum == 7) {
            template = ((condType == ConditionType.TEXT_LENGTH)? XML_TEXTLENGTH_BETWEEN : XML_CELLCONTENT_BETWEEN ) + "(" + VALUE_1_PLACE_HOLDER + "," + VALUE_2_PLACE_HOLDER + ")"; //No I18N
        }
        else if(condNum == 8) {
            template = ((condType == ConditionType.TEXT_LENGTH)? XML_TEXTLENGTH_NOTBETWEEN : XML_CELLCONTENT_NOTBETWEEN ) + "(" + VALUE_1_PLACE_HOLDER + "," + VALUE_2_PLACE_HOLDER + ")"; //No I18N
        }
        else{
            template = ((condType == ConditionType.TEXT_LENGTH)? XML_TEXTLENGTH_CONDITION :"") + getOperator(condNum, true) + VALUE_1_PLACE_HOLDER;
        }
        // Decimal and whole numbers get their type prefix here. Dates get theirs only in
        // getConditionToWrite, and only for validations.
        if(condType == ConditionType.DECIMAL )
        {
            template = XML_CONTENT_IS_DECIMAL + template;
        }
        else if(condType == ConditionType.WHOLENUMBER) {
            template = XML_CONTENT_IS_WHOLE_NUMBER + template;
        }
        return template;
    }

    public boolean hasRelativeReferences() {
        // Only the first value is checked; plain list values count as having no relative
        // references.
        return !valueList.isEmpty() && valueList.get(0) instanceof Expression && ((Expression) valueList.get(0)).hasRelativeReferences();
    }

    public static boolean isSpecialDateCondition(int condition) {
        // True exactly for 15 to 28, the relative date conditions that have their own templates.
        return  (condition == 15) || (condition == 17) || (condition == 16) 
            ||  (condition == 18) || (condition == 19) || (condition == 20) || (condition == 21) 
            || (condition == 22) || (condition == 23) || (condition == 24) || (condition == 25) 
            ||  (condition == 26) || (condition == 27) || (condition == 28) ;
    }
    
    public Condition absoluteClone()
    {
        // Same as clone.
        return this.clone();
    }

    @Override
    public Condition clone()
    {
        Condition newCon = null;
        try
        {
            // super.clone copies fields shallowly, so expression and the value objects stay
            // shared. Only valueList becomes a new ArrayList, so adding, removing or replacing
            // entries in one copy leaves the other's list unchanged.
            newCon = (Condition)super.clone();
            newCon.valueList = new ArrayList<>(this.valueList);
        }
        catch(CloneNotSupportedException cnse)
        {
            LOGGER.severe("Column can't clone"); //No I18N
        }
        return newCon;
    }

    private boolean isSupportedCondition(Workbook wb, String value, int condNum,  ConditionType conditionType)
    {
        boolean supportedCondition = true;
        if( condNum == 7 || condNum == 8 || (value != null && conditionType == ConditionType.DATE))
        {
            String[] valueArr = value.split(";");
            for (String val : valueArr) {
                Value valObj = Value.getInstance(val, wb.getFunctionLocale());
                supportedCondition &= valObj.getType().isNumberType() || valObj.getType().isDateType() || (valObj.getType() == Cell.Type.STRING ) ;
            }
        }
        else if( conditionType == ConditionType.ANY_VALUE || conditionType == ConditionType.DECIMAL || conditionType == ConditionType.WHOLENUMBER || conditionType == ConditionType.TEXT_LENGTH)
        {
            Value valObj = Value.getInstance(value, wb.getFunctionLocale());
            supportedCondition = valObj.getType().isNumberType();
        }
        return supportedCondition;
    }
    
    public String getValue(Workbook workbook)
    {
        // Renders the values for display relative to row 0, column 0, joined with ';' and with '='
        // before formulas.
        return getValue(workbook, 0, 0, ";", true);
    }

    private void setCondNumAndValue(Workbook workbook, String xmlCondition, String sheetName) {
        // These defaults stand until a form below is recognised; an ANY_VALUE condition still at
        // -1 at the end becomes FORMULA.
        ConditionType condType = ConditionType.ANY_VALUE;
        int condnNum = -1;

        // The "of:" prefix written by getConditionToWrite is dropped.
        if(xmlCondition.startsWith("of:")){
            xmlCondition = xmlCondition.substring(3);
        }

        // A leading type prefix sets the type and is cut off by its length; both the date and the
        // time prefix give DATE.
        if(xmlCondition.startsWith("cell-content-is-decimal-number() and ")) {
            condType = ConditionType.DECIMAL;
            xmlCondition = xmlCondition.substring(37);
        }
        else if(xmlCondition.startsWith("cell-content-is-whole-number() and ")) {
            condType = ConditionType.WHOLENUMBER;
            xmlCondition = xmlCondition.substring(35);
        }
        else if(xmlCondition.startsWith("cell-content-is-date() and ")) {
            condType = ConditionType.DATE;
            xmlCondition = xmlCondition.substring(27);
        }
        else if(xmlCondition.startsWith("cell-content-is-time() and ")) {
            condType = ConditionType.DATE;
            xmlCondition = xmlCondition.substring(27);
        }
        String value = "";
        String valueString = null;

        // The value() form written for number-style members is read as DECIMAL: "value()>=10"
        // gives 3 and value 10, while text with no operator is taken as equal (5) and keeps its
        // value in full.
        if(xmlCondition.startsWith("value()") ) {
            condType =ConditionType.DECIMAL;
            value = xmlCondition.replace("value()", "");
            condnNum = getConditionalFormatOperator(value);
            if(condnNum != -1) {
                value = value.substring( getOperator(condnNum, false).length() );
            }
            else {
                condnNum = 5;
            }
            valueString = null;
        }
        else if(xmlCondition.startsWith(this.XML_LIST_CONDITION))
        {
            // List items are taken between the first '(' and the final character, and "," between
            // quoted items becomes ";", so cell-content-is-in-list("a","b") yields "a";"b".
            condType = ConditionType.LIST;

            value = xmlCondition.substring( xmlCondition.indexOf("(") + 1 , xmlCondition.length() - 1 ).replace("\",\"", "\";\"");

        }
        else {
            // The cell-content wording is dropped, so cell-content-is-between(1,5) becomes
            // between(1,5) and cell-content()>=3 becomes >=3.
            String condition = xmlCondition.replace("cell-content-is-", "").replace("cell-content()", "");    //No I18N
            if( isComparatorOperator( condition.charAt(0) ) || condition.startsWith(this.XML_TEXTLENGTH_CONDITION) )
            {
                if(condition.startsWith(this.XML_TEXTLENGTH_CONDITION)) {
                    condType = ConditionType.TEXT_LENGTH;
                    condition = condition.substring(XML_TEXTLENGTH_CONDITION.length());
                }
                // The operator gives the number and the rest is the value; valueString is that
                // value with numbers re-formatted for the function locale.
                condnNum = getConditionalFormatOperator( condition );
                value = (condnNum != -1) ? condition.substring( getOperator(condnNum, false).length() ) : null;
                valueString = getLocalizedValue(value, workbook.getFunctionLocale());
                if (condType != ConditionType.TEXT_LENGTH || condType != ConditionType.DATE) {
                    // A DATE(...) or TIME(...) call with three whole numbers, in any letter case,
                    // makes the condition DATE and is turned into readable text, so TIME(10;30;0)
                    // becomes 10:30:0. Any other value that parses as a date also makes the
                    // condition DATE.
                    if (value.matches("(?i)([d][a][t][e]|[t][i][m][e])[(]([\\d]+[;]){2}[\\d]+[)]")) //No I18N
                    {
                        condType = ConditionType.DATE;
                        value = getValueString(value);
                    }
                    else if (Value.getInstance(value, workbook.getFunctionLocale()).getType().isDateType()) {
                        condType = ConditionType.DATE;
                    }
                }
            }
            else if( condition.startsWith(this.XML_CELLCONTENT_BETWEEN + "(") || condition.startsWith(this.XML_CELLCONTENT_NOTBETWEEN + "(") || condition.startsWith(this.XML_TEXTLENGTH_BETWEEN + "(") || condition.startsWith(this.XML_TEXTLENGTH_NOTBETWEEN + "(") )
            {
                // Text-length forms set TEXT_LENGTH. Between forms give 7 and not-between forms 8,
                // and the value is the text between the first '(' and the last ')', e.g. 1,5 from
                // between(1,5).
                if( condition.startsWith(this.XML_TEXTLENGTH_BETWEEN + "(") || condition.startsWith(this.XML_TEXTLENGTH_NOTBETWEEN + "(")) {
                    condType = ConditionType.TEXT_LENGTH;
                }
                condnNum = (condition.startsWith(this.XML_CELLCONTENT_BETWEEN + "(") || condition.startsWith(this.XML_TEXTLENGTH_BETWEEN + "(") )? 7 : 8;
                value = condition.substring( condition.indexOf("(")+1, condition.lastIndexOf(")") );

                if (condType != ConditionType.TEXT_LENGTH) {
                    // Two DATE or TIME calls make a DATE condition, with both turned into readable
                    // text; valueString is left null so that this text is used as it is.
                    if (value.matches("(?i)([d][a][t][e]|[t][i][m][e])[(]([\\d]+[;]){2}[\\d]+[)],(?i)([d][a][t][e]|[t][i][m][e])[(]([\\d]+[;]){2}[\\d]+[)]")) //No I18N
                    {
                        condType = ConditionType.DATE;
                        value = getValueString(value);
                        valueString = null;
                    }
                    else {
                        // Otherwise each argument is unwrapped from DATEVALUE("..."), re-formatted
                        // for the function locale and joined with ';', with dates quoted. The
                        // condition is DATE only when every argument is a date. For between(1,5),
                        // valueString becomes 1;5.
                        String[] numArr = value.split(",");
                        boolean isDate = true;
                        valueString = "";
                        for (int index = 0; index < numArr.length; index++) {
                            String val = numArr[index];
                            if (index > 0) {
                                valueString += ";";
                            }
                            if (val.startsWith("DATEVALUE(")) {
                                String[] str = val.split("\"");
                                if (str.length > 0) {
                                    val = str[1];
                                }
                            }
                            Value min = Value.getInstance(val, workbook.getFunctionLocale());

                            isDate = (isDate) ? min.getType().isDateType() : false;
                            valueString += min.getType().isDateType() ? ("\"" + getLocalizedValue(val, workbook.getFunctionLocale()) + "\"") : getLocalizedValue(val, workbook.getFunctionLocale());
                        }
                        if (isDate) {
                            condType = ConditionType.DATE;
                        }
                    }
                }
                else {
                    // Text lengths only switch the separator to ';'.
                    valueString = value.replace(",", ";");
                }
            }
            else if(condition.startsWith(XML_FORMULA_CONDITION)) {
                // The formula inside formula-is(...) is compared against the known templates
                // below.
                value = condition.substring( condition.indexOf("(") + 1, condition.lastIndexOf(")") );
                // the base cell may appear in the formula with or without its sheet part and '$' signs
                String cellRef = sheetName.substring(sheetName.indexOf(".") + 1);
                String plainCellRef = cellRef.replace("$", "");
                if (value.contains(plainCellRef)) {
                    cellRef = plainCellRef;
                }
                // sheetName is replaced here by the reference form found in the formula. The
                // template comparisons below use it, and it later also gives the base row and
                // column.
                if (value.contains("[." + cellRef + "]")) {
                    sheetName = "[." + cellRef + "]";
                }
                else if (!value.contains(sheetName)) {
                    sheetName = cellRef;
                }

                // recognize formulas that match one of the known condition templates
                String formulaValue = null;
                // Each template is filled with that reference and must equal the formula exactly;
                // any other spelling leaves condnNum at -1, so the condition stays a formula.
                if (value.equals(getConditionTemplate(ConditionType.DATE, 18, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 18;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 19, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 19;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 20, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 20;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 21, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 21;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 22, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 22;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 23, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 23;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 24, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 24;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 25, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 25;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 26, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 26;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 27, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 27;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 28, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 28;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 15, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 15;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 17, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 17;
                }
                else if (value.equals(getConditionTemplate(ConditionType.DATE, 16, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.DATE;
                    condnNum = 16;
                }
                else if (value.equals(getConditionTemplate(ConditionType.CELL, 29, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.CELL;
                    condnNum = 29;
                }
                else if (value.equals(getConditionTemplate(ConditionType.CELL, 30, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.CELL;
                    condnNum = 30;
                }
                else if (value.equals(getConditionTemplate(ConditionType.CELL, 31, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.CELL;
                    condnNum = 31;
                }
                else if (value.equals(getConditionTemplate(ConditionType.CELL, 32, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName))) {
                    condType = ConditionType.CELL;
                    condnNum = 32;
                }
                else if (value.startsWith("ISERROR(SEARCH(") || value.startsWith("NOT(ISERROR(SEARCH(")) {
                    int start = value.indexOf("\"") + 1;
                    int end = value.lastIndexOf("\"");
                    boolean unquoted = false;
                    if (start == 0) {
                        // the searched text is not a quoted string
                        start = value.indexOf("(SEARCH(") + 8;
                        end = value.indexOf(";");
                        unquoted = true;
                    }
                    String searchText = null;
                    if (start < end) {
                        searchText = value.substring(start, end);
                        if (value.startsWith("NOT(ISERROR(SEARCH(")) {
                            condType = ConditionType.TEXT;
                            condnNum = 9;
                        }
                        else if (value.startsWith("ISERROR(SEARCH(")) {
                            condType = ConditionType.TEXT;
                            condnNum = 10;
                        }
                        else {
                            searchText = null;
                            condnNum = -1;
                        }
                    }
                    else {
                        condnNum = -1;
                    }
                    // Quoted text keeps its quotes as a string literal; unquoted text stays a
                    // reference or formula.
                    formulaValue = unquoted ? searchText : "\"" + searchText + "\"";
                }
                else if (value.startsWith("LEFT(", 0) || value.startsWith("RIGHT(", 0)) {
                    // The value is the quoted text after "=\"", with its quotes kept. The whole
                    // formula must then equal the begins-with or ends-with template rebuilt with
                    // it, so LEFT(A1;LEN("ab"))="ab" gives 11.
                    int start = value.indexOf("=\"") + 2;
                    int end = value.lastIndexOf("\"");
                    if (start < end) {
                        formulaValue = value.substring(start - 1, end + 1);
                        if (value.equals(getConditionTemplate(ConditionType.TEXT, 11, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName).replace(VALUE_1_PLACE_HOLDER, formulaValue))) {
                            condType = ConditionType.TEXT;
                            condnNum = 11;
                        }
                        else if (value.equals(getConditionTemplate(ConditionType.TEXT, 12, false).replace(BASE_ADDR_PLACE_HOLDER, sheetName).replace(VALUE_1_PLACE_HOLDER, formulaValue))) {
                            condType = ConditionType.TEXT;
                            condnNum = 12;
                        }
                        else {
                            formulaValue = null;
                        }
                    }
                }
                else if (value.startsWith("COUNTIF(")) {
                    // The COUNTIF arguments are split on ';'. With exactly two, the formula is
                    // rebuilt in written form and matched against unique (=1) and then duplicate
                    // (>1), and the two arguments become the value.
                    formulaValue = value.substring(value.indexOf("(") + 1, value.lastIndexOf(")"));
                    String[] countifArgs = formulaValue.split(";");
                    if (countifArgs.length < 2) {
                        LOGGER.log(Level.WARNING, "CF COUNTIF split has less than two values > {0}", value);
                    }
                    if (countifArgs.length == 2) {
                        String writtenCondition = "formula-is(" + value + ")";
                        if (writtenCondition.equals(getConditionTemplateToWrite(ConditionType.CELL, 34, false).replace(VALUE_2_PLACE_HOLDER, countifArgs[1]).replace(VALUE_1_PLACE_HOLDER, countifArgs[0]))) {
                            condnNum = 34;
                        }
                        else if (writtenCondition.equals(getConditionTemplateToWrite(ConditionType.CELL, 33, false).replace(VALUE_2_PLACE_HOLDER, countifArgs[1]).replace(VALUE_1_PLACE_HOLDER, countifArgs[0]))) {
                            condnNum = 33;
                        }
                        else {
                            condnNum = -1;
                        }
                        condType = ConditionType.CELL;
                    }
                    else {
                        formulaValue = null;
                    }
                }

                // Unmatched formulas become FORMULA, with the whole inner formula as value.
                // Matched ones take the extracted value, which is null for the relative date and
                // cell checks.
                if (condnNum == -1) {
                    condType = ConditionType.FORMULA;
                }
                else {
                    value = formulaValue;
                }
            }
            else if(condition.startsWith(this.XML_CELLCONTENT)) {  // TEXT CONDITION      //No I18N
                // contains-text and the three forms below take their argument between the first
                // '(' and the last ')' and drop one pair of surrounding quotes.
                condType = ConditionType.TEXT;
                condnNum = 9;
                value = condition.substring( condition.indexOf("(") + 1, condition.lastIndexOf(")") ); 

                if(value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length()-1);
                }
            }
            else if(condition.startsWith(this.XML_NOT_CELLCONTENT)) {
                condType = ConditionType.TEXT;
                condnNum = 10;
                value = condition.substring( condition.indexOf("(") + 1, condition.lastIndexOf(")") );

                if(value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length()-1);
                }
            }
            else if( condition.startsWith(this.XML_STARTS_WITH) ) {
                condType = ConditionType.TEXT;
                condnNum = 11;
                value = condition.substring( condition.indexOf("(") + 1, condition.lastIndexOf(")") ); 

                if(value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length()-1);
                }
            }
            else if( condition.startsWith(this.XML_ENDS_WITH) ){
                condType = ConditionType.TEXT;
                condnNum = 12;
                value = condition.substring( condition.indexOf("(") + 1, condition.lastIndexOf(")") ); 

                if(value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length()-1);
                }
            }
            else if(condition.startsWith(this.XML_IS_ERROR)) {
                // Error checks carry no value.
                condType =ConditionType.CELL;
                condnNum = 31;
                value = null;
            }
            else if(condition.startsWith(this.XML_IS_NOT_ERROR)) {
                condType = ConditionType.CELL;
                condnNum = 32;
                value = null;
            }
            else {
                // The remaining text is tried as a relative date keyword such as today; anything
                // unknown gives -1.
                condnNum = getDateConditionNumber(condition);
                if (condnNum > 0) {
                    condType = ConditionType.DATE;
                }
                value = null;
            }

        }
        // Forms that set no localized string use the raw value.
        if(valueString == null) {
            valueString = value;
        }

        // Conditions that are not recognized are kept as formulas
        if(condType ==  ConditionType.ANY_VALUE && condnNum == -1) {
            condType=ConditionType.FORMULA;
        }

        this.condType = condType;
        this.condnNum = condnNum;

        // The base row and column come from sheetName, possibly rewritten above; without it both
        // stay 0.
        int row = 0;
        int col = 0; 
        if(sheetName != null) {
            row = ExpressionImpl.getBaseIndices(sheetName)[0];
            col = ExpressionImpl.getBaseIndices(sheetName)[1];
        }
        // Takes the same template path as the input constructor, but the text is parsed in its
        // document form against sheetName.
        String cond = getCondition(valueString, row, col);
        this.expression = ExpressionImpl.getInstanceFromXMLConditionFormula(workbook, cond, sheetName, CellReference.ReferenceMode.A1);

        // Non-formula conditions, including quoted lists and those without values, get values
        // parsed in the default locale. A reference list gets one Expression of its text, and a
        // formula reuses expression.
        if( (this.condType != ConditionType.FORMULA) && (this.condType != ConditionType.LIST || valueString == null || valueString.startsWith("\""))) { //No I18N
            this.valueList = getValueObjectListFromValueStringForNonFormulaType(workbook, this.condType, valueString, row, col, EngineConstants.DEFAULT_LOCALE, ";"); //No I18N
        }
        else {
            valueList = new ArrayList<Object>();
            if( this.condType == ConditionType.FORMULA)
            {
                valueList.add(expression);
            }
            else {
                valueList.add(ExpressionImpl.getInstanceFromXMLConditionFormula(workbook, valueString, sheetName, CellReference.ReferenceMode.A1));
            }
        }

    }
    
    private static String getLocalizedValue(String val,Locale fnLocale) {
        // A number in default-locale form is rewritten in fnLocale form, so 1.5 can become 1,5 for
        // a locale with a decimal comma. Other text, and values when fnLocale is the default
        // locale, come back unchanged.
        if( fnLocale != EngineConstants.defaultLocale) {
            Value instance = Value.getInstance(val, EngineConstants.defaultLocale);
            if(instance.getType().isNumberType()) {
                val = instance.getValueString(fnLocale);
            }
        }
        return val;
    }
                
    public void setValueList(List<Object> valueList) {
        // The given list is stored as it is, without a copy, so later changes to it change this
        // condition.
        this.valueList = valueList;
    }

    public List<Object> getValueList() {
        // Returns the live list; changing it changes equals and hashCode.
        return valueList;
    }

    @Override
    public int hashCode() {
        // Combines the type, the number and each value in order, the same fields equals compares;
        // expression is left out.
        int hash = 3;
        hash = 79 * hash + this.condType.hashCode();
        hash = 79 * hash + this.condnNum;
        for(Object obj : valueList){
            hash = 79 * hash + (obj ==null ? 0 : obj.hashCode());
        }
        return (hash);
    }

    @Override
    public boolean equals(Object cond) {
        boolean isEqual = false;

        if(cond == null || ! (cond instanceof Condition)) {
            return isEqual;
        }
        if(this == cond) {
            return true;
        }
        Condition condition = (Condition) cond;

        // Equal when the type, the number and the value lists match element by element in order;
        // expression is not compared.
        isEqual = (this.getConditionType() == condition.getConditionType()) && (this.getCondnNum() == condition.getCondnNum());
        if(isEqual) {
            List<Object> valueList1 = this.valueList, valueList2 = condition.valueList;
            isEqual = (valueList1 == null) ? (valueList2 == null) : valueList1.equals(valueList2);
        }
        return isEqual;
    }
}
