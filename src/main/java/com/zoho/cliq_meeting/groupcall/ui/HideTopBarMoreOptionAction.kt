/*
 * Acts as a no-argument callback that closes the top bar's more-options menu by setting its shared
 * visibility flag to false.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.runtime.MutableState

class HideTopBarMoreOptionAction(private val showTopBarMoreOption: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        hideMoreOption()
    }

    private fun hideMoreOption() {
        showTopBarMoreOption.value = false
    }
}
