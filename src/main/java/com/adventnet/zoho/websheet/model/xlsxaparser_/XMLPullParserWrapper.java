/*
 * Wraps an XmlPullParser reading UTF-8 input and adds movement helpers for the XLSX parsers:
 * skipping text, jumping to the start or end of a named element, and collecting text. The current
 * event type is cached on every move, so getEventType always reflects the last next() call. Every
 * read error is rethrown as an XLSXException with cause type XMLPULLPARSER_EXCEPTION, which
 * XMLParserAgent treats as fatal.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLPullParserWrapper {

    private final XmlPullParser xpp;
    private static final Logger LOGGER = Logger.getLogger(XMLPullParserWrapper.class.getName());

    private int eventType;

    public XMLPullParserWrapper(InputStream is) throws XmlPullParserException {
        this.xpp = XmlPullParserFactory.newInstance().newPullParser();
        this.xpp.setInput(is, "UTF-8");;
        // The cached event starts as the parser's initial event, before any read.
        this.eventType = this.xpp.getEventType();
    }

    /**
     * @throws XLSXException
     */
    private void next() throws XLSXException {
        try {
            // All movement goes through this method, so the cached event type always matches the
            // parser's position.
            this.eventType = this.xpp.next();
        } catch (XmlPullParserException | IOException ex) {
            XLSXException e = new XLSXException();
            e.initCause(ex);
            e.setCauseType(XLSXException.CAUSETYPE.XMLPULLPARSER_EXCEPTION);
            throw e;
        }
    }

    /**
     * @throws XLSXException
     */
    public void escapeNode() throws XLSXException {
        String nodeName = this.getName();
        this.gotoEndOfElement(nodeName);
    }

    /**
     * @param attributeName
     */
    public String getAttribute(String attributeName) {
        // Looks the attribute up with no namespace, by its name exactly as written in the tag.
        return this.xpp.getAttributeValue(null, attributeName);
    }

    public int getEventType() {
        return this.eventType;
    }

    public String getName() {
        return this.xpp.getName();
    }

    public String getPositionDescription() {
        return this.xpp.getPositionDescription();
    }

    /**
     * @param nodeName
     * @throws XLSXException
     */
    public String getTextInsideElement(String nodeName) throws XLSXException {
        // Collects text only from children named nodeName, stopping at the next node that has the
        // current element's name. For example, on <si><t>a</t><r><t>b</t></r></si> with "t", it
        // returns "ab". It returns null when no such child is found.
        String xmlEndTag = this.getName();
        this.next();
        String str = null;
        while (!xmlEndTag.equals(this.getName())) {
            if (nodeName.equals(this.getName())) {
                if (str == null) {
                    // The inner call leaves the parser on the child's end tag, and the next()
                    // below moves past it.
                    str = this.getTextInsideElement();
                } else {
                    str = str.concat(this.getTextInsideElement());
                }
            }

            this.next();
        }
        return str;
    }

    /**
     * @param elementEndTag
     * @throws XLSXException
     */
    public void gotoEndOfElement(String elementEndTag) throws XLSXException {
        // The loop stops on a node with this name that is not a start tag, normally its end tag.
        // If the parser already sits on that end tag, it does not move.
        while (!(this.getName() != null && this.getName().equals(elementEndTag)) || this.eventType == XmlPullParser.START_TAG) {
            this.gotoNextNodeEscapeText();
        }
    }

    /**
     * @throws XLSXException
     */
    public void gotoNextNodeEscapeText() throws XLSXException {
        this.next();
        // Each text event leads to one more recursive step, so the call ends on the first event
        // that is not text.
        if (this.eventType == XmlPullParser.TEXT) {
            this.gotoNextNodeEscapeText();
        }
    }

    /**
     * @param elementStartTag
     * @throws XLSXException
     */
    public void gotoStartOfElement(String elementStartTag) throws XLSXException {
        // It always moves at least once, so calling it while on the wanted start tag finds the
        // next one. It also stops on any event without a name, such as the end of the document.
        this.gotoNextNodeEscapeText();
        while ((this.getName() != null && (!this.getName().equals(elementStartTag) || this.eventType == XmlPullParser.END_TAG))) {
            this.gotoNextNodeEscapeText();
        }
    }

    /**
     * @throws XLSXException
     */
    public String nextNodeName() throws XLSXException {
        // This does not skip text, so it returns null when the next event is text.
        this.next();
        return this.getName();
    }

    /**
     * @throws XLSXException
     */
    public String getTextInsideElement() throws XLSXException {
        // Concatenates every text event up to the next node that has this element's name,
        // including text of nested children. For <v>12</v> it returns "12"; for an empty element
        // it returns null.
        String xmlEndTag = this.getName();
        this.next();
        String str = null;
        while (!xmlEndTag.equals(this.getName())) {
            if (XmlPullParser.TEXT == this.getEventType()) {
                if (str == null) {
                    str = this.xpp.getText();
                } else {
                    str = str.concat(this.xpp.getText());
                }
            }
            this.next();
        }
        return str;
    }
}
