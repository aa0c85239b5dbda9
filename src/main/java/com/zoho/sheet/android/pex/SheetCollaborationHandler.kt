/*
 * Forwards collaboration callbacks from the messenger library to the UI of each running app task.
 * Each callback gets the app tasks from ActivityManager and runs the superclass handling inside
 * the loop. It then posts a JoinCollabEvents with an action code and collab id to each task
 * through UiChannel on the main looper. Join and remove reuse the shared events field, while
 * onMessage builds a new event per task that also carries the message text. The injected context
 * must be set before any callback runs, because every callback reads it to reach ActivityManager.
 */
package com.zoho.sheet.android.pex

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zoho.messenger.api.handler.CollaborationHandler
import com.zoho.sheet.android.reader.base.JoinCollabEvents
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.ZSLogger
import java.util.ArrayList
import java.util.Hashtable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance serves every callback, so the single events object below is shared by the join and remove callbacks.
 */
@Singleton
class SheetCollaborationHandler @Inject constructor() : CollaborationHandler() {

    /**
     * If this is read before injection sets it, it throws UninitializedPropertyAccessException, as
     * every lateinit property does.
     */
    @Inject lateinit var context: Context
    /**
     * This one object is changed and re-posted for every task in the join and remove callbacks. Queued posts
     * read its fields when they run, not when they were posted.
     */
    var events: JoinCollabEvents = JoinCollabEvents()

    override fun onJoin(chid: String,
                        title: String,
                        issecret: String,
                        users: ArrayList<*>,
                        blockpnsinterval: String?,
                        addinfo: String,
                        pcount: String,
                        extras: Hashtable<*, *>?) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = manager.appTasks
        // The superclass onJoin runs only inside this loop, once per task, so it is skipped
        // entirely when the app has no tasks.
        if (tasks != null && tasks.isNotEmpty()) {
            for (task in tasks) {
                val taskId = task.taskInfo.id
                ZSLogger.LOGD(
                    "SCollaborationHandler",
                    "onJoin chid $chid title $title issecret  $issecret users $users blockpnsinterval $blockpnsinterval addinfo $addinfo pcount $pcount"
                )
                super.onJoin(chid, title, issecret, users, blockpnsinterval, addinfo, pcount,extras)
                // Every task in one call gets the same values. With two tasks, both posts carry
                // COLLAB_JOINED and this chid, unless a remove callback rewrites the fields before
                // the posts run.
                events.action = JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_JOINED
                events.collabId = chid
                // Post the current events to the activity of this task
                Handler(Looper.getMainLooper())
                        .post { UiChannel.postEvent(events, taskId) }
            }
        }
    }

    override fun onMessage(
        chid: String?,
        sender: String?,
        dname: String?,
        issecret: String?,
        msg: Any?,
        msgid: String?,
        msguid: String?,
        time: String?,
        newchat: Boolean?,
        addinfo: String?,
        meta: Any?,
        m: String?,
        extras: Hashtable<*, *>?
    ) {
        ZSLogger.LOGD("SheetCollaborationHandler", "PEX child : $this $chid sender : $sender, dname : $dname, isSecret : $issecret, msg : $msg, msgId : $msgid, meta : $meta")
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = manager.appTasks
        // With no tasks, neither the superclass onMessage nor any UI post happens.
        if (tasks != null && tasks.isNotEmpty()) {
            for (task in tasks) {
                val taskId = task.taskInfo.id
                ZSLogger.LOGD("SCollaborationHandler", "chid  $chid onMessage   $msg taskId $taskId")
                super.onMessage(
                    chid,
                    sender,
                    dname,
                    issecret,
                    msg,
                    msgid,
                    msguid,
                    time,
                    newchat,
                    addinfo,
                    meta,
                    m,
                    extras
                )

                // Messages without a channel id still reach the superclass but are not forwarded
                // to the UI.
                if (chid != null) {
                    // A fresh object per task keeps each queued post's action, message and id
                    // fixed, so later callbacks cannot change them.
                    val msgEvents = JoinCollabEvents()
                    msgEvents.action = JoinCollabEvents.COLLAB_EVENT_MSG_WMS_RESPONSE
                    // A null msg becomes the text "null" through Kotlin's toString on a nullable
                    // value.
                    msgEvents.collabMessage = msg.toString()
                    msgEvents.collabId = chid
                    Handler(Looper.getMainLooper())
                            .post { UiChannel.postEvent(msgEvents, taskId) }
                }
            }
        }
    }

    /**
     * Works like onJoin but with the removed action code; deletedby and deletedby_dname go only to
     * the superclass, not into the posted event.
     */
    override fun onRemove(chid: String, deletedby: String, deletedby_dname: String) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = manager.appTasks
        if (tasks != null && tasks.isNotEmpty()) {
            for (task in tasks) {
                val taskId = task.taskInfo.id
                ZSLogger.LOGD("SCollaborationHandler", "onRemove")
                super.onRemove(chid, deletedby, deletedby_dname)
                events.action = JoinCollabEvents.COLLAB_EVENT_MSG_COLLAB_REMOVED
                // This writes the same shared object that onJoin uses, so a join post still
                // waiting in the queue will deliver this removed action and chid.
                events.collabId = chid
                Handler(Looper.getMainLooper())
                        .post { UiChannel.postEvent(events, taskId) }
            }
        }
    }
}
