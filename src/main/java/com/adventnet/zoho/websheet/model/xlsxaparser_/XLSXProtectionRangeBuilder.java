/*
 * Builds a list of locked rectangular ranges for a sheet from row, column and cell lock properties
 * recorded one by one. The add methods store each value in per-index arrays and widen three
 * bounds: the span of rows or columns marked LOCKED, the span marked NOT_LOCKED, and the bounding
 * box of recorded cell overrides. getLockedRanges cuts the rows and the columns into belts from
 * those spans, classifies each row-belt by column-belt block outside the cell box by row and
 * column rules, then greedily covers the locked cells inside the box. A cell value beats its row,
 * a row beats its column, and a cell with nothing set counts as locked. Row and column properties
 * should be added before cell ones, and all before getLockedRanges, which changes the cell array
 * as it runs.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.ArrayList;
import java.util.List;

class XLSXProtectionRangeBuilder {
    /**
     * Highest row and column indexes handled; every array below is sized one past them, so indexes
     * outside 0..65535 or 0..255 throw ArrayIndexOutOfBoundsException.
     */
    private final int mAX_ROW_INDEX = 65535;
    private final int mAX_COL_INDEX = 255;

    /**
     * Per-column lock value; int arrays start at 0, which is INHERIT_LOCK, so unset columns, rows
     * and cells all read as inherit.
     */
    private int[] colsLockPpt = new int[mAX_COL_INDEX + 1];
    private int[] rowsLockPpt = new int[mAX_ROW_INDEX + 1];
    /**
     * One value per cell of the 65536 by 256 grid; addLockedRangesOfUsedArea overwrites covered
     * cells with NOT_LOCKED.
     */
    private int[][] cellsLockPpt = new int[mAX_ROW_INDEX + 1][mAX_COL_INDEX + 1];

    /**
     * Positions in a two-element belt array {start, end}, both inclusive.
     */
    private final int sTART_INDEX = 0;
    private final int sND_INDEX = 1;

    /**
     * Positions in a four-element area array {startRow, startCol, endRow, endCol}, the layout of
     * usedArea and of the blocks built in getLockedRanges.
     */
    private final int sTART_ROW_INDEX = 0;
    private final int sTART_COL_INDEX = 1;
    private final int eND_ROW_INDEX = 2;
    private final int eND_COL_INDEX = 3;

    /**
     * Spans {min, max} of rows given LOCKED or NOT_LOCKED; the start above the end means empty,
     * which isBeltEnclosed rejects. clone gives the second span its own array, so widening one
     * leaves the other alone.
     */
    private final int[] lockedHtlBelt = {mAX_ROW_INDEX + 1, -1};
    private final int[] notLockedHtlBelt = lockedHtlBelt.clone();
    private final int[] lockedVtlBelt = {mAX_COL_INDEX + 1, -1};
    private final int[] notLockedVtlBelt = lockedVtlBelt.clone();
    /**
     * Bounding box of cells stored by addCellLockPpt; the sentinel values mean no cell was stored.
     */
    private final int[] usedArea = {mAX_ROW_INDEX + 1, mAX_COL_INDEX + 1, -1, -1};
    /**
     * Results build up here across calls and the same list object is returned.
     */
    private List<Range> lockedRanges = new ArrayList<>();

    public static void main(String[] args) {
    }

    /**
     * Splits rows and columns into belts, crosses every row belt with every column belt, emits
     * ranges for blocks outside the used area by their belt types, then covers the used area cell
     * by cell.
     */
    public List<Range> getLockedRanges(Sheet sheet) {

        List<Belt> htlBelts = buildBelts(lockedHtlBelt, notLockedHtlBelt, 0, mAX_ROW_INDEX);
        // Both checks pass only once a cell was stored, because the sentinels 65536 and -1 are out
        // of range.
        if (isLineInBetween(0, mAX_ROW_INDEX, usedArea[sTART_ROW_INDEX])
                && isLineInBetween(0, mAX_ROW_INDEX, usedArea[eND_ROW_INDEX])) {
            // Cutting the row belts at the used-area edges puts each block either wholly inside
            // the used area or wholly outside it. Example: belts [0,2],[3,5],[6,65535] with used
            // rows 4..8 become [0,2],[3,3],[4,5],[6,8],[9,65535].
            addBelt(htlBelts, usedArea[sTART_ROW_INDEX], false);
            addBelt(htlBelts, usedArea[eND_ROW_INDEX], true);
        }

        List<Belt> vtlBelts = buildBelts(lockedVtlBelt, notLockedVtlBelt, 0, mAX_COL_INDEX);

        if (isLineInBetween(0, mAX_COL_INDEX, usedArea[sTART_COL_INDEX])
                && isLineInBetween(0, mAX_COL_INDEX, usedArea[eND_COL_INDEX])) {
            addBelt(vtlBelts, usedArea[sTART_COL_INDEX], false);
            addBelt(vtlBelts, usedArea[eND_COL_INDEX], true);
        }

        // Column belts are the inner loop, so the ranges for one row belt come left to right, the
        // order mergeAdjacentRanges needs.
        for (Belt htlBelt : htlBelts) {
            for (Belt vtlBelt : vtlBelts) {
                int[] area = {
                        htlBelt.beltIndexes[sTART_INDEX],
                        vtlBelt.beltIndexes[sTART_INDEX],
                        htlBelt.beltIndexes[sND_INDEX],
                        vtlBelt.beltIndexes[sND_INDEX]};
                // Never true while usedArea holds its sentinels, since a block end can't be at or
                // below -1.
                if (isAreaEnclosed(area, usedArea)) {
                    // inside the used area; handled by addLockedRangesOfUsedArea
                } else {
                    // A row belt from the locked span becomes one range over the whole block,
                    // whatever its columns say.
                    if (htlBelt.type == -1) {
                        lockedRanges.add(new Range(sheet, area[
                                sTART_ROW_INDEX], area[sTART_COL_INDEX], area[eND_ROW_INDEX], area[eND_COL_INDEX]));

                    } else if (htlBelt.type == 0) {

                        // Rows outside both spans defer to columns: a type 0 or -1 column belt is
                        // locked as a whole, while a not-locked column belt is scanned column by
                        // column.
                        if (vtlBelt.type == 0 || vtlBelt.type == -1) {
                            lockedRanges.add(new Range(sheet, area[sTART_ROW_INDEX], area[sTART_COL_INDEX], area[eND_ROW_INDEX], area[eND_COL_INDEX]));
                        } else if (vtlBelt.type == 1) {
                            // The helper takes (row, startCol, endCol, rowCount), so the end
                            // column comes before the row count, computed as endRow - startRow +
                            // 1.
                            addLockedRangesOfVtlBlts(sheet, area[sTART_ROW_INDEX], area[sTART_COL_INDEX], area[eND_COL_INDEX], area[eND_ROW_INDEX] - area[sTART_ROW_INDEX] + 1);
                        }

                    } else if (htlBelt.type == 1) {

                        // Rows in the not-locked span can hold mixed values, so they are examined
                        // row by row.
                        addLockedRangesOfFreeArea(sheet, area[sTART_ROW_INDEX], area[sTART_COL_INDEX], area[eND_ROW_INDEX], area[eND_COL_INDEX]);
                    }
                }
                // Only the two newest ranges are compared, so merging after every block joins a
                // range to the one just before it when they share a row span and touch.
                mergeAdjacentRanges();
            }
        }

        // Must follow the belt loop: it overwrites covered cells, so the cell state is spent after
        // this call.
        addLockedRangesOfUsedArea(sheet);

        return lockedRanges;
    }

    /**
     * Splits the belt holding index so that index becomes a belt edge; a start index opens a new
     * belt and an end index closes one. If index already is both ends of a single-index belt,
     * nothing changes; if no belt holds it, nothing changes.
     */
    private void addBelt(List<Belt> belts, int index, boolean isEndIndex) {

        for (int i = 0; i < belts.size(); i++) {
            Belt belt = belts.get(i);
            boolean isBeltEndHasIndex = belt.beltIndexes[sTART_INDEX] == index;
            boolean isBeltLastHasIndex = belt.beltIndexes[sND_INDEX] == index;
            boolean isBeltContainIndex = belt.beltIndexes[sTART_INDEX] < index && belt.beltIndexes[sND_INDEX] > index;

            // Strictly inside: an end index gives [start, index] and [index+1, end]; a start index
            // gives [start, index-1] and [index, end]. Both halves keep the old type.
            if (isBeltContainIndex) {
                Belt newBelt = new Belt();
                newBelt.type = belt.type;
                if (isEndIndex) {
                    newBelt.beltIndexes = new int[]{belt.beltIndexes[sTART_INDEX], index};
                    belt.beltIndexes[sTART_INDEX] = index + 1;
                    belts.add(i, newBelt);
                } else {
                    newBelt.beltIndexes = new int[]{index, belt.beltIndexes[sND_INDEX]};
                    belt.beltIndexes[sND_INDEX] = index - 1;
                    belts.add(i + 1, newBelt);
                }
                break;
            } else if (isBeltEndHasIndex && isBeltLastHasIndex) {
                break;
            } else if (isBeltEndHasIndex) {
                // Index equals the belt start: a one-wide belt [index, index] is split off in
                // front, regardless of isEndIndex.
                Belt newBelt = new Belt();
                newBelt.beltIndexes = new int[]{index, index};
                newBelt.type = belt.type;
                belt.beltIndexes[sTART_INDEX] += 1;
                belts.add(i, newBelt);
                break;
            } else if (isBeltLastHasIndex) {
                // Index equals the belt end: a one-wide belt [index, index] is split off after it.
                Belt newBelt = new Belt();
                newBelt.beltIndexes = new int[]{index, index};
                newBelt.type = belt.type;
                belt.beltIndexes[sND_INDEX] -= 1;
                belts.add(i + 1, newBelt);
                break;
            }
        }
    }

    /**
     * Returns ordered, touching belts covering startIndex..endIndex, typed -1 inside the locked
     * span, 1 inside the not-locked span and 0 elsewhere. Some belts reuse the locked or notLocked
     * array itself as their indexes.
     */
    private List<Belt> buildBelts(int locked[], int notLocked[], int startIndex, int endIndex) {

        List<Belt> belts = new ArrayList<>();
        // isBeltEnclosed(range, span) holds when span is non-empty and lies within range, so these
        // flags say whether each span has any entries.
        boolean isLockedCompletelyIn = isBeltEnclosed(new int[]{startIndex, endIndex}, locked);
        boolean isNotLockedCompletelyIn = isBeltEnclosed(new int[]{startIndex, endIndex}, notLocked);

        if (isLockedCompletelyIn && isNotLockedCompletelyIn) {
            if (isBeltOverlap(locked, notLocked)) {
                boolean isLockedBeltOnTop = isFirstBeltOnTop(locked, notLocked);
                boolean isNotLockedBeltOnTop = isFirstBeltOnTop(notLocked, locked);
                // isBeltEnclosed(a, b) holds when a covers b, so the first flag means the
                // not-locked span covers the locked one; then the whole joint span becomes one
                // type 1 belt.
                boolean isNotLockedAreaInLocked = isBeltEnclosed(notLocked, locked);
                boolean isLockedAreaInNotLocked = isBeltEnclosed(locked, notLocked);
                int commonStart = Math.min(locked[sTART_INDEX], notLocked[sTART_INDEX]);
                int commonEnd = Math.max(locked[sND_INDEX], notLocked[sND_INDEX]);
                boolean needBeltBefore = false, needBeltAfter = false;

                if (isNotLockedAreaInLocked) {
                    Belt belt2 = new Belt();
                    belt2.type = 1;
                    belt2.beltIndexes = notLocked;
                    belts.add(belt2);
                    needBeltBefore = notLocked[sTART_INDEX] != startIndex ? true : false;
                    needBeltAfter = notLocked[sND_INDEX] == endIndex ? false : true;
                } else if (isLockedAreaInNotLocked) {
                    // The locked span covers the not-locked one: locked pieces go on each side.
                    // Example: locked [2,10], not-locked [5,7] give [2,4] type -1, [5,7] type 1
                    // and [8,10] type -1.
                    Belt belt1 = new Belt();
                    belt1.type = -1;
                    belt1.beltIndexes = new int[]{locked[sTART_INDEX], notLocked[sTART_INDEX] - 1};
                    belts.add(belt1);
                    Belt belt2 = new Belt();
                    belt2.type = 1;
                    belt2.beltIndexes = notLocked;
                    belts.add(belt2);
                    Belt belt3 = new Belt();
                    belt3.type = -1;
                    belt3.beltIndexes = new int[]{notLocked[sND_INDEX] + 1, locked[sND_INDEX]};
                    belts.add(belt3);
                    needBeltBefore = locked[sTART_INDEX] != startIndex ? true : false;
                    needBeltAfter = locked[sND_INDEX] == endIndex ? false : true;
                } else if (isLockedBeltOnTop) {
                    // Partial overlap with the locked span first; the shared part goes to the
                    // not-locked belt. Example: locked [2,6], not-locked [4,9] give [2,3] type -1
                    // and [4,9] type 1.
                    Belt belt1 = new Belt();
                    belt1.type = -1;
                    belt1.beltIndexes = new int[]{locked[sTART_INDEX], notLocked[sTART_INDEX] - 1};
                    Belt belt2 = new Belt();
                    belt2.type = 1;
                    belt2.beltIndexes = new int[]{notLocked[sTART_INDEX], notLocked[sND_INDEX]};
                    belts.add(belt1);
                    belts.add(belt2);
                    needBeltBefore = locked[sTART_INDEX] != startIndex ? true : false;
                    needBeltAfter = notLocked[sND_INDEX] == endIndex ? false : true;
                } else if (isNotLockedBeltOnTop) {
                    // Partial overlap with the not-locked span first. Example: not-locked [2,6],
                    // locked [4,9] give [2,6] type 1 and [7,9] type -1.
                    Belt belt1 = new Belt();
                    belt1.type = 1;
                    belt1.beltIndexes = new int[]{notLocked[sTART_INDEX], notLocked[sND_INDEX]};
                    Belt belt2 = new Belt();
                    belt2.type = -1;
                    belt2.beltIndexes = new int[]{notLocked[sND_INDEX] + 1, locked[sND_INDEX]};
                    belts.add(belt1);
                    belts.add(belt2);
                    needBeltBefore = notLocked[sTART_INDEX] != startIndex ? true : false;
                    needBeltAfter = locked[sND_INDEX] == endIndex ? false : true;
                }

                // commonStart and commonEnd are the outer edges of the union, so the type 0 belts
                // run from the range edges up to that union.
                if (needBeltBefore) {
                    Belt belt0 = new Belt();
                    belt0.type = 0;
                    belt0.beltIndexes = new int[]{startIndex, commonStart - 1};
                    belts.add(0, belt0);
                }
                if (needBeltAfter) {
                    Belt belt9 = new Belt();
                    belt9.type = 0;
                    belt9.beltIndexes = new int[]{commonEnd + 1, endIndex};
                    belts.add(belt9);
                }
            } else {
                // Disjoint spans: ordered by start, with type 0 belts for any gap before, between
                // or after. Example over 0..20: locked [2,3], not-locked [7,9] give [0,1] 0, [2,3]
                // -1, [4,6] 0, [7,9] 1, [10,20] 0.
                boolean isLockedBeltOnTop = isFirstBeltOnTop(locked, notLocked);
                Belt belt1 = new Belt();
                belt1.type = -1;
                belt1.beltIndexes = locked;
                Belt belt2 = new Belt();
                belt2.type = 1;
                belt2.beltIndexes = notLocked;
                boolean needBeltBefore, needBeltAfter, needBeltBetween;

                if (isLockedBeltOnTop) {
                    belts.add(belt1);
                    belts.add(belt2);
                    needBeltBefore = locked[sTART_INDEX] != startIndex ? true : false;
                    needBeltAfter = notLocked[sND_INDEX] != endIndex ? true : false;
                    needBeltBetween = locked[sND_INDEX] + 1 == notLocked[sTART_INDEX] ? false : true;
                } else {
                    belts.add(belt2);
                    belts.add(belt1);
                    needBeltBefore = notLocked[sTART_INDEX] != startIndex ? true : false;
                    needBeltAfter = locked[sND_INDEX] != endIndex ? true : false;
                    needBeltBetween = notLocked[sND_INDEX] + 1 == locked[sTART_INDEX] ? false : true;
                }
                if (needBeltBefore) {
                    Belt belt3 = new Belt();
                    belt3.type = 0;
                    if (isLockedBeltOnTop) {
                        belt3.beltIndexes = new int[]{startIndex, locked[sTART_INDEX] - 1};
                    } else {
                        belt3.beltIndexes = new int[]{startIndex, notLocked[sTART_INDEX] - 1};
                    }
                    belts.add(0, belt3);
                }
                if (needBeltAfter) {
                    Belt belt3 = new Belt();
                    belt3.type = 0;
                    if (isLockedBeltOnTop) {
                        belt3.beltIndexes = new int[]{notLocked[sND_INDEX] + 1, endIndex};
                    } else {
                        belt3.beltIndexes = new int[]{locked[sND_INDEX] + 1, endIndex};
                    }
                    belts.add(belt3);
                }
                if (needBeltBetween) {
                    Belt belt3 = new Belt();
                    belt3.type = 0;
                    if (isLockedBeltOnTop) {
                        belt3.beltIndexes = new int[]{locked[sND_INDEX] + 1, notLocked[sTART_INDEX] - 1};
                    } else {
                        belt3.beltIndexes = new int[]{notLocked[sND_INDEX] + 1, locked[sTART_INDEX] - 1};
                    }
                    // insert right after the upper belt
                    belts.add(belts.indexOf(isLockedBeltOnTop ? belt1 : belt2) + 1, belt3);
                }
            }

        } else if (isLockedCompletelyIn) {
            // Only the locked span is non-empty; getBelts adds type 0 gaps around it.
            belts.addAll(getBelts(locked, new int[]{startIndex, endIndex}, -1));
        } else if (isNotLockedCompletelyIn) {
            belts.addAll(getBelts(notLocked, new int[]{startIndex, endIndex}, 1));
        } else {
            // Neither span has entries, so one type 0 belt spans the full range.
            Belt belt2 = new Belt();
            belt2.beltIndexes = new int[]{startIndex, endIndex};
            belt2.type = 0;
            belts.add(belt2);
        }

        return belts;
    }

    /**
     * belt1 must lie within belt2; returns belt1 with beltType plus type 0 belts for the uncovered
     * parts of belt2. Example: belt1 [3,5], belt2 [0,65535], type -1 give [0,2] 0, [3,5] -1,
     * [6,65535] 0.
     */
    private List<Belt> getBelts(int[] belt1, int[] belt2, int beltType) {

        List<Belt> belts = new ArrayList<>();

        boolean sameFirstIndexBelt = belt1[sTART_INDEX] == belt2[sTART_INDEX];
        boolean sameLastIndexBelt = belt1[sND_INDEX] == belt2[sND_INDEX];
        Belt belt5 = new Belt();
        belt5.type = beltType;
        belt5.beltIndexes = belt1;

        if (sameFirstIndexBelt && sameLastIndexBelt) {
            belts.add(belt5);
        } else if (sameFirstIndexBelt && !sameLastIndexBelt) {
            belts.add(belt5);
            Belt belt6 = new Belt();
            belt6.type = 0;
            belt6.beltIndexes = new int[]{belt1[sND_INDEX] + 1, belt2[sND_INDEX]};
            belts.add(belt6);
        } else if (!sameFirstIndexBelt && sameLastIndexBelt) {
            Belt belt3 = new Belt();
            belt3.type = 0;
            belt3.beltIndexes = new int[]{belt2[sTART_INDEX], belt1[sTART_INDEX] - 1};
            belts.add(belt3);
            belts.add(belt5);
        } else {
            Belt belt7 = new Belt();
            belt7.type = 0;
            belt7.beltIndexes = new int[]{belt2[sTART_INDEX], belt1[sTART_INDEX] - 1};
            belts.add(belt7);
            belts.add(belt5);
            Belt belt8 = new Belt();
            belt8.type = 0;
            belt8.beltIndexes = new int[]{belt1[sND_INDEX] + 1, belt2[sND_INDEX]};
            belts.add(belt8);
        }
        return belts;
    }

    /**
     * Both ends widen the column span, so it covers the inclusive range; INHERIT_LOCK is stored in
     * the array but widens neither span.
     */
    public void addColsLockPpt(int startColIndex, int endColIndex, int lockPpt) {
        extendVtlBelt(startColIndex, lockPpt);
        extendVtlBelt(endColIndex, lockPpt);

        for (int i = startColIndex; i <= endColIndex; i++) {
            colsLockPpt[i] = lockPpt;
        }
    }

    public void addRowLockPpt(int rowIndex, int lockPpt) {
        extendHtlBelt(rowIndex, lockPpt);
        rowsLockPpt[rowIndex] = lockPpt;
    }

    /**
     * Example: row 7 NOT_LOCKED and a cell (7,3) given NOT_LOCKED is dropped; given LOCKED it is
     * stored and the used area grows to include (7,3). Because the comparison reads the current
     * row and column arrays, properties added later are not reflected.
     */
    public void addCellLockPpt(int rowIndex, int colIndex, int lockPpt) {
        if (isCellLockStatusEqualsInheritLockStatus(rowIndex, colIndex, lockPpt)) {
            return;
        }
        extendHtlUsedArea(rowIndex);
        extendVtlUsedArea(colIndex);
        cellsLockPpt[rowIndex][colIndex] = lockPpt;
    }

    /**
     * Lock property values; 0 matches the arrays' default, so anything unset reads as inherit.
     */
    static final int LOCKED = -1;
    static final int NOT_LOCKED = 1;
    static final int INHERIT_LOCK = 0;

    /**
     * Keeps {min, max} of rows seen per value. Example: {65536,-1}, then row 5 gives {5,5}, then
     * row 2 gives {2,5}; rows between keep their own values.
     */
    private void extendHtlBelt(int rowIndex, int lockPpt) {
        if (lockPpt == LOCKED) {
            lockedHtlBelt[sTART_INDEX] = Math.min(lockedHtlBelt[sTART_INDEX], rowIndex);
            lockedHtlBelt[sND_INDEX] = Math.max(lockedHtlBelt[sND_INDEX], rowIndex);
        } else if (lockPpt == NOT_LOCKED) {
            notLockedHtlBelt[sTART_INDEX] = Math.min(notLockedHtlBelt[sTART_INDEX], rowIndex);
            notLockedHtlBelt[sND_INDEX] = Math.max(notLockedHtlBelt[sND_INDEX], rowIndex);
        }
    }

    private void extendVtlBelt(int colIndex, int lockPpt) {
        if (lockPpt == LOCKED) {
            lockedVtlBelt[sTART_INDEX] = Math.min(lockedVtlBelt[sTART_INDEX], colIndex);
            lockedVtlBelt[sND_INDEX] = Math.max(lockedVtlBelt[sND_INDEX], colIndex);
        } else if (lockPpt == NOT_LOCKED) {
            notLockedVtlBelt[sTART_INDEX] = Math.min(notLockedVtlBelt[sTART_INDEX], colIndex);
            notLockedVtlBelt[sND_INDEX] = Math.max(notLockedVtlBelt[sND_INDEX], colIndex);
        }
    }

    /**
     * Widens the used-area box to include rowIndex; extendVtlUsedArea does the same for columns.
     */
    private void extendHtlUsedArea(int rowIndex) {
        usedArea[sTART_ROW_INDEX] = Math.min(usedArea[sTART_ROW_INDEX], rowIndex);
        usedArea[eND_ROW_INDEX] = Math.max(usedArea[eND_ROW_INDEX], rowIndex);
    }

    private void extendVtlUsedArea(int colIndex) {
        usedArea[sTART_COL_INDEX] = Math.min(usedArea[sTART_COL_INDEX], colIndex);
        usedArea[eND_COL_INDEX] = Math.max(usedArea[eND_COL_INDEX], colIndex);
    }

    /**
     * Precedence is cell, then row, then column; when all three inherit, or the column is LOCKED,
     * the cell counts as locked.
     */
    private boolean isCellLocked(int rowIndex, int colIndex) {
        int cellPpt = cellsLockPpt[rowIndex][colIndex];
        if (cellPpt == LOCKED) {
            return true;
        } else if (cellPpt == NOT_LOCKED) {
            return false;
        }
        int rowPpt = rowsLockPpt[rowIndex];
        if (rowPpt == LOCKED) {
            return true;
        } else if (rowPpt == NOT_LOCKED) {
            return false;
        }
        int colPpt = colsLockPpt[colIndex];
        if (colPpt == NOT_LOCKED) {
            return false;
        }
        return true;
    }

    /**
     * Greedy cover: at each locked cell, take the longest locked run to the right, then extend it
     * down while the same columns stay locked. Example: cells (4..5, 2..4) locked except (4,3)
     * give (4,2)-(5,2), (4,4)-(5,4), then (5,3)-(5,3).
     */
    private void addLockedRangesOfUsedArea(Sheet sheet) {

        for (int i = usedArea[sTART_ROW_INDEX]; i <= usedArea[eND_ROW_INDEX]; i++) {
            for (int j = usedArea[sTART_COL_INDEX]; j <= usedArea[eND_COL_INDEX]; j++) {
                int colSize = getContinuousColSize(i, j, usedArea[eND_COL_INDEX]);
                if (colSize == 0) continue;
                int rowSize = getContinuousRowSize(i, usedArea[eND_ROW_INDEX], j, colSize);

                lockedRanges.add(new Range(sheet, i, j, i + rowSize - 1, j + colSize - 1));
                // Marking covered cells NOT_LOCKED stops later rows from starting ranges that
                // overlap this one.
                setUnlockedCells(i, j, rowSize, colSize);
                // Moves j to the range's last column; the loop's j++ then reaches the first column
                // after it.
                j += colSize - 1;
            }
        }
    }

    private void setUnlockedCells(int rowIndex, int colIndex, int rowSize, int colSize) {
        for (int i = rowIndex; i < rowIndex + rowSize; i++) {
            for (int j = colIndex; j < colIndex + colSize; j++) {
                cellsLockPpt[i][j] = NOT_LOCKED;
            }
        }
    }

    /**
     * Counts consecutive locked cells of one row from startColIndex up to endColIndex; 0 when the
     * first cell is not locked.
     */
    private int getContinuousColSize(int rowIndex, int startColIndex, int endColIndex) {
        int count = 0;
        while (startColIndex <= endColIndex && isCellLocked(rowIndex, startColIndex)) {
            startColIndex++;
            count++;
        }
        return count;
    }

    /**
     * Uses column properties only, counting LOCKED and INHERIT_LOCK columns alike until a
     * NOT_LOCKED one or endColIndex.
     */
    private int getContinuousColSize(int startColIndex, int endColIndex) {
        int count = 0;
        while (startColIndex <= endColIndex &&
                (colsLockPpt[startColIndex] == LOCKED
                        || colsLockPpt[startColIndex] == INHERIT_LOCK)) {
            startColIndex++;
            count++;
        }
        return count;
    }

    /**
     * Starts at 1 for rowIndex itself and adds each next row whose colSize columns from colIndex
     * are all locked, stopping at the first row that falls short. The count can't exceed colSize,
     * so equality means the whole span is locked.
     */
    private int getContinuousRowSize(int rowIndex, int endRowIndex, int colIndex, int colSize) {
        int count = 1;

        for (int i = rowIndex + 1; i <= endRowIndex; i++) {
            if (getContinuousColSize(i, colIndex, colIndex + colSize - 1) == colSize) {
                count++;
            } else {
                break;
            }
        }

        return count;
    }

    private void addLockedRangesOfFreeArea(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {

        int totalRowsSize = endRowIndex - startRowIndex + 1;
        int totalColsSize = endColIndex - startColIndex + 1;

        // Empty blocks, such as a zero-width belt, add nothing.
        if (totalRowsSize < 1 || totalColsSize < 1) return;

        for (int i = startRowIndex; i <= endRowIndex; i++) {
            int rowSize = getContinuousLockedRowSize(i, endRowIndex);

            // Inheriting rows fall back to column properties; a NOT_LOCKED row gives 0 from both
            // counters and is skipped.
            if (rowSize == 0) {
                rowSize = getContinuousInheritLockRowSize(i, endRowIndex);
                if (rowSize == 0) continue;
                addLockedRangesOfVtlBlts(sheet, i, startColIndex, endColIndex, rowSize);
            } else {
                lockedRanges.add(new Range(sheet, i, startColIndex, i + rowSize - 1, endColIndex));
            }

            // Jumps to the last row of the run so the loop's i++ starts after it.
            i += rowSize - 1;
        }
    }

    private int getContinuousInheritLockRowSize(int rowIndex, int endRowIndex) {
        int count = 0;
        while (rowIndex <= endRowIndex && rowsLockPpt[rowIndex] == INHERIT_LOCK) {
            rowIndex++;
            count++;
        }
        return count;
    }

    private int getContinuousLockedRowSize(int rowIndex, int endRowIndex) {
        int count = 0;
        while (rowIndex <= endRowIndex && rowsLockPpt[rowIndex] == LOCKED) {
            rowIndex++;
            count++;
        }
        return count;
    }

    /**
     * Adds one range per run of LOCKED or inherit columns between startIndex and endIndex, each
     * spanning rowSize rows from rowIndex; NOT_LOCKED columns split the runs.
     */
    private void addLockedRangesOfVtlBlts(Sheet sheet, int rowIndex, int startIndex, int endIndex, int rowSize) {
        for (int i = startIndex; i <= endIndex; i++) {
            int colSize = getContinuousColSize(i, endIndex);
            if (colSize == 0) continue;

            lockedRanges.add(new Range(sheet, rowIndex, i, rowIndex + rowSize - 1, i + colSize - 1));
            i += colSize - 1;
        }
    }

    /**
     * Strict test: with equal starts it is false in both orders.
     */
    private boolean isFirstBeltOnTop(int[] belt1, int[] belt2) {
        return belt1[sTART_INDEX] < belt2[sTART_INDEX] ? true : false;
    }

    /**
     * True when both belts are non-empty and innerBelt covers outerBelt. Example: ({0,65535},
     * {3,5}) is true, ({0,65535}, {65536,-1}) is false.
     */
    private boolean isBeltEnclosed(int[] innerBelt, int[] outerBelt) {
        return innerBelt[sTART_INDEX] <= innerBelt[sND_INDEX] &&
                innerBelt[sND_INDEX] >= outerBelt[sND_INDEX] &&
                innerBelt[sTART_INDEX] <= outerBelt[sTART_INDEX] &&
                outerBelt[sTART_INDEX] <= outerBelt[sND_INDEX];
    }

    /**
     * True when innerArea is non-empty and lies within outerArea; a sentinel outerArea never
     * encloses anything.
     */
    private boolean isAreaEnclosed(int[] innerArea, int[] outerArea) {
        return innerArea[eND_ROW_INDEX] <= outerArea[eND_ROW_INDEX] &&
                innerArea[sTART_ROW_INDEX] >= outerArea[sTART_ROW_INDEX] &&
                innerArea[eND_COL_INDEX] <= outerArea[eND_COL_INDEX] &&
                innerArea[sTART_COL_INDEX] >= outerArea[sTART_COL_INDEX] &&
                innerArea[eND_ROW_INDEX] >= innerArea[sTART_ROW_INDEX] &&
                innerArea[eND_COL_INDEX] >= innerArea[sTART_COL_INDEX];
    }

    /**
     * Both bounds inclusive.
     */
    private boolean isLineInBetween(int first, int last, int index) {
        return index >= first && index <= last;
    }

    /**
     * Strict comparisons: [2,10] and [5,7] overlap, but [2,5] and [5,8] do not.
     */
    private boolean isBeltOverlap(int[] b1, int b2[]) {
        /*
        0 - startIndex
        1 - endIndex
         */
        return b1[1] > b2[0] && b2[1] > b1[0];
    }

    /**
     * Compares status with the row value, or the column value when the row inherits. Example: row
     * INHERIT_LOCK, column LOCKED and status LOCKED give true.
     */
    private boolean isCellLockStatusEqualsInheritLockStatus(int rowIndex, int colIndex, int status){
        int rowPpt = rowsLockPpt[rowIndex];

        if(rowPpt == INHERIT_LOCK){
            rowPpt = colsLockPpt[colIndex];
        }
        if(rowPpt == status) return true;
        return false;
    }

    /**
     * Example: (0,0)-(2,4) followed by (0,5)-(2,255) become (0,0)-(2,255); ranges differing in
     * rows or not touching stay apart.
     */
    private void mergeAdjacentRanges(){
        if(lockedRanges.size() > 1) {
            Range lastRange = lockedRanges.get(lockedRanges.size() - 1);
            Range lastSecRange = lockedRanges.get(lockedRanges.size() - 2);
            boolean isColAdjacent = lastSecRange.getEndColIndex() + 1 == lastRange.getStartColIndex();
            boolean isStartIndexesMatch = lastRange.getStartRowIndex() == lastSecRange.getStartRowIndex();
            boolean isEndIndexesMatch = lastRange.getEndRowIndex() == lastSecRange.getEndRowIndex();

            if(isColAdjacent && isStartIndexesMatch && isEndIndexesMatch){
                Range mergedRange = new Range(lastSecRange.getSheet(), lastSecRange.getStartRowIndex(), lastSecRange.getStartColIndex(), lastSecRange.getEndRowIndex(), lastRange.getEndColIndex());
                lockedRanges.remove(lockedRanges.size() - 1);
                lockedRanges.remove(lockedRanges.size() - 1);
                lockedRanges.add(mergedRange);
            }
        }
    }

    /**
     * True only when all spans and the used-area box still hold their starting sentinels: no row
     * or column got LOCKED or NOT_LOCKED and no cell was stored, so every cell falls back to the
     * default locked state.
     */
    public boolean isEntireSheetLocked(){
        boolean isAllUsedAreaRowsOccupied = usedArea[sTART_COL_INDEX] == mAX_COL_INDEX + 1;
        boolean isAllUsedAreaColsOccupied = usedArea[sTART_ROW_INDEX] == mAX_ROW_INDEX + 1;
        boolean isAllUsedAreaCellsNotOccupied = usedArea[eND_COL_INDEX] == -1;
        boolean isAllUsedAreaColsNotOccupied = usedArea[eND_ROW_INDEX] == -1;

        boolean isAllLockedHtlBeltCellLocked = lockedHtlBelt[sTART_INDEX] == mAX_ROW_INDEX + 1 && lockedHtlBelt[sND_INDEX] == -1;
        boolean isAllLockedVtlBeltCellLocked = lockedVtlBelt[sTART_INDEX] == mAX_COL_INDEX + 1 && lockedVtlBelt[sND_INDEX] == -1;

        boolean isAllNotLockedHtlBeltCellNotLocked = notLockedHtlBelt[sTART_INDEX] == mAX_ROW_INDEX + 1 && notLockedHtlBelt[sND_INDEX] == -1;
        boolean isAllNotLockedVtlBeltCellNotLocked = notLockedVtlBelt[sTART_INDEX] == mAX_COL_INDEX + 1 && notLockedVtlBelt[sND_INDEX] == -1;

        if(isAllLockedHtlBeltCellLocked && isAllLockedVtlBeltCellLocked &&
                isAllNotLockedHtlBeltCellNotLocked && isAllNotLockedVtlBeltCellNotLocked &&
                isAllUsedAreaRowsOccupied && isAllUsedAreaColsOccupied &&
                isAllUsedAreaCellsNotOccupied && isAllUsedAreaColsNotOccupied){
            return true;
        }
        return false;
    }

    /**
     * A run of row or column indexes with a lock type: -1 from the locked span, 1 from the
     * not-locked span, 0 for neither. beltIndexes is {start, end} inclusive and may be the same
     * array as a span field, so addBelt's in-place edits also change that field.
     */
    public static class Belt {
        /*
        0 - startIndex
        1 - endIndex
         */

        private int[] beltIndexes;
        private int type;

        private Belt() {}
    }
}
