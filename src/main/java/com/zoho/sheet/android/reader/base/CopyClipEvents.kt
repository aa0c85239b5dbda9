/*
 * Collaboration event whose companion strings name clip added, removed and paste messages.
 */
package com.zoho.sheet.android.reader.base

class CopyClipEvents: CollaborationEvents() {

    companion object{
        var COLLAB_EVENT_MSG_CLIP_ADDED = "CLIP_ADDED"
        var COLLAB_EVENT_MSG_CLIP_REMOVED = "CLIP_REMOVED"
        var COLLAB_EVENT_MSG_PASTE = "PASTE_PERFORMED"
    }

}
