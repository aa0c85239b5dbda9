/*
 * Builds the workbook model while the XLSX parts are parsed. Parsers call into it to add sheets,
 * cell styles, defined names, protection beans, cached patterns and flags such as password
 * protection and the 1904 date system. It also works out which model sheet a worksheet part
 * belongs to: from the part, through the workbook relationships repository to an rId, then through
 * the workbook repository to a sheet name. Problems met while resolving or reordering sheets are
 * gathered in a shared exception list rather than thrown, so one broken part does not stop the
 * load.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookSettings;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XLSXTransformer {

    /**
     * Source of the per-part repositories; getSheet and correctSheetsPos look them up by their
     * path inside the package.
     */
    private final XMLFileAgent xmlfa;
    private final Workbook workbook;
    private final WorkbookSettings workbookSettings;
    /**
     * Table name to the table part that defined it, filled as each table part finishes parsing; a
     * second table with the same name replaces the first entry.
     */
    private final Map<String, XMLFile> xlsxFileOfTableName;
    /**
     * Sheet name to a map of pivot names on that sheet; addSheet registers an empty map for every
     * sheet it creates.
     */
    private final Map<String, Map<String, String>> pivotNamesOfSheet;
    private final Map<String, Pattern> patterns = new HashMap<>();
    /**
     * Problems recorded by getSheet and correctSheetsPos, handed out as the same live list by
     * getXlsxes.
     */
    private final List<XLSXException> xlsxes = new ArrayList<>();
    private final List<XLSXProtectionBean> protectionBeans = new ArrayList<>();
    private final Set<String> protectionEnableStyleNames = new HashSet<>();
    private boolean isWorkbookPasswordProtected = false;
    private boolean isReEvaluate = false;
    private Sheet sheet;
    private static final Logger LOGGER = Logger.getLogger(XLSXTransformer.class.getName());
    private boolean is1904DateSystem = false;

    /**
     * The default workbook settings are created and installed on the workbook at once, so this
     * object and the workbook share one settings instance.
     */
    public XLSXTransformer(XMLFileAgent xmlfa, String password, Workbook workbook) {
        this.xmlfa = xmlfa;
        this.workbook = workbook;
        workbookSettings = WorkbookSettings.getDefaultWorkbookSettings();
        workbook.setWorkbookSettings(workbookSettings);
        xlsxFileOfTableName = new HashMap<>();
        pivotNamesOfSheet = new HashMap<>();
    }

    /**
     * Checks if the given {@link PivotTable} contains at least one
     * {@link PivotField} that has the orientation of type
     * {@link PivotField.Orientation COLUMN}, {@link PivotField.Orientation ROW}
     * or {@link PivotField.Orientation DATA }. If none of the {@link PivotField
     * instances} has such an Orientation, then it throws
     * {@link XLSXException XLSXException} with cause type
     * {@link XLSXException.CAUSETYPE#NO_PIVOT_FIELD}.
     *
     * @param pt the pivot table to check
     * @throws XLSXException
     */
    private void checkZohoPivotTableStandards(PivotTable pt) throws XLSXException {
        int rowCount = 0;
        int columnCount = 0;
        int dataCount = 0;
        for (PivotField pf : pt.getPivotFields()) {
            if (pf.getOrientation() == PivotField.Orientation.COLUMN) {
                columnCount++;
            } else if (pf.getOrientation() == PivotField.Orientation.ROW) {
                rowCount++;
            } else if (pf.getOrientation() == PivotField.Orientation.DATA) {
                dataCount++;
            } else {
                pf.getOrientation();
            }
        }
        // Fields whose orientation is PAGE or anything else add to no counter, so a pivot table
        // whose fields are all page filters still fails this check.
        if (rowCount == 0 && columnCount == 0 && dataCount == 0) {
            XLSXException xlsxe = new XLSXException();
            xlsxe.setFeature(XLSXException.FEATURE.PIVOT_TABLE);
            xlsxe.setCauseType(XLSXException.CAUSETYPE.NO_PIVOT_FIELD);
            throw xlsxe;
        }
    }

    /**
     * Appends underscores until the name is free, so "Pivot" with existing names {"Pivot",
     * "Pivot_"} becomes "Pivot__"; a name not in the set comes back unchanged.
     */
    private String getNonExistingName(String pivotName, Set<String> existingNames) {
        while (existingNames.contains(pivotName)) {
            pivotName = pivotName + "_";
        }
        return pivotName;
    }

    private void setPivotTargetRange(PivotTable pt, Sheet targetSheet, String location) throws XLSXException {
        int[] bounds = XLSXParserUtility.getBoundedIndexes(location);
        //The pivot field that are used as page filter in pivot table causes an offset to the target cell because of this addition
        //of new row which will have filter details
        // For ex : Year = ALL Months = ALL 
        int additinalRow = 0;
        // Each page field adds a filter row above the pivot body, and the target range is moved up
        // to include those rows.
        int pageFieldCount = 0;
        for(PivotField pf : pt.getPivotFields()) {
            if(pf.getOrientation() == PivotField.Orientation.PAGE) {
                pageFieldCount = pageFieldCount + 1;
            }
        }
        // One extra row is added beyond the page field rows to separate the filters from the body;
        // with no page fields there is no shift at all.
        if(pageFieldCount > 0) {
            additinalRow = pageFieldCount + 1;
        }
        // With a first bound of 5 and two page fields, the shift is 2 + 1 = 3, so the range starts
        // at 2; the other three bounds are kept as given.
        PivotCellRange targetCellRange = new PivotCellRange(targetSheet, bounds[0] - additinalRow, bounds[1], bounds[2], bounds[3]);
        pt.setTargetCellRange(targetCellRange);
    }

    public void addCellStyleToWorkbook(CellStyle cs) {
        // The style named with the prefix plus "0" becomes the workbook default: it is renamed to
        // the default style name and loses its parent, so it does not point back to any other
        // style.
        if (cs.getStyleName().equals(XLSXConstants.CELLSTYLE_PREFIX.concat("0"))) {
            cs.setIsDefaultStyle(true);
            workbook.setIsDefaultStyle(true);
            cs.setStyleName(XLSXConstants.DEFAULT_STYLE_NAME);
            cs.setParenStyleName(null);
        }
        workbook.addCellStyle(cs);
    }

    public void addCellStylesToWorkbook(List<CellStyle> styles) {
        for (CellStyle style : styles) {
            addCellStyleToWorkbook(style);
        }
    }

    public void addDefinedName(String name, String rangeAddress) {
        // The Excel-style address is turned into the model's formula form using the JVM default
        // locale before the named expression is built.
        String Address = Utility.convertExcelStyleFormulaToOO(rangeAddress, Locale.getDefault());
        try {
            NamedExpression namedExp = new NamedExpression(workbook, name, Address, "A1", true, CellReference.ReferenceMode.A1);
            workbook.addNamedExpressionFromParser(namedExp);
        } catch (Exception e) {
            // A name that cannot be built is logged as a lost feature with its name and converted
            // address; it is not added to xlsxes and parsing goes on.
            XLSXException xlsxe = new XLSXException();
            xlsxe.initCause(e);
            xlsxe.setIsFeatureLost(true);
            xlsxe.setFeature(XLSXException.FEATURE.NAMED_EXPRESSION);
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, name));
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, Address));
            xlsxe.log(LOGGER, Level.WARNING);
        }
    }

    public void addProtectionBean(XLSXProtectionBean xlsx) {
        this.protectionBeans.add(xlsx);
    }

    public void addSheet(String name, boolean hidden) {
        // The sheet is added to the workbook before its table style is set, so getSheet can find
        // it by name as soon as this returns.
        final Sheet sheet = new Sheet(workbook);
        sheet.setName(name);
        workbook.addSheetFromParser(sheet);
        TableStyle ts = new TableStyle();
        // Visibility is stored as the string "true" or "false", the inverse of the hidden flag.
        ts.setDisplay(String.valueOf(!hidden));
        sheet.setTableStyle(ts);
        // Adding a sheet under a name already present replaces that name's pivot map with a fresh
        // empty one.
        pivotNamesOfSheet.put(name, new HashMap<>());
    }

    public void addXlsxFileOfTableName(String name, XMLFile xlsxFile) {
        xlsxFileOfTableName.put(name, xlsxFile);
    }

    public void cachePatters(Map<String, Pattern> patterns) {
        this.patterns.putAll(patterns);
    }

    /**
     * Moves each sheet to the index recorded for it in the workbook repository, going through the
     * names in the order they were put into that map. Each move reads the sheet's current index
     * first, because earlier moves shift the other sheets. A failed repository lookup is logged as
     * SEVERE and recorded, leaving the order as it was.
     */
    public void correctSheetsPos() {
        try {
            String filePath = "xl/workbook".concat(XLSXFileUtility.xml_ext);
            XLSXWorkbookRepo repo = (XLSXWorkbookRepo) xmlfa.getXLSXRepository(filePath);
            Map<String, Integer> map = repo.getIndexOfName();
            for (String sheet_name : map.keySet()) {
                int fromPos = workbook.getSheetIndex(sheet_name);
                int toPos = map.get(sheet_name);
                workbook.moveSheet(fromPos, toPos);
            }
        } catch (XLSXException xlsxe) {
            xlsxes.add(xlsxe);
            xlsxe.log(LOGGER, Level.SEVERE);
        }
    }

    public Pattern getPattern(String id) {
        return patterns.get(id);
    }

    public List<XLSXProtectionBean> getProtectionBeans() {
        return protectionBeans;
    }

    public Set<String> getProtectionEnableStyleNames() {
        return protectionEnableStyleNames;
    }

    /**
     * Finds the model sheet for a worksheet part. A relationship or name that is missing is
     * recorded in xlsxes but does not stop the lookup; the method falls back to a name made from
     * the file name. When no sheet of the resolved name exists, a visible one is created, so a
     * sheet is returned whenever addSheet makes the name retrievable.
     */
    public Sheet getSheet(XMLFile xmlFile) {
        String sheetName = null;
        try {
            String relFilePath = "xl/_rels/".concat("workbook".concat(XLSXFileUtility.xml_ext).concat(XLSXFileUtility.rels_ext));
            Relationship rel = ((XLSXRelationshipRepo) xmlfa.getXLSXRepository(relFilePath)).getRelOfTarget(xmlFile);
            if (rel != null) {
                String sheetRId = rel.getId();
                String filePath = "xl/workbook".concat(XLSXFileUtility.xml_ext);
                XLSXWorkbookRepo repo = (XLSXWorkbookRepo) xmlfa.getXLSXRepository(filePath);
                sheetName = repo.getNameOfRId(sheetRId);
                // The relationship exists but workbook.xml names no sheet for its rId, so the file
                // name fallback below will be used.
                if (sheetName == null) {
                    XLSXException xlsxe = new XLSXException("sheet*.xml entry missing in workbook.xml");
                    xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                    xlsxes.add(xlsxe);
                }
            } else {
                XLSXException xlsxe = new XLSXException("sheet*.xml entry missing in workbook.xml.rels");
                xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                xlsxes.add(xlsxe);
            }
        } catch (XLSXException xlsxe) {
            // A failed repository lookup is recorded with the part path under the sheet name
            // identity, and sheetName stays null, so the fallback runs.
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, xmlFile.getFilePath()));
            xlsxes.add(xlsxe);
        }
        Sheet sheet = null;
        if (sheetName != null) {
            sheet = workbook.getSheet(sheetName);
            // The name is known but the workbook has no such sheet; it is recorded and then
            // created as a visible sheet.
            if (sheet == null) {
                XLSXException xlsxe = new XLSXException("sheet*.xml entry missing in workbook object");
                xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, sheetName));
                xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                xlsxes.add(xlsxe);
                addSheet(sheetName, false);
                sheet = workbook.getSheet(sheetName);
            }
        } else {
            // The fallback name is the file name without extension with its first letter
            // upper-cased, so a file named sheet3 gives "Sheet3"; an existing sheet of that name
            // is reused.
            String fileName = XLSXFileUtility.getFileName(xmlFile.getFilePath(), XLSXFileUtility.FILENAME.WITHOUT_EXT);
            sheetName = fileName.substring(0, 1).toUpperCase() + fileName.substring(1);
            sheet = workbook.getSheet(sheetName);
            if (sheet == null) {
                addSheet(sheetName, false);
                sheet = workbook.getSheet(sheetName);
            }
        }
        return sheet;
    }

    public Workbook getWorkbook() {
        return workbook;
    }

    public List<XLSXException> getXlsxes() {
        return xlsxes;
    }

    public boolean is1904DateSystem() {
        return is1904DateSystem;
    }

    public boolean isReEvaluate() {
        return isReEvaluate;
    }

    public boolean isWorkbookPasswordProtected() {
        return isWorkbookPasswordProtected;
    }

    public void set1904DateSystem(boolean is1904DateSystem) {
        this.is1904DateSystem = is1904DateSystem;
    }

    public void setChart(List<XLSXChart> xlsxCharts) {
        // Only the sheet of the first chart in the list is flagged; an empty list flags nothing.
        if (getWorkbook() != null && xlsxCharts.size() > 0) {
            xlsxCharts.get(0).getSheet().setContainsChart(true);
        }
    }

    public void setImages(List<XLSXImage> xlsxImages) {
        // As with charts, only the first image's sheet is marked, and only when the list is not
        // empty.
        if (getWorkbook() != null && xlsxImages.size() > 0) {
            xlsxImages.get(0).getSheet().setContainsImage(true);
        }
    }

    public void setIsWorkbookPasswordProtected(boolean isWorkbookPasswordProtected) {
        this.isWorkbookPasswordProtected = isWorkbookPasswordProtected;
    }

    public void setProtectionEnableStyleNames(Set<String> names) {
        this.protectionEnableStyleNames.addAll(names);
    }

    public void setReEvaluate(boolean isReEvaluate) {
        this.isReEvaluate = isReEvaluate;
    }
}
