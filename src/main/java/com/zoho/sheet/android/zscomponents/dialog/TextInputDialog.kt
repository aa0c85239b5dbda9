package com.zoho.sheet.android.zscomponents.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

/**
 * Dialog Box with TextInputEditText with support for customisation.
 * */
class TextInputDialog : DialogFragment() {
    var inputField: TextInputEditText? = null
    var textInputLayout: TextInputLayout? = null
    @set:JvmName("setDialog")
    var alertDialog: AlertDialog? = null
    var positiveButtonDisabler: PositiveButtonDisabler? = null
    var positiveButton: Button? = null
    var disablePositiveActionOnEmptyInput = false
    var isPositiveButtonEnabled = true
    private var hint: String? = null
    var dismissOnRotation = false
    private var inputType = -1
    var cursorStart = 0
    var cursorEnd = 0
    private var marginTop       = 0f
    private var marginBottom    = 0f
    private var marginStart     = 0f
    private var marginEnd       = 0f
    private var passwordTransformation = false
    var listener                            : BackPressListener? =null
    var errorText                           : String? = null
    var positiveLabel                       : String? = null
    var negativeLabel                       : String? = null
    private var title                       : String? = null
    var inputText                           : String = ""
    var negativeClick                       : DialogInterface.OnClickListener? = null
    var positiveClick                       : DialogInterface.OnClickListener? = null
    var textWatchers                        = ArrayList<TextWatcher>()
    var eventInstance                       : TextInputDialogButtonEvents? = null
    private var onDismissListener           : DialogInterface? = null
    var builder                             : AlertDialog.Builder? = null
    /**
     * Callback interface for [onBackPressed].
     * */
    interface BackPressListener{
        fun onBackPressed():Boolean
    }
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismissListener?.cancel()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment is retained across configuration changes, so values set through the builder
        // methods survive rotation and are reapplied when the dialog is rebuilt.
        retainInstance = true
        builder = AlertDialog.Builder(activity, R.style.AlertBg)
        val v = LayoutInflater.from(activity).inflate(R.layout.zs_text_input_dialog_layout, null, false)

        textInputLayout = v.findViewById(R.id.dialog_text_input_layout)!!
        inputField = textInputLayout!!.findViewById(R.id.dialog_text_input_edittext)
        val layoutParams = textInputLayout!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = marginTop.toInt()
        layoutParams.bottomMargin = marginBottom.toInt()
        // A margin of 0 counts as unset and is replaced by the dimension resource, so a zero start
        // or end margin is never applied. Top and bottom margins have no such default.
        marginStart =  (if(marginStart == 0f) context!!.resources.getDimension(R.dimen.text_input_margin_start_end) else marginStart)
        marginEnd =  (if(marginEnd == 0f) context!!.resources.getDimension(R.dimen.text_input_margin_start_end) else marginEnd)
        layoutParams.marginStart = marginStart.toInt()
        layoutParams.marginEnd = marginEnd.toInt()
        textInputLayout!!.layoutParams = layoutParams
        builder?.setView(v)
        builder?.setTitle(title)
        // When an event instance is registered, both buttons post it through UiChannel for this
        // activity's task, and positiveClick and negativeClick are ignored.
        if(eventInstance != null){
            // Clicked button index: 1 for positive, 0 for negative
            builder?.setPositiveButton(positiveLabel) { _, _ ->
                eventInstance?.textInputDialog = this
                eventInstance?.clickedButton = 1
                UiChannel.postEvent(eventInstance!!, activity!!.taskId)
            }
            builder?.setNegativeButton(negativeLabel) { _, _ ->
                eventInstance?.textInputDialog = this
                eventInstance?.clickedButton = 0
                UiChannel.postEvent(eventInstance!!, activity!!.taskId)
            }
        } else{
            builder?.setPositiveButton(positiveLabel, positiveClick)
            builder?.setNegativeButton(negativeLabel, negativeClick)
        }

        inputField?.setText(inputText)
        errorText?.let { setError(it) }
        // -1 means no input type was set, so the layout's own input type is kept.
        if(inputType != -1){
            setInputType(inputType)
        }
        if(passwordTransformation){
            inputField?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Saved state wins over the builder values set above. The restored text replaces
        // inputText, and cursorEnd becomes its length, so the selection runs from cursorStart to
        // the end of the text.
        savedInstanceState?.let {
            inputField?.setText(it.getString(INPUT_TEXT))
            cursorEnd = it.getString(INPUT_TEXT)?.length!!
            isPositiveButtonEnabled = it.getBoolean(ENABLE_POSITIVE_ACTION_BUTTON)
        }
        positiveButtonDisabler = PositiveButtonDisabler()

        if(hint != null){
            textInputLayout?.isHintEnabled = true
            textInputLayout?.hint = hint
        }
        // Selection is applied only when end is not before start and fits the text. With the
        // defaults of 0 and 0, the cursor is placed at the start.
        if(cursorEnd - cursorStart >= 0 && cursorEnd <= (inputField?.length() ?: 0)) {
            inputField?.setSelection(cursorStart, cursorEnd)
        }

        /**
         * Handles the keyboard Action.
         * Added to capture enter key action
         * */
        inputField?.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                // The Done action only clicks the positive button when it is enabled and
                // clickable, so the empty-input rule also blocks keyboard submission. The
                // key-listener event is posted either way.
                positiveButton?.let {
                    if(positiveButton!!.isEnabled && positiveButton!!.isClickable){
                        positiveButton?.callOnClick()
                    }
                }
                val keyListenerEvent = DialogKeyListenerEvent()
                keyListenerEvent.actionId = actionId
                keyListenerEvent.textInputDialog = this
                UiChannel.postEvent(keyListenerEvent, activity!!.taskId)
                true
            } else {
                false
            }
        }
        inputField?.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(p0: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Every Enter key event is consumed, but only the key release of an enabled
                // positive button is reported, as a positive-button click through eventInstance.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP && positiveButton?.isEnabled != false && eventInstance != null) {
                        eventInstance?.textInputDialog = this@TextInputDialog
                        eventInstance?.clickedButton = 1
                        UiChannel.postEvent(eventInstance!!, activity!!.taskId)
                    }
                    return true
                }
                return false
            }
        })

        // Watchers added before the field existed are kept in textWatchers and attached to each
        // newly inflated field.
        for(watcher in textWatchers){
            inputField?.addTextChangedListener(watcher)
        }
        textInputLayout?.let { nonNullLayout ->
            nonNullLayout.editText?.requestFocus()
        }
        alertDialog = builder?.create()
        // Asks for the keyboard to be shown as soon as the dialog window appears.
        alertDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        /**
         * Handles the Backkey action.
         * */
        alertDialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if(keyCode == KeyEvent.KEYCODE_BACK && listener != null){
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    val backPressEvent: TextInputDialogEvents = TextInputDialogBackPressEvent()
                    backPressEvent.dialogInterface = dialogInterface
                    UiChannel.postEvent(backPressEvent, activity!!.taskId)
                }
                true
            } else {
                false
            }
        }
        return alertDialog!!
    }

    override fun onDestroyView() {
        // With a retained instance, the dialog's dismiss listener is cleared before the view is
        // torn down. Otherwise destroying the view during rotation would reach onDismiss and
        // dismiss the fragment.
        if (dialog != null && retainInstance)
            dialog!!.setOnDismissListener(null)
        super.onDestroyView()
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.dismiss()
    }

    override fun onResume() {
        alertDialog?.let {
            if(alertDialog != null && alertDialog!!.window != null){
                // On screens at least 600dp wide, the dialog gets a fixed width from resources
                // instead of the default.
                if(context!!.resources.getBoolean(R.bool.smallest_width_600dp)) {
                    alertDialog?.window?.setLayout(context!!.resources.getDimension(R.dimen.alert_width).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When dismissOnRotation is set, focus is cleared and the keyboard hidden before
        // dismissing, so the keyboard does not stay open after rotation.
        if (dismissOnRotation && alertDialog != null) {
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputField!!.clearFocus()
            imm.hideSoftInputFromWindow(inputField!!.windowToken, 0)
            alertDialog!!.dismiss()
        }
        // Text and enabled state saved here are read back in onCreateDialog.
        outState.putString(INPUT_TEXT, inputField!!.text.toString())
        outState.putBoolean(ENABLE_POSITIVE_ACTION_BUTTON, positiveButton!!.isEnabled)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val dialog : AlertDialog? = getDialog() as AlertDialog?
        val cancelButton = dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
        if (cancelButton != null)
            cancelButton.setTextColor(ContextCompat.getColor(activity!!, R.color.text_input_dialog_negative_button_text_color))

        // The dialog's buttons can only be looked up after the dialog is shown, so positiveButton
        // is resolved here rather than in onCreateDialog.
        positiveButton = dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
        // Reapplies a disabled state restored from saved instance state.
        if(!isPositiveButtonEnabled && positiveButton != null){
            positiveButton?.isEnabled = false
        }
        // The empty-input watcher is attached or removed on every start so it follows the current
        // flag.
        if (disablePositiveActionOnEmptyInput) {
            textInputLayout?.editText?.addTextChangedListener(positiveButtonDisabler)
            textInputLayout?.editText?.text?.let { positiveButtonDisabler?.afterTextChanged(it) }
        }else{
            textInputLayout?.editText?.removeTextChangedListener(positiveButtonDisabler)
        }
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputField?.requestFocus()
        imm.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Requests focus for the [TextInputEditText] of the [TextInputLayout].
     * */
    fun requestFocus() {
        if(textInputLayout != null && textInputLayout?.editText != null){
            textInputLayout?.editText?.requestFocus()
        }
    }

    /**
     * Sets the Backkey Listener for [TextInputDialog]
     * */
    fun setBackPressListener(backPressListener: BackPressListener?){
        listener = backPressListener
    }

    /**
     * Returns the current text inside [inputField]
     * */
    fun getText():String{
        // Reads the live field, so the dialog view must already exist.
        return textInputLayout!!.editText!!.text.toString()
    }

    ////////////////////////////////////////////Builder pattern////////////////////////////////////////////

    /**
     * Add an [TextWatcher] to listen for the text change event.
     * */
    fun addTextChangedListener(textWatcher: TextWatcher): TextInputDialog {
        // Stored in the list so the watcher is reattached after recreation, and also added to the
        // live field if one exists.
        textWatchers.add(textWatcher)
        inputField?.addTextChangedListener(textWatcher)
        return this
    }

    /**
     * Prevent triggering of Positive Button if [TextInputEditText] is empty.
     * This is set to false by default.
     * */
    fun disablePositiveActionOnEmptyInput(shouldDisable: Boolean): TextInputDialog {
        disablePositiveActionOnEmptyInput = shouldDisable
        return this
    }

    /**
     * Specify if the Dialog should be dismissed when the screen orientation changes.
     * This is set to false by default
     * */
    fun dismissOnRotation(){
        dismissOnRotation = true
    }

    /**
     * Returns the current cursor selection of text inside TextInputEditText as an IntArray
     * @return [0] : Cursor start position,[1] : Cursor End position
     * */
    fun getCursorSelection(): IntArray{
        // Returns [0, 0] when there is no layout or edit text yet.
        val array = IntArray(2)
        textInputLayout?.editText?.let {
            array[0] = it.selectionStart
            array[1] = it.selectionEnd
        }
        return array
    }

    /**
     * Register a [TextInputDialogButtonEvents] instance that is used to notify the UI
     * about the user's interaction.
     * @return this TextInputDialog.
     * */
    fun setButtonClickEventInstance(events: TextInputDialogButtonEvents?): TextInputDialog {
        this.eventInstance = events
        return this
    }

    /**
     * Set the cursor selection of [TextInputEditText].
     * */
    @Throws(IndexOutOfBoundsException::class)
    fun setCursorSelection(start: Int, end: Int): TextInputDialog {
        // Values are stored even when out of range, so onCreateDialog can apply them later. They
        // are applied now only if both ends fit the current text and end is not before start.
        this.cursorStart = start
        this.cursorEnd = end
        textInputLayout?.let { notNullInputLayout ->
            if(cursorStart <= notNullInputLayout.editText!!.length() && cursorEnd <= notNullInputLayout.editText!!.length()) {
                if (cursorEnd - cursorStart >= 0) {
                    notNullInputLayout.editText!!.setSelection(cursorStart, cursorEnd)
                }
            }
            else
                ZSLogger.LOGD("TextInputDialog", "Cursor selection exceeds EditText length")
        }
        return this
    }

    /**
     * Set error for the [TextInputLayout].
     * */
    fun setError(errorMessage: String?) {
        errorText = errorMessage

        // A null or empty message turns the error display off.
        if(errorText != null && errorText!!.isNotEmpty()){
            textInputLayout?.isErrorEnabled = true
            textInputLayout?.error = errorText
        }
        else{
            textInputLayout?.isErrorEnabled = false
            textInputLayout?.error = errorText
        }
    }

    /**
     * Set the Hint for the [TextInputEditText].
     *
     * @param hintText Hint that has to display.
     * */
    fun setHint(hintText: String?): TextInputDialog {
        hint = hintText
        return this
    }
    fun setInputType(inputType: Int) {
        this.inputType = inputType
        textInputLayout?.let {
            if (it.editText != null) it.editText!!.inputType = inputType
        }
    }

    /**
     * Set the marginBottom for the [TextInputLayout].
     * */
    fun setMarginBottom(bottomMargin: Float) {
        this.marginBottom = bottomMargin
    }

    /**
     * Set the marginEnd for the [TextInputLayout].
     * */
    fun setMarginEnd(endMargin: Float) {
        this.marginEnd = endMargin
    }

    /**
     * Set the marginStart for the [TextInputLayout].
     * */
    fun setMarginStart(startMargin: Float) {
        this.marginStart = startMargin
    }
    /**
     * Set the marginTop for the [TextInputLayout].
     * */
    fun setMarginTop(startTop: Float) {
        this.marginTop = startTop
    }

    /**
     * Set the Negative Action with button label and interaction listener.
     *
     * @param negativeLabel Label of the Negative Action.
     * */
    fun setNegativeAction(negativeLabel: String?, negativeAction: DialogInterface.OnClickListener?): TextInputDialog {
        this.negativeLabel = negativeLabel
        this.negativeClick = negativeAction
        return this
    }

    /**
     * Set the Negative Action label.
     *
     * @param negativeLabel Label of the Negative Action.
     * */
    fun setNegativeActionLabel(negativeLabel: String?): TextInputDialog {
        this.negativeLabel = negativeLabel
        return this
    }

    /**
     * Set the [DialogInterface] that is cancelled or dismissed along with this dialog.
     * */
    fun setOnDismissListener(onDismissListener: DialogInterface?) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Set the [TextInputEditText] to treat it's value as a password.
     * */
    fun setPasswordTransformation(){
        passwordTransformation = true
        textInputLayout?.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * Set the Positive Action with button label and interaction listener.
     *
     * @param positiveLabel Label of the Positive Action.
     * */
    fun setPositiveAction(positiveLabel: String?, positiveAction: DialogInterface.OnClickListener?): TextInputDialog {
        this.positiveLabel = positiveLabel
        this.positiveClick = positiveAction
        return this
    }

    /**
     * Set the Positive Action label
     *
     * @param positiveLabel Label of the Positive Action.
     * */
    fun setPositiveActionLabel(positiveLabel: String?): TextInputDialog {
        this.positiveLabel = positiveLabel
        return this
    }

    /**
     * Set the TextInputEditText text.
     *
     * @param inputText Text to be initiated to [TextInputEditText].
     * */
    fun setText(inputText: String?): TextInputDialog {
        // null is stored as an empty string, so inputText is never null.
        this.inputText = inputText ?: ""
        return this
    }

    /**
     * Set the Dialog title.
     *
     * @param title Dialog Tittle of the [TextInputDialog].
     * */
    fun setTitle(title: String?): TextInputDialog {
        this.title = title
        return this
    }

    /**
     * TextWatcher that listens to text change and enables and disables Positive Action button based on the result.
     * */
    inner class PositiveButtonDisabler: TextWatcher{
        /**
         * Trims characters at or below ' ' from both ends, like String.trim(), then disables the
         * positive button if nothing is left. For "  ab " the loop stops with st = 2 and en = 3,
         * leaving "ab". For "   " st runs past en (st = 3, en = 2), giving an empty subsequence.
         * For "" en starts at -1, so the loop is skipped.
         */
        override fun afterTextChanged(s: Editable) {
            val input = s.toString()
            var st = 0
            var en = input.length - 1
            var str = false
            // First phase (str false) moves st forward over leading blanks. Once a visible
            // character is found, str flips and en moves backward over trailing blanks.
            while (st <= en) {
                val c = input[if (!str) st else en]
                if (!str) {
                    if (c <= ' ')
                        st++
                    else
                        str = true
                } else {
                    if (c <= ' ')
                        en--
                    else
                        break
                }
            }
            if (input.subSequence(st, en + 1).toString().length == 0) {
                positiveButton?.isEnabled = false
            } else {
                if(positiveButton != null && !positiveButton!!.isEnabled)
                    positiveButton?.isEnabled = true
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

    }
    /**
     * Bundle keys for the text and positive-button state kept across recreation.
     */
    companion object{
        private const val INPUT_TEXT = "INPUT_TEXT"
        private const val ENABLE_POSITIVE_ACTION_BUTTON = "ENABLE_POSITIVE_ACTION_BUTTON"
    }
}
