/*
 * Integer codes for the touch-gesture phases that getRange implementations switch on. Value 4 is
 * unused, and EventType exists only in source.
 */
package com.zoho.sheet.android.reader.feature.selection.constants

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

interface Event {
    companion object{
        const val ON_DOWN = 0
        const val ON_START = 1
        const val ON_DRAG = 2
        const val ON_STOP = 3
        const val SHEET_SELECT = 5
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class EventType
}
