/*
 * Shows a searchable list of time zones, colours the selected zone and highlights the typed query.
 * The constructor keeps the full list as a permanent reference and also as the working list.
 * callSearch filters the permanent list into the working list by a case-insensitive substring
 * match on each zone's displayed value, refreshes the rows, and then switches between the list and
 * an empty-state view. Binding reads the working list and the current query. It tags each row with
 * its Timezone so that the one shared click listener can tell which zone was picked.
 */
package com.zoho.chat.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.timezone.data.Timezone
import com.zoho.cliq.chatclient.timezone.data.timeZoneValue
import com.zoho.cliq.chatclient.utils.ZCUtil

import java.util.Locale

class TimeZoneAdapter(
    private val cliqUser: CliqUser,
    tempTimezoneList: List<Timezone>?,
    timeZoneId: String,
    timeZoneRecyclerView: RecyclerView,
    timeZoneSearchEmptyState: LinearLayout,
    onClickListener: View.OnClickListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<TimeZoneAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var timeZoneText: FontTextView = view.findViewById(R.id.item_timezone_text)
    }

    private var timeZoneId: String
    /**
     * The list that is actually shown; null counts as zero items and shows the empty state.
     */
    private var tempTimezoneList: List<Timezone>?
    private val permTimezoneList: List<Timezone>?
    private var searchText = ""
    private val timeZoneSearchEmptyState: LinearLayout
    private val timeZoneRecyclerView: RecyclerView
    private val onItemClickListener: View.OnClickListener


    /**
     * Both lists start as the same reference. Search replaces the working reference and never
     * edits either list.
     */
    init {
        this.tempTimezoneList = tempTimezoneList
        permTimezoneList = tempTimezoneList
        this.timeZoneId = timeZoneId
        this.timeZoneRecyclerView = timeZoneRecyclerView
        this.timeZoneSearchEmptyState = timeZoneSearchEmptyState
        this.onItemClickListener = onClickListener
    }

    private fun checkEmptyState() {
        try {
            if (tempTimezoneList == null || tempTimezoneList!!.isEmpty()) {
                timeZoneSearchEmptyState.visibility = View.VISIBLE
                timeZoneRecyclerView.visibility = View.GONE
            } else {
                timeZoneSearchEmptyState.visibility = View.GONE
                timeZoneRecyclerView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * A null or blank query returns the whole permanent list. Any other query returns a new list
     * of matches, compared untrimmed, so " ist" matches only values containing " ist" in any case.
     */
    private fun getDataSet(searchText: String?): List<Timezone>? {
        var dataSet: List<Timezone>? = ArrayList()
        try {
            // The trim drops every leading and trailing character at or below a space, so control
            // characters also count as blank.
            if (searchText != null && searchText.trim { it <= ' ' }.isNotEmpty()) {
                val filteredList = ArrayList<Timezone>()
                if (permTimezoneList != null) {
                    for (timezone in permTimezoneList!!) {
                        val timeZoneValue = timezone.timeZoneValue()
                        if (timeZoneValue.lowercase(Locale.getDefault())
                                .contains(searchText.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(timezone)
                        }
                    }
                }
                // This list is empty when nothing matches or when the permanent list is null.
                return filteredList
            } else {
                dataSet = permTimezoneList
            }
        } catch (e: Exception) {
            // If an exception is thrown, dataSet is still the empty list it started as, so the
            // empty state shows.
            Log.getStackTraceString(e)
        }
        return dataSet
    }

    /**
     * The query is stored before notifyDataSetChanged so that rebound rows highlight the new text.
     */
    fun callSearch(searchText: String) {
        this.searchText = searchText
        tempTimezoneList = getDataSet(searchText)
        notifyDataSetChanged()
        checkEmptyState()
    }

    override fun getItemCount(): Int {
        return if (tempTimezoneList != null) {
            tempTimezoneList!!.size
        } else 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Rows that are already bound keep their colour until they are bound again.
     */
    fun setTimeZoneId(timeZoneId: String) {
        this.timeZoneId = timeZoneId
    }

    /**
     * Sets up the text color for the list item
     *
     * @param holder view holder object
     * @param timezone which will have the item data
     */
    private fun setUpColorForText(holder: MyViewHolder, timezone: Timezone?) {
        // The id is compared ignoring case. A match takes the app colour and every other row takes
        // the theme's title text colour.
        if (timezone!!.id.equals(timeZoneId, ignoreCase = true)) {
            AdapterUiHelper.setTextAppColor(cliqUser, holder.timeZoneText)
        } else {
            holder.timeZoneText.setTextColor(holder.itemView.context.attributeColor(R.attr.chat_titletextview))
        }
    }

    /**
     * Sets up the text for the list item with the search word highlighted
     *
     * @param holder view holder object
     * @param searchText to filter the list items
     * @param timezone which will have the item data
     */
    private fun setTextWithHighlightedSearchQuery(
        holder: MyViewHolder,
        searchText: String?,
        timezone: Timezone?
    ) {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(ZCUtil.getString(timezone!!.timeZoneValue()))
        val spannableText = spannableStringBuilder.toString()
        // Both strings are lowercased, so for "Asia/Kolkata" and the query "kol" startIndex is 5
        // and endIndex is 8, and "Kol" is coloured.
        val startIndex =
            spannableText.lowercase(Locale.getDefault()).indexOf(searchText!!.lowercase(Locale.getDefault()))
        val endIndex = startIndex + searchText.length
        // The query may not occur in the text, e.g. when it is only whitespace
        if (startIndex >= 0) {
            val colorSpan =
                ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            spannableStringBuilder.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.timeZoneText.text = spannableStringBuilder
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Binding happens only for positions below getItemCount, which is 0 when the list is null,
        // so the list is non-null here.
        val timezone = tempTimezoneList!![position]
        setUpColorForText(holder, timezone)
        setTextWithHighlightedSearchQuery(holder, searchText, timezone)
        // The click listener reads this tag to find the chosen zone.
        holder.itemView.tag = timezone
        holder.itemView.setOnClickListener(onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_timezone, parent, false)
        return MyViewHolder(itemView)
    }
}
