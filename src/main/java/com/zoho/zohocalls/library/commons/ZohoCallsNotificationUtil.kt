/*
 * Builds and posts the call notifications, each under its own fixed ID, so a new one replaces only
 * the previous one of the same kind. Every show method first calls createNotificationChannels, so
 * the channel named in its builder exists from API 26. The incoming call notification wraps its
 * call details in PendingIntents for the call screen and the call service. The group call one is
 * handed to startForeground rather than posted, and the cancel methods remove notifications by the
 * same IDs.
 */
package com.zoho.zohocalls.library.commons

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService

/**
 * Notifications of the calls library: the incoming one-to-one call (full screen, with Answer and
 * Decline), the missed call, and the ongoing group call that keeps [GroupCallService] in the
 * foreground.
 */
object ZohoCallsNotificationUtil {
    /**
     * Posting again with one of these IDs replaces the notification on screen instead of adding a
     * second one, and cancel removes it by the same number.
     */
    private const val ACTIVE_CALL_NOTIFICATION_ID = 5555
    private const val INCOMING_CALL_NOTIFICATION_ID = 5557
    private const val MISSED_CALL_NOTIFICATION_ID = 5556
    private const val GROUP_ACTIVE_CALL_NOTIFICATION_ID = 5432
    /**
     * Channel IDs shared by createNotificationChannels and the builders; from API 26 a
     * notification naming a channel that does not exist is not shown.
     */
    private const val INCOMING_CALL_CHANNEL_ID = "incoming_call_channel"
    private const val ONGOING_CHANNEL_ID = "ongoing_channel_v2"
    private const val MISSED_CALL_CHANNEL_ID = "missed_call_channel"

    /**
     * Re-creating an existing channel only updates its name, so this can run before every
     * notification.
     */
    fun createNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // High importance lets the incoming call pop up as a heads-up notification, and public
            // lockscreen visibility shows its full content on a locked screen.
            val incoming = NotificationChannel(
                INCOMING_CALL_CHANNEL_ID,
                context.getString(R.string.zohocalls_incoming_call_channel),
                NotificationManager.IMPORTANCE_HIGH
            )
            incoming.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            incoming.enableVibration(true)
            incoming.setShowBadge(true)
            // The call screen plays the ringtone itself.
            incoming.setSound(null, null)
            notificationManager.createNotificationChannel(incoming)
            // The ongoing call channel is silent and shows no badge, and its content is hidden on
            // a secure lock screen.
            val ongoing = NotificationChannel(
                ONGOING_CHANNEL_ID,
                context.getString(R.string.zohocalls_ongoing_call_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            ongoing.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            ongoing.setShowBadge(false)
            ongoing.setSound(null, null)
            notificationManager.createNotificationChannel(ongoing)
            // The missed call channel keeps the system defaults for sound, badge and lockscreen
            // visibility.
            val missed = NotificationChannel(
                MISSED_CALL_CHANNEL_ID,
                context.getString(R.string.zohocalls_missed_call_channel),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(missed)
        }
    }

    /**
     * True when the app may post notifications, and, from API 26, the incoming call channel is not
     * switched off.
     */
    fun isNotificationCheckSatisfied(): Boolean {
        // Without the call handler or its app context there is nothing to check, so the result is
        // false.
        val context = ZAVCallv2Util.getHandler()?.getAppContext() ?: return false
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .getNotificationChannel(INCOMING_CALL_CHANNEL_ID)
            // A channel that does not exist yet does not count as blocked; only a channel set to
            // IMPORTANCE_NONE fails the check.
            if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) return false
        }
        return true
    }

    /**
     * Shows an incoming one-to-one call without a running service. Opening it (or Answer) starts the
     * call screen with the call's details; Decline ends the call through the "av-event" broadcast.
     */
    fun showICNotificationWithOutStartingForeground(
        currentUser: String,
        context: Context,
        callType: String,
        calleeName: String,
        calleeId: String?,
        callerName: String,
        callId: String?,
        callerId: String?,
        iceData: String?,
        reconnectionPolicy: String?,
        clientSupport: String?,
        descriptionText: String?
    ) {
        createNotificationChannels(context)
        val screenIntent = Intent(context, VideocallActivityV2::class.java).apply {
            putExtra("current_userId", currentUser)
            putExtra("isIncoming", true)
            putExtra("callid", callId)
            putExtra("calltype", callType)
            putExtra("makername", callerName)
            putExtra("makerId", callerId)
            putExtra("receivername", calleeName)
            putExtra("receiverid", calleeId)
            putExtra("icedata", iceData)
            putExtra("description_text", descriptionText)
            putExtra("client_support", clientSupport)
            putExtra("reconnection_policy", reconnectionPolicy)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The copy keeps every extra of screenIntent and only adds answer, so Answer opens the
        // same screen for the same call.
        val answerIntent = Intent(screenIntent).putExtra("answer", true)
        val declineIntent = Intent(context, CallServiceV2::class.java).apply {
            putExtra("callid", callId)
            putExtra("current_userId", currentUser)
            putExtra("isIncoming", true)
            putExtra("decline", true)
        }
        // Request codes 0, 1 and 2 keep the three PendingIntents apart. screenIntent and
        // answerIntent differ only in extras, which PendingIntent matching ignores, so with one
        // shared code FLAG_UPDATE_CURRENT would merge them. FLAG_UPDATE_CURRENT also writes a
        // newer call's details into an existing match, and FLAG_IMMUTABLE stops the receiver from
        // changing them.
        val contentPending = PendingIntent.getActivity(
            context, 0, screenIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val answerPending = PendingIntent.getActivity(
            context, 1, answerIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val declinePending = PendingIntent.getService(
            context, 2, declineIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Any callType other than "video" is shown as an audio call.
        val title = context.getString(
            if (callType == "video") R.string.zohocalls_incoming_video_call else R.string.zohocalls_incoming_audio_call
        )
        // The caller's name is the title and the call kind is the text. One PendingIntent serves
        // both the tap and the full-screen launch, so the call screen can open by itself without a
        // tap.
        val notification = NotificationCompat.Builder(context, INCOMING_CALL_CHANNEL_ID)
            .setSmallIcon(R.drawable.zohocalls_accept)
            .setContentTitle(callerName)
            .setContentText(title)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setOngoing(true)
            .setContentIntent(contentPending)
            .setFullScreenIntent(contentPending, true)
            .addAction(0, context.getString(R.string.zohocalls_decline), declinePending)
            .addAction(0, context.getString(R.string.zohocalls_answer), answerPending)
            .build()
        // The flags are added after build, so the notification stays when the user taps clear all.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(INCOMING_CALL_NOTIFICATION_ID, notification)
    }

    fun removeIncomingCallNotification(context: Context, currentUser: String?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(INCOMING_CALL_NOTIFICATION_ID)
    }

    /**
     * Posts "missed call from callerName"; tapping it opens the app's chat through its launcher.
     */
    fun showMCNotification(
        currentUser: String,
        context: Context,
        callerName: String,
        callType: String,
        callerId: String?,
        calleeId: String?,
        calleeName: String
    ) {
        createNotificationChannels(context)
        // getLaunchIntentForPackage returns null when the app has no launcher activity, and the
        // notification is then posted with no tap action.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentPending = launch?.let {
            PendingIntent.getActivity(context, 3, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        // Auto-cancel removes it on tap, and because the ID is fixed only the latest missed call
        // stays in the shade.
        val notification = NotificationCompat.Builder(context, MISSED_CALL_CHANNEL_ID)
            .setSmallIcon(R.drawable.zohocalls_missed_call)
            .setContentTitle(context.getString(
                if (callType == "video") R.string.zohocalls_missed_video_call else R.string.zohocalls_missed_audio_call
            ))
            .setContentText(callerName)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_MISSED_CALL)
            .setAutoCancel(true)
            .apply { contentPending?.let { setContentIntent(it) } }
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(MISSED_CALL_NOTIFICATION_ID, notification)
    }

    /**
     * Removes the one-to-one call notifications (ongoing and incoming); the group call one stays.
     */
    fun reMoveAllCallNotification(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(ACTIVE_CALL_NOTIFICATION_ID)
        manager.cancel(INCOMING_CALL_NOTIFICATION_ID)
    }

    /**
     * Posts the ongoing group call notification and makes the service foreground. Tapping it opens
     * the call screen; its action leaves the call (or ends it, for the host).
     */
    fun startGroupCallForegroundNotification(currentUserId: String?, service: GroupCallService) {
        createNotificationChannels(service.applicationContext)
        // The user is host only when an ID is given and it matches the service's host. A null ID
        // gives a non-host with the default title and no accent colour.
        val isHost = currentUserId != null && currentUserId == service.hostId
        val title = currentUserId?.let { ZohoCalls.getInstance(it).groupCallClient.title }
        val themeColor = currentUserId?.let { ZohoCalls.getInstance(it).groupCallClient.observer?.getThemeColor() }
        val resultIntent = Intent(service, GroupCallActivity::class.java).apply {
            putExtra("viewState", "CONNECTED")
            // CLEAR_TOP with SINGLE_TOP brings back an existing call screen at the top of its task
            // instead of starting a second one.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val endIntent = Intent(service, GroupCallService::class.java).apply {
            putExtra("action", "END")
            putExtra("userId", currentUserId)
        }
        // Request code 0 is also used in showICNotificationWithOutStartingForeground, but the
        // target activity differs, so the two PendingIntents stay separate; the end action has its
        // own code, 123.
        val resultPending = PendingIntent.getActivity(
            service, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val endPending = PendingIntent.getService(
            service, 123, endIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(service, ONGOING_CHANNEL_ID)
            .setContentTitle(if (title.isNullOrEmpty()) service.getString(R.string.zohocalls_group_call) else title)
            .setContentText(service.getString(R.string.zohocalls_tap_to_return_to_call))
            .setSmallIcon(R.drawable.zohocalls_groupcall_white)
            .apply { themeColor?.let { setColor(it) } }
            .setWhen(service.startTime ?: System.currentTimeMillis())
            .setUsesChronometer(true)
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(resultPending)
            .addAction(
                0,
                service.getString(if (isHost) R.string.zohocalls_end_call else R.string.zohocalls_leave_call),
                endPending
            )
            .build()
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
        // Calling this again with the same ID updates the notification on screen while the service
        // stays in the foreground.
        service.startForeground(GROUP_ACTIVE_CALL_NOTIFICATION_ID, notification)
    }
}
