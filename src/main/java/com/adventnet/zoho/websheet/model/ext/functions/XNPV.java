/*
 * Computes the net present value of dated cash flows: the sum of v / (1 + rate)^t, where t is a
 * flow's Days.days offset from the first kept date divided by 365. evaluate takes exactly three
 * arguments: a single rate, a values range and a dates range. It cleans them into parallel vectors
 * and calls the static XNPV. That same static method supplies the function value for XIRR's Newton
 * iteration. The input rules look like XIRR's but differ in detail, for example in how empty
 * entries are handled.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class XNPV extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {

    public XNPV() {
        super();
        // Fixes the count at three. evaluate also checks the count itself and answers NAME for any
        // other number of arguments.
        numberOfParameters = 3;
    }

    /**
     * Example: rate 0.1, values {-100, 110} and t = {0, 1} give -100/1 + 110/1.1 = 0. The same
     * null, empty and mismatched-size checks guard both direct calls and calls from XIRR.
     */
    public static double XNPV(double rate, Vector<Double> values, Vector<Date> dates) throws IllegalArgumentException {
        double result = 0;
        if ((values == null || dates == null) || (values.size() != dates.size()) || values.isEmpty()) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        Date d0 = dates.get(0);
        int size = values.size();
        for (int i = 0; i < size; i++) {
            double days = Days.days(dates.get(i), d0) / 365.0;
            double dpi = values.get(i);
            result += dpi / Math.pow(1 + rate, days);
        }
        return result;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int numChild = node.jjtGetNumChildren();
        if (numChild != 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object rate_obj = null;
        Object values_obj = null;
        Object dates_obj = null;

        NonScalarObjectIterator values_itr = null;
        NonScalarObjectIterator dates_itr = null;
        for (int i = 0; i < numChild; i++) {
            Node child = node.jjtGetChild(i);
            Object tmp = ((ZSEvaluator) eval).evaluate(child, (Cell) data, this.isScalarArgument(i), false);
            NonScalarObjectIterator nsoi = new NonScalarObjectIterator(tmp);
            // The rate, the only scalar argument, must resolve to exactly one element. Otherwise
            // the result is a VALUE error.
            if (i == 0 && nsoi.size() != 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            } else if (i == 0) {
                rate_obj = nsoi.next();
            } else if (i == 1) {
                values_itr = nsoi;
            } else if (i == 2) {
                dates_itr = nsoi;
            }
        }

        // Compares the full range sizes before any entries are skipped. Different lengths give
        // NUM.
        if (values_itr.size() != dates_itr.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        if (rate_obj instanceof Value) {
            rate_obj = ((Value) rate_obj).getValue();
        }
        // A null rate becomes 0. An empty argument node gives VALUE instead, unlike XIRR, where an
        // empty guess becomes 0.
        if (rate_obj == null) {
            rate_obj = 0;
        } else if (rate_obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) rate_obj).getMessage());
        }
        if (rate_obj instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // A text rate goes through CellValueSteps.parseInput. A null, text or error result is a VALUE error.
        if (rate_obj instanceof String) {
            String rate_string = (String) rate_obj;
            rate_obj = CellValueSteps.parseInput((Cell) data, rate_string);
            if ((rate_obj == null) || (rate_obj instanceof String) || (rate_obj instanceof Throwable)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        double rate = FunctionUtil.objectToNumber(rate_obj).doubleValue();

        int size = values_itr.size();
        Vector<Double> values = new Vector<>();
        Vector<Date> dates = new Vector<>();

        // Pairs are read in lockstep. An error is rethrown, and an empty node in dates gives
        // VALUE. Text in either entry skips the pair. A null or empty value also skips it, and
        // that check comes after the text check. A null date becomes 0 before conversion.
        for (int i = 0; i < size; i += 1) {
            values_obj = values_itr.next();
            dates_obj = dates_itr.next();
            if (values_obj instanceof Value) {
                values_obj = ((Value) values_obj).getValue();
            }
            if (dates_obj instanceof Value) {
                dates_obj = ((Value) dates_obj).getValue();
            }
            if (values_obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) values_obj).getMessage());
            }
            if (dates_obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) dates_obj).getMessage());
            }
            if(dates_obj instanceof ASTEmptyNode){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (values_obj instanceof String || dates_obj instanceof String) {
                continue;
            }
            if (values_obj == null || values_obj instanceof ASTEmptyNode) {
                continue;
            }
            if (dates_obj == null) {
                dates_obj = 0;
            }
            values.add(FunctionUtil.objectToNumber(values_obj).doubleValue());
            dates.add(FunctionUtil.objectToDate(dates_obj));
        }
        try {
            // A skipped pair never reaches the vectors. If every pair is skipped, XNPV receives
            // empty vectors and the result is a NUM error.
            return Value.getInstance(Cell.Type.FLOAT, XNPV(rate, values, dates));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inStack, Locale lc) throws EvaluationException {

    }

    @Override
    public boolean isScalarArgument(int index) {
        return index == 0;
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int arity) {
        // Marks only the values argument (index 1), not the rate or the dates.
        return index == 1;
    }

}
