/*
 * Static helpers for the XLSX import: column-width and point unit conversions, parsing of A1-style
 * references into row and column bounds with size-limit checks, building and splitting of
 * sheet-qualified references, diagnostic text formatting, exception wrapping, and conversion of
 * XLSX formula text. getBoundedIndexes is the core of the reference helpers; getColumnSpan,
 * getRowSpan and getDataRange build on it, and it throws the same limit cause types that
 * XLSXParserAgent maps to result codes. Formula conversion runs in three nested passes: string
 * literals, then quoted names, then the remaining text.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.CAUSETYPE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.FEATURE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.Identity;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XLSXParserUtility {
    private final static Logger LOGGER = Logger.getLogger(XLSXParserUtility.class.getName());
    /**
     * Adds 18/256 of a character, converts at 7 pixels per character, truncates to whole pixels
     * and divides by 96 pixels per inch. For example, "8.43" gives 8.50 × 7 = 59.5, so 59 px and
     * "0.61in". String.format uses the default locale, so the decimal separator may be a comma.
     */
    public static String columnWidthToInch(String width) {
        float columnWidth = Float.valueOf(width) * 256;
        columnWidth = (columnWidth + 18) / 256;
        float columnWidthInPixels = columnWidth * 7;
        int intNumberOfPixels = (int) columnWidthInPixels;
        float floatInches = ((float) intNumberOfPixels) / 96;
        return String.format("%.2f", floatInches) + "in";
    }
    /**
     * Multiplies by 6 and then by 1.006319444 with no rounding; for example, "10" gives about
     * 60.379 followed by "pt".
     */
    public static String getColumnWidthInPoints(String width) {
        Double points = 6.0;
        Double twip = Double.valueOf(width)*points;
        twip = 1.006319444* twip;
        width = String.valueOf(twip);
        width = width.concat("pt");
        return width;
    }
    /**
     * Divides by 12 with no rounding; for example, "6" gives "0.5in".
     */
    public static String getColumnWidthInInch(String width){
        double inch = Double.valueOf(width);
        inch = inch/12;
        String inches = String.valueOf(inch);
        inches = inches.concat("in");
        return inches;
    }
    /**
     * Reuses pointsToInch, strips the "in" suffix and turns a locale comma back into a dot before
     * multiplying by 2.54. For example, "72" gives "1.00in" and then "2.54cm". Input must be
     * non-null, since a null passes through pointsToInch unchanged.
     */
    public static String pointsToCentimeters(String points){
		String value =  pointsToInch(points);
		value = value.split("in")[0];
		String centi = String.format("%.2f",  Float.parseFloat(value.replace(',', '.'))*2.54f)+"cm"; //No I18N
		return centi;
	}
    /**
     * Divides by 72 points per inch, formatted to two decimals in the default locale; null is
     * returned as is.
     */
    public static String pointsToInch(String points) {
        if(points!=null) {
                Float pt = Float.valueOf(points);
                String pts = String.format("%.2f",  pt/72) + "in";  //No I18N
                return pts;
        }
        return points;
    }
    
    /**
     * Returns {startRow, startCol, endRow, endCol}. Only the start has a sheet prefix stripped and
     * is limit-checked. A -1 from CellUtil becomes 0 unless the start looks like a full cell
     * reference such as "AB12", in which case the column error is thrown before the row error.
     */
    public static int[] getBoundedIndexes(String range) throws XLSXException{
		String[] spl = range.split(":");
		String start = spl[0];
		if(start.contains(".")){
			start = start.substring(start.lastIndexOf(".") + 1);
		}
		int col = CellUtil.getColumn(start);
		int row = CellUtil.getRow(start);

		if(col == -1){
			if(start.matches("[A-Za-z]+[0-9]+")){
				XLSXException xe = new XLSXException();
				xe.setFeature(FEATURE.COLUMN);
				Identity id = new Identity(Identity.TYPE.REF, range);
				xe.addIdentity(id);
				xe.setCauseType(CAUSETYPE.COLUMN_LIMIT_EXCEEDED);
				throw xe;
			}
			col = 0;
		}

		if(row == -1){
			if(start.matches("[A-Za-z]+[0-9]+")){
				XLSXException xe = new XLSXException();
				xe.setFeature(FEATURE.ROW);
				Identity id = new Identity(Identity.TYPE.REF, range);
				xe.addIdentity(id);
				xe.setCauseType(CAUSETYPE.ROW_LIMIT_EXCEEDED);
				throw xe;
			}
			row = 0;
		}
		// The cell count is (row + 1) × (col + 1). For example, column 25 and row 99999 give 26 ×
		// 100000 = 2,600,000, which exceeds the 2,000,000 limit.
		if((row+1)*(col+1)> 2000000 && start.matches("[A-Za-z]+[0-9]+")){
				XLSXException xe = new XLSXException();
				xe.setFeature(FEATURE.CELL);
				Identity id = new Identity(Identity.TYPE.REF, range);
				xe.addIdentity(id);
				xe.setCauseType(CAUSETYPE.CELLS_LIMIT_EXCEEDED);
				throw xe;
		}
		int endCol  ;
		int endRow ;
		// When CellUtil cannot read the end part's column it becomes 255, and an unreadable row
		// becomes 65535. A single reference ends where it starts.
		if(spl.length==2){
			endCol = CellUtil.getColumn(spl[1]);
			if(endCol==-1) {
				endCol = 255;
			}
			endRow = CellUtil.getRow(spl[1]);
			if(endRow==-1){
				endRow = 65535;
			}
		}
		else{
			endCol = col;
			endRow = row;
		}
		return new int[]{row, col, endRow, endCol};
	} 

    /**
     * Null counts as one column; otherwise the result is end column minus start column plus one,
     * for example 3 for "B2:D5".
     */
    public static int getColumnSpan(String range) throws XLSXException{ 
		if (range == null) {
            return 1;
        }
        int []columnNumbers = getBoundedIndexes(range);
        return columnNumbers[3] - columnNumbers[1] + 1;
    }

   /**
    * Always writes a start:end pair, even for one cell, prefixed by the sheet name and a dot when
    * the range has one.
    */
   public static String getRefString(DataRange dr) {
        String refString = "";
        refString += (dr.getAssociatedSheetName() != null) ? dr.getAssociatedSheetName() + "." : ""; // No I18N
        refString = refString + CellUtil.getCellReference(dr.getStartColIndex(), dr.getStartRowIndex());
        refString += ":"; // No I18N
        refString = refString + CellUtil.getCellReference(dr.getEndColIndex(), dr.getEndRowIndex());
        return refString;
    }
   
    
   /**
    * Null counts as one row; for example, "B2:D5" spans 4 rows.
    */
   public static int getRowSpan(String range) throws XLSXException {
        if (range == null) {
            return 1;
        }
        int[] rowNumbers = getBoundedIndexes(range);
        return rowNumbers[2] - rowNumbers[0] + 1;
    }


	/**
	 * After conversion in the default locale the text is split on dots. With exactly two parts,
	 * the first is the sheet name; otherwise only the first part is parsed and the sheet name
	 * stays null.
	 */
	public static DataRange getDataRange(String rangeStr) throws XLSXException {
		int i = 1;
		if (rangeStr == null) {
			return null;
		}
		rangeStr = Utility.convertExcelStyleFormulaToOO(rangeStr,  Locale.getDefault());
		String[] ref = rangeStr.split("\\.");
		String str = null;
		int[] indexes;
		if (ref.length == i + 1) {
			str = ref[0];
			indexes = getBoundedIndexes(ref[1]);
		} else {
			indexes = getBoundedIndexes(ref[0]);
		}
		return new DataRange(str, indexes[0], indexes[1], indexes[2], indexes[3]);
	}
   
   /**
    * The two references differ only in the first flag passed to CellUtil: true for the start and
    * false for the end.
    */
   public static String getAbsoluteReference(Range r){
       String startRef = CellUtil.getCellReference(r.getSheet(),r.getStartRowIndex(), r.getStartColIndex(), true, true, true);
       String endRef = CellUtil.getCellReference(r.getSheet(), r.getEndRowIndex(), r.getEndColIndex(), false, true, true);
       return startRef+":"+endRef;
   }
   	/**
   	 * Drops everything up to and including the first "]", so "[x]Name" gives "Name". Text with no
   	 * "]" is returned whole, since indexOf gives -1 and substring(0) keeps it all.
   	 */
   	public static String getPivotNameRef(String name) {
		int index = name.indexOf("]");
		name = name.substring(index+1);
		return name;
	}
	/**
	 * Null becomes an empty string.
	 */
	public static String toString(Object object){
		StringBuilder sb = new StringBuilder();
		if(object!=null){
			sb.append(object.toString());
		}
		return sb.toString();
	}
	/**
	 * Gives "one :two ," or an empty string when two is null or prints as empty, so absent values
	 * drop out of diagnostic text.
	 */
	public static String toString(String one, Object two){
		StringBuilder sb = new StringBuilder();
		String twoNew = toString(two);
		if(!twoNew.equals("")){
			sb.append(one).append(" :").append(twoNew).append(" ,");
		}
		return sb.toString();
	}
	
	/**
	 * Element texts are joined with no separator inside "one :[...]". A null array, or one whose
	 * elements all print empty, gives an empty string.
	 */
	public static String toString(String one, Object[] two){
		StringBuilder sb = new StringBuilder();
		if(two!=null){
			StringBuilder sb1 = new StringBuilder();
			for(Object o : two){
				sb1.append(toString(o));
			}
			if(!sb1.toString().equals("")){
				sb.append(one).append(" :[").append(sb1.toString()).append("]");
			}
		}
		
		return sb.toString();
	}
    /**
     * An XLSXException comes back as the same object, so callers that set a feature or cause
     * change the original. Any other exception becomes the cause of a new XLSXException.
     */
    public static XLSXException wrapException(Exception e){
		if(e instanceof XLSXException){
			return (XLSXException) e;
		}else{
			XLSXException xe = new XLSXException();
			xe.initCause(e);
			return xe;
		}
	}
	
	public static String convertExcelStyleFormulaToOO(String formula,Locale locale) {
        return Utility.convertExcelStyleFormulaToOO(formula, locale);
    }
    
	
        
    private static void saveFile(byte[] data, String fileName){
        try (FileOutputStream fos = new FileOutputStream("/Users/sample-user/Desktop/NOT_PARSED_FILES/"+fileName)) {
            fos.write(data);
        } catch (FileNotFoundException ex) {
            LOGGER.log(Level.INFO, null, ex);
        } catch (IOException ex) {
            LOGGER.log(Level.INFO, null, ex);
        }
    }
    
    /**
     * A quoted sheet name splits on apostrophes into three parts, for example "'My Sheet'.A1" into
     * "", "My Sheet" and ".A1". All dots are then removed from the last part, giving "A1".
     * Otherwise "Sheet1.A1" gives "A1", and text that does not split into exactly two parts on
     * dots is returned unchanged.
     */
    public static String removeSheetNameFromAdd(String nameRef) {
        String[] groups = nameRef.split("'"); ////NO I18N 
        if (groups.length == 3) { //if sheet name has spaces then it will be between "'" 
            nameRef = groups[2];
            nameRef = nameRef.replaceAll("\\.", ""); //No I18N
        } else {
            groups = nameRef.split("\\."); // NO I18N
            if (groups.length == 2) {
                nameRef = groups[1];
            } 
        }
        return nameRef;
    }
    
    /**
     * Inserts the sheet name before the start and after every colon; for example, "S" with "A1:B2"
     * gives "S.A1:S.B2".
     */
    public static String addSheetNameInRef(String sheetName,String ref){
        
        String startRef = sheetName.concat(".").concat(ref); // No i18n
        String endRef =":"+ sheetName+"."; //No I18N
        startRef = startRef.replace(":", endRef);
        return startRef;
    }
    
    /**
     * Keeps the apostrophes of a quoted name, so "'My Sheet'.A1" gives "'My Sheet'" and
     * "Sheet1.A1" gives "Sheet1". Any other shape gives null.
     */
    public static String  getSheetNameFromAdd(String adds){
        String[] addsArray = adds.split("'");
        String sheetName = null;
        if(addsArray.length==3){
            sheetName = "'"+addsArray[1]+"'";//no I18N
        }else{
            addsArray = adds.split("\\.");
            if(addsArray.length==2){
                sheetName = addsArray[0];  
            }
        }
        return sheetName;
    }
    
    /**
     * Returns false only for "1"; null and every other value give true.
     */
    public static boolean eqlBooleanValue(String value) {
        if(value==null){
            return true;
        }
        return !value.equals("1");
    }
    
    /**
     * For text containing a parenthesis, returns the characters from index 1 up to the first
     * comma, so "(a,b)" gives "a". Such text must contain a comma after index 0.
     */
    public static String getFirstCategory(String categoryString){
        
        if(categoryString.contains("(")){  //No I18N 
            return categoryString.substring(1, categoryString.indexOf(",")); //No I18N 
        }
        return categoryString;
    }

    /**
     * Copies quoted names untouched, including ones with doubled apostrophes inside such as
     * 'It''s'. Only the text between them is passed to putApostrophe.
     */
    private static String parseApostrophe(String formula) {
        Pattern pattern = Pattern.compile("'[^']+(('')+[^']+)*'");
        Matcher matcher = pattern.matcher(formula);
        String parsedFormula = "";
        int end = 0;
        while(matcher.find()){
            String before = formula.substring(end,matcher.start());
            String matched = formula.substring(matcher.start(),matcher.end());
            parsedFormula += putApostrophe(before) + matched;
            end = matcher.end();
        }
       parsedFormula += putApostrophe(formula.substring(end,formula.length()));
       return parsedFormula;
    }

    /**
     * Wraps dotted tokens such as Sheet1.A1 in apostrophes. The possessive tail cannot give back
     * characters, so a dotted function name like STDEV.S( fails the not-followed-by-"(" check and
     * stays bare. Only the unmatched gaps have ";" turned into "," and "!" into ".".
     */
    private static String putApostrophe(String formula) {
        Pattern pattern = Pattern.compile("[A-Za-z]+[0-9]*[\\.]+[A-Za-z0-9\\.]*+(?!\\()");  //No I18N
        Matcher matcher = pattern.matcher(formula);
        String parsedFormula = "";
        int end = 0;
        while(matcher.find()){
            String before = formula.substring(end,matcher.start());
            String matched = formula.substring(matcher.start(),matcher.end());
            parsedFormula = parsedFormula + replaceSemiColonAndExclamatory(before) + "'" + matched + "'";
            end = matcher.end();
        }
       parsedFormula += replaceSemiColonAndExclamatory(formula.substring(end,formula.length()));

       return parsedFormula;
    }

    private static String replaceSemiColonAndExclamatory(String formula){
        formula = formula.replace(";", ","); //No I18N
        formula = formula.replace("!",".");//No I18N
        return formula;
    }
    
    /**
     * Double-quoted literals are copied as they are, and only the text between them is converted.
     * For example, IF(A1;"x;y";Sheet1!B2) becomes IF(A1,"x;y",Sheet1.B2), with no apostrophes
     * added, because the dot appears only after "!" is replaced.
     */
    public static String convertXlsxFormulaToZS(String xlsxFormula) {
         Pattern pattern = Pattern.compile("\"[^\"]*\"");  //No I18N
          Matcher matcher = pattern.matcher(xlsxFormula);
        String parsedFormula = "";
        int end = 0;
        while(matcher.find()){
            String before = xlsxFormula.substring(end,matcher.start());
            String matched = xlsxFormula.substring(matcher.start(),matcher.end());
            parsedFormula = parsedFormula + parseApostrophe(before) + matched;
            end = matcher.end();
        }
       parsedFormula += parseApostrophe(xlsxFormula.substring(end,xlsxFormula.length()));

       return parsedFormula;
    }

	
}
