/*
 * Shared string constants for the importer: messages describing import outcomes, name prefixes for
 * generated row, cell, column and conditional styles, validations, pivot tables and sheets, and
 * defaults for column width, row height, number format, chart and axis titles and workbook
 * version.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

public class XLSXConstants{

    public static final String XLSX_ERROR_IMPORT = "Couldn't Import File";
    public static final String XLSX_ERROR_FILE_CORRUPTED = "Corruted File";
    public static final String XLSX_IMPORT_SUCESS = "Imported Suessfully!";
    public static final String XLSX_ERROR_IMAGE_NOT_LOADED = "Couldn't Load Images";
    public static final String XLSX_ERROR_CHART_NOT_LOADED = "Couldn't Load Charts";
    public static final String XLSX_ERROR_COLUMN_LIMIT_REACHED = "Column Limit Exceeded";
    public static final String XLSX_ERROR_ROW_LIMIT_REACHED = "Row Limit Exceeded";
    /**
     * The fields from here on are package-private, so only classes in this package can read them.
     */
    static String ROWSTYLE_PREFIX = "rowstyle";
    static String DATAVALIDATION_PREFIX = "dataVal";
    static String CELLSTYLE_PREFIX = "ce";
    static String CELLSTYLE_DXF_PREFIX = "cedxf";
    static String CELLSTYLE_X14DXF_PREFIX = "cexdxf";
    static String COLUMN_STYLE_PREFIX = "col";
    static String DEFAULT_STYLE_NAME = "Default";
    static String LENGTH_UNIT_POINT = "pt";
    static String REL_EXTENSION = ".rels";
    /**
     * Default sizes are length strings in inches, while LENGTH_UNIT_POINT holds the point suffix
     * used elsewhere.
     */
    static final String DEFAULT_COL_WIDTH = "0.9in";
    static final String DEFAULT_ROW_HEIGHT = "0.22in";

    static final String NUMFMT_GENERAL = "General";
    static String DEFAULT_COLUMN_STYLE_PREFIX = "defaultcols";
    static final String DEFAULT_CHART_TITLE = "Chart Title";
    static final String DEFAULT_CHART_AXIS_TITLE = "Axis Title";
    static final String DEFAULT_PIVOTTABLE_PREFIX = "PivotTable";
    static final String SHEET_NAME_PREFIX = "#sheet";
    static final String DEFAULT_WORKBOOK_VERSION = "1.0";

}
