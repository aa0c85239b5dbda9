/*
 * Models the fixed set of remote work statuses as a sealed hierarchy. Each status ties a code
 * string to a general Status value, a message and a drawable. Timed statuses also carry a menu of
 * expiry choices and the most recently used expiry. ShortBreak and Dnd let callers pass that
 * recent expiry, while MealBreak fixes both its menu and its recent expiry at sixty minutes.
 */
package com.zoho.cliq.chatclient.remote_work.domain.entities

import androidx.annotation.DrawableRes
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry
import com.zoho.cliq.chatclient.status.domain.entities.getAllAvailableTimeStatusExpiry

/**
 * No subclass is an object or a data class, so each construction makes a new instance and equality
 * is by reference; match statuses with is checks or by code instead.
 */
sealed class RemoteStatus(val code: String, val status: Status, val message: String, @DrawableRes val drawableResourceId: Int) {

    class AvailableForCollaboration : RemoteStatus(code = "available", status = Status.AVAILABLE, message = "Available for Collaboration", drawableResourceId = R.drawable.remote_work_available)
    class EngagedAtWork : RemoteStatus(code = "busy", status = Status.BUSY, message = "Engaged at work", drawableResourceId = R.drawable.remote_work_engaged)

    sealed class TimedStatus(
        code: String,
        status: Status,
        message: String,
        @DrawableRes drawableResourceId: Int,
        val expiryMenu: List<TimedStatusExpiry>,
        val recentTimedStatusExpiry: TimedStatusExpiry = TimedStatusExpiry.FifteenMinutes()
    ) : RemoteStatus(code, status, message, drawableResourceId)

    class ShortBreak(recentTimedStatusExpiry: TimedStatusExpiry = TimedStatusExpiry.FifteenMinutes()) : TimedStatus(
        code = "away",
        status = Status.AWAY,
        message = "Short break",
        drawableResourceId = R.drawable.remote_work_short_break,
        expiryMenu = getAllAvailableTimeStatusExpiry(),
        recentTimedStatusExpiry = recentTimedStatusExpiry
    )

    /**
     * ShortBreak and MealBreak share the code away and Status.AWAY, so only the class or the
     * message tells them apart.
     */
    class MealBreak : TimedStatus(
        code = "away",
        status = Status.AWAY,
        message = "Meal break",
        drawableResourceId = R.drawable.remote_work_lunch_break,
        expiryMenu = listOf(TimedStatusExpiry.SixtyMinutes()),
        recentTimedStatusExpiry = TimedStatusExpiry.SixtyMinutes()
    )

    class Dnd(recentTimedStatusExpiry: TimedStatusExpiry = TimedStatusExpiry.FifteenMinutes()) : TimedStatus(
        code = "dnd",
        status = Status.DND,
        message = "Do not disturb",
        drawableResourceId = R.drawable.ic_dnd_backup_24,
        expiryMenu = getAllAvailableTimeStatusExpiry(),
        recentTimedStatusExpiry = recentTimedStatusExpiry
    )
}
