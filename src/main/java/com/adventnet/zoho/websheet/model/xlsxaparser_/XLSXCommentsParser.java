/*
 * Builds annotations from a comments part read by a pull parser. Each comment start tag creates an
 * Annotation with empty content and registers it in the XLSCommentsRepo fetched in beforeParse,
 * under the text of its ref attribute. Each t start tag that follows joins its text onto the
 * content of the current annotation. The annotation field carries that comment between calls, so
 * beforeParse must run first and t tags apply to whichever comment began last.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import androidx.compose.animation.SpreadsheetTextJoin;

import com.adventnet.zoho.websheet.model.Annotation;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

class XLSXCommentsParser extends XMLFileParser implements XMLParser {

    private XLSCommentsRepo repo;
    /**
     * Comment currently being filled; null until the first comment start tag, so t tags are
     * expected only after one.
     */
    Annotation annotation;

    public XLSXCommentsParser(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> list) {
        super(xmlFile, xpp, list);
    }

    @Override
    public void beforeParse() throws XLSXException {
        repo = (XLSCommentsRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void parseNode(String nodeName) throws XLSXException {
        int eventType = xpp.getEventType();
        switch (eventType) {
            case XmlPullParser.START_TAG:

                switch (nodeName) {
                    case "comment":
                        parseCommentNode();
                        break;

                    case "t":
                        parseTNode();
                        break;
                }
                break;

            case XmlPullParser.END_TAG:
                switch (nodeName) {
                    case "comment":
                        parseCommentEndNode();
                        break;
                }
                break;
        }
    }

    private void parseCommentEndNode() {

    }

    private void parseTNode() throws XLSXException {
        String comment = xpp.getTextInsideElement();
        // append the text run to the comment's content
        comment = SpreadsheetTextJoin.concat(annotation.getContent(), comment);
        annotation.setContent(comment);
    }

    private void parseCommentNode() {
        String commaseperatedStrings = xpp.getAttribute("ref");
        annotation = new Annotation();
        // Content starts as an empty string, so the first text run has a base to be joined onto.
        annotation.setContent("");
        repo.addAnnotation(commaseperatedStrings, annotation);
    }

    @Override
    public void afterParse() {
    }

}
