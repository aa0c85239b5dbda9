/*
 * Streams a drawing part and builds XLSXDrawingObject trees under each anchor. An anchor start tag
 * creates a new XLSXAnchor and resets drawingStack with it at the bottom; pic, graphicFrame, sp,
 * cxnSp and grpSp each create an object whose parent is the stack top, and grpSp also pushes
 * itself until its end tag pops it. Offsets and extents go to the latest object, from and to pick
 * the marker that col and row values fill, and relationship ids and shapes go to the repo. Tags
 * must come in document order: anchor before objects, from or to before their cells, a group's
 * transform before its children.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.Stack;
import java.util.logging.Level;

class XLSXDrawingParser extends XMLFileParser implements XMLParser {

    private XLSXDrawingRepo repo;
    /**
     * Current anchor; replaced at each anchor start tag, so new objects attach to the latest one.
     */
    private XLSXDrawing anchor;
    /**
     * Object most recently created; a:off, a:ext, a:chOff, a:chExt, a:blip and c:chart all apply
     * to it.
     */
    private XLSXDrawing drawing;
    /**
     * Anchor at the bottom, open groups above it with the innermost on top; peek gives a new
     * object's parent.
     */
    private Stack<XLSXDrawing> drawingStack;
    /**
     * Marker chosen by the last from or to tag, which the col, colOff, row and rowOff handlers
     * write into.
     */
    private XLSXMarker marker;

    public XLSXDrawingParser(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> list) {
        super(xmlFile, xpp, list);
    }

    @Override
    public void beforeParse() throws XLSXException {
        repo = (XLSXDrawingRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void parseNode(String nodeName) throws XLSXException {

        int eventType = xpp.getEventType();

        switch (eventType) {
            case XmlPullParser.START_TAG:
                switch (nodeName) {

                    case "xdr:absoluteAnchor":
                        parseAnchorNode("xdr:absoluteAnchor");
                        break;

                    case "xdr:oneCellAnchor":
                        parseAnchorNode("xdr:oneCellAnchor");
                        break;

                    case "xdr:twoCellAnchor":
                        parseAnchorNode("xdr:twoCellAnchor");
                        break;

                    case "xdr:pic":
                        parsePicNode();
                        break;

                    case "a:blip":
                        parseBlipNode();
                        break;

                    case "xdr:from":
                        parseFromNode();
                        break;

                    case "xdr:to":
                        parseToNode();
                        break;

                    case "xdr:col":
                        parseColNode();
                        break;

                    case "xdr:colOff":
                        parseColOffNode();
                        break;

                    case "xdr:row":
                        parseRowNode();
                        break;

                    case "xdr:rowOff":
                        parseRowOffNode();
                        break;

                    case "xdr:ext":
                        parseExtNode();
                        break;

                    case "xdr:pos":
                        parsePosNode();
                        break;

                    case "a:off":
                        parseAOffNode();
                        break;

                    case "a:ext":
                        parseAExtNode();
                        break;

                    case "c:userShapes":
                        parseUserShapesNode();
                        break;

                    case "c:chart":
                        parseChartNode();
                        break;

                    case "xdr:cxnSp":
                    case "xdr:sp":
                        parseShapeNode();
                        break;

                    case "a:chExt":
                        parsechExtNode();
                        break;

                    case "a:chOff":
                        parsechOffNode();
                        break;

                    case "xdr:graphicFrame":
                        parseGraphicFrameNode();
                        break;

                    case "xdr:grpSp":
                        parseGrpSpNode();
                        break;
                }
                break;
            case XmlPullParser.END_TAG:
                switch (nodeName) {
                    case "xdr:grpSp":
                        parseGrpSpEndNode();
                        break;
                }
                break;
        }
    }

    private void parseAExtNode() {

        String cx = xpp.getAttribute("cx");
        String cy = xpp.getAttribute("cy");

        // Both sizes must be present; if either is missing the object keeps its previous extent.
        if (cx != null && cy != null) {
            ((XLSXDrawingObject) drawing).setA_extFromParser(Long.valueOf(cx), Long.valueOf(cy));
        }

    }

    private void parseAOffNode() {

        // Unlike a:ext there is no null check, so a missing x or y makes Long.valueOf throw
        // NumberFormatException.
        String x = xpp.getAttribute("x");
        String y = xpp.getAttribute("y");
        ((XLSXDrawingObject) drawing).setA_offFromParser(Long.valueOf(x), Long.valueOf(y));

    }

    private void parseAnchorNode(String anchorTag) throws XLSXException {

        anchor = new XLSXAnchor();
        // The stack is rebuilt for each anchor, so groups never carry over from one anchor to the
        // next.
        drawingStack = new Stack<>();
        drawingStack.add(anchor);
        try {
            ((XLSXAnchor) anchor).setAnchorType(XLSXMLDefaults.getAcnchorType(anchorTag));
        } catch (XLSXException ex) {
            // A rejected anchor tag is added to the shared exception list, tagged with this part's
            // path, logged at SEVERE, and escapeNode is called so parsing goes on.
            xlsxException.add(ex);
            ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
            ex.log(logger, Level.SEVERE);
            xpp.escapeNode();
        }
    }

    private void parseBlipNode() {

        String rId = xpp.getAttribute("r:embed");
        ((XLSXDrawingObject) drawing).setrId(rId);
        // The rId is set on the object even when null, but only a non-null one is indexed in the
        // repo.
        if (rId != null) {
            repo.addDrawingOfRId(rId, drawing);
        }

    }

    private void parseChartNode() {

        // Charts carry their id in r:id while pictures use r:embed; both land in the same index.
        String rId = xpp.getAttribute("r:id");
        ((XLSXDrawingObject) drawing).setrId(rId);
        if (rId != null) {
            repo.addDrawingOfRId(rId, drawing);
        }

    }

    private void parseColNode() throws XLSXException {

        String sColumn = xpp.getTextInsideElement();
        marker.setCol(Long.valueOf(sColumn));

    }

    private void parseColOffNode() throws XLSXException {

        String sColumnOff = xpp.getTextInsideElement();
        marker.setColOff(Long.valueOf(sColumnOff));

    }

    private void parseExtNode() {
        // xdr:ext sets the anchor's own size, unlike a:ext, which sets the current object's.
        String cx = xpp.getAttribute("cx");
        String cy = xpp.getAttribute("cy");

        ((XLSXAnchor) anchor).setXdr_ext(Long.valueOf(cx), Long.valueOf(cy));
    }

    private void parseFromNode() {
        // Switches marker to the anchor's start marker; parseToNode does the same for the end
        // marker.
        marker = ((XLSXAnchor) anchor).getFromFromParser();
    }

    private void parseGraphicFrameNode() {
        // Graphic frames and pictures get a parent but are not added to the shapes list; only sp
        // and cxnSp are.
        drawing = new XLSXDrawingObject(anchor, drawingStack.peek());

    }

    private void parseGrpSpEndNode() {
        drawingStack.pop();
    }

    private void parseGrpSpNode() {
        // The group takes the current top as parent before it is pushed, so its own transform is
        // mapped in the outer space while its children use its own.
        drawing = new XLSXDrawingObject(anchor, drawingStack.peek());
        drawingStack.add((XLSXDrawingObject) drawing);

    }

    private void parsePicNode() {

        drawing = new XLSXDrawingObject(anchor, drawingStack.peek());

    }

    private void parsePosNode() {
        String x = xpp.getAttribute("x");
        String y = xpp.getAttribute("y");

        ((XLSXAnchor) anchor).setXdr_posFromParser(Long.valueOf(x), Long.valueOf(y));
    }

    private void parseRowNode() throws XLSXException {
        String sRow = xpp.getTextInsideElement();
        marker.setRow(Long.valueOf(sRow));
    }

    private void parseRowOffNode() throws XLSXException {

        String sRowOff = xpp.getTextInsideElement();
        marker.setRowOff(Long.valueOf(sRowOff));

    }

    private void parseShapeNode() {

        drawing = new XLSXDrawingObject(anchor, drawingStack.peek());
        repo.addShapes(drawing);
    }

    private void parseToNode() {
        marker = ((XLSXAnchor) anchor).getToFromParser();
    }

    private void parseUserShapesNode() throws XLSXException {

        // user shapes are skipped
        xpp.escapeNode();

    }

    private void parsechExtNode() {
        String cx = xpp.getAttribute("cx");
        String cy = xpp.getAttribute("cy");
        if (cx != null && cy != null) {
            ((XLSXDrawingObject) drawing).setA_chExtFromParser(Long.valueOf(cx), Long.valueOf(cy));
        }
    }

    private void parsechOffNode() {

        // The parent's child offset enters the mapping in setA_offFromParser, so it must be read
        // before the children's a:off.
        String x = xpp.getAttribute("x");
        String y = xpp.getAttribute("y");
        ((XLSXDrawingObject) drawing).setA_ChoffFromParser(Long.valueOf(x), Long.valueOf(y));

    }

    @Override
    public void afterParse() {
    }

}
