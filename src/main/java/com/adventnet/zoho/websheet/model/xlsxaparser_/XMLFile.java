/*
 * Represents one part of an XLSX package by its path. From that path the constructor works out a
 * file name and a type string, and the type chooses which repository object the part's parser will
 * fill. Relationship parts of several kinds share one relationship repository class. Parts whose
 * type is not listed get no repository, and asking for it then throws, so only listed part types
 * can be handled by parsers that read a repository.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.logging.Logger;

public class XMLFile {

    private String filePath;
    private String type;
    private String fileName = null;
    private int id;
    private byte[] bytes;
    private XLSXRepository xlsxRepo = null;
    private final Logger logger = Logger.getLogger(XMLFile.class.getName());

    public XMLFile(String filePath) {
        this.filePath = filePath;
        // The file name and type are both worked out from the path before setRepository runs,
        // because the repository choice reads type.
        fileName = XLSXFileUtility.getFileName(filePath, XLSXFileUtility.FILENAME.WITH_EXT_AND_ID);
        type = XLSXFileUtility.getTypeString(filePath);
        setRepository();
    }

    private void setRepository() {
        if (type != null) {
            switch (type) {
                case "xl/workbook":
                    xlsxRepo = new XLSXWorkbookRepo();
                    break;
                case "xl/charts/chart":
                    xlsxRepo = new XLSXChartRepo();
                    break;
                case "xl/ctrlProps/ctrlProp":
                    xlsxRepo = new XLSXCtrlPropRepo();
                    break;
                case "xl/drawings/drawing":
                    xlsxRepo = new XLSXDrawingRepo();
                    break;
                case "xl/media/image":
                    xlsxRepo = new XLSXImageRepo();
                    break;
                case "xl/comments":
                    xlsxRepo = new XLSCommentsRepo();
                    break;
                case "xl/tables/table":
                    xlsxRepo = new XLSXTableRepo();
                    break;
                // Relationship files for the workbook, worksheets, chartsheets, drawings, pivot
                // caches and pivot tables all use the same repository class.
                case "xl/_rels/workbook":
                case "xl/worksheets/_rels/sheet":
                case "xl/chartsheets/_rels/sheet":
                case "xl/drawings/_rels/drawing":
                case "xl/pivotCache/_rels/pivotCacheDefinition":
                case "xl/pivotTables/_rels/pivotTable":
                    xlsxRepo = new XLSXRelationshipRepo();
                    break;
                case "xl/pivotCache/pivotCacheDefinition":
                    xlsxRepo = new XLSXPivotCacheDefinitionRepo();
                    break;
                case "xl/pivotTables/pivotTable":
                    xlsxRepo = new XLSXPivotTableRepo();
                    break;
            }
        }
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getType() {
        return type;
    }

    /**
     * A part with no repository throws with cause REPOSITORY_NULL and the part path as its
     * identity, instead of returning null.
     */
    public XLSXRepository getXlsxRepo() throws XLSXException {
        if (xlsxRepo == null) {
            XLSXException xlsxe = new XLSXException();
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REPO_FILE, getFilePath()));
            xlsxe.setCauseType(XLSXException.CAUSETYPE.REPOSITORY_NULL);
            throw xlsxe;
        }
        return xlsxRepo;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public String toString() {
        return getFilePath();
    }
}
