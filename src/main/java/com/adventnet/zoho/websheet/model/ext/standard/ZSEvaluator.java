/*
 * Evaluates parsed formula trees against a spreadsheet cell, acting as both the Jep evaluator and
 * the visitor for every node kind. Constants become Value objects, variable nodes resolve to named
 * expressions or referenced cells, range and array nodes become Range or ZArray objects, and
 * operator and function nodes run their callback function classes. In array-formula mode,
 * iterateASTFunNode calls evaluateAstFunNode once per element of a result grid, while the range
 * and array visits pick the element at currentRowIndex/currentColIndex and widen the grid on the
 * first element. Evaluated nodes are kept in resultCache so that later grid elements can reuse
 * them. The four-argument evaluate sets the scalar and range flags for one traversal and then
 * restores them.
 */
package com.adventnet.zoho.websheet.model.ext.standard;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.StackedRange;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.ArrayFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.functions.PartialScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.Variable;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTStart;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZSEvaluator implements Evaluator, ParserVisitor {

    private static final long serialVersionUID = 300L;
    public static final Logger LOGGER = Logger.getLogger(ZSEvaluator.class.getName());

    /**
     * When true, range and array results are reduced to one element instead of being returned
     * whole; it is set per call by the four-argument evaluate.
     */
    private boolean isEvaluateAsScalar = false;
    /**
     * When true, ranges and cell references are returned as Range objects instead of values.
     */
    private boolean isEvaluateToRange = false;
    /**
     * Cleared once the result grid grows beyond 1x1, because scalar results then differ per
     * element and must not be cached; evaluateAstFunNode saves and resets it around each scalar
     * function call.
     */
    private boolean isCacheScalarOrPartiallyScalarNodes = true;
    /**
     * Size of the result grid walked by iterateASTFunNode; it only ever grows, through
     * setArrayRowColSpan.
     */
    private int arrayRowSpan = 1;
    private int arrayColSpan = 1;
    /**
     * Grid position being computed; -1 means this instance has not started a grid iteration, which
     * visitASTFunNode checks before starting one.
     */
    private int currentRowIndex = -1;
    private int currentColIndex = -1;
    /**
     * Per-node results reused across grid elements. It is filled only in array-formula mode, and
     * nothing in this class clears it.
     */
    private final Map<Node, Object> resultCache = new HashMap<>();
    /**
     * Fixed at construction; selects whether functions and ranges are evaluated element by element
     * over a result grid.
     */
    private final boolean isEvaluateAsArrayFormula;

    public ZSEvaluator(boolean isEvaluateAsArrayFormula) {
        this.isEvaluateAsArrayFormula = isEvaluateAsArrayFormula;
    }

    /**
     * Reads one element and repeats a single row or column across the grid, so on a 1x3 array the
     * position (2,1) reads (0,1). A position still outside the bounds gives the NA error value.
     */
    public static Object getArrayOrRangeValue(ZArrayI array, int rowIndex, int colIndex) {
        Object returnValue;
        if (array.getRowSize() == 1) {
            rowIndex = 0;
        }
        if (array.getColSize() == 1) {
            colIndex = 0;
        }
        if (array.isBound(rowIndex, colIndex)) {
            if (array instanceof Range) {
                Range range = ((Range) array);
                // Translates the offset to sheet coordinates, e.g. a range starting at row 4 read
                // at rowIndex 2 reads sheet row 6; positions past the sheet's used area are empty
                // without fetching a cell.
                int absRowIndex = range.getStartRowIndex() + rowIndex;
                int absColIndex = range.getStartColIndex() + colIndex;
                int lastRIndex = range.getSheet().getUsedRowIndex();
                int lastCIndex = range.getSheet().getUsedColumnIndex();
                if ((absRowIndex > lastRIndex) || (absColIndex > lastCIndex)) {
                    returnValue = Value.EMPTY_VALUE;
                } else {
                    Cell cell = range.getSheet().getReadOnlyCell(absRowIndex, absColIndex).getCell();
                    returnValue = (cell == null) ? Value.EMPTY_VALUE : cell.getValue();
                }
            } else {
                returnValue = array.getValue(rowIndex, colIndex);
            }
        } else {
            returnValue = Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
        }
        return returnValue;
    }

    /**
     * A negative row or column marks a cell with no real sheet position; the range and array
     * visits return a Stack for such cells when the node is the whole formula.
     */
    private static boolean isDummyCell(Cell cell) {
        return cell.getRowIndex() < 0 || cell.getColumnIndex() < 0;
    }

    /**
     * Evaluates the node once per grid element in row-major order. The indices start at 0 so that
     * the visits inside record the span on the first element. Because the span can grow during
     * that first call, the loop bounds are reread on each pass: a 3x1 range inside the function
     * raises arrayRowSpan from 1 to 3, and two more rows follow.
     */
    private Object iterateASTFunNode(ASTFunNode node, Cell cell) throws EvaluationException {
        long executionStartTime = System.currentTimeMillis();
        currentRowIndex = 0;
        currentColIndex = 0;
        List resultList = new ArrayList();
        while (currentRowIndex < arrayRowSpan) {
            currentColIndex = 0;
            while (currentColIndex < arrayColSpan) {
                // The 2000 ms limit covers the whole grid, not one element, and raises the TIMEOUT
                // error.
                if (System.currentTimeMillis() - executionStartTime > 2000) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
                resultList.add(evaluateAstFunNode(node, cell));
                currentColIndex++;
            }
            currentRowIndex++;
        }
        // A 1x1 grid returns the bare value; any larger grid returns a ZArray of the results in
        // row-major order.
        if (arrayRowSpan == 1 && arrayColSpan == 1) {
            return resultList.get(0);
        } else {
            return new ZArray(resultList, arrayRowSpan, arrayColSpan);
        }
    }

    /**
     * Only the first grid element (0,0) may widen the span, taking the largest dimensions among
     * the ranges and arrays visited then; e.g. a 2x1 range and a 1x3 array give a 2x3 grid. Any
     * span above 1x1 turns off caching of scalar results.
     */
    private void setArrayRowColSpan(int rowSize, int colSize, Cell cell) {
        if (currentRowIndex == 0 && currentColIndex == 0) {
            arrayRowSpan = Math.max(arrayRowSpan, rowSize);
            arrayColSpan = Math.max(arrayColSpan, colSize);
        }
        if(arrayRowSpan != 1 || arrayColSpan != 1) {
        	isCacheScalarOrPartiallyScalarNodes = false;
        }
    }

    /**
     * Copies the elements from NonScalarObjectIterator into an array sized by the iterator.
     */
    public static Object[] stackOrZArrayIToArray(Object obj) {
        NonScalarObjectIterator iterator = new NonScalarObjectIterator(obj);
        Object[] array = new Object[iterator.size()];
        int i = 0;
        while (i < iterator.size()) {
            array[i] = iterator.next();
            i++;
        }
        return array;
    }

    /**
     * Splits the object into single-column pieces stacked vertically. A Range gives one Range per
     * column, a ZArray gives one column ZArray per column, a Stack gives one column of its items,
     * and anything else gives a 1x1 ZArray. For example, a 3x2 ZArray becomes two 3x1 ZArrays,
     * first column first.
     */
    public static StackedRange stackOrZArrayIToVerticallyStackedRange(Object obj) {
        LinkedList<ZArrayI> verticalStackList = new LinkedList<>();
        if (obj instanceof Range) {
            Range range = (Range) obj;
            for (int i = range.getStartColIndex(); i <= range.getEndColIndex(); i++) {
                verticalStackList.add(new Range(range.getSheet(), range.getStartRowIndex(), i, range.getEndRowIndex(), i));
            }
        } else if (obj instanceof ZArray) {
            ZArray zArray = (ZArray) obj;
            for (int i = 0; i < zArray.getColSize(); i++) {
                List list = new LinkedList();
                for (int j = 0; j < zArray.getRowSize(); j++) {
                    list.add(zArray.getValue(j, i));
                }
                verticalStackList.add(new ZArray(list, zArray.getRowSize(), 1));
            }
        } else if (obj instanceof Stack) {
            Stack stack = (Stack) obj;
            verticalStackList.add(new ZArray(new LinkedList(stack), stack.size(), 1));
        } else {
            List list = new LinkedList();
            list.add(obj);
            verticalStackList.add(new ZArray(list, 1, 1));
        }
        return new StackedRange(verticalStackList, StackedRange.StackDirection.VERTICAL);
    }

    /**
     * Flattens the range into a list of values, starting at the top left; a cell with no Cell
     * object adds null.
     */
    public static List toArrayList(Range range) {
        List<Value> valueList = new ArrayList<Value>();
        RangeIterator rangeIterator = new RangeIterator(range, RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false,
                false, true, false);
        while (rangeIterator.hasNext()) {
            ReadOnlyCell iteratorCell = rangeIterator.next();
            Cell cell = iteratorCell.getCell();
            Value value = cell == null ? null : cell.getValue();
            // A single iterator entry can stand for a block of repeated cells, so its value is
            // added rowsRepeated*colsRepeated times, e.g. 2x3 repeats add it 6 times.
            for (int i = 0; i < iteratorCell.getRowsRepeated(); i++) {
                for (int j = 0; j < iteratorCell.getColsRepeated(); j++) {
                    valueList.add(value);
                }
            }
        }
        return valueList;
    }

    /**
     * Chooses how a function or operator node runs. An array function outside array-formula mode
     * gets its own array-formula evaluator, and its grid result is then reduced by
     * visitAstFunNodeResult. Functions that are neither scalar nor partial-scalar, and any
     * function in scalar mode, run directly. The exception is a scalar function in array-formula
     * mode, which starts a grid iteration when none is running yet.
     */
    private Object visitASTFunNode(ASTFunNode node, Cell cell) throws EvaluationException {
    	if(!isEvaluateAsArrayFormula && node.getPFMC() instanceof ArrayFunctionI) {
    		ZSEvaluator zSEvaluator = new ZSEvaluator(true);
    		zSEvaluator.isEvaluateToRange = this.isEvaluateToRange;
    		zSEvaluator.isEvaluateAsScalar = this.isEvaluateAsScalar;
    		Object resultObj = zSEvaluator.iterateASTFunNode(node, cell);
    		return visitAstFunNodeResult(resultObj, cell);
    	}
        boolean isCommonFunction = !(node.getPFMC() instanceof ScalarFunctionI) && !(node.getPFMC() instanceof PartialScalarFunctionI);
        if (isCommonFunction || isEvaluateAsScalar) {
            // iterate only when no array iteration is running yet
            if(isEvaluateAsArrayFormula && !isCommonFunction && currentRowIndex == -1 && currentColIndex == -1) {
                return iterateASTFunNode(node, cell);
            } else {
            	return evaluateAstFunNode(node, cell);
            }
        } else {
        	// Iterates on a fresh evaluator with the same mode, so its span, indices and cache do
        	// not disturb this instance.
        	ZSEvaluator zSEvaluator = new ZSEvaluator(this.isEvaluateAsArrayFormula);
    		zSEvaluator.isEvaluateToRange = this.isEvaluateToRange;
    		zSEvaluator.isEvaluateAsScalar = this.isEvaluateAsScalar;
    		return zSEvaluator.iterateASTFunNode(node, cell);
        }
    }

    /**
     * A List result is treated as a list of ranges and merged into one row. A ZArray or Range
     * result is then passed through the range or array visit, so the current flags decide whether
     * it is reduced to one element.
     */
    private Object visitAstFunNodeResult(Object resultObj, Cell cell) {
    	if(resultObj instanceof List){
    		resultObj = visit((List)resultObj);
    	}

    	if(resultObj instanceof ZArrayI){
    		if(resultObj instanceof ZArray){
    			resultObj = visit((ZArray)resultObj, cell);
    		}else{
    			resultObj = visit((Range)resultObj, cell);
    		}
    	}
		return resultObj;
	}

	@Override
    public Object eval(Node node, Object cell) throws EvaluationException {
        try {
            return node.jjtAccept(this, cell);
        } catch (EvaluationException e) {
            throw e;
        } catch (JepException e) {
            throw new EvaluationException(e);
        }
    }

    @Override
    public Object evaluate(Node node) throws EvaluationException {
        try {
            return node.jjtAccept(this, null);
        } catch (EvaluationException e) {
            throw e;
        } catch (JepException e) {
            throw new EvaluationException(e);
        }
    }

    /**
     * Runs one evaluation of the node's function. A missing function class raises the NAME error,
     * and FNNotSupported raises the FN_NOT_SUPPORTED error. For callback functions, an
     * EvaluationException becomes an error Value instead of propagating.
     */
    public Object evaluateAstFunNode(ASTFunNode node, Cell cell) throws EvaluationException {
        Object returnValue;
        PostfixMathCommandI pfmc = node.getPFMC();
        if (pfmc == null) {
            LOGGER.log(Level.INFO, "No function class associated with {0}", node.getName());
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } else if (pfmc instanceof FNNotSupported) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.FN_NOT_SUPPORTED));
        } else if (pfmc instanceof CallbackEvaluationI) {
            try {
            	Object obj;
            	// In array-formula mode, results of non-dynamic functions are kept per node so
            	// that later grid elements reuse them.
            	if(isEvaluateAsArrayFormula && !node.getPFMC().isDynamicFunction()) {
            		boolean isNonScalarFunction = !(node.getPFMC() instanceof ScalarFunctionI) && !(node.getPFMC() instanceof PartialScalarFunctionI);
					// Results of functions that are neither scalar nor partial-scalar are cached
					// without condition.
					if(isNonScalarFunction) {
            			obj = resultCache.get(node);
            			if(obj == null) {
            				obj = ((CallbackEvaluationI) pfmc).evaluate(node, cell, this);
            				resultCache.put(node, obj);
            			}
					} else {
            			obj = resultCache.get(node);
            			if(obj == null) {
            				// Saves the outer flag and sets it to true for the call. If the
            				// function's arguments widen the grid, e.g. an argument spanning 3
            				// rows, the flag drops to false and the result is not cached. The
            				// outer value is restored only when the flag stayed true, so a false
            				// set during the call persists.
            				boolean isCacheable = isCacheScalarOrPartiallyScalarNodes;
            				isCacheScalarOrPartiallyScalarNodes = true;
            				obj = ((CallbackEvaluationI) pfmc).evaluate(node, cell, this);
            				if(isCacheScalarOrPartiallyScalarNodes) {
            					resultCache.put(node, obj);
            				}
            				if(isCacheScalarOrPartiallyScalarNodes) {
            					isCacheScalarOrPartiallyScalarNodes = isCacheable;
            				}
            			}
					}
            	}else {
            		obj = ((CallbackEvaluationI) pfmc).evaluate(node, cell, this);
            	}
            	// The function's result is reduced by the current flags, just like a range or
            	// array node.
            	returnValue = visitAstFunNodeResult(obj, cell);
            } catch (EvaluationException e) {
                returnValue = Value.getInstance(Cell.Type.ERROR, e);
            }
        } else {
            return new UnsupportedOperationException("non callback-fucntion are not supported");
        }
        return returnValue;
    }

    @Override
    public JepComponent getLightWeightInstance() {
        return new ZSEvaluator(false);
    }

    @Override
    public void init(Jep jep) {
    }

    public boolean isEvaluateAsArrayFormula() {
        return isEvaluateAsArrayFormula;
    }

    @Override
    public Object visit(ASTEmptyNode node, Object data) throws EvaluationException {
        return node;
    }

    @Override
    public Object visit(ASTParseErrorNode parseErrorNode, Object data) throws JepException {
        return new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    }

    @Override
    public Object visit(ASTConstant constant, Object data) throws EvaluationException {
        Object value = constant.getValue();
        if (value == null) {
            value = Value.EMPTY_VALUE;
        } else if (value instanceof Number) {
            value = Value.getInstance(Cell.Type.FLOAT, value);
        } else if (value instanceof Boolean) {
            value = Value.getInstance(Cell.Type.BOOLEAN, value);
        } else if (value instanceof String) {
            if (value.toString().contains(CellUtil.getErrorString(Cell.Error.NA))) {
                value = Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
            } else if (value.toString().contains(CellUtil.getErrorString(Cell.Error.REF))) {
                value = Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.REF)));
            } else {
                value = Value.getInstance(Cell.Type.STRING, value);
            }
        }
        return value;
    }

    /**
     * The previous flags are restored in finally, so nested calls from visits and functions do not
     * leak their mode. Jep failures other than evaluation errors become the NAME error.
     */
    public Object evaluate(Node node, Cell cell, boolean isEvaluateAsScalar, boolean isEvaluateToRange) throws EvaluationException {
        boolean existingAsScalar = this.isEvaluateAsScalar;
        boolean existingToRange = this.isEvaluateToRange;
        this.isEvaluateAsScalar = isEvaluateAsScalar;
        this.isEvaluateToRange = isEvaluateToRange;
        try {
            return node.jjtAccept(this, cell);
        } catch (EvaluationException ee) {
            throw ee;
        } catch (JepException ex) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } finally {
            this.isEvaluateAsScalar = existingAsScalar;
            this.isEvaluateToRange = existingToRange;
        }
    }

    @Override
    public Object visit(ASTVarNode node, Object data) throws EvaluationException {
        Variable var = node.getVar();
        if (var.isConstant()) {
            return var.getValue();
        } else {
            Sheet sheet = ((Cell) data).getRow().getSheet();
            String name = var.getName();
            NamedExpression namedExpression = sheet.getWorkbook().getNamedExpression(name);
            if (namedExpression != null) {
                return this.visit(namedExpression, data);
            } else {
                try {
                    Cell cell = node.getVarCellRef(sheet, ((Cell) data).getRowIndex(), ((Cell) data).getColumnIndex()).getCell();
                    if (isEvaluateToRange) {
                        return new Range(cell.getRow().getSheet(), cell, cell);
                    } else {
                        return cell.getValue();
                    }
                } catch (EvaluationException ee) {
                    return ee;
                }
            }
        }
    }

    @Override
    public Object visit(ASTRangeNode node, Object data) throws EvaluationException {
        Range retrievedRange;
        if (isEvaluateAsArrayFormula) {
            // In array-formula mode the resolved Range is cached per node, so each grid element
            // reuses it instead of resolving it again.
            retrievedRange = (Range) resultCache.get(node);
            if (retrievedRange == null) {
                Cell cell = (Cell) data;
                retrievedRange = CellUtil.getRange(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
                resultCache.put(node, retrievedRange);
            }
        } else {
            Cell cell = (Cell) data;
            retrievedRange = CellUtil.getRange(node, cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());
        }

        //handling if range is iterated in both scalar and array form
        if (isDummyCell((Cell) data) && (node.jjtGetParent() instanceof ASTStart)) {
            // The Stack carries the range unreduced and ignores the scalar and range flags.
            Stack stack=new Stack();
            stack.push(retrievedRange);
            return stack;
        }

        // Otherwise the current flags decide whether the range is returned whole or as one value.
        return visit(retrievedRange, (Cell) data);
    }

    @Override
    public Object visit(ASTArrayNode node, Object data) throws EvaluationException {
        Cell cell = (Cell) data;

        //handling if array is iterated in both scalar and array form
        if (isDummyCell(cell) && (node.jjtGetParent() instanceof ASTStart)) {
            ZArray array=CellUtil.getArray(node);
            Stack stack=new Stack();
            stack.push(array);
            return stack;
        }

        // In plain scalar mode only the first element is used; an empty literal gives the NA
        // error.
        if (isEvaluateAsScalar) {
            if(!isEvaluateAsArrayFormula) {
                if (node.jjtGetNumChildren() > 0) {
                    return evaluate(node.jjtGetChild(0), cell, true, false);
                } else {
                    return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
                }
            } else {
                // In array-formula mode the element follows the grid position. In a 2x3 literal at
                // position (1,2) the index is 1*3+2=5, while a single-row literal keeps row 0 so
                // it repeats down the grid.
                setArrayRowColSpan(node.getRowDimension(), node.getColDimension(), cell);
                int row = (node.getRowDimension() == 1) ? 0 : currentRowIndex;
                int col = (node.getColDimension() == 1) ? 0 : currentColIndex;
                int index = (row * node.getColDimension()) + col;
                // An index past the literal's element count gives the NA error.
                if(index < node.jjtGetNumChildren()) {
                    return evaluate(node.jjtGetChild(index), cell, true, false);
                } else {
                    return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
                }
            }
        } else {
            // Outside scalar mode every element is evaluated as a scalar and packed into a ZArray
            // with the literal's dimensions.
            int size = node.jjtGetNumChildren();
            List items = new ArrayList();
            for (int i = 0; i < size; i++) {
                items.add(evaluate(node.jjtGetChild(i), cell, true, false));
            }
            return new ZArray(items, node.getRowDimension(), node.getColDimension());
        }
    }

    /**
     * Operators take the same path as function nodes.
     */
    @Override
    public Object visit(ASTOpNode opNode, Object data) throws EvaluationException {
        return visitASTFunNode(opNode, (Cell) data);
    }

    @Override
    public Object visit(ASTFunNode funNode, Object data) throws EvaluationException {
        return visitASTFunNode(funNode, (Cell) data);
    }

    /**
     * isMarked stops a name whose expression refers back to itself: re-entering a marked name
     * raises the NAME error. The mark is cleared in finally so that later uses of the name still
     * work.
     */
    private Object visit(NamedExpression var, Object data) throws EvaluationException {
        if (var.isMarked) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        var.isMarked = true;
        try {
            Node node = var.getNode();
            return node.jjtAccept(this, data);
        } catch (EvaluationException ee) {
            throw ee;
        } catch (JepException ex) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } finally {
            var.isMarked = false;
        }
    }

    /**
     * Ranges are returned unchanged when they are wanted. In array-formula scalar mode, the
     * element at the grid position is read, with a single row or column repeated. In plain scalar
     * mode, a multi-cell range picks the cell in the evaluating cell's row or column: rows 2-9
     * evaluated from row 5 read offset 3. Outside scalar mode, only a one-cell range becomes its
     * value.
     */
    private Object visit(Range range, Cell cell) {
        Object returnVal = range;
        if (isEvaluateToRange) {
            return range;
        }
        if (isEvaluateAsScalar) {
            if (isEvaluateAsArrayFormula) {
                setArrayRowColSpan(range.getRowSize(), range.getColSize(), cell);
                int row = (range.getRowSize() == 1) ? 0 : currentRowIndex;
                int col = (range.getColSize() == 1) ? 0 : currentColIndex;
                if (range.isBound(row, col)) {
                    return range.getValue(row, col);
                } else {
                    return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
                }
            } else {
                if (range.getSize() == 1) {
                    returnVal = range.getValue(0, 0);
                } else {
                    int row = (range.getRowSize() > 1) ? (cell.getRowIndex() - range.getStartRowIndex()) : 0;
                    int col = (range.getColSize() > 1) ? (cell.getColumnIndex() - range.getStartColIndex()) : 0;
                    returnVal = range.getValue(row, col);
                }
            }
        } else {
            if (range.getSize() == 1 && !isEvaluateToRange) {
                returnVal = range.getValue(0, 0);
            }
        }
        return returnVal;
    }

    /**
     * Follows the Range case, except that plain scalar mode always takes the top-left element, and
     * outside scalar mode the array is returned whole.
     */
    private Object visit(ZArray array, Cell cell) {
        Object returnVal = array;
        if (isEvaluateAsScalar) {
            if (isEvaluateAsArrayFormula) {
                setArrayRowColSpan(array.getRowSize(), array.getColSize(), cell);
                int row = (array.getRowSize() == 1) ? 0 : currentRowIndex;
                int col = (array.getColSize() == 1) ? 0 : currentColIndex;
                if (array.isBound(row, col)) {
                    return array.getValue(row, col);
                } else {
                    return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
                }
            } else {
                returnVal = array.getValue(0, 0);
            }
        }
        return returnVal;
    }

    /**
     * Unless ranges are wanted, every element of every range is flattened in order into one
     * single-row ZArray, so ranges of 2 and 3 cells give a 1x5 array.
     */
    private Object visit(List<Range> ranges) {
        if (isEvaluateToRange) {
            return ranges;
        }
        List listValues = new ArrayList();
        for (Range range : ranges) {
            NonScalarObjectIterator objectIterator = new NonScalarObjectIterator(range);
            while (objectIterator.hasNext()) {
                listValues.add(objectIterator.next());
            }
        }
        return new ZArray(listValues, 1, listValues.size());
    }
}
