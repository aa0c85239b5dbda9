/*
 * Static helpers for reading spreadsheet formulas. The masknull overloads substitute a default for
 * a missing attribute string. parseFormula drops cell-reference brackets and the dots that follow
 * them, while copying quoted text unchanged. trimAddInFunctions turns fully qualified add-in names
 * into plain upper-case names. The methods share no state.
 */
package com.zoho.sheet.parse.sxc;

/**
 * Formula parser util class
 */
public class ParserUtil {

    public static String masknull(String val, String nullValue) {
        return val != null ? (String) val : nullValue;
    }

    /**
     * A present value is parsed as a decimal int, so non-numeric text throws NumberFormatException
     * instead of yielding nullValue.
     */
    public static int masknull(String val, int nullValue) {
        return val != null ? Integer.parseInt(val) : nullValue;
    }

    public static String parseFormula(String eformula) {
        boolean quoteFlag = false;
        boolean singleQuoteFlag = false;
        if (eformula != null && !"".equals(eformula)) {
            StringBuffer tempFormula = new StringBuffer(eformula.length());
            int len = eformula.length();
            char charArray[] = new char[len];
            // Starts as '=' and afterwards holds the character just before position i, including
            // characters that were dropped.
            char prevBeforeLastChar = '=';
            int bracketCount = 0;
            eformula.getChars(0, eformula.length(), charArray, 0);
            for (int i = 0; i < len; i++) {
                // A single quote after a backslash does not toggle, and each quote kind is plain
                // text inside the other. The opening quote is copied because its flag flips before
                // the check below; the closing quote reaches the final else.
                if (charArray[i] == '\'' && !quoteFlag) {
                    if (prevBeforeLastChar != '\\') {
                        singleQuoteFlag = !singleQuoteFlag;
                    }
                } else if (charArray[i] == '"' && !singleQuoteFlag) {
                    quoteFlag = !quoteFlag;
                }
                if (singleQuoteFlag || quoteFlag) {
                    tempFormula.append(charArray[i]);
                } else if (charArray[i] == '[') {
                    bracketCount++;
                } else if (charArray[i] == ']') {
                    bracketCount--;
                }
                else if ((charArray[i] == '.') && (bracketCount != 0) && (prevBeforeLastChar == ':' || prevBeforeLastChar == '[')) {
                    if((prevBeforeLastChar == ' ') || (prevBeforeLastChar == '=')) {
                    tempFormula.append(charArray[i]);
               }
                } else {
                    tempFormula.append(charArray[i]);
                }
                prevBeforeLastChar = charArray[i];
            }
            eformula = tempFormula.toString();
        }
        return eformula;
    }

    /**
     * Null is returned as is. Each pass strips the first prefix and upper-cases the name up to the
     * next '(', so com.sun.star.sheet.addin.Analysis.getEomonth(A1;1) becomes EOMONTH(A1;1). With
     * no '(' after the prefix, substring throws StringIndexOutOfBoundsException.
     */
    public static String trimAddInFunctions(String formula) {

        if(formula==null){return formula;}

        String begin =null;
        String mid =null;
        String end =null;

        while(formula.contains("com.sun.star.sheet.addin.Analysis.get")){
            int index = formula.indexOf("com.sun.star.sheet.addin.Analysis.get");
            begin = formula.substring(0,index);
            int index1=formula.indexOf("(",index);
            mid = formula.substring(index+"com.sun.star.sheet.addin.Analysis.get".length(),index1);
            end = formula.substring(index1);
            formula = begin+(mid.toUpperCase())+end;
        }

        return formula;
    
    }
}
