/*
 * Keeps references to the views of one widget item in a RecyclerView list, looked up by ID once
 * when the holder is created, and lets the caller set the item's outer margins.
 */
package com.zoho.chat.appletsnew

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.util.PinUiUtils
import com.zoho.chat.ui.FontTextView

class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val appletImg: ImageView = itemView.findViewById(R.id.item_widget_image)
    val itemIcon: ImageView = itemView.findViewById(R.id.item_icon)
    val itemName: FontTextView = itemView.findViewById(R.id.item_widget_name)
    val frameLayout: FrameLayout = itemView.findViewById(R.id.item_widget_frame)
    var rootView: ConstraintLayout = itemView.findViewById(R.id.item_widget_root_view)

    /**
     * The root view's layout params must be margin-capable, or the cast throws ClassCastException.
     * For example, 8f gives 8dp on both left and right, with no top margin and a fixed 16dp bottom
     * margin.
     */
    fun setRootViewMargin(marginHorizontal:Float) {
        val params = rootView.layoutParams as ViewGroup.MarginLayoutParams
        val px = PinUiUtils.getPixelsInDP(marginHorizontal, frameLayout.resources)
        val px2 = PinUiUtils.getPixelsInDP(16f, frameLayout.resources)
        // The setMargins arguments are in left, top, right, bottom order.
        params.setMargins(
            px,
            0,
            px,
            px2
        )
    }
}
