/*
 * A callable on MapClusterItem whose invoke body is empty, so calling it does nothing.
 */
package com.zoho.chat.appletsnew

internal object CustomClusterRender :(MapClusterItem) -> Unit{
    override fun invoke(item: MapClusterItem) {
    }
}
