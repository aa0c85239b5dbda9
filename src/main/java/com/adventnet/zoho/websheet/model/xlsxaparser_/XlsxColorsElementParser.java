/*
 * Collects the rgb attribute of every rgbColor start tag, in document order, as hex strings
 * without their first two characters. It reacts only to start tags and needs no setup or cleanup,
 * so both hooks are empty. Callers read the result through getColors once the walk is done.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XlsxColorsElementParser extends XMLElementParser implements XMLParser {

    private List<String> colors = new ArrayList<>();
    
    public XlsxColorsElementParser(XMLPullParserWrapper parserWrapper, List<XLSXException> warnings) {
        super(parserWrapper, warnings);
    }

    @Override
    public void beforeParse() throws XLSXException {
        
    }

    @Override
    public void afterParse() throws XLSXException {
        
    }

    @Override
    public void parseNode(String nodeName) throws XLSXException {
        if(this.xpp.getEventType()==XmlPullParser.START_TAG){
            switch (nodeName) {
                case "rgbColor":
                    parseRgbColorElement();
                    break;
            }
        }
    }
    
    private void parseRgbColorElement() {
        String col = this.xpp.getAttribute("rgb");
        // Drops the first two hex digits, for example "FF00FF00" becomes "00FF00". The attribute
        // must be present and at least two characters long.
        colors.add(col.substring(2));//Skipping the alpha-value
    }

    /**
     * Returns the list itself, not a copy, so later parsing or caller changes are shared.
     */
    public List<String> getColors() {
        return this.colors;
    }
    
}
