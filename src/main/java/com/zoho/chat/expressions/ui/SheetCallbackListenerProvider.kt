/*
 * Returns a new, empty list of sheet callback listeners on each invoke.
 */
package com.zoho.chat.expressions.ui

internal object SheetCallbackListenerProvider :
    Function0<ArrayList<ExpressionsBottomSheetHelperImpl.SheetCallbackListener?>> {
    override fun invoke(): ArrayList<ExpressionsBottomSheetHelperImpl.SheetCallbackListener?> {
        return ArrayList()
    }
}
