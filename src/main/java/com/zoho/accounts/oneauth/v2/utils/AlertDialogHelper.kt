/*
 * Builds and shows dialogs with custom layouts on an activity, either with two buttons or with
 * one. Both show methods keep at most one dialog per helper. A method first dismisses any dialog
 * still showing in alertDialog, then inflates its layout and fills the views, and stores the new
 * dialog in that same field before showing it. Button clicks dismiss the dialog through the field
 * and then call the listener. Neither method shows anything when the activity is null or
 * finishing.
 */
package com.zoho.accounts.oneauth.v2.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.media.TextListLayoutSteps
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.listener.AlertPositiveNegativeListener
import com.zoho.accounts.oneauth.v2.listener.OneAuthOnClickListener

class AlertDialogHelper {

    /**
     * Holds the most recently created dialog. It is null until the first show call, and each later
     * show call replaces it without clearing it first.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Uses !!, so it must run only after a dialog has been created; both callers check
     * isDialogShowing first.
     */
    private fun dismissDialog() {
        alertDialog!!.dismiss()
    }

    /**
     * Returns false before any dialog exists, so it is safe to call at any time.
     */
    private fun isDialogShowing(): Boolean {
        return alertDialog?.isShowing ?: false
    }

    /**
     * The context only supplies the InputMethodManager; the window token comes from view, and
     * flags 0 adds no extra hide conditions.
     */
    fun hideKeyboard(view: View, applicationContext: Context) {
        (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    /**
     * Each button dismisses the dialog and then calls its matching listener method. Cancelling
     * with back or an outside touch, when isCancelable allows it, calls neither method.
     */
    fun showAlertWithPositiveAndNegativeButton(
        activity: Activity?,
        title: String,
        description: String,
        positiveText: String,
        negativeText: String,
        isCancelable: Boolean,
        image: Int?,
        onClickListener: AlertPositiveNegativeListener
    ) {
        //if activity is null return
        if (activity == null || activity.isFinishing) return

        // Without this, a second call would leave the earlier dialog on screen after the field
        // stopped pointing at it.
        if (isDialogShowing()) dismissDialog()

        activity.let {

            val dialogBuilder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            // The parent is null because the AlertDialog supplies the container for the view.
            val dialogView =
                inflater.inflate(R.layout.dialog_with_positive_and_negative_button, null)

            val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title)
            val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message)
            val dialogImage: AppCompatImageView = dialogView.findViewById(R.id.dialog_image)
            val dialogPositiveButton: AppCompatButton =
                dialogView.findViewById(R.id.dialog_positive_button)
            val dialogNegativeButton: AppCompatButton =
                dialogView.findViewById(R.id.dialog_negative_button)

            dialogTitle.text = title
            dialogMessage.text = description
            // The themed colour is read each time the dialog is shown, not cached.
            dialogPositiveButton.backgroundTintList =
                ColorStateList.valueOf(MyZohoUtilLib().getThemedColor())
            dialogPositiveButton.text = positiveText
            dialogNegativeButton.text = negativeText

            // image is a drawable resource id; a null id uses GONE, so the image takes no space in
            // the layout.
            if (image != null) {
                dialogImage.setImageResource(image)
                dialogImage.visibility = View.VISIBLE
            } else
                dialogImage.visibility = View.GONE


            dialogPositiveButton.setOnClickListener {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog through this helper.
                alertDialog!!.dismiss()
                onClickListener.onPositiveClicked()
            }

            dialogNegativeButton.setOnClickListener {
                alertDialog!!.dismiss()
                onClickListener.onNegativeClicked()
            }

            // Cancelable and view must be set before create(), which builds the dialog from the
            // builder's state.
            dialogBuilder.setCancelable(isCancelable)
            dialogBuilder.setView(dialogView)
            alertDialog = dialogBuilder.create()
            // This runs after create() because the window only exists once the dialog has been
            // created.
            alertDialog?.window?.let { window -> TextListLayoutSteps.setWindowBackgroundColor(0, window) }
            alertDialog?.show()
        }
    }

    /**
     * Shows a dialog with a single button. A null title hides the title view, a null positiveText
     * keeps the layout's own button label, and a null listener makes the button only dismiss the
     * dialog.
     */
    fun showAlertWithUserMessage(
        activity: Activity?,
        title: String?,
        description: String,
        positiveText: String?,
        isCancelable: Boolean,
        image: Int?,
        onClickListener: OneAuthOnClickListener?
    ) {
        //if activity is null return
        if (activity == null || activity.isFinishing) return

        if (isDialogShowing()) dismissDialog()

        activity.let {

            val dialogBuilder = AlertDialog.Builder(it)
            val inflater = it.layoutInflater
            val dialogView =
                inflater.inflate(R.layout.dialog_user_message, null)

            // displaying icon(info)
            val dialogImage: AppCompatImageView = dialogView.findViewById(R.id.dialog_image)

            // Unlike the two-button dialog, this does not set VISIBLE, so when an image is given
            // the view keeps the layout's default visibility.
            if (image != null)
                dialogImage.setImageResource(image)
            else
                dialogImage.visibility = View.GONE

                val dialogTitle: TextView = dialogView.findViewById(R.id.dialog_title)

                if (title != null)
                    dialogTitle.text = title
                else
                    dialogTitle.visibility = View.GONE

            val dialogMessage: TextView = dialogView.findViewById(R.id.dialog_message)
            dialogMessage.text = description

            // dialog positive button
            val dialogPositiveButton: AppCompatButton =
                dialogView.findViewById(R.id.positive_button)

            if (positiveText != null)
                dialogPositiveButton.text = positiveText

            dialogPositiveButton.setOnClickListener {
                alertDialog!!.dismiss()
                onClickListener?.onClicked()
            }

            dialogBuilder.setCancelable(isCancelable)
            dialogBuilder.setView(dialogView)
            alertDialog = dialogBuilder.create()
            alertDialog?.window?.let { window -> TextListLayoutSteps.setWindowBackgroundColor(0, window) }
            alertDialog?.show()
        }
    }
}
