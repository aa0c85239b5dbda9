/*
 * Stand-in for the messaging server SDK's client (common layer): not served by any registry;
 * written from its callers in this tree. Same conversion rules as the in-tree sibling
 * com.zoho.av_core.webrtcconnection.HttpDataWrapper, over org.json (from the Android platform).
 *
 * JSON text <-> trees: a JSON object becomes a Hashtable (getObject), a HashMap (getMap) or, at the
 * top level only, a LinkedHashMap (getLinkedMap); a JSON array becomes an ArrayList; JSON null stays
 * JSONObject.NULL; numbers come back as org.json gives them (Integer, Long, Double).
 */
package com.zoho.wms.common;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDataWraper {

    /**
     * Map, Collection (and arrays) trees to JSON text. Anything else gives its toString(); a null
     * argument or a failure gives null.
     */
    public static String getString(Object object) {
        return toText(object, false);
    }

    /**
     * Same as getString, but every leaf value is written as a string ("" + value).
     */
    public static String getValuesAsString(Object object) {
        return toText(object, true);
    }

    /**
     * "{...}" gives a Hashtable, "[...]" an ArrayList (objects inside as Hashtables); any other
     * text is returned as it is. Null or unparsable text gives null.
     */
    public static Object getObject(String object) {
        if (object == null) {
            return null;
        }
        try {
            if (object.startsWith("{")) {
                return toHashtable(new JSONObject(object));
            } else if (object.startsWith("[")) {
                return toList(new JSONArray(object), false);
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "{...}" gives a HashMap (nested objects as HashMaps); "[...]" gives an ArrayList whose objects
     * are Hashtables, as getObject does. Other text is returned as it is; failures give null.
     */
    public static Object getMap(String object) {
        if (object == null) {
            return null;
        }
        try {
            if (object.startsWith("{")) {
                return toHashMap(new JSONObject(object), new HashMap());
            } else if (object.startsWith("[")) {
                return toList(new JSONArray(object), false);
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Like getMap, but the top-level object keeps its key order (LinkedHashMap); nested objects are
     * HashMaps.
     */
    public static Object getLinkedMap(String object) {
        if (object == null) {
            return null;
        }
        try {
            if (object.startsWith("{")) {
                return toHashMap(new JSONObject(object), new LinkedHashMap());
            } else if (object.startsWith("[")) {
                return toList(new JSONArray(object), false);
            }
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    private static String toText(Object object, boolean valuesAsString) {
        if (object == null) {
            return null;
        }
        try {
            if (object instanceof JSONObject || object instanceof JSONArray) {
                return object.toString();
            }
            if (object instanceof Map || object instanceof Collection || object.getClass().isArray()) {
                return toJson(object, valuesAsString).toString();
            }
            return object.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object toJson(Object value, boolean valuesAsString) throws Exception {
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Object o : ((Map) value).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Object v = entry.getValue();
                // A null value removes the key, as JSONObject.put does, unless leaves are strings.
                Object converted = isTree(v) ? toJson(v, valuesAsString) : (valuesAsString ? "" + v : v);
                json.put("" + entry.getKey(), converted);
            }
            return json;
        }
        JSONArray json = new JSONArray();
        if (value instanceof Collection) {
            for (Object v : (Collection) value) {
                json.put(isTree(v) ? toJson(v, valuesAsString) : (valuesAsString ? "" + v : v));
            }
        } else {
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                Object v = Array.get(value, i);
                json.put(isTree(v) ? toJson(v, valuesAsString) : (valuesAsString ? "" + v : v));
            }
        }
        return json;
    }

    private static boolean isTree(Object v) {
        return v instanceof Map || v instanceof Collection || (v != null && v.getClass().isArray());
    }

    private static Hashtable toHashtable(JSONObject json) throws Exception {
        Hashtable table = new Hashtable();
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                table.put(key, toHashtable((JSONObject) value));
            } else if (value instanceof JSONArray) {
                table.put(key, toList((JSONArray) value, false));
            } else {
                table.put(key, value);
            }
        }
        return table;
    }

    private static HashMap toHashMap(JSONObject json, HashMap map) throws Exception {
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                map.put(key, toHashMap((JSONObject) value, new HashMap()));
            } else if (value instanceof JSONArray) {
                map.put(key, toList((JSONArray) value, true));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    private static ArrayList toList(JSONArray json, boolean asHashMaps) throws Exception {
        ArrayList list = new ArrayList();
        for (int i = 0; i < json.length(); i++) {
            Object value = json.get(i);
            if (value instanceof JSONObject) {
                list.add(asHashMaps ? toHashMap((JSONObject) value, new HashMap()) : toHashtable((JSONObject) value));
            } else if (value instanceof JSONArray) {
                list.add(toList((JSONArray) value, asHashMaps));
            } else {
                list.add(value);
            }
        }
        return list;
    }
}
