package com.zoho.chat.remotework.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import com.zoho.cliq.chatclient.UiText

/**
 * A factory object whose invoke creates a MutableLiveData of optional UiText, starting as null.
 */
private object ToastDataInit : () -> MutableLiveData<UiText?> {
	override fun invoke(): MutableLiveData<UiText?> {
		return MutableLiveData(null)
	}
}
