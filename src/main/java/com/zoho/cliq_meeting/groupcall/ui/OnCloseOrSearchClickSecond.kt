/*
 * Second callback with the same body as OnCloseOrSearchClick, passing each call on to the
 * close-or-search action.
 */
package com.zoho.cliq_meeting.groupcall.ui

import com.zoho.cliq_meeting.groupcall.ui.viewmodel.AddParticipantsScreenViewModel

class OnCloseOrSearchClickSecond(private val viewModel: AddParticipantsScreenViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onCloseOrSearchClickAction()
    }
}
