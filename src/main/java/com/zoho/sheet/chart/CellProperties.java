/*
 * Describes one chart data cell as a positional list whose indices are the constants below: value,
 * displayed content, symbol, merge flag, row span, type and column span. Three static factories
 * fill the list. The first copies a real cell, including its merge spans. The second formats a
 * given value with a cell's pattern and forces spans of 1. The third builds neutral entries from a
 * value and a type. get returns null for any index beyond the list, and the type checks read the
 * CELLTYPE entry.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ContentObject;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class CellProperties {

    public final static int VALUE = 0;
    public final static int CELLCONTENT = 1;
    public final static int CELLSYMBOL = 2;
    public final static int MERGECELL = 3;
    public final static int ROWSPAN = 4;
    public final static int CELLTYPE = 5;
    public final static int COLSPAN = 6;
    /**
     * Shared instance with an empty list, so every get returns null and every type check returns
     * false; calling set on it would change it for every user.
     */
    public static final CellProperties EMPTYCELLPROPERTIES = new CellProperties();
    List<Object> properties = new ArrayList<>();

    public static CellProperties generateCellProperties(Cell cell) {
        // Entry 0 of the span array is the row span and entry 1 the column span.
        int rows = cell.getRow().getSheet().getMergeCellSpans(cell)[0];
        int cols = cell.getRow().getSheet().getMergeCellSpans(cell)[1];
        CellProperties cellProperties = new CellProperties();
        cellProperties.set(VALUE, cell.getValue().getValue());
        cellProperties.set(CELLCONTENT, cell.getContent());
        cellProperties.set(CELLSYMBOL,
                cell.getContentType() == Cell.Type.PERCENTAGE ? "%"
                : cell.getContentType() == Cell.Type.CURRENCY ? LocaleUtil.getCurrencySymbol(cell.getCurrencyCode())
                : "");
        // A row or column span above 1 counts as merged. A 1x3 span gives MERGECELL true and
        // COLSPAN 3.
        cellProperties.set(MERGECELL, rows > 1 || cols > 1);
        cellProperties.set(ROWSPAN, rows);
        cellProperties.set(CELLTYPE, cell.getContentType());
        cellProperties.set(COLSPAN, cols);
        return cellProperties;
    }

    /**
     * An index past the end gives null rather than an exception; a negative index still throws
     * from List.get.
     */
    public Object get(int index) {
        if (index >= properties.size()) {
            return null;
        }
        return properties.get(index);
    }

    /**
     * False when no type has been stored.
     */
    public boolean isTypeDate() {
        if (get(CELLTYPE) != null) {
            return ((Cell.Type) get(CELLTYPE)).isDateType();
        }
        return false;
    }

    public boolean isTypeError() {
        return get(CELLTYPE) != null && ((Cell.Type) get(CELLTYPE)) == Cell.Type.ERROR;
    }

    public boolean isTypeNumber() {
        if (get(CELLTYPE) != null) {
            return ((Cell.Type) get(CELLTYPE)).isNumberType();
        }
        return false;
    }

    /**
     * Pads with nulls up to the index; for example, set(5, x) on an empty list adds six nulls and
     * then replaces entry 5, leaving size 6.
     */
    public void set(int index, Object value) {

        while (index >= properties.size()) {
            properties.add(null);
        }
        properties.set(index, value);
    }

    @Override
    public String toString() {
        return "CellProperties{" + "value=" + get(VALUE) + '}';
    }

    /**
     * With a null cell this falls back to the value-and-type factory with STRING, so the raw value
     * becomes the content.
     */
    public static CellProperties generateCellProperties(Object value, Cell cell) {
        CellProperties cellProperties = null;
        if (cell == null) {
            return generateCellProperties(value, Cell.Type.STRING);
        }
        cellProperties = new CellProperties();
        cellProperties.set(VALUE, value);

        // When the cell has no pattern, or an UNDEFINED one, a default FLOAT pattern in the cell's
        // function locale is used instead.
        Pattern pattern = ((CellImpl) cell).getPattern(3);
        if (pattern == null || pattern.getType() == Cell.Type.UNDEFINED) {
            pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, cell.getFunctionLocale(), cell.getFunctionLocale());
        }
        // The value is turned into a string, read back in the engine's default locale, and then
        // formatted by the pattern; a null result leaves the content null.
        ContentObject formattedContentObject = pattern.formatValue(cell.getRow().getSheet().getWorkbook(), Value.getInstance(String.valueOf(value), EngineConstants.defaultLocale));
        cellProperties.set(CELLCONTENT, (formattedContentObject != null) ? formattedContentObject.getContent() : null);
        cellProperties.set(CELLSYMBOL,
                cell.getContentType() == Cell.Type.PERCENTAGE ? "%"
                : cell.getContentType() == Cell.Type.CURRENCY ? LocaleUtil.getCurrencySymbol(cell.getCurrencyCode())
                : "");
        // Merge is always false and both spans are 1 here, whatever the cell's actual merge state.
        cellProperties.set(MERGECELL, Boolean.FALSE);
        cellProperties.set(ROWSPAN, 1);
        Cell.Type type = cell.getContentType();
        // An UNDEFINED content type is replaced by the pattern's type, for example FLOAT when the
        // default pattern was chosen above.
        if (type == Cell.Type.UNDEFINED) {
            type = pattern.getType();
        }
        cellProperties.set(CELLTYPE, type);
        cellProperties.set(COLSPAN, 1);
        return cellProperties;
    }

    /**
     * Content is the raw value and the symbol is empty, with no merge and spans of 1.
     */
    public static CellProperties generateCellProperties(Object value, Cell.Type type) {
        CellProperties cellProperties = new CellProperties();
        cellProperties.set(VALUE, value);
        cellProperties.set(CELLCONTENT, value);
        cellProperties.set(CELLSYMBOL, "");
        cellProperties.set(MERGECELL, Boolean.FALSE);
        cellProperties.set(ROWSPAN, 1);
        cellProperties.set(CELLTYPE, type);
        cellProperties.set(COLSPAN, 1);
        return cellProperties;
    }
}
