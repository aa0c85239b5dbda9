/*
 * Pairs a formula Expression with its computed Value and renders the formula as localized text for
 * a given cell. That text is cached in a LocalizedFormula keyed by locale, row and column. It is
 * rebuilt whenever any of these differs from the last call.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.FormulaUtil;

import java.util.Locale;

public class ExpressionValue implements ValueInterface {
    public class LocalizedFormula {
        private final Locale locale;
        private final int rowIndex,colIndex;
        private final String localizedFormula;
        private LocalizedFormula(Locale locale, Cell cell) {
            this.locale = locale;
            this.rowIndex = cell.getRowIndex();
            this.colIndex = cell.getColumnIndex();
            // The formula is localized relative to the cell's row and column and prefixed with =.
            // For array cells it is wrapped in braces, giving {=...}.
            String formula = "=" + FormulaUtil.getLocalizedFormula(getExpression().getNode(), cell.getRow().getSheet().getWorkbook(), cell.getRowIndex(),cell.getColumnIndex());
            this.localizedFormula = ((CellImpl) cell).isArrayCell()? "{"+formula+"}" : formula;
        }
    }

    /**
     * Because it is transient, the cache is not serialized and is rebuilt on the next
     * getValueString call.
     */
    private transient LocalizedFormula cachedFormula;
    private final Expression expression;
    private final Value value;

    public ExpressionValue(Expression expression){
        this(expression, null);
    }

    public ExpressionValue(Expression expression, Value values){
        if(expression == null){
            throw new IllegalArgumentException("Cannot create Expression value with NULL expression");
        }
        this.expression = expression;
        // A missing value becomes Value.EMPTY_VALUE, so getValue never returns null.
        this.value = (values == null) ? Value.EMPTY_VALUE : values;
    }

    public Expression getExpression() {
        return expression;
    }

    @Override
    public Value getValue() {
        return this.value;
    }

    @Override
    public String getValueString(final Locale locale, final Cell cell) {
        if(locale == null || cell == null) throw new IllegalArgumentException("LOCALE or CELL cannot be NULL...");
        if(cachedFormula == null || !cachedFormula.locale.equals(locale) || cachedFormula.rowIndex!=cell.getRowIndex() || this.cachedFormula.colIndex!=cell.getColumnIndex()){
            cachedFormula = new LocalizedFormula(locale, cell);
        }
        return cachedFormula.localizedFormula;
    }
}
