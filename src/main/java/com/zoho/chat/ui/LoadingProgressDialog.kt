/*
 * Shows a modal loading dialog with a spinner and a text label. The message is held in a field so
 * callers can set it before the dialog is created. onCreate then inflates the layout, copies the
 * message into the label, sets its font and tints the spinner with the current user's app colour.
 */
package com.zoho.chat.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.widget.ProgressBar
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class LoadingProgressDialog : AlertDialog {
    /**
     * Every constructor starts this at "Loading". onCreate copies it into loadingMsg once, so only
     * values set before creation reach the label.
     */
    var message: String
    private lateinit var loadingMsg: FontTextView
    lateinit var loader:ProgressBar
    private var cliqUser:CliqUser? = null

    @JvmOverloads
    constructor(context: Context?) : super(context) {
        message = "Loading"
        val window = window
        if (window != null) {
            android.support.v4.media.TextListLayoutSteps.setWindowBackgroundColor(0, window)
        }
    }

    constructor(context: Context?, themeResId: Int) : super(context, themeResId) {
        message = "Loading"
    }

    constructor(context: Context?, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    ) {
        message = "Loading"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loadingprogressdialog)
        // The same user lookup drives the app colour used for the spinner tint below.
        cliqUser = CommonUtil.getCurrentUser()
        loader = findViewById(R.id.loader)
        loadingMsg = findViewById<FontTextView>(R.id.loading_msg) as FontTextView
        ViewUtil.setFont(CommonUtil.getCurrentUser(), loadingMsg, FontUtil.getTypeface("Roboto-Medium"))
        loadingMsg.setText(message)

        // SRC_IN keeps the drawable's shape but replaces its colours with the parsed app colour.
        loader.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                PorterDuff.Mode.SRC_IN
            )
        )
    }

    override fun show() {
        // This is applied on every show, so any earlier outside-touch setting is overridden before
        // display.
        setCanceledOnTouchOutside(false)
        super.show()
    }

    override fun setMessage(message: CharSequence) {
        // The message is stored first so that a dialog not yet created picks up this text in
        // onCreate.
        this.message = message.toString()
        super.setMessage(message)
    }

}
