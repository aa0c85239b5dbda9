/*
 * Adapts ActionExecutor.addToViewPortMap to a Consumer. The constructor captures a name, options,
 * a flag, the item list, the container and the results list. Each accept call passes those same
 * captured values, plus the consumed element, to that static method.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class ActionConsumer implements Consumer {

    public final String name;
    
    public final List items;
    
    public final Map options;
    
    public final WorkbookContainer container;
    
    public final List results;
    
    public final boolean flag;
    
    public ActionConsumer(String name, LinkedHashMap options, boolean flag, ArrayList items, WorkbookContainer container, ArrayList results) {

        this.name = name;

        this.options = options;

        this.flag = flag;

        this.items = items;

        this.container = container;

        this.results = results;
    }
    
    @Override
    public final void accept(Object item) {

        // The cast throws ClassCastException if the consumer is fed anything but a TabInfo, so it
        // only suits streams of TabInfo.
        ActionExecutor.addToViewPortMap(name, options, flag, items, container, results, (TabInfo) item);
    }

}
