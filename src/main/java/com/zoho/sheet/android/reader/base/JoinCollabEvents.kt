package com.zoho.sheet.android.reader.base

/**
 * Event used for collaboration join related information from server is broadcasted via this event.
 */
class JoinCollabEvents: CollaborationEvents() {

    /**
     * A receiver compares each string's value, not its constant name, so keep values unchanged.
     */
    companion object{
        var COLLAB_EVENT_MSG_COLLAB_JOINED = "COLLAB_JOINED"
        var COLLAB_EVENT_MSG_COLLAB_REMOVED = "COLLAB_REMOVED"
        var COLLAB_EVENT_MSG_JOIN_REQUEST_FAILED = "COLLAB_FAILED"
        var COLLAB_EVENT_MSG_COLLAB_TIMEOUT = "COLLAB_TIMEOUT"
        var COLLAB_EVENT_MSG_COLLAB_REJOIN = "COLLAD_REJOINED"
        /**
         * Unlike its neighbours, this name has no MSG_ part.
         */
        var COLLAB_EVENT_MAX_COLLABUSER_EXCEEDED = "MAX_COLLABUSER_EXCEEDED"
        var COLLAB_EVENT_MSG_WMS_RESPONSE = "WMS_MESSAGE_RECEIVED"
        var COLLAB_EVENT_MSG_RELOAD_DOCUMENT = "RELOAD_DOCUMENT"
    }
}
