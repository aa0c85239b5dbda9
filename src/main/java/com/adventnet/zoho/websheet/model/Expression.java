/*
 * Contract for a parsed formula: it exposes its Jep parse-tree node, reports which kinds of
 * functions and references it contains, and records whether it came through a pool.
 */
package com.adventnet.zoho.websheet.model;

import com.singularsys.jep.parser.Node;

public interface Expression extends Cloneable{

    public Node getNode();
    
    public boolean hasDynamicFunction();
    
    public boolean hasFilterFunction();
    
    public boolean hasDynamicDependentFunction();
    
    public void setIsThroughPool(boolean isThroughPool);
    
    public boolean isThroughPool();
    
    public boolean hasStockFunction();
    
    public boolean hasRelativeReferences();
    
}
