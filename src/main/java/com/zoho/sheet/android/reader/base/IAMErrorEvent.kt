/*
 * Event whose action is IAM_ERROR_EVENT; errorCode stays null unless set.
 */
package com.zoho.sheet.android.reader.base

class IAMErrorEvent: BroadCastEvents() {
    override var action: String = IAM_ERROR_EVENT

    var errorCode : String? = null
}
