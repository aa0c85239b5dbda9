/*
 * Adapts AutoFilterToXML.appendCategoryFilters to a BiConsumer, so a map from filter category to
 * list can be walked with Map.forEach. The builder, filter type and map are fixed at construction
 * and are passed unchanged with each entry.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.Filter;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public final class AutoFilterCategoryConsumer implements BiConsumer<AutoFilterToXML.ExcelFilterCategory, List> {

    public final StringBuilder builder;
    public final Filter.Type type;
    public final Map map;

    public AutoFilterCategoryConsumer(StringBuilder builder, Filter.Type type, Map map) {
        this.builder = builder;
        this.type = type;
        this.map = map;
    }

    @Override
    public void accept(AutoFilterToXML.ExcelFilterCategory t, List u) {
        AutoFilterToXML.appendCategoryFilters(this.builder, this.type, this.map, t, u);
    }

}
