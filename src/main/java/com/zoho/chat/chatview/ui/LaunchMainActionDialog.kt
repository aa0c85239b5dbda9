/*
 * A dialog whose dismiss first slides its bottom sheet to hidden. The window itself closes only on
 * a dismiss call made once the sheet is already hidden.
 */
package com.zoho.chat.chatview.ui

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.chat.R
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour

class LaunchMainActionDialog(private val mBottomSheetBehavior: LocakableBottomSheetBehaviour<*>, activity: AppCompatActivity) : Dialog(activity, R.style.WideDialog) {
    override fun dismiss() {
        if(mBottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            super.dismiss()
        } else {
            mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
