/*
 * Shows a chat's shared media, files and links as a RecyclerView list whose backing list mixes
 * Long date headers, Int loader markers and MediaGalleryData entries. getItemViewType sorts each
 * entry by its runtime type, the current categoryType and whether the file is accessible to the
 * external org. onCreateViewHolder turns that type into one of the inner holders, and
 * onBindViewHolder fills it, handing media, file and link rows to MediaAdapterUtils. changeList
 * swaps in a new list, using DiffUtil while the category stays the same and a full refresh when it
 * changes. The day boundaries used for header labels are computed once, at construction.
 */
package com.zoho.chat.chatactions.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.chatview.viewholder.LoaderViewHolder
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ProgresslayoutBinding
import com.zoho.chat.ktx.adjustCornerRadius
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.CircularProgressView
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.MediaTypes
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.FontUtil

import java.text.Format
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import kotlin.jvm.JvmField

/**
 * categoryType picks the row layout for every non-special view type: 1 and 2 give grid media
 * cells, 3 gives link rows, and any other value gives file rows.
 */
class MediaAdapter(private val cliqUser: CliqUser, var context: Activity, var categoryType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val LOADER = 99
        const val REFRESHER = 98
        const val DISABLED_ATTACHMENT_GRID = 97
        const val DISABLED_ATTACHMENT_FULL = 98
    }

    /**
     * Mixed list. A Long is a date header, an Int is a loader marker and a MediaGalleryData is a
     * real item; other types map to view type -1.
     */
    var mediaList: ArrayList<Any>? = null
    /**
     * These midnight boundaries are set once in initCalendar, so header labels stay relative to
     * the day the adapter was built.
     */
    private lateinit var today: Calendar
    private lateinit var yesterday: Calendar
    private lateinit var last2days: Calendar
    private lateinit var last3days: Calendar
    private lateinit var last4days: Calendar
    private lateinit var last5days: Calendar
    private lateinit var last6days: Calendar
    private lateinit var last7days: Calendar
    private var isLoaderVisible: Boolean = false
    private var mItemClickListener: OnMediaClickListener? = null
    private var mItemLongClickListener: OnMediaLongClickListener? = null
    /**
     * Holds the category used for the last full refresh, so changeList can tell whether a DiffUtil
     * pass is still valid.
     */
    private var categoryForRefresh = 0
    /**
     * Cell height in pixels for grid media and disabled grid cells, set from outside before
     * binding.
     */
    var measuredSize = 0

    init {
        initCalendar()
    }

    /**
     * Mutates and returns the same Calendar, truncating it to local midnight so that later
     * comparisons work on whole days.
     */
    private fun clearTimes(c: Calendar): Calendar {
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return c
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK constant to a localized day name.
     */
    private fun getDayOfWeek(dow: Int): String {
        return when (dow) {
            Calendar.SUNDAY -> context.resources.getString(R.string.chat_day_sunday)
            Calendar.MONDAY -> context.resources.getString(R.string.chat_day_monday)
            Calendar.TUESDAY -> context.resources.getString(R.string.chat_day_tuesday)
            Calendar.WEDNESDAY -> context.resources.getString(R.string.chat_day_wednesday)
            Calendar.THURSDAY -> context.resources.getString(R.string.chat_day_thursday)
            Calendar.FRIDAY -> context.resources.getString(R.string.chat_day_friday)
            Calendar.SATURDAY -> context.resources.getString(R.string.chat_day_saturday)
            else -> "Unknown"
        }
    }

    /**
     * Each boundary is built by stepping back N days from now and then truncating to midnight. Run
     * on a Wednesday, last2days is Monday at 00:00.
     */
    private fun initCalendar() {
        today = clearTimes(Calendar.getInstance())
        yesterday = Calendar.getInstance()
        yesterday.add(Calendar.DAY_OF_YEAR, -1)
        yesterday = clearTimes(yesterday)
        last2days = Calendar.getInstance()
        last2days.add(Calendar.DAY_OF_YEAR, -2)
        last2days = clearTimes(last2days)
        last3days = Calendar.getInstance()
        last3days.add(Calendar.DAY_OF_YEAR, -3)
        last3days = clearTimes(last3days)
        last4days = Calendar.getInstance()
        last4days.add(Calendar.DAY_OF_YEAR, -4)
        last4days = clearTimes(last4days)
        last5days = Calendar.getInstance()
        last5days.add(Calendar.DAY_OF_YEAR, -5)
        last5days = clearTimes(last5days)
        last6days = Calendar.getInstance()
        last6days.add(Calendar.DAY_OF_YEAR, -6)
        last6days = clearTimes(last6days)
        last7days = Calendar.getInstance()
        last7days.add(Calendar.DAY_OF_YEAR, -7)
        last7days = clearTimes(last7days)
    }

    fun changeCategoryType(categoryType: Int) {
        this.categoryType = categoryType
    }

    /**
     * The old reference is kept before the swap so DiffUtil can compare the two lists. With an
     * unchanged category the rows are diffed, which lets items animate.
     */
    fun changeList(list: ArrayList<Any>?) {
        val oldmediaList = mediaList
        this.mediaList = list
        // categoryForRefresh starts at 0, so a first call with category 0 diffs against a null
        // list. The callback treats that as size 0 and reports every row as inserted.
        if (categoryForRefresh == categoryType) {
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(MyDiffUtilCallBack(oldmediaList, list))
            diffResult.dispatchUpdatesTo(this@MediaAdapter)
        } else {
            // After a category switch, old and new rows use different layouts, so everything is
            // rebound and the new category is recorded for the next call.
            categoryForRefresh = categoryType
            notifyDataSetChanged()
        }
    }

    /**
     * Labels come from strict greater-than checks against midnight boundaries, newest first. On a
     * Wednesday, a time on Monday at 10:00 fails the today and yesterday checks and passes
     * last2days, so it gets Monday's name. Anything at or before midnight six days back falls
     * through to a full formatted date.
     */
    fun getDate(msgDate: Long): String {
        if (msgDate > today.getTimeInMillis()) {
            return context.resources.getString(R.string.chat_day_today)
        } else if (msgDate > yesterday.getTimeInMillis()) {
            return context.resources.getString(R.string.chat_day_yesterday)
        } else if (msgDate > last2days.getTimeInMillis()) {
            return getDayOfWeek(last2days.get(Calendar.DAY_OF_WEEK))
        } else if (msgDate > last3days.getTimeInMillis()) {
            return getDayOfWeek(last3days.get(Calendar.DAY_OF_WEEK))
        } else if (msgDate > last4days.getTimeInMillis()) {
            return getDayOfWeek(last4days.get(Calendar.DAY_OF_WEEK))
        } else if (msgDate > last5days.getTimeInMillis()) {
            return getDayOfWeek(last5days.get(Calendar.DAY_OF_WEEK))
        } else if (msgDate > last6days.getTimeInMillis()) {
            return getDayOfWeek(last6days.get(Calendar.DAY_OF_WEEK))
        } else {
            return CalendarUtility.getFormattedDateWithDay(msgDate)
        }
    }

    override fun getItemCount(): Int {
        return mediaList?.size ?: 0
    }

    /**
     * Throws if mediaList is null while the count is non-zero. In practice getItemCount returns 0
     * for a null list, so RecyclerView never asks.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mediaList!![position]
        if (item is MediaGalleryData) {
            // In category 0 every accessible item shares MediaTypes.ALL.ordinal. Any inaccessible
            // item gets the full-width disabled row, whatever its message type.
            return if (categoryType == 0) {
                if (item.isExternalOrgFileNotAccessible()) {
                    DISABLED_ATTACHMENT_FULL
                } else {
                    MediaTypes.ALL.ordinal
                }
            } else {
                // Only message types 1 and 2 get the square disabled grid cell. Other inaccessible
                // types fall back to the full-width row, and accessible items use messageType
                // directly as their view type.
                if (item.isExternalOrgFileNotAccessible() && (item.messageType == 1 || item.messageType == 2)) {
                    DISABLED_ATTACHMENT_GRID
                }
                else if (item.isExternalOrgFileNotAccessible()) {
                    DISABLED_ATTACHMENT_FULL
                } else {
                    item.messageType
                }
            }
        } else if (item is Int) {
            // Integer entries stand for the loader row
            return 999
        }else{
            // Long date headers reach this branch, and onCreateViewHolder maps -1 to the date
            // header layout.
            return -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Exactly one cast succeeds for a given entry. longValue is only meaningful for date
        // headers and defaults to 0 otherwise.
        val item = mediaList!![position]
        val data = item as? MediaGalleryData
        val longValue = item as? Long ?: 0L

        if (holder is DateViewHolder) {
            holder.divider.setBackgroundColor(ViewUtil.getAttributeColor(context, R.attr.chat_activity_media_divider))
            // In grid categories (1 and 2), headers after the first two positions get extra top
            // and bottom padding. This overrides the padding set in the DateViewHolder init.
            if (position > 1 && (categoryType == 1 || categoryType == 2)) {
                holder.dateLayoutParent.setPadding(ViewUtil.dpToPx(16), ViewUtil.dpToPx(2), 0, ViewUtil.dpToPx(2))
            }
            // Dividers separate headers only in list categories and only after the first two rows,
            // so the top header has none.
            if (position >= 2 && categoryType != 1 && categoryType != 2) {
                holder.divider.visibility = View.VISIBLE
            } else {
                holder.divider.visibility = View.GONE
            }
            holder.mediaDateText.text = getDate(longValue)
        } else if (holder is LoaderViewHolder) {
            // A loader row at position 0 always shows its spinner. Elsewhere it follows the flag
            // toggled by setLoader.
            if (isLoaderVisible || position == 0) {
                holder.showLoader()
            } else {
                holder.hideLoader()
            }
        } else if (holder is CommonUrlViewHolder) {
            // This and the next two branches require both listeners to be set through
            // setMediaClickListener before binding, or the !! throws.
            MediaAdapterUtils.handleLink(cliqUser,context, holder, data!!, mItemLongClickListener!!)
        } else if (holder is MediaViewHolder) {
            // The height comes from measuredSize, so grid cells stay square only if the caller set
            // it to the column width.
            val param = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, measuredSize)
            holder.galleryParent.layoutParams = param
            // The tag is senderId and sTime joined by an underscore. For sender 42 and time 1700,
            // the tag is "42_1700".
            holder.itemView.tag = data!!.senderId.toString() + "_" + data.sTime
            MediaAdapterUtils.handleImageVideo(cliqUser, context, holder, data, categoryType, mItemClickListener!!, mItemLongClickListener!!)
        } else if (holder is FileViewHolder) {
            holder.itemView.tag = data!!.senderId.toString() + "_" + data.sTime
            MediaAdapterUtils.handleAttachment(cliqUser, context, holder, data, categoryType,  mItemClickListener!!, mItemLongClickListener!!)
        } else if (holder is DisabledAttachmentGridViewHolder) {
            // The holder's view is a bare ImageView created in code, so its size and padding are
            // set here at bind time rather than from a layout.
            holder.imageView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, measuredSize
            )
            holder.imageView.adjustCornerRadius(ViewUtil.dpToPxFloat(4f),ViewUtil.dpToPxFloat(4f),context.attributeColor(R.attr.surface_LightGrey))
            holder.imageView.setPadding(ViewUtil.dpToPx(25), ViewUtil.dpToPx(25), ViewUtil.dpToPx(24), ViewUtil.dpToPx(24))
            holder.imageView.setImageResource(R.drawable.ic_disabled_file)
            holder.imageView.setImageDrawable(
                ViewUtil.changeDrawableColor(
                    R.drawable.ic_disabled_file,
                    context.attributeColor(R.attr.text_Quaternary)
                )
            )
        } else if (holder is DisabledAttachmentFullViewHolder) {
            holder.disabledAttachmentImage.adjustCornerRadius(
                ViewUtil.dpToPxFloat(4f),ViewUtil.dpToPxFloat(4f),context.attributeColor(R.attr.surface_LightGrey))
            holder.disabledAttachmentImage.setImageDrawable(
                ViewUtil.changeDrawableColor(
                    R.drawable.ic_disabled_file,
                    context.attributeColor(R.attr.text_Quaternary)
                )
            )
            // Uses a 12-hour clock with an AM/PM marker in the default locale, so 14:05 shows as
            // "02:05 PM".
            val sdf: Format = SimpleDateFormat("hh:mm aaa")
            val currentTime = sdf.format(data!!.sTime)
            holder.disabledAttachmentSentTime.text = currentTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The four special view types are checked first. Any other value falls through to a
            // layout chosen by categoryType alone, so the exact messageType does not affect which
            // holder is built.
            viewType == -1 -> {
                val rowView = LayoutInflater.from(context).inflate(R.layout.mediadate, parent, false)
                DateViewHolder(rowView)
            }
            viewType == 999 -> {
                // Inflated without a parent, so the loader layout's root layout params are not
                // applied.
                LoaderViewHolder(ProgresslayoutBinding.inflate(LayoutInflater.from(parent.context)))
            }
            viewType == DISABLED_ATTACHMENT_GRID -> {
                DisabledAttachmentGridViewHolder(ImageView(parent.context))
            }
            viewType == DISABLED_ATTACHMENT_FULL -> {
                val rowView = LayoutInflater.from(context).inflate(R.layout.item_disabled_attachment_full, parent, false)
                DisabledAttachmentFullViewHolder(rowView)
            }
            categoryType == 1 || categoryType == 2 -> {
                val rowView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false)
                MediaViewHolder(rowView)
            }
            categoryType == 3 -> {
                val rowView = LayoutInflater.from(context).inflate(R.layout.sharedlinkslayout, parent, false)
                CommonUrlViewHolder(rowView)
            }
            else -> {
                val rowView = LayoutInflater.from(context).inflate(R.layout.sharedlinkslayout, parent, false)
                FileViewHolder(rowView)
            }
        }
    }

    /**
     * An inner class, because the init reads cliqUser and categoryType from the adapter.
     */
    inner class DateViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var mediaDateText: FontTextView
        var divider: View
        var dateLayoutParent: LinearLayout

        init {
            mediaDateText = v.findViewById(R.id.media_date_text)
            divider = v.findViewById(R.id.divider)
            dateLayoutParent = v.findViewById(R.id.datelayoutparent)
            ViewUtil.setFont(cliqUser,mediaDateText, FontUtil.getTypeface("Roboto-Medium"))
            // Applies base padding once, when the holder is created. onBindViewHolder may later
            // replace it for grid headers.
            if (categoryType == 0 || categoryType == 1) {
                dateLayoutParent.setPadding(ViewUtil.dpToPx(16), 0, 0, ViewUtil.dpToPx(2))
            }
        }
    }

    inner class MediaViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @JvmField var thumbnail: ImageView = v.findViewById(R.id.gallery_imageview)
        @JvmField var videoView: RelativeLayout = v.findViewById(R.id.video_play_view)
        @JvmField var galleryVideoIcon: ImageView = v.findViewById(R.id.gallery_video_icon)
        @JvmField var galleryVideoText: FontTextView = v.findViewById(R.id.gallery_video_text)
        var galleryParent: ConstraintLayout = v.findViewById(R.id.gallery_parent)
        @JvmField var imgProgressBar: CircularProgressView = v.findViewById(R.id.img_progressbar)
        @JvmField var imgActionImage: ImageView= v.findViewById(R.id.imgactionimage)
        @JvmField var downloadLayout: ConstraintLayout = v.findViewById(R.id.downloadlayout)

        init {
            // SRC mode replaces the background's pixels with the theme color, so the drawable's
            // own colors are not kept.
            downloadLayout.background.colorFilter =  PorterDuffColorFilter(ViewUtil.getAttributeColor(context,R.attr.chat_actions_downloadbg), PorterDuff.Mode.SRC)
            // The pause icon is tinted with the user's app color, parsed from the string that
            // ColorConstants returns.
            imgActionImage.setImageDrawable(ViewUtil.changeDrawableColor(AppCompatResources.getDrawable(context,R.drawable.pause_icon_white),
                Color.parseColor(ColorConstants.getAppColor(cliqUser))))
            // A fixed starting progress value. MediaAdapterUtils binding may change it later.
            imgProgressBar.progress = 20f
        }
    }

    inner class CommonUrlViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @JvmField var urlthumbnail: ImageView = v.findViewById(R.id.urlthumbnail)
        @JvmField var urltitle: TitleTextView = v.findViewById(R.id.urltitle)
        @JvmField var baseurl: FontTextView = v.findViewById(R.id.baseurl)
        @JvmField var sentTime: FontTextView = v.findViewById(R.id.senttime)
        /**
         * Link rows never show a download control, so this view is hidden once at creation.
         */
        private var downloadLayout: ConstraintLayout = v.findViewById(R.id.downloadlayout)

        init {
            downloadLayout.visibility = View.GONE
            ViewUtil.setFont(cliqUser,baseurl, FontUtil.getTypeface("Roboto-Regular"))
            ViewUtil.setFont(cliqUser,urltitle, FontUtil.getTypeface("Roboto-Regular"))
            ViewUtil.setFont(cliqUser,sentTime, FontUtil.getTypeface("Roboto-Regular"))
        }
    }

    /**
     * Reuses the same row layout as link rows, but binds thumbnail, title and subtitle as file
     * icon, name and description.
     */
    inner class FileViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        @JvmField var fileimageview: ImageView = v.findViewById(R.id.urlthumbnail)
        @JvmField var imgActionImage: ImageView= v.findViewById(R.id.imgactionimage)
        @JvmField var fileNameView: TitleTextView = v.findViewById(R.id.urltitle)
        @JvmField var fileDescView: FontTextView = v.findViewById(R.id.baseurl)
        @JvmField var sentTime: FontTextView = v.findViewById(R.id.senttime)
        @JvmField var imgProgressBar: CircularProgressView = v.findViewById(R.id.img_progressbar)
        @JvmField var downloadLayout: ConstraintLayout = v.findViewById(R.id.downloadlayout)
        var separator: View = v.findViewById(R.id.separator)

        init {
            downloadLayout.background.colorFilter =  PorterDuffColorFilter(context.attributeColor(R.attr.chat_actions_downloadbg), PorterDuff.Mode.SRC)
            imgActionImage.setImageDrawable(ViewUtil.changeDrawableColor(AppCompatResources.getDrawable(context,R.drawable.pause_icon_white),
                Color.parseColor(ColorConstants.getAppColor(cliqUser))))
            imgProgressBar.progress = 20f
            ViewUtil.setFont(cliqUser,fileNameView, FontUtil.getTypeface("Roboto-Regular"))
            ViewUtil.setFont(cliqUser,fileDescView, FontUtil.getTypeface("Roboto-Regular"))
            ViewUtil.setFont(cliqUser,sentTime, FontUtil.getTypeface("Roboto-Regular"))
        }
    }

    /**
     * The lists are held as given, so the old list must not be changed while the diff is computed.
     */
    class MyDiffUtilCallBack(private val oldList: ArrayList<Any>?, private val newList: ArrayList<Any>?) : DiffUtil.Callback() {
        /**
         * Uses the same test as areItemsTheSame. A MediaGalleryData whose msgUid matches is
         * reported unchanged, so no rebind is dispatched for it even if other fields differ.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.get(oldItemPosition)
            val newItem = newList?.get(newItemPosition)
            return (oldItem is Int && newItem is Int && oldItem == newItem) || (oldItem is MediaGalleryData && newItem is MediaGalleryData && oldItem.msgUid == newItem.msgUid) || (oldItem is Long && newItem is Long && oldItem == newItem)
        }

        override fun getOldListSize(): Int {
            return oldList?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newList?.size ?: 0
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList?.get(oldItemPosition)
            val newItem = newList?.get(newItemPosition)
            // Identity needs matching runtime types. Loader markers and date headers match by
            // value, and media entries match by msgUid.
            return  (oldItem is Int && newItem is Int && oldItem == newItem) || (oldItem is MediaGalleryData && newItem is MediaGalleryData && oldItem.msgUid == newItem.msgUid) || (oldItem is Long && newItem is Long && oldItem == newItem)
        }
    }

    /**
     * Any tap on a restricted grid cell shows a toast instead of opening the file.
     */
    inner class DisabledAttachmentGridViewHolder(
        val imageView: ImageView
    ) : RecyclerView.ViewHolder(imageView) {
        init {
            imageView.setOnClickListener {
                ViewUtil.showToastMessage(imageView.context,imageView.context.getString(R.string.external_org_user_file_restriction_toast))
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds no adapter reference. The toast helper
     * is static for that reason.
     */
    class DisabledAttachmentFullViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val disabledAttachmentImage: ImageView = view.findViewById(R.id.disabled_attachment_image)
        val disabledAttachmentTitle: FontTextView = view.findViewById(R.id.disabled_attachment_title)
        val disabledAttachmentSentTime: FontTextView = view.findViewById(R.id.disabled_attachment_sent_time)

        init {
            itemView.setOnClickListener { showRestrictionToast(it) }
        }

        companion object {
            @JvmStatic
            fun showRestrictionToast(view: View) {
                ViewUtil.showToastMessage(view.context,view.context.getString(R.string.external_org_user_file_restriction_toast))
            }
        }
    }

    /**
     * Either argument may be null here, but binding media, file or link rows later asserts both
     * are non-null.
     */
    fun setMediaClickListener(mItemClickListener: OnMediaClickListener?, mItemLongClickListener: OnMediaLongClickListener?) {
        this.mItemClickListener = mItemClickListener
        this.mItemLongClickListener = mItemLongClickListener
    }

    /**
     * Returns early when the state is unchanged, to avoid redundant rebinds. Otherwise only the
     * last row is refreshed, so the loader marker is expected at the end of the list.
     */
    fun setLoader(state: Boolean) {
        if (state == isLoaderVisible) {
            return
        }
        isLoaderVisible = state
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Callbacks for a tap on media or a file. startBounds can carry the tapped view's on-screen
     * rectangle for a transition.
     */
    interface OnMediaClickListener {
        fun onMediaSelected(data: MediaGalleryData?, startBounds: Rect?, categoryType: Int)
        fun onFileSelected(data: Uri?, mime: String?, msgUid: String, mediaGalleryData: MediaGalleryData)
    }

    /**
     * Callback for a long press on a media, file or link row.
     */
    interface OnMediaLongClickListener {
        fun onFileSelected(obj: MediaGalleryData)
    }
}
