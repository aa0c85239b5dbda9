/*
 * Two categories of contact user: co-host or speaker.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

enum class ContactUserType {
    COHOST, SPEAKERS
}
