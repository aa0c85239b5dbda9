/*
 * Pairs a nullable TextView with start and end indices, and nothing checks their order or range.
 */
package com.zoho.cliq.chatclient.utils.animojiutil

import android.widget.TextView

class PendingAnimoji(val textView: TextView?, val start: Int, val end: Int)
