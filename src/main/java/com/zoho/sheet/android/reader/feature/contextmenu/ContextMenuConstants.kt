/*
 * Declares consecutive integer ids, 0 through 11, for the context-menu actions, plus an annotation
 * that lets lint check that an annotated Int is one of them.
 */
package com.zoho.sheet.android.reader.feature.contextmenu

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

interface ContextMenuConstants {

    @IntDef(
        flag = true, value = [CUT, COPY, PASTE, FILL, PASTE_CLIPBOARD, CLEAR,
        SHOW_NOTE, EDIT_LINK, INSERT_DELETE, PASTE_SPECIAL, OPEN_LINK, REFRESH_PIVOT]
    )

    /**
     * Source retention drops the annotation at compile time, so it serves only static checks.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ContextMenuItem

    companion object {
        const val CUT = 0
        const val COPY = 1
        const val PASTE = 2
        const val FILL = 3
        const val PASTE_CLIPBOARD = 4
        const val CLEAR = 5
        const val SHOW_NOTE = 6
        const val EDIT_LINK = 7
        const val INSERT_DELETE = 8
        const val PASTE_SPECIAL = 9
        const val OPEN_LINK = 10
        const val REFRESH_PIVOT = 11

    }
}
