/*
 * Builds a visibility table for app-bar menu items, mapping each item id to View.VISIBLE or
 * View.GONE from the document's flags. Every call fills all five entries in a fresh map, so the
 * caller can apply it wholesale with nothing left over from a previous call.
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase

import android.view.View
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.viewer.R

import java.util.HashMap

import javax.inject.Inject

@ViewModelScope
class ToolbarMenuUseCase @Inject constructor() {

    fun refreshAppbarMenu(menuUseCaseInput: ToolbarMenuUseCaseInput): MutableMap<Int, Int> {
        val map: MutableMap<Int, Int> = HashMap()
        // Collaborators needs both isEditable and isDocEditable to be true, and the document must
        // not be published, remote, offline or cloud-drive.
        if (!menuUseCaseInput.isPublishedDoc
            && menuUseCaseInput.isEditable && !menuUseCaseInput.isRemote && !menuUseCaseInput.isOffline
            && !menuUseCaseInput.isCloudDriveDoc && menuUseCaseInput.isDocEditable) {
            map[R.id.option_collaborators] = View.VISIBLE
        } else {
            map[R.id.option_collaborators] = View.GONE
        }
        if (!menuUseCaseInput.isRemote && !menuUseCaseInput.isOffline &&
            !menuUseCaseInput.isPublishedDoc && menuUseCaseInput.isAllowExport) {
            map[R.id.option_export] = View.VISIBLE
        } else {
            map[R.id.option_export] = View.GONE
        }
        // Comments appear if the document is either commentable or editable. For example,
        // isCommentable true with isEditable false still shows them when no exclusion flag is set.
        if(!menuUseCaseInput.isOffline && !menuUseCaseInput.isRemote &&
            !menuUseCaseInput.isCloudDriveDoc && !menuUseCaseInput.isPublishedDoc &&
            (menuUseCaseInput.isCommentable || menuUseCaseInput.isEditable)) {
            map[R.id.comments] = View.VISIBLE
        } else{
            map[R.id.comments] = View.GONE
        }
        // Print differs from export: a published document may still print, but a cloud-drive
        // document may not.
        if (!menuUseCaseInput.isRemote && !menuUseCaseInput.isOffline &&
            !menuUseCaseInput.isCloudDriveDoc && menuUseCaseInput.isAllowExport) {
            map[R.id.option_print] = View.VISIBLE
        } else {
            map[R.id.option_print] = View.GONE
        }
        // Edit is the only item shown solely when offline, and only if provideEdit is also set.
        if (menuUseCaseInput.provideEdit && menuUseCaseInput.isOffline) {
            map[R.id.option_edit] = View.VISIBLE
        } else {
            map[R.id.option_edit] = View.GONE
        }
        return map
    }

    abstract class ToolbarMenuUseCaseInput {
        abstract var isDocEditable: Boolean
        abstract var provideEdit: Boolean

        abstract val isPublishedDoc: Boolean
        abstract val isEditable: Boolean
        abstract val isRemote: Boolean
        abstract val isOffline: Boolean
        abstract val isCloudDriveDoc: Boolean
        abstract val isAllowExport: Boolean
        abstract val isCommentable: Boolean
        /**
         * refreshAppbarMenu does not read this field or any of the fields below it.
         */
        abstract val isTabletView: Boolean
        abstract val isAllowCopy: Boolean
        abstract val isSharable: Boolean
        abstract val accessType: String
    }
}
