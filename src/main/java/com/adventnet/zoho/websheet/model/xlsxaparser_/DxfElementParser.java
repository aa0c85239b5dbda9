/*
 * Builds one CellStyle and a number-format result from a single dxf element of an XLSX style part,
 * acting as the callback that an XMLParserAgent drives with each node name. parseNode routes the
 * start tags for font, border, fill and numFmt to a child parser that runs on the same pull
 * parser. It then copies that child's result into the shared cellStyle or numFmt field. A failed
 * child parse is appended to the shared xlsxException list and logged, and whatever the child
 * collected is still applied. Callers read getCellStyle and getNumFmtMap after parsing, and both
 * return the fields themselves.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds state for one dxf element: cellStyle is created once and never replaced, so reusing an
 * instance would mix the styles of several elements.
 */
class DxfElementParser extends XMLElementParser implements XMLParser {

    private final CellStyle cellStyle = new CellStyle();
    /**
     * Starts as a two-slot array with both slots null and is replaced only by parseNumFmtNode, so
     * a dxf without a numFmt child yields this empty array.
     */
    private Object[] numFmt = new Object[2];
    private final Locale locale;

    /**
     * Passed unchanged to ColorElementParser.rgbColor and FontElementParser, which resolve color
     * references against it.
     */
    private final List<String> clrScheme; 
    private final List<String> indexedColors;

    private void parseDxfNode() {

    }

    public DxfElementParser(XMLPullParserWrapper xpp,
            List<String> clrScheme, final Locale locale, List<XLSXException> xle,
            List<String> indexedColors) {
        super(xpp, xle);
        this.clrScheme = clrScheme;
        this.locale = locale;
        this.indexedColors = indexedColors;
    }

    private void parseDxfEndNode() {
    }

    /**
     * Returns null for an absent side, a side with a null style, or a style that eqlBorderStyle
     * rejects; otherwise it returns the mapped style, a space and a color. A mapping XLSXException
     * is only logged at WARNING and is not added to xlsxException, so that side is dropped without
     * a recorded error.
     */
    private static String getBorderStyle(XLSXBorderPrBean xlsxBorderPrBean, List<String> clrScheme, List<String> indexedColors) {
        if(xlsxBorderPrBean == null) {
            return null;
        }
        String bs = null;
        try {
            bs = xlsxBorderPrBean.getBorderStyle() == null ? null: OdsEquivalent.eqlBorderStyle(xlsxBorderPrBean.getBorderStyle());
        } catch (XLSXException e) {
            e.log(Logger.getLogger(DxfElementParser.class.getName()), Level.WARNING);
        }
        if(bs != null) {
            String clr = ColorElementParser.rgbColor(xlsxBorderPrBean.getColor(), clrScheme, indexedColors);
            if(clr != null) {
                bs += " "+clr;
            }
            else {
                // Black is the fallback when rgbColor yields null, so a non-null result always
                // ends with a color part.
                bs +=" #000000";
            }
        }
        return bs;
    }

    /**
     * Calls every one of the six border setters on cs, passing null for each absent side. xbb is
     * dereferenced at once, so it must not be null.
     */
    public static void setBorderStyle(final CellStyle cs, XLSXBorderBean xbb, List<String> clrScheme, List<String> indexedColors) {
        XLSXBorderPrBean bp = xbb.getBottom();
        String borderstyle = getBorderStyle(bp, clrScheme, indexedColors);
        cs.setBorderBottomFromParser(borderstyle);
        
        // The start side feeds the left border and the end side feeds the right one.
        bp = xbb.getStart();
        borderstyle = getBorderStyle(bp, clrScheme, indexedColors);
        cs.setBorderLeftFromParser(borderstyle);

        bp = xbb.getTop();
        borderstyle = getBorderStyle(bp, clrScheme, indexedColors);
        cs.setBorderTopFromParser(borderstyle);
        
        bp = xbb.getEnd();
        borderstyle = getBorderStyle(bp, clrScheme, indexedColors);
        cs.setBorderRightFromParser(borderstyle);
        
        // One diagonal element serves both directions: it reaches BLTR only when the up flag is
        // set and TLBR only when the down flag is set, so with both flags set both slots get the
        // same string.
        bp = xbb.isIsDiagonalUp() ? xbb.getDiagonal() : null;
        borderstyle = getBorderStyle(bp, clrScheme, indexedColors);        
        cs.setDiagonalBLTR(borderstyle);
        
        bp = xbb.isIsDiagonalDown() ? xbb.getDiagonal() : null;
        borderstyle = getBorderStyle(bp, clrScheme, indexedColors);
        cs.setDiagonalTLBR(borderstyle);
        
    }

    private void parseBorderNode() {
        // Hands the current border subtree to a nested agent on the shared pull parser; a parse
        // failure is recorded and logged rather than rethrown, so parseNode continues.
        BorderElementParser bep = new BorderElementParser(xpp, xlsxException);
        XMLParserAgent agent = new XMLParserAgent(xpp, bep);
        agent.addNameSpaceToDiscard("x:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.log(logger, Level.SEVERE);
        }
        // Applied even after a failed parse, using whatever the border parser had gathered by
        // then.
        XLSXBorderBean xbb = bep.getXLSXBorderBean();
        setBorderStyle(cellStyle,xbb, clrScheme, indexedColors);
        parseBorderEndNode();
    }

    private void parseBorderEndNode() {
    }

    private void parseFillNode() {
        FillElementParser fep = new FillElementParser(xpp, xlsxException);
        XMLParserAgent agent = new XMLParserAgent(xpp, fep);
        agent.addNameSpaceToDiscard("x:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.log(logger, Level.SEVERE);
        }
        
        // Only the fill's background color is used. getXLSXFillBean is dereferenced without a
        // check, and an unresolved color passes null to setBackgroundColor.
        XLSXColorBean fg = fep.getXLSXFillBean().getBgColor();
        cellStyle.setBackgroundColor(ColorElementParser.rgbColor(fg, clrScheme, indexedColors));
        parseFillEndNode();
    }

    private void parseFillEndNode() {
    }

    private void parseFontNode() {
        // Unlike the border, fill and numFmt parsers, this agent has no x: prefix registered for
        // discard.
        FontElementParser fep = new FontElementParser(xpp, clrScheme, xlsxException, indexedColors);
        XMLParserAgent agent = new XMLParserAgent(xpp, fep);
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.log(logger, Level.SEVERE);
        }
        
        // The parsed text style replaces any earlier one, so a second font element in the same dxf
        // wins.
        TextStyle ts = fep.getTextStyle();
        ParagraphStyle ps = new ParagraphStyle();
        cellStyle.setTextStyle(ts);
        
        // An empty paragraph style is set alongside the parsed text style.
        cellStyle.setParagraphStyle(ps);
    }

    private void parseFontEndNode() {
    }

    private void parseNumFmtNode() {
        NumFmtElementParser nfep = new NumFmtElementParser(xpp, locale, xlsxException);
        XMLParserAgent agent = new XMLParserAgent(xpp, nfep);
        agent.addNameSpaceToDiscard("x:");
        try {
            agent.parseNodeTree(true);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.log(logger, Level.SEVERE);
        }
        // Replaces the whole array with the child's result rather than filling the initial two
        // slots.
        numFmt = nfep.getNumFmt();
    }

    /**
     * Only start tags do work; the end-tag branches call empty hooks, and numFmt has no end-tag
     * case. Names must match exactly, so unlisted or prefixed names fall through. A null nodeName
     * on a start or end tag throws NullPointerException from the String switch.
     */
    @Override
    public void parseNode(String nodeName) throws XLSXException {
        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
                switch (nodeName) {
                    case ElementNameConstants.DXF:
                        parseDxfNode();
                        break;
                    case ElementNameConstants.FONT:
                        parseFontNode();
                        break;
                    case ElementNameConstants.BORDER:
                        parseBorderNode();
                        break;
                    case ElementNameConstants.FILL:
                        parseFillNode();
                        break;
                    case ElementNameConstants.NUMFMT:
                        parseNumFmtNode();
                        break;
                    default:
                        break;
                }
                break;
            case XmlPullParser.END_TAG:
                switch (nodeName) {
                    case ElementNameConstants.DXF:
                        parseDxfEndNode();
                        break;
                    case ElementNameConstants.FONT:
                        parseFontEndNode();
                        break;
                    case ElementNameConstants.BORDER:
                        parseBorderEndNode();
                        break;
                    case ElementNameConstants.FILL:
                        parseFillEndNode();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }

    public CellStyle getCellStyle() {
        return cellStyle;
    }

    /**
     * Returns whichever array is current, which is the initial empty one unless a numFmt child was
     * parsed.
     */
    public Object[] getNumFmtMap() {
        return numFmt;
    }

}
