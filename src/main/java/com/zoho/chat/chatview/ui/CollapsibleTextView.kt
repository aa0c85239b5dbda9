package com.zoho.chat.chatview.ui

/**
 * textState 1 means collapsed and 2 expanded; any other value is neither.
 */
fun CollapsibleTextView.isCollapsed() = textState == 1

fun CollapsibleTextView.isExpanded() = textState == 2
