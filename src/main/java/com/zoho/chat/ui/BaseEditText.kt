package com.zoho.chat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

/**
 * Edit field of the app's screens (search bars, chat input). It takes the signed-in user's font
 * choice (app font or system font, through ViewUtil.setFont) and, like BaseTextView, lets animated
 * drawables (animated emoji spans) redraw. Subclasses set themselves up in [initView], which runs
 * at the end of construction.
 */
@SuppressLint("AppCompatCustomView")
open class BaseEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        applyUserFont()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyUserFont()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyUserFont()
        initView()
    }

    private fun applyUserFont() {
        ViewUtil.setFont(CommonUtil.getCurrentUser(), this, FontUtil.getTypeface("Roboto-Regular"))
    }

    /**
     * Set-up hook. By default the keyboard is kept from switching to its fullscreen extract
     * editor, so the field stays visible in landscape.
     */
    open fun initView() {
        imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    override fun invalidateDrawable(drawable: Drawable) {
        if (drawable is Animatable) {
            invalidate()
        } else {
            super.invalidateDrawable(drawable)
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who is Animatable || super.verifyDrawable(who)
    }
}
