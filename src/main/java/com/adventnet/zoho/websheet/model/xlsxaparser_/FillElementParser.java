/*
 * Collects the foreground and background colours of one fill element into a single XLSXFillBean.
 * parseNode is called for each tag event. On fgColor and bgColor start tags it hands the pull
 * parser to a nested ColorElementParser through an XMLParserAgent, which reads that element's
 * subtree, and then stores the resulting colour bean. Callers read the accumulated bean through
 * getXLSXFillBean after parsing.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;
import java.util.logging.Level;

class FillElementParser extends XMLElementParser implements XMLParser{

    private final XLSXFillBean fill = new XLSXFillBean();
    
    public FillElementParser(XMLPullParserWrapper xpp, List<XLSXException> list) {
        super(xpp, list);
    }
    
    /**
     * Parses the colour element at the current parser position with its own agent, registering x:
     * and x14: as namespaces to discard before the tree is handed to ColorElementParser.
     */
    private XLSXColorBean getColor(){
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
        return color.getXLSXColorBean();
    }
    
    @Override
    public void parseNode(String tag) throws XLSXException{
        switch(xpp.getEventType()){
            case XmlPullParser.END_TAG:
                switch(tag){
                    case "fill"       : parseFillEndNode()     ;break; 
                }
                break;
            case XmlPullParser.START_TAG:
                switch(tag){
                    case "fill"       : parseFillNode()        ;break;
                    case "fgColor"    : parseFgColorNode()     ;break;
                    case "bgColor"    : parseBgColorNode()     ;break;
                }
                break;
        }
    }
    
    private void parseFillNode(){
    
    }
    
    private void parseFgColorNode(){
        fill.setFgColor(getColor());
    }
    
    private void parseBgColorNode(){
        fill.setBgColor(getColor());
    }
    
    private void parseFillEndNode(){
        
    }

    @Override
    public void beforeParse() throws XLSXException {        
    }

    @Override
    public void afterParse() {
    
    }
    
    public XLSXFillBean getXLSXFillBean(){
        return fill;
    }
    
}
