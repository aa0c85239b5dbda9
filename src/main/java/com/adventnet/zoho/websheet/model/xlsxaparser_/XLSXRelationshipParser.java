/*
 * Reads a relationships XML part and records each Relationship element in the XLSXRelationshipRepo
 * attached to that file. beforeParse fetches the repository, so it must run before parseNode.
 * parseNode then handles each start tag named Relationship. For each one it reads the attributes,
 * resolves non-external targets to files through the agent, and adds the resulting Relationship to
 * the repository.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;
import java.util.logging.Level;

class XLSXRelationshipParser extends XMLFileParser implements XMLParser{
    
    XLSXRelationshipRepo xLSXRelationshipRepo;
    private final XMLFileAgent xmlfa;


    public XLSXRelationshipParser(XMLFile file, XMLFileAgent xmlfa, XMLPullParserWrapper pullParserWrap, List<XLSXException> xLSXException) {
        super(file, pullParserWrap,xLSXException);
        this.xmlfa=xmlfa;
    }
    
    private void parseRelationshipNode(){
        String id = xpp.getAttribute("Id"),
                target = xpp.getAttribute("Target"),
                type = xpp.getAttribute("Type"),
                targetMode = xpp.getAttribute("TargetMode");

        // For an external target no lookup is done, so targetXMLFile stays null and only the raw
        // target string is kept.
        boolean isTargetModeExternal = XLSXMLDefaults.External.equals(targetMode);
        XMLFile targetXMLFile = null;
        if(!isTargetModeExternal) {
            try {
                String targetFilePath = XLSXFileUtility.getAbsolutePath(xmlFile.getFilePath(), target);
                targetXMLFile = xmlfa.getXLSXFile(targetFilePath);
            } catch (XLSXException ex) {
                xlsxException.add(ex);
                ex.log(logger, Level.WARNING);
            } 
        }
        Relationship relationship = new Relationship(id, targetXMLFile, target, isTargetModeExternal);
        xLSXRelationshipRepo.addRel(relationship);
    }
    
    @Override
    public void afterParse() {
    }

    @Override
    public void beforeParse() throws XLSXException {
        // Without this assignment parseRelationshipNode would dereference a null repository.
        xLSXRelationshipRepo = (XLSXRelationshipRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void parseNode(String node) throws XLSXException {
        int xpp_event_type = xpp.getEventType();
        // 2 is the start-tag event
        if(xpp_event_type == 2){
            switch(node) {
                case "Relationship":
                    parseRelationshipNode();
                    break;
                default:
                    break;
            }
        }
    }
}
