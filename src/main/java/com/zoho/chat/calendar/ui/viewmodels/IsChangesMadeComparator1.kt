/*
 * Compares values as nullable strings, with null first; other types throw ClassCastException.
 */
package com.zoho.chat.calendar.ui.viewmodels

class IsChangesMadeComparator1<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a as String?, b as String?)
}
