/*
 * Builds the notification channels and the foreground notifications that MeetingService shows for
 * an ongoing group call and for an incoming group call. Each show method first creates the
 * channels, then builds intents that open GroupCallActivity or send an "END" action to
 * MeetingService, and wraps them in immutable PendingIntents. It then builds the notification with
 * the platform builder on API 26+ or NotificationCompat below, and posts it through
 * startForeground and notify. Both show methods post under GROUP_ACTIVE_CALL_NOTIFICATION_ID, so
 * an incoming-call and an ongoing-call notification replace each other rather than stacking.
 */
package com.zoho.cliq_meeting.commons

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import com.zoho.cliq_meeting.groupcall.ui.services.MeetingService
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

internal object ZohoCallsNotificationUtil {
    /**
     * Only reMoveAllCallNotification uses this id, and only to cancel; nothing in this object
     * posts under it.
     */
    private const val ACTIVE_CALL_NOTIFICATION_ID = 5555
    private const val GROUP_ACTIVE_CALL_NOTIFICATION_ID = 5432
    private const val MISSED_CALL_NOTIFICATION_ID = 5556
    /**
     * On API 26+ a notification posted to a channel id that does not exist is not shown, so the
     * show methods create the channels before building.
     */
    private const val INCOMING_CALL_CHANNEL_ID = "incoming_call_channel"
    private const val ONGOING_CHANNEL_ID = "ongoing_channel_v2"

    /**
     * The deleted id is "Cliq " plus a localized string, so the id that gets removed depends on
     * the current device language.
     */
    private fun deleteOldNotificationChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel("Cliq " + context.resources.getString(R.string.meeting_group_call_text))
        }
    }

    /**
     * Runs at the start of every show method; creating a channel whose id already exists does not
     * add a second one.
     */
    fun createNotificationChannels(context: Context) {
        deleteOldNotificationChannels(context)
        // 26 is the level of VERSION_CODES.O, and "notification" equals
        // Context.NOTIFICATION_SERVICE, so this matches the check in
        // deleteOldNotificationChannels.
        if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = context.getSystemService("notification") as NotificationManager
            val incomingNotificationChannel = NotificationChannel(
                INCOMING_CALL_CHANNEL_ID,
                "Incoming Call Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            incomingNotificationChannel.lockscreenVisibility =
                Notification.VISIBILITY_PUBLIC
            incomingNotificationChannel.enableVibration(true)
            incomingNotificationChannel.setShowBadge(true)
            // The incoming channel is high importance but silent, so it alerts by vibration and
            // heads-up display, not by a channel sound.
            incomingNotificationChannel.setSound(null, null)
            incomingNotificationChannel.importance = NotificationManager.IMPORTANCE_HIGH
            notificationManager.createNotificationChannel(incomingNotificationChannel)
            val ongoingChannelV2 = NotificationChannel(
                ONGOING_CHANNEL_ID, "Silent Notification",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // PRIVATE hides the ongoing call's content on a secure lock screen, whereas the
            // incoming channel is PUBLIC.
            ongoingChannelV2.lockscreenVisibility =
                Notification.VISIBILITY_PRIVATE
            ongoingChannelV2.setShowBadge(false)
            ongoingChannelV2.setSound(null, null)
            ongoingChannelV2.importance = NotificationManager.IMPORTANCE_DEFAULT
            notificationManager.createNotificationChannel(ongoingChannelV2)
        }
    }

    /**
     * Cancels only ACTIVE_CALL_NOTIFICATION_ID; the group-call notification posted by the show
     * methods stays.
     */
    fun reMoveAllCallNotification(context: Context) {
        val nManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nManager.cancel(ACTIVE_CALL_NOTIFICATION_ID)
    }

    /**
     * Cancels whichever notification either show method posted last, since both use this id.
     */
    fun removeGroupCallNotification(context: Context) {
        val manage = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manage.cancel(GROUP_ACTIVE_CALL_NOTIFICATION_ID)
    }

    /**
     * The single action reads as end-call for the host and leave-meeting for everyone else; either
     * way it sends "END" to MeetingService.
     */
    fun startGroupCallForegroundNotification(
        isHost: Boolean,
        meetingTitle: String,
        service: MeetingService,
        themeColor: Int
    ) {
        createNotificationChannels(service.applicationContext)
        // MAIN/LAUNCHER with CLEAR_TOP and SINGLE_TOP brings an existing GroupCallActivity forward
        // and hands it the intent, instead of starting a new copy on top.
        val resultIntent = Intent(service, GroupCallActivity::class.java)
        resultIntent.action = "android.intent.action.MAIN"
        resultIntent.addCategory("android.intent.category.LAUNCHER")
        resultIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val intent = Intent(service, MeetingService::class.java)
        intent.putExtra("action", "END")
        // Request code 123 also backs the decline action in showICNotification. Both intents
        // target MeetingService with no action, so they resolve to one PendingIntent, and
        // FLAG_UPDATE_CURRENT makes the latest call's extras win; here the userId extra is
        // dropped.
        val endIntent = PendingIntent.getService(
            service.applicationContext,
            123,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The full-screen intent in showICNotification uses the same request code and an equal
        // intent, so this call replaces its extras; viewType and call_id become absent.
        val resultPendingIntent = PendingIntent.getActivity(
            service,
            0,
            resultIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        var mNotification: Notification? = null
        // The two conditions are complements, so mNotification is non-null after this if/else.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 there are no channels, so PRIORITY_MAX sets prominence. An empty
            // meetingTitle falls back to the localized group-call text.
            mNotification = NotificationCompat.Builder(service, ONGOING_CHANNEL_ID)
                .setContentTitle(if (meetingTitle.isEmpty()) service.resources.getString(R.string.meeting_group_call_text) else meetingTitle)
                .setContentText(service.resources.getString(R.string.meeting_tap_to_return_to_call_text))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.zohocalls_groupcall_white)
                .setColor(themeColor)
                .setWhen(System.currentTimeMillis())
                .setUsesChronometer(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setShowWhen(true)
                .setChannelId(ONGOING_CHANNEL_ID)
                .addAction(
                    0,
                    service.getString(if (isHost) R.string.meeting_end_call_text else R.string.meeting_leave_meeting_text),
                    endIntent
                )
                .setContentIntent(resultPendingIntent)
                .setAutoCancel(true)
                .build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val action = Notification.Action.Builder(
                null,
                service.getString(if (isHost) R.string.meeting_end_call_text else R.string.meeting_leave_meeting_text),
                endIntent
            ).build()
            // On API 26+ the channel's importance, not setPriority, decides prominence.
            mNotification = Notification.Builder(service, ONGOING_CHANNEL_ID)
                .setContentTitle(if (meetingTitle.isEmpty()) service.resources.getString(R.string.meeting_group_call_text) else meetingTitle)
                .setContentText(service.resources.getString(R.string.meeting_tap_to_return_to_call_text))
                .setSmallIcon(R.drawable.zohocalls_groupcall_white)
                .setColor(themeColor)
                .addAction(action)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(resultPendingIntent)
                .setChannelId(ONGOING_CHANNEL_ID)
                .setWhen(System.currentTimeMillis())
                .setUsesChronometer(true)
                .setCategory(Notification.CATEGORY_CALL)
                .setShowWhen(true)
                .setAutoCancel(true)
                .build()
        }
        if (mNotification != null) {
            // Assigning with = replaces every flag, including the FLAG_AUTO_CANCEL set by
            // setAutoCancel, leaving the notification ongoing and not clearable.
            mNotification.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
            // startForeground already posts this notification; notify then re-posts the same
            // object under the same id.
            service.startForeground(GROUP_ACTIVE_CALL_NOTIFICATION_ID, mNotification)
            val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(GROUP_ACTIVE_CALL_NOTIFICATION_ID, mNotification)
        }
    }

    fun showICNotification(
        currentUser: String,
        context: Context,
        callType: String,
        hostname: String,
        callId: String?,
        title: String?,
        themeColor: Int,
        service: MeetingService
    ) {
        createNotificationChannels(service.applicationContext)
        meetingLogD("Incomingcallnotification")
        createNotificationChannels(service.applicationContext)
        // The body text is a localized string with hostname inserted.
        val message = context.getString(R.string.meeting_incoming_group_call_from_text, hostname)
        val notifyIntent = Intent(context, GroupCallActivity::class.java)
        notifyIntent.action = "android.intent.action.MAIN"
        notifyIntent.addCategory("android.intent.category.LAUNCHER")
        notifyIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // "INCOMING" marks the full-screen/tap intent, and "INCOMING_JOIN" marks the accept
        // intent; both carry call_id, which may be null.
        notifyIntent.putExtra("viewType", "INCOMING")
        notifyIntent.putExtra("call_id", callId)
        val iCancel = Intent(context, MeetingService::class.java)
        iCancel.putExtra("action", "END")
        iCancel.putExtra("userId", currentUser)
        // Decline sends "END" with the current user id, sharing request code 123 and therefore one
        // PendingIntent with the ongoing call's end action.
        val pendingIntent = PendingIntent.getService(
            context,
            123,
            iCancel,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notifyIntentJoin = Intent(context, GroupCallActivity::class.java)
        notifyIntentJoin.action = "android.intent.action.MAIN"
        notifyIntentJoin.addCategory("android.intent.category.LAUNCHER")
        notifyIntentJoin.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        notifyIntentJoin.putExtra("viewType", "INCOMING_JOIN")
        notifyIntentJoin.putExtra("call_id", callId)
        // Accept needs its own request code 1245 because notifyIntentJoin differs from
        // notifyIntent only in extras. With request code 0 both would collapse into one
        // PendingIntent.
        val pendingIntentJoin = PendingIntent.getActivity(
            context,
            1245,
            notifyIntentJoin,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val resultPendingIntent = PendingIntent.getActivity(
            context,
            0,
            notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        var action: Notification.Action? = null
        var jaction: Notification.Action? = null
        // The actions are built only on API 26+, the one branch that uses them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            jaction = Notification.Action.Builder(null, "Accept", pendingIntentJoin).build()
            action = Notification.Action.Builder(null, "Decline", pendingIntent).build()
        }
        var notif: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This branch uses title, possibly null, as the heading and sets no content intent,
            // whereas the compat branch shows hostname and sets one. Decline is added before
            // Accept in both branches.
            notif = Notification.Builder(context, INCOMING_CALL_CHANNEL_ID)
                .setSmallIcon(R.drawable.zohocalls_accept)
                .setColor(themeColor)
                .setChannelId(INCOMING_CALL_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message).setShowWhen(true)
                .setFullScreenIntent(resultPendingIntent, true)
                .setWhen(System.currentTimeMillis())
                .setCategory(Notification.CATEGORY_CALL)
                .setOngoing(true)
                .addAction(action)
                .addAction(jaction)
                .build()
        } else {
            notif = NotificationCompat.Builder(context, INCOMING_CALL_CHANNEL_ID)
                .setSmallIcon(R.drawable.zohocalls_accept)
                .setColor(themeColor)
                .setContentTitle(hostname)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(resultPendingIntent)
                .setOngoing(true)
                .setFullScreenIntent(resultPendingIntent, true)
                .addAction(0, "Accept", pendingIntentJoin)
                .addAction(0, "Decline", pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .build()
        }
        // startForeground runs before the flags are assigned, so only the later notify carries
        // FLAG_NO_CLEAR. The first post has only the ongoing flag from setOngoing.
        service.startForeground(GROUP_ACTIVE_CALL_NOTIFICATION_ID, notif)
        notif.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(GROUP_ACTIVE_CALL_NOTIFICATION_ID, notif)
    }

}
