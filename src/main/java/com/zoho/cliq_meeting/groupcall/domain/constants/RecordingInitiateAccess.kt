/*
 * Three settings for starting recording: enabled, disabled, or left to user choice.
 */
package com.zoho.cliq_meeting.groupcall.domain.constants

enum class RecordingInitiateAccess {
    ENABLED,DISABLED,USERCHOICE
}
