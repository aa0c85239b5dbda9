/*
 * Lets any Number be wrapped as Dp or Sp for pixel conversion.
 */
package com.zoho.media.ktx

internal val Number.dp: Dp
get() = Dp(this)

internal val Number.sp: Sp
get() = Sp(this)
