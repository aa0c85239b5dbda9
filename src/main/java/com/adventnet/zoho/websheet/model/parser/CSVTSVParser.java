/*
 * Reads a whole comma-, tab- or custom-delimited text file into memory and loads it into the first
 * sheet of the container's workbook. The sheet is named after the record. The method first sets a
 * default cell style, column width and row height, then chooses the separator character from
 * delimeter or, failing that, from the format suffix. Each line from CSVReader becomes one row and
 * each field one cell, until the reader throws EOFException. After that the columns and rows are
 * fitted and formulas recalculated. When openSourceURL is non-null, setInputStream must be called
 * first. delimeter and dateFormat start as null, so the format suffix and no date order apply
 * unless they are set.
 */
package com.adventnet.zoho.websheet.model.parser;

import androidx.compose.ui.graphics.SpreadsheetFunctionSteps;

import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CSVReader;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSVTSVParser {

    public CSVTSVParser(WorkbookContainer container,String format) {
        this.container= container;
        this.format= format;
    }

    /**
     * Returns the workbook even when loading fails part way; any exception other than EOFException
     * is logged, and the cells written so far stay in place.
     */
    public Workbook copyDelimeterSeperatedDataToWorkbook(String path, String recordName, String extensionName, String openSourceURL) throws Exception {
        System.currentTimeMillis();
        FileInputStream is;
        // With openSourceURL given, the stream from setInputStream is used and must be a
        // FileInputStream, or the cast throws ClassCastException. Otherwise the file is opened
        // from path, File.separator, recordName, "." and extensionName.
        if (openSourceURL != null) {
            is = (FileInputStream) this.is;
        } else {
            File file = new File(androidx.fragment.app.JoinSplitArithmeticSteps.appendAll(SpreadsheetFunctionSteps.builderOf(path), File.separator, recordName, ".", extensionName));
            is = new FileInputStream(file);
        }

        byte[] bytes;
        try {
            // The whole content is buffered before parsing, and the finally block closes the
            // stream even if reading fails.
            bytes = readStream(is);
        } finally {
            if (is != null) {
                is.close();
            }
        }
        // Null when dateFormat is unset or unknown; it is passed to every setCellValue call as is.
        DateUtil.DateFormatType dateFormatType = getDateFormatType();
        WorkbookContainer wbContainer = this.container;
        Workbook wb = wbContainer.getWorkbook(null);
        // The same index 0 is used with getSheet below to get the sheet that receives the data.
        wb.addSheet(recordName, 0);
        String styleName = "Default";
        CellStyle style = new CellStyle();
        style.setStyleName(styleName);
        // 80 pixels converted to an inch string at zoom 90, then applied to each column style
        // already in the workbook.
        String doubleWidth = String.valueOf(80);
        int zoomFactor = 90;
        doubleWidth = EngineUtils1.convertPixelsToInches(doubleWidth, zoomFactor);
        for (ColumnStyle columnStyle : wb.getColumnStyleMap().values()) {
            columnStyle.setColumnWidth(doubleWidth);
        }
        zoomFactor = 100;
        // The row height comes from the font of the new default style and is converted at zoom
        // 100, not the 90 used for columns.
        int rowHeight = CellImpl.getPropotionalRowHeight(CellImpl.getFont(wb, style));
        String doubleheight = Integer.toString(rowHeight);
        doubleheight = EngineUtils1.convertPixelsToInches(doubleheight, zoomFactor);
        for (RowStyle rowStyle : wb.getRowStyleMap().values()) {
            rowStyle.setRowHeight(doubleheight);
        }
        wb.setDefaultColumnWidthFromParser(80);
        wb.addCellStyle(style);
        Sheet sheet = wb.getSheet(0);
        BufferedReader bReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(bytes)));
        // Stays '\0' when no delimeter is set and format ends with neither "csv" nor "tsv".
        char separatorChar = '\0';
        if (delimeter != null) {
            switch (delimeter) {
                case ",":
                case "Comma":
                    separatorChar = ',';
                    break;
                case ";":
                case "Semi-colon":
                    separatorChar = ';';
                    break;
                case "\t":
                case "Tab":
                    separatorChar = '\t';
                    break;
                case "Space":
                    separatorChar = ' ';
                    break;
                case "|":
                    separatorChar = '|';
                    break;
                case "^":
                    separatorChar = '^';
                    break;
                case "~":
                    separatorChar = '~';
                    break;
                // Any other delimeter uses its first character, so "#x" gives '#'; an empty string
                // makes charAt throw StringIndexOutOfBoundsException.
                default:
                    separatorChar = delimeter.charAt(0);
                    break;
            }
        } else if (format.endsWith("csv")) {
            separatorChar = ',';
        } else if (format.endsWith("tsv")) {
            separatorChar = '\t';
        }
        
        CSVReader reader = new CSVReader(bReader, separatorChar, '\"', true, false);

        try {
            // The reader signals the end of the input with an EOFException
            try {
                String cellValue;
                int maxcol = 0;
                // There is no exit condition: the loop ends only when getAllFieldsInLine throws
                // EOFException. Row and column indexes are zero-based.
                for (int row = 0;; row++) {
                    int col = 0;
                    Iterator it = reader.getAllFieldsInLine().iterator();
                    while (it.hasNext()) {
                        cellValue = (String) it.next();
                        ActionUtil.setCellValue(sheet.getCell(row, col), cellValue, null, dateFormatType);
                        col++;
                    }
                    // maxcol is the widest row read so far, so later narrower rows do not lower
                    // it.
                    if (col > maxcol) {
                        maxcol = col;
                    }
                    if (maxcol > 256) {
                        logger.log(Level.INFO,"Import Failed,MAX col limit exceeded");
                    }
                    if (row + 1 > 65536) {
                        logger.log(Level.INFO,"Import Failed,MAX row limit exceeded");
                    }
                    // row + 1 is the number of rows read so far; for example, after 10 rows with
                    // maxcol 3, the product is 30 cells, compared against 2,000,000.
                    if ((row + 1) * maxcol > 2000000) {
                        logger.log(Level.INFO,"Import Failed,MAX cell limit exceeded");
                    }
                }
            } catch (EOFException e) {
                logger.log(Level.INFO,"CSV Reader finished reading");
                ActionUtil.setOptimalColumnWidth(sheet, 0, sheet.getUsedColumnIndex());
                ActionUtil.calculateOptimalRowHeight(sheet, 0, sheet.getUsedRowIndex(), true);
                wb.updateCellDependencies();
                wb.recalculateFormulaCells();
            }
        } catch (Exception e) {
            logger.log(Level.WARNING,"Problem  in copying data from file ", e);
        } finally {
            // The stream was already closed after reading; closing a FileInputStream again has no
            // effect.
            try {
                reader.close();
                if(is != null){
                    is.close();
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING,"Error is closing CSVReader Stream", ex);
            }
        }
        return wb;
    }

    /**
     * @param is the is to set
     */
    public void setInputStream(InputStream is) {
        this.is = is;
    }

    /**
     * Maps "DMY", "MDY" and "YMD" to the matching enum value; any other value, or null, gives
     * null.
     */
    private DateUtil.DateFormatType getDateFormatType() {
        DateUtil.DateFormatType dateFormatType = null;
        if (dateFormat != null) {
            switch (dateFormat) {
                case "DMY":
                    dateFormatType = DateUtil.DateFormatType.DMY;
                    break;
                case "MDY":
                    dateFormatType = DateUtil.DateFormatType.MDY;
                    break;
                case "YMD":
                    dateFormatType = DateUtil.DateFormatType.YMD;
                    break;
            }
        }
        return dateFormatType;
    }

    /**
     * The buffer is sized from available() before reading. Once it is full, read is asked for zero
     * bytes and returns 0, which ends the loop; an empty stream gives an empty array. A null
     * stream, or any exception, gives null.
     */
    private byte[] readStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        int bytesRead = 0;
        int bytesToRead;
        byte[] input = null;
        try {
            bytesToRead = inputStream.available();
            input = new byte[bytesToRead];
            while (true) {
                int count = inputStream.read(input, bytesRead, (bytesToRead - bytesRead));
                if (count <= 0) {
                    break;
                }
                bytesRead += count;
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING,null, ex);
            return null;
        }
        return input;
    }

    public static Logger logger = Logger.getLogger(CSVTSVParser.class.getName());
    private WorkbookContainer container;
    private InputStream is;
    private String delimeter = null;   
    private String dateFormat = null;  
    private String format;
}
