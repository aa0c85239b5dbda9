/*
 * Formats numbers as spreadsheet-style fractions such as "3 1/2", building on commons-math
 * ProperFractionFormat. The constructors set up the whole, numerator and denominator
 * DecimalFormats from a locale alone, from a fraction pattern such as "# ??/??", or from explicit
 * digit counts. In a pattern, the count of "?" after the slash becomes maxDenomDigits.
 * format(Object) turns a plain Number into a Fraction, capping the denominator at
 * 10^maxDenomDigits when that is set, and hands it to format(Fraction), which writes the whole
 * part, a space and the proper fraction. toLocalizedPattern rebuilds a pattern string from the
 * current digit settings.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.ext.functions.Rept;
import com.adventnet.zoho.websheet.model.util.EngineConstants;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.fraction.Fraction;
import org.apache.commons.math.fraction.FractionConversionException;
import org.apache.commons.math.fraction.ProperFractionFormat;

public class ZFractionFormat  extends ProperFractionFormat
{
    
    /**
     * Shared by all instances; it is only used to record numbers that could not be converted to a
     * Fraction.
     */
    public static Logger logger = Logger.getLogger(ZFractionFormat.class.getName());    
    
    // Denominator of the fraction can have uptpo maxDenomDigits significant digits. so maxDenom can be upto 10 ^ maxDenomDigits. 
    private int maxDenomDigits = 0;

    public ZFractionFormat(Locale loc)
    {
        // A null locale falls back to EngineConstants.DEFAULT_LOCALE. The "0" pattern writes plain
        // integers with no decimals, and the parent constructor uses it as the basis for the
        // whole, numerator and denominator parts.
        super(new DecimalFormat("0", new DecimalFormatSymbols(loc == null ? EngineConstants.DEFAULT_LOCALE : loc)));
    }
    
    @Override
    public StringBuffer format(final Fraction fraction, final StringBuffer toAppendTo, final FieldPosition pos) 
    {
        // The field position is reset to an empty span at 0; it does not track the fields written.
        pos.setBeginIndex(0);
        pos.setEndIndex(0);

        int num   = fraction.getNumerator();
        int denom = fraction.getDenominator();

        // Check if the fraction display is proper or improper one
        int whole = num / denom;
        // Integer division truncates toward zero, so 7/2 gives whole 3 and -7/2 gives -3. The
        // whole part is written when it is nonzero, when the whole format requires at least one
        // digit, or when the numerator is zero, so zero prints as a digit rather than an empty
        // string.
        if(whole != 0 || getWholeFormat().getMinimumIntegerDigits() > 0 || num == 0)
        {
            getWholeFormat().format(whole, toAppendTo, pos);
            toAppendTo.append(' ');

            if(whole != 0) 
            {
                // Only the remainder is left for the fraction part: 7/2 leaves 1 and -7/2 leaves
                // -1. The abs below drops that sign, because the whole part already carries it.
                num = num % denom;
            }
            num = Math.abs(num);
        }
        // Example: 7/2 yields "3 1/2". When nothing is left, as for 4/2 or 0/1, the else branch
        // removes the trailing space, giving "2" or "0". num can only be 0 here after the whole
        // part and its space have been written.
        if(num != 0) 
        { 
            // Special handling for 0 - returning 0 instead of 0/1
            getNumeratorFormat().format(num, toAppendTo, pos);
            toAppendTo.append("/");
            getDenominatorFormat().format(denom, toAppendTo, pos);
        }
        else
        { 
        	toAppendTo.deleteCharAt(toAppendTo.length()-1); 
        }	
        return toAppendTo;
    }
    public int getMaxDenomDigits()
    {
        return maxDenomDigits;
    }
    
    /**
     * Rebuilds a pattern from the current settings. The localized zero digit comes from formatting
     * 0 with the denominator format. The whole part appears only when its minimum digits are above
     * 0, and the denominator gets its minimum zeros followed by one "?" per maxDenomDigits.
     * Example: with one minimum digit in each part and maxDenomDigits 2, the result is "0 0/0??".
     */
    public String toLocalizedPattern() {
        String zeroDigit = getDenominatorFormat().format(0L).substring(0, 1);
        
        int wholeLen = getWholeFormat().getMinimumIntegerDigits();
        String wholeStr = null;
        if(wholeLen > 0) {
            wholeStr = Rept.rept(zeroDigit, wholeLen);
        }

        int numLen = getNumeratorFormat().getMinimumIntegerDigits();
        String numStr = Rept.rept(zeroDigit, numLen);

        int denomLen = getDenominatorFormat().getMinimumIntegerDigits();        
        String denomStr = Rept.rept(zeroDigit, denomLen) + Rept.rept("?", getMaxDenomDigits());        
        
        StringBuilder builder = new StringBuilder();
        if(wholeStr != null) {
            builder.append(wholeStr).append(' ');
        }
        builder.append(numStr).append("/").append(denomStr);
        return builder.toString();
    }


    /**
     * The pattern must contain '/', because an index of -1 would make substring(0, -1) throw.
     * Trace for "# ??/??": the denominator text "??" gives maxDenomDigits 2, and the empty
     * remainder becomes "0". The numerator text "# ??" splits at the space into whole "#" and
     * numerator "??", which becomes "0" once its question marks are removed.
     */
    public ZFractionFormat(String fractionPattern, Locale loc)
    {
        // Delegating first installs the default formats and leaves maxDenomDigits at 0. The null
        // check below repeats the locale fallback for the symbols built at the end.
        this(loc);
        if(loc == null)
        {
            loc = EngineConstants.DEFAULT_LOCALE;
        }
        fractionPattern = fractionPattern.trim();
        int divisorIndex = fractionPattern.indexOf('/');
        String denomPattern = fractionPattern.substring(fractionPattern.indexOf("/")+1);
        int denomQIndex = denomPattern.indexOf("?");
        if (denomQIndex != -1)
        {
            // Counts every character from the first '?' to the end, so "0??" gives 2.
            maxDenomDigits = denomPattern.length() - denomQIndex;
            denomPattern = denomPattern.substring(0, denomQIndex);//?, ??, ??? stripping out
            if(denomPattern.length() == 0)
            {
                denomPattern = "0";
            }
        }

        String numPattern = fractionPattern.substring(0, divisorIndex).trim();
        
        // With no space there is no whole-part pattern. "#" sets no minimum digits, so
        // format(Fraction) omits a zero whole part.
        String wholePattern = "#";
        int whiteSpaceIndex = numPattern.indexOf(' ');
        if(whiteSpaceIndex != -1)
        {
            // '?' placeholders are dropped. A whole part made only of '?' becomes "0", which
            // forces the whole part to always print.
            wholePattern = numPattern.substring(0, whiteSpaceIndex).replace("?", "");
            if(wholePattern.length() == 0)
            {
                wholePattern = "0";
            }
            numPattern = numPattern.substring(whiteSpaceIndex).trim();
        }
        numPattern = numPattern.replace("?", "");
        numPattern = numPattern.length() == 0 ?"0" : numPattern;
        
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(loc);
        setWholeFormat(new DecimalFormat(wholePattern, formatSymbols));
        setNumeratorFormat(new DecimalFormat(numPattern, formatSymbols));
        setDenominatorFormat(new DecimalFormat(denomPattern, formatSymbols));
    }

    /**
     * Fractions go straight to format(Fraction). Any other Number is converted first, and any
     * other type throws IllegalArgumentException. For a Number, the result is a new buffer holding
     * a copy of toAppendTo's contents after formatting, not toAppendTo itself.
     */
    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        StringBuffer sbuff;
        
        if(obj instanceof Fraction)
        {
            
            sbuff = format((Fraction)obj, toAppendTo, pos);
        } else {
            if(!(obj instanceof Number))
            {
                throw new IllegalArgumentException("argument should be a Number or Fraction object....");
            }
            
            sbuff = new StringBuffer();
            double num = ((Number)obj).doubleValue();
            Fraction frac;
            // Only values with a fractional part need a Fraction approximation. The % keeps the
            // sign, so -2.5 % 1 is -0.5 and still counts as nonzero.
            if((num % 1) != 0)
            {
                try{
                    if(getMaxDenomDigits() > 0)
                    {
                        // maxDenomDigits 2 gives maxDen 100, so 0.333 becomes the closest fraction
                        // with a denominator of at most 100, which is 1/3. If that search fails,
                        // the default Fraction(double) conversion is tried. If that also fails,
                        // the outer catch shows "###".
                        int maxDen = Double.valueOf(Math.pow(10, getMaxDenomDigits())).intValue();
                        try {
                            frac = new Fraction(num, maxDen);
                        } catch(FractionConversionException e) {
                            frac = new Fraction(num);
                        }
                    } else {
                        frac = new Fraction(num);
                    }
                    sbuff.append(format(frac, toAppendTo,pos));
                }
                catch(FractionConversionException fce)
                {
                    sbuff = new StringBuffer("###");
                    logger.log(Level.INFO, "UNABLE TO CONVERT NUMBER TO FRACTION OBJECT : {0}", obj);
                    
                }
            }
            else if(Math.abs(num) > Integer.MAX_VALUE)
            {
                // Whole numbers beyond the int range cannot become a Fraction numerator, so they
                // are written with the whole format alone and no fraction part.
                sbuff.append(getWholeFormat().format(num, toAppendTo, pos));
            }
            else
            {
                // Other whole numbers become n/1, which format(Fraction) prints as just the whole
                // part: 5 gives "5".
                frac = new Fraction(Double.valueOf(num).intValue(), 1);
                sbuff.append(format(frac, toAppendTo, pos));
            }
            
        }
        return sbuff;
    }

    /**
     * denomLen becomes maxDenomDigits and the numerator always gets at least one digit. An intLen
     * of 0 lets a zero whole part be omitted.
     */
    public ZFractionFormat(int intLen,int numLen, int denomLen, Locale loc)
    {
        this(loc);
        maxDenomDigits = denomLen;
        getNumeratorFormat().setMinimumIntegerDigits(numLen < 1 ? 1 : numLen);
        getWholeFormat().setMinimumIntegerDigits(intLen);
    }
}
