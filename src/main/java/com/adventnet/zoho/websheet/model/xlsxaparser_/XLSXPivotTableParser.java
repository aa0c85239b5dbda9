/*
 * Builds a PivotTable model from a pivot table definition XML part, using field names and
 * per-field member names passed in by the caller. beforeParse turns those strings into PivotField
 * and PivotMember objects, creates the table and stores it on the repo, so it must run before any
 * tag is handled. Each pivotField tag then configures the prebuilt field at a running index, and
 * its item tags pick members from that same index. The field, pageField and dataField tags add
 * fields to the table in the order they appear. The shared pivotLevel and isRowField state is set
 * by one tag and read by the tags that follow.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.pivot.PivotDisplayInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotLayoutInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotMember;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotSubtotal;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;

import java.util.List;
import java.util.logging.Level;

class XLSXPivotTableParser extends XMLFileParser implements XMLParser {
    private PivotTable pivotTable = null;
    private XLSXPivotTableRepo repo = null;
    /**
     * Member objects indexed as [field index][item index], matching the shape of the member name
     * array given to the constructor.
     */
    private PivotMember[][] pivotMembers = null;
    private PivotField[] pivotFields = null;
    /**
     * Level built by the latest pivotField or dataField tag; subtotals, display, layout, sort and
     * item members are all attached to it.
     */
    private PivotLevel pivotLevel = null;
    /**
     * Index of the pivotField currently open, advanced on every pivotField end tag, including
     * those for fields skipped as out of range.
     */
    private int pivotFieldIndex = 0;
    /**
     * Caller-supplied names, one member name array per field and one field name per index; read
     * only in beforeParse.
     */
    private final String[][] pivotMembers_tem;
    private final String[] pivotFields_tem;
    /**
     * True after a rowFields start tag and false after a colFields one; field tags use it to
     * orient the values field.
     */
    private boolean isRowField ;

    public XLSXPivotTableParser(XMLFile file, XMLPullParserWrapper pullParser, String[][] pivotMembers_tem,
            String[] pivotFields_tem, List<XLSXException> xlsxExceptionList) {
        super(file, pullParser, xlsxExceptionList);
        this.pivotMembers_tem = pivotMembers_tem;
        this.pivotFields_tem = pivotFields_tem;
    }

    /**
     * Attaches the subtotal to the current level before setting its function, so pivotLevel must
     * already be assigned.
     */
    private void addPivotSubtotal(PivotField.Function function) {
        PivotSubtotal pSubtotal = new PivotSubtotal();
        pivotLevel.addPivotSubtotals(pSubtotal);
        pSubtotal.setFunction(function);
    }

    /**
     * Each attribute adds one subtotal only when its value is exactly "1", in the fixed order
     * below, so countSubtotal="1" and sumSubtotal="1" give COUNT then SUM. When no flag added
     * anything and defaultSubtotal is absent, the level still gets subtotals ending in AUTO;
     * defaultSubtotal="0" leaves it with none.
     */
    private void addPivotSubtotals() {
        String countA = this.xpp.getAttribute("countASubtotal");
        String count = this.xpp.getAttribute("countSubtotal");
        String max = this.xpp.getAttribute("maxSubtotal");
        String min = this.xpp.getAttribute("minSubtotal");
        String product = this.xpp.getAttribute("productSubtotal");
        String stdPSubtotal = this.xpp.getAttribute("stdDevPSubtotal");
        String stdSubtotal = this.xpp.getAttribute("stdDevSubtotal");
        String varPSubTotal = this.xpp.getAttribute("varPSubtotal");
        String varSubTotal = this.xpp.getAttribute("varSubtotal");
        String sumSubtotal = this.xpp.getAttribute("sumSubtotal");
        String defaultSubtotal = this.xpp.getAttribute("defaultSubtotal");
        String avgSubtotal = this.xpp.getAttribute("avgSubtotal");

        if (countA != null && countA.equals("1")) {
            addPivotSubtotal(PivotField.Function.COUNTNUMS);
        }
        if (count != null && count.equals("1")) {
            addPivotSubtotal(PivotField.Function.COUNT);
        }
        if (max != null && max.equals("1")) {
            addPivotSubtotal(PivotField.Function.MAX);
        }
        if (min != null && min.equals("1")) {
            addPivotSubtotal(PivotField.Function.MIN);
        }
        if (product != null && product.equals("1")) {
            addPivotSubtotal(PivotField.Function.PRODUCT);
        }
        if (stdPSubtotal != null && stdPSubtotal.equals("1")) {
            addPivotSubtotal(PivotField.Function.STDEVP);
        }
        if (stdSubtotal != null && stdSubtotal.equals("1")) {
            addPivotSubtotal(PivotField.Function.STDEV);
        }
        if (varPSubTotal != null && varPSubTotal.equals("1")) {
            addPivotSubtotal(PivotField.Function.VARP);
        }
        if (varSubTotal != null && varSubTotal.equals("1")) {
            addPivotSubtotal(PivotField.Function.VAR);
        }
        if (sumSubtotal != null && sumSubtotal.equals("1")) {
            addPivotSubtotal(PivotField.Function.SUM);
        }
        if (defaultSubtotal != null && defaultSubtotal.equals("1")) {
            addPivotSubtotal(PivotField.Function.AUTO);
        }
        if (avgSubtotal != null && avgSubtotal.equals("1")) {
            addPivotSubtotal(PivotField.Function.AVERAGE);
        }
        if(pivotLevel.getPivotSubtotals().isEmpty() && defaultSubtotal==null){
            PivotSubtotal pSubtotal = new PivotSubtotal();
            pivotLevel.addPivotSubtotals(pSubtotal);
            addPivotSubtotal(PivotField.Function.AUTO);
        }
    }

    private void parseColFieldsNode(){
        isRowField = false;
    }

    private void parseDataFieldNode() {
        // Integer.parseInt throws NumberFormatException when fld is absent or not a number; an
        // index outside the field array is ignored without error.
        String fld = this.xpp.getAttribute("fld");
        int fieldIndex = Integer.parseInt(fld);
        if (fieldIndex >= 0 && fieldIndex < pivotFields.length) {
            PivotField pivotField = new PivotField();
            pivotLevel = new PivotLevel();
            PivotSortInfo sortInfo = new PivotSortInfo();
            pivotField.setOrientation(PivotField.Orientation.DATA);
            String sTotal = this.xpp.getAttribute("subtotal");
            String ssTotal = null;
            // A subtotal value that OdsEquivalent cannot map is added to the shared exception
            // list, tagged with this part's file path and logged as a warning; parsing continues
            // with a null function.
            try {
                ssTotal = OdsEquivalent.eqlPivotFieldFunction(sTotal);
            } catch (XLSXException xLSXException) {
                xlsxException.add(xLSXException);
                xLSXException.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                xLSXException.log(logger, Level.WARNING);
            }
            pivotField.setFunctionFromParser(ssTotal);
            // The data field is a new object, separate from the prebuilt one at that index, but
            // takes its source name, so one cache field can appear as a row or column field and
            // again as data.
            String sourceFieldName = pivotFields[fieldIndex].getSourceFieldName();
            pivotField.setSourceFieldName(sourceFieldName);
            // usedHierarchy is -1 for data fields, 0 for row and column fields, and the hier
            // attribute for page fields.
            pivotField.setUsedHierarchy(-1);
            pivotLevel.setShowEmpty(false);
            setDisplayInfo();
            setLayoutInfo();
            pivotLevel.setPivotSortInfo(sortInfo);
            pivotField.setPivotLevel(pivotLevel);
            this.pivotTable.addPivotField(pivotField);
        }
    }

    private void parseDataFieldsNode(){}

    private void parseFieldNode() {
        // A non-negative x names a cache field: the prebuilt field gets usedHierarchy 0 and is
        // added, or nothing happens if x is past the end. Any negative x, such as -2, is treated
        // as the values placeholder: a new "Values" field is created, with ROW orientation inside
        // rowFields and COLUMN otherwise.
        String xS = this.xpp.getAttribute("x");
        int colIndex = Integer.parseInt(xS);
        if (colIndex >= 0) {
            if (colIndex < pivotFields.length) {
                pivotFields[colIndex].setUsedHierarchy(0);
                this.pivotTable.addPivotField(pivotFields[colIndex]);
            }
        } else {
            PivotField pivotField = new PivotField();
            pivotField.setColIndex(colIndex);
            PivotField.Orientation orientation = PivotField.Orientation.COLUMN;
            orientation = (isRowField) ? PivotField.Orientation.ROW : orientation;
            pivotField.setOrientation(orientation);
            pivotField.setSourceFieldName("Values");
            pivotField.setIsDataLayoutField("true");
            this.pivotTable.addPivotField(pivotField);
        }
    }

    private void parseItem() {
        // Only items without a t attribute refer to a member; items with any t value add nothing.
        String t = this.xpp.getAttribute("t");
        if (t == null) {
            String xS = this.xpp.getAttribute("x");
            int x = Integer.valueOf(xS);
            // Out-of-range field or member indices return without effect, for example x=5 for a
            // field with three members.
            if (this.pivotFieldIndex >= this.pivotMembers.length || x < 0
                    || x >= this.pivotMembers[this.pivotFieldIndex].length) {
                return;
            }
            String h = this.xpp.getAttribute("h");
            PivotMember pivotMember = this.pivotMembers[this.pivotFieldIndex][x];
            // The h attribute becomes the member's display flag, and the same member object is
            // added to the current pivotField's level.
            pivotMember.setDisplay(XLSXParserUtility.eqlBooleanValue(h));
            this.pivotLevel.addPivotMember(pivotMember);
        }
    }

    private void parseLocationNode() {
        String ref = this.xpp.getAttribute("ref");
        this.repo.setRef(ref);
    }

    private void parsePageFieldNode() {
        String fld = this.xpp.getAttribute("fld");
        String hier = this.xpp.getAttribute("hier");
        // Both fld and hier are parsed before the range check; hier becomes the field's
        // usedHierarchy.
        int fieldIndex = Integer.parseInt(fld);
        int hierarchyIndex = Integer.parseInt(hier);
        if (fieldIndex >= 0 && fieldIndex < pivotFields.length) {
            pivotFields[fieldIndex].setUsedHierarchy(hierarchyIndex);
            this.pivotTable.addPivotField(pivotFields[fieldIndex]);
        }
    }

    private void parsePivotFieldEndNode() {
        this.pivotFieldIndex++;
    }

    private void parsePivotFieldNode() {
        String sortType = this.xpp.getAttribute("sortType");
        String axis = this.xpp.getAttribute("axis");
        String showAll = this.xpp.getAttribute("showAll");
        // Attributes are read first, but a pivotField beyond the known field names is then
        // skipped; its end tag still advances the index.
        if (pivotFieldIndex >= this.pivotFields.length) {
            return;
        }
        PivotField pivotField = this.pivotFields[pivotFieldIndex];
        // Each pivotField gets a new level; its item children add members to it until the next
        // pivotField or dataField replaces it.
        this.pivotLevel = new PivotLevel();
        addPivotSubtotals();
        PivotSortInfo pSortInfo = new PivotSortInfo();
        pSortInfo.setOrderFromParser(sortType);
        PivotField.Orientation orientation;
        try {
            // An axis that cannot be mapped is recorded and logged in the same way as a bad
            // subtotal, and leaves the orientation null.
            orientation = OdsEquivalent.eqlPivotFieldOrientation(axis);
        } catch (XLSXException xLSXException) {
            orientation = null;
            xlsxException.add(xLSXException);
            xLSXException.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
            xLSXException.log(logger, Level.WARNING);
        }
        pivotField.setOrientation(orientation);
        this.pivotLevel.setShowEmpty(false);
        // Copies whatever isRowField holds at the moment this tag is read.
        this.pivotLevel.setIsFilterApplied(isRowField);
        setDisplayInfo();
        setLayoutInfo();
        this.pivotLevel.setPivotSortInfo(pSortInfo);
        pivotField.setPivotLevel(this.pivotLevel);
        // Only fields whose orientation is HIDDEN are added here; the others reach the table only
        // through field or pageField tags.
        if(orientation == PivotField.Orientation.HIDDEN)
        this.pivotTable.addPivotField(pivotField);
    }

    private void parsePivotTableDefinitionNode() {
        String name = this.xpp.getAttribute("name");
        String colGrandTotals = this.xpp.getAttribute("colGrandTotals");
        String rowGrandTotals = this.xpp.getAttribute("rowGrandTotals");
        this.pivotTable.setName(name);
        setGrandTotal(rowGrandTotals,colGrandTotals);
    }

    private void parseRowFieldsNode(){
        isRowField = true;
    }

    /**
     * Applies fixed display settings (disabled, no data field, zero members, "from-top" mode) to
     * the current pivotLevel, so it must run after the level is created.
     */
    private void setDisplayInfo() {
        PivotDisplayInfo pivotDisplayInfo = new PivotDisplayInfo();
        pivotDisplayInfo.setEnabled(false);
        pivotDisplayInfo.setDataField("");
        pivotDisplayInfo.setMemberCount(0);
        pivotDisplayInfo.setDisplayMemberModeFromParser("from-top");
        this.pivotLevel.setPivotDisplayInfo(pivotDisplayInfo);
    }

    /**
     * Absent attributes set a default first, then each value of "1" overrides it and the last
     * match wins: both absent gives BOTH, and rowGrandTotals="0" with colGrandTotals absent gives
     * COLUMN.
     */
    private void setGrandTotal(String rowGrandTotals, String colGrandTotals) {
        if (rowGrandTotals == null && colGrandTotals == null) {
            this.pivotTable.setGrandTotal(PivotTable.GrandTotal.BOTH);
        }
        else if(rowGrandTotals == null) {
            this.pivotTable.setGrandTotal(PivotTable.GrandTotal.ROW);
        }
        else if (colGrandTotals == null) {
            this.pivotTable.setGrandTotal(PivotTable.GrandTotal.COLUMN);
        }
        if (rowGrandTotals != null && rowGrandTotals.equals("1"))
        {
            this.pivotTable.setGrandTotal(PivotTable.GrandTotal.ROW);
        }
        if (colGrandTotals != null && colGrandTotals.equals("1"))
        {
            this.pivotTable.setGrandTotal(PivotTable.GrandTotal.COLUMN);
        }
    }

    /**
     * Every level gets the same layout: no empty lines and "outline-subtotals-top" mode.
     */
    private void setLayoutInfo() {
        PivotLayoutInfo pivotLayoutInfo = new PivotLayoutInfo();
        pivotLayoutInfo.setAddEmptyLines(false);
        pivotLayoutInfo.setLayoutModeFromParser("outline-subtotals-top");
        this.pivotLevel.setPivotLayoutInfo(pivotLayoutInfo);
    }

    /**
     * Creates one PivotField per given name, in index order, so the x and fld attributes index
     * straight into this array.
     */
    private void setPivotFields() {
        int pivotFieldsSize = this.pivotFields_tem.length;
        pivotFields = new PivotField[pivotFieldsSize];
        for (int i = 0; i < pivotFieldsSize; i++) {
            String s = this.pivotFields_tem[i];
            PivotField pivotField = new PivotField();
            pivotField.setSourceFieldName(s);
            pivotFields[i] = pivotField;
        }
    }

    /**
     * Each row's length sets that field's member count; an empty row makes every item for that
     * field fall out of range.
     */
    private void setPivotMembers() {
        int rowPivotMembersSize = this.pivotMembers_tem.length;
        int colPivotMembersSize;
        this.pivotMembers = new PivotMember[rowPivotMembersSize][];
        for (int i = 0; i < rowPivotMembersSize; i++) {
            String[] s = this.pivotMembers_tem[i];
            colPivotMembersSize = s.length;
            this.pivotMembers[i] = new PivotMember[colPivotMembersSize];
            for (int j = 0; j < colPivotMembersSize; j++) {
                String sss = s[j];
                PivotMember pivotMember = new PivotMember();
                pivotMember.setName(sss);
                this.pivotMembers[i][j] = pivotMember;
            }
        }
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void beforeParse() throws XLSXException {
        setPivotMembers();
        setPivotFields();
        this.repo = (XLSXPivotTableRepo) this.xmlFile.getXlsxRepo();
        // The table is placed on the repo at once, so it can be reached there before parsing
        // finishes.
        this.pivotTable = new PivotTable(true);
        this.repo.setPivotTable(this.pivotTable);
    }

    @Override
    public void parseNode(String name) throws XLSXException {
        switch (this.xpp.getEventType()) {
            case 2: // start tag
                switch (name) {
                    case "pivotTableDefinition": {
                        parsePivotTableDefinitionNode();
                    }
                    break;

                    case "location": {
                        parseLocationNode();
                    }
                    break;

                    case "dataFields":{
                        parseDataFieldsNode();
                    }
                    break;

                    case "dataField": {
                        parseDataFieldNode();
                    }
                    break;

                    case "rowFields": {
                        parseRowFieldsNode();
                    }
                    break;

                    case "colFields":{
                        parseColFieldsNode();
                    }
                    break;

                    case "field": {
                        parseFieldNode();
                    }
                    break;

                    case "pageField": {
                        parsePageFieldNode();
                    }
                    break;

                    case "item": {
                        parseItem();
                    }
                    break;

                    case "pivotField": {
                        parsePivotFieldNode();
                    }
                    break;

                    default: {
                        //NOP
                    }
                }
                break;

            case 3: // end tag
                switch (name) {
                    
                    case "pivotField": {
                        parsePivotFieldEndNode();
                    }
                    break;

                    default: {
                        //NOP
                    }
                }
                break;
        }

    }
}
