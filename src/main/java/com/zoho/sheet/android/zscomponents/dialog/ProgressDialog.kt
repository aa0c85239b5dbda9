/*
 * Shows a retained dialog whose inflated layout holds an optional title and a description, both
 * set through chained setters before it is shown. onCreateDialog hides the title view when no
 * title was set and applies the stored cancel preferences to the dialog it builds. setCancelable
 * sets the fragment's flag and also records it here, while cancellableOnTouchOutside only records
 * its value. Both take effect on the next onCreateDialog.
 */
package com.zoho.sheet.android.zscomponents.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zoho.sheet.android.utils.gone
import com.zoho.sheet.android.utils.visible
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.textfield.RobotoMediumTextView
import com.zoho.sheet.android.zscomponents.textfield.RobotoTextView

class ProgressDialog : DialogFragment() {
    var builder: AlertDialog.Builder? = null
    var layout: LinearLayout? = null
    var title: RobotoMediumTextView? = null
    var description: RobotoTextView? = null
    var activity: Context? = null
    var dialog: AlertDialog? = null
    private var titleText: String? = null
    private var descriptionText: String? = null
    private var cancelablePreference = false
    private var cancelOnTouchOutSide = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity is this class's own Context field, which shadows the fragment's activity and
        // must be assigned before the dialog is shown.
        builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
        val view = LayoutInflater.from(activity).inflate(R.layout.zs_progress_dialog_layout, null, false)
        layout = view.findViewById<View>(R.id.layout) as LinearLayout
        title = view.findViewById<View>(R.id.titleTextView) as RobotoMediumTextView
        description = view.findViewById<View>(R.id.descriptionTextView) as RobotoTextView
        if (titleText == null) {
            title?.gone()
        }
        else{
            title?.visible()
            title!!.text = titleText
        }
        builder!!.setView(view)
        description?.text = descriptionText
        dialog = builder!!.create()
        // The preferences are applied here because the setters may run before any dialog exists.
        dialog?.setCancelable(cancelablePreference)
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutSide)
        // SOFT_INPUT_STATE_VISIBLE asks the window to show the soft keyboard when it gains focus.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        retainInstance = true
        return dialog!!
    }

    override fun onDestroyView() {
        // Dropping the dismiss message keeps the retained fragment from being removed when the old
        // dialog is torn down on a configuration change.
        if (dialog != null && retainInstance) dialog!!.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun onResume() {
        if (dialog != null && dialog!!.window != null) {
            if(requireContext().resources.getBoolean(R.bool.smallest_width_600dp)){
                dialog?.window?.setLayout(
                    requireContext().resources.getDimension(R.dimen.alert_width).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        super.onResume()
    }
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        // Also recorded here because onCreateDialog reads this field, not the fragment's own flag.
        cancelablePreference = cancelable
    }

    /**
     * Only stored; a dialog that already exists keeps its previous setting.
     */
    fun cancellableOnTouchOutside(doCancel:Boolean){
        cancelOnTouchOutSide = doCancel
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    fun setDescription(description: String?): ProgressDialog {
        descriptionText = description
        return this
    }

    fun setTitle(title: String?): ProgressDialog {
        titleText = title
        return this
    }
}
