/*
 * Holds a pin folder ID and a dialog flag in one process-wide singleton.
 */
package com.zoho.cliq.chatclient.pin.datasource.local

object PinLocalCache {

    var folderID: String? = null

    var showDialogState: Boolean = false
}
