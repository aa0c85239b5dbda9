/*
 * Shows the forgot-PIN title and message in a dialog that cannot be dismissed from outside, with
 * OK and Cancel buttons. The caller registers a ForgotPasscodeDialogMessage through
 * setMessageDialog. OK reports status 1 to that listener and closes the dialog, while Cancel only
 * closes it.
 */
package com.zoho.chat.applock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import com.zoho.chat.R

class ForgotPasscodeDialog : AppCompatDialogFragment() {
    /**
     * Receives the status when OK is pressed; it stays null until setMessageDialog is called.
     */
    private var forgotDialog: ForgotPasscodeDialogMessage? = null

    interface ForgotPasscodeDialogMessage {
        fun forgotPassCodeStatusMessage(status : Int)
    }

    fun setMessageDialog(messageDialog : ForgotPasscodeDialogMessage?) {
        this.forgotDialog = messageDialog
    }


    companion object {
        fun createInstance(): ForgotPasscodeDialog {
            val dialog = ForgotPasscodeDialog()
            return dialog
        }

        @JvmStatic
        fun onOkClick(passcodeDialog: ForgotPasscodeDialog, view: View?) {
            // The listener is dereferenced with !!, so setMessageDialog must have run before the
            // user can press OK.
            passcodeDialog.forgotDialog!!.forgotPassCodeStatusMessage(1)
            passcodeDialog.dismiss()
        }

        @JvmStatic
        fun onCancelClick(passcodeDialog: ForgotPasscodeDialog, view: View?) {
            // Cancel sends no status to the listener.
            passcodeDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so the listener held in the
        // plain field survives rotation.
        retainInstance = true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no title and no dismissal by back press or outside touch, the dialog closes only
        // through its two buttons.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    val  view = inflater.inflate(R.layout.forgot_passcode_dialog, container, false)
        val titleDialog = view.findViewById<TextView>(R.id.titleText)
        titleDialog.text = resources.getString(R.string.forgot_pin)
        val messageView = view.findViewById<TextView>(R.id.messageArea)
        messageView.text  = resources.getString(R.string.forgot_pin_message)
        val buttonOK = view.findViewById<Button>(R.id.okBtn)
        buttonOK.text = resources.getString(R.string.ok)
        val buttonCancel = view.findViewById<Button>(R.id.cancelBtn)
        buttonCancel.text = resources.getString(R.string.cancel)
        buttonOK.setOnClickListener { onOkClick(this, it) }
        buttonCancel.setOnClickListener { onCancelClick(this, it) }

        return view
    }
}
