/*
 * Builds a Workbook from the XML parts of an XLSX package. Each part is routed by its content type
 * to a dedicated element parser, and the results go to one shared XLSXTransformer. parse() drives
 * the run: it parses every XML file in the order the file agent returns them, updates cell
 * dependencies, optionally recalculates formulas, and then turns drawing anchors into image and
 * chart records. Theme colours, indexed colours, shared strings and quoted style names are kept in
 * fields for the sheet parsers, so they take effect only if their parts are parsed before the
 * sheets. Most failures are tagged with a feature, logged and appended to the shared exception
 * list while parsing continues. Errors from relationship and sheet parts, workbook-protection
 * errors and anything else that escapes reach parse(), which wraps them, marks the feature lost
 * and rethrows.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.zschart.ZSChart;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParserException;

public class XLSXParser {

    private static final Logger LOGGER = Logger.getLogger(XLSXParser.class.getName());
    private final XMLFileAgent xmlfa;
    /**
     * The caller's own list: every method here appends to it, and parse() also merges the
     * transformer's exceptions into it at the end.
     */
    private final List<XLSXException> xlsxes;
    private final XLSXTransformer xlsxTransformer;
    /**
     * Stays null until the sharedStrings part is parsed, and is handed to each sheet transformer
     * as it is at that moment.
     */
    private List<String> sharedStrings;
    /**
     * Starts empty and is replaced by the theme's colour scheme; both the style parser and the
     * sheet transformers read whichever list is current when they run.
     */
    private List<String> clrScheme = new ArrayList<>();
    /**
     * Built-in indexed palette, used unless parseStylesColors finds a non-empty custom list in the
     * styles part.
     */
    private List<String> indexedColors = Arrays.asList(XLSXMLDefaults.INDEXEDCOLOR);
    private final List<XLSXChart> xlsxCharts = new ArrayList<>();
    private final List<XLSXImage> xlsxImages = new ArrayList<>();
    /**
     * Stays null until the styles part is parsed; it is passed to the sheet transformers.
     */
    private Set<String> styleNamesWithQuotes;

    public XLSXParser(XMLFileAgent xmlfa, Workbook workbook, List<XLSXException> xlsxes) {
        this.xmlfa = xmlfa;
        this.xlsxes = xlsxes;
        this.xlsxTransformer = new XLSXTransformer(xmlfa, null, workbook);
    }

    /**
     * Resolves the pivot table's cache through its relationships and uses the first
     * pivotCacheDefinition relation. The cache part must already have been parsed so its repo
     * holds the field and member names.
     */
    private XLSXPivotCacheDefinitionRepo getPivotCache(XMLFile xmlf) throws XLSXException {
        XLSXRelationshipRepo xlsxRelRepo = this.xmlfa.getXLSXRelsRepository(xmlf);
        XMLFile xmlFPivotCache = ((Relationship) xlsxRelRepo.getRelsOfContetnType("xl/pivotCache/pivotCacheDefinition").get(0)).getTarget();
        return (XLSXPivotCacheDefinitionRepo) xmlFPivotCache.getXlsxRepo();
    }

    /**
     * The chart, comment, control-property, drawing, cache-definition and table parsers below
     * share one pattern. Errors are recorded under a feature and logged, and the next part is
     * still parsed. Charts, comments and cache definitions log at SEVERE, the others at WARNING.
     */
    private void parseChart(XMLFile xmlF, XMLPullParserWrapper xmlppw) {
        try {
            XLSXChartParser xlsxc = new XLSXChartParser(xmlF, xmlppw, xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xlsxc));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.CHART);
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    private void parseComment(XMLFile xmlF, XMLPullParserWrapper xmlppw) {
        try {
            XLSXCommentsParser xlsxc = new XLSXCommentsParser(xmlF, xmlppw, xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xlsxc));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.COMMENT);
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    private void parseCtrlProp(XMLFile xmlF, XMLPullParserWrapper xmlppw) {
        try {
            XLSXCtrlProp xlsxctrl = new XLSXCtrlProp(xmlF, xmlppw, this.xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xlsxctrl));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.CTRL_PROP);
            ex.log(LOGGER, Level.WARNING);
        }
    }

    private void parseDrawing(XMLFile xmlF, XMLPullParserWrapper xmlppw) {
        try {
            XLSXDrawingParser xlsxd = new XLSXDrawingParser(xmlF, xmlppw, this.xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xlsxd));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.DRAWING);
            ex.log(LOGGER, Level.WARNING);
        }
    }

    private void parsePivotCachedefinition(XMLFile xmlF, XMLPullParserWrapper xmlppw) {
        try {
            XLSXPivotCacheDefinitionParser xlsxpcdp = new XLSXPivotCacheDefinitionParser(xmlF, xmlppw, xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xlsxpcdp));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.PIVOT_CACHE_DEFINITION);
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    private void parsePivotTable(XMLFile xmlF, XMLPullParserWrapper xmlppw) {
        try {
            // Field and member names come from the linked cache definition, so this pivot table
            // fails if its cache could not be resolved or read.
            XLSXPivotCacheDefinitionRepo xlsxPcRepo = getPivotCache(xmlF);
            String[][] pivotMembersName = xlsxPcRepo.getPivotMembersName();
            String[] pivotFieldsName = xlsxPcRepo.getPivotFieldsName();
            XLSXPivotTableParser xlsxpvtp = new XLSXPivotTableParser(xmlF, xmlppw, pivotMembersName, pivotFieldsName, this.xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xlsxpvtp));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            // Unlike the other part parsers, a pivot-table failure is marked as a lost feature and
            // records which XML file it came from.
            ex.setIsFeatureLost(true);
            ex.setFeature(XLSXException.FEATURE.PIVOT_TABLE);
            ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlF.getFilePath()));
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Shared strings are read with the "x:" and "ssml:" prefixes discarded, so prefixed and
     * unprefixed element names are handled alike.
     */
    private void parseSharedStrings(XMLPullParserWrapper xmlWrapper) {
        try {
            SstElementParser xpep = new SstElementParser(xmlWrapper, this.xlsxes);
            XMLParserAgent agent = new XMLParserAgent(xmlWrapper, xpep);
            agent.addNameSpaceToDiscard("x:");
            agent.addNameSpaceToDiscard("ssml:");
            // The getter is read before the tree is parsed. If parsing throws, the field still
            // holds whatever that getter returned.
            sharedStrings = xpep.getSharedStrings();
            xmlWrapper.gotoNextNodeEscapeText();
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            XLSXException exception = XLSXParserUtility.wrapException(ex);
            this.xlsxes.add(exception);
            exception.setFeature(XLSXException.FEATURE.SHARED_STRINGS);
            exception.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Runs in two stages. The first parses the stylesheet into local collections. The second hands
     * those collections to the transformer, and it runs even if the first stage failed, using the
     * empty defaults or the getter results.
     */
    private void parseStyle(XMLPullParserWrapper xmlWrapper) {
        List<CellStyle> cellStyles = new ArrayList<>();
        Map<String, Pattern> patternOfStyleName = new HashMap<>();
        Set<String> protectionEnableStyleNames = new HashSet<>();
        try {
            // Uses the current clrScheme and indexedColors, so theme colours resolve only if the
            // theme part was parsed earlier. Custom indexed colours are in place because
            // parseStylesColors runs just before this.
            StyleSheetElementParser styleSheetElementParser = new StyleSheetElementParser(xmlWrapper, this.clrScheme, this.getWorkbook().getFunctionLocale(), this.xlsxes, this.indexedColors);
            XMLParserAgent agent = new XMLParserAgent(xmlWrapper, styleSheetElementParser);
            agent.addNameSpaceToDiscard("x:");
            agent.addNameSpaceToDiscard("x14:");
            cellStyles = styleSheetElementParser.getCellStyles();
            patternOfStyleName = styleSheetElementParser.getPatternOfStyleName();
            protectionEnableStyleNames = styleSheetElementParser.getProtectionEnableStyleNames();
            // Like the other getters here, this is read before parsing, so a parse failure leaves
            // the fields holding what the getters returned.
            this.styleNamesWithQuotes = styleSheetElementParser.getStyleNamesWithApostrophe();
            xmlWrapper.gotoNextNodeEscapeText();
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.STYLES);
            ex.log(LOGGER, Level.SEVERE);
        }
        try {
            // Any exception from the transformer, not only XLSXException, is wrapped and filed
            // under STYLES.
            xlsxTransformer.addCellStylesToWorkbook(cellStyles);
            xlsxTransformer.cachePatters(patternOfStyleName);
            xlsxTransformer.setProtectionEnableStyleNames(protectionEnableStyleNames);
        } catch (Exception e) {
            XLSXException ex = XLSXParserUtility.wrapException(e);
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.STYLES);
            ex.log(LOGGER, Level.SEVERE);

        }
    }

    /**
     * Reads the styles part a second time from its raw bytes, on a separate stream, so the main
     * wrapper passed to parseStyle is left at its start. Only a non-empty colour list replaces the
     * default palette; an empty one keeps the built-in colours.
     */
    private void parseStylesColors(XMLFile xmlFile) throws XmlPullParserException, IOException, XLSXException {
        try (InputStream styleXmlStream = new ByteArrayInputStream(xmlFile.getBytes())) {
            XMLPullParserWrapper xmlWrapper = new XMLPullParserWrapper(styleXmlStream);
            XlsxColorsElementParser xpep = new XlsxColorsElementParser(xmlWrapper, this.xlsxes);
            XMLParserAgent agent = new XMLParserAgent(xmlWrapper, xpep);
            xmlWrapper.gotoNextNodeEscapeText();
            agent.parseNodeTree(true);
            List<String> indexColorList = xpep.getColors();
            if (!indexColorList.isEmpty()) {
                this.indexedColors = indexColorList;
            }
        }

    }

    private void parseTable(XMLFile xmlF, XMLPullParserWrapper xmlppw) {
        try {
            XLSXTableParser xtp = new XLSXTableParser(xmlF, xlsxTransformer, xmlppw, xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xtp));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.TABLE);
            ex.log(LOGGER, Level.WARNING);
        }
    }

    /**
     * The parser is moved straight to the a:clrScheme element, so only the colour scheme of the
     * theme is read.
     */
    private void parseTheme(XMLPullParserWrapper xmlppw) {
        try {
            ClrSchemeElementParser xpep = new ClrSchemeElementParser(xmlppw, this.xlsxes);
            XMLParserAgent agent = new XMLParserAgent(xmlppw, xpep);
            this.clrScheme = xpep.getClrScheme();
            xmlppw.gotoStartOfElement("a:clrScheme");
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.THEMES);
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Workbook errors are normally recorded and skipped. A PROTECTION cause is rethrown so that
     * parse() wraps it and aborts the whole run.
     */
    private void parseWorkbook(XMLFile xmlF, XMLPullParserWrapper xmlppw) throws XLSXException {
        try {
            XLSXWorkbookParser xlsxwp = new XLSXWorkbookParser(xmlF, xlsxTransformer, xmlppw, this.xlsxes);
            parse(xmlppw, new XMLParserAgent(xmlppw, xlsxwp));
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.WORKBOOK);
            ex.log(LOGGER, Level.SEVERE);
            if(ex.getCauseType() != null && ex.getCauseType() == XLSXException.CAUSETYPE.PROTECTION) {
                throw ex;
            }
        }
    }

    /**
     * Dispatches one part by its content type. Types not listed are skipped silently. ts feeds the
     * timing logs for styles, theme and shared strings.
     */
    private void parseXmlFile(XMLFile xmlFile, XMLPullParserWrapper wrapper) throws XLSXException  {
        String type = xmlFile.getType();
        long ts = System.currentTimeMillis();
        switch (type) {
            case "xl/_rels/workbook":
            case "xl/pivotCache/_rels/pivotCacheDefinition":
            case "xl/drawings/_rels/drawing":
            case "xl/pivotTables/_rels/pivotTable":
            case "xl/worksheets/_rels/sheet":
            case "xl/chartsheets/_rels/sheet":
                // Relationship parts are parsed without a local catch, so their errors propagate
                // through parseXmlFiles to parse().
                XLSXRelationshipParser rp = new XLSXRelationshipParser(xmlFile, this.xmlfa, wrapper, this.xlsxes);
                parse(wrapper, new XMLParserAgent(wrapper, rp));
                break;
            case "xl/styles":
                try {
                    parseStylesColors(xmlFile);
                } catch (XmlPullParserException | IOException | XLSXException e) {
                    LOGGER.log(Level.OFF, "[XLSX-PARSER] Problem in reading custom indexedColors", e);
                }
                parseStyle(wrapper);
                LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]*******parsing-xlsx********* :{0}, TIME-TAKEN :{1}ms", new Object[]{xmlFile.getFilePath(), (System.currentTimeMillis() - ts)});
                break;
            case "xl/workbook":
                parseWorkbook(xmlFile, wrapper);
                break;
            case "xl/worksheets/sheet":
            case "xl/chartsheets/sheet":
                // The sheet transformer takes the current shared strings, colour scheme and quoted
                // style names, so these must already be parsed for this sheet to use them.
                Sheet sheet = this.xlsxTransformer.getSheet(xmlFile);
                XLSXSheetTransformer xst = new XLSXSheetTransformer(this.xmlfa, xlsxTransformer, sheet, this.clrScheme, this.sharedStrings, this.styleNamesWithQuotes);
                XLSXSheetParser parser = new XLSXSheetParser(xmlFile, xst, wrapper, xlsxes, indexedColors);
                XMLParserAgent agent = new XMLParserAgent(wrapper, parser);
                // The "x14:" prefix is discarded so extension elements are read under their plain
                // names.
                agent.addNameSpaceToDiscard("x14:");
                try {
                    parse(wrapper, agent);
                } catch (Exception e) {
                    // Sheet errors are rethrown unchanged. The finally block still moves the
                    // transformer's collected exceptions into the shared list, on both success and
                    // failure.
                    throw e;
                } finally {
                    //collect exceptions 
                    //related to parsing
                    xlsxes.addAll(xst.getXlsxExceptions());
                }
                break;
            case "xl/tables/table":
                parseTable(xmlFile, wrapper);
                break;
            case "xl/pivotCache/pivotCacheDefinition":
                parsePivotCachedefinition(xmlFile, wrapper);
                break;
            case "xl/pivotTables/pivotTable":
                parsePivotTable(xmlFile, wrapper);
                break;
            case "xl/theme/theme":
                parseTheme(wrapper);
                LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]*******parsing-xlsx********* :{0}, TIME-TAKEN :{1}ms", new Object[]{xmlFile.getFilePath(), (System.currentTimeMillis() - ts)});
                break;
            case "xl/sharedStrings":
                parseSharedStrings(wrapper);
                LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]*******parsing-xlsx********* :{0}, TIME-TAKEN :{1}ms", new Object[]{xmlFile.getFilePath(), (System.currentTimeMillis() - ts)});
                break;
            case "xl/drawings/drawing":
                parseDrawing(xmlFile, wrapper);
                break;
            case "xl/charts/chart":
                parseChart(xmlFile, wrapper);
                break;
            case "xl/comments":
                parseComment(xmlFile, wrapper);
                break;
            case "xl/ctrlProps/ctrlProp":
                parseCtrlProp(xmlFile, wrapper);
                break;
        }
    }

    /**
     * Each part gets a new stream over its bytes and a new pull-parser wrapper. The stream is
     * closed after the part, whether it succeeds or throws.
     */
    private void parseXmlFiles() throws XLSXException, XmlPullParserException, IOException {
        List<XMLFile> xmlFiles = this.xmlfa.getXmlFiles();
        LOGGER.log(Level.OFF, "[XLSX-PARSER] xml-files :{0}", new Object[]{xmlFiles.toString()});
        for (XMLFile xF : xmlFiles) {
            try (InputStream sourceIS = new ByteArrayInputStream(xF.getBytes())) {
                XMLPullParserWrapper xmlppw = new XMLPullParserWrapper(sourceIS);
                parseXmlFile(xF, xmlppw);
            }
        }
    }

    /**
     * One XLSXChart is created per ZSChart in the chart part, all placed on the sheet of the first
     * anchor. That anchor must exist, or the call throws and the drawing loop records the error.
     * The transformer receives the whole accumulated chart list after each addition.
     */
    private void setXlsxCharts(XMLFile xmlF, List<XLSXDrawing> anchors) throws XLSXException {
        XLSXChartRepo xlsxChartRepo = (XLSXChartRepo) xmlF.getXlsxRepo();
        List<ZSChart> charts = xlsxChartRepo.getzSCharts();
        Sheet sheet = ((XLSXDrawingObject) anchors.get(0)).getSheet();

        for (ZSChart zsChart : charts) {
            XLSXImageUtility.getDrawingProperties((XLSXDrawingObject) anchors.get(0));
            try {
                XLSXChart xlsxChart;
                xlsxChart = new XLSXChart();
                xlsxChart.setSheet(sheet);
                xlsxCharts.add(xlsxChart);
            } catch (Exception ex) {

            }
            xlsxTransformer.setChart(xlsxCharts);
        }

    }

    /**
     * Runs after all parts are parsed, because it reads the repos filled by the drawing, chart and
     * relationship parsers. A null result means the package has no drawing parts.
     */
    private void setXlsxDrawings() {
        List<XMLFile> xmlFiles = xmlfa.getXLSXFilesByCType("xl/drawings/drawing");
        if (xmlFiles == null) {
            return;
        }
        for (XMLFile xmlF : xmlFiles) {
            try {
                XLSXDrawingRepo xlsxDrawingRepo = (XLSXDrawingRepo) xmlF.getXlsxRepo();
                XLSXRelationshipRepo xlsxRelsRepo = this.xmlfa.getXLSXRelsRepository(xmlF);
                Map<String, List<XLSXDrawing>> drawingsOfRId = xlsxDrawingRepo.getDrawingOfRId();
                // Each relationship id maps to the anchors that point at one target. Targets that
                // are neither images nor charts are ignored.
                for (String rId : drawingsOfRId.keySet()) {
                    try {
                        XMLFile target = xlsxRelsRepo.getRelOfId(rId).getTarget();
                        List<XLSXDrawing> anchors = drawingsOfRId.get(rId);
                        String type = target.getType();
                        if ("xl/media/image".equals(type)) {
                            //image
                            setXlsxImages(target, anchors);
                        } else if ("xl/charts/chart".equals(type)) {
                            // chart
                            setXlsxCharts(target, anchors);
                        }
                    } catch (Exception e) {
                        // A failure for one target is logged at WARNING together with the drawing
                        // file's path, and the remaining ids are still processed.
                        XLSXException ex = XLSXParserUtility.wrapException(e);
                        this.xlsxes.add(ex);
                        ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlF.getFilePath()));
                        ex.log(LOGGER, Level.WARNING);
                    }
                }
                // Shapes are not converted. Each one is recorded as an unsupported, lost DRAWING
                // feature, tagged with its sheet name and not logged here.
                for (XLSXDrawing shape : xlsxDrawingRepo.getShapes()) {
                    XLSXException ex = new XLSXException();
                    this.xlsxes.add(ex);
                    ex.setIsFeatureLost(true);
                    ex.setFeature(XLSXException.FEATURE.DRAWING);
                    ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, shape.sheet.getName()));
                    ex.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                }
            } catch (Exception e) {
                XLSXException ex = XLSXParserUtility.wrapException(e);
                this.xlsxes.add(ex);
                ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlF.getFilePath()));
                ex.log(LOGGER, Level.SEVERE);
            }
        }
    }

    /**
     * Creates one image record per anchor, all pointing at the same media part.
     */
    private void setXlsxImages(XMLFile xmlF, List<XLSXDrawing> anchors) throws XLSXException {

        for (XLSXDrawing anchor : anchors) {
            XLSXImage xlsxImage = null;
            XLSXDrawingObject xlsxDrawingObject = (XLSXDrawingObject) anchor;
            xlsxImage = new XLSXImage();
            String filePath = xmlF.getFilePath();
            xlsxImage.setSheet(xlsxDrawingObject.getSheet());
            xlsxImage.setxLSXDrawingProperties(XLSXImageUtility.getDrawingProperties(xlsxDrawingObject));
            xlsxImage.setXmlf(xmlF);
            // The file name is split on dots; the first piece becomes the name and the second,
            // lower-cased, the extension. For example, a name of image1.PNG gives "image1" and
            // ".png". A name without a dot throws, and setXlsxDrawings catches that.
            String fileName[] = XLSXFileUtility.getFileName(filePath, XLSXFileUtility.FILENAME.WITH_EXT_AND_ID).split("\\.");
            String name = fileName[0];
            String extensionName = "." + fileName[1].toLowerCase();
            xlsxImage.setAssociativeImageName(name);
            xlsxImage.setImageExtension(extensionName);
            this.xlsxImages.add(xlsxImage);
        }
        // The transformer receives the full image list gathered so far, not only this call's
        // images.
        xlsxTransformer.setImages(xlsxImages);
    }

    /**
     * A failure here is recorded under CELL_FORMULA and does not stop parse(), so drawings are
     * still processed.
     */
    private void updateCellDependencies() {
        try {
            this.xlsxTransformer.getWorkbook().updateCellDependencies();
        } catch (Exception e) {
            XLSXException ex = XLSXParserUtility.wrapException(e);
            this.xlsxes.add(ex);
            ex.setFeature(XLSXException.FEATURE.CELL_FORMULA);
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    /**
     * Registers the table part with the transformer under the name read from its repo, which must
     * already be populated.
     */
    public void addTable(XMLFile xmlF) {
        try {
            XLSXTableRepo xlsxRepo = (XLSXTableRepo) xmlF.getXlsxRepo();
            xlsxTransformer.addXlsxFileOfTableName(xlsxRepo.getName(), xmlF);
        } catch (XLSXException ex) {
            this.xlsxes.add(ex);
            ex.log(LOGGER, Level.SEVERE);
        }
    }

    public Workbook getWorkbook() {
        return this.xlsxTransformer.getWorkbook();
    }

    public XLSXTransformer getXLSXTransformer() {
        return this.xlsxTransformer;
    }

    /**
     * The chart and image getters return the internal lists themselves, not copies; they are
     * filled only by parse().
     */
    public List<XLSXChart> getXlsxCharts() {
        return xlsxCharts;
    }

    public List<XLSXImage> getXlsxImages() {
        return xlsxImages;
    }

    /**
     * The protection beans come from the transformer.
     */
    public List<XLSXProtectionBean> getXlsxProtectionBeans() {
        return xlsxTransformer.getProtectionBeans();
    }

    /**
     * Entry point. Call it once, after construction. Dependencies are updated only after every
     * part has been parsed, and recalculation runs only if the transformer asked for it.
     */
    public void parse() throws XLSXException {
        long tInit;
        try {
            tInit = System.currentTimeMillis();
            parseXmlFiles();
            updateCellDependencies();
            if (xlsxTransformer.isReEvaluate()) {
                xlsxTransformer.getWorkbook().recalculateFormulaCells();
            }
            LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]update-cell-dependencies :{0}ms", new Object[]{(System.currentTimeMillis() - tInit)});
            tInit = System.currentTimeMillis();
            // tInit is reset just before this log, so this timing covers no work.
            LOGGER.log(Level.OFF, "[XLSX-PARSER-TIME-STATS]addPivotTable-to-workbook :{0}ms", new Object[]{(System.currentTimeMillis() - tInit)});
            setXlsxDrawings();

            // Both exception lists are logged here, and only afterwards does the finally block
            // merge the transformer's list into xlsxes.
            if (!this.xlsxes.isEmpty() || !xlsxTransformer.getXlsxes().isEmpty()) {
                LOGGER.log(Level.OFF, "[XLSX-NON-THREATENING-BUGS][XML-FILES] : {0}\n" + this.xmlfa.getXmlFiles());
                if(!this.xlsxes.isEmpty()) {
                    for(XLSXException ex : this.xlsxes) {
                        ex.log(LOGGER, Level.WARNING);
                    }
                }
                if(!xlsxTransformer.getXlsxes().isEmpty()) {
                    for(XLSXException ex : xlsxTransformer.getXlsxes()) {
                        ex.log(LOGGER, Level.WARNING);
                    }
                }
            }
        } catch (Exception e) {
            // Any escaping exception is wrapped, marked as a lost feature, added to the list and
            // rethrown as an XLSXException.
            XLSXException ex = XLSXParserUtility.wrapException(e);
            this.xlsxes.add(ex);
            ex.setIsFeatureLost(true);
            throw ex;
        } finally {

            xlsxes.addAll(xlsxTransformer.getXlsxes());
        }
    }

    /**
     * Advances the zip stream entry by entry until it reaches the entry named fileName. If no
     * entry matches, the stream ends up past its last entry.
     */
    public void setOffsetToFile(ZipInputStream intstream, String fileName) throws IOException{
        ZipEntry entry;
        do {
            entry = intstream.getNextEntry();
        } while (entry != null && !entry.getName().equals(fileName));
    }

    /**
     * Moves the wrapper to the first node, then lets the agent walk the whole tree.
     */
    private void parse(XMLPullParserWrapper parser, XMLParserAgent agent) throws XLSXException {
        parser.gotoNextNodeEscapeText();
        agent.parseNodeTree(true);
    }

}
