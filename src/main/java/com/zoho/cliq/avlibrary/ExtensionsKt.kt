/*
 * Top-level helpers that convert between dp and px using the system display density, build the
 * user id used for the AV websocket, and create notification actions that start a service through
 * a PendingIntent chosen by API level.
 */
@file:JvmName("ExtensionsKt")

package com.zoho.cliq.avlibrary

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Multiplies by the system density and truncates toward zero, so 10 at density 2.75 gives 27.
 */
fun Int.dpToPx(): Int
    = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Divides and truncates, so 27 at density 2.75 gives 9, and a round trip can come back one lower.
 */
fun Int.pxTodp(): Int
    = (this / Resources.getSystem().displayMetrics.density).toInt()

fun getAVWebSocketUserId(userId: String?): String? {
    // A null id stays null; "u1" becomes "av_u1".
    return if (userId != null) "av_$userId" else null
}

fun getServiceNotificationAction(context: Context, intent: Intent, iconResId: Int, titleResId: Int, requestId: Int = 0) : Notification.Action?
{
    val pendingIntent = when
    {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
        {
            // From API 26 the intent is wrapped with getForegroundService and marked immutable.
            PendingIntent.getForegroundService(context, requestId, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        else ->
        {
            // Below API 26 a plain service PendingIntent with no flags is used.
            PendingIntent.getService(context, requestId, intent,0)
        }
    }

    return Notification.Action(iconResId, context.getString(titleResId), pendingIntent)
}

/**
 * Builds the same intent as the method above, but wraps it in a NotificationCompat.Action.
 */
fun getServiceNotificationCompatAction(context: Context, intent: Intent, iconResId: Int, titleResId: Int, requestId: Int = 0) : NotificationCompat.Action?
{
    val pendingIntent = when
    {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
        {
            PendingIntent.getForegroundService(context, requestId, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        else ->
        {
            PendingIntent.getService(context, requestId, intent,0)
        }
    }

    return NotificationCompat.Action(iconResId, context.getString(titleResId), pendingIntent)
}
