/*
 * Shows a list of ParticipantWithHeader items in a RecyclerView, where items with header text
 * become section headers and the rest become participant rows. getItemViewType picks the kind of
 * each position, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it
 * from currentList. New lists go through ListAdapter, which uses diffUtilCallBack to match old and
 * new items: headers by their text, participant rows by data id. A click on a participant row
 * passes that participant's id and name to onItemClick.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ParticipantHeaderBinding
import com.zoho.chat.databinding.ParticipantItemBinding
import com.zoho.chat.ktx.setSelectableBackground
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.utils.ViewUtil.getAttributeColor
import com.zoho.cliq.chatclient.calls.domain.entities.ParticipantWithHeader
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.CalendarUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class ParticipantInfoAdapter(private val onItemClick: (String, String) -> Unit) :
    ListAdapter<ParticipantWithHeader, ViewHolder>(diffUtilCallBack) {
    /**
     * listView and headerView are the two view type values. onCreateViewHolder only checks for
     * listView, so any other value builds a header holder.
     */
    private var listView = 0
    private val headerView = 1
    /**
     * Read once when the adapter is built and reused for fonts and the "you" check. The image
     * loader calls CommonUtil.getCurrentUser() again on every bind.
     */
    private val currentUser = CommonUtil.getCurrentUser()
    private val currentUserId = currentUser.zuid
    /**
     * The leading space lets the count follow the header text directly. For example, a count of 3
     * gives " (3)".
     */
    private val headerCountFormat = " (%d)"

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int): Int {
        // A null or empty header makes a participant row. Any other header text, even whitespace,
        // makes a header row.
        return if (currentList[position].header.isNullOrEmpty()) {
            listView
        } else {
            headerView
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {

            is ParticipantInfoViewHolder -> {
                holder.binding.participantInfoName.setTextColor(
                    getAttributeColor(
                        context,
                        R.attr.text_Primary1
                    )
                )
                holder.binding.participantTime.setTextColor(
                    getAttributeColor(
                        context,
                        R.attr.text_Secondary
                    )
                )

                ViewUtil.setFont(
                    currentUser,
                    holder.binding.participantInfoName,
                    FontUtil.getTypeface("Roboto-Medium")
                )

                ViewUtil.setFont(
                    currentUser,
                    holder.binding.participantTime,
                    FontUtil.getTypeface("Roboto-Regular")
                )

                // The label lets the nested apply block below refer to this item as this@presence,
                // because there this means the TextView.
                currentList[position].run presence@{
                    // The item must carry data with a non-null id, because the data?.id!! argument
                    // throws otherwise.
                    CliqImageLoader.loadImage(
                        context,
                        CommonUtil.getCurrentUser(),
                        holder.binding.participantInfoImage,
                        CliqImageUrls.get(
                            type = 1,
                            id = data?.id
                        ),
                        CliqImageUtil.getPlaceHolder(
                            charString = data?.name,
                            48,
                            shapeColor = ColorConstants.getAppColor(
                                CommonUtil.getCurrentUser()
                            )
                        ),
                        data?.id!!,
                        true
                    )
                    // When the participant's id equals the signed-in user's zuid, the row shows
                    // the localized "you" string instead of the name.
                    holder.binding.participantInfoName.text =
                        if (currentUserId == data?.id)
                            context.getString(R.string.chat_sender_you)
                        else
                            data?.name

                    holder.binding.participantTime.apply {
                        val startTime = this@presence.data?.startTime
                        val endTime = this@presence.data?.endTime
                        // for participant who are invited
                        if (startTime == null || startTime == -1L || endTime == null) {
                            text = context.getString(R.string.call_history_invited_member)
                        } else {
                            // This branch runs only when both times are present and startTime is
                            // not -1. Each time is formatted in 12-hour form and joined as "start
                            // - end".
                            text = CalendarUtility.getTimeIn12HrsFormat(startTime) +
                                " - " + CalendarUtility.getTimeIn12HrsFormat(endTime)
                        }
                        // Sets the same colour already applied at the top of this branch.
                        setTextColor(
                            getAttributeColor(
                                context,
                                R.attr.text_Secondary
                            )
                        )
                    }
                    holder.binding.participantItemList.setSelectableBackground()

                    // A new listener is set on every bind and replaces the one left by the
                    // holder's previous item.
                    holder.itemView.setOnClickListener {
                        // The position is read when the click happens, not captured at bind time,
                        // so a row moved by a diff still reports its current item. Clicks while
                        // the holder has no adapter position are ignored.
                        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        // Both id and name must be non-null, otherwise the !! operator throws on
                        // click.
                        onItemClick.invoke(currentList[holder.bindingAdapterPosition].data?.id!!, currentList[holder.bindingAdapterPosition].data?.name!!)
                    }
                }
            }

            is HeaderViewHolder -> {
                holder.binding.participantHeader.setTextColor(
                    getAttributeColor(
                        context,
                        R.attr.text_Secondary
                    )
                )

                ViewUtil.setFont(
                    currentUser,
                    holder.binding.participantHeader,
                    FontUtil.getTypeface("Roboto-Medium")
                )

                holder.binding.headerCount.setTextColor(
                    getAttributeColor(
                        context,
                        R.attr.text_Secondary
                    )
                )

                ViewUtil.setFont(
                    currentUser,
                    holder.binding.headerCount,
                    FontUtil.getTypeface("Roboto-Medium")
                )

                holder.binding.participantHeader.text = currentList[position].header
                // The count is shown only when it is above 1. A null count or a count of 1 hides
                // it, while a count of 4 shows " (4)".
                val isSectionHeader = currentList[position].count?.let { count: Int ->
                    count > 1
                } ?: false
                holder.binding.headerCount.isVisible = isSectionHeader

                // The text is only set when the count is visible. A hidden view may keep text from
                // a recycled item, but it is not shown.
                if (isSectionHeader) {
                    // String.format uses the default locale here, so the digits follow the device
                    // locale.
                    holder.binding.headerCount.text = String.format(headerCountFormat, currentList[position].count)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == listView) {
            // These participant rows are inflated without attaching them to parent, because
            // RecyclerView attaches them itself.
            ParticipantInfoViewHolder(
                ParticipantItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            HeaderViewHolder(
                ParticipantHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class ParticipantInfoViewHolder(val binding: ParticipantItemBinding) : ViewHolder(binding.root)

    inner class HeaderViewHolder(val binding: ParticipantHeaderBinding) : ViewHolder(binding.root)

    companion object {
        /**
         * This single callback object lives in the companion and is shared by every adapter
         * instance.
         */
        val diffUtilCallBack = object: DiffUtil.ItemCallback<ParticipantWithHeader>() {
            override fun areItemsTheSame(
                oldItem: ParticipantWithHeader,
                newItem: ParticipantWithHeader
            ): Boolean {
                // The kind of match is chosen by the old item. If it has a non-blank header, both
                // items must have equal header text. Otherwise the data ids are compared, so two
                // items without data both give null and count as the same item.
                return if (!oldItem.header.isNullOrBlank()) {
                    oldItem.header == newItem.header
                } else {
                    oldItem.data?.id == newItem.data?.id
                }
            }

            override fun areContentsTheSame(
                oldItem: ParticipantWithHeader,
                newItem: ParticipantWithHeader
            ): Boolean {
                // Contents count as the same only when equals holds on the whole item.
                return oldItem == newItem
            }

        }
    }
}
