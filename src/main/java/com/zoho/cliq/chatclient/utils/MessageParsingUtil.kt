/*
 * Turns raw chat message payloads into short plain-text lines for notifications, and builds a
 * sticker label with an inline icon for display. The main entry point decodes the message with
 * HttpDataWraper and tries, in order, an attachment comment, a sticker, a location, contact or
 * event table, an info message from its sender, and finally HTML-to-text with mentions and smileys
 * resolved. The table overload and the attachment helper are shared steps of that chain, and all
 * text comes from the SDK app context's resources.
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.graphics.Rect
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import androidx.core.content.ContextCompat
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.chats.MessageSpanUtil
import com.zoho.cliq.chatclient.chats.spannables.CenteredImageSpan
import com.zoho.cliq.chatclient.expressions.hasSticker
import com.zoho.cliq.chatclient.ktx.getHashtableOrNull
import com.zoho.cliq.chatclient.ktx.getStringValueOrNull
import com.zoho.cliq.chatclient.parser.MentionsParser
import com.zoho.cliq.chatclient.utils.animojiutil.EmojiUniCodes
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import com.zoho.readreceipt.ReadReceiptUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

object MessageParsingUtil {

    /**
     * Picks the label by a substring of the mime type, checking image first, then audio, then
     * video. With a non-blank comment it returns a type emoji plus the smiley-replaced comment, so
     * "image/png" with "hi" gives that emoji, a space and "hi". With no comment it returns a
     * localized share string.
     */
    private fun getAttachmentCommentForNotification(mime: String, comment: String?): String {
        if (!comment.isNullOrBlank()) {
            val content: String = SmileyParser.replaceSmileySpans(comment)!!
            if (mime.contains("image")) {
                return EmojiUniCodes.getEmojiByUnicode(0x1F4F7) + " " + content
            } else if (mime.contains("audio")) {
                return EmojiUniCodes.getEmojiByUnicode(0x1F3B5) + " " + content
            } else if (mime.startsWith("video")) {
                return EmojiUniCodes.getEmojiByUnicode(0x1F3A5) + " " + content
            } else return EmojiUniCodes.getEmojiByUnicode(0x1F4CE) + " " + content
        }
        return if (mime.contains("image")) {
            CliqSdk.getAppContext().resources.getString(R.string.chat_msg_shareimage)
        } else if (mime.contains("audio")) {
            CliqSdk.getAppContext().resources.getString(R.string.chat_msg_shareaudio)
        } else if (mime.contains("video")) {
            CliqSdk.getAppContext().resources.getString(R.string.chat_msg_sharevideo)
        } else {
            CliqSdk.getAppContext().resources.getString(R.string.chat_msg_sharefile)
        }
    }

    fun getEmojiNotificationContent(): String {
        return EmojiUniCodes.getEmojiByUnicode(0x1F5BC) + " " + CliqSdk.getAppContext().getString(R.string.emoji)
    }

    /**
     * Returns null on any exception, or for a mode message that has no sender. A type 20 message
     * with a content field is treated as an attachment, where content holds the mime type.
     */
    fun getNotificationDisplayMessage(
        cliqUser: CliqUser?,
        chatId: String?,
        mType: Int,
        msg: String?,
        metaTable: Hashtable<*, *>?,
        cType: Int,
        isCustomGroup: Boolean
    ): String? {
        try {
            val obj = HttpDataWraper.getObject(msg)
            val content = obj?.getStringValueOrNull("content")
            if (mType == 20 && !content.isNullOrEmpty()) {
                return getAttachmentCommentForNotification(content, obj.getStringValueOrNull("comment"))
            } else if (cliqUser != null && msg != null && msg.isNotEmpty() && hasSticker(cliqUser, msg)) {
                return getStickerNotificationContent(true)
            } else {
                var notificationText: String? = null
                // The type check guards the cast. A null obj gives a null table, which the
                // overload turns into null.
                if (mType == 20 && (obj == null || obj is Hashtable<*, *>)) {
                    notificationText = getNotificationDisplayMessage(obj as Hashtable<*, *>?)
                }
                if (!notificationText.isNullOrEmpty()) {
                    return notificationText
                }
                val subType = obj?.getStringValueOrNull("mode")
                // A mode field marks an info message, which is rendered through MessageSpanUtil
                // with the display name resolved for the sender.
                if (mType == 20 && !subType.isNullOrEmpty()) {
                    val senderZuid = obj.getStringValueOrNull("sender")
                    if (senderZuid != null) {
                        var dname = obj.getStringValueOrNull("dname")
                        dname = ZCUtil.getDname(cliqUser, senderZuid, dname)
                        val msgTable = obj.getHashtableOrNull("msg")
                        return MessageSpanUtil.getInfoMessageWithCallBack(cliqUser, null, chatId, CliqSdk.getAppContext(), msgTable, senderZuid, dname, cType, isCustomGroup).toString()
                    }
                    return null
                }
                var messageData = Html.fromHtml(msg).toString()
                // With no meta, or with a revision of 0 or less, the text counts as HTML: entities
                // left by fromHtml are unescaped and the flag tells MentionsParser to parse HTML.
                // A revision of 2 skips both.
                val isParseHtml = metaTable?.let { ZCUtil.getInteger(metaTable["revision"]) <= 0 } ?: true
                // reverse parse html to normal plain text data
                if (isParseHtml) {
                    // &amp; is replaced last, so "&amp;lt;" ends as "&lt;" rather than "<".
                    messageData = messageData
                        .replace("&lt;".toRegex(), "<")
                        .replace("&gt;".toRegex(), ">")
                        .replace("&quot;".toRegex(), "\"")
                        .replace("&apos;".toRegex(), "'")
                        .replace("&amp;".toRegex(), "&")
                        .replace("&#39;", "'")
                }

                val messageSpannable: Spannable = SpannableString(messageData)
                val parsedSpannable: Spannable = MentionsParser.parseHtmlData(
                cliqUser,
                CliqSdk.getAppContext(),
                messageSpannable.toString(), null, metaTable, chatId, isParseHtml)
                // Smiley replacement runs last, on the mention-resolved text.
                return SmileyParser.replaceSmileySpans(parsedSpannable.toString())
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            return null
        }
    }

    /**
     * Builds ": " followed by the sticker string and puts a sticker icon span over the first
     * character, the colon. The icon is tinted from the color resource id and bounded 18sp wide,
     * from 1sp to 19sp vertically.
     */
    fun getStickerMessageContent(context : Context, color: Int, iconBounds : Rect): CharSequence {
        val builder = SpannableStringBuilder(": " + context.getString(R.string.sticker))
            val drawable = ReadReceiptUtil.changeDrawableColor(CliqSdk.getAppContext(), R.drawable.ic_sticker_fill, ContextCompat.getColor(context, color))
            if (drawable != null) drawable.setBounds(0, ViewUtil.spToPx(1f), ViewUtil.spToPx(18f), ViewUtil.spToPx(19f))
            val span = CenteredImageSpan(drawable)
            builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Returns null when isSticker is false; otherwise returns a fixed emoji followed by the
     * localized sticker label.
     */
    fun getStickerNotificationContent(isSticker: Boolean): String? {
        if (!isSticker) {
            return null
        }
        return EmojiUniCodes.getEmojiByUnicode(0x1F5BC) + " " + CliqSdk.getAppContext().getString(R.string.sticker)
    }

    /**
     * Returns null for a null table or when nothing matches. With empty content it checks location
     * (lat), then contact (extras), then event (allday), so a table with both lat and extras reads
     * as a location. Non-empty content is taken as a mime type.
     */
    fun getNotificationDisplayMessage(msgTable: Hashtable<*, *>?): String? {
        var notificationText: String? = null
        if (msgTable != null) {
            val content: String? = msgTable["content"] as String?
            val contact = msgTable["extras"]
            val location = msgTable["lat"]
            val event = msgTable["allday"]
            if (content.isNullOrEmpty()) {
                if (location != null) {
                    notificationText = CliqSdk.getAppContext().resources.getString(R.string.chat_msg_sharelocation)
                } else if (contact != null) {
                    notificationText = CliqSdk.getAppContext().resources.getString(R.string.chat_msg_sharecontact)
                } else if (event != null) {
                    notificationText = CliqSdk.getAppContext().resources.getString(R.string.chat_msg_shareevent)
                }
            } else {
                notificationText = getAttachmentCommentForNotification(
                        content,
                    msgTable.getStringValueOrNull("comment"))
            }
        }
        return notificationText
    }
}
