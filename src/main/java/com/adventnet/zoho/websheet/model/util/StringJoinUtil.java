/*
 * Groups small static helpers: an Android hand pointer icon lookup, a space-joining collector, a
 * put that keeps the first value, and two StringJoiner appends.
 */
package com.adventnet.zoho.websheet.model.util;

import android.content.Context;
import android.view.PointerIcon;

import com.adventnet.zoho.websheet.model.writer.xlsx.pivotTable.PivotSharedItem;

import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public final class StringJoinUtil {
    public static PointerIcon systemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    public static Collector joiningCollector() {
        // Joins stream strings with a single space and no prefix or suffix, so "a" and "b" give "a
        // b".
        return Collectors.joining(" ");
    }

    public static void putSharedItem(Map sharedItemMap, String field,
            PivotSharedItem sharedItem) {
        // Keeps the first item stored for a field; later items for the same field are dropped.
        sharedItemMap.putIfAbsent(field, sharedItem);
    }

    public static void addSequence(StringJoiner builder,
            CharSequence nextState) {
        // StringJoiner.add appends the text "null" when it is given null.
        builder.add(nextState);
    }

    public static void addString(StringJoiner builder, String nextState) {
        builder.add(nextState);
    }
}
