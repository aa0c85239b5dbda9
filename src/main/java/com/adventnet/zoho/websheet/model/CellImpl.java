/*
 * Represents one spreadsheet cell: its value or formula, display pattern, style name, validation
 * rule, links, annotation, attachments and array-formula span, plus static helpers that turn
 * objects into Values and turn style chains into Android Paint fonts. Setting a value goes through
 * internalSetValue, which wraps the Value while keeping any formula Expression, updates link and
 * conditional-style bookkeeping, aligns the pattern and drops the cached formatted content.
 * getContentObject later formats the value lazily with the pattern that getPattern resolves. A
 * formula is held either as raw parser text in xmlFormula or as a pooled Expression inside an
 * ExpressionValue, and updateDependencies and invalidatePrecedents keep precedents and dependents
 * in step with the workbook. Many mutators first call resetRepeatedCounts so the repeated row or
 * column after this cell is split off before the cell changes, and optimal height and width are
 * measured with the resolved font and cached with a timestamp.
 */
package com.adventnet.zoho.websheet.model;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSRefEvaluator;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.style.ZSDurationFormat;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.singularsys.jep.EvaluationException;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.chart.ChartUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>CellImpl.java</code>: Implementation of a cell along with utility
 * methods for classes representing cells.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CellImpl implements Cell {

    public static final Logger LOGGER = Logger.getLogger(CellImpl.class.getName());
    // One map per thread from Cell.Type to the date format used when writing values;
    // SimpleDateFormat keeps mutable state while formatting, so each thread gets its own
    // instances, filled lazily by getDateFormatToWrite.
    private static final ThreadLocal<Map<Cell.Type, DateFormat>> DATEFORMATS_TOWRITE = new ThreadLocal<Map<Cell.Type, DateFormat>>();
    // The static block below reads display metrics from this context when the class loads, so
    // EngineConstants.context must already be set at that point.
    private static Context context = EngineConstants.context;
    private static float dpi ;
    static {
        float  density  = context.getResources().getDisplayMetrics().density; 
        // Fonts are scaled at a fixed 96 pixels per inch, so getPointSize maps 72 points to 96
        // pixels.
        dpi = 96f;
    }

    private Annotation annotation;
    private List<Attachment> attachments = new ArrayList<Attachment>();
    // Number of consecutive columns this single cell object stands for; setColsRepeated keeps it
    // at 1 or more.
    private int colsRepeated = 1;
    private String styleName;
    private String contentValidationName;
    // Explicit pattern. Null means none was set, and getPattern then consults the style's data
    // style; Pattern.EMPTY_PATTERN is a different state that skips the style lookup.
    private Pattern pattern;
    // Pattern inferred from the formula; null means not computed yet, and getDerivedPattern
    // evaluates it on demand.
    private Pattern derivedPattern = Pattern.EMPTY_PATTERN;
    private List<DrawControl> drawControlList = null;
    private List<Link> links;
    // Cached currency code of the content; getCurrencyCode fills it and setPattern clears it.
    private String currencyCode;

    // Formula text as read by the parser or rebuilt by getFormula; when non-null the cell counts
    // as a formula even before an Expression has been parsed.
    private String xmlFormula;

    // Cells and ranges the formula refers to, held as CellReference or Range objects; null until
    // getPrecedents computes them.
    private Set precedents;
    // Cells whose formulas refer to this cell; created by the first addDependent call.
    private Set<Cell> dependents;
    // Cache of the formatted content; EMPTY_CONTENTOBJECT means getContentObject must format the
    // value again.
    private ContentObject contentObject = ContentObject.EMPTY_CONTENTOBJECT;
    // Cached validation result; null means the cell has not been checked since its value or rule
    // changed.
    private Boolean contentValid = null;
    private Row row;
    private Column column;
    // Measured optimal width and height with the time of measurement; cleared whenever content or
    // style name changes.
    private Dimention cellWidth;
    private Dimention cellHeight;
    private ConditionalStyleCellObject conditionalStyleCellObject;

    // Size of an array formula anchored at this cell; both are 0 when the cell is not an array
    // parent.
    private int arrayRowSpan = 0;
    private int arrayColSpan = 0;
    // Size of the area over which an array result from a non-array formula spilled.
    private int autoArrayRowSpan = 0;
    private int autoArrayColSpan = 0;
    // For a cell covered by an array formula, the top-left cell that owns the formula; null for
    // the anchor and for ordinary cells.
    protected transient Cell arrayParentCell = null;
    private boolean isMergeParent = false;

    // Re-entry guard used while getDerivedPattern evaluates the formula's format.
    boolean isMarked = false;
    boolean isSigned = false;

    // Milliseconds of the last setValue or setFormula call; -1 until one of them runs.
    private long valueTimestamp = -1;

    // Either a SimpleValue holding a plain value or an ExpressionValue pairing a formula
    // Expression with its last result.
    private ValueInterface value = SimpleValue.getInstance(Value.EMPTY_VALUE);
    // Per-evaluation bookkeeping; getReEvaluateObject replaces it when the workbook's current
    // ReEvaluate changes, and getValue reads it to report circular references.
    private transient ReEvaluate.CellReEvaluateObject reEvaluateObject ;

    public CellImpl() {
    }

    public CellImpl(Row row, Column column) {
        // Only references are stored; most methods reach the sheet and workbook through the row,
        // and resetRepeatedCounts returns early when the row is null.
        this.row = row;
        this.column = column;
    }

    //**** Utility methods ****//
    /**
     * Method to return Value object of Object type. Returns appropriate Value
     * object depending on type of <code>object</code>
     *
     * @param object to be converted to Value object
     * @return Value object
     */
    public static Value getAsValueObject(Object object) {
        Value valueObj = null;

        // The checks run in order, so an existing Value passes through unchanged and null becomes
        // UNDEFINED rather than an error.
        if (object instanceof Value) {
            valueObj = (Value) object;
        } else if (object == null) {
            valueObj = Value.getInstance(Cell.Type.UNDEFINED, null);
        } else if (object instanceof Throwable) {
            valueObj = Value.getInstance(Cell.Type.ERROR, object);
        } else if (object instanceof Date) {
            valueObj = DateUtil.convertDateToDateValue((Date) object);
        } else if (object instanceof String) {
            valueObj = Value.getInstance(Cell.Type.STRING, object);
        } else if (object instanceof Boolean) {
            valueObj = Value.getInstance(Cell.Type.BOOLEAN, object);
        } else if (object instanceof Number) {
            // Every Number subclass, integers included, is stored as FLOAT.
            valueObj = Value.getInstance(Cell.Type.FLOAT, object);
        } else {
            // Any other object is parsed from its string form in the default locale, so its type
            // is whatever that parse yields.
            valueObj = Value.getInstance(object.toString(), EngineConstants.DEFAULT_LOCALE);
        }
        final Object v = valueObj.getValue();
        // Infinite or NaN results are replaced by the NUM error; for example 1.0 / 0.0 gives
        // Infinity and ends up as Cell.Error.NUM.
        if (v instanceof Double && (Double.isInfinite(((Double) v)) || Double.isNaN(((Double) v)))) {
            valueObj = Value.getInstance(Cell.Type.ERROR, Cell.Error.NUM);
        }
        return valueObj;
    }
    /**
     * Method to return formatted font object for given <code>CellStyle</code>
     * 
     * @param workbook represents the spreadsheet document.
     * @param style CellStyle object.
     * @return font object.
     */
    public static Paint getFont(Workbook workbook, CellStyle style) {
        try {
            // Properties are resolved through the style's ancestor chain first, then turned into a
            // Paint.
            Map<String, String> fontPropsMap = getFontPropsMap(workbook, style);
            return getFont(fontPropsMap);
        } catch (Exception e) {
            // The default style is the last fallback. Can't proceed without it!
            LOGGER.log(Level.WARNING, "Engine: Exception in getFont() for CellStyle: "+style, e);
            // Only the Default style rethrows: falling back from Default would call this method
            // again with the same style without end.
            if ("Default".equals(style.getStyleName())) { // throw the Exception
                throw e;
            } else { // Warn but avoid Exception
                // Any other failing style is replaced by the workbook's Default style, so the
                // caller still gets a usable font.
                return getFont(workbook, workbook.getCellStyle("Default"));
            }
        }
    }
    /**
     * Method to return map with font properties based on the style specifications.
     * 
     * @param workbook represents the spreadsheet document.
     * @param style CellStyle object.
     * @return map with format specifications.
     */
    private static Map<String, String> getFontPropsMap(Workbook workbook, CellStyle style) {
        HashMap<String, String> fontPropsMap = new HashMap<String, String>();
        // A null style is treated as the workbook's Default style.
        if (style == null) {
            style = workbook.getCellStyle("Default");
        }
        // getNonLoopingAncestors returns the parent chain without cycles; the style itself is
        // appended and the list reversed, so the style comes first and its own entries win over
        // inherited ones.
        List<CellStyle> nonLoopingAncestors = ResponseObject.getNonLoopingAncestors(style, workbook);
        nonLoopingAncestors.add(style);
        nonLoopingAncestors = Lists.reverse(nonLoopingAncestors);
        // Each property is taken from the first style in this order that defines it, and the loop
        // stops as soon as all three are known.
        outer: for (CellStyle cellStyle : nonLoopingAncestors) {
            TextStyle textStyle = cellStyle.getTextStyle();
            if (fontPropsMap.get("fontName") == null) {
                fontPropsMap.put("fontName", textStyle.getFontName());
            }
            if (fontPropsMap.get("fontStyle") == null) {
                fontPropsMap.put("fontStyle", textStyle.getFontStyle());
            }
            if (fontPropsMap.get("fontSize") == null) {
                fontPropsMap.put("fontSize", textStyle.getFontSize());
            }
            if (fontPropsMap.get("fontName") != null && fontPropsMap.get("fontStyle") != null && fontPropsMap.get("fontSize") != null) {
                break outer;
            }
        }
        return fontPropsMap;
    }
    // Builds a Paint from the fontName, fontStyle and fontSize entries. Only "bold" and "italic"
    // select a style; any other value, or no entry, leaves the normal face, because
    // Typeface.NORMAL is 0. The size is read as points: an "em" size becomes 10pt, the "pt" suffix
    // is stripped and the number is converted to pixels, so "12pt" gives 16 and "10.5pt" gives 14.
    public static Paint getFont(Map<String, String> fontPropsMap) {
        int fontStyle = 0;
        if (fontPropsMap.get("fontStyle") != null) {
            switch (fontPropsMap.get("fontStyle")) {
                case "bold":
                    fontStyle = Typeface.BOLD;
                    break;
                case "italic":
                    fontStyle = Typeface.ITALIC;
                    break;
                default:
                    fontStyle = Typeface.NORMAL;
            }
        }
        String fontName = fontPropsMap.get("fontName");
        String sizeAsPt = fontPropsMap.get("fontSize");
        // Relative sizes can't be resolved without a parent size, so they fall back to 10 points.
        if (sizeAsPt.contains("em")) {
            // relative units are not supported, take a default value of 10pt
            sizeAsPt = "10pt";
        }
        sizeAsPt = sizeAsPt.replace("pt", "");
        float pointSize = Float.parseFloat(sizeAsPt);
        // getPointSize already rounds, and the cast keeps the whole pixel count as the text size.
        pointSize = (int) getPointSize(pointSize);
        Paint paint = new Paint();
        // Typeface.create picks the family by name and applies the bold or italic flag.
        paint.setTypeface(Typeface.create(fontName, fontStyle));
        paint.setTextSize(pointSize);
        return paint;
    }
    // Converts points to pixels at dpi pixels per inch and 72 points per inch: 10pt gives 10 × 96
    // / 72 = 13.33, rounded to 13.
    public static int getPointSize(float sizeAsPt) {
        return Math.round(sizeAsPt * dpi / 72f);
    }
    /**
     * Method to return the row height needed for the given font.
     * 
     * @param paint represent font object.
     * @return font height
     */
    public static int getPropotionalRowHeight(Paint paint) {
        // Height is the span from the top to the bottom glyph extent plus leading and 2 pixels of
        // margin; FontMetrics.top is negative, so subtracting it adds the ascent.
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) (metrics.bottom - (metrics.top) + (metrics.leading) + 2);
    }

    public static boolean isWrapped(Workbook workbook, CellStyle style) {
        // Walks the style and then its ancestors in the same order as getFontPropsMap, and uses
        // the first wrap option found.
        String wrapOpt = null;
        if (style == null) {
            style = workbook.getCellStyle("Default");
        }
        List<CellStyle> nonLoopingAncestors = ResponseObject.getNonLoopingAncestors(style, workbook);
        // check till we find the wrap option or all of the ancestors have been discovered
        nonLoopingAncestors.add(style);
        nonLoopingAncestors = Lists.reverse(nonLoopingAncestors);
        outer: for (CellStyle cellStyle : nonLoopingAncestors) {
            wrapOpt = cellStyle.getWrapOption();
            if (wrapOpt != null) {
                break outer;
            }
        }
        // Only the exact value "wrap" counts, so a chain where no style defines a wrap option
        // means not wrapped.
        return wrapOpt != null && "wrap".equals(wrapOpt);
    }

    /**
     * Marks the charts whose data ranges contain the given cell for regeneration.
     *
     * @param cell the changed cell.
     */
    public static void updateChartReGenStatus(Cell cell) {
        // Every chart of every sheet is checked, since a chart on one sheet can draw data from
        // another. Charts already flagged are skipped, so a published chart is pushed once per
        // pending regeneration. Exceptions are logged at INFO and not rethrown, so a chart problem
        // doesn't interrupt the edit that called this.
        try {
            Workbook workbook = cell.getRow().getSheet().getWorkbook();
            if (workbook != null) {
                Map<String, Map<String, Chart>> chartMap = workbook.getChartMap();
                if (chartMap != null) {
                    Sheet[] sheets = workbook.getSheets();
                    for (Sheet sheet : sheets) {
                        Map<String, Chart> sheetCharts = chartMap.get(sheet.getAssociatedName());
                        if (sheetCharts != null) {
                            for (Chart chart : sheetCharts.values()) {
                                if (chart != null && !chart.isReGenRequired() && chart.isCellInDataRanges(cell)) {
                                    // Published charts also have their public copy updated before
                                    // the flag is set.
                                    if (ChartUtils.isChartPublished(chart.getChartId())) {
                                        ChartUtils.updateChartsGodown(chart.getDocumentId(), chart.getSheetName(), chart.getChartId(), chart.getPublicChartName());
                                    }
                                    chart.setReGenRequired(true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "Exception in updating public charts [CHART] >>>>{0}", e);
        }
    }

    /**
     * Does key operations and ensures the Cell is clear of all formatting and value.
     * Margin operations are implemented on a style-by-style basis,
     * but this ensures everything is clear for non-first cells within certain ranges such as:
     * a) range that is marked merged.
     * b) range that is covered by array formula.
     *
     * @param resetCounts specifies whether or not to adjust the covered cells.
     */
    public void clearForCutPaste(boolean resetCounts) {
        if (resetCounts) {
            resetRepeatedCounts();
        }
        // The array fields are cleared directly instead of through setArraySpan, so the covered
        // cells and the sheet's array list are left untouched; this cell just stops being part of
        // any array.
        arrayParentCell = null;
        arrayRowSpan = 0;
        arrayColSpan = 0;
        // clearContent(false) also removes any formula and all links.
        clearContent(false);
        // The style name becomes null, not Default, so getCellStyle falls back to the column's
        // style again.
        setStyleName(null, resetCounts);
        setContentValidationName(null, resetCounts);
        // With pattern null and derivedPattern EMPTY_PATTERN, getPattern goes back to the style's
        // data style and no formula-based pattern is kept.
        pattern = null;
        derivedPattern = Pattern.EMPTY_PATTERN;
        clearAnnotation();
        removeAllAttachments();
    }
    /**
     * Does key operations and ensures the Cell is clear of all formatting and
     * value. Margin operations are implemented on a style-by-style basis, but
     * this ensures everything is clear for non-first cells within certain
     * ranges such as:
     *
     * a) range that is marked merged b) range that is covered by array formula.
     *
     * @param styleBorderMap map of already created styles by style and borders
     * @param cellStyle style object used for the Cell
     * @param topValue to set the border-top range
     * @param bottomValue to set the border-bottom range
     * @param leftValue to set the border-left range
     * @param rightValue to set the border-right range
     * @param resetCounts specifies whether or not to adjust the covered cells
     */
    public void clearForMerge(HashMap<BorderStyleKey, String> styleBorderMap, CellStyle cellStyle, String topValue, String bottomValue, String leftValue, String rightValue, boolean resetCounts) {
        if (resetCounts) {
            resetRepeatedCounts();
        }
        // With resetCounts the cell keeps its own style, re-bordered; without it the inherent
        // style is dropped and only the border values survive.
        cellStyle = resetCounts ? cellStyle : null;
        setStyleForMerge(styleBorderMap, cellStyle, topValue, bottomValue, leftValue, rightValue);
        // Only the path without resetCounts also clears content, pattern, annotation, attachments
        // and validation.
        if (!resetCounts) {
            clearContent(false);
            setPattern(Pattern.EMPTY_PATTERN, false);
            clearAnnotation();
            removeAllAttachments();
            setContentValidationName(null, false);
        }
    }

    // Cache key for setStyleForMerge: a source style name plus four border values. equals compares
    // style names ignoring case and treats a null border and "none" as the same border; hashCode
    // maps "none" to null for the same reason, so cells with identical borders can share one
    // generated style.
    public class BorderStyleKey {

        String inherentStyleName;
        String topBorder;
        String bottomBorder;
        String leftBorder;
        String rightBorder;

        public BorderStyleKey(String inherentStyleName, String topBorder, String bottomBorder, String leftBorder, String rightBorder) {
            this.inherentStyleName = inherentStyleName;
            this.topBorder = topBorder;
            this.bottomBorder = bottomBorder;
            this.leftBorder = leftBorder;
            this.rightBorder = rightBorder;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof BorderStyleKey) {
                BorderStyleKey that = (BorderStyleKey) obj;
                // Each border comparison runs only while all earlier parts matched.
                boolean borderEqual = (that.inherentStyleName == null) ? (this.inherentStyleName == null) : that.inherentStyleName.equalsIgnoreCase(this.inherentStyleName);
                if (borderEqual) {
                    borderEqual = (isBorderNone(this.topBorder) && isBorderNone(that.topBorder)) || (that.topBorder != null && that.topBorder.equals(this.topBorder));
                }
                if (borderEqual) {
                    borderEqual = (isBorderNone(this.bottomBorder) && isBorderNone(that.bottomBorder)) || (that.bottomBorder != null && that.bottomBorder.equals(this.bottomBorder));
                }
                if (borderEqual) {
                    borderEqual = (isBorderNone(this.leftBorder) && isBorderNone(that.leftBorder)) || (that.leftBorder != null && that.leftBorder.equals(this.leftBorder));
                }
                if (borderEqual) {
                    borderEqual = (isBorderNone(this.rightBorder) && isBorderNone(that.rightBorder)) || (that.rightBorder != null && that.rightBorder.equals(this.rightBorder));
                }
                return borderEqual;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hashCode = 5;
            hashCode = 37 * hashCode + Objects.hashCode(this.inherentStyleName);
            hashCode = 37 * hashCode + Objects.hashCode("none".equalsIgnoreCase(this.topBorder) ? null : this.topBorder);
            hashCode = 37 * hashCode + Objects.hashCode("none".equalsIgnoreCase(this.bottomBorder) ? null : this.bottomBorder);
            hashCode = 37 * hashCode + Objects.hashCode("none".equalsIgnoreCase(this.leftBorder) ? null : this.leftBorder);
            hashCode = 37 * hashCode + Objects.hashCode("none".equalsIgnoreCase(this.rightBorder) ? null : this.rightBorder);
            return hashCode;
        }

    }

    // Looks up or creates the style for a cell in a merged area. A miss with no source style and
    // no borders caches the marker string "null", which ends as a null style name. Otherwise the
    // source style, or a blank one, is cloned, its shorthand border cleared, the four sides set,
    // and the clone registered under a random "temp" name. Either result goes into styleBorderMap,
    // so later cells with the same key reuse it instead of adding another style.
    public void setStyleForMerge(HashMap<BorderStyleKey, String> styleBorderMap, CellStyle cellStyle, String topValue, String bottomValue, String leftValue, String rightValue) {
        String inherentStyleName = (cellStyle == null ? null : cellStyle.getStyleName());
        BorderStyleKey key = new BorderStyleKey(inherentStyleName, topValue, bottomValue, leftValue, rightValue);
        String styleName = styleBorderMap.get(key);
        if (styleName == null) {
            if (inherentStyleName == null && isBorderNone(topValue) && isBorderNone(bottomValue) && isBorderNone(leftValue) && isBorderNone(rightValue)) {
                // A literal marker string is stored because a null map value couldn't be told
                // apart from a missing key by get.
                styleName = "null";
            } else {
                CellStyle clonedStyle = cellStyle == null ? new CellStyle() : cellStyle.clone();
                clonedStyle.setStyleName("temp" + UUID.randomUUID());
                clonedStyle.setBorder(null);
                clonedStyle.setBorderTop(topValue);
                clonedStyle.setBorderBottom(bottomValue);
                clonedStyle.setBorderLeft(leftValue);
                clonedStyle.setBorderRight(rightValue);
                Workbook workbook = getRow().getSheet().getWorkbook();
                workbook.addCellStyle(clonedStyle);
                styleName = clonedStyle.getStyleName();
            }
            // Cached under the key before use, so every later cell with the same style and borders
            // gets this same name.
            styleBorderMap.put(key, styleName);
        }
        // The marker turns back into a real null, meaning the cell follows its column's style.
        styleName = "null".equals(styleName) ? null : styleName;
        setStyleName(styleName, false);
    }

    private boolean isBorderNone(String border) {
        // A missing border and the value "none", in any case, both mean no border.
        return border == null || "none".equalsIgnoreCase(border);
    }

    /**
     * Method to clear the Cell's style.
     *
     * @param resetCounts specifies whether or not to adjust the covered cells.
     */
    @Override
    public void clearStyle(boolean resetCounts) {
        if (resetCounts) {
            resetRepeatedCounts();
        }
        setPattern(Pattern.EMPTY_PATTERN, false);
        // Unlike clearForCutPaste, this sets "Default" rather than null, so the column's style no
        // longer shows through; getCellStyle returns null for Default.
        setStyleName("Default", false);
    }
    /**
     * Clears cell including content. Calls to this will destroy cell's
     * anchorship in term of style too (i.e default style is applied).
     */
    @Override
    public void clearAll(boolean resetCounts) {
        // The parts below are cleared with resetCounts false, because any split requested by the
        // caller has already been done once here.
        if (resetCounts) {
            resetRepeatedCounts();
        }
        clearContent(false);
        clearStyle(false);
        clearAnnotation();
        removeAllAttachments();
        setContentValidationName(null, false);
    }
    /**
     * Clears this cell's content. This does not notify the dependent cells.
     */
    @Override
    public void clearContent(boolean resetCounts) {
        if (resetCounts) {
            resetRepeatedCounts();
        }
        // The cached content is dropped first; internalSetValue drops it again after the value is
        // emptied.
        setContentObj(ContentObject.EMPTY_CONTENTOBJECT);
        // Removing the formula first unregisters its precedents; without it internalSetValue would
        // keep the Expression and store the empty value inside it.
        if (isFormula()) {
            removeFormula();
        }
        // false: emptying a cell neither splits repeated cells again nor widens the sheet's used
        // area.
        internalSetValue(Value.EMPTY_VALUE, false);
        removeLinks();
    }

    /**
     * Adds a draw control to the cell
     */
    @Override
    public void addDrawControl(DrawControl drawControl) {
        // The list is created on first use; a cell that never had a draw control returns null from
        // getDrawControlList, which isEmpty relies on.
        if (drawControlList == null) {
            drawControlList = new ArrayList<DrawControl>();
        }
        drawControlList.add(drawControl);
    }
    @Override
    public List<DrawControl> getDrawControlList() {
        return drawControlList;
    }
    @Override
    public String getCellRef() {
        return CellUtil.getCellReference(getColumn().getColumnIndex(), getRow().getRowIndex());
    }
    @Override
    public CellStyle getCellStyle() {
        // The public getter returns a clone, so callers can edit it without changing the
        // workbook's shared style; getCellStyleReadOnly returns the shared object.
        return getCellStyle(true);

    }
    public CellStyle getCellStyleReadOnly() {
        return getCellStyle(false);
    }
    private CellStyle getCellStyle(boolean clone) {
        CellStyle cellStyle = null;
        try{
        // A null style name means the cell inherits the column header's style.
        if (getStyleName() == null) {
            ColumnHeader columnHeader = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex()).getColumnHeader();
            if (columnHeader != null) {
                cellStyle = columnHeader.getCellStyleReadOnly();
            }
        } else if (!"Default".equals(getStyleName())) {
            Workbook workbook = getRow().getSheet().getWorkbook();
            cellStyle = workbook.getCellStyle(getStyleName());
            // A name with no registered style gets a fresh style parented to Default, registered
            // under that name, so later lookups find it.
            if (cellStyle == null) {
                LOGGER.log(Level.INFO, "Engine : CellStyle(CellImpl) found null. StyleName : {0}", getStyleName());
                cellStyle = new CellStyle();
                cellStyle.setStyleName(getStyleName());
                cellStyle.setParenStyleName("Default");
                workbook.addCellStyle(cellStyle);
            }
        }
        }catch(Exception e){
            // Any exception is logged, and the style found so far, possibly null, is returned.
            LOGGER.log(Level.WARNING, "Engine: ***Exception while getting CellStyle. This needs to be corrected. Cell : "+this+" :: Style Name : "+getStyleName(),e);
        }
        // Cloning happens only when asked for and only when a style was found.
        return clone && cellStyle != null ? cellStyle.clone() : cellStyle;
    }

    private void setCellStyle(CellStyle cellStyle, boolean resetCounts) {
        // The given style object is renamed with a random "temp" name, registered with the
        // workbook and referenced by name; a null style sets Default instead.
        if (resetCounts) {
            resetRepeatedCounts();
        }
        if (cellStyle != null) {
            cellStyle.setStyleName("temp" + UUID.randomUUID());
            getRow().getSheet().getWorkbook().addCellStyle(cellStyle);
            setStyleName(cellStyle.getStyleName(), false);
        } else {
            setStyleName("Default", false);
        }
    }
    /**
     * Method to return annotation associated with the cell.
     * Returns <code>null</code> if cell doesn't have an annotation.
     * @return Annotation object.
     */
    @Override
    public Annotation getAnnotation() {
        return annotation;
    }
    /**
     * Method to remove the annotation associated with the cell.
     */
    @Override
    public void clearAnnotation() {
        annotation = null;
    }

    /**
     * Method to set annotation to a cell.
     * @param ann Annotation object to be set to the cell.
     */
    @Override
    public void setAnnotation(Annotation ann) {
        // Only a non-null annotation widens the used area; setAnnotationFromParser below skips
        // both splitting and the used-area update.
        resetRepeatedCounts();
        if (ann != null) {
            setUsedIndex();
        }
        this.annotation = ann;
    }
    public void setAnnotationFromParser(Annotation ann) {
        this.annotation = ann;
    }
    /**
     * Method to return number of colums for which the cell is repeated.
     * @return number of columns for which the cell is repeated.
     */
    @Override
    public int getColsRepeated() {
        return this.colsRepeated;
    }

    /**
     * Method to get <code>Column</code> object for the cell.
     * @return <code>Column</code> object for the cell.
     */
    @Override
    public Column getColumn() {
        return this.column;
    }
    /**
     * Method to get the column index of the cell.
     *
     * @return index of the column that belongs to the cell.
     */
    @Override
    public int getColumnIndex() {
        return column.getColumnIndex();
    }
    /**
     * Method to get the content of the Cell.
     * Content is obtained by formatting the cell's value using cell's pattern.
     * @return formatted content of the cell
     */
    @Override
    public String getContent() {
        // Triggers formatting on the first call after a change and then reuses the cached content.
        return getContentObject().getContent();
    }

    private void setContentObj(ContentObject contentObject) {
        // Any content change drops the measured height and width, since both depend on the text.
        this.contentObject = contentObject == null ? ContentObject.EMPTY_CONTENTOBJECT : contentObject;
        setCellHeight(null);
        setCellWidth(null);
    }

    private void setCellHeight(Dimention cellHeight) {
        this.cellHeight = cellHeight;
    }

    private void setCellWidth(Dimention cellWidth) {
        this.cellWidth = cellWidth;
    }

    @Override
    public void addLink(Link link) {
        // Links belong to this cell alone, so repeated cells are split off first; the list is
        // created on first use.
        resetRepeatedCounts();
        if (links == null) {
            links = new ArrayList<Link>();
        }
        links.add(link);
    }
    @Override
    public void removeLinks() {
        if (links != null) {
            links.clear();
        }
    }
    @Override
    public List<Link> getLinks() {
        // A single link on a cell whose content hasn't been formatted yet is rebound to the text
        // produced by getContent; failures are logged and the links are returned as they stand.
        if (links != null && links.size() == 1 && getContentFromWriter()==null) {
            try {
                getContent();
                regenerateCellLinkFromGeneratedContent();
            } catch (Exception ex) {
                LOGGER.log(Level.INFO, "Unable to create Content and regenerate links >>> ", ex);
            }
        }
        return links;
    }

    private void regenerateCellLinkFromGeneratedContent() {
        // Only a lone CELL-bound link is rebuilt: it is replaced by a link with the same URL whose
        // text is the current content, starting at offset 0. With no content the link is dropped
        // and the case is logged.
        if (links != null && links.size() == 1 && links.get(0).getBindingType() == Link.BindingType.CELL) {
            Link tempLink = links.get(0);
            removeLinks();
            if (getContentFromWriter() != null) {
                addLink(new Link(tempLink.getUrl(), getContentFromWriter(), 0, tempLink.getBindingType()));
            } else {
                LOGGER.log(Level.INFO, "CELL_WITH_LINK_WITHOUT_CONTENT ::  value: {0} xmlFormula: {1}  link: {2}", new Object[]{value, xmlFormula, tempLink});
            }
        }
    }
    /**
     * Returns type of the value of this cell
     * @return type of the cell value
     */
    @Override
    public Cell.Type getType() {
        return getValue().getType();
    }
    public String getContentFromWriter() { // Called from Writer
        Value temp;
        // Unlike getContent this never formats: for an unformatted ERROR value it returns the
        // stored throwable's message, otherwise whatever the cached content object holds.
        if (contentObject == ContentObject.EMPTY_CONTENTOBJECT && (temp = getValue()) != null && temp.getType() == Cell.Type.ERROR) {
            return ((Throwable)temp.getValue()).getMessage();
        }
        return contentObject.getContent();
    }
    /**
     * Method to get content type. Returns <code>Cell.Type</code>
     * which denotes the format type of the content.
     *
     * @return formatted content's type
     */
    @Override
    public Type getContentType() {
        return getContentObject().getType();
    }
    /**
     * Method to get the color of the cell's content.
     * @return color of the cells content.
     */
    @Override
    public String getContentColor() {
        return getContentObject().getColor();
    }
    @Override
    public String getPatternRepeatChar() {
        return getContentObject().getRepeatChar();
    }
    @Override
    public int getPatternRepeatIndex() {
        return getContentObject().getRepeatIndex();
    }

    @Override
    public ContentValidation getContentValidation() {
        return getContentValidation(true);
    }
    public ContentValidation getContentValidationReadOnly() {
        return getContentValidation(false);
    }
    private ContentValidation getContentValidation(boolean clone) {
        ContentValidation contentValidation = null;
        // With no validation name nothing is looked up; a name that isn't registered in the
        // workbook also gives null.
        if (getContentValidationName() != null) {
            Workbook workbook = getRow().getSheet().getWorkbook();
            contentValidation = workbook.getContentValidation(getContentValidationName());
            // Callers of the public getter get a copy; the read-only variant returns the
            // workbook's object.
            if (clone && contentValidation != null) {
                contentValidation = contentValidation.clone();
            }
        }
        return contentValidation;
    }

    @Override
    public String getContentValidationName() {
        return contentValidationName;
    }
    public void setContentValidationNameFromParser(String contentValidationName) {
        setContentValidationName(contentValidationName, false);
    }
    @Override
    public void setContentValidationName(String contentValidationName) {
        setContentValidationName(contentValidationName, true);
    }
    public void setContentValidationName(String contentValidationName, boolean resetCounts) {
        if (resetCounts) {
            resetRepeatedCounts();
        }
        // Changing the rule drops the cached result, so isContentValid checks again on its next
        // call.
        contentValid = null;
        this.contentValidationName = contentValidationName;
    }
    /**
     * Method to get the number of rows spanned by this array formula cell.
     *
     * @return row span value of the cell, 0 if it is not an array parent
     */
    @Override
    public int getArrayRowSpan() {
        return arrayRowSpan;
    }
    /**
     * Method to get the number of columns spanned by this array formula cell.
     *
     * @return column span value of the cell, 0 if it is not an array parent
     */
    @Override
    public int getArrayColSpan() {
        return arrayColSpan;
    }
    @Override
    public void setArraySpan(int arrayRowSpan, int arrayColSpan) {
        setArraySpan(arrayRowSpan, arrayColSpan, true);
    }
    public void setArraySpan(int arrayRowSpan, int arrayColSpan, boolean resetCounts) {
        // Re-anchors an array formula. Passing 0, 0 releases the old area: the cell leaves the
        // sheet's array list and each covered cell loses its parent link and its value. Any other
        // size registers this cell as an array parent. Then every cell of the new area except the
        // top-left gets this cell as parent, widens the used area and drops its own formula.
        // Example: 2 rows by 3 columns marks the five cells to the right of and below the anchor.
        if (resetCounts) {
            resetRepeatedCounts();
        }
        Sheet sheet = getRow().getSheet();
        int startRow = getRowIndex();
        int startCol = getColumnIndex();
        if (arrayRowSpan == 0 && arrayColSpan == 0) { // Dropping out of array
            // Both old spans must be positive, matching isArrayCell; a cell that was never an
            // array parent has nothing to release.
            if (this.arrayRowSpan > 0 && this.arrayColSpan > 0) {
                getRow().getSheet().removeArrayCell(this);
                for (int currentRow = 0; currentRow < this.arrayRowSpan; currentRow++) {
                    for (int currentCol = 0; currentCol < this.arrayColSpan; currentCol++) {
                        // The top-left cell is skipped in both loops; it keeps its own value and
                        // formula.
                        if (currentRow != 0 || currentCol != 0) {
                            CellImpl zsCell = (CellImpl) sheet.getCell(startRow + currentRow, startCol + currentCol);
                            zsCell.resetRepeatedCounts();
                            zsCell.arrayParentCell = null;
                            zsCell.internalSetValue(Value.EMPTY_VALUE, false);
                        }
                    }
                }
            }
        } else { // Add parent arraycell map;
            getRow().getSheet().addArrayCell(this);
            // An array parent has no parent of its own.
            this.arrayParentCell = null;
        }
        // The new spans are stored before marking covered cells; with 0, 0 the loop below does not
        // run.
        this.arrayColSpan = arrayColSpan;
        this.arrayRowSpan = arrayRowSpan;
        for (int currentRow = 0; currentRow < arrayRowSpan; currentRow++) {
            for (int currentCol = 0; currentCol < arrayColSpan; currentCol++) {
                if (currentRow != 0 || currentCol != 0) {
                    CellImpl zsCell = (CellImpl) sheet.getCell(startRow + currentRow, startCol + currentCol);
                    zsCell.resetRepeatedCounts();
                    zsCell.arrayParentCell = this;
                    zsCell.setUsedIndex();
                    zsCell.removeFormula();
                }
            }
        }
    }
    public Cell getArrayParentForCopy() {
        return arrayParentCell;
    }
    @Override
    public String getCurrencyCode() {
        try {
            // Only CURRENCY content has a code, so other content types return null at once.
            if (getContentType() != Cell.Type.CURRENCY) {
                return null;
            }
            if (this.currencyCode == null) {
                // The code comes from the conditional-aware pattern: a SpecialFormat supplies its
                // currency locale, any other format uses the pattern's locale, and that locale's
                // currency instance gives the code.
                Pattern pattern = getPattern(2, true);
                if (pattern != null && pattern.getType() != Cell.Type.UNDEFINED) {
                    Format format = pattern.getFormatReadOnly();
                    Locale currencyLocale;
                    if (format instanceof SpecialFormat) {
                        currencyLocale = ((SpecialFormat) format).getCurrencyLocale();
                    } else {
                        currencyLocale = pattern.getLocale();
                    }
                    String currencyCode = null;
                    if (currencyLocale != null) {
                        currencyCode = LocaleUtil.getCurrencyInstance(currencyLocale).getCurrencyCode();
                    }
                    // The code is cached until setPattern clears it; a missing or UNDEFINED
                    // pattern leaves the cache null, so the next call tries again.
                    setCurrencyCode(currencyCode);
                }
            }
            return this.currencyCode;
        } catch (Exception e) {
            // Exceptions are logged and give null.
            LOGGER.log(Level.INFO, "Exception in getCurrencyCode ::: ", e);
            return null;
        }
    }
    public void setCurrencyCode(String code) {
        this.currencyCode = code;
    }

    @Override
    public Set getPrecedents() {
        // Computed once from the parsed expression by the reference evaluator and cached until
        // invalidatePrecedents; call it only on formula cells, since getExpression returns null
        // otherwise.
        if (precedents == null) {
            precedents = ((ZSRefEvaluator) Workbook.getRefJep().getEvaluator()).evaluate(getExpression().getNode(), this);
        }
        return precedents;
    }
    @Override
    public Set<Cell> getDependents() {
        // Returns a read-only view, or an empty set when nothing depends on this cell.
        return this.dependents == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(this.dependents);
    }
    @Override
    public String getLocalizedFormula() {
        // A cell covered by an array formula shows its parent's formula.
        if (arrayParentCell != null) {
            return arrayParentCell.getLocalizedFormula();
        } else {
            return this.value.getValueString(getFunctionLocale(), this);
        }
    }
    public String getLocalizedValueString() {
        return this.getValueString(getFunctionLocale());
    }

//**** Sheet and Sheet reference object handling ****//
    @Override
    public Row getRow() {
        return row;
    }

    @Override
    public int getRowIndex() {
        return row.getRowIndex();
    }

//**** Used in parsing operations ****//
    /**
     * Method to forcefully set row for the cell. This method should
     * be used only when we do structural changes on rows, like delete,
     * move rows and move cells.
     *
     * @param row - the row to be added to the cell
     */
    @Override
    public void setRow(Row row) {
        this.row = row;
    }
    @Override
    public void setColumn(Column column) {
        this.column = column;
    }
    public void setFormulaFromParser(String formula) {
        // Only the text is stored: the Expression is parsed on the first getExpression call, and
        // no dependencies are registered here.
        this.xmlFormula = formula;
    }
    public void setValueFromParser(Value valueObject) {
        // Parser setters assign fields directly, without splitting repeated cells or touching
        // links, validity or the content cache.
        this.value = SimpleValue.getInstance(valueObject);
    }
    public void setPatternFromParser(Pattern pattern) {
        this.pattern = pattern;
    }

    public void setPatternFromXlsxParser(Pattern pattern) {
        this.pattern = pattern;
        // keep the value's type in line with the new pattern
        formatValue_Pattern();
    }

    private void formatValue_Pattern() {
        // Brings the stored value's type in line with the resolved pattern: any Number is
        // rewrapped as FLOAT, a number under a date-type pattern becomes a date value, and a Date
        // under a number-type pattern becomes its serial number.
        Value value = getValue();
        Object valueObj = value.getValue();
        boolean isNumber = valueObj instanceof Number;
        if (isNumber) {
            value = Value.getInstance(Cell.Type.FLOAT, valueObj);
        }
        // getPattern(2) also falls back to the column's pattern when the cell resolves to none.
        Pattern pattern = getPattern(2);
        if (pattern != null) {
            if (isNumber && pattern.getType().isDateType()) {
                value = DateUtil.convertNumberToDateValue((Number) valueObj);
            } else if (valueObj instanceof Date && pattern.getType().isNumberType()) {
                value = Value.getInstance(Cell.Type.FLOAT, DateUtil.convertDateToNumber((Date) valueObj));
            }
        }
        // A formula cell keeps its Expression around the converted result.
        if (this.value instanceof ExpressionValue) {
            this.value = new ExpressionValue(getExpression(), value);
        } else {
            this.value = SimpleValue.getInstance(value);
        }
    }

    public void formatValue_Value(){
        Pattern pattern = null;
        // Text, error, undefined and boolean values keep whatever pattern they have.
        if(getValue().getType() == Type.STRING || getValue().getType() == Type.ERROR || getValue().getType() == Type.UNDEFINED || getValue().getType() == Type.BOOLEAN) {
            return;
        } else if((pattern = getPattern(2)) != null) {
            if(pattern != Pattern.EMPTY_PATTERN) {
                // For a non-formula cell whose value type differs from the pattern type, a FLOAT
                // keeps its pattern unless the pattern formats with a DateFormat, and any other
                // value type loses it. Example: 42 under a pattern whose format is a DateFormat
                // resets to EMPTY_PATTERN, while 42 under a percentage pattern without a
                // DateFormat keeps it.
                if(!isFormula() && (pattern.getType() != getValue().getType())) {
                    if(getValue().getType() == Type.FLOAT) {
                        if(pattern.getFormatReadOnly() != null && pattern.getFormatReadOnly() instanceof DateFormat) {
                            this.pattern = Pattern.EMPTY_PATTERN;
                        }
                    } else {
                        this.pattern = Pattern.EMPTY_PATTERN;
                    }
                }
                return;
            }
        }
        // Reached when the resolved pattern is null or EMPTY_PATTERN; both end as EMPTY_PATTERN,
        // which stops getPattern from consulting the style again.
        this.pattern = Pattern.EMPTY_PATTERN;
    }

    /**
     * Method to set the pattern of this cell directly.
     * This pattern is used while formatting the cell's value.
     */
    @Override
    public void setPattern(Pattern pattern) {
        setPattern(pattern, true);
    }

    /**
     * Method to get the content object of the cell. If it is not computed yet,
     * the cell's value is formatted with the cell's pattern.
     *
     * @return formatted content of the cell
     */
    private ContentObject getContentObject() {
        // Formatting runs only while the cache is empty and the value isn't null, so an empty cell
        // stays on EMPTY_CONTENTOBJECT. The content comes from the resolved pattern, or
        // EMPTY_PATTERN when none resolves, and a lone cell link is then rebound to the new text.
        if (contentObject == ContentObject.EMPTY_CONTENTOBJECT && getValue().getValue() != null) {
            Pattern pattern = getPattern(2);
            setContentObj((pattern == null ? Pattern.EMPTY_PATTERN : pattern).formatValue(getRow().getSheet().getWorkbook(), getValue()));
            regenerateCellLinkFromGeneratedContent();
        }
        return contentObject;
    }
    // A varietyFactor above 1 also allows the column header's pattern as the last fallback.
    public Pattern getPattern(int varietyFactor) {
        return getPattern(varietyFactor, false);
    }
    public Pattern getPatternFromWriter() {
        // Returns the raw field, without style, derived or default lookups.
        return pattern;
    }
    private Pattern getPattern(int varietyFactor, boolean includeCondPattern) {
        // Resolution order: the cell's own pattern; if that field is null and a style name is set,
        // the data style of the style or, when it has none, of its non-Default parent; then the
        // formula-derived pattern; then a locale default for formatted types; then, for
        // varietyFactor above 1, the column's pattern; finally the conditional variant when
        // requested.
        Pattern pattern = this.pattern;
        // Starting from EMPTY_PATTERN lets a style without a data style still reach the derived
        // and default steps.
        if(this.pattern == null && getStyleName() != null) {
            pattern = Pattern.EMPTY_PATTERN;
            CellStyle style = getCellStyleReadOnly();
            if (style != null) {
                String dataStyleName = style.getDataStyleName();
                if (dataStyleName == null) {
                    String parentStyleName = style.getParenStyleName();
                    // Only one parent level is consulted, and a Default parent is not.
                    if (parentStyleName != null && !"Default".equals(parentStyleName)) {
                        CellStyle parentStyle = getRow().getSheet().getWorkbook() .getCellStyle(parentStyleName);
                        if (parentStyle != null) {
                            dataStyleName = parentStyle.getDataStyleName();
                            style = parentStyle;
                        }
                    }
                }
                // A data style named Default counts as none.
                if (dataStyleName != null && !dataStyleName.equals("Default")) {
                    Workbook workbook = getRow().getSheet().getWorkbook();
                    NumberStyle numberStyle = style.getDataStyle(workbook);
                    if (numberStyle != null) {
                        pattern = numberStyle.getPattern(workbook);
                    }
                }
            }
        }
        if(pattern == Pattern.EMPTY_PATTERN) {
             pattern = getDerivedPattern();
        }
        if(pattern == Pattern.EMPTY_PATTERN) {
            // Only value types outside this list, such as dates, percentages or currency, get a
            // default pattern; numbers, text, booleans, errors and empty values stay unformatted
            // here.
            if(!(getValue().getType() == Cell.Type.UNDEFINED || getValue().getType() == Cell.Type.FLOAT || getValue().getType() == Cell.Type.STRING || getValue().getType() == Cell.Type.BOOLEAN || getValue().getType() == Cell.Type.ERROR)) {
                Locale cellLoc = getRow().getSheet().getWorkbook().getFunctionLocale();
                // A ZSDate carries display flags for date, year, seconds and time type, which
                // choose the matching default variant.
                if(getValueObject() instanceof ZSDate) {
                    ZSDate date = (ZSDate)getValueObject();
                    pattern = Pattern.getDefaultPattern(getValue().getType(), cellLoc, cellLoc, date.isShowDate(), date.isShowYear(), date.isShowSec(), date.getTimeType());
                } else {
                    pattern = Pattern.getDefaultPattern(getValue().getType(), cellLoc, cellLoc);
                }
                // The currency symbol shown depends on the pattern.
                if (getValue().getType() == Cell.Type.CURRENCY && this.currencyCode != null) {
                    // When the stored currency code differs from the code of the default pattern's
                    // currency locale, the default is rebuilt with the function locale and
                    // DEFAULT_LOCALE.
                    Format format = pattern.getFormatReadOnly();
                    Locale currencyLocale = null;
                    if (format instanceof SpecialFormat) {
                        currencyLocale = ((SpecialFormat) format).getCurrencyLocale();
                    }
                    Locale l = (currencyLocale == null) ? pattern.getLocale() : currencyLocale;
                    String dfltCurrencyCode = LocaleUtil.getCurrencyInstance(l).getCurrencyCode();
                    if (!this.currencyCode.equals(dfltCurrencyCode)) {
                        pattern = Pattern.getDefaultPattern(getValue().getType(), getFunctionLocale(), EngineConstants.DEFAULT_LOCALE);
                    }
                }
                // The default found is stored in this.pattern, so later calls skip the lookup; an
                // UNDEFINED result is not kept.
                if(pattern != null && pattern.getType() != Cell.Type.UNDEFINED) {
                    this.pattern = pattern;
                }
            }
        }
        // Only a null pattern reaches the column fallback; EMPTY_PATTERN from the steps above does
        // not.
        if(pattern == null && varietyFactor > 1) {
            ColumnHeader colHead = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex()).getColumnHeader();
            if(colHead != null) {
                Pattern colPattern = colHead.getPattern();
                if(colPattern != null) {
                    pattern = colPattern;
                }
            }
        }
        // The conditional variant is chosen from the current value.
        if (includeCondPattern && pattern != null) {
            pattern = pattern.getConditionalPattern(getRow().getSheet().getWorkbook(), getValue());
        }
        return pattern;
    }
    /**
     * Method to set number of columns for which the cell is repeated.
     * Values below one are stored as one.
     * @param colsRepeated number of columns of the cell is repeated for
     */
    @Override
    public void setColsRepeated(int colsRepeated) {
        this.colsRepeated = colsRepeated < 1 ? 1 : colsRepeated;
    }

    @Override
    public void setFormula(String formula, boolean updateDependencies) {
        // The formula is parsed through the workbook's pool at this cell's position in A1 mode,
        // and derivedPattern is cleared so the formula's format is inferred again on the next
        // getDerivedPattern.
        valueTimestamp = System.currentTimeMillis();
        setExpression(getRow().getSheet().getWorkbook().getExpressionPool().getExpression(getRow().getSheet().getWorkbook(), formula, getRowIndex(), getColumnIndex(), false, false, CellReference.ReferenceMode.A1), updateDependencies);
        this.derivedPattern = null;
    }

    @Override
    public void setExpression(Expression expr, boolean updateDependencies) {
        resetRepeatedCounts();
        setUsedIndex();
        // An existing formula is taken apart first: its precedents are unregistered, its cached
        // text dropped, and an array anchor releases its area, so old references no longer point
        // at this cell.
        if (isFormula()) {
            invalidatePrecedents();
            invalidateFormula();
            if (isArrayCell()) {// Just the top-left cell
                setArraySpan(0, 0);
            }
        }
        // An expression built outside the pool is swapped for the pooled instance of the same
        // node.
        if (!expr.isThroughPool()) {
            expr = getRow().getSheet().getWorkbook().getExpressionPool().getExpression(expr.getNode());
        }
        // The previous result stays as the value until the next evaluate.
        value = new ExpressionValue(expr, getValue());
        // The sheet records formula cells; removeFormula undoes this.
        getRow().getSheet().signAsFormulaCell(this);
        // With false, the caller must register dependencies later through updateDependencies.
        if (updateDependencies) {
            updateDependencies();
        }
    }

    /**
     * Method to set the pattern of the cell.
     * @param pattern the default pattern of the cell.
     * @param resetCounts flag to specify whether to update that
     * this pattern needs to be applied to the consequent cells or not.
     * If this flag is set pass <code>true</code>. Otherwise <code>false</code>
     */
    public void setPattern(Pattern pattern,boolean resetCounts) {
        // removeStylePattern is true here, so a null pattern also strips the data style from the
        // cell's style.
        setPattern(pattern,true,resetCounts);
    }

    /**
     * Method to set the pattern of the cell.
     * @param pattern the pattern of the cell.
     * @param removeStylePattern when <code>pattern</code> is null, drops the
     * data style of the cell's style and falls back to the column's pattern.
     * @param resetCounts specifies whether or not to adjust the covered cells.
     */
    public void setPattern(Pattern pattern, boolean removeStylePattern, boolean resetCounts) {
        if (resetCounts) {
            resetRepeatedCounts();
        }
        // Null with removeStylePattern drops formatting from the style too: a style with a data
        // style is replaced by a registered clone without it, and a style whose parent isn't
        // Default falls back to the column's pattern, or to the default FLOAT pattern when that is
        // missing or UNDEFINED.
        if (removeStylePattern && pattern == null && getStyleName() != null) {
            CellStyle cellStyle = getCellStyleReadOnly();
            if (cellStyle != null) {
                if (cellStyle.getDataStyleName() != null) {
                    CellStyle clonedStyle = cellStyle.clone();
                    clonedStyle.setDataStyleName(null);
                    setCellStyle(clonedStyle, false);
                }
                if (!"Default".equals(cellStyle.getParenStyleName())) {
                    pattern = getRow().getSheet().getColumnHeader(getColumnIndex()).getPattern();
                    if (pattern == null || pattern.getType() == Cell.Type.UNDEFINED) {
                        pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, getFunctionLocale(), getFunctionLocale());
                    }
                }
            }
        }
        // The value is then converted to suit the pattern, the cached content and currency code
        // are dropped, and charts over this cell are flagged for regeneration.
        this.pattern = pattern;
        formatValue_Pattern();
        setContentObj(ContentObject.EMPTY_CONTENTOBJECT);
        setCurrencyCode(null);
        updateChartReGenStatus(this);
    }

    /**
     * Method to set style-name to the cell.
     * Set's name, instead of CellStyle object directly, because same style can be
     * associated with many cells. So style will be initialized at first, later get's
     * referred by cells through the name.
     * @param styleName name of the style to be applied to the cell.
     */
    @Override
    public void setStyleName(String styleName) {
        setStyleName(styleName, true);
    }

    public void setStyleNameFromParser(String styleName) {
        // Parser path: no splitting and no reset of the measured sizes.
        this.styleName = styleName;
    }

    /**
     * Method to get style's name that is associated with the cell.
     * This also doesn't do any validation whether style exists or not in workbook style list.
     * @return Cell style's name
     */
    @Override
    public String getStyleName() {
        return this.styleName;
    }

    public void setStyleName(String styleName, boolean resetCounts) {
        if (resetCounts) {
            resetRepeatedCounts();
        }
        this.styleName = styleName;
        // A new style can change font and wrapping, so measured sizes are dropped.
        this.setCellHeight(null);
        this.setCellWidth(null);
    }

    /**
     * Method to add attachment to the cell.
     */
    @Override
    public void addAttachment(Attachment attachment) {
        // Adding attachments doesn't split repeated cells or widen the used area.
        attachments.add(attachment);
    }

    /**
     * Method to get the attachment collection present in the cell.
     * If not attachment is present, then this will return empty collection.
     */
    @Override
    public ImmutableList<Attachment> getAttachments() {
        // Returns a snapshot; later changes to the cell don't show in it.
        return ImmutableList.copyOf(attachments);
    }

    /**
     * Method to remove specific attachment present in the cell.
     *
     * @param index index to specify the attachment to be removed.
     */
    @Override
    public void removeAttachment(int index) {
        // Removes by position; an index outside the list throws from ArrayList.
        attachments.remove(index);
    }

    /**
     * Method to remove all attachments present in the cell.
     */
    @Override
    public void removeAllAttachments() {
        attachments = new ArrayList<Attachment>();
    }

    /**
     * Method to add an attachment at the given position.
     *
     * @param pos position in the attachment list
     * @param attachment attachment to be added
     */
    @Override
    public void addAttachment(int pos, Attachment attachment) {
        attachments.add(pos, attachment);
    }

    /**
     * Method to add collection of attachments to the cell.
     * If <code>attachments</code> is <code>null</code>,
     * <code>IllegalArgumentException</code> will be thrown.
     *
     * @param attachments collection containing Attachment objects
     */
    @Override
    public void addAllAttachment(Collection<Attachment> attachments) {
        if (attachments == null) {
            // Null is rejected explicitly instead of failing inside addAll.
            throw new IllegalArgumentException("ATTACHMENTS CANNOT BE NULL");
        }
        this.attachments.addAll(attachments);
    }
    /**
     * Method to override Object's clone method.
     * Uses Object's clone method to copy state of the cell.
     * And it also makes some necessary shadow objects.
     *
     * @return copy of the cell with state.
     */
    @Override
    public Cell clone() {
        CellImpl clonedCell = null;
        try {
            // Object.clone copies every field, and the lines below detach what must not be shared.
            // The copy is not a merge parent, has no precedent or dependent sets and isn't signed;
            // links, attachments and draw controls get their own lists, the annotation and each
            // draw control are cloned, while value, pattern, style name and array fields are
            // copied as references or numbers.
            clonedCell = (CellImpl) super.clone();
            clonedCell.setIsMergeParent(false);
            clonedCell.precedents = null;
            clonedCell.dependents = null;
            clonedCell.isSigned = false;
            if (this.links != null) {
                clonedCell.links = new ArrayList<Link>(links);
            }
            if(this.annotation != null) {
                clonedCell.annotation = annotation.clone();
            }
            clonedCell.attachments = new ArrayList<Attachment>(this.attachments);
            if (this.drawControlList != null) {
                clonedCell.drawControlList = new ArrayList<DrawControl>();
                for (DrawControl dc : drawControlList) {
                    clonedCell.drawControlList.add(dc.clone());
                }
            }
            // Row and column already came from Object.clone; absoluteClone then replaces the row.
            clonedCell.row = row;
            clonedCell.column = column;
        } catch (CloneNotSupportedException ex) {
            // On failure the method logs and returns null.
            LOGGER.log(Level.INFO,"AbstractCell can't clone");
        }
        return clonedCell;
    }

    @Override
    public Cell absoluteClone(Row row) {
        Cell clonedCell = clone();
        clonedCell.setRow(row);
        return clonedCell;
    }

    /**
     * Makes sure the following repeated row and column are separated from
     * this cell before it is modified, and marks the sheet as modified.
     */
    public void resetRepeatedCounts() {
        //DO NOTHING FOR DEFAULT CELL
        if (getRow() == null) {
            return;
        }
        // The fetched row and cell are discarded; the calls are made only for their effect on the
        // repeated run that follows this cell.
        if (getRow().getRowsRepeated() > 1) {
            getRow().getSheet().getRow(getRowIndex() + 1);
        }
        if (getColsRepeated() > 1) {
            getRow().getCell(getColumnIndex() + 1);
        }
        // Each mutator that goes through this method also marks the sheet modified here.
        getRow().getSheet().setIsModified(true);
    }
//**** isEvaluated and evaluate definitions ****//

    /**
     * Method to get value of the cell.
     * This will return <code>Object</code> data type, which can be
     * any type of <code>String, Double, Date, Boolean etc.</code>
     * @return value of the cell, in appropriate data type.
     */
    @Override
    public Object getValueObject() {
         return getValue().getValue();
    }

    @Override
    public Value getValue() {
        ReEvaluate.CellReEvaluateObject reEvaluateObject = this.reEvaluateObject;
        // A cell marked as part of a circular reference reports the CIRCULARREF error without
        // changing its stored value.
        if (reEvaluateObject != null && reEvaluateObject.isMarkedCircularRef()) {
            return Value.getInstance(Type.ERROR, Cell.Error.CIRCULARREF);
        }
        // A null value is repaired to the empty SimpleValue.
        if (value == null) {
            value = SimpleValue.getInstance(Value.EMPTY_VALUE);
        }
        // getValue on the holder unwraps either a SimpleValue or the last result of an
        // ExpressionValue.
        return value.getValue();
    }

    @Override
    public void setValue(Value value) {
        // Setting a literal discards any formula first; otherwise internalSetValue would keep the
        // Expression around the new value. Passing true splits repeated cells and widens the used
        // area for non-empty values.
        valueTimestamp = System.currentTimeMillis();
        if (isFormula()) {
            removeFormula();
        }
        internalSetValue(value, true);
    }

    /**
     * Removes the formula of this cell, keeping its last value.
     */
    public void removeFormula() {
        // Teardown order: unsign from the sheet, turn the ExpressionValue into a SimpleValue with
        // its last result, drop the text and precedents, release an array anchor's area, then
        // release any spilled auto-array area; the last computed value survives.
        getRow().getSheet().unsignAsFormulaCell(this);
        invalidateExpression();
        invalidateFormula();
        invalidatePrecedents();
        if(isArrayCell()) {// Just the top-left cell
            setArraySpan(0, 0);
        }
        setAutoArraySpan(0, 0, true);
    }

    private void invalidateExpression() {
        if (value instanceof ExpressionValue) {
            value = SimpleValue.getInstance(((ExpressionValue) value).getValue());
        }
    }

    private void invalidateFormula() {
        this.xmlFormula = null;
    }

    private void invalidatePrecedents() {
        // Nothing was registered if precedents were never computed.
        if (precedents != null) {
            for (Object precObj : getPrecedents()) {
                // Range precedents are unregistered with the workbook; single-cell precedents drop
                // this cell from their own dependents set.
                if (precObj instanceof Range) {
                    getRow().getSheet().getWorkbook().unsignDependentRange((Range) precObj, this);
                } else {
                    ((CellImpl)((CellReference)precObj).getCell()).removeDependendent(this);
                }
            }
        }
        precedents = null;
    }

    private void removeDependendent(Cell cell) {
        if (dependents != null) {
            dependents.remove(cell);
        }
    }

    private void addDependent(Cell cell) {
        if (dependents == null) {
            dependents = new HashSet<Cell>();
        }
        dependents.add(cell);
    }

    /**
     * Method to update dependency graph for this cell.
     */
    public void updateDependencies() {
        Workbook workbook = getRow().getSheet().getWorkbook();
        // Non-formula cells have nothing to register.
        if (getExpression() == null) {
            return;
        }
        // Old registrations are removed before the precedents are recomputed, so references
        // dropped from the formula no longer list this cell.
        invalidatePrecedents();
        for (Object precObj : getPrecedents()) {
            Sheet sheet;
            // Ranges are registered with the workbook, which returns an object carrying the
            // range's sheet; single cells record this cell as a dependent.
            if (precObj instanceof Range) {
                sheet = workbook.signDependentRange((Range) precObj, this).getSheet();
            } else {
                CellReference ref = (CellReference) precObj;
                ((CellImpl)ref.getCell()).addDependent(this);
                sheet = ref.getCell().getRow().getSheet();
            }
            // When a precedent sits on another sheet and the workbook's sheet dependencies aren't
            // marked updated, this sheet's map records the dependency on that sheet.
            if(!sheet.getWorkbook().isSheetDependencyUpdated() && sheet != getRow().getSheet()) {//same sheet triggers are taken care in the internal functions.
                getRow().getSheet().updateSheetDependencyMap(sheet.getAssociatedName(),false);
            }
        }
    }

    /**
     * Method to evaluate the formula of this cell and set the result as its value.
     * For array cells and array results the values are spread over the covered cells.
     */
    @Override
    public void evaluate() {
        if (!isFormula()) {// nothing to evaluate for plain values
            return;
        }
        // The evaluator is told whether this is an array cell, which shapes the result it returns.
        ZSEvaluator evaluator = new ZSEvaluator(isArrayCell());
        Object result;
        // An evaluation error becomes the result itself, so the cell ends up with an error value
        // instead of the exception propagating.
        try {
            result = evaluator.evaluate(getExpression().getNode(), this, false, false);
        } catch (EvaluationException e) {
            result = e;
        }
        Sheet sheet = getRow().getSheet();
        int startRow = getRowIndex();
        int startCol = getColumnIndex();
        // An array formula fills its own area. A ZArrayI result is indexed per position; a scalar
        // result is copied to every position, except that formulas with a dynamic function are
        // evaluated again for each covered cell. Example: a 2 by 2 array returning 7 stores 7 in
        // all four cells.
        if (isArrayCell()) {
            boolean hasDynamicFunction = getExpression().hasDynamicFunction();
            for (int rowCtr = 0; rowCtr < getArrayRowSpan(); rowCtr++) {
                for (int colCtr = 0; colCtr < getArrayColSpan(); colCtr++) {
                    Object itemObj = result;
                    if (result instanceof ZArrayI) {
                        itemObj = ZSEvaluator.getArrayOrRangeValue((ZArrayI) result, rowCtr, colCtr);
                    } else if (rowCtr != 0 || colCtr != 0) {
                        if (hasDynamicFunction) { //If it has dynamic function then we need to evaluate each cell in array cell.
                            evaluator = new ZSEvaluator(isArrayCell());
                            try {
                                itemObj = evaluator.evaluate(getExpression().getNode(), this, false, false);
                            } catch (EvaluationException e) {
                                itemObj = e;
                            }
                        }
                    }
                    Value cellValue = getAsValueObject(itemObj);
                    if (rowCtr != 0 || colCtr != 0) {
                        // Covered cells get their value through setValue, which also removes any
                        // formula they hold; the anchor uses internalSetValue so its own
                        // Expression is kept.
                        sheet.getCell(startRow + rowCtr, startCol + colCtr).setValue(cellValue);
                    } else {
                        internalSetValue(cellValue, true);
                    }
                }
            }
        } else {
            // A ZArray from a normal formula spills: the previous auto area is released, a new one
            // of the result's size is claimed, and each position receives its item. Example: a 3
            // by 1 result fills this cell and the two below it.
            if (result instanceof ZArray) {// array result in a non array cell spreads automatically.
                ZArrayI arrayValue = (ZArrayI) result;
                int rowSize = arrayValue.getRowSize();
                int colSize = arrayValue.getColSize();
                // Releasing before claiming empties cells left over from a larger earlier result.
                setAutoArraySpan(0, 0, false);
                setAutoArraySpan(rowSize, colSize, false);
                for (int rowCtr = 0; rowCtr < rowSize; rowCtr++) {
                    for (int colCtr = 0; colCtr < colSize; colCtr++) {
                        Value cellValue = getAsValueObject(arrayValue.getValue(rowCtr, colCtr));
                        if (rowCtr != 0 || colCtr != 0) {
                            sheet.getCell(startRow + rowCtr, startCol + colCtr).setValue(cellValue);
                        } else { //top left cell
                            internalSetValue(cellValue, true);
                        }
                    }
                }
            } else {
                // Any earlier spill is released because this result is a single value.
                setAutoArraySpan(0, 0, false);
                if (result instanceof Range) {
                    Range range = (Range) result;
                    // A range result is reduced to one value: a single-cell range gives that cell,
                    // otherwise the position in line with this cell is taken along each dimension
                    // longer than 1. Example: this cell at row index 4 with a one-column range
                    // starting at row index 1 reads range.getValue(3, 0).
                    if (range.getSize() == 1) {
                        result = range.getValue(0, 0);
                    } else {
                        result = range.getValue(range.getRowSize() > 1 ? getRowIndex() - range.getStartRowIndex() : 0, range.getColSize() > 1 ? getColumnIndex() - range.getStartColIndex() : 0);
                    }
                }
                internalSetValue(getAsValueObject(result), true);
            }
        }
    }

    @Override
    public boolean isFormula() {
        // Either form counts: a parsed Expression, or parser text still waiting to be parsed.
        return  value instanceof ExpressionValue || xmlFormula != null ;
    }

    public void movePatternToDerivedPattern() {
        // getPattern(1) resolves without the column fallback; the result becomes the derived
        // pattern, and the explicit pattern is set to EMPTY_PATTERN, which also reformats the
        // value and splits repeated cells.
        Pattern derivedPattern = getPattern(1);
        if (derivedPattern == null) {
            derivedPattern = Pattern.EMPTY_PATTERN;
        }
        this.derivedPattern = derivedPattern;
        setPattern(Pattern.EMPTY_PATTERN);
    }

    public Pattern getDerivedPattern() {
        // The format evaluator infers a pattern from the formula's expression. isMarked blocks
        // re-entry: if evaluating this formula's format comes back to this cell, the inner call
        // skips evaluation and receives EMPTY_PATTERN.
        if (!isMarked && this.derivedPattern == null && isFormula()) {
            isMarked = true;
            this.derivedPattern = Workbook.getFormatJep().evaluate(getExpression().getNode(), this);
            isMarked = false;
        }
        // A null result, or a non-formula cell, caches EMPTY_PATTERN so the lookup isn't retried.
        if (this.derivedPattern == null) {
            this.derivedPattern = Pattern.EMPTY_PATTERN;
        }
        return this.derivedPattern;
    }

    @Override
    public String getFormula() {
        // Text is rebuilt from the expression once, prefixed with "=", and cached in xmlFormula.
        if (isFormula()) {
            if (xmlFormula == null) {
                xmlFormula = "=" + FormulaUtil.getFormula(getExpression().getNode(), getRow().getSheet().getWorkbook(), getRowIndex(), getColumnIndex());
            }
            return xmlFormula;
        }
        // Non-formula cells return their value as text in the default locale.
        return getValueString(EngineConstants.DEFAULT_LOCALE);

    }
    @Override
    public Expression getExpression() {
        // A formula known only by its text is parsed through the pool on first request and wrapped
        // with the current value; later calls reuse that Expression.
        if (isFormula()) {
            if (!(value instanceof ExpressionValue)) {
                value = new ExpressionValue(getRow().getSheet().getWorkbook().getExpressionPool().getExpression(getRow().getSheet().getWorkbook(), xmlFormula, getRowIndex(), getColumnIndex(), false, true, CellReference.ReferenceMode.A1), getValue());
            }
            return ((ExpressionValue) value).getExpression();
        }
        return null;
    }

    @Override
    public int getOptimalHeight() {
        // The measured height is cached with the time it was taken. It is measured again when the
        // cache is empty, or when the column header has no style-change time or one later than the
        // measurement. Example: measured at time 100 with the column style changed at 150, the
        // next call measures again.
        if (cellHeight == null) {
            cellHeight = new Dimention(caculateOptimalRowHeight(), new Timestamp(System.currentTimeMillis()));
        } else {
            ReadOnlyColumnHeader readOnlyColumnHeader = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex());
            if (readOnlyColumnHeader.getColumnHeader() != null) {
                Timestamp styleChangeTime = readOnlyColumnHeader.getColumnHeader().getStyleChangeTimestamp();
                if (styleChangeTime == null || styleChangeTime.after(cellHeight.getTimestamp())) {
                    cellHeight = new Dimention(caculateOptimalRowHeight(), new Timestamp(System.currentTimeMillis()));
                }
            }
        }
        return cellHeight.getDimention();
    }

    @Override
    public int getOptimalWidth() {
        // Same caching and invalidation rule as getOptimalHeight, applied to the width.
        if (cellWidth == null) {
            cellWidth = new Dimention(calculateOptimalWidth(), new Timestamp(System.currentTimeMillis()));
        } else {
            ReadOnlyColumnHeader readOnlyColumnHeader = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex());
            if (readOnlyColumnHeader.getColumnHeader() != null) {
                Timestamp styleChangeTime = readOnlyColumnHeader.getColumnHeader().getStyleChangeTimestamp();
                if (styleChangeTime == null || styleChangeTime.after(cellWidth.getTimestamp())) {
                    cellWidth = new Dimention(calculateOptimalWidth(), new Timestamp(System.currentTimeMillis()));
                }
            }
        }
        return cellWidth.getDimention();
    }

    @Override
    public int getPivotOptimalWidth() {
        // Starts from the workbook's default column width. Multi-line text takes the wider of that
        // default and its widest line, while single-line text uses its own measured width even
        // when narrower; 20 is added in both cases.
        int widthInTwips = getRow().getSheet().getWorkbook().getDefaultColumnWidth();
        String content = getContent();
        if (content != null && !content.equals("")) {
            CellStyle cellStyle = getCellStyle(false);
            // Without a resolved style the default width is returned before any measuring.
            if (cellStyle == null) {
                return widthInTwips;
            }
            Paint font = getFont(getRow().getSheet().getWorkbook(),cellStyle);
            Paint.FontMetrics metrics = font.getFontMetrics();
            int tmpWidth;
            if (content.contains("\n")) {
                StringTokenizer p2 = new StringTokenizer(content, "\n", false);
                while (p2.hasMoreTokens()) {
                    String cn = p2.nextToken();
                    if ((tmpWidth = (int) font.measureText(cn)) > widthInTwips) {
                        widthInTwips = tmpWidth;
                    }
                }
            } else {
                widthInTwips = (int) font.measureText(content);
            }
            widthInTwips += 20;
        }
        return widthInTwips;
    }

    private int caculateOptimalRowHeight() {
        // The base height is the workbook default row height when the style has no text style,
        // otherwise the font's proportional line height.
        CellStyle cellStyle = getCellStyleReadOnly();
        Paint font = getFont(getRow().getSheet().getWorkbook(), cellStyle);
        int minHeight = 0;
        if (cellStyle == null || cellStyle.getTextStyle() == null) {
            minHeight = getRow().getSheet().getWorkbook().getDefaultRowHeight();
        } else {
            font = getFont(getRow().getSheet().getWorkbook(), cellStyle);
            minHeight = getPropotionalRowHeight(font);
        }
        String data;
        // Wrapped or text cells are measured on their formatted content; others use the content
        // already cached, without formatting.
        boolean isWrapped = isWrapped(getRow().getSheet().getWorkbook(), cellStyle);
        if (isWrapped || this.isOfType(Type.STRING)) {//check for wrap
            data = getContent();// multiple row text or content starting with ' (apos)
        } else {
            data = getContentFromWriter();
        }
        // Empty text needs one line, but never less than the default row height.
        if (data == null || data.equals("")) {
            minHeight = Math.max(minHeight, getRow().getSheet().getWorkbook().getDefaultRowHeight());
            return minHeight;
        }
        Paint.FontMetrics metrics = font.getFontMetrics();
        // Delimiters come back as tokens, so each newline adds a line and carriage returns are
        // skipped.
        StringTokenizer p2 = new StringTokenizer(data, "\n\r", true);
        int lines = 1;
        int wrapWidth = -1;
        while (p2.hasMoreTokens()) {
            String cn = p2.nextToken();
            if (cn.equals("\r") || cn.equals("\n\r")) {
                // carriage returns don't add a line
            } else if (cn.equals("\n")) {
                lines += 1;
            } else if (isWrapped) {
                if (wrapWidth == -1) {
                    // The wrap width is computed once from the merged width minus 5 pixels, and is
                    // at least 5.
                    wrapWidth = Math.max(getActualCellWidth() - 5, 5);// leave room for padding and borders
                }
                if (metrics == null) {
                    if (font == null) {
                        font = getFont(getRow().getSheet().getWorkbook(), cellStyle);
                    }
                    metrics = font.getFontMetrics();
                }
                // Words and spaces are measured separately and summed; when the sum passes the
                // wrap width, sum / wrapWidth lines are added and the remainder carries on. After
                // a space has been seen, a token wider than that remainder starts the new line
                // whole. Example: wrapWidth 95 with tokens of 60, 5 and 50 pixels reaches 115,
                // adds 1 line, and since a space was seen and 50 > 20, the carried width becomes
                // 50.
                if (font.measureText(cn) > wrapWidth) {
                    StringTokenizer p3 = new StringTokenizer(cn, " ", true);
                    int cellWidth = 0, strWidth = 0;
                    boolean space = false;

                    while (p3.hasMoreTokens()) {
                        String cn2 = p3.nextToken();
                        if (cn2.equals(" ")) {
                            space = true;
                        }
                        cellWidth = (int) font.measureText(cn2);
                        strWidth += cellWidth;
                        if (strWidth > wrapWidth) {
                            lines += strWidth / wrapWidth;
                            int remainder = strWidth % wrapWidth;
                            // after a space, a word that doesn't fit the remainder moves to the next line whole
                            if (!space || cellWidth <= remainder) {
                                cellWidth = remainder;
                            }
                            strWidth = cellWidth;
                        }
                    }
                }
            }
        }
        // Adjacent lines share a pixel row: 3 lines at 17 pixels give 17 × 3 − 2 = 49.
        minHeight = (int) (minHeight * lines - (lines - 1));
        // For a merged cell, the heights of the other rows in the merge are subtracted because
        // they already give room; dim[0] is the merged row count, and repeated rows are taken in
        // runs.
        int[] dim = getRow().getSheet().getMergeCellSpans(this);
        int tmpRepeated;
        for (int i = 1; i < dim[0];) {
            ReadOnlyRow readOnlyRow = getRow().getSheet().getReadOnlyRow(getRowIndex() + i);
            tmpRepeated = Math.min(readOnlyRow.getRowsRepeated(), dim[0] - i);
            minHeight = minHeight - (readOnlyRow.getRow() != null ? readOnlyRow.getRow().getRowHeight() : getRow().getSheet().getWorkbook().getDefaultRowHeight()) * tmpRepeated;
            i += tmpRepeated;
        }
        // The result is never below the default row height.
        minHeight = Math.max(minHeight, getRow().getSheet().getWorkbook().getDefaultRowHeight());
        return minHeight;
    }

    private int calculateOptimalWidth() {
        int width = getRow().getSheet().getWorkbook().getDefaultColumnWidth();
        String content = getContent();
        if (content != null && !content.equals("")) {
            Sheet sheet = getRow().getSheet();
            // The cell counts as filtered only when it lies in the first row of the sheet's filter
            // range; such cells get extra width below.
            boolean isFiltered = false;
            FilterRange filtRange = sheet.getFilterRange();
            if (filtRange != null) {
                Range range = filtRange.getRange();
                DataRange dataRange = new DataRange(sheet.getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getStartRowIndex(), range.getEndColIndex());
                isFiltered = new DataRange(sheet.getAssociatedName(), getRowIndex(), getColumnIndex(), getRowIndex(), getColumnIndex()).isInRange(dataRange);
            }
            CellStyle cellStyle = getCellStyleReadOnly();
            // Wrapped text in a row with optimal height keeps the current column width, or the
            // default width when the column has no header.
            if (cellStyle != null && "wrap".equals(cellStyle.getWrapOption()) && this.row.getRowStyleReadOnly().getUseOptimalRowHeight()) {
                return getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex()).getColumnHeader() != null ? getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex()).getColumnHeader().getColumnWidth() : getRow().getSheet().getWorkbook().getDefaultColumnWidth();
            }
            Paint font = getFont(getRow().getSheet().getWorkbook(), cellStyle);
            Paint.FontMetrics metrics = font.getFontMetrics();
            int tmpWidth;
            // Multi-line text takes the wider of the default width and its widest line;
            // single-line text uses its own measured width.
            if (content.contains("\n")) {
                StringTokenizer p2 = new StringTokenizer(content, "\n", false);
                while (p2.hasMoreTokens()) {
                    String cn = p2.nextToken();
                    if ((tmpWidth = (int) font.measureText(cn)) > width) {
                        width = tmpWidth;
                    }
                }
            } else {
                width = (int) font.measureText(content);
            }
            // Widths of the other merged columns are subtracted; dim[1] is the merged column
            // count, taken in runs of repeated headers.
            int[] dim = getRow().getSheet().getMergeCellSpans(this);
            int tmpRepeated;
            for (int i = 1; i < dim[1];) {
                ReadOnlyColumnHeader readOnlyColumnHeader = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex() + i);
                tmpRepeated = Math.min(readOnlyColumnHeader.getColsRepeated(), dim[1] - i);
                width = width - (readOnlyColumnHeader.getColumnHeader() != null ? readOnlyColumnHeader.getColumnHeader().getColumnWidth() : getRow().getSheet().getWorkbook().getDefaultColumnWidth()) * tmpRepeated;
                i += tmpRepeated;
            }
            width += 5;// padding, width is actual length of characters in pixels
            // A cell in the filter's first row gets 18 more pixels on top of the padding.
            if (isFiltered) {
                width += 18;
            }
        }
        return width;
    }

    public void flushExpressionMetaData() {
        // Parses pending formula text into an Expression, then drops the cached text; getFormula
        // rebuilds it from the expression when next asked.
        if (isFormula()) {
            if (!(value instanceof ExpressionValue)) {
                getExpression();
            }
            invalidateFormula();
        }
    }

    @Override
    public Boolean isContentValid() {
        // The result is computed once and reused until the value or the rule changes.
        if (contentValid == null) {
            validateContent();
        }
        return contentValid;
    }

    @Override
    public void setContentValid(Boolean contentValid) {
        this.contentValid = contentValid;
    }

    public boolean validateContent() {
        // Without a rule the cell is valid. An empty value passes when the rule allows empty
        // cells; otherwise the rule decides. The result is cached in contentValid.
        ContentValidation contentValidation = getContentValidationReadOnly();
        if (contentValidation != null) {
            if (contentValidation.isAllowEmptyCell() && (getValue() == null || getValue().getValue() == null)) {
                contentValid = Boolean.TRUE;
                return true;
            }
            contentValid = contentValidation.validate(this);
            return contentValid;
        }
        contentValid = Boolean.TRUE;
        return true;
    }

        public ConditionalStyleCellObject getConditionalStyleCellObject() {
        return this.conditionalStyleCellObject;
    }

        public void setConditionalStyleCellObject(ConditionalStyleCellObject conditionalStyleCellObject) {
        this.conditionalStyleCellObject = conditionalStyleCellObject;
    }
        
    public boolean isOfType(Type type) {
        return getValue().getType() == type;
    }

    private void setUsedIndex() {
        // Grows the sheet's used row and column indexes to include this cell and flags the
        // workbook to recount used cells whenever either grows; it never shrinks them.
        Sheet sheet = getRow().getSheet();
        int rowIndex = getRowIndex();
        int columnIndex = getColumnIndex();
        int usedRowIndex = sheet.getUsedRowIndex();
        int usedColIndex = sheet.getUsedColumnIndex();
        if (rowIndex > usedRowIndex) {
            sheet.setUsedRowIndex(rowIndex);
            sheet.getWorkbook().setIsUsedCellCountRequired(true);
        }
        if (columnIndex > usedColIndex) {
            sheet.setUsedColumnIndex(columnIndex);
            sheet.getWorkbook().setIsUsedCellCountRequired(true);
        }
    }

    public void regenerateContent(Map<Pattern, Pattern> precomputedPatterns) {
        // With a pattern, a replacement built by Workbook.createNewPattern for the function
        // locale, with precomputedPatterns passed along, is set without splitting repeated cells.
        // Without a pattern, numbers and dates drop their cached content and derived pattern so
        // both are produced again.
        Workbook workbook = getRow().getSheet().getWorkbook();
        Pattern pattern = getPattern(1);
        if (pattern != null) {
            setPattern(Workbook.createNewPattern(pattern, precomputedPatterns, workbook.getFunctionLocale()), false);
        } else if ((getValue().getValue() instanceof Number) || (getValue().getValue() instanceof Date)){
            // without a pattern the content is formatted again and the derived pattern is recomputed
            setContentObj(ContentObject.EMPTY_CONTENTOBJECT);
            derivedPattern = null;
        }
    }

    public void setIsMergeParent(boolean isMergeParent) {
        this.isMergeParent = isMergeParent;
    }
    public boolean isMergeParent() {
        return isMergeParent;
    }

    @Override
    public String[] getValues() {
        // Builds the attribute values for writing the cell as an ODS table cell, position by
        // position with getAttributes.
        int[] dim = getRow().getSheet().getMergeCellSpans(this);
        // The ODS type comes from getValueTypeForODS; in the output DATETIME is written as date,
        // ERROR, FRACTION and SCIENTIFIC as float, and UNDEFINED writes no type.
        Cell.Type type = getValueTypeForODS();
        String value = null;
        Object valueObj = getValue().getValue();
        if (valueObj != null) {
            // Error values are written as 0, with the type written as float.
            if (type ==  Cell.Type.ERROR) {
                value = "0" ;
            } else if (type == Cell.Type.DATE || type == Cell.Type.TIME || type == Cell.Type.DATETIME) {
                Format format = getDateFormatToWrite(type);
                Object toWrite = getValue().getValue();
                if (toWrite instanceof Number) {
                    toWrite = DateUtil.convertNumberToDate((Number) toWrite);
                }
                value = format.format(toWrite);
            } else if (type == Cell.Type.STRING) {
                value = null;
            } else {
                value = getValue().getValue().toString();
            }
        }
        // Formulas are written with the "of:" prefix and with function names mapped for XML.
        String formula = isFormula() ? "of:" + Utility.changeObjectToXMLFunctionNames(getFormula()) : null;
        //ODS File contains following types.
        // float,percentage,currency,date,time,boolean and string.
        //type and office:value is availabe in these cases.
        String[] values = new String[]{
            /*table:style-name*/ getStyleName() == null ? null: getStyleName(),
            /*table:content-validation-name*/ getContentValidationName(),
            /*table:formula*/ formula,
            /*office:value-type, office:currency and office:value*/
            type == Cell.Type.UNDEFINED ? null : (type == Cell.Type.DATETIME ? Cell.Type.DATE : (type == Cell.Type.ERROR || type ==  Cell.Type.FRACTION || type ==  Cell.Type.SCIENTIFIC ? Cell.Type.FLOAT : type)).toString().toLowerCase(), getCurrencyCode(), value,
            /*table:number-columns-spanned*/ dim[0] > 1 || dim[1] > 1? String.valueOf(dim[1]): null,
            /*table:number-rows-spanned*/ dim[0] > 1 || dim[1] > 1? String.valueOf(dim[0]): null,
            /*table:number-columns-repeated*/getColsRepeated() == 1 ? null : String.valueOf(getColsRepeated()),
            /*table:number-matrix-columns-spanned*/getArrayColSpan() == 0 ? null : String.valueOf(getArrayColSpan()),
            /*table:number-matrix-rows-spanned*/getArrayRowSpan() == 0 ? null : String.valueOf(getArrayRowSpan()),
            /*table:quotePrefix*/getValue().isPrefixApos()?"1":null,
            /*table:isDerivedPattern*/pattern == Pattern.EMPTY_PATTERN && derivedPattern != null ? "1" : null,
            /*table:number-matrix-auto-columns-spanned*/getAutoArrayColSpan() == 0 ? null : String.valueOf(getAutoArrayColSpan()),
            /*table:number-matrix-auto-rows-spanned*/getAutoArrayRowSpan() == 0 ? null : String.valueOf(getAutoArrayRowSpan()),};
        return values;
    }

    /**
     * Method to get the attribute that needs to be written to the DOM object.
     */
    @Override
    public String[] getAttributes() {
        Cell.Type type = getValueTypeForODS();
        // The value attribute's name follows the ODS type: date-value for DATE and DATETIME,
        // time-value, boolean-value, string-value, and value for every other type.
        String[] values = new String[]{
            "table:style-name",
            "table:content-validation-name",
            "table:formula",
            "office:value-type",
            "office:currency",
            type == Cell.Type.DATE || type == Cell.Type.DATETIME ? "office:date-value" : type.equals(Cell.Type.TIME) ? "office:time-value" : type.equals(Cell.Type.BOOLEAN) ? "office:boolean-value" : type.equals(Cell.Type.STRING) ? "office:string-value" : "office:value",
            "table:number-columns-spanned",
            "table:number-rows-spanned",
            "table:number-columns-repeated",
            "table:number-matrix-columns-spanned",
            "table:number-matrix-rows-spanned",
            "table:quotePrefix",
            "table:isDerivedPattern",
            "table:number-matrix-auto-columns-spanned",
            "table:number-matrix-auto-rows-spanned",};
        return values;
    }

    public boolean isArrayCell(){
        // True for covered cells and for anchors with both spans positive; auto-spilled areas
        // don't count.
        return arrayParentCell != null || (getArrayColSpan()>0 && getArrayRowSpan()>0);
    }


    public void setAutoArraySpan(int arrayRowSpan, int arrayColSpan, boolean resetCounts) {
        // Works like setArraySpan but for spilled results: covered cells get no parent link, they
        // only lose their formula and widen the used area. Releasing empties the previously
        // covered cells and removes this cell from the sheet's auto-array list.
        if (resetCounts) {
            resetRepeatedCounts();
        }
        Sheet sheet = getRow().getSheet();
        int startRow = getRowIndex();
        int startCol = getColumnIndex();
        if (arrayRowSpan == 0 && arrayColSpan == 0) { // Dropping out of array
            if (this.autoArrayRowSpan > 0 && this.autoArrayColSpan > 0) {
                getRow().getSheet().removeAutoArrayCell(this);
                for (int currentRow = 0; currentRow < this.autoArrayRowSpan; currentRow++) {
                    for (int currentCol = 0; currentCol < this.autoArrayColSpan; currentCol++) {
                        if (currentRow != 0 || currentCol != 0) {
                            CellImpl zsCell = (CellImpl) sheet.getCell(startRow + currentRow, startCol + currentCol);
                            zsCell.resetRepeatedCounts();
                            zsCell.internalSetValue(Value.EMPTY_VALUE, false);
                        }
                    }
                }
            }
            // With 0, 0 the stored spans are zeroed and the marking loop below does not run.
            this.autoArrayRowSpan = arrayRowSpan;
            this.autoArrayColSpan = arrayColSpan;
        } else { // Add parent arraycell map;
            // The spans are stored before the sheet registers this cell as an auto-array anchor.
            this.autoArrayRowSpan = arrayRowSpan;
            this.autoArrayColSpan = arrayColSpan;
            getRow().getSheet().addAutoArrayCell(this);
        }
        for (int currentRow = 0; currentRow < arrayRowSpan; currentRow++) {
            for (int currentCol = 0; currentCol < arrayColSpan; currentCol++) {
                if (currentRow != 0 || currentCol != 0) {
                    CellImpl zsCell = (CellImpl) sheet.getCell(startRow + currentRow, startCol + currentCol);
                    zsCell.resetRepeatedCounts();
                    zsCell.setUsedIndex();
                    zsCell.removeFormula();
                }
            }
        }

    }

    public int getAutoArrayRowSpan() {
        return autoArrayRowSpan;
    }

    public int getAutoArrayColSpan() {
        return autoArrayColSpan;
    }

    @Override
    public Locale getFunctionLocale() {
        return getRow().getSheet().getWorkbook().getFunctionLocale();
    }

    @Override
    public boolean isEmpty() {
        // Empty means no formula, value, style name, validation, annotation, explicit pattern,
        // draw controls or merge entry; an explicitly set EMPTY_PATTERN makes the cell non-empty.
        return !isFormula() && getValue().getValue() == null && getStyleName() == null && getContentValidationName() == null && getAnnotation() == null && pattern == null && getDrawControlList() == null && getRow().getSheet().getMergeCellDetails().get(this) == null;
    }

    private Type getValueTypeForODS() {
        // Only FLOAT values take a type from their pattern: percentage and currency patterns lend
        // their type, and date or time patterns turn the number into the date type DateUtil picks
        // for it.
        Type type = getValue().getType();

        if (getValue().getType() == Type.FLOAT) {
            // false: the base pattern is used, not its conditional variant.
            Pattern pattern = getPattern(2, false);
            if (pattern != null) {
                Type patternType = pattern.getType();
                if (patternType == Type.PERCENTAGE || patternType == Type.CURRENCY) {
                    type = patternType;
                } else if (patternType == Type.DATE || patternType == Type.TIME || patternType == Type.DATETIME) {
                    type = DateUtil.getDateType((Number) getValue().getValue());
                }
            }
        }
        return type;
    }

    /**
     * Method to returns value representation as string
     *
     * @param locale Locale used for string representation.
     *
     * @return String representation of the value.
     */
    private String getValueString(Locale locale) {
        // Only the value is wrapped, so even for a formula cell the text comes from the value.
        return SimpleValue.getInstance(this.value.getValue()).getValueString(locale, this);
    }

    private void internalSetValue(Value value, boolean clearContentValidity) {
        // Central value setter: it wraps the new value, keeping any Expression, updates cell links
        // and conditional-style bounds, aligns the pattern and clears cached content. A null value
        // is stored as EMPTY_VALUE.
        if (value == null) {
            value = Value.EMPTY_VALUE;
        }
        // Validity is cached per value, and the sheet's tabular data for this position is
        // invalidated.
        contentValid = null;
        Sheet sheet = getRow().getSheet();
        sheet.getWorkbook().getTabularDataPool().invalidateTabularData(sheet, getRowIndex(), getColumnIndex());
        // clearContentValidity also decides whether repeated cells are split and whether a
        // non-empty value widens the used area.
        if (clearContentValidity) {
            resetRepeatedCounts();
            if (value != null && !Value.EMPTY_VALUE.equals(value)) {
                setUsedIndex();
            }
        }
        Link cellLink = null;

        boolean isProcessed = false;

        // A lone CELL-bound link is remembered so it can be rebound to the new content; all links
        // are cleared either way.
        if (links != null) {
            if (links.size() == 1 && (links.get(0).getBindingType() == Link.BindingType.CELL)) {
                cellLink = links.get(0);
            }
            removeLinks();
        }
        // Plain text may produce a link of its own; isProcessed then keeps the old link from being
        // re-added.
        if (value.getType() == Type.STRING && !isFormula()) {// This will be handled by onSetEdit Call for normal cells
            isProcessed = EngineUtils1.setLink(String.valueOf(value.getValue()), null, this);
        }
        // The old value is read before assignment for the conditional-style comparison.
        Value prevValue = getValue();
        if (this.value instanceof ExpressionValue) {
            this.value = new ExpressionValue(((ExpressionValue) this.value).getExpression(), value);
        } else {
            this.value = SimpleValue.getInstance(value);
        }
        ConditionalStyleCellObject csCell;
        // Both the old and the new value are converted to numbers, with non-numbers giving null;
        // when the two numbers are equal the bounds are left alone.
        if ((csCell = getConditionalStyleCellObject()) != null) {
            Double currVal = null, prevVal;
            try {
                currVal = (FunctionUtil.objectToNumber(prevValue.getValue())).doubleValue();
            } catch (EvaluationException ee) {
            }

            try {
                prevVal = (FunctionUtil.objectToNumber(getValue().getValue())).doubleValue();
            } catch (EvaluationException ee) {
                prevVal = null;
            }
            if (!Objects.equals(currVal, prevVal)) { //If new value is numeric, old isn't, or they're not equal
                Set<ConditionalStyleObject> conditionalStyleObjects = csCell.getConditionalStyleObjects();
                if (conditionalStyleObjects != null) {
                    Iterator<ConditionalStyleObject> csIter = conditionalStyleObjects.iterator();
                    while (csIter.hasNext()) {
                        ConditionalStyleObject csObj = csIter.next();
                        // Invalid entries are removed from the cell's set.
                        if(csObj.isInvalid()) {
                            csIter.remove();
                            continue;
                        }
                        SpecialRange specialRange = csObj.getSpecialRange();
                        // Percentile rules always need their levels recomputed, so they are
                        // flagged and skipped.
                        if (csObj.getConditionalStyle().hasPercentileEntry()) {
                            csObj.setIsResetRangeLevel(true);
                            continue;
                        }
                        boolean isResetRangeLevel = csObj.isResetRangeLevel();
                        // For each range that caches both a min and a max and contains this cell,
                        // a bound equal to currVal is cleared, otherwise prevVal widens whichever
                        // bound it falls outside, and the range is updated; each change flags a
                        // reset. Ranges without both bounds always flag a reset. Example: cached
                        // 10 to 50 with prevVal 70 becomes 10 to 70.
                        for (Range range : specialRange.getRanges()) {
                            if (range.getConditionalMinValue() != null && range.getConditionalMaxValue() != null) {
                                if (range.isMember(this)) {
                                    Double maxValue = range.getConditionalMaxValue() ,minValue = range.getConditionalMinValue();
                                    if (Objects.equals(minValue, currVal)) {
                                        minValue = null;
                                        isResetRangeLevel = true;
                                    } else if (Objects.equals(maxValue, currVal)) {
                                        maxValue = null;
                                        isResetRangeLevel = true;
                                    } else if (prevVal != null) {
                                        if (minValue > prevVal) {
                                            minValue = prevVal;
                                            isResetRangeLevel = true;
                                        } else if (maxValue < prevVal) {
                                            maxValue = prevVal;
                                            isResetRangeLevel = true;
                                        }
                                    }
                                    // Here we re setting only NULL values or the number if member only
                                    range.setConditionalValues(minValue, maxValue);
                                }
                                continue;
                            }
                            isResetRangeLevel = true;
                        }
                        csObj.setIsResetRangeLevel(isResetRangeLevel);
                    }
                    // When no rule remains, the cell drops its conditional-style object.
                    if(conditionalStyleObjects.isEmpty()) {
                      setConditionalStyleCellObject(null);
                    }
                }
            }
        }
 
        // The pattern is checked and the content cache cleared only after the value is stored, so
        // getContent below formats the new value.
        formatValue_Value();
        setContentObj(ContentObject.EMPTY_CONTENTOBJECT);
        if (!isProcessed && cellLink != null && getContent() != null && getContent().trim().length() > 0) {
            // keep the cell link, now bound to the new content
            addLink(new Link(cellLink.getUrl(), getContent(), 0, cellLink.getBindingType()));

        }
    }

    private static DateFormat getDateFormatToWrite(Type type) {
        // Formats are built once per thread; any type other than DATE, DATETIME and TIME gets
        // null.
        Map<Type, DateFormat> formatMap = DATEFORMATS_TOWRITE.get();
        if (formatMap == null) {
            DATEFORMATS_TOWRITE.set(formatMap = new HashMap<Type, DateFormat>());
            formatMap.put(Type.DATE, new SimpleDateFormat("yyyy-MM-dd"));
            formatMap.put(Type.DATETIME, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"));
            formatMap.put(Type.TIME, new ZSDurationFormat("'PT'[HH]'H'mm'M'ss'S'"));
        }
        return formatMap.get(type);
    }

    private int getActualCellWidth() {
        // Sums column widths across the merged area in runs of repeated column headers, using the
        // default width where a column has no header. Example: a 3-column merge whose first header
        // repeats twice at 80, followed by a default-width column of 64, gives 80 × 2 + 64 = 224.
        int[] dim = getRow().getSheet().getMergeCellSpans(this);
        int width = 0;
        int tmpRepeated;
        for (int i = 0; i < dim[1];) {
            ReadOnlyColumnHeader readOnlyColumnHeader = getRow().getSheet().getReadOnlyColumnHeader(getColumnIndex() + i);
            tmpRepeated = Math.min(readOnlyColumnHeader.getColsRepeated(), dim[1] - i);
            width += (readOnlyColumnHeader.getColumnHeader() != null ? readOnlyColumnHeader.getColumnHeader().getColumnWidth() : getRow().getSheet().getWorkbook().getDefaultColumnWidth()) * tmpRepeated;
            i += tmpRepeated;
        }
        return width;
    }

    @Override
    public long getValueTimestamp() {
        return valueTimestamp;
    }

    public ReEvaluate.CellReEvaluateObject getReEvaluateObject() {
        ReEvaluate.CellReEvaluateObject reEvaluateObject = this.reEvaluateObject;
        // An object left from an earlier ReEvaluate of the workbook is replaced by a fresh one, so
        // state such as a circular-reference mark doesn't carry over.
        if (reEvaluateObject == null || reEvaluateObject.getReEvaluate() != getRow().getSheet().getWorkbook().getReEvaluate()) { // conflict check: workbook changed
            this.reEvaluateObject = reEvaluateObject = new ReEvaluate.CellReEvaluateObject(this);
        }
        return reEvaluateObject;
    }

    @Override
    public String toString() {
        // Shows the cell reference followed by the repeat count.
        return getCellRef() + " : " + getColsRepeated();
    }

    /**
     * Dimention object which hold the value and its change timestamp.
     */
    public static class Dimention {

        /**
         * Time of measurement, compared with the column header's style-change time to decide
         * whether to measure again.
         */
        private final Timestamp timestamp;
        private final int dimention;

        public Dimention(int dimention, Timestamp timestamp) {
            this.dimention = dimention;
            this.timestamp = timestamp;
        }

        public int getDimention() {
            return dimention;
        }

        public Timestamp getTimestamp() {
            return timestamp;
        }
    }

}
