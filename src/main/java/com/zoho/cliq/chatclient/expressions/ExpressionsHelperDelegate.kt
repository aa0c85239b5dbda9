/*
 * Callbacks for the composer bottom sheet being shown or hidden; hiding also passes a drawable
 * resource.
 */
package com.zoho.cliq.chatclient.expressions

import androidx.annotation.DrawableRes

interface ExpressionsHelperDelegate {
    fun onComposerBottomSheetVisible()

    fun onComposerBottomSheetHidden(toggled: Boolean, @DrawableRes resId: Int)
}
