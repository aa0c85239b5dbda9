package com.zoho.readreceipt.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.readreceipt.DateUtil
import com.zoho.readreceipt.FontUtil
import com.zoho.readreceipt.R
import com.zoho.readreceipt.ReadReceiptItem
import com.zoho.readreceipt.ReadReceiptManager
import com.zoho.readreceipt.ui.ReadReceiptsActivity.ReadReceipt

import java.util.Locale

/**
 * Adapter for a read-receipt screen. Row 0 is always the message preview. The rows after it are
 * either one row per receipt or a single empty/loader row.
 */
class ReadReceiptParentAdapter(
    val activity: AppCompatActivity, val currentUser: String, val chid: String?,
    val msguid: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var permanent_dataset: ArrayList<ReadReceipt> = ArrayList()
    var temp_dataset: ArrayList<ReadReceipt> = ArrayList()
    /**
     * Set by changeDataset. Receipt rows read it while binding, so it must be assigned before any
     * receipt row is bound.
     */
    lateinit var customList: Map<String, ReadReceiptItem>
    var dataloaded = false
    private var searchTxt: String? = ""
    private var showLoader: Boolean = true
    private val msgTouchBlocker = object : RecyclerView.SimpleOnItemTouchListener() {
        // Claims every touch on the embedded preview list, so the message shown there
        // cannot be scrolled or tapped.
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            return true
        }
    }

    /**
     * Builds the visible list from permanent_dataset. A null, empty or whitespace-only search
     * returns every entry unchanged. Otherwise it keeps entries whose name contains the search
     * text, ignoring case.
     */
    private fun getDataSet(): ArrayList<ReadReceipt> {
        val sourcedata = ArrayList<ReadReceipt>()
        try {
            if (searchTxt != null && searchTxt!!.trim().isNotEmpty()) {
                val _tempdata = ArrayList<ReadReceipt>()
                var read_receipt_title = false
                var unread_receipt_title = false
                for (item in permanent_dataset) {
                    var item_name: String? = item.name
                    if (searchTxt != null && item_name != null && item_name.lowercase(Locale.getDefault())
                            .contains(searchTxt!!.lowercase(Locale.getDefault()))
                    ) {
                        // Only the first matching read and first matching unread entry show a section header
                        var showhead = false

                        if (item.is_read) {
                            if (!read_receipt_title) {
                                read_receipt_title = true
                                showhead = true
                            }
                        } else {
                            if (!unread_receipt_title) {
                                unread_receipt_title = true
                                showhead = true
                            }
                        }

                        // A new ReadReceipt is built rather than changing the original, so
                        // permanent_dataset keeps its own header flags. Only the filtered copies
                        // get headers recomputed for the narrowed list.
                        val _temp = ReadReceipt(
                            item.email_id,
                            item.name,
                            item.zuid,
                            item.is_read,
                            item.time,
                            showhead
                        )
                        _tempdata.add(_temp)
                    }
                }
                sourcedata.addAll(_tempdata)
            } else {
                sourcedata.addAll(permanent_dataset)
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        return sourcedata
    }

    /**
     * Replaces temp_dataset with a new filtered list. permanent_dataset is left untouched, so
     * clearing the search restores every entry.
     */
    fun callSearch(text: String) {
        try {
            searchTxt = text
            temp_dataset = getDataSet()
            notifyDataSetChanged()
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
    }

    fun changeDataset(
        readReceiptList: ArrayList<ReadReceipt>,
        customList: Map<String, ReadReceiptItem>
    ) {
        this.customList = customList
        // Both fields point at the same list until the next callSearch. The current search text is
        // not reapplied here, so the full list shows until callSearch runs again.
        permanent_dataset = readReceiptList
        temp_dataset = readReceiptList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One extra row for the message preview at position 0. For example, 3 receipts give 4
        // rows, with positions 1..3 mapping to temp_dataset[0..2]. With no receipts there are 2
        // rows: the preview plus the empty/loader row.
        return if (temp_dataset.isNotEmpty()) {
            temp_dataset.size + 1
        } else {
            2
        }
    }

    /**
     * 0 is the message preview, 1 is a receipt row and 2 is the single empty/loader row.
     * onCreateViewHolder and onBindViewHolder branch on these same values.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        } else {
            if (temp_dataset.isNotEmpty()) {
                return 1
            } else {
                return 2
            }
        }
    }

    /**
     * Counts the full dataset, not the filtered one, so section headers show total counts even
     * while a search narrows the list.
     */
    fun getReadCount(): Int {
        var readCount: Int = 0
        for (item in permanent_dataset) {
            if (item.is_read) {
                readCount += 1
            }
        }
        return readCount
    }

    fun getUnreadCount(): Int {
        var unreadCount: Int = 0
        for (item in permanent_dataset) {
            if (!item.is_read) {
                unreadCount += 1
            }
        }
        return unreadCount
    }

    override fun onBindViewHolder(hold: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val holder = hold as RRMsgViewHolder
            val llm = LinearLayoutManager(activity)
            llm.orientation = RecyclerView.VERTICAL
            holder.msg_recyclerview?.layoutManager = llm
            holder.msg_recyclerview?.removeOnItemTouchListener(msgTouchBlocker)
            holder.msg_recyclerview?.addOnItemTouchListener(msgTouchBlocker)
            holder.msg_recyclerview?.setBackgroundColor(ReadReceiptManager.rrBridge?.getBGColor()!!)
            ReadReceiptManager.rrChatBridge?.let {
                if (holder.msg_recyclerview != null && chid != null && msguid != null) {
                    it.loadMessageUI(holder.msg_recyclerview, chid, msguid)
                }
            }
        } else {
            if (getItemViewType(position) == 1) {
                val holder = hold as RRReadViewHolder
                // Offset by one because position 0 is the message preview.
                val readReceiptItem = temp_dataset.get(position - 1)
                if (ReadReceiptManager.rrBridge?.isDeviceFont(currentUser) != true) {
                    holder.read_header_title.setTypeface(
                        FontUtil.getTypeface(
                            activity,
                            "Roboto-Medium"
                        )
                    )
                    holder.read_user_title.setTypeface(
                        FontUtil.getTypeface(
                            activity,
                            "Roboto-Medium"
                        )
                    )
                    holder.read_user_subtitle.setTypeface(
                        FontUtil.getTypeface(
                            activity,
                            "Roboto-Regular"
                        )
                    )
                }

                val appColor =
                    ReadReceiptManager.rrBridge!!.getAppColor()
                val headerColor =
                    ReadReceiptManager.rrBridge!!.getHeaderColor()
                holder.read_header_title.setTextColor(headerColor)
                val user_title_color =
                    ReadReceiptManager.rrBridge!!.getTitleColor()
                holder.read_user_title.setTextColor(user_title_color)
                val subtitle_color =
                    ReadReceiptManager.rrBridge!!.getSubTitleColor()
                holder.read_user_subtitle.setTextColor(subtitle_color)
                ReadReceiptManager.rrBridge!!.loadUserPhoto(
                    currentUser,
                    readReceiptItem.zuid,
                    readReceiptItem.name,
                    46,
                    holder.read_user_img
                )
                var item: ReadReceiptItem? = null

                // Per-user overrides keyed by zuid. When present, they replace the default title
                // and subtitle colors. Their title and subtitle texts are used further down.
                if (customList.containsKey(readReceiptItem.zuid)) {
                    item = customList.get(readReceiptItem.zuid)
                    item?.let {
                        if (it.readReceiptItemProperty != null) {
                            val color: Int? = it.readReceiptItemProperty?.titlecolor
                            holder.read_user_title.setTextColor(color!!)

                            val subtitlecolor: Int? = it.readReceiptItemProperty?.subtitlecolor
                            holder.read_user_subtitle.setTextColor(subtitlecolor!!)
                        }
                    }
                }

                if (readReceiptItem.canShowTitle) {
                    holder.read_header_title.visibility = View.VISIBLE
                    if (readReceiptItem.is_read) {
                        val msgStatusTitle: String
                        // With 3 read entries the header is the read label formatted with "(3)".
                        // With exactly 1 entry the count is left out.
                        if (getReadCount() > 1) {
                            msgStatusTitle = activity.getString(R.string.chat_msg_status_read)
                            val countText = "(" + getReadCount() + ")"
                            holder.read_header_title.text = activity.getString(
                                R.string.chat_msg_status_read_multiple,
                                msgStatusTitle,
                                countText
                            )
                        } else {
                            msgStatusTitle = activity.getString(R.string.chat_msg_status_read)
                            holder.read_header_title.text = msgStatusTitle
                        }
                    } else {
                        if (getUnreadCount() > 1) {
                            val msgStatusTitle =
                                activity.getString(R.string.chat_msg_status_yet_to_read)
                            holder.read_header_title.text =
                                "$msgStatusTitle" + " (" + getUnreadCount() + ")"
                        } else {
                            val msgStatusTitle =
                                activity.getString(R.string.chat_msg_status_yet_to_read)
                            holder.read_header_title.text = msgStatusTitle
                        }
                    }
                } else {
                    holder.read_header_title.visibility = View.GONE
                }

                // A custom title takes priority over the receipt's name. If both are null, the
                // title is set to empty text.
                val itembuilder = SpannableStringBuilder()
                var itemTitle = item?.title
                if (itemTitle == null && readReceiptItem.name != null) {
                    itemTitle = readReceiptItem.name
                }

                if (itemTitle != null) {
                    itembuilder.append(itemTitle)
                    if (searchTxt != null && searchTxt!!.isNotEmpty()) {
                        // Highlight the matched part of the title in the app color
                        val check_string = itembuilder.toString().lowercase(Locale.getDefault())
                        val tempsearchTxt = searchTxt!!.lowercase(Locale.getDefault())
                        val start_index = check_string.indexOf(tempsearchTxt)
                        val search_string_length = searchTxt!!.length
                        if (start_index >= 0) {
                            itembuilder.setSpan(
                                ForegroundColorSpan(appColor), start_index,
                                start_index + search_string_length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                holder.read_user_title.text = itembuilder

                // Only read entries with a positive time show a timestamp. Everything else falls
                // back to the custom subtitle, then to email_id.
                if (readReceiptItem.is_read && readReceiptItem.time > 0) {
                    holder.read_user_subtitle.visibility = View.VISIBLE

                    val subtitle =
                        DateUtil.getDateTimeText(activity, readReceiptItem.time)
                    holder.read_user_subtitle.text = subtitle
                } else {
                    var subtitle: String? = item?.subtitle
                    if (subtitle == null) {
                        subtitle = readReceiptItem.email_id
                    }
                    // The literal text "null" is treated the same as a missing subtitle and hides
                    // the line.
                    if (subtitle != null && subtitle.isNotEmpty() && subtitle.equals("null")
                            .not()
                    ) {
                        holder.read_user_subtitle.visibility = View.VISIBLE
                        holder.read_user_subtitle.text = subtitle
                    } else {
                        holder.read_user_subtitle.visibility = View.GONE
                    }
                }

                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ReadReceiptManager.rrBridge!!.onReadItemClick(
                            activity,
                            currentUser,
                            readReceiptItem.zuid,
                            readReceiptItem.name
                        )
                    }
                })
            } else {
                val holder = hold as RREmptyViewHolder
                // The texts depend on the search. While searching, an empty list means nothing
                // matched. Otherwise the receipts could not be shown at all.
                holder.read_receipt_emptystate_text?.text =
                    activity.getString(R.string.rr_api_failure)
                if (searchTxt != null && searchTxt!!.isNotEmpty()) {
                    holder.read_receipt_emptystate_text?.text =
                        activity.getString(R.string.rr_data_empty)
                } else {
                    holder.read_receipt_emptystate_text?.text =
                        activity.getString(R.string.rr_api_failure)
                }
                // The loader shows only when no search text is set. During a search the empty
                // state is always shown instead.
                if (showLoader && (searchTxt == null || searchTxt!!.isNotEmpty().not())) {
                    holder.read_receipt_loader?.visibility = View.VISIBLE
                    holder.read_receipt_emptystate?.visibility = View.GONE
                } else {
                    holder.read_receipt_loader?.visibility = View.GONE
                    holder.read_receipt_emptystate?.visibility = View.VISIBLE
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_read_receipts_msgview, parent, false)
            return RRMsgViewHolder(view)
        } else {
            if (viewType == 1) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_read_receipt, parent, false)
                return RRReadViewHolder(view)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.activity_read_receipts_readview, parent, false)
                return RREmptyViewHolder(view)
            }
        }
    }

    /**
     * Position 1 is where the empty/loader row sits when temp_dataset is empty. When there are
     * receipts, this only rebinds the first receipt row.
     */
    fun showEmptyState() {
        showLoader = false
        notifyItemChanged(1)
    }

    fun showLoader() {
        showLoader = true
        notifyItemChanged(1)
    }

    class RRMsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val msg_recyclerview: RecyclerView?
        init {
            msg_recyclerview = itemView.findViewById(R.id.msg_recyclerview)
        }
    }

    class RRReadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val read_header_title: TextView
        val read_user_img: ImageView
        val read_user_title: TextView
        val read_user_subtitle: TextView

        init {
            read_header_title = itemView.findViewById(R.id.read_status_title)
            read_user_img = itemView.findViewById(R.id.read_user_img)
            read_user_title = itemView.findViewById(R.id.read_user_title)
            read_user_subtitle = itemView.findViewById(R.id.read_user_subtitle)
        }
    }

    class RREmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val read_receipt_loader: ProgressBar?
        val read_receipt_emptystate: LinearLayout?
        val emptystate_icon: ImageView?
        val read_receipt_emptystate_text: TextView?

        init {
            read_receipt_loader = itemView.findViewById(R.id.read_receipt_loader)
            read_receipt_emptystate = itemView.findViewById(R.id.read_receipt_emptystate)
            emptystate_icon = itemView.findViewById(R.id.emptystate_icon)
            read_receipt_emptystate_text = itemView.findViewById(R.id.read_receipt_emptystate_text)
        }
    }


}
