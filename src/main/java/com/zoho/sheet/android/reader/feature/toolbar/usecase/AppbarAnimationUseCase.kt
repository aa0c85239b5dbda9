/*
 * Decides whether the app bar may animate to hidden or to shown. Both checks require that no
 * height change is running and that neither full-screen nor edit mode is on.
 */
package com.zoho.sheet.android.reader.feature.toolbar.usecase

import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class AppbarAnimationUseCase @Inject constructor() {

    fun allowHideAppbarAnimation(input: AppbarAnimationUseCaseInput): Boolean {
        // Hiding needs a non-zero height and showing needs zero, so at most one of the two checks
        // can pass for the same input.
        return (!input.changeAppbarHeightRunning && input.appbarHeight != 0
                && !input.isFullScreenMode && !input.isEditMode)
    }

    fun allowShowAppbarAnimation(input: AppbarAnimationUseCaseInput): Boolean {
        return (!input.changeAppbarHeightRunning && input.appbarHeight == 0
                && !input.isFullScreenMode && !input.isEditMode)
    }
    abstract class AppbarAnimationUseCaseInput {
        abstract var changeAppbarHeightRunning: Boolean
        abstract var appbarHeight: Int
        abstract var isFullScreenMode: Boolean
        abstract var isEditMode: Boolean
    }
}
