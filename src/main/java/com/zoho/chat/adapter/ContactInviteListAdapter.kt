/*
 * Shows contact-invite rows in a RecyclerView, each built from a map read by the keys DNAME,
 * EMAIL, ZUID and ZOID. changeList replaces the backing list and redraws it. onBindViewHolder
 * hands each map to its holder, which fills the views and stores closures holding that row's
 * values in onClick and onAddContactClicked. The companion functions run those closures. Emails
 * are hidden when the module config has email visibility disabled.
 */
package com.zoho.chat.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.NewcontactinvitelistitemBinding
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class ContactInviteListAdapter(
    private val cliqUser: CliqUser,
    private val onItemClicked: (zuid: String, name: String) -> Unit, private val onContactAddClicked: (email: String?, name: String?, zid: String?) -> Unit = { _, _, _ -> },
) : RecyclerView.Adapter<ContactInviteListAdapter.ContactInviteHolder>() {

    val themeColor = Color.parseColor(ColorConstants.getAppColor(cliqUser))
    private val inviteList = mutableListOf<HashMap<String, Any>>()

    // Read once when the adapter is built, so a later change to the config does not affect this
    // adapter.
    private val restrictEmail = !ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isEmailVisibilityEnabled()

    // Copies the entries into the adapter's own list, so later changes to the caller's list do not
    // alter the rows. An empty list gives zero rows. The full redraw does no diffing.
    fun changeList(invitesList: List<HashMap<String, Any>>) {
        inviteList.clear()
        inviteList.addAll(invitesList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return inviteList.size
    }

    override fun onBindViewHolder(holder: ContactInviteHolder, position: Int) {
        holder.bind(inviteList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactInviteHolder {
        val binding = NewcontactinvitelistitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactInviteHolder(binding)
    }

    inner class ContactInviteHolder(private val binding: NewcontactinvitelistitemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These are no-ops until bind runs. They are reassigned on every bind, so a recycled
         * holder calls back with its current row's values.
         */
        var onClick: () -> Unit = {}
        var onAddContactClicked: () -> Unit = {}

        init {
            // mutate() keeps the tint from spreading to other users of the shared drawable. The !!
            // throws if the resource cannot be loaded.
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_person_add)!!.mutate().apply {
                this.colorFilter = PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN)
                binding.contactAddParentImage.background = this
            }
            // Listeners are attached once per holder rather than per bind. They reach row data
            // only through the holder's current closures.
            binding.contactInviteLayout.setOnClickListener(ContactInviteClickListener(this, 0))
            binding.root.setOnClickListener(ContactInviteClickListener(this, 1))
        }

        fun bind(item: HashMap<String, Any>) {
            val name = ZCUtil.getString(item["DNAME"])
            val email = if (restrictEmail) null else ZCUtil.getString(item["EMAIL"])
            val zuid = ZCUtil.getString(item["ZUID"])
            val zid = ZCUtil.getString(item["ZOID"])
            // Department and designation win, with the email as fallback. With no designation and
            // restricted email, this is null and the line is hidden.
            val designationOrEmail = ChatServiceUtil.getDepartmentAndDesignation(cliqUser, zuid) ?: email
            binding.newContactEmail.visibility = if (designationOrEmail.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.newContactEmail.text = designationOrEmail
            binding.newContactName.text = name
            // The email tag is null when restrictEmail is set.
            binding.contactInviteLayout.setTag(R.id.tag_key, email)
            // For example, name "Ann" and zid "5" give the tag "Ann_5". A null part appears as the
            // text null.
            binding.contactInviteLayout.setTag("${name}_${zid}")
            val imageUrl = CliqImageUrls.get(1, zuid)
            // zuid!! throws when the map has no usable ZUID value.
            CliqImageLoader.loadImage(itemView.context, cliqUser, binding.newContactPhoto, imageUrl, CliqImageUtil.getPlaceHolder(name, 40, ColorConstants.getAppColor(cliqUser)), zuid!!, true)
            onAddContactClicked = {
                onContactAddClicked(email, name, zid)
            }
            // name!! is checked only when the row is tapped, so a null DNAME throws at click time
            // rather than during bind.
            onClick = {
                onItemClicked(zuid, name!!)
            }
        }
    }

    companion object {
        /** The add-contact button of a row: the holder's current onAddContactClicked runs. */
        @JvmStatic
        fun handleAddContactClick(holder: ContactInviteListAdapter.ContactInviteHolder, view: View) {
            holder.onAddContactClicked()
        }

        /** A tap on a row: the holder's current onClick runs. */
        @JvmStatic
        fun handleItemClick(holder: ContactInviteListAdapter.ContactInviteHolder, view: View) {
            holder.onClick()
        }
    }
}
