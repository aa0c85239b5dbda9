package com.zoho.chat.remotework.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zoho.cliq.chatclient.remote_work.domain.entities.ActiveTimedStatus

/**
 * A factory object whose invoke creates a new, empty MutableLiveData for ActiveTimedStatus values.
 */
private object TimedStatusDataInit : () -> MutableLiveData<ActiveTimedStatus> {
	override fun invoke(): MutableLiveData<ActiveTimedStatus> {
		return MutableLiveData()
	}
}
