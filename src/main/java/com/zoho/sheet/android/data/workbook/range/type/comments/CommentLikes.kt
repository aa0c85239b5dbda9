package com.zoho.sheet.android.data.workbook.range.type.comments

/**
 * One user who liked a discussion or a reply.
 */
class CommentLikes(var zuid: String, var name: String)
