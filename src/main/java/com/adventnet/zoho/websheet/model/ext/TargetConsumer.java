/*
 * Consumer whose target type and accepted element type both depend on mode. Mode 0 expects a Guava
 * BiMap target and Map.Entry values for IntegralBiMapUtil.putExpandedEntry. Mode 1 expects a
 * TreeMap target and Integer values for IntegralMapUtil.fuseAt. Any other mode expects a Gson
 * JsonArray target and JsonObject values for TreeBasedIntegralSet.addJsonObject.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.google.common.collect.BiMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

public final class TargetConsumer implements Consumer{
    
    public final int mode;
    public final Object target;
    
    public TargetConsumer(Object target, int mode){
        this.mode=mode;
        this.target=target;
    }

    @Override
    public final void accept(Object value){
        switch(mode){
            case 0: 
                IntegralBiMapUtil.putExpandedEntry((BiMap)target,(Map.Entry)value);
                break;
            case 1:
                IntegralMapUtil.fuseAt((TreeMap)target,(Integer)value);
                break;
            default:
                TreeBasedIntegralSet.addJsonObject((JsonArray)target,(JsonObject)value);
                break;
        }
    }

}
