/*
 * Returns the smallest or largest number in a value range, counting only cells that satisfy every
 * criterion pair. Each (criteria range, criterion) pair is turned into a comparison id, a
 * comparison value and an optional regex, kept in parallel lists indexed by pair. A first pass
 * over the grid marks cells that fail any criterion through isMatch. A second pass keeps the best
 * surviving number using the Comparative chosen in the constructor. Both passes stop with TIMEOUT
 * after 2000 ms.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MinMaxIfs extends PostfixMathCommand implements PartialScalarFunctionI, CallbackEvaluationI, StatisticalFunctionI, NonExclusiveFunctionI { 
	private final Comparative comp ;

	public MinMaxIfs(boolean isMin) {
		// In getComparatorId's numbering, id 0 is "<" and id 1 is ">". A min instance therefore
		// keeps a candidate smaller than the current result, and a max instance keeps a larger
		// one.
		this.comp = new Comparative(isMin ? 0 : 1);
		this.numberOfParameters = -1;
	}
	
	/**
	 * Anything that is not a recognised operator, "=" included, maps to 5, the equality id.
	 */
	public static int getComparatorId(String comparator) {
        switch (comparator) {
            case "<>": return 4; 
            case "<=": return 2;
            case "<": return 0; 
            case ">=": return 3;
            case ">": return 1; 
            default: return 5; 
        }	    
	}

	/**
	 * Reads only the first one or two characters and keeps '<', '>' and '='. For example ">=5"
	 * gives ">=", "<>x" gives "<>", and "abc" gives null, so the caller falls back to "=".
	 */
	private static String getComparatorString(String criteria) {
		if ((criteria != null) && (!criteria.isEmpty())) {
			StringBuilder sb = new StringBuilder();
			for (int i=0, length=criteria.length()==1 ? 1 :2; i< length; i++) {
				char c = criteria.charAt(i);
				if ( c != '<' && c != '>' &&  c!= '=') {
					continue;
				}
				sb.append(c);
			}
			String comp = sb.toString();
			if (comp.isEmpty()) {
				comp = null;
			}
			return comp ;
		}
		return null;
	}
    
	public static boolean isMatch(Object value, Object comparatorObj, Object patternObj, Comparative comp) throws EvaluationException {
		if (value instanceof Value) {
			value = ((Value) value).getValue();
		}

		// Error values are compared by their message text.
		if (value instanceof Throwable) {
			value = ((Throwable) value).getMessage();
		}

		if (value == null) {
			return false;
		}
		
		// A pattern exists only for = and <> text criteria. A text cell matches if it equals the
		// pattern text ignoring case or fully matches the regex, and <> inverts the result, so
		// non-text cells always pass <> and fail =.
		if (patternObj != null) {
			boolean match = false;
			if (value instanceof String) {
				String pattern = patternObj instanceof Pattern ? ((Pattern) patternObj).pattern() : (String) patternObj;
				String cellValue = (String) value;
				match = pattern.equalsIgnoreCase(cellValue);
				if (!match && patternObj instanceof Pattern) {
					match = ((Pattern) patternObj).matcher(cellValue).matches();
				}
			}
			
			int compId = comp.getID();
			if ((5 == compId && !match) || (5 != compId && match)) {
				return false;
			} else {
				return true;
			}
		} else if ((value instanceof String && !(comparatorObj instanceof String)) || !comp.compare(value, comparatorObj)) {
			return false;
		}
		return true;
	}

	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
		long time = System.currentTimeMillis();
		int childCount = node.jjtGetNumChildren();
		// Needs the value range plus whole (range, criterion) pairs, so the count must be odd and
		// at least 3; e.g. 5 arguments give two pairs.
		if (childCount < 3 || (childCount % 2) == 0) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}

		Node firstNode = node.jjtGetChild(0);
		Cell cell = (Cell) context;
		ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
		Object firstObj = zsEvaluator.evaluate(firstNode, cell, isScalarArgument(0), false);
		int row1 = 1, col1 = 1;
		boolean isMatrix1 = firstObj instanceof ZArrayI;
		if (isMatrix1) {
			ZArrayI ary = (ZArrayI) firstObj;
			row1 = ary.getRowSize();
			col1 = ary.getColSize();
		}

		List<Object> list = new ArrayList<>();
		List<Object> compList = new ArrayList<>();
		List<Object> patternList = new ArrayList<>();
		List<Comparative> compartiveList = new ArrayList<>();
		for (int i = 1; i < childCount; i++) {
			Node nextNode = node.jjtGetChild(i);
			Object nextNodeObj = zsEvaluator.evaluate(nextNode, cell, isScalarArgument(i), false);
			int row2 = 1, col2 = 1;
			if (nextNodeObj instanceof ZArrayI) {
				ZArrayI ary = (ZArrayI) nextNodeObj;
				row2 = ary.getRowSize();
				col2 = ary.getColSize();
			}
			// Every criteria range must have the value range's shape, with a scalar counting as 1
			// by 1, or the call fails with VALUE.
			if ((row1 != row2) || (col1 != col2)) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			list.add(nextNodeObj);

			// The criterion follows its range, so i advances here and the loop's own increment
			// moves on to the next pair.
			Node ifNode = node.jjtGetChild(++i);
			Object ifObjTemp = zsEvaluator.evaluate(ifNode, cell, isScalarArgument(i), false);
			if (ifObjTemp instanceof Value) {
				ifObjTemp = ((Value) ifObjTemp).getValue();
			}

			if (ifObjTemp instanceof Throwable) {
				ifObjTemp = ((Throwable) ifObjTemp).getMessage();
			} else if (ifObjTemp instanceof ASTEmptyNode) {
				ifObjTemp = 0;
			}

			int compId = 5 /*==*/;
			// A text criterion is lowercased and stripped of any leading operator, and the rest is
			// parsed as cell input; e.g. "<=10" gives id 2 with "10" parsed, while plain "abc"
			// stays an equality on "abc".
			if (ifObjTemp instanceof String) {
				ifObjTemp = ((String) ifObjTemp).toLowerCase();
				String ifCond = (String) ifObjTemp;
				String comp = getComparatorString(ifCond);
				if (comp != null) {
					ifObjTemp = ifCond.substring(comp.length());
				} else {//default '=' used
					comp = "=";
				}
				compId = getComparatorId(comp);
				ifObjTemp = CellValueSteps.parseInput(cell, (String) ifObjTemp);
			}

			compartiveList.add(new Comparative(compId));
			Object pattern = null;
			// An invalid regex falls back to the raw string, which isMatch then compares only by
			// equality that ignores case.
			if ((ifObjTemp instanceof String) && (((5 == compId) || (4 == compId)))) {
				try {
					pattern = Pattern.compile((String) ifObjTemp, Pattern.CASE_INSENSITIVE);
				} catch (PatternSyntaxException e) {
					pattern = ifObjTemp;
				}
			}
			patternList.add(pattern);
			// Dates become numbers so they compare with numeric cell values.
			ifObjTemp = ifObjTemp instanceof Date ? DateUtil.convertDateToNumber((Date)ifObjTemp) : ifObjTemp;
			compList.add(ifObjTemp);
		}

		Object result = null;
		// True marks a cell that failed some criterion. Once it is set, the remaining criteria for
		// that cell are skipped, so all pairs must match.
		boolean[][] matchedRowCols = new boolean[row1][col1];
		for (int i = 0; i < row1; i++) {
			for (int j = 0; j < col1; j++) {
				if ((System.currentTimeMillis() - time) > 2000) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
				}
				for (int k = 0; k < list.size(); k++) {
					if (matchedRowCols[i][j]) {
						continue;
					}
					Object ifObj = list.get(k);
					ifObj = (ifObj instanceof ZArrayI) ? ((ZArrayI) ifObj).getValue(i, j) : ifObj;
					Object pattern = patternList.get(k);
					boolean isMatch = isMatch(ifObj, compList.get(k), pattern, compartiveList.get(k));
					matchedRowCols[i][j] = !isMatch;
				}
			}
		}
		
		for (int i = 0; i < row1; i++) {
			for (int j = 0; j < col1; j++) {
				if ((System.currentTimeMillis() - time) > 2000) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
				}
				// Text, errors, nulls and empty cells in the value range never count.
				if (matchedRowCols[i][j]) {
					continue;
				}
				Object firstObjTemp = isMatrix1 ? ((ZArrayI) firstObj).getValue(i, j) : firstObj;
				if (firstObjTemp == null) {
					continue;
				}
				if (firstObjTemp instanceof Value) {
					firstObjTemp = ((Value) firstObjTemp).getValue();
				}

				if ((firstObjTemp == null) || (firstObjTemp instanceof String) || (firstObjTemp instanceof Throwable)) {
					continue;
				}

				if (firstObjTemp instanceof ASTEmptyNode) {
					continue;
				}

				// The first surviving number seeds the result; e.g. a min over 7, 3, 5 goes 7 then
				// 3, and 5 does not replace it.
				if ((result == null) || comp.compare(firstObjTemp, result)) {
					result = firstObjTemp;
				}
			}
		}

		// With no matching number the answer is 0 rather than an error.
		result = result == null ? 0 : FunctionUtil.objectToNumber(result);

		return Value.getInstance(Cell.Type.FLOAT, result);
	}

	@Override
	public boolean isScalarArgument(int argcnt) {
		// Argument 0 and each criteria range at an odd index are evaluated as ranges, and the
		// criteria at even indices from 2 are scalar.
		if ((argcnt == 0) || ((argcnt % 2) != 0)) {
			return false;
		}
		return true;
	}
	
	

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		Logger.getLogger(MinMaxIfs.class.getName()).log(Level.INFO, "MinMaxIfs : should not call run.");
	}
}
