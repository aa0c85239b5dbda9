package com.zoho.chat.shortcuts

import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.Locale

/**
 * The letters a round placeholder shows for a name: the initials of its first two words,
 * upper-cased with the default locale; empty for a blank name.
 */
internal fun String.getUserPlaceHolderName(): String =
    ChatServiceUtil.getCharForPhoto(this)?.uppercase(Locale.getDefault()) ?: ""
