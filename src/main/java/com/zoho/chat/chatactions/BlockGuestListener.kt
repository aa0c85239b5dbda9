/*
 * Handles the server's reply to a guest block or unblock request made from a ParticipantFragment.
 * On success it dismisses the fragment's progress dialog, writes the flipped status into the guest
 * chat members table for the matching chat and user, shows a toast and posts a runnable to the UI
 * thread. On failure it dismisses the dialog and shows a fixed toast. The companion method applies
 * the same 0/1 flip to the member's row in the fragment's member adapter, finding that row by user
 * id.
 */
package com.zoho.chat.chatactions

import android.content.ContentValues
import android.util.Log
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.models.GuestChatMember
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask

class BlockGuestListener(private val fragment: ParticipantFragment, private val guestChatMember: GuestChatMember) : CliqTask.Listener() {

    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
        super.completed(cliqUser, response)
        try {
            // The !! throws when the dialog is null, and the catch below then skips the database
            // update and the toast.
            fragment.loadingProgressDialog!!.dismiss()
            val cValues = ContentValues()
            // store the toggled block status
            val status = if (guestChatMember.status == 1) 0 else 1
            cValues.put("STATUS", status)
            CursorUtility.INSTANCE.update(
                cliqUser,
                MyApplication.getAppContext().getContentResolver(),
                ZohoChatContract.GuestChatMembers.CONTENT_URI,
                cValues,
                "CHATID=? and USERID=?",
                arrayOf<String?>(guestChatMember.chatId, guestChatMember.userId)
            )

            // guestChatMember is not changed here, so the message is chosen from the status as it
            // was before the toggle.
            val message = if (guestChatMember.status == 1) fragment.getString(R.string.chat_action_block_guest_success) else fragment.getString(R.string.chat_action_unblock_guest_success)
            ViewUtil.showToastMessage(fragment.requireActivity(), message)
            fragment.requireActivity().runOnUiThread(ObjectPairRunnable(fragment,guestChatMember , 4))

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
        super.failed(cliqUser, response)
        fragment.loadingProgressDialog?.dismiss()
        ViewUtil.showToastMessage(fragment.requireActivity(),"Failed")
    }

    companion object {
        @JvmStatic
		public fun applyGuestBlockStatus(fragment: ParticipantFragment, guestChatMember: GuestChatMember) {
            // Falls back to row 0 when the adapter lookup yields null; the value written is the
            // opposite of the current status, so 1 becomes 0 and anything else becomes 1.
            val position = fragment.chatMemberAdapter?.getPositionByUserId(guestChatMember.userId) ?: 0
            fragment.chatMemberAdapter?.updateGuestBlockStatus(position, if (guestChatMember.status == 1) 0 else 1)
        }
    }
}
