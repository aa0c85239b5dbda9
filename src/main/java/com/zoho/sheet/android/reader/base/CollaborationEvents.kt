package com.zoho.sheet.android.reader.base

/**
 * Base class for broadcasting collaboration and cross product communication related events.
 */
abstract class CollaborationEvents: BroadCastEvents() {
    /**
     * Every subclass shown keeps this action, so action alone cannot tell them apart.
     */
    override var action = COLLAB_EVENT
    /**
     * Both stay null until a sender sets them.
     */
    var collabId : String? = null
    var collabMessage : String? = null

    companion object {
        var XPRODUCT_BROADCAST_ACTION = "on_cross_product_message"
        var XPRODUCT_MSG_KEY = "cross_product_message_key"
        var XPRODUCT_MSG_DOC_RENAMED = "doc_renamed"
        var XPRODUCT_MSG_DOC_TRASHED = "doc_trashed"
    }
}
