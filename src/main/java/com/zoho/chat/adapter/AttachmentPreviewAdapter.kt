/*
 * Feeds a ViewPager with one page per AttachmentPreview of a chat, inflating a fresh page in
 * instantiateItem and filling it in onBindHolder. Binding picks where the file is read from, loads
 * it with Glide as a GIF or a screen-sized bitmap, and shows the comment through handleText when
 * comments are enabled. The preview list and the comment flag are shared state, and changes to
 * them take effect through notifyDataSetChanged. Because getItemPosition returns POSITION_NONE,
 * each such change destroys and rebuilds every page. Helpers map a pkid or a sender_time message
 * id back to a page index.
 */
package com.zoho.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.chatview.AttachmentPreview
import com.zoho.chat.utils.TouchImageView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.parser.MentionsParser
import com.zoho.cliq.chatclient.utils.FileUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import java.io.File
import java.util.Hashtable

class AttachmentPreviewAdapter(
    var cliqUser: CliqUser,
    var chatId: String,
    var previewList: List<AttachmentPreview>?
) :
    PagerAdapter() {


    /**
     * Read on every bind; change it through setCommentVisibility so existing pages get rebuilt.
     */
    var isCommentVisible: Boolean = false

    fun changeList(previewList: List<AttachmentPreview>?) {
        this.previewList = previewList
        notifyDataSetChanged()
    }

    /**
     * Only updates the stored item; a msgId with no match (-1) is ignored, and no redraw is
     * requested here.
     */
    fun changeStarType(msgId: String, starType: Int) {
        val position = getViewPositionByMsgId(msgId)
        if (position != -1) {
            previewList!!.get(position).startype = starType
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // A null list yields an empty pager rather than a crash.
        return previewList?.size ?: 0
    }

    fun getItem(position: Int): AttachmentPreview? {
        return if (previewList!!.size > position) previewList!!.get(position) else null
    }

    /**
     * Rebinds pages after items were edited in place, without swapping the list.
     */
    fun changeList() {
        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as stale, so notifyDataSetChanged makes the ViewPager drop and
        // re-instantiate all pages instead of keeping old views.
        return POSITION_NONE
    }

    /**
     * Returns the index of the first preview whose pkid matches, and falls back to 0 when none
     * does.
     */
    fun getViewPosition(pkId: String): Int {
        var viewpos = 0
        for (i in 0 until previewList!!.size) {
            if (previewList!!.get(i).pkid == pkId) {
                viewpos = i
                break
            }
        }
        return viewpos
    }

    /**
     * Ids are built as sender + "_" + time, e.g. sender "u1" and time 42 match "u1_42"; returns -1
     * when nothing matches.
     */
    fun getViewPositionByMsgId(msgId: String): Int {
        var viewpos = -1
        for (i in 0 until previewList!!.size) {
            val preview = previewList!!.get(i)
            if ((preview.sender + "_" + preview.time) == msgId) {
                viewpos = i
                break
            }
        }
        return viewpos
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = onCreateHolder(container)
        onBindHolder(holder, position)
        // The page's root view is also the key object returned to the pager, which
        // isViewFromObject and destroyItem rely on.
        holder.itemView.tag = position
        container.addView(holder.itemView)
        return holder.itemView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity check works because instantiateItem returns the page view itself as the key.
        return view === `object`
    }

    fun onCreateHolder(container: ViewGroup): ViewHolder {
        val v = LayoutInflater.from(container.context)
            .inflate(R.layout.fragment_attachment_preview, null)
        return ViewHolder(v)
    }

    private fun onBindHolder(holder: ViewHolder, position: Int) {
        try {
            val item = previewList!!.get(position)
            var file: File
            // Items of type 1 whose status is -1 or delivered are read from the chat file cache by
            // URL and filename; all others treat the URL as a local path.
            if (item.type == 1 && (item.status == -1 || item.status == ZohoChatContract.MSGSTATUS.DELIVERED.value())) {
                file = ImageUtils.INSTANCE.fileCache.getChatFile(
                    cliqUser,
                    chatId,
                    item.getfileUrl(),
                    item.filename
                )
            } else {
                file = File(item.getfileUrl())
            }
            // Notify the preview screen of a single tap
            holder.itemView.setOnClickListener(SwitchClickListener(0))
            val ext = FileUtil.getExtension(file.absolutePath)
            // An explicit gif flag of 1 forces GIF decoding; only a flag of -1 falls back to the
            // extension, so "a.GIF" counts as GIF, while any other flag value always takes the
            // bitmap path.
            if (item.gif == 1 || (item.gif == -1 && ext != null && ext.equals(
                    "gif",
                    ignoreCase = true
                ))
            ) {
                holder.gifImageView.visibility = View.VISIBLE
                holder.imageView.visibility = View.GONE
                val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                Glide.with(holder.gifImageView.context).asGif().load(file)
                    .apply(requestOptions).thumbnail(0.1f)
                    .into(holder.gifImageView)
            } else {
                holder.gifImageView.visibility = View.GONE
                holder.imageView.visibility = View.VISIBLE
                // Decoding is capped at the device's width and height, so large images are not
                // loaded at full resolution.
                val requestOptionsToInt = RequestOptions()
                    .dontAnimate()
                    .override(DeviceConfig.getDeviceWidth(), DeviceConfig.getDeviceHeight())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)

                Glide.with(holder.imageView.context).asBitmap()
                    .load(file).apply(requestOptionsToInt)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            holder.imageView.setImageBitmap(resource)
                        }

                    })
            }
            if (isCommentVisible) {
                holder.commentLayout.visibility = View.VISIBLE
                // With comments on, the layout stays visible even when this item has no comment;
                // only the text view is hidden.
                if (item.comment != null) {
                    holder.commentView.visibility = View.VISIBLE
                    handleText(
                        MyApplication.getAppContext(),
                        holder.commentView,
                        item.comment!!,
                        item.meta
                    )
                } else {
                    holder.commentView.visibility = View.GONE
                }
            } else {
                holder.commentLayout.visibility = View.GONE
            }
        } catch (ae: Exception) {
            // Any failure while binding is reported as non-fatal, leaving the page partly filled
            // rather than crashing the pager.
            AppticsClient.setNonFatalException(ae)
            Log.getStackTraceString(ae)
        }
    }

    private fun handleText(
        context: Context,
        textView: TextView,
        msg: String,
        meta: Hashtable<*, *>?
    ) {
        var message = msg
        // A missing meta table counts as revision 0, which takes the plain-text conversion path.
        val revision = if (meta != null) ZCUtil.getInteger(
            meta.get("revision")
        ) else 0
        // Older content (revision 0 or less) has newlines turned into "<br />" and back-to-back
        // blockquotes joined by a break before HTML parsing, e.g. "a\nb" becomes "a<br />b".
        if (revision <= 0) {
            message = MiscHelpers.regexReplace("\n", message, "<br />")
            message = MiscHelpers.regexReplace("</blockquote><blockquote>", message, "<br />")
        }
        val spannable: Spannable = MentionsParser.parseHtmlData(
            cliqUser,
            context,
            message,
            textView,
            false,
            true,
            0,
            false,
            meta,
            chatId,
            revision <= 0
        )
        // Smiley spans are added on top of the already parsed mention and HTML spans.
        textView.setText(SmileyParser.getInstance().addMessageSmileySpans(textView, spannable))
    }

    /**
     * Views are looked up once per inflated page, and each page gets its own holder.
     */
    class ViewHolder(var itemView: View) {
        var imageView: TouchImageView = itemView.findViewById(R.id.preview_image)
        var gifImageView: ImageView = itemView.findViewById(R.id.gif_imageview)
        var commentView: TextView = itemView.findViewById(R.id.preview_comment)
        var commentLayout: LinearLayout = itemView.findViewById(R.id.previewlayout)

    }

    fun setCommentVisibility(visibility: Boolean) {
        isCommentVisible = visibility
        // Together with POSITION_NONE this rebuilds all pages, so the new comment state shows at
        // once.
        notifyDataSetChanged()
    }

    companion object {
        /** A tap on a preview tells the preview screen ("mediapreview") about a single touch. */
        @JvmStatic
        fun onPreviewClick(view: View) {
            val intent = Intent("mediapreview")
            val bundle = Bundle()
            bundle.putString("opr", "onSingleTouch")
            intent.putExtras(bundle)
            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent)
        }
    }
}
