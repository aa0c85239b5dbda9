/*
 * Shows a bottom sheet listing stored accounts, from which the user can pick one to fetch a token
 * for, sign in another account, open account management, or confirm removing an account.
 * onViewCreated builds the adapter over a list held by the fragment, fills that list from the
 * local user store, and binds click handlers to companion helpers that take the fragment as a
 * parameter. The userCancelled flag starts true, and the paths that hand off to another flow
 * (choosing an account, signing in, managing) clear it. onDismiss then reports user_cancelled to
 * the token callback only when the sheet closes any other way.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.ArrayList
import java.util.HashMap

class AccountChooserBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Shared with the adapter, which reads this same list; populateAccounts clears and refills it
     * in place and then notifies the adapter.
     */
    private var accounts: ArrayList<UserData>? = null
    private var userCancelled = true
    private var adapter: AccountsDialogListAdapter? = null
    private var tokenCallback: IAMTokenCallback? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set when the adapter reports a remove request, and read by removeSelectedAccount when the
     * user confirms.
     */
    private var removingAccount: UserData? = null
    private var rvAccountList: RelativeLayout? =null
    private var rvRemoveAccount: RelativeLayout? =null
    /**
     * Set only by newInstance, not through the arguments bundle, and used only for sending logs.
     */
    private var myContext: Context? =null


    companion object {
        /**
         * Only params goes into the arguments bundle; the token callback and the activity are
         * assigned directly to fields.
         */
        fun newInstance(activity: Activity?, tokenCallback: IAMTokenCallback?, params: HashMap<String, String>?): AccountChooserBottomSheetDialog {
            val args = Bundle()
            args.putSerializable("params", params)
            val fragment = AccountChooserBottomSheetDialog()
            fragment.tokenCallback = tokenCallback
            fragment.arguments = args
            fragment.myContext = activity
            return fragment
        }

        @JvmStatic
        private fun showAccountList(accountChooserBottomSheetDialog: AccountChooserBottomSheetDialog, view: View) {
            // Used by the cancel action on the remove-confirmation panel to bring back the account
            // list.
            accountChooserBottomSheetDialog.rvAccountList!!.visibility = View.VISIBLE
            accountChooserBottomSheetDialog.rvRemoveAccount!!.visibility = View.GONE
        }

        @JvmStatic
        private fun openManageAccounts(accountChooserBottomSheetDialog: AccountChooserBottomSheetDialog,iamOAuth2SDK: IAMOAuth2SDK,view: View) {
            // Cleared before starting the activity because onPause will then dismiss the sheet,
            // and onDismiss must not report cancellation.
            accountChooserBottomSheetDialog.userCancelled = false
            accountChooserBottomSheetDialog.startActivity(iamOAuth2SDK.getManageAccountsIntent(accountChooserBottomSheetDialog.activity))
        }

        @JvmStatic
        private fun onSignInOtherAccountClicked(accountChooserBottomSheetDialog: AccountChooserBottomSheetDialog, view: View) {
            accountChooserBottomSheetDialog.presentLoginScreen()
        }

        @JvmStatic
        private fun exitManageMode(rlManagingLayout: RelativeLayout, tvManage: TextView,accountChooserBottomSheetDialog: AccountChooserBottomSheetDialog, view: View) {
            // Leaves manage mode: hides the managing header, shows the Manage label again, and
            // turns off the adapter's managing state.
            rlManagingLayout.visibility = View.INVISIBLE
            tvManage.visibility = View.VISIBLE
            accountChooserBottomSheetDialog.adapter!!.setManaging(false)
        }

        @JvmStatic
        private fun removeSelectedAccount(accountChooserBottomSheetDialog: AccountChooserBottomSheetDialog,iamOAuth2SDK: IAMOAuth2SDK,view: View) {
            // Logs out and removes the account recorded by onAccountRemoved.
            iamOAuth2SDK.logoutAndRemove(accountChooserBottomSheetDialog.removingAccount, object : IAMOAuth2SDK.OnLogoutListener {
                override fun onLogoutSuccess() { }
                override fun onLogoutFailed() { }
            })
        }
    }

    private fun populateAccounts() {
        progressBar!!.visibility = View.VISIBLE
        // SSO users are refreshed first so that the database query below includes them.
        IAMOAuth2SDK.getInstance(activity).refreshSSOUserDB()

        accounts!!.clear()
        accounts!!.addAll(DBHelper.getInstance(activity).allUsers)
        // With no stored accounts there is nothing to choose, so sign-in starts at once and
        // dismisses the sheet.
        if (accounts!!.isEmpty()) {
            presentLoginScreen()
        }
        adapter!!.notifyDataSetChanged()
        progressBar!!.visibility = View.GONE
    }

    private fun presentLoginScreen() {
        // Cleared before dismissing so onDismiss treats the sign-in hand-off as a choice, not a
        // cancellation; login params come from the stored "login_params" preference.
        userCancelled = false
        IAMOAuth2SDK.getInstance(activity).addNewAccount(activity, tokenCallback, Util.getParamMap(PreferenceHelper.getFromStoredPref(context, "login_params")))

        try {
            dismissAllowingStateLoss()
        } catch ( e : Exception ) {
            // A failed dismiss is logged with the saved context instead of being rethrown.
            LogUtil.sendLogs(e,myContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that the theme applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_chooser_bottom_sheet_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissed without choosing or adding an account
        if (userCancelled) {
            tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
        }
    }

    override fun onPause() {
        super.onPause()
        // The sheet does not outlive a pause, and this dismissal runs onDismiss, so leaving the
        // screen without a choice reports user_cancelled.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(dialogView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(dialogView, savedInstanceState)
        progressBar = dialogView.findViewById(R.id.pbProgress)
        // Throws if the fragment is no longer attached to an activity.
        val currentUser = IAMOAuth2SDK.getInstance(activity!!).currentUser
        val iamOAuth2SDK = IAMOAuth2SDK.getInstance(activity)
        val zuid = currentUser?.zuid
        
        val tvManage = dialogView.findViewById<TextView>(R.id.tv_manage)
        rvAccountList = dialogView.findViewById(R.id.account_list_layout)
        rvRemoveAccount = dialogView.findViewById(R.id.remove_account_layout)

        accounts = ArrayList()
        // The adapter gets the current user's zuid, which is null when there is no current user.
        adapter = AccountsDialogListAdapter(context, accounts, zuid, object : AccountsDialogListAdapter.OnAccountClickedListener {
            override fun onAccountClicked(user: UserData) {
                // Makes the clicked user current, clears userCancelled, requests its token with
                // the same callback, then closes the sheet.
                tokenCallback!!.onTokenFetchInitiated()
                iamOAuth2SDK.currentUser=user
                userCancelled = false
                iamOAuth2SDK.getToken(user, tokenCallback!!)
                dismissAllowingStateLoss()
            }

            override fun onAccountRemoved(userData: UserData) {
                // Switches to the confirmation panel; nothing is removed until the remove action
                // is clicked.
                rvAccountList!!.visibility = View.GONE
                rvRemoveAccount!!.visibility =View.VISIBLE
                removingAccount = userData
            }
        })

        val rvAccountsList = dialogView.findViewById<RecyclerView>(R.id.rvAccountsList)
        rvAccountsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvAccountsList.adapter = adapter

        // Must run after progressBar and adapter are assigned, since populateAccounts dereferences
        // both with !!.
        populateAccounts()


        val llSignInAnotherAccount = dialogView.findViewById<LinearLayout>(R.id.ll_sign_in_other_account)
        val rlBackIcon = dialogView.findViewById<RelativeLayout>(R.id.rl_back_icon)
        val cancelAction = dialogView.findViewById<TextView>(R.id.cancel_action)
        val removeAccount = dialogView.findViewById<TextView>(R.id.remove_account)

        // Manage is hidden when no user is signed in.
        if(!iamOAuth2SDK.isUserSignedIn){
            tvManage.visibility=View.GONE
        }

        removeAccount.setOnClickListener { view: View -> removeSelectedAccount(this, iamOAuth2SDK, view) }
        cancelAction.setOnClickListener { view: View -> showAccountList(this, view) }
        llSignInAnotherAccount.setOnClickListener { view: View -> onSignInOtherAccountClicked(this, view) }
        rlBackIcon.setOnClickListener { view: View -> exitManageMode(rlBackIcon,tvManage,this, view) }
        tvManage.setOnClickListener{view : View -> openManageAccounts(this, iamOAuth2SDK, view)}
    }
}
