/*
 * Int codes for the down, start, drag and stop gesture phases and for sheet selection. EventType
 * is kept only in source.
 */
package com.zoho.grid.android.zgridview.constants

interface Event {

    companion object {
        const val ON_DOWN = 0
        const val ON_START = 1
        const val ON_DRAG = 2
        const val ON_STOP = 3
        const val SHEET_SELECT = 5
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class EventType
}
