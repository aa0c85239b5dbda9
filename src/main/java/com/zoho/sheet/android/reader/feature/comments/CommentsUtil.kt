/*
 * Turns comment text into and out of <user:mention> markup, colours mentioned names for display,
 * and shows a dialog of who liked a comment. getUserMentionList pulls the colon-separated entries
 * out of the tags. getSpannableString wraps plain names back into tags. getCommentContent and
 * setSpan colour the names in displayed text. The likes dialog passes a copy of the list to
 * LikesAdapter, which draws each liker's name and cached photo.
 */
package com.zoho.sheet.android.reader.feature.comments

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.zoho.sheet.android.data.workbook.range.type.comments.CommentLikes
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PopupWindowUtil
import com.zoho.sheet.android.utils.toSpannedText
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.DpView
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog

import java.util.regex.Matcher
import java.util.regex.Pattern

open class CommentsUtil(
        private val rid: StringBuffer,
        private val activity: AppCompatActivity
) {

    interface OnCommentRequestComplete {
        fun onResponseReceived(which: Int, commentInfo: DiscussionDetails?, position: Int)
    }

    internal var listener: OnCommentRequestComplete? = null
    var activesheet: Sheet? = null


    /**
     * The markup is rendered first. Then, for each entry found in that text, only its first
     * occurrence is swapped for its second colon part and coloured. For example, 'u1:Ann' found at
     * 4 becomes 'Ann', coloured over 4 to 7.
     */
    fun getCommentContent(comment: String, spanList: ArrayList<String>, color: Int): Spanned {
        var spanned: Spanned = (comment).toSpannedText()
        var spanCmt: SpannableStringBuilder = SpannableStringBuilder(spanned)
        val spanSize: Int = spanList.size
        for (i in 0 until spanSize) {
            val spanPos: Int = spanCmt.indexOf(spanList[i], 0)
            if (spanPos != -1) {
                val spanLength: Int = spanPos + spanList[i].length
                val cmt: Array<out String> = spanList[i].split(":").toTypedArray()
                // replace returns the same builder, so the cast holds. Text after the match shifts
                // left: 'u1:Ann' to 'Ann' shortens it by 3 characters.
                spanCmt = (spanCmt.replace(spanPos, spanLength, cmt[1])) as SpannableStringBuilder
                spanCmt.setSpan(ForegroundColorSpan(color), spanPos, (spanPos + cmt[1].length), 33)
            }
        }
        return spanCmt
    }


    fun getSpannableString(content: String, userMentionList: ArrayList<String>): String {
        var content: String = content
        val userMentionSize: Int = userMentionList.size
        for (i in 0 until userMentionSize) {
            val splitCmt: Array<out String> = userMentionList[i].split(":").toTypedArray()
            val cmt: String
            if (splitCmt[1].contains("@")) {
                cmt = "<user:mention>" + splitCmt[0] + ":" + splitCmt[1].substring(1) + "</user:mention>"
            } else {
                cmt = "<user:mention>" + splitCmt[0] + ":" + splitCmt[1].substring(0) + "</user:mention>"
            }
            if (!content.contains(cmt)) {
                content = content.replace(splitCmt[1], cmt)
            }
        }
        return content
    }

    /**
     * The lazy group stops at the nearest closing tag, so adjacent tags give separate entries. An
     * empty tag is never matched, and repeated mentions give duplicate entries.
     */
    fun getUserMentionList(comment: String): ArrayList<String> {
        val regex = "<user:mention>(.+?)</user:mention>";
        val pattern: Pattern = Pattern.compile(regex)
        val list: ArrayList<String> = ArrayList<String>()
        val matcher: Matcher = pattern.matcher(comment)
        while (matcher.find()) {
            list.add(matcher.group(1))
        }
        return list
    }

    /**
     * The builder is changed in place and returned. With an empty list it comes back untouched.
     * The +1 and -1 cancel out, so each span ends right after the name.
     */
    fun setSpan(commentText: SpannableStringBuilder, userMentionList: ArrayList<String>, color: Int): SpannableStringBuilder {
        if (userMentionList.size > 0) {
            for (cmt in userMentionList) {
                val splitCmt: String = cmt.split(":")[1]
                var mentionPosition = commentText.indexOf(splitCmt, 0);
                while (mentionPosition != -1) {
                    val mentionLength = (mentionPosition + splitCmt.length) + 1
                    commentText.setSpan(ForegroundColorSpan(color), mentionPosition, (mentionLength - 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Searching resumes one character past the match start, so every occurrence is
                    // coloured, including overlapping ones.
                    mentionPosition = commentText.indexOf(splitCmt, mentionPosition + 1)
                }
            }
        }
        return commentText
    }

    fun showLikesList(likesList: ArrayList<CommentLikes>, context: Context) {
        // The adapter works on this copy, so later changes to the caller's list do not reach the
        // open dialog.
        var list: ArrayList<CommentLikes> = ArrayList()
        list.addAll(likesList)
        val view: View = LayoutInflater.from(context).inflate(R.layout.zs_comment_likes_list_layout, null, false)
        val likesListView: ListView = view.findViewById(R.id.likes_list)
        likesListView.adapter = LikesAdapter(context, R.layout.zs_comment_like_list_item, list)
        val dialog: ZSAlertDialog = ZSAlertDialog()
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.show(activity, "showLikesList")
        PopupWindowUtil.setAlertWidth(dialog, context)
        JanalyticsEventUtil.addEvent("VIEW_LIKED_LIST", "zsandroid_comment_actions")


    }

    /**
     * getCount reads the same list that is passed to ArrayAdapter, so both always agree on the
     * rows.
     */
    class LikesAdapter(context: Context, resourceId: Int, val list: ArrayList<CommentLikes>) : ArrayAdapter<CommentLikes>(context, resourceId, list) {

        override fun getCount(): Int {
            return list.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val likes: CommentLikes = list.get(position)
            val view: View = LayoutInflater.from(context).inflate(R.layout.zs_comment_like_list_item, parent, false)
            val dpView: DpView = view.findViewById(R.id.liked_user_photo)
            // A photo is set only when the shared image cache holds a bitmap for this liker's
            // zuid. Otherwise the view keeps whatever its layout shows.
            if (SpreadsheetHolder.getInstance().getCachedImages().get(likes.zuid) != null) {
                dpView.setBitmapImage((SpreadsheetHolder.getInstance().getCachedImages().get(likes.zuid) as Bitmap))
            }
            val likeUserName: TextView = view.findViewById(R.id.liked_user_name)
            likeUserName.text = likes.name
            return view;
        }

    }


}
