/*
 * Gives a view an outline with 18dp rounded corners, shifted 3dp upward.
 */
package com.zoho.chat.expressions.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.cliq.chatclient.ktx.dp

class BottomSheetOutlineProvider: ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view != null) {
            // The rectangle reaches 18dp below the view, so only the top corners appear rounded
            // within the view.
            outline?.setRoundRect(0,0, view.width, view.height + 18.dp.intPx, 18.dp.floatPx)
            outline?.offset(MiscHelpers.dpToPx(0), -MiscHelpers.dpToPx(3))
        }
    }
}
