/*
 * Holds five Int permission values, each of which can be reassigned after construction.
 */
package com.zoho.cliq.chatclient.channel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class Permission(var supadminp: Int, var crp: Int, var adminp: Int, var modp: Int, var partp: Int)
