package com.zoho.sheet.android.data.workbook.range.type.comments

import android.graphics.Bitmap

/**
 * One entry of a discussion thread on a cell range: the root comment (isReply false) or one of
 * its replies. Entries of a thread share discussionId; a reply also has its own replyId.
 * discussionType is 1 for a resolved thread and 2 for an active one. noOfReplies is kept as text,
 * as the server sends it.
 */
class DiscussionDetails(
    var ownerPhoto: Bitmap?,
    var ownerName: String?,
    var ownerId: String?,
    var commentedRange: String?,
    var commentContent: String?,
    var commentTimeStamp: String?,
    var noOfLikes: Int?,
    var liked: Boolean,
    var likes: ArrayList<CommentLikes>,
    var noOfReplies: String?,
    var isReply: Boolean,
    var replyId: String?,
    var discussionId: String?,
    var sheetId: String?,
    var discussionType: Int,
    var unread: Boolean,
    var editComment: Boolean
)
