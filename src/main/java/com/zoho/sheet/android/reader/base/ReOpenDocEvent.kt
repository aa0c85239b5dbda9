/*
 * Defines a collaboration event type whose companion holds the broadcast action string used to
 * reopen a document.
 */
package com.zoho.sheet.android.reader.base

class ReOpenDocEvent : CollaborationEvents(){
    companion object{
        var BROADCAST_ACTION_REOPEN_DOCUMENT = "max_999_reopen_doc"
    }
}
