/*
 * Wraps a framework AlertDialog in a DialogFragment and reports button presses and dismissal as
 * ZSAlertDialogEvent objects posted through UiChannel under the host activity's task id. Callers
 * configure it with the chained setters, then call show. Show first builds the AlertDialog from
 * the stored strings or resource ids, then adds the fragment in a transaction. onCreateDialog only
 * hands back that prebuilt dialog, so show must run before the fragment creates its dialog.
 * onStart and onResume then adjust the button colors and the window width of the shown dialog.
 */
package com.zoho.sheet.android.zscomponents.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

class ZSAlertDialog : DialogFragment() {
    lateinit var builder: AlertDialog.Builder
    lateinit var alertDialog: AlertDialog
    private var title: String? = null
    private var message: String? = null
    private var positiveActionLabel: String? = null
    private var negativeActionLabel: String? = null
    private var neutralActionLabel: String? = null
    var cancelablePreference: Boolean = false
    /**
     * -1 marks each resource id here as unset; buildDialog calls getString only for ids other than
     * -1.
     */
    private var titleid: Int = -1
    private var messageid: Int = -1
    private var positiveresid: Int = -1
    private var negativeresid: Int = -1
    private var neutralresid: Int = -1
    private var contentView : View?=null
    /**
     * Shared with the caller: every button handler and onDismiss write clickedButton into this
     * same object before posting it.
     */
    var eventInstance : ZSAlertDialogEvent? = null
    var arrayItems: Array<String>? = null
    var alertClickListener : DialogInterface.OnClickListener?=null
    var checkedItem : Int?=null
    var keyclick:DialogInterface.OnKeyListener = DialogInterface.OnKeyListener { dialogInterface, _, _ ->
        dialogInterface.dismiss()
        true
    }
    /**
     * Becomes true only in setOnKeyListener, so buildDialog attaches no key listener unless the
     * caller supplies one.
     */
    private var keyclickSet = false
    /**
     * -1 keeps the button's default text color; onStart applies any other value, and alertWidth
     * follows the same rule for the window width.
     */
    var positiveButtonColor: Int = -1
    var negativeButtonColor: Int = -1
    var neutralButtonColor: Int = -1
    var alertWidth: Int = -1

    private fun buildDialog(context: Context){
        builder = AlertDialog.Builder(context, R.style.AlertDialogCustom)
        // An explicit string wins over a resource id. For example, with positiveActionLabel null
        // and positiveresid set, the label becomes context.getString(positiveresid); with both
        // unset, no positive button is added.
        positiveActionLabel = positiveActionLabel ?: (if(positiveresid==-1) null else context.getString(positiveresid))
        negativeActionLabel = negativeActionLabel ?: (if(negativeresid==-1) null else context.getString(negativeresid))
        neutralActionLabel = neutralActionLabel?: (if(neutralresid==-1) null else context.getString(neutralresid))
        message = message ?: (if(messageid==-1)null else context.getString(messageid))
        title = title ?: (if (titleid == -1) null else context.getString(titleid))
        title?.let {
            builder.setTitle(title)
        }
        // Gives the event a back-reference to this fragment before any button can post it.
        eventInstance?.dialog = this
        positiveActionLabel?.let {
            builder.setPositiveButton(positiveActionLabel) { dialogInterface, _ ->
                dialogInterface.dismiss()
                if (eventInstance!=null){
                    eventInstance!!.clickedButton = ZSAlertDialogEvent.POSITIVE
                    ZSLogger.LOGD("ZSAlertDialog","buildDialog posting positive event")
                    UiChannel.postEvent(eventInstance!!,activity!!.taskId)
                }
                else{
                    ZSLogger.LOGD("ZSAlertDialog","buildDialog eventInstance == null for $tag")
                }
            }
        }
        negativeActionLabel?.let {
            builder.setNegativeButton(negativeActionLabel) { dialogInterface, _ ->
                dialogInterface.dismiss()
                if (eventInstance!=null){
                    eventInstance!!.clickedButton = ZSAlertDialogEvent.NEGATIVE
                    UiChannel.postEvent(eventInstance!!,activity!!.taskId)
                }
                else{
                    ZSLogger.LOGD("ZSAlertDialog","buildDialog eventInstance == null for $tag")
                }
            }
        }
        neutralActionLabel?.let {
            builder.setNeutralButton(neutralActionLabel) { dialogInterface, _ ->
                dialogInterface.dismiss()
                if (eventInstance!=null){
                    eventInstance!!.clickedButton = ZSAlertDialogEvent.NEUTRAL
                    UiChannel.postEvent(eventInstance!!,activity!!.taskId)
                }
                else{
                    ZSLogger.LOGD("ZSAlertDialog","buildDialog eventInstance == null for $tag")
                }
            }
        }

        // A message is used only without a content view, and a content view only without a
        // message; when both are set, neither is applied.
        if(contentView==null && message!=null){
            builder.setMessage(message)
        }
        else if (contentView!=null && message == null){
            builder.setView(contentView)
        }

        alertClickListener?.let {
            // The list is added only when a listener was given; a null checkedItem starts the
            // selection at item 0.
            builder.setSingleChoiceItems(arrayItems,checkedItem?:0,it)
        }
        // The AlertDialog itself is always built non-cancelable; cancelablePreference goes only to
        // the DialogFragment's own setCancelable.
        builder.setCancelable(false)
        if (keyclickSet) builder.setOnKeyListener(keyclick)
        alertDialog =  builder.create()
        alertDialog.apply {
            // These listeners only log.
            setOnDismissListener {
                ZSLogger.LOGD("ZSAlertDialog","buildDialog dismiss called")
            }
            setOnCancelListener {
                ZSLogger.LOGD("ZSAlertDialog","buildDialog cancel called")
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Retaining the instance keeps the prebuilt alertDialog and eventInstance across
        // configuration changes; a recreated fragment would reach this with alertDialog
        // uninitialized and throw.
        retainInstance = true
        return alertDialog
    }

    override fun onDestroyView() {
        if (dialog != null && retainInstance)
            // For a retained fragment, this detaches the dismiss listener before super tears down
            // the view, so the teardown is not reported through onDismiss.
            dialog!!.setOnDismissListener(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ZSLogger.LOGD("ZSAlertDialog","onDismiss called")
        // Overwrites the shared event's button code with DISMISS whenever this runs, then posts
        // the same object again.
        eventInstance?.clickedButton = ZSAlertDialogEvent.DISMISS
        eventInstance?.let {
            UiChannel.postEvent(it,activity!!.taskId)
        }
    }
    override fun onResume() {
        if (alertDialog != null) {
            if (alertDialog.window != null) {
                // On screens where the smallest_width_600dp bool is true, the width becomes the
                // alert_width dimension and the height wraps its content.
                var isWideScreen = context!!.resources.getBoolean(R.bool.smallest_width_600dp)
                if (isWideScreen){

                    alertDialog.window!!.setLayout(context!!.resources.getDimension(R.dimen.alert_width).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
        }
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        retainInstance = true

        // Runs after super.onStart has shown the dialog, so getButton returns the created button
        // views.
        val d = dialog as AlertDialog?
        val negativeButton = d!!.getButton(AlertDialog.BUTTON_NEGATIVE)
        val positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE)
        val neutralButton = d.getButton(AlertDialog.BUTTON_NEUTRAL)

        if (negativeButtonColor != -1)
            negativeButton.setTextColor(negativeButtonColor)
        if (positiveButtonColor != -1)
            positiveButton.setTextColor(positiveButtonColor)
        if (neutralButtonColor != -1)
            neutralButton.setTextColor(neutralButtonColor)
        var window = d!!.window
        // onResume runs after onStart, so on wide screens its alert_width setting replaces this
        // alertWidth.
        if (alertWidth != -1)
        d.window!!.setLayout(alertWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }


    fun setTitle(@StringRes title: Int): ZSAlertDialog {
        this.titleid = title
        return this
    }
    fun setTitle(title: String?): ZSAlertDialog {
        this.title = title
        return this
    }
    fun getMessageResId():Int{
        return messageid
    }
    fun setMessage(@StringRes msgResId : Int): ZSAlertDialog {
        this.messageid = msgResId
        return this
    }
    fun setMessage(message: String?): ZSAlertDialog {
        this.message = message
        return this
    }
    /**
     * Records the preference while still passing it to DialogFragment.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        this.cancelablePreference = cancelable
    }
    fun setPositiveActionLabel(@StringRes positiveActionLabel: Int): ZSAlertDialog {
        this.positiveresid = positiveActionLabel
        return this
    }
    fun setPositiveActionLabel(positiveActionLabel: String?): ZSAlertDialog {
        this.positiveActionLabel = positiveActionLabel
        return this
    }
    fun setNegativeActionLabel(@StringRes negativeActionLabel: Int): ZSAlertDialog {
        this.negativeresid = negativeActionLabel
        return this
    }
    fun setNegativeActionLabel(negativeActionLabel: String?): ZSAlertDialog {
        this.negativeActionLabel = negativeActionLabel
        return this
    }
    fun setNeutralActionLabel(@StringRes resId: Int) : ZSAlertDialog{
        this.neutralresid = resId
        return this
    }
    fun setNeutralActionLabel(label: String) : ZSAlertDialog{
        this.neutralActionLabel = label
        return this
    }
    /**
     * Used only when no message is set, as buildDialog requires.
     */
    fun setContentView(contentView : View){
        this.contentView = contentView
    }
    fun setOnClickEventInstance(eventInstance : ZSAlertDialogEvent?) : ZSAlertDialog{
        this.eventInstance = eventInstance
        return this
    }
    /**
     * Stores all three together; buildDialog shows the list only because alertClickListener is now
     * non-null.
     */
    fun setSingleChoiceItem(chararray : Array<String>,checkedItem : Int,alertClickListener : DialogInterface.OnClickListener){
        this.arrayItems = chararray
        this.checkedItem = checkedItem
        this.alertClickListener = alertClickListener
    }
    fun setOnKeyListener(keyListener: DialogInterface.OnKeyListener) : ZSAlertDialog{
        keyclick=keyListener
        keyclickSet = true
        return  this
    }

    /**
     * buildDialog must run first, because onCreateDialog returns the alertDialog that it creates.
     */
    fun show(activity: AppCompatActivity, tag: String?) {
        buildDialog(activity)
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.add(this, tag)
        // Allows committing after the activity has saved its state, at the risk of losing the
        // transaction on restore.
        ft.commitAllowingStateLoss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Ignores the given manager and uses the attached activity; requireActivity throws if the
        // fragment is not attached.
        show(requireActivity() as AppCompatActivity, tag)
    }

}
