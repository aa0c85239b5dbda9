package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

import java.util.List;

/**
 * MEDIAN: the middle of the numbers, or the mean of the two middle ones for an even count. No
 * numbers gives #NUM!.
 */
public class Median extends MedianOrMode {

    public Median() {
        this.numberOfParameters = -1;
    }

    @Override
    public double getResult(List<Double> values) throws EvaluationException {
        return getMedian(values);
    }
}
