package com.zoho.cliq.chatclient.status.domain.entities

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.cliq.chatclient.R

//------------------------------
//WHAT :
//------------------------------
//QuickDNDOptions represents the available Do Not Disturb options that users can choose from
//including Off, Forever, and various timed expiry options

//------------------------------
//WHERE :
//------------------------------
//Used in QuickDNDDetails for DND option management

@StabilityInferred(parameters = 0)
sealed class QuickDNDOptions(@StringRes val titleResId: Int = -1) {
    /**
     * Off and Forever carry no expiry. Forever reuses the one-year mute string as its title. These
     * are plain classes, so two instances are never equal; compare options by type.
     */
    class Off : QuickDNDOptions(R.string.applock_passcode_off)
    class Forever : QuickDNDOptions(R.string.chat_actions_mute1year)

    /**
     * Only these options carry a TimedStatusExpiry. Subclasses that pass no titleResId keep -1;
     * only Tomorrow sets its own title.
     */
    sealed class ExpireDND(
        val timedStatusExpiry: TimedStatusExpiry,
        @StringRes titleResId: Int = -1
    ) : QuickDNDOptions(titleResId) {
        class Tomorrow : ExpireDND(
            timedStatusExpiry = TimedStatusExpiry.OneDay(),
            titleResId = R.string.chat_day_tomorrow
        )
        class ThirtyMinutes : ExpireDND(timedStatusExpiry = TimedStatusExpiry.ThirtyMinutes())
        class SixtyMinutes : ExpireDND(timedStatusExpiry = TimedStatusExpiry.SixtyMinutes())
        class EightHours : ExpireDND(timedStatusExpiry = TimedStatusExpiry.EightHours())
    }
}
