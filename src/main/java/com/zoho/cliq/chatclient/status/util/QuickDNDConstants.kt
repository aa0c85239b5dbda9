/*
 * Quick DND durations in seconds, which DNDUtil uses as rounding targets.
 */
package com.zoho.cliq.chatclient.status.util

const val FIFTEEN_MINUTES = 900L
const val THIRTY_MINUTES = 1800L
const val FORTY_FIVE_MINUTES = 2700L
const val SIXTY_MINUTES = 3600L
const val SEVEN_HOURS = 25200L
const val EIGHT_HOURS = 28800L
