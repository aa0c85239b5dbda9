/*
 * Reloads the chat history after a 200 ms pause, scrolls it to the top and brings the pins back.
 * The new cursor is stored in historylist, and it either builds a new adapter or replaces the
 * current adapter's cursor.
 */
package com.zoho.chat.ui

import android.view.View
import com.zoho.chat.adapter.ChatHistoryAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

suspend inline fun moveListToTopShowPins(fragment: ChatHistoryFragmentKt){
    fragment.apply {
        delay(200)
        yield()
        val cursor = getCursorInSus()

        yield()
        histlv?.scrollToPosition(0)

        historylist = cursor

        if (chadapter == null) {
            // The pin list comes from the shared view model only when the host is a
            // MyBaseActivity; otherwise it is null.
            val pinList = if (activity is MyBaseActivity) mainActivityViewModel?.pinList else null

            chadapter = ChatHistoryAdapter(
                cliqUser, activity, cursor, onLongClickListener, this,
                this, showMutedActivity, this, pinScrollState, pinList
            )

            histlv!!.adapter = chadapter
        } else {
            chadapter!!.changeCursor(cliqUser, cursor, dNameMap)
        }

        animateView(histlv)
        unreadheaderparent!!.visibility = View.GONE

        // Pins reappear only if the adapter marks them visible and the muted-chats view is off.
        if (chadapter!!.pinsVisibility && !showMutedActivity) {
            chadapter!!.showPins()
        }
    }

}
