/*
 * Scoped holder of a document state code, meant to match one of the constants below.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class DocumentState @Inject constructor() :AbstractStateIdentifier(){
    /**
     * Starts at -1, which matches none of the constants; no constant uses the value 1 either.
     */
    var stateValue = -1
    companion object {
        const val DOCUMENT_STATE_NETWORK_CONNECTION_LOST = 0
        const val DOCUMENT_STATE_COLLAB_JOINED = 2
        const val DOCUMENT_STATE_COLLAB_REMOVED = 3
        const val DOCUMENT_STATE_COLLAB_FAILED = 4
        const val DOCUMENT_STATE_COLLAB_WAITING = 5
        const val DOCUMENT_STATE_PERMISSION_CHANGE = 6
        const val DOCUMENT_STATE_EDIT_ENABLED = 7
    }
}
