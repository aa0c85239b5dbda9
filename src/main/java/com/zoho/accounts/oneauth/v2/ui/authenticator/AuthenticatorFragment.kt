/*
 * Shows the user's third-party authenticator accounts as a list loaded from
 * AuthenticatorDBHandler, switching to an empty-state layout when there are none. Tapping a row
 * copies its code to the clipboard, and a long press opens a sheet to edit or delete that account.
 * Every change (insert, delete, refresh callbacks from child dialogs, resume) writes to the
 * database first and then calls setAuthenticator, which reloads the whole list rather than
 * patching it. The fragment passes itself as the listener to the dialogs it opens, so their
 * results come back through the interface methods it implements. setAuthenticator reads views
 * cached in onViewCreated, so it must not run before that.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.database.AuthenticatorDBHandler
import com.zoho.accounts.oneauth.v2.listener.AddAuthenticatorCallListener
import com.zoho.accounts.oneauth.v2.listener.AlertPositiveNegativeListener
import com.zoho.accounts.oneauth.v2.listener.AuthClickListener
import com.zoho.accounts.oneauth.v2.listener.UpdateAndDeleteListener
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.AlertDialogHelper
import com.zoho.accounts.oneauth.v2.utils.Constants
import com.zoho.accounts.oneauth.v2.utils.Log
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib

import java.util.ArrayList

class AuthenticatorFragment : Fragment(), ThirdPatyAuthenticatorListener,AddAuthenticatorCallListener, UpdateAndDeleteListener {
	/**
	 * Shared by both sheet builders and reassigned on every open; the click handlers dismiss
	 * through this field, so they always close the sheet built most recently.
	 */
	private lateinit var mBottomSheetDialog: BottomSheetDialog
	private lateinit var rootView: View
	/**
	 * Only set through newInstance; a fragment created any other way leaves it uninitialised,
	 * which setAuthenticator checks before use.
	 */
	private lateinit var addAuthenticatorCallListener: AddAuthenticatorCallListener

	private lateinit var authenticatorList: RecyclerView
	private lateinit var authenticatorListAdapter: AuthenticatorListAdapter
	private lateinit var authenticatorListLayoutManager: LinearLayoutManager

	companion object {
		/**
		 * Sets the listener as a plain field, not in the arguments bundle.
		 */
		fun newInstance(listener:AddAuthenticatorCallListener): AuthenticatorFragment {
			val f = AuthenticatorFragment()
			f.addAuthenticatorCallListener = listener
			return f
		}
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		// This local shadows the field; the field is assigned in onViewCreated from the view
		// passed there.
		val rootView = inflater.inflate(R.layout.fragment_authenticator, container, false)
		return rootView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		rootView = view
		authenticatorList = rootView.findViewById(R.id.authenticator_list)
		Log.writeAppticsVerboseLog("TPA started", false)
		authenticatorListLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
		authenticatorList.layoutManager = authenticatorListLayoutManager
		authenticatorListAdapter = AuthenticatorListAdapter(object : AuthClickListener {
			override fun onAuthClick(authenticator: AuthenticatorExternal, code: String) {
				val clipboard =
					context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				// Removes the grouping spaces shown in the code, e.g. "123 456" is copied as
				// "123456"; trim then drops any other leading or trailing whitespace.
				var updateCodePhrase=code.replace(" ","")
				clipboard.setPrimaryClip(ClipData.newPlainText("text", updateCodePhrase.trim()))
				Toast.makeText(
					activity,
					getString(R.string.text_copied),
					Toast.LENGTH_SHORT
				).show()
			}

			override fun onAuthLongPressed(authenticator: AuthenticatorExternal) {
				showBottomSheetDialog(authenticator)
			}
		})

		// Runs after the view fields and adapter are set, so the guard inside refreshTPAPage
		// passes here.
		refreshTPAPage()
		// When the host activity was started with "authenticator_data", the add dialog opens at
		// once, with this fragment receiving its insert callback.
		if (requireActivity().intent.hasExtra("authenticator_data")) {
			val addAuthenticatorDialogFragment =
				AddAuthenticatorDialogFragment.newInstance(this)
			val transaction = parentFragmentManager.beginTransaction()
			addAuthenticatorDialogFragment.show(transaction, "")
		}
	}

	/**
	 * Reloads from the database on each resume, so changes made while the fragment was hidden show
	 * up.
	 */
	override fun onResume() {
		super.onResume()
		setAuthenticator()
	}
	override fun insertAuthenticaator(authenticatorExternal: AuthenticatorExternal){
		// Persists first, then reloads, so the list shows exactly what the database holds.
		AuthenticatorDBHandler.insertOnlyAuthenticatorExternal(authenticatorExternal)
		setAuthenticator()
	}
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results other than RESULT_OK are ignored silently; only a RESULT_OK result that is not
		// request 1210 with data shows the invalid-QR message.
		if (resultCode != Activity.RESULT_OK) return
		if (requestCode == 1210 && data != null) {
			val capturedBarcodes =
				data.getStringArrayListExtra("key_captured_barcode")?.toList() ?: ArrayList<String>()
		} else {
			showQRCodeFailureMessage()
		}
	}

	override fun onDeleteSelected(authenticator: AuthenticatorExternal) {
		deleteAuth(authenticator)
	}

	override fun onUpdateSelected(authenticator: AuthenticatorExternal) {
		updateAuthenticator(authenticator)
	}

	private fun deleteAuth(authenticator: AuthenticatorExternal){
		// Nothing is deleted until the user confirms; the title and message both insert the
		// account's display name through String.format.
		AlertDialogHelper().showAlertWithPositiveAndNegativeButton(requireActivity(),
			String.format(getString(R.string.delete_authenticator_account_title), authenticator.displayName),
			String.format(getString(R.string.delete_authenticator_account_msg), authenticator.displayName),
			getString(R.string.yes_btn_text),
			getString(R.string.no_btn_text),false,null,object : AlertPositiveNegativeListener{
				override fun onPositiveClicked() {
					deleteAuthenticator(authenticator)
				}

				// Declining just closes the alert, leaving the account untouched.
				override fun onNegativeClicked() {
				}

			})
	}

	private fun deleteAuthenticator(authenticatoreExternal: AuthenticatorExternal){
		AuthenticatorDBHandler.deleteAuthenticatorExternal(authenticatoreExternal)
		setAuthenticator()
	}
	/**
	 * Opens the bottom sheet with the existing account and this fragment as its listener; if no
	 * fragment manager is available the edit silently does not open.
	 */
	private fun updateAuthenticator(authenticatoreExternal: AuthenticatorExternal){
		val bundle = Bundle()
		val addAuthenticatorDialogFragment =
			AddAuthenticatorBottomSheetFragment.newInstance(this,authenticatoreExternal)
		addAuthenticatorDialogFragment.arguments = bundle
		val fragmentManager: FragmentManager? = fragmentManager
		if (fragmentManager != null) {
			addAuthenticatorDialogFragment.show(fragmentManager, "")
		}
	}

	/**
	 * Listener callback from a child dialog; it opens the authenticator-type chooser.
	 */
	override fun onClick() {
		showBottomSheetDialogFragment()
	}

	/**
	 * Adds the search screen over parent_layout on the back stack, so Back returns to this list.
	 */
	fun openSearchFragment() {
		val fragment: Fragment = AuthenticatorSearchFragment.newInstance(this)
		val transaction = parentFragmentManager.beginTransaction()

		transaction.add(R.id.parent_layout, fragment)
		transaction.addToBackStack(null)
		transaction.commit()
	}
	/**
	 * The fragment name passed in is not used; any refresh request reloads the full list.
	 */
	override fun refresh(fragment: Constants.FragmentName) {
		setAuthenticator()
	}
	private fun showBottomSheetDialog(authenticator:AuthenticatorExternal) {

		mBottomSheetDialog= BottomSheetDialog(requireActivity(),R.style.AppBottomSheetDialogTheme)
		val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_dialog_authenticator, null)
		mBottomSheetDialog.setContentView(sheetView)
		val textViewTitle: TextView = sheetView.findViewById(R.id.title_auth)
		textViewTitle.text=authenticator.displayName
		sheetView.findViewById<LinearLayout>(R.id.edit_tpa).setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(view: View?) {
				// The edit sheet is opened before this sheet is dismissed, while the delete path
				// below dismisses first and then shows the confirmation.
				updateAuthenticator(authenticator)
				mBottomSheetDialog.dismiss()
			}
		})
		sheetView.findViewById<LinearLayout>(R.id.delete_tpa).setOnClickListener(object :
			View.OnClickListener {
			override fun onClick(view: View?) {
				mBottomSheetDialog.dismiss()
				deleteAuth(authenticator)
			}
		})
		// Skips showing the dialog while the activity is finishing, since a dialog cannot be
		// attached to a window that is going away.
		if (!requireActivity().isFinishing) {
			mBottomSheetDialog.show()
		}
	}
	/**
	 * Public entry point that may be called before the view exists; it only reloads once rootView
	 * is set and the fragment is attached to a context.
	 */
	fun refreshTPAPage() {
		if (this::rootView.isInitialized && context != null) {
			setAuthenticator()
		}
	}
	/**
	 * Builds a fresh more-actions sheet each time; export dismisses it and opens the selection
	 * screen, while import only dismisses it.
	 */
	fun showMoreActionsBottomSheetDialogFragment() {
		mBottomSheetDialog= BottomSheetDialog(requireActivity(),R.style.AppBottomSheetDialogTheme)
		val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_fragment_authenticator_more_actions, null)
		mBottomSheetDialog.setContentView(sheetView)

		val exportLayout = sheetView.findViewById<LinearLayout>(R.id.export_layout)

		exportLayout.setOnClickListener(object : View.OnClickListener{
			override fun onClick(view: View?) {
				mBottomSheetDialog.dismiss()
				openExportFragment()
			}
		})
		val importLayout = sheetView.findViewById<LinearLayout>(R.id.import_layout)
		importLayout.setOnClickListener(object : View.OnClickListener{
			override fun onClick(view: View?) {
				mBottomSheetDialog.dismiss()
			}
		})
		if (!requireActivity().isFinishing) {
			mBottomSheetDialog.show()
		}
	}
	/**
	 * Adds the selection screen over parent_layout and pushes it onto the back stack like the
	 * search screen.
	 */
	private fun openExportFragment() {
		var exportAuthenticatorFragment = AuthenticatorSelectionFragment()
		val transaction = requireFragmentManager().beginTransaction()
		transaction.add(R.id.parent_layout, exportAuthenticatorFragment)
		transaction.addToBackStack(null)
		transaction.commit()
	}

	/**
	 * Shows the list container and hides the empty-state layout, the reverse of
	 * showEmptyStateView.
	 */
	private fun removeEmptyState(){
		val empty_layout = rootView.findViewById<RelativeLayout>(R.id.authenticator_list_layout)
		empty_layout.visibility = View.VISIBLE

		val errorView = rootView.findViewById(R.id.error_message_layout) as RelativeLayout
		errorView.visibility = View.GONE
	}

	/**
	 * Reads the full list on every call; the adapter is attached only when there is at least one
	 * account, and an empty result switches to the empty-state view instead.
	 */
	private fun setAuthenticator() {
		var tpadatalist = AuthenticatorDBHandler.getDisplayAuthenticatorList()
		if (tpadatalist.isNotEmpty()) {
			removeEmptyState()
			authenticatorList.adapter=authenticatorListAdapter
			authenticatorListAdapter.updateAuthenticatorExternalList(tpadatalist)
		} else {
			showEmptyStateView()
		}
		// Notifies the listener given to newInstance after every reload, whether the list was
		// empty or not.
		if (this::addAuthenticatorCallListener.isInitialized) {
			addAuthenticatorCallListener.onClick()
		}
	}

	private fun showQRCodeFailureMessage() {
		MyZohoUtilLib().showUserMessage(requireActivity(),getString(R.string.invalid_qr_code_msg))
	}


	/**
	 * Stops the pull-to-refresh spinner, then shows the message given, or the generic sync-failure
	 * text when the message is null, empty or exactly "D107".
	 */
	private fun syncFailed(message: String?) {
		val swipeRefreshLayout: SwipeRefreshLayout =
			rootView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) as SwipeRefreshLayout
		swipeRefreshLayout.isRefreshing = false

		if (!message.isNullOrEmpty() && message != "D107")
			MyZohoUtilLib().showUserMessage(requireActivity().applicationContext,message)
		else
			MyZohoUtilLib().showUserMessage(requireActivity().applicationContext,getString(R.string.authenticator_sync_failure_msg))
	}
	/**
	 * Uses the possibly null fragment manager; when it is null the chooser silently does not open.
	 */
	fun showBottomSheetDialogFragment() {
		val bottomSheetFragmentDialog =AuthenticatorTypeBottomSheetFragment.newInstance(this)
		val fragmentManager: FragmentManager? = fragmentManager
		if (fragmentManager != null) {
			bottomSheetFragmentDialog.show(fragmentManager, bottomSheetFragmentDialog.tag)
		}
	}
	/**
	 * Hides the list and shows the empty layout, tinting its image and add button with the theme
	 * colour on every call.
	 */
	private fun showEmptyStateView() {

		val empty_layout = rootView.findViewById<RelativeLayout>(R.id.authenticator_list_layout)
		empty_layout.visibility = View.GONE

		val errorView = rootView.findViewById(R.id.error_message_layout) as RelativeLayout
		errorView.visibility = View.VISIBLE

		val imageView = rootView.findViewById(R.id.iv_empty_layout) as AppCompatImageView

		MyZohoUtilLib().setColorTintForImageView(requireContext(), imageView)

		(rootView.findViewById(R.id.add_authenticator) as MaterialButton).backgroundTintList = ColorStateList.valueOf(
			MyZohoUtilLib().getThemedColor()
		)

		(rootView.findViewById(R.id.empty_authenticator) as AppCompatTextView).text = Html.fromHtml(getString(R.string.empty_authenticator))
		(rootView.findViewById(R.id.add_authenticator) as MaterialButton).setOnClickListener(object : View.OnClickListener{
			// Opens the same authenticator-type chooser as the onClick callback.
			override fun onClick(view: View?) {
				showBottomSheetDialogFragment()
			}

		})
		// Import on the empty state does nothing yet
		(rootView.findViewById(R.id.import_auths) as MaterialButton).setOnClickListener(object : View.OnClickListener{
			override fun onClick(view: View?) {
			}

		})
	}
}
