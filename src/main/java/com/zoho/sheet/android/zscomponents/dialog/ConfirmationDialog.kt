/*
 * Builds a confirmation AlertDialog inside a retained DialogFragment, using values set through
 * chained setters before it is shown. Each text can be given as a string or as a string resource
 * id, and onCreateDialog reads an id only where no string was set, so a string wins over an id.
 * When an event instance is set, a button tap fills it with the pressed button and the dialog and
 * posts it on UiChannel under the activity's task id; otherwise the plain click listeners are
 * used. onStart then recolours both buttons, and onResume widens the window on large screens.
 */
package com.zoho.sheet.android.zscomponents.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

class ConfirmationDialog : DialogFragment() {

    /**
     * When non-null, this replaces positiveClick and negativeClick entirely, so listeners passed
     * to the deprecated setters are ignored.
     */
    var eventInstance: ConfirmationDialogEvent? = null

    /**
     * -1 marks an unset resource id, and onCreateDialog calls getString only for ids other than
     * -1.
     */
    private var positiveresid:Int=-1
    private var negativeresid:Int=-1
    private var titleid:Int=-1
    private var messageid:Int=-1

    private var message: String? = null
    /**
     * The default only closes the dialog. In listener mode a null listener leaves the negative
     * button off, even when a label is set.
     */
    private var negativeClick: DialogInterface.OnClickListener? =
        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
    private var negativeActionLabel: String? = null
    lateinit var dialog: AlertDialog
    /**
     * The default consumes every key, back included, by dismissing and returning true. It is
     * installed only after setOnKeyListener sets keyclickSet.
     */
    private var keyclick =
        DialogInterface.OnKeyListener { dialog, keyCode, event ->
            dialog.dismiss()
            true
        }
    private var keyclickSet = false
    private var positiveActionLabel: String? = null
    private var positiveClick: DialogInterface.OnClickListener? =
        DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() }
    private var title: String? = null
    private lateinit var builder: AlertDialog.Builder

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Keeps this fragment across configuration changes, and with it the setter values, which
        // live only in fields and are never written to the bundle.
        retainInstance = true
        // Example: setPositiveActionLabel("OK") plus a resource id still shows "OK", because the
        // elvis keeps the string and the resource is read only when it is null. Writing the result
        // back means a later call finds the text already resolved.
        positiveActionLabel =
            positiveActionLabel ?: if (positiveresid == -1) null else context!!.getString(positiveresid)
        negativeActionLabel =
            negativeActionLabel ?: if (negativeresid == -1) null else context!!.getString(negativeresid)
        message = message ?: if (messageid == -1) null else context!!.getString(messageid)
        title = title ?: if (titleid == -1) null else context!!.getString(titleid)

        builder = AlertDialog.Builder(activity, R.style.AlertDialogCustom)
        if (title != null) {
            builder.setTitle(title)
        }
        // Event mode: a button is added only when its label resolved to non-null.
        if (eventInstance != null){
            if (positiveActionLabel != null) {
                builder.setPositiveButton(positiveActionLabel) { dialog, which ->
                    dialog.dismiss()
                    // The same event object is changed and posted again on every tap, so a
                    // receiver reading it later sees the button and dialog of the last tap.
                    eventInstance!!.dialog = dialog
                    eventInstance!!.clickedButton = ConfirmationDialogEvent.POSITIVE
                    UiChannel.postEvent(eventInstance!!, activity!!.taskId)
                }
            }
            if (negativeActionLabel != null) {
                builder.setNegativeButton(negativeActionLabel) { dialog, which ->
                    dialog.dismiss()
                    eventInstance!!.dialog = dialog
                    eventInstance!!.clickedButton = ConfirmationDialogEvent.NEGATIVE
                    UiChannel.postEvent(eventInstance!!, activity!!.taskId)
                }
            }
        } else {
            if (positiveActionLabel != null && positiveClick != null) {
                ZSLogger.LOGD("ConfirmationDialog", "onCreateDialog positiveClick")
                builder.setPositiveButton(positiveActionLabel, positiveClick)
            }
            if (negativeActionLabel != null && negativeClick != null) {
                ZSLogger.LOGD("ConfirmationDialog", "onCreateDialog negativeClick")
                builder.setNegativeButton(negativeActionLabel, negativeClick)
            }
        }
        builder.setMessage(message)
        // The fragment applies its own cancelable flag (true unless a caller sets it false) over
        // this one, so whether back and outside touches close the dialog is up to the caller.
        builder.setCancelable(false)
        // Without setOnKeyListener no key listener is attached, so back follows the fragment's
        // cancelable flag.
        if (keyclickSet) builder.setOnKeyListener(keyclick)
        dialog = builder.create()
        return dialog
    }

    override fun onDestroyView() {
        // DialogFragment registers itself as the dialog's dismiss listener. Clearing it before the
        // view goes away stops the retained fragment from being removed when the old dialog is
        // torn down on a configuration change.
        if (getDialog() != null && retainInstance) getDialog()!!.setOnDismissListener(null)
        super.onDestroyView()
    }

    override fun onResume() {
        if (dialog != null && dialog!!.window != null) {
            // The width is forced to alert_width only where the smallest_width_600dp resource is
            // true; the height always wraps its content.
            if(this.context!!.resources.getBoolean(R.bool.smallest_width_600dp)){
                dialog!!.window!!.setLayout(
                    this.context!!.resources.getDimension(R.dimen.alert_width).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true
        // AlertDialog creates its buttons only once it is shown, so they can be looked up from
        // onStart on, not in onCreateDialog.
        val dialog = getDialog() as AlertDialog?
        val negativeButton: TextView =
            dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setTextColor(
            ContextCompat.getColor(
                activity!!,
                R.color.text_input_dialog_negative_button_text_color
            )
        )
        val positiveButton: TextView =
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(ContextCompat.getColor(activity!!, R.color.zs_green))
    }

    fun setMessage(message: String?): ConfirmationDialog {
        this.message = message
        return this
    }

    /**
     * The string and id overloads fill separate fields, and onCreateDialog prefers the string when
     * both are set. The same holds for the label and title overloads.
     */
    fun setMessage(@StringRes msgResId : Int): ConfirmationDialog{
        this.messageid = msgResId
        return this
    }

    fun setNegativeActionLabel(negativeActionLabel: String?): ConfirmationDialog {
        this.negativeActionLabel = negativeActionLabel
        return this
    }

    fun setNegativeActionLabel(@StringRes negativeActionLabel: Int): ConfirmationDialog {
        this.negativeresid = negativeActionLabel
        return this
    }

    @Deprecated("Use setOnClickEventInstance()")
    fun setNegativeActionListener(action: DialogInterface.OnClickListener?): ConfirmationDialog {
        this.negativeClick = action
        return this
    }

    /**
     * A non-null instance switches onCreateDialog to event mode; passing null falls back to the
     * click listeners.
     */
    fun setOnClickEventInstance(eventInstance: ConfirmationDialogEvent?): ConfirmationDialog {
        this.eventInstance = eventInstance
        return this
    }
    fun setOnKeyListener(keyListener: DialogInterface.OnKeyListener): ConfirmationDialog {
        keyclick = keyListener
        keyclickSet = true
        return this
    }

    fun setPositiveActionLabel(positiveActionLabel: String?): ConfirmationDialog {
        this.positiveActionLabel = positiveActionLabel
        return this
    }

    fun setPositiveActionLabel(@StringRes positiveActionLabel: Int): ConfirmationDialog {
        this.positiveresid = positiveActionLabel
        return this
    }

    @Deprecated("Use setOnClickEventInstance()")
    fun setPositiveActionListener(action: DialogInterface.OnClickListener?): ConfirmationDialog {
        this.positiveClick = action
        return this
    }

    fun setTitle(title: String?): ConfirmationDialog {
        this.title = title
        return this
    }
    fun setTitle(@StringRes title:Int): ConfirmationDialog{
        this.titleid = title
        return this
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown after the host has saved its state without
     * throwing, though that add may be lost if state is later restored.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

}
