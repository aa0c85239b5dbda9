/*
 * Static helpers that turn spreadsheet argument objects into the Java types function classes
 * compute with, and back into text. The objects handled are Value wrappers, numbers, dates,
 * booleans, text and complex numbers. objectToComplex and objectToString rethrow an error object
 * with its message. Unsupported input becomes an EvaluationException, either a NUM error or a
 * plain message. objectToNumber is the base conversion that the complex, number-text and text
 * helpers reuse.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.compose.ui.graphics.SpreadsheetFunctionSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.singularsys.jep.EvaluationException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.complex.ComplexFormat;

public class FunctionUtil { 
    public static final Logger LOGGER = Logger.getLogger(FunctionUtil.class.getName());
    
    /**
     * The suffix must be i or j, else NUM. The real part is written when it is non-zero or when
     * the imaginary part is zero, and an imaginary coefficient of 1 or -1 is dropped: (3,-1) gives
     * 3-i, (0,2.5) gives 2.5i and (0,0) gives 0. Digits use up to 15 fraction places, no grouping,
     * in the default locale.
     */
    public static String complexToString(Complex complexVal, String suffix) throws EvaluationException {
        
        DecimalFormat formatter;
        double real, imaginary;
        if(suffix == null || (!suffix.equals("i") && !suffix.equals("j")))
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        formatter = new DecimalFormat();
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(15);
        formatter.setGroupingUsed(false);
        real = complexVal.getReal();
        imaginary = complexVal.getImaginary();
        
        String result = new String();
        
        if(real != 0.0 || imaginary == 0.0d)
            result = result.concat(formatter.format(real));
        if(imaginary < 0.0d) {
            result = result.concat("-");
            if(imaginary != -1.0d)
                result = result.concat(formatter.format(-imaginary));
            result = result.concat(suffix);
        } else if(imaginary > 0.0d || Double.isNaN(imaginary)) {
            if(real != 0.0d)
                result = result.concat("+");
            if(imaginary != 1.0d)
                result = result.concat(formatter.format(imaginary));
            result = result.concat(suffix);
        }
        return result;
    }
    
    public static String complexToString(Complex complexVal) throws EvaluationException {
        return complexToString(complexVal, "i");
    }
    
    /**
     * Replaces each digit with base-1 minus its value as read by Decimal.decimal, and re-encodes
     * the result through Base.base. In base 16, for example, a digit worth 3 becomes one worth 12.
     */
    public static String getComplement(String number, int base) {
        byte array[] = number.getBytes();
        long i = 0;
        String result = "";
        for (int j = 0; j < array.length; j++) {
            i = (base-1) - (Decimal.decimal(String.valueOf((char)array[j]), base));
            result = SpreadsheetFunctionSteps.builderOf(result).append(Base.base(i, base, 0)).toString();
        }
        return result;
    }
    
    public static void main(String[] args) throws Exception {
        Complex c = objectToComplex("0.0-0i");
        LOGGER.info(FunctionUtil.complexToString(c));
    }
    
    /**
     * null gives zero, and a Complex is returned unchanged. A number is written out with any
     * scientific notation expanded, so 1.0E-5 becomes 0.000010. Text loses a leading plus sign. An
     * imaginary-only form gets a zero real part, so -2i becomes 0-2i and 3j becomes 0+3j. Anything
     * that then does not have the form of a real part with an optional signed imaginary part and
     * suffix is NUM.
     */
    public static Complex objectToComplex(Object obj) throws EvaluationException {
        if(obj == null) return Complex.ZERO;
        Object objValue;
        if(obj instanceof Value){
            objValue = ((Value) obj).getValue(); //TODO: LOCALE
        } else {
            objValue = obj;
        }
        if (objValue instanceof Throwable) {
            throw new EvaluationException(((Throwable) objValue).getMessage());
        }
        if(objValue instanceof Complex) {
            return (Complex) objValue;
        }
        String complexValue;
        if(!(objValue instanceof String)) {
            complexValue = objectToNumber(objValue).toString();
            if(complexValue.contains("E"))
                complexValue = new BigDecimal(complexValue).toPlainString();
        } else
            complexValue = (String) objValue;
        if(complexValue.startsWith("+"))
            complexValue = complexValue.substring(1);
        if(complexValue.matches("[-]?[0-9]*([.][0-9]*)?[i | j]")) {
            String positive = complexValue.startsWith("-")?"0":"0+";
            complexValue = positive.concat(complexValue);
        }
        if(!complexValue.matches("[-]?[0-9]*([.][0-9]*)?([-|+][0-9]*([.][0-9]*)?[i | j])?")){
            LOGGER.log(Level.INFO, "NOT A VALID COMPLEX STRING {0}", complexValue);
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // A bare i or j after a sign gets the coefficient 1, so 3+i becomes 3+1i before parsing.
        if(complexValue.matches("[-]?[0-9]*([.][0-9]*)?([+|-][i|j])")){
        	complexValue = complexValue.substring(0, complexValue.length()-1) + "1" + complexValue.substring(complexValue.length()-1);
    	}
        // ComplexFormat expects i by default, so a j anywhere in the text switches it; a parse
        // failure is NUM.
        ComplexFormat formatter = new ComplexFormat();
        if(complexValue.contains("j"))
            formatter.setImaginaryCharacter("j");
        try{
            return formatter.parse(complexValue);
        } catch(ParseException ex){
            LOGGER.log(Level.INFO, "UNABLE TO PARSE AS COMPLEX OBJECT {0}", complexValue);
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
    
    /**
     * Starts from the date for serial 0, which is also returned for any type that no branch
     * matches. Numbers and booleans go through DateUtil, while text, null and empty nodes throw.
     */
    public static Date objectToDate(Object obj) throws EvaluationException {
        Date d = DateUtil.convertNumberToDate(0);
        if(obj instanceof Value) obj = ((Value) obj).getValue(); //TODO: LOCALE
        if(obj instanceof Date) d = (Date) obj;
        else if(obj instanceof Number) d = DateUtil.convertNumberToDate((Number) obj);
        else if(obj instanceof Boolean) d = DateUtil.convertNumberToDate((Boolean) obj ? 1L : 0L);
        else if(obj instanceof String) throw new EvaluationException("Wrong Args : String for Number / Date");
        else if(obj == null || obj instanceof ASTEmptyNode) throw new EvaluationException("null handling is not done properly for this function.");
        return d;
    }
    
    /**
     * Dates become their serial number through DateUtil, and booleans become 1.0 or 0.0. Text,
     * null, empty nodes and every other type throw, and the last case names the object's class.
     */
    public static Number objectToNumber(Object obj) throws EvaluationException {
        Number num;
        if(obj instanceof Value) {
            obj = ((Value) obj).getValue();	//TODO: LOCALE
        }
        if(obj instanceof Number) num = (Number) obj;
        else if (obj instanceof Date) num = DateUtil.convertDateToNumber((Date) obj);
        else if(obj instanceof Boolean) num = (Boolean) obj ? 1.0d : 0.0d;
        else if(obj instanceof String) throw new EvaluationException("Wrong Args : String for Number / Date");
        else if(obj == null || obj instanceof ASTEmptyNode) throw new EvaluationException("null handling is not done properly for this function.");
        else throw new EvaluationException("UNKNOWN/INVALID OBJECT ----> " + obj.getClass());
        return num;
    }
    
    /**
     * null is a NUM error. Other input goes through objectToNumber and is written with up to 15
     * fraction digits and no grouping, so 2.50 gives 2.5 and TRUE gives 1.
     */
    public static String objectToNumberString(Object obj) throws EvaluationException{
    	if(obj == null){
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    	}
		Number num = objectToNumber(obj);
    	DecimalFormat formatter = new DecimalFormat();
		formatter.setMinimumFractionDigits(0);
		formatter.setMaximumFractionDigits(15);
		formatter.setGroupingUsed(false);
    	return formatter.format(num);
		
    }
    
    /**
     * Text is returned as is, and booleans become TRUE or FALSE. Other values are converted to a
     * number and written as a FLOAT value in loc, or in the engine's default locale when loc is
     * null.
     */
    public static String objectToString(Object obj, Locale loc) throws EvaluationException{
        if(obj instanceof Value) obj = ((Value) obj).getValue();
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        if(!(obj instanceof String)) {
            if (obj instanceof Boolean) {
                obj = String.valueOf(obj).toUpperCase();
            }
            else {
                Number x = objectToNumber(obj);
                obj = Value.getInstance(Cell.Type.FLOAT, x).getValueString(loc == null ? EngineConstants.DEFAULT_LOCALE : loc);
            }
        }
        return String.valueOf(obj);
    }
    
}
