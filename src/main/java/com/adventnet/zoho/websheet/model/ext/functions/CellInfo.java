/*
 * Answers a spreadsheet information query about a cell. The first argument names what to report:
 * its column, row, sheet, address, contents, type, width, alignment prefix, protection or number
 * format. An optional second argument picks the cell to inspect, and without it the formula's own
 * cell is used. All the work happens in evaluate, which checks the argument count, evaluates the
 * info name, resolves the target cell and then branches on the name case-insensitively. The
 * private helpers read the target's format pattern for the parentheses and sign-color flags that
 * the format code and their own info names share, and turn indexes into letters.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Logger;

import static com.adventnet.zoho.websheet.model.Cell.Type.*;

public class CellInfo extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, InformationFunctionI {
    
    public CellInfo() {
        // A count of -1 lets Jep accept any number of arguments; evaluate itself rejects anything
        // but one or two, with the NAME error.
        this.numberOfParameters = -1;
    }
    
    @Override
    public boolean isScalarArgument(int index) {
        // Every argument, including the reference, is requested in scalar form, and evaluate
        // passes this flag to the evaluator for both children.
        return true;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Results come only from the callback evaluate, so the stack-based path fails with a plain
        // message instead of producing a value.
        throw new EvaluationException("cell : run method should not be called");
    }
    
    public static final Logger LOGGER = Logger.getLogger(CellInfo.class.getName());

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Zero arguments, or three or more, give the NAME error rather than VALUE.
        if(node.jjtGetNumChildren() != 2 && node.jjtGetNumChildren() != 1){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = (ZSEvaluator)evaluator;
        Cell myCell = (Cell) data;
        // The info name is evaluated in the formula cell's context. A wrapped Value is unwrapped,
        // a null result gives VALUE, an error object is rethrown with its message, and any
        // non-text result, such as a number, gives NUM.
        Object val = zsEvaluator.evaluate(child, (Cell)myCell,isScalarArgument(0),false);
        if(val instanceof Value){
            val = ((Value)val).getValue();
        }
        if(val == null){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if(val instanceof Throwable){
            throw new EvaluationException(((Throwable) val).getMessage());
        }
        if(!(val instanceof String)){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        String param = (String)val;
        
        // The sheet is taken from the formula's own cell before myCell may be replaced by the
        // referenced cell. The address sheet comparison uses this sheet.
        Sheet sheet = myCell.getRow().getSheet();
        if(node.jjtGetNumChildren()==2){
            child = node.jjtGetChild(1);
            // The reference argument is evaluated by a new evaluator that carries whether the
            // formula cell is an array cell; a null result gives the REF error.
            Object reference = new ZSEvaluator(((CellImpl)myCell).isArrayCell()).evaluate(child,myCell,isScalarArgument(1),true);         
            if(reference == null)
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
            // A range reports on its top-left cell only, so a reference to B3:D9 answers "row"
            // with 3 and "col" with 2.
            if(reference instanceof Range)
                myCell = ((Range)reference).getTopLeft().getCell();
            else
                myCell = (Cell)reference;
            
        }
        if(param.equalsIgnoreCase("col")){
            // Indexes are zero-based in the model, hence the +1: column index 2 reports 3.
            return Value.getInstance(FLOAT,myCell.getColumnIndex()+1);
        }
        else if(param.equalsIgnoreCase("row")){
            return Value.getInstance(FLOAT,myCell.getRowIndex()+1);
        }
        else if(param.equalsIgnoreCase("sheet")){
            // The sheet number is also one-based and comes from the target cell's sheet, which for
            // a reference to another sheet differs from the formula's sheet.
            return Value.getInstance(FLOAT,myCell.getRow().getSheet().getSheetIndex()+1);
        }
        else if(param.equalsIgnoreCase("address")){
            String address = "";
            String cellSheetName = myCell.getRow().getSheet().getName();
            String parsedSheetName = sheet.getName();
            // The sheet name is added, quoted and followed by a dot, only when the target is on a
            // different sheet from the formula; a same-sheet target gives just the cell reference
            // text.
            if(!cellSheetName.equals(parsedSheetName)){
                address = address+"'"+cellSheetName+"'.";
            }
            address = address+new CellReference(myCell,false,false).toString();
            
            return Value.getInstance(STRING,address);
            
        }
        else if(param.equalsIgnoreCase("coord")){
            // Letters come from zero-based indexes, with AA following Z: sheet index 0, column
            // index 2 and row index 4 give "$A:$C$5".
            String coord = new StringBuilder().append("$").append (toLetters(myCell.getRow().getSheet().getSheetIndex())).append(":$").append(toLetters(myCell.getColumnIndex())).append("$").append(myCell.getRowIndex()+1).toString();
            return Value.getInstance(STRING,coord);
        }
        else if (param.equalsIgnoreCase("contents")){
            Value value = myCell.getValue();
            Object obj = value.getValue();
            // Date contents are turned into their numeric form through
            // FunctionUtil.objectToNumber; every other value, text included, is returned as the
            // cell's own Value.
            if(obj instanceof Date){
                return Value.getInstance(FLOAT,FunctionUtil.objectToNumber(obj));
            }
            else{
                return value;
            }
        }
        else if(param.equalsIgnoreCase("type")){
            String type = null;
            Type cellType = myCell.getValue().getType();
            // Type codes: an UNDEFINED value gives "b", a STRING gives "l", and every other type
            // gives "v".
            if(cellType == UNDEFINED){
                type = "b";
            }
            else if (cellType == STRING){
                type = "l";
            }
            else{
                type = "v";
            }
            return Value.getInstance(STRING,type);
            
        }
        else if (param.equalsIgnoreCase("width")){
            // Width is the column header's width for the target's column, returned as stored with
            // no conversion here.
            return Value.getInstance(FLOAT,myCell.getRow().getSheet().getColumnHeader(myCell.getColumnIndex()).getColumnWidth());
        }
        else if(param.equalsIgnoreCase("prefix")){
            String prefix=null; 
            CellStyle style = myCell.getCellStyle();
            // Alignment is null when the cell has no style or its style has no paragraph style,
            // and both cases fall to the type-based branch below.
            String align = style==null?null:(style.getParagraphStyle()==null?null:style.getParagraphStyle().getTextAlign());
            if(align==null){
              // With no alignment, text cells get an apostrophe and all others an empty prefix.
              if(myCell.getType()==STRING)
                  prefix = "'";
              else
                  prefix = "";
            }
            else{
                // Start, left and justify map to an apostrophe, end and right to a double quote,
                // center to a caret, and any other alignment string to an empty prefix.
                if(align.equals("start")||align.equals("left")||align.equals("justify"))
                    prefix = "'";
                else if(align.equals("end")||align.equals("right"))
                    prefix = "\"";
                else if(align.equals("center"))
                    prefix = "^";
                else
                    prefix = "";
            }
            return Value.getInstance(STRING,prefix);
        }
        else if(param.equalsIgnoreCase("protect")){
            // Cells start as protected (1), and a missing style keeps that value.
            int prot = 1;
            CellStyle style = myCell.getCellStyle();
            if(style!=null){
                String pro = style.getCellProtect();

                // With no protect setting, only a print-content value of "true" clears the flag.
                // Otherwise the flag is cleared when the protect string lacks the substring
                // "protected", so "none" gives 0 and any string containing it keeps 1.
                if(pro==null){
                    pro = style.getPrintContent();
                    if(pro!=null && pro.equals("true"))
                        prot = 0;
                }
                else if(!pro.contains("protected")){
                    prot = 0;
                }

            }
            return Value.getInstance(FLOAT,prot);
            
        }
        else if (param.equalsIgnoreCase("format")){
                String type = "";
                CellImpl cellImpl = (CellImpl)myCell;
                Pattern cellFormatPattern = cellImpl.getPattern(2);
                // A cell without a format pattern reports the general code "G".
                if(cellFormatPattern == null){
                    return Value.getInstance(STRING,"G");
                }
                
                // The code is built in two steps: a letter chosen from the pattern type, then, for
                // currency, percentage, float and scientific, a suffix of decimal places and flags
                // appended further down.
                Type patternType = cellFormatPattern.getType();
                Format format  = cellFormatPattern.getFormatReadOnly();
                if(patternType == CURRENCY){
                    type = "C";
                }
                else if(patternType == PERCENTAGE){
                    type = "P";
                }
                else if(patternType == SCIENTIFIC){
                    type = "S";
                }
                else if (patternType == FLOAT){
                    // A float pattern's letter depends on grouping: "," when grouping is on, "F"
                    // otherwise. With no DecimalFormat available, the code stays empty.
                    DecimalFormat df;
                    if(format instanceof SpecialFormat)
                        df =((SpecialFormat) format).getDecimalFormat();
                    else
                        df =   (DecimalFormat) format;
                    if(df!=null){
                        if(df.isGroupingUsed()){
                            type =",";
                        }
                        else{
                            type = "F";
                        }
                    }
                    
                }
                else if (patternType == TIME ||patternType == DATETIME ||patternType == DATE){
                    // Date and time patterns are matched on their exact localized pattern string
                    // against a fixed table of codes, and any pattern not in the table reports
                    // "G".
                    String pattern= cellImpl.getPattern(2).getLocalizedPatternString();
                    switch(pattern){
                        case "dd-MMM-yy" :
                        case "d-MMM-yy" : type = "D1"; break;
                        case "MM/dd" : type = "D5"; break;
                        case "H:mm":type = "D9"; break;
                        case "h:mm' 'a":type = "D7"; break;
                        case "H:mm:ss":type = "D8"; break;
                        case "h:mm:ss' 'a":type = "D6"; break;
                        case "MMM-yy":type = "D3"; break;
                        case "dd-MMM" :
                        case "d-MMM":type = "D2"; break;
                        case "M-dd-yy" :
                        case "M-d-yy H:mm" :
                        case "MM-dd-yy": type = "D4"; break;
                        default: type = "G";
                                
                    }
                }
                else if (patternType == FRACTION){
                    // Fraction patterns report "G"; pattern types matched by no branch here keep
                    // an empty code.
                    type = "G";
                }
                if(patternType == CURRENCY ||patternType == PERCENTAGE||patternType == FLOAT||patternType == SCIENTIFIC){
                    DecimalFormat df;
                    if(format instanceof SpecialFormat)
                        df =((SpecialFormat) format).getDecimalFormat();
                    else
                        df =   (DecimalFormat) format;
                    if(df!=null){
                        // The suffix is the minimum fraction digits, then "-" when signCheck
                        // returns 1, then "()" when a negative prefix uses a parenthesis. A
                        // currency format with two decimals and parenthesized negatives gives
                        // "C2()", and a grouped float with no decimals gives ",0".
                        int len = df.getMinimumFractionDigits();
                        type = type+len;
                        if(signCheck(myCell)==1){
                            type = type+"-";
                        }
                        if(parenthesesCheck(cellFormatPattern)==1){
                            type = type+"()";
                        }
                    }
                }
                
                return Value.getInstance(STRING, type);
            }
        else if(param.equalsIgnoreCase("color") ){
            // Reports the signCheck flag directly, as the number 1 or 0.
            int sign = signCheck(myCell);
            return Value.getInstance(FLOAT,sign);
        }
        else if(param.equalsIgnoreCase("parentheses")){
            CellImpl cellImpl = ((CellImpl)myCell);
            Pattern cellPattern = cellImpl.getPattern(2);
            // Reports 1 when the cell's pattern or any of its conditional sub-patterns has a
            // prefix containing "(", else 0; a cell with no pattern gives 0.
            int paren = parenthesesCheck(cellPattern);
            return Value.getInstance(FLOAT,paren);
        }
        else{
            // Any unrecognised info name gives the VALUE error.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    /**
     * Checks the pattern's own DecimalFormat or SpecialFormat first and returns at once on a
     * match. Only after that are the conditional sub-patterns scanned, stopping at the first whose
     * prefix contains "(".
     */
    private static int parenthesesCheck(Pattern pattern) {
        int paren = 0;
        if(pattern!=null){

            Format format = pattern.getFormatReadOnly();
            if(format!=null && (format instanceof DecimalFormat || format instanceof SpecialFormat) ){
                String negPrefix = getPrefix(format);
                if(negPrefix.contains("(")){
                    return 1;
                }
            }
            if(pattern.isConditionalPattern()){
                Map<Expression,Pattern> condPatternMap = pattern.getConditionalPatternsMap();
                for(Pattern pat : condPatternMap.values()){
                    Format form = pat.getFormatReadOnly();
                    if(form!=null && (form instanceof DecimalFormat || form instanceof SpecialFormat) ){
                        String negPrefix = getPrefix(form);
                        if(negPrefix.contains("(")){
                            paren=1;
                            break;
                        }
                    }
                }
            }
        }
        return paren;
    }
    
    /**
     * The flag is 1 only when three things hold: the cell's pattern is conditional with exactly
     * one condition, a sub-pattern is found under the expression parsed from ">=0", and the outer
     * pattern has a color. Any other shape, or no pattern at all, gives 0.
     */
    private static int signCheck(Cell myCell) {
        int sign = 0;
        CellImpl cellImpl2 = ((CellImpl)myCell);
        Pattern cpatt = cellImpl2.getPattern(2);
        if(cpatt!=null && cpatt.isConditionalPattern() && cpatt.getConditionalPatternsMap().size()==1){
            Expression e = Pattern.getConditionalExpressionFromConditionString(">=0");
            Pattern p = (Pattern) cpatt.getConditionalPatternsMap().get(e);
            if(p!=null && cpatt.getColor()!=null){
                sign = 1;
            }
        }
        return sign;
    }

    /**
     * A DecimalFormat supplies its negative prefix, while a SpecialFormat supplies the value of
     * getPrefix; both callers pass only these two kinds.
     */
    private static String getPrefix(Format format){
        String negPrefix;
        if(format instanceof DecimalFormat)
            negPrefix = ((DecimalFormat)format).getNegativePrefix();
        else
            negPrefix = ((SpecialFormat)format).getPrefix();
        return negPrefix;
    }

    /**
     * Converts a zero-based index to letters: 0 gives "A", 25 gives "Z", 26 gives "AA".
     */
    private static String toLetters(int index){
        StringBuilder sb = new StringBuilder();
        // Bijective base 26: each pass takes a letter from (i - 1) % 26 and continues with (i - 1)
        // / 26. Index 27 starts with i = 28, which yields "B", then i = 1 yields "A", giving "AB".
        for(int i = index + 1; i > 0; i = (i - 1) / 26){
            sb.insert(0, (char)('A' + (i - 1) % 26));
        }
        return sb.toString();
    }
    
}
