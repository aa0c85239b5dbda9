package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.comments.CommentLikes
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import org.json.JSONArray
import org.json.JSONObject

/**
 * Applies discussion messages to workbook.discussionDetails. Each map value is a list whose
 * element 0 is the root discussion and whose later elements are its replies in arrival order.
 * setListener must be called before parseComment: every listener call sits inside a try, so
 * without a listener it throws, the exception is swallowed and the handler's remaining steps are
 * skipped.
 */
class DiscussionParser(val workbook: Workbook, val rsid: String?, val uzid: String?) {
    private lateinit var listener: ParsingCompleteListener

    /**
     * Read once at construction. Only parseMeta fills this map, and parseComment stores it back
     * afterwards; the other handlers read workbook.discussionDetails again on each call.
     */
    private var commentsMap = workbook.discussionDetails

    private fun deleteDiscussion(response: JSONObject) {
        val commentsMap = workbook.discussionDetails
        // This read is outside the try, so a value that is not an object under key 49 throws out
        // of parseComment.
        val messageObj = response.getJSONObject(49.toString())
        try {
            val rootId = if (messageObj.has(272.toString())) messageObj.getString(272.toString()) else null
            // A null id finds nothing, and remove does nothing, so the listener then gets null.
            val rootMessage = commentsMap.get(rootId)?.get(0)
            commentsMap.remove(rootId)
            setUnreadCount(commentsMap)
            workbook.discussionDetails = commentsMap
            listener.onCommentResponse(9, rootMessage, -1)
        } catch (ex: Exception) {
        }
    }

    private fun deleteReply(response: JSONObject) {
        val commentsMap = workbook.discussionDetails
        try {
            var commentdObj = response.getJSONObject(256.toString())
            var ridm = if (commentdObj.has(272.toString())) commentdObj.getString(272.toString()) else null
            var replyId = if (commentdObj.has(283.toString())) commentdObj.getJSONObject(283.toString()).getString(272.toString()) else null
            val comments = commentsMap.get(ridm)
            var replyIndex = -1
            var rootMessage: DiscussionDetails? = null
            if (comments != null) {
                // The loop breaks right after removing, so the shifted indices are never read.
                for (i in comments.indices) {
                    if (comments[i].replyId == replyId) {
                        replyIndex = i
                        rootMessage = comments[i]
                        comments.remove(comments[i])
                        val noOfReplies = comments[0].noOfReplies
                        // The count is kept as a string, so "3" becomes "2". A non-numeric value
                        // throws and is caught, which skips the listener call and the write-back.
                        comments[0].noOfReplies = if(noOfReplies != null) (noOfReplies.toInt()-1).toString() else null
                        break
                    }
                }
                // Putting an existing key back into the LinkedHashMap keeps its position in
                // iteration order.
                if (ridm != null) commentsMap.put(ridm, comments)
                // Passes the removed entry and the index it had, or null and -1 when no entry
                // matched.
                listener.onCommentResponse(5, rootMessage, replyIndex)
                setUnreadCount(commentsMap)
                workbook.discussionDetails = commentsMap
            }
        } catch (ex: Exception) {
        }
    }

    private fun editDiscussion(response: JSONObject) {
        val commentsMap = workbook.discussionDetails
        try {
            if (response.has(46.toString())) {
                val messageObj = response.getJSONObject(46.toString())
                var rootId = if (messageObj.has(272.toString())) messageObj.getString(272.toString()) else null

                if (messageObj.has(283.toString())) {
                    var replyMessage = messageObj.getJSONObject(283.toString())
                    var replyId = if (replyMessage.has(272.toString())) replyMessage.getString(272.toString()) else null
                    val comments = commentsMap.get(rootId)
                    if (comments != null) {
                        for (i in comments.indices) {
                            if (replyId == comments[i].replyId) {
                                // A reply without key 274 throws here. Nothing is then written
                                // back, and the listener is not called.
                                val content = replyMessage.getString(274.toString())
                                comments[i].commentContent = content
                                break
                            }
                        }
                        if (rootId != null) commentsMap.put(rootId, comments)
                    }
                    workbook.discussionDetails = commentsMap
                    listener.onCommentResponse(4, null, -1)
                } else {
                    val comments = commentsMap.get(rootId)
                    var rootMessage = comments?.get(0)
                    if (messageObj.has(274.toString())){
                        val content = messageObj.getString(274.toString())
                        rootMessage?.commentContent = content
                    }
                    if (messageObj.has(86.toString())) {
                        val ranges = messageObj.getJSONArray(86.toString())
                        // Only the first range in the array is used.
                        var rangeObj = ranges.getJSONArray(0)
                        var sheetId = rangeObj.getString(0)
                        val cRange = RangeImpl<Any>(rangeObj.getInt(1), rangeObj.getInt(2), rangeObj.getInt(3), rangeObj.getInt(4))
                        val sheetName = workbook.getSheetName(sheetId)
                        var a1Range: String? = cRange.toString()
                        // A single-cell range whose text has a colon keeps only the part before
                        // it. For example, "B2:B2" becomes "B2", stored as "<sheet name>.B2".
                        if(cRange.isSingleCell() && a1Range != null && a1Range.contains(":")){
                            val s= a1Range.split(":")
                            a1Range = s[0]
                        }
                        if (a1Range != null) {
                            val finalRangeString = sheetName + "." + a1Range
                            rootMessage?.commentedRange = finalRangeString
                        }
                        rootMessage?.sheetId = sheetId
                    }
                    if (rootMessage != null) {
                        // rootMessage is non-null only when comments is non-null, so this cannot
                        // throw.
                        comments!![0] = rootMessage
                        if (rootId != null) commentsMap.put(rootId, comments)
                        workbook.discussionDetails = commentsMap
                    }
                    listener.onCommentResponse(3, null, -1)
                }
            }
        } catch (ex: Exception) {
        }

    }

    /**
     * Starts from a copy of existingLikes and never changes that list. A JSONObject replaces the
     * copy with its single update. For a JSONArray, each element is applied to existingLikes on
     * its own and the results are appended; the only array callers pass an empty list. A null
     * message returns the copy unchanged.
     */
    private fun getLikesList(likesMessage: Any?, existingLikes: ArrayList<CommentLikes>?): ArrayList<CommentLikes> {
        var likes = ArrayList<CommentLikes>()
        existingLikes?.let { likes.addAll(it) }
        likesMessage?.let { like ->
            if (like is JSONObject) {
                likes = updateLikesList(like, existingLikes)
            } else if (like is JSONArray) {
                val likesArray = like as JSONArray
                val noOfLikeUsers = likesArray.length()
                for (i in 0 until noOfLikeUsers) {
                    val likeUserMesaage = likesArray.getJSONObject(i)
                    likes.addAll(updateLikesList(likeUserMesaage, existingLikes))
                }
            }
        }
        return likes
    }

    /**
     * False for an empty list. True as soon as any like carries the current user's zuid.
     */
    private fun isOwnerLiked(likes : ArrayList<CommentLikes>): Boolean{
        for(i in 0..likes.size - 1){
            if(likes[i].zuid == uzid)
                return true
        }
        return false
    }

    private fun likeDiscussion(response: JSONObject) {
        val commentsMap = workbook.discussionDetails
        try {
            val likeMessage = response.getJSONObject(257.toString())
            var rootId = if (likeMessage.has(272.toString())) likeMessage.getString(272.toString()) else null
            val comments = commentsMap.get(rootId)
            var rootMessage = comments?.get(0)
            if (likeMessage.has(282.toString()) && rootMessage != null) {
                val likesMessage = likeMessage.getJSONObject(282.toString())
                val existingLikes = rootMessage.likes
                var likes = getLikesList(likesMessage, existingLikes)
                rootMessage?.likes = likes
            }
            // Recomputed even when no likes object came, so the flag and count always follow the
            // stored list.
            if (rootMessage != null) rootMessage.liked = isOwnerLiked(rootMessage.likes)
            rootMessage?.noOfLikes = rootMessage?.likes?.size
            rootMessage?.let{ rootMessage -> comments?.set(0, rootMessage) }
            if (comments != null && rootId != null) commentsMap.put(rootId, comments)
            workbook.discussionDetails = commentsMap
            listener.onCommentResponse(0, null, -1)
        } catch (ex: Exception) {
        }
    }

    private fun likeReply(response: JSONObject) {
        val commentsMap = workbook.discussionDetails
        try{
            val likeMessage = response.getJSONObject(259.toString())
            val rootId = if(likeMessage.has(272.toString())) likeMessage.getString(272.toString()) else null
            val replyMessage = likeMessage.getJSONObject(283.toString())
            val replyId = if(replyMessage.has(272.toString())) replyMessage.getString(272.toString()) else null
            if (likeMessage.has(283.toString())) {
                var replys = commentsMap[rootId]
                var replyToLike: DiscussionDetails? = null
                if (replys != null) {
                    for (i in 0..replys.size - 1) {
                        if (replys[i].replyId == replyId) {
                            replyToLike = replys[i]
                            break
                        }
                    }
                }
                if(replyMessage.has(282.toString()) && replyToLike != null) {
                    val likesMessage = replyMessage.getJSONObject(282.toString())
                    replyToLike.likes = getLikesList(likesMessage, replyToLike.likes)
                }
                replyToLike?.noOfLikes = replyToLike?.likes?.size
                if (replyToLike != null) replyToLike.liked = isOwnerLiked(replyToLike.likes)
                if (replys != null && rootId != null) commentsMap.put(rootId, replys)
                workbook.discussionDetails = commentsMap
                listener.onCommentResponse(8, null, -1)
            }
        } catch (ex: Exception) {
        }
    }

    private fun parseMeta(response: JSONObject){
        try {
            val meta = response.getJSONArray(76.toString())
            var length = meta.length()
            // Values not present in a discussion keep those read before it
            var ridm = ""
            var sheetId:String? = null
            var commentContent:String? = null
            var commentedRange:String? = null
            var ownerName:String? = null
            var zuid:String? = null
            var type:String? = null
            var replyId:String? = null
            var resolved = -1
            var unread = false
            for(i in 0..length - 1) {
                var comments = ArrayList<DiscussionDetails>()
                val commentObj = meta.getJSONObject(i)
                var noOfReplies = "0"
                val likes = ArrayList<CommentLikes>()
                if (commentObj.has(272.toString())) ridm = commentObj.getString(272.toString())
                if (commentObj.has(277.toString())) ownerName = commentObj.getString(277.toString())
                if (commentObj.has(276.toString())) unread = commentObj.getBoolean(276.toString())
                if (commentObj.has(273.toString())) zuid = commentObj.getString(273.toString()).toString()
                if (commentObj.has(163.toString())) type = commentObj.getString(163.toString())
                if(commentObj.has(86.toString())){
                    var ranges = commentObj.getJSONArray(86.toString())
                    var rangeObj = ranges.getJSONArray(0)
                    sheetId =rangeObj.getString(0)
                    val range = RangeImpl<Any>(rangeObj.getInt(1),rangeObj.getInt(2),rangeObj.getInt(3),rangeObj.getInt(4))
                    val sheetName = workbook.getSheetName(sheetId!!)
                    var a1Range = range.toString()
                    if(range.isSingleCell() && a1Range.contains(":")){
                        val s= a1Range.split(":")
                        a1Range = s[0]
                    }
                    a1Range = sheetName + "." + a1Range
                    commentedRange = a1Range
                }
                if (commentObj.has(274.toString())) commentContent = commentObj.getString(274.toString())
                if(commentObj.has(281.toString())){
                    // "active" maps to 2 and any other value maps to 1. New discussions in
                    // parseReply also start at 2.
                    resolved = if(commentObj.getString(281.toString()) == "active"){
                        2
                    }else{
                        1
                    }
                }

                // Only replies carrying key 274 are counted, but every reply is still added to the
                // list below. Three replies with one lacking 274 give "2".
                if(commentObj.has(283.toString())){
                    val replies = commentObj.getJSONArray(283.toString())
                    val replyCount = replies.length()
                    for(j in 0..replyCount - 1){
                        val reply = replies.getJSONObject(j)
                        if(reply.has(274.toString()))
                            noOfReplies = (noOfReplies.toInt() + 1).toString()
                    }
                }

                var noOfLikes = 0
                var ownerLiked = false
                if(commentObj.has(282.toString())){
                    val likesObj = commentObj.getJSONArray(282.toString())
                    likes.addAll(getLikesList(likesObj, likes))
                    ownerLiked = isOwnerLiked(likes)
                    noOfLikes = likes.size
                }
                // The current user's own discussion is never counted as unread.
                if (zuid == uzid) unread = false
                comments.add(DiscussionDetails(null, ownerName, zuid, commentedRange, commentContent, type, noOfLikes, ownerLiked, likes, noOfReplies, false, replyId, ridm,  sheetId, resolved, unread, false))
                if(commentObj.has(283.toString())) {
                    val replies = commentObj.getJSONArray(283.toString())
                    val replyLenght = replies.length()
                    for (j in 0..replyLenght - 1) {
                        var replyLikes = ArrayList<CommentLikes>()
                        var replyObj = replies.getJSONObject(j)
                        // An unread reply marks the root as unread, since only element 0 is
                        // counted.
                        if (replyObj.has(276.toString())) {
                            unread = replyObj.getBoolean(276.toString())
                            if (comments.size > 0 && unread) comments[0].unread = true
                        }
                        commentContent = if (replyObj.has(274.toString())) replyObj.getString(274.toString()) else null
                        if (replyObj.has(163.toString())) type = replyObj.getString(163.toString())
                        if (replyObj.has(273.toString())) zuid = replyObj.getString(273.toString())
                        if (replyObj.has(275.toString())) resolved = replyObj.getInt(275.toString())
                        if (replyObj.has(277.toString())) ownerName = replyObj.getString(277.toString())
                        replyId = if (replyObj.has(272.toString())) replyObj.getString(272.toString()) else null
                        var replyNoOfLikes = 0
                        val replyOwnerLiked = if (replyObj.has(282.toString())) {
                            val likesObj = replyObj.getJSONArray(282.toString())
                            replyLikes.addAll(getLikesList(likesObj, replyLikes))
                            replyNoOfLikes = replyLikes.size
                            isOwnerLiked(replyLikes)
                        } else false
                        // Replies are stored as read and share the discussion's range, sheet id
                        // and reply count.
                        var reply = DiscussionDetails(null, ownerName, zuid, commentedRange, commentContent, type, replyNoOfLikes, replyOwnerLiked, replyLikes, noOfReplies, true, replyId, ridm, sheetId, resolved, false, false)
                        comments.add(reply)
                    }
                }
                // An existing key keeps its position, and its list is replaced.
                commentsMap[ridm] = comments
                // Called once per discussion, not once for the whole list.
                listener.onCommentResponse(14, null, -1)
            }
        } catch (ex: Exception) {
        }
        // This runs after the try, so if parsing stops part way, the count still matches the
        // discussions stored up to that point.
        var openComments = 0
        commentsMap.entries.forEach {
            if(it.value[0].unread) openComments++
        }
        workbook.unreadCommentsCount = openComments
    }

    private fun parseReply(response: JSONObject, receivedRsid: String?) {
        val commentsMap = workbook.discussionDetails
        var zuid: String? = null
        var commentContent: String?
        var type: String?
        var rStatus = -1
        var isUnread = false
        var noOfLikes: Int
        var rangeIde: String? = null
        var sheetId: String? = null
        var noOfReplies: String?
        val likes = ArrayList<CommentLikes>()
        var ownerName: String?;
        try {
            val replyMessage = response.getJSONObject(45.toString())
            if (replyMessage.has(283.toString())) {
                // Reply to an existing discussion, or a change of its status
                val reply = replyMessage.getJSONObject(283.toString())
                commentContent = if (reply.has(274.toString())) reply.getString(274.toString()) else null
                type = if (reply.has(163.toString())) reply.getString(163.toString()) else null
                zuid = if (reply.has(273.toString())) reply.getString(273.toString()) else null
                noOfLikes = 0
                rStatus = if (reply.has(275.toString())) reply.getInt(275.toString()) else -1
                ownerName = if (reply.has(277.toString())) reply.getString(277.toString()) else null
                val replyId = if (reply.has(272.toString())) reply.getString(272.toString()) else null
                isUnread = if (reply.has(276.toString())) reply.getBoolean(276.toString()) else false
                if (replyMessage.has(272.toString())) {
                    val ridm: String = replyMessage.getString(272.toString())
                    val replies = commentsMap[ridm]
                    val rootMessage = replies?.get(0)
                    // Any status other than 0 is copied to the root, including -1 when key 275 is
                    // absent.
                    if (rStatus != 0 && rootMessage != null) {
                        rootMessage.discussionType = rStatus
                    }
                    // With content this is a real reply: the root's reply count goes up by one.
                    // Without content it is a status change, and the entry takes the root's owner
                    // name.
                    if (commentContent != null) {
                        rootMessage?.ownerPhoto = null
                        noOfReplies = rootMessage?.noOfReplies
                        rootMessage?.noOfReplies = if(noOfReplies != null) (noOfReplies.toInt()+1).toString() else null
                    } else ownerName = rootMessage?.ownerName
                    // The current user's own reply is never counted as unread.
                    isUnread = if (zuid == uzid) false else isUnread
                    if(replies != null) {
                        // A reply takes the root's range and sheet id and has no reply count of
                        // its own.
                        val comment = DiscussionDetails(null, ownerName, zuid, rootMessage?.commentedRange, commentContent, type, noOfLikes, false, likes, null, true, replyId, ridm, rootMessage?.sheetId, rStatus, isUnread, false)
                        replies.add(comment)
                        if (isUnread && replies.size > 0) replies[0].unread = true
                        commentsMap.put(ridm, replies)
                    }
                    // Listener code depends on content, on whether the rsid matches, and on
                    // status. With content it is 2 for a matching rsid, else 12. Without content,
                    // status 1 gives 10 or 1 and status 2 gives 11 or 7; any other status notifies
                    // nothing.
                    if (commentContent != null) {
                        if (receivedRsid == rsid) {
                            if(replies != null) {
                                // The last element is the entry added just above.
                                var lastReply =replies.get(replies.size -1)
                                lastReply?.let {
                                    listener.onCommentResponse(2, it, -1)
                                }
                            }
                        } else {
                            if(replies != null) {
                                var lastReply =replies.get(replies.size -1)
                                lastReply?.let {
                                    listener.onCommentResponse(12, it, -1)
                                }
                            }
                        }
                    } else {
                        if (receivedRsid == rsid) {
                            if (rStatus == 1) {
                                if(replies != null) {
                                    var lastReply =replies.get(replies.size -1)
                                    lastReply?.let {
                                        listener.onCommentResponse(10, it, -1)
                                    }
                                }
                            } else if (rStatus == 2) {
                                if(replies != null) {
                                    var lastReply =replies.get(replies.size -1)
                                    lastReply?.let {
                                        listener.onCommentResponse(11, it, -1)
                                    }
                                }
                            }
                        } else {
                            if (rStatus == 1) {
                                if(replies != null) {
                                    var lastReply = replies.get(replies.size - 1)
                                    lastReply?.let {
                                        listener.onCommentResponse(1, it, -1)
                                    }
                                }
                            } else if (rStatus == 2) {
                                if(replies != null) {
                                    var lastReply =replies.get(replies.size -1)
                                    lastReply?.let {
                                        listener.onCommentResponse(7, it, -1)
                                    }
                                }
                            }
                        }
                    }
                }
                setUnreadCount(commentsMap)
                workbook.discussionDetails = commentsMap
            } else {
                // New discussion
                val comments = ArrayList<DiscussionDetails>()
                val ridm = if (replyMessage.has(272.toString())) replyMessage.getString(272.toString()) else null
                ownerName = if (replyMessage.has(277.toString())) replyMessage.getString(277.toString()) else null
                zuid = if (replyMessage.has(273.toString())) replyMessage.getString(273.toString()).toString() else null
                type = if (replyMessage.has(163.toString())) replyMessage.getString(163.toString()) else null
                noOfLikes = 0
                noOfReplies = "0"
                isUnread = if (replyMessage.has(276.toString())) replyMessage.getBoolean(276.toString()) else false
                if (replyMessage.has(86.toString())) {
                    val ranges = replyMessage.getJSONArray(86.toString())
                    var rangeObj = ranges.getJSONArray(0)
                    sheetId = rangeObj.getString(0)
                    val range = RangeImpl<Any>(rangeObj.getInt(1), rangeObj.getInt(2), rangeObj.getInt(3), rangeObj.getInt(4))
                    val sheetName = workbook.getSheetName(sheetId!!)
                    var a1Range = range.toString()
                    if (range.isSingleCell() && a1Range.contains(":")) {
                        val s = a1Range.split(":")
                        a1Range = s[0]
                    }
                    a1Range = sheetName + "." + a1Range
                    rangeIde = a1Range
                }
                commentContent = if (replyMessage.has(274.toString())) replyMessage.getString(274.toString()) else null
                // The current user's own new discussion is never counted as unread.
                if (zuid == uzid) isUnread = false
                if (ridm != null) {
                    // A new discussion starts with status 2, no reply id and no likes.
                    val comment = DiscussionDetails(null, ownerName, zuid, rangeIde, commentContent, type, noOfLikes, false, likes, noOfReplies, false, null, ridm, sheetId, 2, isUnread, false)
                    comments.add(comment)
                    commentsMap.put(ridm, comments)
                    setUnreadCount(commentsMap)
                    workbook.discussionDetails = commentsMap
                }
                // Fires even when no id was present. With a matching rsid the new root is passed.
                if (receivedRsid != rsid) {
                    listener.onCommentResponse(6, null, -1)
                } else listener.onCommentResponse(13, comments.get(0), -1)
            }
        } catch (ex: Exception) {

        }
    }

    /**
     * Counts discussions whose root entry is unread. A null map gives 0.
     */
    private fun setUnreadCount(comments: LinkedHashMap<String, ArrayList<DiscussionDetails>>?) {
        var unreadCommentsCount = 0
        comments?.forEach{
            if(it.value[0].unread) unreadCommentsCount++
        }
        workbook.unreadCommentsCount = unreadCommentsCount
    }

    /**
     * Works on a copy. Key 281 true, or key 281 absent, appends the user. Key 281 false removes
     * the first entry matching both zuid and name. A missing zuid or name returns the copy
     * unchanged.
     */
    private fun updateLikesList(likesMessage: JSONObject, existingLikes: ArrayList<CommentLikes>?):ArrayList<CommentLikes> {
        var userLikes = ArrayList<CommentLikes>()
        existingLikes?.let { userLikes.addAll(it) }
        val zuid = if (likesMessage.has(279.toString())) likesMessage.getString(279.toString()) else null
        val name = if (likesMessage.has(280.toString())) likesMessage.getString(280.toString()) else null
        if (likesMessage.has(281.toString())) {
            if (likesMessage.getBoolean(281.toString())) {
                if(zuid != null && name != null) userLikes.add(CommentLikes(zuid, name))
                return userLikes
            } else {
                if (zuid != null && name != null) {
                        val noOfLikes = userLikes.size
                        if(noOfLikes >= 0) {
                        for (i in 0..noOfLikes - 1) {
                            if (userLikes[i].zuid == zuid && userLikes[i].name == name) {
                                userLikes.remove(userLikes[i])
                                break
                            }
                        }
                        return userLikes
                    }
                }
                return userLikes
            }
        } else {
            if(zuid != null && name != null) userLikes.add(CommentLikes(zuid, name))
            return userLikes
        }
    }

    // Hands the response to the handler of the first key it contains
    fun parseComment(response: JSONObject, receivedRsid: String?){
        // Only the first key found is handled, so the order of these checks decides which handler
        // runs when several keys are present.
        if(response.has(76.toString())) {
            parseMeta(response)
            workbook.discussionDetails = commentsMap
        } else if(response.has(45.toString())){
            parseReply(response,receivedRsid)
        } else if(response.has(257.toString())) likeDiscussion(response)
        else if(response.has(259.toString())) likeReply(response)
        else if(response.has(256.toString())) deleteReply(response)
        else if(response.has(49.toString())) deleteDiscussion(response)
        else if(response.has(46.toString())) editDiscussion(response)
    }

    fun setListener(listener: ParsingCompleteListener) {
        this.listener = listener
    }

}
