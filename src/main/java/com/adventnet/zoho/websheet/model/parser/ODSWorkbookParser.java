/*
 * Reads a zipped OpenDocument spreadsheet with a pull parser and reports what it finds to an
 * ODSEventListener: styles, sheets, rows, cells, named ranges, conditional formats, validations,
 * filters, pivot tables, forms, frames and sparklines. Each entry point parses styles.xml and then
 * content.xml, handing the root element to a processor from the NodeProcessorFactory. Those
 * processors call back the process methods here, and traverseNode drives the descent by
 * dispatching each child start tag the same way until the element's own end tag. Nested elements
 * pass data through shared fields rather than return values: paragraphs fill textBuff, and
 * comments, links, attachments and draw controls wait in fields until setCellDetails builds the
 * cell. styleFamily, prefix, the current style objects, pivot field, frame and filter stack carry
 * context from a parent element to its children, so the process methods must run in document order
 * within one traversal.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Attachment;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Form;
import com.adventnet.zoho.websheet.model.FormProperty;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.Image;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.ScriptEventListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSString;
import com.adventnet.zoho.websheet.model.pivot.PivotDisplayInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotFieldReference;
import com.adventnet.zoho.websheet.model.pivot.PivotLayoutInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotMember;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotSubtotal;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.EmbeddedText;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.GraphicStyle;
import com.adventnet.zoho.websheet.model.style.NumberElement;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.adventnet.zoho.websheet.model.util.ZSStore;
import com.adventnet.zoho.websheet.store.fs.Store;
import com.zoho.sheet.util.AppResources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSWorkbookParser implements Names {

    public static Logger logger = Logger.getLogger(ODSWorkbookParser.class.getName());

    /**
     * Form currently being read; its properties and script listeners go here while isForm is true.
     */
    private Form form;
    /**
     * Control, such as a button, currently being read inside a form; it receives properties and
     * script listeners while isForm is false.
     */
    private Form formElement;
    /**
     * Frame opened by processFrameNode; its image, chart, title and description children fill it
     * in.
     */
    Frame frame;
    /**
     * Supplies the processor for each element by prefix and local name; those processors call back
     * into this parser.
     */
    private NodeProcessorFactory npFactory = null;
    protected XmlPullParser xpp = null;
    private ODSEventListener listener = null;
    /**
     * Set by stop(); traverseNode checks it before reading each event and ends its loop early.
     */
    protected boolean stopped = false;
    /**
     * True while an annotation element is being read, so paragraphs go to commentBuff and span
     * styles go to the annotation.
     */
    private boolean insideAnnotate = false;
    /**
     * When true, font declarations and styles of any family other than table are skipped.
     */
    private boolean dataOnly = false;
    /**
     * When false the parser reports qualified names such as 'table:table-cell', and the code
     * splits them at the colon to get prefix and local name.
     */
    private boolean isNameSpaceAware = true;
    /**
     * Collects the paragraphs of the current annotation, each followed by a newline;
     * setCellDetails moves the text into the annotation and empties the buffer.
     */
    private StringBuffer commentBuff = new StringBuffer();
    /**
     * Collects the paragraphs of the current cell or validation message, joined by newlines;
     * setCellDetails and the message processors empty it once they have read it.
     */
    private StringBuffer textBuff = new StringBuffer();
    /**
     * Style objects under construction: processStyleNode creates one per style element, and
     * processStylePropsNode fills it from the properties children before the listener receives it.
     */
    protected RowStyle rowStyle = null;
    protected ColumnStyle columnStyle = null;
    private CellStyle cellStyle = null;
    protected TableStyle tableStyle = null;
    private ParagraphStyle paragraphStyle=null;
    private TextStyle textStyle=null;
    private GraphicStyle graphicStyle = null;
    private NumberStyle numberStyle = null;
    private NumberElement numberElement = null;
    private Forms forms = new Forms();
    private boolean isForm=false; //is form or formelement.
    /**
     * Draw controls anchored in the current cell; setCellDetails attaches them to the cell and
     * resets the list to null.
     */
    private List<DrawControl> drawControlList = null;
    /**
     * Draw controls met inside a shapes element; processTableNode attaches them to the sheet and
     * resets the list.
     */
    private List<DrawControl> drawControlShapeList = null;
    /**
     * show-value attribute of the current data bar or icon set, taken from the parent element or
     * else from the first entry that carries one.
     */
    private String csShowValue=null;
    /**
     * Name of the icon set being read, used for entries that name no icon set themselves.
     */
    private String iconSetName=null;
    /**
     * Running icon index for icon set entries that give none; set to 0 at each icon set and to
     * null inside a data bar, so data bar entries take the data bar path.
     */
    private Integer iconId=null;
    /**
     * True while inside a shapes element; routes draw controls to the sheet-level list instead of
     * the cell-level one.
     */
    private boolean isSheetScopeShape=false;
    /**
     * Pivot table being read; fields are added to it after each field's children are read.
     */
    private PivotTable pivotTable = null;
    /**
     * Pivot field being read; its level, reference, members, sort info and subtotals attach to it.
     */
    private PivotField pivotField = null;
    /**
     * Database range being read; the root filter is set on it, and it is reset to null after the
     * listener receives it.
     */
    private FilterRange filterRange =null;
    /**
     * Open filters from the root down to the innermost AND or OR group; conditions and nested
     * groups attach to the filter on top.
     */
    private Stack<Filter> filterStack = new Stack();
    /**
     * Annotation being read; it stays here until setCellDetails attaches it to the enclosing cell.
     */
    private Annotation annotation = null;
    /**
     * Attachments met since the last cell; setCellDetails hands the whole collection to the cell
     * and starts a new one.
     */
    private Collection<Attachment> attachments=new LinkedList();
    /**
     * Help and error messages read from the children of a content validation; reset to null after
     * each validation.
     */
    private DVHelpMessage helpMessage = null;
    private DVErrorMessage errorMessage = null;
    /**
     * True while parsing styles.xml; number styles read then are volatile unless their attribute
     * says otherwise.
     */
    private boolean isFromStylesXML = false;
    /**
     * Prefix of the number style element being read; processStylePropsNode uses it to recognise
     * number style children, and it is cleared when the style ends.
     */
    private String prefix = null;
    /**
     * Family of the style element being read, which processStylePropsNode checks to decide which
     * object a properties element fills; null after each style.
     */
    protected String styleFamily = "";
    /**
     * Hyperlinks found in the current cell's paragraphs, each with its character offset;
     * setCellDetails adds them to the cell and replaces the list.
     */
    private List links=new ArrayList();
    /**
     * Rows-repeated count of the most recently read row, 1 when the attribute is absent.
     */
    private int nRowsRepeated=1;
    /**
     * Set by processTextNode so setCellDetails knows whether the cell had any paragraph at all.
     */
    boolean isTextNodeExist=false;
    String workbookName = null;
    
    /**
     * Condition prefixes that unsupportedCondition rejects; conditions starting with any of them
     * are dropped before reaching the listener.
     */
    public class UnsupportedMapStyles {
        
        private static final String XML_TOP_10_ELEMENTS="top-elements";
        private static final String XML_BOTTOM_10_ELEMENTS="bottom-elements";
        private static final String XML_TOP_10_PERCENT="top-percent";
        private static final String XML_BOTTOM_10_PERCENT="bottom-percent";
        private static final String XML_ABOVE_AVERAGE="above-average";
        private static final String XML_BELOW_AVERAGE="below-avarage";
        private static final String XML_ABOVE_OR_EQUAL_AVERAGE="above-equal-average";
        private static final String XML_BELOW_OR_EQUAL_AVERAGE="below-equal-average";
        private static final String XML_DUPLICATE="duplicate";
        private static final String XML_NOT_DUPLICATE="unique";

        /**
         * The private constructor allows no instances outside ODSWorkbookParser; only the
         * constants are used.
         */
        private UnsupportedMapStyles() {}
    }

    /**
     * Builds the pull parser from the factory class named by the application property, with the
     * given namespace awareness applied both to the factory and to later name handling. A null
     * listener is replaced by a DummyTransformer, so every callback can be made without a null
     * check.
     */
    public ODSWorkbookParser(ODSEventListener listener, boolean dataOnly, boolean isNameSpaceAware, NodeProcessorFactory npFactory) throws XmlPullParserException{
        this.npFactory = npFactory;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance(AppResources.getProperty("org.xmlpull.v1.XmlPullParserFactory"), null);
        factory.setNamespaceAware(isNameSpaceAware);
        xpp = factory.newPullParser();
        this.listener = (listener == null) ? new DummyTransformer() : listener;
        this.dataOnly = dataOnly;
        this.isNameSpaceAware = isNameSpaceAware;
    }
    
    /**
     * Namespace-aware full parse with the default node processor factory.
     */
    public ODSWorkbookParser(ODSEventListener listener) throws XmlPullParserException{
        this(listener, false, true, NodeProcessorFactory.npFactory);
    }

    /**
     * Namespace-aware parse with the default factory; dataOnly skips fonts and non-table styles.
     */
    public ODSWorkbookParser(ODSEventListener listener, boolean dataOnly) throws XmlPullParserException{
        this(listener, dataOnly, true, NodeProcessorFactory.npFactory);
    }

    /**
     * Rewrites a formula from the document into the form the model expects, in a fixed order: dots
     * after a colon are removed first so the column rename sees plain references, then the Utility
     * steps parse the formula and rename add-in, deprecated and XML function names. Condition,
     * validation, named range, named expression and cell formulas all pass through it.
     */
    private static String changeFormula(String formula){
        // For example '[.A1:.B5]' becomes '[.A1:B5]'; the dot before the first reference stays.
        formula=formula.replace(":.",":");//Removing the dot after ':' in range references.
        // AMJ becomes IV only when preceded by a character from the lookbehind class, such as a
        // colon or dollar sign: 'A1:AMJ5' becomes 'A1:IV5', while 'XAMJ' is left as it is.
        formula=formula.replaceAll("(?<=[:[$]?]{1})AMJ","IV");//Changing AMJ to IV.
        formula=Utility.parseFormula(formula);
        formula=Utility.trimAddInFunctions(formula);
        formula=Utility.changeDepricatedFunctionNames(formula);
        formula=Utility.changeXMLToObjectFunctionNames(formula);
        return formula;
    }
    
    /**
     * Maps the error text shown by a formula cell to a Cell.Error by exact match: 'Err:532' gives
     * DIV, 'Err:508' gives REF and 'Err:522' gives CIRCULARREF. Any code not listed gives
     * UNKNOWN_ERROR.
     */
    private static Cell.Error convertOOErrorCode (String errorCode) {
        switch (errorCode) {
            case "Err:501" :
            case "Err:511" :
            case "Err:525" :
                return Cell.Error.NAME;
            case "Err:502" :
            case "Err:503" :
            case "Err:523" :
                return Cell.Error.NUM;
            case "Err:504" :
            case "Err:519" :
                return Cell.Error.VALUE;
            case "Err:508" :
            case "Err:509" :
            case "Err:510" :
            case "Err:524" :
                return Cell.Error.REF;
            case "Err:522" : 
                return Cell.Error.CIRCULARREF;
            case "Err:532" :
                return Cell.Error.DIV;
            default :
                 return Cell.Error.UNKNOWN_ERROR;
        }
    }
    /**
     * @param annotationNodes string of format <code>{table1=1, table2=1}</code>.String with table names and no of 
     * occurrence separated by commas delimited within "{" "}" symbol. If the string doesnt satisfy the format 
     * exception may occur
     * @return <code>null</code> if the sttring is null or empty<br>{@link java.lang.Map Map} containing the 
     * table names as keys and no of occurrence as values.
     */
     public static Map<String, Integer> createMapFromString(String annotationNodes){
        // Null or blank input returns null, which processTableNode reads as a missing dependency
        // map.
        if(annotationNodes != null && !(annotationNodes.trim().isEmpty())){
            String annots = annotationNodes.trim();
            // Drops the first and last characters, the braces, without checking them: '{Sheet1=2,
            // Sheet2=1}' leaves 'Sheet1=2, Sheet2=1'.
            String content = annots.substring(1, annotationNodes.length() - 1);
            Map<String, Integer> annoMap = new HashMap<>();
            // '{}' leaves empty content and returns an empty map, not null, so the caller treats
            // the dependencies as present.
            if (!content.isEmpty()) {
                String[] data = content.split(",");
                String characters[];
                for (String sample : data) {
                    // Each entry is trimmed and split at '=': 'Sheet2=1' puts Sheet2 with count 1.
                    // An entry without '=' or with a count that is not a number throws.
                    characters = sample.trim().split("=");
                    annoMap.put(characters[0], Integer.parseInt(characters[1]));
                }
            }
            return annoMap;
        }
        return null;
     }
      /**
       * Parses '{a, b}' into the set {a, b}, trimming each element; null or blank input returns
       * null. processTableNode uses it for the permission attributes of a sheet.
       */
      public static Set<String> createSetFromString(String value){
          if(value != null && !(value.trim().isEmpty())){
              String trimmedValue = value.trim();
              String content = trimmedValue.substring(1, value.length() - 1);
              Set<String> valueSet = new HashSet<String>();
              String[] data = content.split(",");
              for (String sample : data) {
                  valueSet.add(sample.trim());
              }
              return valueSet;
          }
          return null;
      }
     /**
      * Reads one paragraph from its start tag to its own end tag and returns its text. tagDepth
      * counts open elements so nested spans and links are read through: each start tag adds one
      * and each end tag removes one. Child elements are handled here directly rather than
      * dispatched through the node processor factory, so tabs become '\t', space elements become
      * spaces and hyperlink targets are recorded in links.
      */
     private StringBuffer extractFromTextNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(Names.nTextP);
        StringBuffer annotation = new StringBuffer();
        String href = null;
        int tagDepth = 1;
        Link link;
        while (tagDepth > 0) {
            int token = xpp.next();
            // Offset within this paragraph of the next text, taken before anything for the current
            // event is appended.
            int start = annotation.length();
            switch (token) {
                case XmlPullParser.START_TAG:
                    String name = xpp.getName();
                    String namespace = xpp.getPrefix();
                    // Without namespace awareness the name arrives as 'prefix:local' and is split
                    // by hand at the first colon.
                    if (!isNameSpaceAware) {
                        //workaround for the parsers of jdk 
                        namespace = name.substring(0, name.indexOf(":"));
                        name = name.substring(name.indexOf(":") + 1);
                    }
                    if (name.equals("tab")) {
                        annotation.append("\t");
                    }
                    // A space element gives as many spaces as its count, and at least one because
                    // of the do-while: an absent count gives one, a count of 3 gives three, and
                    // any count above 32 is cut to one.
                    if (name.equals("s")) {
                        int count = Integer.parseInt(Utility.masknull(getAttribute(Names.aTextC), "0"));
                        if (count > 32) {
                            count = 1;
                        }
                        do{
                            annotation.append(" ");
                        }while(--count>0);
                    }
                    // Link targets are recorded only outside annotations, so links in comments
                    // come through as plain text.
                    if (!insideAnnotate) {
                        if (Names.nTextA.prefix.equals(namespace) && Names.nTextA.lName.equals(name)) {
                            href = getAttribute(Names.aHref);
                        }
                    }
                    // Inside an annotation a span's style name becomes the annotation's text
                    // style; each later span overwrites the earlier one.
                    if (name.equals("span") && insideAnnotate) {
                        this.annotation.setTextStyle(getAttribute(Names.aTextStyle));
                    }
                    // Every child start tag, even an empty one such as a space element, is matched
                    // by an end tag event, so the depth returns to zero only at the paragraph's
                    // own end tag.
                    tagDepth++;
                    break;
                case XmlPullParser.END_TAG:
                    tagDepth--;
                    break;
                case XmlPullParser.TEXT:
                    // The first text after a link start becomes the link label. Its offset adds
                    // what textBuff already holds, so links in later paragraphs count earlier
                    // ones: with textBuff 'ab\n' (3 characters) and link text at offset 0 of this
                    // paragraph, the link offset is 3.
                    if (href != null) {
                        link = new com.adventnet.zoho.websheet.model.Link(href, xpp.getText(), start + textBuff.length());
                        links.add(link);
                        href = null;
                    }
                    annotation.append(xpp.getText());
                    break;
            }
        }

        return annotation;

    }
    /**
     * Walks the zip entries in order and returns the ZipInputStream itself, positioned at the
     * start of the entry named path, so reading it yields just that entry. A null path means
     * content.xml, and a missing entry returns null. The stream only reads forward, so each entry
     * needs a fresh stream of the whole package.
     */
    private InputStream getInputStream(InputStream parent, String path) throws IOException {
        if (path == null) {
            path = "content.xml";
        }
        ZipInputStream zipIn = new ZipInputStream(parent);
        ZipEntry e;
        while ((e = zipIn.getNextEntry()) != null) {
            if (path.equals(e.getName())) {
                return zipIn;
            }
        }
        return null;
    }
    
    /**
     * Copies the attributes of a table-cell-properties element onto cellStyle; it must run while
     * the parser is on that start tag and after processStyleNode has created cellStyle. Absent
     * attributes are passed as null.
     */
    private void initCellStyle(){
        cellStyle.setBackgroundColor(getAttribute(Names.aFontBGColor));
        cellStyle.setBackgroundImage(getAttribute(Names.aFontBGImage));
        cellStyle.setTextAlignSource(getAttribute(Names.aTextAlignSource));
        cellStyle.setVerticalAlign(getAttribute(Names.aVAlign));
        cellStyle.setGlyphOrientationVertical(getAttribute(Names.aGOVertical));
        cellStyle.setDirection(getAttribute(Names.aDirection));
        cellStyle.setBorderFromParser(getAttribute(Names.aBorder));
        cellStyle.setBorderBottomFromParser(getAttribute(Names.aBorderBottom));
        cellStyle.setBorderLeftFromParser(getAttribute(Names.aBorderLeft));
        cellStyle.setBorderRightFromParser(getAttribute(Names.aBorderRight));
        cellStyle.setBorderTopFromParser(getAttribute(Names.aBorderTop));
        cellStyle.setBorderLineWidth(getAttribute(Names.aBorderLineWidth));
        cellStyle.setBorderLineWidthBottom(getAttribute(Names.aBorderLineWidthBottom));
        cellStyle.setBorderLineWidthLeft(getAttribute(Names.aBorderLineWidthLeft));
        cellStyle.setBorderLineWidthRight(getAttribute(Names.aBorderLineWidthRight));
        cellStyle.setBorderLineWidthTop(getAttribute(Names.aBorderLineWidthTop));
        cellStyle.setDiagonalBLTR(getAttribute(Names.aDiagonalBLTR));
        cellStyle.setDiagonalBLTR_Widths(getAttribute(Names.aDiagonalBLTRWidths));
        cellStyle.setDiagonalTLBR(getAttribute(Names.aDiagonalTLBR));
        cellStyle.setDiagonalTLBR_Widths(getAttribute(Names.aDiagonalTLBRWidths));
        cellStyle.setPadding(getAttribute(Names.aPadding));
        cellStyle.setPaddingBottom(getAttribute(Names.aPaddingBottom));
        cellStyle.setPaddingLeft(getAttribute(Names.aPaddingLeft));
        cellStyle.setPaddingRight(getAttribute(Names.aPaddingRight));
        cellStyle.setPaddingTop(getAttribute(Names.aPaddingTop));
        cellStyle.setCellProtect(getAttribute(Names.aCellProtect));
        cellStyle.setDecimalPlaces(getAttribute(Names.aDecimalPlaces));
        cellStyle.setPrintContent(getAttribute(Names.aPrintContent));
        cellStyle.setRepeatContent(getAttribute(Names.aRepeatContent));
        cellStyle.setRotationAlign(getAttribute(Names.aRotationAlign));
        cellStyle.setRotationAngle(getAttribute(Names.aRotationAngle));
        cellStyle.setShadow(getAttribute(Names.aShadow));
        cellStyle.setShrinkToFit(getAttribute(Names.aShrinkToFit));
        cellStyle.setWrapOption(getAttribute(Names.aWrap));
    }
    
    /**
     * Copies paragraph-properties attributes onto paragraphStyle, which the caller creates for
     * cell styles or which processStyleNode made for a paragraph style.
     */
    private void initParagraphProperties(){
        paragraphStyle.setAutoTextIndent(getAttribute(Names.aAutoTextIndent));
        paragraphStyle.setBackgroundColor(getAttribute(Names.aBackgroundColor));
        paragraphStyle.setBackgroundTransparency(getAttribute(Names.aBackgroundTransparency));
        paragraphStyle.setBorder(getAttribute(Names.aBorder));
        paragraphStyle.setBorderBottom(getAttribute(Names.aBorderBottom));
        paragraphStyle.setBorderLeft(getAttribute(Names.aBorderLeft));
        paragraphStyle.setBorderRight(getAttribute(Names.aBorderRight));
        paragraphStyle.setBorderTop(getAttribute(Names.aBorderTop));
        paragraphStyle.setBorderLineWidth(getAttribute(Names.aBorderLineWidth));
        paragraphStyle.setBorderLineWidthBottom(getAttribute(Names.aBorderLineWidthBottom));
        paragraphStyle.setBorderLineWidthLeft(getAttribute(Names.aBorderLineWidthLeft));
        paragraphStyle.setBorderLineWidthRight(getAttribute(Names.aBorderLineWidthRight));
        paragraphStyle.setBorderLineWidthTop(getAttribute(Names.aBorderLineWidthTop));
        paragraphStyle.setBreakAfter(getAttribute(Names.aBreakAfter));
        paragraphStyle.setBreakBefore(getAttribute(Names.aBreakBefore));
        paragraphStyle.setFontIndependentLineSpacing(getAttribute(Names.aIndependentLineSpacing));
        paragraphStyle.setHyphenationKeep(getAttribute(Names.aHyphenationKeep));        
        paragraphStyle.setHyphenationLadderCount(getAttribute(Names.aHyphenationLadderCount));
        paragraphStyle.setJustifySingleWord(getAttribute(Names.aJustifySingleWord));
        paragraphStyle.setKeepTogether(getAttribute(Names.aKeepTogether));
        paragraphStyle.setKeepWithNext(getAttribute(Names.aKeepWithNext));
        paragraphStyle.setLineBreak(getAttribute(Names.aLineBreak));
        paragraphStyle.setLineHeight(getAttribute(Names.aLineHeight));
        paragraphStyle.setLineHeightAtLeast(getAttribute(Names.aLineHeightAtleast));
        paragraphStyle.setLineNumber(getAttribute(Names.aLineNumber));
        paragraphStyle.setLineSpacing(getAttribute(Names.aLineSpacing));
        paragraphStyle.setMargin(getAttribute(Names.aMargin));
        paragraphStyle.setMarginBottom(getAttribute(Names.aMarginBottom));
        paragraphStyle.setMarginLeft(getAttribute(Names.aMarginLeft));
        paragraphStyle.setMarginRight(getAttribute(Names.aMarginRight));
        paragraphStyle.setMarginTop(getAttribute(Names.aMarginTop));
        paragraphStyle.setNumberLines(getAttribute(Names.aNumberLines));
        paragraphStyle.setOrphans(getAttribute(Names.aOrphans));
        paragraphStyle.setPadding(getAttribute(Names.aPadding));
        paragraphStyle.setPaddingBottom(getAttribute(Names.aPaddingBottom));
        paragraphStyle.setPaddingLeft(getAttribute(Names.aPaddingLeft));
        paragraphStyle.setPaddingRight(getAttribute(Names.aPaddingRight));
        paragraphStyle.setPaddingTop(getAttribute(Names.aPaddingTop));
        paragraphStyle.setPageNumber(getAttribute(Names.aPageNumber));
        paragraphStyle.setPunctuationWrap(getAttribute(Names.aPunctuationWrap));
        paragraphStyle.setRegisterTrue(getAttribute(Names.aRegisterTrue));
        paragraphStyle.setShadow(getAttribute(Names.aShadow));
        paragraphStyle.setSnapToLayoutgrid(getAttribute(Names.aSnapToLayoutGrid));
        paragraphStyle.setTextAlign(getAttribute(Names.aTextAlign));
        paragraphStyle.setTextAlignLast(getAttribute(Names.aTextAlignLast));
        paragraphStyle.setTextAutospace(getAttribute(Names.aTextAutospace));
        paragraphStyle.setTextIndent(getAttribute(Names.aTextIndent));
        paragraphStyle.setVerticalAlign(getAttribute(Names.aVerticalAlign));
        paragraphStyle.setWindows(getAttribute(Names.aWindows));
        paragraphStyle.setWritingMode(getAttribute(Names.aWritingMode));
        paragraphStyle.setWritingModeAutomatic(getAttribute(Names.aWritingModeAutomatic));
    }
    
    /**
     * Copies table-properties attributes, including the tab colour, onto the tableStyle created by
     * processStyleNode.
     */
    private void initTableStyle(){
        tableStyle.setAlign(getAttribute(Names.aAlign));
        tableStyle.setWidth(getAttribute(Names.aWidth));
        tableStyle.setRelWidth(getAttribute(Names.aRelWidth));
        tableStyle.setBorderModel(getAttribute(Names.aBorderModel));
        tableStyle.setBackgroundColor(getAttribute(Names.aFontBGColor));
        tableStyle.setBackgroundImage(getAttribute(Names.aFontBGImage));
        tableStyle.setBreakAfter(getAttribute(Names.aBreakAfter));
        tableStyle.setBreakBefore(getAttribute(Names.aBreakBefore));
        tableStyle.setDisplay(getAttribute(Names.aDisplay));
        tableStyle.setKeepWithNext(getAttribute(Names.aKeepWithNext));
        tableStyle.setMargin(getAttribute(Names.aMargin));
        tableStyle.setMarginBottom(getAttribute(Names.aMarginBottom));
        tableStyle.setMarginLeft(getAttribute(Names.aMarginLeft));
        tableStyle.setMarginRight(getAttribute(Names.aMarginRight));
        tableStyle.setMarginTop(getAttribute(Names.aMarginTop));
        tableStyle.setMayBreakBetweenRows(getAttribute(Names.aMayBreakBetweenRows));
        tableStyle.setPageNumber(getAttribute(Names.aPageNumber));
        tableStyle.setShadow(getAttribute(Names.aShadow));
        tableStyle.setWritingMode(getAttribute(Names.aWritingMode));
        tableStyle.setTabColor(getAttribute(Names.ATABCOLOR));
    }
    
    /**
     * Copies text-properties attributes onto textStyle; callers create a fresh TextStyle first
     * when the properties belong to a cell, paragraph or number style.
     */
    private void initTextProperties(){
        textStyle.setBackgroundColor(getAttribute(Names.aBackgroundColor));
        textStyle.setColor(getAttribute(Names.aColor));
        textStyle.setCondition(getAttribute(Names.aCondition));
        textStyle.setCountry(getAttribute(Names.aCountry));
        textStyle.setCountryAsian(getAttribute(Names.aCountryAsian));
        textStyle.setCountryComplex(getAttribute(Names.aCountryComplex));
        textStyle.setDisplay(getAttribute(Names.aDisplay));
        textStyle.setFontCharSet(getAttribute(Names.aFontCharSet));
        textStyle.setFontCharSetAsian(getAttribute(Names.aFontCharSetAsian));
        textStyle.setFontCharSetComplex(getAttribute(Names.aFontCharSetComplex));
        textStyle.setFontFamily(getAttribute(Names.aFontFamily_FO));
        textStyle.setFontFamilyAsian(getAttribute(Names.aFontFamilyAsian));
        textStyle.setFontFamilyComplex(getAttribute(Names.aFontFamilyComplex));
        textStyle.setFontFamilyGeneric(getAttribute(Names.aFontFamilyGeneric));
        textStyle.setFontFamilyGenericAsian(getAttribute(Names.aFontFamilyGenericAsian));
        textStyle.setFontFamilyGenericComplex(getAttribute(Names.aFontFamilyGenericComplex));
        textStyle.setFontName(getAttribute(Names.aFontName));
        textStyle.setFontNameAsian(getAttribute(Names.aFontNameAsian));
        textStyle.setFontNameComplex(getAttribute(Names.aFontNameComplex));
        textStyle.setFontPitchName(getAttribute(Names.aFontPitchName));
        textStyle.setFontPitchNameAsian(getAttribute(Names.aFontPitchNameAsian));
        textStyle.setFontPitchNameComplex(getAttribute(Names.aFontPitchNameComplex));
        textStyle.setFontRelief(getAttribute(Names.aFontRelief));
        textStyle.setFontSize(getAttribute(Names.aFontSize));
        textStyle.setFontSizeAsian(getAttribute(Names.aFontSizeAsian));
        textStyle.setFontSizeComplex(getAttribute(Names.aFontSizeComplex));
        textStyle.setFontSizeRel(getAttribute(Names.aFontSizeRel));
        textStyle.setFontSizeRelAsian(getAttribute(Names.aFontSizeRelAsian));
        textStyle.setFontSizeRelComplex(getAttribute(Names.aFontSizeRelComplex));
        textStyle.setFontStyle(getAttribute(Names.aFontStyle));
        textStyle.setFontStyleAsian(getAttribute(Names.aFontStyleAsian));
        textStyle.setFontStyleComplex(getAttribute(Names.aFontStyleComplex));
        textStyle.setFontVariant(getAttribute(Names.aFontVariant));        
        textStyle.setFontWeight(getAttribute(Names.aFontWeight));
        textStyle.setFontWeightAsian(getAttribute(Names.aFontWeightAsian));
        textStyle.setFontWeightComplex(getAttribute(Names.aFontWeightComplex));
        textStyle.setHyphenate(getAttribute(Names.aHyphenate));
        textStyle.setHyphenationPushCharCount(getAttribute(Names.aHyphenationPushCharCount));        
        textStyle.setHyphenationRemainCharCount(getAttribute(Names.aHyphenationRemainCharCount));
        textStyle.setLanguage(getAttribute(Names.aLanguage));
        textStyle.setLanguageAsian(getAttribute(Names.aLanguageAsian));
        textStyle.setLanguageComplex(getAttribute(Names.aLanguageComplex));
        textStyle.setLetterKerning(getAttribute(Names.aLetterKerning));
        textStyle.setLetterSpacing(getAttribute(Names.aLetterSpacing));
        textStyle.setScriptType(getAttribute(Names.aScriptType));
        textStyle.setTextBlinking(getAttribute(Names.aTextBlinking));
        textStyle.setTextCombine(getAttribute(Names.aTextCombine));
        textStyle.setTextCombineEndChar(getAttribute(Names.aTextCombineEndChar));
        textStyle.setTextCombineStartChar(getAttribute(Names.aTextCombineStartChar));
        textStyle.setTextEmphasize(getAttribute(Names.aTextEmphasize));
        textStyle.setTextLineThroughColor(getAttribute(Names.aTextLineThroughColor));
        textStyle.setTextLineThroughMode(getAttribute(Names.aTextLineThroughMode));
        textStyle.setTextLineThroughStyle(getAttribute(Names.aTextLineThroughStyle));
        textStyle.setTextLineThroughText(getAttribute(Names.aTextLineThroughText));
        textStyle.setTextLineThroughTextStyle(getAttribute(Names.aTextLineThroughTextStyle));
        textStyle.setTextLineThroughType(getAttribute(Names.aTextLineThroughType));
        textStyle.setTextLineThroughWidth(getAttribute(Names.aTextLineThroughWidth));
        textStyle.setTextOutline(getAttribute(Names.aTextOutline));
        textStyle.setTextPosition(getAttribute(Names.aTextPosition));
        textStyle.setTextRotationAngle(getAttribute(Names.aTextRotationAngle));
        textStyle.setTextRotationScale(getAttribute(Names.aTextRotationScale));
        textStyle.setTextScale(getAttribute(Names.aTextScale));
        textStyle.setTextShadow(getAttribute(Names.aTextShadow));
        textStyle.setTextTransform(getAttribute(Names.aTextTransform));
        textStyle.setTextUnderlineColor(getAttribute(Names.aTextUnderlineColor));
        textStyle.setTextUnderlineMode(getAttribute(Names.aTextUnderlineMode));
        textStyle.setTextUnderlineStyle(getAttribute(Names.aTextUnderlineStyle));
        textStyle.setTextUnderlineType(getAttribute(Names.aTextUnderlineType));
        textStyle.setTextUnderlineWidth(getAttribute(Names.aTextUnderlineWidth));
    }

    public static void main(String[] args) throws Exception {
        AppResources.setProperty("server.home", "/Users/sample-user/Documents/sheet/Build/tomcat/webapps/ROOT/WEB-INF");
        ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
        transformer.constructWorkbook("workbook");
        ODSWorkbookParser parser = new ODSWorkbookParser(transformer);
        parser.workbookName = "/Users/sample-user/SpreadSheets/PivotTables/Only page.ods";
        parser.parse("/Users/sample-user/SpreadSheets/PivotTables/Only page.ods");
        for (PivotTable table : transformer.transform().getPivotTables()) {
        }
    }
    
    /**
     * Throws XmlPullParserException unless the current event is the end tag of the given element,
     * matched by namespace and local name.
     */
    public void assertEndTag(XmlName name) throws IOException, XmlPullParserException{
        xpp.require(XmlPullParser.END_TAG, name.namespace, name.lName);
    }

    /**
     * Accepts any end tag; traverseNode uses it after it has already matched the element's name
     * itself.
     */
    public void assertEndTag() throws IOException, XmlPullParserException{
        xpp.require(XmlPullParser.END_TAG, null, null);
    }

    /**
     * Throws XmlPullParserException unless the current event is the start tag of the given
     * element; the process methods call it before reading attributes.
     */
    public void assertStartTag(XmlName name) throws IOException, XmlPullParserException{
        xpp.require(XmlPullParser.START_TAG, name.namespace, name.lName);
    }

    /**
     * Reads an attribute of the current start tag by namespace and local name; null when the
     * attribute is absent.
     */
    public String getAttribute(XmlName name){
        return xpp.getAttributeValue(name.namespace, name.lName);
    }

    public List<DrawControl> getDrawControlShapeList(){
        return drawControlShapeList;
    }

    public String getText(){
        return xpp.getText();
    }

    public String getWorkbookName() {
        return workbookName;
    }

    public boolean isNameSpaceAware(){
        return isNameSpaceAware;
    }
    
    /**
     * Opens the package twice from the store, once for styles.xml and once for content.xml,
     * because reading an entry consumes the zip stream forward. Any failure is wrapped as
     * 'Document.Parse.Error' with the cause kept.
     */
    public void parse(WorkbookContainer container, Store fs, long fileId)throws Exception{
        InputStream is = null;
        logger.log(Level.INFO,"parse called: filePath::documentId {0}",fileId);
        try {
            // parse(InputStream, String) sets this flag again from the entry name it is given.
            isFromStylesXML = true;
            is = container.getReadStream(fs, fileId, null, ZSStore.FileExtn.ODS, null);
            this.parse(is, "styles.xml");
            is.close();
            
            isFromStylesXML = false;
            is = container.getReadStream(fs, fileId, null, ZSStore.FileExtn.ODS, null);
            this.parse(is, "content.xml");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("Document.Parse.Error", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses a stream that already holds bare XML rather than a zip package. The first event after
     * the document start is taken as the root element, whose processor reads the rest. The stream
     * is closed whether parsing succeeds or fails.
     */
    public void parseStream(InputStream in) throws Exception{
        try{
            xpp.setInput(in,"UTF-8");
            xpp.next();
            npFactory.getInstance(xpp.getPrefix(), xpp.getName()).processNode(this);
        } catch (Exception ex){
            logger.log(Level.WARNING, "Engine: Exception while parsing File from parseStream() method.", ex); // NO I18N
            throw new Exception("Document.Parse.Error", ex);
        }
        finally{
            try {
                if(in != null){
                    in.close();
                }
            }
            catch (IOException ioe) {
                logger.log(Level.WARNING, null, ioe);
            }
        }
    }
    /**
     * Builds a new Annotation from the frame attributes of the annotation element, then reads its
     * children with insideAnnotate set, so paragraphs go to commentBuff and a date child to the
     * annotation.
     */
    public void processAnnotateNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nAnnotation;
        assertStartTag(name);
        insideAnnotate = true;
        annotation = new Annotation();
        annotation.setDisplay(getAttribute(Names.aDisplay_OFFICE));
        annotation.setX(getAttribute(Names.aX));
        annotation.setCaptionPointX(getAttribute(Names.aCaptionPointX));
        annotation.setCaptionPointY(getAttribute(Names.aCaptionPointY));
        annotation.setCornerRadius(getAttribute(Names.aCornerRadius));
        annotation.setEndCellAddress(getAttribute(Names.aEndCellAddress));
        annotation.setEndX(getAttribute(Names.aEndX));
        annotation.setEndY(getAttribute(Names.aEndY));
        annotation.setHeight(getAttribute(Names.aHeight_SVG));
        annotation.setId(getAttribute(Names.aId));
        annotation.setLayer(getAttribute(Names.aLayer));
        annotation.setName(getAttribute(Names.aName));
        annotation.setTransform(getAttribute(Names.aTransform));
        annotation.setWidth(getAttribute(Names.aWidth_SVG));
        annotation.setY(getAttribute(Names.aY));
        annotation.setZIndex(getAttribute(Names.aZIndex));
        traverseNode(name); 
        // Reset after the traversal so later paragraphs of the same cell go to textBuff again.
        insideAnnotate = false;
    }
    /**
     * Queues an attachment for the enclosing cell; setCellDetails takes the whole queue at once.
     */
    public void processAttachmentNode(){
        String id = getAttribute(Names.aAttachmentID);
        String name = getAttribute(Names.aAttachmentName);
        Attachment attach = new Attachment(id, name);
        attachments.add(attach);
    }
    public void processAutoStylesNode() throws IOException, XmlPullParserException, Exception{
        traverseNode(Names.nAutomaticStyles);
    }
    /**
     * Every number style kind, from boolean to time, shares setNumberStyleAttributes, which tells
     * them apart by the element's local name.
     */
    public void processBooleanStyleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nBooleanStyle;
        assertStartTag(name);
        setNumberStyleAttributes(name);
    }
    /**
     * Cells and covered cells share setCellDetails, which reads the value and children and
     * publishes the cell.
     */
    public void processCellNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nTableCell;
        assertStartTag(name);
        setCellDetails(name);
    }
    /**
     * Stores the chart's link attributes as the image of the current frame; this method itself
     * passes nothing to the listener.
     */
    public void processChartNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDrawChart;
        assertStartTag(name);
        String xActuate = getAttribute(Names.aActuate);
        String xHref = getAttribute(Names.aHref);
        String xShow = getAttribute(Names.aShow);
        String xType = getAttribute(Names.aImageType);
        Image image = new Image();
        image.setXlinkActuate((xActuate));
        image.setXlinkHref(xHref);
        image.setXlinkShow(xShow);
        image.setXlinkType(xType);
        frame.setImage(image);
    }
    /**
     * Entry types are looked up by upper-casing the attribute, so 'percentile' looks up
     * PERCENTILE; an unknown type throws. Formula values are rewritten by changeFormula.
     */
    public void processColorScaleEntryNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nColor_Scale_entry;
        assertStartTag(name);
        String color = getAttribute(Names.aColorScale_Color);
        String value = getAttribute(Names.aCS_Value);
        ConditionalFormatEntry.Entry_Type type = ConditionalFormatEntry.Entry_Type.valueOf(getAttribute(Names.aCS_Type).toUpperCase());
        if(type == ConditionalFormatEntry.Entry_Type.FORMULA){
            value = changeFormula(value);
        }
        listener.updateColorScaleEntry(type, value, color);
    }
    /**
     * Reads the scale's flags first, lets its entries report themselves during traversal, and only
     * then reports the scale, so the listener receives the entries before the scale.
     */
    public void processColorScaleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nColor_scale;
        assertStartTag(name);
        boolean autoColor = Boolean.valueOf(getAttribute(Names.aCSAutoColor));
        String showValue= getAttribute(Names.aCSShowValue);
        boolean hideValue = false;
        // show-value wins when present and is negated, so show-value 'false' gives hideValue true;
        // otherwise the hide-text attribute is used directly, and false when it is absent too.
        if(showValue == null){
            hideValue = Boolean.valueOf(getAttribute(Names.aCSHideText));
        }else{
            hideValue = ! Boolean.valueOf(showValue);
        }
        traverseNode(name);
        listener.updateColorScale(autoColor, hideValue);
    }
    /**
     * Date conditions are reported with their style and no base cell, unless the condition starts
     * with an unsupported prefix.
     */
    public void processConditionDateNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDateCALC;
        assertStartTag(name);
        
        String date = getAttribute(Names.aDateCALC);
        if(!unsupportedCondition(date)){
            listener.updateCondition(getAttribute(Names.aStyleCALC), date, null);
        }
    }
    /**
     * Opens a conditional format for the target range and priority, then reads its rules. If the
     * listener rejects the range with SheetEngineException, the format's remaining content is
     * skipped and parsing goes on with the next element.
     */
    public void processConditionFormatNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nCondition_format;
        assertStartTag(name);
        String range = getAttribute(Names.aTarget_address);
        String priority = getAttribute(Names.aCSPriority);
        try {
            listener.startConditionalFormat(range, priority);
            traverseNode(name);
        } catch (SheetEngineException ex) {
            logger.log(Level.INFO, "Unable to create range {0}", range);
            XmlPullUtil.skipSubTree(xpp);
        }
    }
    /**
     * The condition is rewritten before the unsupported check, so the check sees the rewritten
     * text.
     */
    public void processConditionNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nCondition;
        assertStartTag(name);
        String formula = changeFormula(getAttribute(Names.aValueCALC));
        if(!unsupportedCondition(formula)){
            listener.updateCondition(getAttribute(Names.aApplyStyleNameCALC), formula, getAttribute(Names.aBaseCellAddressCALC));
        }
    }
    /**
     * Tells the listener a block of conditional formats begins before any format in it is read.
     */
    public void processConditionalFormatsNode()throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nCondition_formats;
        assertStartTag(name);
        listener.startConditionalFormats();
        traverseNode(name);
    }
    /**
     * Children are read before the listener call so the help and error message processors can fill
     * helpMessage and errorMessage first. A validation without a condition attribute is not
     * reported, and its children are not traversed here.
     */
    public void processContentValidationNode() throws IOException, XmlPullParserException, Exception {
        XmlName name = Names.NCONTENT_VALIDATION;
        assertStartTag(name);
        String name_CV = getAttribute(Names.aTableName);
        String condition = getAttribute(Names.ATABLE_CONDITION);
        if (condition != null) {
            condition = changeFormula(condition);
            boolean allowemptyCell = Boolean.parseBoolean(getAttribute(Names.ATABLE_ALLOWEMPTYCELL));
            String showlist = getAttribute(Names.ATABLE_DISPLAYLIST);
            String baseCellAddress = getAttribute(Names.aBaseCellAddress_Range);
            traverseNode(name);
            listener.updateContentValidation(condition, baseCellAddress, name_CV, allowemptyCell, showlist, helpMessage, errorMessage);
        }
        // Cleared in both cases so a message cannot carry over to the next validation.
        helpMessage = null;
        errorMessage = null;
    }
    public void processContentValidationsNode() throws IOException, XmlPullParserException, Exception {
        XmlName name = Names.NCONTENT_VALIDATIONS;
        assertStartTag(name);
        traverseNode(name);
    }
    public void processCoveredCellNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nCoveredTableCell;
        assertStartTag(name);
        setCellDetails(name);
    }
    public void processCurrencyStyleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nCurrencyStyle;
        assertStartTag(name);
        setNumberStyleAttributes(name);
    }
    /**
     * Missing attributes default to direction CONTEXT, fill GRADIENT, border NONE and axis
     * AUTOMATIC; present values are upper-cased for the enum lookup, and an unknown value throws.
     */
    public void processDataBarNode() throws IOException, XmlPullParserException, Exception{
        XmlName name =Names.nData_Bar;
        assertStartTag(name);
        boolean autoColor = Boolean.valueOf(getAttribute(Names.aCSAutoColor));
        csShowValue = getAttribute(Names.aCSShowValue);
        String dir = getAttribute(Names.aData_Bar_Direction);
        DataBar.Direction direction = dir != null ? DataBar.Direction.valueOf(dir.toUpperCase()) : DataBar.Direction.CONTEXT;
        String fill = getAttribute(Names.aData_Bar_Fill_Type);
        DataBar.Type fillType = fill != null ? DataBar.Type.valueOf(fill.toUpperCase()) : DataBar.Type.GRADIENT;
        String positiveColor = getAttribute(Names.aFill_Positive_Color);
        String negativeColor = getAttribute(Names.aFill_Negative_Color);
        String borderType = getAttribute(Names.aData_Bar_Border_Type);
        DataBar.Type borderColorType = borderType != null ? DataBar.Type.valueOf(borderType.toUpperCase()) : DataBar.Type.NONE;
        String borderPositiveColor = getAttribute(Names.aBorder_Positive_Color);
        String borderNegativeColor = getAttribute(Names.aBorder_Negative_Color);
        String axisPos = getAttribute(Names.aAxis_Position);
        DataBar.Axis axisPosition = axisPos != null ? DataBar.Axis.valueOf(axisPos.toUpperCase()) : DataBar.Axis.AUTOMATIC;
        String axisColor = getAttribute(Names.aAxis_Color);
        // A null iconId makes this bar's entries report through updateDataBarEntry unless an entry
        // gives its own icon index.
        iconId = null;
        traverseNode(name);
        // The last argument is the negated show-value: it is true unless the bar, or its first
        // entry with the attribute, says 'true'.
        listener.updateDataBar(direction, fillType, positiveColor, negativeColor, borderColorType, borderPositiveColor, borderNegativeColor, axisPosition, axisColor, autoColor, ! Boolean.valueOf(csShowValue));
    }
    /**
     * Attaches display info to the current field's level, so a level element must have been read
     * earlier in the same field. member-count is required; a missing one makes Integer.parseInt
     * throw NumberFormatException.
     */
    public void processDataPilotDisplayInfoNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotDisplayInfo;
        assertStartTag(name);
        PivotDisplayInfo displayInfo = new PivotDisplayInfo();
        displayInfo.setEnabled(Boolean.parseBoolean(getAttribute(Names.aEnabled)));
        displayInfo.setDataField(getAttribute(Names.aDataField));
        displayInfo.setMemberCount(Integer.parseInt(getAttribute(Names.aMemberCount)));
        displayInfo.setDisplayMemberModeFromParser(getAttribute(Names.aDisplayMemberMode));
        if(getAttribute(Names.aDataFieldIndex) != null)
        displayInfo.setDataFieldIndex(Integer.parseInt(getAttribute(Names.aDataFieldIndex)));
        pivotField.getPivotLevel().setPivotDisplayInfo(displayInfo);
    }
    /**
     * Creates the field that its level, reference, members and sort info attach to, and adds it to
     * the pivot table only after all its children are read.
     */
    public void processDataPilotFieldNode() throws IOException, XmlPullParserException, Exception{
        pivotField = new PivotField();
        pivotField.setSourceFieldName(getAttribute(Names.aSourceFieldName));
        pivotField.setOrientationFromParser(getAttribute(Names.aOrientation));
        if(getAttribute(Names.aUsedHierarchy) != null)
        pivotField.setUsedHierarchy(Integer.parseInt(getAttribute(Names.aUsedHierarchy)));
        pivotField.setFunctionFromParser(getAttribute(Names.aFunction));
        pivotField.setIsDataLayoutField(getAttribute(Names.aIsDataLayoutField));
        traverseNode(Names.nDataPilotField);
        pivotTable.addPivotField(pivotField);
    }
    /**
     * Sets the field reference of the current field, replacing any earlier one.
     */
    public void processDataPilotFieldReferenceNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotFieldReference;
        assertStartTag(name);
        PivotFieldReference pivotFieldReference = new PivotFieldReference();
        pivotFieldReference.setFieldName(getAttribute(Names.aFieldName));
        pivotFieldReference.setMemberTypeFromParser(getAttribute(Names.aMemberType));
        pivotFieldReference.setTypeFromParser(getAttribute(Names.aType));
        pivotField.setPivotFieldReference(pivotFieldReference);
    }
    public void processDataPilotFilterInfoNode() throws IOException, XmlPullParserException, Exception{
        
    }
    public void processDataPilotLayoutInfoNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotLayoutInfo;
        assertStartTag(name);
        PivotLayoutInfo pivotLayoutInfo = new PivotLayoutInfo();
        pivotLayoutInfo.setAddEmptyLines(Boolean.valueOf(getAttribute(Names.aAddEmptyLines)));
        pivotLayoutInfo.setLayoutModeFromParser(getAttribute(Names.aLayoutMode));
        pivotField.getPivotLevel().setPivotLayoutInfo(pivotLayoutInfo);
    }
    /**
     * Creates the level that later display, layout, member, sort and subtotal children of the
     * field attach to.
     */
    public void processDataPilotLevelNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotLevel;
        assertStartTag(name);
        PivotLevel pivotLevel = new PivotLevel();
        pivotLevel.setShowEmpty(Boolean.valueOf(getAttribute(Names.aShowEmpty)));
        pivotField.setPivotLevel(pivotLevel);
    }
    public void processDataPilotMemberNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotMember;
        assertStartTag(name);
        PivotMember pivotMember = new PivotMember();
        pivotMember.setName(getAttribute(Names.aTableName));
        pivotMember.setDisplay(Boolean.parseBoolean(getAttribute(Names.aDisplay)));
        pivotMember.setShowDetails(Boolean.parseBoolean(getAttribute(Names.aShowDetails)));
        pivotField.getPivotLevel().addPivotMember(pivotMember);
    }
    /**
     * Data field, its index and its function are read only when a data field is named; the index
     * and function are each set only when present.
     */
    public void processDataPilotSortInfoNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotSortInfo;
        assertStartTag(name);
        PivotSortInfo pivotSortInfo = new PivotSortInfo();
        pivotSortInfo.setOrderFromParser(getAttribute(Names.aOrder));
        pivotSortInfo.setSortModeFromParser(getAttribute(Names.aSortMode));
        String datafield = getAttribute(Names.aDataField);
        if(datafield != null){
            pivotSortInfo.setDatafield(datafield);
            if(getAttribute(Names.aDataFieldIndex) != null)
            pivotSortInfo.setDataFieldIndex(Integer.parseInt(getAttribute(Names.aDataFieldIndex)));
            if(getAttribute(Names.aFunction) != null)
            pivotSortInfo.setFunction(getAttribute(Names.aFunction));
        }
        pivotField.getPivotLevel().setPivotSortInfo(pivotSortInfo);
    }
    public void processDataPilotSubtotalNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotSubtotal;
        assertStartTag(name);
        PivotSubtotal pivotSubtotal = new PivotSubtotal();
        pivotSubtotal.setFunctionFromParser(getAttribute(Names.aFunction));
        pivotField.getPivotLevel().addPivotSubtotals(pivotSubtotal);
    }
    /**
     * Builds the pivot table from its attributes, reads its source range and fields during
     * traversal, and reports it once complete.
     */
    public void processDataPilotTableNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDataPilotTable;
        pivotTable = new PivotTable(true);
        pivotTable.setName(getAttribute(Names.aTableName));
        pivotTable.setApplicationData(getAttribute(Names.aApplicationData));
        pivotTable.setTargetRangeAddress(getAttribute(Names.aTargetRangeAddress));
        pivotTable.setGrandTotalFromParser(getAttribute(Names.aGrandTotal));
        pivotTable.setIgnoreEmptyRows(Boolean.valueOf(getAttribute(Names.aIgnoreEmptyRows)));
        pivotTable.setIdentifyCatagories(Boolean.valueOf(getAttribute(Names.aIdentifyCatagories)));
        // A theme attribute without a subtotal attribute sets the old-version flag; the subtotal
        // flag itself is set only when that attribute is present.
        if(getAttribute(Names.aTheme) !=null && getAttribute(Names.aSubTotal) ==null){
            pivotTable.setOldVersion(true);
        }
        
        // Tables without a theme attribute get the theme constant '3tc1'.
        String styleName = getAttribute(Names.aTheme) != null ? getAttribute(Names.aTheme) : "3tc1";
        pivotTable.setThemeConstant(styleName);
        
        if(getAttribute(Names.aSubTotal) !=null){
            pivotTable.setSubTotalON(Boolean.valueOf(getAttribute(Names.aSubTotal)));
        }
        // Buttons are a space-separated list, so 'Region Product' adds two buttons in that order.
        String butttons = getAttribute(Names.aButtons);
        if(butttons !=null){
            String[] buttonFields = butttons.split(" ");
            for(String field:buttonFields){
                pivotTable.addButton(field);
            }
        }
        traverseNode(name);
        listener.updatePivotTable(pivotTable);
    }
    /**
     * Reads the annotation's date from the text right after the date start tag; an empty date
     * element leaves the date unset.
     */
    public void processDateNode() throws IOException, XmlPullParserException, Exception{
        assertStartTag(Names.nDate);
        if(xpp.next() == XmlPullParser.TEXT){
            annotation.setDate(xpp.getText());
        }
    }
    public void processDateStyleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDateStyle;
        assertStartTag(name);
        setNumberStyleAttributes(name);
    }
    /**
     * Publishes the document's own default column width, after the default that processStylesNode
     * published.
     */
    public void processDefaultColumnWidthNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.defaultColumnWidth;
        assertStartTag(name);
        listener.publishDefaultColumnWidth(getAttribute(Names.aTableValue));
        traverseNode(name);
    }
    public void processDocumentNode(XmlName name) throws IOException, XmlPullParserException, Exception{
        traverseNode(name);
    }
    /**
     * Draw controls inside a shapes element belong to the sheet; all others wait for
     * setCellDetails to attach them to the enclosing cell. Each list is created on first use.
     */
    public void processDrawControlNode() throws IOException, XmlPullParserException, Exception {
        DrawControl drawControl = new DrawControl();
        drawControl.setDrawControl(getAttribute(Names.aDrawControl));
        drawControl.setEndCellAddress(getAttribute(Names.aEndCellAddress));
        drawControl.setEndX(getAttribute(Names.aEndX));
        drawControl.setEndY(getAttribute(Names.aEndY));
        drawControl.setZIndex(getAttribute(Names.aZIndex));
        drawControl.setSvgHeight(getAttribute(Names.aHeight_SVG));
        drawControl.setSvgWidth(getAttribute(Names.aWidth_SVG));
        drawControl.setSvgX(getAttribute(Names.aX));
        drawControl.setSvgY(getAttribute(Names.aY));
        drawControl.setTextStyleName(getAttribute(Names.aTextStyleName));

        if (isSheetScopeShape) {
            if (drawControlShapeList == null) {
                drawControlShapeList = new ArrayList<>();
            }
            drawControlShapeList.add(drawControl);
        } else {
            if (drawControlList == null) {
                drawControlList = new ArrayList<>();
            }
            drawControlList.add(drawControl);
        }
    }    
    /**
     * Embedded text belongs to the number element being read; its position defaults to 0, and its
     * content is the text right after the start tag, left unset if there is none.
     */
    public void processEmbeddedTextNode() throws IOException, XmlPullParserException, Exception{
        EmbeddedText embeddedText = new EmbeddedText();
        embeddedText.setPosition(Utility.masknull(getAttribute(Names.aPosition), 0));
        if(xpp.next()==XmlPullParser.TEXT){
          embeddedText.setContent(xpp.getText());
        }
        numberElement.addEmbeddedText(embeddedText);
    }
    /**
     * nextText reads the element's text and leaves the parser on its end tag; the name and content
     * are passed to the listener as a pair.
     */
    public void processExpressionNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.expression;
        assertStartTag(name);
        String cellAddress = getAttribute(Names.expressionName);
        String expression = xpp.nextText();
        listener.putExpressionNameExpressionEntry(cellAddress, expression);
    }
    public void processExpressionsNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.expressions;
        assertStartTag(name);
        traverseNode(name);
    }
    /**
     * All filter processors share filterStack: each pushes its filter through setFilterNode, reads
     * its children, and pops it, so conditions and nested groups attach to the innermost open
     * filter. For a filter holding an AND with two conditions, the stack grows to root then AND,
     * both conditions go to the AND, then both pop.
     */
    public void processFilterANDNode() throws IOException, XmlPullParserException, Exception {
        setFilterNode(Filter.Type.AND);
        traverseNode(nFilterAND);
        filterStack.pop();
    }
    /**
     * Field number defaults to 0 when absent; the condition goes to the filter on top of the
     * stack.
     */
    public void processFilterConditionNode() throws IOException, XmlPullParserException, Exception {
        int fieldNumber = Utility.masknull(getAttribute(Names.aFieldNumber), 0);
        String comparator = getAttribute(Names.aOperator);
        String type = getAttribute(Names.aDataType);
        String value = getAttribute(Names.aDataValue);
        FilterCondition filterCoundition = new FilterCondition(fieldNumber, type, value, comparator);
        filterStack.peek().addCondition(filterCoundition);
    }
    public void processFilterNode() throws IOException, XmlPullParserException, Exception{
        setFilterNode(Filter.Type.NONE);
        traverseNode(nFilter);
        filterStack.pop();
    }
    public void processFilterORNode() throws IOException, XmlPullParserException, Exception{
        setFilterNode(Filter.Type.OR);
        traverseNode(nFilterOR);
        filterStack.pop();
    }
    /**
     * Display buttons default to false and contains-header to true. The range is reported after
     * its filters are read, then cleared.
     */
    public void processFilterRangeNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nDatabaseRange;
        assertStartTag(name);
        String targetRange=getAttribute(Names.aTargetRangeAddress);
        String displayButton = Utility.masknull(getAttribute(Names.aDisplayFilterButtons), "false");
        String hasHeader = Utility.masknull(getAttribute(Names.aContainsHeader), "true");
        filterRange =new FilterRange(targetRange,Boolean.parseBoolean(displayButton),Boolean.parseBoolean(hasHeader));
        traverseNode(name);
        listener.updateFilterRange(filterRange);
        filterRange=null;
    }
    /**
     * Data-only parses skip the whole font declaration block.
     */
    public void processFontDeclsNode() throws IOException, XmlPullParserException, Exception{
        if (dataOnly) {
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        traverseNode(nFontDecls);
    }
    /**
     * Single quotes around the style name or family are removed, so "'My Font'" becomes 'My Font'.
     * The element's children are skipped and only the face is reported.
     */
    public void processFontNode() throws IOException, XmlPullParserException, Exception{
        assertStartTag(nFontDecl);
        FontFace face = new FontFace();
        String styleName =getAttribute(aStyleName);
        if(styleName!=null && styleName.startsWith("'") && styleName.endsWith("'")){
            styleName = styleName.substring(1, styleName.length() - 1);
        }
        String fontFamily =getAttribute(aFontFamily);
        if(fontFamily!=null && fontFamily.startsWith("'") && fontFamily.endsWith("'")){
            fontFamily = fontFamily.substring(1, fontFamily.length() - 1);
        }
        face.setStyleName(styleName);
        face.setFontFamily(fontFamily);
        face.setFontFamilyGeneric(getAttribute(aFontFamilyGeneric));
        face.setFontAdornments(getAttribute(aFontAdornments));
        face.setFontPitch(getAttribute(aFontPitch));
        face.setFontCharset(getAttribute(aFontCharset));
        XmlPullUtil.skipSubTree(xpp);
        listener.updateFontFace(face);
    }
    /**
     * Creates a button control, adds it to the current form, and clears isForm so the button's own
     * properties and script listeners go to it rather than to the form; a form element must have
     * been read before it.
     */
    public void processFormButtonNode(XmlName name) throws IOException, XmlPullParserException, Exception {
        formElement = new Form();
        formElement.setType("button");
        setFormData(formElement, name);
        form.addFormElement(formElement);
        isForm = false;
        traverseNode(nFormButton);
    }
    /**
     * Starts a new form, adds it to forms, and sets isForm so the properties read next go to the
     * form.
     */
    public void processFormFormNode(XmlName name) throws IOException, XmlPullParserException, Exception {
        form = new Form();
        form.setType("form");
        forms.addForm(form);
        setFormData(form, name);
        isForm = true;
        traverseNode(nFormForm);
    }
    /**
     * Picks the value attribute by value type: 'date' reads the date value, 'time' the time value,
     * 'boolean' the boolean value, 'string' the string value, and any other type the plain value
     * attribute.
     */
    public void processFormPropertyNode(XmlName name) throws IOException, XmlPullParserException {
        String propName = getAttribute(Names.aPropertyName);
        String valueType = getAttribute(Names.aTableValueType);
        String propValue = valueType.equals("date") ? getAttribute(Names.aTableDateVal) :
                (valueType.equals("time") ? getAttribute(Names.aTableTimeVal) :
                (valueType.equals("boolean") ? getAttribute(Names.aTableBoolVal) :
                valueType.equals("string") ? getAttribute(Names.aTableStringVal) : getAttribute(Names.aTableValue)));
        FormProperty formProperty = new FormProperty(propName, valueType, propValue);
        if (isForm) {
            form.addFormProperty(formProperty);
        } else {
            formElement.addFormProperty(formProperty);
        }
    }
    /**
     * Starts a fresh Forms container, so the forms read from the children collect in it and are
     * reported together once the block ends.
     */
    public void processFormsNode(XmlName name) throws IOException, XmlPullParserException, Exception {
        forms = new Forms();
        forms.setAutomaticFocus(getAttribute(Names.aAutomaticFocus));
        forms.setApplyDesignMode(getAttribute(Names.aApplyDesignMode));
        traverseNode(nOfficeForms);
        listener.updateForms(forms);
    }
    /**
     * Reads the frame's geometry and anchor attributes, replaces the current frame, then reads its
     * children, which add the image or chart, title and description.
     */
    public void processFrameNode() throws IOException, XmlPullParserException, Exception{
       XmlName name = Names.nDrawFrame;
       assertStartTag(name);
       String drawName=getAttribute(Names.aDrawName);
       String drawStyle=getAttribute(Names.aDrawStyleName);
       String textStyleName=getAttribute(Names.aTextStyleName);
       String zIndex=getAttribute(Names.aZIndex);
       String height=getAttribute(Names.aHeight_SVG);
       String width=getAttribute(Names.aWidth_SVG);
       String x=getAttribute(Names.aX);
       String y=getAttribute(Names.aY);
       String endCell=getAttribute(Names.aEndCellAddress);
       String endX=getAttribute(Names.aEndX);
       String endY=getAttribute(Names.aEndY);
       String background=getAttribute(Names.aTableBackground);
       String pageNum=getAttribute(Names.aAnchorPageNumber);
       String anchorType=getAttribute(Names.aAnchorType);
       String transform=getAttribute(Names.aTransform);
       
        frame=new Frame();
        frame.setName(drawName);
        frame.setStyleName(drawStyle);
        frame.setTextStyleName(textStyleName);
        frame.setzIndex(zIndex);
        frame.setSvgHeight(height);
        frame.setSvgWidth(width);
        frame.setSvgX(x);
        frame.setSvgY(y);
        frame.setEndCellAddress(endCell);
        frame.setEndX(endX);
        frame.setEndY(endY);
        frame.setTableBackground(background);
        frame.setAnchorPageNumber(pageNum);
        frame.setAnchorType(anchorType);
        traverseNode(name);
    }
    /**
     * Serves entries of both icon sets and data bars; an entry is reported as an icon set entry
     * only when it has both an icon set name and an icon index, and as a data bar entry otherwise.
     */
    public void processIconSetAndDataBarEntryNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nFormatting_entry;
        assertStartTag(name);
        // Keeps the first show-value found: the parent's value if it had one, else the first entry
        // that carries one.
        csShowValue = csShowValue == null ? getAttribute(Names.aCSShowValue) : csShowValue;
        String value = getAttribute(Names.aCS_Value);
        String typeString = getAttribute(Names.aCS_Type);
        // Dashes become underscores before the upper-cased enum lookup, so 'auto-minimum' looks up
        // AUTO_MINIMUM.
        ConditionalFormatEntry.Entry_Type type = ConditionalFormatEntry.Entry_Type.valueOf(typeString.replace('-', '_').toUpperCase());
        if(type == ConditionalFormatEntry.Entry_Type.FORMULA){
            value = changeFormula(value);
        }
        String iconSetStyle = getAttribute(Names.aIconSet_Name);
        iconSetStyle = iconSetStyle == null ? iconSetName : iconSetStyle;
        String icondSetIndex = getAttribute(Names.aIconSet_ID);
        // An explicit index attribute wins; otherwise the running counter is used and then
        // incremented, so three entries without indexes in one icon set get 0, 1 and 2. Inside a
        // data bar the counter is null, and an entry without an index gets null.
        Integer iconId = (icondSetIndex !=null || this.iconId != null) ? (icondSetIndex != null ? Integer.parseInt(icondSetIndex) : this.iconId++)   : null;
        if(iconSetStyle != null && iconId != null)
            listener.updateIconSetEntry(type, value, iconSetStyle, iconId, getAttribute(Names.aIconSet_Criteria));
        else
            listener.updateDataBarEntry(type, value);
    }
    /**
     * Resets show-value and starts the entry counter at 0 before the entries are read. The name
     * comes from the name attribute, else from the type attribute, and is then passed through
     * IconSet.replaceUnSupportedIconSetName.
     */
    public void processIconSetNode()throws IOException, XmlPullParserException, Exception{
        csShowValue = null;
        XmlName name = Names.nIcon_Set;
        assertStartTag(name);
        String iconname=getAttribute(Names.aIcon_Set_Name);
        iconSetName = iconname != null ? iconname : getAttribute(Names.aIcon_Set_Type);
        iconSetName = IconSet.replaceUnSupportedIconSetName(iconSetName, 0);
        iconId = 0;
        boolean isDefaultIconSize =  Boolean.valueOf(getAttribute(Names.aIcon_Default_Size));
        boolean isReverseOrder = Boolean.valueOf(getAttribute(Names.aIcon_Reverse_Order));
        traverseNode(name);
        // Text-only display is set only when show-value is present and not 'true'; the show-value
        // argument itself is always false.
        boolean hasIconTextOnly = csShowValue != null && !Boolean.valueOf(csShowValue);
        listener.updateIconSet(iconSetName, isDefaultIconSize, isReverseOrder, false, hasIconTextOnly);
    }
    /**
     * Stores the link attributes as the current frame's image and reports the frame, so a frame
     * reaches the listener when its image child is read.
     */
    public void processImageNode() throws IOException, XmlPullParserException, Exception{
        assertStartTag(Names.nDrawImage);
        String actuate = getAttribute(Names.aActuate);
        String href = getAttribute(Names.aHref);
        String show = getAttribute(Names.aShow);
        String type = getAttribute(Names.aImageType);
        Image image = new Image();
        image.setXlinkActuate(actuate);
        image.setXlinkHref(href);
        image.setXlinkShow(show);
        image.setXlinkType(type);
        frame.setImage(image);
        listener.updateFrameList(frame);
    }
    /**
     * Expressions from this element are reported with the last flag false, while ordinary named
     * ranges pass true.
     */
    public void processNamedExpressionNode()throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nNamedExpression;
        assertStartTag(name);
        String exprName = getAttribute(Names.aTableName);
        String exprContent = getAttribute(Names.aExpression);
        String baseCellAddress = getAttribute(Names.aBaseCellAddress_Range);
        listener.updateNamedExpression(exprName, changeFormula(exprContent), baseCellAddress, false);
    }
    public void processNamedExprssionsNode()throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nNamedExpressions;
        assertStartTag(name);
        traverseNode(name);
    }
    /**
     * Routes a named range by name prefix: zs_inbuilt_cp names become protected ranges with their
     * permission attributes, zs_inbuilt_formrange names form ranges, zs_inbuilt_comment names
     * comment ranges and zs_inbuilt_cbx names checkbox ranges; any other name becomes a named
     * expression. The address is rewritten by changeFormula in every case.
     */
    public void processNamedRangeNode()throws IOException, XmlPullParserException, Exception{
        assertStartTag(Names.nNamedRange);
        String exprName = getAttribute(Names.aTableName);
        String exprContent = getAttribute(Names.aCellRangeAddress);
        String baseCellAddress = getAttribute(Names.aBaseCellAddress_Range);
        if(exprName.startsWith("zs_inbuilt_cp")){//No I18N
            String authUsers = getAttribute(Names.ATABLE_AUTHUSERS);
            String unAuthUsers = getAttribute(Names.ATABLE_UNAUTHUSERS);
            String authGrps = getAttribute(Names.ATABLE_AUTHGROUPS);
            String authOrgs = getAttribute(Names.ATABLE_AUTHORGS);
            String isPublicauth = getAttribute(Names.ATABLE_IS_PUBLIC_AUTHORIZED);
            listener.updateProtectedRange(changeFormula(exprContent),baseCellAddress,authUsers,unAuthUsers,authGrps,authOrgs,isPublicauth);
        }else
            if(exprName.startsWith("zs_inbuilt_formrange")){//No I18N
            listener.updateFormRange(changeFormula(exprContent),baseCellAddress);
        }
            else if(exprName.startsWith("zs_inbuilt_comment")){//No I18N
                listener.updateCommentRange(exprName,changeFormula(exprContent),baseCellAddress);
            }
            else if(exprName.startsWith("zs_inbuilt_cbx")){//No I18N
                listener.updateCheckboxRange(changeFormula(exprContent),baseCellAddress);
            }else{
                listener.updateNamedExpression(exprName, changeFormula(exprContent), baseCellAddress, true);
            }
    }
    /**
     * Builds one element of the number style being read, named after the element's local name, and
     * appends it to numberStyle once its content is read. Missing attributes get defaults: decimal
     * places keep the element's own default, display factor 1, minimum integer digits -1, style
     * 'short', and the other counts 0.
     */
    public void processNumberNode() throws IOException, XmlPullParserException, Exception{
        String currentName = xpp.getName();
        if(!isNameSpaceAware()){
            currentName=currentName.substring(currentName.indexOf(":")+1);
        }
        numberElement = new NumberElement(currentName);
        numberElement.setDecimalPlaces(Utility.masknull(getAttribute(Names.aDecimalPlaces), numberElement.getDecimalPlaces()));
        numberElement.setDecimalReplacement(getAttribute(Names.aDecimalReplacement));
        numberElement.setDisplayFactor(Double.valueOf(Utility.masknull(getAttribute(Names.aDisplayFactor), "1")));
        numberElement.setMinIntDigits(Utility.masknull(getAttribute(Names.aMinIntDigits), -1));
        numberElement.setMinExpDigits(Utility.masknull(getAttribute(Names.aMinExpDigits), 0));
        numberElement.setGroupingUsed(Boolean.parseBoolean(getAttribute(Names.aGrouping)));
        numberElement.setDenomValue(Utility.masknull(getAttribute(Names.aDenomValue), 0));
        numberElement.setMinNumDigits(Utility.masknull(getAttribute(Names.aMinNumDigits), 0));
        numberElement.setMinDenomDigits(Utility.masknull(getAttribute(Names.aMinDenomDigits), 0));
        numberElement.setCalender(getAttribute(Names.aCalender));
        numberElement.setPossesiveForm(getAttribute(Names.aPossesiveForm));
        numberElement.setStyle(Utility.masknull(getAttribute(Names.aStyle), "short"));
        numberElement.setTextual(getAttribute(Names.aTextual));
        numberElement.setLanguage(getAttribute(Names.aLanguage_Number));
        numberElement.setCountry(getAttribute(Names.aCountry_Number));
        if("number".equals(currentName)){//number node holds inner nodes (embedded-text, spaceIndexs, repeatIndex) which are processed by their own handlers.
            traverseNode(nNumber);
        }else{
            // Other elements carry their content as the text right after the start tag; a
            // fill-character element's text is also its repeat character.
            int token = xpp.next();
            if (token == XmlPullParser.TEXT) {
                String content = xpp.getText();
                numberElement.setContent(content);
                if (currentName.equals("fill-character")) {
                    numberElement.setRepeatChar(content);
                }
            }
        }
        numberStyle.addNumberElement(numberElement);
    }
    public void processNumberStyleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nNumberStyle;
        assertStartTag(name);
        setNumberStyleAttributes(name);
    }
    public void processPercentageStyleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nPercentageStyle;
        assertStartTag(name);
        setNumberStyleAttributes(name);
    }
    /**
     * A repeat index other than -1 stores the index and its character on the current number
     * element with the DECIMALFORMAT location; an absent index changes nothing.
     */
    public void processRepeatIndexNode() throws IOException, XmlPullParserException, Exception{
        String repeatIndexString = getAttribute(Names.aRepeatIndexString);
        String repeatChar = getAttribute(Names.aRepeatCharString);
        if (repeatIndexString != null && !repeatIndexString.equals("-1")) {//-1 means no repeat index.
            numberElement.setRepeatIndex(Integer.parseInt(repeatIndexString));
            numberElement.setRepeatChar(repeatChar);
            numberElement.setRepeatLocation(SpecialFormat.RepeatLocation.DECIMALFORMAT);
        }
    }
    /**
     * Script listeners go to the form or the current control, chosen by isForm just as for
     * properties.
     */
    public void processScriptEventListenerNode(XmlName name) throws IOException, XmlPullParserException {
        String lang = getAttribute(Names.aScriptEventLanguage);
        String eventName = getAttribute(Names.aScriptEventName);
        String href = getAttribute(Names.aHref);
        ScriptEventListener scl = new ScriptEventListener(lang, eventName, href);
        if (isForm) {
            form.addScriptEventListener(scl);
        } else {
            formElement.addScriptEventListener(scl);
        }
    }
    public void processScriptsNode(XmlName name) throws IOException, XmlPullParserException, Exception {
        traverseNode(name);
    }
    /**
     * The flag routes draw controls in this block to the sheet-level list and is cleared once the
     * block ends.
     */
    public void processShapesNode(XmlName name) throws IOException, XmlPullParserException, Exception {
        isSheetScopeShape = true;
        traverseNode(name);
        isSheetScopeShape = false;
    }
    /**
     * Sets the source range of the current pivot table from the cell range address.
     */
    public void processSourceCellRangeNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nSourceCellRange;
        assertStartTag(name);
        String source = getAttribute(Names.aCellRangeAddress);
        pivotTable.setSourceRangeAddress(source);
    }
    /**
     * Splits the index list on ';' and skips empty parts, so '2;5;' gives [2, 5]. Null or empty
     * input leaves the element unchanged, and a part that is not a number throws.
     */
    public void processSpaceIndexsNode() throws IOException, XmlPullParserException, Exception{
        String string = getAttribute(Names.aSpaceIndexsString);
        if (string != null&&!string.isEmpty()) {
            List<Integer> spaceIndexs = new ArrayList();
            String index[] = string.split(";");
            for (String ind : index) {
                if(!ind.isEmpty()){//skip empty parts of the split
                    spaceIndexs.add(Integer.parseInt(ind));
                }
            }
            numberElement.setSpaceIndexs(spaceIndexs);
        }
    }
    /**
     * Sparkline, group and properties elements each pass their attributes straight to the
     * listener, with no traversal of children.
     */
    public void processSparklineNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.ZSsparkline;
        assertStartTag(name);
        String source = getAttribute(Names.source);
        String destination = getAttribute(
                Names.destination);
        String orientation = getAttribute(Names.orientation);
        String yAxisMinimum = getAttribute(Names.yAxisMinimum);
        String yAxisMaximum = getAttribute(Names.yAxisMaximum);
        listener.updateSparkline(source, destination, orientation, yAxisMinimum, yAxisMaximum);
    }
    public void processSparklinePropertiesNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.properties;
        assertStartTag(name);
        String type = getAttribute(Names.type);
        boolean hasMarker = Boolean.parseBoolean(getAttribute(Names.isMarkerRequired));
        String color = getAttribute(Names.sparklineColor);
        String negativeColor = getAttribute(
                Names.negativeColor);
        String markerColor = getAttribute(Names.markerColor);
        String highPointColor = getAttribute(Names.highPointColor);
        String lowPointColor = getAttribute(Names.lowPointColor);
        String firstPointColor = getAttribute(Names.firstPointColor);
        String lastPointColor = getAttribute(Names.lastPointColor);
        String minimumType = getAttribute(Names.minimumType);
        String maximumType = getAttribute(Names.maximumType);
        boolean isAxisRequired = Boolean.parseBoolean(getAttribute(Names.isXAxisRequired));
        String showHiddenCells = getAttribute(Names.showHiddenCells);
        String showEmptyCells = getAttribute(Names.showEmptyCells);
        boolean isXAxisReversed = Boolean.parseBoolean(getAttribute(Names.isXAxisReversed));
        listener.updateSparklineProperties(type, color, hasMarker, markerColor, negativeColor, highPointColor, lowPointColor, firstPointColor, lastPointColor, minimumType, maximumType, isAxisRequired, showHiddenCells, showEmptyCells, isXAxisReversed);
    }
    public void processSparklinesGroupNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.ZSsparklines_group;
        assertStartTag(name);
        listener.updateSparklinesGroup();
    }
    public void processSparklinesNode()  throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.ZSsparklines;
        assertStartTag(name);
    }
    /**
     * Reports the workbook's protection key before any of its content is read.
     */
    public void processSpreadSheetNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nSpreadSheet;
        assertStartTag(name);
        String tableProtectionKey = getAttribute(Names.aTableProtectionKey);
        listener.startWorkbook(tableProtectionKey);
        traverseNode(name);
    }

    //A default-style element of the table-cell family is published as the style named "Default"
    public void processStyleNode() throws IOException, XmlPullParserException, Exception{
        // A default-style element is recognised by its local name and checked against
        // nDefaultStyle; every other style element is checked against nStyle.
        XmlName name = nStyle;
        String currentName = xpp.getName();
        if ("default-style".equals(isNameSpaceAware ? currentName : currentName.substring(currentName.indexOf(":") + 1))) {
            name = Names.nDefaultStyle;
        }
        assertStartTag(name);
        styleFamily = getAttribute(aStyleFamily);
        // Data-only parses keep only table styles; any other family is skipped with styleFamily
        // cleared.
        if (dataOnly) {
            if (!"table".equals(styleFamily)) {
                XmlPullUtil.skipSubTree(xpp);
                styleFamily = null;
                return;
            }
        }
        String styleName = getAttribute(aStyleName);
        if (styleFamily == null) {
            styleFamily = null;
            return;
        }
        // Each family creates its style object before traversal so processStylePropsNode can fill
        // it, then reports it; graphic styles and unknown families are skipped whole.
        switch (styleFamily) {
            case "table-row":
                rowStyle = new RowStyle();
                rowStyle.setStyleName(styleName);
                traverseNode(name);
                
                listener.updateRowStyle(rowStyle);
                break;
            case "table-cell":
                if (name.equals(Names.nStyle) || name.equals(Names.nDefaultStyle)) {
                    cellStyle = new CellStyle();
                    if (name.equals(Names.nDefaultStyle)) {
                        styleName = "Default";
                    } else {
                        String dataStyle = getAttribute(aDataStyleName);
                        // A data style name ending in 'P0' loses that suffix, so 'N100P0' becomes
                        // 'N100'.
                        if (dataStyle != null && dataStyle.endsWith("P0")){
                            dataStyle = dataStyle.substring(0, dataStyle.length() - 2);
                        }
                        cellStyle.setDataStyleName(dataStyle);// NO I18N
                        if (styleName.equals("Default")) { //NO I18N
                            cellStyle.setIsDefaultStyle(true);
                        }
                    }
                    cellStyle.setStyleName(styleName);
                    cellStyle.setDisplayName(getAttribute(Names.aDisplayName));
                    cellStyle.setParenStyleName(getAttribute(Names.aParentStyleName));
                    // An empty cell style named 'Default' is neither traversed nor reported; a
                    // non-empty one is both.
                    if (!(xpp.isEmptyElementTag() && styleName.equals("Default"))) {
                        traverseNode(name);
                        listener.updateCellStyle(cellStyle);
                    }
                    // Cleared so properties met outside a cell style cannot reach this one.
                    cellStyle = null;
                } else {
                    XmlPullUtil.skipSubTree(xpp);
                }
                break;
            case "table-column":
                columnStyle = new ColumnStyle();
                columnStyle.setStyleName(styleName);
                traverseNode(name);
                listener.updateColumnStyle(columnStyle);
                break;
            case "text":
                textStyle=new TextStyle();
                textStyle.setStyleName(getAttribute(aStyleName));
                textStyle.setStyleFamily(getAttribute(aStyleFamily));
                traverseNode(name);
                listener.updateTextStyle(textStyle);
                textStyle=null;
                break;
            case "table":
                tableStyle = new TableStyle();
                tableStyle.setStyleName(styleName);
                tableStyle.setMasterPageName(getAttribute(aMasterPageName));
                traverseNode(name);                
                listener.updateTableStyle(tableStyle);
                break;
            case "graphic":
                XmlPullUtil.skipSubTree(xpp);
                break;
            case "paragraph":
                paragraphStyle=new ParagraphStyle();
                paragraphStyle.setStyleName(getAttribute(aStyleName));
                paragraphStyle.setStyleFamily(getAttribute(aStyleFamily));
                traverseNode(name);
                listener.updateParagraphStyle(paragraphStyle);
                break;
            default:
                XmlPullUtil.skipSubTree(xpp);
                break;
        }
        // Cleared after every style so later properties elements do not match a finished family.
        styleFamily = null;
    }
    /**
     * Fills the style being read from a properties element, choosing the target by styleFamily
     * and, for cell and number styles, by the element's local name. The whole element is always
     * skipped at the end, so its children are never dispatched.
     */
    public void processStylePropsNode() throws IOException, XmlPullParserException, Exception {
        String currentName = xpp.getName();
        if(!isNameSpaceAware()){
            currentName = currentName.substring(currentName.indexOf(":") + 1);
        }
        if ("table-column".equals(styleFamily)) {
            columnStyle.setColumnWidth(this.getAttribute(aColumnWidth));
            columnStyle.setBreakBefore(getAttribute(aBreakBefore));
            columnStyle.setBreakAfter(getAttribute(aBreakAfter));
            columnStyle.setRelColumnWidth(getAttribute(aRelColumnWidth));
            columnStyle.setUseOptimalColumnWidth(getAttribute(aUseOptimalColumnWidth));
        } else if ("table-row".equals(styleFamily)) {
            rowStyle.setRowHeight(this.getAttribute(aRowHeight));
            rowStyle.setMinRowHeight(this.getAttribute(aMinRowHeight));
            rowStyle.setBackgroundColor(getAttribute(Names.aFontBGColor));
            rowStyle.setBreakBefore(getAttribute(aBreakBefore));
            rowStyle.setBreakAfter(getAttribute(aBreakAfter));
            rowStyle.setKeepTogether(getAttribute(aKeepTogether));
            String useOptimalrowheight = getAttribute(Names.aUseOptimalRowHeight);
            //optimal row height is used when the attribute is absent
            rowStyle.setUseOptimalRowHeight(useOptimalrowheight != null ? Boolean.valueOf(useOptimalrowheight) : true);
        } else if ("table-cell".equals(styleFamily)) {
            if (currentName != null) {
                switch (currentName) {
                    case "map":
                        // A map element adds a conditional style to the cell style unless its
                        // rewritten condition starts with an unsupported prefix.
                        String condition = changeFormula(getAttribute(Names.aCondition_Style));
                        if (!unsupportedCondition(condition)) {
                            listener.updateMapStyle(condition, getAttribute(Names.aBaseCellAddress), getAttribute(Names.aApplyStyleName), cellStyle);
                        }
                        break;
                    case "text-properties":
                        // Cell text and paragraph properties each get a fresh object attached to
                        // the cell style; the field is then nulled so it cannot leak into a later
                        // style.
                        textStyle = new TextStyle();
                        initTextProperties();
                        cellStyle.setTextStyle(textStyle);
                        textStyle=null;
                        break;
                    case "paragraph-properties":
                        paragraphStyle = new ParagraphStyle();
                        initParagraphProperties();
                        cellStyle.setParagraphStyle(paragraphStyle);
                        paragraphStyle = null;
                        break;
                    case "table-cell-properties":
                        initCellStyle();
                        break;
                }
            }
        } else if ("table".equals(styleFamily)) {
            initTableStyle();
        } else if ("graphic".equals(styleFamily)) {
            //graphic properties are not read
        } else if ("paragraph".equals(styleFamily)) {
            if (("paragraph-properties").equals(currentName)) {
                initParagraphProperties();
            }
            if (("text-properties").equals(currentName)) {
                textStyle = new TextStyle();
                initTextProperties();
                paragraphStyle.setTextStyle(textStyle);
                textStyle = null;
            }
        } else if ("text".equals(styleFamily)) {
            initTextProperties();
        }else if ("number".equals(prefix) && currentName != null) {
            switch (currentName) {
                case "map":
                   String condition= changeFormula(getAttribute(Names.aCondition_Style));
                   if(!unsupportedCondition(condition)){
                        listener.updateMapStyle(condition, getAttribute(Names.aBaseCellAddress), getAttribute(Names.aApplyStyleName), numberStyle);                        
                   }
                   break;
                case "text-properties":
                    textStyle = new TextStyle();
                    initTextProperties();
                    numberStyle.setTextStyle(textStyle);
                    textStyle = null;
                    break;
            }
        }
        XmlPullUtil.skipSubTree(xpp);
    }
    /**
     * Publishes a default column width of 80 before reading the styles; a default column width
     * element read later reports the document's own value.
     */
    public void processStylesNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = nStyles;
        assertStartTag(name);
        listener.publishDefaultColumnWidth(Integer.toString(80));
        traverseNode(name);
    }
    /**
     * The description is the text right after the start tag and goes to the current frame; an
     * empty element leaves it unset.
     */
    public void processSvgDescNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nSvgDesc;
        assertStartTag(name);
        if(xpp.next()==XmlPullParser.TEXT){
            String desc=xpp.getText();
            frame.setDesc(desc);
        }
    }
    /**
     * The title is the text right after the start tag and goes to the current frame; an empty
     * element leaves it unset.
     */
    public void processSvgTitleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nSvgTitle;
        assertStartTag(name);
        if(xpp.next()==XmlPullParser.TEXT){
            String title=xpp.getText();
            frame.setTitle(title);
        }
    }
    /**
     * A column element must have no child elements: the next tag has to be its own end tag or the
     * assertion throws. Repeated count defaults to 1 and visibility to 'visible'.
     */
    public void processTableColumnNode() throws IOException, XmlPullParserException, Exception {
        XmlName name = Names.nTableColumn;
        assertStartTag(name);
        String tableStyleName = this.getAttribute(aTableStyleName);
        int colsRepeated = Utility.masknull(this.getAttribute(aNoColsRepeated), 1);
        String defaultCellStyleName = this.getAttribute(aDefCellStyleName);
        String visibility = Utility.masknull(getAttribute(aVisibility), "visible");

        ColumnHeader header = new ColumnHeader();
        header.setColsRepeated(colsRepeated);
        header.setStyleName(tableStyleName);
        header.setDefaultCellStyleName(defaultCellStyleName);
        header.setVisibility(visibility, false);
        xpp.nextTag();
        assertEndTag(name);
        publishTableColumnNode(header);
    }
    /**
     * The message text is gathered in textBuff by the paragraph children and cleared afterwards. A
     * missing message type becomes 'information' and is upper-cased for the MsgType lookup; a name
     * outside the enum throws.
     */
    public void processTableErrorMessageNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.NTABLE_ERRORMESSAGE;
        assertStartTag(name);
        String msgType = Utility.masknull(getAttribute(Names.ATABLE_MESSAGETYPE), "information");//If msgType is not mentioned, defaults to 'information'.
        String title = getAttribute(Names.ATABLE_TITLE);
        boolean showMsg = Boolean.parseBoolean(getAttribute(Names.aDisplay));
        traverseNode(name);
        errorMessage = new DVErrorMessage(ErrorCode.MsgType.valueOf(msgType.toUpperCase()), showMsg, title , textBuff.toString());
        textBuff.setLength(0);
    }
    /**
     * As with the error message, the text comes from textBuff filled by the paragraph children and
     * is cleared once read.
     */
    public void processTableHelpMessageNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.NTABLE_HELPMESSAGE;
        assertStartTag(name);
        String title =getAttribute(Names.ATABLE_TITLE);
        boolean showMsg = Boolean.parseBoolean(getAttribute(Names.aDisplay));
        traverseNode(name);
        helpMessage = new DVHelpMessage(showMsg , title , textBuff.toString());
        textBuff.setLength(0);
    }
    /**
     *
     * @param traverse if false, the table's content is skipped
     * @throws IOException
     * @throws XmlPullParserException
     * @throws Exception
     */
    public void processTableNode(boolean traverse) throws IOException, XmlPullParserException, Exception {
        // Builds the Sheet from the table attributes, including a Protection that is set only when
        // the permission map has entries.
        XmlName name = nTable;
        Sheet sh;
        assertStartTag(name);
        sh = new Sheet();
        sh.setName(getAttribute(aTableName));
        sh.setStyleName(getAttribute(aTableStyleName));
        sh.setAssociatedName(getAttribute(Names.aTableId));

        Set<String> allowedUsers = createSetFromString(getAttribute(ATABLE_AUTHUSERS));
        Set<String> unAllowedUsers = createSetFromString(getAttribute(ATABLE_UNAUTHUSERS));
        Set<String> allowedGroups = createSetFromString(getAttribute(ATABLE_AUTHGROUPS));
        Set<String> allowedOrgs = createSetFromString(getAttribute(ATABLE_AUTHORGS));
        // An absent public-authorized attribute stays null instead of becoming false.
        Boolean isPublicAthorized =getAttribute(ATABLE_IS_PUBLIC_AUTHORIZED)==null?null:Boolean.parseBoolean(getAttribute(ATABLE_IS_PUBLIC_AUTHORIZED));
        EnumMap permissionMap = Protection.createPermissionMap(allowedUsers,unAllowedUsers,allowedGroups,allowedOrgs,isPublicAthorized);
        Protection protection = new Protection(permissionMap);
        
        if(!protection.isMapEmpty()){
            sh.setProtection(protection);
        }
        sh.setPrintStatus(getAttribute(aTablePrint));
        sh.setPrintRanges(getAttribute(aTablePrintRanges));
        //the sheet is marked as protected before it is published through listener.startSheet(sh)
        sh.setIsProtected(Boolean.parseBoolean(getAttribute(aTableProtected) ));
        sh.setProtectionKey(getAttribute(Names.aTableProtectionKey));
        // If the listener refuses the sheet with IllegalStateException, the whole table is skipped
        // and endSheet is not called for it.
        try{
            listener.startSheet(sh);
        } catch(IllegalStateException ex){
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        // The dependency map is applied only when the sheet has a workbook after startSheet.
        if (sh.getWorkbook() != null) {
            Map<String, Integer> dependancyTableNames = createMapFromString(getAttribute(Names.aTableSheetDependencyMap));
            //A missing dependency map marks the sheet dependency as not updated
            if (dependancyTableNames == null) {
                sh.getWorkbook().setIsSheetDependencyUpdated(false);
            } else {
                //Otherwise the parsed entries are added to the sheet's dependency map
                for (String tableName : dependancyTableNames.keySet()) {
                    sh.putSheetDependencyMap(tableName, dependancyTableNames.get(tableName));
                }
                sh.getWorkbook().setIsSheetDependencyUpdated(true);
            }
        }
        // With traverse false the table's rows and shapes are skipped, but the sheet is still
        // ended.
        if(traverse)
        traverseNode(name);
        else{
            XmlPullUtil.skipSubTree(xpp);
        }
        // Shapes collected from the table's shapes block are attached to this sheet, and the list
        // is reset for the next table.
        if(drawControlShapeList != null){
            for(DrawControl shape : drawControlShapeList){
                sh.addDrawControlShape(shape);
            }
        drawControlShapeList = null;
        }
        listener.endSheet(sh);
    }
    /**
     * The listener gets startRow before the row's cells and endRow, through publishTableRowNode,
     * after them.
     */
    public void processTableRowNode()throws IOException, XmlPullParserException, Exception {
        XmlName name = nTableRow;
        assertStartTag(name);
        Row row = new Row();
        row.setStyleName(getAttribute(aTableStyleName));
        row.setDefaultCellStyleName(getAttribute(aDefCellStyleName));
        nRowsRepeated = Utility.masknull(getAttribute(aNoRowsRepeated), 1);
        row.setRowsRepeated(nRowsRepeated);
        row.setVisibility(Utility.masknull(getAttribute(aVisibility), "visible"));
        listener.startRow(row);
        traverseNode(name);
        publishTableRowNode(row);
    }    
    public void processTextNode() throws IOException, XmlPullParserException, Exception {
        assertStartTag(nTextP);
        // Inside an annotation each paragraph is followed by '\n', so paragraphs 'a' and 'b' give
        // 'a\nb\n', and the paragraph style of the last one is kept.
        if (insideAnnotate) {
            annotation.setParagraphStyle(getAttribute(aParagraphStyle));
            commentBuff.append(extractFromTextNode());
            commentBuff.append("\n");
        } else {
            isTextNodeExist=true;
            // Paragraphs of a cell are joined with '\n', so 'a' and 'b' give 'a\nb'; the separator
            // is added before the link offsets of the new paragraph are computed.
            if (textBuff.length() > 0) {
                textBuff.append("\n");
            }
            textBuff.append(extractFromTextNode());
        }
    }
    public void processTextStyleNode()throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nTextStyle;
        assertStartTag(name);
        setNumberStyleAttributes(name);
    }
    public void processTimeStyleNode() throws IOException, XmlPullParserException, Exception{
        XmlName name = Names.nTimeStyle;
        assertStartTag(name);
        setNumberStyleAttributes(name);
    }
    /**
     * The publish methods are public and non-final, so a subclass can change how cells, columns
     * and rows reach the listener.
     */
    public void publishCellNode(Cell cell)throws IOException, XmlPullParserException,Exception{
        listener.updateCell(cell);
    }
    public void publishTableColumnNode(ColumnHeader column)throws IOException, XmlPullParserException,Exception {
        listener.updateColumnHeader(column);
    }
    public void publishTableRowNode(Row row)throws IOException, XmlPullParserException,Exception {
        listener.endRow(row);
    }
    /**
     * Reads a cell or covered cell. Its attributes give style, spans, repetition and typed value;
     * its children, read through traverseNode, fill textBuff, commentBuff, links, attachments and
     * drawControlList. Afterwards these are combined into a Value, the cell is published, and each
     * shared buffer is emptied for the next cell.
     */
    public void setCellDetails(XmlName name) throws IOException, XmlPullParserException, Exception {
        String StyleName = getAttribute(aTableStyleName);
        // A missing value type becomes 'empty', which matches no case and leaves the type
        // UNDEFINED.
        String valueType = Utility.masknull(getAttribute(aTableValueType), "empty");
        String calcExtValueType = getAttribute(aCalcextValueType);
        String contentValidationName = getAttribute(ATABLE_CONTENTVALIDATIONNAME);
        // Row, column spans and repeat default to 1; array and auto-array spans default to 0.
        int rSpan = Utility.masknull(this.getAttribute(aNoRowsSpanned),1);
        int cSpan = Utility.masknull(this.getAttribute(aNoColsSpanned),1);
        int cRep = Utility.masknull(this.getAttribute(aNoColsRepeated),1);
        int arrRSpan = Utility.masknull(this.getAttribute(aMatrixRowsSpanned), 0);
        int arrCSpan = Utility.masknull(this.getAttribute(aMatrixColsSpanned), 0);
        int autoArrRSpan = Utility.masknull(this.getAttribute(aMatrixAutoRowsSpanned), 0);
        int autoArrCSpan = Utility.masknull(this.getAttribute(aMatrixAutoColsSpanned), 0);
        // quote-prefix counts only when its value is 1.
        boolean quotePrefix  = Utility.masknull(this.getAttribute(aQuotePrefix), 0) == 1;
        // isDerivedPattern is true when the cell contains a derived range pattern;
        // the listener uses it to record the derived range pattern.
        boolean isDerivedPattern = Utility.masknull(this.getAttribute(aIsDerivedPattern), 0)==1;  
        CellImpl cell = new CellImpl();
        // The listener sees the cell for array, merge and derived-pattern bookkeeping before its
        // value is known.
        listener.updateArrayParentCells(cell, arrRSpan, arrCSpan);
        listener.updateAutoArrayParentCells(cell, autoArrRSpan, autoArrCSpan);
        if(isDerivedPattern)
            listener.updateDerivedPatternCells(cell);
        cell.setStyleNameFromParser(StyleName);
        cell.setContentValidationNameFromParser(contentValidationName);
        listener.updateMergeCells(cell,rSpan,cSpan);//span default is 1
        cell.setColsRepeated(cRep);//1 default 
        Object value = null;
        Cell.Type type = Cell.Type.UNDEFINED;
        DateFormat sdf;
        if(valueType != null){
        try {
            switch (valueType) {
                case "float":
                    type = Cell.Type.FLOAT;
                    value = Double.parseDouble(getAttribute(aTableValue));
                    break;
                case "date":
                    String date = getAttribute(aTableDateVal);
                    //The date formats are tried in turn to tell date-time values from date-only values
                    try {
                        // date and time with fraction of seconds
                        sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S");
                        value=sdf.parse(date);
                        type = Cell.Type.DATETIME;
                    } catch (ParseException ex) {
                        try {
                            // date and time
                            sdf = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            value = sdf.parse(date);
                            type = Cell.Type.DATETIME;
                        } catch (ParseException ex1) {
                            // date only
                            sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
                            // If this third format also fails, its ParseException reaches the
                            // outer catch and is logged, leaving value null and type UNDEFINED.
                            value=sdf.parse(date);
                            type = Cell.Type.DATE;
                        }
                    }
                    break;
                case "time":
                    type = Cell.Type.TIME;
                    // Durations are parsed by parseTime into a Date carrying only the time of day.
                    value = parseTime(getAttribute(aTableTimeVal));
                    break;
                case "percentage":
                    type = Cell.Type.PERCENTAGE;
                    value = Double.parseDouble(getAttribute(aTableValue));
                    break;
                case "currency":
                    type = Cell.Type.CURRENCY;
                    value = Double.parseDouble(getAttribute(aTableValue));
                    String unitCode = getAttribute(aCurrency);
                    cell.setCurrencyCode(unitCode);
                    break;
                case "boolean":
                     type = Cell.Type.BOOLEAN;
                     value = Boolean.parseBoolean(getAttribute(aTableBoolVal));
                    break;
                case "string":  // represents 'Text' type in OO                    
                    type = Cell.Type.STRING;
                    // Text comes from the string-value attribute when present; otherwise it is
                    // taken from the paragraphs after traversal.
                    String text = getAttribute(Names.aTableStringVal);
                    if (text != null) {
                        value = new ZSString(text, quotePrefix);
                    }
                    break;
            }
        } catch (java.text.ParseException ex) {
            logger.log(Level.WARNING, null, ex);
        }

        }
        String formulaAttr = getAttribute(aTableFormula);
        if (formulaAttr != null) {
            formulaAttr = changeFormula(formulaAttr);
            // Keeps the text from the first '=' on, dropping anything before it such as the 'of:'
            // namespace prefix.
            cell.setFormulaFromParser(formulaAttr.substring(formulaAttr.indexOf("=")));
        }
        String expName = getAttribute(cellExpressionName);
        if (expName != null) {
            listener.putCellExpressionNameEntry(expName,cell);
        }
        // Reset before the children are read so only this cell's paragraphs count.
        isTextNodeExist=false;
        traverseNode(name);
        String displayedText = null;
        if (isTextNodeExist)//to get text from textBuff only when the text node executed.
        {
            // A formula cell with text but no value type is treated as having a string result.
            if (type == Cell.Type.UNDEFINED && cell.isFormula()) {
                type = Cell.Type.STRING;
            }
            displayedText = textBuff.toString();
            if (type.equals(Cell.Type.STRING) && value == null) {
                String tempstr = textBuff.toString();
                if (tempstr != null) {
                    value = new ZSString(tempstr, quotePrefix);
                }
            }
            textBuff.setLength(0);
        } else {
            displayedText = null;
        }
        isTextNodeExist=false;
        if(commentBuff.length() > 0){
            cell.setAnnotationFromParser(annotation);
            annotation.setContent(commentBuff.toString());
            commentBuff.setLength(0);
        }
        if(attachments.size()>0){
            cell.addAllAttachment(attachments);
            attachments =new LinkedList();
        }
        int size = links.size();
        if(size> 0 ){
            // A single link whose label equals the whole displayed text becomes a cell-bound link:
            // text 'Docs' with one link labelled 'Docs' converts, while 'See Docs' keeps the link
            // inline.
            if(links.size()==1){
                Link temp =(Link)links.get(0);
                if(displayedText != null && displayedText.equals(temp.getLabel()))
                    links.set(0, Link.toCellBoundLink(temp));
            }
            for(int i=0;i<size;i++){
                cell.addLink((Link)links.get(i));
            }
        }
        // Any case that produced no value, such as a missing string or a failed date parse, ends
        // as UNDEFINED.
        if (value == null) {
            type = Cell.Type.UNDEFINED;
        }
        Value val = null;
        // A formula's shown text decides errors: 'Err:532' gives a DIV error through
        // convertOOErrorCode, '#N/A' gives an error carrying that text, and anything else gives
        // the parsed typed value. String results are checked only when calcext marks the value
        // type as error.
        if ((cell.isFormula()) && (!type.equals(Cell.Type.STRING) || "ERROR".equalsIgnoreCase(calcExtValueType)) && displayedText != null) {
            if (displayedText.startsWith("Err:")) {
                Cell.Error errType = convertOOErrorCode(displayedText);
                val = Value.getInstance(Cell.Type.ERROR, errType);
            } else if (displayedText.startsWith("#")) {
                val = Value.getInstance(Cell.Type.ERROR, new Throwable(displayedText));
            } else {
                val = Value.getInstance(type, value);
            }
        } else {
            val = Value.getInstance(type, value);
        }
        cell.setValueFromParser(val);
        // Draw controls read inside this cell are attached to it, and the list is reset so they do
        // not reach the next cell.
        if(drawControlList != null){
            for(DrawControl control : drawControlList){
                cell.addDrawControl(control);
            }
            drawControlList = null;
        }
        publishCellNode(cell);
        // Replaced so the next cell's links start from an empty list.
        links=new ArrayList();
    }    
    public void setDrawControlShapeList(List<DrawControl> drawControlShapeList) {
        this.drawControlShapeList = drawControlShapeList;
    }
    /**
     * A NONE filter is the root and is set on filterRange; AND and OR filters become the child of
     * the filter on top of the stack, so the stack must not be empty for them. Either way the new
     * filter is pushed so its conditions and children attach to it.
     */
    public void setFilterNode(com.adventnet.zoho.websheet.model.Filter.Type type) {
        Filter filter = new Filter(type);
        if (Filter.Type.NONE == type) {
            filterRange.setFilter(filter);
        } else {
            filterStack.peek().setChildFilter(filter);
        }
        filterStack.push(filter);
    }
    /**
     * Reads a number style of any kind: unnamed ones are skipped, the type comes from the
     * element's local name, and its children are collected into numberStyle before the type is
     * refined and the style is reported.
     */
    public void setNumberStyleAttributes(XmlName name) throws IOException, XmlPullParserException, Exception {
        if (getAttribute(aStyleName) == null) {
            //number styles without a style name are skipped
            XmlPullUtil.skipSubTree(xpp);
            return;
        }
        String lang= getAttribute(Names.aLanguage_Number);
        String country= getAttribute(Names.aCountry_Number);
        // Saved in the field so processStylePropsNode can recognise this style's properties
        // children during traversal.
        prefix=xpp.getPrefix();
        String currentName = xpp.getName();
        if(!isNameSpaceAware()){
            int index=currentName.indexOf(":");
            prefix=currentName.substring(0,index);
            currentName = currentName.substring(index + 1);
        }
        Cell.Type fmtType = Cell.Type.UNDEFINED;
        boolean isAccounting=false;
        // The local name sets the starting type; a currency style with the accounting attribute is
        // also marked as accounting.
        switch (currentName) {
            case "currency-style":
                fmtType = Cell.Type.CURRENCY;
                isAccounting = (getAttribute(Names.aAccounting)!= null);//This is currency type whether it is accounting is handle here.
                break;
            case "date-style":
                fmtType = Cell.Type.DATE;
                break;
            case "percentage-style":
                fmtType = Cell.Type.PERCENTAGE;
                break;
            case "boolean-style":
                fmtType = Cell.Type.BOOLEAN;
                break;
            case "text-style":
                fmtType = Cell.Type.STRING;
                break;
            case "time-style":
                fmtType = Cell.Type.TIME;
                break;
            case "number-style":
                fmtType = Cell.Type.FLOAT;
                break;
        }
        String styleName = null;
        String displayName=getAttribute(Names.aDisplayName);
        styleName = getAttribute(aStyleName);
        String volatileValue = getAttribute(Names.aStyleVolatile);
        //styles read from styles.xml are volatile unless the attribute says otherwise
        boolean isVolatile = Boolean.parseBoolean(Utility.masknull(volatileValue, isFromStylesXML ? "true" : "false"));
        // autoOrder is 'true' for a styles.xml style without a volatile attribute, and otherwise
        // the auto-order attribute as given, possibly null.
        String autoOrder = isFromStylesXML && volatileValue == null ? "true" : getAttribute(Names.aAutoOrder);
        // truncate-on-overflow defaults to true when absent.
        Boolean truncateOnOverflow = Boolean.parseBoolean(Utility.masknull(getAttribute(Names.aTruncateOnOverflow), "true"));
        String title =getAttribute(Names.aTitle);
        String formatSource =getAttribute(Names.aFormatSource);
        // Must exist before traversal, since processNumberNode appends each child element to it.
        numberStyle = new NumberStyle();
        
        traverseNode(name); // to set number elements value.
        List<NumberElement> numberElementList = numberStyle.getNumberElementList();
        // The first element can refine the type: a leading fraction gives FRACTION and a leading
        // scientific-number gives SCIENTIFIC, whatever the style element was.
        if (!(numberElementList.isEmpty()) && numberElementList.get(0).getTagName().equals("fraction")) {
            fmtType = Cell.Type.FRACTION;
        }
        if (!(numberElementList.isEmpty()) && numberElementList.get(0).getTagName().equals("scientific-number")) {
            fmtType = Cell.Type.SCIENTIFIC;
        }
        // A date style holding any hours, minutes, seconds or am-pm element becomes DATETIME; one
        // with only year, month and day stays DATE.
        if (fmtType.equals(Cell.Type.DATE) && !(numberElementList.isEmpty())) {
            for (NumberElement numStyleElement : numberElementList) {
                if (numStyleElement.getTagName().equals("hours") || numStyleElement.getTagName().equals("minutes") || numStyleElement.getTagName().equals("seconds") || numStyleElement.getTagName().equals("am-pm")) {
                    fmtType = Cell.Type.DATETIME;
                    break;
                }
            }
        }
        numberStyle.setType(fmtType);
        numberStyle.setAccountingBoolean(isAccounting);
        numberStyle.setLanguage(lang);
        numberStyle.setCountry(country);
        numberStyle.setDisplayName(displayName);
        numberStyle.setStyleName(styleName);
        numberStyle.setStyleVolatile(isVolatile);
        numberStyle.setTruncateOnOverflow(truncateOnOverflow);
        numberStyle.setTitle(title);
        numberStyle.setFormatSource(formatSource);
        numberStyle.setAutoOrder(autoOrder);
        listener.updateNumberStyle(numberStyle);
        numberStyle = null; // we flush here
        // Cleared with the style so later properties elements are not taken for number style
        // children.
        prefix=null;
    }
    /**
     * Parses a duration such as 'PT12H30M15S' into a Date carrying only the time of day. Four
     * patterns are tried in turn: plain, with a leading '-', with fractional seconds, and with
     * both; a leading '-' is matched and ignored. If none matches, the last ParseException is
     * thrown.
     */
    private Date parseTime(String timeString) throws ParseException, Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("'PT'HH'H'mm'M'ss'S'");
        Date date = null;
        try {
            date = sdf.parse(timeString);
        } catch (ParseException ex) {
            try {
                sdf = new SimpleDateFormat("-'PT'HH'H'mm'M'ss'S'");
                date = sdf.parse(timeString);
            } catch (ParseException pex) {
                try {
                    sdf = new SimpleDateFormat("'PT'HH'H'mm'M'ss.S'S'");// Include milli second as well
                    date = sdf.parse(timeString);
                } catch (ParseException pex1) {
                    try {
                        sdf = new SimpleDateFormat("-'PT'HH'H'mm'M'ss.S'S'");
                        date = sdf.parse(timeString);
                    } catch (ParseException pex2) {
                        throw pex2;
                    }
                }
            }
        }
        double dateNumber = DateUtil.convertDateToNumber(date).doubleValue();
        // 25569 is the serial number of 1970-01-01; subtracting it leaves only the time part.
        dateNumber = dateNumber - 25569;
        date = DateUtil.convertNumberToDate(dateNumber);
        return date;
    }    
    public void setWorkbookName(String workbookName) {
        this.workbookName = workbookName;
    } 
    /**
     * Copies the form attributes onto the given form or control; absent attributes are passed as
     * null.
     */
    private void setFormData(Form form, XmlName name) throws IOException, XmlPullParserException {
        String name1 = getAttribute(Names.aFormName);
        form.setName(name1);
        String v = getAttribute(Names.aApplyFilter);
        form.setApplyFilter(v);
        v = getAttribute(Names.aCtrlImpl);
        form.setControlImplementation(v);
        v = getAttribute(Names.aFormId);
        form.setId(v);
        v = getAttribute(Names.aLabel);
        form.setLabel(v);
        v = getAttribute(Names.aApplyFilter);
        form.setDelayForRepeat(v);
        v = getAttribute(Names.aImageData);
        form.setImageData(v);
        v = getAttribute(Names.aImagePosition);
        form.setImagePosition(v);
        v = getAttribute(Names.aDelayForRepeat);
        form.setDelayForRepeat(v);
        v = getAttribute(Names.aTargetFrame);
        form.setTargetFrame(v);
        v = getAttribute(Names.aHref);
        form.setHref(v);
        v = getAttribute(Names.aCommandType);
        form.setCommandType(v);
       
    }
    /**
     * Makes every running traverseNode loop end at its next event check, without the end-tag
     * check.
     */
    public void stop() {
        stopped = true;
    }

    /**
     * Reads the children of the element whose start tag is current until that element's own end
     * tag, where the parser is left. It must be called while the parser is on that start tag, so
     * the process methods call it before moving the parser. Text and other events between children
     * are ignored here.
     */
    public void traverseNode(XmlName name) throws IOException, XmlPullParserException, Exception{
        assertStartTag(name);
        while (!stopped) {
            int ev = xpp.next();
            if (ev == XmlPullParser.END_TAG) {
                String nodeName = name.prefix+":"+name.lName;
                // The element's own end tag ends the loop: compared as 'prefix:local' without
                // namespace awareness, or by prefix and local name with it. Other end tags, left
                // by children whose processors returned before them, are passed over.
                if ((!isNameSpaceAware && nodeName.equals(xpp.getName())) || (name.lName.equals(xpp.getName()) && name.prefix.equals(xpp.getPrefix()))) {
                    break;
                }
                continue;
            }
            if (ev == XmlPullParser.START_TAG) {
                // Each child start tag goes to the processor the factory returns for its prefix
                // and name, which reads it and may traverse further.
                npFactory.getInstance(xpp.getPrefix(), xpp.getName()).processNode(this);
            }
        }
        // When stopped, the parser may be anywhere, so the end-tag check is skipped.
        if (!stopped) {
            assertEndTag();
        }
    }

    /**
     * Both streams must be non-null, otherwise nothing is parsed. The first is read as a package
     * for styles.xml and the second as a package for content.xml.
     */
    public void parse(InputStream manifestStream, InputStream contentStream)throws Exception{

        if (manifestStream != null && contentStream != null) {
            parse(manifestStream, "styles.xml");
            parse(contentStream, "content.xml");
        }
    }

    /**
     * Parses one entry of a zip package: sets isFromStylesXML from the entry name, positions a zip
     * stream at the entry, and hands the root element to its processor. Failures are logged and
     * rethrown as 'Document.Parse.Error'; both streams are closed afterwards.
     */
    public void parse(InputStream is, String xmlName)throws Exception{ 
        isFromStylesXML = xmlName.equals("styles.xml");
        InputStream in = null;
        try{
            in = getInputStream(is, xmlName);
            xpp.setInput(in,"UTF-8");
            xpp.next();
            npFactory.getInstance(xpp.getPrefix(), xpp.getName()).processNode(this);
        } catch (Exception ex){
            logger.log(Level.WARNING, "Engine: Exception while parsing File from parse() method.", ex); // NO I18N
            throw new Exception("Document.Parse.Error", ex);
        }
        finally{
            try {
                if(in != null){
                    in.close();
                }
                if(is != null){
                    is.close();
                }
            }
            catch (IOException ioe) {
                logger.log(Level.WARNING, null, ioe);
            }
        }
    }
    
    /**
     * Reads the given zipped stream into memory and parses its styles.xml and content.xml;
     * parses the file at filePath when the stream is null.
     *
     * @param filePath
     * @param inputStream
     * @throws Exception If the given file has exception while parsing
     * @see #parse(java.io.InputStream, java.lang.String)
     *
     */
    public void parse(String filePath, InputStream inputStream)throws Exception{
        // The caller's stream is read fully into memory so that two independent streams can be
        // made from the same bytes, one per entry.
        if (inputStream != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] data = new byte[32468];
            int read;
            while ((read = inputStream.read(data)) > -1) {
                baos.write(data, 0, read);
            }
            baos.flush();
            parse(new ByteArrayInputStream(baos.toByteArray()), "styles.xml");
            parse(new ByteArrayInputStream(baos.toByteArray()), "content.xml");
        }
        else {
            parse(filePath);
        }
    }
    
    /**
     * Parses styles.xml and content.xml of the file at the given path.
     *
     * @param filePath path of the file to parse
     * @throws Exception If the given file has exception while parsing.
     * @see #parse(java.io.InputStream, java.lang.String)
     *
     */
    public void parse(String filePath) throws Exception{
        File file = new File(filePath);
        // A missing path or a directory is only logged; nothing is parsed and no exception is
        // thrown.
        if (file.exists() && file.isFile()) {
            parse(filePath, "styles.xml");
            parse(filePath, "content.xml");
        } else {
            logger.log(Level.INFO, "The specified file not found : {0}", filePath);
        }
    }

    /**
     * Opens a new file stream for each entry; parse(InputStream, String) closes it when done.
     */
    private void parse(String path, String xmlName) throws Exception{
        isFromStylesXML = xmlName.equals("styles.xml");
        File f = new File(path);
        parse(new FileInputStream(f), xmlName);
    }


    /**
     * Listener that ignores every event, used when the constructor receives null; startWorkbook
     * passes through to the interface's default method.
     */
    public class DummyTransformer implements ODSEventListener {
        public void constructWorkbook(String workbookName){}
        public void createAndSetExpressionForReferredCells(){}
        public void endRow(Row row){}
        public void endSheet(Sheet sh){}
        public void endWorkbook(){}
        public void publishDefaultColumnWidth(String width){}
        public void putCellExpressionNameEntry(String cellExpressionName, Cell cell){}
        public void putExpressionNameExpressionEntry(String cellExpressionName,String expressionContent){}
        public void startConditionalFormat(String range,String isStopping)throws SheetEngineException{}
        public void startConditionalFormats() {}
        public void startRow(Row row){}
        public void startSheet(Sheet sh){}
        public void startWorkbook(String tableProtection){
            ODSEventListener.super.startWorkbook(tableProtection);
        }
        public void updateArrayParentCells(Cell cell, int rows,int cols) {}
        public void updateAutoArrayParentCells(Cell cell, int rows,int cols){}
        public void updateCell(Cell cell){}
        public void updateCellStyle(CellStyle style){}
        public void updateColorScaleEntry(ConditionalFormatEntry.Entry_Type type, String value, String threshold) {}
        public void updateColorScale(boolean auto, boolean hideText) {}
        public void updateColumnHeader(ColumnHeader header){}
        public void updateColumnStyle(ColumnStyle columnStyle){}
        public void updateCondition(String styleName,String condition,String baseCell) {}
        public void updateContentValidation(String condition, String validationId,String name,boolean allowempty,String listType,DVHelpMessage helpMsg,DVErrorMessage errorMsg){}
        public void updateDataBar(DataBar.Direction direction, DataBar.Type fill, String positiveColor, String negativeColor, DataBar.Type border, String borderPositiveColor, String borderNegativeColor, DataBar.Axis axis, String axisColor, boolean minimum, boolean maximum) {}
        public void updateDataBarEntry(ConditionalFormatEntry.Entry_Type type, String value) {}
        public void updateDerivedPatternCells(Cell cell) {}
        public void updateDummyCellRepeated(int colRep){}
        public void updateFilterRange(FilterRange filterRange){}
        public void updateFontFace(FontFace ff){}
        public void updateForms(Forms forms) {}
        public void updateFormRange(String condition,String formValue){}
        public void updateFrameList(Frame frame) {}
        public void updateGraphicStyle(GraphicStyle style){}
        public void updateIconSetEntry(ConditionalFormatEntry.Entry_Type type, String value, String iconSetName, Integer iconId, String criteria) {}
        public void updateIconSet(String iconSetName, boolean defaultSize, boolean reverseOrder, boolean showValue, boolean showIconTextOnly) {}
        public void updateMapStyle(String str,String baseCellAddress,String cellStyle,Object obj){}
        public void updateMergeCells(Cell cell,int rows,int cols){}
        public void updateNamedExpression(String exprName, String exprContent, String baseCell,boolean isBackupConversionNeeded){}
        public void updateNumberStyle(NumberStyle numStyle){}
        public void updateParagraphStyle(ParagraphStyle paragraphStyle){}
        public void updatePivotTable(PivotTable pivot) {}
        public void updateProtectedRange(String associatedRange, String rangeRef, String authUsers, String unauthUsers, String authGrps, String authOrgs, String isPublicAuthorized){}
        public void updateCommentRange(String name,String containedCell, String rangeRef){}
        public void updateCheckboxRange(String containedCell, String rangeRef){}
        public void updateRowStyle(RowStyle rowStyle){}
        public void updateSparkline(String source,String destination,String orientation,String yAxisMinimum,String yAxisMaximum){}
        public void updateSparklineProperties(String type,String color,boolean hasMarker,String markerColor,String negativeColor,String highPointColor,String lowPointColor,String firstPointColor,String lastPointColor,String minimumType,String maximumType,boolean isAxisRequired,String showHiddenCells,String showEmptyCells, boolean isXAxisReversed){}
        public void updateSparklinesGroup(){}
        public void updateTableStyle(TableStyle tableStyle){}
        public void updateTextStyle(TextStyle textStyle){}
    }

    /**
     * True when the condition starts with any prefix from UnsupportedMapStyles, such as
     * 'top-elements(10)'; callers then drop the condition without telling the listener.
     */
    private static boolean unsupportedCondition(String condition) {
        return condition.startsWith(UnsupportedMapStyles.XML_TOP_10_ELEMENTS)
                || condition.startsWith(UnsupportedMapStyles.XML_BOTTOM_10_ELEMENTS)
                || condition.startsWith(UnsupportedMapStyles.XML_TOP_10_PERCENT)
                || condition.startsWith(UnsupportedMapStyles.XML_BOTTOM_10_PERCENT)
                || condition.startsWith(UnsupportedMapStyles.XML_ABOVE_AVERAGE)
                || condition.startsWith(UnsupportedMapStyles.XML_BELOW_AVERAGE)
                || condition.startsWith(UnsupportedMapStyles.XML_ABOVE_OR_EQUAL_AVERAGE)
                || condition.startsWith(UnsupportedMapStyles.XML_BELOW_OR_EQUAL_AVERAGE)
                || condition.startsWith(UnsupportedMapStyles.XML_DUPLICATE)
                || condition.startsWith(UnsupportedMapStyles.XML_NOT_DUPLICATE);
    }

}
