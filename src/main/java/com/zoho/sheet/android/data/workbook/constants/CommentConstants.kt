/*
 * Integer codes for comments: a filter set (ALL_COMMENTS, RESOLVED, UNRESOLVED), an action set
 * running from LIKE 0 to ADD_COMMENT 13, and COMMENTS_META 14.
 */
package com.zoho.sheet.android.data.workbook.constants

interface CommentConstants {

    companion object{
        const val COMMENTS_META = 14
        const val ALL_COMMENTS = 0
        const val RESOLVED = 1
        const val UNRESOLVED = 2
        /**
         * Action codes 0 to 2 reuse the filter values 0 to 2, so a value only has meaning together
         * with the set it came from.
         */
        const val LIKE = 0
        const val RESOLVE = 1
        const val REPLY = 2
        const val EDIT_COMMENT = 3
        const val EDIT_REPLY = 4
        const val DELETE_REPLY = 5
        const val MODIFY_COMMENT = 6
        const val REOPEN = 7
        const val LIKE_REPLY = 8
        const val DELETE_COMMENT = 9
        const val RESOLVE_RETAIN_STATE = 10
        const val REOPEN_RETAIN_STATE = 11
        const val REPLY_RETAIN_STATE = 12
        const val ADD_COMMENT = 13
    }
}
