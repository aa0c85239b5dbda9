/*
 * Backs a RecyclerView list of pending invites, one row per InvitedUsers entry, and passes each
 * row's resend and revoke choices to the two callbacks given at construction. updateList replaces
 * the whole list, while removeUser drops one row so a revoke can update the screen without a
 * reload; cliqUser is handed to every bound row for its avatar.
 */
package com.zoho.chat.chatactions.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.InvitedUsers

@StabilityInferred(parameters = 0)
class InvitedUsersAdapter(
        private val onResendInviteSelected: (email: String) -> Unit,
        private val onRevokeSelected: (email: String, position: Int) -> Unit,
        private val cliqUser: CliqUser
) :
        RecyclerView.Adapter<InvitedUsersViewHolder>() {

    private val invitedUsersList: MutableList<InvitedUsers> = mutableListOf()

    override fun getItemCount(): Int {
        return invitedUsersList.size
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, so it expects the
     * click-time position the view holder passes to onRevokeSelected; it returns the count left,
     * e.g. 0 after removing the last invite.
     */
    fun removeUser(position: Int): Int {
        this.invitedUsersList.removeAt(position)
        notifyItemRemoved(position)
        return invitedUsersList.size
    }

    fun updateList(invitedUserList: List<InvitedUsers>) {
        this.invitedUsersList.clear()
        this.invitedUsersList.addAll(invitedUserList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InvitedUsersViewHolder, position: Int) {
        holder.bindData(invitedUsersList[position], position, cliqUser)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitedUsersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_user, parent, false)
        return InvitedUsersViewHolder(
                view,
                onResendInviteSelected = onResendInviteSelected,
                onRevokeSelected = onRevokeSelected
        )
    }
}
