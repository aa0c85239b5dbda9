/*
 * Shows a caller-supplied title and message in a dialog that cannot be dismissed from outside,
 * with a single OK button. createInstance stores the title, the message and an invokedFrom code in
 * the arguments bundle, and onCreateView reads them back. On OK, the MaxPasscodeAttempts listener
 * held in max receives status 1 only when invokedFrom is 1. The dialog closes in every case.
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
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R

class PassCodeAttemptsDialog : AppCompatDialogFragment() {
        /**
         * Set directly by the caller, and read only when invokedFrom is 1.
         */
        var max: MaxPasscodeAttempts? = null

        interface MaxPasscodeAttempts {
            fun maxPasscodeAttemptsStatus(status: Int)
        }

        companion object {
            fun createInstance(title: String?, message: String?, invokedFrom : Int): PassCodeAttemptsDialog {
                val dialog = PassCodeAttemptsDialog()
                val args = MiscHelpers.createBundleWithPairs(
                    "title", title,
                    "message", message
                )
                args.putInt("invokedFrom",invokedFrom)
                dialog.arguments =args
                return dialog
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Retaining the instance keeps max set across configuration changes, since it is a
            // plain field and is not stored in the arguments.
            retainInstance = true
        }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            val  view = inflater.inflate(R.layout.passcode_attempts_dialog, container, false)
            val titleDialog = view.findViewById<TextView>(R.id.titleText)
            // If there is no arguments bundle, the title and message are set to null and show as
            // empty text.
            titleDialog.text = arguments?.getString("title")
            val messageView = view.findViewById<TextView>(R.id.messageArea)
            messageView.text  = arguments?.getString("message")
            val buttonOK = view.findViewById<Button>(R.id.okBtn)
            buttonOK.text = resources.getString(R.string.ok)
            buttonOK.setOnClickListener { onOkClick(this, it)}
            return view
        }


        fun onOkClick(passcodeDialog: PassCodeAttemptsDialog, view: View?) {
            // getInt returns 0 when the key is absent, and the whole expression is null when there
            // are no arguments. Both fail the check below, so, for example, invokedFrom 0 only
            // dismisses the dialog.
            val invokedFrom = passcodeDialog.arguments?.getInt("invokedFrom")
            if (invokedFrom == 1) {
                // max must be set whenever invokedFrom is 1, otherwise the !! here throws.
                passcodeDialog.max!!.maxPasscodeAttemptsStatus(1)
            }
           passcodeDialog.dismiss()
        }
    }
