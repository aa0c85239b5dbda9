/*
 * Workbook model for a spreadsheet document. It owns the ordered sheet list, the style maps keyed
 * by style name, named expressions, content validations, pivot tables, charts and macro libraries,
 * and hands out per-thread Jep parser instances used to rewrite formula trees. Structural
 * operations such as adding, copying and removing sheets, or renaming and removing named
 * expressions, walk the formula cells, conditional formats, content validations, sparklines and
 * named expressions they touch, replace names inside their parse trees, and re-register
 * dependencies through updateCellDependencies. Most of these operations raise a transient dirty
 * flag (styles, macros, named expressions, sheet order and others), read back through the
 * is-getters. Content regeneration re-localizes number patterns per sheet or per range on a
 * short-lived thread pool, and each task fills its own result list.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSConcurrentHashMap;
import com.adventnet.zoho.websheet.model.ext.standard.ZSDeepCopyVisitor;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSFormatExtractor;
import com.adventnet.zoho.websheet.model.ext.standard.ZSFunctionTable;
import com.adventnet.zoho.websheet.model.ext.standard.ZSPrintVisitor;
import com.adventnet.zoho.websheet.model.ext.standard.ZSRefEvaluator;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.adventnet.zoho.websheet.model.query.model.TabularDataPool;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.GraphicStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.theme.Theme;
import com.adventnet.zoho.websheet.model.theme.ThemeContainer;
import com.adventnet.zoho.websheet.model.util.ActionConstants;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.DocumentUtils;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableMap;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.Node;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.chart.ChartUtils;
import com.zoho.sheet.util.ConditionFormatUtils;
import com.zoho.sheet.util.DataValidationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Cloneable through the override near the end, which deep-copies most maps and every sheet. Fields
 * it does not reassign, such as chartList, recommendedPivotTableList, SheetList, userDetails and
 * the final pools, stay shared with the original because super.clone() copies references only.
 */
public class Workbook extends Book implements Serializable, Cloneable {

    public static final Logger LOGGER = Logger.getLogger(Workbook.class.getName());

    /**
     * Each ThreadLocal below is filled lazily by its static getter, so every thread builds and
     * keeps its own instance. Threads such as the regeneration workers therefore never share one
     * Jep or visitor object.
     */
    private static final ThreadLocal<Jep> JEP = new ThreadLocal<>();
    private static final ThreadLocal<Jep> REFJEP = new ThreadLocal<>();
    private static final ThreadLocal<Jep> JEPFOROTHERACTIONS = new ThreadLocal<>();
    private static final ThreadLocal<ZSDeepCopyVisitor> DEEPCOPYVISITOR = new ThreadLocal<>();
    private static final ThreadLocal<ZSFormatExtractor> FORMATJEP = new ThreadLocal<>();

    /**
     * Returns the live instance, so callers that set its flags change this workbook directly.
     */
    public FeaturesEntity getFeaturesEntity() {
        return featuresEntity;
    }

    /**
     * Holds 0 until setValue sets it to 1; nothing else in this class writes it.
     */
    public int value;

    public void setValue(){
        value = 1;
    }

    public int getValue(){
        return value;
    }

    /**
     * Display density setting. getView falls back to CLASSIC when none has been set.
     */
    public enum View {
        CLASSIC,
        COZY,
        COMFORT
    }

    private ReEvaluate reEvaluate;

    private String version = null;
    private boolean engineSupported = false;
    private boolean isDependenciesUpdated = false;
    private boolean isSheetDependencyUpdated = false;

    /**
     * Read by getValues, which writes the protection key only while this flag is true.
     */
    private boolean isProtected = false;
    private int defaultColumnWidth;
    private String protectionKey = "";

    /**
     * A name-to-name map set and read only through setSheetKeyMap and getSheetKeyMap. It is a
     * separate field from sheetList, which holds the Sheet objects.
     */
    protected Map<String, String> SheetList = new HashMap<>();
    /**
     * Sheet order is list order, and the index-based methods use these positions. The no-argument
     * constructor creates the list, while the copying constructor leaves it null.
     */
    private List<Sheet> sheetList = null;
    /**
     * Keyed by validation name, so adding a validation whose name is already present replaces the
     * earlier entry. Callers outside get a read-only view through getContentValidationMap.
     */
    private Map<String, ContentValidation> contentValidationMap = new HashMap<>();

    /**
     * Every style map is keyed by the style's own name, and each add method overwrites any entry
     * with the same name. clone() rebuilds each of these maps with cloned values.
     */
    Map<String, FontFace> fontFaceMap = new ZSConcurrentHashMap<>();

    Map<String, RowStyle> rowStyleMap = new ZSConcurrentHashMap<>();
    Map<String, ColumnStyle> columnStyleMap = new ZSConcurrentHashMap<>();
    Map<String, TableStyle> tableStyleMap = new ZSConcurrentHashMap<>();
    Map<String, CellStyle> cellStyleMap = new ZSConcurrentHashMap<>();
    Map<String, GraphicStyle> graphicStyleMap = new ZSConcurrentHashMap<>();
    Map<String, ParagraphStyle> paragraphStyleMap = new ZSConcurrentHashMap<>();
    Map<String, TextStyle> textStyleMap = new ZSConcurrentHashMap<>();
    Map<String, NumberStyle> numberStyleMap = new ZSConcurrentHashMap<>();
    /**
     * getNamedExpression matches names ignoring case, while removeNamedExpression and
     * updateNamedExpression compare with equals. Positions matter, because updateNamedExpression
     * puts the replacement back at the old index.
     */
    private List<NamedExpression> namedExpressionList = new ArrayList<>();
    /**
     * Both pivot lists stay null until the first pivot of that kind is added, so their getters can
     * return null.
     */
    private List<PivotTable> pivotTableList = null;
    private List<PivotTable> recommendedPivotTableList = null;
    /**
     * Name lists are transient. addPivotTable(PivotTable) and addPivotName fill pivotNames; the
     * String-based add methods and copyPivotTable leave the name lists untouched.
     */
    private transient List<String> pivotNames = null;
    private transient List<String> recommendedPivotNames = null;
    private Theme workBookTheme = ThemeContainer.getDefaultTheme();
    private List<Chart> chartList = null;

    /**
     * Final and set once, so a clone made by super.clone() keeps pointing at these same pool
     * objects.
     */
    private final ExpressionPool expressionPool = new ExpressionPool();
    private final TabularDataPool tabularDataPool = new TabularDataPool();
    private Locale locale = null;
    private Locale functionLocale = null;

    private String wbName = null;
    private String wbURI = null;
    private String timeZoneID = null;

    /**
     * The transient state below is not serialized. If an instance is deserialized, these fields
     * take Java defaults (false, 0, null) rather than their initializers, so isPartialLoaded and
     * enableEvents read false and ownerZUID reads 0.
     */
    private transient String activeSheetName;
    private transient boolean isFontFaceChanged = false;
    private transient boolean isNamedExpressionChanged = false;
    private transient boolean isPartialLoaded = true;
    private transient boolean isSheetOrderChanged = false;
    private transient boolean isAllFragmentsModified = false;
    private transient boolean isMacrosChanged = false;
    private transient boolean isPivotTableChanged = false;
    private transient boolean isStylesChanged = false;
    private transient boolean isContentValidationChanged = false;
    private transient long ownerZUID = -1;
    private transient boolean isDefaultStyle = false;
    /**
     * A final inner-class instance. A clone shares it, and its enclosing instance remains the
     * original workbook.
     */
    private final CompoundValuePatternsRetriever compoundValuePatternsRetriever = new CompoundValuePatternsRetriever();

    private List<MacroLibrary> macroLibraryList = new ArrayList<>();
    private transient boolean enableEvents = true;
    private HashMap macroGlobalVariables = null;

    /**
     * Null until first read; getWorkbookSettings then stores the default settings object.
     */
    private WorkbookSettings workbookSettings = null;

    private Object integrationMetaData = null;

    /**
     * Cache control for getUsedCellCount. Adding or removing a sheet sets the flag so the next
     * read recomputes usedCellCount.
     */
    private transient boolean isUsedCellCountRequired = true;
    private transient int usedCellCount = 0;
    /**
     * Counter rather than boolean: each enable adds one and each disable subtracts one down to 0,
     * and highlighting is on while it is above 0.
     */
    private int highlightInvalidCell = 0;

    private String fontname = "";
    private String fontsize = "";

    Map<String, Map<String, Chart>> chartMap = null; //sheetName, Map of charts in the sheet

    private HashMap userDetails = new HashMap();
    private boolean isDocOwnerOrgAllowed = false;

    FeaturesEntity featuresEntity = new FeaturesEntity();

    /**
     * -1 marks the cache as empty. getDefaultRowHeight fills it from the "Default" cell style's
     * font, and addCellStyle resets it when "Default" is replaced.
     */
    private int defaultRowHeightCached = -1;
    /**
     * Null means derive from the function locale on the next getSheetDir call; setSheetDir(null)
     * returns it to that state.
     */
    private Boolean sheetDir;
    private View view;

    public Workbook() {
        sheetList = new ArrayList<>();
    }

    /**
     * Copies only six scalar fields from the source. Sheets, styles, names and every other
     * collection keep their defaults, and sheetList stays null.
     */
    public Workbook(Workbook source) {
        wbName = source.wbName;
        wbURI = source.wbURI;
        engineSupported = source.engineSupported;
        isDependenciesUpdated = source.isDependenciesUpdated;
        isDefaultStyle = source.isDefaultStyle;
        isSheetDependencyUpdated = source.isSheetDependencyUpdated;
    }

    /**
     * Brings named expressions from the source workbook into the temporary workbook when formulas
     * in the temporary sheets use them. Each used name gets a replacement that does not clash with
     * the destination's existing names, and the returned map from old name to new name lets
     * changeASNAndNamedExprNamesInFormulaTrees rewrite references afterwards. Names present in the
     * source but unused by any temporary formula are not copied.
     */
    public static Map<String, String> addUsedNamedExpressionsFromSrcToTempWB(Workbook sourceWorkbook, Workbook tempWorkbook, Workbook destWorkbook)
    {
        List<String> namedExpressionInSrcList = new ArrayList<String>();
        for(NamedExpression nE : sourceWorkbook.getNamedExpressions()) {
            namedExpressionInSrcList.add(nE.getName());
        }

        List<String> namedExpressionInDestListForActionJSON = new ArrayList<>();

        for(NamedExpression nE : destWorkbook.getNamedExpressions()) {
            namedExpressionInDestListForActionJSON.add(nE.getName());
        }

        HashMap<String, String > oldNamedExpressionToSanitizedName = new HashMap<String, String>();
        Collection<String> containingNE = new ArrayList<>();
        for(Sheet tempSheet : tempWorkbook.getSheets())
        {
            // Iterates a snapshot of the formula cells, so the loop does not depend on changes to
            // the sheet's collection made while names are added to the workbook.
            List<Cell> formCells = new ArrayList<>(tempSheet.getFormulaCells());
            for(Cell cell : formCells)
            {
                Node node = cell.getExpression().getNode();
                containingNE = FormulaUtil.getContainingNamedExpressionsInTree(node, namedExpressionInSrcList);

                for(String expressionName : containingNE)
                {
                    // The map doubles as a done-set: a name used in many cells is renamed and
                    // added only on its first sighting.
                    if(!oldNamedExpressionToSanitizedName.containsKey(expressionName))
                    {
                        String sanitizedName = ActionUtil.checkAndChangeSheetName(namedExpressionInDestListForActionJSON, expressionName);
                        tempWorkbook.addNamedExpression(new NamedExpression(sanitizedName, sourceWorkbook.getNamedExpression(expressionName).getNode()));
                        oldNamedExpressionToSanitizedName.put(expressionName, sanitizedName);
                    }
                }
            }
        }
        return oldNamedExpressionToSanitizedName;
    }

    /**
     * Rewrites, inside one workbook, every formula tree that mentions an associated sheet name or
     * named expression listed in the two maps: cell formulas, conditional format entries, content
     * validations, sparkline sources and the workbook's named expressions. Cells, conditional
     * formats, validations and named expressions are touched only when the rewrite produced a new
     * node. The named-expression flag is raised in every case.
     */
    public static void changeASNAndNamedExprNamesInFormulaTrees(Workbook wbForRemoval, Map<String,String> oldToNewASNMap, Map<String,String> oldToNewNamedExp) {

        for(Sheet tempSheet : wbForRemoval.getSheets())
        {
            List<Cell> formCells = new ArrayList<>(tempSheet.getFormulaCells());
            for(Cell cell : formCells)
            {
                Node node = cell.getExpression().getNode();
                Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getJepForOtherActions(), node, oldToNewASNMap, oldToNewNamedExp);

                // getNamesReplacedExpression hands back the same node when nothing was replaced,
                // so a reference comparison detects the change and unchanged cells keep their
                // original expression object.
                if(node != updatedNode)
                {
                    ExpressionImpl expr = new ExpressionImpl(updatedNode);
                    cell.setExpression(expr, true);
                }
            }

            for(ConditionalStyleObject csO : tempSheet.getConditionalStyleMap().values()) {
                ConditionalStyle cS = csO.getConditionalStyle();
                if(! cS.hasFormulaEntry())
                {
                    continue;
                }
                List<ConditionalFormatEntry> entries = cS.getConditionalStyleEntries();
                for (ConditionalFormatEntry entry : entries) {
                    if(entry.hasFormula())
                    {
                        Node node = ((ExpressionImpl) entry.getValue()).getNode();
                        Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getJepForOtherActions(), node, oldToNewASNMap, oldToNewNamedExp);
                        if(node != updatedNode)
                        {
                            ExpressionImpl expr = new ExpressionImpl(updatedNode);
                            // A Condition takes the new expression and value directly. Other
                            // conditional styles get the entry's formula text regenerated from the
                            // rewritten tree with FormulaUtil.getFormula.
                            if(cS instanceof Condition){
                                Condition condition = (Condition)cS;
                                condition.setExpressionForFormula(expr);
                                condition.setValueForFormula(expr);
                            } else {
                                entry.changeFormulaCSE(wbForRemoval, FormulaUtil.getFormula(expr.getNode(), wbForRemoval));
                            }
                           wbForRemoval.setIsStylesChanged(true);
                        }
                    }
                }
            }

            // The keys are copied to an array first because the loop body removes and re-inserts
            // entries in the same map.
            for(ContentValidation validation : tempSheet.getContentValidationRangeMap().keySet().toArray(new ContentValidation[0])) {
                // A list validation whose written value starts with a quote holds literal items
                // rather than a formula, so it has no names to rewrite.
                if(validation.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && validation.getValueToWrite(wbForRemoval).startsWith("\"")){
                    continue;
                }
                Node node = validation.getExpression().getNode();
                Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getJepForOtherActions(), node, oldToNewASNMap, oldToNewNamedExp);
                if(node != updatedNode)
                {
                	// The clone serves as the key that pulls the ranges out of the map. After its
                	// expression and value list are rewritten it goes back in with the same
                	// ranges, and addContentValidation stores it under its name, replacing any
                	// entry with that name.
                	ContentValidation clonedValidation = validation.clone();
                	List<Range> ranges = tempSheet.getContentValidationRangeMap().remove(clonedValidation);
                    clonedValidation.setExpressionForFormula(new ExpressionImpl(updatedNode));
                    List<Expression> valueList = (List<Expression>) (List) clonedValidation.getValueList();
                    List<Object> newValueList = new ArrayList<Object>();
                    for (Expression expression : valueList) {
                        Node valueNode = expression.getNode();
                        Node updatedValNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getRefJep(), valueNode, oldToNewASNMap, oldToNewNamedExp);
                        newValueList.add(new ExpressionImpl(updatedValNode));
                    }
                    clonedValidation.setValueList(newValueList);
                    tempSheet.getContentValidationRangeMap().put(clonedValidation, ranges);
                    wbForRemoval.addContentValidation(clonedValidation);
                    wbForRemoval.setIsContentValidationChanged(true);
                }

            }
            if(tempSheet.isZsInBuiltNamedExpressionPresent())
            {
                wbForRemoval.setIsNamedExpressionChanged(true);
            }

            // Sparkline sources are always replaced, even when unchanged, and each destination
            // range is rebuilt with the same bounds on tempSheet so that it refers to the sheet in
            // this workbook.
            Iterator<SparklinesGroup> iterator = tempSheet.getSparklinesGroupList().iterator();
            while(iterator.hasNext()){
                SparklinesGroup sparklinesGroup = iterator.next();
                List<SparklinesGroup.Sparkline> sparkLinesList = sparklinesGroup.getSparklinesList();
                for (SparklinesGroup.Sparkline sparkline : sparkLinesList) {
                    Expression sourceExpression = sparkline.getSourceExpression();
                    Range range = sparkline.getDestinationRange();
                    Node node = sourceExpression.getNode();
                    Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getRefJep(), node, oldToNewASNMap, oldToNewNamedExp);
                    sparkline.setSourceExpression(new ExpressionImpl(updatedNode));

                    range = new Range(tempSheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
                    sparkline.setDestinationRange(range);
                }
            }
        }
        // Works on a copy because a changed expression is removed and re-added, which moves it to
        // the end of the list and would otherwise disturb the iteration.
        for(NamedExpression expression : new ArrayList<>(wbForRemoval.getNamedExpressions())) {
        	Node node = expression.getNode();
            Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getJepForOtherActions(), node, oldToNewASNMap, oldToNewNamedExp);
            if(node != updatedNode)
            {
            	wbForRemoval.removeNamedExpression(expression.getName());
            	wbForRemoval.addNamedExpression(new NamedExpression(expression.getName(), updatedNode));
            }
        }
        wbForRemoval.setIsNamedExpressionChanged(true);
    }

    /**
     * Builds a minimal sheet bound to this workbook, with the default table style and printing
     * switched off. The column header for column 0 and the call getCell(0, 0) run only for their
     * side effects on the sheet; the results are not kept.
     */
    private Sheet createEmptySheet(String name) {
        Sheet sheet = new Sheet();
        sheet.setName(name);
        sheet.setWorkbook(this);
        sheet.setTableStyle(getDefaultTableStyle());
        sheet.setPrintStatus("false");
        new ColumnHeader(sheet.getColumn(0));
        sheet.getCell(0, 0);
        return sheet;
    }

    /**
     * Memoizes the locale-adjusted form of each pattern in patternMap, so cells that share one
     * pattern key receive one shared result. A default pattern that is not auto-ordered is rebuilt
     * for the locale, taking its currency locale from a SpecialFormat when one is set. Any other
     * pattern is converted with changeFormatLocale. For example, if 500 cells use one date
     * pattern, the first call builds the converted pattern and the other 499 calls return it from
     * the map.
     */
    public static Pattern createNewPattern(Pattern key, Map<Pattern, Pattern> patternMap, Locale locale) {
        Pattern p = patternMap.get(key);
        Locale formatLocale = locale;
        if (p == null) {
            if (Pattern.isDefaultPattern(key) && !key.isAutoOrder()) {
                Object format = key.getFormatReadOnly();
                if (format instanceof SpecialFormat && ((SpecialFormat) format).getCurrencyLocale() != null) {
                    formatLocale = ((SpecialFormat) format).getCurrencyLocale();
                }
                p = Pattern.getDefaultPattern(key.getType(), locale, formatLocale);
            } else {
                p = Pattern.changeFormatLocale(key, locale);
            }
            patternMap.put(key, p);
        }
        return p;
    }

    /**
     * Replaces each listed associated sheet name in the tree with the #REF error string. When the
     * tree holds none of them the same expression object is returned, which lets callers detect a
     * change by reference.
     */
    public static Expression getASNsInvalidatedExpression(Workbook wb, Expression expression, List<String> assocNames) {
        if (FormulaUtil.isTreeContainsASN(expression.getNode(), assocNames)) {
            Map<String, String> asnsNamesToReplace = new HashMap<String, String>();
            String refString = CellUtil.getErrorString(Cell.Error.REF);
            for (String name : assocNames) {
                asnsNamesToReplace.put(name, refString);
            }
            Node node = expression.getNode();
            Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getJep(), node, asnsNamesToReplace, new HashMap<String, String>());
            expression = new ExpressionImpl(updatedNode) ;
        }
        return expression;
    }
    /**
     * Built on the same thread's getJepForOtherActions instance, so the visitor and that parser
     * always belong to one thread.
     */
    public static ZSDeepCopyVisitor getDeepCopyVisitor() {
        ZSDeepCopyVisitor em = DEEPCOPYVISITOR.get();
        if (em == null) {
            Jep jep = getJepForOtherActions();
            em = new ZSDeepCopyVisitor(jep);
            DEEPCOPYVISITOR.set(em);
        }
        return em;
    }

    public static ZSFormatExtractor getFormatJep() {
        ZSFormatExtractor formatExtractor = FORMATJEP.get();
        if (formatExtractor == null) {
            formatExtractor = new ZSFormatExtractor();
            FORMATJEP.set(formatExtractor);
        }
        return formatExtractor;
    }

    /**
     * Same evaluator and function table as the other getters; this one uses ZSPrintVisitor(false),
     * unlike getJepForOtherActions, which passes true.
     */
    public static Jep getJep() {
        Jep j = JEP.get();
        if (j == null) {
            j = new Jep();
            JEP.set(j);
            j.setComponent(new ZSEvaluator(false));
            j.setComponent(new ZSPrintVisitor(false));
            j.setComponent(ZSFunctionTable.getInstance());
        }
        return j;
    }

    public static Jep getJepForOtherActions() {
        Jep j = JEPFOROTHERACTIONS.get();
        if (j == null) {
            j = new Jep();
            j.setComponent(new ZSEvaluator(false));
            j.setComponent(new ZSPrintVisitor(true));
            j.setComponent(ZSFunctionTable.getInstance());
            JEPFOROTHERACTIONS.set(j);
        }
        return j;
    }

    /**
     * Associated names have the form "<number>#", and this returns the largest number found, or -1
     * when no sheet has one. For example, "0#", "2#" and "5#" yield 5. A name without '#' makes
     * substring throw, and a non-numeric prefix makes parseInt throw; both reach the caller.
     */
    private static int getLastIndex(List<Sheet> sheets) {
        int max = -1;
        for (Sheet sheet : sheets) {
            String associatedSheetName = sheet.associatedName;
            if (associatedSheetName != null) {
                String substring = associatedSheetName.substring(0, associatedSheetName.indexOf("#"));
                int i = Integer.parseInt(substring);
                if (i > max) {
                    max = i;
                }
            }
        }
        return max;
    }

    //To invalidate only few named expression in the tree
    public static Expression getNamesInvalidatedExpression(Workbook wb, Expression expression, Collection<String> expCollection) {
        // Like getASNsInvalidatedExpression, it returns the original object when none of the names
        // occur, so callers can compare by reference.
        if (FormulaUtil.isTreeContainsNamedExpression(expression.getNode(), expCollection) ) {
            Node node = expression.getNode();
            Node updatedNode = FormulaUtil.getNamesInvalidatedExpression(getDeepCopyVisitor(), node, expCollection);
            expression = new ExpressionImpl(updatedNode);
        }
        return expression;
    }

    /**
     * Differs from getJep by using ZSRefEvaluator; the rename helpers use this parser.
     */
    public static Jep getRefJep() {
        Jep j = REFJEP.get();
        if (j == null) {
            j = new Jep();
            REFJEP.set(j);
            j.setComponent(new ZSRefEvaluator());
            j.setComponent(new ZSPrintVisitor(false));
            j.setComponent(ZSFunctionTable.getInstance());

        }
        return j;
    }

    /**
     * Skips list conditions with quoted literal values. Otherwise, when the main expression
     * changes, every value expression is rebuilt the same way, so the expression and the value
     * list stay consistent.
     */
    private static void invalidateASNsInCondition(Workbook wbForRemoval, Condition condition, List<String> asNsToInvalidate) throws JepException {

        if(condition.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && condition.getValue(wbForRemoval) != null && condition.getValue(wbForRemoval).startsWith("\"")){
            return;
        }
        Expression expression = condition.getExpression();
        Expression updatedExpression = getASNsInvalidatedExpression(wbForRemoval, expression, asNsToInvalidate);
        if (updatedExpression != expression) {
            condition.setExpressionForFormula(updatedExpression);

            List<Expression> valueList = (List<Expression>) (List) condition.getValueList();
            List<Object> newValueList = new ArrayList<Object>();
            for(Expression e : valueList) {
                newValueList.add(getASNsInvalidatedExpression(wbForRemoval, e, asNsToInvalidate));
            }
            condition.setValueList(newValueList);
        }
    }

    private void invalidateDefaultRowHeightCached() {
        defaultRowHeightCached = -1;
    }

    /**
     * Flushes the expression metadata of every formula cell in the given sheets and returns all of
     * them, whether or not anything changed.
     */
    public static List<Cell> invalidateFormulaStringsInSheets(List<Sheet> invalidateSheets) {
        List<Cell> newContent = new ArrayList<>();
        for (Sheet sheetToBeInvalidated : invalidateSheets) {
            for (Cell c : sheetToBeInvalidated.getFormulaCells()) {
                Cell actualCell =  c;
                ((CellImpl) actualCell).flushExpressionMetaData();
                newContent.add(actualCell);
            }
        }
        return newContent;
    }

    /**
     * Handles formula conditions and list conditions whose value is not a quoted literal, and
     * leaves conditions with relative references untouched. The caller's map is checked first, so
     * an expression already invalidated elsewhere is reused; results computed here are not added
     * to it. A formula condition sets its value from the same expression, while a list condition
     * rewrites its single value expression separately.
     */
    private static void invalidateNamesInCondition(Workbook wbForRemoval, Condition condition, Collection<String> expCollection, Map<Expression, Expression> expressionsReplacedMap) throws JepException {
        if (condition.getConditionType() == ConditionalFormatOperator.ConditionType.FORMULA || (condition.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && condition.getValue(wbForRemoval) != null && !condition.getValue(wbForRemoval).startsWith("\"") )) {
            if(condition.hasRelativeReferences()){
                return;
            }
            Expression expression = condition.getExpression();
            Expression updatedExpression = expressionsReplacedMap.get(expression);
            if (updatedExpression == null) {
                updatedExpression = getNamesInvalidatedExpression(wbForRemoval, expression, expCollection);
            }
            if (updatedExpression != expression) {
                condition.setExpressionForFormula(updatedExpression);
                if (condition.getConditionType() == ConditionalFormatOperator.ConditionType.FORMULA) {
                    condition.setValueForFormula(updatedExpression);
                } else {
                    Expression valueExp = (Expression) condition.getValueList().get(0); // there will be only one value expression for list
                    Expression updatedValueExp = expressionsReplacedMap.get(valueExp);
                    if (updatedValueExp == null) {
                        updatedValueExp = getNamesInvalidatedExpression(wbForRemoval, valueExp, expCollection);
                    }
                    if (updatedValueExp != valueExp) {
                        condition.setValueForFormula(updatedValueExp);
                    }
                }
            }
        }
    }

    /**
     * Marks the sheet modified, re-localizes the number patterns on its column headers, then
     * regenerates every stored cell. The returned list contains only cells whose value is not null
     * afterwards. One patternMap serves the whole sheet, so each distinct pattern is converted
     * once.
     */
    private static List<Cell> regenerateContent(Sheet sheet) {
        sheet.setIsModified(true);
        List<Cell> changedCells = new ArrayList<>();
        Map<Pattern, Pattern> patternMap = new HashMap<>();
        List<ColumnHeader> columnHeaders = sheet.getColumnHeaders();
        for (ColumnHeader colHead : columnHeaders) {
            if (colHead != null) {
                Column column = colHead.getColumn();
                Locale fLocale = column.getSheet().getWorkbook().getFunctionLocale();
                Pattern p = colHead.getPattern();
                if (p != null) {
                    colHead.setPattern(createNewPattern(p, patternMap, fLocale), false);
                }
            }
        }

        int rowIndex = 0;
        for (; rowIndex <= sheet.getRowNum(); ++rowIndex) {
            Row row = sheet.getRowReadOnly(rowIndex);
            if (row == null) {
                continue;
            }

            int columnIndex = 0;
            for (; columnIndex <= sheet.getColNum(); ++columnIndex) {
                Cell cell = row.getCellReadOnly(columnIndex);
                if (cell == null) {
                    continue;
                }
                ((CellImpl) cell).regenerateContent(patternMap);
                Object value = cell.getValue().getValue();
                if(value != null){
                	changedCells.add(cell);
                }
                // Jumps past the columns this cell repeats. For example, a cell at column 3
                // repeated 4 times leaves columnIndex at 6, and the loop's increment resumes at 7.
                columnIndex = columnIndex + cell.getColsRepeated() -1;
            }
            // The same skip applies to rows: a row at index 10 repeated 5 times continues the scan
            // at row 15.
            rowIndex = rowIndex + row.getRowsRepeated() -1;
        }
        return changedCells;
    }

    /**
     * The cached default row height is derived from the "Default" style's font, so replacing that
     * style clears the cache.
     */
    public void addCellStyle(CellStyle style) {
        if ("Default".equals(style.getStyleName())) {
            invalidateDefaultRowHeightCached();
        }
        cellStyleMap.put(style.getStyleName(), style);

    }

    public void addChart(Chart chart) {
        if (chartList == null) {
            chartList = new ArrayList<Chart>();
        }
        chartList.add(chart);
    }

    /**
     * Two-level map from sheet name to chart name to chart; both levels are created on demand.
     */
    public void addChart(String sheetName, String chartName, Chart chart) {
        if (chartMap == null) {
            chartMap = new HashMap<>();
        }
        if (chartMap.get(sheetName) == null) {
            chartMap.put(sheetName, new HashMap<>());
        }
        chartMap.get(sheetName).put(chartName, chart);
    }

    public void addColumnStyle(ColumnStyle style) {
        columnStyleMap.put(style.getStyleName(), style);
    }

    /**
     * Also raises the content-validation flag. A validation with an existing name replaces the
     * earlier one.
     */
    public void addContentValidation(ContentValidation validation) {
        setIsContentValidationChanged(true);
        contentValidationMap.put(validation.getName(), validation);
    }

    public void addFontFace(FontFace ff) {
        fontFaceMap.put(ff.getStyleName(), ff);
        isFontFaceChanged = true;
    }

    /**
     * The parser variants below store the item without raising dirty flags.
     * addNamedExpressionFromParser also skips dependency updates, and addSheetFromParser assigns
     * no associated name.
     */
    public void addFontFaceFromParser(FontFace ff) {
        fontFaceMap.put(ff.getStyleName(), ff);
    }

    public void addGraphicStyle(GraphicStyle style) {
        graphicStyleMap.put(style.getStyleName(), style);
    }

    public void addMacroLibrary(MacroLibrary macroLibrary) {
        macroLibraryList.add(macroLibrary);
    }

    //Returns list of cells when content is invalidated
    public List<Cell> addNamedExpression(NamedExpression namedExpression) {
        // Appends without checking for an existing entry with the same name. getNamedExpression
        // later returns the first match ignoring case.
        namedExpressionList.add(namedExpression);
        setIsNamedExpressionChanged(true);
        return namedExpression.updateDependencies(this);
    }

    public void addNamedExpressionFromParser(NamedExpression namedExpression) {
        namedExpressionList.add(namedExpression);
    }

    public void addNumberStyle(NumberStyle numberStyle) {
        numberStyleMap.put(numberStyle.getStyleName(), numberStyle);
    }

    public void addParagraphStyle(ParagraphStyle style) {
        paragraphStyleMap.put(style.getStyleName(), style);
    }

    /**
     * Null names are ignored, and the list is created on the first non-null name.
     */
    public void addPivotName(String pivotName) {
        if (pivotName != null) {
            if (pivotNames == null) {
                pivotNames = new ArrayList<>();
            }
            pivotNames.add(pivotName);
        }
    }

    /**
     * Unlike the String overload below, this one also records the name in pivotNames.
     */
    public void addPivotTable(PivotTable pivotTable) {
        if (pivotTableList == null) {
            pivotTableList = new ArrayList<>();
        }
        pivotTableList.add(pivotTable);
        addPivotName(pivotTable.getName());
    }

    public PivotTable addPivotTable(String name) {
        PivotTable pivotTable = new PivotTable(false);
        pivotTable.setName(name);
        if (pivotTableList == null) {
            pivotTableList = new ArrayList<>();
        }
        pivotTableList.add(pivotTable);
        return pivotTable;
    }

    public void addRecommendedPivotName(String pivotName) {
        if (pivotName != null) {
            if (recommendedPivotNames == null) {
                recommendedPivotNames = new ArrayList<>();
            }
            recommendedPivotNames.add(pivotName);
        }
    }

    /**
     * Adds only to recommendedPivotTableList; recommendedPivotNames is filled separately through
     * addRecommendedPivotName.
     */
    public PivotTable addRecommendedPivotTable(String name) {
        PivotTable pivotTable = new PivotTable(false);
        pivotTable.setName(name);
        if (recommendedPivotTableList == null) {
            recommendedPivotTableList = new ArrayList<>();
        }
        recommendedPivotTableList.add(pivotTable);
        return pivotTable;
    }

    public void addRowStyle(RowStyle style) {
        rowStyleMap.put(style.getStyleName(), style);
    }

    /**
     * Assigns a fresh associated name, one above the current maximum, overwriting any name the
     * sheet already had. An index of -1 appends, and any other index must lie between 0 and the
     * sheet count.
     */
    public void addSheet(Sheet sheet, int index) {
        sheet.setAssociatedName(generateSheetAssociatedName());

        if(index == -1) {
            sheetList.add(sheet);
        }
        else {
            sheetList.add(index, sheet);
        }
        setIsSheetOrderChanged(true);
        setIsUsedCellCountRequired(true);
    }

    public void addSheetFromParser(Sheet sheet) {
        sheetList.add(sheet);
    }

    public void addTableStyle(TableStyle style) {
        tableStyleMap.put(style.getStyleName(), style);
    }

    public void addTextStyle(TextStyle style) {
        textStyleMap.put(style.getStyleName(), style);
    }

    /**
     * Works on an array copy of the styles. If a ConcurrentModificationException still occurs, it
     * is logged and the styles not yet reached keep their inclusive style.
     */
    public void clearInClusiveParentCellStyle(){

        try{
        	Collection<CellStyle> cellStyles = getCellStyleMap().values();
        	CellStyle[] cellStylesArray = cellStyles.toArray(new CellStyle[0]);
        	for(CellStyle cellStyle : cellStylesArray){
        		cellStyle.clearInClusiveCellStyle();
        	}
        }
        catch(ConcurrentModificationException e){
        	LOGGER.log(Level.INFO, "Concurrent madification error while trying to clear inclusive parent Style....");
        }
    }

    /**
     * True when any module's trimmed script is non-empty and is neither of the two placeholder
     * headers. The break leaves only the inner loop, but the result stays true from then on.
     */
    public boolean containsMacro() {
        boolean containsMacro = false;
        for (MacroLibrary macroLibrary : macroLibraryList) {
            List<MacroModule> macroModuleList = macroLibrary.getMacroModuleList();
            for (MacroModule macroModule : macroModuleList) {
                String scriptCode = macroModule.getScriptCode();
                scriptCode = scriptCode.trim();
                if (!(scriptCode.equals("REM ThisWorkbook Module")) && !(scriptCode.equals("REM Sheet Module")) && !"".equals(scriptCode)) {
                    containsMacro = true;
                    break;
                }
            }
        }
        return containsMacro;
    }

    /**
     * The clone is renamed and appended; its name is not added to pivotNames.
     */
    public PivotTable copyPivotTable(PivotTable pivot, String name) {
        PivotTable pivotCopy = pivot.clone();
        pivotCopy.setName(name);
        if (pivotTableList == null) {
            pivotTableList = new ArrayList<>();
        }
        pivotTableList.add(pivotCopy);
        return pivotCopy;
    }

    /**
     * When cutPaste equals 53, only the first source and destination ranges are used, and the
     * destination sheet is found by associated name. Otherwise pasteSpecial must be the exact name
     * of a PasteSpecialEnum constant, or valueOf throws IllegalArgumentException.
     */
    public List<Range> copyRange(Workbook sourceWorkbook, List<DataRange> srcRanges, List<DataRange> destRanges, String pasteSpecial, boolean isCrossOrigin, boolean isCtrlDrag, int cutPaste) throws Exception { //source:-src workbook,target wb
        List<Range> pastedRanges = null;

        if (cutPaste == 53) {
            DataRange sourceRange = srcRanges.get(0);
            DataRange destRange = destRanges.get(0);
            pastedRanges = new ArrayList<Range>();
            Range pastedRange;
            Sheet destSheet = getSheetByAssociatedName(destRange.getAssociatedSheetName());
            pastedRange = ActionUtil.cutPaste(destSheet, sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), sourceRange.getEndRowIndex(), sourceRange.getEndColIndex(), destRange.getStartRowIndex(), destRange.getStartColIndex(), sourceRange.getAssociatedSheetName());
            pastedRanges.add(pastedRange);
        } else {
            pastedRanges = ActionUtil.copyPaste(isCtrlDrag, sourceWorkbook, srcRanges, this, destRanges, ActionConstants.PasteSpecialEnum.valueOf(pasteSpecial), false, isCrossOrigin);
        }
        return pastedRanges;
    }


    /**
     * Copies a sheet within this workbook. The clone is inserted with a new associated name,
     * renamed, and its formula dependencies registered. Sheet lookups by name ignore case.
     */
    public Sheet copySheet(String origSheetName, String destSheetName, int insertIndex, boolean isCrossOrigin) {
        Workbook workbook = this;
        Sheet origSheet = workbook.getSheet(origSheetName);
        Sheet destSheet = origSheet.clone();
        workbook.addSheet(destSheet, insertIndex);
        destSheet.rename(destSheetName, true);
        List<String> invalidatedNames = new ArrayList<>();
        invalidatedNames.add(destSheetName);
        updateCellDependencies(destSheet);
        // For cross-origin copies the protection ranges are rebuilt against the new sheet, because
        // the original Range objects point at the source sheet.
        if (isCrossOrigin) {
            Map<Protection, List<Range>> origPRMap = origSheet.getProtectionRangeMap();
            Map<Protection, List<Range>> destPRMap = destSheet.getProtectionRangeMap();
            List<Range> rangeL;
            Iterator itr;
            for (Protection protection : origPRMap.keySet()) {
                rangeL = new ArrayList<>();
                itr = origPRMap.get(protection).iterator();
                Range origR, destR;
                while (itr.hasNext()) {
                    origR = (Range) itr.next();
                    destR = new Range(destSheet, origR.getStartRowIndex(), origR.getStartColIndex(), origR.getEndRowIndex(), origR.getEndColIndex());
                    rangeL.add(destR);
                }
                destPRMap.put(protection, rangeL);
            }
            destSheet.setProtection(origSheet.getProtection());
        }
        // When the workbook has a default macro library, the new sheet gets a module keyed by its
        // ref name. The source module's script is copied if one exists.
        MacroLibrary macroLibrary = workbook.getDefaultMacroLibrary();
        if (macroLibrary != null) {
            Sheet origSheetT = workbook.getSheet(origSheetName);
            Sheet destSheetT = workbook.getSheet(destSheetName);
            MacroModule macroModule = macroLibrary.getMacroModule(origSheetT.getRefName());
            MacroModule copyMacroModule = new MacroModule(destSheetT.getRefName());
            String scriptCode = null;
            if (macroModule != null) {
                scriptCode = macroModule.getScriptCode();
            }
            if (scriptCode == null) {
                // The placeholder trimmed equals "REM Sheet Module", which containsMacro ignores,
                // so a copied empty module does not make the workbook count as having macros.
                scriptCode = "REM Sheet Module" + System.getProperty("line.separator");
            }
            copyMacroModule.setScriptCode(scriptCode);
            macroLibrary.addMacroModule(copyMacroModule);
            workbook.setIsMacrosChanged(true);
        }
        // Pivot duplication failures are logged and do not undo the sheet copy.
        try {
            PivotUtil.duplicateSheetPivot(workbook, origSheetName, destSheetName);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception while copying pivot in copySheet :{0}", e.getMessage());
        }
        return destSheet;
    }

    /**
     * Copies the sheets whose associated names are listed under "stc", inserting them after the
     * first sheet named in "sheetList". Within one document it delegates to the name-based
     * copySheet. Across documents, the sheets are first cloned into a temporary workbook, their
     * references and used named expressions are rewritten there, and then they are moved into this
     * workbook. It returns a map from source sheet names to the new names, and writes the pasted
     * sheet names ("psn") and added named expressions ("nor") back into actionJson.
     */
    public Map<String, String> copySheet(WorkbookContainer container, Workbook srcWorkbook, JSONObject actionJson) throws Exception {
        JSONArray sheetsToCopy = actionJson.getJSONArray("stc");
        List<String> pastedSheetNames = new ArrayList<>();
        int insertIndex = getSheetByAssociatedName(ActionJsonUtil.getFirstSheetFromJsonArray(actionJson.getJSONArray("sheetList"))).getSheetIndex() + 1;
        actionJson.getInt("a");
        boolean isSameDoc;
        // A missing "sdid" is logged and treated as a copy within the same document.
        if (actionJson.has("sdid")) {
            isSameDoc = actionJson.getString("sdid").equals(container.getDocId());
        } else {
            LOGGER.log(Level.WARNING, "TO BE FIXED :: Workbook.copySheet - no sdid in   actionJSON : {0}", actionJson);
            isSameDoc = true;
        }
        Map<String, String> oldToNewSheetNames = new HashMap<>();
        srcWorkbook.updateCellDependencies();
        Map<String, String> renamedSheetNames = new HashMap<>();
        Workbook tempWorkbook;
        try {
            if (!isSameDoc) {
                tempWorkbook = new Workbook();
                Map<String, String> oldToNewASNMap = new HashMap<>();
                List<String> existingSheetNames = new ArrayList<>(Arrays.asList(getSheetNames(true)));
                // Numbering continues from this workbook's highest associated name. For example,
                // with destination sheets "0#", "1#" and "4#", the copied sheets become "5#" and
                // "6#".
                int lastIndex = getLastIndex(sheetList);
                Iterator iterator = sheetsToCopy.iterator();
                int tempIndex = 0;
                while (iterator.hasNext()) {
                    String associatedName = (String) iterator.next();
                    Sheet clonedSheet;
                    if (srcWorkbook.getSheetByAssociatedName(associatedName) == null) {
                        clonedSheet = null;
                    } else {
                        clonedSheet = srcWorkbook.getSheetByAssociatedName(associatedName).clone();
                    }
                    if (clonedSheet != null) {
                        lastIndex++;
                        String newAssociatedName = lastIndex + "#";
                        oldToNewASNMap.put(associatedName, newAssociatedName);
                        clonedSheet.setAssociatedName(newAssociatedName);
                        String name = clonedSheet.getName();
                        // Each new name is checked against the destination names plus those
                        // already chosen in this loop, so two copied sheets cannot collide with
                        // each other either.
                        String newName = ActionUtil.checkAndChangeSheetName(existingSheetNames, name);
                        renamedSheetNames.put(name, newName);
                        clonedSheet.setName(newName);
                        existingSheetNames.add(newName);
                        clonedSheet.setWorkbook(tempWorkbook);
                        tempWorkbook.sheetList.add(tempIndex, clonedSheet);
                        tempIndex++;
                    }
                }
                // References to source sheets that are not being copied go to the destination
                // sheet with the same name, matched ignoring case, or become the #REF error
                // string. For example, a formula pointing at an uncopied "Data" sheet follows to
                // this workbook's "data" sheet if one exists.
                for (Sheet srcSheet : srcWorkbook.getSheets()) {
                    String associatedName = srcSheet.getAssociatedName();
                    if (!oldToNewASNMap.containsKey(associatedName)) {
                        Sheet destSheet = getSheet(srcSheet.getName());
                        if (destSheet != null) {
                            oldToNewASNMap.put(associatedName, destSheet.getAssociatedName());
                        } else {
                            oldToNewASNMap.put(associatedName, CellUtil.getErrorString(Cell.Error.REF));
                        }
                    }
                }
                tempWorkbook.setIsSheetOrderChanged(true);
                tempWorkbook.setIsUsedCellCountRequired(true);
                tempWorkbook.updateCellDependencies();
                // The inner call runs first as an argument: it adds the used named expressions to
                // the temporary workbook, and the outer call then rewrites sheet and name
                // references in those expressions together with the cells.
                changeASNAndNamedExprNamesInFormulaTrees(tempWorkbook, oldToNewASNMap, addUsedNamedExpressionsFromSrcToTempWB(srcWorkbook, tempWorkbook, this));
            } else {
                tempWorkbook = null;
            }
            for (Iterator iterator = sheetsToCopy.iterator(); iterator.hasNext();) {
                String associatedName = (String) iterator.next();
                Sheet sheetToCopy;
                if (isSameDoc) {
                    sheetToCopy = getSheetByAssociatedName(associatedName);
                } else if (srcWorkbook.getSheetByAssociatedName(associatedName) == null) {
                    sheetToCopy = null;
                } else {
                    // The temporary copy is found through the renamed name recorded in
                    // renamedSheetNames.
                    sheetToCopy = tempWorkbook.getSheet(renamedSheetNames.get(srcWorkbook.getSheetByAssociatedName(associatedName).getName()));
                }
                if (sheetToCopy != null) {
                    String origName = sheetToCopy.getName();
                    // This destination name is used only for same-document copies; the
                    // cross-document branch replaces it with the name already chosen in the
                    // temporary workbook.
                    String destName = ActionUtil.checkAndChangeSheetName(Arrays.asList(getSheetNames(true)), origName);
                    if (isSameDoc) {
                        actionJson.put("ssn", origName);
                        copySheet(origName, destName, insertIndex, actionJson.getBoolean("crs"));
                    } else {
                        origName = srcWorkbook.getSheetByAssociatedName(associatedName).getName();
                        destName = sheetToCopy.getName();
                        WorkbookSettings srcSettings = srcWorkbook.getWorkbookSettings();
                        // addSheet numbers the moved sheet again from this workbook's current
                        // maximum. Sheets arrive in the same order they were numbered, so with a
                        // maximum of 4 they again receive "5#" and "6#", matching the rewritten
                        // references.
                        sheetToCopy.setWorkbook(this);
                        addSheet(sheetToCopy, insertIndex);
                        getWorkbookSettings().setShowGrid(destName, srcSettings.isShowGrid(origName));
                        DocumentUtils.copySheetMacros(srcWorkbook, origName, this, destName);
                    }
                    oldToNewSheetNames.put(origName, destName);
                    pastedSheetNames.add(destName);
                    insertIndex++;
                }
            }
            for (String sheetName : getSheetNames(true)) {
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception while copying sheet :", e);
            // Any failure while placing the sheets is logged with its cause and rethrown as a
            // plain Exception carrying only "Error.Internal.Server".
            throw new Exception("Error.Internal.Server");
        }
        // Dependencies are rebuilt workbook-wide only after every sheet is in place, so references
        // between the pasted sheets resolve.
        setIsNamedExpressionChanged(true);
        updateCellDependencies();
        // Failures from here on are logged only. The sheets stay copied, and actionJson may then
        // lack "nor" and "psn".
        try {
            copyStylesInSheets(srcWorkbook, pastedSheetNames);
            PivotUtil.copySheetPivot(srcWorkbook, this, oldToNewSheetNames);
            ChartUtils.copyPivotChartsToDestinationWorkbook(container, srcWorkbook, oldToNewSheetNames);
            DataValidationUtils.copySheetValidations(this, oldToNewSheetNames);
            List<String> addedNamedExpressions = new ArrayList<>();
            if (!isSameDoc) {
                // Named expressions collected in the temporary workbook are added through
                // addNamedExpression, which also updates their dependencies here.
                for (NamedExpression namedExpression : tempWorkbook.getNamedExpressions()) {
                    addNamedExpression(namedExpression);
                    addedNamedExpressions.add(namedExpression.getName());
                }
            }
            actionJson.put("nor", addedNamedExpressions);
            actionJson.put("psn", pastedSheetNames);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception while copying styles in sheet :", e);
        }
        return oldToNewSheetNames;
    }

    /**
     * For each cell of cpRange that uses a non-Default style of the source workbook, that style is
     * cloned into this workbook under a new "temp"-prefixed name, and the cell is pointed at the
     * clone. Content validations are cloned and renamed the same way. Map-style conditional
     * formats whose ranges meet bufferRange also get their applied style added here under a new
     * name. Exceptions are logged and stop the remaining steps.
     */
    public void copyStylesInRange(Workbook wb, Range bufferRange, Range cpRange) {
        try {
            int startRowIndex = cpRange.getStartRowIndex();
            int startColIndex = cpRange.getStartColIndex();

            int endRowIndex = cpRange.getEndRowIndex();
            int endColIndex = cpRange.getEndColIndex();

            Map<String, String> paramMap = new HashMap<>();
            Map<String, String> utilityMap = new HashMap<>();

            List<Cell> changedCells = new ArrayList<>();
            Sheet sheet = cpRange.getSheet();
            for (int i = startRowIndex; i <= endRowIndex; i++) {

                for (int j = startColIndex; j <= endColIndex; j++) {

                    Cell cell = sheet.getCell(i, j);

                    String styleName = cell.getStyleName();
                    // paramMap gives each source style a single clone. For example, if A1:A3 all
                    // use one style, all three cells receive the same new name. A "Default" cell
                    // gets no entry and keeps its style name.
                    if (wb.getCellStyle(styleName) != null) {

                        styleName = wb.getCellStyle(styleName).getStyleName();
                        if (!paramMap.containsKey(styleName) && !(styleName.equals("Default"))) {
                            paramMap.put(styleName, "temp" + UUID.randomUUID());
                        }
                        if (paramMap.get(styleName) != null) {
                            cell.setStyleName(paramMap.get(styleName));
                        }

                    }

                    // utilityMap works the same way for validations; a name with no matching
                    // validation in the source still gets a new name that points to nothing.
                    String cvName = cell.getContentValidationName();
                    if (cvName != null) {
                        if (!utilityMap.containsKey(cvName)) {
                            String newName = "temp" + UUID.randomUUID();
                            utilityMap.put(cvName, newName);
                            ContentValidation cv = wb.getContentValidation(cvName);
                            if(cv != null){
                            	cv = cv.clone();
                            	cv.setName(newName);
                            	addContentValidation(cv);
                            }
                        }
                        cell.setContentValidationName(utilityMap.get(cvName));
                        changedCells.add(cell);
                    }
                }

            }

            for (ConditionalStyleObject csO : bufferRange.getSheet().getConditionalStyleMap().values()) {
                ConditionalStyle cs = csO.getConditionalStyle();
                if (cs instanceof MapStyle) {
                    SpecialRange sr = csO.getSpecialRange();
                    List<Range> ranges = sr.getRanges();

                    for (Range r : ranges) {
                        DataRange intersection = RangeUtil.intersection(r.toDataRange(), bufferRange.toDataRange());
                        if (intersection != null) {
                            MapStyle ms = (MapStyle) cs;
                            CellStyle appliedCs = (CellStyle) ms.getApplyStyle();
                            appliedCs.setStyleName("temp" + UUID.randomUUID());
                            this.addCellStyle(appliedCs.clone());
                        }
                    }
                }
            }

            // The clones are created only after the scan, one per distinct source style collected
            // in paramMap.
            for (String key : paramMap.keySet()) {
                String styleName = paramMap.get(key);
                CellStyle style = wb.getCellStyle(key).clone();
                style.setStyleName(styleName);
                this.addCellStyle(style);
            }

            // Registers the renamed validation names of the collected cells in the sheet's range
            // map.
            sheet.addContentValidationRanges(changedCells);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception in copyStylesInRange :", e);
        }
    }

    /**
     * Brings the styles used by the pasted sheets over from the source workbook under new
     * "temp"-prefixed names, covering table, row, cell, column and default-cell styles, plus the
     * parent style of each cloned cell style. Each cell's number pattern is made inline before its
     * style is cloned. One mapping from original style name to new name is shared across all
     * sheets and kinds, so every original name is cloned once. Conditional formats are copied at
     * the end.
     */
    public void copyStylesInSheets(Workbook wb, List<String> affectedSheetNames) {

        Map<String, String> mapping = new HashMap<>();
        Map<Pattern, Pattern> patternMap = new HashMap<>();
        String newStyleName = null;
        for (String sheetName : affectedSheetNames) {
            Sheet sheet = this.getSheet(sheetName);
            if (sheet != null) {
                TableStyle tblStyle = wb.getTableStyle(sheet.getStyleName());
                sheet.setTableStyle(tblStyle != null ? tblStyle.clone() : null);
                List<Row> rows = sheet.getRows();
                for (Row row : rows) {
                    if (row != null) {
                        String origStyleName = row.getStyleName();
                        // When mapping has no entry and the source has no such row style,
                        // newStyleName stays null and the row keeps its name.
                        newStyleName = mapping.get(origStyleName);
                        if (newStyleName == null) {
                            RowStyle origRowStyle = wb.getRowStyle(origStyleName);
                            if (origRowStyle != null) {
                                RowStyle clonedRowStyle = origRowStyle.clone();
                                newStyleName = "temp" + UUID.randomUUID();
                                clonedRowStyle.setStyleName(newStyleName);
                                mapping.put(origStyleName, newStyleName);
                                this.addRowStyle(clonedRowStyle);
                            }
                        }
                        if (newStyleName != null) {
                            row.setStyleNameFromWriter(newStyleName);
                        }
                        List<Cell> cells = row.getCells();
                        for (Cell cell : cells) {
                            if (cell != null) {
                                origStyleName = cell.getStyleName();
                                CellImpl aC = (CellImpl) cell;
                                Pattern inlinePattern = aC.getPatternFromWriter();
                                // A cell with no usable inline pattern takes one from its style's
                                // data style, or from the parent style's data style when its own
                                // is absent. For example, a style with no data style whose parent
                                // has one supplies the parent's pattern.
                                if (inlinePattern == null || inlinePattern.getType() == Cell.Type.UNDEFINED) {
                                    CellStyle cs = wb.getCellStyle(origStyleName);
                                    if (cs != null) {
                                        String dataStyleName = cs.getDataStyleName();
                                        if (dataStyleName == null) {
                                            String parentStyleName = cs.getParenStyleName();
                                            if (parentStyleName != null) {
                                                CellStyle parentCs = wb.getCellStyle(parentStyleName);
                                                if (parentCs != null) {
                                                    dataStyleName = parentCs.getDataStyleName();
                                                    cs = parentCs;
                                                }
                                            }
                                        }
                                        if (dataStyleName != null) {
                                            NumberStyle ns = cs.getDataStyle(wb);
                                            if (ns != null) {
                                                inlinePattern = ns.getPattern(wb);
                                            }
                                        }
                                    }
                                    aC.setPatternFromParser(inlinePattern);
                                }
                                newStyleName = mapping.get(origStyleName);
                                if (newStyleName == null) {
                                    CellStyle origCS = wb.getCellStyle(origStyleName);
                                    if (origCS != null) {
                                        CellStyle clonedCS = origCS.clone();
                                        // The clone drops its data style because the pattern was
                                        // already placed on the cell as an inline pattern above.
                                        clonedCS.setDataStyleName(null);
                                        clonedCS.setIsDefaultStyle(false);
                                        newStyleName = "temp" + UUID.randomUUID();
                                        clonedCS.setStyleName(newStyleName);
                                        mapping.put(origStyleName, newStyleName);
                                        this.addCellStyle(clonedCS);

                                        // The parent style is cloned once through the same
                                        // mapping, and the child clone is re-pointed to the
                                        // parent's new name.
                                        String parenStyleName = clonedCS.getParenStyleName();
                                        if (parenStyleName != null) {
                                            String newParentStyleName = mapping.get(parenStyleName);
                                            if (newParentStyleName == null) {
                                                CellStyle parentCS = wb.getCellStyle(parenStyleName);
                                                if (parentCS != null) {
                                                    CellStyle newParentCS = parentCS.clone();
                                                    newParentCS.setIsDefaultStyle(false);
                                                    newParentCS.setDataStyleName(null);
                                                    newParentStyleName = "temp" + UUID.randomUUID();
                                                    newParentCS.setStyleName(newParentStyleName);
                                                    mapping.put(parenStyleName, newParentStyleName);
                                                    this.addCellStyle(newParentCS);
                                                }
                                            }
                                            if (newParentStyleName != null) {
                                                clonedCS.setParenStyleName(newParentStyleName);
                                            }
                                        }
                                    }
                                }
                                if (newStyleName != null) {
                                    aC.setStyleName(newStyleName, false);
                                }
                                // Regenerates the cell's content against the shared patternMap
                                // after its style and pattern are settled.
                                aC.regenerateContent(patternMap);
                            }
                        }
                    }
                }

                List<ColumnHeader> colHeaderLst = sheet.getColumnHeaders();
                // A sheet with fewer than 256 columns gets its last header repeated up to column
                // 256. For example, a last header at column 9 is repeated 247 times.
                if(sheet.getColNum() < 256) {
                    ColumnHeader lastHeader = sheet.getColumnHeader(sheet.getColNum());
                    lastHeader.setColsRepeated(256 - lastHeader.getColumn().getColumnIndex());
                }
                for (ColumnHeader colHeader : colHeaderLst) {
                    if (colHeader != null) {
                        String origStyleName = colHeader.getStyleName();
                        newStyleName = mapping.get(origStyleName);

                        if (newStyleName == null) {
                            ColumnStyle colStyle = wb.getColumnStyle(origStyleName);
                            if (colStyle != null) {
                                ColumnStyle clonedCol = colStyle.clone();
                                newStyleName = "temp" + UUID.randomUUID();
                                clonedCol.setStyleName(newStyleName);
                                mapping.put(origStyleName, newStyleName);
                                this.addColumnStyle(clonedCol);
                            }
                        }
                        if (newStyleName != null) {
                            colHeader.setStyleName(newStyleName, false);
                        }

                        // A header without a default cell style is treated as using "Default",
                        // which is cloned through the same mapping as cell styles.
                        String defaultCellStyleName = colHeader.getDefaultCellStyleName();
                        if(defaultCellStyleName == null){
                        	defaultCellStyleName = "Default";
                        }
                        newStyleName = mapping.get(defaultCellStyleName);
                        if (newStyleName == null) {
                            CellStyle origCS = wb.getCellStyle(defaultCellStyleName);
                            if (origCS != null) {
                                CellStyle clonedCS = origCS.clone();
                                clonedCS.setIsDefaultStyle(false);
                                clonedCS.setDataStyleName(null);
                                newStyleName = "temp" + UUID.randomUUID();
                                clonedCS.setStyleName(newStyleName);
                                mapping.put(defaultCellStyleName, newStyleName);
                                this.addCellStyle(clonedCS);

                                String parenStyleName = clonedCS.getParenStyleName();
                                if (parenStyleName != null) {
                                    String newParentStyleName = mapping.get(parenStyleName);
                                    if (newParentStyleName == null) {
                                        CellStyle parentCS = wb.getCellStyle(parenStyleName);
                                        if (parentCS != null) {
                                            CellStyle newParentCS = parentCS.clone();
                                            newParentCS.setIsDefaultStyle(false);
                                            newParentCS.setDataStyleName(null);
                                            newParentStyleName = "temp" + UUID.randomUUID();
                                            newParentCS.setStyleName(newParentStyleName);
                                            mapping.put(parenStyleName, newParentStyleName);
                                            this.addCellStyle(newParentCS);
                                        }
                                    }
                                    if (newParentStyleName != null) {
                                        clonedCS.setParenStyleName(newParentStyleName);
                                    }
                                }
                            }
                        }
                        if(newStyleName != null) {
                        colHeader.setDefaultCellStyleNameFromParser(newStyleName);
                        }
                        // Header patterns are converted to this workbook's function locale through
                        // the shared patternMap.
                        Pattern inlinePattern = colHeader.getPatternFromWriter();
                        if (inlinePattern != null && inlinePattern.getType() != Cell.Type.UNDEFINED) {
                            colHeader.setPattern(createNewPattern(inlinePattern, patternMap, getFunctionLocale()), false);
                        }
                    }
                }
            }
        }
        ConditionFormatUtils.copySheetConditionalFormats(this, affectedSheetNames);
    }

    /**
     * Width comes from getDefaultColumnWidth, which falls back to 80 when unset.
     */
    public ColumnStyle createDefaultColumnStyle() {
        ColumnStyle style = new ColumnStyle();
        style.setStyleName("default_co");
        style.setColumnWidth(EngineUtils1.convertPixelsToInches(Integer.toString(getDefaultColumnWidth()), 90));
        return style;
    }

    /**
     * Height comes from getDefaultRowHeight, which is cached from the "Default" style's font.
     */
    public RowStyle createDefaultRowStyle() {
        RowStyle style = new RowStyle();
        style.setStyleName("default_ro");
        style.setRowHeight(EngineUtils1.convertPixelsToInches(Integer.toString(getDefaultRowHeight()), 100));
        return style;
    }

    /**
     * Produces one more than the highest existing number, followed by '#'. For example, with "0#"
     * and "2#" present it returns "3#", and gaps are never reused. A malformed existing name is
     * logged and makes the result null.
     */
    public String generateSheetAssociatedName() {
        String associatedSheetName = null;
        try {
            int largestAssociatedSheetName = getLastIndex(sheetList);
            largestAssociatedSheetName = largestAssociatedSheetName + 1;
            associatedSheetName = largestAssociatedSheetName + "#";
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Engine: Error while generating new sheet file name..........", e);
        }
        return associatedSheetName;
    }

    public String getActiveSheetName() {
        return activeSheetName;
    }

    public String[] getAssociatedSheetNames() {
        return getAssociatedSheetNames(false);
    }

    /**
     * Pairs position by position with getValues: the first value is "true" and the second is the
     * protection key while protected, and both are null otherwise.
     */
    public String[] getAttributes() {
        return new String[]{"table:structure-protected", "table:protection-key"};
    }

    public String[] getValues() {
        return new String[]{isProtected() ? String.valueOf(isProtected()) : null, isProtected() ? getProtectionKey() : null};
    }

    public CellStyle getCellStyle(String styleName) {
        return cellStyleMap.get(styleName);
    }

    /**
     * Returns the first style the map's iteration yields with this display name, or null when the
     * argument is null or nothing matches.
     */
    public CellStyle getCellStyleByDisplayName(String displayStyleName) {
        CellStyle ret = null;
        if(displayStyleName != null){
            Collection<CellStyle> rmStyles = this.getCellStyleMap().values();
            Iterator<CellStyle> styleItr = rmStyles.iterator();
            CellStyle style;
            while (styleItr.hasNext()) {
                style = styleItr.next();
                if(displayStyleName.equals(style.getDisplayName())){
                    ret = style;
                    break;
                }
            }
        }
        return ret;
    }
    public Map<String, CellStyle> getCellStyleMap() {
        return cellStyleMap;
    }

    public Chart getChart(String sheetName, String chartName) {
        if (getSheetChartMap(sheetName) != null) {
            return getSheetChartMap(sheetName).get(chartName);
        }
        return null;
    }

    public List<Chart> getChartList() {
        return chartList;
    }

    public Map<String, Map<String, Chart>> getChartMap() {
        return chartMap;
    }

    public ColumnStyle getColumnStyle(String styleName) {
        return (ColumnStyle) getColumnStyleMap().get(styleName);
    }

    public Map<String, ColumnStyle> getColumnStyleMap() {
        return columnStyleMap;
    }

    public CompoundValuePatternsRetriever getCompoundValuePatternsRetriever() {
        return compoundValuePatternsRetriever;
    }

    public ContentValidation getContentValidation(String contentValidationName){
    	return contentValidationMap.get(contentValidationName);
    }

    /**
     * A read-only view; changes must go through addContentValidation and removeContentValidation
     * so the dirty flag is raised.
     */
    public Map<String, ContentValidation> getContentValidationMap() {
        return Collections.unmodifiableMap(contentValidationMap);
    }

    /**
     * Matching ignores case, and the first match in list order wins.
     */
    public PivotTable getDataPivotTable(String pivotName) {
        if (pivotTableList != null) {
            int size = pivotTableList.size();
            PivotTable pivotTable;
            for (int i = 0; i < size; i++) {
                pivotTable = pivotTableList.get(i);
                if (pivotTable.getName().equalsIgnoreCase(pivotName)) {
                    return pivotTable;
                }
            }
        }
        return null;
    }

    /**
     * Any value of zero or below is replaced by 80 and stored, so later reads return 80 as well.
     */
    public int getDefaultColumnWidth() {
        if (defaultColumnWidth <= 0) {
            defaultColumnWidth=80;
        }
        return defaultColumnWidth;
    }

    /**
     * Prefers a library named "VBAProject", then "Standard", and returns null if neither exists.
     */
    public MacroLibrary getDefaultMacroLibrary() {
        MacroLibrary macroLibrary = getMacroLibrary("VBAProject");
        if (macroLibrary != null) {
            return macroLibrary;
        } else {
            macroLibrary = getMacroLibrary("Standard");
            if (macroLibrary != null) {
                return macroLibrary;
            }
        }
        return null;
    }

    public int getDefaultRowHeight() {
        if (defaultRowHeightCached == -1) {
            defaultRowHeightCached = CellImpl.getPropotionalRowHeight(CellImpl.getFont(this, getCellStyle("Default")));
        }
        return defaultRowHeightCached;
    }

    /**
     * Returns a fresh clone of the default table style, with writing mode "rl-tb" when the sheet
     * direction is right-to-left.
     */
    public TableStyle getDefaultTableStyle() {
        TableStyle tblStyle = TableStyle.DEFAULT_TABLESTYLE.clone();
        if(getSheetDir().toString().equals("true"))
            tblStyle.setWritingMode("rl-tb");
        return tblStyle;
    }

    /**
     * Collects the dependents of every range registered on the range's sheet that overlaps it. The
     * result is a list, so a cell depending on several overlapping ranges appears more than once.
     */
    public List<Cell> getDependentsFromRange(Range range) {
        List<Cell> dependents = new ArrayList<Cell>();

        int topRow = range.getTopLeft().getCell().getRowIndex();
        int topCol = range.getTopLeft().getCell().getColumnIndex();
        int lowRow = range.getBottomRight().getCell().getRowIndex();
        int lowCol = range.getBottomRight().getCell().getColumnIndex();

        for (Range sRange : range.getSheet().getRanges().values()) {
            if (range.getSheet().getName().equals(sRange.getSheet().getName())) {
                int sTopRow = sRange.getTopLeft().getCell().getRowIndex();
                int sTopCol = sRange.getTopLeft().getCell().getColumnIndex();
                int sLowRow = sRange.getBottomRight().getCell().getRowIndex();
                int sLowCol = sRange.getBottomRight().getCell().getColumnIndex();
                // Rectangle overlap test. For example, rows 1-3 and columns 1-3 meet rows 3-8 and
                // columns 2-4, since 8 >= 1, 4 >= 1, 3 <= 3 and 2 <= 3.
                if (sLowRow >= topRow && sLowCol >= topCol && sTopRow <= lowRow && sTopCol <= lowCol) {
                    dependents.addAll(sRange.getDependents());
                }
            }
        }
        return dependents;
    }

    public ExpressionPool getExpressionPool() {
        return expressionPool;
    }

    public FontFace getFontFace(String name) {
        return getFontFaceMap().get(name);
    }

    /**
     * Returns an immutable snapshot copy, so later additions are not visible through it and it
     * cannot be used to add faces.
     */
    public ImmutableMap<String, FontFace> getFontFaceMap() {
        return ImmutableMap.copyOf(fontFaceMap);
    }

    public String getFontName() {
        return fontname;
    }

    public String getFontSize() {
        return fontsize;
    }

    public List<Cell> getFormulaCellsContainingFunction(String function) {
        List<Cell> result = new LinkedList<>();
        Sheet sheets[] = getSheets();
        for (int k = 0, n = sheets.length; k < n; k++) {
            for (Cell formulaCell : sheets[k].getFormulaCells()) {
                if (FormulaUtil.isTreeContainsFunction(formulaCell.getExpression().getNode(), Arrays.asList(function))) {
                    result.add(formulaCell);
                }
            }
        }

        return result;
    }

    /**
     * Stores the default on first read, so later reads return the stored value.
     */
    public Locale getFunctionLocale() {
        if (functionLocale == null) {
            functionLocale = EngineConstants.defaultLocale;
        }
        return functionLocale;
    }

    public GraphicStyle getGraphicStyle(String styleName) {
        return (GraphicStyle) getGraphicStyleMap().get(styleName);
    }

    public Map<String, GraphicStyle> getGraphicStyleMap() {
        return graphicStyleMap;
    }

    /**
     * True while at least one enable is outstanding on the counter.
     */
    public boolean getHighlightInvalidCell() {
        return highlightInvalidCell > 0;
    }


    public Object getIntegrationMetaData() {
        return integrationMetaData;
    }

    /**
     * Captures the JVM default at first read; later changes to the JVM default do not affect this
     * workbook.
     */
    public Locale getLocale() {
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public HashMap getMacroGlobalVariables() {
        return macroGlobalVariables;
    }

    public MacroLibrary getMacroLibrary(String libraryName) {
        for (MacroLibrary macroLibrary : macroLibraryList) {
            if (macroLibrary.getLibraryName().equals(libraryName)) {
                return macroLibrary;
            }
        }
        return null;
    }

    public List<MacroLibrary> getMacroLibraryList() {
        return macroLibraryList;
    }

    public String getName() {
        return wbName;
    }

    /**
     * Case-insensitive; returns the first match in list order.
     */
    public NamedExpression getNamedExpression(String name) {
        int size = namedExpressionList.size();
        NamedExpression em;
        for (int i = 0; i < size; i++) {
            em = namedExpressionList.get(i);
            if (em.getName().equalsIgnoreCase(name)) {
                return em;
            }
        }
        return null;
    }

    public List<String> getNamedExpressionNames() {
        List<String> namesList = new ArrayList<String>();
        List<NamedExpression> namedExpressionsList = getNamedExpressions();
        String name;
        for (NamedExpression namedExpression : namedExpressionsList) {
            name = namedExpression.getName();
            if (name != null) {
                namesList.add(name);
            }
        }
        return namesList;
    }

    public List<NamedExpression> getNamedExpressions() {
        return namedExpressionList;
    }

    /**
     * Each name is resolved relative to the first sheet at row 0, column 0. Names that do not
     * resolve to a range are left out.
     */
    public Map<String, Range> getNamedRanges() {
        Map<String, Range> map = new HashMap<>();
        List<NamedExpression> nameList = getNamedExpressions();
        for (NamedExpression name : nameList) {
            Range range = NamedExpression.getRange(name, getSheet(0), 0, 0);
            if (range != null) {
                map.put(name.getName(), range);
            }

        }
        return map;
    }

    public NumberStyle getNumberStyle(String styleName) {
        return numberStyleMap.get(styleName);
    }

    public Map<String, NumberStyle> getNumberStyleMap() {
        return numberStyleMap;
    }

    public long getOwnerZUID() {
        return ownerZUID;
    }

    public ParagraphStyle getParagraphStyle(String styleName) {
        return (ParagraphStyle) getParagraphStyleMap().get(styleName);
    }

    public Map<String, ParagraphStyle> getParagraphStyleMap() {
        return paragraphStyleMap;
    }

    public List<String> getPivotNames() {
        return pivotNames;
    }

    public List<PivotTable> getPivotTables()
    {
        return pivotTableList;
    }

    public String getProtectionKey() {
        return protectionKey;
    }

    public List<Range> getRanges() {
        List<Range> ranges = new ArrayList<>();

        for (Sheet s : getSheets()) {
            ranges.addAll(s.getRanges().values());
        }

        return ranges;
    }

    public ReEvaluate getReEvaluate() {
        return reEvaluate;
    }

    public List<String> getRecommendedPivotNames() {
        return recommendedPivotNames;
    }

    public PivotTable getRecommendedPivotTable(String pivotName) {
        if (recommendedPivotTableList != null) {
            int size = recommendedPivotTableList.size();
            PivotTable pivotTable;
            for (int i = 0; i < size; i++) {
                pivotTable = recommendedPivotTableList.get(i);
                if (pivotTable.getName().equalsIgnoreCase(pivotName)) {
                    return pivotTable;
                }
            }
        }
        return null;
    }

    public List<PivotTable> getRecommendedPivotTables() {
        return recommendedPivotTableList;
    }

    public RowStyle getRowStyle(String styleName) {
        return rowStyleMap.get(styleName);
    }

    public Map<String, RowStyle> getRowStyleMap() {
        return rowStyleMap;
    }

    /**
     * Returns null for an index at or past the end; a negative index makes List.get throw.
     */
    public Sheet getSheet(int index) {
        if (index < sheetList.size()) {
            return sheetList.get(index);
        }
        return null;
    }

    /**
     * Matching ignores case, whereas getSheetByAssociatedName below requires an exact match.
     */
    public Sheet getSheet(String sheetName) {
        int size = sheetList.size();
        Sheet sheet;
        for (int i = 0; i < size; i++) {
            sheet = sheetList.get(i);
            if (sheet.getName().equalsIgnoreCase(sheetName)) {
                return sheet;
            }

        }
        return null;
    }

    public Sheet getSheetByAssociatedName(String associatedName) {
        int size = sheetList.size();
        Sheet sheet;
        for (int i = 0; i < size; i++) {
            sheet = sheetList.get(i);
            if (sheet.getAssociatedName().equals(associatedName)) {
                return sheet;
            }

        }
        return null;
    }

    public Map<String, Chart> getSheetChartMap(String sheetName) {
        if (chartMap != null) {
            return chartMap.get(sheetName);
        }
        return null;
    }

    public int getSheetCount() {
        return sheetList.size();
    }

    /**
     * Derived once from the function locale's language and cached until setSheetDir changes it.
     */
    public Boolean getSheetDir() {
        if(sheetDir == null)
       {
          if(DocumentUtils.isRTLLanguage(getFunctionLocale().getLanguage()))
          sheetDir = true;
          else
          sheetDir = false;
        }
        return sheetDir;
    }

    /**
     * Case-insensitive. A name that is not found yields 0, the same value returned for the first
     * sheet.
     */
    public int getSheetIndex(String sheetName) {
        int size = sheetList.size();
        Sheet sheet;
        for (int i = 0; i < size; i++) {
            sheet = sheetList.get(i);
            if (sheet.getName().equalsIgnoreCase(sheetName)) {
                return i;
            }

        }
        return 0;
    }

    public Map<String, String> getSheetKeyMap() {
        return SheetList;
    }

    /**
     * Hidden sheets are left out unless showAll is true.
     */
    public String[] getSheetNames(boolean showAll) {
        List<String> sheetNames = new ArrayList<>();
        Sheet sheets[] = getSheets();
        if (sheets != null) {
            for (Sheet sheet : sheets) {
                if (showAll || !sheet.isHidden()) {
                    sheetNames.add(sheet.getName());
                }
            }
        }
        return sheetNames.toArray(new String[0]);
    }

    /**
     * Returns a new array on each call, so iterating it is not affected by sheets added or removed
     * during the loop.
     */
    public Sheet[] getSheets() {
        return sheetList.toArray(new Sheet[0]);
    }

    public TableStyle getTableStyle(String name) {
        return (TableStyle) getTableStyleMap().get(name);
    }

    public Map<String, TableStyle> getTableStyleMap() {
        return tableStyleMap;
    }

    public TabularDataPool getTabularDataPool() {
        return tabularDataPool;
    }

    public TextStyle getTextStyle(String name) {
        return (TextStyle) getTextStyleMap().get(name);
    }

    public Map<String, TextStyle> getTextStyleMap() {
        return textStyleMap;
    }

    /**
     * Sums each sheet's used extent as (usedRow + 1) * (usedColumn + 1). For example, sheets used
     * up to row 9, column 2 and row 0, column 0 give 30 + 1 = 31. The sum is cached until the flag
     * is set again.
     */
    public int getUsedCellCount() {
        if(isUsedCellCountRequired) {
            usedCellCount = 0;
            Sheet sheets[] = getSheets();
            Sheet sheet;
            int length = sheets.length;
            for (int i = 0; i < length; i++) {
                sheet = sheets[i];
                usedCellCount = usedCellCount + ((sheet.getUsedRowIndex() + 1) * (sheet.getUsedColumnIndex() + 1));
            }
            isUsedCellCountRequired = false;
        }
        return usedCellCount;
    }

    public HashMap getUserDetails() {
        return userDetails;
    }

    /**
     * A null id means the JVM default zone. An unknown id gets whatever TimeZone.getTimeZone
     * returns for it, which is GMT.
     */
    public TimeZone getUserTimezone() {
        if (timeZoneID == null) {
            return TimeZone.getDefault();
        }
        return TimeZone.getTimeZone(timeZoneID);
    }

    /**
     * Stores CLASSIC on the first read when no view was set.
     */
    public View getView() {
        if(view == null){
        	view = View.CLASSIC;
        }
        return view;
    }

    public Theme getWorkBookTheme() {
        return workBookTheme;
    }

    public WorkbookSettings getWorkbookSettings() {
        if (workbookSettings == null) {
            workbookSettings = WorkbookSettings.getDefaultWorkbookSettings();
        }
        return workbookSettings;
    }

    /**
     * The stream calls need API level 24, which the annotation declares.
     */
    @TargetApi(24)
    public boolean hasDynamicFormulas() {
        return Arrays.stream(getSheets()).anyMatch(sheet -> sheet.getFormulaCells().stream().anyMatch(Cell::hasDynamicFormula));
    }

    @TargetApi(24)
    public boolean hasStockFormulas() {
        return Arrays.stream(getSheets()).anyMatch(sheet -> sheet.getFormulaCells().stream().anyMatch(Cell::hasStockFormula));
    }

    public boolean isAllFragmentsModified() {
        return isAllFragmentsModified;
    }

    public boolean isContentvalidationChanged() {
        return isContentValidationChanged;
    }

    public boolean isDefaultStyle() {
        return isDefaultStyle;
    }

    public boolean isDependenciesUpdated() {
        return isDependenciesUpdated;
    }

    public boolean isDocOwnerOrgAllowed() {
        return isDocOwnerOrgAllowed;
    }

    public boolean isEnableEvents() {
        return enableEvents;
    }

    public boolean isEngineSupported() {
        return engineSupported;
    }

    /**
     * A formula counts as unsupported when it calls any name in the function table's not-supported
     * list. An empty list means every formula is supported. The first hit is logged and ends the
     * scan with false.
     */
    public boolean isFNSupported() {
        String fnNotSupported[] = ZSFunctionTable.getFNNotSupportedList();
        if (fnNotSupported.length < 1) {
            return true;
        }
        Sheet sheets[] = getSheets();
        for (int k = 0, n = sheets.length; k < n; k++) {
            for (Cell formulaCell : sheets[k].getFormulaCells()) {
                String originalFormula = formulaCell.getFormula().toLowerCase();
                for (String nFormula : fnNotSupported) {
                    if (originalFormula.contains(nFormula)) {
                        // After the quick contains test, the regex requires a character that is
                        // not a letter or digit just before the name and an opening parenthesis
                        // after optional whitespace. For example, with "sum" listed, "a1+sum (b1)"
                        // matches, while "dsum(b1)" does not because 'd' precedes the name.
                        String pattern = "[^a-zA-Z[0-9]]" + nFormula + "[\\s]*[(]";
                        Matcher mnew = java.util.regex.Pattern.compile(pattern).matcher(originalFormula);
                        if (mnew.find()) {
                            LOGGER.log(Level.INFO, "Engine: Will get Switched to OO... Funtion Not Supported : Cell : {0} : Formula : {1} :: {2}", new Object[]{formulaCell.getCellRef(), originalFormula, mnew.toString()});
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public boolean isFontFaceChanged() {
        return isFontFaceChanged;
    }

    /**
     * Checks the range's own size first, then adds up each sheet's used area against the 2,000,000
     * limit, returning true as soon as the running total passes it.
     */
    public boolean isLimitExceed(DataRange uptoRange) {
        if (uptoRange.getSize() > 2000000) {
            return true;
        }

        int totalSize = 0;
        Sheet sheets[] = getSheets();
        for (int i = 0; i < sheets.length; i++) {
            Sheet sheet = sheets[i];
            int maxRow, maxCol;
            // On the range's own sheet the used area is stretched to cover the range. For example,
            // a sheet used to row 99, column 9 with a range ending at row 199, column 4 counts 200
            // * 10 = 2000 cells.
            if (sheet.getAssociatedName().equals(uptoRange.getAssociatedSheetName())) {
                maxRow = Math.max(uptoRange.getEndRowIndex(), sheet.getUsedRowIndex());
                maxCol = Math.max(uptoRange.getEndColIndex(), sheet.getUsedColumnIndex());
            } else {
                maxRow = sheet.getUsedRowIndex();
                maxCol = sheet.getUsedColumnIndex();
            }
            totalSize = totalSize + ((maxRow + 1) * (maxCol + 1));
            if (totalSize > 2000000) {
                return true;
            }
        }
        return false;
    }

    public boolean isMacrosChanged() {
        return isMacrosChanged;
    }

    public boolean isNamedExpressionChanged() {
        return isNamedExpressionChanged;
    }

    public boolean isPartialLoaded() {
        return isPartialLoaded;
    }

    /**
     * The argument is compared with the associated names of each pivot's target and source sheets.
     */
    public boolean isPivotSheet(String sheetName) {
        if (pivotTableList != null) {
            for (PivotTable pivot : pivotTableList) {
                if (pivot.getTargetCellRange().getSheet().getAssociatedName().equals(sheetName)
                        || pivot.getSourceCellRange().getSheet().getAssociatedName().equals(sheetName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isPivotTableChanged() {
        return isPivotTableChanged;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public boolean isSheetDependencyUpdated() {
        return isSheetDependencyUpdated;
    }

    public boolean isSheetOrderChanged() {
        return isSheetOrderChanged;
    }

    public boolean isStylesChanged() {
        return isStylesChanged;
    }

    /**
     * toIndex refers to positions after the removal. For example, moving index 0 to 2 in [A, B, C]
     * gives [B, C, A].
     */
    public void moveSheet(int fromIndex, int toIndex) {
        Sheet sheetToMove = getSheet(fromIndex);
        sheetList.remove(fromIndex);
        sheetList.add(toIndex, sheetToMove);
        setIsSheetOrderChanged(true);
    }

    /**
     * Collects each sheet's cells marked for recalculation and then adds their re-evaluated
     * dependents.
     */
    public List<Cell> recalculateDynamicFormulas() {
        List<Cell> changedCells = new ArrayList<Cell>();
        for (Sheet s : getSheets()) {
            changedCells.addAll(s.getRecalculateFormulaCells());
        }
        changedCells.addAll(ReEvaluate.getReEvaluateDependents(null, changedCells, true));
        return changedCells;
    }

    public List<Cell> recalculateFilterFormulas() {
        List<Cell> updatedCells = new ArrayList<Cell>();
        for (Sheet s : getSheets()) {
            updatedCells.addAll(ReEvaluate.getReEvaluateDependents(null, s.getFilterFormulaCells(), true));
        }
        return updatedCells;
    }

    /**
     * Rebuilds dependencies first when they are stale, then returns every formula cell plus its
     * re-evaluated dependents.
     */
    public List<Cell> recalculateFormulaCells() {
        if(!isDependenciesUpdated()){
            updateCellDependencies();
        }
        List<Cell> changedCells = new ArrayList<Cell>();
        for (Sheet s : getSheets()) {
            changedCells.addAll(s.getFormulaCells());
        }
        changedCells.addAll(ReEvaluate.getReEvaluateDependents(null, changedCells, true));
        return changedCells;
    }

    /**
     * Runs one task per range on a pool of at most 10 threads, sized by the workbook's sheet
     * count. A workbook with no sheets gives a pool size of 0, and newFixedThreadPool rejects that
     * with IllegalArgumentException.
     */
    public List<Cell> regenerateContentInRangeList(List<Range> ranges){
        List<Cell> changedCells = new ArrayList();
        List<List<Cell>> multiRegenerateThreadsChangedCellsList = new ArrayList<>();
        // Each task writes only into its own list, and the lists are merged in submission order
        // once the pool stops.
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(sheetList.size(), 10));
        for (Range range : ranges) {
            List<Cell> multiRegenerateThreadChangedCellList = new ArrayList<Cell>();
            multiRegenerateThreadsChangedCellsList.add(multiRegenerateThreadChangedCellList);
            executor.execute(new rangeContentRegenerator(range, multiRegenerateThreadChangedCellList));
        }
        // Waits at most 30 seconds. shutdownNow then interrupts unfinished tasks, so the merged
        // result may miss cells from tasks still running.
        executor.shutdown();
        try {
            executor.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {

        } finally {
            // The merge sits in finally so it also runs after an interrupt, which in this method
            // is swallowed without logging.
            executor.shutdownNow();
            for (List<Cell> multiRegenerateThreadChangedCellList : multiRegenerateThreadsChangedCellsList) {
                changedCells.addAll(multiRegenerateThreadChangedCellList);
            }
        }

        return changedCells;
    }

    /**
     * Same scheme as regenerateContentInRangeList, with one task per sheet and the pool sized by
     * the list given. An empty list gives a pool size of 0, which newFixedThreadPool rejects.
     */
    public List<Cell> regenerateContentInSheetList(List<Sheet> sheetsList){
        List<Cell> changedCells = new ArrayList();
        List<List<Cell>> multiRegenerateThreadsChangedCellsList = new ArrayList<>();
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(sheetsList.size(), 10));

        for (Sheet sheet : sheetsList) {
            List<Cell> multiRegenerateThreadChangedCellList = new ArrayList<Cell>();
            multiRegenerateThreadsChangedCellsList.add(multiRegenerateThreadChangedCellList);
            executor.execute(new sheetContentRegenerator(sheet, multiRegenerateThreadChangedCellList));
        }
        executor.shutdown();
        try {
            executor.awaitTermination(30, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            LOGGER.log(Level.INFO," Regenerate Content is not complete : ",ex);
        } finally {
            executor.shutdownNow();
            for (List<Cell> multiRegenerateThreadChangedCellList : multiRegenerateThreadsChangedCellsList) {
                changedCells.addAll(multiRegenerateThreadChangedCellList);
            }
        }

        return changedCells;
    }

    public void removeChart(String sheetName, String chartName) {
        if (chartMap != null && chartMap.get(sheetName) != null) {
            chartMap.get(sheetName).remove(chartName);
        }
    }

    public void removeContentValidation(String name){
        setIsContentValidationChanged(true);
        contentValidationMap.remove(name);
    }

    // Return Value List of Cells which should be evaluated.
    public List<Cell> removeNamedExpression(String name) { // find all cells and invalidate the expression.
        // Removes the first named expression whose name matches exactly, then invalidates its
        // references in formula cells, in other named expressions and in conditional formats. The
        // returned cells are the formula cells whose expression changed and that need evaluation.
        List<Cell> cells = new ArrayList<Cell>();
        // Caches each expression's invalidated form, keyed by the original object, so an
        // expression shared by many cells or conditions is rewritten once.
        Map<Expression, Expression> erasureMap = new HashMap<Expression, Expression>();
        int size = namedExpressionList.size();
        NamedExpression expression;
        became:
        {
            for (int i = 0; i < size;) {
                expression = namedExpressionList.get(i);
                if (expression.getName().equals(name)) {
                    namedExpressionList.remove(i);
                    setIsNamedExpressionChanged(true);
                    Sheet sheetArr[] = getSheets();
                    int numberOfSheets = sheetArr.length;
                    for (int j = 0; j < numberOfSheets; j++) {
                        for (Cell cell : sheetArr[j].getFormulaCells()) {
                            Expression currentExpression = cell.getExpression();
                            Expression updatedExpression = erasureMap.get(currentExpression);
                            if (updatedExpression == null) {
                                updatedExpression = getNamesInvalidatedExpression(this, currentExpression, Arrays.asList(name));
                                erasureMap.put(currentExpression, updatedExpression);
                            }
                            // invalidate the current expression.
                            if (updatedExpression != currentExpression) {
                                cell.setExpression(updatedExpression, true);
                                cells.add(cell); //Evaluate only if the expression is changed.
                            }
                        }
                    }
                    // Replacements are collected first and applied afterwards, because
                    // updateNamedExpression removes from and inserts into namedExpressionList,
                    // which this loop is iterating.
                    Map<NamedExpression, NamedExpression> replaced = new HashMap<NamedExpression, NamedExpression>();
                    for (NamedExpression nE : getNamedExpressions()) {
                        Expression upExp = erasureMap.get(nE);
                        if (upExp == null) {
                            upExp = getNamesInvalidatedExpression(this, nE, Arrays.asList(name));
                            erasureMap.put(nE, upExp);
                        }
                        if (nE == upExp) {
                            continue;
                        }
                        NamedExpression replacementExpression = new NamedExpression(nE.getName(), upExp.getNode());
                        replaced.put(nE, replacementExpression);
                    }

                    for (Map.Entry<NamedExpression, NamedExpression> entry : replaced.entrySet()) {
                        updateNamedExpression(entry.getKey(), entry.getValue(), true);
                    }

                    Sheet sheets[] = getSheets();
                    Sheet sheet;
                    for(int i1 = 0; i1 < sheets.length; i1++) {
                        sheet = sheets[i1];
                        ConditionalStyle cs;
                        Map<Integer, ConditionalStyleObject> csoMap = sheet.getConditionalStyleMap();
                        for(ConditionalStyleObject csO : csoMap.values()) {
                            cs = csO.getConditionalStyle();
                            List<ConditionalFormatEntry> entries = cs.getConditionalStyleEntries();
                            for(ConditionalFormatEntry entry : entries) {
                                if(entry.hasFormula()) {
                                    try {
                                        Condition condition = null;
                                        if(cs instanceof Condition)
                                        condition = (Condition) cs;
                                        else
                                        condition = entry.getCondition(sheet);
                                        // Passes the shared erasure map, so conditions whose
                                        // expressions were already rewritten for cells reuse those
                                        // results.
                                        Workbook.invalidateNamesInCondition(this, condition, Arrays.asList(name), erasureMap);
                                        entry.changeFormulaCSE(this, condition.getValueToWrite(this));
                                    } catch (JepException e) {
                                        LOGGER.log(Level.INFO, "################ JepException in formula : ", e);
                                    }
                                }
                            }
                        }
                    }
                    // Leaves the labelled block after the first match, so any later entries with
                    // the same name stay in the list.
                    break became;
                }
                ++i;
            }
        }
        return cells;
    }

    /**
     * Removes the first pivot with this exact name. pivotTableList must be non-null, and
     * pivotNames is not changed.
     */
    public void removePivotTable(String pivotName) {
        int size = pivotTableList.size();
        for (int i = 0; i < size; i++) {
            if (pivotTableList.get(i).getName().equals(pivotName)) {
                pivotTableList.remove(i);
                return;
            }
        }
    }

    /**
     * Matches pivots whose target or source sheet has this sheet name. Names are collected first
     * and removed afterwards, so the list is not modified while it is being iterated. The flag is
     * raised only when something was removed.
     */
    public void removePivotTables(String sheetName) {
        List<PivotTable> pivotList = getPivotTables();
        if (pivotList != null) {
            List<String> pivotNamesToDelete = new ArrayList<>();
            for (PivotTable pivot : pivotList) {
                try {
                    Range targetRange = pivot.getTargetCellRange();
                    Range sourceRange = pivot.getSourceCellRange();
                    if (targetRange.getSheet().getName().equals(sheetName) || sourceRange.getSheet().getName().equals(sheetName)) {
                        pivotNamesToDelete.add(pivot.getName());
                    }
                } catch (Exception e) {
                    LOGGER.log(Level.WARNING, "Error while deleting pivot table during delete sheet operation ", e);
                }
            }
            for (String pivotName : pivotNamesToDelete) {
                removePivotTable(pivotName);
            }
            if(!pivotNamesToDelete.isEmpty()) {
                setIsPivotTableChanged(true);
            }
        }
    }

    /**
     * Removes the pivot from the recommended list and its name from recommendedPivotNames.
     */
    public void removeRecommendedPivotTable(String pivotName) {
        int size = recommendedPivotTableList.size();
        for (int i = 0; i < size; i++) {
            if (recommendedPivotTableList.get(i).getName().equals(pivotName)) {
                recommendedPivotTableList.remove(i);
                recommendedPivotNames.remove(pivotName);
                return;
            }
        }
    }

    public void removeRecommendedPivotTables(String chartName) {
        List<String> pivotList = getRecommendedPivotNames();
        if (pivotList != null) {
            List<String> pivotNamesToDelete = new ArrayList<>();
            int size = pivotList.size();
            for (int i = 0; i < size; i++) {
                String pivotName = pivotList.get(i);
                // Prefix match, so "Chart1" also removes pivots named with "Chart10..." as well as
                // its own.
                if (pivotName.startsWith(chartName)) {
                    pivotNamesToDelete.add(pivotName);
                }
            }
            for (String pivotName : pivotNamesToDelete) {
                removeRecommendedPivotTable(pivotName);
            }
            pivotNamesToDelete.clear();
        }
    }

    /**
     * Deletes a sheet by name, first turning every reference to its associated name into #REF: in
     * dependent cells, named expressions, conditional formats, content validations and sparklines.
     * Then it drops pivots on the sheet, its macro module and its settings. The returned cells are
     * the dependents outside the sheet whose formulas were rewritten, for the caller to
     * re-evaluate.
     */
    public List<Cell> removeSheet(String sheetName) {
        Sheet sheetToDelete = getSheet(sheetName);
        String assocName = sheetToDelete.getAssociatedName();
        // Formulas on the deleted sheet are stripped only when its dependency map is non-empty.
        // The set copy is taken before the list is cleared so each cell can still be visited.
        if (!sheetToDelete.getSheetFormulaDependencyMap().isEmpty()) {
            Set<Cell> cellsToRemoveFormula = new HashSet<>(sheetToDelete.getFormulaCells());
            sheetToDelete.getFormulaCells().clear();
            for (Cell cellToRemoveFormula : cellsToRemoveFormula) {
                ((CellImpl) cellToRemoveFormula).removeFormula();
            }
        }
        Range totalRangeToDelete = new Range(new Sheet(this), 0, 0, sheetToDelete.getRowNum(), sheetToDelete.getColNum());
        Range entireRangeInSheet = new Range(sheetToDelete, 0, 0, sheetToDelete.getRowNum(), sheetToDelete.getColNum());
        // Collects the cells outside the sheet that depend on any of its cells; each has its
        // references to the sheet replaced with #REF.
        List<Cell> dependents = entireRangeInSheet.getExclusiveDirectDependents(false);
        for (Cell cell : dependents) {
            Expression expr = cell.getExpression();
            Expression sanitizedExpression = getASNsInvalidatedExpression(this, expr, Arrays.asList(assocName));
            cell.setExpression(sanitizedExpression, true);
        }
        // As in removeNamedExpression, replacements are applied after the loop because
        // updateNamedExpression changes the list being iterated.
        Map<NamedExpression, NamedExpression> replaced = new HashMap<NamedExpression, NamedExpression>();
        for (NamedExpression nE : getNamedExpressions()) {
            Expression upExp = getASNsInvalidatedExpression(this, nE, Arrays.asList(assocName));
            if (nE == upExp) {
                continue;
            }
            NamedExpression replacementExpression = new NamedExpression(nE.getName(), upExp.getNode());
            replaced.put(nE, replacementExpression);
        }

        for (Map.Entry<NamedExpression, NamedExpression> entry : replaced.entrySet()) {
            updateNamedExpression(entry.getKey(), entry.getValue(), true);
        }
        Sheet sheets[] = getSheets();
        Sheet sheet;
        for(int i = 0; i < sheets.length; i++) {
            sheet = sheets[i];
            for(ConditionalStyleObject csO : sheet.getConditionalStyleMap().values()) {
                ConditionalStyle cs = csO.getConditionalStyle();
                List<ConditionalFormatEntry> entries = cs.getConditionalStyleEntries();
                for(ConditionalFormatEntry entry : entries) {
                    if(entry.hasFormula()){
                        try {
                            Condition condition = null;
                            if(cs instanceof Condition)
                            condition = (Condition) cs;
                            else
                            condition = entry.getCondition(sheet);
                            invalidateASNsInCondition(this, condition, Arrays.asList(assocName));
                            entry.changeFormulaCSE(this, condition.getValueToWrite(this));
                        } catch (JepException e) {
                            LOGGER.log(Level.INFO, "################ JepException in formula : ", e);
                        }
                    }
                }
            }
        }
        // Every validation is cloned, whether or not it references the sheet, and each sheet's
        // range map is re-keyed from the old object to the clone before the clone replaces it in
        // the name map. The snapshot list keeps this loop independent of those replacements.
        for(ContentValidation cv : new ArrayList<>(getContentValidationMap().values())) {
            ContentValidation contentValidationClone = cv.clone();
            contentValidationClone.setName(cv.getName());
            try {
                invalidateASNsInCondition(this, contentValidationClone, Arrays.asList(sheetToDelete.getAssociatedName()));
                for(Sheet sh : getSheets()){
                	List<Range> rangeList = sh.getContentValidationRangeMap().remove(cv);
                	if(rangeList != null){
                		sh.getContentValidationRangeMap().put(contentValidationClone, rangeList);
                	}
                }
                addContentValidation(contentValidationClone);
            } catch (JepException e) {
                LOGGER.log(Level.INFO, "################ JepException in formula : ", e);
            }
        }
        // Runs while the sheet is still in the list, so pivots still resolve its name.
        removePivotTables(sheetName);
        int size = sheetList.size();
        Sheet sheetS;
        int removeAt = 0;
        for (int k = 0; k < size; k++) {
            sheetS = sheetList.get(k);
            if(sheetS.getName().equals(sheetName)) {
                removeAt = k;
            } else {
                Iterator<SparklinesGroup> iterator = sheetS.getSparklinesGroupList().iterator();
                while(iterator.hasNext()) {
                    SparklinesGroup sparklinesGroup = iterator.next();
                    List<SparklinesGroup.Sparkline> sparkLinesList = sparklinesGroup.getSparklinesList();
                    for (SparklinesGroup.Sparkline sparkline : sparkLinesList) {
                        Expression sourceExpression = sparkline.getSourceExpression();
                        Expression updatedExpression = getASNsInvalidatedExpression(this, sourceExpression, Arrays.asList(assocName));
                        sparkline.setSourceExpression(updatedExpression);
                    }
                }
                // Each remaining sheet drops the dependency entry it held for the deleted sheet's
                // associated name.
                sheetS.removeSheetFormulaDependency(sheetToDelete.getAssociatedName());
            }
        }
        sheetList.remove(removeAt);
        // The sheet's module is removed from the default macro library when one exists.
        MacroLibrary macroLibrary = getDefaultMacroLibrary();
        if (macroLibrary != null) {
            macroLibrary.removeMacroModule(sheetToDelete.getRefName());
            setIsMacrosChanged(true);
        }
        setIsSheetOrderChanged(true);
        setIsUsedCellCountRequired(true);
        getWorkbookSettings().removeConfigItemMap(sheetName);
        return dependents;
    }

    /*
     * Replaces the old name with the new name in the formulas, conditional formats,
     * content validations and named expressions of the workbook.
     */
    public List<Cell> replaceNamedExpressionNameInFormulas(String oldName, String newName, boolean noParentEvaluation) {
        // A one-entry map renames the old name to the new one in every tree. Formula cells get
        // their dependencies updated right away, and the named expressions are rewritten with
        // updateNamedExpression at the end.
        Map<String, String> nameChangeMap = new HashMap<>();
        nameChangeMap.put(oldName, newName);
        List<Cell> changedCells = new ArrayList<Cell>();
        Sheet[] sheets = getSheets();
        for (Sheet sheet : sheets) {
            List<Cell> formulas = new ArrayList<>(sheet.getFormulaCells());
            for (Cell formulaC : formulas) {
                Node currentNode = formulaC.getExpression().getNode();
                // A changed cell takes its new expression without the flag passed in the other
                // methods, and its dependencies are refreshed on the next line.
                Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getRefJep(), currentNode, nameChangeMap);
                if (updatedNode != currentNode) {
                    Expression updatedExpression = new ExpressionImpl(updatedNode);
                    formulaC.setExpression(updatedExpression, false);
					((CellImpl) formulaC).updateDependencies();
                    changedCells.add(formulaC);
                }
            }
            for (ConditionalStyleObject csO : sheet.getConditionalStyleMap().values()) {
                ConditionalStyle cs = csO.getConditionalStyle();
                if (!cs.hasFormulaEntry()) {
                    continue;
                }
                List<ConditionalFormatEntry> entries = cs.getConditionalStyleEntries();
                for (ConditionalFormatEntry entry : entries) {
                    if(entry.hasFormula()) {
                        Node currentNode = ((ExpressionImpl) entry.getValue()).getNode();
                        Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getRefJep(), currentNode, nameChangeMap);
                        if (updatedNode != currentNode) {
                            Expression updatedExpression = new ExpressionImpl(updatedNode);
                            if(cs instanceof Condition){
	                            Condition condition = (Condition) cs;
	                            condition.setExpressionForFormula(updatedExpression);
	                            condition.setValueForFormula(updatedExpression);
	                        } else {
	                            entry.changeFormulaCSE(this, FormulaUtil.getFormula(updatedExpression.getNode(), this));
	                        }
                        }
                    }
                }
            }
            // The workbook-level validations are checked once per sheet. A changed validation is
            // taken out of this sheet's range map before it is modified and put back afterwards
            // with the same ranges.
            ContentValidation cVs[] = getContentValidationMap().values().toArray(new ContentValidation[0]);
            Condition cV;
            Node currentNode;
            Node updatedNode;
            Expression updatedExpression;
            for (int i = 0, l = cVs.length; i < l; i++) {
                cV = cVs[i];
                if(cV.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && cV.getValueToWrite(this).startsWith("\"")){
                    continue;
                }
                currentNode = cV.getExpression().getNode();
                updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getRefJep(), currentNode, nameChangeMap);
                if(currentNode != updatedNode){
                	List<Range> rangeList = sheet.getContentValidationRangeMap().remove(cV);
                	cV.setExpressionForFormula(new ExpressionImpl(updatedNode));

                	List<Expression> valueList = (List<Expression>) (List) cV.getValueList();
                	List<Object> newValueList = new ArrayList<Object>();
                	for (Expression expression : valueList) {
                		currentNode = expression.getNode();
                		updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getRefJep(), currentNode, nameChangeMap);
                		updatedExpression = new ExpressionImpl(updatedNode);
                		newValueList.add(updatedExpression);
                	}
                	cV.setValueList(newValueList);
                	((Map) sheet.getContentValidationRangeMap()).put(cV, rangeList);
                    setIsContentValidationChanged(true);
                }
            }
        }

        // Each rewritten expression keeps its own name, so updateNamedExpression skips its rename
        // branch and does not call back into this method. With false it returns the rename results
        // instead of updating dependencies.
        List<NamedExpression> nEs = getNamedExpressions();
        List<NamedExpression> oldExpr = new ArrayList<NamedExpression>();
        List<NamedExpression> newExpr = new ArrayList<NamedExpression>();
        for (NamedExpression nE : nEs) {
            Node currentNode = nE.getNode();
            Node updatedNode = FormulaUtil.getNamesReplacedExpression(getDeepCopyVisitor(), getRefJep(), currentNode, nameChangeMap);
            if (currentNode != updatedNode) {
                NamedExpression newNE = new NamedExpression(nE.getName(), updatedNode);
                oldExpr.add(nE);
                newExpr.add(newNE);
            }
        }
        for (int i = 0, l = oldExpr.size(); i < l; i++) {
            updateNamedExpression(oldExpr.get(i), newExpr.get(i), false);
        }
        return changedCells;
    }

    public void setActiveSheetName(String activeSheetName) {
        this.activeSheetName = activeSheetName;
    }

    public void setChartList(List<Chart> chartList) {
        this.chartList = chartList;
    }

    public void setDefaultColumnWidthFromParser(int width) {
        defaultColumnWidth = width;
    }

    public void setDocOwnerOrgAllowed(boolean isDocOwnerOrgAllowed) {
        this.isDocOwnerOrgAllowed = isDocOwnerOrgAllowed;
    }

    public void setEnableEvents(boolean enableEvents) {
        this.enableEvents = enableEvents;
    }

    public void setEngineSupported(boolean engineSupported) {
        this.engineSupported = engineSupported;
    }

    public void setFontName(String fontname) {
        this.fontname = fontname;
    }

    public void setFontSize(String fontsize) {
        this.fontsize = fontsize;
    }

    /**
     * Normalizes the country before storing: "SP" becomes language plus "RS", "EU" becomes
     * language plus "DE", and an empty country becomes language plus "US". For example, ("sr",
     * "SP") is stored as ("sr", "RS"). Returns true only when the stored value changes.
     */
    public boolean setFunctionLocale(Locale functionLocale) {
        if(functionLocale != null) {
            if((functionLocale.getCountry() != null) && !(functionLocale.getCountry().isEmpty())) {
                if(functionLocale.getCountry().equals("SP")) {
                    functionLocale = LocaleUtil.getLocale(functionLocale.getLanguage(), "RS");
                } else if(functionLocale.getCountry().equals("EU")) {
                    functionLocale = LocaleUtil.getLocale(functionLocale.getLanguage(), "DE");
                }
            } else {
                functionLocale = LocaleUtil.getLocale(functionLocale.getLanguage(), "US");
            }
        }
        boolean isUpdate = false;
        // For null, an update is reported only when the current locale, defaulted on read, is not
        // the default object. Storing null makes the next read fall back to the default.
        if(functionLocale == null ? getFunctionLocale() != EngineConstants.defaultLocale : !functionLocale.equals(this.functionLocale)) {
            isUpdate = true;
            this.functionLocale = functionLocale;
        }
        return isUpdate;
    }

    /**
     * Calls must be balanced: enabling twice and disabling once still leaves highlighting on.
     * Disabling at 0 keeps the counter at 0.
     */
    public void setHighlightInvalidCell(boolean isEnabled) {
      if (isEnabled) {
        highlightInvalidCell++;
      } else {
        highlightInvalidCell = (highlightInvalidCell > 0 ? --highlightInvalidCell : 0);
      }
    }

    public void setIntegrationMetaData(Object meta) {
        integrationMetaData = meta;
    }

    public void setIsAllFragmentsModified(boolean isAllFragmentsModified) {
        this.isAllFragmentsModified = isAllFragmentsModified;
    }

    public void setIsContentValidationChanged(boolean isContentValidationChanged) {
        this.isContentValidationChanged = isContentValidationChanged;
    }

    public void setIsDefaultStyle(boolean isDefaultStyle) {
        this.isDefaultStyle = isDefaultStyle;
    }

    public void setIsFontFaceChanged(boolean value) {
        isFontFaceChanged = value;
    }

    public void setIsMacrosChanged(boolean isMacrosChanged) {
        this.isMacrosChanged = isMacrosChanged;
    }

    public void setIsNamedExpressionChanged(boolean isNamedExpressionChanged) {
        this.isNamedExpressionChanged = isNamedExpressionChanged;
    }

    public void setIsPartialLoaded(boolean isFull) {
        isPartialLoaded = isFull;
    }

    public void setIsPivotTableChanged(boolean isPivotTableChanged) {
        this.isPivotTableChanged = isPivotTableChanged;
    }

    public void setIsProtected(boolean isWBProtected) {
        isProtected = isWBProtected;
    }

    public void setIsSheetDependencyUpdated(boolean value) {
        this.isSheetDependencyUpdated = value;
    }

    public void setIsSheetOrderChanged(boolean isSheetOrderChanged) {
        this.isSheetOrderChanged = isSheetOrderChanged;
    }

    public void setIsStylesChanged(boolean isStylesChanged) {
        this.isStylesChanged = isStylesChanged;
    }

    public void setIsUsedCellCountRequired(boolean isUsedCellCountRequired) {
        this.isUsedCellCountRequired = isUsedCellCountRequired;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setMacroGlobalVariables(HashMap map) {
        macroGlobalVariables = map;
    }

    public void setName(String name) {
        wbName = name;
    }

    public void setOwnerZUID(long ownerZUID) {
        this.ownerZUID = ownerZUID;
    }

    public void setProtectionKey(String protectionKey) {
        this.protectionKey = protectionKey;
    }

    public void setReEvaluate(ReEvaluate reEvaluate) {
        this.reEvaluate = reEvaluate;
    }

    /**
     * Returns true only on an actual change; null returns the direction to being derived from the
     * locale.
     */
    public boolean setSheetDir(Boolean isRTL) {
        boolean isUpdate = false;
        if(isRTL == null ? sheetDir != null : !isRTL.equals(sheetDir)) {
            sheetDir = isRTL;
            isUpdate = true;
        }
        return isUpdate;
    }

    public void setSheetKeyMap(Map<String, String> map) {
        SheetList = map;
    }

    public void setSheetVisibilty(String associatedName, boolean val) {
        Sheet sheet = getSheetByAssociatedName(associatedName);
        sheet.setIsHidden(val);
    }

    public void setUserDetails(HashMap userDetails) {
        this.userDetails = userDetails;
    }

    /**
     * A blank id is treated like null, meaning the JVM default zone. Returns whether the stored id
     * changed.
     */
    public boolean setUserTimezone(String tId) {
        String tz = tId;
        if (tz != null && tz.trim().length() == 0) {
            tz = null;
        }
        boolean isUpdate = false;
        if (tz == null ? timeZoneID != null : !tz.equals(timeZoneID)) {
            isUpdate = true;
            timeZoneID = tz;
        }
        return isUpdate;
    }

    /**
     * Compares the stored field with the argument, and a null argument stores CLASSIC. For
     * example, with no view set yet, setView(null) finds them equal and returns false.
     */
    public boolean setView(View view) {
        boolean isUpdated = false;
        if (!Objects.equal(this.view, view)) {
        	isUpdated = true;
        	this.view = (view == null) ? View.CLASSIC : view;
        }
        return isUpdated;
    }

    public void setWorkbookSettings(WorkbookSettings wss) {
        workbookSettings = wss;
    }

    /**
     * Interns ranges per sheet by their simple address. The first Range registered for an address
     * becomes the shared instance, later callers get that instance back, and the formula cell is
     * added to its dependents.
     */
    public Range signDependentRange(Range dependentR, Cell formulaCell) {

        Map<String, Range> rangeMap = dependentR.getSheet().getRanges();

        String key = dependentR.getSimpleRangeAddress();
        Range generatedRange = rangeMap.get(key);
        generatedRange = (generatedRange == null) ? dependentR : generatedRange;
        if (generatedRange == dependentR) {
            rangeMap.put(key, dependentR);
        }
        generatedRange.addDependent(formulaCell);
        return generatedRange;
    }

    /**
     * Drops the formula cell from the shared range. Once no dependents remain, the range leaves
     * the sheet's range map and the fragment range pool.
     */
    public void unsignDependentRange(Range dependentR, Cell formulaCell) {
        String key = dependentR.getSimpleRangeAddress();
        Range generatedRange = dependentR.getSheet().getRanges().get(key);
        if (generatedRange != null) {
            generatedRange.removeDependent(formulaCell);
            if (generatedRange.getDependents().isEmpty()) {
                generatedRange.getSheet().getRanges().remove(generatedRange.getSimpleRangeAddress());
                FragmentRange.removeFromFragmentRangePool(generatedRange);
            }
        }
    }

    /**
     * The flag is set before the loop. The sheet-dependency flag is cleared afterwards.
     */
    public void updateCellDependencies() {
        isDependenciesUpdated = true;
        for (Sheet s : getSheets()) {
            updateCellDependencies(s);
        }
        setIsSheetDependencyUpdated(false);
    }

    /**
     * Refreshes dependencies only for the cells each sheet reports as dynamic dependents.
     */
    public void updateDynamicDependency() {
        Sheet sheets[] = getSheets();
        Sheet sheet;
        int length = sheets.length;
        List<Cell> dependents;
        for(int i = 0; i < length; i++) {
            sheet = sheets[i];
            dependents = sheet.getDynamicDependentFormulaCells();
            for(Cell cell : dependents) {
                ((CellImpl) cell).updateDependencies();
            }
        }
    }

    /**
     * Defaults to updating the new expression's dependencies and returning those cells.
     */
    public List<Cell> updateNamedExpression(NamedExpression oldNamedExpr, NamedExpression newNamedExpr) {
        return updateNamedExpression(oldNamedExpr, newNamedExpr, true);
    }

    public String[] getAssociatedSheetNames(boolean showAll) {
        List<String> sheetNames = new ArrayList<>();
        Sheet sheets[] = getSheets();
        if (sheets != null) {
            for (Sheet sheet : sheets) {
                if (showAll || !sheet.isHidden()) {
                    sheetNames.add(sheet.getAssociatedName());
                }
            }
        }
        return sheetNames.toArray(new String[0]);
    }

    /**
     * Swaps a named expression while keeping its position. The first entry with the old exact name
     * is removed. A rename is pushed into every formula before the new expression is inserted at
     * the old index. For example, updating B to D in [A, B, C] gives [A, D, C].
     */
    public List<Cell> updateNamedExpression(NamedExpression oldNamedExpr, NamedExpression newNamedExpr, boolean replaceNamedExpressionNameInFormulas) {
        String name = oldNamedExpr.getName();
        int size = namedExpressionList.size();
        NamedExpression expression;
        // When no entry matches, the position stays at size and the new expression is appended.
        int position = size;
        for (int i = 0; i < size; i++) {
            expression = namedExpressionList.get(i);
            if (expression.getName().equals(name)) {
                namedExpressionList.remove(i);
                position = i;
                break;
            }
        }
        List<Cell> changedCells = new ArrayList<Cell>();
        String nNewName = newNamedExpr.getName();
        if (!name.equals(nNewName)) {
            changedCells = replaceNamedExpressionNameInFormulas(name, nNewName, replaceNamedExpressionNameInFormulas ? !(replaceNamedExpressionNameInFormulas) : !(!(replaceNamedExpressionNameInFormulas)));
        }
        setIsNamedExpressionChanged(true);
        namedExpressionList.add(position, newNamedExpr);
        // With true it returns the cells found by the new expression's dependency update, and with
        // false it returns the cells changed by the rename.
        if (replaceNamedExpressionNameInFormulas) { // should be false if called from replaceNamedExpressionNameInFormulas
            return newNamedExpr.updateDependencies(this);
        } else {
            return changedCells;
        }
    }

    /**
     * Deep-copies styles, sheets, settings, validations, fonts, macros, pivots, charts and number
     * styles. The named-expression list is new, but it holds the same NamedExpression objects as
     * the original. The copy is marked fully loaded and ready to render, and its dependencies are
     * rebuilt. Any exception is logged and null is returned.
     */
    @Override
    public Workbook clone() {
        LOGGER.log(Level.INFO, "Clone started");
        long start = System.currentTimeMillis();
        Sheet sheet;
        try {
            Workbook wb = (Workbook) super.clone();

            if (cellStyleMap != null) {
                wb.cellStyleMap = new ZSConcurrentHashMap();
                for (String key : cellStyleMap.keySet()) {
                    wb.cellStyleMap.put(key, cellStyleMap.get(key).clone());
                }
            }
            // Sheets are cloned against the new workbook before the validation step below, which
            // re-keys each cloned sheet's range map.
            if (sheetList != null) {
                wb.sheetList = new ArrayList<>();
                for (int i = 0; i < sheetList.size(); i++) {
                    sheet = (Sheet) sheetList.get(i).clone(wb, Boolean.TRUE);
                    wb.sheetList.add(sheet);
                }
            }

            if (workbookSettings != null) {
                wb.workbookSettings = workbookSettings.clone();
            }
            // Each cloned sheet's range map is re-keyed by validation name to the newly cloned
            // validations, so the sheets do not keep pointing at the original's objects.
            if (contentValidationMap != null) {
            	wb.contentValidationMap = new HashMap<String, ContentValidation>();
            	for (String key : contentValidationMap.keySet()) {
                    ContentValidation validation = contentValidationMap.get(key).absoluteClone();
                    wb.contentValidationMap.put(key, validation);
            	}
            	for (Sheet sh : wb.getSheets()) {
            		Map<ContentValidation, List<Range>> mapping = new HashMap<>();
            		for(ContentValidation cv : sh.getContentValidationRangeMap().keySet()){
            			mapping.put(wb.contentValidationMap.get(cv.getName()), sh.getContentValidationRangeMap().get(cv));
            		}
            		sh.getContentValidationRangeMap().clear();
            		sh.getContentValidationRangeMap().putAll(mapping);
            	}
            }
            if (fontFaceMap != null) {
                wb.fontFaceMap = new ZSConcurrentHashMap();
                for (String key : fontFaceMap.keySet()) {
                    wb.fontFaceMap.put(key, fontFaceMap.get(key).clone());
                }
            }

            if (rowStyleMap != null) {
                wb.rowStyleMap = new ZSConcurrentHashMap();
                for (String key : rowStyleMap.keySet()) {
                    wb.rowStyleMap.put(key, rowStyleMap.get(key).clone());
                }
            }

            if (columnStyleMap != null) {
                wb.columnStyleMap = new ZSConcurrentHashMap();
                for (String key : columnStyleMap.keySet()) {
                    wb.columnStyleMap.put(key, columnStyleMap.get(key).clone());
                }
            }
            if (tableStyleMap != null) {
                wb.tableStyleMap = new ZSConcurrentHashMap();
                for (String key : tableStyleMap.keySet()) {
                    wb.tableStyleMap.put(key, tableStyleMap.get(key).clone());
                }
            }

            if (graphicStyleMap != null) {
                wb.graphicStyleMap = new ZSConcurrentHashMap();
                for (String key : graphicStyleMap.keySet()) {
                    wb.graphicStyleMap.put(key, graphicStyleMap.get(key).clone());
                }
            }
            if (paragraphStyleMap != null) {
                wb.paragraphStyleMap = new ZSConcurrentHashMap();
                for (String key : paragraphStyleMap.keySet()) {
                    wb.paragraphStyleMap.put(key, paragraphStyleMap.get(key).clone());
                }
            }
            if (textStyleMap != null) {
                wb.textStyleMap = new ZSConcurrentHashMap();
                for (String key : textStyleMap.keySet()) {
                    wb.textStyleMap.put(key, textStyleMap.get(key).clone());
                }
            }
            if (pivotNames != null) {
                wb.pivotNames = new ArrayList<>(pivotNames);
            }
            if (workBookTheme != null) {
                wb.workBookTheme = workBookTheme.clone();
            }
            if (macroLibraryList != null) {
                wb.macroLibraryList = new ArrayList<>();
                for (MacroLibrary macroLibrary : macroLibraryList) {
                    wb.macroLibraryList.add(macroLibrary.clone());
                }
            }
            if (macroGlobalVariables != null) {
                wb.macroGlobalVariables = (HashMap) macroGlobalVariables.clone();
            }
            if (pivotTableList != null) {
                wb.pivotTableList = new ArrayList<>();
                for (PivotTable pivot : pivotTableList) {
                    wb.pivotTableList.add(pivot.clone(wb));
                }
            }
            if (namedExpressionList != null) {
                wb.namedExpressionList = new ArrayList<>();
                for (NamedExpression nE : namedExpressionList) {
                    wb.namedExpressionList.add(nE);
                }
            }

            if (chartMap != null) {
                wb.chartMap = new HashMap<>();
                for (String key : chartMap.keySet()) {
                    Map<String, Chart> charts = new HashMap<>();
                    for (String chartName : chartMap.get(key).keySet()) {
                        Chart ch = chartMap.get(key).get(chartName).clone(wb);
                        charts.put(chartName, ch);
                    }
                    wb.chartMap.put(key, charts);
                }
            }
            
            if (numberStyleMap != null) {
                wb.numberStyleMap = new ZSConcurrentHashMap();
                for (String key : numberStyleMap.keySet()) {
                    NumberStyle ns = numberStyleMap.get(key).absoluteClone(wb);
                    wb.numberStyleMap.put(key, ns);
                }
            }
            
            // Dependencies are rebuilt last, after every sheet, style and name in the copy is in
            // place.
            wb.setIsPartialLoaded(false);
            wb.setIsReadyToRender(true);
            wb.updateCellDependencies();
            long end = System.currentTimeMillis();
            LOGGER.log(Level.INFO, "Total Time Taken to Clone ===>{0}ms", (end - start));
            return wb;
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "Error in cloning document{0}", ex);
        }
        return null;

    }

    // To update dependencies of all cells to their parent
    public void updateCellDependencies(Sheet sh) {
        // Calls updateDependencies on each formula cell of the sheet.
        for (Cell cell : sh.getFormulaCells()) {
            ((CellImpl) cell).updateDependencies();
        }
    }

    /**
     * Creates an empty sheet and inserts it at the index. Unlike addSheet(Sheet, int), an index of
     * -1 is not treated as append, and List.add throws for it.
     */
    public void addSheet(String sheetS, int index) {
        Sheet sheet = createEmptySheet(sheetS);
        sheet.setAssociatedName(generateSheetAssociatedName());
        sheetList.add(index, sheet);
        setIsSheetOrderChanged(true);
        setIsUsedCellCountRequired(true);
    }

    /**
     * Recalculates all formulas first, then regenerates every sheet on the thread pool. A cell may
     * appear in both parts of the returned list.
     */
    public List<Cell> regenerateContent() {
        List<Cell> changedCells = recalculateFormulaCells();
        changedCells.addAll(regenerateContentInSheetList(Arrays.asList(getSheets())));
        return changedCells;
    }

    /**
     * Regenerates every existing cell in the range and collects them all, including cells left
     * without a value, unlike the sheet version.
     */
    private static List<Cell> regenerateContent(Range range) {

        Sheet sheet = range.getSheet();
        boolean isColRange = false;

        // A range spanning 65536 rows is treated as whole columns, so its column headers' patterns
        // are re-localized as well.
        if (range.getRowSize() == 65536) {
            isColRange = true;
        }
        Map<Pattern, Pattern> patternMap = new HashMap<>();
        List<Cell> changedCells = new ArrayList<>();

        Cell cell;
        RangeIterator it = new RangeIterator(range, RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, false, false);
        while (it.hasNext()) {
            cell = it.next().getCell();

        	if(cell != null){
        		((CellImpl) cell).regenerateContent(patternMap);
        		changedCells.add(cell);
        	}
        }

        if (isColRange) {
            Locale fLocale = sheet.getWorkbook().getFunctionLocale();
            ColumnHeader colHead;
            for (int i = range.getStartColIndex(); i <= range.getEndColIndex(); i++) {
                colHead = sheet.getColumnHeader(i);
                if (colHead != null) {

                    Pattern p = colHead.getPattern();
                    if (p != null) {
                        colHead.setPattern(createNewPattern(p, patternMap, fLocale), false);
                    }
                    // Skips the columns a repeated header covers. For example, a header at column
                    // 2 repeated 3 times continues the loop at column 5.
                    i = i + colHead.getColsRepeated() - 1;
                }
            }
        }

        return changedCells;
    }

    /**
     * Pool task for one sheet that writes results only into the list its creator keeps for it.
     */
    public class sheetContentRegenerator implements Runnable {

        Sheet sheet;
        List<Cell> changedCells;

        public sheetContentRegenerator(Sheet sh, List<Cell> changedCells) {
            sheet = sh;
            this.changedCells = changedCells;
        }

        @Override
        public void run() {
            changedCells.addAll(Workbook.regenerateContent(sheet));
        }
    }

    /**
     * Same pattern as sheetContentRegenerator, for a single range.
     */
    public class rangeContentRegenerator implements Runnable {

        Range range;
        List<Cell> changedCells;

        public rangeContentRegenerator(Range range, List<Cell> changedCells) {
            this.range = range;
            this.changedCells = changedCells;
        }

        @Override
        public void run() {
            changedCells.addAll(Workbook.regenerateContent(range));
        }
    }

    /**
     * Flags for features found in the document. Nothing in this class sets them; their defaults
     * are false.
     */
    public static class FeaturesEntity{
    	public boolean containsConditionalFormatting = false;
    	public boolean containsDataValidation = false;
    	public boolean containsChart = false;
    	public boolean containsMacro = false;
    	public boolean containsFreezePane = false;
    	public boolean containsFilter = false;
    	public boolean containsPivot = false;
    	public boolean containsLock = false;
    }

    /**
     * Has no members; one instance is held per workbook.
     */
    public class CompoundValuePatternsRetriever {
    }
}
