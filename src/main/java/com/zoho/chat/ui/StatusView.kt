/*
 * Pairs a fixed key with a status message that can change later.
 */
package com.zoho.chat.ui

class StatusView(val skey: String, var statusMessage: String) {}
