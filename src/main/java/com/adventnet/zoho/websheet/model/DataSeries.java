/*
 * Fills a range of cells line by line with generated values, where a line is a column when
 * byColumn is true and a row otherwise. AUTOFILL hands the occupied part of the range to FillPaste
 * as its source. The other types read seed numbers from the start of each line and build a
 * DataSeriesObject for that line. They then call nextValue once per cell and write each result
 * back with the first cell's pattern and style. The locale given at construction is used both for
 * the trend fit and for the paste.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.TrendGrowth;
import com.adventnet.zoho.websheet.model.ext.functions.WorkDay;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.Style;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DataSeries {

    public static enum DataSeriesType {
        AUTOFILL, CHRONOLOGICAL, DATASERIESLINEAR, GROWTH
    }

    public static enum ChronologicalType {
        DATE, MONTH, YEAR, WEEKDAY
    }

    /**
     * Yields dates starting at the given date, advancing one Calendar by one unit of
     * chronologicalType per call; the calendar uses GregorianCalendar's default time zone.
     */
    public class ChronologicalSeriesObject implements DataSeriesObject {

        private Calendar nextValue = new GregorianCalendar();
        private ChronologicalType chronologicalType = ChronologicalType.DATE;

        public ChronologicalSeriesObject(Date startDate, ChronologicalType type) {
            this.nextValue.setTime(startDate);
            this.chronologicalType = type;
        }

        @Override
        public Object nextValue() {
            // The date before advancing is returned, so the first call yields startDate itself.
            Date curr = nextValue.getTime();
            boolean isLastDayOfMonth = false;
            switch (this.chronologicalType) {
                case DATE:
                    nextValue.add(Calendar.DATE, 1);
                    break;
                case MONTH:
                    // A date on its month's last day stays on the last day: Apr 30 plus a month is
                    // May 30, which the snap below moves to May 31, while Jan 31 becomes the end
                    // of February because Calendar clamps the day.
                    isLastDayOfMonth = (nextValue.get(Calendar.DATE) == nextValue.getActualMaximum(Calendar.DATE));
                    nextValue.add(Calendar.MONTH, 1);
                    break;
                case YEAR:
                    nextValue.add(Calendar.YEAR, 1);
                    isLastDayOfMonth = (nextValue.get(Calendar.DATE) == nextValue.getActualMaximum(Calendar.DATE));
                    break;
                case WEEKDAY:
                    // The next date after curr that WorkDay counts as a working day, with an empty
                    // holiday list.
                    nextValue.setTime(WorkDay.workDay(curr, 1, new Date[0]));
                    break;
                default:
                    logger.log(Level.INFO, "WRONG CHRONOLOGICAL TYPE");
                    break;
            }
            if (isLastDayOfMonth) {
                nextValue.set(Calendar.DATE, nextValue.getActualMaximum(Calendar.DATE));
            }

            return curr;
        }
    }

    public static interface DataSeriesObject {

        public Object nextValue();
    }

    /**
     * Replays a list of numbers and, once they run out, extends the last one by adding
     * growthFactor for a linear series or multiplying by it for growth.
     */
    public class NumberSeriesObject implements DataSeriesObject {

        private List<Number> growthValues;
        private int nextIndex = 0;
        private double growthFactor = 1;
        private boolean isGrowthSeries = false;

        public NumberSeriesObject(List<Number> values, Double growthFactor, boolean isGrowthSeries) {

            this.isGrowthSeries = isGrowthSeries;
            // With no factor given, the seeds are replaced by TrendGrowth's fitted values and the
            // factor is read off the first two: fitted 2 and 5 give a step of 3 for trend or a
            // ratio of 2.5 for growth; a single seed leaves the factor at 1.
            if (growthFactor == null) {
                try {
                    if (isGrowthSeries) {

                        growthValues = TrendGrowth.growth(new ZArray(values, values.size(), 1), locale).getArray();
                        if (growthValues.size() > 1) {
                            this.growthFactor = (growthValues.get(1).doubleValue()) / (growthValues.get(0).doubleValue());
                        }
                    } else {
                        growthValues = TrendGrowth.trend(new ZArray(values, values.size(), 1), locale).getArray();
                        if (growthValues.size() > 1) {
                            this.growthFactor = (growthValues.get(1).doubleValue()) - (growthValues.get(0).doubleValue());
                        }
                    }
                } catch (EvaluationException ex) {
                    logger.log(Level.INFO, "Exception while creating NUMBERSEIESOBJECT inside DATASERIES.");
                    // The raw seeds are kept and the factor stays at its default of 1.
                    growthValues = values;
                }
            } else {
                // The caller's list is kept as is and appended to by nextValue.
                this.growthValues = values;
                this.growthFactor = growthFactor.doubleValue();
            }
        }

        @Override
        public Object nextValue() {
            double num;
            // Seeds [1, 3] with factor 2 as a linear series yield 1, 3, 5, 7; each extrapolated
            // value is appended so the next call builds on it. The list must be non-empty, since
            // the else branch would read index -1.
            if (nextIndex < growthValues.size()) {
                num = growthValues.get(nextIndex).doubleValue();
            } else {
                num = growthValues.get(nextIndex - 1).doubleValue();
                if (isGrowthSeries) {
                    num = num * growthFactor;
                } else {
                    num = num + growthFactor;
                }
                growthValues.add(num);
            }
            nextIndex++;
            return num;
        }
    }
    private Locale locale;

    public DataSeries(Locale locale) {
        this.locale = locale;
    }

    public static Logger logger = Logger.getLogger(DataSeries.class.getName());

    /**
     * Returns the part of range from its start up to the deepest non-empty cell found in any line,
     * across the full width, or null when every cell is empty. For example, byColumn over three
     * columns whose last values sit at offsets 2, 4 and 1 gives rows start through start+4.
     */
    private Range findValueRange(Range range, boolean byColumn) {
        Sheet sheet = range.getSheet();
        int row = range.getStartRowIndex(), col = range.getStartColIndex();
        int outerSize = byColumn ? range.getColSize() : range.getRowSize();
        int innerSize = byColumn ? range.getRowSize() : range.getColSize();
        int lastNonEmptyIndex = -1;
        for (int i = 0; i < outerSize; ++i) {
            // Cells before the deepest one found so far cannot raise it, so each later line starts
            // its scan there.
            int j = lastNonEmptyIndex < 0 ? 0 : lastNonEmptyIndex;
            for (; j < innerSize; ++j) {
                Cell cell = (byColumn ? sheet.getReadOnlyCell(row + j, col + i) : sheet.getReadOnlyCell(row + i, col + j)).getCell();
                if (cell != null && cell.getValue().getType() != Cell.Type.UNDEFINED && j > lastNonEmptyIndex) {
                    lastNonEmptyIndex = j;
                }
            }
        }

        if (lastNonEmptyIndex < 0) {
            return null;
        } else {
            Range valueRange;
            valueRange = new Range(sheet, row, col, byColumn ? row + lastNonEmptyIndex : range.getEndRowIndex(), byColumn ? range.getEndColIndex() : col + lastNonEmptyIndex);
            return valueRange;
        }
    }

    /**
     * type2 is read only for CHRONOLOGICAL, and a null growthFactor means the factor is derived
     * from the seeds. selected decides whether the leading run of values in each line seeds the
     * series or only its first cell. step is consulted only when selected is false.
     */
    public void dataSeries(Range fillRange, boolean byColumn, DataSeriesType type, ChronologicalType type2, Double growthFactor, Double step, boolean selected) {

        if (type == DataSeriesType.AUTOFILL) {
            Range valueRange = findValueRange(fillRange, byColumn);
            // Nothing is filled when no cell holds a value or the occupied part already spans the
            // whole range.
            if (valueRange != null && !valueRange.equals(fillRange)) {
                FillPaste fillPaste = new FillPaste(this.locale, valueRange, fillRange, byColumn ? FillPaste.Direction.TO_BOTTOM : FillPaste.Direction.TO_RIGHT, false, FillPaste.FillSeriesType.FILL_DEFAULT);
                fillPaste.paste();
            }
            return;
        }

        int rowIndex = fillRange.getStartRowIndex(), colIndex = fillRange.getStartColIndex();
        int outerSize = byColumn ? fillRange.getColSize() : fillRange.getRowSize();
        // Chronological series and unselected fills seed from the first cell only.
        int innerSize = selected && type != DataSeriesType.CHRONOLOGICAL ? (byColumn ? fillRange.getRowSize() : fillRange.getColSize()) : 1;
        for (int i = 0; i < outerSize; i++) {
            ArrayList<Number> values = new ArrayList<Number>();
            for (int j = 0; j < innerSize; j++) {
                Object value = byColumn ? fillRange.getValue(j, i) : fillRange.getValue(i, j);
                value = value instanceof Number || value instanceof Date ? value : null;
                // Seeds stop at the first blank, non-numeric or non-date cell, so only a leading
                // run counts; dates enter as their numeric form.
                if (value == null) {
                    break;
                }

                try {
                    values.add(FunctionUtil.objectToNumber(value));
                } catch (EvaluationException ex) {
                    logger.log(Level.INFO, "Exception in DATASERIES");
                }
            }
            // A line without a seed ends the whole call, leaving it and every later line
            // unchanged.
            if (values.isEmpty()) {
                return;
            }

            DataSeriesObject dataSeriesObject = null;
            if (type == DataSeriesType.CHRONOLOGICAL) {
                Number n = values.get(0);
                n = n == null ? 0 : n;
                Date startDate = DateUtil.convertNumberToDate(n);
                dataSeriesObject = new ChronologicalSeriesObject(startDate, type2);
            } else {
                dataSeriesObject = new NumberSeriesObject(values, growthFactor, type == DataSeriesType.GROWTH);
            }

            Sheet sheet = fillRange.getSheet();
            // The series restarts at the line's first cell, so the seed cells are rewritten too.
            int lineSize = byColumn ? fillRange.getRowSize() : fillRange.getColSize();
            Pattern pattern = null;
            Style style = null;
            for (int j = 0; j < lineSize; j++) {
                Cell cell = byColumn ? sheet.getCell(rowIndex + j, colIndex + i) : sheet.getCell(rowIndex + i, colIndex + j);
                Object nextVal = dataSeriesObject.nextValue();
                Cell.Type cellType = Cell.Type.FLOAT;
                if (type == DataSeriesType.CHRONOLOGICAL) {
                    cellType = Cell.Type.DATE;
                } else if (!selected && step != null) {
                    if (((Number) nextVal).doubleValue() > step.doubleValue()) {
                        return;
                    }
                }
                // The first cell's pattern and style are captured once per line and applied to
                // every cell in it, falling back to the style named Default when the first cell
                // has none; the first cell must be a CellImpl.
                if (j == 0) {
                    CellImpl firstCell = (CellImpl) cell;
                    pattern = firstCell.getPattern(2);
                    style = firstCell.getCellStyleReadOnly();
                }
                cell.setPattern(null);
                cell.setValue(Value.getInstance(cellType, nextVal));
                cell.setPattern(pattern);
                cell.setStyleName(style == null ? "Default" : style.getStyleName());
            }
        }
    }
}
