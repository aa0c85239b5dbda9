/*
 * Writes the pivot cache records part: one r element per data row of the range, skipping the
 * header row, with one entry per column. A column with shared items is written as an x index into
 * the definition's item list. Any other column carries its value inline under an n, d or s element
 * chosen by cell type. The output is built in memory and written to the stream once as UTF-8.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.writer.xlsx.XmlElementWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PivotCacheRecordsToXML {
    private final OutputStream outputStream;

    public PivotCacheRecordsToXML(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public void write_pivotCacheRecords(PivotCellRange selectedRange, Map<Integer, Map<String, PivotSharedItem>> sharedItems) throws IOException {
        XmlElementWriter writer = XmlElementWriter.newInstance();
        StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        writer.setElementName("pivotCacheRecords").addAttribute("xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main")
                .addAttribute("count", String.valueOf(selectedRange.getRowSize() - 1)).write(builder);
        for (int currentRow = selectedRange.getStartRowIndex() + 1; currentRow <= selectedRange.getEndRowIndex(); currentRow++) {
            writer.setElementName("r").write(builder);
            for (int currentCol = selectedRange.getStartColIndex(); currentCol <= selectedRange.getEndColIndex(); currentCol++) {
                Map<String, PivotSharedItem> data = sharedItems.get(currentCol);
                Value val = selectedRange.getSheet().getReadOnlyCell(currentRow, currentCol).getCell().getValue();
                String cellvalue;
                // Dates and date-times become a zone-less yyyy-MM-ddTHH:mm:ss string in the JVM's
                // default time zone. TIME values are not in this branch and take the locale string
                // below.
                if (val.getType() == Cell.Type.DATE || val.getType() == Cell.Type.DATETIME) {
                    Date date = (Date) val.getValue();
                    cellvalue = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
                } else cellvalue = val.getValueString(selectedRange.getSheet().getWorkbook().getLocale());
                if (data == null) {
                    Cell.Type type = val.getType();
                    String str;
                    switch (type) {
                        case FLOAT:
                        case SCIENTIFIC:
                        case FRACTION:
                        case PERCENTAGE:
                        case CURRENCY:
                            str = "n";
                            break;
                        case DATE:
                        case TIME:
                        case DATETIME:
                            str = "d";
                            break;
                        default:
                            str = "s";
                            break;
                    }
                    writer.setElementName(str).addAttribute("v", cellvalue).closeElement().write(builder);
                } else {
                    // The lookup key is the string formed above, so shared item keys for date
                    // columns must use the same format. A value missing from the map leaves
                    // pivotSharedItem null, and the next line then throws.
                    PivotSharedItem pivotSharedItem = data.get(cellvalue);
                    writer.setElementName("x").addAttribute("v", String.valueOf(pivotSharedItem.getIndex())).closeElement().write(builder);
                }
            }
            writer.setElementName("r").closeElement().write(builder);
        }
        writer.setElementName("pivotCacheRecords").closeElement().write(builder);
        outputStream.write(builder.toString().getBytes(StandardCharsets.UTF_8));
    }
}
