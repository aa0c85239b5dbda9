/*
 * Handles connection lifecycle callbacks by recording client identifiers and asking the UI of
 * every app task to join collaboration. onConnect stores the ids and then calls doJoinCollab.
 * onReconnect and onNetworkUp call doJoinCollab again with the client id that is already stored.
 * doJoinCollab moves to the main looper, lists the app's tasks and posts a new JoinCollabEvent to
 * each one through UiChannel.
 */
package com.zoho.sheet.android.pex

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.utils.ZSLogger
import java.util.Hashtable

class PexConnectionListeners {

    fun onConnect(
        context: Context,
        wmsid: String?,
        orgid: String?,
        rsid: String,
        sid: String?,
        xa: String?,
        addinfo: Hashtable<*, *>?
    ) {
        ZSLogger.LOGD(
            "PexConnectionListeners",
            "onConnect $wmsid $rsid"
        )
        // The raw client id and client id are stored as the user's own only when the connecting
        // wms id equals the signed-in user's zuid; setClientIds below runs on every connection.
        if(wmsid == IAMOAuthController.getInstance().getCurrentUserZuid())
        {
            UserDataContainer.getInstance().rawClientId = rsid
            UserDataContainer.getInstance().setClientId(sid)
        }
        UserDataContainer.getInstance().setClientIds(wmsid, rsid, sid)
        doJoinCollab(context, rsid)
    }

    fun onDisconnect() {}

    fun onReconnect(context: Context) {
        // Rejoins with the client id kept from an earlier onConnect, read with a null argument.
        doJoinCollab(context, UserDataContainer.getInstance().getClientId(null))
    }

    fun onNetworkUp(context: Context) {
        doJoinCollab(context, UserDataContainer.getInstance().getClientId(null))
    }

    /**
     * Posts a join collab event to every app task on the main thread.
     */
    private fun doJoinCollab(context: Context, pexId: String) {
        // Posting to the main looper makes the task lookup and the UiChannel posts run on the UI
        // thread, whatever thread called.
        Handler(Looper.getMainLooper())
            .post {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val tasks = manager.appTasks
                // When there are no app tasks, nothing is posted.
                if (tasks != null && tasks.isNotEmpty()) {
                    try {
                        for (task in tasks) {
                            val taskId = task.taskInfo.id
                            // Each task gets its own event object, so later posts cannot change
                            // what an earlier one delivers.
                            UiChannel.postEvent(JoinCollabEvent()
                                .apply { joinCollab = true },
                                taskId)
                        }
                    } catch (e: IllegalArgumentException) {
                        // The failure is only logged, and tasks after the one that threw get no
                        // event.
                        ZSLogger.LOGD("PexConnectionListener", "doJoinCollab exception : " + e.message)
                    }
                }
            }
    }

    /**
     * Event flag read by UI receivers; doJoinCollab always sets it to true before posting.
     */
    class JoinCollabEvent {
        var joinCollab = false
    }
}
