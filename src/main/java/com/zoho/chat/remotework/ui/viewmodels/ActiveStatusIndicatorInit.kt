/*
 * A factory object whose invoke creates a new MutableLiveData of RemoteStatus holding no value
 * yet.
 */
package com.zoho.chat.remotework.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus

private object ActiveStatusIndicatorInit : () -> MutableLiveData<RemoteStatus> {
	override fun invoke(): MutableLiveData<RemoteStatus> {
		return MutableLiveData()
	}
}
