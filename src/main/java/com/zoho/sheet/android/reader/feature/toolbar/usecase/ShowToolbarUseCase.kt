/*
 * Gives one yes-or-no answer on showing the toolbar: it is allowed only when the input reports
 * none of find, edit or full-screen mode.
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase

import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class ShowToolbarUseCase @Inject constructor() {
    fun allowShowToolbar(input: ShowToolbarUseCaseInput): Boolean {
        return (!input.isInFindMode && !input.isInEditMode && !input.isInFullscreenMode)
    }

    abstract class ShowToolbarUseCaseInput {
        abstract var isInFindMode: Boolean
        abstract var isInFullscreenMode: Boolean
        abstract var isInEditMode: Boolean
    }
}
