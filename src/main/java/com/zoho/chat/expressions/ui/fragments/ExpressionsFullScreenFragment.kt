package com.zoho.chat.expressions.ui.fragments

import com.zoho.chat.expressions.ui.ExpressionsBottomSheetHelperImpl

/**
 * Expressions pages that take the whole sheet when expanded (GIFs, stickers): they have their own
 * search field and follow the sheet's slide and state changes.
 */
abstract class ExpressionsFullScreenFragment : BaseExpressionsFragment() {

    /** Puts the focus in the page's search field. */
    abstract fun focusSearch()

    /** Listener the sheet tells about its slides and state changes; null when not needed. */
    abstract fun getExpressionSheetCallBackListener(): ExpressionsBottomSheetHelperImpl.SheetCallbackListener?
}
