/*
 * Two view types, ACTIVESPEAKER and ADDEDASDEVICE, with no extra data.
 */
package com.zoho.cliq_meeting.groupcall.ui

enum class ConnectedViewType {
    ACTIVESPEAKER,
    ADDEDASDEVICE;
}
