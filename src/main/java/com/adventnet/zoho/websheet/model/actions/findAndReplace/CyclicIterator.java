/*
 * Walks the cells of a list of ranges one at a time as (range, row offset, column offset)
 * positions: forward by column, then row, then range, or backward in reverse, wrapping from one
 * end of the list to the other. Ranges are registered with add, then setStartingCoordinate and
 * setClockWise fix the start and direction before the first next. Each next returns the position
 * computed on the previous call and precomputes the following one, stopping after as many steps as
 * there are cells.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

class CyclicIterator {

    /**
     * Per range {rowSize, colSize}: the largest row and column offsets, both inclusive.
     */
    private List<int[]> points = new ArrayList<>();

    /**
     * Cells over all ranges; add(2,3) then add(4) gives 3*4 + 1*5 = 17.
     */
    private int totalIteration;

    private boolean isClockWise = true;

    /**
     * Set when stepping past the last cell (forward) or the first cell (backward) wraps to the
     * other end.
     */
    private boolean isReachedEnd = false;

    /**
     * Turns true only on the call after the wrap, once a wrapped position is actually returned.
     */
    private boolean isRestarted = false;

    /**
     * Steps used so far, including cells skipped by escapeCurrentRow; next stops when this reaches
     * totalIteration.
     */
    private int iterationCount = 0;

    private int[] next = {0, 0, 0};

    /**
     * Last position returned; null until next first succeeds, so the getters throw
     * NoSuchElementException before then.
     */
    private int[] current = null;

    /**
     * The start position, used by escapeCurrentRow for start-row cells the cycle would reach again
     * at its end.
     */
    private int[] original = next.clone();

    private void checkNull() {
        if (current == null) {
            throw new NoSuchElementException();
        }
    }

    public static void main(String[] args) {

    }

    /**
     * Adds the row and col index of a range.
     * It is the size of the range. Ex: rowSize = endRow - startRow
     *
     * @param rowSize size of the row range
     * @param colSize size of the column range
     */
    public void add(int rowSize, int colSize) {
        if (rowSize < 0 || colSize < 0) {
            throw new IllegalArgumentException("[rowSize, colSize] : [" + rowSize + "," + colSize + "]");
        }
        points.add(new int[]{rowSize, colSize});
        totalIteration += (rowSize + 1) * (colSize + 1);
    }

    public void add(int colSize) {
        if (colSize < 0) {
            throw new IllegalArgumentException("[colSize] : [" + colSize + "]");
        }

        // Single-row range: add(5) counts 6 cells.
        points.add(new int[]{0, colSize});
        totalIteration += (1 * (colSize + 1));
    }

    public void escapeCurrentRow() {
        checkNull();
        // If the skipped row is the start row on its first visit, the part of it on the far side
        // of the start is counted now, so the cycle stops before reaching it. Forward with start
        // column 3, columns 0 to 2 add 3; backward with colLimit 5, columns 4 and 5 add 2.
        if (current[0] == original[0] && current[1] == original[1]) {
            if (isClockWise) {
                if (original[2] <= current[2]) {
                    iterationCount += original[2];
                }
            } else {
                if (original[2] >= current[2]) {
                    iterationCount += (points.get(original[0])[1] - original[2]);
                }
            }
        }
        // Example forward, colLimit 5, current column 2: the count gains 2, next jumps to column
        // 5, and next() returns it and adds 1, so columns 3 to 5 are used up and current ends on
        // column 5. If current was already the row's last cell, nothing happens here.
        if (current[0] == next[0] && current[1] == next[1]) {
            if (isClockWise) {
                int colLimit = points.get(next[0])[1];
                iterationCount += (colLimit - next[2]);
                next[2] = colLimit;
                next();
            } else {
                // Backward, the remaining columns are next[2] down to 0.
                iterationCount += next[2];
                next[2] = 0;
                next();
            }
        }

    }

    public int getColIndex() {
        checkNull();
        return current[2];
    }

    public int getRangeIndex() {
        checkNull();
        return current[0];
    }

    public int getRowIndex() {
        checkNull();
        return current[1];
    }

    public boolean isRestarted() {
        return isRestarted;
    }

    public boolean next() {
        if (iterationCount >= totalIteration) {
            return false;
        }
        if (isReachedEnd) {
            isRestarted = true;
        }
        current = (int[]) next.clone();
        int rangeIndex = next[0];
        int rowIndex = next[1];
        int colIndex = next[2];
        int rowLimit = points.get(rangeIndex)[0];
        int colLimit = points.get(rangeIndex)[1];
        // main logic
        if (isClockWise) {
            // if col reached MAX, start from MIN
            if (colIndex == colLimit) {
                next[2] = 0;
                // if row reached MAX, start from MIN
                if (rowIndex == rowLimit) {
                    next[1] = 0;
                    // if ranges end is reached, restart from start range
                    if (rangeIndex == points.size() - 1) {
                        next[0] = 0;
                        isReachedEnd = true;
                    } else {
                        next[0] += 1;
                    }
                } else {
                    next[1] += 1;
                }
            } else {
                next[2] += 1;
            }
        } else {
            // if col reached MIN, start from MAX
            if (colIndex == 0) {
                next[2] = colLimit;
                // if row reached MIN, start from MAX
                if (rowIndex == 0) {
                    next[1] = rowLimit;
                    // if point end is reached, restart from point start
                    if (rangeIndex == 0) {
                        next[0] = points.size() - 1;
                        next[1] = points.get(next[0])[0];
                        next[2] = points.get(next[0])[1];
                        isReachedEnd = true;
                    } else {
                        // On entering another range, the position reloads that range's own limits,
                        // since rowLimit and colLimit belong to the range just left.
                        next[0] -= 1;
                        next[1] = points.get(next[0])[0];
                        next[2] = points.get(next[0])[1];
                    }
                } else {
                    next[1] -= 1;
                }
            } else {
                next[2] -= 1;
            }
        }
        iterationCount++;
        return true;

    }

    /**
     * Keeps next and original, so stepping once and then resetting begins a full cycle at the cell
     * after the start, ending on the start itself.
     */
    public void reset() {
        iterationCount = 0;
        isReachedEnd = false;
        isRestarted = false;
    }

    public void setClockWise(boolean isClockWise) {
        this.isClockWise = isClockWise;
    }

    /**
     * Call after every add; checks the position against the ranges added so far and restarts the
     * count.
     */
    public void setStartingCoordinate(int rangeIndex, int rowIndex, int colIndex) {
        if (rangeIndex < 0 || rowIndex < 0 || colIndex < 0) {
            String message = "[rangeIndex, rowIndex, colIndex] : [" + rangeIndex + "," + rowIndex + "," + colIndex + "]";
            throw new IllegalArgumentException(message);
        }
        if (rangeIndex < points.size() && rowIndex <= points.get(rangeIndex)[0] && colIndex <= points.get(rangeIndex)[1]) {
            next = new int[]{rangeIndex, rowIndex, colIndex};
            original = next.clone();
            iterationCount = 0;
        } else {
            // The message shows the last range index and the limits of the named range, or of the
            // last range if the index is too large.
            int lastIndex = points.size() - 1;
            int rowLim = points.get(lastIndex)[0];
            int colLim = points.get(lastIndex)[1];
            if (rangeIndex < points.size()) {
                rowLim = points.get(rangeIndex)[0];
                colLim = points.get(rangeIndex)[1];
            }
            String message = "[rangeIndex, rowIndex, colIndex] :  [" + rangeIndex + "," + rowIndex + "," + colIndex + "] "
                    + "limit : [" + lastIndex + "," + rowLim + "," + colLim + "]";
            throw new IllegalArgumentException(message);
        }
    }
}
