/*
 * Converts between cell positions and their text references in A1 form (such as "$B$3") and R1C1
 * form (such as "R[1]C2"). It turns formula parse-tree variable and range nodes into cells, ranges
 * and reference strings. It also builds maps describing a cell's number format, keyed by numeric
 * strings. The small value classes LinearRef, RowRef, ColRef and Ref carry 0-based indices with
 * relative or absolute flags, and the comparators order ranges, cells, references and the row and
 * column refs. Range text is built by collecting row and column refs from a range node with
 * getRangeNodeProperties, sorting rows and columns separately, and pairing them back up. In the A1
 * helpers, columns are bounded to 0..255 and rows to 0..65535; an index outside those bounds
 * becomes the REF error text, -1 or an IllegalArgumentException, depending on the method.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZFractionFormat;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Variable;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.zoho.sheet.util.ClientUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;

/**
 * Static helpers only; the shared state is the logger and the two lists that are filled lazily by
 * getDefaultCellStyles and getDefaultNumberStyles.
 */
public class CellUtil {

	public static final Logger LOGGER = Logger.getLogger(CellUtil.class.getName());

	/**
	 * Column view of a LinearRef, so that lists of column references can be sorted by
	 * ColRefComparator and read with column-named accessors.
	 */
	public static class ColRef extends LinearRef {

		public ColRef(int index, boolean isRelative){
			super(index, isRelative);
		}

		public int getColI() {
			return getIndex();
		}

		public boolean isColR() {
			return isRelative();
		}
	}

	/**
	 * Row view of a LinearRef, so that lists of row references can be sorted by RowRefComparator
	 * and read with row-named accessors.
	 */
	public static class RowRef extends LinearRef {

		public RowRef(int index, boolean isRelative){
			super(index, isRelative);
		}

		public int getRowI() {
			return getIndex();
		}

		public boolean isRowR() {
			return isRelative();
		}
	}

	// index is 0 based and isRelative indicates index is relative or absolute
	public static class LinearRef {

		/**
		 * For a relative reference this is an offset from the formula cell and may be negative
		 * (for example -1 from "[-1]"); for an absolute one it is the 0-based position.
		 */
		private int index;
		private boolean isRelative;

		public LinearRef(int index, boolean isRelative) {
			this.index = index;
			this.isRelative = isRelative;
		}

		public int getIndex() {//index is 0 based
			return index;
		}

		public boolean isRelative() {
			return isRelative;
		}
	}

	/**
	 * Parsed R1C1 reference. The sheet name is null when the text had no sheet prefix, and the row
	 * or column ref is null when the R or C part was absent.
	 */
	public static class Ref {

		private String sheetName;
		private RowRef rowRef;
		private ColRef colRef;

		/**
		 * Wraps the raw indices and flags into RowRef and ColRef before storing them.
		 */
		public Ref(String sheetName, int rowIndex, boolean isRowRel, int colIndex, boolean isColRel) {
			this(sheetName, new RowRef(rowIndex, isRowRel),
					new ColRef(colIndex, isColRel));
		}

		public Ref(String sheetName, RowRef rowRef, ColRef colRef) {
			this.sheetName = sheetName;
			this.rowRef = rowRef;
			this.colRef = colRef;
		}

		public ColRef getColRef() {
			return colRef;
		}

		public RowRef getRowRef() {
			return rowRef;
		}

		public String getSheetName() {
			return sheetName;
		}
	}

	/**
	 * Orders ranges row-major by their top-left corner: start rows first, then start columns on a
	 * tie. For example, ranges starting at (2,5) and (2,3) tie on row 2, so the one at column 3
	 * sorts first.
	 */
	public static class RangeStartIndexComparator implements Comparator<Range>{
		@Override
		public int compare(Range c1, Range c2) {
			int c1RowIndex = c1.getStartRowIndex();
			int c2RowIndex = c2.getStartRowIndex();
			if(c1RowIndex == c2RowIndex) {
				c1RowIndex = c1.getStartColIndex();
				c2RowIndex = c2.getStartColIndex();
			}
			return ((c1RowIndex > c2RowIndex)?1:((c1RowIndex < c2RowIndex)?-1:0));
		}
	}

	/**
	 * Row-major order of cells: row index first, column index only when the rows are equal.
	 */
	public static class CellIndexComparator implements Comparator<Cell> {

		@Override
		public int compare(Cell c1, Cell c2) {
			int c1RowIndex = c1.getRowIndex();
			int c2RowIndex = c2.getRowIndex();
			if(c1RowIndex == c2RowIndex) {
				c1RowIndex = c1.getColumnIndex();
				c2RowIndex = c2.getColumnIndex();
			}
			return ((c1RowIndex > c2RowIndex)?1:((c1RowIndex < c2RowIndex)?-1:0));
		}
	}

	/**
	 * Same row-major order as CellIndexComparator, applied to the cells the two references point
	 * to.
	 */
	public static class IndexComparator implements Comparator<CellReference> {

		@Override
		public int compare(CellReference c1, CellReference c2) {
			int c1RowIndex = c1.getCell().getRowIndex();
			int c2RowIndex = c2.getCell().getRowIndex();
			if(c1RowIndex == c2RowIndex) {
				c1RowIndex = c1.getCell().getColumnIndex();
				c2RowIndex = c2.getCell().getColumnIndex();
			}
			return ((c1RowIndex > c2RowIndex)?1:((c1RowIndex < c2RowIndex)?-1:0));
		}
	}

	/**
	 * Compares rows only, so references in the same row compare equal and a stable sort keeps
	 * their existing column order.
	 */
	public static class RowIndexComparator implements Comparator<CellReference> {

		@Override
		public int compare(CellReference c1, CellReference c2) {
			int c1ColIndex = c1.getCell().getRowIndex();
			int c2ColIndex = c2.getCell().getRowIndex();
			return ((c1ColIndex > c2ColIndex)?1:((c1ColIndex < c2ColIndex)?-1:0));
		}
	}

	/**
	 * Compares columns only, so references in the same column compare equal whatever their rows.
	 */
	public static class ColIndexComparator implements Comparator<CellReference> {

		@Override
		public int compare(CellReference c1, CellReference c2) {
			int c1ColIndex = c1.getCell().getColumnIndex();
			int c2ColIndex = c2.getCell().getColumnIndex();
			return ((c1ColIndex > c2ColIndex)?1:((c1ColIndex < c2ColIndex)?-1:0));
		}
	}

	/**
	 * Separator between the sheet name and the cell part. Callers search with lastIndexOf, so
	 * digits and letters in the sheet prefix are skipped.
	 */
	private static final char SHEETIND='.';

	/**
	 * Null until the first call to getDefaultCellStyles, which fills it; the same list object is
	 * then returned on every call.
	 */
	private static List defaultCellStyleList = null;

	/**
	 * Null until the first call to getDefaultNumberStyles, which fills it and hands out the same
	 * instance afterwards.
	 */
	private static List defaultNumberStyleList = null;

	/**
	 * Builds column text then row text, skipping whichever part is flagged as missing. An absolute
	 * part gets a "$" prefix, and an out-of-bound part is replaced in place by the REF error text.
	 * For example, row -1 and column 2, both absolute, give "$C" followed by the REF error text.
	 */
	private static String getA1CellReferenceForFormula(int row, int col, boolean isNoColumn, boolean isNoRow, boolean isRowRelative, boolean isColRelative){
		StringBuilder StringBuilder = new StringBuilder();
		if(!isNoColumn){
			if(isColumnRangeBound(col)){
				if(!isColRelative) {
					StringBuilder.append("$");
				}
				StringBuilder.append(getColumnReferenceForFormula(col));
			}else{
				StringBuilder.append(getErrorString(Cell.Error.REF));
			}
		}
		if(!isNoRow){
			if(isRowRangeBound(row)){
				if(!isRowRelative) {
					StringBuilder.append("$");
				}
				StringBuilder.append(getRowReferenceForFormula(row));
			}else{
				StringBuilder.append(getErrorString(Cell.Error.REF));
			}
		}
		return StringBuilder.toString();
	}

	/**
	 * Finds the Range of numeric cells directly above (useRows) or to the left of the given cell
	 * @param sheet
	 * @param row
	 * @param col
	 * @param useRows
	 * @return
	 */
	public static Range getAltEqualRange(Sheet sheet, int row, int col, boolean useRows) {
		// Becomes true at the first numeric cell; from then on, the first empty or non-numeric
		// cell ends the scan.
		boolean foundAlt = false;
		// Starts one step above (rows) or left of (columns) the given cell and walks toward index
		// 0. Non-numeric cells met before any number are passed over, not stopped on.
		int check = (useRows ? row : col) - 1;
		Cell.Type type;
		ReadOnlyCell rdCell = null;
		while(check >= 0) {
			ReadOnlyCell currentCell;
			if(useRows) {
				currentCell = sheet.getReadOnlyCell(check, col);
			}else {
				currentCell = sheet.getReadOnlyCell(row, check);
			}
			// A position with no stored cell is handled like a non-numeric cell: it only ends the
			// scan once numbers have been seen.
			Cell cell = currentCell.getCell();
			if(cell != null) {
				type=cell.getType();
				if(type==Cell.Type.FLOAT || type==Cell.Type.PERCENTAGE || type==Cell.Type.CURRENCY || type==Cell.Type.FRACTION) {
					foundAlt = true;
				} else if(foundAlt) {
					break;
				}
			}else if(foundAlt) {
				break;
			}
			check--;
			// Not reached on a break, so after a break rdCell is the farthest numeric cell. For
			// example, with useRows, row 5, rows 2..4 numeric and row 1 text, the scan breaks at
			// row 1 and rdCell is row 2.
			rdCell = currentCell;
		}
		// The range runs from the farthest numeric cell to the cell just before the given one. The
		// example above gives (2,col) to (4,col), and null is returned when no numeric cell was
		// found.
		return foundAlt ? new Range(sheet, rdCell.getRowIndex(), rdCell.getColIndex(), useRows ? row-1 : row, useRows ? col : col-1) : null;
	}

	/**
	 * Wraps the node's flat value list together with its row and column counts; ZArray interprets
	 * the layout.
	 */
	public static ZArray getArray(ASTArrayNode arrNode) throws EvaluationException{
		int rowCount = arrNode.getRowDimension();
		int colCount = arrNode.getColDimension();
		List list = arrNode.getArray();
		return new ZArray(list, rowCount, colCount);
	}

	/**
	 * Returns an empty map when the cell has no pattern, an UNDEFINED pattern or the default FLOAT
	 * pattern. Otherwise key "147" starts as "CUSTOM" and is overwritten only when a branch
	 * recognizes the pattern. Key "154" finally holds shouldFlushCustom, which is true unless some
	 * branch cleared it.
	 */
	public static HashMap<String, Object> getCellFormatInfo(Workbook workbook, Sheet sheet, int rowIndex, int colIndex){
		HashMap<String, Object> zsheet_number_format_info = new HashMap<>();

		com.adventnet.zoho.websheet.model.style.Pattern pattern = RangeUtil.getRangePattern(sheet, rowIndex, colIndex, rowIndex,colIndex);

		if(pattern != null && pattern.getType() != Cell.Type.UNDEFINED && !(pattern.getType() == Cell.Type.FLOAT && com.adventnet.zoho.websheet.model.style.Pattern.isDefaultPattern(pattern))) {
			String pStr = pattern.getLocalizedPatternString();
			Cell.Type type = pattern.getType();
			String typeStr = type.toString();
			Format format = pattern.getFormatReadOnly();
			Locale locale = pattern.getLocale();
			boolean shouldFlushCustom = true;

			zsheet_number_format_info.put(Integer.toString(147), "CUSTOM");

			// FLOAT falls through into the shared numeric branch below whenever its regional type
			// is NONE; only a regional FLOAT stops here.
			switch(type) {//No I18N
				case FLOAT:
					com.adventnet.zoho.websheet.model.style.Pattern.RegionalType regionalType = pattern.getRegionalType();
					if(!regionalType.equals(com.adventnet.zoho.websheet.model.style.Pattern.RegionalType.NONE)) {
						zsheet_number_format_info.put(Integer.toString(147), "REGIONAL");
						zsheet_number_format_info.put(Integer.toString(149), regionalType.getString());
						// Splits the locale's text on "_" and expects a country part, so "en_US"
						// gives language "en" and country "US".
						String localLanguage = locale.toString().split("_")[0];
						String localcountry = locale.toString().split("_")[1];
						zsheet_number_format_info.put(Integer.toString(145), localLanguage);
						zsheet_number_format_info.put(Integer.toString(146), localcountry);
						shouldFlushCustom = false;
						break;
					}
				case PERCENTAGE:
				case SCIENTIFIC:
				case CURRENCY:
					SpecialFormat sFormat = null;
					DecimalFormat dFormat ;
					// A SpecialFormat with space positions or embedded text leaves the pattern as
					// CUSTOM. So does a custom, non-conditional one with a prefix or with a suffix
					// other than "%".
					if(format instanceof SpecialFormat){
						sFormat = (SpecialFormat) format;
						if((sFormat.getSpaceIndexs() != null && !sFormat.getSpaceIndexs().isEmpty()) || (sFormat.getEmbeddedTextMap() != null && !sFormat.getEmbeddedTextMap().isEmpty()))
							break;
						else if(pattern.isCustomPattern() && !pattern.isConditionalPattern()){
							boolean hasPrefix = sFormat.getPrefix() != null;
							boolean hasSuffixOtherThanPercent = (sFormat.getSuffix() != null && !sFormat.getSuffix().equals("%"));
							if(hasPrefix || hasSuffixOtherThanPercent)
								break;
						}
						dFormat = (DecimalFormat) sFormat.getDecimalFormat();
					} else
						dFormat = (DecimalFormat) format;

					// Without a decimal format nothing more can be read, so the entry stays
					// CUSTOM.
					if(dFormat == null)
						break;

					// These three values are stored even when a later check leaves the pattern as
					// CUSTOM.
					int decimals = dFormat.getMinimumFractionDigits();
					int leadingZeroes = dFormat.getMinimumIntegerDigits();
					boolean isGroupingUsed = dFormat.isGroupingUsed();
					zsheet_number_format_info.put(Integer.toString(150), decimals);
					zsheet_number_format_info.put(Integer.toString(151), leadingZeroes);
					zsheet_number_format_info.put(Integer.toString(152), isGroupingUsed);

					// A conditional or coloured pattern is matched only for FLOAT and CURRENCY. It
					// needs at most one inner pattern of the same type whose decimals, leading
					// zeroes and grouping equal the outer ones; only then is
					// isOfPreDefinedConditionalPattern asked. The break at the end skips the
					// plain-type switch below.
					if(pattern.isConditionalPattern() || pattern.getColor() != null) {
						if(type != Cell.Type.FLOAT && type != Cell.Type.CURRENCY) {
							break;
						}
						Map<Expression, com.adventnet.zoho.websheet.model.style.Pattern> cPatternMap = pattern.getConditionalPatternsMap();
						// More than one condition cannot match one of the predefined negative
						// styles, so the entry stays CUSTOM.
						if(cPatternMap.size()>1){break;}
						com.adventnet.zoho.websheet.model.style.Pattern p = ((com.adventnet.zoho.websheet.model.style.Pattern) cPatternMap.values().iterator().next());
						Format format1 = p.getFormatReadOnly();
						Cell.Type innerType = p.getType();
						if(type!=innerType){
							break;
						}
						DecimalFormat dFormat1 =null;
						if(format1 instanceof SpecialFormat){
							SpecialFormat sFormat1 = (SpecialFormat) format1;
							if((sFormat1.getSpaceIndexs() != null && !sFormat1.getSpaceIndexs().isEmpty()) || (sFormat1.getEmbeddedTextMap() != null && !sFormat1.getEmbeddedTextMap().isEmpty()))
								break;
							dFormat1 = (DecimalFormat) sFormat1.getDecimalFormat();
						}else{
							dFormat1 = (DecimalFormat) format1;
						}
						
						if(dFormat1 == null)
							break;
						
						int decimals1 = dFormat1.getMinimumFractionDigits();
						int leadingZeroes1 = dFormat1.getMinimumIntegerDigits();
						boolean isGroupingUsed1 = dFormat1.isGroupingUsed();
						if(decimals1==decimals && leadingZeroes1==leadingZeroes && isGroupingUsed==isGroupingUsed1){
							shouldFlushCustom = !isOfPreDefinedConditionalPattern(pStr, type, format, zsheet_number_format_info, pattern.isCustomPattern());
						}
						break;
					}
					// Plain patterns: FLOAT is always recognized. PERCENTAGE and SCIENTIFIC are
					// recognized only without grouping and with exactly one minimum integer digit;
					// for example "0.00%" qualifies but "#,##0%" does not. CURRENCY is never
					// recognized here.
					switch(type) {
						case FLOAT:
							zsheet_number_format_info.put(Integer.toString(147), typeStr);
							shouldFlushCustom = false;
							break;
						case PERCENTAGE:
							if(!isGroupingUsed && leadingZeroes == 1 && (sFormat == null || sFormat.getEmbeddedTextMap() == null || sFormat.getEmbeddedTextMap().isEmpty())){
								zsheet_number_format_info.put(Integer.toString(147), typeStr);
								shouldFlushCustom = false;
							}
							break;
						case SCIENTIFIC:
							if(!isGroupingUsed && leadingZeroes == 1) {
								zsheet_number_format_info.put(Integer.toString(147), typeStr);
								shouldFlushCustom = false;
							}
							break;
						case CURRENCY:
							break;
					}
					break;
				case STRING:
					// Only a non-custom text pattern is reported as STRING.
					if(!pattern.isCustomPattern()){
						zsheet_number_format_info.put(Integer.toString(147), typeStr);
						shouldFlushCustom = false;
					}
					break;
				case DATE:
				case TIME:
				case DATETIME:
					// Conditional date or time patterns stay CUSTOM. The others are compared
					// against the format lists for the workbook's function locale.
					if(!pattern.isConditionalPattern()){
						Locale functionLocale = workbook.getFunctionLocale();
						List<String> localDateFormat = JSONArray.toList(DateFormatUtil.getDateFormats(functionLocale));
						List<String> localTimeFormat = JSONArray.toList(DateFormatUtil.getTimeFormats(functionLocale));
						List<String> localDurationFormat = DateFormatUtil.getDurationFormats();

						// TIME is checked against the duration formats first. A match is stored
						// URL-encoded under "158" and is marked as not custom even if encoding
						// fails.
						if(type == Cell.Type.TIME && localDurationFormat.contains(pStr)) {
							zsheet_number_format_info.put(Integer.toString(147), "DURATION");
							try {
								zsheet_number_format_info.put(Integer.toString(158), URLEncoder.encode(pStr,"UTF-8"));
								shouldFlushCustom = false;
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
								shouldFlushCustom = false;
							}
							break;
						}
						// A plain date or time found in the locale lists fills one of the "153" or
						// "158" slots and sets the other to "none".
						if((type == Cell.Type.DATE && localDateFormat.contains(pStr)) || (type == Cell.Type.TIME && localTimeFormat.contains(pStr))) {
							zsheet_number_format_info.put(Integer.toString(147), typeStr);
							String tempDate = "none";
							String tempTime = "none";
							if(type == Cell.Type.DATE) {
								tempDate = pStr;
							} else {
								tempTime = pStr;
							}
							zsheet_number_format_info.put(Integer.toString(153), tempDate);
							zsheet_number_format_info.put(Integer.toString(158), tempTime);
							shouldFlushCustom = false;
							break;
						}

						// Splits a datetime pattern at the first listed token it contains; tokens
						// that start before the hour are tried ahead of plain "h". For example,
						// "MM/dd/yyyy h:mm" matches "h" at index 11, giving date "MM/dd/yyyy" (one
						// character before the token is dropped) and time "h:mm". When no token
						// matches, both parts stay empty.
						if(type == Cell.Type.DATETIME) {
							String[] tokenArr = {"z h","ah","a h","'kl","h","[H","H"}; //No I18N - tokens used notify where time get started in datetime pattern
							String dateStr = "";
							String timeStr = "";
							for(String token: tokenArr) {
								if(pStr.contains(token)) {
									dateStr = pStr.substring(0, pStr.indexOf(token)-1);
									timeStr = pStr.substring(pStr.indexOf(token));
									break;
								}
							}
							dateStr = dateStr.trim();
							timeStr = timeStr.trim();

							// Both halves must be listed for the locale for the datetime to be
							// recognized.
							if(localDateFormat.contains(dateStr) && localTimeFormat.contains(timeStr)) {
								zsheet_number_format_info.put(Integer.toString(147), typeStr);
								zsheet_number_format_info.put(Integer.toString(153), dateStr);
								zsheet_number_format_info.put(Integer.toString(158), timeStr);
								shouldFlushCustom = false;
							}
						}
					}
					break;
				case FRACTION:
					if(!pattern.isConditionalPattern()) {
						// A non-conditional fraction is recognized when its denominator has at
						// most 3 digits, and that digit count is stored under "157".
						ZFractionFormat fFormat = (ZFractionFormat) format;
						if(fFormat.getMaxDenomDigits() <= 3) {
							zsheet_number_format_info.put(Integer.toString(147), typeStr);
							zsheet_number_format_info.put(Integer.toString(157), fFormat.getMaxDenomDigits());
							shouldFlushCustom = false;
						}
					}
					break;
				default: 
					break;
			}
			// Written whenever a pattern was processed, so a map with any keys has "154".
			zsheet_number_format_info.put(Integer.toString(154), shouldFlushCustom);
		}
		return zsheet_number_format_info;
	}

	/**
	 * Takes the format details that ClientUtils.extractCellFormatInFo computes and copies selected
	 * properties under the same numeric string keys, chosen by format type. An empty or UNDEFINED
	 * type gives an empty map. Any exception is logged, and whatever was already put is returned.
	 */
	public static HashMap<String, Object> getCellFormatInfoNew(Workbook workbook, Sheet sheet, int rowIndex, int colIndex){
		HashMap<String, Object> zsheet_format_info = new HashMap<>();
		try {
			HashMap formatDetails = ClientUtils.extractCellFormatInFo(workbook, sheet, rowIndex, colIndex);
			String formatType = (String) formatDetails.get(ClientUtils.FormatProps.FORMATTYPE) ;

			if("".equals(formatType) || "UNDEFINED".equals(formatType))
				return zsheet_format_info;

			zsheet_format_info.put(Integer.toString(147), formatType);
			zsheet_format_info.put(Integer.toString(154), formatDetails.get(ClientUtils.FormatProps.ISCUSTOM));

			// URLEncoder turns spaces into "+", so those are replaced with "%20". For example,
			// "0.00 %" becomes "0.00%20%25".
			String formatStr = URLEncoder.encode((String) formatDetails.get(ClientUtils.FormatProps.FORMATSTRING),"UTF-8").replace("+", "%20");
			zsheet_format_info.put(Integer.toString(148), formatStr);
			switch (formatType) {
				case "FLOAT":
					zsheet_format_info.put(Integer.toString(155), formatDetails.get(ClientUtils.FormatProps.NEGATIVEFORMAT));
					zsheet_format_info.put(Integer.toString(150), formatDetails.get(ClientUtils.FormatProps.DECIMALS));
					zsheet_format_info.put(Integer.toString(151), formatDetails.get(ClientUtils.FormatProps.LEADINGZEROES));
					zsheet_format_info.put(Integer.toString(152), formatDetails.get(ClientUtils.FormatProps.ISGROUPINGUSED));
					break;
				case "PERCENTAGE":
				case "SCIENTIFIC":
					zsheet_format_info.put(Integer.toString(150), formatDetails.get(ClientUtils.FormatProps.DECIMALS));
					break;
				// ACCOUNTING falls through into CURRENCY, getting the repeat keys plus symbol,
				// decimals, leading zeroes and grouping; the negative format is added only for
				// CURRENCY.
				case "ACCOUNTING":
					zsheet_format_info.put(Integer.toString(288), formatDetails.get(ClientUtils.FormatProps.REPEATINDEX));
					zsheet_format_info.put(Integer.toString(290), formatDetails.get(ClientUtils.FormatProps.REPEATCHAR));
				case "CURRENCY":
					if(formatType.equals("CURRENCY"))
						zsheet_format_info.put(Integer.toString(155), formatDetails.get(ClientUtils.FormatProps.NEGATIVEFORMAT));
					zsheet_format_info.put(Integer.toString(156), formatDetails.get(ClientUtils.FormatProps.SYMBOL));
					zsheet_format_info.put(Integer.toString(150), formatDetails.get(ClientUtils.FormatProps.DECIMALS));
					zsheet_format_info.put(Integer.toString(151), formatDetails.get(ClientUtils.FormatProps.LEADINGZEROES));
					zsheet_format_info.put(Integer.toString(152), formatDetails.get(ClientUtils.FormatProps.ISGROUPINGUSED));
					break;
				case "CUSTOM":
					zsheet_format_info.put(Integer.toString(288), formatDetails.get(ClientUtils.FormatProps.REPEATINDEX));
					zsheet_format_info.put(Integer.toString(290), formatDetails.get(ClientUtils.FormatProps.REPEATCHAR));
					break;
				case "FRACTION":
					zsheet_format_info.put(Integer.toString(157), formatDetails.get(ClientUtils.FormatProps.FRACTIONDIGITS));
					break;
				case "DATE":
					// DATE and TIME/DURATION reuse the already encoded format string from key
					// "148".
					zsheet_format_info.put(Integer.toString(153), formatStr);
					break;
				case "TIME":
				case "DURATION":
					zsheet_format_info.put(Integer.toString(158), formatStr);
					break;
				case "DATETIME":
					// These two are encoded with URLEncoder alone, so a space in them comes out as
					// "+", not "%20".
					String encodedDate = URLEncoder.encode((String) formatDetails.get(ClientUtils.FormatProps.DATEFORMAT),"UTF-8");
					String encodedTime = URLEncoder.encode((String) formatDetails.get(ClientUtils.FormatProps.TIMEFORMAT),"UTF-8");
					zsheet_format_info.put(Integer.toString(153), encodedDate);
					zsheet_format_info.put(Integer.toString(158), encodedTime);
					break;
				case "REGIONAL":
					zsheet_format_info.put(Integer.toString(149), formatDetails.get(ClientUtils.FormatProps.REGIONALTYPE));
					zsheet_format_info.put(Integer.toString(146), formatDetails.get(ClientUtils.FormatProps.COUNTRY));
					zsheet_format_info.put(Integer.toString(145), formatDetails.get(ClientUtils.FormatProps.LANGUAGE));
					break;
			}
		} catch (Exception e) {
			LOGGER.log(Level.INFO, "Exception while getting cell pattern returning empty pattern",e );
		}
		return zsheet_format_info;
	}

	/**
	 * Finds the cell for the given variable node.
	 * @param node
	 * @param currentSheet
	 * @return
	 */
	public static Cell getCellFromVarNode(ASTVarNode node, Sheet currentSheet, int row, int col) throws EvaluationException {
		return getCellRefFromVarNode(node, currentSheet, row, col).getCell();
	}

	/**
	 * Constant variables and names that match a workbook named expression are not treated as cell
	 * references. Both of those cases fall through to the REF EvaluationException below.
	 */
	public static CellReference getCellRefFromVarNode(ASTVarNode node, Sheet currentSheet, int row, int col) throws EvaluationException {
		if(!node.getVar().isConstant()) {
			Variable variable = node.getVar();
			String varStr = variable.getName(); 
			if(currentSheet.getWorkbook().getNamedExpression(varStr) == null) {//named expressions are not cell references
				return node.getVarCellRef(currentSheet, row, col);
			}
		}
		LOGGER.log(Level.INFO, "Cell reference is beyond sheet size");
		throw new EvaluationException(getErrorString(Cell.Error.REF));
	}

	/**
	 * Note the column-first argument order and the 0-based row. For example, col 2 and row 4 give
	 * "C5".
	 */
	public static String getCellReference(int col, int row) {//row is 0 based
		return getColumnReference(col)+String.valueOf(row+1);
	}

	/**
	 * In R1C1 form, relative parts are first turned into offsets from (rowIndex, colIndex); for
	 * example, relative row 7 at rowIndex 5 becomes R[2]. A1 form uses the positions as given.
	 */
	private static String getCellReferenceForFormula(int row, int col, int rowIndex, int colIndex, boolean isNoColumn, boolean isNoRow, boolean isRowRelative, boolean isColRelative, boolean isR1C1, boolean dollorNeeded) {
		String str = "";
		if( isR1C1 ) {
			str = getR1C1CellReferenceForFormula(isRowRelative?row-rowIndex:row, isColRelative?col-colIndex:col, isNoColumn, isNoRow, isRowRelative, isColRelative, dollorNeeded);
		}else {
			str = getA1CellReferenceForFormula(row, col, isNoColumn, isNoRow, isRowRelative, isColRelative);
		}

		return str;
	}

	/**
	 * Returns the reference of the form given $F$F.
	 * @param row
	 * @param col
	 * @param isRowRelative
	 * @param isColRelative
	 * @return
	 */
	public static String getCellReferenceString(int row, int col, boolean isRowRelative, boolean isColRelative) {
		// Throws IllegalArgumentException when either index is out of bounds. For example, row 0
		// absolute and col 1 relative give "B$1".
		return getColReferenceString(col, isColRelative) + getRowReferenceString(row, isRowRelative);
	}

	public static CellStyle getCellStyle(Sheet sheet, int row, int col) {
		// Finds the nearest stored row at or above the target. Only that one row object is
		// examined (note the break), and it must span the target through its repeat count. For
		// example, a row stored at 3 with 4 repeats covers rows 3..6.
		int currentRow = row;
		while(currentRow >= 0) {
			Row prevRow = sheet.getRowReadOnly(currentRow);
			if(prevRow != null) {
				if ((row - prevRow.getRowIndex()) < prevRow.getRowsRepeated()) {
					int currentCol = col;
					// Walks left within that row to the nearest stored cell and uses its style
					// only if its column repeat reaches col; otherwise the result is null.
					while(currentCol >= 0) {
						Cell prevCell = sheet.getCellReadOnly(currentRow, currentCol);
						if(prevCell != null) {
							if ((col - prevCell.getColumnIndex()) < prevCell.getColsRepeated()) {
								return prevCell.getCellStyle();
							}
							else {
								break;
							}
						}
						currentCol--;
					}
				}
				break;
			}
			currentRow--;
		}
		return null;
	}

	/**
	 * Column Reference string
	 * @param col
	 * @param isRelative
	 * @return
	 */
        public static String getColReferenceString(int col, boolean isRelative){
		// Throws for columns outside 0..255. For example, 27 with isRelative false gives "$AB".
		if(!isColumnRangeBound(col)) {
			throw new IllegalArgumentException("Col Index Out of Bound: "+col);
		}
		StringBuilder str = new StringBuilder();
		if(!isRelative) {
			str.append("$");
		}
		str.append(getColumnReference(col));
		return str.toString();
	}

	public static int getColumn(String reference) {
		// Returns -1 for a column beyond 255 instead of clamping it.
		return getColumn(reference, false);
	}

	/**
	 * @param index 0-based index of the column
	 * @return column reference for a given index
	 */
	public static String getColumnReference(int index) {
		// Bijective base-26: letters are built least significant first and then reversed, and the
		// -1 on each higher digit makes A..Z count as 1..26 in those places. For example, 27 gives
		// quotient 1 and remainder 1, so "B", then remainder 0 gives "A", read back as "AB"; 26
		// gives "AA" and 25 gives "Z".
		char prevchar ;
		int quotient = index / 26 ;
		int remainder = index % 26 ;
		StringBuilder sbuffer = new StringBuilder(), s_rev_buffer = new StringBuilder();
		while(quotient != 0){
			prevchar = (char) ( 65 + remainder);
			sbuffer.append(prevchar);
			remainder = (quotient % 26) - 1;
			quotient = quotient / 26;
		}
		prevchar = (char) ( 65+remainder ) ;
		sbuffer.append(prevchar) ;
		int l = sbuffer.length() - 1;
		for (int i = l; i >= 0; i--) {
			s_rev_buffer.append(sbuffer.charAt(i));
		}
		return s_rev_buffer.toString();
	}

	public static String getColumnReferenceForFormula(int col) {
		// Negative indices become the REF error text; there is no upper bound check here.
		if(col < 0){
			return getErrorString(Cell.Error.REF);
		}
		return getColumnReference(col);
	}

	/**
	 * The returned list is shared, so changes a caller makes to it are seen by later callers.
	 */
	public static List getDefaultCellStyles() {
		if(defaultCellStyleList == null){
			defaultCellStyleList = new ArrayList();
			defaultCellStyleList.add("Result");
			defaultCellStyleList.add("Result2");
			defaultCellStyleList.add("Heading");
			defaultCellStyleList.add("Heading1");
		}
		return defaultCellStyleList;
	}

	public static List getDefaultNumberStyles(){
		if(defaultNumberStyleList == null){
			defaultNumberStyleList= new ArrayList();
			defaultNumberStyleList.add("N0");
			defaultNumberStyleList.add("N104");
			defaultNumberStyleList.add("N104P0");
		}
		return defaultNumberStyleList;
	}

	public static String getErrorString(Cell.Error error) {
		// A null error is reported as UNKNOWN_ERROR instead.
		return (error==null ? Cell.Error.UNKNOWN_ERROR : error).getErrorString();
	}

	public static String getInvalidRangeString(Node node) {
		// Rebuilds the text of an invalid reference. Variable nodes give their names, and
		// constants give their value text cut at the first "." (for example "5.0" gives "5").
		// Range node children are joined with ":", and other node types add nothing.
		StringBuilder builder = new StringBuilder();
		if(node instanceof ASTVarNode) {
			builder.append(((ASTVarNode) node).getName());
		} else if(node instanceof ASTConstant) {
			String invalidStr = ((ASTConstant) node).getValue().toString();
			builder.append(invalidStr.substring(0, invalidStr.indexOf(".")));
		} else if(node instanceof ASTRangeNode) {
			for(int i = 0; i < node.jjtGetNumChildren(); i++) {
				if(i > 0) {
					builder.append(":");
				}
				builder.append(getInvalidRangeString(node.jjtGetChild(i)));
			}
		}
		return builder.toString();
	}

	/**
	 * For example, "[-1]" gives relative -1, "5" gives absolute index 4, and "" (a bare R or C)
	 * gives relative 0, meaning the same row or column. Non-numeric text throws
	 * NumberFormatException for the caller to map.
	 */
	private static LinearRef getLinearRefFromRefIndexString(String refIndexStr) throws NumberFormatException{//Returned index is 0 based; input is like 5 or [-1]
		boolean isRelative = false;
		if(refIndexStr.startsWith("[") && refIndexStr.endsWith("]")) { //No i18n, isRelative if relative index expressed inside an extra [ sign
			isRelative = true;
			refIndexStr = refIndexStr.substring(1, refIndexStr.length() - 1); //trims the first and last character
		}else if("".equals(refIndexStr)){
			isRelative = true;
		}

		int index = "".equals(refIndexStr) ? 0 : Integer.parseInt(refIndexStr);
		index = isRelative ? index : index-1; //absolute indices are 1 based in the string
		return new LinearRef(index, isRelative);
	}

	/**
	 * This API will give the index of cell number in the reference
	 * e.g. A1 -> it will give 1
	 * @param reference
	 * @return
	 */
	public static int getNumberIndex(String reference) {
		// Scans from just after the last "." and returns the index of the first digit, or the
		// length when there is none. For example, "Sheet1.$B$12" returns 10, skipping the 1 in the
		// sheet name; "A1" returns 1.
		int length = reference.length() , i = reference.lastIndexOf(SHEETIND)+1;
		boolean done = false;
		while(!done && i < length){
			char c = reference.charAt(i);
			if(c>='0' && c<='9'){
				done = true;
			}else{
				i++;
			}
		}
		return i;
	}

	/**
	 * This API will give the index of cell number in the reference from last
         * @param name
	 * @return
	 */
        public static int getNumberIndexFromLast(String name) {
            // Scans from just after the last "_" for the first digit. Without an underscore the
            // loop does not run and 0 is returned. For example, "Table_12" gives 6 and "Tab_x3"
            // gives 5; with no digit the length is returned.
            int labelSize = name.lastIndexOf("_") + 1;
            boolean done = false;
            while(!done && labelSize > 0 && labelSize < name.length()){
			char c = name.charAt(labelSize);
			if(c>='0' && c<='9'){
				done = true;
			}else{
				labelSize++;
			}
		}
            return labelSize;
        }
        
	/**
	 * A part whose index is -1 is omitted. With noRow or noCol set, that part is written as an
	 * absolute 1-based number. Otherwise it is written as a bracketed offset, with a zero offset
	 * left out; for example, row 4 at rowIndex 2 and col 2 at colIndex 2 give "R[2]C".
	 */
	public static String getR1C1CellReference(int row, int col, boolean noRow, boolean noCol, int rowIndex, int colIndex) {
		StringBuilder builder = new StringBuilder();

		if(row != -1) {
			builder.append("R");
			if(noRow) {
				builder.append(row+1);
			}else {
				int deltaRow = row - rowIndex;
				if(deltaRow != 0)
					builder.append("[").append(deltaRow).append("]");
			}
		}

		if(col != -1) {
			builder.append("C");
			if(noCol) {
				builder.append(col+1);
			}else {
				int deltaCol = col - colIndex;
				if(deltaCol != 0)
					builder.append("[").append(deltaCol).append("]");
			}
		}

		return builder.toString();
	}

	/**
	 * Row and column values arrive already as offsets for relative parts; this method only adds
	 * the R and C letters and drops the parts flagged as missing.
	 */
	private static String getR1C1CellReferenceForFormula(int row, int col, boolean isNoColumn, boolean isNoRow, boolean isRowRelative, boolean isColRelative, boolean dollorNeeded) {
		StringBuilder builder = new StringBuilder();
		if(!isNoRow) {
			builder.append("R");
			builder.append(getR1C1RefString(row, isRowRelative, dollorNeeded));
		}
		if(!isNoColumn) {
			builder.append("C");
			builder.append(getR1C1RefString(col, isColRelative, dollorNeeded));
		}
		return builder.toString();
	}

	/**
	 * A relative zero offset prints nothing unless dollorNeeded forces "[0]"; an absolute value
	 * prints as 1-based, so 0 gives "1".
	 */
	private static String getR1C1RefString(int counter, boolean isRelative, boolean dollorNeeded) {
		StringBuilder builder = new StringBuilder();
		if(isRelative) {
			if(counter != 0 || dollorNeeded )
				builder.append("[").append(counter).append("]");
		}else {
			builder.append(counter+1);
		}
		return builder.toString();
	}

	public static Range getRange(ASTRangeNode rangeNode, Sheet currentSheet, int row, int col) throws EvaluationException {
		// Collects the indices of both ends, including those of nested range nodes, then sorts
		// them so the rectangle is normalized. For example, B5:D2 yields rows 1..4 and columns
		// 1..3.
		List<Integer> rowIndices = new ArrayList<>();
		List<Integer> colIndices = new ArrayList<>();
		Sheet rangeSheet = getRangeIndices(rangeNode, currentSheet, row, col, rowIndices, colIndices);
		Collections.sort(rowIndices);
		Collections.sort(colIndices);
		// A null sheet means every end was sheet-relative, so the formula's own sheet is used.
		Range range = new Range(rangeSheet == null ? currentSheet : rangeSheet, rowIndices.get(0), colIndices.get(0),
				rowIndices.get(rowIndices.size() - 1), colIndices.get(colIndices.size() - 1));
		//reuse an already registered range with the same address
		Range existingRange = (Range) range.getSheet().getRanges().get(range.getSimpleRangeAddress());
		// The range is looked up by its simple address in the sheet's registered ranges, so
		// callers share one instance per address when one exists.
		return existingRange != null ? existingRange : range;
	}

	private static Sheet getRangeIndices(ASTRangeNode rangeNode, Sheet currentSheet, int row, int col, List<Integer> rowIndices, List<Integer> colIndices) throws EvaluationException {
		// Exactly two children are accepted (NAME error otherwise), and a child that is neither a
		// variable nor a range gives a VALUE error. Nested ranges append to the same index lists.
		int childCount = rangeNode.jjtGetNumChildren();
		if(childCount != 2) {
			throw new EvaluationException(getErrorString(Cell.Error.NAME));
		}
		Sheet rangeSheet = null;
		for(int i = 0; i < childCount; i++) {
			Node child = rangeNode.jjtGetChild(i);
			Sheet childSheet;
			if(child instanceof ASTVarNode) {
				ASTVarNode varNode = (ASTVarNode) child;
				if(!varNode.isSheetRelative()) {
					childSheet = varNode.getVarSheet(currentSheet);
				} else {
					childSheet = null;
				}
				rowIndices.add(varNode.getVarRowIndex(row));
				colIndices.add(varNode.getVarColIndex(col));
			} else if(child instanceof ASTRangeNode) {
				childSheet = getRangeIndices((ASTRangeNode) child, currentSheet, row, col, rowIndices, colIndices);
			} else {
				throw new EvaluationException(getErrorString(Cell.Error.VALUE));
			}
			// Sheet-relative children impose no sheet. Explicit sheets must be the same object, or
			// a NAME error is thrown.
			if(childSheet != null) {
				if(rangeSheet == null) {
					rangeSheet = childSheet;
				} else if(rangeSheet != childSheet) {
					LOGGER.log(Level.INFO, "Exception as start and end node of range has different sheet names.");
					throw new EvaluationException(getErrorString(Cell.Error.NAME));
				}
			}
		}
		return rangeSheet;
	}

	private static String getRangeNodeProperties(ASTRangeNode rangeNode, Sheet currentSheet, int row, int col, List<RowRef> rowRefs, List<ColRef> colRefs) {
		// A lenient counterpart of getRangeIndices: there is no child count check, other node
		// types are skipped, and unresolvable indices become -1 instead of errors. A RowRef and a
		// ColRef are added per variable node, so both lists stay the same length.
		String sheetName = null;
		for(int i = 0; i < rangeNode.jjtGetNumChildren(); i++) {
			Node child = rangeNode.jjtGetChild(i);
			if(child instanceof ASTVarNode) {
				ASTVarNode varNode = (ASTVarNode) child;
				// The sheet name comes from the first variable node that is not sheet-relative and
				// resolves. A REF failure records the REF text, and other failures leave the name
				// null for the next node to try.
				if(sheetName == null) {
					try {
						if(!varNode.isSheetRelative()) {
							sheetName = varNode.getVarSheetName(currentSheet);
						}
					} catch (EvaluationException e) {
						if(getErrorString(Cell.Error.REF).equals(e.getMessage())) {
							sheetName = getErrorString(Cell.Error.REF);
						}
					}
				}
				boolean isRowRelative = varNode.isRowRelative();
				boolean isColRelative = varNode.isColRelative();
				//indices that can't be resolved stay -1
				int colIndex = -1;
				int rowIndex = -1;
				try {
					rowIndex = varNode.getVarRowIndexIgnoringBound(row);
				} catch (EvaluationException e) {}
				try {
					colIndex = varNode.getVarColIndexIgnoringBound(col);
				} catch (EvaluationException e) {}
				rowRefs.add(new RowRef(rowIndex, isRowRelative));
				colRefs.add(new ColRef(colIndex, isColRelative));
			} else if(child instanceof ASTRangeNode) {
				getRangeNodeProperties((ASTRangeNode) child, currentSheet, row, col, rowRefs, colRefs);
			}
		}
		return sheetName;
	}

	public static String getRangeString(ASTRangeNode rangeNode, Sheet currentSheet, int row, int col, boolean isCirTranspose, boolean isR1C1) {
		// Invalid ranges are rendered from their raw node text, without any resolution.
		if(!rangeNode.isRangeValid()) {
			return getInvalidRangeString(rangeNode);
		}
		List<RowRef> rowRefs = new ArrayList<>();
		List<ColRef> colRefs = new ArrayList<>();
		return getRangeString(getRangeNodeProperties(rangeNode, currentSheet, row, col, rowRefs, colRefs), rowRefs, colRefs, isCirTranspose, isR1C1, row, col);
	}

	public static Ref getRefFromR1C1ReferenceString(String r1c1Str) throws EvaluationException {
		String sheetName;
		// Everything before the first "." is taken as the sheet name, with "$" and apostrophes
		// removed. The rest is uppercased, so the name keeps its case but r and c are accepted in
		// either case.
		if(r1c1Str.contains(".")) {
			sheetName = r1c1Str.substring(0, r1c1Str.indexOf(".")).replaceAll("\\$", "").replaceAll("'", "");
		} else {
			sheetName = null;
		}
		String refStr = r1c1Str.substring(r1c1Str.indexOf(".") + 1).toUpperCase();
		int rIndex = refStr.indexOf('R');
		int cIndex = refStr.indexOf('C');
		// A text with neither a sheet prefix nor R or C is not a reference.
		if(sheetName == null && rIndex == -1 && cIndex == -1) {
			throw new EvaluationException(getErrorString(Cell.Error.NAME));
		}
		//R must come first and C must follow it
		if((cIndex != -1 && cIndex < rIndex) || rIndex > 0) {
			throw new EvaluationException(getErrorString(Cell.Error.NAME));
		}
		try {
			RowRef rowRef = null;
			if(rIndex != -1) {
				LinearRef linearRef = getLinearRefFromRefIndexString(refStr.substring(rIndex + 1, cIndex == -1 ? refStr.length() : cIndex));
				rowRef = new RowRef(linearRef.getIndex(), linearRef.isRelative());
			}
			ColRef colRef = null;
			if(cIndex != -1) {
				LinearRef linearRef = getLinearRefFromRefIndexString(refStr.substring(cIndex + 1));
				colRef = new ColRef(linearRef.getIndex(), linearRef.isRelative());
			}
			return new Ref(sheetName, rowRef, colRef);
		} catch (NumberFormatException e) {
			// Bad numbers inside the R or C parts, such as "R[x]", are reported as NAME errors.
			throw new EvaluationException(getErrorString(Cell.Error.NAME));
		}
	}

	public static int getRow(String reference) {
		// Returns -1 for rows beyond 65535 instead of clamping them.
		return getRow(reference, false);
	}

	/**
	 * @param index
	 * @return row reference for the given 0-based row index.
	 */
	public static String getRowReferenceForFormula(int index){
		// Negative indices give the REF error text. Otherwise the result is the 1-based number,
		// with no upper bound check.
		if(index < 0){
			return getErrorString(Cell.Error.REF);
		}
		return String.valueOf(index+1);
	}

	/**
	 * Row Reference String
	 * @param row
	 * @param isRelative
	 * @return
	 */
	public static String getRowReferenceString(int row, boolean isRelative){
		// Throws for rows outside 0..65535. For example, 4 with isRelative false gives "$5".
		if(!isRowRangeBound(row)) {
			throw new IllegalArgumentException("Row Index Out of Bound: "+row);
		}
		StringBuilder str = new StringBuilder();
		if(!isRelative) {
			str.append("$");
		}
		str.append(row+1);
		return str.toString();
	}

	public static String getSheetName(String reference) {
		String sheetName = "";
		try {
			// All "$" signs are removed before splitting on ".". Only the text before the first
			// dot is returned, and only when a dot exists. For example, "$Sheet1.$A$1" gives
			// "Sheet1" and "A1" gives "". Quotes around a name are kept, and any exception yields
			// "".
			reference = reference.replaceAll("\\$", "");
			String refArr[] = reference.split("\\.");
			if(refArr.length > 1){
				sheetName = refArr[0];
			}
		} catch (Exception e) {
		}
		return sheetName;
	}

	public static String[] getSheetNameAndRef(String rStr) throws SheetEngineException {
		//Sheet Name and Sheet Range
		if(rStr == null) {
			throw new SheetEngineException("rangeString cannot be null");
		}
		String sheetName = null, range = null;
		try {
			// Each ":" piece may carry its own sheet prefix. tempFr first holds a piece's sheet
			// candidate and is then rebuilt as the range text gathered so far, which is why tp is
			// taken before it is overwritten.
			String tmpRangesArr[] = rStr.split(":");
			String tempFr = null;
			for(String tmpFr:tmpRangesArr) {
				String tp = tempFr == null ? "" : tempFr+":";
				int index = -1;
				if((index = tmpFr.lastIndexOf(".")) != -1) {//No I18N
					tempFr = tmpFr.substring(0, index).trim();
					if(tempFr.startsWith("$")) {
						tempFr = tempFr.replaceFirst("[$]", "").trim();
					}
					// A quoted name is unwrapped and accepted only if every run of apostrophes
					// inside it has even length, as in "It''s". An unquoted name may hold only
					// letters, digits, underscore and space.
					if(tempFr.length() > 1 && tempFr.startsWith("'") && tempFr.endsWith("'")) { //No I18N
						tempFr = tempFr.substring(1, tempFr.length()-1);
						if(!tempFr.matches("(([']{2})*[^']*)*")) {//No I18N
							throw new SheetEngineException("Cannot create range from rangeString >>> "+rStr);
						}
					} else if(!tempFr.matches("[A-Za-z0-9_ ]*")) {//No I18N
						throw new SheetEngineException("SheetName should be enclosed with apostrophe "+rStr);
					}

					tempFr = tempFr.replace("''", "'");//No I18N
					// Empty sheet parts are ignored, and all non-empty ones must agree. For
					// example, "'My Sheet'.$A$1:$B$2" yields sheet "My Sheet".
					if(!tempFr.isEmpty()) {
						if(sheetName == null) {
							sheetName = tempFr;
						} else if(!sheetName.equals(tempFr)) {
							throw new SheetEngineException("Expecting Same Sheet-Name in Reference "+rStr);
						}
					}
					tempFr = tp+tmpFr.substring(index+1);
				}else {
					tempFr = tp+tmpFr;
				}
			}
			// "$" signs and spaces are removed from the rebuilt range, so the example above yields
			// "A1:B2". The sheet is null when no piece had one.
			range = tempFr.replaceAll("[$ ]", "");
		} catch (SheetEngineException see) {
			throw see;
		} catch (Exception e) {
			throw new SheetEngineException("Cannot create range from rangeString >>> "+rStr, e);
		}
		return new String[] {sheetName, range};
	}

	/**
	 * Matches identifier-like names: a letter or underscore followed by word characters.
	 */
	static final Pattern UNENCLOSED_SHEETNAME_REGEX_PATTERN = Pattern.compile("^[a-zA-Z_][\\w]*$");//No I18N

	/**
	 * Encloses the sheet name in apostrophes unless it is a plain identifier
	 * @param sheetName
	 * @return
	 */
	public static String getSheetNameEnclosed(String sheetName) {
		// For example, "Sheet1" stays as it is, while "My Sheet" or "1Q" become quoted.
		// Apostrophes inside the name are not doubled here.
		if(!UNENCLOSED_SHEETNAME_REGEX_PATTERN.matcher(sheetName).matches()) {
			sheetName = "'"+sheetName+"'";
		}
		return sheetName;
	}

	/**
	 * Sorts the row references and the column references of a range separately and gives a reference node for each sorted pair
	 * e.g. B2:A1 -> [A1, B2]
	 * @param rangeNode
	 * @param currentSheet
	 * @param row
	 * @param col
	 * @return
	 */
	public static List<ASTVarNode> getSortedRangeNodes(ASTRangeNode rangeNode, Sheet currentSheet, int row, int col){
		if(!rangeNode.isRangeValid()) {
			return new ArrayList();
		}

		List<RowRef> rowRefs = new ArrayList<RowRef>();
		List<ColRef> colRefs = new ArrayList<ColRef>();
		// Indices come back resolved against (row, col). Sorting the rows and the columns
		// independently then pairs the smallest row with the smallest column, and so on. Each
		// relative flag moves with its own index.
		String sheetName = getRangeNodeProperties(rangeNode, currentSheet, row, col, rowRefs, colRefs);//0 based positions
		boolean isTranspose = rangeNode.isCircularTranspose();

		Collections.sort(colRefs, new ColRefComparator());
		Collections.sort(rowRefs, new RowRefComparator());

		List<ASTVarNode> list = new ArrayList<>();

		// The parsed name is mapped back to the sheet's associated name, or to the REF error text
		// when no sheet by that name exists.
		if(sheetName!=null){
			Sheet sheet = currentSheet.getWorkbook().getSheet(sheetName);
			sheetName = sheet != null ? sheet.getAssociatedName() : getErrorString(Cell.Error.REF);
		}
		for(int i = 0; i < rowRefs.size(); i++) {
			int rowVal = rowRefs.get(i).getRowI();
			int colVal = colRefs.get(i).getColI();
			boolean isRowR = rowRefs.get(i).isRowR();
			boolean isColR = colRefs.get(i).isColR();
			// Resolved positions of relative parts are turned back into offsets from the formula
			// cell. For example, row 7 seen from row 5 is stored as 2.
			if(isRowR) {
				rowVal = rowVal - row;//0 based, rowVal should be based on current row
			}
			if(isColR) {
				colVal = colVal - col;//0 based, colVal should based on current col
			}
			ASTVarNode newNode = new ASTVarNode(3);
			newNode.set(sheetName, rowVal, colVal, isRowR, isColR, isTranspose);
			list.add(newNode);
		}
		return list;
	}

	public static boolean isCellRangeBound(String ref) {
		// Valid only when the row parses to 0..65535 and the column to 0..255. For example,
		// "IV65536" is valid, while "IW1" fails because getColumn returns -1.
		int rowVal = getRow(ref);//row value is returned from 0 to n-1
		boolean isValid = false;
		if( rowVal <= 65535 && rowVal >= 0) {
			int colVal = getColumn(ref);//col value is returned from 0 to n-1
			if(colVal <= 255 && colVal >= 0) {
				isValid = true;
			}
		}
		return isValid;
	}

	public static boolean isCellReferenceNode(Node node) {
		// Probes resolution from the origin cell. Any EvaluationException means the variable is
		// not a usable cell reference, and non-variable nodes are never cell references.
		if(node instanceof ASTVarNode) {
			ASTVarNode varNode = (ASTVarNode) node;
			try {
				varNode.getVarRowIndex(0);//to throw evaluation exception for invalid values
				varNode.getVarColIndex(0);//to throw evaluation exception for invalid values
			} catch (EvaluationException e) {
				return false;
			}
			return true;
		}
		return false;
	}

	public static boolean isCheckboxPresent(Sheet sheet, int row, int col) {
		// Linear scan over the sheet's checkbox ranges; it stops at the first one that covers the
		// position.
		for(Range cb_range : sheet.getCheckboxRangeList()) {
			if(cb_range.isBoundAbsoluteReference(row, col)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isColumnRangeBound(int col) {
		return (col<=255 && col >=0);
	}

	public static boolean isColumnRelative(String reference) {
		// Checks the character right after the last "." (or the first character when there is
		// none). For example, "$A1" is not column-relative, while "A$1" is.
		return (reference.charAt(reference.lastIndexOf(SHEETIND)+1)!='$');
	}

	private static boolean isOfPreDefinedConditionalPattern(String pString, Cell.Type type, Format format, HashMap<String, Object> zsheet_number_format_info,boolean  isCustom){
		String typeStr = type.toString();
		SpecialFormat sFormat=null;
		DecimalFormat dFormat;
		if(format instanceof SpecialFormat){
			sFormat=(SpecialFormat) format;
			dFormat= (DecimalFormat) sFormat.getDecimalFormat();
		}else{
			dFormat = (DecimalFormat) format;
		}

		// The positive-number form of the format is the text up to the first ";" of its localized
		// pattern. The cell's pattern string must equal one of five "[>=0]positive;negative"
		// shapes built from it.
		String ptternStr =dFormat.toLocalizedPattern();
		ptternStr= ptternStr.substring(0, ptternStr.indexOf(";"));
		// For currency, the currency locale is recorded as "language(country)" under key "156"
		// even when nothing matches. The symbol and quotes are stripped, and spaces too unless the
		// pattern is custom, so that the shapes below can match.
		if(type == Cell.Type.CURRENCY) {
			Locale currencyLocale = sFormat.getCurrencyLocale();
			zsheet_number_format_info.put(Integer.toString(156), currencyLocale.getLanguage() + "(" + currencyLocale.getCountry() + ")");
			pString = pString.replace(LocaleUtil.getCurrencySymbol(currencyLocale), "");
			if(!isCustom) {pString = pString.replaceAll(" ", "");}
			pString = pString.replaceAll("\"","");
		}

		// Each of the five negative styles stores the type and its index 0..4 under key "155". For
		// example, with "#,##0.00", the text "[>=0]#,##0.00;[RED]-#,##0.00" gives 2.
		if(pString.equals("[>=0]"+ptternStr+";-"+ptternStr)){//No I18N
			zsheet_number_format_info.put(Integer.toString(147), typeStr);
			zsheet_number_format_info.put(Integer.toString(155), 0);
			return true;
		}else if(pString.equals("[>=0]"+ptternStr+";[RED]"+ptternStr)){//No I18N
			zsheet_number_format_info.put(Integer.toString(147), typeStr);
			zsheet_number_format_info.put(Integer.toString(155), 1);
			return true;
		}else if(pString.equals("[>=0]"+ptternStr+";[RED]-"+ptternStr)){//No I18N
			zsheet_number_format_info.put(Integer.toString(147), typeStr);
			zsheet_number_format_info.put(Integer.toString(155), 2);
			return true;
		}else if(pString.equals("[>=0]"+ptternStr+";("+ptternStr+")")){//No I18N
			zsheet_number_format_info.put(Integer.toString(147), typeStr);
			zsheet_number_format_info.put(Integer.toString(155), 3);
			return true;
		}else if(pString.equals("[>=0]"+ptternStr+";[RED]("+ptternStr+")")){//No I18N
			zsheet_number_format_info.put(Integer.toString(147), typeStr);
			zsheet_number_format_info.put(Integer.toString(155), 4);
			return true;
		}
		return false;
	}

	public static boolean isRangeReferenceNode(Node node) {
		if(node instanceof ASTRangeNode) {
			ASTRangeNode rangeNode = (ASTRangeNode) node;
			// True only for a range node with exactly two children that both resolve as cell
			// references from the origin.
			if(rangeNode.jjtGetNumChildren() == 2 && isCellReferenceNode(rangeNode.jjtGetChild(0)) && isCellReferenceNode(rangeNode.jjtGetChild(1))) {
				return true;
			}
		}
		return false;
	}

	public static boolean isRowRangeBound(int row) {
		return (row<=65535 && row >=0);
	}

	public static boolean isRowRelative(String reference) {
		// Looks at the character just before the first digit. For example, "A$1" is not
		// row-relative; this relies on getNumberIndex skipping the sheet prefix.
		return (reference.charAt(getNumberIndex(reference)-1) != '$');
	}

	public static void main(String r[]){
		String s = "getRow : {0}";
		// "$A$1" gives row 0 and column 0, after which one line from standard input is parsed as
		// an R1C1 reference and any failure is printed.
		LOGGER.log(Level.INFO, s, getRow("$A$1"));
		s = "getColumn : {0}";
		LOGGER.log(Level.INFO, s, getColumn("$A$1"));
		
		Scanner reader = new Scanner(System.in);
		String str = reader.nextLine();
		try {
			getRefFromR1C1ReferenceString(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Will return range with five properties['sheetName', startrow, startcol, endrow, endcol]
	public static DataRange toDataRange(Cell cell) {
		// The start and end are both the cell itself, named with the sheet's associated name.
		return new DataRange(cell.getRow().getSheet().getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
	}

	public static int getColumn(String reference, boolean fitMaxColLimit) {
		int colval;
		try {
			char prevChar;
			// k is the first character after the sheet part, moved past a "$". n is the index of
			// the first digit, moved back before a "$". The letters between k and n are read as
			// bijective base-26.
			int n = getNumberIndex(reference),t;
			String upperReference=reference.toUpperCase();
			int k=reference.lastIndexOf(SHEETIND)+1;

			if(reference.charAt(k)=='$'){
				k++;
			}

			if(reference.charAt(n-1)=='$'){
				n--;
			}
			// No letters before the digits (for example "12") is not a column.
			if(k>=n){
				return -1;
			}
			t = k ;
			colval = 0 ;
			for ( ; t < n ; t++ ){
				// Each later letter shifts the value up a place after adding 1, so "AB" gives 0,
				// then (0+1)*26 = 26, plus 1 = 27.
				if ( t != k ) {
					colval += 1 ;
					colval = colval * 26 ;
				}
				prevChar = upperReference .charAt ( t ) ;

				if (prevChar < 'A' || prevChar > 'Z') return -1 ;
				prevChar -= 65;
				colval += prevChar ;
			}
		} catch (StringIndexOutOfBoundsException e) {
			return -1 ;
		}

		// Values above 255 are clamped when fitMaxColLimit is set; otherwise they are rejected
		// with -1.
		if(colval >255) {
			if(fitMaxColLimit) 	return 255;
			else 				return -1;
		} else {
			return colval;
		}
	}

	public static String getRangeReferenceString(String sheetName, int startRow, int startCol, int endRow, int endCol) {
		// Delegates with isCrossRow false and all four parts absolute.
		return getRangeReferenceString(sheetName, startRow, startCol, endRow, endCol, false);
	}

	public static int getRow(String reference, boolean fitMaxRowLimit) {
		int rval, n = getNumberIndex(reference);
		try {
			// The digits after the number index are parsed; text with no digits, such as "A",
			// throws here and returns -1.
			rval = Integer.parseInt(reference.substring(n));
		} catch (NumberFormatException e) {
			return -1;
		}
		// Converts the 1-based row to 0-based. Row "0" therefore gives -1, the same as the error
		// value, and values above 65535 are clamped or rejected depending on fitMaxRowLimit.
		rval--;
		if(rval>65535) {
			if(fitMaxRowLimit) 	return 65535;
			else 				return -1;
		} else {
			return rval;
		}
	}

	public static String getCellReferenceForFormula(Node node, int row, int col, Sheet sheet, boolean isR1C1, boolean dollorNeeded) {
		StringBuilder builder = new StringBuilder();
		ASTVarNode varNode = (ASTVarNode) node;
		// Invalid variables are written back in their raw form.
		if(!varNode.isVariableValid()) {
			return getInvalidRangeString(node);
		}

		boolean isRowRelative = varNode.isRowRelative(), isColRelative = varNode.isColRelative();

		// An explicit sheet is written, prefixed by "$" when dollorNeeded. If its name cannot be
		// resolved, the REF text takes its place, still followed by ".".
		if(!varNode.isSheetRelative()) {
			boolean sheetSet = false;
			try {
				if(dollorNeeded) {
					builder.append("$");
				}
				String sheetName = varNode.getVarSheetName(sheet);
				builder.append(getSheetNameEnclosed(sheetName));
				sheetSet = true;
			} catch (EvaluationException e) {}
			if(!sheetSet) {
				builder.append(getErrorString(Cell.Error.REF));
			}
			builder.append(".");
		}

		if(isR1C1) {
			// R1C1 uses the node's stored values directly, which are offsets for relative parts,
			// with no resolution against the cell.
			builder.append(getR1C1CellReferenceForFormula(varNode.getRowValue(), varNode.getColValue(), false, false, isRowRelative, isColRelative, dollorNeeded));
		}else {
			// A1 resolves the indices against (row, col). An unresolvable part stays -1 and is
			// written as the REF text.
			int rowIndex = -1;
			try {
				rowIndex = varNode.getVarRowIndex(row);
			} catch (EvaluationException e) {}

			int colIndex = -1;
			try {
				colIndex = varNode.getVarColIndex(col);
			} catch (EvaluationException e) {}

			builder.append(getA1CellReferenceForFormula(rowIndex, colIndex, false, false, isRowRelative, isColRelative));
		}

		return builder.toString();
	}

	/**
	 * Returns the Full reference of the form given $F$F:$G$E
	 * @param startRow
	 * @param startCol
	 * @param endRow
	 * @param endCol
	 * @return
	 */
	public static String getRangeReferenceString(String sheetName, int startRow, int startCol, int endRow, int endCol, boolean isCrossRow) {
		// Delegates with all four parts absolute.
		return getRangeReferenceString(sheetName, startRow, startCol, endRow, endCol, isCrossRow, false, false, false, false);
	}

	public static String getRangeReferenceString(String sheetName, int startRow, int startCol, int endRow, int endCol, boolean isCrossRow, boolean isStartRowRelative, boolean isStartColRelative, boolean isEndRowRelative, boolean isEndColRelative) {
		// Joins the enclosed sheet name and the range with "."; apostrophes inside the name are
		// not doubled here.
		return getSheetNameEnclosed(sheetName)+"."+getRangeReferenceString(startRow, startCol, endRow, endCol, isCrossRow, isStartRowRelative, isStartColRelative, isEndRowRelative, isEndColRelative);
	}

	/**
	 * Returns the reference of the form given $A$A
	 * @param sheet
	 * @param rowIndex
	 * @param colIndex
	 * @param withSheetName
	 * @param isRowAbsolute
	 * @param isColumnAbsolute
	 * @return
	 */
        public static String getCellReference(Sheet sheet, int rowIndex, int colIndex, boolean withSheetName, boolean isRowAbsolute, boolean isColumnAbsolute){
		// Uses the sheet's getName value as the sheet text.
		return getCellReference(sheet.getName(), rowIndex, colIndex, withSheetName, isRowAbsolute, isColumnAbsolute);
	}

	public static String getCellReference(String sheetName, int rowIndex, int colIndex, boolean withSheetName, boolean isRowAbsolute, boolean isColumnAbsolute){
		StringBuilder strBuf = new StringBuilder();
		if(withSheetName){
			// The sheet prefix always starts with "$", and apostrophes are doubled before
			// enclosing. For example, "It's" becomes "$'It''s'.".
			strBuf.append("$");
			String sheetNamewithquotes = sheetName.replace("'", "''");
			strBuf.append(getSheetNameEnclosed(sheetNamewithquotes)).append(".");//No I18N
		}
		strBuf.append(getCellReference(rowIndex, colIndex, isRowAbsolute, isColumnAbsolute));

		return strBuf.toString();

	}

	public static String getRangeReferenceString(int startRow, int startCol, int endRow, int endCol, boolean isCrossRow, boolean isStartRowRelative, boolean isStartColRelative, boolean isEndRowRelative, boolean isEndColRelative) {
		StringBuilder strBuf = new StringBuilder();
		// A range covering rows 0..65535 is written as columns only, such as "$B:$D", and one
		// covering columns 0..255 as rows only, such as "$3:$5". The column test runs first, so
		// the whole sheet prints as "$A:$IV". isCrossRow forces the cell form.
		if(!isCrossRow && startRow == 0 && endRow == 65535) {
			strBuf.append(getColReferenceString(startCol, isStartColRelative));
			strBuf.append(":");
			strBuf.append(getColReferenceString(endCol, isEndColRelative));
		}else if(!isCrossRow && startCol == 0 && endCol == 255) {
			strBuf.append(getRowReferenceString(startRow, isStartRowRelative));
			strBuf.append(":");
			strBuf.append(getRowReferenceString(endRow, isEndRowRelative));
		}else{
			strBuf.append(getCellReferenceString(startRow, startCol, isStartRowRelative, isStartColRelative));
			strBuf.append(":");
			strBuf.append(getCellReferenceString(endRow, endCol, isEndRowRelative, isEndColRelative));
		}

		return strBuf.toString();
	}

	/**
	 * Builds the formula string of a range from its row and column references, taken in pairs
	 * @param rowRefs, 0 based
	 * @param colRefs, 0 based
	 * @param isCirTranspose
	 * @return
	 */
	private static String getRangeString(String sheetName, List<RowRef> rowRefs, List<ColRef> colRefs, boolean isCirTranspose, boolean isR1C1, int row, int col) {
		// Sorts the caller's lists in place, rows and columns separately, so the ends are
		// normalized before they are paired again below.
		Collections.sort(colRefs, new ColRefComparator());
		Collections.sort(rowRefs, new RowRefComparator());

		int rowRangeStart = rowRefs.get(0).getRowI(), rowRangeEnd = rowRefs.get(rowRefs.size()-1).getRowI(),
				colRangeStart = colRefs.get(0).getColI(), colRangeEnd = colRefs.get(colRefs.size()-1).getColI();
		//If it is row range
		boolean isRowRange = (rowRangeStart == 0 && rowRangeEnd == 65535), isColRange = !isRowRange && (colRangeStart == 0 && colRangeEnd == 255);

		// Under circular transpose, both parts are kept and the whole-span edges are widened to
		// the larger limits below.
		boolean isRowRangeForCell = isCirTranspose && isColRange, isColRangeForCell = isCirTranspose && isRowRange;

		boolean noColumn = isCirTranspose ? false : isColRange, noRow = isCirTranspose ? false : isRowRange;
		StringBuilder StringBuilder = new StringBuilder();
		if(sheetName != null){
			if(isCirTranspose){
				StringBuilder.append("$");
			}
			StringBuilder.append(getSheetNameEnclosed(sheetName));
			StringBuilder.append(".");
		}
		// The refs are taken in pairs (0,1), (2,3), and so on, with the pairs joined by ":"; an
		// odd last ref is printed alone.
		for(int i = 0 ; i < rowRefs.size() ; i += 2 ){
			if(i > 0){
				StringBuilder.append(":");
			}
			int startRowValue = rowRefs.get(i).getRowI(), startColValue = colRefs.get(i).getColI();
			if(isRowRangeForCell && startRowValue == 65535) {
				startRowValue = 1048575; //max supported row index
			}
			if(isColRangeForCell && startColValue == 255) {
				startColValue = 1023; //max supported column index
			}
			boolean isStartRowRelative = rowRefs.get(i).isRowR(), isStartColRelative = colRefs.get(i).isColR();
			int nextIndex = 1 + i;
			if(nextIndex < rowRefs.size()){
				int endRowValue = rowRefs.get(nextIndex).getRowI(), endColValue = colRefs.get(nextIndex).getColI();
				if(isRowRangeForCell && endRowValue == 65535) {
					endRowValue = 1048575; //max supported row index
				}
				if(isColRangeForCell && endColValue == 255) {
					endColValue = 1023; //max supported column index
				}
				boolean isEndRowRelative = rowRefs.get(nextIndex).isRowR(), isEndColRelative = colRefs.get(nextIndex).isColR();
				// A pair with mixed relative flags turns off part dropping. The flags are not
				// reset, so later pairs also keep both parts.
				if(isStartRowRelative!=isEndRowRelative || isStartColRelative!=isEndColRelative) {
					noColumn = false;
					noRow = false;
				}
				String startCellref = getCellReferenceForFormula(startRowValue, startColValue, row, col, noColumn, noRow, isStartRowRelative, isStartColRelative, isR1C1, isCirTranspose);
				String endCellref = getCellReferenceForFormula(endRowValue, endColValue, row, col, noColumn, noRow, isEndRowRelative, isEndColRelative, isR1C1, isCirTranspose);
				StringBuilder.append(startCellref);
				// In R1C1 with one part dropped, equal ends are printed once. For example, a whole
				// row at offset 1 gives "R[1]", not "R[1]:R[1]". A1 always prints "start:end".
				if(!isR1C1 || (!noColumn && !noRow) || !startCellref.equals(endCellref)){
					StringBuilder.append(":");
					StringBuilder.append(endCellref);
				}

			}else {
				StringBuilder.append(getCellReferenceForFormula(startRowValue, startColValue, row, col, noColumn, noRow, isStartRowRelative, isStartColRelative, isR1C1, isCirTranspose));
			}

		}

		return StringBuilder.toString();
	}

	/**
	 * row, col are 0 based index
	 * isRowAbsolute, isColAbsolute are boolean information for fixing cell reference as absolute or not
	 * Returns the reference of the form given $A$A
	 * @param rowIndex
	 * @param colIndex
	 * @param isRowAbsolute
	 * @param isColumnAbsolute
	 * @return
	 */
	public static String getCellReference(int rowIndex, int colIndex, boolean isRowAbsolute, boolean isColumnAbsolute){
        // A -1 index omits that part. Note that the flags here mean absolute, not relative: row 4
        // and col 2 with only isRowAbsolute set give "C$5", while (-1, 2, false, true) gives "$C".
        StringBuilder strBuf = new StringBuilder();
        if(colIndex!=-1){
        	if(isColumnAbsolute){
                strBuf.append("$");
            }
            strBuf.append(getColumnReference(colIndex));
        }if(rowIndex!=-1){
            if(isRowAbsolute){
                strBuf.append("$");
            }
            strBuf.append(rowIndex+1);
        }
		return strBuf.toString();

	}

	/**
	 * Ascending by row index only, which lets getRangeString and getSortedRangeNodes sort rows
	 * apart from columns.
	 */
	public static class RowRefComparator implements Comparator<RowRef>{
		@Override
		public int compare(RowRef obj1, RowRef obj2) {
			int c1RowIndex = obj1.getRowI();
			int c2RowIndex = obj2.getRowI();
			return ((c1RowIndex > c2RowIndex)?1:((c1RowIndex < c2RowIndex)?-1:0));
		}
	}

	/**
	 * Ascending by column index only, the column counterpart of RowRefComparator.
	 */
	public static class ColRefComparator implements Comparator<ColRef>{
		@Override
		public int compare(ColRef obj1, ColRef obj2) {
			int c1ColIndex = obj1.getColI();
			int c2ColIndex = obj2.getColI();
			return ((c1ColIndex > c2ColIndex)?1:((c1ColIndex < c2ColIndex)?-1:0));
		}
	}
}
