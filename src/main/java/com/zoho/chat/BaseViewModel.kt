/*
 * Base ViewModel that holds one lazily created toast event stream; both properties return the same
 * instance.
 */
package com.zoho.chat

import androidx.lifecycle.ViewModel
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.utils.Event

open class BaseViewModel:ViewModel() {
    val _toastNotifierOld: SingleLiveEvent<Event<UiText>> by lazy { SingleLiveEvent<Event<UiText>>() }
    val toastNotifierOld: SingleLiveEvent<Event<UiText>> by lazy { _toastNotifierOld }
}
