/*
 * Static helpers for formula text and cell values: URL-encoding strings, closing unbalanced
 * parentheses, renaming functions between the internal names and the names used in saved files,
 * converting separators and localized function names, writing a number as a mixed fraction, and
 * collecting the named expressions a parsed formula refers to. The only shared state is the three
 * rename maps, which are filled once in the static block and then only read. Most formula
 * rewriters scan character by character, toggling flags on single and double quotes so that quoted
 * sheet names and string literals pass through unchanged.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Workbook;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.fraction.Fraction;
import org.apache.commons.math.fraction.ProperFractionFormat;

public class Utility {
    public static final Logger LOGGER = Logger.getLogger(Utility.class.getName());
    public static enum LetterCaseEnum { UPPER, LOWER, TITLE };
    public static final int MAXNUMOFROWS = 65536;
    public static final int MAXNUMOFCOLS = 256;
    public static final int CELLCOUNTLIMIT = 2000000;
    public static final int LIBREOFFICEMAXNUMOFROWS = 1048576;
    public static final int LIBREOFFICEMAXNUMOFCOLS = 1024;
    

    /**
     * Uses form encoding, so a space becomes "+". A null input is returned as is. The catch is
     * empty because UTF-8 is always supported by the platform.
     */
    public static String getEncodedString(String str)
    {
    	if(str != null)
    	{
    		try 
    		{
    			str = URLEncoder.encode(str,"UTF-8");
    		} 
    		catch (UnsupportedEncodingException e) 
    		{}
    	}
        return str;
    }
    
    public static String getDecodedString(String str)
    {
        try
        {
        	// Text containing '<' or '>' is returned undecoded. A malformed percent sequence
        	// raises IllegalArgumentException, which is caught, so the input comes back unchanged.
        	// For example, "a%20b+c" decodes to "a b c".
        	if(str != null && !(str.contains("<") || str.contains(">")))
        	{
            	str = URLDecoder.decode(str,"UTF-8");
        	}
        } 
        catch (UnsupportedEncodingException e) 
        {}
        catch(IllegalArgumentException ex)
        {}
        return str;
    }
    /**
     * Renames old function names to current ones. It is a HashMap, so its entries have no fixed
     * order; no key's output is another key here, so the order does not change the result.
     */
    private static final Map<String, String> DERPRECATED_FUNCTIONNAMEMAP = new HashMap<>();
    private static final Map<String, String> XMLTOOBJECT_FUNCTIONNAMEMAP;
    private static final Map<String, String> OBJECTTOXML_FUNCTIONNAMEMAP;

    static
    {
        DERPRECATED_FUNCTIONNAMEMAP.put("GCD_ADD", "GCD");
        DERPRECATED_FUNCTIONNAMEMAP.put("LCM_ADD", "LCM");
        DERPRECATED_FUNCTIONNAMEMAP.put("ISODD_ADD", "ISODD");
        DERPRECATED_FUNCTIONNAMEMAP.put("ISEVEN_ADD", "ISEVEN");
        DERPRECATED_FUNCTIONNAMEMAP.put("EFFECT_ADD", "EFFECTIVE");
        DERPRECATED_FUNCTIONNAMEMAP.put("CUMIPMT_ADD", "CUMIPMT");
        DERPRECATED_FUNCTIONNAMEMAP.put("CUMPRINC_ADD", "CUMPRINC");
        DERPRECATED_FUNCTIONNAMEMAP.put("NOMINAL_ADD", "NOMINAL");

        // Insertion order matters. "WEEKNUM" is renamed to "WEEKNUM_ADD" before "ISOWEEKNUM"
        // becomes "WEEKNUM", so a freshly produced WEEKNUM is not renamed a second time. The same
        // holds for DURATION and PDURATION.
        XMLTOOBJECT_FUNCTIONNAMEMAP = new LinkedHashMap<>();
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("WEEKNUM", "WEEKNUM_ADD");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("ISOWEEKNUM", "WEEKNUM");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("DURATION", "DURATION_ADD");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("PDURATION", "DURATION");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("EFFECT", "EFFECTIVE");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.CHIDIST", "CHIDIST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.CHIINV", "CHIINV");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.CHITEST", "CHITEST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.FDIST", "FDIST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.FINV", "FINV");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.NORMSDIST", "NORMSDIST");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("LEGACY.NORMSINV", "NORMSINV");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("ORG.OPENOFFICE.CONVERT", "CONVERT");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("ORG.OPENOFFICE.ERRORTYPE", "ERRORTYPE");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("COM.MICROSOFT.WORKDAY.INTL", "WORKDAY.INTL");
        XMLTOOBJECT_FUNCTIONNAMEMAP.put("COM.MICROSOFT.NETWORKDAYS.INTL", "NETWORKDAYS.INTL");

        // Again ordered: "WEEKNUM" becomes "ISOWEEKNUM" first, then "WEEKNUM_ADD" becomes
        // "WEEKNUM". The first pattern cannot match inside "WEEKNUM_ADD(" because it needs a '('
        // right after the name.
        OBJECTTOXML_FUNCTIONNAMEMAP = new LinkedHashMap<>();
        OBJECTTOXML_FUNCTIONNAMEMAP.put("WEEKNUM", "ISOWEEKNUM");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("WEEKNUM_ADD", "WEEKNUM");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("DURATION", "PDURATION");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("DURATION_ADD", "DURATION");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("EFFECTIVE", "EFFECT");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("CHIDIST", "LEGACY.CHIDIST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("CHIINV", "LEGACY.CHIINV");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("CHITEST", "LEGACY.CHITEST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("FDIST", "LEGACY.FDIST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("FINV", "LEGACY.FINV");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("NORMSDIST", "LEGACY.NORMSDIST");
        OBJECTTOXML_FUNCTIONNAMEMAP.put("NORMSINV", "LEGACY.NORMSINV");
    }

    /**
     * Counts '(' and ')' outside quotes and appends one ')' for each unmatched '('. For example,
     * "=SUM(A1;MAX(B1" becomes "=SUM(A1;MAX(B1))". Surplus ')' are left alone, and a null value
     * throws.
     */
    public static String autoCompleteFormula(String value)
      {
        value = value.trim();
        StringBuilder result = new StringBuilder(value.length());
        int valueLen = value.length();
        char[] valueChars = new char[valueLen];
        value.getChars(0, value.length(), valueChars, 0);
        char curr = '=';
        int left = 0,
          right = 0,
          single = 0,
          press = 0;
        for (int it = 0; it < valueLen; it++)
        {
          curr = valueChars[it];
          if (curr == '\'' && press == 0)
          {
            // Each toggle flips 0 and 1. An apostrophe inside a double-quoted string is ignored,
            // and a double quote inside an apostrophe-quoted name is ignored too.
            single = 1 - single;
          }
          else if (curr == '"' && single == 0)
          {
            press = 1 - press;
          }
          if (single != 0 || press != 0)
          {
            result.append(curr);
          }
          else if (curr == '(')
          {
            left++;
            result.append("(");
          }
          else if (curr == ')')
          {
            right++;
            result.append(")");
          }
          else
          {
            result.append(curr);
          }
        }
        for (int it = right; it < left; it++)
        {
          result.append(")");
        }
        return result.toString();
    }
    
    public static String changeDepricatedFunctionNames(String formula)
    {
        if(formula == null)
        	return formula;
        for (String deprecatedFuncName : DERPRECATED_FUNCTIONNAMEMAP.keySet())
        {
            if (formula.contains(deprecatedFuncName))
            {
                // The pattern matches the name only when it is not preceded by a letter or digit
                // and is followed, after optional whitespace, by '('. That whitespace is removed:
                // "=GCD_ADD (4;6)" becomes "=GCD(4;6)". The contains check just skips the regex
                // when the name is absent.
                formula = formula.replaceAll("(?<![a-zA-Z[0-9]])" + deprecatedFuncName + "[\\s]*(?=[(])", DERPRECATED_FUNCTIONNAMEMAP.get(deprecatedFuncName));
            }
        }
        return formula;
    }

    public static String changeObjectToXMLFunctionNames(String formula)
    {
        if(formula == null)
        	return formula;
        for (String objectFuncName : OBJECTTOXML_FUNCTIONNAMEMAP.keySet())
        {
            if (formula.contains(objectFuncName))
            {
                formula = formula.replaceAll("(?<![a-zA-Z[0-9]])" + objectFuncName + "[\\s]*(?=[(])", OBJECTTOXML_FUNCTIONNAMEMAP.get(objectFuncName));
            }
        }
        return formula;
    }
    
    public static String changeXMLToObjectFunctionNames(String formula)
    {
        if(formula == null)
        	return formula;
        for (String objectFuncName : XMLTOOBJECT_FUNCTIONNAMEMAP.keySet())
        {
            if (formula.contains(objectFuncName))
            {
                formula = formula.replaceAll("(?<![a-zA-Z[0-9]])" + objectFuncName + "[\\s]*(?=[(])", XMLTOOBJECT_FUNCTIONNAMEMAP.get(objectFuncName));
            }
        }
        return formula;
    }

    /**
     * Returns a code, an HTML character reference and a name, in that order. The deployment flags
     * in Constants override the language. The yen branch is tested first, so it wins when both
     * flags are set. A null lang throws.
     */
    public static String[] getCurrencySymbol(String lang)
    {
        String[] symbolFullForm = new String[3];
        if ((lang.equals(("ja"))) || (Constants.ISMKI))
        {
            symbolFullForm[0] = "YEN";
            symbolFullForm[1] = "&#xA5;";
            symbolFullForm[2] = "JapaneseYen";
        }
        else if ((lang.equals(("de"))) || lang.equals(("fr")) || lang.equals(("nl")) || lang.equals(("pt")) || (lang.equals(("es"))))
        {
            symbolFullForm[0] = "EURO";
            symbolFullForm[1] = "&#x20AC;";
            symbolFullForm[2] = "Euro";
        }
        
        else if (lang.equals(("zh")) || (Constants.ISBAIHUI))
        {
            symbolFullForm[0] = "RMB";
            symbolFullForm[1] = "&#xFFE5;";
            symbolFullForm[2] = "ChineseYuan";
        }
        else {
            symbolFullForm[0] = "DOLLAR";
            symbolFullForm[1] = "$";
            symbolFullForm[2] = "USDollar";
        }
        return symbolFullForm;
    }
    
    public static String masknull(String str, String replacement){
    	return str == null ? replacement:str;
    }
    /**
     * Returns the trimmed text, or null when the input is null or blank.
     */
    public static String masknull(String str){
    	return str != null && !"".equals(str.trim()) ? str.trim():null;
    }
    /**
     * Throws NumberFormatException for non-numeric text, and also for "" because only null falls
     * back to the replacement.
     */
    public static int masknull(String str, int replacement){
    	return str != null ? Integer.parseInt(str) : replacement;
    }
    /**
     * Returns true for null too, since the NullPointerException from toString is caught. The text
     * "NaN" parses as a double, so it returns false.
     */
    public static boolean isNan(Object var){
    	try {
    		Double.parseDouble(var.toString());
			return false;
		} catch (Exception e) {
			return true;
		}
    }

    public static String convertExcelStyleFormulaToOO(String inputFormula, Locale userLocale)
    {
        if ((inputFormula == null) || ("".equals(inputFormula.trim())))
        {
            return inputFormula;
        }
        DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(userLocale);
        char decimalSeparator = decimalSymbols.getDecimalSeparator();
        // Nothing to rewrite when there is no '!', no ',', and the locale does not use a decimal
        // comma.
        if ((!inputFormula.contains("!")) && (decimalSeparator != ',') && (!inputFormula.contains(",")))
        {
            return inputFormula;
        }
        StringBuilder result = new StringBuilder(inputFormula.length());
        int len = inputFormula.length();
        char[] inputChars = new char[len];
        inputFormula.getChars(0, inputFormula.length(), inputChars, 0);
        char curr = '=';
        int quatCount = 0,
          dpressCount = 0;
        // Outside quotes, '!' becomes '.', and ',' becomes ';' unless the locale's decimal
        // separator is ','. In that case ',' is kept. In an English locale, "=Sheet1!A1+SUM(1,2)"
        // becomes "=Sheet1.A1+SUM(1;2)".
        for (int it = 0; it < len; it++)
        {
          curr = inputChars[it];
          if (curr == '\'' && dpressCount == 0)
          {
            quatCount = 1 - quatCount;
          }
          else if (curr == '"' && quatCount == 0)
          {
            dpressCount = 1 - dpressCount;
          }
          if (quatCount != 0 || dpressCount != 0)
          {
            result.append(curr);
          }
          else if (curr == ',')
          {
            String reqSep = decimalSeparator == ',' ? "," : ";";
            result.append(reqSep);
          }
          else if (curr == '!')
          {
            result.append(".");
          }
          else
          {
            result.append(curr);
          }
        }

        // The '!' of an unquoted "#REF!" is already '.' at this point. The regex '.' matches any
        // single character, so either form is replaced with the error string from CellUtil.
        String retValue = result.toString().replaceAll("#REF.", CellUtil.getErrorString(Cell.Error.REF));
        
        retValue = retValue.replaceAll("#[N,n]/[A,a].", CellUtil.getErrorString(Cell.Error.NA));

        return retValue;
    }

    public static String convertLetterCase(LetterCaseEnum letterCase, String processingValue)
    {
        switch(letterCase)
        {
          case UPPER  : return processingValue.toUpperCase();
          case LOWER  : return processingValue.toLowerCase();
          // TITLE upper-cases only the first character and leaves the rest as it is. An empty
          // value throws StringIndexOutOfBoundsException, and a null letterCase throws on the
          // switch.
          case TITLE  : return processingValue.substring(0, 1).toUpperCase() + (processingValue.length() > 1 ? processingValue.substring(1) : "");
          default     : return processingValue;
        }
    }

    
    @SuppressWarnings("unchecked")
    public static String convertLocalizedFormula(String inputFormula, Locale userLocale)
    {
        // When not null, index 0 holds the replacement names and index 1 the names to find, as
        // parallel lists matched by position.
        Object[] functionLocNames = LocaleUtil.getFunctionNames(userLocale);
        DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(userLocale);
        char decimalSeparator = decimalSymbols.getDecimalSeparator(); 
        if (decimalSeparator != ',' && functionLocNames == null)
        {
            return inputFormula;
        }
        // The -1 limit keeps trailing empty pieces. Even-index pieces lie outside string literals
        // and odd-index pieces inside. For example, =A1*1,5&"a,b" splits into "=A1*1,5&", "a,b",
        // "" and rebuilds as =A1*1.5&"a,b" in a decimal-comma locale.
        String[] result = inputFormula.split("\"", -1);
        String reqRes = "";
        for (int it = 0; it < result.length; it++)
        {
          String currRes = result[it];
          if (it % 2 == 0)
          {
            // Everything outside literals is upper-cased before the function lookup, so the names
            // are compared in upper case.
            currRes = currRes.toUpperCase();
            if (decimalSeparator == ',')
            {
              currRes = currRes.replace(",", ".");
            }
            if (functionLocNames != null)
            {
              List<String> replacementFuncNames = (List<String>) functionLocNames[0];
              List<String> actualFuncNames      = (List<String>) functionLocNames[1];
              for(int ites = 0; ites < actualFuncNames.size(); ites++ )
              {
                String actualFunction       = actualFuncNames.get(ites);
                if (currRes.contains(actualFunction))
                {
                  // This lookbehind also excludes '.', so a name that is the tail of a dotted name
                  // is not replaced.
                  currRes = currRes.replaceAll("(?<![a-zA-Z\\.[0-9]])" + actualFunction + "[\\s]*(?=[(])" , replacementFuncNames.get(ites));
                }
              }
            }
          }
          else
          {
            // Odd pieces get their quotes back. With an odd number of quotes, the last piece is
            // closed too: ="abc becomes ="abc".
            currRes = "\"" + currRes + "\"";
          }
          reqRes += currRes;
        }
        return reqRes;
    }

    
    /**
     * The integer part is truncated toward zero, and the fractional part is taken as an absolute
     * value. So 2.5 gives "2 1/2" and -2.5 gives "-2 1/2". A whole number gives "3 " with a
     * trailing space, because a zero numerator adds nothing. A null input throws.
     */
    public static String getFraction(Double inputValue)
    {
      Long beforePoint = inputValue.longValue();
      double afterPoint = inputValue;
      afterPoint = afterPoint - beforePoint;
      if (afterPoint < 0) 
      {
        afterPoint = -1 * afterPoint;
      }
      String result = String.valueOf(beforePoint) + " ";
      // If the Fraction cannot be built, the exception is logged and only the integer part is
      // returned.
      try
      {
        Fraction fracVal = new Fraction(afterPoint);
        ProperFractionFormat fracFormat = new ProperFractionFormat();
        String fracValFormatted;
        if (fracVal.getNumerator() != 0) 
        {
          fracValFormatted = fracFormat.formatFraction(fracVal);
          // Spaces are stripped from the formatted fraction so that the result has a single space,
          // after the integer part.
          result = result + fracValFormatted.replaceAll(" ", "");
        }
      }
      catch (Exception ex)
      {
          LOGGER.log(Level.WARNING, null, ex);
      }
      return result;
    }

    /**
     * Decides from the first two characters after trimming. "abc" gives LOWER, "Abc" and "1b" give
     * TITLE, and "ABC" gives UPPER. An empty or one-character string that does not start
     * lower-case falls through to TITLE.
     */
    public static LetterCaseEnum getLetterCaseFromString(String stringVal)
    {
      stringVal = stringVal.trim();
      char[] valueChars = stringVal.toCharArray();
      for(int ites = 0; ites < valueChars.length; ites++)
      {
        if(ites == 0 && Character.isLowerCase(valueChars[ites]))
          return LetterCaseEnum.LOWER;
        else if(ites == 1 && Character.isLowerCase(valueChars[ites]))
          return LetterCaseEnum.TITLE;
        else if(ites == 1)
          return LetterCaseEnum.UPPER;
      }
      return LetterCaseEnum.TITLE;
    }

    public static Set<NamedExpression> getUsedNamedExpressionsFromFormulaCell(Workbook wb, Cell inCell)
    {
      // A cell that is not a formula gets a new, mutable empty set.
      if(inCell.isFormula())
      {
        return getUsedNamedExpressionsFromNode(wb, inCell.getExpression().getNode());
      }
      return new HashSet<>();
    }

    /**
     * Walks the parse tree depth first. A variable node is a leaf: its name is looked up in the
     * workbook, and unknown names are skipped. Every other node merges the results of its
     * children. Repeated uses collapse as the set's equality allows.
     */
    public static Set<NamedExpression> getUsedNamedExpressionsFromNode(Workbook wb, Node currNode)
    {
      Set<NamedExpression> reqSet = new HashSet<>();
      if(currNode instanceof ASTVarNode)
      {
        ASTVarNode varNode = (ASTVarNode) currNode;
        String varName = varNode.getVar().getName();
        NamedExpression ne = wb.getNamedExpression(varName);
        if(ne != null)
        {
          reqSet.add(ne);
        }
      }
      else
      {
        for(int ites = 0; ites < currNode.jjtGetNumChildren(); ites++)
        {
          reqSet.addAll(getUsedNamedExpressionsFromNode(wb, currNode.jjtGetChild(ites)));
        }
      }
      return reqSet;
    }
    /**
     * Drops '[' and ']' outside quotes, and drops a '.' inside brackets that comes right after '['
     * or ':'. For example, "=SUM([.A1:.B2])" becomes "=SUM(A1:B2)". An apostrophe preceded by a
     * backslash does not toggle quoting.
     */
    public static String parseFormula(String formula){
        if(formula == null || "".equals(formula)){
            return formula;
        }
        StringBuilder sb = new StringBuilder(formula.length());
        int valueLen = formula.length();
        char[] valueChars = new char[valueLen];
        formula.getChars(0, formula.length(), valueChars, 0);
        int singleCount = 0, openBrCount = 0, dpressCount = 0;
        char curr = '=', prev;
        for (int it = 0; it < valueLen; it++)
        {
            prev = curr;
            curr = valueChars[it];
            if (curr == '\'' && dpressCount==0 && prev!='\\')
            {
                singleCount = 1 - singleCount;
            }
            else if (curr == '"' && singleCount==0)
            {
                dpressCount = 1 - dpressCount;
            }
            if (singleCount != 0 || dpressCount != 0)
            {
                sb.append(curr);
            }
            else if (curr == '[')
            {
                openBrCount++;
            }
            else if (curr == ']')
            {
                openBrCount--;
            }
            else if(curr == '.' && openBrCount!=0 && (prev == '[' || prev == ':') && prev !=' ' && prev !='=')
            {
                // drop the leading dot of a reference inside brackets
            }
            else
            {
                sb.append(curr);
            }
        }
        
        return sb.toString();
    }
    
    /**
     * For each prefix, every occurrence is removed and the text up to the next '(' is upper-cased.
     * For example, "com.sun.star.sheet.addin.Analysis.getWorkday(A1;3)" becomes "WORKDAY(A1;3)". A
     * '(' must follow each prefix, or substring throws.
     */
    public static String trimAddInFunctions(String formula)
    {
      if (formula == null)
      {
        return formula;
      }
      String[] addInPrefixesToRemove =
      {
        "com.sun.star.sheet.addin.Analysis.get", "com.sun.star.sheet.addin.DateFunctions.getDiff"
      };
      String tempStart, tempAfter, tempMiddle;
      int occurenceIndex, openBraceIndex;
      for(String prefix : addInPrefixesToRemove)
      {
        // The loop repeats because each pass rewrites only the first occurrence, and it ends once
        // no copy of the prefix is left.
        while(formula.contains(prefix))
        {
          occurenceIndex = formula.indexOf(prefix);
          tempStart = formula.substring(0, occurenceIndex);
          openBraceIndex = formula.indexOf("(", occurenceIndex);
          tempMiddle = formula.substring(occurenceIndex + prefix.length(), openBraceIndex);
          tempAfter = formula.substring(openBraceIndex);
          formula = tempStart + tempMiddle.toUpperCase() + tempAfter;
        }
      }
      return formula;
    }
    @Override
    @SuppressWarnings("FinalizeDeclaration")
    public void finalize() throws Throwable{}
}
