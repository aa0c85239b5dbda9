/*
 * Defines, as interface constants, the XML namespace URIs and prefixes of an OpenDocument
 * spreadsheet vocabulary, plus OpenOffice, W3C and calcext namespaces, and a large set of XmlName
 * values built from them. Each XmlName call passes a namespace URI, a prefix and a local name, in
 * that order. The String constants feed those calls, so each XmlName ties one local name to the
 * URI and prefix named in its arguments. There are no methods, and every field is implicitly
 * public, static and final: code can read them as Names.X, and a class implementing Names can read
 * them unqualified. The only ordering rule is Java's: a String constant must be declared above any
 * initializer here that uses it by simple name.
 */
package com.adventnet.zoho.websheet.model.parser;

/**
 * Every String field here is set from a literal, so it is a compile-time constant and javac copies
 * its value into each class that reads it. A changed URI or prefix reaches those classes only when
 * they are recompiled too. The XmlName fields are not constants. They are created once, in textual
 * order, when Names is first initialised, and reading only a String constant does not trigger that
 * initialisation. Several XmlName fields pass identical arguments under different Java names. Each
 * is still its own object from its own constructor call, so editing one declaration leaves its
 * twin unchanged.
 */
public interface Names {

	/**
	 * PTABLEOOO and TABLEOOO are used together only by ATABCOLOR, further down. No other name in
	 * this interface refers to either of them, and the URI differs from TABLE's.
	 */
	public static final String PTABLEOOO = "tableooo";
	public static final String TABLEOOO = "http://openoffice.org/2009/table";

	/**
	 * Each URI from here to PRESENTATION is paired with the prefix declared right after it. Each
	 * pair backs one XmlName with an empty local name, from nPresentation to nXlink. XLINK is the
	 * exception: it also backs the href, type, show and actuate attribute names further down.
	 */
	public static final String RPT = "http://openoffice.org/2005/report";
	public static final String pRPT = "rpt";
	public static final String OF = "urn:oasis:names:tc:opendocument:xmlns:of:1.2";
	public static final String pOF = "of";
	public static final String RDFA = "http://docs.oasis-open.org/opendocument/meta/rdfa#";
	public static final String pRDFA = "rdfa";
	public static final String FIELD = "urn:openoffice:names:experimental:ooo-ms-interop:xmlns:field:1.0";
	public static final String pField = "field";
	public static final String XLINK = "http://www.w3.org/1999/xlink";
	public static final String pXlink = "xlink";
	public static final String PRESENTATION = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
	public static final String pPresentation = "presentation";

    /**
     * XFORMS, XSD and XSI, with their prefixes, are each read only by one XmlName whose local name
     * is empty: nXforms, nXsd and nXsi.
     */
    public static final String XFORMS = "http://www.w3.org/2002/xforms";
    public static final String pXforms = "xforms";

    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String pXsd = "xsd";

    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String pXsi = "xsi";

    /**
     * Both URIs are declared before both prefixes, so they are paired by name, not by position.
     * OOOW goes with pOoow in nOoow and OOOC with pOooc in nOooc, and those are their only uses
     * here.
     */
    public static final String  OOOW = "http://openoffice.org/2004/writer";
    public static final String  OOOC = "http://openoffice.org/2004/calc";
    public static final String  pOoow = "ooow";
    public static final String  pOooc = "oooc";

    /**
     * The DOM URI and the pDom prefix are joined only in nDom. No element or attribute name in
     * this interface uses this namespace.
     */
    public static final String  DOM = "http://www.w3.org/2001/xml-events";
    // begin of "dom" namespace
    public static final String pDom = "dom";
    // end of "dom" namespace

    // Begin Of "dr3d" namespace
    public static final String DR3D = "urn:oasis:names:tc:opendocument:xmlns:dr3d:1.0";
    /**
     * The dr3d URI and prefix appear together only in nDr3d, an XmlName with an empty local name.
     */
    public static final String pDr3d = "dr3d";

    /**
     * LIBRARY, always with pLibrary, backs the library, element and libraries names and the name,
     * readonly, passwordprotected and link attributes further down.
     */
    public static final String LIBRARY = "http://openoffice.org/2000/library";
    public static final String pLibrary = "library";

    // Begin Of "meta" namespace
    public static final String META = "urn:oasis:names:tc:opendocument:xmlns:meta:1.0";
    /**
     * META with pMeta is used only in nMeta, whose local name is empty. No meta attribute or
     * element with a local name is built in this interface.
     */
    public static final String pMeta = "meta";
    // End Of "meta" namespace

    // Begin Of "form" namespace
    public static final String FORM = "urn:oasis:names:tc:opendocument:xmlns:form:1.0";
    /**
     * FORM with pForm backs the form, button and property elements, the form attributes for design
     * mode, focus and controls, and nForm. nFormForm and its neighbours write it as Names.FORM,
     * which has the same value.
     */
    public static final String pForm = "form";

    /**
     * OOO with pOoo is used only by nOoo, which has an empty local name.
     */
    public static final String OOO = "http://openoffice.org/2004/office";
    public static final String pOoo = "ooo";

    // Begin of "style" namespace
    public static final String STYLE = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";
    /**
     * STYLE with pStyle backs the style elements and the style-side attributes further down: font
     * faces, row and column sizes, paragraph and text settings, borders, line widths, diagonals
     * and the style condition attributes.
     */
    public static final String pStyle = "style";

    // End of "style" namespace

    // Begin Of "draw" namespace
    public static final String DRAW = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    /**
     * DRAW with pDraw backs the drawing elements (frame, image, control, object, g, a) and the
     * draw attributes for shapes, strokes, fills, image adjustment and shadows.
     */
    public static final String pDraw = "draw";


    // Begin Of "math" namespace
    public static final String MATH = "http://www.w3.org/1998/Math/MathML";
    /**
     * MATH with pMath is used only in nMath, whose local name is empty.
     */
    public static final String pMath = "math";

    // Begin of "table" namespace
    public static final String TABLE = "urn:oasis:names:tc:opendocument:xmlns:table:1.0";
    /**
     * TABLE with pTable backs the sheet structure names (table, rows, columns, cells), named
     * ranges, database ranges and filters, data-pilot names, content validations and per-sheet
     * attributes such as protection and print ranges.
     */
    public static final String pTable = "table";

    // Begin Of "dc" namespace
    public static final String DC = "http://purl.org/dc/elements/1.1/";
    /**
     * DC with pDc is used by nDate, whose local name is date, and by nDC, whose local name is
     * empty.
     */
    public static final String pDc = "dc";

    // Begin of "script" namespace
    public static final String SCRIPTS = "http://openoffice.org/2000/script";
    /**
     * SCRIPTS and SCRIPT are two different URIs that share pScript. nScriptModule, aScriptName and
     * aScriptLanguage use SCRIPTS. nScript, nScriptEventListener, aScriptEventLanguage and
     * aScriptEventName use SCRIPT. Two names with the same prefix and local name but different
     * URIs are therefore different triples.
     */
    public static final String SCRIPT = "urn:oasis:names:tc:opendocument:xmlns:script:1.0";
    public static final String pScript = "script";
    // Begin Of "text" namespace
    public static final String TEXT = "urn:oasis:names:tc:opendocument:xmlns:text:1.0";
    /**
     * TEXT with pText backs the p and a elements and the anchor, animation, line-numbering,
     * condition and style-name attributes. nText_Loext pairs this same TEXT URI with pExt instead
     * of pText.
     */
    public static final String pText = "text";
    // Begin of "svg" namespace
    public static final String SVG = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    /**
     * The URI here is the svg-compatible one, while the prefix is svg. The x, y, width, height,
     * viewBox, stroke, fill-rule, title and desc names, and one of the two font-family names, all
     * use this pair.
     */
    public static final String pSvg = "svg";
    // Begin of "xslt" namespace
    public static final String FO = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";
    /**
     * FO with pFO backs nFO and the fo attributes for borders, padding, margins, colours, fonts,
     * text alignment, page breaks, keep rules, hyphenation and wrap-option.
     */
    public static final String pFO = "fo";
    // Begin of "number" namespace
    public static final String NUMBER = "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0";
    /**
     * NUMBER with pNumber backs the data-style elements and attributes further down. nFill is the
     * one name that pairs NUMBER with a different prefix, pExt.
     */
    public static final String pNumber = "number";
    /**
     * pExt has no URI constant of its own in this interface. It is used only as the prefix beside
     * another namespace's URI: NUMBER in nFill and TEXT in nText_Loext.
     */
    public static final String pExt = "loext";
    // End of "number" namespace
    // Begin of "chart" namespace
    public static final String CHART = "urn:oasis:names:tc:opendocument:xmlns:chart:1.0";
    /**
     * CHART with pChart is used only in nChart, whose local name is empty.
     */
    public static final String pChart = "chart";
    /**
     * CALCEXT with pCalcext backs the sparkline names, the conditional-format, color-scale,
     * icon-set and data-bar names, and aCalcextValueType.
     */
    public static final String CALCEXT = "urn:org:documentfoundation:names:experimental:calc:xmlns:calcext:1.0";
    public static final String pCalcext = "calcext";
	
	/**
	 * These six names, like the other names further down with an empty third argument, carry a URI
	 * and prefix but no local name. They are declared before OFFICE and do not use it, so their
	 * place above its declaration compiles.
	 */
	public static final XmlName nPresentation = new XmlName(PRESENTATION,pPresentation,"");
	public static final XmlName nRPT = new XmlName(RPT, pRPT, "");
	public static final XmlName nOF = new XmlName(OF, pOF, "");
	public static final XmlName nRDFA = new XmlName(RDFA, pRDFA, "");
	public static final XmlName nField = new XmlName(FIELD, pField, "");
	public static final XmlName nXlink = new XmlName(XLINK, pXlink, "");
    // Begin Of "office" namespace
    public static final String OFFICE = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
    /**
     * OFFICE must stay above nOfficeDoc and every other initializer that names it unqualified.
     * Java rejects a simple-name reference to a static field from an initializer placed textually
     * earlier in the same interface, even when that field is a constant.
     */
    public static final String pOffice = "office";

    /**
     * nOfficeDoc, nOfficeDocStyle and nDoucumentSettings are the three office names with the
     * document-content, document-styles and document-settings local names. nOfficeScripts and
     * nOfficeForms share their local names with nScript and nForm but use OFFICE, so they are
     * different triples.
     */
    public static final XmlName nOfficeDoc = new XmlName(OFFICE, pOffice, "document-content");
    public static final XmlName nOfficeScripts = new XmlName(OFFICE, pOffice, "scripts");
    public static final XmlName nOfficeForms = new XmlName(OFFICE, pOffice, "forms");
    /**
     * Writing Names.FORM instead of FORM makes these references qualified. Java's
     * declaration-order check covers only simple names, and FORM is a compile-time constant, so
     * these lines would still get its value if FORM were moved below them.
     */
    public static final XmlName nFormForm = new XmlName(Names.FORM, Names.pForm, "form");
    public static final XmlName nFormButton = new XmlName(Names.FORM, Names.pForm, "button");

    public static final XmlName nFormProperties = new XmlName(Names.FORM, Names.pForm, "properties");
    public static final XmlName nFormProperty = new XmlName(Names.FORM, Names.pForm, "property");
    
    /**
     * The listener container uses the OFFICE namespace, while each listener uses the script
     * namespace built from SCRIPT, not SCRIPTS.
     */
    public static final XmlName nOfficeEventListeners = new XmlName(OFFICE, pOffice, "event-listeners");
    public static final XmlName nScriptEventListener = new XmlName(SCRIPT, pScript, "event-listener");

    /**
     * The container of font declarations is an office name, while each declaration is a style
     * name. The attributes for font family, generic family, pitch and charset appear further down
     * under STYLE and SVG.
     */
    public static final XmlName nFontDecls = new XmlName(OFFICE, pOffice, "font-face-decls");
    public static final XmlName nFontDecl = new XmlName(STYLE, pStyle, "font-face");
    public static final XmlName nAutomaticStyles = new XmlName(OFFICE, pOffice, "automatic-styles");

    /**
     * nStyleProps has the generic local name properties. The row, column, table, graphic, cell,
     * paragraph and text property names are separate STYLE constants with their own local names.
     */
    public static final XmlName nStyle = new XmlName(STYLE, pStyle, "style");
    public static final XmlName nStyleProps = new XmlName(STYLE, pStyle, "properties");

    public static final XmlName nTableRowProps = new XmlName(STYLE, pStyle, "table-row-properties");
    public static final XmlName nTableColProps = new XmlName(STYLE, pStyle, "table-column-properties");
    public static final XmlName nTableProps = new XmlName(STYLE, pStyle, "table-properties");

    /**
     * Nine number style element names, each pairing NUMBER with pNumber. The part names they can
     * contain, such as hours, year, boolean and currency-symbol, are declared in their own groups
     * further down.
     */
    public static final XmlName nScientificNumber = new XmlName(NUMBER, pNumber, "scientific-number");
    public static final XmlName nPercentageStyle = new XmlName(NUMBER, pNumber, "percentage-style");
    public static final XmlName nNumberStyle = new XmlName(NUMBER, pNumber, "number-style");
    public static final XmlName nFraction = new XmlName(NUMBER, pNumber, "fraction");
    public static final XmlName nDateStyle = new XmlName(NUMBER, pNumber, "date-style");
    public static final XmlName nBooleanStyle = new XmlName(NUMBER, pNumber, "boolean-style");
    public static final XmlName nTimeStyle = new XmlName(NUMBER, pNumber, "time-style");
    public static final XmlName nTextStyle = new XmlName(NUMBER, pNumber, "text-style");
    public static final XmlName nCurrencyStyle = new XmlName(NUMBER, pNumber, "currency-style");

    /**
     * nMapStyle is the one name in this group whose local name, map, does not end in -properties.
     * It shares STYLE with the rest.
     */
    public static final XmlName nGraphicProps = new XmlName(STYLE, pStyle, "graphic-properties");
    public static final XmlName nTableCellProps = new XmlName(STYLE, pStyle, "table-cell-properties");
    public static final XmlName nParagraphProps = new XmlName(STYLE, pStyle, "paragraph-properties");
    public static final XmlName nTextProps = new XmlName(STYLE, pStyle, "text-properties");
    public static final XmlName nMapStyle = new XmlName(STYLE, pStyle, "map");

    /**
     * Time parts of a data style and the text-content part, all NUMBER with pNumber. The date
     * parts follow in a later group.
     */
    public static final XmlName nHours = new XmlName(NUMBER, pNumber, "hours");
    public static final XmlName nMinutes = new XmlName(NUMBER, pNumber, "minutes");
    public static final XmlName nSeconds = new XmlName(NUMBER, pNumber, "seconds");
    public static final XmlName nAM_PM = new XmlName(NUMBER, pNumber, "am-pm");
    public static final XmlName nTextContent = new XmlName(NUMBER, pNumber, "text-content");

    /**
     * In the OpenDocument vocabulary these names nest as body, then spreadsheet, then one table
     * per sheet. The constants themselves only name each element and carry no nesting.
     */
    public static final XmlName nBody = new XmlName(OFFICE, pOffice, "body");

    public static final XmlName nSpreadSheet = new XmlName(OFFICE, pOffice, "spreadsheet");

    public static final XmlName nTable = new XmlName(TABLE, pTable, "table");

    /**
     * Its local name is the camelCase string sheetDependencyMap, unlike the hyphenated table names
     * around it. XML names are case-sensitive, so the spelling must stay exactly as written to
     * match the same name.
     */
    public static final XmlName aTableSheetDependencyMap = new XmlName(TABLE, pTable,"sheetDependencyMap");

    /**
     * The named-expressions container and its two kinds of entry, named-range and
     * named-expression, all use TABLE. aCellRangeAddress, aBaseCellAddress_Range and aExpression
     * further down are TABLE attributes in the same area.
     */
    public static final XmlName nNamedExpressions = new XmlName(TABLE, pTable, "named-expressions");
    public static final XmlName nNamedRange = new XmlName(TABLE, pTable, "named-range");
    public static final XmlName nNamedExpression = new XmlName(TABLE, pTable, "named-expression");
    /**
     * Column structure names. header-columns, columns and column-group are separate local names
     * from table-column, and each has its own constant.
     */
    public static final XmlName nTableHeaderColumns = new XmlName(TABLE, pTable, "table-header-columns");
    public static final XmlName nTableColumns = new XmlName(TABLE, pTable, "table-columns");
    public static final XmlName nTableColumnGroup = new XmlName(TABLE, pTable, "table-column-group");
    public static final XmlName nTableColumn = new XmlName(TABLE, pTable, "table-column");

    /**
     * The row names mirror the column ones one for one: header-rows, rows, row-group and row, all
     * TABLE.
     */
    public static final XmlName nTableHeaderRows = new XmlName(TABLE, pTable, "table-header-rows");
    public static final XmlName nTableRows = new XmlName(TABLE, pTable, "table-rows");
    public static final XmlName nTableRowGroup = new XmlName(TABLE, pTable, "table-row-group");
    public static final XmlName nTableRow = new XmlName(TABLE, pTable, "table-row");

    /**
     * Both cell kinds use TABLE. The repeat and span count attributes declared further down use
     * the same namespace.
     */
    public static final XmlName nCoveredTableCell = new XmlName(TABLE, pTable, "covered-table-cell");
    public static final XmlName nTableCell = new XmlName(TABLE, pTable, "table-cell");
    /**
     * The annotation element uses OFFICE, while nDate uses the DC namespace with the local name
     * date.
     */
    public static final XmlName nAnnotation = new XmlName(OFFICE, pOffice, "annotation");
    public static final XmlName nDate = new XmlName(DC, pDc, "date");

    /**
     * Paragraph and link elements in TEXT. aTextC further down is the only TEXT name here with the
     * local name c.
     */
    public static final XmlName nTextP = new XmlName(TEXT, pText, "p");
    public static final XmlName nTextA = new XmlName(TEXT, pText, "a");

    /**
     * The attachment element and its id and name attributes all use TABLE with pTable.
     */
    public static final XmlName nAttachment = new XmlName(TABLE, pTable, "attachment");
    public static final XmlName aAttachmentID = new XmlName(TABLE, pTable, "attachment-id");
    public static final XmlName aAttachmentName = new XmlName(TABLE, pTable, "attachment-name");

    /**
     * nDraw and nFO repeat their prefix as the local name (draw and fo). The namespace-only names
     * instead pass an empty local name.
     */
    public static final XmlName nDraw = new XmlName(DRAW, pDraw, "draw");
    public static final XmlName nFO = new XmlName(FO, pFO, "fo");

    /**
     * nHref passes the same three arguments as aHref further down. Each is a separate object, so
     * editing one leaves the other as it is.
     */
    public static final XmlName nHref = new XmlName(XLINK, pXlink, "href");

    /**
     * nMeta, nSvg, nChart, nDr3d, the names from nOoow to nXsi, nDC, nMath, nOoo and nOooc have
     * empty local names. nForm, nScript and nText carry forms, scripts and text instead.
     */
    public static final XmlName nMeta = new XmlName(META, pMeta, "");
    public static final XmlName nNumber = new XmlName(NUMBER, pNumber, "number");
    public static final XmlName nFill = new XmlName(NUMBER, pExt, "fill-character");

    public static final XmlName nSvg = new XmlName(SVG, pSvg, "");
    public static final XmlName nChart = new XmlName(CHART, pChart, "");
    public static final XmlName nDr3d = new XmlName(DR3D, pDr3d, "");
    /**
     * nForm's local name forms is the same as nOfficeForms's, but nForm uses FORM instead of
     * OFFICE, so the two are different triples.
     */
    public static final XmlName nForm = new XmlName(FORM, pForm, "forms");
    /**
     * nScript uses SCRIPT with the local name scripts, while nOfficeScripts uses OFFICE with the
     * same local name.
     */
    public static final XmlName nScript = new XmlName(SCRIPT, pScript, "scripts");

    public static final XmlName nOoow = new XmlName(OOOW, pOoow, "");
    public static final XmlName nDom = new XmlName(DOM, pDom, "");
    public static final XmlName nXforms = new XmlName(XFORMS, pXforms, "");
    public static final XmlName nXsd = new XmlName(XSD, pXsd, "");
    public static final XmlName nXsi = new XmlName(XSI, pXsi, "");
    /**
     * Three names share the local name text. nText uses TEXT with pText, nText_Loext uses TEXT
     * with pExt, and nText_Number uses NUMBER with pNumber. They differ only in URI or prefix.
     */
    public static final XmlName nText = new XmlName(TEXT, pText, "text");
    public static final XmlName nText_Loext = new XmlName(TEXT, pExt, "text");
    public static final XmlName nText_Number = new XmlName(NUMBER, pNumber, "text");
    public static final XmlName nDC = new XmlName(DC, pDc, "");
    public static final XmlName nMath = new XmlName(MATH, pMath, "");

    public static final XmlName nOoo = new XmlName(OOO, pOoo, "");
    public static final XmlName nOooc = new XmlName(OOOC, pOooc, "");

    /**
     * Date parts of a data style, all NUMBER with pNumber. The order of these fields has no
     * effect, since none of them reads another.
     */
    public static final XmlName nQuarter = new XmlName(NUMBER, pNumber, "quarter");
    public static final XmlName nWeekOfYear = new XmlName(NUMBER, pNumber, "week-of-year");
    public static final XmlName nDayOfWeek = new XmlName(NUMBER, pNumber, "day-of-week");

    public static final XmlName nEra = new XmlName(NUMBER, pNumber, "era");

    public static final XmlName nYear = new XmlName(NUMBER, pNumber, "year");
    public static final XmlName nMonth = new XmlName(NUMBER, pNumber, "month");
    public static final XmlName nDay = new XmlName(NUMBER, pNumber, "day");

    /**
     * nSpaceIndexs and nRepeatIndexs keep their Java spelling in their local names, space-indexs
     * and repeat-indexs. They sit in NUMBER like the space and repeat attributes further down.
     */
    public static final XmlName nBoolean = new XmlName(NUMBER, pNumber, "boolean");
    public static final XmlName nCurrencySymbol = new XmlName(NUMBER, pNumber, "currency-symbol");
    public static final XmlName nEmbeddedText = new XmlName(NUMBER, pNumber, "embedded-text");
    public static final XmlName nSpaceIndexs = new XmlName(NUMBER, pNumber, "space-indexs");
    public static final XmlName nRepeatIndexs = new XmlName(NUMBER, pNumber, "repeat-indexs");
	    
    /**
     * nDrawControl and aDrawControl, further down, are built from the same three arguments.
     */
    public static final XmlName nDrawControl = new XmlName(DRAW,pDraw,"control");

    /**
     * The database-ranges container and each database-range entry, both TABLE.
     */
    public static final XmlName nDatabaseRanges = new XmlName(TABLE, pTable, "database-ranges");
    public static final XmlName nDatabaseRange = new XmlName(TABLE, pTable, "database-range");

    /**
     * filter, filter-or, filter-and and filter-condition are four separate TABLE names. The
     * field-number, data-type, value, value1 and operator attributes further down are TABLE names
     * as well.
     */
    public static final XmlName nFilter = new XmlName(TABLE,pTable,"filter");
    public static final XmlName nFilterOR = new XmlName(TABLE,pTable,"filter-or");
    public static final XmlName nFilterAND = new XmlName(TABLE,pTable,"filter-and");
    public static final XmlName nFilterCondition = new XmlName(TABLE,pTable,"filter-condition");
    
    /**
     * nShapes is a TABLE name, while the frame and image names after it are DRAW names.
     */
    public static final XmlName nShapes = new XmlName(TABLE, pTable, "shapes");
    
    /**
     * nFrame has the same arguments as nDrawFrame further down, and nImage has the same arguments
     * as nDrawImage.
     */
    public static final XmlName nFrame = new XmlName(DRAW, pDraw,"frame");

    public static final XmlName nImage = new XmlName(DRAW, pDraw,"image");

    /**
     * nTitle and nDesc match nSvgTitle and nSvgDesc further down, argument for argument, all in
     * the svg-compatible namespace.
     */
    public static final XmlName nTitle = new XmlName(SVG, pSvg,"title");
    public static final XmlName nDesc = new XmlName(SVG, pSvg,"desc");


    /**
     * Data-pilot element names, all TABLE. The data-pilot attributes are grouped further down,
     * under the Pivot comment.
     */
    public static final XmlName nDataPilotTables = new XmlName(TABLE, pTable, "data-pilot-tables");
    public static final XmlName nDataPilotTable = new XmlName(TABLE, pTable, "data-pilot-table");

    public static final XmlName nSourceCellRange = new XmlName(TABLE, pTable, "source-cell-range");
    public static final XmlName nDataPilotField = new XmlName(TABLE, pTable, "data-pilot-field");
    public static final XmlName nDataPilotFieldReference = new XmlName(TABLE, pTable, "data-pilot-field-reference");
    public static final XmlName nDataPilotLevel = new XmlName(TABLE, pTable, "data-pilot-level");
    public static final XmlName nDataPilotMembers = new XmlName(TABLE, pTable, "data-pilot-members");
    public static final XmlName nDataPilotMember = new XmlName(TABLE, pTable, "data-pilot-member");
    public static final XmlName nDataPilotDisplayInfo = new XmlName(TABLE, pTable, "data-pilot-display-info");
    public static final XmlName nDataPilotSortInfo = new XmlName(TABLE, pTable, "data-pilot-sort-info");
    public static final XmlName nDataPilotLayoutInfo = new XmlName(TABLE, pTable, "data-pilot-layout-info");
    public static final XmlName nDataPilotFilterInfo = new XmlName(TABLE, pTable, "data-pilot-filter-info");
    public static final XmlName nDataPilotSubtotals = new XmlName(TABLE, pTable, "data-pilot-subtotals");
    public static final XmlName nDataPilotSubtotal = new XmlName(TABLE, pTable, "data-pilot-subtotal");

    /**
     * aDataValue uses the local name value and aDataValue1 uses value1, both TABLE. The office
     * value attributes such as aTableValue, and calcext value such as aValueCALC, are separate
     * triples.
     */
    public static final XmlName aTargetRangeAddress = new XmlName(TABLE, pTable, "target-range-address");
    public static final XmlName aDisplayFilterButtons = new XmlName(TABLE, pTable, "display-filter-buttons");
    public static final XmlName aContainsHeader = new XmlName(TABLE, pTable, "contains-header");
    public static final XmlName aFieldNumber = new XmlName(TABLE, pTable, "field-number");
    public static final XmlName aDataType = new XmlName(TABLE, pTable, "data-type");
    public static final XmlName aDataValue = new XmlName(TABLE, pTable, "value");
    public static final XmlName aDataValue1 = new XmlName(TABLE, pTable, "value1");
    public static final XmlName aOperator = new XmlName(TABLE, pTable, "operator");
    
    /**
     * aStyleName has the local name name in STYLE. The table, text and draw style-name attributes
     * are separate constants because their namespaces differ.
     */
    public static final XmlName aStyleName = new XmlName(STYLE, pStyle, "name");
    public static final XmlName aStyleFamily = new XmlName(STYLE, pStyle, "family");
    public static final XmlName aParentStyleName = new XmlName(STYLE, pStyle, "parent-style-name");
    public static final XmlName aMasterPageName = new XmlName(STYLE, pStyle, "master-page-name");

    /**
     * aFontFamily uses the SVG pair, while aFontFamily_FO uses FO with the same local name
     * font-family. They are distinct triples.
     */
    public static final XmlName aFontFamily = new XmlName(SVG, pSvg, "font-family");

    /**
     * aFontCharset has the same arguments as aFontCharSet further down; only the case of the Java
     * names differs.
     */
    public static final XmlName aFontFamilyGeneric = new XmlName(STYLE, pStyle, "font-family-generic");
    public static final XmlName aFontPitch = new XmlName(STYLE, pStyle, "font-pitch");
    public static final XmlName aFontCharset = new XmlName(STYLE, pStyle, "font-charset");
    public static final XmlName aFontAdornments = new XmlName(STYLE, pStyle, "font-adornments");

    public static final XmlName aDataStyleName = new XmlName(STYLE, pStyle, "data-style-name");

    /**
     * Column and row sizing attributes. aBreakBefore and aBreakAfter use FO, while the rest of
     * this group uses STYLE, so both namespaces are needed to read these values.
     */
    public static final XmlName aColumnWidth = new XmlName(STYLE, pStyle, "column-width");
    public static final XmlName aBreakBefore = new XmlName(FO, pFO, "break-before");
    public static final XmlName aBreakAfter = new XmlName(FO, pFO, "break-after");
    public static final XmlName aRelColumnWidth = new XmlName(STYLE, pStyle, "rel-column-width");
    public static final XmlName aUseOptimalColumnWidth = new XmlName(STYLE, pStyle, "use-optimal-column-width");
    public static final XmlName aRowHeight = new XmlName(STYLE, pStyle, "row-height");
    public static final XmlName aMinRowHeight = new XmlName(STYLE, pStyle, "min-row-height");
    public static final XmlName aUseOptimalRowHeight = new XmlName(STYLE, pStyle, "use-optimal-row-height");
    
    public static final XmlName aKeepTogether = new XmlName(FO, pFO, "keep-together");

    public static final XmlName aTextC = new XmlName(TEXT, pText, "c");

    /**
     * Three base-cell-address names exist: this one in TABLE, aBaseCellAddress in STYLE and
     * aBaseCellAddressCALC in CALCEXT. The right one is picked by the namespace the surrounding
     * element uses.
     */
    public static final XmlName aBaseCellAddress_Range = new XmlName(TABLE, pTable, "base-cell-address");
    public static final XmlName aCellRangeAddress = new XmlName(TABLE, pTable, "cell-range-address");
    /**
     * aExpression has the same arguments as expression further down, so both refer to
     * table:expression.
     */
    public static final XmlName aExpression = new XmlName(TABLE, pTable, "expression");

    /**
     * Position and size attributes mix two namespaces. x, y, width, height, viewBox, actualWidth
     * and actualHeight use the SVG pair, while style-name, text-style-name, control and name use
     * DRAW.
     */
    public static final XmlName aX = new XmlName(SVG, pSvg, "x");
    public static final XmlName aDrawStyleName = new XmlName(DRAW, pDraw,"style-name");
    public static final XmlName aTextStyleName = new XmlName(DRAW, pDraw,"text-style-name");
    public static final XmlName aDrawControl = new XmlName(DRAW,pDraw,"control");
    /**
     * aDrawName has the same arguments as aName further down.
     */
    public static final XmlName aDrawName = new XmlName(DRAW,pDraw,"name");

    public static final XmlName aWidth_SVG = new XmlName(SVG, pSvg,"width");
    public static final XmlName aHeight_SVG = new XmlName(SVG, pSvg,"height");
    
    public static final XmlName aY = new XmlName(SVG, pSvg,"y");
    public static final XmlName aViewBox = new XmlName(SVG, pSvg,"viewBox");

    public static final XmlName aTableBackground = new XmlName(TABLE, pTable,"table-background");
    
    public static final XmlName aAnchor = new XmlName(TEXT, pText,"anchor");
    
    /**
     * actualHeight and actualWidth are camelCase local names in the SVG pair, unlike the
     * hyphenated svg names around them.
     */
    public static final XmlName aActualHeight = new XmlName(SVG, pSvg,"actualHeight");
    public static final XmlName aActualWidth = new XmlName(SVG, pSvg,"actualWidth");

    public static final XmlName nDrawA = new XmlName(DRAW,pDraw,"a");
    public static final XmlName aCaptionPointX = new XmlName(DRAW,pDraw,"caption-point-x");
    public static final XmlName aCaptionPointY = new XmlName(DRAW,pDraw,"caption-point-y");
    /**
     * aDisplay_OFFICE uses OFFICE. aDisplay further down uses TABLE with the same local name
     * display, so it is a different triple.
     */
    public static final XmlName aDisplay_OFFICE = new XmlName(OFFICE,pOffice,"display");
    public static final XmlName aCornerRadius = new XmlName(DRAW,pDraw,"corner-radius"); 

    /**
     * The end cell address and the end-x and end-y offsets are TABLE attributes, while the anchor
     * type and anchor page number after them are TEXT attributes.
     */
    public static final XmlName aEndCellAddress = new XmlName(TABLE, pTable, "end-cell-address");
    public static final XmlName aEndX = new XmlName(TABLE, pTable, "end-x");
    public static final XmlName aEndY = new XmlName(TABLE, pTable, "end-y");
    public static final XmlName aAnchorType = new XmlName(TEXT, pText, "anchor-type");
    public static final XmlName aAnchorPageNumber = new XmlName(TEXT, pText, "anchor-page-number");
    
    /**
     * aName and aDrawName are built identically. aId, the draw id, is distinct from aTableId and
     * aFormId, which share its local name but not its namespace.
     */
    public static final XmlName aLayer = new XmlName(DRAW,pDraw,"layer");
    public static final XmlName aTransform = new XmlName(DRAW,pDraw,"transform");
    public static final XmlName aName = new XmlName(DRAW,pDraw,"name");
    public static final XmlName aZIndex = new XmlName(DRAW,pDraw,"z-index");
    public static final XmlName aId = new XmlName(DRAW,pDraw,"id"); 

    /**
     * aTextStyle and aParagraphStyle pass identical arguments, so both stand for the single text
     * style-name attribute.
     */
    public static final XmlName aTextStyle = new XmlName(TEXT, pText, "style-name");
    public static final XmlName aParagraphStyle = new XmlName(TEXT, pText, "style-name"); 

    /**
     * Line height and spacing attributes. aLineHeight uses FO and the other three use STYLE.
     */
    public static final XmlName aLineHeight = new XmlName(FO, pFO, "line-height");
    public static final XmlName aLineHeightAtleast = new XmlName(STYLE, pStyle, "line-height-at-least");
    public static final XmlName aLineSpacing = new XmlName(STYLE, pStyle, "line-spacing");
    public static final XmlName aIndependentLineSpacing = new XmlName(STYLE, pStyle, "font-independent-line-spacing");

    public static final XmlName aTextAlign = new XmlName(FO, pFO, "text-align");
    public static final XmlName aTextAlignLast = new XmlName(FO, pFO, "text-align-last");
    public static final XmlName aJustifySingleWord = new XmlName(STYLE, pStyle, "justify-single-word");
    public static final XmlName aWindows = new XmlName(FO, pFO, "widows");
    public static final XmlName aOrphans = new XmlName(FO, pFO, "orphans");
    public static final XmlName aHyphenationKeep = new XmlName(FO, pFO, "hyphenation-keep");
    public static final XmlName aHyphenationLadderCount = new XmlName(FO, pFO, "hyphenation-ladder-count");
    
    public static final XmlName aRegisterTrue = new XmlName(STYLE, pStyle, "register-true");

    public static final XmlName aTextIndent = new XmlName(FO, pFO, "text-indent");
    public static final XmlName aAutoTextIndent = new XmlName(STYLE, pStyle, "auto-text-indent");
    /**
     * aBackgroundColor has the same arguments as aFontBGColor further down.
     */
    public static final XmlName aBackgroundColor = new XmlName(FO, pFO, "background-color");

    public static final XmlName aNumberLines = new XmlName(TEXT, pText, "number-lines");
    public static final XmlName aLineNumber = new XmlName(TEXT, pText, "line-number");
    public static final XmlName aTextAutospace = new XmlName(STYLE, pStyle, "text-autospace");
    public static final XmlName aPunctuationWrap = new XmlName(STYLE, pStyle, "punctuation-wrap");
    public static final XmlName aLineBreak = new XmlName(STYLE, pStyle, "line-break");

    /**
     * aVerticalAlign has the same arguments as aVAlign further down.
     */
    public static final XmlName aVerticalAlign = new XmlName(STYLE, pStyle, "vertical-align");
    public static final XmlName aWritingModeAutomatic = new XmlName(STYLE, pStyle, "writing-mode-automatic");
    public static final XmlName aSnapToLayoutGrid = new XmlName(STYLE, pStyle, "snap-to-layout-grid");

    public static final XmlName aBackgroundTransparency = new XmlName(STYLE, pStyle, "background-transparency");

    /**
     * Stroke attributes mix two namespaces. stroke, dash, dash names, markers and linejoin use
     * DRAW, while width, color and opacity use the SVG pair.
     */
    public static final XmlName aStroke = new XmlName(DRAW, pDraw, "stroke");
    public static final XmlName aStrokeDash = new XmlName(DRAW, pDraw, "stroke-dash");
    public static final XmlName aStrokeDashNames = new XmlName(DRAW, pDraw, "stroke-dash-names");
    public static final XmlName aStrokeWidth = new XmlName(SVG, pSvg, "stroke-width");
    public static final XmlName aStrokeColor = new XmlName(SVG, pSvg, "stroke-color");
    public static final XmlName aMarkerStart = new XmlName(DRAW, pDraw, "marker-start");
    public static final XmlName aMarkerEnd = new XmlName(DRAW, pDraw, "marker-end");
    public static final XmlName aMarkerStartWidth = new XmlName(DRAW, pDraw, "marker-start-width");
    public static final XmlName aMarkerEndWidth = new XmlName(DRAW, pDraw, "marker-end-width");
    public static final XmlName aMarkerStartCenter = new XmlName(DRAW, pDraw, "marker-start-center");
    public static final XmlName aMarkerEndCenter = new XmlName(DRAW, pDraw, "marker-end-center");
    public static final XmlName aStrokeOpacity = new XmlName(SVG, pSvg, "stroke-opacity");
    public static final XmlName aStrokeLinejoin = new XmlName(DRAW, pDraw, "stroke-linejoin");

    /**
     * Seven text animation attributes, all TEXT with pText.
     */
    public static final XmlName aAnimation = new XmlName(TEXT, pText, "animation");
    public static final XmlName aAnimationDirection = new XmlName(TEXT, pText, "animation-direction");
    public static final XmlName aAnimationStartInside = new XmlName(TEXT, pText, "animation-start-inside");
    public static final XmlName aAnimationStopInside = new XmlName(TEXT, pText, "animation-stop-inside");
    public static final XmlName aAnimationRepeat = new XmlName(TEXT, pText, "animation-repeat");
    public static final XmlName aAnimationDelay = new XmlName(TEXT, pText, "animation-delay");
    public static final XmlName aAnimationSteps = new XmlName(TEXT, pText, "animation-steps");

    /**
     * Fill attributes use DRAW, except aRepeat, which uses STYLE, and aFillRule further down,
     * which uses the SVG pair.
     */
    public static final XmlName aFill = new XmlName(DRAW, pDraw, "fill");
    public static final XmlName aFillColor = new XmlName(DRAW, pDraw, "fill-color");
    public static final XmlName aSecondaryFillColor = new XmlName(DRAW, pDraw, "secondary-fill-color");
    public static final XmlName aFillGradientName = new XmlName(DRAW, pDraw, "fill-gradient-name");
    public static final XmlName aGradientStepCount = new XmlName(DRAW, pDraw, "gradient-step-count");
    public static final XmlName aFillHatchName = new XmlName(DRAW, pDraw, "fill-hatch-name");
    public static final XmlName aFillHatchSolid = new XmlName(DRAW, pDraw, "fill-hatch-solid");
    public static final XmlName aFillImageName = new XmlName(DRAW, pDraw, "fill-image-name");
    public static final XmlName aRepeat = new XmlName(STYLE, pStyle, "repeat");
    public static final XmlName aFillImageWidth = new XmlName(DRAW, pDraw, "fill-image-width");
    public static final XmlName aFillImageHeight = new XmlName(DRAW, pDraw, "fill-image-height");
    public static final XmlName aFillImageRefPointX = new XmlName(DRAW, pDraw, "fill-image-ref-point-x");
    public static final XmlName aFillImageRefPointY = new XmlName(DRAW, pDraw, "fill-image-ref-point-y");
    public static final XmlName aFillImageRefPoint = new XmlName(DRAW, pDraw, "fill-image-ref-point");

    public static final XmlName aTileRepeatOffset = new XmlName(DRAW, pDraw, "tile-repeat-offset");
    public static final XmlName aOpacity = new XmlName(DRAW, pDraw, "opacity");
    public static final XmlName aOpacityName = new XmlName(DRAW, pDraw, "opacity-name");
    public static final XmlName aFillRule = new XmlName(SVG, pSvg, "fill-rule");
    public static final XmlName aSymbolColor = new XmlName(DRAW, pDraw, "symbol-color");

    /**
     * aWrapOption has the same arguments as aWrap further down.
     */
    public static final XmlName aAutoGrowHeight = new XmlName(DRAW, pDraw, "auto-grow-height");
    public static final XmlName aAutoGrowWidth = new XmlName(DRAW, pDraw, "auto-grow-width");
    public static final XmlName aFitToSize = new XmlName(DRAW, pDraw, "fit-to-size");
    public static final XmlName aFitToCountour = new XmlName(DRAW, pDraw, "fit-to-contour");
    public static final XmlName aTextareaVerticalAlign = new XmlName(DRAW, pDraw, "textarea-vertical-align");
    public static final XmlName aTextAreaHorizontalAlign = new XmlName(DRAW, pDraw, "textarea-horizontal-align");
    public static final XmlName aWrapOption = new XmlName(FO, pFO, "wrap-option");

    /**
     * Image colour-mode, inversion, luminance, contrast, gamma, channel and opacity attributes,
     * all DRAW.
     */
    public static final XmlName aColorMode = new XmlName(DRAW, pDraw, "color-mode");
    public static final XmlName aColorInversion = new XmlName(DRAW, pDraw, "color-inversion");
    public static final XmlName aLuminance = new XmlName(DRAW, pDraw, "luminance");
    public static final XmlName aContrast = new XmlName(DRAW, pDraw, "contrast");
    public static final XmlName aGamma = new XmlName(DRAW, pDraw, "gamma");

    public static final XmlName aRed = new XmlName(DRAW, pDraw, "red");
    public static final XmlName aGreen = new XmlName(DRAW, pDraw, "green");
    public static final XmlName aBlue = new XmlName(DRAW, pDraw, "blue");
    public static final XmlName aImageOpacity = new XmlName(DRAW, pDraw, "image-opacity");

    /**
     * aShadow_Draw uses DRAW. aShadow further down uses STYLE with the same local name shadow.
     */
    public static final XmlName aShadow_Draw = new XmlName(DRAW, pDraw, "shadow");
    public static final XmlName aShadowOffsetX = new XmlName(DRAW, pDraw, "shadow-offset-x");
    public static final XmlName aShadowOffsetY = new XmlName(DRAW, pDraw, "shadow-offset-y");
    public static final XmlName aShadowColor = new XmlName(DRAW, pDraw, "shadow-color");
    public static final XmlName aShadowOpacity = new XmlName(DRAW, pDraw, "shadow-opacity");
    /**
     * The sparkline names use CALCEXT and do not follow the n and a Java prefixes used above.
     * Several have generic Java names (source, destination, orientation, type, properties), and
     * Java and local names often differ: yAxisMaximum uses maximum and isMarkerRequired uses
     * marker. properties has the capitalised local name Property, and the group names use
     * Sparkline, SparklinesGroup and Sparklines. XML names are case-sensitive, so these spellings
     * must be kept exactly.
     */
    public static final XmlName ZSsparkline = new XmlName(CALCEXT, pCalcext, "Sparkline");
    public static final XmlName ZSsparklines_group = new XmlName(CALCEXT, pCalcext, "SparklinesGroup");
    public static final XmlName ZSsparklines = new XmlName(CALCEXT, pCalcext, "Sparklines");
    public static final XmlName source = new XmlName(CALCEXT, pCalcext, "source");
    public static final XmlName destination = new XmlName(CALCEXT, pCalcext, "destination");
    public static final XmlName orientation = new XmlName(CALCEXT, pCalcext, "orientation");
    public static final XmlName properties = new XmlName(CALCEXT, pCalcext, "Property");
    /**
     * type has the same arguments as aCS_Type further down.
     */
    public static final XmlName type = new XmlName(CALCEXT, pCalcext, "type");
    public static final XmlName firstPointColor = new XmlName(CALCEXT, pCalcext, "firstColor");
    public static final XmlName lastPointColor = new XmlName(CALCEXT, pCalcext, "lastColor");
    public static final XmlName highPointColor = new XmlName(CALCEXT, pCalcext, "highColor");
    public static final XmlName lowPointColor = new XmlName(CALCEXT, pCalcext, "lowColor");
    public static final XmlName isMarkerRequired = new XmlName(CALCEXT, pCalcext, "marker");
    public static final XmlName markerColor = new XmlName(CALCEXT, pCalcext, "markerColor");
    public static final XmlName sparklineColor = new XmlName(CALCEXT, pCalcext, "sparklineColor");
    public static final XmlName negativeColor = new XmlName(CALCEXT, pCalcext, "negativeColor");
    public static final XmlName yAxisMaximum = new XmlName(CALCEXT, pCalcext, "maximum");
    public static final XmlName yAxisMinimum = new XmlName(CALCEXT, pCalcext, "minimum");
    public static final XmlName isXAxisRequired = new XmlName(CALCEXT, pCalcext, "xaxis");
    public static final XmlName showHiddenCells = new XmlName(CALCEXT, pCalcext, "hidden");
    public static final XmlName showEmptyCells = new XmlName(CALCEXT, pCalcext, "emptycell");
    public static final XmlName isXAxisReversed = new XmlName(CALCEXT, pCalcext, "reversed");
    public static final XmlName minimumType = new XmlName(CALCEXT, pCalcext, "minimumType");
    public static final XmlName maximumType = new XmlName(CALCEXT, pCalcext, "maximumType");
    /**
     * These three STYLE attributes share local names with constants in other namespaces:
     * aApplyStyleNameCALC and aBaseCellAddressCALC in CALCEXT, and aBaseCellAddress_Range in
     * TABLE.
     */
    public static final XmlName aCondition_Style = new XmlName(STYLE, pStyle, "condition");
    public static final XmlName aApplyStyleName = new XmlName(STYLE,pStyle,"apply-style-name");
    public static final XmlName aBaseCellAddress = new XmlName(STYLE,pStyle,"base-cell-address"); 
    
    /**
     * Conditional-format container and entry names in CALCEXT. aTarget_address reuses the local
     * name target-range-address of the TABLE attribute aTargetRangeAddress under the CALCEXT URI.
     */
    public static final XmlName nCondition_formats = new XmlName(CALCEXT , pCalcext , "conditional-formats");
    public static final XmlName nCondition_format = new XmlName(CALCEXT , pCalcext , "conditional-format");

    
    public static final XmlName aTarget_address = new XmlName(CALCEXT , pCalcext , "target-range-address"); 
    public static final XmlName aCSPriority = new XmlName(CALCEXT, pCalcext, "priority");
    /**
     * Four condition names exist: nCondition in CALCEXT, ATABLE_CONDITION in TABLE, aCondition in
     * TEXT and aCondition_Style in STYLE.
     */
    public static final XmlName nCondition = new XmlName(CALCEXT , pCalcext , "condition");
    
    public static final XmlName aApplyStyleNameCALC = new XmlName(CALCEXT,  pCalcext, "apply-style-name");
    /**
     * aValueCALC and aCS_Value further down pass identical arguments, calcext with value.
     */
    public static final XmlName aValueCALC = new XmlName(CALCEXT,  pCalcext, "value");
    public static final XmlName aBaseCellAddressCALC = new XmlName(CALCEXT, pCalcext,  "base-cell-address");
    
    public static final XmlName aCSAutoColor = new XmlName(CALCEXT, pCalcext, "autocolor");
    public static final XmlName aCSHideText = new XmlName(CALCEXT, pCalcext, "hidetext");
    public static final XmlName aCSShowValue = new XmlName(CALCEXT, pCalcext, "show-value");

    public static final XmlName aCS_Value = new XmlName(CALCEXT, pCalcext, "value");
    public static final XmlName aCS_Type = new XmlName(CALCEXT, pCalcext, "type");
    
    
    /**
     * nDateCALC has the local name date-is, while aDateCALC has date. aStyleCALC is the calcext
     * style attribute, distinct from aStyle in NUMBER.
     */
    public static final XmlName nDateCALC = new XmlName(CALCEXT , pCalcext , "date-is");
    
    public static final XmlName aStyleCALC = new XmlName(CALCEXT, pCalcext, "style");
    
    public static final XmlName aDateCALC = new XmlName(CALCEXT, pCalcext, "date");

    /**
     * Color scale names in CALCEXT. aColorScale_Color has the local name color, distinct from
     * aColor and aFontColor in FO.
     */
    public static final XmlName nColor_scale = new XmlName(CALCEXT, pCalcext, "color-scale");
    public static final XmlName nColor_Scale_entry = new XmlName(CALCEXT, pCalcext, "color-scale-entry");
    public static final XmlName aColorScale_Color = new XmlName(CALCEXT, pCalcext, "color");

    /**
     * Icon set element and formatting-entry names, with their attributes. aIconSet_Name and
     * aIconSet_ID use the short local names name and id in CALCEXT.
     */
    public static final XmlName nIcon_Set = new XmlName(CALCEXT, pCalcext, "icon-set");
    public static final XmlName nFormatting_entry = new XmlName(CALCEXT, pCalcext, "formatting-entry");

    public static final XmlName aIcon_Set_Type = new XmlName(CALCEXT, pCalcext, "icon-set-type");
    public static final XmlName aIcon_Set_Name = new XmlName(CALCEXT, pCalcext, "icon-set-name");
    public static final XmlName aIcon_Default_Size = new XmlName(CALCEXT, pCalcext, "icon-default-size");
    public static final XmlName aIcon_Reverse_Order = new XmlName(CALCEXT, pCalcext, "icon-reverse-order");

    public static final XmlName aIconSet_Name = new XmlName(CALCEXT, pCalcext, "name");
    public static final XmlName aIconSet_ID = new XmlName(CALCEXT, pCalcext, "id");
    public static final XmlName aIconSet_Criteria = new XmlName(CALCEXT, pCalcext, "criteria");

    /**
     * The data-bar element and its direction, fill, colour, border and axis attributes, all
     * CALCEXT with pCalcext.
     */
    public static final XmlName nData_Bar = new XmlName(CALCEXT, pCalcext, "data-bar");
    public static final XmlName aData_Bar_Direction = new XmlName(CALCEXT, pCalcext, "direction");
    public static final XmlName aData_Bar_Fill_Type = new XmlName(CALCEXT, pCalcext, "fill-type");
    public static final XmlName aFill_Negative_Color = new XmlName(CALCEXT, pCalcext, "negative-color");
    public static final XmlName aFill_Positive_Color = new XmlName(CALCEXT, pCalcext, "positive-color");
    public static final XmlName aData_Bar_Border_Type = new XmlName(CALCEXT, pCalcext, "border-type");
    public static final XmlName aBorder_Negative_Color = new XmlName(CALCEXT, pCalcext, "border-negative-color");
    public static final XmlName aBorder_Positive_Color = new XmlName(CALCEXT, pCalcext, "border-positive-color");
    public static final XmlName aAxis_Position = new XmlName(CALCEXT, pCalcext, "axis-position");
    public static final XmlName aAxis_Color = new XmlName(CALCEXT, pCalcext, "axis-color");


    /**
     * aColor has the same arguments as aFontColor further down.
     */
    public static final XmlName aColor = new XmlName(FO, pFO, "color");
    public static final XmlName aCondition = new XmlName(TEXT, pText, "condition");

    /**
     * Text attributes come in plain, Asian and complex variants. The plain forms of country,
     * language, font family and letter spacing use FO, while the -asian and -complex forms use
     * STYLE.
     */
    public static final XmlName aCountry = new XmlName(FO, pFO, "country");
    public static final XmlName aCountryAsian = new XmlName(STYLE, pStyle, "country-asian");
    public static final XmlName aCountryComplex = new XmlName(STYLE, pStyle, "country-complex");
    public static final XmlName aFontVariant = new XmlName(FO, pFO, "font-variant");
    public static final XmlName aTextTransform = new XmlName(FO, pFO, "text-transform");
    public static final XmlName aUseWindowFontColor = new XmlName(STYLE, pStyle, "use-window-font-color");
    public static final XmlName aTextOutline = new XmlName(STYLE, pStyle, "text-outline");
    public static final XmlName aTextLineThroughType = new XmlName(STYLE, pStyle, "text-line-through-type");
    public static final XmlName aTextLineThroughStyle = new XmlName(STYLE, pStyle, "text-line-through-style");
    public static final XmlName aTextLineThroughWidth = new XmlName(STYLE, pStyle, "text-line-through-width");
    public static final XmlName aTextLineThroughColor = new XmlName(STYLE, pStyle, "text-line-through-color");
    public static final XmlName aTextLineThroughText = new XmlName(STYLE, pStyle, "text-line-through-text");
    public static final XmlName aTextLineThroughTextStyle = new XmlName(STYLE, pStyle, "text-line-through-text-style");

    public static final XmlName aTextPosition = new XmlName(STYLE, pStyle, "text-position");
    public static final XmlName aFontNameAsian = new XmlName(STYLE, pStyle, "font-name-asian");
    public static final XmlName aFontNameComplex = new XmlName(STYLE, pStyle, "font-name-complex");
    public static final XmlName aFontFamily_FO = new XmlName(FO, pFO, "font-family");
    public static final XmlName aFontFamilyAsian = new XmlName(STYLE, pStyle, "font-family-asian");
    public static final XmlName aFontFamilyComplex = new XmlName(STYLE, pStyle, "font-family-complex");
    public static final XmlName aFontFamilyGenericAsian = new XmlName(STYLE, pStyle, "font-family-generic-asian");
    public static final XmlName aFontFamilyGenericComplex = new XmlName(STYLE, pStyle, "font-family-generic-complex");
    public static final XmlName aFontStyleName = new XmlName(STYLE, pStyle, "font-style-name");
    public static final XmlName aFontStyleNameAsian = new XmlName(STYLE, pStyle, "font-style-name-asian");
    public static final XmlName aFontStyleNameComplex = new XmlName(STYLE, pStyle, "font-style-name-complex");
    public static final XmlName aFontPitchName = new XmlName(STYLE, pStyle, "font-pitch-name");
    public static final XmlName aFontPitchNameAsian = new XmlName(STYLE, pStyle, "font-pitch-name-asian");
    public static final XmlName aFontPitchNameComplex = new XmlName(STYLE, pStyle, "font-pitch-name-complex");
    /**
     * aFontCharSet repeats the arguments of aFontCharset in the font-face group; the Asian and
     * complex charset names after it are separate.
     */
    public static final XmlName aFontCharSet = new XmlName(STYLE, pStyle, "font-charset");
    public static final XmlName aFontCharSetAsian = new XmlName(STYLE, pStyle, "font-charset-asian");
    public static final XmlName aFontCharSetComplex = new XmlName(STYLE, pStyle, "font-charset-complex");
    public static final XmlName aFontSizeAsian = new XmlName(STYLE, pStyle, "font-size-asian");
    public static final XmlName aFontSizeComplex = new XmlName(STYLE, pStyle, "font-size-complex");
    public static final XmlName aFontSizeRel = new XmlName(STYLE, pStyle, "font-size-rel");
    public static final XmlName aFontSizeRelAsian = new XmlName(STYLE, pStyle, "font-size-rel-asian");
    public static final XmlName aFontSizeRelComplex = new XmlName(STYLE, pStyle, "font-size-rel-complex");
    public static final XmlName aScriptType = new XmlName(STYLE, pStyle, "script-type");
    public static final XmlName aLetterSpacing = new XmlName(FO, pFO, "letter-spacing");
    public static final XmlName aLanguage = new XmlName(FO, pFO, "language");
    public static final XmlName aLanguageAsian = new XmlName(STYLE, pStyle, "language-asian");
    public static final XmlName aLanguageComplex = new XmlName(STYLE, pStyle, "language-complex");
    public static final XmlName aFontStyleAsian = new XmlName(STYLE, pStyle, "font-style-asian");
    public static final XmlName aFontStyleComplex = new XmlName(STYLE, pStyle, "font-style-complex");
    public static final XmlName aFontRelief = new XmlName(STYLE, pStyle, "font-relief");
    public static final XmlName aTextShadow = new XmlName(FO, pFO, "text-shadow");
    public static final XmlName aTextUnderlineType = new XmlName(STYLE, pStyle, "text-underline-type");
    public static final XmlName aTextUnderlineStyle = new XmlName(STYLE, pStyle, "text-underline-style");
    public static final XmlName aTextUnderlineColor = new XmlName(STYLE, pStyle, "text-underline-color");
    public static final XmlName aTextUnderlineMode = new XmlName(STYLE, pStyle, "text-underline-mode");
    public static final XmlName aTextUnderlineWidth = new XmlName(STYLE, pStyle, "text-underline-width");
    public static final XmlName aFontWeightAsian = new XmlName(STYLE, pStyle, "font-weight-asian");
    public static final XmlName aFontWeightComplex = new XmlName(STYLE, pStyle, "font-weight-complex");

    public static final XmlName aTextLineThroughMode = new XmlName(STYLE, pStyle, "text-line-through-mode");
    public static final XmlName aLetterKerning = new XmlName(STYLE, pStyle, "letter-kerning");

    /**
     * Text effect, combine, emphasis, scale and rotation attributes, all STYLE. The three
     * hyphenation names after them use FO.
     */
    public static final XmlName aTextBlinking = new XmlName(STYLE, pStyle, "text-blinking");
    public static final XmlName aTextCombine = new XmlName(STYLE, pStyle, "text-combine");
    public static final XmlName aTextCombineStartChar = new XmlName(STYLE, pStyle, "text-combine-start-char");
    public static final XmlName aTextCombineEndChar = new XmlName(STYLE, pStyle, "text-combine-end-char");
    public static final XmlName aTextEmphasize = new XmlName(STYLE, pStyle, "text-emphasize");
    public static final XmlName aTextScale = new XmlName(STYLE, pStyle, "text-scale");
    public static final XmlName aTextRotationAngle = new XmlName(STYLE, pStyle, "text-rotation-angle");
    public static final XmlName aTextRotationScale = new XmlName(STYLE, pStyle, "text-rotation-scale");
    public static final XmlName aHyphenate = new XmlName(FO, pFO, "hyphenate");
    public static final XmlName aHyphenationRemainCharCount = new XmlName(FO, pFO, "hyphenation-remain-char-count");
    public static final XmlName aHyphenationPushCharCount = new XmlName(FO, pFO, "hyphenation-push-char-count");

    public static final XmlName aDisplayName = new XmlName(STYLE, pStyle, "display-name");
    public static final XmlName aStyleVolatile = new XmlName(STYLE, pStyle, "volatile");

    /**
     * Data-style attributes in NUMBER. aTitle has the local name title in NUMBER, a different
     * triple from ATABLE_TITLE in TABLE.
     */
    public static final XmlName aTruncateOnOverflow = new XmlName(NUMBER, pNumber, "truncate-on-overflow");
    public static final XmlName aTitle = new XmlName(NUMBER, pNumber, "title");
    public static final XmlName aFormatSource = new XmlName(NUMBER, pNumber, "format-source");
    public static final XmlName aAutoOrder = new XmlName(NUMBER, pNumber, "automatic-order");
    public static final XmlName aAccounting = new XmlName(NUMBER, pNumber, "is-accounting");
    public static final XmlName aDecimalPlaces = new XmlName(NUMBER, pNumber, "decimal-places");
    public static final XmlName aDecimalReplacement = new XmlName(NUMBER, pNumber, "decimal-replacement");
    public static final XmlName aDenomValue = new XmlName(NUMBER, pNumber, "denominator-value");

    public static final XmlName aDisplayFactor = new XmlName(NUMBER, pNumber, "display-factor");
    public static final XmlName aGrouping = new XmlName(NUMBER, pNumber, "grouping");

    public static final XmlName aMinNumDigits = new XmlName(NUMBER, pNumber, "min-numerator-digits");

    public static final XmlName aMinDenomDigits = new XmlName(NUMBER, pNumber, "min-denominator-digits");
    public static final XmlName aMinExpDigits = new XmlName(NUMBER, pNumber, "min-exponent-digits");
    public static final XmlName aMinIntDigits = new XmlName(NUMBER, pNumber, "min-integer-digits");
    public static final XmlName aTextual = new XmlName(NUMBER, pNumber, "textual");
    public static final XmlName aPossesiveForm = new XmlName(NUMBER, pNumber, "possessive-form");

    /**
     * aStyle is the NUMBER style attribute. aLanguage_Number and aCountry_Number carry the same
     * local names as the FO aLanguage and aCountry, but under NUMBER.
     */
    public static final XmlName aStyle = new XmlName(NUMBER, pNumber, "style");
    public static final XmlName aCalender = new XmlName(NUMBER, pNumber, "calendar");
    public static final XmlName aLanguage_Number = new XmlName(NUMBER, pNumber, "language");
    public static final XmlName aCountry_Number = new XmlName(NUMBER, pNumber, "country");
    public static final XmlName aPosition = new XmlName(NUMBER, pNumber, "position");

    /**
     * Four NUMBER attributes for the space and repeat settings, in the same namespace as
     * nSpaceIndexs and nRepeatIndexs.
     */
    public static final XmlName aSpaceIndexsString = new XmlName(NUMBER, pNumber, "space-indexs-string");
    public static final XmlName aRepeatIndexString = new XmlName(NUMBER, pNumber, "repeat-index");
    public static final XmlName aRepeatCharString = new XmlName(NUMBER, pNumber, "repeat-char");
    public static final XmlName aRepeatLocationString = new XmlName(NUMBER, pNumber, "repeat-location");
    /**
     * aVAlign has the same arguments as aVerticalAlign. aGOVertical's local name is
     * glyph-orientation-vertical.
     */
    public static final XmlName aVAlign = new XmlName(STYLE, pStyle, "vertical-align");
    public static final XmlName aTextAlignSource = new XmlName(STYLE, pStyle, "text-align-source");
    public static final XmlName aDirection = new XmlName(STYLE, pStyle, "direction");
    public static final XmlName aGOVertical = new XmlName(STYLE, pStyle, "glyph-orientation-vertical");
    public static final XmlName aShadow = new XmlName(STYLE, pStyle, "shadow");

    /**
     * The border shorthand and four side borders use FO, while the matching line-width attributes
     * after them use STYLE.
     */
    public static final XmlName aBorder = new XmlName(FO, pFO, "border");
    public static final XmlName aBorderTop = new XmlName(FO, pFO, "border-top");
    public static final XmlName aBorderBottom = new XmlName(FO, pFO, "border-bottom");
    public static final XmlName aBorderLeft = new XmlName(FO, pFO, "border-left");
    public static final XmlName aBorderRight = new XmlName(FO, pFO, "border-right");

    public static final XmlName aBorderLineWidth = new XmlName(STYLE, pStyle, "border-line-width");
    public static final XmlName aBorderLineWidthTop = new XmlName(STYLE, pStyle, "border-line-width-top");
    public static final XmlName aBorderLineWidthBottom = new XmlName(STYLE, pStyle, "border-line-width-bottom");
    public static final XmlName aBorderLineWidthLeft = new XmlName(STYLE, pStyle, "border-line-width-left");
    public static final XmlName aBorderLineWidthRight = new XmlName(STYLE, pStyle, "border-line-width-right");

    /**
     * aFontBGColor has the same arguments as aBackgroundColor, fo background-color, while
     * aFontBGImage uses STYLE.
     */
    public static final XmlName aFontBGColor = new XmlName(FO, pFO, "background-color");
    public static final XmlName aFontBGImage = new XmlName(STYLE, pStyle, "background-image");

    /**
     * Padding shorthand and four sides, all FO.
     */
    public static final XmlName aPadding = new XmlName(FO, pFO, "padding");
    public static final XmlName aPaddingTop = new XmlName(FO, pFO, "padding-top");
    public static final XmlName aPaddingBottom = new XmlName(FO, pFO, "padding-bottom");
    public static final XmlName aPaddingLeft = new XmlName(FO, pFO, "padding-left");
    public static final XmlName aPaddingRight = new XmlName(FO, pFO, "padding-right");

    /**
     * Diagonal border lines and their widths, all STYLE.
     */
    public static final XmlName aDiagonalTLBR = new XmlName(STYLE, pStyle, "diagonal-tl-br");
    public static final XmlName aDiagonalBLTR = new XmlName(STYLE, pStyle, "diagonal-bl-tr");
    public static final XmlName aDiagonalTLBRWidths = new XmlName(STYLE, pStyle, "diagonal-tl-br-widths");
    public static final XmlName aDiagonalBLTRWidths = new XmlName(STYLE, pStyle, "diagonal-bl-tr-widths");

    public static final XmlName aRotationAngle = new XmlName(STYLE, pStyle, "rotation-angle");
    public static final XmlName aRotationAlign = new XmlName(STYLE, pStyle, "rotation-align");
    public static final XmlName aCellProtect = new XmlName(STYLE, pStyle, "cell-protect");
    public static final XmlName aPrintContent = new XmlName(STYLE, pStyle, "print-content");
    public static final XmlName aRepeatContent = new XmlName(STYLE, pStyle, "repeat-content");
    public static final XmlName aShrinkToFit = new XmlName(STYLE, pStyle, "shrink-to-fit");
    /**
     * aWrap has the same arguments as aWrapOption in the text-area group.
     */
    public static final XmlName aWrap = new XmlName(FO, pFO, "wrap-option");

    /**
     * aWidth and aRelWidth use STYLE, while aAlign uses TABLE.
     */
    public static final XmlName aWidth = new XmlName(STYLE, pStyle, "width");
    public static final XmlName aRelWidth = new XmlName(STYLE, pStyle, "rel-width");
    public static final XmlName aAlign = new XmlName(TABLE, pTable, "align");
    
    /**
     * Margin shorthand and four sides, all FO.
     */
    public static final XmlName aMargin = new XmlName(FO, pFO, "margin");
    public static final XmlName aMarginTop = new XmlName(FO, pFO, "margin-top");
    public static final XmlName aMarginBottom = new XmlName(FO, pFO, "margin-bottom");
    public static final XmlName aMarginLeft = new XmlName(FO, pFO, "margin-left");
    public static final XmlName aMarginRight = new XmlName(FO, pFO, "margin-right");

    public static final XmlName aPageNumber = new XmlName(STYLE, pStyle, "page-number");
    public static final XmlName aKeepWithNext = new XmlName(FO, pFO, "keep-with-next");
    public static final XmlName aMayBreakBetweenRows = new XmlName(STYLE, pStyle, "may-break-between-rows");

    public static final XmlName aBorderModel = new XmlName(TABLE, pTable, "border-model");

    public static final XmlName aDisplay = new XmlName(TABLE, pTable, "display");

    public static final XmlName aWritingMode = new XmlName(STYLE, pStyle, "writing-mode");
    
    //Color for tabs
    public static final XmlName ATABCOLOR = new XmlName(TABLEOOO, PTABLEOOO, "tab-color");
    
    /**
     * ATABCOLOR, just above, is the only name built from TABLEOOO and PTABLEOOO, so it is not a
     * TABLE triple. Here aFontColor repeats aColor's arguments, and aHAlign below repeats
     * aTextAlign's.
     */
    public static final XmlName aFontColor = new XmlName(FO, pFO, "color");
    public static final XmlName aFontName = new XmlName(STYLE, pStyle, "font-name");
    public static final XmlName aFontSize = new XmlName(FO, pFO, "font-size");
    public static final XmlName aFontStyle = new XmlName(FO, pFO, "font-style");
    public static final XmlName aFontWeight = new XmlName(FO, pFO, "font-weight");

    public static final XmlName aHAlign = new XmlName(FO, pFO, "text-align");
    public static final XmlName aTextUnderline = new XmlName(STYLE, pStyle, "text-underline");

    /**
     * Print flag and print-ranges, both TABLE.
     */
    public static final XmlName aTablePrint = new XmlName(TABLE, pTable, "print");
    public static final XmlName aTablePrintRanges = new XmlName(TABLE, pTable, "print-ranges");

    /**
     * Sheet protection flag and key, both TABLE.
     */
    public static final XmlName aTableProtected = new XmlName(TABLE, pTable, "protected");
    public static final XmlName aTableProtectionKey = new XmlName(TABLE, pTable, "protection-key");

    /**
     * aTableName has the same arguments as expressionName further down.
     */
    public static final XmlName aTableName = new XmlName(TABLE, pTable, "name");
    public static final XmlName aTableStyleName = new XmlName(TABLE, pTable, "style-name");
    /**
     * aTableValueType uses OFFICE. aCalcextValueType is the CALCEXT name with the same local name
     * value-type.
     */
    public static final XmlName aTableValueType = new XmlName(OFFICE, pOffice, "value-type");
    public static final XmlName aCalcextValueType = new XmlName(CALCEXT,pCalcext,"value-type");
    
    /**
     * Formula and localized-formula, both TABLE.
     */
    public static final XmlName aTableFormula = new XmlName(TABLE, pTable, "formula");
    public static final XmlName aTableLocalizedFormula = new XmlName(TABLE, pTable, "localized-formula");

    public static final XmlName aTableDiscussionID = new XmlName(TABLE, pTable, "discussionid");

    /**
     * aTableValue and aCurrency use OFFICE, while aQuotePrefix uses TABLE with the camelCase local
     * name quotePrefix.
     */
    public static final XmlName aTableValue = new XmlName(OFFICE, pOffice, "value");
    public static final XmlName aCurrency = new XmlName(OFFICE, pOffice, "currency");
    public static final XmlName aQuotePrefix = new XmlName(TABLE, pTable, "quotePrefix");
    
    public static final XmlName aIsDerivedPattern= new XmlName(TABLE,pTable,"isDerivedPattern");

    /**
     * The typed value attributes, boolean-value, string-value, date-value and time-value, all use
     * OFFICE, like aTableValue.
     */
    public static final XmlName aTableBoolVal = new XmlName(OFFICE, pOffice, "boolean-value");
    public static final XmlName aTableStringVal = new XmlName(OFFICE, pOffice, "string-value");
    public static final XmlName aTableDateVal = new XmlName(OFFICE, pOffice, "date-value");
    public static final XmlName aTableTimeVal = new XmlName(OFFICE, pOffice, "time-value");

    /**
     * Eight TABLE count attributes: repeated and spanned counts for columns and rows, then the
     * matrix and matrix-auto spans for columns and rows.
     */
    public static final XmlName aNoColsRepeated = new XmlName(TABLE, pTable, "number-columns-repeated");
    public static final XmlName aNoColsSpanned = new XmlName(TABLE, pTable, "number-columns-spanned");
    public static final XmlName aNoRowsRepeated = new XmlName(TABLE, pTable, "number-rows-repeated");
    public static final XmlName aNoRowsSpanned = new XmlName(TABLE, pTable, "number-rows-spanned");
    public static final XmlName aMatrixColsSpanned = new XmlName(TABLE, pTable, "number-matrix-columns-spanned");
    public static final XmlName aMatrixRowsSpanned = new XmlName(TABLE, pTable, "number-matrix-rows-spanned");
    public static final XmlName aMatrixAutoColsSpanned = new XmlName(TABLE, pTable, "number-matrix-auto-columns-spanned");
    public static final XmlName aMatrixAutoRowsSpanned = new XmlName(TABLE, pTable, "number-matrix-auto-rows-spanned");

    /**
     * Default cell style name, in TABLE.
     */
    public static final XmlName aDefCellStyleName = new XmlName(TABLE, pTable, "default-cell-style-name");
    
    public static final XmlName aVisibility = new XmlName(TABLE,pTable,"visibility");

    /**
     * Form design-mode and automatic-focus attributes, in FORM with pForm.
     */
    public static final XmlName aApplyDesignMode = new XmlName(FORM,pForm,"apply-design-mode");

    public static final XmlName aAutomaticFocus = new XmlName(FORM,pForm,"automatic-focus");

    /**
     * aHref equals nHref. aTypeImage, aShowImage and aActuateImage equal aImageType, aShow and
     * aActuate further down, all XLINK.
     */
    public static final XmlName aHref = new XmlName(XLINK, pXlink, "href");
    public static final XmlName aTypeImage = new XmlName(XLINK, pXlink, "type");
    public static final XmlName aShowImage = new XmlName(XLINK, pXlink, "show");
    public static final XmlName aActuateImage = new XmlName(XLINK, pXlink, "actuate");

    public static final XmlName aFormName = new XmlName(FORM, pForm, "name");
    
    public static final XmlName aApplyFilter = new XmlName(FORM, pForm, "apply-filter");
    public static final XmlName aCtrlImpl = new XmlName(FORM, pForm, "control-implementation");
    public static final XmlName aFormId = new XmlName(FORM, pForm, "id");
    public static final XmlName aLabel = new XmlName(FORM, pForm, "label");
    public static final XmlName aImageData = new XmlName(FORM, pForm, "image-data");
    public static final XmlName aImagePosition = new XmlName(FORM, pForm, "image-position");
    public static final XmlName aDelayForRepeat = new XmlName(FORM, pForm, "delay-for-repeat");
    public static final XmlName aCommandType = new XmlName(FORM, pForm, "command-type");
    /**
     * aTargetFrame sits among form attributes but uses OFFICE, not FORM.
     */
    public static final XmlName aTargetFrame = new XmlName(OFFICE, pOffice, "target-frame");
    public static final XmlName aPropertyName = new XmlName(FORM, pForm, "property-name");

    /**
     * nDrawChart's local name is object, in DRAW.
     */
    public static final XmlName nDrawChart = new XmlName(DRAW, pDraw, "object");

    //nOffice
    public static final XmlName nOfficeDocStyle = new XmlName(OFFICE, pOffice, "document-styles");
    /**
     * The office styles container and the style default-style element. They share the styles
     * vocabulary with nOfficeDocStyle.
     */
    public static final XmlName nStyles = new XmlName(OFFICE, pOffice, "styles");
    public static final XmlName nDefaultStyle = new XmlName(STYLE, pStyle, "default-style");

    //nLibraries
    public static final XmlName nLibrary = new XmlName(LIBRARY, pLibrary, "library");
    /**
     * The library, element and libraries names all use LIBRARY with pLibrary.
     */
    public static final XmlName nLibraryElement = new XmlName(LIBRARY, pLibrary, "element");
    public static final XmlName nLibraries = new XmlName(LIBRARY, pLibrary, "libraries");

    //nScripts
    public static final XmlName nScriptModule = new XmlName(SCRIPTS, pScript, "module");

    // Library
    public static final XmlName aLibraryName = new XmlName(LIBRARY, pLibrary, "name");
    /**
     * Library attributes, all LIBRARY with pLibrary.
     */
    public static final XmlName aLibraryReadOnly = new XmlName(LIBRARY, pLibrary, "readonly");
    public static final XmlName aLibraryPasswordProtected = new XmlName(LIBRARY, pLibrary, "passwordprotected");
    public static final XmlName aLibraryLink = new XmlName(LIBRARY, pLibrary, "link");

    //Script
    public static final XmlName aScriptName = new XmlName(SCRIPTS, pScript, "name");
    /**
     * nScriptModule, aScriptName and aScriptLanguage use SCRIPTS. aScriptEventLanguage below has
     * the same local name, language, but uses SCRIPT, so the two are different triples.
     */
    public static final XmlName aScriptLanguage = new XmlName(SCRIPTS, pScript, "language");

    /**
     * The event-language and event-name attributes use SCRIPT, like nScriptEventListener.
     */
    public static final XmlName aScriptEventLanguage = new XmlName(SCRIPT, pScript, "language");
    public static final XmlName aScriptEventName = new XmlName(SCRIPT, pScript, "event-name");

	   
    /**
     * aTableId is a TABLE name distinct from aId in DRAW and aFormId in FORM.
     */
    public static final XmlName aTableId = new XmlName(TABLE, pTable, "id");

	/**
	 * Sheet access attributes in TABLE, with the all-lowercase local names authusers, unauthusers,
	 * authgroups, authorgs and ispublicauthorized.
	 */
	public static final XmlName ATABLE_AUTHUSERS = new XmlName(TABLE,pTable,"authusers");
	public static final XmlName ATABLE_UNAUTHUSERS = new XmlName(TABLE,pTable,"unauthusers");
	public static final XmlName ATABLE_AUTHGROUPS = new XmlName(TABLE,pTable,"authgroups");
	public static final XmlName ATABLE_AUTHORGS = new XmlName(TABLE,pTable,"authorgs");
	public static final XmlName ATABLE_IS_PUBLIC_AUTHORIZED = new XmlName(TABLE,pTable,"ispublicauthorized");
	
    /**
     * expressions has the local name zsexpressions. expression repeats aExpression and
     * expressionName repeats aTableName. cellExpressionName has the local name zsexpressionname.
     */
    public static final XmlName expressions = new XmlName(TABLE,pTable,"zsexpressions");
    public static final XmlName expression = new XmlName(TABLE,pTable,"expression");
    public static final XmlName expressionName = new XmlName(TABLE,pTable,"name");
    public static final XmlName cellExpressionName = new XmlName(TABLE,pTable,"zsexpressionname");
    
    /**
     * pConfig is declared, but the config names below pass the literal "config" as their prefix
     * instead. The literal holds the same value, yet changing pConfig alone would leave every
     * config name built here unchanged.
     */
    public static final String CONFIG = "urn:oasis:names:tc:opendocument:xmlns:config:1.0";
    public static final String pConfig = "config";
    /**
     * nConfig pairs CONFIG with an empty local name, like the other namespace-only names.
     */
    public static final XmlName nConfig = new XmlName(CONFIG,"config","");

    /**
     * nDoucumentSettings and nSettings use OFFICE, while the config-item names after them use
     * CONFIG.
     */
    public static final XmlName nDoucumentSettings = new XmlName(OFFICE, pOffice,"document-settings");
    public static final XmlName nSettings = new XmlName(OFFICE, pOffice,"settings");

    /**
     * Config item sets, indexed and named maps, map entries and items, plus their name and type
     * attributes, all CONFIG with the literal prefix.
     */
    public static final XmlName nConfigItemSet = new XmlName(CONFIG,"config","config-item-set");
    public static final XmlName nConfigItemMapIndexed = new XmlName(CONFIG,"config","config-item-map-indexed");
    public static final XmlName nConfigItemMapEntry = new XmlName(CONFIG,"config","config-item-map-entry");
    public static final XmlName nConfigItemMapNamed = new XmlName(CONFIG,"config","config-item-map-named");
    public static final XmlName nConfigItem = new XmlName(CONFIG,"config","config-item");
    public static final XmlName aConfigName = new XmlName(CONFIG,"config","name");
    public static final XmlName aConfigType = new XmlName(CONFIG,"config","type");
    
    //Pivot
    public static final XmlName    aApplicationData  = new XmlName(TABLE, pTable, "application-data");
    /**
     * Pivot attributes, all TABLE. aShowEmpty has the camelCase local name showEmpty, and aType is
     * the TABLE type, unrelated to the CALCEXT type and aCS_Type names.
     */
    public static final XmlName    aGrandTotal       = new XmlName(TABLE, pTable, "grand-total");
    public static final XmlName    aIgnoreEmptyRows  = new XmlName(TABLE, pTable, "ignore-empty-rows");
    public static final XmlName    aIdentifyCatagories = new XmlName(TABLE, pTable, "identify-categories");


    public static final XmlName    aShowFilterButton = new XmlName(TABLE, pTable, "show-filter-button");
    public static final XmlName    aTheme            = new XmlName(TABLE, pTable, "theme");
    public static final XmlName    aSubTotal         = new XmlName(TABLE, pTable, "sub-total");
    public static final XmlName    aButtons          = new XmlName(TABLE, pTable, "buttons");

    public static final XmlName    aSourceFieldName  = new XmlName(TABLE, pTable, "source-field-name");
    public static final XmlName    aOrientation      = new XmlName(TABLE, pTable, "orientation");
    public static final XmlName    aUsedHierarchy    = new XmlName(TABLE, pTable, "used-hierarchy");
    public static final XmlName    aFunction         = new XmlName(TABLE, pTable, "function");
    public static final XmlName    aIsDataLayoutField= new XmlName(TABLE, pTable, "is-data-layout-field");
    
    public static final XmlName    aFieldName        = new XmlName(TABLE, pTable, "field-name");
    public static final XmlName    aMemberType       = new XmlName(TABLE, pTable, "member-type");
    public static final XmlName    aType             = new XmlName(TABLE, pTable, "type");
    public static final XmlName    aShowEmpty        = new XmlName(TABLE, pTable, "showEmpty");

    public static final XmlName    aShowDetails      = new XmlName(TABLE, pTable, "show-details");
    public static final XmlName    aEnabled          = new XmlName(TABLE, pTable, "enabled");
    public static final XmlName    aDisplayMemberMode= new XmlName(TABLE, pTable, "display-member-mode");
    public static final XmlName    aMemberCount      = new XmlName(TABLE, pTable, "member-count");

    public static final XmlName    aDataField        = new XmlName(TABLE, pTable, "data-field");
    public static final XmlName    aOrder            = new XmlName(TABLE, pTable, "order");
    public static final XmlName    aSortMode         = new XmlName(TABLE, pTable, "sort-mode");
    public static final XmlName    aDataFieldIndex   = new XmlName(TABLE, pTable, "data-field-index");

    public static final XmlName    aAddEmptyLines    = new XmlName(TABLE, pTable, "add-empty-lines");
    public static final XmlName    aLayoutMode       = new XmlName(TABLE, pTable, "layout-mode");
    
    //ContentValidation
    public static final XmlName NCONTENT_VALIDATIONS = new XmlName(TABLE,pTable,"content-validations");
    /**
     * Validation names in TABLE. ATABLE_CONDITION has the same local name, condition, as
     * nCondition, aCondition and aCondition_Style, but a different namespace.
     */
    public static final XmlName NCONTENT_VALIDATION = new XmlName(TABLE,pTable,"content-validation");
    public static final XmlName ATABLE_CONDITION = new XmlName(TABLE,pTable,"condition");
    public static final XmlName ATABLE_ALLOWEMPTYCELL = new XmlName(TABLE,pTable,"allow-empty-cell");
    public static final XmlName ATABLE_DISPLAYLIST = new XmlName(TABLE,pTable,"display-list");
    
    //Help-Message
    public static final XmlName NTABLE_HELPMESSAGE = new XmlName(TABLE,pTable,"help-message");
    /**
     * ATABLE_TITLE has the local name title in TABLE, separate from aTitle in NUMBER.
     */
    public static final XmlName ATABLE_TITLE = new XmlName(TABLE,pTable,"title");
    
    //Error-Message
    public static final XmlName NTABLE_ERRORMESSAGE = new XmlName(TABLE,pTable,"error-message");
    /**
     * Message type and content-validation-name, both TABLE.
     */
    public static final XmlName ATABLE_MESSAGETYPE = new XmlName(TABLE,pTable,"message-type");
    public static final XmlName ATABLE_CONTENTVALIDATIONNAME  = new XmlName(TABLE,pTable,"content-validation-name");
    
    //Image
    public static final XmlName nDrawFrame = new XmlName(DRAW,pDraw,"frame");
    /**
     * nDrawFrame and nDrawImage repeat nFrame and nImage, argument for argument.
     */
    public static final XmlName nDrawImage = new XmlName(DRAW, pDraw,"image");

    /**
     * aActuate, aShow and aImageType repeat aActuateImage, aShowImage and aTypeImage.
     */
    public static final XmlName aActuate = new XmlName(XLINK, pXlink, "actuate");
    public static final XmlName aShow = new XmlName(XLINK, pXlink, "show");
    public static final XmlName aImageType = new XmlName(XLINK, pXlink, "type");
    /**
     * nSvgTitle and nSvgDesc repeat nTitle and nDesc.
     */
    public static final XmlName nSvgTitle = new XmlName(SVG, pSvg, "title");
    public static final XmlName nSvgDesc = new XmlName(SVG, pSvg, "desc");
    
    /**
     * nDrawG has the local name g in DRAW.
     */
    public static final XmlName nDrawG = new XmlName(DRAW, pDraw, "g");
    
    
    /**
     * defaultColumnWidth uses OFFICE with a camelCase local name. As the last field, it is the
     * final XmlName created when Names is first initialised.
     */
    public static final XmlName defaultColumnWidth = new XmlName(OFFICE, pOffice, "defaultColumnWidth");
}
