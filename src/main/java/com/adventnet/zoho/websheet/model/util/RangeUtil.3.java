package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSRefEvaluator;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTVarNode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

public class RangeUtil {
	
    public static enum Orientation {
        VERTICAL,
        HORIZONTAL
    }
    
    public enum RangeVertex {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }
    
    public enum RangeEdge {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }
	
    /**
     * An edge of the reference lies in the range when both of its corners do, so a reference fully
     * inside yields all four edges.
     */
    public static Set<RangeEdge> getContainingEdges(
            ASTRangeNode varRange, Cell cell,
            Range range)
            throws EvaluationException {
        Set<RangeVertex> containingVertices = getContainingVertices(
                varRange, cell, range);

        Set<RangeEdge> containingEdges = EnumSet
                .noneOf(RangeEdge.class);

        if (containingVertices
                .contains(RangeVertex.TOP_LEFT)
                && containingVertices
                        .contains(RangeVertex.TOP_RIGHT)) {
            containingEdges.add(RangeEdge.TOP);
        }

        if (containingVertices
                .contains(RangeVertex.BOTTOM_LEFT)
                && containingVertices
                        .contains(RangeVertex.BOTTOM_RIGHT)) {
            containingEdges.add(RangeEdge.BOTTOM);
        }

        if (containingVertices
                .contains(RangeVertex.TOP_LEFT)
                && containingVertices
                        .contains(RangeVertex.BOTTOM_LEFT)) {
            containingEdges.add(RangeEdge.LEFT);
        }

        if (containingVertices
                .contains(RangeVertex.TOP_RIGHT)
                && containingVertices
                        .contains(RangeVertex.BOTTOM_RIGHT)) {
            containingEdges.add(RangeEdge.RIGHT);
        }

        return containingEdges;
    }
    
    public static Set<RangeVertex> getContainingVertices(
            ASTRangeNode varRange, Cell cell,
            Range range)
            throws EvaluationException {
        Set<RangeVertex> containingVertices = EnumSet
                .noneOf(RangeVertex.class);

        // Corners only count when the reference resolves to the very same Sheet object as the
        // range; otherwise the set stays empty.
        if (varRange.getVarSheet(cell.getRow().getSheet()) == range
                .getSheet()) {
            // Corner indices are resolved relative to the given cell, so relative references move
            // with it.
            int top = getVarTopRowIndex(varRange,
                    cell.getRowIndex());
            int bottom = getVarBottomRowIndex(varRange,
                    cell.getRowIndex());
            int left = getVarLeftColIndex(varRange,
                    cell.getColumnIndex());
            int right = getVarRightColIndex(varRange,
                    cell.getColumnIndex());

            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), top, left)) {
                containingVertices
                        .add(RangeVertex.TOP_LEFT);
            }
            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), top, right)) {
                containingVertices
                        .add(RangeVertex.TOP_RIGHT);
            }
            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), bottom,
                    left)) {
                containingVertices
                        .add(RangeVertex.BOTTOM_LEFT);
            }
            if (isCellInsideRange(range.getStartRowIndex(),
                    range.getStartColIndex(),
                    range.getEndRowIndex(),
                    range.getEndColIndex(), bottom,
                    right)) {
                containingVertices
                        .add(RangeVertex.BOTTOM_RIGHT);
            }
        }

        return containingVertices;
    }

    public static String getDataType(List<Range> lst) {
		int dateCellCount = 0;
		int numCellCount = 0;
		int textCellCount = 0;
		Cell cell;
		Row row;
		rangeLoop:
		for (Range range : lst) {
			Sheet sheet = range.getSheet();
			int startRowIndex = range.getStartRowIndex();
			int startColIndex = range.getStartColIndex();
			int endRowIndex = range.getEndRowIndex();
			int endColIndex = range.getEndColIndex();
			if (sheet == null || startRowIndex > sheet.getUsedRowIndex() || startColIndex > sheet.getUsedColumnIndex()) {
				continue;
			}
			int endRow = Math.min(endRowIndex, sheet.getUsedRowIndex()), endCol = Math.min(endColIndex,
					sheet.getUsedColumnIndex()), totalCount = (endCol - startColIndex + 1)
							* (endRow - startRowIndex + 1);
			// Rows are walked one repeat block at a time; count is how many rows of the block lie
			// inside the range, so a 10-row block starting 3 rows before endRow adds only 4 rows
			// per cell.
			for (int i = startRowIndex; i <= endRow;) {
				ReadOnlyRow roRow = sheet.getReadOnlyRow(i);
				if (roRow.getRow() == null) {
					i += roRow.getRowsRepeated();
					continue;
				}
				int count = Math.min(roRow.getRowsRepeated(), endRow - i + 1);
				row = roRow.getRow();
				for (int j = startColIndex; j <= endCol;) {
					// Once one type holds more than half of the range, skip the rest of it
					if (numCellCount > totalCount / 2 || dateCellCount > totalCount / 2
							|| textCellCount > totalCount / 2) {
						// The counts are cumulative while totalCount is for the current range
						// only, so an earlier range can end this one before any of its cells are
						// read.
						continue rangeLoop;
					}
					ReadOnlyCell roCell = sheet.getReadOnlyCell(row.getRowIndex(), j);
					cell = roCell.getCell();
					if (cell != null) {
						Cell.Type type = cell.getContentType();
						if (type != Cell.Type.UNDEFINED) {
							int colCount = Math.min(roCell.getColsRepeated(), endCol - j + 1);
							if (type.isDateType()) {
								dateCellCount += (colCount * count);
							} else if (type.isNumberType()) {
								numCellCount += (colCount * count);
							} else {
								textCellCount += (colCount * count);
							}
						}
					}
					j += roCell.getColsRepeated();
				}
				i += roRow.getRowsRepeated();
			}
		}
		// Counts add up across all ranges; ties and pure-number data give "number", so date 3,
		// text 3, number 1 still returns "number".
		if (dateCellCount == 0 && textCellCount == 0) {
			return "number";
		} else if (dateCellCount > textCellCount && dateCellCount > numCellCount) {
			return "date";
		} else if (textCellCount > dateCellCount && textCellCount > numCellCount) {
			return "text";
		}
		return "number";
	}
    
    public static List<Integer> getEmptyRows(Sheet sheet, int startRow, final int startCol, final int endRow, final int endCol) {
        ReadOnlyRow roRow;
        Row row;
        int rCount;
        LinkedList<Integer> emptyRows = new LinkedList<>();
        for (int i = startRow; i <= endRow;) {
            roRow = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            rCount = roRow.getRowsRepeated();
            row = roRow.getRow();
            // A missing row or one empty within the columns puts each of its repeated rows in the
            // list, clamped at endRow; the inner loop has already moved i, so rCount is 0 and i
            // stays put.
            if (row == null || RangeIterator.isRowEmpty(row, startCol, endCol)) {
                rCount = Math.min(rCount, endRow - i + 1);
                while (rCount > 0) {
                    emptyRows.add(i++);
                    rCount--;
                }
            }
            // A non-empty block is skipped whole by its repeat count.
            i += rCount;
        }
        return emptyRows;
    }

    public static String[][] getFormulaArray(Sheet sheet, int top, int left, int bottom, int right) throws IllegalArgumentException {
        return getFormulaOrValueArray(sheet, top, left, bottom, right, true);
    }

    private static String[][] getFormulaOrValueArray(Sheet sheet, int top, int left, int bottom, int right, boolean getFormula) throws IllegalArgumentException {
        // The array always covers the full rectangle; cells past the used area stay "".
        String[][] rangeFormula = new String[bottom - top + 1][right - left + 1];
        int maxRow = Math.min(bottom, sheet.getUsedRowIndex());
        int maxCol = Math.min(right, sheet.getUsedColumnIndex());
        // Keeps the first row and column readable when top or left already lie past the used area.
        maxRow = Math.max(top, maxRow);
        maxCol = Math.max(left, maxCol);
        for (int i = top; i <= bottom; i++) {
            for (int j = left; j <= right; j++) {
                String val = "";
                Cell cell = null;
                if (i <= maxRow && j <= maxCol) {
                    ReadOnlyCell roCell = sheet.getReadOnlyCell(i, j);
                    cell = roCell.getCell();
                    if (cell != null) {
                        val = cell.getLocalizedFormula();
                    }
                }
                rangeFormula[i - top][j - left] = val;
            }
        }
        return rangeFormula;
    }


    public static List<Range> getIntersectingConditionalFormatRanges(Range range) {
        List<Range> conditionalFormatRanges = new ArrayList<Range>();
        // A null range gives an empty list; each conditional-format range touching it is merged
        // into the result.
        if(range != null) {
            Sheet sheet = range.getSheet();
            if (!sheet.getConditionalStyleMap().isEmpty()) {
                List<ConditionalStyleObject> cndList = new ArrayList<ConditionalStyleObject>(sheet.getConditionalStyleMap().values());
                for (ConditionalStyleObject cnd : cndList) {
                    for (Range r : cnd.getSpecialRange().getRanges()) {
                        if(intersection(range.toDataRange(), r.toDataRange()) != null) {
                            mergeAndAddRangeToList(r, conditionalFormatRanges);
                        }
                    }
                }
            }
        }
        return conditionalFormatRanges;
    }
    public static JSONObject getJSONRange(Range selectedRange) {
        // Null in gives null out; keys are sr, sc, er and ec.
        if(selectedRange == null) {
            return null;
        }
		JSONObject range = new JSONObject();
		range.put("sr", selectedRange.getStartRowIndex());
		range.put("sc", selectedRange.getStartColIndex());
		range.put("er", selectedRange.getEndRowIndex());
		range.put("ec", selectedRange.getEndColIndex());
		return range;

    }

    /**
     * On equal columns child 0 is taken as the left one.
     */
    public static ASTVarNode getLeft(ASTRangeNode range, int referenceColIndex) throws EvaluationException {
        int col0 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(0), referenceColIndex);
        int col1 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(1), referenceColIndex);
        if (col1 < col0) {
            return (ASTVarNode) range.jjtGetChild(1);
        } else {
            return (ASTVarNode) range.jjtGetChild(0);
        }
    }
	
    public static int getMaxEndColIndex(List<Range> ranges) {
		// An empty list gives -1.
		int max = -1;
		for(Range range : ranges) {
			if(range.getEndColIndex()>max) {
				max = range.getEndColIndex();
			}
		}	
		return max;
	}
    
    public static int getMaxEndRowIndex(List<Range> ranges) {
		int max = -1;
		for(Range range : ranges) {
			if(range.getEndRowIndex()>max) {
				max = range.getEndRowIndex();
			}
		}	
		return max;
	}
    
    public static int getMinStartColIndex(List<Range> ranges) {
		// An empty list gives 256.
		int min = 256;
		for(Range range : ranges) {
			if(range.getStartColIndex()<min) {
				min = range.getStartColIndex();
			}
		}	
		return min;
	}
    
    public static int getMinStartRowIndex(List<Range> ranges) {
		// An empty list gives 65536.
		int min = 65536;
		for(Range range : ranges) {
			if(range.getStartRowIndex()<min) {
				min = range.getStartRowIndex();
			}
		}	
		return min;
	}
	
    public static int getNthUnfilteredRowIndex(final Sheet sheet, int startRowIndex, int count) {
        Row row;
        ReadOnlyRow roRow;
        Range filterRange = null;
        if (sheet.getFilterRange() != null && sheet.getFilterRange().getFilter() != null) {
            filterRange = sheet.getFilterRange().getRange();
        }
        // Without an active filter, or when the rows do not reach it, the answer is simply the
        // last of count rows from startRowIndex (start 5, count 3 gives 7); a count of 0 gives
        // startRowIndex itself.
        int rowCount = (count == 0) ? startRowIndex : (startRowIndex + count - 1);
        if(filterRange != null && startRowIndex <= filterRange.getEndRowIndex() && rowCount >= filterRange.getStartRowIndex()) {
            // Rows above the filter are all visible, so they are used up from count first: start
            // 2, filter from 5, count 10 leaves count 7 counted from row 5.
            if (startRowIndex < filterRange.getStartRowIndex()) {
                count -= (filterRange.getStartRowIndex() - startRowIndex);
                startRowIndex = filterRange.getStartRowIndex();
            }
            int reptRows, visibleRows = 0, i;
            rowCount = startRowIndex;
            for (i = startRowIndex; visibleRows < count && i < 65536; i++) {
                if(filterRange != null && i > filterRange.getEndRowIndex()) {
                    break;
                }
                roRow = sheet.getReadOnlyRow(i);
                row = roRow.getRow();
                reptRows = roRow.getRowsRepeated();
                // Rows hidden by the filter count for nothing, and their whole repeated block is
                // stepped over at once.
                if (row != null && "filter".equals(row.getVisibility())) {
                    if (reptRows > 0) {
                        i += (reptRows - 1);
                    }
                    continue;
                }
                visibleRows += reptRows;
                // A repeated block can overshoot the target; it is trimmed so rowCount lands
                // exactly on the count-th visible row.
                if (visibleRows > count) {
                    reptRows -= (visibleRows - count);
                }
                rowCount = roRow.getRowIndex() + reptRows - 1;
                if (reptRows > 0) {
                    i += (reptRows - 1);
                }
            }
            // If the filter ends before enough rows are seen, the rest are taken as plain rows
            // after the last row examined, capped at 65535: with 4 of 6 found and i one past the
            // filter end, the result is 2 rows past the filter end.
            if (visibleRows < count && i < 65536)  {
                rowCount = Math.min((count - visibleRows) + (i - 1), 65535);
            }
        }
        return rowCount;
    }

    public static int getNthVisibleRowIndex(Sheet sheet, int startRowIndex, int count, VisibleRows visibleRows) {
        // Without a VisibleRows cache the three-argument overload does the work.
        if (visibleRows == null) {
            return getNthVisibleRowIndex(sheet, startRowIndex, count);
        }

        return visibleRows.getNthVisible(startRowIndex, count);
    }
	
	//To get Protection Object
	public static Protection getProtection(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex)
	{
		// Returns the first protection, in the map's iteration order, whose range fully holds the
		// rectangle; null when none does.
		Map<Protection, List<Range>> protMap = sheet.getProtectionRangeMap();
		Set<Protection> keys = protMap.keySet();
		for(Protection p : keys)
		{
			List<Range> ranges = protMap.get(p);
			for(Range range : ranges)
			{
				if (startRowIndex >= range.getStartRowIndex() && startColIndex >= range.getStartColIndex() && endRowIndex <= range.getEndRowIndex() && endColIndex <= range.getEndColIndex()) {
					return p;
				}
			}
		}
		return null;
	}
	
	public static Map getProtections(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex)
	{
		DataRange rangeToLookFor = new DataRange(sheet.getAssociatedName(), startRowIndex, startColIndex, endRowIndex, endColIndex);
		Map<Protection, List<Range>> protMap = sheet.getProtectionRangeMap();
		Set<Protection> keys = protMap.keySet();
		Map finalMap = new HashMap();
		for(Protection p : keys)
		{
			List<Range> ranges = protMap.get(p);
			for(Range range : ranges)
			{
				DataRange intersection = intersection(range.toDataRange(), rangeToLookFor);
				if (intersection != null) {
					// Keys are only the parts of each protected range that overlap the requested
					// rectangle.
					finalMap.put(new Range(sheet, intersection.getStartRowIndex(), intersection.getStartColIndex(), intersection.getEndRowIndex(), intersection.getEndColIndex()), p);
				}
			}
		}
		return finalMap;
	}

    public static Range getRange(ASTRangeNode varRange, Cell currentCell, Orientation dir, int len) throws JepException {
        // A negative length throws; zero evaluates the reference unchanged.
        if(len < 0) throw new IllegalArgumentException();
        else if(len != 0) {
            // Works on a deep copy so that resizing never changes the caller's node.
            varRange = (ASTRangeNode) Workbook.getDeepCopyVisitor().deepCopy(varRange);
            switch(dir) {
                case HORIZONTAL: {
                    int left = getVarLeftColIndex(varRange, currentCell.getColumnIndex());
                    int right = getVarRightColIndex(varRange, currentCell.getColumnIndex());
                    // Growing horizontally needs a one-column reference and vertically a one-row
                    // one; anything else throws IllegalArgumentException.
                    if (left != right) {
                        throw new IllegalArgumentException();                    
                    }
                    // The length is negated before being handed to the shrink method.
                    shrinkRightBy(varRange, currentCell.getColumnIndex(), -len);
                }
                break;
                case VERTICAL: {
                    int top = getVarTopRowIndex(varRange, currentCell.getRowIndex());
                    int bottom = getVarBottomRowIndex(varRange, currentCell.getRowIndex());
                    if (top != bottom) {
                        throw new IllegalArgumentException();                    
                    }
                    shrinkBottomBy(varRange, currentCell.getRowIndex(), -len);
                }
                break;
            }            
        }
        ZSRefEvaluator evaluator = (ZSRefEvaluator) com.adventnet.zoho.websheet.model.Workbook.getRefJep().getEvaluator();
        Set ranges = evaluator.evaluate(varRange, currentCell);
        // Only the first range the evaluator returns is used; none gives null.
        return ranges.isEmpty() ? null : (Range) ranges.iterator().next();
    }
	
	public static String getRangeAutoSumString(Sheet sheet, int startRow, int startColumn, int endRow, int endColumn, Locale locale)
	{
		Object sum;
		try {
			sum = RangeFunctions.getRangeSum(sheet, startRow, startColumn, endRow, endColumn, true);
		} catch (EvaluationException ex) {
			// An evaluation error is formatted as the value, so the result shows the error and
			// nothing is thrown.
			sum = ex;
		}
		Cell cell = sheet.getReadOnlyCell(startRow, startColumn).getCell();
		Pattern pattern = null;
		if(cell != null)
		{
			pattern = ((CellImpl) cell).getPattern(2);
		}
		// With no pattern on the start cell, the default FLOAT pattern for the workbook's function
		// locale is used.
		if(pattern == null)
		{
			pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, sheet.getWorkbook().getFunctionLocale(), sheet.getWorkbook().getFunctionLocale());
		}
		return pattern.formatValue(sheet.getWorkbook(), Value.getInstance(Cell.Type.FLOAT, sum)).getContent();
	}

    public static String getRangeContent(Sheet sheet, int sr, int sc, int er, int ec) {
        Cell cell;
        String toLookFor = null;
        // Null when any part of the range lies past the used area.
        if (er > sheet.getUsedRowIndex() || ec > sheet.getUsedColumnIndex()) {
            return null;
        }
        for (int i = sr; i <= er; i++) {
            for (int j = sc; j <= ec; j++) {
                cell = sheet.getReadOnlyCell(i, j).getCell();
                if (cell != null) {
                    String currentContent;
                    if (i == sr && j == sc) {
                        toLookFor = cell.getContent();
                        continue;
                    }
                    currentContent = cell.getContent();
                    // The top-left cell sets the content to match; a later cell with different
                    // content, or any cell where the top-left was missing, gives null.
                    if (toLookFor == null ? currentContent != null : !toLookFor.equals(currentContent)) {
                        return null;
                    }
                    continue;
                }
                // A missing cell breaks the match unless the top-left was missing too.
                if (toLookFor != null) {
                    return null;
                }
            }
        }
        return toLookFor == null ? "" : toLookFor;
    }

    public static String getRangeFormula(Sheet sheet, int top, int left, int bottom, int right) {
        ReadOnlyCell roCell;
        String toLookFor = null;
        String currentFormula;
        // Rows step by the repeat count of the last cell read in the row, columns by each cell's
        // own repeat count.
        for (int i = top; i <= bottom; i += roCell.getRowsRepeated()) {
            roCell = null;
            for (int j = left; j <= right; j += roCell.getColsRepeated()) {
                roCell = sheet.getReadOnlyCell(i, j);
                Cell cell = roCell.getCell();
                // A missing cell and one of UNDEFINED type both count as empty.
                if (cell == null || cell.getValue().getType() == Cell.Type.UNDEFINED) {
                    currentFormula = null;
                } else {
                    currentFormula = cell.getLocalizedFormula();
                    if (((CellImpl) cell).isArrayCell()) {
                        currentFormula = boofcv.generate.a_2.m(currentFormula, 1, 1);
                    }
                }
                if (i == top && j == left) {
                    toLookFor = currentFormula;
                    continue;
                }
                if (currentFormula == null) {
                    if (toLookFor == null) {
                        continue;
                    }
                    return null;
                }
                // Returns null as soon as one cell's formula differs from the top-left one; "" is
                // returned only when every cell is empty.
                if (!currentFormula.equals(toLookFor)) {
                    return null;
                }
            }
        }
        return toLookFor == null ? "" : toLookFor;
    }

    public static com.adventnet.zoho.websheet.model.style.Pattern getRangePattern(Sheet sheet, int sr, int sc, int er, int ec) throws IllegalArgumentException {
        int maxRows = sheet.getRowNum();
        int maxCols = sheet.getColNum();
        Pattern lookFor = null;
        ReadOnlyRow roRow;
        for (int i = sr; i <= er; i += roRow.getRowsRepeated()) {
            roRow = sheet.getReadOnlyRow(i);
            int j = sc;
            while (j <= ec) {
                // Rows at or past getRowNum and columns at or past getColNum are never read.
                if (i >= maxRows || j >= maxCols) {
                    // Cells outside the sheet carry no pattern
                    if (lookFor != null && !lookFor.equals(Pattern.EMPTY_PATTERN)) {
                        return null;
                    }
                    break;
                }
                ReadOnlyCell roCell = sheet.getReadOnlyCell(i, j);
                Cell cell = roCell.getCell();
                Pattern currentPattern = null;
                // The pattern comes from the cell, else its column header, else the default for
                // the cell type; FLOAT and STRING cells get no default and stay null.
                if (cell != null) {
                    currentPattern = ((CellImpl) cell).getPattern(1);
                    if (currentPattern == null) {
                        ColumnHeader col = sheet.getReadOnlyColumnHeader(j).getColumnHeader();
                        if (col != null) {
                            currentPattern = col.getPattern();
                        }
                    }
                    if (currentPattern == null && cell.getType() != Cell.Type.FLOAT && cell.getType() != Cell.Type.STRING) {
                        currentPattern = Pattern.getDefaultPattern(cell.getType(), sheet.getWorkbook().getFunctionLocale(), sheet.getWorkbook().getFunctionLocale());
                    }
                }
                if (i == sr && j == sc) {
                    lookFor = currentPattern;
                } else if (currentPattern != null ? !currentPattern.equals(lookFor) : lookFor != null && !lookFor.equals(Pattern.EMPTY_PATTERN)) {
                    return null;
                }
                j += roCell.getColsRepeated();
            }
        }
        
        // A range with no pattern anywhere returns EMPTY_PATTERN, never null; null means the
        // patterns differ.
        if (lookFor == null){
            lookFor = Pattern.EMPTY_PATTERN;
        }
        return lookFor;
    }

    public static List<LinearIntegralRange> getRepeatedRowRanges(Sheet sheet, int startRowIndex, int endRowIndex) {
        if(CellUtil.isRowRangeBound(startRowIndex) && CellUtil.isRowRangeBound(endRowIndex) && startRowIndex<=endRowIndex) {
            LinkedList<LinearIntegralRange> linearRanges = new LinkedList<LinearIntegralRange> ();
            ReadOnlyRow roRow;
            int repeats=-1;
            // Splits the rows into runs that share one stored row block: rows 3 to 10 where rows 0
            // to 4 form one block give [3,4] first, then continue from 5.
            while(startRowIndex<=endRowIndex) {
                roRow = RangeIterator.getReadOnlyRowAtSheet(sheet, startRowIndex);
                    repeats   = Math.min(endRowIndex, roRow.getRowIndex()+roRow.getRowsRepeated()-1);
                    linearRanges.add(new LinearIntegralRange(startRowIndex, repeats));
                startRowIndex = repeats+1;
            }
            return linearRanges;            
        }
        // Thrown when either bound is out of row range or start is after end.
        throw new IllegalArgumentException();
    }

    /**
     * On equal columns child 1 is taken as the right one.
     */
    public static ASTVarNode getRight(ASTRangeNode range, int referenceColIndex) throws EvaluationException {
        int col0 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(0), referenceColIndex);
        int col1 = FormulaUtil.getVarColIndex((ASTVarNode) range.jjtGetChild(1), referenceColIndex);
        if (col0 > col1) {
            return (ASTVarNode) range.jjtGetChild(0);
        } else {
            return (ASTVarNode) range.jjtGetChild(1);
        }

    }
    
    private Row getRow(Sheet sheet,int index,int endRow,boolean isOperation)
	{
		Row row = sheet.getRowReadOnly(index);
		if(row==null){
            if(isOperation){
                row = sheet.getRow(index);
            }
            else{
                if (index==endRow){
                    row = sheet.getReadOnlyRow(index).getRow();
                    if (row !=null){
                        row = sheet.getRow(index);
                    }
                }
            }
		}
		return  row;
		
	}
}
