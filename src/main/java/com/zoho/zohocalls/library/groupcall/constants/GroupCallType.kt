/*
 * Separates audio group calls from video group calls as a two-value enum.
 */
package com.zoho.zohocalls.library.groupcall.constants

enum class GroupCallType{
    AUDIO,
    VIDEO
}
