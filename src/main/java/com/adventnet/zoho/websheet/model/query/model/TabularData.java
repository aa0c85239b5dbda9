/*
 * Builds a tree of row indices from a sheet range: the root holds the range's rows, each group-by
 * level splits leaves by an evaluated value, and every node gets summary values. The constructor
 * prepares one summary expression per operation, and group-by levels and grouping criteria are
 * registered before execute. execute resets the root, filters and sorts its rows, adds one tree
 * level per group-by, then works from the deepest level up, computing summaries and applying
 * grouping filters and sorts. The insert, delete and update methods patch the built tree in place
 * without rebuilding it. Every expression is evaluated through getEvaluatedValue against a dummy
 * cell on the first sheet.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary.SummarizeOperation;
import com.adventnet.zoho.websheet.model.query.model.GroupingSortCriteria.GroupingSortCondition;
import com.adventnet.zoho.websheet.model.query.model.RecordSortCriteria.RecordSortCondition;
import com.adventnet.zoho.websheet.model.util.ZSComparators;
import com.google.common.collect.ImmutableList;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.parser.Node;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 *
 * This class construct the tabular data with summarizers,record filter criteria,record sort criteria
 * (Aggregator result is visible)
 */
public class TabularData {

    /**
     * Shared by every evaluation in this class, including the comparators' evaluations during
     * sorting.
     */
    private final ZSEvaluator evaluator;
    private final Workbook workbook;
    private final List<Integer> rowsInRange;
    private final List<Integer> columnsInRange;
    private final RecordFilterCriteria recordFilterCriteria;
    private final RecordSortCriteria recordSortCriteria;
    private final AggregateJob aggregateJob;
    private final CollateJob collateJob;
    /**
     * Source range that row-bound and column-bound expressions are rewritten against before
     * evaluation.
     */
    private final ZArrayI range;
    /**
     * Root of the result tree; it is null until execute runs, and the delete and insert methods
     * throw while it is null.
     */
    private DataAggregatorResult dataAggregatorResult;
    /**
     * Holds one expression per distinct operation; the column is bound only later, in
     * evaluateSummary.
     */
    private final EnumMap<SummarizeOperation, Expression> summarizersTemp;
    private final List<Summary> summarizers;

    public TabularData(Workbook workbook, ZArrayI range, List<Integer> rowsInRange, List<Integer> columnsInRange, RecordFilterCriteria recordFilterCriteria, RecordSortCriteria recordSortCriteria, List<Summary> summarizers) {

        this.evaluator = new ZSEvaluator(false);
        this.workbook = workbook;
        this.range = range;
        // ImmutableList.copyOf rejects null elements and cannot be changed in place, so the root's
        // initial row list is never mutated; code that changes rows builds a new list and calls
        // setRows.
        this.rowsInRange = ImmutableList.copyOf(rowsInRange);
        this.columnsInRange = ImmutableList.copyOf(columnsInRange);
        this.recordFilterCriteria = recordFilterCriteria;
        this.recordSortCriteria = recordSortCriteria;
        this.aggregateJob = new AggregateJob(new LinkedList<>());
        this.collateJob = new CollateJob(new HashMap<>(), new HashMap<>());
        this.dataAggregatorResult = null;
        this.summarizersTemp = new EnumMap<>(SummarizeOperation.class);
        for (Summary summary : summarizers) {
            SummarizeOperation so = summary.getSummarizeOperation();
            // putIfAbsent means two summaries with the same operation on different columns share
            // one expression, because the column is not part of it.
            summarizersTemp.putIfAbsent(so, ExpressionsLibrary.getColumnSummarizeExpression(so, workbook));
        }
        this.summarizers = summarizers;
    }

    /**
     * Walks the tree breadth first, one depth per pass, and adds numberOfRows to every index at or
     * above row in every node. For example, row 5 and count 2 turn [3, 5, 8] into [3, 7, 10]. The
     * empty node is looked for only in the first pass, which holds just the root, so the returned
     * node is the root whenever its value is EMPTY_VALUE, as initializeNewTreeFromRange sets it.
     * Otherwise the method returns null.
     */
    private DataAggregatorResult getEmptyNodeAndShiftRowIndicesInDataAggregatorResult(int row, int numberOfRows) throws SheetEngineException {

        if (dataAggregatorResult == null) {
            throw new SheetEngineException("DataAggregatorResultTree Not YET Created");
        }

        LinkedList<DataAggregatorResult> currentParent = new LinkedList<>();
        DataAggregatorResult emptyNode = null;

        currentParent.add(dataAggregatorResult);
        boolean isTopLevel = true;

        while (!currentParent.isEmpty()) {
            //process currentParents child nodes
            LinkedList<DataAggregatorResult> nextProcess = new LinkedList<>();
            for (DataAggregatorResult parent : currentParent) {
                //get empty Node
                if (isTopLevel && Value.EMPTY_VALUE.equals(parent.getValue())) {
                    emptyNode = parent;
                }
                //shift rows index
                LinkedList<Integer> updatedRowsIndex = new LinkedList<>();
                for (Iterator<Integer> it = parent.getRows().iterator(); it.hasNext();) {
                    Integer next = it.next();
                    if (next >= row) {
                        updatedRowsIndex.add((next.intValue() + numberOfRows));
                    } else {
                        updatedRowsIndex.add(next.intValue());
                    }
                }
                parent.setRows(updatedRowsIndex);
                nextProcess.addAll(parent.getChildNodes());
            }
            currentParent = nextProcess;
            isTopLevel = false;
        }
        return emptyNode;
    }

    /**
     * Uses the cell at row 0, column 0 of sheet 0 as the evaluation context. Any exception thrown
     * by evaluate is kept as the result and passed on to getAsValueObject instead of being
     * rethrown. Only an array or range result raises an error here.
     */
    private Value getEvaluatedValue(Node node) throws EvaluationException, SheetEngineException {

        Object value;
        Sheet sheet = workbook.getSheet(0);
        Row row = new Row(sheet, 0);
        Column column = new Column(sheet, 0);
        CellImpl createdDummyCell = new CellImpl(row, column);

        try {
            value = evaluator.evaluate(node, createdDummyCell, false, false);
        } catch (Exception ex) {
            value = ex;
        }
        if (value instanceof ZArrayI) {
            //EVALUATED RESULT CANNOT BE AN RANGE..
            throw new SheetEngineException("RANGE CANNOT BE CONVERTED TO VALUE");
        }

        return CellImpl.getAsValueObject(value);
    }

    /**
     * Returns the 1-based depth of the last group-by level whose expression equals a plain
     * (DateOperationType.NONE) grouping on column. When nothing matches, 0 is returned.
     */
    private int getTreeDepthFormAggregatedCol(int column) {
        List<GroupByCriteria> groupByCriterias = this.aggregateJob.getGroupByCriterias();
        Expression expression = ExpressionsLibrary.getColumnGroupingExpression(ExpressionsLibrary.DateOperationType.NONE, column, workbook);
        OptionalInt oi = OptionalInt.empty();
        for (int i = 0; i < groupByCriterias.size(); i++) {
            if (expression.equals(groupByCriterias.get(i).getExpression())) {
                // Later matches overwrite earlier ones. Plain groupings on column 3 at depths 2
                // and 3 therefore give 3.
                oi = OptionalInt.of(i + 1);
            }
        }
        return oi.orElse(0);
    }

    private void initializeNewTreeFromRange() {
        // Replaces any earlier tree, so each execute starts from a single visible EMPTY_VALUE root
        // that holds all range rows.
        dataAggregatorResult = new DataAggregatorResult(Value.EMPTY_VALUE, rowsInRange, new EnumMap<>(SummarizeOperation.class), true);
    }

    /**
     * Removes row from node, then walks down. At each depth it takes the first child containing
     * row, removes row from it, records the child's value, and drops the child if it is left with
     * no rows. It returns those values from the top down. row must be in node's rows:
     * LinkedList.remove(int) is given the index from indexOf, and -1 throws
     * IndexOutOfBoundsException. Each level below must also have a child holding row.
     */
    private static List<Value> popUpdateNodePath(DataAggregatorResult node, int row) {
        LinkedList<Value> path = new LinkedList<>();
        LinkedList<Integer> rows = new LinkedList<>(node.getRows());
        rows.remove(rows.indexOf(row));
        node.setRows(rows);

        while (node.hasChildNodes()) {
            List<DataAggregatorResult> childNodes = node.getChildNodes();
            for (int i = 0; i < childNodes.size(); i++) {
                DataAggregatorResult traversalNode = childNodes.get(i);
                rows = new LinkedList<>(traversalNode.getRows());
                int ri = rows.indexOf(row);
                if (ri != -1) {
                    rows.remove(ri);
                    path.add(traversalNode.getValue());
                    if (rows.isEmpty()) {
                        //remove node
                        node.removeChild(node.getChildNodes().indexOf(traversalNode));
                    } else {
                        traversalNode.setRows(rows);
                    }
                    node = traversalNode;
                    break;
                }
            }
        }

        return path;
    }

    private static void updateDataAggregatorResultNode(DataAggregatorResult currentNode, DataAggregatorResult parentNode, int row) {
        // The path gives the group values row had below currentNode, so the row keeps the same
        // sub-grouping under its new parent.
        List<Value> path = popUpdateNodePath(currentNode, row);

        for (Value value : path) {
            boolean createNode = false;
            for (Iterator<DataAggregatorResult> it = parentNode.getChildNodes().iterator(); it.hasNext();) {
                DataAggregatorResult traversalNode = it.next();
                // createNode becomes true when an existing child with the same value takes the
                // row. Only when no child matches is a new single-row node created.
                if (traversalNode.getValue().equals(value)) {
                    LinkedList<Integer> rows = new LinkedList<>(traversalNode.getRows());
                    rows.add(row);
                    traversalNode.setRows(rows);
                    parentNode = traversalNode;
                    createNode = true;
                    break;
                }
            }

            if (createNode == false) {
                LinkedList<Integer> rows = new LinkedList<>();
                rows.add(row);
                DataAggregatorResult traversalNode = new DataAggregatorResult(value, rows, new EnumMap<>(SummarizeOperation.class), true);
                parentNode.addChild(traversalNode);
                parentNode = traversalNode;
            }
        }
    }

    /**
     * Each call appends one level; in execute, the n-th call is applied as depth n. Call it before
     * setGroupingFilterCriteria and setGroupingSortCriteria, because their level checks use the
     * current count.
     */
    public void addAggregationLevel(GroupByCriteria groupByCriteria) {
        this.aggregateJob.addGroupByCriteria(groupByCriteria);
    }

    /**
     * Only renumbers: every index at or above row, in every node, drops by numberOfRows. For
     * example, row 5 and count 2 turn 8 into 6. No index is removed from any node, and no summary
     * is recomputed.
     */
    public void deleteRowIndexFromDataAggregatorResult(int row, int numberOfRows) throws SheetEngineException {

        if (dataAggregatorResult == null) {
            throw new SheetEngineException("DataAggregatorResultTree Not YET Created");
        }

        LinkedList<DataAggregatorResult> currentParent = new LinkedList<>();

        currentParent.add(dataAggregatorResult);

        while (!currentParent.isEmpty()) {
            //process currentParents child nodes
            LinkedList<DataAggregatorResult> nextProcess = new LinkedList<>();
            for (DataAggregatorResult parent : currentParent) {
                //shift rows index
                LinkedList<Integer> updatedRowsIndex = new LinkedList<>();
                for (Iterator<Integer> it = parent.getRows().iterator(); it.hasNext();) {
                    Integer next = it.next();
                    if (next >= row) {
                        updatedRowsIndex.add((next.intValue() - numberOfRows));
                    } else {
                        updatedRowsIndex.add(next.intValue());
                    }
                }
                parent.setRows(updatedRowsIndex);
                nextProcess.addAll(parent.getChildNodes());
            }
            currentParent = nextProcess;
        }
    }

    /**
     * Filtering and sorting run on the root's rows before grouping, so every group keeps the
     * sorted order of its rows. Summaries and collation then run from the deepest level up to 0,
     * summarizing each level before collating it. Nodes hidden at a level are therefore left out
     * of the parent summaries computed next. With two group-bys the order is: summarize 2, collate
     * 2, summarize 1, collate 1, summarize 0, collate 0.
     */
    public void execute() throws SheetEngineException, JepException {

        initializeNewTreeFromRange();
        new RecordFilter().execute();
        new RecordSort().execute();
        int readjustRecord = aggregateJob.getGroupByCriterias().size();
        for (int level = 0; level < readjustRecord; level++) {
            new Aggregator().execute(level);
        }
        for (int level = readjustRecord; level >= 0; level--) {
            new Summarizer().execute(level);
            new Collator().execute(level);
        }
    }

    public DataAggregatorResult getResult() {
        return dataAggregatorResult;
    }

    public void insertRowIndexInDataAggregatorResult(int row, int numberOfRows) throws SheetEngineException {

        //if present retreive EmptyValue Node and Shift Row Indices
        DataAggregatorResult emptyValueNode = getEmptyNodeAndShiftRowIndicesInDataAggregatorResult(row, numberOfRows);
        // The new rows are numbered from row upward, for example row 4 and count 2 give [4, 5].
        // The shift above has already freed these indices.
        LinkedList<Integer> rows = new LinkedList<>();
        for (int i = 0; i < numberOfRows; i++) {
            rows.add(row + i);
        }
        DataAggregatorResult traversalNode = emptyValueNode;
        int level = 1;
        // Descends one group-by depth at a time through EMPTY_VALUE children and appends the new
        // rows to each one. level ends at the first depth with no such child, which is where new
        // nodes must start.
        for (; traversalNode != null && level <= aggregateJob.getGroupByCriterias().size(); level++) {
            DataAggregatorResult currentNode = null;
            for (Iterator<DataAggregatorResult> it = traversalNode.getChildNodes().iterator(); it.hasNext();) {
                DataAggregatorResult childNode = it.next();
                if (Value.EMPTY_VALUE.equals(childNode.getValue())) {
                    LinkedList<Integer> rowsInNode = new LinkedList<>(childNode.getRows());
                    rowsInNode.addAll(rows);
                    childNode.setRows(rowsInNode);
                    currentNode = childNode;
                }
            }
            if (currentNode == null) {
                break;
            } else {
                traversalNode = currentNode;
            }
        }
        // Also covers the case where no EMPTY_VALUE node was returned; a new EMPTY_VALUE child is
        // then added under the root.
        if (traversalNode == null) {//emptyValueNode Not Present
            emptyValueNode = new DataAggregatorResult(Value.EMPTY_VALUE, rows, new EnumMap<>(SummarizeOperation.class), true);
            dataAggregatorResult.addChild(emptyValueNode);
            traversalNode = emptyValueNode;
        }
        // Creates the missing EMPTY_VALUE chain down to the deepest group-by level. These nodes
        // share one rows list, which is harmless because this class copies a node's rows before
        // changing them. New nodes have empty summaries until execute runs again.
        for (; level <= aggregateJob.getGroupByCriterias().size(); level++) {
            DataAggregatorResult childNode = new DataAggregatorResult(Value.EMPTY_VALUE, rows, new EnumMap<>(SummarizeOperation.class), true);
            traversalNode.addChild(childNode);
            traversalNode = childNode;
        }
    }

    /**
     * level is the 1-based tree depth that Collator uses, with the root at 0 and first-level
     * groups at 1. Level 0 and any level beyond the registered group-bys are rejected.
     */
    public void setGroupingFilterCriteria(int level, GroupingFilterCriteria groupingFilterCriteria) throws SheetEngineException {
        if (level < 1 || level > aggregateJob.getGroupByCriterias().size()) {
            throw new SheetEngineException("GroupingFilterCriteria NOT PERFORMED at this LEVEL");
        }
        collateJob.addGroupingFilterCriteria(level, groupingFilterCriteria);
    }

    /**
     * The criteria given for depth L reorder the children of each node at depth L-1, that is, the
     * groups at depth L.
     */
    public void setGroupingSortCriteria(int level, GroupingSortCriteria groupingSortCriteria) throws SheetEngineException {
        if (level < 1 || level > aggregateJob.getGroupByCriterias().size()) {
            throw new SheetEngineException("GroupingSortCriteria NOT PERFORMED at this LEVEL");
        }
        collateJob.addGroupingSortCriteria(level, groupingSortCriteria);
    }

    /**
     * Handles a changed cell in a column that some group-by level groups on plainly. It moves row
     * to the group holding newValue at that depth, with the row's deeper group values carried
     * along. For example, if row 9 goes from A to B, it leaves node A, or removes A once it is
     * empty, and joins B or a new B node. Summaries are not recomputed, and the method quietly
     * returns when the column is not grouped or the tree is not built.
     */
    public void updateValueInDataAggregatorResult(Value newValue, int row, int col) {
        int level = getTreeDepthFormAggregatedCol(col);
        if (level <= 0) {
            return;
        }
        DataAggregatorResult parentNode = dataAggregatorResult;
        if (parentNode == null) {
            return;
        }
        int i = 1;
        // Follows the child that contains row down to the parent of the target depth. If no child
        // holds row, parentNode stays the same and the method returns.
        while (i < level) {
            DataAggregatorResult previousNode = parentNode;
            for (Iterator<DataAggregatorResult> it = parentNode.getChildNodes().iterator(); it.hasNext();) {
                DataAggregatorResult traversalNode = it.next();
                //get Object containing row number
                if (traversalNode.getRows().contains(row)) {
                    i++;
                    parentNode = traversalNode;
                    break;
                }
            }
            if (parentNode == previousNode) {
                return;
            }
        }

        DataAggregatorResult currentNode = null;
        DataAggregatorResult matchingNode = null;
        for (Iterator<DataAggregatorResult> it = parentNode.getChildNodes().iterator(); it.hasNext();) {
            DataAggregatorResult traversalNode = it.next();
            if (traversalNode.getRows().contains(row)) {
                currentNode = traversalNode;
            }
            if (newValue.equals(traversalNode.getValue())) {
                matchingNode = traversalNode;
            }
        }

        // Nothing to do if the row sits in no group at this depth, or already sits in the group
        // for newValue.
        if (currentNode == null || currentNode.equals(matchingNode)) {
            return;
        }
        if (matchingNode == null) {
            LinkedList<Integer> rows = new LinkedList<>();
            rows.add(row);
            matchingNode = new DataAggregatorResult(newValue, rows, new EnumMap<>(SummarizeOperation.class), true);
            parentNode.addChild(matchingNode);
        } else {
            LinkedList<Integer> rows = new LinkedList<>(matchingNode.getRows());
            rows.add(row);
            matchingNode.setRows(rows);
        }
        updateDataAggregatorResultNode(currentNode, matchingNode, row);
        // popUpdateNodePath has taken row out of currentNode, so an old group that held only this
        // row is removed.
        if (currentNode.getRows().isEmpty()) {
            //RemoveNode
            parentNode.removeChild(parentNode.getChildNodes().indexOf(currentNode));
        }
    }

    /**
     * Pairs an operation with the column index that transformCVSExpression binds into that
     * operation's shared expression.
     */
    public static class Summary {

        private final SummarizeOperation summarizeOperation;
        private final int column;

        public Summary(SummarizeOperation summarizeOperation, int column) {
            this.summarizeOperation = summarizeOperation;
            this.column = column;
        }

        public int getColumn() {
            return column;
        }

        public SummarizeOperation getSummarizeOperation() {
            return summarizeOperation;
        }

    }

    public class RecordFilter {

        private RecordFilter() {
        }

        /**
         * Keeps the root's rows whose filter, bound to that row, yields Integer 1 or Boolean.TRUE,
         * and keeps them in their order. Any other result drops the row, including a boxed number
         * of another type such as Double 1.0, since equals compares types. With no criteria, all
         * rows stay.
         */
        private void execute() throws ParseException, EvaluationException, JepException, SheetEngineException {
            if (recordFilterCriteria != null) {
                LinkedList<Integer> rows = new LinkedList<>();
                Iterator<Integer> it = dataAggregatorResult.getRows().iterator();
                while (it.hasNext()) {
                    Integer row = it.next();
                    Expression recordFilterExpression = recordFilterCriteria.getRecordFilterCriteria();
                    Expression contextExpression = ExpressionsLibrary.transformCiExpression(range, recordFilterExpression, row);
                    Value contextValue = getEvaluatedValue(contextExpression.getNode());
                    if (contextValue.getValue().equals(1) || contextValue.getValue().equals(Boolean.TRUE)) {
                        rows.add(row);
                    }
                }
                dataAggregatorResult.setRows(rows);
            }
        }
    }

    /**
     * Orders row indices by the record sort conditions in turn; the first condition that differs
     * decides.
     */
    public class ValueCompare implements Comparator<Integer> {

        private final List<RecordSortCondition> recordSortCondition;
        private final ZSComparators.ValueComparator valueComparator;

        public ValueCompare(List<RecordSortCondition> recordSortCondition) {
            this.recordSortCondition = recordSortCondition;
            this.valueComparator = new ZSComparators.ValueComparator(false, false);
        }

        @Override
        public int compare(Integer o1, Integer o2) {
            for (RecordSortCondition rSC : recordSortCondition) {
                try {
                    Expression expression = rSC.getExpression();
                    expression = ExpressionsLibrary.transformCiExpression(range, expression, o1);
                    Node node1 = expression.getNode();

                    expression = rSC.getExpression();
                    expression = ExpressionsLibrary.transformCiExpression(range, expression, o2);
                    Node node2 = expression.getNode();

                    Value value1 = getEvaluatedValue(node1);
                    Value value2 = getEvaluatedValue(node2);

                    int comparison;
                    // Empty values sort after all others in both directions, because this branch
                    // skips the direction factor.
                    if (Value.EMPTY_VALUE.equals(value1) || Value.EMPTY_VALUE.equals(value2)) {
                        //empty values are placed last
                        if (Value.EMPTY_VALUE.equals(value1) && Value.EMPTY_VALUE.equals(value2)) {
                            comparison = 0;
                        } else if (Value.EMPTY_VALUE.equals(value1)) {
                            comparison = 1;
                        } else {
                            comparison = -1;
                        }
                    } else {
                        comparison = valueComparator.compare(value1, value2) * ((rSC.getSortCriteria().equals(SortOrder.DESCENDING)) ? -1 : 1);
                    }

                    if (comparison != 0) {
                        return comparison;
                    }
                } catch (JepException | SheetEngineException ex) {
                    Logger.getLogger(ValueCompare.class.getName()).log(Level.SEVERE, "EXCEPTION YET TO BE HANDLED", ex);
                }
            }
            return 0;
        }
    }

    public class RecordSort {

        private RecordSort() {

        }

        private void execute() {
            if (recordSortCriteria != null) {
                // A sorted ordered stream is stable, so rows that tie on every condition keep
                // their filtered order. Each comparison evaluates two expressions per condition.
                List<Integer> sortedList = dataAggregatorResult.getRows().stream().sorted(new ValueCompare(recordSortCriteria.getRecordSortCriterias())).collect(Collectors.toList());
                dataAggregatorResult.setRows(sortedList);
            }
        }
    }

    /**
     * Same ordering rules as ValueCompare, but the expressions are bound to group nodes through
     * transformVSCExpression instead of to rows.
     */
    public class DataAggregateCompare implements Comparator<DataAggregatorResult> {

        private final GroupingSortCriteria sortCriteria;
        private final ZSComparators.ValueComparator valueComparator;

        public DataAggregateCompare(GroupingSortCriteria sortCriteria) {
            this.sortCriteria = sortCriteria;
            this.valueComparator = new ZSComparators.ValueComparator(false, false);
        }

        @Override
        public int compare(DataAggregatorResult o1, DataAggregatorResult o2) {
            List<GroupingSortCondition> groupingSortCondition = sortCriteria.getGroupingSortCondition();
            for (GroupingSortCondition gSC : groupingSortCondition) {
                try {
                    Expression expression = gSC.getExpression();
                    expression = ExpressionsLibrary.transformVSCExpression(expression, o1);
                    Node node1 = expression.getNode();

                    expression = gSC.getExpression();
                    expression = ExpressionsLibrary.transformVSCExpression(expression, o2);
                    Node node2 = expression.getNode();

                    Value value1 = getEvaluatedValue(node1);
                    Value value2 = getEvaluatedValue(node2);

                    int comparison;
                    if (Value.EMPTY_VALUE.equals(value1) || Value.EMPTY_VALUE.equals(value2)) {
                        //empty values are placed last
                        if (Value.EMPTY_VALUE.equals(value1) && Value.EMPTY_VALUE.equals(value2)) {
                            comparison = 0;
                        } else if (Value.EMPTY_VALUE.equals(value1)) {
                            comparison = 1;
                        } else {
                            comparison = -1;
                        }
                    } else {
                        comparison = valueComparator.compare(value1, value2) * ((gSC.getSortCriteria().equals(SortOrder.DESCENDING)) ? -1 : 1);
                    }

                    if (comparison != 0) {
                        return comparison;
                    }
                } catch (JepException | SheetEngineException ex) {
                    Logger.getLogger(ValueCompare.class.getName()).log(Level.SEVERE, "EXCEPTION YET TO BE HANDLED", ex);
                }
            }
            return 0;
        }
    }

    public class Aggregator {

        private Aggregator() {

        }

        /**
         * Ignores its argument; it is the mapping function that computeIfAbsent uses to start a
         * new bucket.
         */
        public static List newRowList(Value value) {
            return new LinkedList<>();
        }

        /**
         * Recurses only to leaves, so each call adds exactly one depth below the current leaves.
         * At a leaf, rows are bucketed by their evaluated group value in first-seen order. For
         * example, rows [3, 5, 8] with values A, B, A become children A:[3, 8] and B:[5]. Grouping
         * relies on Value equals and hashCode.
         */
        private void aggregatorAction(DataAggregatorResult currentNode, Expression groupExpression) throws EvaluationException, ParseException, JepException, SheetEngineException {
            List<DataAggregatorResult> childNodes = currentNode.getChildNodes();
            if (childNodes.isEmpty()) {
                LinkedHashMap<Value, List<Integer>> valueMap = new LinkedHashMap<>();

                Iterator<Integer> it = currentNode.getRows().iterator();
                while (it.hasNext()) {
                    Integer row = it.next();
                    Expression expression = ExpressionsLibrary.transformCiExpression(range, groupExpression, row);
                    Node node = expression.getNode();
                    Value value = getEvaluatedValue(node);
                    valueMap.computeIfAbsent(value, Aggregator::newRowList).add(row);
                }
                Set<Map.Entry<Value, List<Integer>>> entrySet = valueMap.entrySet();
                for (Map.Entry<Value, List<Integer>> entry : entrySet) {
                    DataAggregatorResult da = new DataAggregatorResult(entry.getKey(), entry.getValue(), new EnumMap<>(SummarizeOperation.class), true);
                    currentNode.addChild(da);
                }
            } else {
                for (DataAggregatorResult da : childNodes) {
                    aggregatorAction(da, groupExpression);
                }
            }
        }

        private void execute(int level) throws SheetEngineException, EvaluationException, ParseException, JepException {
            // level is 0-based here; execute passes 0 through count-1, so calls must come in that
            // order.
            Expression groupByExpression = aggregateJob.getGroupByCriterias().get(level).getExpression();
            aggregatorAction(dataAggregatorResult, groupByExpression);
        }

    }

    public class Summarizer {

        private Summarizer() {

        }

        /**
         * Raw map factory used as the computeIfAbsent mapping function; the operation argument is
         * unused.
         */
        static Map newSummaryMap(SummarizeOperation operator) {
            return new HashMap();
        }

        /**
         * Evaluates each summary over the given rows and stores the result under operation, then
         * column. Two summaries with the same operation and column write to the same entry, so the
         * later one is kept.
         */
        private EnumMap<SummarizeOperation, Map<Integer, Value>> evaluateSummary(List<Integer> givenRow) throws EvaluationException, ParseException, JepException, SheetEngineException {
            EnumMap<SummarizeOperation, Map<Integer, Value>> summarizeResult = new EnumMap<>(SummarizeOperation.class);
            for (Summary smr : summarizers) {

                SummarizeOperation operator = smr.getSummarizeOperation();
                int column = smr.getColumn();
                Expression summarizeExpression = summarizersTemp.get(operator);

                //REconstruct Expression
                Expression contextExpression = ExpressionsLibrary.transformCVSExpression(range, summarizeExpression, smr.column, givenRow);
                Node contextNode = contextExpression.getNode();

                Value contextOperatorValue = getEvaluatedValue(contextNode);

                Map<Integer, Value> get = summarizeResult.computeIfAbsent(operator, Summarizer::newSummaryMap);
                get.put(column, contextOperatorValue);
            }
            return summarizeResult;
        }

        private void execute(int level) throws SheetEngineException, JepException {

            // Starts at the root as depth 0 and summarizes only the nodes whose depth equals
            // level.
            summarizerAction(dataAggregatorResult, 0, level);
        }

        /**
         * Collects the rows of visible leaves under currentNode. A hidden leaf adds nothing, and
         * the children of a hidden inner node are not visited, so groups filtered out earlier drop
         * out of the summaries of their ancestors.
         */
        private void fillRowForSummaryEvalution(DataAggregatorResult currentNode, List<Integer> rowList) {

            //ignoring result node not visible
            if (currentNode.getChildNodes().isEmpty() && currentNode.isVisible()) {
                rowList.addAll(currentNode.getRows());
            }
            for (Iterator<DataAggregatorResult> it = currentNode.getChildNodes().iterator(); it.hasNext();) {
                DataAggregatorResult child = it.next();
                if (currentNode.isVisible()) //else DATA treated as deleted
                {
                    fillRowForSummaryEvalution(child, rowList);
                }
            }
        }

        private void summarizerAction(DataAggregatorResult currentNode, int level, int evaluatorLevel) throws EvaluationException, ParseException, JepException, SheetEngineException {

            // The walk continues below the target depth, but only nodes at depth evaluatorLevel
            // get a summary.
            if (evaluatorLevel == level) {
                //NODE THats being processed
                LinkedList<Integer> rowList = new LinkedList<>();

                //fillRowForSummaryEvalution
                fillRowForSummaryEvalution(currentNode, rowList);

                //do evaluate
                EnumMap<SummarizeOperation, Map<Integer, Value>> result = evaluateSummary(rowList);
                currentNode.setSummary(result);

            }
            //ITERATION OVER CHILD ELEMENTS
            for (Iterator<DataAggregatorResult> it = currentNode.getChildNodes().iterator(); it.hasNext();) {
                DataAggregatorResult traversalNode = it.next();
                summarizerAction(traversalNode, level + 1, evaluatorLevel);
            }
        }

    }

    public class Collator {

        private Collator() {

        }

        private void collateAction(DataAggregatorResult currentNode, Expression groupingFilterExpression, GroupingSortCriteria groupingSortCriteria, int level, int collatorLevel) throws JepException, SheetEngineException {
            // At the target depth the filter is bound to the node, and can see its summaries. The
            // node is hidden unless the result is Integer 1 or Boolean.TRUE. The walk then
            // returns, since deeper levels were collated earlier.
            if (collatorLevel == level) {
                if (groupingFilterExpression != null) {
                    Expression contextExpression = ExpressionsLibrary.transformVSCExpression(groupingFilterExpression, currentNode);
                    Node contextNode = contextExpression.getNode();
                    Value contextValue = getEvaluatedValue(contextNode);
                    if (contextValue.getValue().equals(1) || contextValue.getValue().equals(Boolean.TRUE)) {
                        //do nothing, currentNode stays visible
                    } else {
                        currentNode.setVisiblity(false);
                    }
                }
                return;
            }

            // Sorting happens one level above the target, because a node's children are the groups
            // at the target depth. The sort is stable and the sorted list replaces the child list
            // before the recursion descends into it.
            if ((level + 1) == collatorLevel && groupingSortCriteria != null) {
                //sorting
                List<DataAggregatorResult> sortedList = currentNode.getChildNodes().stream().sorted(new DataAggregateCompare(groupingSortCriteria)).collect(Collectors.toList());
                currentNode.setChildNodes(sortedList);
            }

            //iterating over DataAggregateResult Tree
            for (Iterator<DataAggregatorResult> it = currentNode.getChildNodes().iterator(); it.hasNext();) {
                DataAggregatorResult childNode = it.next();
                collateAction(childNode, groupingFilterExpression, groupingSortCriteria, level + 1, collatorLevel);
            }
        }

        private void execute(int level) throws SheetEngineException, JepException {
            // Criteria are stored by the 1-based depths that the setters accept, and a level with
            // neither filter nor sort is skipped.
            GroupingFilterCriteria gfc = collateJob.getGroupingFilterCondition(level);
            GroupingSortCriteria gsc = collateJob.getGroupingSortCondition(level);
            if (gfc == null && gsc == null) {
                return;
            }

            Expression grouping_filter_expression = null;
            if (gfc != null) {
                grouping_filter_expression = gfc.getExpression();
            }
            collateAction(dataAggregatorResult, grouping_filter_expression, gsc, 0, level);
        }
    }

}
