/*
 * String callback whose invoke ignores its argument and does nothing.
 */
package com.zoho.rtcp_player.streaming.ui

private object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {}
}
