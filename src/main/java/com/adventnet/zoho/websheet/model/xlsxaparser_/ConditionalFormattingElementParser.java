/*
 * Turns one conditionalFormatting element of an XLSX sheet, in its plain form or its x14 form with
 * xm:sqref and xm:f, into results that callers read through the getters. These results are color
 * scales and icon sets, each paired with its priority, condition/style/priority triples for the
 * other rule types, and cell styles and number patterns from inline dxf nodes. parseNode gets
 * start and end tags from the pull parser. Start tags fill per-rule state such as type, operator,
 * formulas and style name, and end tags turn that state into results. cfvo entries pile up in a
 * shared list between a colorScale or iconSet start and its end. Colors are written into those
 * entries by position, so each color must come after the cfvo entries it colors.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

@SuppressWarnings("UseSpecificCatch")
class ConditionalFormattingElementParser extends XMLElementParser implements XMLParser {

    /**
     * Target range; set from the conditionalFormatting sqref attribute or from xm:sqref text,
     * whichever is read last.
     */
    private String sqref;

    private String cfType;
    private String cfOperator;
    private String cfTimePeriod;
    private String cfText;
    private String priority;
    /**
     * First and second formulas of the current rule or cfvo; parseFormulaNode fills them in that
     * order.
     */
    private String formula_one;
    private String formula_two;
    /**
     * Theme color list passed on to color resolution and to the dxf sub-parser.
     */
    private List<String> clrScheme = null;
    private CellStyle cellStyle = null;
    /**
     * Style name for the current rule, built from a dxfId attribute or from an inline dxf;
     * setCondition pairs it with the condition.
     */
    private String styleName = null;
    /**
     * Entry being built for the current cfvo: slot 0 type, slot 1 value, slot 2 resolved color,
     * slot 3 the gte flag.
     */
    private String[] conditionalFormatEntry = null;
    /**
     * Position in conditionalFormatEntrys of the entry the next color is written to.
     */
    private int colorIndex = 0;

    public List<CellStyle> getCellStyles() {
        return cellStyles;
    }

    public Map<String, Pattern> getPatterns() {
        return patterns;
    }

    public String getSqref() {
        return sqref;
    }

    public List<String[]> getMapStyleHelper() {
        return mapStyleHelper;
    }
    private String iconSetName;
    /**
     * Each element is {ColorScale, priority string}.
     */
    private final List<Object[]> colorScales = new ArrayList<>();
    /**
     * Each element is {IconSet, priority string, Boolean hide-value flag}.
     */
    private final List<Object[]> iconSets = new ArrayList<>();
    /**
     * Each element is {condition, style name, priority string} for a rule that is neither a color
     * scale nor an icon set.
     */
    private final List<String[]> mapStyleHelper = new ArrayList<>();
    private final List<CellStyle> cellStyles = new ArrayList<>();

    /**
     * Number patterns from inline dxf nodes, keyed by the format name the dxf parser reports.
     */
    private final Map<String, Pattern> patterns = new HashMap<>();
    /**
     * Stays null until the first colorScale or iconSet start tag.
     */
    private List<String[]> conditionalFormatEntrys;
    private final Locale locale;
    /**
     * Counts inline dxf nodes so each one gets its own style name, starting from 0.
     */
    private int x14DxfCount;
    private boolean isReverseIconSet = false;
    private boolean isHideIconSetValue = false;
    /**
     * Indexed color palette used with clrScheme to resolve colors.
     */
    private final List<String> indexedColors;

    public ConditionalFormattingElementParser(XMLPullParserWrapper xpp, List<String> clrScheme, Locale locale, List<XLSXException> exc, List<String> indexedColors) {
        super(xpp, exc);
        this.locale = locale;
        this.clrScheme = clrScheme;
        this.indexedColors = indexedColors;
    }

    public List<Object[]> getColorScales() {
        return colorScales;
    }

    public List<Object[]> getIconSets() {
        return iconSets;
    }

    @Override
    public void afterParse() {

    }

    @Override
    public void beforeParse() throws XLSXException {

    }

    @Override
    public void parseNode(String prefixedName) throws XLSXException {
        // Only the names listed below are acted on; any other tag is ignored. Both "xm:f" and
        // "formula" go to the same formula handler.
        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
                switch (prefixedName) {
                    case "xm:sqref":
                        parseXmSqrfNode();
                        break;
                    case "cfRule":
                        parsCfRuleNode();
                        break;
                    case "colorScale":
                        parseColorScaleNode();
                        break;
                    case "cfvo":
                        parseCfvoNode();
                        break;
                    case "extLst":
                        parseExtLstNode();
                        break;
                    case "xm:f":
                    case "formula":
                        parseFormulaNode();
                        break;
                    case "color":
                        parseColorNode();
                        break;
                    case "conditionalFormatting":
                        parseConditionalFormattingNode();
                        break;
                    case "dxf":
                        parsDxfNode();
                        break;
                    case "iconSet":
                        parseIconSetNode();
                        break;
                    case "dataBar":
                        parseDataBarNode();
                        break;
                }
                break;
            case XmlPullParser.END_TAG:
                switch (prefixedName) {
                    case "dxf":
                        parsDxfEndNode();
                        break;
                    case "cfRule":
                        parseCfRuleEndNode();
                        break;
                    case "colorScale":
                        parseColorScaleEndNode();
                        break;
                    case "cfvo":
                        parseCfvoEndNode();
                        break;
                    case "color":
                        parseColorEndNode();
                        break;
                    case "iconSet":
                        parseIconSetEndNode();
                        break;
                    case "conditionalFormatting":
                        parseConditionalFormattingEndNode();
                }
                break;
        }
    }

    private void parseXmSqrfNode() throws XLSXException {
        this.sqref = xpp.getTextInsideElement();
    }

    /**
     * Formulas are cleared so the rule collects only its own. Attributes that are absent are read
     * as null.
     */
    private void parsCfRuleNode() {
        String dxfId = null;
        formula_one = null;
        formula_two = null;
        dxfId = xpp.getAttribute("dxfId");
        cfType = xpp.getAttribute("type");
        cfOperator = xpp.getAttribute("operator");
        cfTimePeriod = xpp.getAttribute("timePeriod");
        cfText = xpp.getAttribute("text");
        priority = xpp.getAttribute("priority");
        if (dxfId != null) {
            // For example, dxfId "3" gives the DXF prefix followed by "3".
            styleName = XLSXConstants.CELLSTYLE_DXF_PREFIX.concat(dxfId);
        }
    }

    private void parseColorScaleNode() {
        conditionalFormatEntrys = new ArrayList<>();
        colorIndex = 0;
    }

    /**
     * When gte is absent, slot 3 gets "1". Slot 2 is left for a later color node.
     */
    private void parseCfvoNode() {
        conditionalFormatEntry = new String[4];
        String typeValue = xpp.getAttribute("type");
        String valueRef = xpp.getAttribute("val");
        String greterThanEqualsToAttr = xpp.getAttribute("gte");
        if (greterThanEqualsToAttr == null) {
            greterThanEqualsToAttr = "1";//"By default it is true"
        }

        conditionalFormatEntry[0] = typeValue;
        conditionalFormatEntry[1] = valueRef;
        conditionalFormatEntry[3] = greterThanEqualsToAttr;
    }

    /**
     * A sub-parser reads the color subtree. If it fails, the error is recorded and logged, and the
     * color is still resolved from whatever the bean holds. The resolved color goes into slot 2 of
     * the entry at colorIndex, and the index then moves on. Example: three cfvo entries followed
     * by three colors fill entries 0, 1 and 2 in order.
     */
    private void parseColorNode() {
        final ColorElementParser colorElementParser = new ColorElementParser(xpp, xlsxException);
        XMLParserAgent parserAgent = new XMLParserAgent(xpp, colorElementParser);
        parserAgent.addNameSpaceToDiscard("x:");
        parserAgent.addNameSpaceToDiscard("x14:");
        try {
            parserAgent.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }
        String color = ColorElementParser.rgbColor(colorElementParser.getXLSXColorBean(), clrScheme, indexedColors);
        conditionalFormatEntrys.get(colorIndex)[2] = color;
        parseColorEndNode();
    }

    /**
     * Builds a ColorScale from the collected entries in order. If an entry type cannot be mapped,
     * the error is recorded with the rule's context and the entry is still kept, with a null type.
     */
    private void parseColorScaleEndNode() {
        ConditionalFormatEntry.Entry_Type entryType;
        List<ConditionalFormatEntry> conditionalFormatEntryList = new ArrayList<>();
        for (String[] entry : conditionalFormatEntrys) {
            String type = entry[0];
            String value = entry[1];
            String fillColor = entry[2];
            try {
                entryType = OdsEquivalent.eqlColorScaleEntryType(type);
            } catch (XLSXException e) {
                xlsxException.add(e);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, cfType));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
                e.log(logger, Level.WARNING);
                entryType = null;
            }
            conditionalFormatEntryList.add(new ConditionalFormatEntry(entryType, value, fillColor));
        }
        int num = 0;
        if (priority != null) {
            num = Integer.parseInt(priority);
        }
        // The priority is stored as the raw attribute string, or null if it was absent.
        colorScales.add(new Object[]{new ColorScale(conditionalFormatEntryList), priority});
    }

    /**
     * Resets the entry list for the icon set. reverse="1" sets reversed order and showValue="0"
     * hides cell values; any other value, or no attribute, gives false for each.
     */
    private void parseIconSetNode() {
        conditionalFormatEntrys = new ArrayList<>();
        colorIndex = 0;
        iconSetName = xpp.getAttribute("iconSet");
        String reversedIconSet = xpp.getAttribute("reverse");
        if (reversedIconSet != null && reversedIconSet.equals("1")) {
            isReverseIconSet = true;
        } else {
            isReverseIconSet = false;
        }
        String isHideIconSet = xpp.getAttribute("showValue");
        if (isHideIconSet != null && isHideIconSet.equals("0")) {
            isHideIconSetValue = true;
        } else {
            isHideIconSetValue = false;
        }
    }

    private void parseColorEndNode() {
        colorIndex++;
    }

    /**
     * With no iconSet attribute the name becomes "3TrafficLights1". Otherwise the name is mapped
     * using the number of entries collected. Each entry gets its position i and a comparison: gte
     * "0" gives "gt", and anything else, including the default "1", gives "gteq".
     */
    private void parseIconSetEndNode() {
        ConditionalFormatEntry.Entry_Type entryType;
        if (iconSetName == null) {
            iconSetName = "3TrafficLights1";
        } else {
            iconSetName = replaceUnSupportedIconSetName(iconSetName, conditionalFormatEntrys.size());
        }
        List<ConditionalFormatEntry> conditionalFormatEntryList = new ArrayList<>();
        int i = 0;
        for (String[] entry : conditionalFormatEntrys) {
            String type = entry[0];
            String value = entry[1];
            String operator = entry[3];
            try {
                entryType = OdsEquivalent.eqlColorScaleEntryType(type);
            } catch (XLSXException e) {
                xlsxException.add(e);
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, cfType));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
                e.log(logger, Level.WARNING);
                entryType = null;
            }
            String iconOperator = "0".equals(operator) ? "gt" : "gteq";
            conditionalFormatEntryList.add(new ConditionalFormatEntry(entryType, value, iconSetName, i++, iconOperator));
        }
        int num = 0;
        if (priority != null) {
            num = Integer.parseInt(priority);
        }
        // The third constructor argument is always false here; the hide flag travels beside the
        // IconSet in the result array.
        iconSets.add(new Object[]{new IconSet(iconSetName, conditionalFormatEntryList, false, isReverseIconSet), priority,
            isHideIconSetValue});
    }

    /**
     * Maps icon set names to the names returned below; any name not listed is returned unchanged.
     * For the custom, rating and box names the result depends on the entry count: 5 gives
     * "5Arrows", 4 gives "4Arrows", and 2 or 3 give "3Arrows". Example: "5Boxes" with 4 entries
     * gives "4Arrows", while "5Boxes" with 6 entries keeps its name.
     */
    private String replaceUnSupportedIconSetName(String iconPreApplyName, int typeSize) {
        logger.log(Level.OFF, "~~icon-name-before :".concat(iconPreApplyName) + " , size :" + typeSize);

        switch (iconPreApplyName) {
            case "3Smileys":
                return "3Smilies";
            case "custom":
            case "5Rating":
            case "5Ratings":
            case "5BOXES":
            case "5Boxes":
                // Mapped by the number of entries; other sizes keep the name
                switch (typeSize) {
                    case 5:
                        return "5Arrows";
                    case 4:
                        return "4Arrows";
                    case 3:
                    case 2:
                        return "3Arrows";
                    default:
                        break;
                }
                break;
            case "5Smileys":
            case "5TrafficLights":
            case "5Weather":
                return "5Arrows";
            case "3HeartRating":
            case "3Indicators":
            case "2Likes":
            case "2Love":
                return "3Arrows";
            case "3Symbols2":
                return "3Symbols";
            case "3TrafficLights":
                return "3TrafficLights1";
            default:
                break;
        }

        // Reached only when no case returned a new name, so the logged name is the input.
        logger.log(Level.OFF, "~~icon-name-after :".concat(iconPreApplyName) + " , size :" + typeSize);

        return iconPreApplyName;
    }

    /**
     * Skips the whole extLst subtree without reading it.
     */
    private void parseExtLstNode() throws XLSXException {
        xpp.escapeNode();
    }

    /**
     * A sub-parser reads the dxf subtree, and its cell style is named with the X14DXF prefix plus
     * the counter. The first inline dxf gets prefix + "0", the next prefix + "1". This name
     * replaces styleName, so the enclosing rule's end tag pairs its condition with this style. A
     * number format is stored only when the dxf gave a format name, in slot 0, with its Pattern in
     * slot 1.
     */
    private void parsDxfNode() {
        DxfElementParser dxfElementParser = new DxfElementParser(xpp, clrScheme, locale, xlsxException, indexedColors);
        XMLParserAgent parserAgent = new XMLParserAgent(xpp, dxfElementParser);
        parserAgent.addNameSpaceToDiscard("x:");
        parserAgent.addNameSpaceToDiscard("x14:");
        try {
            parserAgent.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }

        cellStyle = dxfElementParser.getCellStyle();
        styleName = XLSXConstants.CELLSTYLE_X14DXF_PREFIX.concat(String.valueOf(this.x14DxfCount));
        cellStyle.setStyleName(styleName);

        cellStyles.add(cellStyle);
        Object[] dxfNumFmtMap = dxfElementParser.getNumFmtMap();
        if (dxfNumFmtMap[0] != null) {
            patterns.put((String) dxfNumFmtMap[0], (Pattern) dxfNumFmtMap[1]);
        }
        this.x14DxfCount++;
        parsDxfEndNode();
    }

    /**
     * The formula text is converted from XLSX syntax first. Example: a between rule with two xm:f
     * nodes puts the first in formula_one and the second in formula_two.
     */
    private void parseFormulaNode() throws XLSXException {
        String formula_text = XLSXParserUtility.convertXlsxFormulaToZS(xpp.getTextInsideElement());
        if (formula_one == null) {
            formula_one = formula_text;
        } else {
            formula_two = formula_text;
        }
    }

    private void parseConditionalFormattingNode() {
        sqref = xpp.getAttribute("sqref");
    }

    /**
     * Data bars are not converted. A not-supported, feature-lost exception is recorded with the
     * current formulas and range, and the subtree is skipped.
     */
    private void parseDataBarNode() throws XLSXException {
        XLSXException exc = new XLSXException();
        xlsxException.add(exc);
        exc.setFeature(XLSXException.FEATURE.DATA_BAR);
        exc.setIsFeatureLost(true);
        exc.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        exc.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
        exc.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
        exc.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
        exc.log(logger, Level.WARNING);
        xpp.escapeNode();
    }

    private void parseConditionalFormattingEndNode() {
    }

    /**
     * The finished entry is appended. In the x14 form a cfvo value can come as a nested formula
     * instead of a val attribute, so formula_one fills slot 1 when val was absent. Both formulas
     * are cleared so the next cfvo starts empty.
     */
    private void parseCfvoEndNode() {
        conditionalFormatEntrys.add(conditionalFormatEntry);
        if (formula_one != null && conditionalFormatEntry != null) {
            if (conditionalFormatEntry[1] == null) {
                conditionalFormatEntry[1] = formula_one;
            }
        }
        formula_one = null;
        formula_two = null;
    }

    private void parseCfRuleEndNode() {
        setCondition();
    }

    private void parsDxfEndNode() {
    }

    /**
     * Builds the condition string for the rule just closed. If the type cannot be mapped, the
     * error is recorded and no triple is added. Color scales and icon sets return early because
     * their results were built at their own end tags. For cellIs, any operator whose name contains
     * "between" gets "(f1,f2)": operator "between" with formulas 1 and 10 gives the mapped
     * operator + "(1,10)". Other operators get formula_one appended directly.
     */
    private void setCondition() {
        String condition = null;
        XLSXMLDefaults.CFRuleType cfRuleType;
        try {

            cfRuleType = XLSXMLDefaults.getCFRuleTypeOfString(cfType);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
            e.log(logger, Level.SEVERE);
            return;
        }
        if (XLSXMLDefaults.CFRuleType.COLORSCALE.equals(cfRuleType)
                || XLSXMLDefaults.CFRuleType.ICONSET.equals(cfRuleType)) {
            return;
        }
        if (XLSXMLDefaults.CFRuleType.CELLIS.equals(cfRuleType)) {
            condition = getConditionalCellIsOperator(cfOperator);
            if (condition != null) {
                if (cfOperator.toLowerCase().contains("between")) {
                    condition = condition + "(" + formula_one + "," + formula_two + ")";
                } else {
                    condition = condition + formula_one;
                }
            }
        } else if (cfRuleType != null) {
            switch (cfRuleType) {
                case TIMEPERIOD:
                    try {
                        condition = OdsEquivalent.eqlConditionalTimePeriodOperator(cfTimePeriod);
                    } catch (XLSXException e) {
                        xlsxException.add(e);
                        condition = null;
                        e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
                        e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
                        e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
                        e.log(logger, Level.WARNING);
                    }
                    break;
                // Text rules take their operator from the operator attribute and wrap the text
                // attribute in parentheses.
                case CONTAINSTEXT:
                case NOTCONTAINSTEXT:
                case BEGINSWITH:
                case ENDSWITH:
                    condition = getConditionalCellIsOperator(cfOperator);
                    if (condition != null) {
                        condition = condition + "(" + cfText + ")";
                    }
                    break;
                // Error rules are mapped from the rule type itself, with no argument.
                case CONTAINSERRORS:
                case NOTCONTAINSERRORS:
                    condition = getConditionalCellIsOperator(cfType);
                    break;
                case CONTAINSBLANKS:
                case NOTCONTAINSBLANKS:
                case EXPRESSION:
                    condition = getConditionalCellIsOperator(cfType);
                    if (condition != null) {
                        condition = condition + "(" + formula_one + ")";
                    }
                    break;
                case DUPLICATEVALUES:
                    condition = "ISDUPLICATE()";
                    break;
                case UNIQUEVALUES:
                    condition = "ISUNIQUE()";
                    break;
            }
        }
        // Only a rule that produced a condition is added, paired with the current style name and
        // priority.
        if (condition != null) {
            mapStyleHelper.add(new String[]{condition, styleName, priority});
        }
    }

    /**
     * Returns the mapped operator. If mapping fails, the error is recorded with the rule's type,
     * formulas and range, and null is returned.
     */
    private String getConditionalCellIsOperator(String cnd) {
        try {
            return OdsEquivalent.eqlConditionalCellIsOperator(cnd);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, cfType));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formula_one));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formula_two));
            e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqref));
            e.log(logger, Level.WARNING);
        }
        return null;
    }

}
