/*
 * Presents several ZArrayI arrays as one larger array, placed either top to bottom (VERTICAL) or
 * side by side (HORIZONTAL). The combined sizes are worked out again from the children on every
 * call. getValue maps a combined coordinate to one child by subtracting each earlier child's size.
 * A coordinate inside the combined bounds that falls past a shorter or narrower child gives
 * EMPTY_VALUE, and one outside the bounds gives a #VALUE error value. isMember searches Range and
 * nested StackedRange children for a sheet cell.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class StackedRange implements ZArrayI {

    /**
     * Children in stacking order; the constructor stores the given list itself, so later changes
     * the caller makes to that list show up in sizes and values.
     */
    protected final List<ZArrayI> ranges;
    private final StackDirection stackDirection;

    public StackedRange(List<ZArrayI> ranges, StackDirection stackDirection) {
        this.ranges = ranges;
        this.stackDirection = stackDirection;
    }

    /**
     * Builds one list of row offsets per child, in child order. A Range child walks its sheet
     * rows, handling each block of repeated rows in one step. Any other child simply lists offsets
     * 0 to its row size minus one.
     */
    private static List<List<Integer>> getRedundantRows(List<ZArrayI> ranges){
        List<List<Integer>> redundantRows = new ArrayList<>();

        for(ZArrayI T : ranges){
            List<Integer> redundantRow = new ArrayList<>();

            if(T instanceof  Range){
                int startRowIndex = ((Range) T).getStartRowIndex();
                Sheet sheet = ((Range) T).getSheet();
                for(int i = 0;i < T.getRowSize();i++){

                    //Current row
                    ReadOnlyRow currentROR = RangeIterator.getReadOnlyRowAtSheet(sheet,i + startRowIndex);
                    Row currentRow = currentROR.getRow();
                    if(currentRow == null){
                        redundantRow.add(i);
                        continue;
                    }
                    int currentIndex = currentRow.getRowIndex();


                    // The clamp keeps a repeat block from running past this range; e.g. row size
                    // 5, i = 2 and 10 repeated rows give min(10, 3) = 3, so offsets 2, 3 and 4 are
                    // added.
                    int repeatedRows = Math.min(currentROR.getRowsRepeated(),T.getRowSize() - i);

                    int endIndex = i + repeatedRows;

                    for(int k = i; k < endIndex; k++){ redundantRow.add(k);
                    }

                    // With 3 repeats from i = 0, endIndex is 3, so i becomes 2 and the loop
                    // increment moves it to 3, skipping the rows just added.
                    i = endIndex - 1; //Since counter is incremented after every iteration
                }
            }else{
                for(int i = 0;i < T.getRowSize();i++){
                    redundantRow.add(i);
                }
            }

            redundantRows.add(redundantRow);
        }
        return redundantRows;

    }

    @Override
    public void addArrayValues(Stack stack) {
        for (int i = 0; i < getRowSize(); i++) {
            for (int j = 0; j < getColSize(); j++) {
                stack.push(getValue(i, j));
            }
        }
    }

    @Override
    public boolean equals(Object object){
        if(this == object){
            return true;
        }
        if(object == null){
            return false;
        }
        if(getClass() != object.getClass()){
            return false;
        }
        StackedRange other = (StackedRange) object;

        if(this.ranges == null){
            if(other.ranges != null){
                return false;
            }
        }else
        if(!this.ranges.equals(other.ranges)){
            return false;
        }

        return this.stackDirection == other.stackDirection;
    }

    @Override
    public int getColSize() {
        int colSize = 0;
        switch (stackDirection) {
            case VERTICAL:
                colSize = ranges.stream().mapToInt(ZArrayI::getColSize).max().getAsInt();
                break;

            case HORIZONTAL:
                colSize = ranges.stream().mapToInt(ZArrayI::getColSize).sum();
                break;
        }
        return colSize;
    }

    /**
     * Returns a Guava ImmutableList copy, so callers cannot change the internal list through it.
     */
    public List<ZArrayI> getRanges() {
        return ImmutableList.copyOf(ranges);
    }

    @Override
    public int getRowSize() {
        int rowSize = 0;
        switch (stackDirection) {
            case VERTICAL:
                rowSize = ranges.stream().mapToInt(ZArrayI::getRowSize).sum();
                break;

            case HORIZONTAL:
                rowSize = ranges.stream().mapToInt(ZArrayI::getRowSize).max().getAsInt();
                break;
        }
        return rowSize;
    }

    @Override
    public int getSize() {
        return getRowSize() * getColSize();
    }

    public StackDirection getStackDirection() {
        return stackDirection;
    }

    @Override
    public Object getValue(int row, int col) {
        if (isBound(row, col)) {
            switch (stackDirection) {
                case VERTICAL:
                    for (int i = 0; i < ranges.size(); i++) {
                        ZArrayI range = ranges.get(i);
                        int rowSize = range.getRowSize();
                        if (row < rowSize) {
                            if (col < range.getColSize()) {
                                return range.getValue(row, col);
                            } else {
                                return Value.EMPTY_VALUE;
                            }
                        }
                        row -= rowSize;
                        if (row < 0) {
                            break;
                        }
                    }
                    break;

                case HORIZONTAL:
                    for (ZArrayI range : ranges) {
                        int colSize = range.getColSize();
                        if (col < colSize) {
                            if (row < range.getRowSize()) {
                                return range.getValue(row, col);
                            } else {
                                return Value.EMPTY_VALUE;
                            }
                        }
                        col -= colSize;
                        if (col < 0) {
                            break;
                        }
                    }
                    break;
            }

        }
        // Reached when the coordinate is outside the combined bounds or no child matched.
        return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
    }

    @Override
    public int hashCode(){
        final int prime = 31;
        int result = 1;

        for(ZArrayI range : this.ranges){
            result += range.hashCode();
        }

        result = prime * result + ((stackDirection == null) ? 0 : stackDirection.hashCode());
        return result;
    }

    @Override
    public boolean isBound(int row, int col) {
        return getRowSize() > row && getColSize() > col;
    }

    /**
     * Arguments are in sheet, column, row order. The search stops at the first matching child and
     * recurses into nested StackedRange children. Children of any other kind never count as a
     * match.
     */
    public boolean isMember(Sheet sheet, int col, int row) {
        boolean isPresent = false;
        for (ZArrayI range : ranges) {
            if (range instanceof Range) {
                if (((Range) range).isMember(sheet, col, row)) {
                    isPresent = true;
                    break;
                }
            } else if (range instanceof StackedRange) {
                if (((StackedRange) range).isMember(sheet, col, row)) {
                    isPresent = true;
                    break;
                }
            }
        }
        return isPresent;
    }

    @Override
    public String toString(){
        return ranges.toString() + " " + stackDirection;
    }

    public enum StackDirection {
        VERTICAL, //ranges are put on top of each other
        HORIZONTAL//ranges are put side by side
    }

}
