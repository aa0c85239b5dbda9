package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/** Puts the rationale a permission request reports into the screen's rationale state. */
internal class ShowRationaleCallback(
    private val showRationale: Ref.ObjectRef<MutableState<PermissionsRationale?>>
) : (PermissionsRationale) -> Unit {
    override fun invoke(rationale: PermissionsRationale) {
        showRationale.element.value = rationale
    }
}
