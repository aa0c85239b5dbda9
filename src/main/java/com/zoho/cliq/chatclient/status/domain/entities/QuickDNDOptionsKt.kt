/*
 * Builds the default quick DND choice list, used by QuickDNDDetails when no list is given.
 */
@file:JvmName("QuickDNDOptionsKt")

package com.zoho.cliq.chatclient.status.domain.entities

/**
 * Each call creates new instances, so options compare by identity.
 */
fun getDefaultDNDOptions(): List<QuickDNDOptions> =
    listOf(
        QuickDNDOptions.Off(),
        QuickDNDOptions.Forever(),
        QuickDNDOptions.ExpireDND.ThirtyMinutes(),
        QuickDNDOptions.ExpireDND.SixtyMinutes(),
        QuickDNDOptions.ExpireDND.EightHours(),
        QuickDNDOptions.ExpireDND.Tomorrow(),
    )
