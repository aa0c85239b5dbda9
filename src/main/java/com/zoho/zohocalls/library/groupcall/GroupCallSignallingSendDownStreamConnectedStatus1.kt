/*
 * A private callback object whose invoke does no work and returns Unit.
 */
package com.zoho.zohocalls.library.groupcall

private object GroupCallSignallingSendDownStreamConnectedStatus1 : () -> Unit {
    override fun invoke() {
    }
}
