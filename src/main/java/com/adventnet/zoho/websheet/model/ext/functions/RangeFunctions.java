/*
 * Computes spreadsheet aggregates over rectangular blocks of a sheet: sum, sum of squares, counts,
 * min/max, product, GCD/LCM, complex sum and product, and a status-bar summary. Most methods first
 * clip the block to the sheet's used row and column index. They return an empty-case value when
 * the block starts past that area, then walk the remaining cells row by row through
 * getCellInUsedIndex, skipping null cells. getFragmentRangeValue maps a RangeValType to the
 * fragment-based helpers, while the Range-based min/max/sum entry points go through getRangeValue
 * and the range's re-evaluate object. Arithmetic and comparison are delegated to Jep's Add,
 * Multiply and Comparative, using the workbook's function locale where a locale is passed.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.FragmentRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.Multiply;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.sf.json.JSONObject;

import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.complex.ComplexFormat;

/**
 * Holds no state; every helper is static and reads only the sheet, range and arguments it is
 * given.
 */
public class RangeFunctions {

    public RangeFunctions() {

    }
    
    /**
     * Comparative(1) selects the maximum and Comparative(0) the minimum. The last argument is true
     * for MIN and MAX, which makes getRangeMinMax skip text. It is false for MINA and MAXA, which
     * makes text count as 0.
     */
    public static Object getFragmentRangeValue(Sheet sheet, FragmentRange frange, RangeValType funcName) throws EvaluationException{
        switch(funcName){
            case SUM:
                return RangeFunctions.getRangeSumValue(sheet, frange);
            case SUMOFSQ:
                return RangeFunctions.getRangeSumOfSquares(sheet, frange);
            case COUNT:
                return RangeFunctions.getRangeCount(sheet, frange);
            case COUNTA:
                return RangeFunctions.getRangeCountA(sheet, frange);
            case COUNTBLANK:
                return RangeFunctions.getRangeCountBlank(sheet, frange);
            case MAX:
                return RangeFunctions.getRangeMinMax(sheet, frange, new Comparative(1), true);
            case MIN:
                return RangeFunctions.getRangeMinMax(sheet, frange, new Comparative(0), true);
            case MINA:
                return RangeFunctions.getRangeMinMax(sheet, frange, new Comparative(0), false);
            case MAXA:
                return RangeFunctions.getRangeMinMax(sheet, frange, new Comparative(1), false);
            case PRODUCT:
            	return RangeFunctions.getRangeProduct(sheet, frange);
            case GCD:
            	return RangeFunctions.getRangeGCDorLCM(sheet, frange, true);
            case LCM:
            	return RangeFunctions.getRangeGCDorLCM(sheet, frange, false);
                
            
        }
        return null;
    }
    
    /**
     * Thin adapters that unpack the fragment's bounds for the index-based counting helpers further
     * down.
     */
    private static Object getRangeCount(Sheet sheet, FragmentRange frange) throws EvaluationException{
        return RangeFunctions.getRangeCount(sheet,frange.getStartRowIndex(),frange.getStartColIndex(), frange.getEndRowIndex(), frange.getEndColIndex());
    }
    
    private static Object getRangeCountA(Sheet sheet, FragmentRange frange) throws EvaluationException{
        return RangeFunctions.getRangeCountA(sheet,frange.getStartRowIndex(),frange.getStartColIndex(), frange.getEndRowIndex(), frange.getEndColIndex());
    }
    
    private static Object getRangeCountBlank(Sheet sheet, FragmentRange frange) throws EvaluationException{
        return RangeFunctions.getRangeCountBlank(sheet,frange.getStartRowIndex(),frange.getStartColIndex(), frange.getEndRowIndex(), frange.getEndColIndex());
    }
    
    /**
     * Returns null when the block lies outside the used area. Unlike the other helpers, it passes
     * whole Value objects, not their inner values, to GCDLCM.gcd_lcm and folds them left to right.
     */
    private static Object getRangeGCDorLCM(Sheet sheet, FragmentRange frange,boolean gcd) throws EvaluationException{
    	int si = frange.getStartRowIndex();
        int sj = frange.getStartColIndex();
        int ei = frange.getEndRowIndex();
        int ej = frange.getEndColIndex();
        
        int usedRowIndex = sheet.getUsedRowIndex();
        int usedColumnIndex = sheet.getUsedColumnIndex();
        
        int lastrow = Math.min(usedRowIndex,ei);
        int lastcol = Math.min(usedColumnIndex,ej);
        Object gcdOfLast = null;
        if(si > lastrow || sj > lastcol){
            return gcdOfLast;
        }
        
        // 1 selects GCD, 2 selects LCM
        GCDLCM gcdlcm = new GCDLCM(gcd ? 1 : 2);
        for(int row = si; row <= lastrow; row++){
            for(int col  = sj; col <= lastcol ; col++){
                Cell cell = (Cell) sheet.getCellInUsedIndex(row, col);
                if(cell != null){
                	// Seeds the accumulator with the start cell, so the first gcd_lcm call
                	// combines that value with itself, which leaves a GCD or LCM unchanged. The
                	// seed only happens when the cell at (si, sj) exists; otherwise the first call
                	// receives null as the accumulator.
                	if(row == si && col == sj){
                		gcdOfLast = cell.getValue();
                	}
                	gcdOfLast = gcdlcm.gcd_lcm(gcdOfLast, cell.getValue(),sheet.getWorkbook().getFunctionLocale());
                }
            }
        }
        return gcdOfLast;
    }
    
    /**
     * Multiplies every non-null cell value as a complex number and returns 0+0i when the block is
     * outside the used area or holds no values. It also sets the imaginary character on the shared
     * ComplexFormat so the caller can format the result.
     */
    public static Complex getRangeImProduct(Range range, ComplexFormat cf ) throws EvaluationException {
        int si                  = range.getStartRowIndex();
        int sj                  = range.getStartColIndex();
        int ei                  = range.getEndRowIndex();
        int ej                  = range.getEndColIndex();
        Sheet sheet             = range.getSheet();
        int usedRowIndex        = sheet.getUsedRowIndex();
        int usedColumnIndex     = sheet.getUsedColumnIndex();
        int lastRow             = Math.min(usedRowIndex,ei);
        int lastColumn          = Math.min(usedColumnIndex,ej);
        Complex complex         = null;
        if (si > lastRow || sj > lastColumn) {
            return new Complex(0.0, 0.0);
        }
        boolean isImCharSet     = false ;
        for (int i = si; i <= lastRow; i++) {
            for (int j = sj; j <= lastColumn; j++) {
               Cell cell = sheet.getCellInUsedIndex(i, j);
               if(cell == null){
                   continue;
               }
               Object value = cell.getValue().getValue();
               if (value != null) {
                    // The isEmpty check keeps charAt(length - 1) from running on an empty string.
                    // Only the first string ending in 'j' or 'i' sets the character; later ones
                    // are not examined.
                    if (!isImCharSet && value instanceof String && !((String) value).isEmpty()) {
                        String str = (String) value;
                        char c = str.charAt(str.length() - 1);
                        if (c == 'j' || c == 'i') {
                            cf.setImaginaryCharacter(String.valueOf(c));
                            isImCharSet = true;
                        }
                    }
                    // The product starts at 1+0i only once a value is found. For example, "2+3i"
                    // times "1-i" gives 5+i, while a block with no values falls through to 0+0i
                    // instead of 1.
                    if (complex == null) {
                        complex = new Complex(1.0,0.0);
                    }
                    complex = complex.multiply(FunctionUtil.objectToComplex(value));
                }
            }
        }
        // Clears the character when no suffixed string was seen, so a setting left on cf by an
        // earlier call does not carry into this result.
        if (!isImCharSet) {
            cf.setImaginaryCharacter(null);
        }
        if (complex == null) {
            return new Complex(0.0, 0.0);
        }
        return complex;
    }
    
    /**
     * Same walk as getRangeImProduct, but it starts from 0+0i, so an empty or out-of-area block
     * simply returns zero.
     */
    public static Complex getRangeImSum(Range range, ComplexFormat cf) throws EvaluationException {
        int si = range.getStartRowIndex();
        int sj = range.getStartColIndex();
        int ei = range.getEndRowIndex();
        int ej = range.getEndColIndex();
        Sheet sheet = range.getSheet();
        int usedRowIndex = sheet.getUsedRowIndex();
        int usedColumnIndex = sheet.getUsedColumnIndex();
        int lastRow = ei > usedRowIndex ? usedRowIndex : ei;
        int lastColumn = ej > usedColumnIndex ? usedColumnIndex : ej;
        Complex complex = new Complex(0.0, 0.0);
        if (si > lastRow || sj > lastColumn) {  
            return complex;
        }
        boolean isImCharSet = false;
        for (int i = si; i <= lastRow; i++) {
            for (int j = sj; j <= lastColumn; j++) {
               Cell cell = sheet.getCellInUsedIndex(i, j);
               if(cell == null){
                    continue;
                }
               Object value = cell.getValue().getValue();
               if (value != null) {
                    if (!isImCharSet && value instanceof String && !((String) value).isEmpty()) {
                        String str = (String) value;
                        char c = str.charAt(str.length() - 1);
                        if (c == 'j' || c == 'i') {
                            cf.setImaginaryCharacter(String.valueOf(c));
                            isImCharSet = true;
                        }
                    }
                    complex = complex.add(FunctionUtil.objectToComplex(value));
                }
            }
        }
        if (!isImCharSet) {
            cf.setImaginaryCharacter(null);
        }
        return complex;
    }
    
    /**
     * The Comparative ID picks the direction (1 for max, 0 for min). ignoreText picks the MAX/MIN
     * variants over MAXA/MINA.
     */
    public static Object getRangeMax(Range range,boolean ignoreText) throws EvaluationException{
        return RangeFunctions.getRangeMinMax(range, new Comparative(1), ignoreText);
    }
    
    public static Object getRangeMin(Range range,boolean ignoreText) throws EvaluationException{
        return RangeFunctions.getRangeMinMax(range, new Comparative(0), ignoreText);
    }
    
    /**
     * ID 0 maps to MIN or MINA; any other ID maps to MAX or MAXA.
     */
    public static Object getRangeMinMax(Range range,Comparative c, boolean ignoretext) throws EvaluationException{
        return RangeFunctions.getRangeValue(range, (c.getID() == 0 ? (ignoretext ? RangeValType.MIN : RangeValType.MINA) : (ignoretext ? RangeValType.MAX :RangeValType.MAXA)) );
    }
    
    /**
     * Skips null and String values; every other value, including booleans, is passed to Multiply.
     * Returns null when the block is outside the used area or nothing was multiplied.
     */
    private static Object getRangeProduct(Sheet sheet, FragmentRange frange) throws EvaluationException{
        int si = frange.getStartRowIndex();
        int sj = frange.getStartColIndex();
        int ei = frange.getEndRowIndex();
        int ej = frange.getEndColIndex();
        
        int lastrow = sheet.getUsedRowIndex();
        int lastcol = sheet.getUsedColumnIndex();
        
        lastrow = Math.min(lastrow,ei);
        lastcol = Math.min(lastcol,ej);
        Object prodOfLast = null;
        if(si > lastrow || sj > lastcol){
            return prodOfLast;
        }
        
        Multiply mF = new Multiply();
        for(int row = si; row <= lastrow; row++){
            for(int col  = sj; col <= lastcol ; col++){
                Cell cell = (Cell) sheet.getCellInUsedIndex(row, col);
                if(cell == null){
                    continue;
                }
                Object cellVal = cell.getValue().getValue();
                if(cellVal == null || cellVal instanceof String){
                    continue;
                }
                // The seed of 1 is set lazily so an all-text block yields null rather than 1. For
                // example, 2, "x", 3 gives 1*2 = 2, then 2*3 = 6.
                if(prodOfLast == null){
                    prodOfLast = 1;
                }
                prodOfLast = mF.mul(cellVal,prodOfLast,sheet.getWorkbook().getFunctionLocale());
            }
        }
        return prodOfLast;
    }
    
    
    public static Object getRangeSum(Range range) throws EvaluationException{
        return RangeFunctions.getRangeValue(range, RangeValType.SUM);
    }
    
    /**
     * Starts from Integer 0, so an out-of-area or all-text block returns 0. Null, String and
     * Boolean values are skipped.
     */
    private static Object getRangeSumOfSquares(Sheet sheet, FragmentRange frange) throws EvaluationException{
        int si = frange.getStartRowIndex();
        int sj = frange.getStartColIndex();
        int ei = frange.getEndRowIndex();
        int ej = frange.getEndColIndex();
        
        int lastrow = sheet.getUsedRowIndex();
        int lastcol = sheet.getUsedColumnIndex();
        
        lastrow = Math.min(lastrow,ei);
        lastcol = Math.min(lastcol,ej);
        
        Object sumOfLast = 0;
        if(si > lastrow || sj > lastcol){
            return sumOfLast;
        }
        
        Add aF = new Add();
        for(int row = si; row <= lastrow; row++){
            
            for(int col  = sj; col <= lastcol ; col++){
                
                Cell cell = (Cell) sheet.getCellInUsedIndex(row, col);
                if(cell == null){
                    continue;
                }
                Object value = cell.getValue().getValue();
                if(value == null || value instanceof String || value instanceof Boolean){
                    continue; // skipping the blank value
                }
                // An error value stored in a cell aborts the whole aggregate as an
                // EvaluationException carrying the error's message.
                if(value instanceof Throwable){
                    throw new EvaluationException(((Throwable) value).getMessage());
                }
                
                // Each value is converted to a double and squared before it is added. For example,
                // cells 3 and 4 give 0 + 9 = 9, then 9 + 16 = 25.
                double dv = FunctionUtil.objectToNumber(value).doubleValue();
                sumOfLast = aF.add(dv*dv,sumOfLast,sheet.getWorkbook().getFunctionLocale());
            }
        }
        return sumOfLast;
    }
    
    /**
     * Passes insert_subtotal as false, so hidden rows are included. A null sum (no area or no
     * summable values) becomes 0.
     */
    private static Object getRangeSumValue(Sheet sheet, FragmentRange frange) throws EvaluationException{
        Object sumObj = RangeFunctions.getRangeSum(sheet, frange.getStartRowIndex(), frange.getStartColIndex(), frange.getEndRowIndex(), frange.getEndColIndex(),false);
        if(sumObj == null){
            sumObj = Integer.valueOf(0);
        }
        return sumObj;
    }
    
    public static Object getRangeValue(Range range,RangeValType baseOperator) throws EvaluationException { 
        // Looks up the Range registered in the sheet under the same simple address. When one
        // exists, its re-evaluate object computes the value instead of the one on the caller's
        // instance.
        Range thisRange = (Range) (range.getSheet().getRanges().get(range.getSimpleRangeAddress()));
        if (thisRange != null) {   // for range RE, using the range instance in the sheet, instead of the given range(RE)
            range = thisRange;
        }
        return range.getRangeReEvaluateObject().getImmediateRangeValue(range,baseOperator);
    }
    
    /**
     * Accumulates over all given ranges at once. size counts non-null cells, while count, sum, min
     * and max cover only Number and Date values. Repeated columns are weighted by how many columns
     * they span.
     */
    public static JSONObject getStatusBarFunctionResults(List<Range> ranges, boolean insert_subtotal, Locale locale) throws EvaluationException {
        double size = 0.0d;
        double count = 0.0d;
        double sum = 0.0d;
        double max = 0.0d;
        double min = 0.0d;
        for (Range range : ranges) {
            Sheet sheet = range.getSheet();
            int r1 = range.getStartRowIndex();
            int c1 = range.getStartColIndex();
            int r2 = range.getEndRowIndex();
            int c2 = range.getEndColIndex();
            int lastRow = Math.min(sheet.getUsedRowIndex(), r2);
            int lastCol = Math.min(sheet.getUsedColumnIndex(), c2);
            if (r1 > lastRow || c1 > lastCol) {
                continue;
            }
            for (int i = r1; i <= lastRow; i++) {
                Row row;
                // With insert_subtotal, a row is skipped only when it has a Row object whose
                // visibility is not "visible"; rows without a Row object are kept.
                if (insert_subtotal && (row = sheet.getReadOnlyRow(i).getRow()) != null && !"visible".equals(row.getVisibility())) {
                    continue;
                }
                for (int j = c1; j <= lastCol; j++) {
                    ReadOnlyCell roc = sheet.getReadOnlyCell(i, j);
                    // A ReadOnlyCell can stand for a run of repeated columns, so the run is
                    // clipped to the columns left and j jumps to its end. For example, j = 5,
                    // lastCol = 8 and 10 repeats gives colRepeat = 4 and j = 8. The jump happens
                    // before the null checks, so an empty run is skipped whole.
                    int colRepeat = Math.min(roc.getColsRepeated(), lastCol - j + 1);
                    j += colRepeat - 1;
                    Cell cell = roc.getCell();
                    if (cell == null) {
                        continue;
                    }
                    Object value = cell.getValue().getValue();
                    if (value == null) {
                        continue;
                    }
                    size += colRepeat;
                    if (!(value instanceof Number || value instanceof Date)) {
                        continue;
                    }
                    double d = FunctionUtil.objectToNumber(value).doubleValue();
                    // The first numeric value seeds both min and max. After that, Comparative(0)
                    // (less-than) lowers min or, failing that, raises max.
                    if (count == 0) {
                        min = max = d;
                    } else if (new Comparative(0).compare(value, min)) {
                        min = d;
                    } else if (new Comparative(0).compare(max, value)) {
                        max = d;
                    }
                    // A repeated value is added once per column it spans. For example, 2.5 across
                    // 4 columns adds 10 to sum and 4 to count.
                    sum = FunctionUtil.objectToNumber(new Add().add(d * colRepeat, sum)).doubleValue();
                    count += colRepeat;
                }
            }
        }

        // Returns null when no non-null value was found. Otherwise "count" always holds size, and
        // the numeric fields appear only when count > 0, which also keeps sum / count from
        // dividing by zero.
        if (size > 0) {
            Pattern pattern = null;
            JSONObject subtotalJSON = new JSONObject();
            subtotalJSON.put("count", size);
            if (count > 0) {
                Range range = ranges.get(0);
                Sheet sheet = range.getSheet();
                // The display pattern comes from the top-left cell of the first range, falling
                // back to the locale's default float pattern. sum, avg, min and max are all
                // formatted with it.
                Cell cell = sheet.getReadOnlyCell(range.getStartRowIndex(), range.getStartColIndex()).getCell();
                if (cell != null) {
                    pattern = ((CellImpl) cell).getPattern(2);
                }
                if (pattern == null) {
                    pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, locale, locale);
                }
                subtotalJSON.put("cn", count);
                subtotalJSON.put("sum", pattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, sum)).getContent());
                subtotalJSON.put("avg", pattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, sum / count)).getContent());
                subtotalJSON.put("min", pattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, min)).getContent());
                subtotalJSON.put("max", pattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, max)).getContent());
            }
            JSONObject resultObj = new JSONObject();
            resultObj.put("statusFunc", subtotalJSON);
            return resultObj;
        }
        return null;
    }
    
    /**
     * Returns null rather than 0 when the block is outside the used area or holds no summable
     * value, so callers can tell "nothing summed" apart from a real 0. getRangeSumValue turns that
     * null into 0.
     */
    public static Object getRangeSum(Sheet sheet,int si , int sj, int ei, int ej, boolean insert_subtotal) throws EvaluationException {
        int lastrow = sheet.getUsedRowIndex();
        int lastcol = sheet.getUsedColumnIndex();

        lastrow = Math.min(lastrow, ei);
        lastcol = Math.min(lastcol, ej);

        Object sumOfLast = null;
        if (si > lastrow || sj > lastcol) {
            return sumOfLast;
        }
        Row row;
        Add aF = new Add();
        for (int i = si; i <= lastrow; i++) {
            // When insert_subtotal is false every row is summed. Otherwise rows without a Row
            // object, or with visibility "visible", are summed.
            if (!insert_subtotal || ((row = sheet.getReadOnlyRow(i).getRow()) == null
                    || "visible".equals(row.getVisibility()))) {

                for (int j = sj; j <= lastcol; j++) {

                    Cell cell = (Cell) sheet.getCellInUsedIndex(i, j);
                    if (cell == null) {
                        continue;
                    }
                    Object value = cell.getValue().getValue();
                    // Only null and String values are skipped; anything else, booleans included,
                    // is handed to Add.
                    if (value instanceof String || value == null) {
                        continue; // skipping the blank value
                    }
                    sumOfLast = aF.add(value, sumOfLast, sheet.getWorkbook().getFunctionLocale());
                }
            }
        }
        return sumOfLast;
    }
    
   
    /**
     * Every constant has a case in getFragmentRangeValue. MIN and MAX skip text, while MINA and
     * MAXA treat it as 0.
     */
    public enum RangeValType {
        SUM,
        SUMOFSQ,
        COUNT,
        COUNTA,
        COUNTBLANK,
        MIN,
        MAX,
        MINA,
        MAXA,
        PRODUCT,
        GCD,
        LCM;
    }
    
    /**
     * Returns null when the block is outside the used area or has no usable value. When
     * isFunctionMax is true, String values are skipped; when false, they count as 0. Error values
     * abort as an EvaluationException.
     */
    private static Object getRangeMinMax(Sheet sheet, FragmentRange frange, Comparative c, boolean isFunctionMax) throws EvaluationException {
        int si = frange.getStartRowIndex();
        int sj = frange.getStartColIndex();
        int ei = frange.getEndRowIndex();
        int ej = frange.getEndColIndex();

        int lastrow = sheet.getUsedRowIndex();
        int lastcol = sheet.getUsedColumnIndex();

        lastrow = Math.min(lastrow, ei);
        lastcol = Math.min(lastcol, ej);

        Object minOfLast = null;
        if(si > lastrow || sj > lastcol){
            return minOfLast; 
        }
        
        for(int row = si; row <= lastrow; row++) {
            for(int col = sj; col <= lastcol; col++) {
                Cell cell = (Cell) sheet.getCellInUsedIndex(row, col);
                if(cell == null){
                    continue;
                }
                Object value = cell.getValue().getValue();
                if(value == null) {
                    continue;
                }
                if(value instanceof Throwable){
                    throw new EvaluationException(((Throwable) value).getMessage());
                }
                
                if(value instanceof String){
                    if(isFunctionMax){
                        continue;
                    }else{
                        value = 0;
                    }
                }
                //this is needed for excluding starting empty cells and false evaluation must be -ve
                if(minOfLast == null && value != null || c.compare(value, minOfLast)) {
                    minOfLast = value;
                }
            }
        }
        return minOfLast;
    }

    /**
     * Unlike the other counters, this also counts cells beyond the used area, since those are
     * blank by definition.
     */
    private static int getRangeCountBlank(Sheet sheet,int si , int sj, int ei, int ej ) throws EvaluationException {
        int lastrow = sheet.getUsedRowIndex();
        int lastcol = sheet.getUsedColumnIndex();

        int lastr = ei > lastrow ? lastrow: ei ;
        int lastc = ej > lastcol ? lastcol: ej ;

        int countBlank = 0;
        // A block that starts past the used area is entirely blank. For example, rows 10..12 by
        // columns 0..1 gives 3 * 2 = 6.
        if (si > lastr || sj > lastc) {
            return (ei - si + 1) * (ej - sj + 1);
        }
        int blankrow = 0;
        int blankcol = 0;
        if (ei > lastrow) {
            blankrow = ei - lastrow;
        }
        if (ej > lastcol) {
            blankcol = ej - lastcol;
        }

        for (int i = si; i <= lastr; i++) {
            for (int j = sj; j <= lastc; j++) {
                Cell cell = (Cell) sheet.getCellInUsedIndex(i, j);
                // Inside the used area, a cell counts as blank when it is missing, its type is
                // UNDEFINED, or its value is the empty string.
                if (cell == null || cell.getValue().getType().equals(Cell.Type.UNDEFINED) || "".equals(cell.getValue().getValue())) {
                    countBlank++;
                }
            }
        }

        if (blankrow > 0 || blankcol > 0) {
            int colSideRows = (ei - si + 1) ;
            int rowSideColumns = (ej - sj + 1) ;
            // Adds the part of the block beyond the used area by inclusion-exclusion, since the
            // corner region would otherwise be counted twice. For example, a 10x5 block with the
            // used area ending at row 7 and column 2 has blankrow = 2 and blankcol = 2. That gives
            // 2*5 + 2*10 - 2*2 = 26, which with the 24 scanned cells covers all 50.
            countBlank += (blankrow * rowSideColumns) + (blankcol * colSideRows) - (blankrow * blankcol);
        }
        return countBlank;
    }
    
   
    /**
     * Counts only cells whose value is a Number or a Date; text, booleans, errors and blanks are
     * not counted.
     */
    private static int getRangeCount(Sheet sheet,int si , int sj, int ei, int ej ) throws EvaluationException{
        int lastrow = sheet.getUsedRowIndex();
        int lastcol = sheet.getUsedColumnIndex();

        lastrow = Math.min(lastrow, ei);
        lastcol = Math.min(lastcol, ej);

        int countOfLast = 0;
        if (si > lastrow || sj > lastcol) {
            return countOfLast;
        }

        for (int row = si; row <= lastrow; row++) {
            for (int col = sj; col <= lastcol; col++) {
                Cell cell = (Cell) sheet.getCellInUsedIndex(row, col);
                if (cell == null) {
                    continue;
                }
                Object value = cell.getValue().getValue();
                if (!(value instanceof Number || value instanceof Date)) {
                    continue;
                }
                countOfLast++;
            }
        }
        return countOfLast;
    }
    
    /**
     * Counts every existing cell whose value type is not UNDEFINED, whatever the value itself is.
     */
    private static int getRangeCountA(Sheet sheet,int si , int sj, int ei, int ej ) throws EvaluationException{
        int lastrow = sheet.getUsedRowIndex();
        int lastcol = sheet.getUsedColumnIndex();

        lastrow = Math.min(lastrow, ei);
        lastcol = Math.min(lastcol, ej);

        int countOfLast = 0;
        if (si > lastrow || sj > lastcol) {
            return countOfLast;
        }

        for (int row = si; row <= lastrow; row++) {
            for (int col = sj; col <= lastcol; col++) {
                Cell cell = (Cell) sheet.getCellInUsedIndex(row, col);
                if (cell == null || cell.getValue().getType().equals(Cell.Type.UNDEFINED)) {
                    continue;
                }
                countOfLast++;
            }
        }
        return countOfLast;
    }

}
