/*
 * Parses text as a whole number in a given base and returns its decimal value for a spreadsheet
 * formula. evaluate (callback path) and run (stack path) unwrap and vet the two arguments the same
 * way. Each turns a number argument into its digit string and a blank into "0", then calls the
 * static decimal, whose IllegalArgumentException carrying the #NUM string is rethrown as an
 * EvaluationException. The result is returned or pushed as a FLOAT value holding a long.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.databinding.SubstringAndConcatSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Decimal extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, CallbackEvaluationI {

    public Decimal() {
        // Exactly two arguments are declared; evaluate and run also check the count and answer
        // #VALUE otherwise.
        this.numberOfParameters = 2;
    }

    /**
     * Input is upper-cased and trimmed first, so "1fh" and " 1F " are treated the same. A trailing
     * B in base 2 or H in base 16 goes through SubstringAndConcatSteps.substringToEndOffset before parsing.
     */
    public static long decimal(String numStr, int base) throws IllegalArgumentException {
        numStr = numStr.toUpperCase().trim();
        long result = 0;
        if (base == 2 && numStr.endsWith("B")) {
            numStr = SubstringAndConcatSteps.substringToEndOffset(numStr, -1, 0);
        }
        else if (base == 16 && numStr.endsWith("H")) {
            numStr = SubstringAndConcatSteps.substringToEndOffset(numStr, -1, 0);
        }
        try {
            // Long.parseLong needs a radix from 2 to 36 and only digits valid in it. A bad radix,
            // a bad digit or a value past the long range all end in NumberFormatException. For
            // example, "1F" in base 16 gives 31.
            result = Long.parseLong(numStr, base);
            return result;
        }
        catch (NumberFormatException ne) {
            if (base == 10 || base == 16 || base == 8) { // also try java format
                // Long.decode reads Java literal forms, so in base 16 "0X1F" or "#1F" gives 31,
                // and in base 10 the same hex forms are accepted too.
                String octal = numStr;
                // Adding a leading 0 makes Long.decode read the digits as octal. Text that already
                // starts with 0, such as "0X1F", is left as is and read in Long.decode's own
                // notation, giving 31.
                if (base == 8 && !octal.startsWith("0")) {
                    octal = "0" + octal;
                }
                try {
                    result = Long.decode(octal);
                    return result;
                }
                catch (NumberFormatException nex) {
                    // falls through to the error below
                }
            }
            // Every other base, and any text both parsers reject, ends here as #NUM.
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    public static void main(String args[]) throws Exception {
    }

    @Override
    public Object evaluate(Node o, Object cs, Evaluator ev) throws EvaluationException {
        if (o.jjtGetNumChildren() != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node arg1 = o.jjtGetChild(0);
        Node arg2 = o.jjtGetChild(1);
        Object s, b;
        s = ((ZSEvaluator) ev).evaluate(arg1, (Cell) cs, true, false);
        b = ((ZSEvaluator) ev).evaluate(arg2, (Cell) cs, true, false);
        if (s instanceof Value) {
            s = ((Value) s).getValue();
        }
        if (b instanceof Value) {
            b = ((Value) b).getValue();
        }
        if (s instanceof Throwable) {
            throw new EvaluationException(((Throwable) s).getMessage());
        }
        if (b instanceof Throwable) {
            throw new EvaluationException(((Throwable) b).getMessage());
        }
        int base;
        // A blank or text base becomes 0, which Long.parseLong rejects and the fallback does not
        // cover, so such a base always yields #NUM.
        if (b == null || b instanceof String) {
            base = 0;
        }
        else {
            base = FunctionUtil.objectToNumber(b).intValue();
        }
        String number;
        if (s == null) {
            // A blank number is read as "0", giving 0 in any valid base.
            number = "0";
        }
        else if (!(s instanceof String)) {
            // A numeric argument is cut to long and its decimal digits are parsed in the given
            // base. So 101 in base 2 gives 5, and 12 in base 2 gives #NUM.
            number = String.valueOf(FunctionUtil.objectToNumber(s).longValue());
        }
        else {
            number = (String) s;
        }
        try {
            long dec = Decimal.decimal(number, base);
            return Value.getInstance(Cell.Type.FLOAT, dec);
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
        checkStack(inputStack);
        if (curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // The stack holds arguments in call order, so the base, being last, is popped first.
        Object b = inputStack.pop();
        Object s = inputStack.pop();
        if (s instanceof Value) {
            s = ((Value) s).getValue();
        }
        if (b instanceof Value) {
            b = ((Value) b).getValue();
        }
        if (s instanceof Throwable) {
            throw new EvaluationException(((Throwable) s).getMessage());
        }
        if (b instanceof Throwable) {
            throw new EvaluationException(((Throwable) b).getMessage());
        }
        int base;
        if (b == null || b instanceof String) {
            base = 0;
        }
        else {
            base = FunctionUtil.objectToNumber(b).intValue();
        }
        String number;
        if (s == null) {
            number = "0";
        }
        else if (!(s instanceof String)) {
            // As in evaluate, the decimal digits of the long are parsed in the given base.
            number = String.valueOf(FunctionUtil.objectToNumber(s).longValue());
        }
        else {
            number = (String) s;
        }
        try {
            long dec = Decimal.decimal(number, base);
            // The result goes back on the stack instead of being returned.
            inputStack.push(Value.getInstance(Cell.Type.FLOAT, dec));
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }
}
