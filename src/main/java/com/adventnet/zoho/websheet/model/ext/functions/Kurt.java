package com.adventnet.zoho.websheet.model.ext.functions;

import helpers.PowerSumHelper;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;

import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * Returns the kurtosis of a data set. KURT reflects the shape of a distribution. 
 * Positive kurtosis indicates a relatively peaked distribution. 
 * Negative kurtosis indicates a relatively flat distribution.
 *
 */
public class Kurt extends Skew
{

    public Kurt()
    {
        numberOfParameters =  -1;
    }

    /**
     *Returns the kurtosis of a data set.
     */
    public static double kurt(Vector<Number> valuesVector, Locale locale) throws EvaluationException
    {
        int nValues = valuesVector.size();

        // The correction terms below divide by (n - 3), so fewer than four values would divide by
        // zero and gives #DIV/0! instead.
        if (nValues < 4)
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double average = Mean.average(valuesVector, locale);
        double deviation = new Deviation(4).getResult(valuesVector, average);
        // A zero spread (for example, all values equal) would make every standardized term a
        // division by zero, so it is reported as #DIV/0!.
        if (deviation == 0)
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double result = 0;

        Number value;
        double devAvg = 0;

        // sum of the fourth powers of the standardized values
        for (Iterator<Number> iterator = valuesVector.iterator(); iterator.hasNext();)
        {
            value = iterator.next();
            devAvg = (value.doubleValue() - average) / deviation;
            result = PowerSumHelper.addProduct(devAvg, devAvg, devAvg, devAvg, result);
        }

        // For n = 4 the factor is (5 * 4) / (3 * 2 * 1) = 3.333, and the subtracted term is 3 * 3
        // * 3 / (2 * 1) = 13.5.
        double Q2value = (nValues + 1.0) * nValues / ((nValues - 1.0) * (nValues - 2.0) * (nValues - 3.0)) * result;
        double Q3value = 3.0 * (nValues - 1.0) * (nValues - 1.0) / ((nValues - 2.0) * (nValues - 3.0));
        result = Q2value - Q3value;

        return result;
    }

    @Override
    public double getResult(Vector<Number> valuesVector, Locale locale) throws EvaluationException
    {
        return kurt(valuesVector, locale);
    }// end getresult

}
