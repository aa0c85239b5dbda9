/*
 * Serializes one pivot table into the XML of a spreadsheet pivotTableDefinition part, writing each
 * section to the output stream as soon as it is built. write_pivotTableDefinition is the entry
 * point. It first registers the distinct values of the row and column fields in the shared cache.
 * It then writes the header, location, per-column pivotFields with their items, the row and column
 * field lists, the row and column item grids and the data fields, and closes the root element
 * last. write_pivotFields returns a map from column index to each value's position in that field's
 * item list, and the row and column item writers resolve grid cells through that map, so it must
 * run before them. The cache map is owned by the caller and filled in place.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable;

import com.adventnet.zoho.websheet.model.IndexedPredicate;
import com.adventnet.zoho.websheet.model.pivot.DataPivotUniqueContentDetails;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotTable.GrandTotal;
import com.adventnet.zoho.websheet.model.query.manipulate.ToIntDispatcher;
import com.adventnet.zoho.websheet.model.util.MappingFunction;
import com.adventnet.zoho.websheet.model.util.StringJoinUtil;
import com.adventnet.zoho.websheet.model.writer.xlsx.Utility;
import com.adventnet.zoho.websheet.model.writer.xlsx.XmlElementWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Each write method builds its XML in a StringBuilder and writes the bytes to the stream before
 * returning, so the output order follows the call order.
 */
public class PivotTableToXML
{
    /**
     * Used only by write_location; the other methods create fresh writers or use a local one.
     */
    private final XmlElementWriter xmlElementWriter;
    private final OutputStream outputStream;

    /**
     * Supplied by the caller and mutated by addToPivotCache. It maps source range to column index
     * to distinct cell value to a shared item that records the value's insertion position and
     * value type. Because it is keyed by range, tables that read the same source range add to the
     * same inner maps.
     */
    private final Map<PivotCellRange, Map<Integer, Map<String, PivotSharedItem>>> pivotCache;

    public PivotTableToXML(final OutputStream strm, final Map<PivotCellRange, Map<Integer, Map<String, PivotSharedItem>>> cache)
    {
        xmlElementWriter = XmlElementWriter.newInstance();
        outputStream = strm;
        pivotCache = cache;
    }

    /**
     * For each ROW or COLUMN field, collects its distinct values into the cache under the field's
     * column index; other orientations add no entries. Must run before write_pivotFields, which
     * looks every value up in this cache.
     */
    private void addToPivotCache(final PivotCellRange range, final List<PivotField> fieldList)
    {
        final Map<Integer, Map<String, PivotSharedItem>> colIndexToUnique = Utility.putIfAbsent(pivotCache, range, new HashMap<>());

        for(PivotField f : fieldList)
        {
            if((f.getOrientation() == PivotField.Orientation.ROW) || (f.getOrientation() == PivotField.Orientation.COLUMN))
            {
                final Map<String, PivotSharedItem> unique = Utility.putIfAbsent(colIndexToUnique, f.getColIndex(), new LinkedHashMap<>());

                for(String s : f.getUniqueCotentList())
                {
                    // The new item's index is the map size before insertion, so if each value of a
                    // fresh column is inserted they get 0, 1, 2 in list order; whether an already
                    // present value is replaced is decided by putSharedItem. The value details
                    // must be a DataPivotUniqueContentDetails for the cast to succeed.
                    StringJoinUtil.putSharedItem(unique, s, new PivotSharedItem(unique.size(), ( (DataPivotUniqueContentDetails) f.getUniqueContentMap().get(s)).value.getType()));
                }
            }
        }
    }

    /**
     * Writes colFields with one field element per entry, carrying the entry value as x. An empty
     * list writes nothing, so the element is omitted rather than written with count 0.
     */
    private void write_colFields(final List<Integer> colField) throws IOException
    {
        if(colField.isEmpty())
        {
            return;
        }

        final StringBuilder sb = new StringBuilder();

        XmlElementWriter.newInstance().setElementName("colFields").addAttribute("count", String.valueOf(colField.size())).write(sb);

        for(int col : colField)
        {
            XmlElementWriter.newInstance().setElementName("field").addAttribute("x", String.valueOf(col)).closeElement().write(sb);
        }

        XmlElementWriter.newInstance().setElementName("colFields").closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());
    }

    /**
     * Unlike the row writer, every non-null grid cell that resolves to an item becomes its own i
     * entry with one x, and its r attribute is the cell's position in the grid row. Cells whose
     * column has no item map, or whose value is not in it, are dropped and not counted, so no
     * subtotal entries come from here.
     */
    private void write_colItems(final List<Integer> colField, final ArrayList<LinkedList<Object[]>> colGrid, final Map<Integer, Map<String, Integer>> colIndexToItemIndex, GrandTotal grandTotal) throws IOException
    {
        final ArrayList<Integer[]> xList = new ArrayList<>();

        for(LinkedList<Object[]> list : colGrid)
        {
            for(Object[] objArr : list)
            {
                for(int colIndex = 0; colIndex < objArr.length; colIndex++)
                {
                    final Object content = objArr[colIndex];

                    if(content == null)
                    {
                        continue;
                    }

                    // The cell position selects the column field, whose value must equal a key
                    // that write_pivotFields put into colIndexToItemIndex. A grid row longer than
                    // colField would throw IndexOutOfBoundsException.
                    final int colFieldIndex = colField.get(colIndex);

                    final Map<String, Integer> itemCache = colIndexToItemIndex.get(colFieldIndex);

                    if(itemCache == null)
                    {
                        continue;
                    }

                    final Integer itemIndex = itemCache.get(content);

                    if(itemIndex == null)
                    {
                        continue;
                    }

                    final int itemId = itemIndex.intValue();

                    // Each pair is {position in grid row, item index}; for example, a row [null,
                    // "Q2"] where "Q2" is item 1 adds {1, 1}.
                    xList.add(new Integer[]{ colIndex, itemId });
                }
            }
        }

        final int xListSize = xList.size();

        final StringBuilder sb = new StringBuilder();
        final XmlElementWriter elementWriter = XmlElementWriter.newInstance();

        // With no resolved cells, a single empty i entry is written with count 1, and no grand
        // total is added even when one is requested.
        if(xListSize == 0)
        {
            XmlElementWriter.newInstance().setElementName("colItems").addAttribute("count", "1").write(sb);
            XmlElementWriter.newInstance().setElementName("i").closeStartElement().write(sb);
        }
        else
        {
            // Only COLUMN or BOTH add the trailing grand-total entry, and count is raised by one
            // to include it.
            final boolean needGrandTotal = ((grandTotal == GrandTotal.COLUMN) || (grandTotal == GrandTotal.BOTH));

            XmlElementWriter.newInstance().setElementName("colItems").addAttribute("count", String.valueOf(needGrandTotal ? (xListSize+1) : xListSize)).write(sb);

            for(Integer[] xarr : xList)
            {
                elementWriter.setElementName("i");

                // r is omitted for position 0, so entries at the first level carry no r attribute.
                if(xarr[0] != 0)
                {
                    elementWriter.addAttribute("r", String.valueOf(xarr[0]));
                }

                elementWriter.write(sb);

                elementWriter.setElementName("x");

                // Item index 0 gets an x with no v attribute; any other index is written as v.
                if(xarr[1] == 0)
                {
                    elementWriter.closeStartElement();
                }
                else
                {
                    elementWriter.addAttribute("v", String.valueOf(xarr[1]));
                }

                elementWriter.closeElement().write(sb);

                elementWriter.setElementName("i").closeElement().write(sb);
            }

            // The grand-total entry is an i with t=grand holding one x without v, placed after all
            // cell entries.
            if(needGrandTotal)
            {
                elementWriter.setElementName("i").addAttribute("t", "grand").write(sb);
                elementWriter.setElementName("x").closeStartElement().write(sb);
                elementWriter.setElementName("i").closeElement().write(sb);
            }
        }

        XmlElementWriter.newInstance().setElementName("colItems").closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());
    }

    /**
     * Writes one dataField per entry, with the entry value as fld; an empty list writes nothing.
     */
    private void write_dataFields(final List<Integer> dataField) throws IOException
    {
        if(dataField.isEmpty())
        {
            return;
        }

        final StringBuilder sb = new StringBuilder();
        final XmlElementWriter writer = XmlElementWriter.newInstance();

        writer.setElementName("dataFields").addAttribute("count", String.valueOf(dataField.size())).write(sb);

        for(int col : dataField)
        {
            writer.setElementName("dataField").addAttribute("fld", String.valueOf(col)).closeElement().write(sb);
        }

        writer.setElementName("dataFields").closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());
    }

    /**
     * ref is the target range string and the first header row is fixed at 1. The first data row is
     * one past rowFieldCount, and the first data column equals colFieldCount.
     */
    private void write_location(final String targetRangeStr, final List<PivotField> pivotFieldList) throws IOException
    {
        final StringBuilder sb = new StringBuilder();

        // Both counts come from filtering the full field list with IndexedPredicate instances;
        // what each one selects is defined by that class, and the results feed only the location
        // attributes.
        final long colFieldCount = pivotFieldList.stream().filter(new IndexedPredicate(22)).count();
        final long rowFieldCount = pivotFieldList.stream().filter(new IndexedPredicate(23)).count();

        // With rowFieldCount 2 and colFieldCount 1, this writes firstDataRow 3 and firstDataCol 1
        // on a self-closed element.
        xmlElementWriter.setElementName("location").addAttribute("ref", targetRangeStr)
                        .addAttribute("firstHeaderRow", "1")
                        .addAttribute("firstDataRow", String.valueOf(rowFieldCount+1))
                        .addAttribute("firstDataCol", String.valueOf(colFieldCount)).closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());
    }

    /**
     * Same shape as write_colFields but for rowFields; an empty list writes nothing.
     */
    private void write_rowFields(final List<Integer> rowField) throws IOException
    {
        if(rowField.isEmpty())
        {
            return;
        }

        final StringBuilder sb = new StringBuilder();

        XmlElementWriter.newInstance().setElementName("rowFields").addAttribute("count", String.valueOf(rowField.size())).write(sb);

        for(int row : rowField)
        {
            XmlElementWriter.newInstance().setElementName("field").addAttribute("x", String.valueOf(row)).closeElement().write(sb);
        }

        XmlElementWriter.newInstance().setElementName("rowFields").closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());
    }

    /**
     * Writes one i entry per grid row that has any non-null cell, listing an x for every cell that
     * resolves to an item. r is the position of the first non-null cell, so leading levels are
     * left out. A cell whose text is not an item is treated as a subtotal label and marks the
     * entry t=default.
     */
    private void write_rowItems(final List<Integer> rowField, final ArrayList<LinkedList<Object[]>> rowGrid, final Map<Integer, Map<String, Integer>> colIndexToItemIndex, GrandTotal grandTotal) throws IOException
    {
        // count is taken only from grid rows with at least one non-null cell, matching the rows
        // written below.
        final long rowGridSize = rowGrid.stream().mapToLong( list -> list.stream().filter( arr -> Arrays.stream(arr).anyMatch(Objects::nonNull) ).count() ).sum();
        final StringBuilder sb = new StringBuilder();
        final XmlElementWriter elementWriter = XmlElementWriter.newInstance();

        // No counted rows give count 1 and one empty i entry, with no grand total.
        if(rowGridSize == 0)
        {
            XmlElementWriter.newInstance().setElementName("rowItems").addAttribute("count", "1").write(sb);
            XmlElementWriter.newInstance().setElementName("i").closeStartElement().write(sb);
        }
        else
        {
            // ROW or BOTH appends the grand-total entry and adds one to count.
            final boolean needGrandTotal = ((grandTotal == GrandTotal.ROW) || (grandTotal == GrandTotal.BOTH));

            XmlElementWriter.newInstance().setElementName("rowItems").addAttribute("count", String.valueOf(needGrandTotal ? (rowGridSize+1) : rowGridSize)).write(sb);

            for(LinkedList<Object[]> list : rowGrid)
            {
                for(Object[] objArr : list)
                {
                    // Per grid row, this holds the item indexes in cell order, whether a subtotal
                    // label was seen, and the first non-null position.
                    final List<Integer> xList = new ArrayList<>();
                    boolean total = false;

                    int firstRowItemIndex = -1;

                    for(int rowIndex = 0; rowIndex < objArr.length; rowIndex++)
                    {
                        final Object content = objArr[rowIndex];

                        if(content == null)
                        {
                            continue;
                        }

                        if(firstRowItemIndex == -1)
                        {
                            firstRowItemIndex = rowIndex;
                        }

                        // rowField and the grid rows must align by position, and the looked-up
                        // value must equal a column index keyed by write_pivotFields. Otherwise
                        // the cell contributes no x, although it still set firstRowItemIndex.
                        final int rowFieldIndex = rowField.get(rowIndex);

                        final Map<String, Integer> itemCache = colIndexToItemIndex.get(rowFieldIndex);

                        if(itemCache == null)
                        {
                            continue;
                        }

                        final Integer itemIndex = itemCache.get(content);

                        // An unknown value is taken to be a String subtotal label; a non-String
                        // value would fail the cast.
                        if(itemIndex == null)
                        {
                            final String string = (String) content;
                            // The last occurrence of " Total" is found. For "East Total" it is at
                            // 4, so "East" is looked up and, if it is an item, its index is added
                            // as x. The entry is flagged as a total even when no prefix matches.
                            final int totalIndex = string.lastIndexOf(" Total");

                            if(totalIndex != -1)
                            {
                                final Integer indexByString = itemCache.get(string.substring(0, totalIndex));

                                if(indexByString != null)
                                {
                                    xList.add(indexByString.intValue());
                                }
                            }

                            total = true;

                            continue;
                        }

                        final int itemId = itemIndex.intValue();

                        xList.add(itemId);
                    }

                    if(firstRowItemIndex == -1)
                    {
                        continue;
                    }

                    elementWriter.setElementName("i");

                    // Position 0 gets no r attribute.
                    if(firstRowItemIndex != 0)
                    {
                        elementWriter.addAttribute("r", String.valueOf(firstRowItemIndex));
                    }

                    if(total)
                    {
                        elementWriter.addAttribute("t", "default");
                    }

                    elementWriter.write(sb);

                    for(Integer i : xList)
                    {
                        elementWriter.setElementName("x");

                        // Same encoding as the column items: index 0 is written with no v
                        // attribute.
                        if(i == 0)
                        {
                            elementWriter.closeStartElement();
                        }
                        else
                        {
                            elementWriter.addAttribute("v", String.valueOf(i));
                        }

                        elementWriter.closeElement().write(sb);
                    }

                    elementWriter.setElementName("i").closeElement().write(sb);
                }
            }

            // The grand-total entry goes after all grid rows, matching the extra count written
            // above.
            if(needGrandTotal)
            {
                elementWriter.setElementName("i").addAttribute("t", "grand").write(sb);
                elementWriter.setElementName("x").closeStartElement().write(sb);
                elementWriter.setElementName("i").closeElement().write(sb);
            }
        }

        XmlElementWriter.newInstance().setElementName("rowItems").closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());
    }

    /**
     * Writes one pivotField per source column, from the start to the end index, so field positions
     * in the XML follow column order; count comes from the range's column size. Returns, for each
     * ROW or COLUMN field's column index, a map from value to its position in that field's item
     * list.
     */
    private Map<Integer, Map<String, Integer>> write_pivotFields(final PivotCellRange sourceCellRange, final List<PivotField> pivotFields, final Map<Integer, Map<String, PivotSharedItem>> colIndexToUnique, GrandTotal grandTotal) throws IOException
    {
        final StringBuilder sb = new StringBuilder();

        final Map<Integer, Map<String, Integer>> colIndexToItemIndex = new HashMap<>();

        XmlElementWriter.newInstance().setElementName("pivotFields").addAttribute("count", String.valueOf(sourceCellRange.getColSize())).write(sb);

        // Fields are keyed by what MappingFunction produces; Collectors.toMap throws
        // IllegalStateException if two fields yield the same key. Columns without a key here get a
        // bare pivotField.
        final Map<Integer, PivotField> pfMap = (Map<Integer, PivotField>) pivotFields.stream().collect(Collectors.toMap(new MappingFunction(11), new MappingFunction(12)));

        for(int colIndex = sourceCellRange.getStartColIndex(); colIndex <= sourceCellRange.getEndColIndex(); colIndex++)
        {
            if(pfMap.containsKey(colIndex))
            {
                final PivotField pivotField = pfMap.get(colIndex);

                boolean grandTotalApplicable = false;

                final PivotField.Orientation orientation = pivotField.getOrientation();

                final XmlElementWriter pfWriter = XmlElementWriter.newInstance().setElementName("pivotField").addAttribute("compact", "0").addAttribute("outline", "0").addAttribute("subtotalTop", "0").addAttribute("showAll", "0");

                // ROW and COLUMN set the axis and decide whether a default total item is appended.
                // DATA marks dataField and closes the element before writing, so it gets no items.
                switch(orientation)
                {
                    case ROW : pfWriter.addAttribute("axis", "axisRow");
                    {
                        grandTotalApplicable = ((grandTotal == GrandTotal.ROW) || (grandTotal == GrandTotal.BOTH));
                    }
                    break;
                    case COLUMN : pfWriter.addAttribute("axis", "axisCol");
                                 grandTotalApplicable = ((grandTotal == GrandTotal.COLUMN) || (grandTotal == GrandTotal.BOTH));
                                 break;
                    case DATA : pfWriter.addAttribute("dataField", "1"); pfWriter.closeElement();
                                break;
                    default: break;
                }

                pfWriter.write(sb);

                // Reached for every orientation other than DATA; the cache lookup relies on
                // addToPivotCache having registered this column.
                if(orientation != PivotField.Orientation.DATA)
                {
                    final Map<String, PivotSharedItem> unique = colIndexToUnique.get(colIndex);

                    final List<String> uniqueContentList = pivotField.getUniqueCotentList();

                    // For example, three values plus an applicable grand total give count 4.
                    int itemCount = uniqueContentList.size();

                    if(grandTotalApplicable)
                    {
                        itemCount = itemCount+1;
                    }

                    XmlElementWriter.newInstance().setElementName("items").addAttribute("count", String.valueOf(itemCount)).write(sb);

                    final Map<String, Integer> itemToIndex = new HashMap<>();

                    colIndexToItemIndex.put(colIndex, itemToIndex);

                    for(String unqStr : uniqueContentList)
                    {
                        // x is the value's shared index in the cache, while itemToIndex records
                        // its position in this list. If "West" has shared index 5 but is the
                        // second value here, it is written as x=5 and mapped to 1.
                        final int index = unique.get(unqStr).getIndex();
                        itemToIndex.put(unqStr, itemToIndex.size());
                        XmlElementWriter.newInstance().setElementName("item").addAttribute("x", String.valueOf(index)).closeElement().write(sb);
                    }

                    if(grandTotalApplicable)
                    {
                        // The default item accounts for the extra count added above.
                        XmlElementWriter.newInstance().setElementName("item").addAttribute("t", "default").closeElement().write(sb);
                    }

                    XmlElementWriter.newInstance().setElementName("items").closeElement().write(sb);

                    final XmlElementWriter pfWriterClose = XmlElementWriter.newInstance().setElementName("pivotField");

                    pfWriterClose.closeElement().write(sb);

                }
            }
            else
            {
                // Columns that are not pivot fields still get a placeholder, so later columns keep
                // their positions and the total matches count.
                final XmlElementWriter winWriter = XmlElementWriter.newInstance().setElementName("pivotField").addAttribute("compact", "0").addAttribute("outline", "0").addAttribute("subtotalTop", "0").addAttribute("showAll", "0");
                winWriter.closeElement().write(sb);
            }
        }

        XmlElementWriter.newInstance().setElementName("pivotFields").closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());

        return colIndexToItemIndex;
    }

    /**
     * Writes the complete part. cacheId is written as given, and the table name and empty
     * dataCaption are fixed values.
     */
    public void write_pivotTableDefinition(final PivotTable pivotTable, Integer cacheId) throws IOException
    {
        final List<PivotField> pivotFields = pivotTable.getPivotFields();

        // Must come before write_pivotFields, which reads the cache entry for this source range
        // and expects every row and column value to be in it.
        addToPivotCache(pivotTable.getSourceCellRange(), pivotFields);

        StringBuilder sb = new StringBuilder();

        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");

        final XmlElementWriter elementWriter = XmlElementWriter.newInstance();

        elementWriter.setElementName("pivotTableDefinition").addAttribute("xmlns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main").addAttribute("name", "PivotTable1").addAttribute("cacheId", cacheId.toString()).addAttribute("dataCaption", "").addAttribute("compact", "0").addAttribute("compactData", "0").write(sb);

        // The header and opening root tag are flushed now, because each section method writes
        // straight to the stream.
        outputStream.write(sb.toString().getBytes());

        final String targetRangeStr = pivotTable.getTargetCellRange().getRangeString();

        write_location(targetRangeStr, pivotFields);

        // A fresh builder holds only the closing tag, since the earlier content has already been
        // written.
        sb = new StringBuilder();

        // The returned map links values to item positions and is needed by both item writers
        // below.
        final Map<Integer, Map<String, Integer>> colIndexToItemIndex = write_pivotFields(pivotTable.getSourceCellRange(), pivotFields, pivotCache.get(pivotTable.getSourceCellRange()), pivotTable.getGrandTotal());

        final int pivotTabelStartColIndex = pivotTable.getSourceCellRange().getStartColIndex();

        // ToIntDispatcher turns the row entries into ints using the source start column. The same
        // list feeds rowFields and gives the lookup key for each rowItems cell position.
        final List<Integer> rowField = pivotTable.getPivotComponent().getRowList().stream().mapToInt( new ToIntDispatcher( pivotTabelStartColIndex, 2 ) ).boxed().collect(Collectors.toList());

        write_rowFields(rowField);

        write_rowItems(rowField, pivotTable.getPivotComponent().getRowGridList(), colIndexToItemIndex, pivotTable.getGrandTotal());

        // The column list takes the same path into colFields and colItems.
        final List<Integer> colField = pivotTable.getPivotComponent().getColumnList().stream().mapToInt( new ToIntDispatcher( pivotTabelStartColIndex, 3 ) ).boxed().collect(Collectors.toList());

        write_colFields(colField);

        write_colItems(colField, pivotTable.getPivotComponent().getColGridList(), colIndexToItemIndex, pivotTable.getGrandTotal());

        // Data entries become the fld values of dataFields.
        final List<Integer> dataField = pivotTable.getPivotComponent().getDataList().stream().mapToInt( new ToIntDispatcher( pivotTabelStartColIndex, 1 ) ).boxed().collect(Collectors.toList());

        write_dataFields(dataField);

        // The root element is closed only after every section has been written.
        elementWriter.setElementName("pivotTableDefinition").closeElement().write(sb);

        outputStream.write(sb.toString().getBytes());
    }

    /**
     * Static helpers like these read only the field passed in; this one is true only for COLUMN
     * orientation.
     */
    public static boolean isColumnOriented(PivotField f) {
      return f.getOrientation()==PivotField.Orientation.COLUMN;
    }

    public static boolean isRowOriented(PivotField f) {
      return f.getOrientation()==PivotField.Orientation.ROW;
    }

    /**
     * Returns the field's column index minus i1; for example, column 7 with i1 4 gives 3.
     * relativeColIndex and colIndexOffset compute the same value.
     */
    public static int colIndexDelta(int i1, PivotField f2) {
      return f2.getColIndex() - i1;
    }

    /**
     * Boxes the column index so it can serve as a map key or stream element.
     */
    public static Integer colIndexOf(PivotField f) {
      return f.getColIndex();
    }

    /**
     * Maps ROW to the axisRow attribute value and every other orientation to null.
     */
    private static String convert(PivotField.Orientation o)
    {
      switch( o )
      {
        case ROW: return "axisRow";
        default: return null;
      }
    }

    /**
     * Returns the argument unchanged, for use where a function from a field to itself is needed.
     */
    public static PivotField identityField(PivotField f) {
     return f;
   }

    public static int relativeColIndex(int i1, PivotField f2) {
      return f2.getColIndex() - i1;
    }

    /**
     * Same difference as colIndexDelta; refIndex 2 and column 5 give 3.
     */
    public static int colIndexOffset(int refIndex, PivotField f) {
      return f.getColIndex() - refIndex;
    }
}
