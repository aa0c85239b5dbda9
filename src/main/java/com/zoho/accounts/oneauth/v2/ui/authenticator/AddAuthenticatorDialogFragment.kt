/*
 * Shows a full-screen dialog where the user types or receives an account name, a label and a
 * secret, then hands the finished entry to a listener. It can be filled from two sources: a
 * scanned string passed to newInstance and parsed in onViewCreated, or the activity intent extra
 * "authenticator_data" read in onActivityCreated. onCreateView must run first, because it sets
 * parentView, wires every click and text listener and returns the layout that the later callbacks
 * fill. Done, either the button or the keyboard action on the secret field, validates the fields
 * in a fixed order. Only when all checks pass does it build an AuthenticatorExternal, pass it to
 * the listener, drop the intent extra and dismiss.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib
import com.zoho.accounts.oneauth.v2.utils.PreferenceHelper

// entry point to enter ThirdPartyAuthenticator Details. We use Full Screen Transparent Dialog to show this on the screen.
class AddAuthenticatorDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Set only by the two-argument factory; when it is non-null, onViewCreated parses it instead
     * of opening the keyboard.
     */
    private var qrData: String? = null
    /**
     * The inflated layout, assigned in onCreateView; any method that reads it before then throws.
     */
    private lateinit var parentView: View
    /**
     * Receives the built entry in checkAndDone.
     */
    private lateinit var refreshListener: ThirdPatyAuthenticatorListener

    companion object {
        // factory method to create new instance and set arguments
        fun newInstance(refreshListener: ThirdPatyAuthenticatorListener): DialogFragment {
            return AddAuthenticatorDialogFragment().apply {
                this.refreshListener = refreshListener
            }
        }

        // factory method to create instance when called from qr scan activity and set qr data
        fun newInstance(refreshListener: ThirdPatyAuthenticatorListener, qrScannedString: String?): DialogFragment {
            return AddAuthenticatorDialogFragment().apply {
                this.refreshListener = refreshListener
                qrData = qrScannedString
            }
        }
    }

    private fun checkAndDone() {
        // Each empty check returns true after focusing the field and setting its error, so only
        // the first empty field in the order name, label, secret is flagged per tap.
        var errorMsg = requireView().findViewById<AppCompatEditText>(R.id.account_name).showEmptyFieldError(getString(R.string.text_field_empty_msg).format(getString(R.string.account_name)))
        if (errorMsg) {
            return
        }

        errorMsg = requireView().findViewById<AppCompatEditText>(R.id.email).showEmptyFieldError(getString(R.string.text_field_empty_msg).format(getString(R.string.tpa_name)))
        if (errorMsg) {
            return
        }

        errorMsg = requireView().findViewById<AppCompatEditText>(R.id.secret_code).showEmptyFieldError(getString(R.string.text_field_empty_msg).format(getString(R.string.secret)))
        if (errorMsg) {
            return
        }

        // The name and the label are each checked by isValidString against their own string of
        // extra allowed characters; a false result stops Done with the fields left as they are.
        val isIssuerValid = MyZohoUtilLib().isValidString(requireView().findViewById<AppCompatEditText>(R.id.account_name), "_+-., ]*")
        if (!isIssuerValid) {
            return
        }

        val isAccountValid = MyZohoUtilLib().isValidString(requireView().findViewById<AppCompatEditText>(R.id.email), "_+-.\$@?,:'/!|& ]*")
        if (!isAccountValid) {
            return
        }

        hideKeyboard()
        // The entry is tied to the user id stored under "current_user_zuid" in the custom
        // preferences.
        val zuid = PreferenceHelper.customPrefs(requireActivity().applicationContext).getString("current_user_zuid","")!!
        // The name field's text fills two of the constructor slots, the label and the secret fill
        // one each, and the rest are fixed values plus the current time.
        val tpa = AuthenticatorExternal(zuid, requireView().findViewById<AppCompatEditText>(R.id.secret_code).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.account_name).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.email).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.account_name).text.toString(), 6, 30000, 2, "", System.currentTimeMillis())
        refreshListener.insertAuthenticaator(tpa)
        // Removing the extra keeps onActivityCreated from refilling the fields if the dialog is
        // opened again from the same activity.
        requireActivity().intent.removeExtra("authenticator_data")
        dismiss()
    }


    // hide keyboard when showing message
    private fun hideKeyboard() {
        with(requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            hideSoftInputFromWindow(parentView.windowToken, 0)
        }
    }

    // extract account name, email and secret from qr data and fill these value in respective fields
    private fun parseQrScanData(qrData: String) {
        try {
            // if something wrong happens while fetching the TPA data from QR Code, then show a message
            val qrParams = java.net.URLDecoder.decode(qrData, "UTF-8")
            val parts = qrParams.split("?")
            var tpa: String? = null
            var issuer: String?
            var secret: String?
            issuer = parts[0].substring(parts[0].lastIndexOf('/') + 1)

            // Without a colon, the whole last path segment stays as issuer and tpa stays null.
            if (issuer.split(":").size > 1) {
                tpa = issuer.split(":")[0]
                issuer = issuer.split(":")[1]
            }

            val uri = Uri.parse(qrParams)
            secret = uri.getQueryParameter("secret")
            val issuerFromQrCode = uri.getQueryParameter("issuer")
            // An issuer query parameter takes priority over the prefix taken from the path.
            if (issuerFromQrCode != null) {
                tpa = issuerFromQrCode
            }
            // If neither the path nor the query named one, the name field gets this fixed default.
            if (tpa == null) {
                tpa = "ExampleAuth"
            }

            parentView.findViewById<AppCompatEditText>(R.id.email).setText(issuer)
            parentView.findViewById<AppCompatEditText>(R.id.account_name).setText(tpa)
            // append adds to whatever the secret field already holds rather than replacing it.
            parentView.findViewById<AppCompatEditText>(R.id.secret_code).append(secret)



        } catch (e: Exception) {
            e.printStackTrace()
            e.message
            showQRCodeFailureMessage()
        }
    }

    // close the dialog and tell the user the scanned QR code is invalid
    private fun showQRCodeFailureMessage() {
        dismiss()
        MyZohoUtilLib().showUserMessage(requireActivity(), getString(R.string.invalid_qr_code_msg))
    }

    /**
     * Shows the field's clear icon only while the field has text. INVISIBLE keeps the icon's
     * space, so the layout does not shift as the user types.
     */
    private fun showCloseIcon(editText: AppCompatEditText, closeIcon: ImageView) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text!!.isNotEmpty()) {
                    closeIcon.visibility = (View.VISIBLE)

                } else {
                    closeIcon.visibility = (View.INVISIBLE)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Text made only of whitespace counts as empty, and a true result tells the caller to stop.
     */
    private fun AppCompatEditText.showEmptyFieldError(errorMsg: String): Boolean {
        if (text.isNullOrBlank()) {
            this.requestFocus()
            error = errorMsg
            return true
        } else {
            return false
        }
    }

    private fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Requesting focus first makes the forced keyboard type into the given field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so when both a scanned string and this extra are present,
        // the extra's values overwrite the parsed ones.
        val tpaData = requireActivity().intent.getStringExtra("authenticator_data")
        if (!tpaData.isNullOrBlank()) {
            val uri = Uri.parse(tpaData)
            val secret = uri!!.getQueryParameter("secret")
            val issuer = uri.getQueryParameter("issuer")
            // For the path "/Acme:alice", splitting on "/" gives ["", "Acme:alice"], and element 1
            // split on ":" gives ["Acme", "alice"], so the label field gets "alice". Without a
            // colon it gets the whole segment, and an empty path yields "".
            val parts = uri.path.orEmpty().split("/").getOrElse(1) { "" }.split(":")
            if (parts.size == 1) {
                parentView.findViewById<AppCompatEditText>(R.id.email).setText(parts[0])
            } else {
                parentView.findViewById<AppCompatEditText>(R.id.email).setText(parts[1])
            }
            // A missing issuer or secret parameter gives null, which leaves the field empty.
            parentView.findViewById<AppCompatEditText>(R.id.account_name).setText(issuer)
            parentView.findViewById<AppCompatEditText>(R.id.secret_code).setText(secret)
        }
    }

    override fun onClick(v: View?) {
        // Each tap looks the views up again and compares identity to decide which control was hit.
        if (v == requireView().findViewById<AppCompatImageView>(R.id.close)) {
            hideKeyboard()
            // Closing also drops the extra, so an abandoned entry is not restored the next time
            // the dialog opens.
            requireActivity().intent.removeExtra("authenticator_data")
            dismiss()
        } else if (v == requireView().findViewById<MaterialButton>(R.id.done)) {
            checkAndDone()
        } else if (v == requireView().findViewById<ImageView>(R.id.clear_account_name)) {
            parentView.findViewById<AppCompatEditText>(R.id.account_name).setText("")
        } else if (v == requireView().findViewById<ImageView>(R.id.clear_email)) {
            parentView.findViewById<AppCompatEditText>(R.id.email).setText("")
        } else if (v == requireView().findViewById<ImageView>(R.id.clear_secret_code)) {
            parentView.findViewById<AppCompatEditText>(R.id.secret_code).setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance gets no listener from newInstance, so take the host that opened it.
        if (!::refreshListener.isInitialized) parentFragmentManager.fragments.filterIsInstance<ThirdPatyAuthenticatorListener>().firstOrNull()?.let { refreshListener = it }
        // The transparent full-screen style is set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenTransparentDialogStyle)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without attaching; the view is returned to the framework below.
        val view = inflater.inflate(R.layout.dialog_fragement_add_authenticator, container, false)!!
        parentView = view

        parentView.findViewById<AppCompatImageView>(R.id.close).setOnClickListener(this)
        parentView.findViewById<MaterialButton>(R.id.done).setOnClickListener(this)
        parentView.findViewById<MaterialButton>(R.id.done).backgroundTintList = ColorStateList.valueOf(MyZohoUtilLib().getThemedColor())
        parentView.findViewById<ImageView>(R.id.clear_account_name).setOnClickListener(this)
        parentView.findViewById<ImageView>(R.id.clear_email).setOnClickListener(this)
        parentView.findViewById<ImageView>(R.id.clear_secret_code).setOnClickListener(this)
        showCloseIcon(parentView.findViewById(R.id.account_name), parentView.findViewById(R.id.clear_account_name))
        showCloseIcon(parentView.findViewById(R.id.email), parentView.findViewById(R.id.clear_email))
        showCloseIcon(parentView.findViewById(R.id.secret_code), parentView.findViewById(R.id.clear_secret_code))
        parentView.findViewById<AppCompatEditText>(R.id.secret_code).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME Done action submits; other actions return false so the default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkAndDone()
                    return true
                }
                return false
            }
        })
        return parentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden on every dismissal, including back-press and the dismiss calls
        // inside this class.
        hideKeyboard()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        // Make sure dialog has been instantiated yet
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Stretching the window to match the parent in both directions makes the dialog cover
            // the screen despite the dialog theme's default size.
            dialog.window!!.setLayout(width, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A scanned string fills the fields; otherwise the name field gets focus and the keyboard
        // for manual entry.
        if (qrData != null) {
            parseQrScanData(qrData!!)
        } else {
            showKeyboard(parentView.findViewById<AppCompatEditText>(R.id.account_name))
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
