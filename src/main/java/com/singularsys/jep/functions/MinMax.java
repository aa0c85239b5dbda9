/*
 * Computes spreadsheet MIN and MAX, plus the MINA/MAXA variants, over any number of arguments by
 * keeping one running best value that the shared Comparative updates. evaluate walks the children
 * in order. It reduces each range argument in one call through RangeFunctions.getRangeMinMax,
 * evaluates every other argument with ZSEvaluator, and checks that argument's elements one at a
 * time. Errors carried as Throwable values are rethrown and empty nodes count as zero. When
 * nothing qualifies, the result is zero. The static min and max helpers run the same comparison
 * over a plain array, and run is refused, so cell evaluation must go through evaluate.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class MinMax
	extends PostfixMathCommand
	implements CallbackEvaluationI,StatisticalFunctionI,NonExclusiveFunctionI
{
	private static final long serialVersionUID = 310L;
	/**
	 * Mode switch, MIN_MAX or MINA_MAXA. It decides whether text counts as zero and which flag is
	 * passed to the range scan.
	 */
	private int id;
	private Comparative comp;
	static public final int MIN_MAX = 1;
	static public final int MINA_MAXA = 2;

	public MinMax(boolean _min) {
		// This constructor always selects plain MIN/MAX mode, so text arguments are skipped or
		// rejected, never counted.
		id = 1;
		// Comparative mode 0 selects the minimum, 1 the maximum
		comp = new Comparative( _min ? 0 : 1);
		// -1 marks a variable argument count, which checkNumberOfParameters accepts for any count.
		numberOfParameters=-1;
	}

	public static  Object max(Object[] A) {
		Comparative comp = new Comparative(1);
		try {
			return minMax(A, comp);
		}
		catch (EvaluationException ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	public static  Object min(Object[] A) {
		Comparative comp = new Comparative(0);
		try {
			return minMax(A, comp);
		}
		catch (EvaluationException ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	/**
	 * Null elements are skipped, so an array of only nulls returns null rather than zero. The
	 * first non-null value seeds the result. validate runs in mode 1 here, so strings are not
	 * turned into zero.
	 */
	private static  Object minMax(Object[] A, Comparative comp) throws EvaluationException {
		Object minmax = null;
		for(Object o:A) {
			o = validate(o, 1);
			if( o!=null && (minmax==null || comp.compare(o, minmax)) ) {
				minmax = o;
			}
		}
		return minmax;
	}

	public Object evaluate(Node node, Object data, Evaluator visitor) throws EvaluationException {
		Node child;
		Object minmax=null,minmax1;
		Number res;
		int childNum = node.jjtGetNumChildren();
		// A call with no arguments at all is reported as a NAME error.
		if(childNum < 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		int start = 0;
		int end = childNum;
		Cell currentCell = ((Cell)data);
		Sheet currentSheet = currentCell.getRow().getSheet();
		for( ; start < end; start++) {
			child = node.jjtGetChild(start);

			if(child instanceof ASTRangeNode) {
				// The range is resolved relative to the current cell's row and column. A range
				// that cannot be resolved becomes a VALUE error.
				Range range = CellUtil.getRange((ASTRangeNode) child, currentSheet, currentCell.getRowIndex(), currentCell.getColumnIndex());
				if(range == null) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				// The flag is true except in MINA_MAXA mode, which tells the range scan which
				// counting rule applies.
				minmax1 = RangeFunctions.getRangeMinMax(range,comp,id!=MINA_MAXA);
				if( minmax1!=null && (minmax==null || comp.compare(minmax1, minmax)) ) {
					minmax = minmax1;
				}
			}
			else {
				// Non-range arguments are evaluated against the current cell, and the iterator
				// yields each element, so an array result is compared element by element.
				NonScalarObjectIterator iterator = new NonScalarObjectIterator(((ZSEvaluator)visitor).evaluate(child, currentCell, false,false));
				while(iterator.hasNext()) {
					Object currentObj = iterator.next();
					if(currentObj instanceof Value) {
						currentObj = ((Value)currentObj).getValue();
					}
					
					if(currentObj instanceof String) {
						/* A string constant is an error for MIN/MAX and counts as zero for MINA/MAXA.
						 * Other strings are skipped unless in MINA/MAXA mode, where they count as zero. */
						if ( child instanceof ASTConstant ) {
							if (id == MINA_MAXA) {
								currentObj = 0;
							}
							else {
								throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
							}
						}
						else if (id == MINA_MAXA) {
							currentObj = 0;
						}
						else {
							// Text from a non-constant argument is skipped in MIN/MAX mode, so it
							// does not take part in the comparison.
							continue;
						}
					}
					Object o = currentObj;
					o = validate(o, id);
					if( o!=null && (minmax==null || comp.compare(o, minmax)) ) {
						minmax = o;
					}
				}
			}
		}
		// When every argument was skipped, for example MAX over cells holding only text, the
		// result is a FLOAT zero instead of an error.
		res = minmax != null ? FunctionUtil.objectToNumber(minmax) : Integer.valueOf(0);
		return Value.getInstance(Cell.Type.FLOAT,res);
	}

	/**
	 * Unwraps Value and turns an embedded Throwable into an EvaluationException with the same
	 * message. An empty argument node becomes zero. The id parameter is not consulted.
	 */
	private static  Object validate(Object o, int id) throws EvaluationException {
		if(o instanceof Value) { // like this: minmax(B1:B5), B2:B5===> only B2:B5 are value(already evaluated), so there are Value type.
			o = ((Value)o).getValue();
		}
		
		/* Errors are carried as Throwable values. */
		if(o instanceof Throwable) {
			throw new EvaluationException(((Throwable)o).getMessage());
		}
		if(o instanceof ASTEmptyNode) {
			return 0;
		}
		return o;
	}

	/**
	 * Vector variant: it skips empty nodes, nulls and strings, and returns zero when none of the
	 * elements remain.
	 */
	public Object minmax(Vector v) throws EvaluationException {
		Iterator it;
		Object o;
		Object max = null;
		Object temp;
		for(it=v.iterator(); it.hasNext(); ) {
			o = it.next();
			if(o instanceof ASTEmptyNode) {
				continue;
			}
			if(o==null || o instanceof String) {
				continue;
			}
			temp = o;
			if( max==null || comp.compare(temp,max) )
				max = o;
		}
		if(max != null) {
			return max;
		}
		return 0;
	}

	public void run(Stack<Object> arg0, Locale locale) throws EvaluationException {
		// Only the node-based evaluate path is supported, because ranges and the current cell are
		// needed.
		throw new EvaluationException("MINMAX : should not call run.");
	}
	
	/**
	 * Lets callers choose the mode, with MINA_MAXA enabling text-as-zero handling.
	 */
	public MinMax(boolean _min, int id) {
		this.id = id;
		comp = new Comparative( _min ? 0 : 1);
		numberOfParameters=-1;
	}
}
