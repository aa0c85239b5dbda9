/*
 * Collaboration event for document changes; it adds no fields, only companion message strings, and
 * keeps collabId and collabMessage from CollaborationEvents.
 */
package com.zoho.sheet.android.reader.base

/**
 * Generic event used for sharing the document related events
 */
class DocumentEvents: CollaborationEvents() {

    /**
     * Declared var, so these values can be reassigned at run time, and comparisons see the current
     * value.
     */
    companion object{
        var COLLAB_EVENT_MSG_PERMISSION_CHANGED = "COLLAB_PERMISSION_CHANGED"
        var COLLAB_EVENT_MSG_DOCUMENT_CREATED = "doc_created"
        var COLLAB_EVENT_MSG_DOCUMENT_RENAMED = "COLLAB_DOCUMENT_RENAMED"
        var COLLAB_EVENT_MSG_DOCUMENT_SHARED = "doc_has_been_shared_to_u"
        var COLLAB_EVENT_MSG_DOCUMENT_UNSHARED = "COLLAB_DOCUMENT_UNSHARED"
        var COLLAB_EVENT_MSG_DOCUMENT_TRASHED = "COLLAB_DOCUMENT_TRASHED"
        var DOCUMENT_LOCKED = "DOCUMENT_LOCKED"
        var DOCUMENT_UNLOCKED = "DOCUMENT_UNLOCKED"

        var COLLAB_EVENT_MSG_ON_ZOHO_MSG = "on_zoho_message"
    }


}
