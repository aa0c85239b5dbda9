/*
 * Orders and runs the recalculation of formula cells that depend on changed cells or ranges, so
 * that each dependent is evaluated only after its pending precedents. getReEvaluateDependents
 * gathers the start cells, then sets a ReEvaluate on the workbook while it runs, because each
 * CellReEvaluateObject made during the run reads it from there. A counting pass,
 * setPrecedentCount, raises each dependent's count of pending precedents, per cell edge and per
 * enclosing range through RangeCount. evaluateDependents then evaluates ready cells, lowers those
 * counts and pushes dependents. Cells under changed array spans feed further passes, and time
 * limits end runaway passes with ReEvaluateFailedException.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ReEvaluate.RangeReEvaluateObject.RangeCount;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions.RangeValType;
import com.singularsys.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReEvaluate {

    public static final Logger  LOGGER                   = Logger.getLogger(ReEvaluate.class.getName());
    /**
     * Cells evaluated, or only ordered when isEvaluate is false, in this pass;
     * CellReEvaluateObject.isMarked keeps each from being added twice.
     */
    private final List<Cell> result;
    private final List<Cell> cells;
    /**
     * When false the traversal still runs and fills result, but no formula is computed.
     */
    private final boolean isEvaluate;
    /**
     * Per sheet, per fragment index, that sheet's fragment ranges sorted by start row then column;
     * built lazily by getSortedMemberRangeList and shortened as fragments get all their members.
     */
    private final Map<Sheet, Map<Integer, List<FragmentRange>>> fragmentedRanges;
	/**
	 * Cells other than the anchor under an array formula's old or new span;
	 * getReEvaluateDependents runs another pass on them.
	 */
	private final List<Cell> variedCellsOnArraySpan;

    private ReEvaluate(List<Cell> cells, boolean isEvaluate) {
        this.result = new ArrayList<>();
        this.variedCellsOnArraySpan = new ArrayList<>();
        this.cells = cells;
        this.isEvaluate = isEvaluate;
        this.fragmentedRanges = new HashMap<>();

    }

	/**
	 * Evaluation pass, run after setPrecedentCount: a stack walk from each start cell that
	 * evaluates a cell once its pending counts reach zero, then lowers the counts of its
	 * dependents and pushes them. A dependent popped while still waiting is left alone and is
	 * pushed again by a later precedent.
	 */
	private void evaluateDependents() throws SheetEngineException {
		long startT = System.currentTimeMillis();
		Stack<CellReEvaluateObject> st = new Stack();
		for(Cell cell : this.cells) {
			CellReEvaluateObject rObj = getCellReEvaluateObject(cell);
			// An iterateIndex of -1 means the counting pass never walked this cell, so it is not
			// used as a start point.
			if(rObj.iterateIndex != -1) {
				st.push(rObj);
			}
			while (!st.isEmpty()) {
                long time = System.currentTimeMillis();
                // The whole pass is capped at 15 seconds; the unchecked exception passes through
                // the SheetEngineException handler in reevaluateDependents.
                if (time - startT > 15000) {
                    throw new ReEvaluateFailedException();
                }
                CellReEvaluateObject curRObj = st.pop();
				// Spans are read before evaluation so that cells an array used to cover are still
				// revisited after it shrinks.
				int oldRowSpan = ((CellImpl) curRObj.reEvalCell).getAutoArrayRowSpan();
				int oldColumnSpan = ((CellImpl) curRObj.reEvalCell).getAutoArrayColSpan();

                // False when the cell was already evaluated in this pass or still waits on
                // precedents.
                boolean evaluated = curRObj.evaluate(isEvaluate);
                if (evaluated) {
                    // isMarked also keeps out start cells, which setPrecedentCount marks, and
                    // cells evaluated again by circular iteration.
                    if (!curRObj.isMarked) {
                        curRObj.isMarked = true;
                        result.add(curRObj.reEvalCell);
                    }
					boolean reEvaluate;
					//This case is for in cell iteration.
					if(curRObj.isMarkedCircularRef) {
						curRObj.isMarkedCircularRef = false;
						reEvaluate = curRObj.reEvalCell.getValue().getType() == Cell.Type.ERROR && curRObj.reEvalCell.getValue().getValue().toString().contains("CIRCULAR") ? false : true;
					} else {
						reEvaluate = false;
					}
                    // The counting pass left this cell's iterators exhausted; resetting lets
                    // getNextDependent(true) revisit every dependent and lower its counts.
                    curRObj.resetIterator();
                    CellReEvaluateObject dependentRObj;
                    while ((dependentRObj = curRObj.getNextDependent(true)) != null) {
                        st.push(dependentRObj);
                    }
					// Any change in array size should update other cells
					int rowIndex = curRObj.reEvalCell.getRowIndex();
	                int colIndex = curRObj.reEvalCell.getColumnIndex();
					List<Cell> arrayCells = new ArrayList<>();
					// Example: an old span of 3 rows by 1 column and a new span of 1 by 2 give 3
					// by 2, so five cells besides the anchor are queued.
					int rowSpan = Math.max(oldRowSpan, ((CellImpl) curRObj.reEvalCell).getAutoArrayRowSpan());
					int colSpan = Math.max(oldColumnSpan, ((CellImpl) curRObj.reEvalCell).getAutoArrayColSpan());
					for (int cDiff = 0; cDiff < rowSpan; cDiff++) {
						for (int rDiff = 0; rDiff < colSpan; rDiff++) {
							if (!(cDiff == 0 && rDiff == 0)) {
								arrayCells.add(curRObj.reEvalCell.getRow().getSheet().getCell(rowIndex + cDiff, colIndex + rDiff));
							}
						}
					}
					this.variedCellsOnArraySpan.addAll(arrayCells);
					// updation ends
					if(reEvaluate) {
						// Recounts from this cell with evalId 0, which raises its dependents'
						// counts again and returns it to evalId -1 so that evaluate accepts it
						// when it is popped again.
						setPrecedentCount(Arrays.asList(curRObj.reEvalCell), 0);
						st.push(curRObj);
					}
                }
            }
        }
    }

    /**
     *
     * Returns all dependent cells for given ranges and cells.(Note: cells must be in same workbook)
     *
     */
    public static List<Cell> getReEvaluateDependents(List<Range> ranges, List<Cell> cells, boolean isEvaluate) {
        // The elapsed time of this call is added in the finally block.
        long time = System.currentTimeMillis();
        try {
            List<Cell> result;

            Workbook workbook = null;
            
            // The workbook comes from the first cell, or from the first range when no cells are
            // given; with neither, nothing is scanned and an empty list is returned.
            if (cells == null || cells.isEmpty()) {
                cells = new ArrayList<>();
                if (ranges != null && !ranges.isEmpty()) {
                    workbook = ranges.get(0).getSheet().getWorkbook();
                }
            }
            else {
                // A non-empty cells list is used as given, so cells found in ranges below are
                // appended to the caller's list.
                workbook = cells.get(0).getRow().getSheet().getWorkbook();
            }
            
            boolean hasFormula = false;
            
            // Range cells are scanned only when some sheet holds formula cells.
            if(workbook != null) {
                Sheet[] sheets = workbook.getSheets();
                for(Sheet sheetImpl: sheets) {
                    if(sheetImpl.getFormulaCells().size() > 0) {
                        hasFormula = true;
                        break;
                    }
                }
            }
            
            if(workbook != null) {
                // Cached tabular data is discarded before any recalculation.
                workbook.getTabularDataPool().invalidateAllTabularData();
            }

            List<Cell> rangeDept = new ArrayList<>();

            if (ranges != null && !ranges.isEmpty()) {
                for (Range range : ranges) {
                    range.updateChartReGenStatus(false);
                    if (hasFormula) {
                        int endRowIndex = range.getEndRowIndex();
                        int endColIndex = range.getEndColIndex();
                        boolean hasOtherActions = false;
                        for (int r = range.getStartRowIndex(); r <= endRowIndex; r++) {
                            for (int c = range.getStartColIndex(); c <= endColIndex; c++) {
                                Cell cell = range.getSheet().getCellReadOnly(r, c);
                                // Empty cells and plain values without dependents are not start
                                // points; if any appear, the range's dependents are fetched once
                                // from the workbook instead.
                                if (cell == null || (!cell.isFormula() && (cell.getDependents() == null || cell.getDependents().isEmpty()))) {
                                    hasOtherActions = true;
                                    continue;
                                }
                                cells.add(cell);
                            }
                        }
                        if (hasOtherActions) {
                            Range largestRange = range;
                            rangeDept.addAll(largestRange.getSheet().getWorkbook().getDependentsFromRange(largestRange));
                        }
                    }
                }
            }
            
            // Range dependents join the start cells and are also appended to the returned list.
            cells.addAll(rangeDept);
            result = ReEvaluate.getReEvaluateDependents(cells, isEvaluate);
            result.addAll(rangeDept);

            return result;
        } finally {
            // Time is added only when ActionManager.reevaluateT already holds a value.
            if (ActionManager.reevaluateT.get() != null) {
                ActionManager.reevaluateT.set(ActionManager.reevaluateT.get() + (System.currentTimeMillis() - time));
            }

        }
    }

    /**
     * Returns the fragment ranges of the cell's row fragment, sorted by start row, then column.
     * The first call for a sheet copies that sheet's FragmentRange pool into sorted lists cached
     * in fragmentedRanges, and later calls reuse those lists. A fragment index with no ranges
     * yields an immutable empty list.
     */
    private static List<FragmentRange> getSortedMemberRangeList(Cell cell, Map<Sheet, Map<Integer, List<FragmentRange>>> fragmentedRanges) {

        Sheet sheetImpl = cell.getRow().getSheet();
        Map<Integer, List<FragmentRange>> sheetFragmentRangesMap = fragmentedRanges.get(cell.getRow().getSheet());
        if (sheetFragmentRangesMap == null) {
            sheetFragmentRangesMap = new HashMap<Integer, List<FragmentRange>>();
            fragmentedRanges.put(cell.getRow().getSheet(), sheetFragmentRangesMap);
            Map<Integer, Map<FragmentRange, FragmentRange>> fragmentRangePool = FragmentRange.getFragmentRangePool(sheetImpl);
            Comparator<FragmentRange> rComparator = new FragmentRangeStartIndexComparator();
            for (Map.Entry<Integer, Map<FragmentRange, FragmentRange>> entry : fragmentRangePool.entrySet()) {
                List<FragmentRange> sortedFragmentRange = new ArrayList<FragmentRange>(entry.getValue().values());
                Collections.sort(sortedFragmentRange, rComparator);
                sheetFragmentRangesMap.put(entry.getKey(), sortedFragmentRange);
            }
        }
        List<FragmentRange> memberRangeList = sheetFragmentRangesMap.get(FragmentRange.getFragmentIndex(cell.getRowIndex()));

        if (memberRangeList == null) {
            memberRangeList = Collections.emptyList();
        }

        return memberRangeList;
    }

    /**
     * Counting with evalId -1 comes first, then evaluation; a SheetEngineException is only logged,
     * and result keeps whatever was evaluated before it.
     */
    private void reevaluateDependents() {
        try {
            long startTime = System.currentTimeMillis();
            setPrecedentCount(cells, -1);
            evaluateDependents();
        } catch (SheetEngineException e) {
            LOGGER.log(Level.INFO,"[REEVALUATE] Exception while doing reevaluate {0}",e);
        }
    }

    /**
     * Counting pass: depth first from each cell whose evalId equals evalId, calling
     * getNextDependent(false) so each edge raises the target's precCellCount or, through a range,
     * puts that range's RangeCount on its stack. A node already walked is pushed again for each
     * incoming edge, but its iterator is exhausted, so its own dependents are expanded once. Every
     * visited node leaves with evalId -1.
     */
    private void setPrecedentCount(List<Cell> cells, int evalId) throws SheetEngineException {
        Stack<CellReEvaluateObject> st = new Stack();
        for(Cell cell : cells) {
            CellReEvaluateObject rObj = getCellReEvaluateObject(cell);
            if (rObj.evalId == evalId) {
                st.push(rObj);
            }
            // Unevaluated start cells get their chart status updated here and are marked, so
            // evaluateDependents neither adds them to result nor updates them again.
            if (rObj.evalId == -1) {
                CellImpl.updateChartReGenStatus(cell);
                rObj.isMarked = true;
            }
            while (!st.isEmpty()) {
                rObj = st.peek();
                if (rObj.evalId == evalId) {
                	// In a recount from an evaluated cell, its iterator has already run to the end
                	// and must restart to walk the dependents again.
                	if(rObj.evalId == 0 && rObj.traversalStatus == TraversalStatus.COMPLETE) {
                		rObj.resetIterator();
                	}
                    CellReEvaluateObject dependentRObj = rObj.getNextDependent(false);
                    if (dependentRObj != null) {
                        st.push(dependentRObj);
                        continue;
                    }
                }
                // The node is exhausted or not part of this pass, so it leaves the stack as
                // unevaluated.
                rObj.evalId = -1;
                st.pop();
            }
        }
    }

    private static CellReEvaluateObject getCellReEvaluateObject(Cell cell) {
        return ((CellImpl)cell).getReEvaluateObject();
    }

    /**
     * Runs one ReEvaluate over the start cells, with it set on the workbook only while it runs.
     * When evaluating, cells under changed array spans start a new pass, repeated until a pass
     * changes no span or three seconds elapse. Each pass's cells and results are appended to the
     * first pass's result.
     */
    private static List<Cell> getReEvaluateDependents(List<Cell> cells, boolean isEvaluate) {
        // Null or empty input returns this immutable empty list.
        List<Cell> result = Collections.emptyList();
        if (cells != null && !cells.isEmpty()) {
            ReEvaluate reEvaluate = new ReEvaluate(cells, isEvaluate);
            cells.get(0).getRow().getSheet().getWorkbook().setReEvaluate(reEvaluate);
			reEvaluate.reevaluateDependents();	
			cells.get(0).getRow().getSheet().getWorkbook().setReEvaluate(null);
			if(isEvaluate) {
				//var Cells have must have changed, need to reEvaluate dependents
				List<Cell> varCells = reEvaluate.variedCellsOnArraySpan;
				long time = System.currentTimeMillis();
				while(!varCells.isEmpty()) {
					long endTime = System.currentTimeMillis();
					if(endTime - time > (1000*3)) {
						throw new ReEvaluateFailedException();
					}
					Workbook workbook = varCells.get(0).getRow().getSheet().getWorkbook();
					ReEvaluate varReEvaluate = new ReEvaluate(varCells, isEvaluate);
					workbook.setReEvaluate(varReEvaluate);
					varReEvaluate.reevaluateDependents();
					workbook.setReEvaluate(null);
					reEvaluate.result.addAll(varCells);
					reEvaluate.result.addAll(varReEvaluate.result);
					varCells = varReEvaluate.variedCellsOnArraySpan;
				}
			}
            result = reEvaluate.result;
        }
        return result;
    }

    /**
     * Orders fragment ranges by start row, then start column; comparing instead of subtracting
     * avoids integer overflow.
     */
    public static class FragmentRangeStartIndexComparator implements Comparator<FragmentRange> {

        @Override
        public int compare(FragmentRange o1, FragmentRange o2) {
            int s1 = o1.getStartRowIndex();
            int s2 = o2.getStartRowIndex();
            if (s1 == s2) {
                s1 = o1.getStartColIndex();
                s2 = o2.getStartColIndex();
            }
            return s1 > s2 ? 1 : s1 < s2 ? -1 : 0;
        }
    }

    /**
     * Per-pass state of one fragment range: cached aggregates per RangeValType and a count of the
     * member cells that have claimed it.
     */
    public static class FragmentRangeReEvaluateObject {

        private int memberCount;
        private final ReEvaluate reEvaluate;
        private final ImmediateRangeValues immediateFragmentRangeValues;

        public FragmentRangeReEvaluateObject(ReEvaluate reEvaluate) {
            this.reEvaluate = reEvaluate;
            this.immediateFragmentRangeValues = new ImmediateRangeValues();
        }

        /**
         * Computes the aggregate once per type. A null result is cached as Value.EMPTY_VALUE so it
         * is not recomputed, although this first call still returns null.
         */
        public Object getImmediateFragmentRangeValues(Sheet sheet, FragmentRange fragmentRange, RangeValType type) throws EvaluationException {
            Object value = immediateFragmentRangeValues.getValue(type);
            if (value == null) {
                value = RangeFunctions.getFragmentRangeValue(sheet, fragmentRange, type);
                immediateFragmentRangeValues.setValue(value == null ? Value.EMPTY_VALUE : value, type);
            }
            return value;
        }

        public ReEvaluate getReEvaluate() {
            return reEvaluate;
        }

        /**
         * updateMemberRanges compares the new count with the fragment size to drop a fully claimed
         * fragment from the sorted list.
         */
        public int incrementMemberCount() {
            return ++memberCount;
        }
    }

    /**
     * Per-pass state of one range: cached aggregates, a RangeCount that orders its dependents, and
     * a list used when calculating values.
     */
    public static class RangeReEvaluateObject {

        private final ReEvaluate reEvaluate;
        private final transient RangeCount rangeCount;
        private final ImmediateRangeValues immediateRangeValues;
        private final List<Value> rangeValues; // used in calculating values

        public RangeReEvaluateObject(ReEvaluate reEvaluate) {
            this.reEvaluate = reEvaluate;
            this.rangeCount = new RangeCount();
            this.immediateRangeValues = new ImmediateRangeValues();
            this.rangeValues = new ArrayList<>();
        }

        /**
         * Folds each fragment's cached value through Range.getCumulativeValues, starting from
         * null, and caches the total per type. A Value whose inner value is null is returned as
         * null.
         */
        public Object getImmediateRangeValue(Range range, RangeValType type) throws EvaluationException {
            Object value = immediateRangeValues.getValue(type);
            if (value == null) {
                List<FragmentRange> fragmentRangeList = FragmentRange.getFragmentRange(range);
                for (FragmentRange fragmentRange : fragmentRangeList) {
                    // Fragment state is looked up for this range's own ReEvaluate.
                    value = Range.getCumulativeValues(type, fragmentRange.getReEvaluateObject(range.getRangeReEvaluateObject().getReEvaluate()).getImmediateFragmentRangeValues(range.getSheet(), fragmentRange, type), value, range.getSheet().getWorkbook().getFunctionLocale());
                }
                immediateRangeValues.setValue(value == null ? Value.EMPTY_VALUE : value, type);
            }

            return value instanceof Value && ((Value)value).getValue() == null ? null : value;
        }

        public RangeCount getRangeCount() {
            return rangeCount;
        }

        public List<Value> getRangeValues() {
            return rangeValues;
        }

        public ReEvaluate getReEvaluate() {
            return reEvaluate;
        }

        /**
         * Ordering state of a range: rCount counts member cells still unevaluated, raised while
         * counting and lowered while evaluating, and the range's dependents wait until it is back
         * to zero.
         */
        public class RangeCount {

            private int rCount;
            private TraversalStatus traversalStatus;
            private boolean isMarkedCircularRef;
            /**
             * Set to evalId plus one once counting with that evalId has expanded the range's
             * dependents, so they are expanded once per pass.
             */
            private int iterateID;
            /**
             * Cells that dropped this range from their wait stack because of a cycle; evaluation
             * pushes these while rCount is still non-zero.
             */
            private List<Cell> circularRefDeps;

            public RangeCount() {
                this.traversalStatus = TraversalStatus.YET_TO_BEGIN;
                this.isMarkedCircularRef = false;
                this.iterateID = -1;
                this.circularRefDeps = new ArrayList();
            }

            /**
             * Adds change, +1 per member counted or -1 per member evaluated, and returns the new
             * total.
             */
            public int changeCount(int change) {
                return rCount += change;
            }

            public int getRCount() {
                return rCount;
            }
        }
    }

    /**
     * Cache from aggregate type to value. A stored null would look like a missing entry, so the
     * callers shown store Value.EMPTY_VALUE instead.
     */
    public static class ImmediateRangeValues {

        private final Map<RangeValType, Object> rangeFunctionValues;

        public ImmediateRangeValues() {
            this.rangeFunctionValues = new HashMap<>();
        }

        public Object getValue(RangeValType type) {
            return this.rangeFunctionValues.get(type);
        }

        public void setValue(Object value, RangeValType type) {
            this.rangeFunctionValues.put(type, value);
        }

    }

    /**
     * Traversal state of one cell in a pass: its direct dependents, the fragment ranges it belongs
     * to, pending-precedent counts and the iteration position used by getNextDependent.
     */
    public static class CellReEvaluateObject {

        private final Cell reEvalCell;
        /**
         * -1 means not yet evaluated in this pass; evaluate sets it to 0.
         */
        private int evalId;
        /**
         * Set once the cell is in result or is a start cell, so it is neither added nor
         * chart-updated again.
         */
        private boolean isMarked;
        /**
         * -1 before iteration starts; afterwards the index of the next memberRanges entry to
         * expand.
         */
        private int iterateIndex;
        /**
         * Pending direct precedents: raised per edge while counting, lowered per evaluated
         * precedent.
         */
        private int precCellCount;
        /**
         * RangeCounts of ranges through which this cell still waits on unevaluated cells.
         */
        private final Stack<RangeCount> precRangeCounts;
        private Iterator<Cell> iterate;
        private Iterator<Range> rangeIterate;
        /**
         * The range whose dependents iterate is walking; null while direct dependents are walked.
         */
        private RangeCount currentRangeCount;
        private final ReEvaluate reEvaluate;
        /**
         * MID_WAY while this cell's dependents are being walked, so reaching it again reveals a
         * cycle.
         */
        private TraversalStatus traversalStatus;
        private transient boolean isMarkedCircularRef;
        private transient List<FragmentRange> memberRanges;
        private final List<Cell> dependents;

        public CellReEvaluateObject(Cell reEvalCell) {
            this.evalId = -1;
            this.isMarked = false;
            this.iterateIndex = -1;
            this.precCellCount = 0;
            this.precRangeCounts = new Stack();
            this.traversalStatus = TraversalStatus.YET_TO_BEGIN;
            this.isMarkedCircularRef = false;
            this.reEvalCell = reEvalCell;
            // The workbook's ReEvaluate must already be set, as getReEvaluateDependents does
            // around each pass, because updateMemberRanges uses its fragment cache.
            this.reEvaluate = this.reEvalCell.getRow().getSheet().getWorkbook().getReEvaluate();
            this.updateMemberRanges();
            dependents = new ArrayList<>(reEvalCell.getDependents());
			// Other cells of the array span count as dependents, and a span of 0 counts as 1; for
			// example, a 2 by 3 span adds five cells.
			int arrayRowSpan = reEvalCell.getArrayRowSpan() == 0 ? 1 : reEvalCell.getArrayRowSpan();
            int arrayColSpan = reEvalCell.getArrayColSpan() == 0 ? 1 : reEvalCell.getArrayColSpan();
            for (int r = 0; r < arrayRowSpan; r++) {
                for (int c = 0; c < arrayColSpan; c++) {
                    if (r == 0 && c == 0) {
                        continue;
                    }
                    dependents.add(reEvalCell.getRow().getSheet().getCell(reEvalCell.getRowIndex() + r, reEvalCell.getColumnIndex() + c));
                }
            }
        }

        /**
         * Accepts only an unevaluated cell with no pending precedents; evalId then becomes 0 and
         * its range waits are cleared. With isEvaluate false, no computation happens but success
         * is still reported so ordering goes on.
         */
        private boolean evaluate(boolean isEvaluate) throws SheetEngineException {
            if (this.evalId == -1 && this.isPrecedentsEvaluated()) {
                this.evalId = 0;
                precRangeCounts.clear();
                if (isEvaluate) {
                    ((CellImpl) reEvalCell).evaluate();
                    if (!this.isMarked) {
                        CellImpl.updateChartReGenStatus(reEvalCell);
                    }
                }
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns the next dependent to visit, or null when done. Direct dependents come first,
         * then each member fragment's super ranges, with a chosen range's dependents walked in
         * turn. isEvaluated false is counting (step +1) and true is evaluation (step -1). A cell
         * or range found mid-walk is skipped by recursing to the next entry.
         */
        private CellReEvaluateObject getNextDependent(boolean isEvaluated) throws SheetEngineException {
			// If cell has circular ref as prec then push it with evalId 0.
            if(!isEvaluated) {
				// While counting, a range flagged as circular is dropped from this cell's wait
				// stack and the cell goes into its circularRefDeps, so the cycle cannot block
				// evaluation.
				if(!precRangeCounts.isEmpty()) {
					RangeCount precRangeCount = precRangeCounts.peek();
					if(precRangeCount.isMarkedCircularRef) {
						precRangeCount = precRangeCounts.pop();
						precRangeCount.isMarkedCircularRef = false;
						precRangeCount.circularRefDeps.add(reEvalCell);
					}
				}
			}
            RangeCount rangeCount;
            CellReEvaluateObject rObject;
            int step = isEvaluated ? -1 : 1;
            Cell cell ;
            if (iterateIndex == -1) {
                iterate = dependents.iterator();
                ++iterateIndex;
            }

            // Each time the current iterator runs out, the range it walked is marked COMPLETE and
            // the next range is sought.
            while (!iterate.hasNext()) {
                checkandSetTraversalStatus();
                // Nothing is left: no pending super ranges and no further member fragments.
                if ((rangeIterate == null || !rangeIterate.hasNext()) && !(iterateIndex < memberRanges.size())) {
                    break;
                }

                if (rangeIterate == null || !rangeIterate.hasNext()) {
                    FragmentRange range = memberRanges.get(iterateIndex++);
                    rangeIterate = range.getSuperRanges().iterator();
                }

                while (rangeIterate.hasNext()) {
                    Range range = rangeIterate.next();
                    rangeCount = range.getRangeReEvaluateObject().getRangeCount();
                    // The range's count moves by one for this member cell before the cycle check
                    // below.
                    rangeCount.changeCount(step);
                    // The range is already being walked, so it lies on a cycle; while counting, it
                    // is flagged, and so is this cell if unevaluated.
                    if (rangeCount.traversalStatus == TraversalStatus.MID_WAY) {
						if(!isEvaluated) {
							//If recursive ref, mark it. It must be part of the cycle.
							if(this.evalId == -1) {
								this.isMarkedCircularRef = true;
							}
							rangeCount.isMarkedCircularRef = true;
						}
                        return getNextDependent(isEvaluated);
                    }
					// In evaluation each range is entered: its dependents once the count is zero,
					// otherwise only its circularRefDeps. In counting, a range's dependents are
					// entered only on its first hit in this pass, tracked by iterateID.
					if (isEvaluated || rangeCount.iterateID == evalId) {
						if(isEvaluated) {
							if(rangeCount.rCount == 0) {
								iterate = range.getDependents().iterator();
							} else {
								iterate = rangeCount.circularRefDeps.iterator();
							}
						} else {
							rangeCount.iterateID = evalId + 1;
							iterate = range.getDependents().iterator();
						}
						this.currentRangeCount = rangeCount;
						rangeCount.traversalStatus = TraversalStatus.MID_WAY;
						break;
					}
                }
            }

            TraversalStatus localTraversalStatus = this.traversalStatus = TraversalStatus.MID_WAY;
            if (iterate.hasNext()) {
                cell = iterate.next();
                rObject = getCellReEvaluateObject(cell);
                // Reaching a cell that is still mid-walk means a cycle or a self reference, so it
                // is skipped; while counting, an unevaluated cell is flagged for circular
                // iteration.
                if (rObject.traversalStatus == localTraversalStatus) { // -ve dependency or circular ref
                    if(!isEvaluated && evalId == -1) {
						this.isMarkedCircularRef = true;
					}
                    return getNextDependent(isEvaluated);
                }
                // Direct edges adjust precCellCount; range edges in counting instead put the range
                // on the dependent's wait stack, and only for a dependent with the same evalId.
                if (currentRangeCount == null) {
                    rObject.precCellCount += step;
                } else if (!isEvaluated && rObject.evalId == evalId) {
                    rObject.precRangeCounts.push(currentRangeCount);
                }
            } else {
                traversalStatus = TraversalStatus.COMPLETE;
                return null;
            }
            return rObject;
        }

        /**
         * Waits while precCellCount is positive, then adds range counts one at a time and waits
         * once the running total is positive. Example: range counts 0 then 2 give false, while -1
         * then 1 give true.
         */
        private boolean isPrecedentsEvaluated() {
			int precedentCount = this.precCellCount;
            if (precedentCount > 0) {
                return false;
            }
            for (RangeCount rangeCount : precRangeCounts) {
                precedentCount += rangeCount.getRCount();
                if (precedentCount > 0) {
                    return false;
                }
            }
            return true;
        }

        private void checkandSetTraversalStatus() {
            if (this.currentRangeCount != null) {
                this.currentRangeCount.traversalStatus = TraversalStatus.COMPLETE;
            }
        }

        /**
         * Makes the next getNextDependent start again from the first direct dependent.
         */
        private void resetIterator() {
            this.iterate = null;
            this.rangeIterate = null;
            this.iterateIndex = -1;
            this.currentRangeCount = null;
        }

        /**
         * Collects the fragment ranges that contain this cell. The loop stops at the first
         * fragment starting after the cell's row, since the list is sorted by start row. A
         * fragment whose member count reaches its size is removed from the shared list, and the
         * index steps back so the next entry is not skipped.
         */
        private void updateMemberRanges() {
            List<FragmentRange> sameRowANDSameColSuperRanges = getSortedMemberRangeList(this.reEvalCell, getReEvaluate().fragmentedRanges);
            this.memberRanges = new ArrayList<>();
            for (int rangeIndex = 0; rangeIndex < sameRowANDSameColSuperRanges.size(); rangeIndex++) {
                FragmentRange sRange = sameRowANDSameColSuperRanges.get(rangeIndex);
                if (this.reEvalCell.getRowIndex() < sRange.getStartRowIndex()) {
                    break;
                }
                if (sRange.isMember(this.reEvalCell)) {
                    this.memberRanges.add(sRange);
                    if (sRange.getReEvaluateObject(reEvaluate).incrementMemberCount() == sRange.getSize()) {
                        sameRowANDSameColSuperRanges.remove(rangeIndex--);
                    }
                }
            }
        }

        public ReEvaluate getReEvaluate() {
            return this.reEvaluate;
        }

        public boolean isMarkedCircularRef() {
			return this.isMarkedCircularRef;
		}

        @Override
        public String toString() {
            return "Reevaluate{" + "reEvalCell=" + reEvalCell + ", iterateIndex=" + iterateIndex + ", memberRanges =" + memberRanges + ", deps =" + dependents + '}';
        }
    }

    /**
     * Unchecked, so it passes through the SheetEngineException handler and reaches the caller.
     */
    public static class ReEvaluateFailedException extends RuntimeException{

    }

    public static enum TraversalStatus {

        YET_TO_BEGIN, MID_WAY, COMPLETE,
    }
}
