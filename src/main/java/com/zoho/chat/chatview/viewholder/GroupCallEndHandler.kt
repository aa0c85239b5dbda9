/*
 * Handles the result of ending the user's ongoing group call so that another call can be joined.
 * On success it calls clear on the calls library instance for that user's zuid. Then, only when
 * call data was given, it joins callId through the view holder. A failure to end is ignored.
 */
package com.zoho.chat.chatview.viewholder

import androidx.appcompat.app.AppCompatActivity
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.observer.GroupCallEndObserver
import java.util.Hashtable
import kotlin.jvm.internal.Ref

internal class GroupCallEndHandler (
    private val groupCallCliqUser: CliqUser,
    private val groupCallData: Hashtable<*, *>?,
    private val holder: GroupCallViewHolder,
    private val activity: AppCompatActivity,
    private val callId: String,
    private val hostName: Ref.ObjectRef<String>
) : GroupCallEndObserver {

    override fun onSuccess() {
        try {
            ZohoCalls.getInstance(groupCallCliqUser.zuid).clear(groupCallCliqUser.zuid)
            if (groupCallData != null) {
                // hostName is read only now, so the value render last stored in the shared
                // reference is the one used.
                holder.joinGroupCall(activity, callId, hostName.element)
            }
        } catch (e: Exception) {
            e.message
        }

    }

    override fun onFailure() {

    }
}
