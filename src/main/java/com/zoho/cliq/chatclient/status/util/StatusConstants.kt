/*
 * Display names for user statuses; STATUS_DND matches the text the quick DND use case sends.
 */
package com.zoho.cliq.chatclient.status.util

const val STATUS_AVAILABLE = "Available"
const val STATUS_DND = "Do not disturb"
const val STATUS_AVAILABLE_FOR_COLLABORATION = "Available for Collaboration"
const val STATUS_SHORT_BREAK = "Short break"
const val STATUS_MEAL_BREAK = "Meal break"
const val STATUS_ENGAGED_AT_WORK = "Engaged at work"
