package com.zoho.chat.calls.ui.composables

import androidx.recyclerview.widget.RecyclerView
import com.zoho.sheet.android.reader.base.CollaborationEvents
import com.zoho.sheet.android.reader.base.UiChannel
import kotlin.jvm.internal.Ref

/**
 * Runs one of several handlers on [ref], chosen by [caseIndex].
 */
class ObjectRefRunnable(val ref: Ref.ObjectRef<*>, val caseIndex: Int) : Runnable {

    override fun run() {
        // Index 0 scrolls the calls recycler held in ref back to the top. Indices 1–8 and any other
        // value post the collaboration event held in ref (document created, message, locked,
        // renamed, shared details, trashed, permission changed, unshared, shared) to the UI channel.
        when (caseIndex) {
            0 -> (ref.element as RecyclerView?)?.scrollToPosition(0)
            else -> UiChannel.postEvent(ref.element as CollaborationEvents)
        }
    }
}
