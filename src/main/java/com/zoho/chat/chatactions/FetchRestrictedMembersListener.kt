/*
 * Handles the server's reply to a request for a chat's allowed users. On success it hides the
 * adapter's bottom loader, parses the response text into a hashtable and reads the allowedusers
 * list under data. An empty list clears the invite members for the fragment's chid and refreshes
 * the view. Otherwise each user is stored either as an invited channel member when ctype is 4 or
 * as a contact whose zuid is added to a comma-separated list, and that list is handed with ctype
 * to a MultiActionRunnable on the UI thread. A failed request posts a ParticipantActionRunnable
 * instead. handleMembersCompleted either clears invites and refreshes, or allows adding members
 * and stores the list on the adapter.
 */
package com.zoho.chat.chatactions

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class FetchRestrictedMembersListener(private val fragment: ParticipantFragment, private val ctype: Int): CliqTask.Listener() {
    override fun initiated() {

    }

    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
        try{
            fragment.channelMemberAdapter?.setLoaderAtBottom(false)
            // A non-string data value or an unexpected shape throws a cast exception, which the
            // outer catch swallows after the loader is already hidden.
            val obj = HttpDataWraper.getObject(response.data as String) as Hashtable<*, *>
            val hashtable = obj.get("data") as Hashtable<*, *>?
            if(hashtable!=null && hashtable.containsKey("allowedusers")){
                val members = hashtable["allowedusers"] as ArrayList<*>
                if(members.size == 0){
                    ChatServiceUtil.deleteInviteMembersSync(cliqUser, fragment.chid)
                    fragment.refreshView()
                }else{
                    // Built as "z1,z2,z3" from each user's zuid; stays null when ctype is 4
                    // because that branch appends nothing.
                    var restrictedMembers : String? = null
                    for(member in members){
                        val user = member as Hashtable<*,*>
                        val zuid = user.get("zuid") as String?
                        val dname = user.get("dname") as String?
                        val email = user.get("email") as String?
                        val id = user.get("zoid") as String?
                        val status = ZCUtil.getInteger(user.get("status"),1)
                        if(ctype== 4) {
                            ChannelServiceUtil.insertInvitedChannelMembers(cliqUser, user, fragment.chid)
                        }
                        else {
                            CursorUtility.INSTANCE.insertContact(
                                cliqUser,
                                fragment.requireActivity().contentResolver,
                                zuid, id, dname, "0", -400, null, email, null, null, null, "0", null, status
                            )
                            // only non-invited members are collected as restricted members
                            restrictedMembers = if(restrictedMembers==null) zuid else restrictedMembers+","+zuid
                        }
                    }
                    // requireActivity throws when the fragment is detached; this inner catch keeps
                    // that exception from reaching the outer one.
                    try{
                        fragment.requireActivity().runOnUiThread(
                            MultiActionRunnable(
                                cliqUser,
                                fragment,
                                ctype,
                                0,
                                restrictedMembers
                            )
                        )
                    }catch (ex: Exception){
                        Log.getStackTraceString(ex)
                    }
                }
            }
        }catch (ex: Exception){
            Log.getStackTraceString(ex)
        }
    }

    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
        // The safe call on activity means nothing is posted when the fragment has no activity.
        fragment.activity?.runOnUiThread(
            ParticipantActionRunnable(
                fragment,
                3
            )
        )
    }

    companion object {
        @JvmStatic
		fun stopLoaderAtBottom(fragment: ParticipantFragment) {
            // The !! throws when the adapter is null, unlike the safe calls used elsewhere in this
            // class.
            fragment.channelMemberAdapter!!.setLoaderAtBottom(false)
        }

        @JvmStatic
		fun handleMembersCompleted(
            ctype: Int,
            cliqUser: CliqUser,
            fragment: ParticipantFragment,
            restrictedMembers: String?
        ) {
            try {
                // ctype 4 takes the same clear-and-refresh path that completed uses for an empty
                // allowed-users list.
                if (ctype == 4) {
                    ChatServiceUtil.deleteInviteMembersSync(cliqUser, fragment.chid)
                    fragment.refreshView()
                } else {
                    fragment.channelMemberAdapter?.isAddMemberAllowed = true
                    fragment.channelMemberAdapter?.notifyDataSetChanged()
                    fragment.channelMemberAdapter?.restrictedMember = restrictedMembers
                }
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }
    }
}
