/*
 * Turns the child elements of one XLSX font element into a TextStyle. parseNode receives each
 * start and end tag, and each recognised child tag writes its attribute value, mostly mapped
 * through OdsEquivalent, into the one textStyle this parser owns. A color child is handed to a
 * nested ColorElementParser. The theme colour scheme and indexed colour list given to the
 * constructor are used only to turn that colour into an RGB string. Unlisted tags are ignored, and
 * the result is read back with getTextStyle.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.TextStyle;
import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.logging.Level;

class FontElementParser extends XMLElementParser implements XMLParser {

    private final TextStyle textStyle = new TextStyle();
    private final List<String> clrScheme;
    private final List<String> indexedColors;
    
    /**
     * clrScheme and indexedColors are kept only for resolving the colour child. The error list
     * goes to the superclass and is the one parse failures are appended to.
     */
    public FontElementParser(XMLPullParserWrapper xpp, List<String> clrScheme, List<XLSXException> xlsxException, List<String> indexedColors) {
        super(xpp, xlsxException);
        this.clrScheme = clrScheme;
        this.indexedColors = indexedColors;
    }
    
    /**
     * A missing val counts as on, so <b/> means bold. Only "0" or "false" turns the flag off.
     */
    private boolean isApplied(){
        String applied=xpp.getAttribute("val");
        return applied==null ? true : ! (applied.equals("0") || applied.equals("false"));
    }
    
    @Override
    public void parseNode(String tag) throws XLSXException {
        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
                switch (tag) {
                    case "font"       : parseFontNode()        ;break; 
                    case "b"          : parseBNode()           ;break; 
                    case "i"          : parseINode()           ;break; 
                    case "u"          : parseUNode()           ;break; 
                    case "sz"         : parseSzNode()          ;break; 
                    case "color"      : parseColorNode()       ;break; 
                    case "name"       : parseNameNode()        ;break; 
                    case "family"     : parseFamilyNode()      ;break; 
                    case "shadow"     : parseShadowNode()      ;break; 
                    case "outline"    : parseOutlineNode()     ;break; 
                    case "strike"     : parseStrikeNode()      ;break; 
                    case "vertAlign"  : parseVertAlignNode()   ;break;
                }
                break;
            case XmlPullParser.END_TAG:
                switch (tag) {
                    case "font" : parseFontEndNode()    ;break;
                }
                break;
        }
    }

    private void parseFontNode(){
        
    }
    
    /**
     * Bold, italic, shadow and strike all go through isApplied, so <b val="0"/> leaves the weight
     * untouched rather than setting it to normal.
     */
    private void parseBNode(){
        if(isApplied()){
            textStyle.setFontWeight(OdsEquivalent.fontWeight);
        }
    }
    
    private void parseINode(){
        if(isApplied()){
            textStyle.setFontStyle(OdsEquivalent.fontStyle);
        }
    }
    
    private void parseUNode(){
        String underLineType=null;
        String val=xpp.getAttribute("val");
        // If OdsEquivalent cannot map val, the error is collected and logged at WARNING, and
        // underLineType stays null. Both setters below still run, so an unmappable value writes
        // null to type and style. The style is the fixed OdsEquivalent underline style only when a
        // type was found.
        try {
            underLineType=OdsEquivalent.eqlUnderlineType(val);
        }
        catch (XLSXException ex) {
            xlsxException.add(ex); 
            ex.log(logger,Level.WARNING);
        }
        textStyle.setTextUnderlineType(underLineType);
        textStyle.setTextUnderlineStyle(underLineType != null ? OdsEquivalent.underLineStyle : null);
    }
    
    private void parseSzNode(){
        String font_size=xpp.getAttribute("val");
        // The size is taken as points and suffixed directly, so val="11" becomes "11pt".
        textStyle.setFontSize(font_size.concat("pt"));
    }
    
    private void parseColorNode(){
        ColorElementParser color = new ColorElementParser(xpp, xlsxException);
        XMLParserAgent agent = new XMLParserAgent(xpp, color);
        agent.addNameSpaceToDiscard("x:");
        agent.addNameSpaceToDiscard("x14:");
        try {
            agent.parseNodeTree(true);
        }
        catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.log(logger,Level.SEVERE);
        }
        // The parsed colour is resolved against the scheme and indexed colours into one RGB
        // string. It becomes the text colour and also the underline and line-through colours, so
        // those lines match the text.
        String rgbcolor = ColorElementParser.rgbColor(color.getXLSXColorBean(),clrScheme, indexedColors);
        textStyle.setTextLineThroughColor(rgbcolor);
        textStyle.setTextUnderlineColor(rgbcolor);
        textStyle.setColor(rgbcolor);
    }
    
    private void parseNameNode(){
        String font_name=xpp.getAttribute("val");
        textStyle.setFontName(font_name);
    }
    
    private void parseFamilyNode(){
        String font_family_generic=xpp.getAttribute("val");
        textStyle.setFontFamilyGeneric(OdsEquivalent.eqlFontFamilyGeneric(font_family_generic));
    }
    
    private void parseShadowNode(){
        if(isApplied()){ 
            textStyle.setTextShadow(OdsEquivalent.textShadow);
        }
    }
    
    private void parseOutlineNode(){
        
    }
    
    private void parseStrikeNode(){
        if(isApplied())
        {
        // Strike sets only the line-through type and style; its colour comes from parseColorNode.
        textStyle.setTextLineThroughType(OdsEquivalent.textLineThroughType);
        textStyle.setTextLineThroughStyle(OdsEquivalent.textLineThroughStyle);

        }
    }
    
    private void parseVertAlignNode(){
        String text_position=null,val;
        val=xpp.getAttribute("val");
        // Same handling as underline: a val that OdsEquivalent cannot map is recorded and logged,
        // and the text position is set to null.
        try {
            text_position=OdsEquivalent.eqlTextPosition(val);
        }
        catch (XLSXException ex) { 
            xlsxException.add(ex);
            ex.log(logger,Level.WARNING);
        }
        textStyle.setTextPosition(text_position);
    }
    
    private void parseFontEndNode(){
        
    }
    
    @Override
    public void beforeParse() throws XLSXException {        
    }

    @Override
    public void afterParse() {
    
    }
    
    public TextStyle getTextStyle(){
        return textStyle;
    }
    
    
}
