package com.zoho.chat.expressions.ui.viewmodels

/**
 * Private to this file, so ReactionsViewModel's same-named constant does not clash.
 */
private const val DEFAULT_SEARCH_VALUE = ""
