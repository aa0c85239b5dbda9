/*
 * Holds a list of search cursor objects and, when run, pushes it into the forward screen's adapter
 * with the flag set to true.
 */
package com.zoho.chat.chatview.ui

import com.zoho.cliq.chatclient.utils.search.SearchCursorObject

class CursorUpdateTask(activity: ForwardActivity,cursorList:ArrayList<SearchCursorObject>) {
    private val activity : ForwardActivity = activity
    private val cursorList = cursorList
    fun run() {
        activity.forward_adapter.updateCursor(cursorList,true)
    }
}
