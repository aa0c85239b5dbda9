package com.zoho.media.picker.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.zoho.media.ktx.applyAppFont

class ComposerEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatEditText(context, attrs, defStyle) {
    private var dismissListener: KeyBoardDismissListener? = null
    private var isentertosend = true
    /**
     *
     * Handles the dismissing the keyboard when user triggers the back button
     *
     * Must set this up to work.
     *
     * @param activity owning activity
     * @param dismissListener Listener to handle  what to do when keyboard is dismissed by the user
     *
     */


    fun setHandleDismissingKeyboard(activity: Activity, dismissListener: KeyBoardDismissListener) {
        this.activity = activity
        this.dismissListener = dismissListener
    }

    private var activity: Activity? = null

    // handles back key
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP is handled, so the listener fires once per back press instead of on both
        // key-down and key-up.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP // only once
        ) {
            if (dismissListener != null) {
                // return true keyboard wil be dismissed
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity!!.isInMultiWindowMode) {
                    return false
                }
                dismissListener!!.onKeyboardDismiss()
                return true
            }
            return false
        }
        // Every other key event, including the back key's ACTION_DOWN, gets the default pre-IME
        // handling, so the input method still receives it.
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Interface to handle when keyboard is dismissed by the user
     */
    interface KeyBoardDismissListener {
        /**
         * Method to be called to notify client that the keyboard was dismissed by the user
         */
        fun onKeyboardDismiss()
    }

    fun hitBackSpace() {
        // Only a key-down DEL is dispatched, with no matching ACTION_UP, marked as coming from the
        // soft keyboard.
        dispatchKeyEvent(
            KeyEvent(
                0,
                0,
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL,
                0,
                0,
                0,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )

        )
    }

    fun setEnterToSend(status: Boolean) {
        isentertosend = status
    }

    fun insertUnicode(unicode: String?) {
        // Empty text is appended to. Otherwise the text goes in at selectionStart and any selected
        // text is kept, e.g. "ab" with the cursor at 1 plus "x" gives "axb".
        if (text!!.toString().isEmpty()) {
            text?.append(unicode)
        } else {
            text?.insert(selectionStart, unicode)
        }
    }

    init {
        applyAppFont()
    }

    inner class MyInputConnection(target: InputConnection?, mutable: Boolean) :
        InputConnectionWrapper(target, mutable)

    interface KeyBoardInputCallbackListener {
        fun onCommitContent(inputContentInfo: InputContentInfoCompat?, flags: Int, opts: Bundle?)
    }

    private var keyBoardInputCallbackListener: KeyBoardInputCallbackListener? = null

    fun setKeyBoardInputCallbackListener(keyBoardInputCallbackListener: KeyBoardInputCallbackListener?) {
        this.keyBoardInputCallbackListener = keyBoardInputCallbackListener
    }

    /**
     * The callback accepts committed content only if it matches one of these MIME types.
     */
    var imgTypeString = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")
    /**
     * Returns false, rejecting the content, if the permission request throws or no listed MIME
     * type matches. Otherwise returns true even when no listener is set.
     */
    val callback = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
        // Verify if incoming content is supported by target app
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // The read-permission grant is requested only on API 25+ and only when the keyboard
            // sets this flag.
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                try {
                    inputContentInfo.requestPermission()
                } catch (e: Exception) {
                    return@OnCommitContentListener false
                }
            }
        }
        var proceed = false

        for (mimeType in imgTypeString) {
            if (inputContentInfo.description.hasMimeType(mimeType)) {
                proceed = true
                break
            }
        }
        if (!proceed) {
            return@OnCommitContentListener false
        }
        keyBoardInputCallbackListener?.onCommitContent(inputContentInfo, flags, opts)
        true
    }

    override fun onCreateInputConnection(
        outAttrs: EditorInfo
    ): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)
        // The wrapper routes the keyboard's commitContent calls to the callback.
        return InputConnectionCompat.createWrapper(
            MyInputConnection(
                ic,
                true
            ), outAttrs, callback
        )
    }
}
