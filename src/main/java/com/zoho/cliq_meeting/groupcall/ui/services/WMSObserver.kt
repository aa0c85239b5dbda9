/*
 * Callback interface whose implementers are told through onConnect.
 */
package com.zoho.cliq_meeting.groupcall.ui.services

interface WMSObserver {
    fun onConnect();
}
