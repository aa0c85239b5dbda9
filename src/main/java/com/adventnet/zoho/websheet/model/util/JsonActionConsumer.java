/*
 * Feeds each consumed element into a shared JSON object and map through ActionJsonUtil. The mode
 * chosen at construction decides whether entries go in as integer groups or as string groups.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.sf.json.JSONObject;

public final class JsonActionConsumer implements Consumer {
    public final JSONObject json;
    public final Map map;
    public final int mode;

    public JsonActionConsumer(JSONObject json, HashMap map, int mode) {
        this.mode = mode;
        this.json = json;
        this.map = map;
    }

    @Override
    public final void accept(Object t) {
        // Only mode 0 selects integer grouping; every other value, negative ones included, falls
        // through to string grouping.
        switch(mode) {
            case 0:
                ActionJsonUtil.putIntGroupEntry(json, map, t);
                break;
            default:
                ActionJsonUtil.putStringGroupEntry(json, map, t);
                break;
        }
    }
}
