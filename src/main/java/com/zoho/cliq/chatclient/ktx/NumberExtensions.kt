/*
 * Shorthands that wrap any number as Sp or Dp for pixel conversion.
 */
package com.zoho.cliq.chatclient.ktx

val Number.sp get() = Sp(this)

val Number.dp get() = Dp(this)
