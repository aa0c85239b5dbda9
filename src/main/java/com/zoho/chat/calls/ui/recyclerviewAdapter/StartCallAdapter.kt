/*
 * Lists contacts in a RecyclerView so the user can start a call with one. A ListAdapter with a
 * DiffUtil callback supplies the rows. onCreateViewHolder wires the audio and video buttons, and
 * onBindViewHolder wires the whole-row tap. Each handler looks up the contact at the holder's
 * current position and passes its zuid and display name to one of the three constructor lambdas.
 * Binding also styles the row, loads the avatar, picks a subtitle from department, designation or
 * email, and shows a round status badge.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.StartCallItemBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.setSelectableBackground
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

/**
 * Each callback receives the zuid and display name of the tapped contact: audio and video from
 * their buttons, profile info from the row itself.
 */
class StartCallAdapter(
    private val onAudioClick: (zuid: String, name: String) -> Unit,
    private val onProfileInfoClick: (zuid: String, name: String) -> Unit,
    private val onVideoClick: (zuid: String, name: String) -> Unit
) :
    ListAdapter<Contact, StartCallAdapter.StartCallViewHolder>(diffUtilCallBack) {

    inner class StartCallViewHolder(val binding: StartCallItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Read once when the adapter is built and reused for the app colour, fonts and module config,
     * while image loading calls getCurrentUser again.
     */
    val currentUser: CliqUser = CommonUtil.getCurrentUser()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartCallViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        val binding: StartCallItemBinding = StartCallItemBinding.inflate(layoutInflater,parent,false)
        val viewHolder = StartCallViewHolder(binding)
        binding.startAudioCall.setOnClickListener {
            // bindingAdapterPosition is NO_POSITION while the row is being removed or awaits
            // layout, so such taps are ignored. The contact is fetched at click time rather than
            // captured, so a rebound holder reports its current contact.
            if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onAudioClick.invoke(
                getItem(viewHolder.bindingAdapterPosition).zuid,
                getItem(viewHolder.bindingAdapterPosition).displayName
            )
        }
        /**
         * Same position guard and click-time lookup as the audio button.
         */
        binding.startVideoCall.setOnClickListener {
            if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onVideoClick.invoke(
                getItem(viewHolder.bindingAdapterPosition).zuid,
                getItem(viewHolder.bindingAdapterPosition).displayName
            )
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: StartCallViewHolder, position: Int) {
     val context = holder.binding.root.context
        holder.binding.run {
            // Colours and fonts are reapplied on every bind, so a recycled holder picks up the
            // current theme and app colour.
            startCallName.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Primary1))
            departmentDesignation.setTextColor(ViewUtil.getAttributeColor(context, R.attr.text_Secondary))
            startAudioCall.setColorFilter(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            startVideoCall.setColorFilter(Color.parseColor(ColorConstants.getAppColor(currentUser)))
            ViewUtil.setFont(currentUser,startCallName, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,departmentDesignation, FontUtil.getTypeface("Roboto-Regular"))
        }
        val contacts = getItem(position)
        // The avatar is keyed by the contact's zuid. The placeholder is drawn from the display
        // name at size 48 in the app colour.
        val profileImgUrl =
            CliqImageUrls.get(1, contacts.zuid)
        CliqImageLoader.loadImage(
            context,
            CommonUtil.getCurrentUser(),
            holder.binding.startCallImage,
            profileImgUrl,
            CliqImageUtil.getPlaceHolder(
                contacts.displayName, 48,
                ColorConstants.getAppColor(CommonUtil.getCurrentUser())
            ),
            contacts.zuid,
            true
        )
        holder.binding.startCallName.text = contacts.displayName
        // The subtitle shows department and designation if either exists; otherwise it may fall
        // back to the email.
        if (contacts.designation == null && contacts.department == null) {
            // Without department or designation, show the email when the module allows it
            val moduleConfig =
                ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.moduleConfig
            // When email visibility is off in the module config, the subtitle is hidden even if
            // the contact has an email.
            if (!moduleConfig.isEmailVisibilityEnabled()) {
                holder.binding.departmentDesignation.visibility = View.GONE
            }
            else {
                // A null or empty email also hides the subtitle, so no blank line is left under
                // the name.
                if (contacts.email == null || contacts.email.isNullOrEmpty()) {
                    holder.binding.departmentDesignation.visibility = View.GONE
                } else {
                    holder.binding.departmentDesignation.text = contacts.email ?: ""
                    holder.binding.departmentDesignation.visibility = View.VISIBLE
                }
            }
        } else {
            // Example: department "Sales" and designation "Lead" give "Sales-Lead"; with only
            // department "Sales", the subtitle is just "Sales".
            val designationName =
                if (contacts.department != null  && contacts.designation != null) "${contacts.department}-${contacts.designation}"
                else if (contacts.department != null) contacts.department
                else if (contacts.designation != null) contacts.designation
                else ""
            holder.binding.departmentDesignation.text = designationName
            holder.binding.departmentDesignation.visibility = View.VISIBLE
        }
        val view = holder.binding.startCallItem
        view.setSelectableBackground()
        holder.binding.departmentDesignation.setTextColor(ViewUtil.getAttributeColor(context,R.attr.text_Secondary))
        // The listener is replaced on each bind and reads the position at click time, so it
        // follows the holder's current item.
        holder.itemView.setOnClickListener {
            if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            onProfileInfoClick.invoke(
                getItem(holder.bindingAdapterPosition).zuid,
                getItem(holder.bindingAdapterPosition).displayName
            )
        }
        // The icon is chosen from the contact's status type and status code.
        val smallDrawable = ThemeUtil.getStatusIcon(context,contacts.statusType, contacts.status.statusCode)
        // The 14dp square with a 7dp corner radius is a circle filled with the window background
        // colour, which sits behind the status icon.
        val strokeDrawable = GradientDrawable()
        strokeDrawable.setColor(context.attributeColor(R.attr.windowbackgroundcolor))
        val params = holder.binding.startcallcontactstatusparent.layoutParams as ConstraintLayout.LayoutParams
        params.width = MiscHelpers.dpToPx((14))
        params.height = MiscHelpers.dpToPx((14))
        strokeDrawable.cornerRadius = 7.dp.floatPx
        holder.binding.startcallcontactstatusparent.background = strokeDrawable
        holder.binding.startCallStatusIcon.setImageDrawable(smallDrawable)
        val contactStatusCode = contacts.status.statusCode
        // A negative status code hides the badge, and zero or above shows it. The icon and
        // background are set before this check either way.
        if(contactStatusCode >= 0) {
            holder.binding.startcallcontactstatusparent.visibility = View.VISIBLE
        }
        else{
            holder.binding.startcallcontactstatusparent.visibility = View.GONE
        }
    }



    companion object {
        /**
         * DiffUtil treats two contacts as the same row only when they are equal by ==, and reports
         * the row unchanged when their zuids match.
         */
        val diffUtilCallBack = object : DiffUtil.ItemCallback<Contact>() {
            override fun areItemsTheSame(oldItem: Contact, newItem: Contact) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Contact, newItem: Contact) =
                oldItem.zuid == newItem.zuid
        }
    }
}
