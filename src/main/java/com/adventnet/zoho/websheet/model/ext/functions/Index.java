/*
 * Implements the spreadsheet INDEX function through callback evaluation. evaluate resolves the
 * first argument to one or more reference areas, reads the optional row, column and area numbers
 * as scalars, and passes them to the getIndex overloads. Each overload fills in defaults and calls
 * the next, ending in the four-argument form, which picks the area, checks bounds and returns the
 * whole area, a single row, a single column or a single cell. Range areas yield new Range objects
 * on the same sheet, and in-memory arrays yield sub-arrays. Errors surface as EvaluationException
 * carrying a spreadsheet error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.parser.SimpleNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Index extends PostfixMathCommand implements CallbackEvaluationI , PartialScalarFunctionI, ReferenceFunctionI,PartiallyExclusiveFunctionI{
   public static Logger logger = Logger.getLogger(Index.class.getName());
   
   public Index(){
       // A count of -1 leaves the argument count open, and evaluate enforces the one-to-four limit
       // itself.
       numberOfParameters = -1;
   }
   
    /**
     * Turns an argument node into an area. A range node resolves relative to the evaluating cell,
     * a single-cell reference becomes a one-cell Range on that cell's sheet, and an array literal
     * becomes a ZArray; any other node is a VALUE error.
     */
    private ZArrayI getArrayI(Node node, Sheet sheet, Cell cell) throws EvaluationException{
       ZArrayI zArray;
       if (node instanceof ASTRangeNode) {
           zArray = CellUtil.getRange((ASTRangeNode) node, sheet, cell.getRowIndex(), cell.getColumnIndex());
       } else if (node instanceof ASTVarNode) {
           Cell refCell = CellUtil.getCellFromVarNode((ASTVarNode) node, sheet, cell.getRowIndex(), cell.getColumnIndex());
           zArray = new Range(refCell.getRow().getSheet(), refCell, refCell);
       } else if (node instanceof ASTArrayNode) {
           zArray = CellUtil.getArray((ASTArrayNode) node);
       } else {
           throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
       }
       return zArray;
    }

    /**
     * With no offsets, the one-offset overload sees row 0 and column 0, so the whole first area is
     * returned; a one-row area comes back as its only row, rebuilt as a new object.
     */
    public static Object getIndex(ArrayList<ZArrayI> refs) throws IllegalArgumentException {
        return getIndex(refs, 0);
    }

    /**
     * Returns a single row of the area. The one-based offset is made zero-based and, for a Range,
     * added to the start row, so an area starting at row index 3 with offset 2 gives row index 4,
     * spanning the start to end column.
     */
    private static Object getWholeCol(ZArrayI zArray, int coloff) {
        coloff--;
        if (zArray instanceof Range) {
            Range range = (Range) zArray;
            coloff += range.getStartRowIndex();
            return new Range(range.getSheet(), coloff, range.getStartColIndex(), coloff, range.getEndColIndex());
        } else {
            ZArray array = (ZArray) zArray;
            return array.getSubArray(coloff, 0, coloff, array.getColSize() - 1);
        }
    }

    /**
     * Returns a single column of the area in the same way. For a Range starting at column index 1,
     * offset 3 gives column index 3 across the full row span; for a ZArray it takes that column
     * from every row.
     */
    private static Object getWholeRow(ZArrayI zArray, int rowoff) {
        rowoff--;
        if (zArray instanceof Range) {
            Range range = (Range) zArray;
            rowoff += range.getStartColIndex();
            return new Range(range.getSheet(), range.getStartRowIndex(), rowoff, range.getEndRowIndex(), rowoff);
        } else {
            ZArray array = (ZArray) zArray;
            return array.getSubArray(0, rowoff, array.getRowSize() - 1, rowoff);
        }
    }
    /** 
     * Calculates the result.
     * 
     * @param node The node which is being evaluated
     * @param data for the calculation
     * @param eval Current evaluator
     * @return   The result of the argument being supplied to the function
     * @throws EvaluationException 
     * 
     */
   @Override
    public Object evaluate(Node node, Object data,Evaluator eval) throws EvaluationException {
       // Any argument count outside one to four yields a NAME error before any argument is
       // evaluated.
       int size = node.jjtGetNumChildren();
       if(size < 1 || size > 4){
         throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
       }
       ArrayList<ZArrayI> refs = new ArrayList();
       Node child = node.jjtGetChild(0);
       Cell cell = (Cell)data;         
       Sheet sheet = cell.getRow().getSheet();
       ZSEvaluator zeval  = (ZSEvaluator) eval;
       // The first argument is evaluated as a reference rather than a scalar. A single area
       // arrives as a ZArrayI and a multi-area reference as a List of Range, and each area keeps
       // its order so that the area number can pick it later.
       Object temp = zeval.evaluate(child,(Cell) data, isScalarArgument(0), true);
       if(temp instanceof ZArrayI){
          refs.add((ZArrayI)temp);
       }
       else if(temp instanceof List){
          for(Range range : (List<Range>)temp){
              refs.add(range);
          }
       }
       else{
         throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
       }       
       // Defaults: a zero row or column selects the whole dimension, and area 1 is the first area.
       int rowIndx=0;
       int colIndx=0;
       int refsIndx = 1;
       for(int i = 1; i < size; i++){
          child = node.jjtGetChild(i);
          ((SimpleNode)child).setIsScalar(true);        
           Object object = zeval.evaluate(child,(Cell) data, isScalarArgument(i), false);
           object = (object instanceof Value) ? ((Value)object).getValue() : object;
           // Blank or omitted offsets keep their defaults, so INDEX(ref,,2) picks column 2 with
           // row 0.
           if (object == null || object instanceof ASTEmptyNode) {
                 continue;
           }
           if (object instanceof Throwable) {
              throw new EvaluationException(((Throwable) object).getMessage());
           }
           // Text offsets are parsed with the cell's input rules, and text that stays text or
           // fails to parse is a VALUE error.
           if (object instanceof String) {
             Object value = CellValueSteps.parseInput(cell, (String) object);
             if (value == null || value instanceof String || value instanceof Throwable) {
               throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
             }
             object = value;
          }
           // Array-valued offsets are skipped and leave the default in place.
           if(object instanceof ZArray) continue;           
           // Fractions truncate toward zero through intValue, so 2.9 selects 2; negative offsets
           // are rejected.
           int offset = FunctionUtil.objectToNumber(object).intValue();
           if(offset < 0){
             throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
           }
           // Position decides meaning: argument 1 is the row, argument 2 the column and argument 3
           // the area number.
           if(i == 1){
             rowIndx = offset;
           }
           else if(i == 2){
             colIndx = offset;
           }
           else{
             refsIndx = offset;
           }
       }
       // The overload is chosen by argument count, not by which offsets were filled in, so a blank
       // row with a given column still goes to the three-offset form.
       try {
           switch (size) {
               case 1:
                   return getIndex(refs);
               case 2:
                   return getIndex(refs, rowIndx);
               case 3:
                   return getIndex(refs, rowIndx, colIndx);
               case 4:
                   return getIndex(refs, rowIndx, colIndx, refsIndx);
           }
       } 
       catch (IllegalArgumentException e){
          throw new EvaluationException(e.getMessage());
       }
       logger.info("INDEX -- Should not be coming here --");
       return null;
    }
    
    /**
     * Every argument except the first (the reference) is evaluated as a scalar.
    */
    @Override
    public boolean isScalarArgument(int n) {
        if(n != 0){
            return true;
        }
        return false;
    }

    /**
     * The result of INDEX always depends on the referenced cells.
    */
    @Override
    public boolean isDynamicDependentFunction() {
        return true;
    }

    /**
     * Stack-based evaluation is not supported, because INDEX works on the argument nodes that only
     * evaluate receives.
     */
    @Override
    public void run(Stack<Object> aInStack, Locale locale) throws EvaluationException {
        throw new EvaluationException("Index: run method should not be called");
    }

    /**
     * Only call count zero is reported as non-exclusive.
     */
    @Override
    public boolean isNonExclusiveArgument(int countNoOfFuncCalls, int nodeLevel) {
        return countNoOfFuncCalls == 0;
    } 
    
    
    /**
     * With a single offset, a one-row area treats that offset as a column. For A1:E1 and offset 3,
     * coloff becomes 3 and rowoff becomes 1, giving the third cell. Otherwise the offset stays a
     * row with column 0, which gives a whole row.
     */
    public static Object getIndex(ArrayList<ZArrayI> refs, int rowoff) throws IllegalArgumentException {
        int coloff = 0;
        if (refs.get(0).getRowSize() == 1) {
            coloff = rowoff;
            rowoff = 1;
        }
        return getIndex(refs, rowoff, coloff);
    }

    /**
     * Defaults the area number to 1.
     */
    public static Object getIndex(ArrayList<ZArrayI> refs, int rowoff, int coloff) throws IllegalArgumentException {
        return getIndex(refs, rowoff, coloff, 1);
    }

    /**
     * The area number is one-based and must lie within the list, or a REF error follows. Offsets
     * larger than the chosen area's size are a VALUE error, and zero offsets mean the whole row,
     * column or area.
     */
    public static Object getIndex(ArrayList<ZArrayI> refs, int roffset, int coffset, int index) throws IllegalArgumentException {
        if(index > refs.size() || index <= 0){
           throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.REF));
        }
        ZArrayI key = refs.get(index - 1);
        if (roffset > key.getRowSize() || coffset > key.getColSize()) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (roffset == 0 && coffset == 0) {
            return key;
        }
        if (roffset == 0) {
            return getWholeRow(key, coffset);
        }
        if (coffset == 0) {
            return getWholeCol(key, roffset);
        }
        // Both offsets are positive here. Making them zero-based and adding the Range start maps
        // an area starting at row 1, column 1 with offsets 2 and 3 to row 2, column 3.
        roffset--;
        coffset--;
        if (key instanceof Range) {
            Range range = (Range) key;
            int row = roffset + range.getStartRowIndex();
            int col = coffset + range.getStartColIndex();
            return new Range(range.getSheet(), row, col, row, col);
        }
        ZArray zArray = (ZArray) key;
        return zArray.getSubArray(roffset, coffset, roffset, coffset);

    }
}
