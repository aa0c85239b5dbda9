package com.zoho.sheet.android.base

/**
 * An activity that forwards its events (back press, key events, results, permission results and
 * network changes) to the observers registered with it.
 */
interface ActivityEventOwner {
    fun addObserver(observer: ActivityEventObserver)

    fun removeObserver(observer: ActivityEventObserver)
}
