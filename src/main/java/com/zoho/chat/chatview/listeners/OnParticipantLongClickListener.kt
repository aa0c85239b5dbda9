/*
 * Declares actions on a chat participant: messaging, video or audio calls, info, removal, role
 * change, invite resend and guest blocking. Most take a nullable zuid and dname, while removal and
 * resend take a ulist string.
 */
package com.zoho.chat.chatview.listeners

import android.content.Context
import com.zoho.cliq.chatclient.models.GuestChatMember

interface OnParticipantLongClickListener {
    fun onMessageClick(zuid: String?,dname: String?)

    fun onVideoClick(context: Context,zuid: String?,dname: String?)

    fun onAudioClick(context: Context,zuid: String?,dname: String?)

    fun onInfoClick(zuid: String?,dname: String?,email: String?)

    fun onRemoveClick( ulist: String?, isInvitedUser: Boolean)
    fun onRoleChange(zuid: String?,dname: String?,role: Int)
    fun onResendChannelInvite(ulist: String?, isInvitedUser: Boolean)
    fun onBlockGuestClick(member: GuestChatMember?)
}
