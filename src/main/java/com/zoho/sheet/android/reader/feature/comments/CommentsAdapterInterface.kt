/*
 * Sets out what a comments list adapter must offer (refreshes, a response callback, state restore
 * and leaving edit mode) and the shared item and status codes.
 */
package com.zoho.sheet.android.reader.feature.comments

import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails

interface CommentsAdapterInterface {

    /**
     * The values 1 and 2 each appear twice: DETAILED_COMMENT and COMMENT equal TYPE_RESOLVED and
     * TYPE_REOPEN.
     */
    companion object {
        const val MAIN_COMMENT = 0;
        const val DETAILED_COMMENT = 1;
        const val COMMENT = 2;
        const val COMMENT_WITH_REPLY = 3;
        const val COMMENT_STATUS = 4;
        const val EDIT_COMMENT = 5;
        const val TYPE_RESOLVED = 1;
        const val TYPE_REOPEN = 2;
    }

    fun notifyDataSetChanged()

    fun notifyItemChanged(position: Int)

    fun onResponseReceived(which: Int, commentInfo: DiscussionDetails?, position: Int)

    fun onRestoreInstanceState()

    fun disableEditStatus()
}
