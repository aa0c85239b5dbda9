/*
 * Pastes checkbox ranges, merged areas, conditional formats and sparklines from a list of source
 * ranges onto a list of destination ranges, optionally transposed. Each feature follows the same
 * path. The code walks the source ranges and shifts every feature area they contain, so that gaps
 * between disjoint source ranges close up. It then measures the source block as a unit of visible
 * rows by columns and tiles that unit across each destination range. translateRange maps one
 * shifted area into one tile of the destination by walking visible rows, and the result is clipped
 * to the destination range before it is stored. The Block overrides are the entry points, and
 * pasteStyle runs merges before conditional formats.
 */
package com.adventnet.zoho.websheet.model.paste.pasteblock;

import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.SparklinesGroup.Sparkline;
import com.adventnet.zoho.websheet.model.SpecialRange;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.IntStreamOptionals;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.VisibleRows;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

/**
 * Holds the source and destination range lists plus the transpose and extend flags set at
 * construction; every method reads element 0 of both lists for the sheets and the drag origin, so
 * both lists must be non-empty.
 */
public class PasteRange extends Block {

    /**
     * Source ranges in selection order; the first one's top-left cell is the drag origin from
     * which every feature area's offset is measured, and its sheet is the source sheet.
     */
    List<Range> srcRanges;
    /**
     * Destination ranges; each one is filled on its own by tiling the source block, and the first
     * one's sheet is used as the destination sheet for all of them.
     */
    List<Range> destRanges;
    /**
     * When true, the row and column tile units swap and translateRange swaps the row and column
     * offsets and sizes of each area.
     */
    boolean isTranspose;
    /**
     * Decides whether pasted conditional formats merge into the existing format on the same sheet;
     * pasteSparklineRange also reads it to choose between extending an existing sparkline group
     * and queuing sparklines for a new group.
     */
    boolean isExtendExistingConditionalStyles;
    /**
     * Visible-row views passed to RangeUtil row counts and, for the destination, to the
     * n-th-visible-row walk; both are null when the four-argument constructor is used.
     */
    private VisibleRows srcVisibleRows;
    private VisibleRows destVisibleRows;

    /**
     * Delegates with no visible-row views, so translateRange builds the destination's view from
     * the sheet when it needs one.
     */
    public PasteRange(List<Range> srcRange, List<Range> destRange, boolean isTranspose, boolean isExtendExistingConditionalStyles) {
        this(srcRange, destRange, isTranspose, isExtendExistingConditionalStyles, null, null);
    }

    /**
     * Replaces checkbox ranges inside each destination range with the source's checkbox areas
     * tiled across it. Source checkbox areas are first cut to each source range and shifted up and
     * left by the accumulated gaps. For example, ranges at rows 2-4 and rows 8-9 in one column
     * behave as a single block of rows 2-6.
     */
    private void copyCheckBox() {

        Sheet srcSheet = srcRanges.get(0).getSheet();
        Sheet destSheet = destRanges.get(0).getSheet();

        ArrayList<DataRange> checkboxRangeList = new ArrayList<>();
        Range prevRange = srcRanges.get(0);
        int dragStartRow = prevRange.getStartRowIndex();
        int dragStartCol = prevRange.getStartColIndex();
        int rowOffset = 0;
        int colOffset = 0;

        for (Range range : srcRanges) {
            // Ranges that start in a different column from the first, or any range when
            // transposing, count as lying side by side, so the row gap restarts at zero when they
            // share the first range's top row; otherwise they are stacked in one column band and
            // only the column gap restarts.
            if (isTranspose || dragStartCol != range.getStartColIndex()) {

                if (dragStartRow == range.getStartRowIndex()) {
                    rowOffset = 0;
                }
            } else {
                colOffset = 0;
            }

            // The gap adds to the earlier gaps: with rows 2-4 then 8-9, rowOffset becomes 8 - 4 -
            // 1 + 0 = 3, so row 8 moves to row 5, right under row 4. On the first pass prevRange
            // is the range itself, so nothing is added.
            if (prevRange.getEndRowIndex() < range.getStartRowIndex()) {
                rowOffset = range.getStartRowIndex() - prevRange.getEndRowIndex() - 1 + rowOffset;
            }
            if (prevRange.getEndColIndex() < range.getStartColIndex()) {
                colOffset = range.getStartColIndex() - prevRange.getEndColIndex() - 1 + colOffset;
            }

            // Each checkbox area on the source sheet is cut to the current source range and then
            // shifted by the gaps; the shifted rectangle keeps the cut area's height and width.
            for (Range clipRange : srcSheet.getCheckboxRangeList()) {
                DataRange commonRange = RangeUtil.intersection(clipRange.toDataRange(), range.toDataRange());
                if (commonRange != null) {
                    int startRowIndex = commonRange.getStartRowIndex() - rowOffset;
                    int startColIndex = commonRange.getStartColIndex() - colOffset;
                    int endRowIndex = commonRange.getRowSize() + startRowIndex - 1;
                    int endColIndex = commonRange.getColSize() + startColIndex - 1;
                    checkboxRangeList.add(new DataRange(srcSheet.getAssociatedName(), startRowIndex, startColIndex, endRowIndex, endColIndex));
                }
            }
            prevRange = range;
        }
        // Sets the tile size: visible rows by columns of the whole source block, or columns by
        // visible rows when transposed, so the block turns on its side in the destination.
        int srcRowUnit = isTranspose ? RangeUtil.getColSizeOfRectangularRanges(srcRanges) : RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges);
        int srcColUnit = isTranspose ? RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges) : RangeUtil.getColSizeOfRectangularRanges(srcRanges);

        for (int i = 0; i < destRanges.size(); i++) {
            Range destRange = destRanges.get(i);

            // Existing checkboxes in the destination area are cleared first, so only the pasted
            // pattern remains there.
            destSheet.removeCheckboxRanges(destRange);
            int rowSize = destRange.getRowSize();
            int colSize = destRange.getColSize();
            // Integer division gives the number of whole tiles; the loops run to rowRound and
            // colRound inclusive, so one more, partial tile is tried and cut down by the
            // intersection. For 7 destination rows and a unit of 3, tiles start at offsets 0, 3
            // and 6, and the last tile keeps one row.
            int rowRound = rowSize / srcRowUnit;
            int colRound = colSize / srcColUnit;

            for (int row = 0; row <= rowRound; row++) {
                for (int col = 0; col <= colRound; col++) {
                    for (DataRange clipRange : checkboxRangeList) {
                        // A null from translateRange means the tile or area runs past the
                        // available visible rows, or the area has no visible size; such areas are
                        // skipped.
                        DataRange translatedRange = translateRange(srcSheet.getWorkbook(), clipRange, dragStartRow, dragStartCol, srcRowUnit, srcColUnit, destSheet, destRange.getStartRowIndex(), destRange.getStartColIndex(), row, col, isTranspose, srcVisibleRows, destVisibleRows);
                        if (translatedRange != null) {
                            DataRange common = RangeUtil.intersection(destRange.toDataRange(), translatedRange);
                            if (common != null) {
                                // The clipped piece is merged into the destination sheet's
                                // checkbox list rather than added as a separate entry.
                                RangeUtil.mergeAndAddRangeToList(common.toRange(destSheet.getWorkbook()), destSheet.getCheckboxRangeList());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Source format areas are shifted and tiled into conditionalStyleMap by format id. The
     * destination's existing formats are recorded and then cleared from each destination range.
     * Each collected id is finally either added as a new format on the destination sheet or merged
     * into the existing format object.
     */
    private void copyConditionalStyles() {
        Sheet srcSheet = srcRanges.get(0).getSheet();
        Sheet destSheet = destRanges.get(0).getSheet();
        HashMap<Integer, List<Range>> conditionalStyleMap = new HashMap<>();
        // For each destination format id, the parts of its ranges that lay inside a destination
        // range before clearing; used later to choose between merging and adding.
        Multimap<Integer, DataRange> commonDestConditionalStyleRangeMap = HashMultimap.create();
        // Shifted source areas keyed by source format id; a HashMultimap keeps each id and area
        // pair only once, judged by DataRange equality.
        Multimap<Integer, DataRange> conditionalStyleRangeMap = HashMultimap.create();
        Range prevRange = srcRanges.get(0);

        int dragStartRow = prevRange.getStartRowIndex();
        int dragStartColumn = prevRange.getStartColIndex();
        int rowOffset = 0;
        int colOffset = 0;

        // Same gap-closing walk as in copyCheckBox, applied to every range of every source
        // conditional format.
        for (Range range : srcRanges) {
            if (isTranspose || dragStartColumn != range.getStartColIndex()) {

                if (dragStartRow == range.getStartRowIndex()) {
                    rowOffset = 0;
                }
            } else {
                colOffset = 0;
            }

            if (prevRange.getEndRowIndex() < range.getStartRowIndex()) {
                rowOffset = range.getStartRowIndex() - prevRange.getEndRowIndex() - 1 + rowOffset;
            }

            if (prevRange.getEndColIndex() < range.getStartColIndex()) {
                colOffset = range.getStartColIndex() - prevRange.getEndColIndex() - 1 + colOffset;
            }

            for (Map.Entry<Integer, ConditionalStyleObject> entry : srcSheet.getConditionalStyleMap().entrySet()) {
                int formatId = entry.getKey();
                SpecialRange conditionalSpecialRanges = entry.getValue().getSpecialRange();
                for (Range cf_range : conditionalSpecialRanges.getRanges()) {
                    DataRange clipRange = cf_range.toDataRange();
                    DataRange commonRange = RangeUtil.intersection(range.toDataRange(), clipRange);
                    if (commonRange != null) {
                        int startRowIndex = commonRange.getStartRowIndex() - rowOffset;
                        int startColIndex = commonRange.getStartColIndex() - colOffset;
                        int endRowIndex = commonRange.getRowSize() + startRowIndex - 1;
                        int endColIndex = commonRange.getColSize() + startColIndex - 1;
                        DataRange conditionalRange = new DataRange(srcSheet.getAssociatedName(), startRowIndex, startColIndex, endRowIndex, endColIndex);
                        conditionalStyleRangeMap.put(formatId, conditionalRange);
                    }
                }
            }
            prevRange = range;
        }

        int srcRowUnit, srcColUnit;

        if (isTranspose) {
            srcRowUnit = RangeUtil.getColSizeOfRectangularRanges(srcRanges);
        } else {
            srcRowUnit = RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges);
        }

        srcColUnit = isTranspose ? RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges) : RangeUtil.getColSizeOfRectangularRanges(srcRanges);

        List<Range> destCommonRangeList;

        for (int i = 0; i < destRanges.size(); i++) {
            Range destRange = destRanges.get(i);
            DataRange destDataRange = destRange.toDataRange();

            // Recorded before removeConditionalStyleRanges runs below, because that call changes
            // the destination's format ranges for this area.
            for (Map.Entry<Integer, ConditionalStyleObject> entry : destSheet.getConditionalStyleMap().entrySet()) {
                int formatId = entry.getKey();
                SpecialRange conditionalSpecialRanges = entry.getValue().getSpecialRange();
                for (Range commonRange : conditionalSpecialRanges.getRanges()) {
                    DataRange clipRange = commonRange.toDataRange();
                    DataRange commonDataRange = RangeUtil.intersection(destDataRange, clipRange);
                    if (commonDataRange != null) {
                        commonDestConditionalStyleRangeMap.put(formatId, commonDataRange);
                    }
                }
            }

            int rowSize = destRange.getRowSize();
            int colSize = destRange.getColSize();
            // Tile counts as in copyCheckBox; the extra inclusive tile is cut back by the
            // intersection.
            int rowRound = rowSize / srcRowUnit;
            int colRound = colSize / srcColUnit;

            for (int row = 0; row <= rowRound; row++) {
                for (int col = 0; col <= colRound; col++) {
                    for (Map.Entry<Integer, DataRange> entry : conditionalStyleRangeMap.entries()) {
                        int formatId = entry.getKey();
                        DataRange clipRange = entry.getValue();
                        DataRange translatedRange = translateRange(srcSheet.getWorkbook(), clipRange, dragStartRow, dragStartColumn, srcRowUnit, srcColUnit, destSheet, destRange.getStartRowIndex(), destRange.getStartColIndex(), row, col, isTranspose, srcVisibleRows, destVisibleRows);
                        if (translatedRange != null) {
                            DataRange common = RangeUtil.intersection(destDataRange, translatedRange);
                            if (common != null) {
                                // Pasted pieces are grouped per source format id, and each list is
                                // created on first use.
                                destCommonRangeList = conditionalStyleMap.get(formatId);
                                if (destCommonRangeList == null) {
                                    destCommonRangeList = new ArrayList<>();
                                    conditionalStyleMap.put(formatId, destCommonRangeList);
                                }
                                destCommonRangeList.add(common.toRange(destSheet.getWorkbook()));
                            }
                        }
                    }
                }
            }

            // The destination area is cleared only after its old formats were recorded and the new
            // pieces were computed for it.
            destSheet.removeConditionalStyleRanges(destRange, true, false);
        }

        // Iterating a copy of the id list keeps the loop independent of any change the loop body
        // makes to the source sheet's list.
        for (int formatId : new ArrayList<>(srcSheet.getConditionalStyleUIDList())) {

            List<Range> ranges = conditionalStyleMap.get(formatId);

            if (ranges != null) {
                // Merging is chosen up front only when extending on the same sheet; in every other
                // case the check below can still switch to merging.
                boolean isReplaceExsistingConditionalFormat = !(isExtendExistingConditionalStyles && destSheet == srcSheet);

                ConditionalStyleObject conditionalObject = srcSheet.getConditionalStyleMap().get(formatId);

                if (isReplaceExsistingConditionalFormat) {
                    // If any pasted piece overlaps an area that the same format id covered in the
                    // destination before clearing, the flag turns false and both loops stop, so
                    // the pieces extend that format instead of creating another one. Example: id 4
                    // covered B2:B5 and a piece lands on B3, so the piece is merged.
                    for (DataRange the_commonDestRange : commonDestConditionalStyleRangeMap.get(formatId)) {
                        for (Range range : ranges) {
                            isReplaceExsistingConditionalFormat = RangeUtil.intersection(range.toDataRange(), the_commonDestRange) == null;
                            if (!isReplaceExsistingConditionalFormat) {
                                break;
                            }
                        }
                        if (!isReplaceExsistingConditionalFormat) {
                            break;
                        }
                    }
                }

                if (isReplaceExsistingConditionalFormat) {
                    // Creates a new format on the destination sheet that carries the source
                    // object's style, theme type and text flags.
                    destSheet.addToFormatMap(ranges, conditionalObject.getConditionalStyle(), conditionalObject.getThemeType(), conditionalObject.isChangeTextColor(), conditionalObject.isHideText());
                } else {
                    // Merging goes into the source sheet's format object for this id, one piece at
                    // a time.
                    SpecialRange conditionalSpecialRanges = conditionalObject.getSpecialRange();
                    for (Range commonRange : ranges) {
                        conditionalSpecialRanges.mergeRanges(commonRange);
                    }
                }
            }
        }
        // Runs last, after every collected id has been added or merged.
        destSheet.flushUnusedConditionalStyleObjects();
    }

    /**
     * Rebuilds merged areas: each source range's covered areas are gathered and shifted by the
     * source gaps like the other copies. They are then tiled over every destination range and
     * applied with updateMergeCellDetails after the old merges there are removed.
     */
    private void copyMergeDetails() {
        Sheet srcSheet = srcRanges.get(0).getSheet();
        Sheet destSheet = destRanges.get(0).getSheet();
        ArrayList<DataRange> mergeList = new ArrayList<>();
        Range prevRange = srcRanges.get(0);
        int dragStartRow = prevRange.getStartRowIndex();
        int dragStartCol = prevRange.getStartColIndex();
        for (Range range : srcRanges) {
            // Covered areas are collected for all source ranges before the shift pass, so an area
            // found for one range is still cut against every other range.
            mergeList.addAll(srcSheet.getCoveredArea(range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex()));
        }

        ArrayList<DataRange> commonRanges = new ArrayList<>();
        int rowOffset = 0;
        int colOffset = 0;
        for (Range range : srcRanges) {
            if (isTranspose || dragStartCol != range.getStartColIndex()) {
                if (dragStartRow == range.getStartRowIndex()) {
                    rowOffset = 0;
                }
            } else {
                colOffset = 0;
            }

            if (prevRange.getEndRowIndex() < range.getStartRowIndex()) {
                rowOffset = range.getStartRowIndex() - prevRange.getEndRowIndex() - 1 + rowOffset;
            }
            if (prevRange.getEndColIndex() < range.getStartColIndex()) {
                colOffset = range.getStartColIndex() - prevRange.getEndColIndex() - 1 + colOffset;
            }

            for (DataRange clipRange : mergeList) {
                DataRange commonRange = RangeUtil.intersection(clipRange, range.toDataRange());
                if (commonRange != null) {
                    int startRowIndex = commonRange.getStartRowIndex() - rowOffset;
                    int startColIndex = commonRange.getStartColIndex() - colOffset;
                    int endRowIndex = commonRange.getRowSize() + startRowIndex - 1;
                    int endColIndex = commonRange.getColSize() + startColIndex - 1;
                    commonRanges.add(new DataRange(srcSheet.getAssociatedName(), startRowIndex, startColIndex, endRowIndex, endColIndex));
                }
            }
            prevRange = range;
        }
        int srcRowUnit = isTranspose ? RangeUtil.getColSizeOfRectangularRanges(srcRanges) : RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges);
        int srcColUnit = isTranspose ? RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges) : RangeUtil.getColSizeOfRectangularRanges(srcRanges);
        for (int i = 0; i < destRanges.size(); i++) {
            Range destRange = destRanges.get(i);
            // Existing merges inside the destination range are removed before the tiled merges are
            // applied.
            destSheet.removeMergeRanges(destRange.toDataRange());
            int rowSize = destRange.getRowSize();
            int colSize = destRange.getColSize();
            int rowRound = rowSize / srcRowUnit;
            int colRound = colSize / srcColUnit;
            for (int row = 0; row <= rowRound; row++) {
                for (int col = 0; col <= colRound; col++) {
                    for (DataRange clipRange : commonRanges) {
                        DataRange translatedRange = translateRange(srcSheet.getWorkbook(), clipRange, dragStartRow, dragStartCol, srcRowUnit, srcColUnit, destSheet, destRange.getStartRowIndex(), destRange.getStartColIndex(), row, col, isTranspose, srcVisibleRows, destVisibleRows);
                        if (translatedRange != null) {
                            DataRange common = RangeUtil.intersection(destRange.toDataRange(), translatedRange);
                            if (common != null) {
                                // Each piece is clipped to the destination range first, so a merge
                                // is never applied past its edge.
                                destSheet.updateMergeCellDetails(common.getStartRowIndex(), common.getStartColIndex(), common.getEndRowIndex(), common.getEndColIndex());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tiles the collected source sparklines over one destination range. For each pasted piece it
     * decides whether the piece joins an existing group directly or is queued in sparklineMap
     * under its source group id for a new group. Rows are counted as visible destination rows, and
     * translation never transposes.
     */
    private void pasteSparklineRange(Workbook workbook, Map<DataRange, Map<Sparkline, SparklinesGroup>> sparklineRangesToPaste, Range destRange, int srcRowUnit, int srcColUnit, int dragStartRowIndex, int dragStartColIndex, Map<Integer, List<Sparkline>> sparklineMap, boolean isSrcSingleCellPasteToBigRange) {
        int rowSize = RangeUtil.getVisibleRowCount(destRange.getSheet(), destRange.getStartRowIndex(), destRange.getEndRowIndex(), destVisibleRows);
        int colSize = destRange.getColSize();
        int rowRound = rowSize / srcRowUnit;
        int colRound = colSize / srcColUnit;
        for (int row = 0; row <= rowRound; row++) {
            for (int col = 0; col <= colRound; col++) {
                for (DataRange clipRange : sparklineRangesToPaste.keySet()) {
                    for (Map.Entry<Sparkline, SparklinesGroup> entry : sparklineRangesToPaste.get(clipRange).entrySet()) {
                        Sparkline sparkline = entry.getKey();
                        SparklinesGroup sparklinesGroup = entry.getValue();
                        DataRange translatedRange = translateRange(workbook, clipRange, dragStartRowIndex, dragStartColIndex, srcRowUnit, srcColUnit, destRange.getSheet(), destRange.getStartRowIndex(), destRange.getStartColIndex(), row, col, false, srcVisibleRows, destVisibleRows);
                        if (translatedRange != null) {
                            DataRange common = RangeUtil.intersection(destRange.toDataRange(), translatedRange);
                            if (common != null) {
                                Expression parsedSourceData = sparkline.getSourceExpression();
                                Range destintaionRange = common.toRange(destRange.getSheet().getWorkbook());
                                // True only with one source and one destination range whose first
                                // ranges overlap, such as pasting a cell over a larger area that
                                // includes it.
                                boolean isSingleToSingle = isSrcSingleCellPasteToBigRange && RangeUtil.intersection(srcRanges.get(0).toDataRange(), destRanges.get(0).toDataRange()) != null;
                                // The conditional-style extend flag is reused here: without it,
                                // pieces are queued for a new group unless the overlapping
                                // single-range case above holds.
                                boolean isInterSectedLastAddedSparkline = !isExtendExistingConditionalStyles;
                                if (isInterSectedLastAddedSparkline && !isSingleToSingle) {
                                    // Each pasted piece keeps the original source expression and
                                    // source orientation; only the destination range and its
                                    // orientation are new.
                                    Sparkline sparklineToAdd = new Sparkline(parsedSourceData, destintaionRange, sparkline.getSourceOrientation(), ActionUtil.getDestinationOrientation(destintaionRange));
                                    List<Sparkline> sparklineList = sparklineMap.get(sparklinesGroup.getSparklinesGroupID());
                                    if (sparklineList == null) {
                                        sparklineList = new ArrayList<>();
                                        sparklineMap.put(sparklinesGroup.getSparklinesGroupID(), sparklineList);
                                    }
                                    sparklineList.add(sparklineToAdd);
                                } else {
                                    Sparkline sparklineToAdd = new Sparkline(parsedSourceData, destintaionRange, sparkline.getSourceOrientation(), ActionUtil.getDestinationOrientation(destintaionRange));
                                    // When extending, or in the overlapping single-range case, a
                                    // same-sheet paste adds the piece straight to the existing
                                    // group; a paste to another sheet still queues it in
                                    // sparklineMap.
                                    if (srcRanges.get(0).getSheet().equals(destRanges.get(0).getSheet())) {
                                        sparklinesGroup.getSparklinesList().add(sparklineToAdd);
                                    } else {
                                        List<Sparkline> sparklineList = sparklineMap.get(sparklinesGroup.getSparklinesGroupID());
                                        if (sparklineList == null) {
                                            sparklineList = new ArrayList<>();
                                            sparklineMap.put(sparklinesGroup.getSparklinesGroupID(), sparklineList);
                                        }
                                        sparklineList.add(sparklineToAdd);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps one shifted source area into tile (row, col) of a paste whose top-left is
     * (pasteOriginRow, pasteOriginCol), and returns the destination rectangle or null. Rows move
     * by visible-row steps on the destination and are measured by visible rows on the source;
     * columns move by plain index arithmetic. When transposing, the area's column offset becomes
     * its row offset, its visible-row offset becomes its column offset, and its height and width
     * swap.
     */
    private static DataRange translateRange(Workbook workbook, DataRange clipRange, int dragStartRowIndex, int dragStartColIndex, int srcRowUnit, int srcColUnit, Sheet destSheet, int pasteOriginRow, int pasteOriginCol, int row, int col, boolean isTranspose, VisibleRows srcVisibleRows, VisibleRows destVisibleRows) {
        Sheet sheet = workbook.getSheetByAssociatedName(clipRange.getAssociatedSheetName());
        // The four-argument constructor gives no visible rows, so the destination's are read here.
        if (destVisibleRows == null) {
            destVisibleRows = VisibleRows.forSheet(destSheet);
        }

        // The tile's top row is row * srcRowUnit visible rows down from the paste origin; if the
        // sheet has no such row, the whole tile is dropped.
        OptionalInt rowOpt = destVisibleRows.getNthVisibleNewImpl(pasteOriginRow, row * srcRowUnit);

        if (!rowOpt.isPresent()) return null;

        int rowIndex = rowOpt.getAsInt();

        // Columns ignore hidden state: each tile step moves srcColUnit columns to the right, so
        // col 1 with a unit of 3 from column 4 starts at column 7.
        int colIndex = col * srcColUnit + pasteOriginCol;
        int rowDiff;
        // The span runs between the drag origin row and the area's top row, smaller index first.
        // Subtracting one below turns the inclusive count into an offset: with no hidden rows,
        // origin row 2 and area row 3 give a count of 2 and a rowDiff of 1.
        if (clipRange.getStartRowIndex() > dragStartRowIndex) {
            rowDiff = RangeUtil.getVisibleRowCount(sheet, dragStartRowIndex, clipRange.getStartRowIndex(), srcVisibleRows);
        } else {
            rowDiff = RangeUtil.getVisibleRowCount(sheet, clipRange.getStartRowIndex(), dragStartRowIndex, srcVisibleRows);
        }

        rowDiff -= 1;
        int clipRangeStartColIndex = clipRange.getStartColIndex();

        // Plain column offset of the area from the drag origin; area column 2 with origin column 1
        // gives 1.
        int startColIndex = clipRangeStartColIndex - dragStartColIndex;

        int rowSize, colSize;
        if (isTranspose) {
            rowSize = clipRange.getColSize();
        } else {
            rowSize = RangeUtil.getVisibleRowCount(sheet, clipRange.getStartRowIndex(), clipRange.getEndRowIndex(), srcVisibleRows);
        }
        if (isTranspose) {
            colSize = RangeUtil.getVisibleRowCount(sheet, clipRange.getStartRowIndex(), clipRange.getEndRowIndex(), srcVisibleRows);
        } else {
            colSize = clipRange.getColSize();
        }

        // An area with no visible rows in the source gets a zero size on one side and produces
        // nothing.
        if (rowSize == 0 || colSize == 0) return null;

        // The area's own top row is found by walking visible destination rows from the tile's top
        // row; the walk length is the column offset when transposing and the row offset otherwise.
        OptionalInt topRowOpt = destVisibleRows.getNthVisibleNewImpl(rowIndex, isTranspose ? startColIndex : rowDiff);

        if (!topRowOpt.isPresent()) return null;

        int topRow = topRowOpt.getAsInt();

        // Continuing the column example: tile start 7 plus offset 1 puts the area's left edge at
        // column 8.
        int leftColIndex = colIndex + (!isTranspose ? startColIndex : rowDiff);

        // Turned into a step count from the top row to the bottom row.
        rowSize -= 1;

        // If the walk runs out of visible rows, valueOrMax supplies the fallback, and the 65535
        // cap below bounds it.
        int bottomRowIndex = IntStreamOptionals.valueOrMax(destVisibleRows.getNthVisibleNewImpl(topRow, rowSize));

        int startRowIndex = Math.max(0, topRow);

        int startColumnIndex = Math.max(0, leftColIndex);
        // clamp to the last row and column index of a sheet
        int endRowIndex = Math.min(65535, bottomRowIndex);
        // Width is measured from the left edge: width 2 from column 8 ends at column 9, unless
        // that passes column 255.
        int endColumnIndex = Math.min(255, colSize + leftColIndex - 1);

        return new DataRange(destSheet.getAssociatedName(), startRowIndex, startColumnIndex, endRowIndex, endColumnIndex);
    }

    @Override
    public void pasteCheckBox() {
        // Entry point for checkboxes; copyCheckBox clears and refills every destination range.
        copyCheckBox();
    }

    /**
     * Collects source sparklines that fall in the source ranges and clears sparklines from
     * destination areas that the translated source block reaches. It then pastes the collected
     * ones through pasteSparklineRange, builds new groups from what was queued, drops empty groups
     * on both sheets and merges the destination's groups. New groups are created only after all
     * destination ranges are processed, one per queued source group id.
     */
    @Override
    public void pasteSparkline() {
        Sheet srcSheet = srcRanges.get(0).getSheet();
        Sheet destSheet = destRanges.get(0).getSheet();
        Workbook workbook = srcSheet.getWorkbook();

        // Every sparkline found in any source range so far, with its group; it keeps growing
        // across ranges, so each later range is also checked against earlier finds.
        HashMap<Sparkline, SparklinesGroup> commonSparklineGroupMap = new HashMap<>();
        // Maps each shifted area in source coordinates to the single sparkline and group that
        // produced it.
        Map<DataRange, Map<Sparkline, SparklinesGroup>> sparklineRangeMap = new HashMap<>();
        // Sparklines queued for new destination groups, keyed by source group id.
        Map<Integer, List<Sparkline>> sparklineToAdd = new HashMap<>();

        List<SparklinesGroup> sparklinesGroupList = srcSheet.getSparklinesGroupList();

        Range prevRange = srcRanges.get(0);
        int dragStartRow = prevRange.getStartRowIndex();
        int dragStartColumn = prevRange.getStartColIndex();
        int rowOffset = 0;
        int colOffset = 0;
        for (int i = 0; i < srcRanges.size(); i++) {
            Range range = srcRanges.get(i);
            for (SparklinesGroup sparklinesGroup : sparklinesGroupList) {
                // Sparklines of this group that meet the source range are returned, and each is
                // added back to the group with addSparklineToList before being recorded.
                List<Sparkline> oldSparklineList = sparklinesGroup.splitSparklinesGroupRanges(range.toDataRange());
                for (Sparkline sparkline : oldSparklineList) {
                    sparklinesGroup.addSparklineToList(sparkline);
                    commonSparklineGroupMap.put(sparkline, sparklinesGroup);
                }
                if (isTranspose || dragStartColumn != range.getStartColIndex()) {

                    if (dragStartRow == range.getStartRowIndex()) {
                        rowOffset = 0;
                    }
                } else {
                    colOffset = 0;
                }

                if (prevRange.getEndRowIndex() < range.getStartRowIndex()) {
                    rowOffset = range.getStartRowIndex() - prevRange.getEndRowIndex() - 1 + rowOffset;
                }
                if (prevRange.getEndColIndex() < range.getStartColIndex()) {
                    colOffset = range.getStartColIndex() - prevRange.getEndColIndex() - 1 + colOffset;
                }

                for (Map.Entry<Sparkline, SparklinesGroup> entry : commonSparklineGroupMap.entrySet()) {
                    Sparkline sparkline = entry.getKey();
                    SparklinesGroup sparklinesGroup1 = entry.getValue();
                    // The sparkline's own destination range, where it is drawn, is the part that
                    // gets cut to the source range and shifted by the gaps.
                    DataRange clipRange = sparkline.getDestinationRange().toDataRange();
                    DataRange commonRange = RangeUtil.intersection(clipRange, range.toDataRange());
                    if (commonRange != null) {
                        int startRowIndex = commonRange.getStartRowIndex() - rowOffset;
                        int startColIndex = commonRange.getStartColIndex() - colOffset;
                        int endRowIndex = commonRange.getRowSize() + startRowIndex - 1;
                        int endColIndex = commonRange.getColSize() + startColIndex - 1;
                        DataRange toPaste = new DataRange(srcSheet.getAssociatedName(), startRowIndex, startColIndex, endRowIndex, endColIndex);
                        HashMap<Sparkline, SparklinesGroup> commonSparklineMap = new HashMap<>();
                        commonSparklineMap.put(sparkline, sparklinesGroup1);
                        sparklineRangeMap.put(toPaste, commonSparklineMap);
                    }
                }
                prevRange = range;
            }
        }

        int srcRowUnit = isTranspose ? RangeUtil.getColSizeOfRectangularRanges(srcRanges) : RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges);
        int srcColUnit = isTranspose ? RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges) : RangeUtil.getColSizeOfRectangularRanges(srcRanges);

        // True whenever there is exactly one source range and one destination range, whatever
        // their sizes.
        boolean isSrcSingleCellPasteToBigRange = srcRanges.size() == 1 && destRanges.size() == 1;

        // Runs only when the destination sheet already has sparkline groups. For every tile in
        // which a translated source range reaches a destination range, all of that sheet's groups
        // are split at the whole destination range. Unlike the source pass, the returned
        // sparklines are not added back.
        if (!destSheet.getSparklinesGroupList().isEmpty()) {
            for (Range destRange : destRanges) {
                for (Range srcRange : srcRanges) {
                    int rowSize = RangeUtil.getVisibleRowCount(destSheet, destRange.getStartRowIndex(), destRange.getEndRowIndex(), destVisibleRows);
                    int colSize = destRange.getColSize();
                    int rowRound = rowSize / srcRowUnit;
                    int colRound = colSize / srcColUnit;
                    for (int row = 0; row <= rowRound; row++) {
                        for (int col = 0; col <= colRound; col++) {
                            DataRange clipRange = srcRange.toDataRange();
                            DataRange translatedRange = translateRange(workbook, clipRange, dragStartRow, dragStartColumn, srcRowUnit, srcColUnit, destSheet, destRange.getStartRowIndex(), destRange.getStartColIndex(), row, col, false, srcVisibleRows, destVisibleRows);
                            if (translatedRange != null) {
                                DataRange common = RangeUtil.intersection(translatedRange, destRange.toDataRange());
                                if (common != null) {
                                    List<SparklinesGroup> exsistingSparklinesGroup = destRange.getSheet().getSparklinesGroupList();
                                    for (SparklinesGroup sparklinesGroup : exsistingSparklinesGroup) {
                                        sparklinesGroup.splitSparklinesGroupRanges(destRange.toDataRange());
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        for (Range destRange : destRanges) {
            pasteSparklineRange(workbook, sparklineRangeMap, destRange, srcRowUnit, srcColUnit, dragStartRow, dragStartColumn, sparklineToAdd, isSrcSingleCellPasteToBigRange);

        }

        // One new group per queued source id, taking its properties from the source sheet's group
        // with that id.
        for (int id : sparklineToAdd.keySet()) {
            List<Sparkline> sparklines = sparklineToAdd.get(id);
            SparklinesGroup sparklinesGroup = srcSheet.getSparklinesGroup(id);
            destSheet.addSparklinesGroup(new SparklinesGroup(sparklines, sparklinesGroup.getSparklineProperties()));
        }

        // Groups left with no sparklines are removed through the iterator, first on the source
        // sheet and then on the destination sheet.
        Iterator<SparklinesGroup> iterator = srcSheet.getSparklinesGroupList().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getSparklinesList().isEmpty()) {
                iterator.remove();
            }
        }
        Iterator<SparklinesGroup> dest_iterator = destSheet.getSparklinesGroupList().iterator();
        while (dest_iterator.hasNext()) {
            if (dest_iterator.next().getSparklinesList().isEmpty()) {
                dest_iterator.remove();
            }
        }
        List<SparklinesGroup> sparklineInDest = destSheet.getSparklinesGroupList();
        // Runs after the empty groups are gone, over the destination sheet's whole group list.
        ActionUtil.mergeSparklines(sparklineInDest);
    }

    @Override
    public void pasteStyle() {
        // Merges are rebuilt before conditional formats are copied.
        copyMergeDetails();
        copyConditionalStyles();
    }

    @Override
    public void pasteStyleWithoutBorder() {
        // Does the same work as pasteStyle: merged areas and conditional formats.
        pasteStyle();
    }

    /**
     * Either visible-row view may be null; translateRange builds the destination view from the
     * sheet when it is missing, and otherwise the views are passed straight to RangeUtil.
     */
    public PasteRange(List<Range> srcRanges, List<Range> destRanges, boolean isTranspose, boolean isExtendExistingConditionalStyles, VisibleRows srcVisibleRows, VisibleRows destVisibleRows) {
        this.srcRanges = srcRanges;
        this.destRanges = destRanges;
        this.isTranspose = isTranspose;
        this.isExtendExistingConditionalStyles = isExtendExistingConditionalStyles;
        this.srcVisibleRows = srcVisibleRows;
        this.destVisibleRows = destVisibleRows;
    }

}
