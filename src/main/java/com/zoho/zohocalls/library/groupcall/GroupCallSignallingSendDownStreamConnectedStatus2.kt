/*
 * A private callback object; calling invoke runs nothing and simply returns Unit.
 */
package com.zoho.zohocalls.library.groupcall

private object GroupCallSignallingSendDownStreamConnectedStatus2 : () -> Unit {
    override fun invoke() {
    }
}
