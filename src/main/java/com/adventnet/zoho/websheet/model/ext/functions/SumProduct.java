/*
 * Implements SUMPRODUCT: each argument is evaluated to an array, the values at the same position
 * are multiplied across all arguments, and the products are summed. evaluate wraps single values
 * as 1x1 arrays and rejects any array shaped unlike the first with #VALUE!. It then calls the
 * private range-walking sumProduct, and a public static overload does the same over flattened
 * Object arrays. Example: {1,2} and {3,4} give 1*3 + 2*4 = 11.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Multiply;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class SumProduct extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, MathematicsFunctionI,NonExclusiveFunctionI {
 private static Add addFun = new Add();
 private static Multiply mulFun = new Multiply();

 public SumProduct() {
  // A count of -1 lets the function take any number of arguments; the shape check happens in
  // evaluate.
  numberOfParameters = -1;
 }

 /**
  * Returns Integer 0 for a null or empty list; otherwise walks every (row, column) position,
  * unwrapping each Cell and then each Value to its raw content before multiplying.
  */
 private static Object sumProduct(List<ZArrayI> range, Locale locale) throws EvaluationException {
  Integer sum = 0;
  if (range == null || range.isEmpty()) {
   return sum;
  }
  int rsize = 0, csize = 0;
  // The sizes are overwritten on each pass, so the walk uses the dimensions of the last array,
  // clipped as below when it is a Range.
  for (ZArrayI iterable : range) {
   rsize = iterable.getRowSize();
   csize = iterable.getColSize();
      // For a Range, rows and columns past the sheet's used row and column indexes are not
      // visited, so a large reference only walks the used area.
      if(iterable instanceof Range){
          Sheet sheet = (Sheet) ((Range)iterable).getSheet();
          if(rsize > sheet.getUsedRowIndex()+1) {
           rsize = sheet.getUsedRowIndex()+1;
          }
          if(csize > sheet.getUsedColumnIndex()+1) {
           csize = sheet.getUsedColumnIndex()+1;
          }
      }
  }
  Object result = sum;
  for (int j = 0; j < rsize; j++) {
   for (int k = 0; k < csize; k++) {
    Object product = 1;
    int count = 0;
    for (int i = 0; i < range.size(); i++) {
     Object value = range.get(i).getValue(j, k);
     if (value instanceof Cell) {
      value = ((Cell) value).getValue();
     }
     if (value instanceof Value) {
      value = ((Value) value).getValue();
     }
     // a text value or a zero product drops the whole row
     if (value instanceof String || (product = mulFun.mul(value,product,locale)).equals(sum)) {
         count = 0;
         break;
     }else{
         count++;
     }
    }
    // count reaches the argument count only when no value broke out of the loop, so only those
    // positions add their product to the result.
    if (count > 0) {
     result = addFun.add(result, product,locale);
    }
   }
  }
  return result;
 }

 @Override
 public Object evaluate(Node node, Object target, Evaluator evaluator) throws EvaluationException {
  int childNum = node.jjtGetNumChildren();
  int rsize = 0, csize = 0;
  List<ZArrayI> values = new ArrayList<>();
  // Each argument is evaluated against the target cell; anything that is not already an array
  // becomes a 1x1 ZArray so all arguments are walked the same way.
  for (int i = 0; i < childNum; i++) {
   Node child = node.jjtGetChild(i);
   Object ret = ((ZSEvaluator) evaluator).evaluate(child, (Cell) target, false, false);
   ZArrayI stackValue = null;
   if (ret instanceof ZArrayI) {
    stackValue = (ZArrayI) ret;
   } else {
    List<Object> list = new ArrayList<>();
    list.add(ret);
    stackValue = new ZArray(list, 1, 1);
   }
   if (stackValue == null) {
    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
   }
   // The first argument fixes the expected shape; for example, a 2x3 range followed by a 3x2 range
   // fails here with #VALUE!.
   if (i == 0) {
    csize = stackValue.getColSize();
    rsize = stackValue.getRowSize();
   } else if (csize != stackValue.getColSize() || rsize != stackValue.getRowSize()) {
    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
   }
   values.add(stackValue);
  }
  return Value.getInstance(Cell.Type.FLOAT, sumProduct(values, ((Cell) target).getFunctionLocale()));
 }

 /**
  * Left empty: the result is produced by evaluate.
  */
 @Override
 public void run(Stack<Object> s, Locale locale) throws EvaluationException {
 }

 /**
  * Each array holds rsize*csize values in flattened order, and position j is multiplied across all
  * arrays. Positions with text in any array are left out, and the remaining products are added
  * starting from 0. With an empty list no multiplication happens, so every position contributes 1.
  */
 public static Object sumProduct(List<Object[]> values, int rsize, int csize, Locale locale) throws EvaluationException {
  List<Object> resultList = new ArrayList<>();
  int len = rsize * csize;
  Object result = 1;
  for (int j = 0; j < len; j++) {
   boolean error = false;
   result = 1;
   for (int i = 0; i < values.size(); i++) {
    Object value = values.get(i)[j];
    if (value instanceof Cell) {
     value = ((Cell) value).getValue();
    }
    if (value instanceof Value) {
     value = ((Value) value).getValue();
    }
    if (value instanceof String) {
     error = true;
     break;
    }
    result = mulFun.mul(value,result,locale);
   }
   if (!error) {
    resultList.add(result);
   }
  }
  Object ret = 0;
  for (Object o : resultList) {
   if (o instanceof Value) {
    o = ((Value) o).getValue();
   }
   ret = addFun.add(ret, o,locale);
  }
  return ret;
 }
}
