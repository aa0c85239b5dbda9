/*
 * Pairs each selectable presence state with its Status value and the string resources for a
 * primary label and an optional hint. Available and DND pass no hint, so they keep the -1 default,
 * meaning no hint.
 */
package com.zoho.cliq.chatclient.status.domain.entities

import androidx.annotation.StringRes
import com.zoho.cliq.chatclient.R

sealed class UserStatus(
    val status:Status,
    @StringRes val primaryTextResId: Int,
    @StringRes val hintResId: Int = -1
)
{
    class Available: UserStatus(Status.AVAILABLE,R.string.chat_status_available)
    class Busy: UserStatus(Status.BUSY,R.string.chat_status_busy,R.string.chat_status_busy_hint)
    class Away: UserStatus(Status.AWAY,R.string.chat_status_away_nt,R.string.chat_status_away_hint)
    class DND: UserStatus(Status.DND,R.string.dnd)
    class Invisible: UserStatus(Status.INVISIBLE,R.string.chat_status_invisible,R.string.chat_status_invisible_hint)
}
