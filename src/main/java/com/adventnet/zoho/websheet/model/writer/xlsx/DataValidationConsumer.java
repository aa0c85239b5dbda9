/*
 * Passes each validation and its list of ranges, with the one builder set at construction, to
 * DataValidationsToXML.writeDataValidation. As a BiConsumer it fits Map.forEach over a map from
 * validation to ranges.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.ContentValidation;

import java.util.List;
import java.util.function.BiConsumer;

public final class DataValidationConsumer implements BiConsumer<ContentValidation, List> {

    public final StringBuilder builder;

    public DataValidationConsumer(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(ContentValidation contentValidation, List ranges) {
    	DataValidationsToXML.writeDataValidation(this.builder, contentValidation, ranges);
    }
}
