/*
 * Collects the source worksheet location from a pivot cache definition XML part, and for each
 * cache field its name and its list of shared item values. parseNode routes each start and end
 * tag. A running cacheFieldIndex, advanced only on a cacheField end tag, ties every name,
 * sharedItems list and item value to the field being read. Lists are padded with null on demand so
 * that indices stay aligned even when a field has no sharedItems. afterParse turns the lists into
 * the arrays stored on the repo, which beforeParse obtains and so must run first.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.List;

class XLSXPivotCacheDefinitionParser extends XMLFileParser implements XMLParser {
    /**
     * Taken from the XML file in beforeParse; null until then.
     */
    private XLSXPivotCacheDefinitionRepo repo = null;
    /**
     * One entry per cache field index, holding that field's shared item values, or null when the
     * field had no sharedItems element.
     */
    private List<List<String>> cacheFields = null;
    private List<String> sharedItems = null;
    /**
     * Zero-based position of the cacheField currently open; once all fields have closed it equals
     * the number of fields seen.
     */
    private int cacheFieldIndex = 0;
    private List<String> pivotFields = null;

    public XLSXPivotCacheDefinitionParser(XMLFile file, XMLPullParserWrapper pullParser,
            List<XLSXException> xlsxExceptionList) {
        super(file, pullParser, xlsxExceptionList);
    }

    private void parseCacheFieldEndNode() {
        this.cacheFieldIndex++;
    }

    /**
     * Pads pivotFields with nulls up to the current index before setting it, because a plain set
     * past the end would throw; for example, with two names stored and index 2, one null is
     * appended and then replaced.
     */
    private void parseCacheFieldNode() {
        String name = xpp.getAttribute("name");
        while (pivotFields.size() <= cacheFieldIndex) {
            pivotFields.add(null);
        }
        pivotFields.set(cacheFieldIndex, name);
    }

    private void parseCacheFieldsNode() {
        // A cacheFields start tag replaces both lists, so the name and item tags it relies on must
        // follow it; afterParse treats a cacheFields still null as no field data.
        cacheFields = new ArrayList<>();
        pivotFields = new ArrayList<>();
    }

    private void parseFieldGroupNode() throws XLSXException {
        xpp.escapeNode();
    }

    private void parsePivotCacheDefinitionNode() {
    }

    private void parseRangePrNode() {
        String groupBy = xpp.getAttribute("groupBy");
    }

    /**
     * Appends the v attribute to the list created by the latest sharedItems start tag, which must
     * therefore come first; an item without v adds null.
     */
    private void parseSNode() {
        String value = xpp.getAttribute("v");
        sharedItems.add(value);
    }

    private void parseSharedItemsNode() {
        // Creates a fresh list and places it in the current field's slot, padding with nulls so
        // that index exists; later item tags add to this list until the next sharedItems.
        int cacheFieldsI = cacheFieldIndex;
        sharedItems = new ArrayList<>();
        while (cacheFields.size() <= cacheFieldsI) {
            cacheFields.add(null);
        }
        cacheFields.set(cacheFieldsI, sharedItems);
    }

    private void parseWorksheetSourceNode() {
        String id = xpp.getAttribute("id");
        String ref = xpp.getAttribute("ref");
        String sheet = xpp.getAttribute("sheet");
        String name = xpp.getAttribute("name");
        // Only sheet, name and ref are stored on the repo.
        repo.setSheetName(sheet);
        repo.setName(name);
        repo.setRef(ref);
    }

    @Override
    public void afterParse() {
        if (cacheFields != null) {
            // Both arrays take the larger size so a field present in only one list still gets a
            // slot; for example, three names and two shared-item lists give size 3, with
            // members[2] left null.
            int size = Math.max(cacheFields.size(), pivotFields.size());
            String[][] members = new String[size][];
            for (int i = 0; i < cacheFields.size(); i++) {
                List<String> items = cacheFields.get(i);
                members[i] = (items == null) ? null : items.toArray(new String[0]);
            }
            String[] fields = new String[size];
            for (int i = 0; i < pivotFields.size(); i++) {
                fields[i] = pivotFields.get(i);
            }
            repo.setPivotMembersName(members);
            repo.setPivotFieldsName(fields);
        }
    }

    @Override
    public void beforeParse() throws XLSXException {
        this.repo = (XLSXPivotCacheDefinitionRepo) this.xmlFile.getXlsxRepo();
    }

    @Override
    public void parseNode(String name) throws XLSXException {
        switch (xpp.getEventType()) {
            case 2: // start tag
                switch (name) {
                    
                    case "pivotCacheDefinition": {
                        parsePivotCacheDefinitionNode();
                    }
                    break;
                    
                    case "cacheFields": {
                        parseCacheFieldsNode();
                    }
                    break;
                    
                    case "cacheField": {
                        parseCacheFieldNode();
                    }
                    break;
                    
                    case "sharedItems": {
                        parseSharedItemsNode();
                    }
                    break;
                    
                    case "fieldGroup": {
                        parseFieldGroupNode();
                    }
                    break;
                    
                    case "rangePr": {
                        parseRangePrNode();
                    }
                    break;
                    
                    // Every typed item tag (string, boolean, date, error, missing, number) is read
                    // the same way, by its v attribute alone.
                    case "s":
                    case "b":
                    case "d":
                    case "e":
                    case "m":
                    case "n": {
                        parseSNode();
                    }
                    break;
                    
                    case "worksheetSource": {
                        parseWorksheetSourceNode();
                    }
                    break;
                    
                    default: {
                        //NOP
                    }
                }
                break;

            case 3: // end tag
                switch (name) {
                    
                    case "cacheField":{
                        parseCacheFieldEndNode();
                    }
                    break;
                    default: {
                        //NOP
                    }
                }
                break;

            default: {
                //NOP
            }
        }
    }
}
