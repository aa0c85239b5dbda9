/*
 * Declares a file-level constant 5, compiled into class DNDQuietDayDetailsKt.
 */
@file:JvmName("DNDQuietDayDetailsKt")

package com.zoho.cliq.chatclient.status.domain.entities

const val MAX_SELECTION_COUNT = 5
