/*
 * An image view that uses its width constraint for both dimensions.
 */
package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet

class SquaredImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyle) {

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // The width spec is passed as the height spec too. With an exact width of 100px, both
        // sides measure 100px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
