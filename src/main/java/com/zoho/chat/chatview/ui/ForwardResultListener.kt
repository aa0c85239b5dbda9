/*
 * Reacts to the outcome of a forward for ForwardActivity. A failure is passed straight back to the
 * activity. A success is first logged as a "Send" action and then routed by target: one chat id
 * opens that chat, and one user id starts chat creation. Anything else returns to the base screen.
 * The companion opens ChatActivity with a caller-supplied bundle.
 */
package com.zoho.chat.chatview.ui

import android.content.Intent
import android.os.Bundle

import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CreateChatUtil
import com.zoho.cliq.chatclient.utils.remote.ForwardUtilListener

class ForwardResultListener(
    private val activity: ForwardActivity
) : ForwardUtilListener {

    override fun onForwardFailed(errorResponse: String?) {
        activity.onForwardFailed(errorResponse)
    }

    override fun onForwardSuccess(response: String) {
        ActionsUtils.sourceMainAction(activity.cliqUser, ActionsUtils.getSourceForViewType(activity.viewtype), "Send")
        // This path is taken only when fwdchidlists holds exactly one id (not blank, no comma) and
        // userids is null. For example, "ab" opens chat "ab", while "ab,cd" falls through to the
        // base screen. The id also becomes the current chat id.
        if (activity.fwdchidlists != null && activity.fwdchidlists?.trim { it <= ' ' }?.isNotEmpty() == true && !activity.fwdchidlists?.contains(",")!! && activity.userids == null) {
            ChatConstants.currchatid = activity.fwdchidlists
            val i = Intent(activity, ChatActivity::class.java)
            val b1 = Bundle()
            b1.putString("chid", activity.fwdchidlists)
            b1.putInt("usinfo", 1)
            i.putExtras(b1)
            // With NEW_TASK and CLEAR_TOP, an existing ChatActivity in the task is brought forward
            // and the activities above it are closed. NO_ANIMATION suppresses the transition.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            activity.startActivity(i)
            return
        }
        // This is the mirror case: one user id and no chat ids. A chat is created with that user,
        // FileUploadCallbacks receives the outcome, and the forward activity is set as the calling
        // activity.
        if (activity.userids != null && activity.userids?.trim { it <= ' ' }?.isNotEmpty()!! && !activity.userids?.contains(",")!! && activity.fwdchidlists == null) {
            CreateChatUtil(
                activity.cliqUser,
                null,
                null,
                activity.userids,
                FileUploadCallbacks(activity)
            )
                .apply { setCallActivity(activity) }
                .start()
            return
        }
        // Several ids, blank ids, or both lists set all end up here, which opens the base activity
        // with the stack cleared above it.
        val i = Intent(activity, MyBaseActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(i)
    }


    companion object {

        /**
         * Static so that Java callers can use it. It opens ChatActivity with the given extras and
         * the NEW_TASK and CLEAR_TOP flags.
         */
        @JvmStatic
        fun startChatActivity(
            activity: ForwardActivity,
            bundle1: Bundle
        ) {
            launchChatActivity(activity, bundle1)
        }


        private fun launchChatActivity(
            activity: ForwardActivity,
            b1: Bundle
        ) {
            val i = Intent(activity, ChatActivity::class.java)
            i.putExtras(b1)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(i)
        }
    }
}
