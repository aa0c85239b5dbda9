/*
 * Defines the operations of a spreadsheet cell: its place in a row and column, its content,
 * formula expression and evaluated value, its style and pattern, repeat and array spans,
 * validation state, and attached items such as annotations, links, draw controls and attachments,
 * plus the cells it depends on and those depending on it. The two default methods read formula
 * traits through getExpression(). Nested enums classify value types and list formula errors, each
 * error carrying a ready-made error Value and Throwable.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public interface Cell extends Cloneable {

    Cell absoluteClone(Row r);

    void addAllAttachment(Collection<Attachment> attchs);

    void addAttachment(int index, Attachment pos);

    void addAttachment(Attachment pos);

    void addDrawControl(DrawControl draw);

    void addLink(Link link);

    void clearAll(boolean clearAttachments);

    void clearAnnotation();

    void clearContent(boolean clearAttachments);

    void clearStyle(boolean clearAttachments);

    Cell clone();

    void evaluate();

    Annotation getAnnotation();

    int getArrayColSpan();

    int getArrayRowSpan();

    ImmutableList<Attachment> getAttachments();

    String[] getAttributes();

    String getCellRef();

    CellStyle getCellStyle();

    int getColsRepeated();

    Column getColumn();

    int getColumnIndex();

    String getContent();

    String getContentColor();

    Type getContentType();

    ContentValidation getContentValidation();

    String getContentValidationName();

    String getCurrencyCode();

    Collection<Cell> getDependents();

    List<DrawControl> getDrawControlList();

    Expression getExpression();

    /**
     * Whether the cell's formula uses a function whose result changes without an edit (e.g. NOW).
     */
    default boolean hasDynamicFormula() {
        // Calls straight through to getExpression(), so it relies on that returning an expression;
        // hasStockFormula below does the same.
        return getExpression().hasDynamicFunction();
    }

    /**
     * Whether the cell's formula uses a stock function.
     */
    default boolean hasStockFormula() {
        return getExpression().hasStockFunction();
    }

    String getFormula();

    Locale getFunctionLocale();

    List<Link> getLinks();

    String getLocalizedFormula();

    int getOptimalHeight();

    int getOptimalWidth();

    String getPatternRepeatChar();

    int getPatternRepeatIndex();

    int getPivotOptimalWidth();

    Set getPrecedents();

    Row getRow();

    int getRowIndex();

    String getStyleName();

    Type getType();

    Value getValue();

    Object getValueObject();

    long getValueTimestamp();

    String[] getValues();

    Boolean isContentValid();

    boolean isEmpty();

    boolean isFormula();

    void removeAllAttachments();

    void removeAttachment(int index);

    void removeLinks();

    void setAnnotation(Annotation annotation);

    void setArraySpan(int rowSpan, int colSpan);

    void setColsRepeated(int colsRepeated);

    void setColumn(Column c);

    void setContentValid(Boolean valid);

    void setContentValidationName(String ContentValidationName);

    void setExpression(Expression expression, boolean indirectlyDependent);

    void setFormula(String string, boolean standardCellReference);

    void setPattern(Pattern pattern);

    void setRow(Row r);

    void setStyleName(String string);

    void setValue(Value v);

    /**
     * Value types; the two helper methods group them, and STRING, BOOLEAN, ERROR and UNDEFINED
     * fall in neither group.
     */
    enum Type {

        FLOAT, SCIENTIFIC, FRACTION, PERCENTAGE, CURRENCY, DATE, TIME, DATETIME, STRING, BOOLEAN, ERROR, UNDEFINED;

        public boolean isDateType() {
            if (this == Type.DATE || this == Type.TIME || this == Type.DATETIME) {
                return true;
            }
            else {
                return false;
            }
        }

        public boolean isNumberType() {
            if (this == Type.FLOAT || this == Type.PERCENTAGE || this == Type.CURRENCY || this == Type.FRACTION || this == Type.SCIENTIFIC) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Formula errors; toString gives the displayed text, so for example DIV prints as "#DIV/0!"
     * rather than its constant name.
     */
    enum Error {
        CIRCULARREF("#CIRCULARREF!"), DIV("#DIV/0!"), NA("#N/A!"), NAME("#NAME!"), NULL("#NULL!"), NUM("#NUM!"), REF("#REF!"), VALUE(
                "#VALUE!"), TIMEOUT("#TIMEOUT"), FN_NOT_SUPPORTED("#FN_NOT_SUPPORTED!"), EVAL("#EVAL!"), UNKNOWN_ERROR("#UNKNOWN_ERROR!");

        private final String errorString;
        private final Value valueObject;
        private final Throwable throwableObject;

        /**
         * Builds the Value and Throwable once per constant when the enum loads, so every
         * getValueObject and getThrowableObject call returns the same shared instance. The Value
         * wraps the constant itself with Type.ERROR.
         */
        Error(String errorString) {
            this.errorString = errorString;
            this.valueObject = new Value(Type.ERROR, this);
            this.throwableObject = new Throwable(this.errorString);
        }

        public String getErrorString() {
            return this.errorString;
        }

        public Throwable getThrowableObject() {
            return throwableObject;
        }

        public Value getValueObject() {
            return valueObject;
        }

        @Override
        public String toString() {
            return getErrorString();
        }
    }
}
