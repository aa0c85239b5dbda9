package com.zoho.chat.appletsnew

import java.util.Comparator
import kotlin.math.abs

// Orders tab indexes by their absolute value
class AbsoluteOrderComparator : Comparator<Int> {

    /**
     * For example, -2 sorts after 1 and before 3, and -2 and 2 compare equal.
     */
    override fun compare(o1: Int, o2: Int) = compareValues(abs(o1), abs(o2))

}
