/*
 * Orders integers by absolute value, so -3 and 3 compare as equal.
 */
package com.zoho.chat.appletsnew

import kotlin.math.abs

class SortedTabsComparator : Comparator<Int> {
    override fun compare(o1: Int, o2: Int): Int {
        return compareValues(abs(o1), abs(o2))
    }
}
