/*
 * Reads one numFmt element into its numFmtId and a Pattern built from its formatCode. The format
 * code is cleaned in a fixed order before Pattern.getCustomPattern sees it. First backslashes are
 * removed, then bracketed [$...] currency tags are replaced by their symbol, and then _x spacing
 * codes outside quoted text become single spaces. getPatternFromNumFmt is public and static,
 * taking the locale as an argument. Any failure inside it is logged and yields a null pattern.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.Pattern;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

class NumFmtElementParser extends XMLElementParser implements XMLParser{

    private String numFmtId = null;
    private Pattern pattern = null;
    private final Locale locale;
    
    public NumFmtElementParser(XMLPullParserWrapper xpp, Locale locale, List<XLSXException> list) {
        super(xpp, list);
        this.locale = locale;
    }
    
    private static Locale getCurrencyLocale(String formatCode,Locale defaultLocale){
        Locale currency_locale = null;
        String locale_code = getXlsxLocaleCode(formatCode);
        if(locale_code!=null){
            try {  
                currency_locale = XLSXMLDefaults.getLocale(locale_code);
            }
            catch(XLSXException ex){
                ex.setIsFeatureLost(true);
                ex.log(Logger.getLogger(NumFmtElementParser.class.getName()),Level.WARNING);    
                currency_locale = defaultLocale;
            }
        }
        return currency_locale;
    }
    
    public static Pattern getPatternFromNumFmt(String formatCode, Locale locale ){
        Pattern pattern = null;
            // null, or General in any case, means no custom format, so the result is null.
            if(formatCode!=null && !(formatCode.equalsIgnoreCase("General"))) {
                try {
                    // The regex matches a single backslash, so every backslash is stripped.
                    // General is then tested again, exactly and on the trimmed text, to catch
                    // codes like " General " that the first test missed.
                    formatCode = formatCode.replaceAll("\\\\", "");
                    if("General".equals(formatCode.trim())) {
                        return null;
                    }
                    formatCode=replaceXlsxLocaleCodeWithCurrencySymbol(formatCode);
                    formatCode=replaceUnderscoreFmt_WithWhiteSpace(formatCode);
                    pattern = Pattern.getCustomPattern(formatCode,locale,false);
                }
                catch (Exception ex) {
                    // Any exception is wrapped, flagged as a lost PATTERN feature with the
                    // possibly rewritten format code as its identity, and logged. It is not added
                    // to an error list, and the method returns null.
                    XLSXException e = XLSXParserUtility.wrapException(ex); 
                    e.setIsFeatureLost(true);
                    e.setFeature(XLSXException.FEATURE.PATTERN);
                    e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.PATTERN, formatCode));
                    e.log(Logger.getLogger(NumFmtElementParser.class.getName()),Level.SEVERE);    
                }
            }
        return pattern;
    }

    private static String getXlsxLocaleCode(String formatCode){
        int start = formatCode.indexOf("[");
        int end = formatCode.indexOf("]");
        String result = null;
        if(start!=-1 && end!=-1){
            String currency_part = formatCode.substring(start+1,end);
            int dollar_start = currency_part.indexOf("$");
            int hypen_pos = currency_part.indexOf("-");          
            if(dollar_start!=-1) {
                if(hypen_pos!=-1) {
                    if(hypen_pos-dollar_start!=1){                        
                        result = currency_part.substring(hypen_pos+1);
                    }
                }
                else {
                    result = "";
                }
            }
        } 
        return result;
    }

    /**
     * Rewrites the first [...] found at or after from, with ']' also searched from there. [$X-Y]
     * and [$X] both keep only X, so "[$€-1]0.00" becomes "€0.00" and "[$-1]0" becomes "0". A
     * bracket without $, such as [Red], is left as is.
     */
    private static String replaceFirstXlsxLocaleCodeWithCurrencySymbol(String formatCode,int from){
        String result = formatCode;
        int start = formatCode.indexOf("[",from);
        int end = formatCode.indexOf("]",from);
        if(start!=-1 && end!=-1){
            String bracketed_part = formatCode.substring(start+1,end);
            int dollar_start = bracketed_part.indexOf("$");
            int hypen_pos = bracketed_part.indexOf("-");   
            String currency_symbol = null;
            if(dollar_start!=-1) {
                if(hypen_pos!=-1) {
                    currency_symbol = bracketed_part.substring(dollar_start+1,hypen_pos);
                }
                else {
                    currency_symbol = bracketed_part.substring(dollar_start+1);
                }
            }
            if(currency_symbol!=null) {
                String prefix = formatCode.substring(0,start);
                String suffix = formatCode.substring(end+1);
                result = prefix+currency_symbol+suffix;
            }
        }
        return result;
    }

    private static String replaceXlsxLocaleCodeWithCurrencySymbol(String formatCode){
        String result = formatCode;
        int from = -1;
        int start = result.indexOf("[");
        // Each pass handles the '[' at start, then searches again from one past it, so a rewritten
        // tag is not revisited and an untouched one is stepped over. For "[Red][$€-1]0", [Red] at
        // 0 is kept, index 5 is rewritten to give "[Red]€0", and no further '[' is found. from
        // starts at -1 so a bracket at index 0 still enters the loop. The loop ends once indexOf
        // returns -1.
        while(start>from){ 
            result = replaceFirstXlsxLocaleCodeWithCurrencySymbol(result, start);
            from = start;
            start = result.indexOf("[", from+1);
        }  
        return result;
    }
    
    private static String replaceUnderscoreFmt_WithWhiteSpace(String formatCode){
        // Matches single- or double-quoted literals in which a backslash escapes the next
        // character; their spans are copied unchanged below.
        java.util.regex.Pattern quoted = java.util.regex.Pattern.compile("([\"'])(?:(?=(\\\\?))\\2.)*?\\1");
        Matcher matcher = quoted.matcher(formatCode);
        ArrayList<Integer[]> strings = new ArrayList<>();
        while(matcher.find()){
            Integer[] span = new Integer[]{matcher.start(),matcher.end()};
            strings.add(span);
        }

        StringBuilder modifiedFormat = new StringBuilder();
        int lastPosition = 0;
             
        for(Integer[] span : strings){
            String unQuoted = formatCode.substring(lastPosition, span[0]);
            String Quoted = formatCode.substring(span[0], span[1]);
            // Outside quotes, and in the tail after the last quote, an underscore plus the
            // following character becomes one space, so #,##0_);"a_b" becomes #,##0 ;"a_b".
            modifiedFormat.append(unQuoted.replaceAll("_.", " "));
            modifiedFormat.append(Quoted);
            lastPosition = span[1];
        }
        modifiedFormat.append(formatCode.substring(lastPosition).replaceAll("_.", " "));
        
        return modifiedFormat.toString();
    }
    
    private void parseNumFmtNode(){
        // numFmtId is kept as the raw string. The pattern is null for General or for a code that
        // failed, and a later numFmt tag overwrites both.
        numFmtId = xpp.getAttribute("numFmtId");
        String formatCode = xpp.getAttribute("formatCode");
        pattern = getPatternFromNumFmt(formatCode, locale);
    }
   
    @Override
    public void parseNode(String tag) throws XLSXException {
        if(xpp.getEventType()==XmlPullParser.START_TAG){
            switch(tag){
                case "numFmt"       : parseNumFmtNode()       ;break; 
            }
        }
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }
    
    /**
     * Returns {numFmtId, pattern}; both are null if no numFmt start tag has been parsed.
     */
    public Object[] getNumFmt(){
        return new Object[]{numFmtId,pattern};
    }
    
}
