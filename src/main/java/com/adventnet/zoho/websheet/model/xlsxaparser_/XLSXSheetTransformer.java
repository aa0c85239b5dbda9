/*
 * Converts one worksheet's parsed spreadsheet-XML events into cells, rows, columns, styles,
 * formulas, links, validations, merges and conditional formats on a model Sheet, and reports
 * problems as XLSXException entries. addCell sets the current cell. cacheExpression then holds a
 * pending formula for it, and setCellValue or endCell attaches the value and the formula to that
 * same cell. Hidden rows, sheet-lock flags and conditional formats that carry a priority are only
 * collected while parsing. endSheet applies them once the sheet is done, along with related parts
 * such as comments, tables and pivot tables. Most failures are logged and recorded so parsing can
 * continue; row, column, protection and cell-count limits are thrown instead.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.MapStyleAdapter;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SpecialRange;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.WorkbookSettings;
import com.adventnet.zoho.websheet.model.ext.ZSString;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.CAUSETYPE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.FEATURE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.Identity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XLSXSheetTransformer {

    /**
     * Maps a shared-formula group index (the si value) to the expression built at the group's
     * master cell. Later cells in the same group get that same ExpressionImpl object back instead
     * of parsing their own text.
     */
    private final Map<String, ExpressionImpl> formulaStringOfSi = new HashMap<>();

    /**
     * Style names whose shared-string values getValue wraps in a ZSString built with the true
     * flag; other shared strings become plain string values.
     */
    private final Set<String> styleNamesWithQuotes;

    /**
     * Conditional formats that carry a priority, held until endSheet. Because this is a HashMap
     * keyed by the parsed priority, a later rule with the same priority replaces the earlier one.
     */
    private final Map<Integer, ConditionalStyleObject> priorityOfConditionalStyle = new HashMap<>();

    private final XMLFileAgent xmlFileAgent;

    private final XLSXTransformer xlsxWorkbookTransformer;

    private final Sheet sheet;

    private final List<String> sharedStrings;

    private final List<String> clrScheme;

    /**
     * The cell that addCell last selected. getValue, cacheExpression, setCellValue, endCell and
     * updateUsedRowAndColumnIndexOfSheet all read it, so addCell must run first for each cell;
     * before the first addCell it is null.
     */
    private CellImpl cell;

    /**
     * Pending formula of the current cell, set by cacheExpression. It stays set until setCellValue
     * or endCell attaches it to the cell and clears it.
     */
    private ExpressionImpl expression;

    /**
     * Type and reference of the pending formula, kept beside the expression. setExpressionToCell
     * reads them to size array formulas, and they are cleared together with the expression.
     */
    private String formulaType;

    private String formulaRef;

    /**
     * Non-fatal problems gathered during conversion. getXlsxExceptions hands out this same list,
     * not a copy.
     */
    private final List<XLSXException> xlsxExceptions = new ArrayList<>();

    /**
     * Zero-based indexes of rows flagged hidden, collected by addRow. setFilteredRowsVisibility
     * sorts them at endSheet into rows hidden by the filter and rows that are plainly hidden.
     */
    private final List<Integer> hiddenRowsIndex = new ArrayList<>();

    /**
     * Set when any column is hidden, and later set when any row is hidden outside the filter.
     * setProtection reads both flags to reject password-protected sheets that have hidden rows or
     * columns.
     */
    private boolean isContainsHiddenColumn = false;

    private boolean isContainsHiddenRow = false;

    /**
     * Row style made by setDefaultRowHeightAndColumnWidth. getExistingRowStyleName returns it for
     * rows that give no height of their own, so that method must run before such rows are added.
     */
    private String defaultRowStyleName;

    /**
     * Gathers a lock value of 1 or -1 per cell, row and column run from their cell styles.
     * setProtection turns these into locked ranges when the sheet is locked.
     */
    private final XLSXProtectionRangeBuilder xlsxProtectionRangeBuilder = new XLSXProtectionRangeBuilder();

    /**
     * Set by setSheetLocked and read only by setProtection during endSheet.
     */
    private boolean isSheetLocked = false;

    private boolean isPasswordProtected = false;

    private static final Logger LOGGER = Logger.getLogger(XLSXSheetTransformer.class.getName());

    /**
     * Stores the given references as they are, with no copies. sharedStrings is indexed by the
     * numeric value of cells whose type is s.
     */
    public XLSXSheetTransformer(XMLFileAgent xmlFileAgent, XLSXTransformer xlsxWorkbookTransformer, Sheet sheet, List<String> clrScheme, List<String> sharedStrings, Set<String> styleNamesWithQuotes) {
        this.xmlFileAgent = xmlFileAgent;
        this.xlsxWorkbookTransformer = xlsxWorkbookTransformer;
        this.sheet = sheet;
        this.clrScheme = clrScheme;
        this.sharedStrings = sharedStrings;
        this.styleNamesWithQuotes = styleNamesWithQuotes;
    }

    /**
     * A rule without a priority goes straight into the sheet's format map. A rule with a priority
     * is wrapped with its ranges and hide-text flag and held until endSheet. Integer.parseInt
     * throws NumberFormatException on a non-numeric priority, which the callers in
     * cacheConditionalFormatting catch and log.
     */
    private void addCFTRangeToSheet(List<Range> rangeList, ConditionalStyle cf, String priority, boolean isHideText) {
        if(priority == null) {
            sheet.addToFormatMap(rangeList, cf, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, false, isHideText);
        }
        else {
            int priorityInt = Integer.parseInt(priority);
            ConditionalStyleObject cso = new ConditionalStyleObject();
            SpecialRange sr = new SpecialRange(rangeList, false);
            cso.setSpecialRange(sr);
            cso.setConditionalStyle(cf);
            cso.setIsHideText(isHideText);
            priorityOfConditionalStyle.put(priorityInt, cso);
        }
    }
    
    /**
     * Runs once from endSheet and adds every buffered rule to the sheet, each with NO_THEME and
     * the flags stored on its object. The priority keys are first copied into a list and sorted so
     * the order does not depend on HashMap iteration.
     */
    private void addConditionalFormatingsToSheet() {
        if (priorityOfConditionalStyle != null) {
            ArrayList<Integer> priorityKeys = new ArrayList<>(priorityOfConditionalStyle.keySet());

            // higher priority numbers are added first
            Comparator<Integer> comp = new Comparator<Integer>() {
                @Override
                public int compare(Integer arg0, Integer arg1) {
                                if (arg0.equals(arg1)) {
                                    return 0;
                                }
                                if (arg0 < arg1) {
                                    return 1;
                                }
                                return -1;
                            }
            };

            // The comparator returns 1 when the first key is smaller, so the list is sorted in
            // descending order. For example, keys 1, 3 and 2 are added to the sheet as 3, 2, 1.
            Collections.sort(priorityKeys, comp);

            for (Integer priorityKey : priorityKeys) {
                ConditionalStyleObject cso = priorityOfConditionalStyle.get(priorityKey);
                sheet.addToFormatMap(cso.getSpecialRange().getRanges(), cso.getConditionalStyle(), ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, cso.isChangeTextColor(), cso.isHideText());
            }
        }
    }

    /**
     * Builds a new ColorScale in which each FORMULA entry's text value is parsed into an
     * Expression against the workbook in A1 mode, with the entry's color kept. Entries of any
     * other type are reused unchanged. A style that is not a ColorScale is returned as it came.
     */
    private ConditionalStyle convertColorScaleToConditionalStyle(ConditionalStyle cfn) {
        if(cfn instanceof ColorScale) {
            ColorScale cs = (ColorScale) cfn;
            List<ConditionalFormatEntry> entries = cs.getConditionalStyleEntries();
            List<ConditionalFormatEntry> setEntries = new ArrayList<>();
            for(ConditionalFormatEntry entry : entries) {
                ConditionalFormatEntry newEntry = entry;
                if(entry.getType() == ConditionalFormatEntry.Entry_Type.FORMULA) {
                    Expression expr = ExpressionImpl.getInstanceFromXMLConditionFormula(sheet.getWorkbook(), (String) entry.getValue(), null, CellReference.ReferenceMode.A1);
                    newEntry = new ConditionalFormatEntry(entry.getType(), expr, ((ConditionalFormatEntry.ColorScaleObj) entry.getCSEObj()).getColor());
                }
                setEntries.add(newEntry);
            }
            cfn = new ColorScale(setEntries);
        }
        return cfn;
    }
    
    /**
     * Converts using the workbook's function locale. addHyperLinks instead converts its location
     * with the JVM default locale.
     */
    private String convertExcelStyleFormulaToOO(String formula) {
        return Utility.convertExcelStyleFormulaToOO(formula, sheet.getWorkbook().getFunctionLocale());
    }

    /**
     * Works like the color-scale conversion, but rebuilds FORMULA entries with the icon's name, id
     * and criteria name. The new IconSet keeps the original's name, default-icon-size flag and
     * reverse-order flag.
     */
    private ConditionalStyle convertIconSetToConditionalStyle(ConditionalStyle cfn) {
        if(cfn instanceof IconSet) {
            IconSet cs = (IconSet) cfn;
            List<ConditionalFormatEntry> entries = cs.getConditionalStyleEntries();
            List<ConditionalFormatEntry> setEntries = new ArrayList<>();
            for(ConditionalFormatEntry entry : entries) {
                ConditionalFormatEntry newEntry = entry;
                if(entry.getType() == ConditionalFormatEntry.Entry_Type.FORMULA) {
                    Expression expr = ExpressionImpl.getInstanceFromXMLConditionFormula(sheet.getWorkbook(), (String) entry.getValue(), null , CellReference.ReferenceMode.A1);
                    ConditionalFormatEntry.IconSetObj iso = (ConditionalFormatEntry.IconSetObj)entry.getCSEObj();
                    newEntry = new ConditionalFormatEntry(entry.getType(), expr, iso.getName(), iso.getId(), iso.getIconCriteria().name());
                }
                setEntries.add(newEntry);
            }
            cfn = new IconSet(cs.getName(), setEntries, cs.isDefaultIconSize(), cs.isReverseIconOder());
        }
        return cfn;
    }

    /**
     * Looks for a row style this sheet can reuse instead of creating a new one. The rowHeight
     * argument is compared against the style's optimal-height flag, and callers pass it already
     * inverted.
     */
    private String getExistingRowStyleName(String rowHeightStr, boolean rowHeight) {
        Set<String> rowStyleNameKeys = sheet.getWorkbook().getRowStyleMap().keySet();
        // When the workbook has no row styles at all, null is returned even for a row without a
        // height, so defaultRowStyleName is not used until some row style exists.
        if (rowStyleNameKeys.isEmpty()) {
            return null;
        }
        
        if (rowHeightStr == null) {
            return defaultRowStyleName;
        }
        
        // Linear scan over all row styles; the first match in key-set order wins. For example,
        // height "15" matches a style whose height equals "15" followed by LENGTH_UNIT_POINT and
        // whose optimal flag equals the argument.
        for (String rowStyleNameKey : rowStyleNameKeys) {
            RowStyle currentRowStyle = sheet.getWorkbook().getRowStyle(rowStyleNameKey);
            if (currentRowStyle.getRowHeight().equals(rowHeightStr + XLSXConstants.LENGTH_UNIT_POINT) && (rowHeight == currentRowStyle.getUseOptimalRowHeight())) {
                return currentRowStyle.getStyleName();
            }
        }
        return null;
    }

    /**
     * Sums the used bounding box of every sheet in the workbook, not just this one, and not a
     * count of non-empty cells. For example, a sheet with used row index 9 and used column index 4
     * adds 10 × 5 = 50. The loop variable hides the field of the same name.
     */
    private int getUsedCellCount() {
        int count = 0;
        Sheet[] workbookSheets = xlsxWorkbookTransformer.getWorkbook().getSheets();
        for (Sheet sheet : workbookSheets) {
            int rows = sheet.getUsedRowIndex() + 1;
            int columns = sheet.getUsedColumnIndex() + 1;
            int totalCells = rows * columns;
            count += totalCells;
        }
        return count;
    }

    /**
     * Turns the raw value text and the cell type code into a Value. Codes handled: s
     * (shared-string index), b (0 or 1), e (error text), inlineStr, n (number) and str (formula
     * string). A b value other than 0 or 1, the d code and unknown codes fall through to the
     * generic locale-based conversion at the end.
     */
    private Value getValue(String value, String valueType) {
        if (valueType != null && value != null) {
            ZSString str;
            switch (valueType) {
                case "s":
                    String stringValue = "";
                    // The value is the index into sharedStrings. Non-numeric text throws
                    // NumberFormatException, and an index outside the list throws
                    // IndexOutOfBoundsException. A null entry in the list gives an empty string.
                    String sharedString = sharedStrings.get(Integer.valueOf(value));
                    if(sharedString != null) {
                        stringValue = sharedString;
                    }
                    // A cell with no style, or with a style not in styleNamesWithQuotes, gets a
                    // plain string. Only listed styles get the ZSString form.
                    if (this.cell.getCellStyle() == null || !styleNamesWithQuotes.contains(this.cell.getCellStyle().getStyleName())) {
                        return Value.getInstance(Type.STRING, stringValue);
                    }
                    str = new ZSString(stringValue, true);
                    return Value.getInstance(Type.STRING, str);
                case "b":
                    if (value.equals("0")) {
                        return Value.getInstance(Type.BOOLEAN, Boolean.FALSE);
                    }
                    if (value.equals("1")) {
                        return Value.getInstance(Type.BOOLEAN, Boolean.TRUE);
                    }
                    break;
                case "e":
                    // The error text, such as #DIV/0!, travels as the message of a Throwable.
                    return Value.getInstance(Type.ERROR, new Throwable(value));
                case "inlineStr":
                    return Value.getInstance(Type.STRING, value);
                case "n":
                    // Parsed with Double.parseDouble, so "3.5" becomes 3.5 and malformed text
                    // throws NumberFormatException out of this method.
                    return Value.getInstance(Type.FLOAT, Double.valueOf(Double.parseDouble(value)));
                case "str":
                    return Value.getInstance(Type.STRING, value);
                case "d":
                    break;
                default:
                    LOGGER.log(Level.WARNING, "[XLSX-PARSER] unavilable valueType", new Object[]{valueType});
                    break;
            }
        }
        // A formula cell without a cached result gets an empty string, so the later expression
        // still has a value to sit beside.
        if (value == null && expression != null) {
            return Value.getInstance(Type.STRING, "");
        }
        // A null value without a formula is recorded as a CELL entry that names the sheet and the
        // cell, but it is not marked as a lost feature, and conversion still goes on with the null
        // value below.
        if (value == null) {
            XLSXException feature = new XLSXException();
            this.xlsxExceptions.add(feature);
            feature.setFeature(FEATURE.CELL);
            if (this.sheet != null) {
                feature.addIdentity(new Identity(Identity.TYPE.REF, this.sheet.getName()));
            }
            if (this.cell != null) {
                feature.addIdentity(new Identity(Identity.TYPE.REF, this.cell.getCellRef()));
            }
        }
        return Value.getInstance(value, EngineConstants.DEFAULT_LOCALE);
    }

    /**
     * Selects the target cell for the following value and formula calls and applies its cell
     * style. getBoundedIndexes may throw XLSXException for a reference it cannot read, and that
     * exception propagates to the caller.
     */
    public void addCell(String cellRef, String cellStyleName) throws XLSXException {
        int[] indexes = XLSXParserUtility.getBoundedIndexes(cellRef);
        this.cell = (CellImpl) this.sheet.getCell(indexes[0], indexes[1]);
        if (cellStyleName != null) {
            cellStyleName = XLSXConstants.CELLSTYLE_PREFIX + cellStyleName;
        }
        // Column index 255 is the last one in the 256-column grid this class assumes, so no next
        // cell exists to split off there, and the cell is simply set to one column.
        if (this.cell.getColsRepeated() <= 1 || indexes[1] >= 255) {
            this.cell.setColsRepeated(1);
        } else {
            // touching the next column splits the repeated cell
            this.sheet.getCell(indexes[0], indexes[1] + 1);
        }
        if (cellStyleName != null) {
            this.cell.setStyleNameFromParser(cellStyleName);
            // Every styled cell records a lock value: 1 by default, or -1 when its prefixed style
            // name is in the workbook's protection-enable set. A cell with no style records
            // nothing, so the builder's default applies to it.
            int protLock = 1;
            Set<String> protectionEnableStyleNames = this.xlsxWorkbookTransformer.getProtectionEnableStyleNames();
            if (protectionEnableStyleNames.contains(cellStyleName)) {
                protLock = -1;
            }
            xlsxProtectionRangeBuilder.addCellLockPpt(indexes[0], indexes[1], protLock);
        }
    }

    public void addCellStylesToWorkbook(List<CellStyle> cellStyles) {
        this.xlsxWorkbookTransformer.addCellStylesToWorkbook(cellStyles);
    }

    /**
     * firstColumn and lastColumn are one-based; the column header index is the start minus one.
     * Example: first 3 and last 5 give header index 2, a repeat of 3, and the style name prefix +
     * sheetIndex + "_2". A start column outside 0..255 throws COLUMN_LIMIT_EXCEEDED.
     */
    public void addColumn(String cellStyle, String columnWidth, String firstColumn, String lastColumn, String hidden) throws XLSXException {
        // A hidden column keeps no width, so its column style is created without setColumnWidth.
        if (hidden != null && "1".equals(hidden)) {
            this.isContainsHiddenColumn = true;
            columnWidth = null;
        }
        int startColumn = Integer.parseInt(firstColumn);
        if (startColumn >= 0 && startColumn < 256) {
            int endColumn = Integer.parseInt(lastColumn);
            // The end is capped at 256. For example, first 3 and last 300 give a repeat of 256 − 3
            // + 1 = 254.
            endColumn = endColumn < 256 ? endColumn : 256;
            int repeatCount = endColumn - startColumn + 1;
            String columnStyleName = XLSXConstants.COLUMN_STYLE_PREFIX + this.sheet.getSheetIndex() + "_" + (startColumn - 1);
            ColumnStyle columnStyle = new ColumnStyle();
            columnStyle.setStyleName(columnStyleName);
            this.sheet.getWorkbook().addColumnStyle(columnStyle);
            if (columnWidth != null) {
                columnStyle.setColumnWidth(XLSXParserUtility.getColumnWidthInPoints(columnWidth));
            }
            // The header at the zero-based start column carries the style and the repeat count for
            // the whole run from first to last.
            ColumnHeader columnHeader = this.sheet.getColumnHeader(startColumn - 1);
            columnHeader.setStyleName(columnStyleName);
            columnHeader.setColsRepeated(repeatCount);
            // The column default style gets the same prefix as cell styles in addCell, so pattern
            // and protection lookups use the prefixed name. The lock range covers zero-based
            // columns start−1 through start−1+repeat−1; first 3 and last 5 lock columns 2 to 4.
            if (cellStyle != null) {
            	cellStyle = XLSXConstants.CELLSTYLE_PREFIX + cellStyle;
                columnHeader.setDefaultCellStyleNameFromParser(cellStyle);
                Pattern pattern = this.xlsxWorkbookTransformer.getPattern(cellStyle);
                if (pattern != null) {
                    columnHeader.setPattern(pattern, false);
                }
                int protLock = 1;
                Set<String> protectionEnableStyleNames = this.xlsxWorkbookTransformer.getProtectionEnableStyleNames();
                if (protectionEnableStyleNames.contains(cellStyle)) {
                    protLock = -1;
                }
                xlsxProtectionRangeBuilder.addColsLockPpt(startColumn - 1, (startColumn - 1) + repeatCount - 1, protLock);
            }
        } else {
            XLSXException exception = new XLSXException();
            exception.setFeature(FEATURE.COLUMN);
            exception.setIsFeatureLost(true);
            String sheetName = getSheetName();
            exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheetName));
            exception.addIdentity(new Identity(Identity.TYPE.COLUMN, firstColumn));
            exception.setCauseType(CAUSETYPE.COLUMN_LIMIT_EXCEEDED);
            throw exception;
        }
    }

    /**
     * cellRangeOfDataVal is a space-separated list such as "A1:B2 D4". Each entry is handled on
     * its own: it gets a fresh random validation name, every cell in its rectangle is tagged with
     * that name, and its own ContentValidation is added to the workbook. A failure in one entry is
     * logged and the loop moves on to the next.
     */
    public void addDataValidation(boolean allowBlank, String formula1, String cellRangeOfDataVal, DVHelpMessage msg, DVErrorMessage errorMessage) {
        String[] cellRanges = cellRangeOfDataVal.split(" ");
        for (String cellRange : cellRanges) {
            try {
                int[] indexes = XLSXParserUtility.getBoundedIndexes(cellRange);
                String cellStyleName = XLSXConstants.DATAVALIDATION_PREFIX + UUID.randomUUID();
    
                // The index array is read as start row, start column, end row and end column, all
                // inclusive, so "A1:B2" tags 2 × 2 = 4 cells. getCell creates or splits repeated
                // cells as needed.
                for (int rowIndex = indexes[0]; rowIndex <= indexes[2]; ++rowIndex) {
                    for (int colIndex = indexes[1]; colIndex <= indexes[3]; ++colIndex) {
                        CellImpl currentCell = (CellImpl) this.sheet.getCell(rowIndex, colIndex);
                        currentCell.setContentValidationName(cellStyleName);
                    }
                }
                // The validation is anchored at the top-left cell of the entry. formula1 is
                // converted with the workbook's function locale.
                String label = CellUtil.getCellReference(this.sheet, indexes[0], indexes[1], true, false, false);
                ContentValidation cv = new ContentValidation(this.sheet.getWorkbook(), convertExcelStyleFormulaToOO(formula1), label);
                cv.setName(cellStyleName);
                cv.setIsAllowEmptyCell(allowBlank);
                cv.setDisplayList(ContentValidation.LIST_DISPLAY_TYPE.UNSORTED);
                cv.setHelpMessage(msg);
                cv.setErrorMessage(errorMessage);
                this.sheet.getWorkbook().addContentValidation(cv);
            } catch(XLSXException ex) {
                // A parse failure of the reference is recorded in xlsxExceptions as a lost
                // data-validation feature. Other exceptions below are wrapped and logged only.
                xlsxExceptions.add(ex);
                ex.setFeature(FEATURE.DATAVALIDATION);
                ex.setIsFeatureLost(true);
                ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
                ex.log(LOGGER, Level.SEVERE);
            } catch(Exception ex) {
                XLSXException exception = new XLSXException();
                exception.initCause(ex);
                exception.setFeature(FEATURE.DATAVALIDATION);
                exception.setIsFeatureLost(true);
                String sheetName = this.sheet.getName();
                exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheetName));
                exception.addIdentity(new Identity(Identity.TYPE.REF, cellRangeOfDataVal));
                exception.log(LOGGER, Level.SEVERE);
            }
        }
    }
    
    /**
     * Builds a link target in one of two ways. With a relationship id, the target comes from the
     * sheet's relationships part, and a location is appended after '#', so target T with location
     * L becomes T#L. Without an id, the location alone becomes an in-document reference that
     * starts with '#'.
     */
    public void addHyperLinks(String cellRef, String location, String display, String relId, XMLFile sheetXML) throws XLSXException {
        int[] indexes = XLSXParserUtility.getBoundedIndexes(cellRef);
        String refString;
        if (relId != null) {
            XLSXRelationshipRepo sheetRelsRepo = this.xmlFileAgent.getXLSXRelsRepository(sheetXML.getFilePath());
            Relationship rel = sheetRelsRepo.getRelOfId(relId);
            refString = rel.getTargetString();
            if (location != null) {
                refString = refString + "#" + location;
            }
        } else {
            // With neither a relationship id nor a location there is no target at all, so
            // ARGUMENT_NULL is thrown together with the sheet file, cell and display text.
            if (location == null) {
                XLSXException exception = new XLSXException();
                exception.setFeature(FEATURE.HYPERLINK);
                exception.addIdentity(new Identity(Identity.TYPE.XMLFile, sheetXML.getFilePath()));
                exception.addIdentity(new Identity(Identity.TYPE.REF, cellRef));
                exception.addIdentity(new Identity(Identity.TYPE.HYPERLINK_DISPLAY, display));
                exception.setCauseType(CAUSETYPE.ARGUMENT_NULL);
                throw exception;
            }
            // Converted with the JVM default locale, unlike data-validation formulas, which use
            // the workbook's function locale.
            refString = "#" + Utility.convertExcelStyleFormulaToOO(location, Locale.getDefault());
        }
        CellImpl linkedCell = (CellImpl) this.sheet.getCell(indexes[0], indexes[1]);
        String value = linkedCell.getContent();
        // The cell's own content takes precedence over the display text from the hyperlink
        // element.
        if (value != null) {
            display = value;
        }
        // Only when both the content and the given display are null does the display fall back to
        // the string form of the cell's value.
        if (display == null) {
            display = linkedCell.getValue().getValue() + "";
        }
        Link hyperlinks = new Link(refString, display, 0);
        linkedCell.addLink(hyperlinks);
    }

    /**
     * Span counts come from inclusive bounds, so B2:D3 gives 3 − 2 + 1 = 2 rows and 4 − 2 + 1 = 3
     * columns. The first cell's repeat is raised to at least 1 before the merge is registered.
     */
    public void addMergedRange(String cellRef) throws XLSXException {
        int[] indexes = XLSXParserUtility.getBoundedIndexes(cellRef);
        int rowSpanned = indexes[2] - indexes[0] + 1;
        int colSpanned = indexes[3] - indexes[1] + 1;
        CellImpl firstCell = (CellImpl) this.sheet.getCell(indexes[0], indexes[1]);
        int colsRepeated = firstCell.getColsRepeated();
        if (colsRepeated < 1) {
            firstCell.setColsRepeated(1);
        }
        this.sheet.addMergeCellDetails(firstCell, rowSpanned, colSpanned);
    }

    /**
     * rowNumStr is one-based, and a null row number is ignored without error. Rows outside
     * zero-based 0..65535 throw ROW_LIMIT_EXCEEDED. The row is given a reused or new row style,
     * its repeat count, and, when cellStyle is present, a default style that fills the rest of the
     * row.
     */
    public void addRow(String rowNumStr, String hiddenStr, String cellRange, String rowHeightStr, String cellStyle, int rowsRepeated, boolean rowHeight) throws XLSXException {
        if (rowNumStr == null) {
            return;
        }
        int rowNumber = Integer.parseInt(rowNumStr);
        int rowIndex = rowNumber - 1;
        // A hidden row is only noted here; endSheet decides whether the filter hid it or whether
        // it is plainly hidden.
        if (rowIndex >= 0 && rowIndex < 65536) {
            if ("1".equals(hiddenStr)) {
                hiddenRowsIndex.add(rowIndex);
            }
            Row row = this.sheet.getRow(rowIndex);
            // rowHeight is inverted before the lookup and again for a new style, so the stored
            // optimal-height flag is always the opposite of the argument.
            String rowStyleName = getExistingRowStyleName(rowHeightStr, !rowHeight);
            // No reusable style, so a new one gets a random name. It gets a height and an optimal
            // flag only when a height was given; otherwise it stays a bare style.
            if (rowStyleName == null) {
                rowStyleName = XLSXConstants.ROWSTYLE_PREFIX + UUID.randomUUID().toString();
                RowStyle rstyle = new RowStyle();
                rstyle.setStyleName(rowStyleName);
                this.sheet.getWorkbook().addRowStyle(rstyle);
                if (rowHeightStr != null) {
                    rstyle.setRowHeight(rowHeightStr + XLSXConstants.LENGTH_UNIT_POINT);
                    rstyle.setUseOptimalRowHeight(!rowHeight);
                }
            }
            row.setStyleName(rowStyleName);
            row.setRowsRepeated(rowsRepeated);
            // cellStyle is used here exactly as passed, with no CELLSTYLE_PREFIX added, for the
            // row default, the fill cell, the pattern lookup and the protection check alike.
            if (cellStyle != null) {
                row.setDefaultCellStyleName(cellStyle);
                // The row's default style fills from the first column after the cells already
                // stored. For example, 3 stored cells start the fill at column index 3 with 256 -
                // 3 = 253 repeats.
                int columnIndex = row.getCells().size();
                int colsRepeated = 256 - columnIndex;
                if (colsRepeated > 0) {
                    // This one cell carries the style and spans up to column 255, standing for the
                    // whole rest of the row.
                    CellImpl cell = (CellImpl) this.sheet.getCell(row.getRowIndex(), columnIndex);
                    cell.setStyleNameFromParser(cellStyle);
                    cell.setColsRepeated(colsRepeated);
                }
                Pattern pattern = this.xlsxWorkbookTransformer.getPattern(cellStyle);
                if (pattern != null) {
                    row.setPattern(pattern);
                }
                // The row's lock value follows the same 1 or -1 rule as cells, recorded per row
                // index.
                int protLock = 1;
                Set<String> protectionEnableStyleNames = this.xlsxWorkbookTransformer.getProtectionEnableStyleNames();
                if (protectionEnableStyleNames.contains(cellStyle)) {
                    protLock = -1;
                }
                xlsxProtectionRangeBuilder.addRowLockPpt(rowIndex, protLock);
            }
        } else {
            XLSXException exception = new XLSXException();
            exception.setFeature(FEATURE.ROW);
            exception.setIsFeatureLost(true);
            String sheetName = getSheetName();
            exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheetName));
            exception.addIdentity(new Identity(Identity.TYPE.ROW, rowNumStr));
            exception.setCauseType(CAUSETYPE.ROW_LIMIT_EXCEEDED);
            throw exception;
        }
    }

    /**
     * StringJoiner exists on Android only from API level 24, which this annotation declares. The
     * method parses space-separated ranges into Range objects, skipping and recording any bad
     * ones, then builds formula rules, color scales from rrr and icon sets from ddd over all
     * parsed ranges. Each rule goes through addCFTRangeToSheet, so a rule with a priority is only
     * held until endSheet.
     */
    @TargetApi(24)
    public void cacheConditionalFormatting(String cellRange, List<String[]> cellRangeOfCF, List<Object[]> rrr, List<Object[]> ddd) {
        
        String[] rangeList = cellRange.split(" ");
        // Prefix for the generated conditions. This local hides the field of the same name, which
        // stays untouched here.
        String formulaType = "formula-is";
        List<Range> ranges = new ArrayList<>();
        for (String range : rangeList) {
            try {
                int[] indexes = XLSXParserUtility.getBoundedIndexes(range);
                Range r = new Range(this.sheet, indexes[0], indexes[1], indexes[2], indexes[3]);
                ranges.add(r);
            } catch (XLSXException ex) {
                ex.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                ex.setIsFeatureLost(true);
                String sheetName = this.sheet.getName();
                ex.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheetName));
                ex.log(XLSXSheetTransformer.LOGGER, Level.SEVERE);
                xlsxExceptions.add(ex);
            }
        }
        String range = "";
        // The anchor is the top-left cell of the first range that parsed. If no range parsed,
        // get(0) throws IndexOutOfBoundsException out of this method.
        Range cellrange = ranges.get(0);
        range = CellUtil.getCellReference(this.sheet, cellrange.getStartRowIndex(), cellrange.getStartColIndex(), true, false, false);
        for (String[] rule : cellRangeOfCF) {

            ConditionalStyle cs;
            String ref = rule[1];
            try {
                // A rule whose second element is null is given "Default" for the MapStyleAdapter
                // call.
                if (ref == null) {
                    ref = "Default";
                }
                String formula = rule[0];
                // The ISUNIQUE() and ISDUPLICATE() placeholders are rewritten as a COUNTIF over
                // all ranges joined with "~" and tested against the anchor, with =1 for unique and
                // >1 for duplicate. For ranges A1:A5 and C1:C5, the condition is
                // formula-is(COUNTIF(<abs A1:A5>~<abs C1:C5>;A1)=1). Any other formula is passed
                // through as it is.
                if ("ISUNIQUE()".equals(formula)) {
                    StringJoiner formulaRange = new StringJoiner("~");
                    for (Range r : ranges) {
                        String rg = XLSXParserUtility.getAbsoluteReference(r);
                        formulaRange.add(rg);
                    }
                    formula = formulaType + "(COUNTIF(" + formulaRange.toString() + ";" + range + ")=1)";
                } else {
                    if ("ISDUPLICATE()".equals(formula)) {
                        StringJoiner formulaRange = new StringJoiner("~");
                        for (Range r : ranges) {
                            String rg = XLSXParserUtility.getAbsoluteReference(r);
                            formulaRange.add(rg);
                        }
                        formula = formulaType + "(COUNTIF(" + formulaRange.toString() + ";" + range + ")>1)";
                    }
                }
                // Each rule's failure is logged with the first range's address, and the next rule
                // is still tried. These failures are not added to xlsxExceptions.
                cs = new MapStyleAdapter(this.sheet.getWorkbook(), formula, range, ref, false);
                String pri = rule[2];
                addCFTRangeToSheet(ranges, cs, pri, false);
            } catch(Exception ex) {
                XLSXException exception = new XLSXException();
                exception.initCause(ex);
                exception.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                exception.setIsFeatureLost(true);
                String cellReference = cellrange.getCellRangeAddress();
                exception.addIdentity(new Identity(Identity.TYPE.REF, cellReference));
                exception.log(LOGGER, Level.SEVERE);
            }
        }
        // Each entry of rrr is read as a ColorScale and its priority string. The conversion runs
        // before the try block.
        for (Object[] eachColorRule : rrr) {
            ColorScale cf = (ColorScale) eachColorRule[0];
            ConditionalStyle cs = convertColorScaleToConditionalStyle(cf);
            try {
                String pri = (String) eachColorRule[1];
                addCFTRangeToSheet(ranges, cs, pri, false);
            } catch(Exception ex) {
                XLSXException exception = new XLSXException();
                exception.initCause(ex);
                exception.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                exception.setIsFeatureLost(true);
                exception.addIdentity(new Identity(Identity.TYPE.REF, cellRange));
                exception.log(LOGGER, Level.SEVERE);
            }
        }
        // Each entry of ddd is read as an IconSet, a priority string and a Boolean. The Boolean in
        // the third slot becomes the isHideText flag.
        for (Object[] eachColorRule : ddd) {
            IconSet cf = (IconSet) eachColorRule[0];
            ConditionalStyle cs = convertIconSetToConditionalStyle(cf);
            try {
                String pri = (String) eachColorRule[1];
                boolean showIconAndValue = (Boolean) eachColorRule[2];
                addCFTRangeToSheet(ranges, cs, pri, showIconAndValue);
            } catch(Exception ex) {
                XLSXException exception = new XLSXException();
                exception.initCause(ex);
                exception.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                exception.setIsFeatureLost(true);
                exception.addIdentity(new Identity(Identity.TYPE.REF, cellRange));
                exception.log(LOGGER, Level.SEVERE);
            }
        }
    }

    /**
     * Stores the formula type and reference for setExpressionToCell and decides where the pending
     * expression comes from. An expression that is built is anchored at the current cell's row and
     * column, so addCell must come first.
     */
    public void cacheExpression(String formulaType, String formulaRef, String formulaString, String si) {
        this.formulaType = formulaType;
        this.formulaRef = formulaRef;
        // A cell with si that is not a shared master, either because its type is not "shared" or
        // because it has no ref, reuses the cached expression for that si. The result is null if
        // the master was never seen.
        if (si != null) {
            if (formulaType == null || !formulaType.equals("shared") || formulaRef == null) {
                this.expression = formulaStringOfSi.get(si);
            } else {
                // A shared master has type "shared", a ref and an si. Its text is converted and
                // parsed once and cached, so for a master at B2 with si "0", a later B3 with si
                // "0" gets the very same object.
                String formulaExpression = XLSXParserUtility.convertXlsxFormulaToZS(formulaString);
                this.expression = new ExpressionImpl(this.sheet.getWorkbook(), formulaExpression, this.cell.getRowIndex(), this.cell.getColumnIndex(), false, CellReference.ReferenceMode.A1);
                formulaStringOfSi.put(si, this.expression);
            }
        } else {
            // A plain formula is converted and parsed for this cell only.
            if (formulaString != null) {
                formulaString = XLSXParserUtility.convertXlsxFormulaToZS(formulaString);
                this.expression = new ExpressionImpl(this.sheet.getWorkbook(), formulaString, this.cell.getRowIndex(), this.cell.getColumnIndex(), false, CellReference.ReferenceMode.A1);
            } 
            else {
                // A formula element with no text and no si leaves the pending expression as it
                // was. It is only logged at FINE level and is not added to xlsxExceptions.
                XLSXException feature = new XLSXException();
                feature.setIsFeatureLost(true);
                feature.setFeature(FEATURE.CELL_FORMULA);
                feature.addIdentity(new Identity(Identity.TYPE.REF, this.cell.getCellRef()));
                String sheetName = this.sheet.getName();
                feature.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheetName));
                feature.setCause("it should be an array formula");
                feature.log(XLSXSheetTransformer.LOGGER, Level.FINE);
            }
        }
    }

    public void cachePatters(Map<String, Pattern> patternsMapping) {
        this.xlsxWorkbookTransformer.cachePatters(patternsMapping);
    }

    /**
     * Follows the relationship id from this sheet to its drawing part and points every shape, and
     * every drawing listed under getDrawingOfRId, at this sheet. A failed relationship lookup is
     * recorded as a lost drawing feature.
     */
    public void cacheSheetToDrawingRepo(String rId, XMLFile sheetXml) {
        try {
            XLSXRelationshipRepo sheetRelsRepo = this.xmlFileAgent.getXLSXRelsRepository(sheetXml);
            Relationship relOfId = sheetRelsRepo.getRelOfId(rId);
            XMLFile target = relOfId.getTarget();
            XLSXDrawingRepo drawingRepo = (XLSXDrawingRepo) target.getXlsxRepo();
            List<XLSXDrawing> shapes = drawingRepo.getShapes();
            for(XLSXDrawing shape: shapes){
                shape.setSheet(this.sheet);
            }
            // The map's values are lists of drawings and are read through an unchecked cast.
            Set<String> m = drawingRepo.getDrawingOfRId().keySet();
            for(String r : m) {
                List<XLSXDrawing> lst = (List<XLSXDrawing>) (List) drawingRepo.getDrawingOfRId().get(r);
                for(XLSXDrawing dr : lst){
                    dr.setSheet(this.sheet);
                }
            }
        } 
        catch (XLSXException ex) {
            this.xlsxExceptions.add(ex);
            ex.setIsFeatureLost(true);
            ex.setFeature(FEATURE.DRAWING);
            String sheetXmlFilePath = sheetXml.getFilePath();
            ex.addIdentity(new Identity(Identity.TYPE.XMLFile, sheetXmlFilePath));
            ex.log(XLSXSheetTransformer.LOGGER, Level.SEVERE);
        }
    }

    /**
     * Finishes a cell that had a formula but no setCellValue call; setCellValue already attaches
     * and clears the formula itself. This path is the only one in this class that marks the
     * workbook for re-evaluation.
     */
    public void endCell() {
        // Cells without a pending formula need no work here.
        if (this.expression != null) {
            this.xlsxWorkbookTransformer.setReEvaluate(true);
            this.setExpressionToCell();
            this.formulaType = null;
            this.formulaRef = null;
            this.expression = null;
            String cellStyleName = this.cell.getStyleName();
            if (cellStyleName != null) {
                Pattern pattern = this.xlsxWorkbookTransformer.getPattern(cellStyleName);
                if (pattern != null) {
                    this.cell.setPatternFromXlsxParser(pattern);
                }
            }
            this.updateUsedRowAndColumnIndexOfSheet();
        }
    }

    /**
     * Row end needs no work; each row's state is fully applied in addRow.
     */
    public void endRow() {
    }

    /**
     * Finishes the sheet after all cells are in. The order matters: filtered-row visibility runs
     * first because it sets isContainsHiddenRow, which setProtection reads, and setProtection may
     * throw before any related part is attached. Later come comments, tables, pivot tables,
     * controls, the buffered conditional formats and the workbook-wide cell limit.
     */
    public void endSheet(XMLFile sheetXML) throws XLSXException{
        setFilteredRowsVisibility();
        setProtection();
        // Stays null when the sheet has no relationships part, which skips every related-part step
        // below.
        XLSXRelationshipRepo sheetRelsRepo = null;
        try {
            sheetRelsRepo = this.xmlFileAgent.getXLSXRelsRepository(sheetXML);
        } catch (XLSXException ex) {
            // a sheet without a rels file has no related parts to attach
        }
        if (sheetRelsRepo != null) {
            List<Relationship> pivotTableRels = sheetRelsRepo.getRelsOfContetnType("xl/pivotTables/pivotTable");
            if (pivotTableRels != null) {
                for (Relationship pivotTableRel : pivotTableRels) {
                    try {
                        XMLFile pivotTableXML = pivotTableRel.getTarget();
                        XLSXPivotTableRepo pivotTableRepo = (XLSXPivotTableRepo) pivotTableXML.getXlsxRepo();
                        pivotTableRepo.setSheetName(this.sheet.getName());
                    } catch (Exception ex) {
                        XLSXException exception = XLSXParserUtility.wrapException(ex);
                        this.xlsxExceptions.add(exception);
                        exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
                        exception.log(XLSXSheetTransformer.LOGGER, Level.SEVERE);
                    }
                }
            }
            // Each comment's annotation is attached to its referenced cell. A bad reference is
            // recorded alone and the other comments still go in; the outer catch covers a comment
            // part that cannot be read at all.
            List<Relationship> commentRels = sheetRelsRepo.getRelsOfContetnType("xl/comments");
            if (commentRels != null) {
                for (Relationship commentRel : commentRels) {
                    try {
                        XMLFile commnetXML = commentRel.getTarget();
                        XLSCommentsRepo commentRepo = (XLSCommentsRepo) commnetXML.getXlsxRepo();
                        Set<String> commentRefs = commentRepo.getAnnotationOfRef().keySet();
                        for (String commentRef : commentRefs) {
                            try {
                                int[] indexes = XLSXParserUtility.getBoundedIndexes(commentRef);
                                CellImpl commentCell = (CellImpl) this.sheet.getCell(indexes[0], indexes[1]);
                                commentCell.setAnnotation((Annotation) commentRepo.getAnnotationOfRef().get(commentRef));
                            } catch (Exception ex) {
                                XLSXException exception = XLSXParserUtility.wrapException(ex);
                                this.xlsxExceptions.add(exception);
                                exception.setFeature(FEATURE.COMMENT);
                                exception.setIsFeatureLost(true);
                                exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
                                exception.log(XLSXSheetTransformer.LOGGER, Level.SEVERE);
                            }
                        }
                    } catch (Exception ex) {
                        XLSXException exception = XLSXParserUtility.wrapException(ex);
                        this.xlsxExceptions.add(exception);
                        exception.setFeature(FEATURE.COMMENT);
                        exception.setIsFeatureLost(true);
                        exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
                        exception.log(XLSXSheetTransformer.LOGGER, Level.SEVERE);
                    }
                }
            }
            List<Relationship> tableRels = sheetRelsRepo.getRelsOfContetnType("xl/tables/table");
            if (tableRels != null) {
                for (Relationship tableRel : tableRels) {
                    try {
                        XMLFile tableXML = tableRel.getTarget();
                        XLSXTableRepo tableRepo = (XLSXTableRepo) tableXML.getXlsxRepo();
                        tableRepo.setSheet(this.sheet);
                    } catch (Exception ex) {
                        XLSXException exception = XLSXParserUtility.wrapException(ex);
                        this.xlsxExceptions.add(exception);
                        exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
                        exception.log(XLSXSheetTransformer.LOGGER, Level.SEVERE);
                    }
                }
            }
            // Form controls are not converted. Every control part found yields a NOTSUPPORTED
            // lost-feature entry with its object type and file.
            List<Relationship> ctrlRels = sheetRelsRepo.getRelsOfContetnType("xl/ctrlProps/ctrlProp");
            if (ctrlRels != null) {
                for (Relationship tableRel : ctrlRels) {
                    XLSXException exception;
                    try {
                        XMLFile ctrlXML = tableRel.getTarget();
                        XLSXCtrlPropRepo ctrlRepo = (XLSXCtrlPropRepo) ctrlXML.getXlsxRepo();
                        exception = new XLSXException();
                        this.xlsxExceptions.add(exception);
                        exception.setFeature(FEATURE.CONTROLS);
                        exception.setIsFeatureLost(true);
                        exception.addIdentity(new Identity(Identity.TYPE.TYPE, ctrlRepo.getObjectTypeString()));
                        exception.addIdentity(new Identity(Identity.TYPE.XMLFile, ctrlXML.getFilePath()));
                        exception.setCauseType(CAUSETYPE.NOTSUPPORTED);
                        exception.log(XLSXSheetTransformer.LOGGER, Level.FINE);
                    } catch (Exception ex) {
                        exception = XLSXParserUtility.wrapException(ex);
                        this.xlsxExceptions.add(exception);
                        exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
                        exception.log(XLSXSheetTransformer.LOGGER, Level.FINE);
                    }
                }
            }
        }
        // Conditional formats are applied only here, once all rules of the sheet have been cached.
        try {
            addConditionalFormatingsToSheet();
        } catch (Exception ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxExceptions.add(exception);
            exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
            exception.setFeature(FEATURE.CONDITIONAL_FORMATTING);
            exception.setIsFeatureLost(true);
            exception.log(XLSXSheetTransformer.LOGGER, Level.SEVERE);
        }
        int usedRInx = this.sheet.getUsedRowIndex();
        int usedCInx = this.sheet.getUsedColumnIndex();
        this.sheet.setUsedRowIndex(usedRInx);
        this.sheet.setUsedColumnIndex(usedCInx);
        // The count covers every sheet of the workbook, so earlier sheets add to the total.
        int cellsUsed = this.getUsedCellCount();
        // Above 2,000,000 the conversion stops with CELLS_LIMIT_EXCEEDED. For example, used
        // indexes of 9,999 rows and 200 columns give 10,000 × 201 = 2,010,000, which throws.
        if (cellsUsed > 2000000) {
            XLSXException exception = new XLSXException();
            exception.setFeature(FEATURE.WORKBOOK);
            exception.setIsFeatureLost(true);
            exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, this.sheet.getName()));
            exception.setCauseType(CAUSETYPE.CELLS_LIMIT_EXCEEDED);
            throw exception;
        }
    }

    public List<String> getClrScheme() {
        return this.clrScheme;
    }

    public Sheet getSheet() {
        return this.sheet;
    }
    
    /**
     * Returns null instead of throwing when no sheet is set; the exception builders call this.
     */
    public String getSheetName() {
        if (this.sheet == null) {
            return null;
        }
        return this.sheet.getName();
    }

    /**
     * The live list, so entries added later by this transformer also show up through it.
     */
    public List<XLSXException> getXlsxExceptions() {
        return xlsxExceptions;
    }

    /**
     * Splits an A1-style reference into row and column through CellUtil and stores them under this
     * sheet's name.
     */
    public void setActiveCell(String activeCell) {
        int row = CellUtil.getRow(activeCell);
        int col = CellUtil.getColumn(activeCell);
        this.sheet.getWorkbook().getWorkbookSettings().setActiveCellIndex(this.sheet.getName(), row, col);
    }

    /**
     * The active sheet is set both on the workbook and in its settings.
     */
    public void setActiveSheet() {
        this.sheet.getWorkbook().setActiveSheetName(this.sheet.getName());
        this.sheet.getWorkbook().getWorkbookSettings().setActiveSheet(this.sheet.getName());
    }

    /**
     * Converts and stores the cell's value, then attaches any pending formula and the style's
     * pattern, and widens the used area. The date shift applies only when the style's pattern is
     * DATE, TIME or DATETIME, the value is non-null and the workbook uses the 1904 system.
     */
    public void setCellValue(String value, String valueType) {
        String cellStyleName = this.cell.getStyleName();
        Pattern pattern = null;
        if (cellStyleName != null) {
            pattern = this.xlsxWorkbookTransformer.getPattern(cellStyleName);
            if ((pattern != null) && (value != null) && (pattern.getType() == Type.DATE || pattern.getType() == Type.TIME || pattern.getType() == Type.DATETIME)) {
                if (this.xlsxWorkbookTransformer.is1904DateSystem()) {
                    try {
                        // shift the serial from the 1904 date system to the 1900 one
                        double numericValue = Double.parseDouble(value);
                        // The two date systems are 1462 days apart, so serial 0 becomes 1462.0. A
                        // value that does not parse is left unchanged and only logged.
                        numericValue += 1462;
                        value = String.valueOf(numericValue);
                    } catch (NumberFormatException nfe) {
                        LOGGER.log(Level.OFF, "[XLSX-Parser-Exception] Cannot convert date to 1900 Date System, From 1904", nfe);
                    }
                }
            }
        }
        // getValue may read the pending expression, so the value is converted before that
        // expression is attached and cleared.
        Value cellValue = this.getValue(value, valueType);
        this.cell.setValueFromParser(cellValue);
        if (this.expression != null) {
            this.setExpressionToCell();
            this.formulaType = null;
            this.formulaRef = null;
            this.expression = null;
        }
        if (pattern != null) {
            this.cell.setPatternFromXlsxParser(pattern);
        }
        this.updateUsedRowAndColumnIndexOfSheet();
    }

    /**
     * Sets sheet-wide defaults: one column style spans all 256 columns from header 0, and one row
     * style spans 65536 rows from row 0. The row style is remembered in defaultRowStyleName so
     * later rows without a height reuse it. row must be non-null because the point unit is
     * appended with concat.
     */
    public void setDefaultRowHeightAndColumnWidth(String colWidth, String row, boolean rowHeight) {
        ColumnStyle columnStyle = new ColumnStyle();
        String columnStyleName = XLSXConstants.DEFAULT_COLUMN_STYLE_PREFIX + this.sheet.getSheetIndex();
        columnStyle.setStyleName(columnStyleName);
        this.sheet.getWorkbook().addColumnStyle(columnStyle);
        columnStyle.setColumnWidth(XLSXParserUtility.getColumnWidthInPoints(colWidth));
        ColumnHeader columnHeader = this.sheet.getColumnHeader(0);
        columnHeader.setStyleName(columnStyleName);
        columnHeader.setColsRepeated(256);
        // rowHeight is inverted here as in addRow, so the stored optimal flag is its opposite.
        String rstyle = getExistingRowStyleName(row, !rowHeight);
        if (rstyle == null) {
            rstyle = XLSXConstants.ROWSTYLE_PREFIX + UUID.randomUUID().toString();
            RowStyle rstyle2 = new RowStyle();
            rstyle2.setStyleName(rstyle);
            this.sheet.getWorkbook().addRowStyle(rstyle2);
            rstyle2.setRowHeight(row.concat(XLSXConstants.LENGTH_UNIT_POINT));
            rstyle2.setUseOptimalRowHeight(!rowHeight);
        }
        this.defaultRowStyleName = rstyle;
        Row sheetRow = this.sheet.getRow(0);
        sheetRow.setStyleName(rstyle);
        sheetRow.setRowsRepeated(65536);
    }

    /**
     * Counts become the last frozen index, so 2 frozen rows and 1 frozen column give row index 1
     * and column index 0, each stored with a start of 0.
     */
    public void setFreezePane(int rows, int cols) {
        int row = rows - 1;
        int col = cols - 1;
        WorkbookSettings workbookSettings = this.sheet.getWorkbook().getWorkbookSettings();
        workbookSettings.setFreezePaneRows(this.sheet.getName(), 0, row);
        workbookSettings.setFreezePaneCols(this.sheet.getName(), 0, col);
    }

    /**
     * Stores the scroll position per sheet name from an A1-style reference, the same way
     * setActiveCell does.
     */
    public void setScrollPosition(String cellRef) {
        int row = CellUtil.getRow(cellRef);
        int col = CellUtil.getColumn(cellRef);
        this.sheet.getWorkbook().getWorkbookSettings().setScrollPosition(this.sheet.getName(), row, col);
    }

    /**
     * Only stores the flags; setProtection acts on them during endSheet.
     */
    public void setSheetLocked(boolean isSheetLocked, boolean isPasswordProtected) throws XLSXException {
        this.isSheetLocked = isSheetLocked;
        this.isPasswordProtected = isPasswordProtected;
    }

    /**
     * The tab color goes on the sheet's existing table style, or on a new one when the sheet has
     * none.
     */
    public void setSheetTabColor(String tabColor) {
        TableStyle tstyle = this.sheet.getTableStyle();
        if (tstyle == null) {
            tstyle = new TableStyle();
        }
        tstyle.setTabColor(tabColor);
        this.sheet.setTableStyle(tstyle);
    }

    public void setShowGrid(boolean isShowGrid) {
        this.sheet.getWorkbook().getWorkbookSettings().setShowGrid(this.sheet.getName(), isShowGrid);
    }

    /**
     * Attaches the pending expression to the current cell. For an array formula with a reference,
     * the cell is first given the array's row and column span; if that span cannot be read, the
     * failure is recorded and the expression is still attached without it.
     */
    private void setExpressionToCell() {
        if ((this.formulaType != null) && (this.formulaRef != null) && ("array".equals(this.formulaType))) {
            try {
                int rows = XLSXParserUtility.getRowSpan(this.formulaRef);
                int cols = XLSXParserUtility.getColumnSpan(this.formulaRef);
                this.cell.setArraySpan(rows, cols);
            } catch (XLSXException ex) {
                xlsxExceptions.add(ex);
                ex.log(LOGGER, Level.SEVERE);
            }
        }
        this.cell.setExpression(this.expression, false);
    }

    /**
     * Runs at the start of endSheet. Hidden rows inside the filter range's rows are marked as
     * hidden by the filter and do not count as hidden rows for the protection check. For example,
     * with filter rows 0..9 and hidden rows 3 and 20, row 3 is filter-hidden and row 20 sets
     * isContainsHiddenRow.
     */
    private void setFilteredRowsVisibility() {
        FilterRange filterRange = this.sheet.getFilterRange();
        if (filterRange != null) {
            int filteredRowStart = filterRange.getRange().getStartRowIndex();
            int filteredRowEnd = filterRange.getRange().getEndRowIndex();
            for (int hiddenRowIndex : hiddenRowsIndex) {
                if (hiddenRowIndex >= filteredRowStart && hiddenRowIndex <= filteredRowEnd) {
                    Row r = this.sheet.getRow(hiddenRowIndex);
                    r.setVisibility("filter", false);
                } else {
                    isContainsHiddenRow = true;
                }
            }
        } else if (!hiddenRowsIndex.isEmpty()) {
            // Without a filter, any hidden row counts as a plainly hidden row.
            isContainsHiddenRow = true;
        }
    }

    /**
     * Checks conditions the model cannot hold, then records the lock. It reads the sheet's table
     * style directly, so a table style must exist. A display value of "false", in any case, marks
     * the sheet as hidden.
     */
    private void setProtection() throws XLSXException{
        boolean isHidden=false;
        String displayStr = sheet.getTableStyle().getDisplay();
        if(displayStr!=null && String.valueOf(false).equalsIgnoreCase(displayStr))
            isHidden = true;
        // Throws PROTECTION when a password-protected workbook has this sheet hidden, or when a
        // password-protected sheet has hidden rows or columns. The feature is SHEETPROTECTION when
        // the sheet has a password, and WORKBOOKROTECTION otherwise.
        if((xlsxWorkbookTransformer.isWorkbookPasswordProtected() && isHidden) || (isPasswordProtected && (isContainsHiddenColumn || isContainsHiddenRow))){
            XLSXException exception = new XLSXException();
            if(!isPasswordProtected){
                if(xlsxWorkbookTransformer.isWorkbookPasswordProtected()) {
                    exception.setFeature(FEATURE.WORKBOOKROTECTION);
                }
            }
            else{
                exception.setFeature(FEATURE.SHEETPROTECTION);
            }
            exception.setIsFeatureLost(true);
            String sheetName = getSheetName();
            exception.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheetName));
            exception.setCauseType(CAUSETYPE.PROTECTION);
            throw exception;
        }
        // Only a locked sheet produces a protection bean; an unlocked sheet ignores the lock
        // values the builder gathered.
        if(isSheetLocked){
            XLSXProtectionBean protBean = new XLSXProtectionBean();
            protBean.setSheet(sheet);
            // A fully locked sheet needs no range list. Otherwise the locked ranges are built from
            // the gathered cell, row and column values, and the time taken is logged.
            if(xlsxProtectionRangeBuilder.isEntireSheetLocked()) {
                protBean.setEntireSheetLocked(true);
            } else {
                long t1 = System.currentTimeMillis();
                List<Range> ranges = xlsxProtectionRangeBuilder.getLockedRanges(sheet);
                long t2 = System.currentTimeMillis();
                LOGGER.log(Level.OFF, "[XLSX-PARSER-XLSXSheetTransformer]"
                        + "[Locked-Range-Build-Time] for " + sheet.getName() + " :" + (t2 - t1));
                protBean.addProtectedRange(ranges);
            }

            // The bean is handed to the workbook transformer, which keeps the beans of all sheets.
            xlsxWorkbookTransformer.addProtectionBean(protBean);
        }
    }

    /**
     * Widens the sheet's used area from the current cell, but only when the cell has a value or an
     * annotation.
     */
    private void updateUsedRowAndColumnIndexOfSheet(){
        if (this.cell.getValue().getValue() != null || this.cell.getAnnotation() != null) {
            // The column bound is one past the cell's last repeated column; a cell at column 3
            // repeated once gives 4. It only ever grows.
            int columnsRepeated = this.cell.getColumnIndex() + this.cell.getColsRepeated();
            if (columnsRepeated > this.sheet.getUsedColumnIndex()) {
                this.sheet.setUsedColumnIndex(columnsRepeated);
            }
            // The row index is overwritten rather than maximised, so the row of the last cell
            // updated here is the one kept.
            this.sheet.setUsedRowIndex(this.cell.getRowIndex());
        }
    }
}
