/*
 * Holds a mutable revision with a nullable msguid and existing_stime.
 */
package com.zoho.chat.chatview

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class StaticButtonMeta(var revision:Int, val msguid:String?, val existing_stime:String)
