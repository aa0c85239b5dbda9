/*
 * Describes a conditional-format data bar: two formatting entries plus direction, fill, border and
 * axis settings, all fixed when the object is built. getResult turns one cell's number into an
 * axis start and a signed bar length, both in percent of the bar width, using the interval list
 * from ConditionalStyleObject, and picks colours by the value's sign. getStyleXML writes a
 * calcext:data-bar element with one formatting-entry child per entry. The formula and percentile
 * checks are worked out on first call and cached in nullable Boolean fields.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.writer.XMLWriter;
import com.singularsys.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class DataBar implements ConditionalStyle {

    public static final Logger LOGGER = Logger.getLogger(DataBar.class.getName());
    /**
     * Holds the caller's list itself; the getter only exposes a read-only view of it.
     */
    private final List<ConditionalFormatEntry> dataBarEntries;
    private final Direction db_direction;
    private final Type fill_type;
    private final String positive_fill_color;
    private final String negative_fill_color;
    private final Type border_type;
    private final String positive_border_color;
    private final String negative_border_color;
    private final Axis axis_position;
    private final String axis_color;
    /**
     * null means not yet computed; set on the first call to the matching has-method.
     */
    private Boolean hasPercentileEntry = null;
    private Boolean hasFormulaEntry = null;

    public DataBar (List<ConditionalFormatEntry> iconSetEntries, Direction dbDirection, Type fillType,
            String positiveFillColor, String negativeFillColor, Type borderType, String positiveBorderColor,
            String negativeBorderColor, Axis axisPosition, String axisColor) {
        // Exactly two entries are required; a null list or any other size is rejected.
        if ((iconSetEntries == null) || (iconSetEntries.size() != 2)) {
            throw new IllegalArgumentException("A data bar should have 2 DataBarEntries : " + iconSetEntries);
        }
        this.dataBarEntries = iconSetEntries;
        this.db_direction = dbDirection;
        this.fill_type = fillType;
        this.positive_fill_color = positiveFillColor;
        this.negative_fill_color = negativeFillColor;
        this.border_type = borderType;
        this.positive_border_color = positiveBorderColor;
        this.negative_border_color = negativeBorderColor;
        this.axis_position = axisPosition;
        this.axis_color = axisColor;
    }

    private String[] getAttributes () {
        // Pairs by index with getValues; note that border-negative comes before border-positive in
        // both arrays.
        return new String[]{"calcext:autocolor", "calcext:show-value", "calcext:direction",
                    "calcext:fill-type", "calcext:positive-color", "calcext:negative-color",
                    "calcext:border-type", "calcext:border-negative-color", "calcext:border-positive-color",
                    "calcext:axis-position", "calcext:axis-color"};
    }

    private String[] getValues (boolean isAutoColor, boolean hideValue) {
        // hideValue is inverted because the written attribute is show-value.
        return new String[]{String.valueOf(isAutoColor), String.valueOf(!hideValue), getDB_direction().toString().toLowerCase(),
                    getFill_type().toString().toLowerCase(), getPositive_fill_color(), getNegative_fill_color(),
                    getBorder_type().toString().toLowerCase(), getNegative_border_color(), getPositive_border_color(),
                    getAxis_position().toString().toLowerCase(), getAxis_color()};
    }

    @Override
    public ConditionalStyle absoluteClone (Workbook toWorkbook) {
        List<ConditionalFormatEntry> absEntries = new ArrayList<>();
        // The entries are cloned, while the enums and colour strings are passed on as they are.
        for (ConditionalFormatEntry conditionalStyleEntry : this.getConditionalStyleEntries()) {
            absEntries.add(conditionalStyleEntry.clone());
        }
        return new DataBar(absEntries, getDB_direction(), getFill_type(), getPositive_fill_color(),
                getNegative_fill_color(), getBorder_type(), getPositive_border_color(),
                getNegative_border_color(), getAxis_position(), getAxis_color());
    }

    public String getAxis_color () {
        return axis_color;
    }

    public Axis getAxis_position () {
        return axis_position;
    }

    public Type getBorder_type () {
        return border_type;
    }

    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries () {
        return Collections.unmodifiableList(dataBarEntries);
    }

    public Direction getDB_direction () {
        return db_direction;
    }

    public Type getFill_type () {
        return fill_type;
    }

    public String getNegative_border_color () {
        return negative_border_color;
    }

    public String getNegative_fill_color () {
        return negative_fill_color;
    }

    public String getPositive_border_color () {
        return positive_border_color;
    }

    public String getPositive_fill_color () {
        return positive_fill_color;
    }

    @Override
    public Object getResult (Cell cell, ConditionalStyleObject conditionalStyleObject) {
        try {
            Object cellValueObj = cell.getValue().getValue();
            // A value with no numeric form makes objectToNumber throw EvaluationException, which
            // ends in a null result.
            double cellValue = FunctionUtil.objectToNumber(cellValueObj).doubleValue();
            List<Double> intervals = conditionalStyleObject.getIntervals();
            // The first and last intervals act as the bar's minimum and maximum, so the list must
            // not be empty.
            double min = intervals.get(0);
            double max = intervals.get(intervals.size() - 1);
            // Clamps into range: with min 0 and max 10, a value of 15 is treated as 10 and -3 as
            // 0.
            cellValue = (cellValue < min) ? min : ((cellValue > max) ? max : cellValue);
            double rng = max - min;
            double start = 50, end = 50;
            // start is the axis position in percent of the bar width
            switch (this.getAxis_position()) {
                case AUTOMATIC:
                    boolean isNegative = (cellValue < 0);
                    start = isNegative ? 100 : 0;
                    // When zero lies inside the range, the axis sits where zero falls: min -10,
                    // max 30 gives rng 40 and start (40 - 30) * 100 / 40 = 25.
                    if (min < 0 && max >= 0) {
                        start = ((rng - max) * 100) / rng;
                    }
                    if (this.getDB_direction() == Direction.RIGHT_TO_LEFT) {
                        // Right-to-left mirrors the axis, so 25 becomes 75.
                        start = 100 - start;
                    }
                    break;
                case MIDPOINT:
                    // MIDPOINT keeps the axis at the initial 50.
                    break;
                case NONE:
                default:
                    // With no axis, the bar starts at the edge it grows from: 0, or 100 for
                    // right-to-left.
                    start = (this.getDB_direction() == Direction.RIGHT_TO_LEFT) ? 100 : 0;
            }
            // With a zero range, the end falls at 50, 100 or 0 by sign so nothing divides by zero;
            // otherwise it is the clamped value's position: with min -10, max 30 and value 10, end
            // = 20 * 100 / 40 = 50.
            end = rng == 0 ?
                    ((cellValue == 0) ? 50 : ((cellValue > 0) ? 100 : 0)) :
                    Math.abs(cellValue - min) * 100 / rng;
            // Turns the end position into a signed length from the axis: in the example, 50 - 25 =
            // 25 left to right, and a value of -5 gives 12.5 - 25 = -12.5, a bar extending the
            // other way.
            if (this.getDB_direction() == Direction.RIGHT_TO_LEFT) {
                end = start - end;
            } else {
                end -= start;
            }
            String fillColor = null;
            // The negative fill is used only for negative values and only when it is set;
            // otherwise the positive fill applies. The border colour below has no such fallback
            // and may be null.
            if (cellValue < 0) {
                fillColor = this.getNegative_fill_color();
            }
            fillColor = (fillColor != null) ? fillColor : this.getPositive_fill_color();
            String borderColor = cellValue < 0 ? this.getNegative_border_color() : this.getPositive_border_color();
            ConditionalFormatEntry.DataBarObj dbObj = new ConditionalFormatEntry.DataBarObj(start, end,
                    this.getFill_type(), fillColor,
                    this.getBorder_type(), borderColor,
                    this.getAxis_color());
            return dbObj;
        } catch (EvaluationException e) {
        }
        return null;
    }

    @Override
    public String getStyleXML (Workbook workbook, boolean isAutoColor, boolean hideValue) {
        StringBuilder sb = new StringBuilder();
        // The data-bar element is opened with its own attributes and closed by hand after the
        // entry children have been appended.
        sb.append(XMLWriter.createStartTagOpen("calcext:data-bar", this.getAttributes(), this.getValues(isAutoColor, hideValue), false));
        for (ConditionalFormatEntry conditionStyleEntry : this.getConditionalStyleEntries()) {
            sb.append(XMLWriter.createStartTagClose("calcext:formatting-entry", conditionStyleEntry.getDBAttributes(), conditionStyleEntry.getDBValues(workbook), true));
        }
        sb.append("</").append("calcext:data-bar").append(">");
        return sb.toString();
    }

    @Override
    public boolean hasFormulaEntry () {
        // Worked out on the first call and cached; later calls return the stored answer.
        if (hasFormulaEntry == null) {
            hasFormulaEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(dataBarEntries, true);
        }
        return hasFormulaEntry;
    }

    @Override
    public boolean hasPercentileEntry () {
        if (hasPercentileEntry == null) {
            hasPercentileEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(dataBarEntries, false);
        }
        return hasPercentileEntry;
    }

    @Override
    public boolean isConditionalStyleExists (ConditionalStyleResponse.ConditionalStyleCellStyles conditionalStyleCellStyle) {
        return conditionalStyleCellStyle.isDataBarExists();
    }

    @Override
    public void setConditionalStyleResult (ConditionalStyleResponse.ConditionalStyleCellStyles conditionalStyleCellStyle, Object result) {
        // The cast expects the DataBarObj built by getResult.
        conditionalStyleCellStyle.setDatabar((ConditionalFormatEntry.DataBarObj) result);
    }

    @Override
    public boolean updateConditionalStyle (Sheet sheet, ReadOnlyCell cell,
            ConditionalStyleObject conditionalStyleObject, long sheetLastOid,
            int cond_num, Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> result_map, boolean asyncResponse) {
        // The shared entry helper does the update for every conditional style of this kind.
        return ConditionalFormatEntry.updateConditionalStyleResult(sheet, cell, conditionalStyleObject, sheetLastOid, cond_num, result_map, asyncResponse);
    }

    public enum Direction {

        CONTEXT, LEFT_TO_RIGHT, RIGHT_TO_LEFT;
    }

    public enum Type {

        SOLID, GRADIENT, NONE;
    }

    public enum Axis {

        AUTOMATIC, MIDPOINT, NONE;
    }

}
