/*
 * Keeps one lazily created, process-wide holder of collaborator and user-presence state, with
 * image request states keyed by zuid. reset clears the collaborator fields and drops the shared
 * instance, while presence entries and showUserPresence are cleared or kept separately through
 * resetUserPresence.
 */
package com.zoho.sheet.android.reader.model.user

import com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails.CollaboratorInfo

class CollaboratorHolder {

    var link: String? = null

    var isCoOwner = false

    var collaboratorList = ArrayList<CollaboratorInfo>()

    var userPresenceArrayList = mutableListOf<UserPresence>()

    var imageRequestStatus = HashMap<String, String>()

    var showUserPresence: Boolean = false

    fun removeImageRequestStatus(zuid: String) {
        imageRequestStatus.remove(zuid)
    }

    fun reset() {
        link = null
        isCoOwner = false
        collaboratorList.clear()
        // After this, the next instance access builds a fresh holder, and callers still holding
        // this object keep the cleared one.
        ourInstance = null
        imageRequestStatus.clear()
    }

    fun resetUserPresence() {
        userPresenceArrayList.clear()
    }

    companion object {
        private var ourInstance: CollaboratorHolder? = null

        val instance: CollaboratorHolder
            get() {
                if (ourInstance == null) {
                    ourInstance = CollaboratorHolder()
                }
                return ourInstance!!
            }
    }
}
