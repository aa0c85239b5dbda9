/*
 * A FrameLayout that passes each size change on to an optional listener, after the framework's own
 * handling and a debug log line. The listener is an abstract class whose callback has an empty
 * default, so subclasses override only what they need; with no listener set, the change is only
 * logged.
 */
package com.zoho.sheet.android.reader.feature.ole.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.zoho.sheet.android.utils.ZSLogger

class OleViewsContainer: FrameLayout {
    /**
     * Each constructor force-unwraps the context, so a null context throws here.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    abstract class OleContainerListener {
        open fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int){
        }

    }

    var containerListener: OleContainerListener? = null
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ZSLogger.LOGD(TAG, "onSizeChanged called ")
        containerListener?.onSizeChanged(w, h, oldw, oldh)
    }

    private companion object {
        private const val TAG = "OleViewsContainer"
    }
}
