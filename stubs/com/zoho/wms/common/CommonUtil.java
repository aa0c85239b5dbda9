/*
 * Stand-in for the messaging server SDK's client (common layer): not served by any registry;
 * written from its callers in this tree.
 */
package com.zoho.wms.common;

import java.util.ArrayList;

public class CommonUtil {

    /**
     * Human-readable size with at most two decimals, e.g. 1536 gives "1.5 KB"; limits are strict,
     * so exactly 1024 gives "1024 Bytes".
     */
    public static String getMemSize(long size) {
        if (size > 1099511627776L) {
            return size * 100L / 1099511627776L / 100.0f + " TB";
        } else if (size > 1073741824L) {
            return size * 100L / 1073741824L / 100.0f + " GB";
        } else if (size > 1048576L) {
            return size * 100L / 1048576L / 100.0f + " MB";
        } else if (size > 1024L) {
            return size * 100L / 1024L / 100.0f + " KB";
        }
        return size + " Bytes";
    }

    /**
     * Joins the list's elements with commas, e.g. ["a","b"] gives "a,b"; null gives null.
     */
    public static String getString(ArrayList list) {
        if (list == null) {
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (Object item : list) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(item);
        }
        return joined.toString();
    }
}
