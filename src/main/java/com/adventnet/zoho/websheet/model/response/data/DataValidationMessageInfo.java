/*
 * Pairs a list of ranges with a flag saying whether their data is permitted. Both are set in the
 * constructor and read through getters.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class DataValidationMessageInfo {
    private List<RangeWrapper> rangeWrapper;
    private boolean isPermittedData;

    public DataValidationMessageInfo(List<RangeWrapper> rangeWrapper, boolean isPermittedData) {
        this.rangeWrapper = rangeWrapper;
        this.isPermittedData = isPermittedData;
    }
    public List<RangeWrapper> getRangeWrapper() {
        return rangeWrapper;
    }

    public boolean isPermittedData() {
        return isPermittedData;
    }
}
