/*
 * Two-value enum telling whether a call scope is CHAT or PERSONAL.
 */
package com.zoho.cliq_meeting.groupcall.constants

enum class CallScopeType {
    CHAT,
    PERSONAL
}
