package com.zoho.chat.calls.ui.composables

import com.zoho.sheet.android.pex.SheetMessageHandler
import kotlin.jvm.internal.Ref

/**
 * Runs one of several handlers on [ref], chosen by [caseIndex].
 */
class ObjectRefRunnable(val ref: Ref.ObjectRef<*>, val caseIndex: Int) : Runnable {

    override fun run() {
        // Index 0 scrolls a recycler, and 1–8 post the listed events. Any other value, including a
        // negative one, posts the shared event, so callers must keep indices matched to this
        // table.
        when (caseIndex) {
            0 -> scrollRecyclerToTop(ref)
            1 -> SheetMessageHandler.postDocumentCreatedEvent(ref)
            2 -> SheetMessageHandler.postMessageEvent(ref)
            3 -> SheetMessageHandler.postDocumentLockedEvent(ref)
            4 -> SheetMessageHandler.postDocumentRenamedEvent(ref)
            5 -> SheetMessageHandler.postSharedDetailsListEvent(ref)
            6 -> SheetMessageHandler.postDocumentTrashedEvent(ref)
            7 -> SheetMessageHandler.postPermissionChangedEvent(ref)
            8 -> SheetMessageHandler.postDocumentUnsharedEvent(ref)
            else -> SheetMessageHandler.postDocumentSharedEvent(ref)
        }
    }
}
