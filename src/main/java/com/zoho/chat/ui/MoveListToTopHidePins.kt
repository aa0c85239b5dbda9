/*
 * Reloads the chat history after a 200 ms pause, scrolls it to the top with pins hidden, and
 * animates the list and the unread header in.
 */
package com.zoho.chat.ui

import android.graphics.Color
import com.zoho.chat.constants.ColorConstants
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

suspend inline fun moveListToTopHidePins(fragment: ChatHistoryFragmentKt){
    fragment.apply {
        delay(200)
        // Each yield ends the work here if the coroutine was cancelled, before the query or any
        // view is touched.
        yield()
        val cursor = getCursorInSus()
        yield()
        histlv?.scrollToPosition(0)
        chadapter?.hidePins()
        setIsLoading(false)
        chadapter?.changeCursor(cliqUser, cursor, dNameMap)
        animateView(histlv)
        animateView(unreadheaderparent)
        readallbtn?.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
    }
}
