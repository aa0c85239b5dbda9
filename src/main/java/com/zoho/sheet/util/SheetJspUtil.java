/*
 * Static helpers that turn sheet data from two range sources, CellRangeDetails and HtmlRange, into
 * strings and JSON for page rendering. The getValue overloads and getDataJson take an Object and a
 * Type tag, check the object's runtime class, and forward to the matching accessor; any other
 * object gives null or an empty JSONObject. Other helpers build default style strings, the 13-slot
 * format array read from a CellStyle, and CSS class suffixes for fonts and sizes. The three
 * mergeConditionalFormat overloads parse an HtmlRange's conditionalFormatInfo JSON and lay each
 * rule over per-cell output in three shapes: a row JSON under key "6", a grid of style/class maps,
 * and per-row META css text. No state is shared apart from the static logger.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.Constants;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.parse.html.HtmlRange;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Holds only static methods; the logger is its only field.
 */
public class SheetJspUtil {

    /**
     * Selects which value a getValue overload or getDataJson fetches; each getValue overload
     * handles only some tags (per cell, per row/column index, or whole range), and any other tag
     * leaves the result null.
     */
    public static enum Type{
	ROWHEIGHT,
        COLUMNWIDTH,
        CELLVALUE,
        CELLFORMULA,
        CELLSTYLE,
        CELLANNOT,
        COLSPAN,
        ROWSPAN,
        CELLBOTTOMBORDER,
        CELLTOPBORDER,
        CELLLEFTBORDER,
        CELLRIGHTBORDER,
        CELLHYPER,
        COLMERGEDETAILS,
        ROWHEIGHTDETAILS,
        LITERALCOLSPAN,
        LITERALROWSPAN,
        COVERED_CELL_INFO,
        CONDITIONALFORMAT,
        DATAVALIDATION,
        CONDITIONALFORMAT_STYLE,
        DATA_INFORMATION,
        CHECKBOX;
    }
    
    /**
     * Used by getSuggestArr to log an exception that ends a row's scan.
     */
    public static Logger logger = Logger.getLogger(SheetJspUtil.class.getName());
    
    /**
     * Only the right and bottom edges get the theme border; top and left get a zero-width border,
     * so each cell draws just its right and bottom edge.
     */
    public static Hashtable<String, String> getBorders(String theme){
        Hashtable<String, String> tmpHash = new Hashtable();
        String borderStyle;
        String themeStr = theme;
        // With the literal on the left, a null theme falls through to the last branch instead of
        // throwing.
        if("grey".equals(themeStr)){
            borderStyle = "1px solid #C0C0C0";
        }
        else if("blue".equals(themeStr)){
            borderStyle = "1px solid #CCC";
        }
        else{
            borderStyle = "1px solid #D5D3AC";
        }

        // Keys are the upper-case edge names; callers look borders up by these exact strings.
        tmpHash.put("BOTTOM", borderStyle);
        tmpHash.put("TOP", "0px solid #FFF");
        tmpHash.put("LEFT", "0px solid #FFF");
        tmpHash.put("RIGHT", borderStyle);
        return tmpHash;
    }
    
    /**
     * The type argument is never read; the result depends only on the class of range, and any
     * other object, null included, gives a new empty JSONObject.
     */
    public static JSONObject getDataJson(Object range, Type type) {
        JSONObject jsonObj =new JSONObject();
        if(range instanceof CellRangeDetails){
            jsonObj = ((CellRangeDetails)range).getDataInformationJson();
        }
        else if(range instanceof com.zoho.sheet.parse.html.HtmlRange){
            jsonObj = ((com.zoho.sheet.parse.html.HtmlRange)range).getDataInformationJson();
        }
        return jsonObj;
    }
    
    /**
     * Returns null when obj is neither a CellRangeDetails nor an HtmlSheet, null included.
     */
    public static String getDefaultFontName(Object obj) {
        if(obj instanceof CellRangeDetails){
            return ((CellRangeDetails)obj).getDefaultFontName();
        }
        else if(obj instanceof com.zoho.sheet.parse.html.HtmlSheet){
            return ((com.zoho.sheet.parse.html.HtmlSheet)obj).getDefaultFontName();
        }
        return null;
    }

    /**
     * Same dispatch as getDefaultFontName, returning the size string or null.
     */
    public static String getDefaultFontSize(Object obj) {
        if(obj instanceof CellRangeDetails){
            return ((CellRangeDetails)obj).getDefaultFontSize() ;
        }
        else if(obj instanceof com.zoho.sheet.parse.html.HtmlSheet){
            return ((com.zoho.sheet.parse.html.HtmlSheet)obj).getDefaultFontSize() ;
        }
        return null;
    }
    
    /**
     * Returns 16 tilde-separated fields; value is never read. The theme only changes the border
     * colours, which match getBorders (grey, blue, anything else), while the flags change the font
     * name and size.
     */
    public static String getDefaultFormat(String theme, String value) {
        if("grey".equals(theme)){
            // ISBAIHUI is checked first, so it wins if both flags are set; only the grey theme
            // checks ISFUJIXEROX.
            if(Constants.ISBAIHUI ){
                return "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~SimSun~11pt~left~0px solid #FFF~1px solid #C0C0C0~0px solid #FFF~1px solid #C0C0C0~nW~STANDARD~top~none";
            } else if(Constants.ISFUJIXEROX){
                return "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~MS PGothic~11pt~left~0px solid #FFF~1px solid #C0C0C0~0px solid #FFF~1px solid #C0C0C0~nW~STANDARD~top~none";
            } else{
                return  "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~Arial~10pt~left~0px solid #FFF~1px solid #C0C0C0~0px solid #FFF~1px solid #C0C0C0~nW~STANDARD~top~none" ;    
            }
        }
        else if("blue".equals(theme)){
            if(Constants.ISBAIHUI ){
                return "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~SimSun~11pt~left~0px solid #FFF~1px solid #CCC~0px solid #FFF~1px solid #CCC~nW~STANDARD~top~none";
            }else{
        	return "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~Arial~10pt~left~0px solid #FFF~1px solid #CCC~0px solid #FFF~1px solid #CCC~nW~STANDARD~top~none";
            }
        }else{
            if(Constants.ISBAIHUI ){
                return "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~SimSun~11pt~left~0px solid #FFF~1px solid #D5D3AC~0px solid #FFF~1px solid #D5D3AC~nW~STANDARD~top~none";
            }else{
        	return "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~Arial~10pt~left~0px solid #FFF~1px solid #D5D3AC~0px solid #FFF~1px solid #D5D3AC~nW~STANDARD~top~none";
            }
        }
    }
    
    /**
     * Reads the workbook's "Default" cell style with no ptc and UNDEFINED cell types, so slot 12
     * always starts out null and slot 9 comes from getFormatString for UNDEFINED types.
     */
    public static String[] getDefaultFormats(Workbook workbook) {
        CellStyle cstyle = workbook.getCellStyle("Default");
        // Slot order follows getFormats: 0 background, 1 colour, 2 weight, 3 style, 4 underline, 5
        // font name, 6 font size, 7 align, 8 wrap, 9 format, 10 vertical align, 11 strike, 12 ptc.
        String[] formats = SheetJspUtil.getFormats( cstyle, null, Cell.Type.UNDEFINED, Cell.Type.UNDEFINED, workbook.getFontFaceMap() );

        formats[0] = Utility.masknull(formats[0], "#FFFFFF");
        formats[1] = Utility.masknull(formats[1], "#000000");
        formats[2] = Utility.masknull(formats[2], "normal");
        formats[3] = Utility.masknull(formats[3], "normal");
        formats[4] = Utility.masknull(formats[4], "none");
        // Font name and size get no fallback: if either is null an IllegalStateException naming
        // both is thrown.
        if (formats[5] == null || formats[6] == null) {
            throw new IllegalStateException("fontName: " + formats[5] + "  fontSize: " + formats[6]);
        }

        // Slot 7 (text align) is skipped, so it is returned exactly as getFormats produced it.
        formats[8] = Utility.masknull(formats[8], "nW");
        formats[9] = Utility.masknull(formats[9], "STANDARD");
        formats[10] = Utility.masknull(formats[10], "top");
        formats[11] = Utility.masknull(formats[11], "none");
        formats[12] = Utility.masknull(formats[12], "none");
        return formats;
    }
    
    // Maps a font name to its CSS class, or null if the font has none
    public static String getFontFamily(String fontName){
     // Matching is exact and case-sensitive, so "arial" gives null; each class starts with a space
     // so it can be appended to an existing class list. A null fontName throws
     // NullPointerException.
     return fontName.equals( "Arial" ) ? " fnal" : fontName.equals( "Arial Black" ) ? " fnab" : fontName.equals( "Book Antiqua" ) ? " fnba" : fontName.equals( "Calibri" ) ? " fnci" : fontName.equals( "Comic Sans MS" ) ? " fncs" : fontName.equals( "Courier New" ) ?  " fncn" : fontName.equals( "Garamond" )? " fngd" : fontName.equals( "Georgia" )? " fnga" : fontName.equals( "Lucida Console" ) ? " fnlc" : fontName.equals( "MS Sans Serif" ) ? " fnms" : fontName.equals( "Tahoma" )? " fnta" : fontName.equals( "Times New Roman" )? " fntn" : fontName.equals( "Verdana" )? " fnva" : fontName.equals( "MS Gothic" )? " fnmg" : fontName.equals( "MS Mincho" )? " fnmm" : fontName.equals( "MingLiU" )? " fnml" : fontName.equals( "simHei" )? " fnsh" : fontName.equals( "MS PGothic" )? " fnmpg" : fontName.equals( "MS P Mincho" )? " fnmpm" : fontName.equals( "Trebuchet MS" )? " fntms" : fontName.equals("FangSong_GB2312")? " fnfs" : fontName.equals("KaiTi_GB2312")? " fnkt" : fontName.equals("LiSu")? " fnls": fontName.equals("SimSun")? " fnss": fontName.equals("NSimSun")? " fnnss": fontName.equals("YouYuan")? " fnyy": fontName.equals("Simsun (Founder Extended)")? " fnssfe": fontName.equals("FZShuTi")? " fnfzst" : fontName.equals("FZYaoti")? " fnfzy" : fontName.equals("STFangsong")? " fnstf" : fontName.equals("STHupo")? " fnsth": fontName.equals("STKaiti")? " fnstk" : fontName.equals("STLiti")? " fnstl": fontName.equals("STSong")? " fnsts": fontName.equals("STXinwei")? " fnstxw": fontName.equals("STXihei")? " fnstxh": fontName.equals("STXingkai")? " fnstxk": fontName.equals("STZhongsong")? " fnstz": fontName.equals("MSHei")? " fnmyh": fontName.equals("Microsoft YaHei bold")? " fnmyhb": fontName.equals("STCaiyun")? " fnstc": fontName.equals("Cambria") ? " fncbra": fontName.equals("Century") ? " fnctry" : fontName.equals("HGMaruGothicMPRO") ? " fnhmgp" : null;
    }
    
    /**
     * Only the listed point sizes have a class, so "13pt" gives null; a switch on a null String
     * throws NullPointerException.
     */
    public static String getFontSize( String fontSize ){
     switch ( fontSize ){
      case "8pt": return " f8";
      case "9pt": return " f9";
      case "10pt": return " f10";
      case "11pt": return " f11";
      case "12pt": return " f12";
      case "14pt": return " f14";
      case "16pt": return " f16";
      case "18pt": return " f18";
      case "20pt": return " f20";
      case "22pt": return " f22";
      case "24pt": return " f24";
      case "26pt": return " f26";
      case "28pt": return " f28";
      case "32pt": return " f32";
      case "40pt": return " f40";
      case "48pt": return " f48";
      case "56pt": return " f56";
      case "64pt": return " f64";
      case "72pt": return " f72";
     }
     // Reached for any size not listed.
     return null;
    }
    
    //Default format involves here
    public static String getFormat(String key) {
             // "JcD" gives the MS PGothic 11pt string, "CcD" the SimSun 11pt one, any other key
             // Arial 10pt; these 12 fields lack the four border fields of getDefaultFormat. A null
             // key throws NullPointerException.
             return key.equals("JcD") ? "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~MS PGothic~11pt~left~nW~STANDARD~top~none" : (key.equals("CcD")? "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~SimSun~11pt~left~nW~STANDARD~top~none" :
                              "rgb(255,255,255)~rgb(0,0,0)~normal~normal~none~Arial~10pt~left~nW~STANDARD~top~none");
    }

    /**
     * Null, "STANDARD" and any unknown name all give 0, so a caller can't tell them apart by the
     * result.
     */
    public static int getFormatEQUIV(String format) {
        // The null test must come before the switch, since switching on a null String throws.
        if ((null == format) || "STANDARD".equals( format )) {
            return 0;
        } else {
            switch (format) {
                case "STRING": return 1;
                case "FORMULA": return 2;
                case "DATE":  return 3;
                case "PERCENT": return 4;
                case "FRACTION": return 5;
                case "CURRENCY": return 6;
                case "BOOLEAN": return 7;
                case "DATETIME": return 8;
                case "ERROR": return 9;
                case "TIME": return 10;
                case "MATRIX": return 11;
                case "SCIENTIFIC": return 12;
                case "FLOAT": return 13;
                default: return 0;
            }
        }
    }

    /**
     * Builds the 13-slot array whose order getDefaultFormats indexes into; cstyle and its
     * paragraph and text styles must be non-null, and a null slot means that property is not set
     * on the style.
     */
    public static String[] getFormats(CellStyle cstyle, String ptc, Cell.Type celltype, Cell.Type formatType, Map<String, FontFace> map) {
        ParagraphStyle pstyle = cstyle.getParagraphStyle();
        TextStyle tstyle = cstyle.getTextStyle();
        String backgroundColor = cstyle.getBackgroundColor();
        String foregroundColor = tstyle.getColor();
        String fontWeight = tstyle.getFontWeight();
        String fontStyle = tstyle.getFontStyle();
        String textDecoration = tstyle.getTextUnderlineStyle();
        // A font name found in the font-face map is replaced by that face's family; a name absent
        // from the map is kept as it is; no name gives null.
        String fontName = tstyle.getFontName() != null ? map.get( tstyle.getFontName() ) != null ? map.get( tstyle.getFontName() ).getFontFamily() : tstyle.getFontName() : null;
        String fontSize = tstyle.getFontSize();
        String textAlign = pstyle.getTextAlign();
        // Turns logical values into physical ones, e.g. "start" becomes "left" and "end" becomes
        // "right"; other values, null included, pass through.
        textAlign = "start".equals( textAlign ) ? "left" : "end".equals( textAlign ) ? "right" : textAlign;
        // Only the exact value "wrap" gives "W"; anything else, null included, gives "nW".
        String textWrapping = "wrap".equals( cstyle.getWrapOption() ) ? "W" : "nW";
        String formatStr = EngineUtils1.getFormatString( celltype, formatType );
        String verticalAlign = cstyle.getVerticalAlign();
        String textStrike = tstyle.getTextLineThroughStyle();
        String ptcStr = null;
        if (ptc != null) {
            // Slot 12 stays null when ptc is null or getPTCValue returns null for it.
            Integer ptcint = ResponseObject.getPTCValue( ptc );
            ptcStr = ptcint != null ? String.valueOf(ptcint) : null;
        }
        // This order is the contract callers index by; adding or moving a slot shifts every index
        // in getDefaultFormats.
        String[] formats = new String[] { backgroundColor, foregroundColor, fontWeight, fontStyle, textDecoration, fontName, fontSize, textAlign, textWrapping, formatStr, verticalAlign, textStrike, ptcStr };
        return formats;
    }

    /**
     * Returns an attribute fragment for the cell markup; cellFormula must be non-null.
     */
    public static String getFormula(String cellFormula, String defString, String isSharedOther, String displayType) {
        String formatStr;
        // An empty formula, or one equal to defString, produces no attribute at all.
        if (cellFormula.equals("") || cellFormula.equals(defString)) {
            formatStr = "";
        } else if(("false").equals(isSharedOther) && displayType.equals("PUBLIC_VIEW") && cellFormula.indexOf("=") == 0) {
            formatStr = "fn=\"hide\"";           
        } else {
            // Apostrophes become &#39; so the single-quoted value can't end early; e.g. =A1&'x'
            // gives fn='=A1&&#39;x&#39;'.
            formatStr = "fn='" +  cellFormula.replace("'", "&#39;") + "'";
        }
        return formatStr;
    }

    /**
     * Null or any other string gives -1.
     */
    public static int getScrollTypeEQUIV(String type) {
        if("SCROLLDOWN".equals(type)){
            return 0;  
        }
        else if("SCROLLUP".equals(type)){
            return 1;    
        }
        else{
          return -1;     
        }
    }

    /**
     * Builds a nested array literal as a string, one inner list per row from 0 to rowCount-1; rows
     * past lastRowIndex stay empty. Cleaned strings are written back into valueSuggest. E.g.
     * rowCount 2, lastRowIndex 0, row 0 holding "a","a","b" gives [['a','b'],[]]; rowCount 0 gives
     * [].
     */
    public static String getSuggestArr(long rowCount,long colCount, long lastRowIndex, String[][] valueSuggest) {
        StringBuffer suggest_values = new StringBuffer("[");

        // A new set per row means a value is dropped only if it repeats within the same row.
        for(int i = 0; i < rowCount; i++)
        {
          Set<String> st = new HashSet<String>();
          suggest_values.append("[");
      // Rows above lastRowIndex are scanned; the rest still get their brackets below, keeping
      // rowCount entries.
      if(i <= lastRowIndex){
          int count=0;
          for(int j = 0; j <= colCount; j++)
          {
              try{
            // Null, empty and repeated values are skipped, and count tracks only kept ones so the
            // first has no leading comma.
            if(valueSuggest[i][j] != null && !"".equals(valueSuggest[i][j]) && !st.contains(valueSuggest[i][j])){
                st.add(valueSuggest[i][j]);
                count++;
                // A newline would break the single-line literal, so it becomes a space.
                if((valueSuggest[i][j].contains("\n"))){
                    valueSuggest[i][j] = valueSuggest[i][j].replace("\n", " ");
                }
                // Backslash entities are doubled before the quote entity is prefixed, so the
                // &#092; added for a quote is not doubled again.
                if((valueSuggest[i][j].contains("&#092;"))){
                    valueSuggest[i][j] = valueSuggest[i][j].replace("&#092;", "&#092;&#092;");
                }
                if((valueSuggest[i][j].contains("&#039;"))){
                    valueSuggest[i][j] = valueSuggest[i][j].replace("&#039;", "&#092;&#039;");
                }
                // Values are wrapped in single quotes and joined by commas.
                if(count == 1){
                  suggest_values.append("'"+valueSuggest[i][j]+"'");
                } 
                else {
                  suggest_values.append(",'"+valueSuggest[i][j]+"'");
                }
          }		 
          } catch(Exception e){
             logger.log(Level.WARNING, null, e); 
             // Any exception in a row, such as an index past the array's bounds, ends that row's
             // scan while keeping the values already appended.
             break;
        }
        }
      }
      // Every row but the last is followed by a comma.
      if(i!=rowCount-1){
           suggest_values.append("],");
      }
      else{
          suggest_values.append("]");
      }
      st.clear();
    }
    // Closes the outer list opened at the start.
    suggest_values.append("]");
    return suggest_values.toString();
   }

    /**
     * Expects a String[]; a wrong type or a non-numeric entry throws ClassCastException or
     * NumberFormatException.
     */
    public static Long getValue(Object lastRowIndex, int index) {
        return Long.parseLong(((String[])lastRowIndex)[index]);
    }
    
    /**
     * False for a null grid, otherwise true when that cell holds a string; indices past the bounds
     * throw.
     */
    public static boolean isNotNull(Object valueSuggest, int i, int j) {
       return (valueSuggest != null) && ((String[][])valueSuggest)[i][j] != null;
   }

    /**
     * Applies the first rule whose inclusive box sr..er by sc..ec contains (row, col) to rowJson's
     * "6" object, creating one if missing. Rule keys map to cell keys: "7" to "1", "hcc" or "8" to
     * "2", and flags "38", "1", "2", "77" equal to 1 set "12", "13", "14", "15".
     */
    public static JSONObject mergeConditionalFormat(JSONObject rowJson, HtmlRange range, int row, int col) {
        // Each entry is parsed again from its string before its fields are read.
        JSONArray condFormatArr = new JSONArray(range.conditionalFormatInfo);
        for (int i = 0; i < condFormatArr.length(); i++) {
            JSONObject currentJson = new JSONObject(condFormatArr.get(i).toString());
            int startRow = currentJson.getInt("sr");
            int endRow = currentJson.getInt("er");
            int startCol = currentJson.getInt("sc");
            int endColCol = currentJson.getInt("ec");
            // E.g. a rule with sr 2, er 4, sc 0, ec 1 matches row 3 col 1 but not row 5 col 1.
            if((row >= startRow && row <= endRow) && (col >= startCol && col <= endColCol)){
                JSONObject cellJson = new JSONObject();
                // Existing cell settings are kept and only the rule's keys overwrite them.
                if(rowJson.has("6")){
                    cellJson = rowJson.getJSONObject("6");
                }
                if(currentJson.has("7") && currentJson.getString("7")!= null){
                    cellJson.put("1", currentJson.getString("7"));
                }
                // A true hcc sets the colour to transparent and key "8" is then ignored.
                if (currentJson.has("hcc") && currentJson.getBoolean("hcc")){
                    cellJson.put("2", "transparent");
                } else if (currentJson.has("8") && currentJson.getString("8")!= null){
                    cellJson.put("2", currentJson.getString("8"));
                }
                // Each flag counts only when equal to 1; other values leave the cell unchanged.
                if (currentJson.has("38") && (currentJson.getInt("38")==1)) {
                    cellJson.put("12", "bold");
                }
                if (currentJson.has("1") && (currentJson.getInt("1")==1)) {
                    cellJson.put("13", "italic");
                }
                if (currentJson.has("2") && (currentJson.getInt("2")==1)) {
                    cellJson.put("14", "solid");
                }
                if (currentJson.has("77") && (currentJson.getInt("77")==1)) {
                    cellJson.put("15", "solid");
                }
                // The icon class comes from the rule's icon_name and icon_id; a true dis adds
                // kDis.
                if(currentJson.has("icon_name")){
                    String iconClass = IconSet.getIconClassName(currentJson.getString("icon_name"), currentJson.getInt("icon_id"));
                    if(currentJson.has("dis") && currentJson.getBoolean("dis")){
                        iconClass += " kDis";
                    }
                    cellJson.put("16", "<span class='" + iconClass + "'><span></span></span>");
                }
                rowJson.put("6", cellJson);
                // Only the first matching rule is applied; later overlapping rules are ignored.
                break;
            }
        }
       return rowJson;
    }
    /**
     * A null grid makes this a no-op; indices past the bounds throw.
     */
    public static void putValue(Object valueSuggest, int i, int j, String str) {
        if(valueSuggest != null) {
            ((String[][])valueSuggest)[i][j] = str;
        }
    }

    // Removes the first css property starting with str, up to and including its closing ';'
    public static StringBuilder removeProperty(StringBuilder cssText, String str) {
        // A str that is absent gives beginIndex -1, and the guard below leaves the text unchanged.
        // E.g. "background-color:#fff;color:red;" with ";color" loses ";color:red;" and becomes
        // "background-color:#fff", which is why callers add the ';' back.
        int beginIndex = cssText.indexOf(str);
        int endIndex = cssText.indexOf(";", beginIndex + str.length());
        // Matching is by substring, so "color" would also hit "background-color"; callers pass
        // ";color" to avoid that.
        if( beginIndex != -1 && endIndex != -1) {
            cssText.replace(beginIndex, endIndex + 1, "");
        }
        return cssText;
    }

    /**
     * A null grid gives "" rather than null.
     */
    public static String getValue(Object valueSuggest, int i, int j) {
        return valueSuggest != null ? ((String[][])valueSuggest)[i][j] : "";
    }

    /**
     * Per-cell lookup; for any other object, or a tag not listed, null is returned.
     */
    public static String getValue(Object range, Type type, int row, int col) {
        String value = null;
        if (range instanceof CellRangeDetails) {
            CellRangeDetails cellRangeDetails = (CellRangeDetails)range;
            switch(type) {
            case CELLVALUE:
                value= cellRangeDetails.getCellValue(row, col);
                break;
            case CELLFORMULA:
                value = cellRangeDetails.getCellFormula(row, col);
                break;
            case COLSPAN:
                value = cellRangeDetails.getColSpan(row, col);
                break;
            case ROWSPAN:
                value = cellRangeDetails.getRowSpan(row, col);
                break;
            case CELLANNOT:
                value = cellRangeDetails.getCellAnnot(row, col);
                break;
            case CELLHYPER:
                value = cellRangeDetails.getCellHyper(row, col);
                break;
            case CELLSTYLE:
                value = cellRangeDetails.getCellStyle(row, col);
                break;
            case CELLBOTTOMBORDER:
                value = cellRangeDetails.getCellBottomBorder(row, col);
                break;
            case CELLLEFTBORDER:
                value = cellRangeDetails.getCellLeftBorder(row, col);
                break;
            case CELLRIGHTBORDER:
                value = cellRangeDetails.getCellRightBorder(row, col);
                break;
            case CELLTOPBORDER:
                value = cellRangeDetails.getCellTopBorder(row, col);
                break;
            case LITERALCOLSPAN:
                value = cellRangeDetails.getLiteralColSpan(row, col);
                break;
            case LITERALROWSPAN:
                value = cellRangeDetails.getLiteralRowSpan(row, col);
                break;
            // Only the CellRangeDetails branch handles DATAVALIDATION; for an HtmlRange this tag
            // gives null.
            case DATAVALIDATION:
                value = cellRangeDetails.getDataValidation(row, col);
                break;
            default :
                break;
        }
            
          } else if (range instanceof com.zoho.sheet.parse.html.HtmlRange) {
              com.zoho.sheet.parse.html.HtmlRange htmlRange = (com.zoho.sheet.parse.html.HtmlRange)range;
              switch(type) {
              case CELLVALUE:
                  value= htmlRange.getText(row, col);
                  break;
              case CELLFORMULA:
                 value = htmlRange.getFormulaText(row, col);
                 break;
              case COLSPAN:
                  value = htmlRange.getColSpan(row, col);
                  break;
              case ROWSPAN:
                  value = htmlRange.getRowSpan(row, col);
                  break;
              case CELLANNOT:
                  value = htmlRange.getComment(row, col);
                  break;
              case CELLHYPER:
                  value = htmlRange.getHyperLink(row, col);
                  break;
              case CELLSTYLE:
                  value = htmlRange.getStyle(row, col);
                  break;
              case CELLBOTTOMBORDER:
                  value = htmlRange.getBottomBorder(row, col);
                  break;
              case CELLLEFTBORDER:
                  value = htmlRange.getLeftBorder(row, col);
                  break;
              case CELLRIGHTBORDER:
                  value = htmlRange.getRightBorder(row, col);
                  break;
              case CELLTOPBORDER:
                  value = htmlRange.getTopBorder(row, col);
                  break;
              case LITERALCOLSPAN:
                  value = htmlRange.getLiteralColSpan(row, col);
                  break;
              case LITERALROWSPAN:
                  value = htmlRange.getLiteralRowSpan(row, col);
                  break;
              default :
                  break;
              }
          }
        return value;
    }

    /**
     * The int is passed as the row index for ROWHEIGHT and as the column index for COLUMNWIDTH;
     * other tags give null.
     */
    public static String getValue(Object range, Type type, int row) {
        String value = null;
        if (range instanceof CellRangeDetails) {
            CellRangeDetails cellRangeDetails = (CellRangeDetails)range;
            switch(type) {
            case ROWHEIGHT:
                value= cellRangeDetails.getRowHeight(row);
                break;
            case COLUMNWIDTH:
                value = cellRangeDetails.getColWidth(row);
                break;
            default :
                break;
        }
            
          } else if (range instanceof com.zoho.sheet.parse.html.HtmlRange) {
              com.zoho.sheet.parse.html.HtmlRange htmlRange = (com.zoho.sheet.parse.html.HtmlRange)range;
              switch(type) {
              case ROWHEIGHT:
                  value= htmlRange.getRowHeight(row);
                  break;
              case COLUMNWIDTH:
                 value = htmlRange.getColWidth(row);
                 break;
              default :
                  break;
              }
          }
        return value;
    }
    
    /**
     * Updates the style and class strings of each grid cell that a rule covers, in place. Unlike
     * the JSON overload, every rule is applied in order, so later rules overwrite earlier colours
     * and add their own classes.
     */
    public static HashMap[][] mergeConditionalFormat(HashMap[][] valueSuggest, HtmlRange htmlRange) {
        JSONArray htmlCondFormat = new JSONArray(htmlRange.conditionalFormatInfo);
        // Grid columns are offsets from the range's start column.
        int rangeStartCol = htmlRange.address.startCol;
        int[] visibleRows = htmlRange.visibleRowsAry;
        for (int i = 0; i < htmlCondFormat.length(); i++) {
            JSONObject currentJson = new JSONObject(htmlCondFormat.get(i).toString());
            int startRow = currentJson.getInt("sr");
            int endRow = currentJson.getInt("er");
            int startCol = currentJson.getInt("sc");
            int endColCol = currentJson.getInt("ec");
            int visibleRow = 0;
            // Grid rows are positions in visibleRowsAry, not sheet row numbers.
            for (Integer row : visibleRows) {
                if (row >= startRow && row <= endRow) {
                    for (int col = startCol; col <= endColCol; col++) {
                        // E.g. startCol 2 and a grid 4 wide put column 7 at (7-2)%4 = 1; the
                        // modulo keeps the index inside the grid.
                        int index = (col - rangeStartCol) % valueSuggest[0].length;
                        HashMap<String, String> cellMap = valueSuggest[visibleRow][index];
                        // Empty grid slots are skipped; a present map needs non-null "style" and
                        // "class" entries.
                        if (cellMap != null) {
                            String style = cellMap.get("style");
                            String className = cellMap.get("class");

                            if (currentJson.has("7") && currentJson.getString("7") != null) {
                                // An existing background value is replaced in place; otherwise a
                                // background property is appended.
                                if (style.contains("background")) {
                                    // 17 and 11 are the lengths of "background-color:" and
                                    // "background:"; e.g. "background:#fff;color:red" with "7" =
                                    // "#f00" becomes "background:#f00;color:red". The old value
                                    // must end with ';'.
                                    int o = style.contains("background-color") ? (style.indexOf("background-color:") + 17) : (style.indexOf("background:") + 11);
                                    style = new StringBuilder().append(style.substring(0, o)).append(currentJson.getString("7")).append(style.substring(style.indexOf(";", o))).toString();
                                } else {
                                    style = new StringBuilder().append(style).append("background:").append(currentJson.getString("7")).append(";").toString();
                                }
                            }

                            // A true hcc adds the hcc class, makes the text colour transparent,
                            // and takes priority over key "8".
                            if (currentJson.has("hcc") && currentJson.getBoolean("hcc")) {
                                className = className + " hcc";
                                if (!style.contains(";color")) {
                                    style = style + "color:" + "transparent" + ";";
                                }
                                else {
                                    // 7 is the length of ";color:"; the old value up to the next
                                    // ';' is replaced. The leading ';' keeps background-color from
                                    // matching.
                                    int o = style.indexOf(";color:") + 7;
                                    style = style.substring(0, o) + "transparent" + style.substring(style.indexOf(";", o));
                                }
                            }
                            else if (currentJson.has("8") && currentJson.getString("8") != null) {
                                // With no colour yet, ";color:" is appended so it is split from
                                // the previous property.
                                if (!style.contains(";color")) {
                                    style = new StringBuilder().append(style).append(";color:").append(currentJson.getString("8")).append(";").toString();
                                }
                                else {
                                    int o = style.indexOf(";color:") + 7;
                                    style = style.substring(0, o) + currentJson.getString("8") + style.substring(style.indexOf(";", o));
                                }
                            }

                            // Each flag equal to 1 adds its class only if not already present.
                            if (currentJson.has("38") && (currentJson.getInt("38") == 1)) {
                                if (!className.contains("fwb")) {
                                    className = className + " fwb";
                                }
                            }
                            if (currentJson.has("1") && (currentJson.getInt("1") == 1)) {
                                if (!className.contains("fsi")) {
                                    className = className + " fsi";
                                }
                            }
                            if (currentJson.has("2") && (currentJson.getInt("2") == 1)) {
                                // No underline class is added when tdu or tdsu is already present.
                                if (!className.contains("tdu") && !className.contains("tdsu")) {
                                    className = className + " tdu";
                                }
                            }
                            // If tdu is present tdsu is added beside it; otherwise tdst; nothing
                            // is added when tdst or tdsu is there.
                            if (currentJson.has("77") && (currentJson.getInt("77") == 1)) {
                                if (!className.contains("tdst") && !className.contains("tdsu")) {
                                    className = className.contains("tdu") ? (className + " tdsu") : (className + " tdst");
                                }
                            }

                            cellMap.put("style", style);
                            cellMap.put("class", className);
                            if (currentJson.has("icon_name")) {
                                String iconClass = IconSet.getIconClassName(currentJson.getString("icon_name"), currentJson.getInt("icon_id"));
                                if (currentJson.has("dis") && currentJson.getBoolean("dis")) {
                                    iconClass += " kDis";
                                }
                                // Puts the icon span before the cell's value inside a w100 div;
                                // the value is read from the same map.
                                cellMap.put("innerHTML", "<div class='w100'>"+"<span class='" + iconClass + "'><span></span></span>" + cellMap.get("value") + "</div>");
                            }
                            valueSuggest[visibleRow][index] = cellMap;
                        }
                    }
                }
                // Advances for every visible row, matched or not, so the counter stays in step
                // with the grid; e.g. visible rows {3,5,9} and a rule over 5..9 touch grid rows 1
                // and 2.
                visibleRow++;
            }
        }
        return valueSuggest;
    }

    
    /**
     * Whole-range lookup; for any other object, or a tag not listed, null is returned. An
     * HtmlRange handles only COLMERGEDETAILS, ROWHEIGHTDETAILS and DATA_INFORMATION.
     */
    public static String getValue(Object range, Type type) {
        String value = null;
        if (range instanceof CellRangeDetails) {
            CellRangeDetails cellRangeDetails = (CellRangeDetails)range;
            switch(type){
            case COLMERGEDETAILS:
                value = cellRangeDetails.getColMergeDetails();
                break;
            case ROWHEIGHTDETAILS:
                value = cellRangeDetails.getRowHeightDetails();
                break;
            case COVERED_CELL_INFO:
                value = cellRangeDetails.getCoveredCellInfo();
                break;
            case CONDITIONALFORMAT:
                // Gives the string form of the showCondFormat field.
                value = String.valueOf(cellRangeDetails.showCondFormat);
                break;
            case CONDITIONALFORMAT_STYLE:
                value = cellRangeDetails.getConditionalFormatInfo();
                break;
            case DATA_INFORMATION:
                value = cellRangeDetails.getDataInformation();
                break;
            case CHECKBOX:
                value = cellRangeDetails.getCheckboxInfo();
            default :
                break;
            }
            
        } else if (range instanceof HtmlRange) {
            HtmlRange htmlRange = (HtmlRange)range;
            switch(type) {
            case COLMERGEDETAILS:
                value = htmlRange.getColMergeDetails();
                break;
            case ROWHEIGHTDETAILS:
                value= htmlRange.getRowHeightDetails();
                break;
            case DATA_INFORMATION:
                value= htmlRange.getDataInformation();
            default:
                break;
            
        }
        }
        return value;
    }

    /**
     * rowJson is keyed by sheet row number as a string; each row has a "META" object keyed by
     * column number whose "cs" entry holds css text. Every row and column a matching rule covers
     * must be present.
     */
    public static JSONObject mergeConditionalFormat(JSONObject rowJson, HtmlRange range) {
        JSONArray condFormatArr = new JSONArray(range.conditionalFormatInfo);
        int[] visibleRows = range.visibleRowsAry;
        for (int i = 0; i < condFormatArr.length(); i++) {
            JSONObject currentJson = new JSONObject(condFormatArr.get(i).toString());
            // Entries with fewer than five keys are skipped before sr, er, sc and ec are read.
            if(currentJson.length()<5){
                continue;
            }
            int startRow = currentJson.getInt("sr");
            int endRow = currentJson.getInt("er");
            int startCol = currentJson.getInt("sc");
            int endColCol = currentJson.getInt("ec");
            // Only rows listed in visibleRowsAry are touched, even if the rule covers more.
            for (Integer row : visibleRows) {
                if(row>=startRow && row<=endRow){
                    JSONObject row_Json=rowJson.getJSONObject(String.valueOf(row));
                    JSONObject rowMeta = row_Json.getJSONObject("META");
                    for (int col = startCol; col <= endColCol; col++) {
                        JSONObject cellJson = rowMeta.getJSONObject(String.valueOf(col));
                        String cssText = cellJson.getString("cs");   
                        StringBuilder new_css_text= new StringBuilder(cssText);
                        // Each property is removed, then appended, so the rule's value replaces
                        // any earlier one and ends up last.
                        if(currentJson.has("7") && currentJson.getString("7")!= null){ 
                          new_css_text = removeProperty(new_css_text, "background-color");
                          new_css_text.append("background-color:").append(currentJson.getString("7")).append(";");
                        }
                        if (currentJson.has("hcc") && currentJson.getBoolean("hcc")){
                          // Searching ";color" keeps background-color from being removed; hcc
                          // takes priority over key "8".
                          new_css_text = removeProperty(new_css_text, ";color");
                          new_css_text.append(";color:").append("transparent").append(";");
                        } else if (currentJson.has("8") && currentJson.getString("8")!= null){
                          new_css_text = removeProperty(new_css_text, ";color");
                          new_css_text.append(";color:").append(currentJson.getString("8")).append(";");
                        }
                        if (currentJson.has("38") && (currentJson.getInt("38")==1)) {
                          new_css_text = removeProperty(new_css_text, "font-weight");
                          new_css_text.append("font-weight:").append("bold").append(";");
                        }
                        if (currentJson.has("1") && (currentJson.getInt("1")==1)) {
                          new_css_text = removeProperty(new_css_text, "font-style");
                          new_css_text.append("font-style:").append("italic").append(";");
                        }
                        if (currentJson.has("2") && (currentJson.getInt("2")==1)) {
                          new_css_text = removeProperty(new_css_text, "text-decoration");
                          new_css_text.append("text-decoration:").append( "underline").append(";");
                        }
                        // An existing text-decoration, including an underline just set by flag
                        // "2", is replaced by "line-through underline"; with none, only
                        // "line-through" is appended.
                        if (currentJson.has("77") && (currentJson.getInt("77")==1)) {
                            if(new_css_text.indexOf("text-decoration")!= -1){
                                new_css_text = removeProperty(new_css_text, "text-decoration");
                                new_css_text.append("text-decoration:").append("line-through underline").append(";");
                            }
                            else{
                                new_css_text.append("text-decoration:").append("line-through").append(";");
                            }
                        }
                        cellJson.put("cs", new_css_text.toString());
                        
                        if(currentJson.has("icon_name")){
                            String iconClass = IconSet.getIconClassName(currentJson.getString("icon_name"), currentJson.getInt("icon_id"));
                            if(currentJson.has("dis") && currentJson.getBoolean("dis")){
                                iconClass += " kDis";
                            }
                            // The icon markup is stored apart from the css text under iconHtml.
                            cellJson.put("iconHtml", "<span class='" + iconClass + "'><span></span></span>");
                        }
                        // Writing back the cell, META and row objects keeps the result in rowJson
                        // whether or not the getters returned copies.
                        rowMeta.put(String.valueOf(col), cellJson);
                    }
                    row_Json.put("META", rowMeta);
                    rowJson.put(String.valueOf(row), row_Json);
                }
            }
        }
       return rowJson;
    }
}
