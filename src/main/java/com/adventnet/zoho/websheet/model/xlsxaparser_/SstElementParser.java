/*
 * Pull-parser handler for the shared-strings part that builds the list of strings cells refer to
 * by index. A start tag for si clears the text buffer, each t element's text is appended to it,
 * and the closing si adds the buffer to the list, so rich-text runs inside one si join into a
 * single string. Phonetic rPh elements are passed to escapeNode instead of being read. List
 * position matches the order of si elements, which is what the shared-string indices depend on.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

class SstElementParser extends XMLElementParser implements XMLParser {

    private final List<String> sharedStrings = new ArrayList<>();

    /**
     * Text buffer for the si element being parsed; reset at every si start.
     */
    private String text = "";

    public SstElementParser(XMLPullParserWrapper _xpp, List<XLSXException> _errors) {
        super(_xpp, _errors);
    }

    @Override

    public void beforeParse() throws XLSXException {
    }

    @Override
    public void afterParse() {
    }

    public List<String> getSharedStrings() {
        return sharedStrings;
    }

    private void parseTEndNode() {

    }

    private void parseSiNode() {
        text = "";
    }

    /**
     * Appends rather than replaces, because one si may hold several t runs whose text together
     * forms the string.
     */
    private void parseTNode() throws XLSXException {
        String str = xpp.getTextInsideElement();
        if (str != null) {
            text = text + str;
        }
        parseTEndNode();
    }

    private void parseRPhNode() throws XLSXException {
        xpp.escapeNode();
    }

    /**
     * Adds exactly one entry per si, even if it held no t text, so later indices stay aligned.
     */
    private void parseSiEndNode() {
        getSharedStrings().add(text);
    }

    /**
     * Dispatches on the current pull event; tags not named here are ignored.
     */
    @Override
    public void parseNode(String elementName) throws XLSXException {
        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
                switch (elementName) {
                    case "si":
                        parseSiNode();
                        break;
                    case "t":
                        parseTNode();
                        break;
                    case "rPh":
                        parseRPhNode();
                        break;
                }
                break;
            case XmlPullParser.END_TAG:

                switch (elementName) {
                    case "si":
                        parseSiEndNode();
                        break;
                    case "t":
                        parseTEndNode();
                        break;
                }
                break;
        }
    }
}
