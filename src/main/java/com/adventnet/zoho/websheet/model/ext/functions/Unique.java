/*
 * Computes the UNIQUE spreadsheet function. evaluate reads the array argument and the optional
 * by_col and exactly_once flags, trims a Range to the sheet's used area, and passes the sizes to
 * getUnique. getUnique groups equal rows (or columns) by refining the groups one position at a
 * time, and gives up with a TIMEOUT error after two seconds. It then copies the kept rows or
 * columns, in their original order, into a new ZArray. Argument errors and an empty result come
 * back as error Values rather than exceptions.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * UNIQUE(array, by_col, exactly_once) 
 */
public class Unique extends PostfixMathCommand implements CallbackEvaluationI,PartialScalarFunctionI, StatisticalFunctionI {

	public static final Logger LOGGER = Logger.getLogger(Unique.class.getName());

	public Unique() {
		// -1 tells Jep the function takes a variable number of arguments; evaluate itself rejects
		// zero arguments.
		this.numberOfParameters = -1;
	}

	/**
	 * Splits the compared items (rows by default, columns when compareOnly) so that items equal at
	 * every position share one Set object in vkUniqueSets; an index with no entry left has no
	 * duplicate. Example by rows: [a,1],[b,2],[a,1],[a,3] gives {0,2,3} and {1} after the first
	 * column, and {1} is dropped. The second column splits {0,2,3} into {0,2} and {3}, and {3} is
	 * dropped. The result keeps rows 0 (or 2), 1 and 3, or only 1 and 3 when exactlyOnce.
	 */
	private static  Object getUnique(ZArrayI rangeArray, boolean compareOnly, boolean exactlyOnce,int rowSize, int colSize ) {

		/**
		 * By default unique values are compared on a row by row basis. 
		 */
		int stopCondition = rowSize;
		// stopCondition counts the items being compared and startCondition the positions inside
		// each one; by_col swaps them.
		int startCondition = colSize;

		if (compareOnly) { 
			stopCondition = colSize;
			startCondition = rowSize;
		}

		int r = 0;
		int c = 0;

		// vkUniqueSets maps rows/cols to sets of matching rows/cols
		Map<Integer, Set<Integer>> vkUniqueSets = new HashMap<>();

		long l = System.currentTimeMillis();
		// the evaluation gives up after two seconds
		Predicate<Long> isExpired = startTime -> System.currentTimeMillis() - startTime > 2000L;

		// for the first column (first row when comparing columns), group every index by its value.
		Map<Object, Set<Integer>> vkCrosstab = new HashMap<>();

		for (int i = 0; i < stopCondition; i++)
		{
			// If this check on the start time succeeds, the partial grouping is abandoned and a
			// TIMEOUT error Value is returned, with a Range input also logged; the same check
			// repeats in both later loops.
			if (CellValueSteps.test(isExpired, l)) {
				if (rangeArray instanceof Range) {
					LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[] { rangeArray.toString() });
				}
				return Value.getInstance(Cell.Type.ERROR,
						new Throwable(CellUtil.getErrorString(Cell.Error.TIMEOUT)));
			}
			if (compareOnly) {
				c = i;
			} else {
				r = i;
			}
			
			// An index out of bounds at the first position gets no group, so the final pass counts
			// it as unique.
			if(!rangeArray.isBound(r, c)) {
				continue;
			}
			Object value = rangeArray.getValue(r, c);
			// put stores the set on its first use, so every later index with an equal value (by
			// equals and hashCode) joins the same set object.
			Set<Integer> sameValueCols = vkCrosstab.getOrDefault(value, new HashSet<>());
			vkCrosstab.put(value, sameValueCols);

			sameValueCols.add(i);

			// Each index maps to its shared group set, so a change made through one member is seen
			// by all members of that group.
			vkUniqueSets.put(i, sameValueCols);

		}

		// drops every index whose set holds fewer than two entries
		Consumer<Map<Integer, Set<Integer>>> removeSingletons = uniqueSets -> {
			// Keys are collected into a list before removal so the key set is not changed while it
			// is being streamed.
			List<Integer> removed = uniqueSets.keySet().stream().filter(key -> uniqueSets.get(key).size() < 2)
					.collect(Collectors.toList());
			removed.stream().forEach(key -> {
				Set<Integer> valueSet = uniqueSets.remove(key);
			});
		};

		CellValueSteps.accept(removeSingletons, vkUniqueSets);

		// Position 0 was handled above; the loop ends early once no duplicate candidates remain.
		for (int i = 1; i < startCondition && vkUniqueSets.size() != 0; i++)
		{

			vkCrosstab = new HashMap<>();
			if (compareOnly) {
				r = i;
				c = 0;
			} else {
				r = 0;
				c = i;
			}
			// transfer groups the remaining indices by their value at this position across all
			// groups; intersecting a group with it below gives the refined group.
			Map<Integer, Set<Integer>> transfer = new HashMap<>();
			for (Integer vc : vkUniqueSets.keySet()) {

				if (CellValueSteps.test(isExpired, l)) {
					if (rangeArray instanceof Range) {
						LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[] { rangeArray.toString() });
					}
					return Value.getInstance(Cell.Type.ERROR,
							new Throwable(CellUtil.getErrorString(Cell.Error.TIMEOUT)));
				}

				if (compareOnly) {
					c = vc;
				} else {
					r = vc;
				}
				
				if(!rangeArray.isBound(r, c)) {
					continue;
				}
				Object value = rangeArray.getValue(r, c);
				Set<Integer> sameValueCols = vkCrosstab.getOrDefault(value, new HashSet<>());
				vkCrosstab.put(value, sameValueCols);

				sameValueCols.add(vc);
				transfer.put(vc, sameValueCols);

			}
			// Now examine how many of the keys in pairs are still pointing to
			// the same set of values.
			HashSet<Integer> processed = new HashSet<>();

			// processed holds members of a group already refined this round, so each group is
			// split only once.
			for (Integer c1 : vkUniqueSets.keySet()) {

				if (CellValueSteps.test(isExpired, l)) {
					if (rangeArray instanceof Range) {
						LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[] { rangeArray.toString() });
					}
					return Value.getInstance(Cell.Type.ERROR,
							new Throwable(CellUtil.getErrorString(Cell.Error.TIMEOUT)));
				}
				if (processed.contains(c1)) {
					continue;
				}
				Set<Integer> partition1 = vkUniqueSets.get(c1);
				if (partition1.size() == 1) // unique
				{
					continue;
				}

				Set<Integer> partition2 = transfer.get(c1);

				// No other remaining index shares c1's value here, so c1 becomes a singleton and
				// leaves its old set, which the other members still share.
				if (partition2.size() == 1) {
					vkUniqueSets.put(c1, partition2);
					partition1.remove(c1);
					continue;
				}
				// Members of partition1 that also match c1 here stay together, and the rest form a
				// separate group that later rounds keep splitting; each side gets a fresh set
				// assigned to every member.
				HashSet<Integer> leftOverInPartition1 = new HashSet<>();
				HashSet<Integer> remainingInPartition1 = new HashSet<>();
				for (Integer c2 : partition1) {
					if (!partition2.contains(c2)) {
						leftOverInPartition1.add(c2);
					} else {
						remainingInPartition1.add(c2);
					}
				}

				for (Integer iL : leftOverInPartition1) {
					vkUniqueSets.put(iL, leftOverInPartition1);
				}

				for (Integer iR : remainingInPartition1) {
					vkUniqueSets.put(iR, remainingInPartition1);
				}
				processed.addAll(remainingInPartition1);
			}

			// now remove the singleton sets.
			CellValueSteps.accept(removeSingletons, vkUniqueSets);

		}

		Set<Integer> uniqueVector = new HashSet<>();
		
		for (int i = 0; i < stopCondition; i++) {
			// null means no duplicate. An empty set means another member of the same group came
			// first, because the first member to arrive clears the shared set.
			Set<Integer> equalValuesVector = vkUniqueSets.get(i);
			if (equalValuesVector == null) {
				uniqueVector.add(i);
				continue;
			}
			if (equalValuesVector.isEmpty()) {
				continue;
			}
			// The representative is whichever index the set's iterator yields first.
			if (!exactlyOnce) {
				Integer a = equalValuesVector.iterator().next();
				uniqueVector.add(equalValuesVector.iterator().next());
			}
			equalValuesVector.clear();

		}

		// Reached when every item has a duplicate and exactlyOnce is set, or when both sizes are
		// zero.
		if (uniqueVector.isEmpty()) {

			return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));

		}
		
		// Output walks the original rows and columns in ascending order, so kept items keep their
		// order; for a Range, each value is read from the sheet at its absolute cell position.
		List<Object> result = new ArrayList<>();
		if (rangeArray instanceof Range) {
			Range range = (Range) rangeArray;
			Sheet sheet = range.getSheet();
			int startRow = range.getStartRowIndex();
			int startCol = range.getStartColIndex();
			for (int r1 = 0; r1 < rowSize; r1++) {
				if (!compareOnly && !uniqueVector.contains(r1)) {
					continue;
				}
				for (int c1 = 0; c1 < colSize; c1++) {
					if (compareOnly && !uniqueVector.contains(c1)) {
						continue;
					}
					result.add(sheet.getReadOnlyCell(startRow + r1, startCol + c1).getCell().getValue());
				}
			}

		} else {
			for (int r1 = 0; r1 < rowSize; r1++) {
				if (!compareOnly && !uniqueVector.contains(r1)) {
					continue;
				}
				for (int c1 = 0; c1 < colSize; c1++) {
					if (compareOnly && !uniqueVector.contains(c1)) {
						continue;
					}
					result.add(rangeArray.getValue(r1, c1));
				}
			}
		}

		// Only the compared dimension shrinks, to the number of kept items.
		if (compareOnly) {
			colSize = uniqueVector.size();
		} else {
			rowSize = uniqueVector.size();
		}

		return new ZArray(result, rowSize, colSize);
	}

	public static void main(String[] args) {
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int numChild = node.jjtGetNumChildren();

		if (numChild < 1) {
			return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NAME)));
		}

		Node first = node.jjtGetChild(0);
		ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
		Cell cell = (Cell) data;
		Object val = zsEvaluator.evaluate(first, cell, false, true);
		// With no arguments a NAME error Value is returned above instead of thrown; a non-array
		// first argument is returned as it is.
		if (!(val instanceof ZArrayI)) {
			return val;
		}
		ZArrayI vkArray = (ZArrayI) val;
		boolean compareOnly = false;

		// by_col and exactly_once must evaluate to Boolean; anything else gives a VALUE error
		// Value.
		if (numChild > 1) {
			Node second = node.jjtGetChild(1);
			Object secObj = zsEvaluator.evaluate(second, cell, true, false);
			if (!(secObj instanceof Boolean)) {
				return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
			}
			compareOnly = (boolean) secObj;
		}

		boolean exactlyOnce = false;
		if (numChild > 2) {
			Node third = node.jjtGetChild(2);
			Object thirdObj = zsEvaluator.evaluate(third, cell, true, false);
			if (!(thirdObj instanceof Boolean)) {
				return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
			}
			exactlyOnce = (boolean) thirdObj;
		}
		int rowSize = 0;
		int colSize = 0;

		// A Range is clipped to the sheet's used area: for a range over rows 0 to 999 on a sheet
		// whose used row index is 9, rowSize is 9 - 0 + 1 = 10. A range starting past the used
		// area keeps sizes 0, which getUnique turns into an #N/A error.
		if (vkArray instanceof Range) {
			Range vkRange = (Range) vkArray;
			int rowIndex = vkRange.getSheet().getUsedRowIndex();
			int colIndex = vkRange.getSheet().getUsedColumnIndex();
			if (vkRange.getStartRowIndex() > rowIndex || vkRange.getStartColIndex()  > colIndex) {
				
				return getUnique(vkArray, compareOnly, exactlyOnce, rowSize, colSize);
			}
			rowIndex = Math.min(vkRange.getEndRowIndex(), rowIndex);
			colIndex = Math.min(vkRange.getEndColIndex(), colIndex);
			rowSize = rowIndex - vkRange.getStartRowIndex() + 1;
			colSize = colIndex - vkRange.getStartColIndex() + 1;
		} else {
			rowSize = vkArray.getRowSize();
			colSize = vkArray.getColSize();
		}

		Object uniqueVector = getUnique(vkArray, compareOnly, exactlyOnce, rowSize, colSize);
		return uniqueVector;
	}

	@Override
	public boolean isScalarArgument(int i) {
		// Only the first argument, the array, is non-scalar; by_col and exactly_once are scalar.
		return i == 0 ? false : true;
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

	}

	/**
	 * Drops every index whose set holds fewer than two entries.
	 */
	public static void removeSingletons(Map<Integer, Set<Integer>> uniqueSets) {
		List<Integer> removed = uniqueSets.keySet().stream().filter(key -> uniqueSets.get(key).size() < 2)
				.collect(Collectors.toList());
		removed.stream().forEach(key -> removeKey(uniqueSets, key));
	}

	public static void removeKey(Map uniqueSets, Integer key) {
		uniqueSets.remove(key);
	}

	/**
	 * Whether more than two seconds have passed since the start time.
	 */
	public static boolean isExpired(Long startTime) {
		return System.currentTimeMillis() - startTime > 2000L;
	}
}
