/*
 * Offers two ways to add an authenticator from a bottom sheet: the QR row launches the barcode
 * reader activity, and the manual row opens AddAuthenticatorDialogFragment directly. A scan result
 * comes back through onActivityResult. A captured string that contains the otpauth scheme text and
 * passes isValidTotpData opens the same dialog, prefilled with the scanned text. Any other OK
 * result shows an invalid-QR message, while a cancelled scan shows nothing. refreshListener is
 * passed on to whichever dialog opens, and the sheet dismisses itself after either path.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib
import com.zoho.accounts.oneauth.v2.utils.qr.CommonBarcodeReaderActivity

/**
 * This class provides options to add the authenticator
 * Scan QR Code -> Scan the QR code using the barcode reader
 * Enter manually -> Enter the secret manually
 */
class AuthenticatorTypeBottomSheetFragment : BottomSheetDialogFragment() {

    private var fragmentView: View? = null
    /**
     * Assigned by newInstance; an instance the system recreates takes it again in onCreate from
     * the host fragment that implements the listener.
     */
    private lateinit var refreshListener: ThirdPatyAuthenticatorListener

    companion object {

        /**
         * The listener is set on the field rather than in arguments, so it reaches both the manual
         * and the scanned-code dialogs only for this instance.
         */
        fun newInstance(refreshListener: ThirdPatyAuthenticatorListener): AuthenticatorTypeBottomSheetFragment {
            val authenticatorTypeBottomSheetFragment = AuthenticatorTypeBottomSheetFragment()
            authenticatorTypeBottomSheetFragment.refreshListener = refreshListener
            return authenticatorTypeBottomSheetFragment
        }
    }

    private fun initView() {

        // view is non-null only after onCreateView has returned the inflated layout, which is why
        // initView runs from onViewCreated.
        val bottomSheetScanQRCode = view!!.findViewById<LinearLayout>(R.id.scan_qr_code)
        bottomSheetScanQRCode.setOnClickListener { scanQrFromCamera() }

        val bottomSheetManualEntry = view!!.findViewById<LinearLayout>(R.id.manual_enter_secret)
        bottomSheetManualEntry.setOnClickListener { openAddAuthenticatorDialogFragment() }

    }

    private fun openAddAuthenticatorDialogFragment() {
        val addAuthenticatorDialogFragment = AddAuthenticatorDialogFragment.newInstance(refreshListener)
        val fm: FragmentManager = requireFragmentManager()
        val ft: FragmentTransaction = fm.beginTransaction()
        // The dialog is shown through this sheet's fragment manager before the sheet dismisses
        // itself, so the new dialog is not tied to the sheet's own lifetime.
        addAuthenticatorDialogFragment.show(ft, "")
        dismiss()
    }

    private fun scanQrFromCamera() {
        val intent = CommonBarcodeReaderActivity.getLaunchBarcodeReaderIntent(activity)
        // The same request code 1209 is checked in onActivityResult to recognise this scan's
        // result.
        startActivityForResult(intent, 1209)
    }

    private fun showQRCodeFailureMessage() {
        MyZohoUtilLib().showUserMessage(requireActivity(), getString(R.string.invalid_qr_code_msg))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-OK result, such as a scan backed out of, skips every check and gives no message;
        // the sheet is only dismissed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1209) {
                if (data != null) {
                    val scannedCode = data.getStringExtra("key_captured_barcode")
                    if (scannedCode != null) {
                        // The check is a case-insensitive substring test (ignoreCase is true), so
                        // the scheme text may appear anywhere in the scanned string, not only as a
                        // prefix.
                        if (scannedCode.contains(
                                getString(R.string.otpauth_add_authenticator_code_deep_linking_scheme),
                                true
                            )
                        ) {
                            // The substring match alone is not enough; the whole string must also
                            // parse as a URI that isValidTotpData accepts.
                            if (MyZohoUtilLib().isValidTotpData(Uri.parse(scannedCode))) {
                                val addAuthenticatorDialogFragment =
                                    AddAuthenticatorDialogFragment.newInstance(
                                        refreshListener,
                                        scannedCode
                                    )
                                val fm: FragmentManager = requireFragmentManager()
                                val ft: FragmentTransaction = fm.beginTransaction()
                                // Unlike the manual path, there is no dismiss here; the dismiss
                                // after the checks closes the sheet for this case too.
                                addAuthenticatorDialogFragment.show(ft, "")
                            } else {
                                showQRCodeFailureMessage()
                            }
                        } else {
                            showQRCodeFailureMessage()
                        }
                    } else {
                        showQRCodeFailureMessage()
                    }
                } else {
                    showQRCodeFailureMessage()
                }
            } else {
                showQRCodeFailureMessage()
            }
        }
        // The sheet closes after every result, whether it was accepted, rejected or cancelled.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance gets no listener from newInstance, so take the host that opened it.
        if (!::refreshListener.isInitialized) parentFragmentManager.fragments.filterIsInstance<ThirdPatyAuthenticatorListener>().firstOrNull()?.let { refreshListener = it }
        // The dialog style must be set before the dialog is built, so it is applied in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.bottom_sheet_fragment_authentication_type, container, false)
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
