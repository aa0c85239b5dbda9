/*
 * Wraps one sparkline bean in a command that, when run, hands that same bean to a sparkline-info
 * generator. The bean is not read here, so a null bean reaches the generator unchanged.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SparklineInfoGenerator;

public class SparklineCommandImpl implements Command {

    private final SparklineBean sparklineBean;

    public SparklineCommandImpl(SparklineBean sparklineBean) {
        this.sparklineBean = sparklineBean;
    }

    /**
     * Requires a SparklineInfoGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((SparklineInfoGenerator) generator).generateSparklineInfo(sparklineBean);
    }

    /**
     * A fixed label, the same for every instance.
     */
    public String toString() {
        return "SparklineCommand";
    }
}
