/*
 * Builds the pivot cache definition part of an xlsx package from a cell range and per-column
 * shared items, then writes it to the stream as UTF-8. The range's first row supplies one cache
 * field name per column. Columns with an entry in the data map list their distinct values as typed
 * items, and the others get an empty sharedItems element. The records writer refers to these items
 * by index, so both writers must be given the same map.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.writer.xlsx.XmlElementWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PivotCacheDefinitionToXML {
    private final OutputStream outputStream;

    public PivotCacheDefinitionToXML(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    /**
     * dataMap is keyed by absolute sheet column index, not by position within the range.
     */
    public void write_pivotCacheDefinition(PivotCellRange selectedRange, Map<Integer, Map<String, PivotSharedItem>> dataMap) throws IOException {
        XmlElementWriter writer = XmlElementWriter.newInstance();
        // The whole part is built in memory and written once at the end, and the stream is not
        // closed here.
        StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        writer.setElementName("pivotCacheDefinition").addAttribute("r:id", "rId1").addAttribute("xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main")
                .addAttribute("xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships").write(builder);
        writer.setElementName("cacheSource").addAttribute("type", "worksheet").write(builder);
        writer.setElementName("worksheetSource").addAttribute("ref", selectedRange.getRangeString()).addAttribute("sheet", selectedRange.getSheet().getName()).closeElement().write(builder);
        writer.setElementName("cacheSource").closeElement().write(builder);
        // The count is the range's column count, which matches the one cacheField the inclusive
        // loop below writes per column.
        writer.setElementName("cacheFields").addAttribute("count", String.valueOf(selectedRange.getColSize())).write(builder);
        for (int currentColumn = selectedRange.getStartColIndex(); currentColumn <= selectedRange.getEndColIndex(); currentColumn++) {
            // The header cell's value string is formatted with the workbook's locale and becomes
            // the field name.
            String headerName = selectedRange.getSheet().getReadOnlyCell(selectedRange.getStartRowIndex(), currentColumn).getCell().getValue().getValueString(selectedRange.getSheet().getWorkbook().getLocale());
            writer.setElementName("cacheField").addAttribute("name", headerName).write(builder);
            Map<String, PivotSharedItem> data = dataMap.get(currentColumn);
            if (data == null) {
                writer.setElementName("sharedItems").closeStartElement().write(builder);
            } else {
                writer.setElementName("sharedItems").addAttribute("count", String.valueOf(data.size())).write(builder);
                // Items follow the map's iteration order, and records cite each item by its
                // PivotSharedItem index, so that index should equal the item's position here.
                for (String s : data.keySet()) {
                    Cell.Type type = data.get(s).getType();
                    String str;
                    // Numeric types map to n, date and time types to d, and all others to s; for
                    // example, a CURRENCY item keyed "12.5" is written as n with v="12.5".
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
                    writer.setElementName(str).addAttribute("v", s).closeElement().write(builder);
                }
                writer.setElementName("sharedItems").closeElement().write(builder);
            }
            writer.setElementName("cacheField").closeElement().write(builder);
        }
        writer.setElementName("cacheFields").closeElement().write(builder);
        writer.setElementName("pivotCacheDefinition").closeElement().write(builder);
        outputStream.write(builder.toString().getBytes(StandardCharsets.UTF_8));
    }
}
