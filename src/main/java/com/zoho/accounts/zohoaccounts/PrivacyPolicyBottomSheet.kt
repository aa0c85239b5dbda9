/*
 * Shows a privacy-policy dialog that loads the policy page in a WebView and lets the user accept
 * only after ticking an acknowledgment checkbox. A companion factory fills the private fields,
 * including callingMethod. After accepting, onAcceptClicked stores the acceptance flag and uses
 * callingMethod to choose which sign-in, sign-up or callback flow to continue. Rejecting notifies
 * the screen callback, and closing, rejecting, accepting and pausing all dismiss the dialog. The
 * inner WebViewClient switches between the progress bar and the page while loading and sends
 * mailto links to an external app.
 */
package com.zoho.accounts.zohoaccounts

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

class PrivacyPolicyBottomSheet: DialogFragment() {

    /**
     * These fields are set only by the companion factories and are not read back from the
     * arguments bundle. Which of them are filled depends on the factory used.
     */
    private var customSignUpURL: String? = null
    private lateinit var loader: ProgressBar
    private lateinit var checkBox: CheckBox
    private var params : Map<String,String>? = null
    private var cnURL: String? = null
    /**
     * Selects the branch in onAcceptClicked; any value the when does not list, including null,
     * falls through to the sign-up screen.
     */
    private var callingMethod: String? = null
    private var wechatAppId : String? = null
    private var tokenCallback: IAMTokenCallback? = null
    private var privacyPolicyScreenCallback : PrivacyPolicyScreenCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.privacy_policy_bottom_sheet_dialog, container, false)
        return view
    }

    /**
     * Any pause, such as leaving the app, dismisses the dialog instead of keeping it for the
     * return.
     */
    override fun onPause() {
        super.onPause()
        dismiss()
    }


    override fun onResume() {
        super.onResume()
        val dialog = dialog
        // Makes the dialog window full width with its height fitted to the content, and clears the
        // window background so only the inflated layout draws. Both !! require the dialog and its
        // window to exist by the time it resumes.
        val window = dialog!!.window!!
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loader = view.findViewById(R.id.progressBar)

        val acceptButton = view.findViewById<Button>(R.id.accept)
        val rejectButton = view.findViewById<Button>(R.id.reject)
        val closeButton = view.findViewById<ImageView>(R.id.close)
        checkBox = view.findViewById<CheckBox>(R.id.acknowledgment_note)
        val privacyPolicy = view.findViewById<WebView>(R.id.web_view)

        // The custom client is attached before loadUrl so that even the first load goes through
        // its loader toggling and link handling.
        val url = URLUtils.getPrivacyPolicyUrl(requireContext())
        privacyPolicy.webViewClient = CustomWebViewClient()
        privacyPolicy.loadUrl(url)

        //Button will not be enabled until the checkbox is checked
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                acceptButton.isEnabled = true
                acceptButton.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.sso_privacy_accept_checked_state
                    )
                )
                acceptButton.background.setTint(
                    ContextCompat.getColor(
                        view.context,
                        R.color.sso_privacy_policy_accept_background
                    )
                )
            }
            else {
                acceptButton.isEnabled = false
                acceptButton.setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.sso_privacy_accept_unchecked_state
                    )
                )
                acceptButton.background.setTint(
                    ContextCompat.getColor(
                        view.context,
                        R.color.sso_btn_disable_color
                    )
                )
            }
        }


        acceptButton.setOnClickListener {
            onAcceptClicked()
        }

        // Only the single-argument factory sets privacyPolicyScreenCallback, so in the other flows
        // reject only dismisses.
        rejectButton.setOnClickListener {
            privacyPolicyScreenCallback?.onRejected()
            dismiss()
        }

        closeButton.setOnClickListener {
            dismiss()
        }

    }
    /**
     * Records acceptance in stored preferences first, then resumes the flow named by
     * callingMethod. For example, the factory that takes a PrivacyPolicyScreenCallback sets
     * privacy_screen, so accepting calls onAccepted. Any unlisted value goes to
     * internalPresentSignUpScreen with customSignUpURL, params and cnURL. The login, WeChat and
     * privacy_screen branches use !!, so they need their callback to be non-null.
     */
    private fun onAcceptClicked(){
        PreferenceHelper.setBooleanIntoStoredPref(requireContext(), "privacy_policy", true)
        when(callingMethod){
            "login_screen" -> IAMOAuth2SDK.getInstance(requireContext()).presentLoginScreen(requireContext(), tokenCallback!!, params)
            "account_chooser" -> {
                // The account chooser is built from the login_params stored in preferences, not
                // from the params field. The cast requires the host activity to be an
                // AppCompatActivity.
                val ac = (activity as AppCompatActivity)
                AccountChooserBottomSheetDialog.newInstance(activity, tokenCallback, Util.getParamMap(
                        PreferenceHelper.getFromStoredPref(
                            requireContext(),
                            "login_params"
                        )
                    )
                ).show(ac.supportFragmentManager, "")
            }
            "wechat_login_screen" -> IAMOAuth2SDK.getInstance(requireContext()).presentWeChatLogin(requireContext(), wechatAppId, tokenCallback!!)
            "privacy_screen" -> privacyPolicyScreenCallback!!.onAccepted()
            else -> IAMOAuth2SDKImpl.getInstance(requireContext())
                .internalPresentSignUpScreen(requireContext(), tokenCallback, customSignUpURL, params, cnURL)
        }
        // Runs after every branch, so the dialog closes once the next screen or callback has been
        // started.
        dismiss()
    }



    //Custom web view client to handle email clicks
    inner class CustomWebViewClient : WebViewClient() {
        /**
         * Ends the loading state for each finished page and enables the acknowledgment checkbox,
         * so it can be ticked once a page has loaded.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            loader.visibility = View.INVISIBLE
            view?.visibility = View.VISIBLE
            checkBox.isEnabled  = true
            super.onPageFinished(view, url)
        }

        /**
         * Hides the page and shows the progress bar whenever a load starts, including loads
         * started from shouldOverrideUrlLoading.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            view?.visibility = View.INVISIBLE
            loader.visibility = View.VISIBLE
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Always returns true, so the WebView never navigates on its own. Any URL containing
         * mailto: goes to an external app through an ACTION_VIEW intent, and every other URL is
         * loaded in this same WebView, which fires onPageStarted again.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            //Check if the url contains 'mailto' and handles mailto link
            if (url.contains("mailto:")) {
                // Failures to start the intent, such as no app handling mailto, are reported
                // through LogUtil and do not escape the click.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (ex: Exception) {
                    LogUtil.sendLogs(ex, context)
                }
            } else {
                view.loadUrl(url)
            }
            return true
        }
    }

    companion object{
        /**
         * Factory for the login and account chooser flows; context is not used and an empty
         * arguments bundle is attached.
         */
        @SuppressLint("ResourceAsColor")
        fun getInstance(context : Context?, callback: IAMTokenCallback?, params : Map<String,String>?, callingMethod: String): PrivacyPolicyBottomSheet{
            val bundle = Bundle()
            val dialogFragment = PrivacyPolicyBottomSheet()
            dialogFragment.tokenCallback = callback
            dialogFragment.arguments = bundle
            dialogFragment.callingMethod = callingMethod
            dialogFragment.params = params
            return dialogFragment
        }

        /**
         * Works like the login factory but also puts params in the arguments bundle under the key
         * params, which is why it takes a serializable HashMap.
         */
        fun newInstance(activity: Activity?, callback: IAMTokenCallback?, params : HashMap<String,String>?, callingMethod: String): PrivacyPolicyBottomSheet{
            val bundle = Bundle()
            bundle.putSerializable("params", params)
            val dialogFragment = PrivacyPolicyBottomSheet()
            dialogFragment.params = params
            dialogFragment.tokenCallback = callback
            dialogFragment.arguments = bundle
            dialogFragment.callingMethod = callingMethod
            return dialogFragment
        }

        /**
         * Factory for the sign-up flow; it fills customSignUpURL and cnURL, which only the
         * fallback branch of onAcceptClicked reads.
         */
        fun getInstance(context: Context, callback: IAMTokenCallback?, customSignUpURL: String?, customParams: Map<String, String>?, cnURL :String?, callingMethod: String): PrivacyPolicyBottomSheet{
            val bundle = Bundle()
            val dialogFragment = PrivacyPolicyBottomSheet()
            dialogFragment.tokenCallback = callback
            dialogFragment.arguments = bundle
            dialogFragment.callingMethod = callingMethod
            dialogFragment.params = customParams
            dialogFragment.customSignUpURL = customSignUpURL
            dialogFragment.cnURL = cnURL
            return dialogFragment
        }

        /**
         * Factory for WeChat login; params stays null and wechatAppId is passed on to
         * presentWeChatLogin.
         */
        fun getInstance(context: Context, callback: IAMTokenCallback?,  callingMethod: String, wechatAppId : String?): PrivacyPolicyBottomSheet{
            val bundle = Bundle()
            val dialogFragment = PrivacyPolicyBottomSheet()
            dialogFragment.tokenCallback = callback
            dialogFragment.arguments = bundle
            dialogFragment.callingMethod = callingMethod
            dialogFragment.wechatAppId = wechatAppId
            return dialogFragment
        }

        /**
         * Sets no arguments bundle and no token callback; accepting and rejecting both report to
         * the given screen callback.
         */
        fun getInstance(_privacyPolicyScreenCallback : PrivacyPolicyScreenCallback): PrivacyPolicyBottomSheet{
            val dialogFragment = PrivacyPolicyBottomSheet()
            dialogFragment.privacyPolicyScreenCallback = _privacyPolicyScreenCallback
            dialogFragment.callingMethod = "privacy_screen"
            return dialogFragment
        }

    }
}
