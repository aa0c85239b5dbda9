/*
 * Pairs currole and a Permission with joined, the only mutable field.
 */
package com.zoho.cliq.chatclient.channel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class Channel(val currole: Int, val permission: Permission, var joined: Boolean)
