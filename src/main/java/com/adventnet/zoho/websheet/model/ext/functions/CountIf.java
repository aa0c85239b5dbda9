/*
 * Evaluates the conditional count, sum and average functions over spreadsheet ranges, with id
 * selecting the mode. evaluate reads each argument child and sorts it into a value range, criteria
 * ranges or criteria. Each criterion becomes an operator, a parsed value, and either lower-cased
 * text or a case-insensitive regex. evaluate then checks that the shapes agree and cuts every
 * range to the sheet's used rows. When every operator is = or <>, rows are matched by walking a
 * grouped tree from the workbook's tabular data pool; otherwise a row-by-row scan with a 2000 ms
 * limit is used. Both paths add matches through the shared count field, which is the AVERAGE
 * divisor.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.StackedRange;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.query.model.AggregateJob;
import com.adventnet.zoho.websheet.model.query.model.DataAggregatorResult;
import com.adventnet.zoho.websheet.model.query.model.ExpressionsLibrary;
import com.adventnet.zoho.websheet.model.query.model.GroupByCriteria;
import com.adventnet.zoho.websheet.model.query.model.TabularData;
import com.adventnet.zoho.websheet.model.query.model.TabularDataPool;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.JepException;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.OptionalInt;
import java.util.Stack;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Operators arrive as strings and are mapped to Comparative indices by their position in
 * ComparatorList. numberOfParameters is 2, but evaluate reads the node's children itself and
 * accepts more for the multi-criteria modes.
 */
public class CountIf extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI {
    public static final int COUNT = 1;
    public static final int SUM = 2;
    public static final int AVERAGE = 3;
    public static final int COUNTIFS = 4;
    public static final int SUMIFS = 5;
    public static final int AVERAGEIFS = 6;
    public static final Logger LOGGER = Logger.getLogger(CountIf.class.getName());
    /**
     * Used by getResult(Object, Object, Locale) to add each matching value to the running result.
     */
    Add addFun = new Add();
    /**
     * Number of numeric values added in the current evaluation, used only as the AVERAGE divisor.
     * It is reset to 0 at the start of each evaluation, since a failed one can leave it raised.
     */
    private int count = 0;
    /**
     * Selects the mode. The argument-count check, which children are ranges or criteria, whether a
     * match adds 1 or its value, and the final division for averages all branch on it.
     */
    protected int id = COUNT;

    public CountIf() {
	numberOfParameters = 2;
    }

    /**
     * Position in this list fixes each operator's Comparative index as size minus position minus
     * 1: = gives 5, <> 4, >= 3, <= 2, > 1 and < 0. The code relies on 5 and 4 meaning = and <>,
     * and evaluate strips prefixes in this order.
     */
    private static List<String> ComparatorList() {
	List<String> comparatorList = new ArrayList<>();
	comparatorList.add("=");
	comparatorList.add("<>");
	comparatorList.add(">=");
	comparatorList.add("<=");
	comparatorList.add(">");
	comparatorList.add("<");
	return comparatorList;
    }

    /**
     * Copies zArray into a new rowSize by colSize ZArray in row-major order, putting 0 wherever
     * the source has no bound cell. For example, a 2x1 source resized to 3x1 gains a 0 in its last
     * row.
     */
    private static ZArray getResizedArray(ZArray zArray, int rowSize, int colSize) {
	List list = new ArrayList();
	for (int row = 0; row < rowSize; row++) {
	    for (int col = 0; col < colSize; col++) {
		Object obj = 0;
		if (zArray.isBound(row, col)) {
		    obj = zArray.getValue(row, col);
		}
		list.add(obj);
	    }
	}
	ZArray array = new ZArray(list, rowSize, colSize);
	return array;
    }

    /**
     * Row-by-row scan, used when some operator is not = or <>. Column i of range is tested against
     * criterion i. criteriaList holds the operator strings, commonCriteriaList the parsed
     * criterion values, and critPattern the lower-cased text or Pattern of each criterion. The
     * inner loop breaks at the first failing criterion, so i reaches the criterion count only for
     * rows that pass all of them.
     */
    private Object getResult(ZArrayI range, List<String> criteriaList, List<Object> commonCriteriaList, List<Object> critPattern, ZArrayI value, Locale loc) throws EvaluationException {
	long start = System.currentTimeMillis();
	List<String> comparatorList = ComparatorList();
	Object result = 0;
	for (int index = 0, range_size = range.getRowSize(); index < range_size; index++) {
	    int i = 0;
	    for (; i < commonCriteriaList.size(); i++) {
		// Maps the operator to its Comparative index, e.g. ">=" at position 2 gives 6 - 2 - 1 = 3.
		int comparatorIndex = comparatorList.size() - comparatorList.indexOf(criteriaList.get(i)) - 1;
		Comparative c = new Comparative(comparatorIndex);
		// Once 2000 ms have passed since the scan began, the whole function fails with the TIMEOUT
		// error.
		if ((System.currentTimeMillis() - start) > 2000) {
		    this.count = 0;
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
		}
		// Error cells compare by their message text and blank cells as the empty string, so both
		// take the text branch below.
		Object currentRangeValue = range.getValue(index, i);
		if (currentRangeValue instanceof Value) {
		    currentRangeValue = ((Value) currentRangeValue).getValue();
		}
		if (currentRangeValue instanceof Throwable) {
		    currentRangeValue = ((Throwable) currentRangeValue).getMessage();
		}
		if (currentRangeValue == null) {
		    currentRangeValue = "";
		}
		// Text cells are tested against critPattern. A null entry, from an empty criterion
		// argument, fails every text cell. A Pattern comes only from = or <>, so the match is kept
		// for = (index 5) and inverted for <>.
		if (currentRangeValue instanceof String) {
		    Object pattern = critPattern.get(i);
		    if (pattern == null) {
			break;
		    }
		    else if (pattern instanceof Pattern) {
			boolean match = isMatch((String) currentRangeValue, pattern, start);
			boolean result1 = ((5 == comparatorIndex) ? match : !match);
			if (!result1) {
			    break;
			}
		    }
		    else if (!(commonCriteriaList.get(i) instanceof String) || !c.compare(currentRangeValue, pattern)) {
			break;
		    }
		}
		else if (!c.compare(currentRangeValue, commonCriteriaList.get(i))) {
		    break;
		}
	    }
	    // Counting modes add 1 per passing row; sum and average modes add the value in the same
	    // row of value's first column.
	    if (i == commonCriteriaList.size()) {
		Object resultValue = 1;
		if (this.id == SUM || this.id == AVERAGE || this.id == SUMIFS || this.id == AVERAGEIFS) {
		    resultValue = value.getValue(index, 0);
		}
		result = getResult(resultValue, result, loc);
	    }
	}
	// The sum is divided by the number of numeric values added; e.g. matching values 4, "x" and 6
	// give 10 / 2 = 5.0. If no numeric value matched, the result is the DIV error.
	if (this.id == AVERAGE || this.id == AVERAGEIFS) {
	    if (this.count == 0) {
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
	    }
	    result = ((Number) result).doubleValue() / this.count;
	}
	this.count = 0;
	return result;
    }

    /**
     * Equality-only path. The stacked range is grouped by its columns in order, giving a tree
     * whose level k holds the distinct values of column k. The walk goes down one level per
     * criterion, keeping only the children of nodes that pass that column's = or <> test. At leaf
     * nodes it adds the rows they list. Here commonDataCriteria holds the parsed values and
     * criteriaList the lower-cased text or Pattern.
     */
    private Object getResultFromTabularData(Workbook workbook, ZArrayI range, List<String> comparators, List<Object> commonDataCriteria, List<Object> criteriaList, ZArrayI value, Locale locale) throws SheetEngineException, JepException {
	long start = System.currentTimeMillis();
	LinkedList<GroupByCriteria> criteriaLList = new LinkedList<GroupByCriteria>();
	for (int i = 0; i < commonDataCriteria.size(); i++) {
	    GroupByCriteria criteria = new GroupByCriteria(ExpressionsLibrary.getColumIndexExpression(i));
	    criteriaLList.add(criteria);
	}
	// The key pairs the range with the grouping job; the tree is fetched from the workbook's pool,
	// not built here.
	TabularDataPool.TabularDataKey key = new TabularDataPool.TabularDataKey(range, new AggregateJob(criteriaLList));
	TabularDataPool pool = workbook.getTabularDataPool();
	TabularData tabularData = pool.getTabularData(workbook, key);

	Object result = 0; // Is Sum, Average function default initial result

	DataAggregatorResult rootNode = tabularData.getResult();
	List<DataAggregatorResult> rootWithChilds = (List<DataAggregatorResult>) rootNode.getChildNodes();
	int criteriaColIndex = 0;
	while (!rootWithChilds.isEmpty()) {
	    List<DataAggregatorResult> nextLevel = new LinkedList<DataAggregatorResult>();
	    for (DataAggregatorResult node : rootWithChilds) {
		Object valueAtCol = node.getValue().getValue();
		Object commonCriteria;
		// Text group values are tested against the text or Pattern form of the criterion and all
		// others against the parsed value, the same split the scan path makes.
		if (valueAtCol instanceof String) {
		    commonCriteria = criteriaList.get(criteriaColIndex);
		}
		else {
		    commonCriteria = commonDataCriteria.get(criteriaColIndex);
		}
		// An inner node that passes hands its children to the next column's test; a node that
		// fails drops its whole subtree.
		if (node.hasChildNodes()) {
		    if (("=".equals(comparators.get(criteriaColIndex)) && isEqual(commonCriteria, valueAtCol, start)) || "<>".equals(comparators.get(criteriaColIndex)) && !isEqual(commonCriteria, valueAtCol, start)) {
			nextLevel.addAll(node.getChildNodes());
		    }
		}
		else {
		    if (("=".equals(comparators.get(criteriaColIndex)) && isEqual(commonCriteria, valueAtCol, start)) || "<>".equals(comparators.get(criteriaColIndex)) && !isEqual(commonCriteria, valueAtCol, start)) {
			// Leaf row numbers index the value range, which evaluate cut to the same rows as the
			// criteria columns.
			for (Integer row : node.getRows()) {
			    Object resultValue = 1;
			    if (this.id == this.SUM || this.id == this.AVERAGE || this.id == this.SUMIFS || this.id == this.AVERAGEIFS) {
				resultValue = value.getValue(row, 0);
			    }
			    result = getResult(resultValue, result, locale);
			}
		    }
		}
	    }
	    rootWithChilds = nextLevel;
	    // Level k of the tree belongs to criterion k, so the column index advances once per level.
	    criteriaColIndex++;
	}
	// Same averaging rule and DIV error as the scan path.
	if (this.id == AVERAGE || this.id == AVERAGEIFS) {
	    if (this.count == 0) {
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
	    }
	    result = ((Number) result).doubleValue() / this.count;
	}
	this.count = 0;

	return result;
    }

    /**
     * Returns the row count a range would have if cut at its sheet's used row index, or empty when
     * it can't be cut. Qualifying inputs are a Range, or a StackedRange of Ranges that does not
     * stack several ranges vertically. The count never falls below 1: start 5, end 1000 and used
     * row 20 give max(5, 20) - 4 = 16, while used row 2 gives max(5, 2) - 4 = 1.
     */
    private static OptionalInt getRowSizeTrimmedToUsedIndexIfPossible(ZArrayI stackedRange) {
	List<ZArrayI> ranges;
	if (stackedRange instanceof Range) {
	    ranges = Arrays.asList((ZArrayI) stackedRange);
	}
	else if (stackedRange instanceof StackedRange) {
	    StackedRange stackedRange2 = (StackedRange) stackedRange;
	    ranges = stackedRange2.getRanges();
	    if (stackedRange2.getStackDirection() == StackedRange.StackDirection.VERTICAL && ranges.size() > 1) {
		return OptionalInt.empty();
	    }
	}
	else {
	    return OptionalInt.empty();
	}

	OptionalInt maxRangesOptionalRowIndex = OptionalInt.empty();
	for (ZArrayI argRange : ranges) {
	    if (argRange instanceof Range) {
		Range range = (Range) argRange;
		int rowSize = Math.max(range.getStartRowIndex(), Math.min(range.getEndRowIndex(), range.getSheet().getUsedRowIndex())) - (range.getStartRowIndex() - 1);
		if (maxRangesOptionalRowIndex.isPresent()) {
		    int oldMax = maxRangesOptionalRowIndex.getAsInt();
		    // Across stacked ranges the largest count is kept, so no member loses used rows.
		    maxRangesOptionalRowIndex = OptionalInt.of(Math.max(rowSize, oldMax));
		}
		else {
		    maxRangesOptionalRowIndex = OptionalInt.of(rowSize);
		}
	    }
	    else { // argRange is a StackRange or ZArray
		return OptionalInt.empty();
	    }
	}

	return maxRangesOptionalRowIndex;
    }

    /**
     * Cuts a Range, or each Range in a StackedRange, to its first index rows, keeping start row,
     * columns and stack direction. Members of a StackedRange no longer than index are kept as they
     * are. For start row 5 and index 16 the new end row is 16 - 1 + 5 = 20.
     */
    private static ZArrayI getStackedRangeTrimmedToRowIndex(ZArrayI stackedRange, int index) {
	if (stackedRange instanceof Range) {
	    Range range = (Range) stackedRange;
	    if (range.getRowSize() > index) {
		return new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), index - 1 + range.getStartRowIndex(), range.getEndColIndex());
	    }
	}

	StackedRange stackedRange2 = (StackedRange) stackedRange;
	List<ZArrayI> ranges = stackedRange2.getRanges();
	List<ZArrayI> resRanges = new ArrayList<ZArrayI>();
	for (ZArrayI argRange : ranges) {
	    Range range = (Range) argRange;
	    if (range.getRowSize() > index) {
		range = new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), index - 1 + range.getStartRowIndex(), range.getEndColIndex());
	    }
	    resRanges.add(range);
	}
	return new StackedRange(resRanges, stackedRange2.getStackDirection());
    }

    /**
     * Equality test for the tree walk. A Pattern criterion can match only text, through isMatch.
     * Anything else uses Comparative index 5, the = comparison.
     */
    private static boolean isEqual(Object criteria, Object criteriaRange, long start) throws EvaluationException {
	if (criteria instanceof Pattern) {
	    if (criteriaRange instanceof String) {
		return isMatch((String) criteriaRange, criteria, start);
	    }
	    return false;
	}
	Comparative c = new Comparative(5);
	return c.compare(criteria, criteriaRange);
    }

    /**
     * lObject is the criterion and lstrString the cell text. When lObject is a plain String, only
     * the case-insensitive equality below decides.
     */
    private static boolean isMatch(String lstrString, Object lObject, long start) throws EvaluationException {
	String Criteria, rstrString;
	boolean equal;
	if (lObject instanceof Pattern) {
	    Criteria = ((Pattern) lObject).pattern();
	    rstrString = (String) lstrString;
	}
	else {
	    Criteria = (String) lObject;
	    rstrString = (String) lstrString;
	}
	// A literal case-insensitive match of the pattern's source text is tried first. The regex must
	// then match the whole string. It reads the text through TimedText, so a match that backtracks
	// past the scan's 2000 ms limit fails with the TIMEOUT error too.
	equal = Criteria.equalsIgnoreCase(rstrString);

	if (!equal && lObject instanceof Pattern) {
	    try {
		equal = ((Pattern) lObject).matcher(new TimedText(lstrString, start)).matches();
	    }
	    catch (CancellationException ex) {
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
	    }
	}
	return equal;
    }

    /**
     * Text for a regex match. Each character read checks the 2000 ms limit counted from start and
     * throws CancellationException once it has passed.
     */
    private static final class TimedText implements CharSequence {
	private final CharSequence text;
	private final long start;

	TimedText(CharSequence text, long start) {
	    this.text = text;
	    this.start = start;
	}

	@Override
	public char charAt(int index) {
	    if ((System.currentTimeMillis() - start) > 2000) {
		throw new CancellationException();
	    }
	    return text.charAt(index);
	}

	@Override
	public int length() {
	    return text.length();
	}

	@Override
	public CharSequence subSequence(int from, int to) {
	    // Sub-sequences keep the same start, so a regex working on a slice is held to the same
	    // deadline.
	    return new TimedText(text.subSequence(from, to), start);
	}

	@Override
	public String toString() {
	    // Returns the whole text without the time check.
	    return text.toString();
	}
    }

    /**
     * Reads each child in order and, by id and position, treats it as the value range, a criteria
     * range or a criterion. It then picks the tree walk or the scan and wraps the result as FLOAT.
     * For SUMIFS and AVERAGEIFS, child 0 is the value range and range/criterion pairs follow. For
     * the other modes, ranges sit at even positions and criteria at odd ones, with child 2 of SUM
     * and AVERAGE as the value range.
     */
    @Override
    public Object evaluate(Node node, Object context, Evaluator jep) throws EvaluationException {
	int childCount = node.jjtGetNumChildren();
	// Too few or wrongly paired arguments give the NAME error. SUM and AVERAGE take at most 3;
	// SUMIFS and AVERAGEIFS need an odd count (value range plus pairs, e.g. 5); COUNTIFS needs an
	// even one.
	if (childCount < 2 || ((this.id == SUM || this.id == AVERAGE) && childCount > 3) || ((this.id == SUMIFS || this.id == AVERAGEIFS) && childCount % 2 == 0) || ((this.id == COUNTIFS) && childCount % 2 != 0)) {
	    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
	}
	this.count = 0;
	// The context must be a CellImpl whose row leads to the workbook holding the tabular data
	// pool.
	Workbook workbook = ((CellImpl) context).getRow().getSheet().getWorkbook();
	Cell context_cell = (Cell) context;
	Locale loc = context_cell.getFunctionLocale();
	// commonDataCriteriaList, commonCriteriaList and comparatorIndex each gain one entry per
	// criterion in argument order, so index i in all three is the criterion for column i of the
	// stacked criteria ranges.
	List<Object> commonDataCriteriaList = new ArrayList<>();
	List<Object> commonCriteriaList = new ArrayList<>();
	List<ZArrayI> ranges = new ArrayList<ZArrayI>();
	ZArrayI countRangeStacked = null;
	boolean allEntriesEqualOperations = true;
	List<String> comparatorIndex = new LinkedList<String>();
	// row_size and col_size hold the latest range argument's shape and first_* the first one's.
	// row_size_or_psv and col_size_or_psv keep the shape at the first criteria range and stay -1
	// until then.
	int row_size = 1, col_size = 1, first_row_size = 0, first_col_size = 0;
	int row_size_or_psv = -1, col_size_or_psv = -1;
	for (int i = 0; i < childCount; i++) {
	    Node child = node.jjtGetChild(i);
	    // Only child 1 is evaluated as a scalar, as isScalarArgument decides.
	    Object jepResult = ((ZSEvaluator) jep).evaluate(child, context_cell, isScalarArgument(i), false);
	    // Shape checks at range positions. For COUNT neither clause holds, so the sizes stay 1.
	    if (((this.id == SUM || this.id == AVERAGE || this.id == COUNTIFS) && i % 2 == 0) || ((this.id == SUMIFS || this.id == AVERAGEIFS) && (i % 2 == 1 || i == 0))) {
		if (jepResult instanceof ZArrayI) {
		    row_size = ((ZArrayI) jepResult).getRowSize();
		    col_size = ((ZArrayI) jepResult).getColSize();
		}
		else if (jepResult instanceof ASTEmptyNode) {
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		else {
		    row_size = 1;
		    col_size = 1;
		}
		if (i == 0) {
		    first_row_size = row_size;
		    first_col_size = col_size;
		}
		else {
		    // A shape that differs from the first range gives VALUE, except for SUM and AVERAGE.
		    // There the value range may be smaller and takes the larger first shape instead.
		    if (first_row_size != row_size) {
			if (this.id == SUM || this.id == AVERAGE) {
			    // no-op
			}
			else {
			    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		    }
		    if (first_row_size > row_size) {
			row_size = first_row_size;
		    }
		    if (first_col_size != col_size) {
			if (this.id == SUM || this.id == AVERAGE) {
			    // no-op
			}
			else {
			    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		    }
		    if (first_col_size > col_size) {
			col_size = first_col_size;
			first_col_size = col_size;
		    }
		}

	    }
	    // The value range. A Range is rebuilt from its top-left cell to the criteria shape,
	    // clamped to 65536 rows and 256 columns. For example, SUMIF(A1:A10, ">0", B1) sums B1:B10.
	    if (((this.id == SUM || this.id == AVERAGE) && i == 2) || ((this.id == SUMIFS || this.id == AVERAGEIFS) && i == 0)) {
		if (jepResult instanceof ZArrayI) {
		    if (jepResult instanceof Range) {
			Range rang = (Range) jepResult;
			Cell topLeft = rang.getTopLeft().getCell();
			Sheet sheet = rang.getSheet();
			int rows = topLeft.getRowIndex() + row_size, cols = topLeft.getColumnIndex() + col_size;
			rows = Math.min(rows, 65536);
			cols = Math.min(cols, 256);
			Cell topRight = sheet.getCell(rows - 1, cols - 1);
			Range refRange = new Range(sheet, topLeft, topRight);
			countRangeStacked = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(refRange);

		    }
		    else {
			countRangeStacked = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(jepResult);
		    }
		}
		else {
		    // A scalar value argument is stacked as it is, but an empty argument gives VALUE.
		    if (child instanceof ASTEmptyNode) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		    }
		    countRangeStacked = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(jepResult);
		}
	    }
	    else if (((this.id == SUM || this.id == AVERAGE || this.id == COUNT || this.id == COUNTIFS) && i % 2 == 1) || ((this.id == SUMIFS || this.id == AVERAGEIFS) && i % 2 == 0)) {
		if (jepResult instanceof Value) {
		    jepResult = ((Value) jepResult).getValue();
		}
		String Criteria = null;
		String operator = "=";
		// An error criterion matches by its message text.
		if (jepResult instanceof Throwable) {
		    jepResult = ((Throwable) jepResult).getMessage();
		    Criteria = (String) jepResult;
		}

		else if (jepResult instanceof ASTEmptyNode) {
		    // An empty criterion becomes 0 with no text form, leaving a null entry in
		    // commonCriteriaList that fails every text cell in the scan.
		    jepResult = 0;
		}
		else if (jepResult instanceof String) {
		    Criteria = (String) jepResult;
		    // Every operator is tried in turn on what remains, so the last prefix found wins.
		    // ">=5" gives >= and 5, and "=<5" ends as < and 5.
		    for (String c : ComparatorList()) {
			if (Criteria.startsWith(c)) {
			    Criteria = Criteria.substring(c.length());
			    operator = c;
			}
		    }
		    // The rest is parsed with the cell's locale, so ">5" compares as the number 5 while
		    // its text form stays "5".
		    jepResult = Value.getInstance(Criteria, loc).getValue();
		}
		else {
		    if (jepResult != null) {
			Criteria = FunctionUtil.objectToString(jepResult, loc);
		    }
		}
		// Dates become serial numbers so they compare with numeric cells.
		if (jepResult instanceof Date) {
		    jepResult = DateUtil.convertDateToNumber((Date) jepResult);
		}
		int comIndex = ComparatorList().size() - ComparatorList().indexOf(operator) - 1;
		if (Criteria != null) {
		    // Non-empty = and <> criteria are compiled as case-insensitive regexes, e.g. "=ab.*"
		    // matches ABC. Text that is not a valid regex, and the criteria of every other
		    // operator, are stored lower-cased.
		    if ((5 == comIndex || 4 == comIndex) && !Criteria.isEmpty()) {
			try {
			    Pattern pattern = Pattern.compile(Criteria, Pattern.CASE_INSENSITIVE);
			    commonCriteriaList.add(pattern);
			}
			catch (PatternSyntaxException pex) {
			    commonCriteriaList.add(Criteria.toLowerCase());
			}
		    }
		    else {
			commonCriteriaList.add(Criteria.toLowerCase());
		    }
		}
		else {
		    commonCriteriaList.add(null);
		}
		// A single ordering operator sends the whole evaluation to the scan path.
		if (!"=".equals(operator) && !"<>".equals(operator)) {
		    allEntriesEqualOperations = false;
		}
		comparatorIndex.add(operator);
		commonDataCriteriaList.add(jepResult);
	    }
	    else {
		// Criteria ranges: the first one fixes the shape, and any later one with a different shape
		// gives VALUE.
		if (row_size_or_psv == -1 && col_size_or_psv == -1) {
		    row_size_or_psv = row_size;
		    col_size_or_psv = col_size;
		}

		if (row_size_or_psv != row_size || col_size_or_psv != col_size) {
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		if (this.id == COUNTIFS) {
		    ZArrayI stackedRange = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(jepResult);
		    ranges.add(stackedRange);
		}
		else {
		    ZArrayI stackedRange = ZSEvaluator.stackOrZArrayIToVerticallyStackedRange(jepResult);
		    ranges.add(stackedRange);
		}
	    }
	}
	// Without a separate value range (COUNT, COUNTIFS, or a two-argument SUM or AVERAGE), the
	// first criteria range supplies the values.
	if (countRangeStacked == null) {
	    countRangeStacked = ranges.get(0);
	}

	// All ranges are cut to the largest used-row count among them, and only if every one can be
	// cut, so row k means the same row in each.
	OptionalInt rowSizeOptional = getRowSizeTrimmedToUsedIndexIfPossible(countRangeStacked);
	List<ZArrayI> trimmedRanges = null;
	if (rowSizeOptional.isPresent()) {
	    for (ZArrayI r : ranges) {
		OptionalInt otherRangeRowSizeOptional = getRowSizeTrimmedToUsedIndexIfPossible(r);
		if (otherRangeRowSizeOptional.isPresent()) {
		    int rowSize = rowSizeOptional.getAsInt(), otherRowSize = otherRangeRowSizeOptional.getAsInt();
		    rowSizeOptional = OptionalInt.of(Math.max(rowSize, otherRowSize));
		}
		else {
		    rowSizeOptional = OptionalInt.empty();
		    break;
		}
	    }
	}

	if (rowSizeOptional.isPresent()) {
	    countRangeStacked = getStackedRangeTrimmedToRowIndex(countRangeStacked, rowSizeOptional.getAsInt());
	    trimmedRanges = new ArrayList(ranges.size());
	    for (ZArrayI r : ranges) {
		trimmedRanges.add(getStackedRangeTrimmedToRowIndex(r, rowSizeOptional.getAsInt()));
	    }
	    ranges = trimmedRanges;
	}

	Object result;
	// Criteria ranges are stacked side by side so that column i holds criterion i's range.
	if (allEntriesEqualOperations) {
	    try {
		result = getResultFromTabularData(workbook, new StackedRange(ranges, StackedRange.StackDirection.HORIZONTAL), comparatorIndex, commonDataCriteriaList, commonCriteriaList, countRangeStacked, loc);
	    }
	    // The function's own errors (no value to average, an error cell, the timeout) are passed on
	    // as they are; only a failure to group the data gives the EVAL error.
	    catch (EvaluationException ex) {
		throw ex;
	    }
	    catch (SheetEngineException | JepException ex) {
		LOGGER.log(Level.WARNING, ex.getMessage());
		// The error is returned as it is, without the FLOAT wrapping.
		return Cell.Error.EVAL;
	    }
	}
	else {
	    result = getResult(new StackedRange(ranges, StackedRange.StackDirection.HORIZONTAL), comparatorIndex, commonDataCriteriaList, commonCriteriaList, countRangeStacked, loc);
	}
	return Value.getInstance(Cell.Type.FLOAT, result);
    }

    /**
     * Only the second child is evaluated as a scalar; every other child may come back as a range
     * or array.
     */
    @Override
    public boolean isScalarArgument(int i) {
	if (i == 1) {
	    return true;
	}
	return false;
    }

    /**
     * Stack-based evaluation is not used here; the call only logs and leaves the stack unchanged.
     */
    @Override
    public void run(Stack<Object> stack, Locale loc) throws EvaluationException {
	LOGGER.info("COUNTIF OR SUMIF : Should not call run.");
	return;
    }

    /**
     * Adds one matched value to the running result. Blank and text values are skipped and not
     * counted, so they change neither a sum nor an average's divisor. Counting modes pass 1, so
     * count and result rise together.
     */
    private Object getResult(Object resultValue, Object result, Locale loc) throws EvaluationException {
	if (resultValue instanceof Value) {
	    resultValue = ((Value) resultValue).getValue();
	}
	if (resultValue == null || resultValue instanceof String) {
	    return result;
	}
	this.count++;
	result = addFun.add(resultValue, result, loc);
	return result;
    }
}
