/*
 * Turns a spreadsheet styles part, read as pull-parser events, into CellStyle objects and lookup
 * tables for the rest of the import. parseNode sends each start and end tag to a handler. Font,
 * fill, border, numFmt and dxf elements are each handed whole to a sub-parser through an
 * XMLParserAgent, and the results are collected into lists or maps. Each xf inside cellXfs then
 * becomes a CellStyle that looks up those lists by index, so they must already be filled when its
 * start tag arrives. Flags set on an xf start tag carry over to its child alignment and protection
 * elements. Parse errors are added to the shared exception list and logged, not thrown.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.Style;
import com.adventnet.zoho.websheet.model.style.TextStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

class StyleSheetElementParser extends XMLElementParser implements XMLParser {

    /**
     * The style built for the latest xf inside cellXfs; parseAlignmentNode and parseProtectionNode
     * change this object, so they depend on the xf start tag that came before them.
     */
    private CellStyle cellStyle;
    private final Locale locale;
    /**
     * Holds the xf cell styles and, through parseDxfNode, the dxf conditional styles, in the order
     * their elements are met.
     */
    private final List<CellStyle> cellStyles;
    /**
     * Maps a cell style name to its number pattern; filled only for xfs whose number format
     * applies and resolves to a non-null pattern.
     */
    private final Map<String, Pattern> patternOfStyleName;
    private final Set<String> styleNameWithApostrophe;
    /**
     * Names of cellXfs styles that set applyProtection and were not unlocked by a child protection
     * element with locked="0".
     */
    private final Set<String> protectionEnableStyleNames;
    /**
     * Pattern cache keyed by numFmt id, filled by numFmt elements and by default lookups; dxf
     * patterns are also put here under their dxf style name.
     */
    private final Map<String, Pattern> patternOfNumFmtId = new HashMap<>();
    /**
     * Fonts by position within the fonts element; null until a fonts start tag arrives, and until
     * then each parsed font is logged as lost.
     */
    private List<TextStyle> textStyles;

    private final List<String> clrScheme;
    /**
     * Fills by position, so list index n matches fillId n; null before a fills start tag.
     */
    private List<XLSXFillBean> fills;
    /**
     * Borders by position, so list index n matches borderId n; null before a borders start tag.
     */
    private List<XLSXBorderBean> borders;
    /**
     * Running dxf number used as the style-name suffix; a dxfs start tag resets it to 0.
     */
    private int dxfIndex;
    /**
     * True between the cellXfs start and end tags; xf, alignment and protection tags outside that
     * range are ignored.
     */
    private boolean isCellXfs = false;
    /**
     * Set by an xf start tag whose alignment applies, and cleared at that xf's end tag, so only
     * its own alignment child takes effect.
     */
    private boolean isApplyAlignment = false;
    /**
     * Position of the next xf within cellXfs, used as the numeric suffix of its style name.
     */
    private int xfIndex;
    /**
     * Set by an xf start tag that applies protection, and cleared at its end tag, so that a
     * protection child is only honoured for that xf.
     */
    private boolean isApplyProtection = false;
    private final List<String> indexedColors;

    public StyleSheetElementParser(XMLPullParserWrapper xpp, List<String> clrScheme, Locale locale, List<XLSXException> empExceptionList, List<String> indexedColors) {
        super(xpp, empExceptionList);
        this.cellStyles = new ArrayList<>();
        this.patternOfStyleName = new HashMap<>();
        this.styleNameWithApostrophe = new HashSet<>();
        this.protectionEnableStyleNames = new HashSet<>();
        this.clrScheme = clrScheme;
        this.locale = locale;
        this.indexedColors = indexedColors;
    }

    /**
     * Resolves a numFmt id to a pattern. A null id gives null. A cached entry is returned as is,
     * so a custom numFmt parsed earlier wins over the default for the same id. Otherwise the
     * pattern is built from the default format code for the id and cached, so each id is converted
     * at most once. A conversion error goes to the caller.
     */
    private Pattern getPatternForDefaultNumFmtId(String numFmtId) throws XLSXException {
        if (numFmtId == null) {
            return null;
        }
        if (patternOfNumFmtId.containsKey(numFmtId)) {
            return patternOfNumFmtId.get(numFmtId);
        }
        String formatCode = XLSXMLDefaults.defaultFormatCode(numFmtId);
        Pattern pattern = NumFmtElementParser.getPatternFromNumFmt(formatCode, locale);
        patternOfNumFmtId.put(numFmtId, pattern);
        return pattern;
    }

    /**
     * Creates a style with bottom vertical alignment and an empty paragraph style, appends it to
     * cellStyles and makes it current; a later alignment child may overwrite the vertical
     * alignment.
     */
    private void addCellStyle(String styleName) {
        cellStyle = new CellStyle();
        ParagraphStyle paraStyle = new ParagraphStyle();
        cellStyle.setVerticalAlign("bottom");
        cellStyle.setParagraphStyle(paraStyle);
        cellStyle.setStyleName(styleName);
        cellStyles.add(cellStyle);
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    public CellStyle getCellStyle() {
        return cellStyle;
    }

    public List<CellStyle> getCellStyles() {
        return cellStyles;
    }

    public Map<String, Pattern> getPatternOfStyleName() {
        return patternOfStyleName;
    }

    public Set<String> getProtectionEnableStyleNames() {
        return protectionEnableStyleNames;
    }

    public Set<String> getStyleNamesWithApostrophe() {
        return styleNameWithApostrophe;
    }

    @Override
    public void parseNode(String tagName) throws XLSXException {
        // event type 2 is a start tag, 3 an end tag; other events are ignored
        int eventType = xpp.getEventType();
        // End tags only close state: dxf advances the dxf counter, xf clears its apply flags and
        // cellXfs ends xf handling; the other end handlers do nothing.
        if (eventType == 3) {
            switch (tagName) {
                case "dxf":
                    parseDxfEndNode();
                    break;
                case "border":
                    parseBorderEndNode();
                    break;
                case "fill":
                    parseFillEndNode();
                    break;
                case "font":
                    parseFontEndNode();
                    break;
                case "xf":
                    parseXfEndNode();
                    break;
                case "borders":
                    parseBordersEndNode();
                    break;
                case "cellXfs":
                    parseCellXfsEndNode();
                    break;
                case "fills":
                    parseFillsEndNode();
                    break;
                case "fonts":
                    parseFontsEndNode();
                    break;
                case "styleSheet":
                    parseStyleSheetEndNode();
                    break;
                default:
                    break;
            }
        } else if (eventType == 2) {
            switch (tagName) {
                case "protection":
                    parseProtectionNode();
                    break;
                case "tableStyle":
                    parseTableStyleNode();
                    break;
                case "border":
                    parseBorderNode();
                    break;
                case "numFmt":
                    parseNumFmtNode();
                    break;
                case "xf":
                    parseXfNode();
                    break;
                case "dxf":
                    parseDxfNode();
                    break;
                case "dxfs":
                    parseDxfsNode();
                    break;
                case "fill":
                    parseFillNode();
                    break;
                case "font":
                    parseFontNode();
                    break;
                case "borders":
                    parseBordersNode();
                    break;
                case "cellXfs":
                    parseCellXfsNode();
                    break;
                case "fills":
                    parseFillsNode();
                    break;
                case "fonts":
                    parseFontsNode();
                    break;
                case "styleSheet":
                    parseStyleSheetNode();
                    break;
                case "alignment":
                    parseAlignmentNode();
                default:
                    break;
            }
        }
    }

    /**
     * Acts only on an xf inside cellXfs whose applyAlignment was absent, 1 or true. Each attribute
     * is mapped to its ODS equivalent. If the vertical or horizontal mapping fails, the error is
     * recorded and logged as a warning, and the null value is still set; for vertical this
     * replaces the bottom default from addCellStyle.
     */
    private void parseAlignmentNode() {
        if (isCellXfs && isApplyAlignment) {
            String wrapText = xpp.getAttribute("wrapText");
            String shrinkToFit = xpp.getAttribute("shrinkToFit");
            String vertical = xpp.getAttribute("vertical");
            String horizontal = xpp.getAttribute("horizontal");
            String wrapOption = OdsEquivalent.eqlWrapOption(wrapText);
            String shrinkTofit = OdsEquivalent.eqlShrinkToFit(shrinkToFit);
            String verticalAlign = null;
            try {
                verticalAlign = OdsEquivalent.eqlVerticalAlign(vertical);
            } catch (XLSXException e) {
                xlsxException.add(e);
                e.log(logger, Level.WARNING);
            }
            // The horizontal attribute yields three values: the text align source, the paragraph's
            // text alignment and the repeat-content setting.
            String textAlignSource = OdsEquivalent.eqlTextAlignSource(horizontal);
            String textAlign = null;
            try {
                textAlign = OdsEquivalent.eqlHorizontalAlign(horizontal);
            } catch (XLSXException e) {
                xlsxException.add(e);
                e.log(logger, Level.WARNING);
            }
            String repeatContent = OdsEquivalent.eqlRepeatContent(horizontal);
            cellStyle.setWrapOption(wrapOption);
            cellStyle.setShrinkToFit(shrinkTofit);
            cellStyle.setVerticalAlign(verticalAlign);
            cellStyle.setTextAlignSource(textAlignSource);
            cellStyle.setRepeatContent(repeatContent);
            cellStyle.getParagraphStyle().setTextAlign(textAlign);
        }
    }

    private void parseBorderEndNode() {

    }

    /**
     * Hands the whole border element to BorderElementParser, with the x: prefix stripped. After a
     * parse error the bean is still read and appended, so list positions keep matching borderId
     * values.
     */
    private void parseBorderNode() {
        BorderElementParser parser = new BorderElementParser(xpp, xlsxException);
        XMLParserAgent agent = new XMLParserAgent(xpp, parser);
        agent.addNameSpaceToDiscard("x:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }
        XLSXBorderBean border = parser.getXLSXBorderBean();
        if (borders != null) {
            borders.add(border);
        } else {
            logger.log(Level.SEVERE, "[XLSX-PARSER-SSEPARSER-EXCEPTION] Border Lost");
        }
        parseBorderEndNode();
    }

    private void parseBordersEndNode() {
    }

    /**
     * Starts an empty border list that parseBorderNode appends to in document order. The count
     * attribute is read but not stored.
     */
    private void parseBordersNode() {
        xpp.getAttribute("count");
        borders = new ArrayList<>();
    }

    private void parseCellXfsEndNode() {
        isCellXfs = false;
    }

    /**
     * Marks the start of the range where xf tags become cell styles.
     */
    private void parseCellXfsNode() {
        isCellXfs = true;
        //Restart xf numbering
        xfIndex = 0;
    }

    private void parseDxfEndNode() {
        dxfIndex += 1;
    }

    /**
     * Parses the dxf with DxfElementParser, with the x: and x14: prefixes stripped. The result is
     * named with the dxf prefix plus dxfIndex, so the first dxf after a dxfs start tag gets suffix
     * 0, and it is appended to cellStyles. If the sub-parser reports a number format (map[0]
     * non-null), its pattern is stored under that style name. The counter is then advanced for the
     * next dxf.
     */
    private void parseDxfNode() {
        DxfElementParser dxfElementParser = new DxfElementParser(xpp, clrScheme, locale, xlsxException, indexedColors);
        XMLParserAgent agent = new XMLParserAgent(xpp, dxfElementParser);
        agent.addNameSpaceToDiscard("x:");
        agent.addNameSpaceToDiscard("x14:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }
        Style conditionalStyle = dxfElementParser.getCellStyle();
        String styleName = XLSXConstants.CELLSTYLE_DXF_PREFIX + String.valueOf(dxfIndex);
        conditionalStyle.setStyleName(styleName);
        // the dxf style is kept together with the cell styles
        ((List) getCellStyles()).add(conditionalStyle);
        Object[] map = dxfElementParser.getNumFmtMap();
        if (map[0] != null) {
            patternOfNumFmtId.put(styleName, (Pattern) map[1]);
        }
        parseDxfEndNode();
    }

    private void parseDxfsNode() {
        dxfIndex = 0;
    }

    private void parseFillEndNode() {

    }

    /**
     * Hands the fill element to FillElementParser and appends the bean even after a parse error,
     * so list index stays equal to fillId.
     */
    private void parseFillNode() {

        FillElementParser parser = new FillElementParser(xpp, xlsxException);
        XMLParserAgent agent = new XMLParserAgent(xpp, parser);
        agent.addNameSpaceToDiscard("x:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }
        XLSXFillBean fill = parser.getXLSXFillBean();
        if (fills != null) {
            fills.add(fill);
        } else {
            logger.log(Level.SEVERE, "[XLSX-PARSER-SSEPARSER-EXCEPTION] Fill Lost");
        }
        parseFillEndNode();
    }

    private void parseFillsEndNode() {
    }

    /**
     * Starts an empty fill list; the count attribute is read but not stored.
     */
    private void parseFillsNode() {
        xpp.getAttribute("count");
        this.fills = new ArrayList<>();
    }

    private void parseFontEndNode() {
    }

    /**
     * Hands the font element to FontElementParser with the colour scheme and indexed colours, and
     * appends the resulting TextStyle so its position matches fontId.
     */
    private void parseFontNode() {
        FontElementParser fontElementParser = new FontElementParser(xpp, clrScheme, xlsxException, indexedColors);
        XMLParserAgent agent = new XMLParserAgent(xpp, fontElementParser);
        agent.addNameSpaceToDiscard("x:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }
        TextStyle textStyle = fontElementParser.getTextStyle();
        if (textStyles != null) {
            textStyles.add(textStyle);
        } else {
            logger.log(Level.SEVERE, "[XLSX-PARSER-SSEPARSER-EXCEPTION] Font Lost");
        }
        parseFontEndNode();
    }

    private void parseFontsEndNode() {
    }

    private void parseFontsNode() {
        textStyles = new ArrayList<>();
    }

    /**
     * The sub-parser returns an id and pattern pair. Storing it under the id means a later xf with
     * that numFmtId uses it instead of a default format.
     */
    private void parseNumFmtNode() {
        NumFmtElementParser numFormatElementParser = new NumFmtElementParser(xpp, locale, xlsxException);
        XMLParserAgent agent = new XMLParserAgent(xpp, numFormatElementParser);
        agent.addNameSpaceToDiscard("x:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException e) {
            xlsxException.add(e);
            e.log(logger, Level.SEVERE);
        }
        Object[] numFmtMap = numFormatElementParser.getNumFmt();
        patternOfNumFmtId.put((String) numFmtMap[0], (Pattern) numFmtMap[1]);
    }

    /**
     * A protection child with locked="0", under an xf that applies protection, removes that
     * style's name again. The set is left with only styles that apply protection and stay locked.
     */
    private void parseProtectionNode() {
        String locked = xpp.getAttribute("locked");
        if (isCellXfs && isApplyProtection && "0".equals(locked)) {
            protectionEnableStyleNames.remove(cellStyle.getStyleName());
        }
    }

    private void parseStyleSheetEndNode() {

    }

    private void parseStyleSheetNode() {

    }

    private void parseTableStyleNode() {

    }

    /**
     * At the end of an xf inside cellXfs both apply flags are cleared, so the next xf's children
     * are not handled with this xf's settings.
     */
    private void parseXfEndNode() {
        if (isCellXfs) {
            if (isApplyAlignment) {
                isApplyAlignment = false;
            }
            if (isApplyProtection) {
                isApplyProtection = false;
            }
        }
    }

    /**
     * Builds one CellStyle per xf inside cellXfs; xfs elsewhere are skipped. The name is
     * CELLSTYLE_PREFIX plus xfIndex, so the first xf after the cellXfs start gets suffix 0 and the
     * next gets 1.
     */
    private void parseXfNode() {
        if (!isCellXfs) {
            return;
        }
        String styleName = XLSXConstants.CELLSTYLE_PREFIX.concat(String.valueOf(xfIndex));
        addCellStyle(styleName);
        // quotePrefix="1" records the style name in the apostrophe set.
        String quotePrefixIndex = xpp.getAttribute("quotePrefix");
        if ("1".equals(quotePrefixIndex)) {
            getStyleNamesWithApostrophe().add(cellStyle.getStyleName());
        }
        String applyNumFormatIndex = xpp.getAttribute("applyNumberFormat");
        // As with fill, border and alignment below, an absent flag, "1" or "true" in any case
        // counts as applied. So an xf with no applyNumberFormat still resolves its numFmtId.
        if (applyNumFormatIndex == null || "1".equals(applyNumFormatIndex) || "true".equalsIgnoreCase(applyNumFormatIndex)) {
            String numFmtId = xpp.getAttribute("numFmtId");
            try {
                Pattern pattern = getPatternForDefaultNumFmtId(numFmtId);
                if (pattern != null) {
                    patternOfStyleName.put(cellStyle.getStyleName(), pattern);
                }
            } catch (XLSXException e) {
                xlsxException.add(e);
                XLSXException.Identity identity = new XLSXException.Identity(XLSXException.Identity.TYPE.STYLE_NAME, cellStyle.getStyleName());
                e.addIdentity(identity);
                e.log(logger, Level.SEVERE);
            }
        }
        String applyFontIndex = xpp.getAttribute("applyFont");
        // Only an explicit other value, such as "0", gives an empty TextStyle. Otherwise fontId
        // picks a font from the list. An id at or past the end, such as fontId 3 with 2 fonts,
        // leaves the style without a text style.
        if (applyFontIndex != null && !"1".equals(applyFontIndex) && !"true".equalsIgnoreCase(applyFontIndex)) {
            cellStyle.setTextStyle(new TextStyle());
        } else {
            String fontIndex = xpp.getAttribute("fontId");
            if (fontIndex != null) {
                int fontId = Integer.valueOf(fontIndex);
                if (fontId < textStyles.size()) {
                    TextStyle textStyle = textStyles.get(fontId);
                    cellStyle.setTextStyle(textStyle);
                }
            }
        }

        String applyFillIndex = xpp.getAttribute("applyFill");
        // The foreground colour of the referenced fill becomes the background colour, resolved
        // against the theme colour scheme and the indexed colours.
        if (applyFillIndex == null || "1".equals(applyFillIndex) || "true".equalsIgnoreCase(applyFillIndex)) {
            String fillId = xpp.getAttribute("fillId");
            if (fillId != null) {
                int id = Integer.valueOf(fillId);
                if (id < fills.size()) {
                    XLSXFillBean fill = fills.get(id);
                    XLSXColorBean colorBean = fill.getFgColor();
                    cellStyle.setBackgroundColor(
                            ColorElementParser.rgbColor(colorBean, clrScheme, indexedColors));
                }
            }
        }

        String applyBorderIndex = xpp.getAttribute("applyBorder");
        // The referenced border's sides are copied onto the style by
        // DxfElementParser.setBorderStyle; an out-of-range borderId is skipped.
        if (applyBorderIndex == null || "1".equals(applyBorderIndex) || "true".equalsIgnoreCase(applyBorderIndex)) {
            String borderIdStr = xpp.getAttribute("borderId");
            if (borderIdStr != null) {
                int borderId = Integer.valueOf(borderIdStr);
                if (borderId < borders.size()) {
                    XLSXBorderBean border = borders.get(borderId);
                    DxfElementParser.setBorderStyle(cellStyle, border, clrScheme, indexedColors);
                }
            }
        }

        // Only raises the flag; the actual alignment values come from the xf's alignment child.
        String alignmentIndex = xpp.getAttribute("applyAlignment");
        if (alignmentIndex == null || "1".equals(alignmentIndex) || "true".equalsIgnoreCase(alignmentIndex)) {
            isApplyAlignment = true;
        }
        String applyProtection = xpp.getAttribute("applyProtection");
        // Unlike the other apply flags, an absent applyProtection means not applied, and only "1"
        // or lowercase "true" is accepted. The name is added now and may be removed by the
        // protection child.
        if ("1".equals(applyProtection) || "true".equals(applyProtection)) {
            isApplyProtection = true;
            protectionEnableStyleNames.add(cellStyle.getStyleName());
        }
        // Advanced once for each xf inside cellXfs, giving the next xf the next suffix.
        xfIndex += 1;
    }
}
