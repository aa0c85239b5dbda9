/*
 * Stores each rationale it receives into the MutableState held by the shared Ref, replacing the
 * previous value.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

class SetRationaleAction(
    private val showRationale: Ref.ObjectRef<MutableState<PermissionsRationale>>
) : (PermissionsRationale) -> Unit {
    override fun invoke(it: PermissionsRationale) {
        showRationale.element.value = it
    }
}
