/*
 * Holds the views of a message row that has a custom-message action button, a progress spinner and
 * a completion tick, and tints them with the user's app color. The two constructors fill different
 * sets of views. The two-argument one also binds the button container and the navigate-back row.
 * The three-argument one binds the button line separator instead. Fields that only one constructor
 * sets are nullable and stay null after the other; the lateinit ones are set by both.
 */
package com.zoho.chat.chatview.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil

open class ThemeViewHolder : BaseViewHolder {
    lateinit var custommsgButton1Text: FontTextView
    @JvmField
    var customMsgButton1View: RelativeLayout? = null
    lateinit var customMsgButtonProgress: ProgressBar
    lateinit var customMsgButtonTick: ImageView
    @JvmField
    var navigateBackParent: LinearLayout? = null
    private var navigateBackIcon: ImageView? = null
    private var navigateBackText: FontTextView? = null
    @JvmField
    var buttonLineSeparator: View? = null

    constructor(
        cliqUser: CliqUser?,
        view: View
    ) : super(cliqUser, view) {
        custommsgButton1Text = view.findViewById(R.id.custommsg_button1_text)
        // Color.parseColor throws IllegalArgumentException if the app color string is not a valid
        // color.
        custommsgButton1Text.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        customMsgButton1View = view.findViewById(R.id.custommsg_button1_view)
        customMsgButtonProgress = view.findViewById(R.id.custommsg_button_progress)
        // MULTIPLY blends the spinner's drawable with the app color, so the indeterminate
        // animation shows that tint.
        customMsgButtonProgress.indeterminateDrawable.setColorFilter(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)),
            PorterDuff.Mode.MULTIPLY
        )
        customMsgButtonTick = view.findViewById(R.id.custommsg_button_tick)
        navigateBackParent = view.findViewById(R.id.navigate_back_parent)
        navigateBackIcon = view.findViewById(R.id.navigate_back_icon)
        navigateBackText = view.findViewById(R.id.navigate_back_text)
        navigateBackIcon?.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        ViewUtil.setFont(cliqUser, navigateBackText, FontUtil.getTypeface("Roboto-Medium"))
        // Runs only when navigate_back_text is found; cliqUser must then be non-null because it is
        // force-unwrapped.
        navigateBackText?.let { AdapterUiHelper.setTextAppColor(cliqUser!!, it) }
    }

    /**
     * Passes true to the base constructor and does not tint the button text. It leaves
     * customMsgButton1View and the navigate-back fields null.
     */
    constructor(cliqUser: CliqUser?, view: View, isFormatted: Boolean) : super(
        cliqUser,
        view,
        true
    ) {
        custommsgButton1Text = view.findViewById(R.id.custommsg_button1_text)
        customMsgButtonProgress = view.findViewById(R.id.custommsg_button_progress)
        customMsgButtonProgress.indeterminateDrawable.setColorFilter(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)),
            PorterDuff.Mode.MULTIPLY
        )
        customMsgButtonTick = view.findViewById(R.id.custommsg_button_tick)
        buttonLineSeparator = view.findViewById(R.id.button_line_separator)
    }

}
