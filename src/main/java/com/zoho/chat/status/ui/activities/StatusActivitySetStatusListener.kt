/*
 * Takes the result of a status update and copies it into the user's shared preferences, then
 * refreshes the activity. On success, every entry that carries an objString saves its status code
 * and, if present, its message. It then posts a StatusRunnable to the UI thread and deletes the
 * timed status. After all entries, the activity resets its checked state, removes location,
 * dismisses the progress dialog and clears the custom-status clicks. The companion helpers store
 * the adapter's custom-status string under "cusstatus", or remove that key when the string is
 * null, and then fetch status again.
 */
package com.zoho.chat.status.ui.activities

import com.zoho.cliq.chatclient.remote_work.RemoteWorkDataHelper
import com.zoho.cliq.chatclient.status.data.datasources.remote.responses.StatusResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.SetStatusUtil

internal class StatusActivitySetStatusListener(private val activity: StatusActivity): SetStatusUtil.Listener{

    /**
     * A failure is only passed on to the activity, and no preference is written.
     */
    override fun onStatusUpdateFailure() {
        activity.notifyStatusUpdateFailure()
    }

    override fun onStatusUpdateSuccess(statusResponse: StatusResponse) {

        statusResponse.forEach { zsStatus ->
            zsStatus.objString?.let { response ->
                val cliqUser = activity.cliqUser!!
                // A message takes priority: an entry with a message stores both code and message,
                // otherwise only the code is stored. An entry with neither writes nothing but
                // still deletes the timed status.
                if(response.smsg != null) {
                    CommonUtil.getMySharedPreference(cliqUser.zuid).edit().apply {
                        putString("statuscode", response.scode)
                        putString("statusmsg", response.smsg)
                        apply()
                    }
                    activity.runOnUiThread(StatusRunnable(activity, 8))
                } else if (response.scode != null){
                    CommonUtil.getMySharedPreference(cliqUser.zuid).edit().apply {
                        putString("statuscode", response.scode)
                        commit()
                    }
                    activity.runOnUiThread(StatusRunnable(activity, 9))
                }
                RemoteWorkDataHelper.deleteTimedStatus(cliqUser = activity.cliqUser!!)
            }
        }
        // These steps run once after the loop, even when the response has no entries.
        activity.changeCheckedStatus()
        activity.removeLocation()
        activity.loadingProgressDialog?.dismiss()
        activity.customStatusClicked.clear()
    }

    companion object {
        @JvmStatic
        fun saveCustomStatusChecked(activity: StatusActivity){
            val checkedPosition = activity.stadapter!!.getCustomStatusAsString()
            CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid).apply {
                edit().let {
                    if(checkedPosition != null)
                        // commit writes synchronously, so the value is stored before fetchStatus
                        // reads status again.
                        it.putString("cusstatus", checkedPosition).commit()
                    else{
                        it.remove("cusstatus").commit()
                    }
                }
            }
            activity.fetchStatus()
        }

        @JvmStatic
        fun saveCustomStatus(activity: StatusActivity){
            val checkedPosition = activity.stadapter!!.getCustomStatusAsString()
            CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid).apply {
                edit()?.let {
                    if(checkedPosition != null)
                        it.putString("cusstatus", checkedPosition).commit()
                    else{
                        it.remove("cusstatus").commit()
                    }
                }
            }
            activity.fetchStatus()
        }
    }

}
