/*
 * A bottom sheet that edits an external authenticator entry's name and email and saves the entry
 * to the local database. newInstance must assign the entry, and optionally a refresh listener,
 * before the sheet is shown. After the view is created, initView fills the fields from the entry,
 * focuses the name field and wires the clicks, and the sheet is forced to its expanded state once
 * shown. The Done button, or the keyboard's done action in the email field, runs
 * insertAuthenticator. That method validates the fields, copies their text into the entry, marks
 * its sync state, writes it through AuthenticatorDBHandler, notifies the listener and dismisses.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.database.AuthenticatorDBHandler
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.Constants
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib

class AddAuthenticatorBottomSheetFragment: BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * The root view inflated in onCreateView; hideKeyboard reads its window token, so it must be
     * set before the keyboard is hidden.
     */
    private var fragmentView: View? = null
    /**
     * Assigned only by the newInstance overload that takes a listener, so insertAuthenticator
     * checks isInitialized before using it.
     */
    private lateinit var listener: ThirdPatyAuthenticatorListener
    /**
     * Must be assigned through newInstance before the view is created, because initView reads it;
     * insertAuthenticator changes this same object in place and saves it.
     */
    private lateinit var authenticatorExternal: AuthenticatorExternal

    private fun hideKeyboard(){
        val inputMethodManager: InputMethodManager = (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(fragmentView!!.windowToken, 0)
    }

    private fun initView() {
        requireView().findViewById<AppCompatEditText>(R.id.auth_name).setText(authenticatorExternal.displayName)
        requireView().findViewById<AppCompatEditText>(R.id.title_add_email).setText(authenticatorExternal.email)
        showKeyboard(requireView().findViewById(R.id.auth_name))
        // Puts the cursor after the prefilled name, so a name of "Mail" gets selection 4.
        requireView().findViewById<EditText>(R.id.auth_name).setSelection( requireView().findViewById<AppCompatEditText>(R.id.auth_name).text.toString().length )
        requireView().findViewById<ImageView>(R.id.clear_txt_auth).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.clear_txt_email).setOnClickListener(this)
        // Tints the Done button with the themed color from MyZohoUtilLib.
        requireView().findViewById<MaterialButton>(R.id.manual_enter_done).setBackgroundTintList(
            ColorStateList.valueOf(
                MyZohoUtilLib().getThemedColor()
            )
        )
        requireView().findViewById<MaterialButton>(R.id.manual_enter_done).setOnClickListener(this)
        // Done on the email field's keyboard saves just as the Done button does; returning true
        // consumes that action, and any other action returns false so the default handling
        // applies.
        requireView().findViewById<AppCompatEditText>(R.id.title_add_email).setOnEditorActionListener { v, actionId, event ->
            when(actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    insertAuthenticator()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }


    /**
     * Saves only when all four checks pass. The && chain stops at the first failure, so with an
     * empty name only the name field shows an error and the email is not checked yet. Each
     * empty-field message is built from text_field_empty_msg and that field's label string. Both
     * fields must also pass isValidString, each with its own character string. If any check fails,
     * the sheet stays open and nothing is written.
     */
    private fun insertAuthenticator() {
        if (!showEmptyFieldError(
                requireView().findViewById(R.id.auth_name), MiscHelpers.formatString(
                    arrayOf<Any>(this.getString(R.string.account_name)),
                    1,
                    this.getString(R.string.text_field_empty_msg),
                    "java.lang.String.format(format, *args)"
                )
            ) && !showEmptyFieldError(
                requireView().findViewById(R.id.title_add_email), MiscHelpers.formatString(
                    arrayOf<Any>(this.getString(R.string.email)),
                    1,
                    this.getString(R.string.text_field_empty_msg),
                    "java.lang.String.format(format, *args)"
                )
            ) && (MyZohoUtilLib().isValidString(requireView().findViewById(R.id.auth_name), "_+-., ]*")) && (MyZohoUtilLib().isValidString(requireView().findViewById(R.id.title_add_email), "_+-.\$@?,:\'/!|& ]*"))
        ) {
                // Hides the keyboard before the sheet is dismissed.
                hideKeyboard()
                authenticatorExternal.displayName = requireView().findViewById<AppCompatEditText>(R.id.auth_name).text.toString()
                // The issuer takes the same text as the display name, so the two are equal after
                // every save.
                authenticatorExternal.issuer = requireView().findViewById<AppCompatEditText>(R.id.auth_name).text.toString()
                authenticatorExternal.email= requireView().findViewById<AppCompatEditText>(R.id.title_add_email).text.toString()
                // Mark the entry as modified; already synced entries (1) move to 3, others to 2
                if(authenticatorExternal.sync == 1){
                    authenticatorExternal.sync = 3
                }else{
                    authenticatorExternal.sync = 2
                }
                // Writes the mutated entry, which carries its new sync value.
                AuthenticatorDBHandler.insertOrUpdateAuthenticatorExternal(authenticatorExternal)
                // Skipped when the entry came from the newInstance overload without a listener.
                if (this::listener.isInitialized) {
                    listener.refresh(Constants.FragmentName.authenticator)
                }
                dismiss()
        }


    }

    /**
     * Returns true when the field's text is null or empty, and sets the given message as the
     * field's error. Callers negate the result, so true means the save must stop.
     */
    private fun showEmptyFieldError(textView: AppCompatEditText, errorMsg: String): Boolean {
        return if (textView.text == null || textView.text!!.isEmpty()) {
            textView.error = errorMsg
            true
        } else {
            false
        }
    }


    /**
     * Requests focus first, so the keyboard that toggleSoftInput opens types into this field.
     */
    private fun showKeyboard(view: View){
        view.requestFocus()
        val inputMethodManager: InputMethodManager = (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Finds the clicked view by comparing it with the looked-up views. The clear icons empty their
     * field without saving.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<ImageView>(R.id.clear_txt_auth)) {
            requireView().findViewById<AppCompatEditText>(R.id.auth_name).setText("")
        } else if (v == requireView().findViewById<ImageView>(R.id.clear_txt_email)){
            requireView().findViewById<AppCompatEditText>(R.id.title_add_email).setText("")
        } else if (v == requireView().findViewById<MaterialButton>(R.id.manual_enter_done)){
            insertAuthenticator()
        }
    }



    companion object {
        fun newInstance(refreshListener: ThirdPatyAuthenticatorListener, authenticator: AuthenticatorExternal) : AddAuthenticatorBottomSheetFragment {
            val fragment =  AddAuthenticatorBottomSheetFragment()
            fragment.listener = refreshListener
            fragment.authenticatorExternal = authenticator
            return fragment
        }
        /**
         * Leaves listener unset, so a save through this instance skips listener.refresh.
         */
        fun newInstance(authenticator: AuthenticatorExternal) : AddAuthenticatorBottomSheetFragment {
            val fragment =  AddAuthenticatorBottomSheetFragment()
            fragment.authenticatorExternal = authenticator
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so the bottom sheet theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(
            R.layout.bottom_sheet_fragment_add_authenticator,
            container, false
        )
        // Resize mode shrinks the sheet above the soft keyboard instead of letting the keyboard
        // cover the fields.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard however the sheet is closed, whether by a save, a back press or a tap
        // outside.
        hideKeyboard()
        super.onDismiss(dialog)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // The show listener's argument is cast to BottomSheetDialog to find its sheet container.
        // The zero-delay post runs after the current show pass, and then the sheet is set to
        // expanded so the whole form is visible above the keyboard.
        dialog!!.setOnShowListener {
            val handler = Handler()
            handler.postDelayed({
                val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }, 0)
        }
    }
}
