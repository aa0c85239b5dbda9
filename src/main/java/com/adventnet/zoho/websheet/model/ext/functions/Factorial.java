/*
 * Computes the factorial of one numeric argument, or the double factorial when built with
 * FACTDOUBLE, and returns it as a FLOAT cell value. The parse-tree path (evaluate) and the stack
 * path (run) both reduce the argument to a whole number and call getFactorial. getFactorial resets
 * the shared tens counter, runs the recursive fact, and rebuilds a double from the kept digits and
 * that counter. Because tens is an instance field that fact writes, calls on one instance must not
 * overlap.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Round;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Factorial extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, CallbackEvaluationI {

    /**
     * Selects the step used in fact: FACT multiplies n, n-1, n-2, ..., while FACTDOUBLE multiplies
     * n, n-2, n-4, .... So with FACTDOUBLE, 7 gives 7*5*3*1 = 105 and 6 gives 6*4*2 = 48.
     */
    public static final int FACT = 1;
    public static final int FACTDOUBLE = 2;

    private int id = FACT;
    /**
     * Counts the low-order digits dropped by fact; getFactorial uses it as the decimal exponent of
     * the result.
     */
    private int tens = 0;

    public Factorial() {
        numberOfParameters = 1;
    }

    /**
     * Recursion stops once n is 1 or below, so 0 and 1 give 1 and a double-factorial chain that
     * reaches 0 ends there.
     */
    private long fact(long n) throws EvaluationException {
        if (n <= 1) {
            return 1;
        }
        long ret = (n * fact((id != FACT) ? n - 2 : n - 1));

        // keep only the first 10 significant digits; the dropped digits are counted in tens
        if (ret > 9999999999L) {
            String i = String.valueOf(ret);
            // A 12-digit product adds 2 to tens and keeps 10 digits, so the following
            // multiplications continue on the shortened value.
            tens += i.length() - 10;
            ret = Long.parseLong(String.valueOf(Double.valueOf(Round.round(ret, 10 - i.length()))
                    .longValue()).substring(0, 10));
        }
        return ret;
    }

    public static void main(String[] a) throws Exception {

    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator pe) throws EvaluationException {
        Object obj;
        if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        node = node.jjtGetChild(0);
        obj = ((ZSEvaluator) pe).evaluate(node, (Cell) data, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        long value;
        if (obj != null) {
            // Text is parsed as input for the current cell; a result that is still text, an error
            // or nothing is rejected with #VALUE!.
            if (obj instanceof String) {
                obj = CellValueSteps.parseInput((Cell) data, (String) obj);
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // longValue truncates toward zero, so 5.9 is taken as 5.
            value = (FunctionUtil.objectToNumber(obj)).longValue();
        } else {
            // An empty argument counts as 0, whose factorial is 1.
            value = 0;
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, getFactorial(value));
        } catch (ArithmeticException e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    public double getFactorial(long Number) throws EvaluationException {
        long factorial = 0;
        // Upper limit of the argument: 170 for FACT and 300 for FACTDOUBLE. Anything above it, or
        // any negative value, gives #NUM!.
        int max = (id == FACT) ? 170 : 300;
        if (Number < 0 || Number > max) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // Must be cleared here, because fact only adds to the field and the field outlives each
        // call.
        tens = 0;
        factorial = fact(Number);
        long resNumber;
        if (tens != 0) {
            String pre = String.valueOf(factorial);
            // The kept digits become the mantissa and tens the exponent, so digits 1234567890 with
            // tens 5 give 1234567890e5.
            return Double.parseDouble(pre + "e" + tens);
        }
        resNumber = factorial;
        double res = (double) resNumber;
        return res;
    }

    /**
     * Stack-path twin of evaluate with the same conversions, except that text is parsed with the
     * given locale rather than against a cell.
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        Object obj;
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        obj = stack.pop();
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        long value;
        if (obj != null) {
            if (obj instanceof String) {
                obj = Value.getInstance((String) obj, locale).getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            value = (FunctionUtil.objectToNumber(obj)).longValue();
        } else {
            value = 0;
        }
        try {
            stack.push(Value.getInstance(Cell.Type.FLOAT, getFactorial(value)));
        } catch (ArithmeticException e) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

    }

    /**
     * Builds the FACTDOUBLE variant; the no-argument constructor keeps FACT.
     */
    public Factorial(int id) {
        this.id = id;
        numberOfParameters = 1;
    }

}
