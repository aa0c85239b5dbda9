/*
 * Holds a single DataCleaningBean and hands it to generateDataCleaningInfo after casting the
 * ResponseGenerator passed to execute to DataCleaningGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.response.generators.DataCleaningGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class DataCleaningCommandImpl implements Command {

    /**
     * Bean reference kept as given; this class never reads its contents.
     */
    private final DataCleaningBean dataCleaningBean;

    /**
     * Only assignment happens here, so construction cannot fail for any argument, null included.
     */
    public DataCleaningCommandImpl(DataCleaningBean dataCleaningBean) {
        this.dataCleaningBean = dataCleaningBean;
    }

    /**
     * Requires a DataCleaningGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((DataCleaningGenerator) generator).generateDataCleaningInfo(dataCleaningBean);
    }

    /**
     * Constant label; the bean is not included.
     */
    public String toString() {
        return "DataCleaningCommand";
    }
}
