/*
 * Builds Material Snackbars for a parent view without showing them, so callers must call show().
 * Two overloads take text or a string resource and attach an action only when a listener is given.
 * The other two hide the stock message view and insert an inflated layout with white text, and the
 * last of them adds a button that dismisses the snackbar.
 */
package com.zoho.sheet.android.zscomponents

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.zoho.sheet.android.viewer.R

object ZSFactory {
    /**
     * The message is asserted non-null, so a null string throws NullPointerException.
     */
    @JvmStatic
    fun getSnackbar(
        parent: View,
        message: String?, @StringRes actionLabel: Int,
        onActionClick: View.OnClickListener?, duration: Int
    ): Snackbar {
        val snackbar = Snackbar.make(parent, message!!, duration)
        if (onActionClick != null) {
            snackbar.setAction(actionLabel, onActionClick)
        }
        // The action text color is set even when no action was added.
        snackbar.setActionTextColor(ContextCompat.getColor(parent.context, R.color.snackbar_action_label_color))
        return snackbar
    }
    @JvmStatic
    fun getSnackbar(
        parent: View,
        @StringRes message: Int, @StringRes actionLabel: Int,
        onActionClick: View.OnClickListener?, duration: Int
    ): Snackbar {
        val snackbar = Snackbar.make(parent, message, duration)
        if (onActionClick != null) {
            snackbar.setAction(actionLabel, onActionClick)
        }
        snackbar.setActionTextColor(ContextCompat.getColor(parent.context, R.color.snackbar_action_label_color))
        return snackbar
    }
    @JvmStatic
    fun getSnackbar(parent: View, message: String?): Snackbar {
        // LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed.
        val snackbar = Snackbar.make(parent, message!!, Snackbar.LENGTH_INDEFINITE)

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val textView = snackbarLayout.findViewById<View>(com.google.android.material.R.id.snackbar_text)
        // INVISIBLE rather than GONE, so the stock text still takes up layout space next to the
        // inserted view.
        textView!!.visibility = View.INVISIBLE

        val inflater = LayoutInflater.from(parent.context)
        val custompopup = inflater.inflate(R.layout.zs_custom_snackbar, null)
        val text = custompopup.findViewById<View>(R.id.sheet_copy_text) as TextView
        text.text = message
        text.setTextColor(Color.WHITE)
        // Index 0 places the inflated view ahead of the snackbar's existing content child.
        snackbarLayout.addView(custompopup,0)
        return snackbar
    }
    fun getCustomSnackbar(parent: View, message: String?, actionButtonLabel: String?): Snackbar {
        val snackbar = Snackbar.make(parent, message!!, Snackbar.LENGTH_INDEFINITE)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val textView = snackbarLayout.findViewById<View>(com.google.android.material.R.id.snackbar_text)
        textView!!.visibility = View.INVISIBLE
        val inflater = LayoutInflater.from(parent.context)
        val custompopup = inflater.inflate(R.layout.zs_custom_snackbar_layout, null)
        val text = custompopup.findViewById<View>(R.id.snackbar_text_message) as TextView
        text.text = message
        text.setTextColor(Color.WHITE)
        val snackBarAction = custompopup.findViewById<View>(R.id.action_button) as Button
        snackBarAction.text =  actionButtonLabel
        // The button only dismisses the snackbar; no caller callback is run.
        snackBarAction.setOnClickListener { snackbar.dismiss() }
        snackbarLayout.addView(custompopup,0)
        return snackbar
    }
}
