/*
 * Decides whether toolbar options are enabled from nullable flags, checked in a fixed order where
 * the first matching rule decides. A null flag never grants anything. A null isOffline is treated
 * like false.
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase

import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class ToolbarUiStateUseCase @Inject constructor() {


    fun refreshToolbarOptions(uiStateUseCaseInput: ToolbarUiStateUseCaseInput): Boolean {
        // A loading document disables the options before any other flag is read.
        if (uiStateUseCaseInput.isDocLoading != null) {
            if (uiStateUseCaseInput.isDocLoading == true) {
                return false
            }
        }
        // With no network the options stay off unless isOffline is true. A null connection state
        // skips this check.
        if (uiStateUseCaseInput.isNetworkConnected != null) {
            if (uiStateUseCaseInput.isNetworkConnected == false) {
                if (uiStateUseCaseInput.isOffline == null || uiStateUseCaseInput.isOffline == false) {
                    return false
                }
            }
        }
        // An undo refresh decides by the counter alone and skips all later rules: undoCounter 3
        // gives true, while 0 or null gives false.
        if (uiStateUseCaseInput.undoRefresh != null) {
            if (uiStateUseCaseInput.undoRefresh == true) {
                return (uiStateUseCaseInput.undoCounter ?: 0) > 0
            }
        }
        // Undo takes priority, so redoRefresh is only read when undoRefresh is not true.
        if (uiStateUseCaseInput.redoRefresh != null) {
            if (uiStateUseCaseInput.redoRefresh == true) {
                return (uiStateUseCaseInput.redoCounter ?: 0) > 0
            }
        }
        // Remote and cloud-drive documents are enabled regardless of editing or comment rights.
        if (uiStateUseCaseInput.isRemoteDoc != null && uiStateUseCaseInput.isRemoteDoc == true) {
            return true
        }
        if (uiStateUseCaseInput.isCloudDriveDoc != null && uiStateUseCaseInput.isCloudDriveDoc == true) {
            return true
        }
        if ((uiStateUseCaseInput.isEditingEnabled != null && uiStateUseCaseInput.isEditingEnabled == true) || (uiStateUseCaseInput.isOffline != null && uiStateUseCaseInput.isOffline == true)) {
            return true
        }
        if (uiStateUseCaseInput.isCommentable != null && uiStateUseCaseInput.isCommentable == true) {
            return true
        }
        // isExportable and isPublishDoc are never read, so input with every flag null reaches this
        // line and returns false.
        return false
    }

    abstract class ToolbarUiStateUseCaseInput {
        abstract var isDocLoading: Boolean?
        abstract var isNetworkConnected: Boolean?
        abstract var isOffline: Boolean?
        abstract var undoRefresh: Boolean?
        abstract var undoCounter: Int?
        abstract var redoRefresh: Boolean?
        abstract var redoCounter: Int?
        abstract var isRemoteDoc: Boolean?
        abstract var isCloudDriveDoc: Boolean?
        abstract var isEditingEnabled: Boolean?
        abstract var isCommentable: Boolean?
        abstract var isExportable: Boolean?
        abstract var isPublishDoc: Boolean?
    }
}
