/*
 * Searches the stored authenticator entries. On view creation it loads the display list from
 * AuthenticatorDBHandler once and hands it to AuthenticatorListAdapter. Each search-bar edit
 * either restores the full, dimmed list or filters it by display name, email or issuer. Tapping a
 * row copies its code to the clipboard. Long-pressing a row opens a bottom sheet whose edit and
 * delete actions unwind the back stack and then pass the entry to the UpdateAndDeleteListener. The
 * keyboard is shown on open and hidden on list drags, editor actions, row taps, long presses and
 * closing.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.database.AuthenticatorDBHandler
import com.zoho.accounts.oneauth.v2.listener.AuthClickListener
import com.zoho.accounts.oneauth.v2.listener.UpdateAndDeleteListener
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib

import java.util.ArrayList

class AuthenticatorSearchFragment : Fragment() {
    /**
     * Set by newInstance, or by the lookup in onViewCreated after recreation. If neither happens,
     * it stays uninitialized, so the edit and delete actions check isInitialized and then only
     * close the screen.
     */
    private lateinit var authActionListener: UpdateAndDeleteListener

    companion object {
        /**
         * The listener goes into a field rather than the arguments Bundle, so it lasts only as
         * long as this instance.
         */
        fun newInstance(listener: UpdateAndDeleteListener): AuthenticatorSearchFragment {
            val fragment = AuthenticatorSearchFragment()
            fragment.authActionListener = listener
            return fragment
        }
    }

    private var isListVisible = false
    private lateinit var translucentScreen : View
    private lateinit var noResults : LinearLayout
    private lateinit var authenticatorRecyclerView : RecyclerView
    /**
     * A snapshot taken once in onViewCreated. filter and the empty-query reset both read it, so
     * database changes made while the screen is open do not appear until it is recreated.
     */
    private lateinit var authenticatorExternalList: List<AuthenticatorExternal>
    private lateinit var authenticatorListAdapter: AuthenticatorListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_authenticator_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance gets no listener from newInstance, so take the host that opened it.
        if (!::authActionListener.isInitialized) parentFragmentManager.fragments.filterIsInstance<UpdateAndDeleteListener>().firstOrNull()?.let { authActionListener = it }
        authenticatorExternalList = AuthenticatorDBHandler.getDisplayAuthenticatorList()
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Both callbacks hide the keyboard only when the fragment still has a context.
        authenticatorListAdapter = AuthenticatorListAdapter(object : AuthClickListener {
            override fun onAuthClick(authenticatorExternal: AuthenticatorExternal, totpCode: String) {
                val context = context
                if (context != null) {
                    dismissKeyboard(context)
                }

                val clipBoard: ClipboardManager =
                    requireContext().getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText("text", totpCode.replace(" ", "").trim())
                clipBoard.setPrimaryClip(clip)
                Toast.makeText(activity, getString(R.string.text_copied), Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onAuthLongPressed(authenticatorExternal: AuthenticatorExternal) {
                val context = context
                if (context != null) {
                    dismissKeyboard(context)
                }
                showBottomSheetDialog(authenticatorExternal)
            }
        })
        authenticatorListAdapter.updateAuthenticatorExternalList(authenticatorExternalList)
        translucentScreen = view.findViewById(R.id.translucence)
        noResults = view.findViewById(R.id.no_results)
        authenticatorRecyclerView = view.findViewById(R.id.authenticatorList)
        authenticatorRecyclerView.adapter = authenticatorListAdapter
        authenticatorRecyclerView.layoutManager = linearLayoutManager
        // The 0.4 alpha and the visible translucent overlay mark the list as inactive until a
        // query is typed. afterTextChanged sets alpha to 1.0 and hides the overlay on the first
        // non-empty query, and restores both when the text is emptied.
        authenticatorRecyclerView.alpha = 0.4f
        authenticatorRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                // Hide the keyboard once the user starts dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dismissKeyboard(requireContext())
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        view.findViewById<EditText>(R.id.search_bar).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes every editor action, such as the keyboard's search or
                // done key. The keyboard is dismissed and the text is left as it is.
                dismissKeyboard(requireContext())
                return true
            }

        })
        view.findViewById<EditText>(R.id.search_bar).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // The text is trimmed first, so a query of only spaces counts as empty and brings
                // back the full, dimmed list.
                val text : String = s.toString().trim()
                if(text.isEmpty()) {
                    translucentScreen.visibility = View.VISIBLE
                    authenticatorRecyclerView.alpha = 0.4f
                    authenticatorListAdapter.updateAuthenticatorExternalList(authenticatorExternalList)
                    noResults.visibility = View.INVISIBLE
                    view.findViewById<ImageView>(R.id.clear_txt).visibility = View.GONE
                }
                else {
                    // Both branches filter. The else branch first lifts the overlay and restores
                    // full opacity.
                    if(isListVisible) {
                        filter((text))
                    }
                    else {
                        translucentScreen.visibility = View.INVISIBLE
                        authenticatorRecyclerView.alpha = 1.0f
                        filter((text))
                    }
                    view.findViewById<ImageView>(R.id.clear_txt).visibility = View.VISIBLE
                }
            }

        })

        view.findViewById<ImageView>(R.id.clear_txt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing the field fires afterTextChanged with empty text, which resets the
                // list, hides the no-results view and hides this clear button.
                view.findViewById<EditText>(R.id.search_bar).text.clear()
            }
        })

        // Focus is requested before showKeyboard so the forced keyboard has the search bar to type
        // into.
        view.findViewById<EditText>(R.id.search_bar).requestFocus()
        MyZohoUtilLib().setColorTintForImageView(requireContext(),view.findViewById<ImageView>(R.id.no_results_image))
        showKeyboard(view.findViewById<EditText>(R.id.search_bar).context)

        view.findViewById<ImageButton>(R.id.close_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissKeyboard(v.context)
                closeFragment()
            }
        })
    }


    /**
     * Hides the keyboard through the window token of the activity's focused view. If the context
     * is not an Activity or nothing has focus, it does nothing.
     */
    private fun dismissKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = (context as? android.app.Activity)?.currentFocus
        val windowToken = view?.windowToken
        if (windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun showKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput flips the keyboard's current state, so it opens only if the keyboard is
        // currently hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Keeps every entry whose display name, email or issuer contains the query, ignoring case. For
     * example, "goo" matches an issuer "Google" or an email containing "GOO". The no-results view
     * is shown only when nothing matches. The query is passed to the adapter together with the
     * matches.
     */
    fun filter(text: String) {
        val filteredList: MutableList<AuthenticatorExternal> = ArrayList()
        for (item in authenticatorExternalList) {
            if (item.displayName.contains(text, ignoreCase = true) || item.email.contains(text, ignoreCase = true) || item.issuer.contains(text, ignoreCase = true)) {
                filteredList.add(item)
            }
        }
        if (filteredList.isEmpty()) {
            noResults.visibility = View.VISIBLE
        }
        else{
            noResults.visibility = View.INVISIBLE
        }

        authenticatorListAdapter.searchedAuthenticatorExternalList(filteredList,text)
    }

    /**
     * The sheet is titled with the entry's display name. Edit and delete both close the search
     * screen, notify the listener if it is set, and dismiss the sheet.
     */
    private fun showBottomSheetDialog(authenticatorExternal: AuthenticatorExternal) {
        val bottomSheetDialog = BottomSheetDialog(
            requireActivity(), R.style.AppBottomSheetDialogTheme
        )
        val bottomSheetView: View = layoutInflater
            .inflate(
                R.layout.bottom_sheet_dialog_authenticator,
                null
            )
        bottomSheetDialog.setContentView(bottomSheetView)
        val title = bottomSheetView.findViewById<AppCompatTextView>(R.id.title_auth)
        title.text = authenticatorExternal.displayName
        bottomSheetView.findViewById<View>(R.id.edit_tpa)
            .setOnClickListener {
                // The back stack is unwound before the listener runs. popBackStack is
                // asynchronous, so the pops are only queued when the listener is called.
                closeFragment()
                if (::authActionListener.isInitialized) authActionListener.onUpdateSelected(authenticatorExternal)
                bottomSheetDialog.dismiss()
            }

        bottomSheetView.findViewById<View>(R.id.delete_tpa)
            .setOnClickListener {
                closeFragment()
                if (::authActionListener.isInitialized) authActionListener.onDeleteSelected(authenticatorExternal)
                bottomSheetDialog.dismiss()
            }

        // Show the BottomSheetDialog if the activity is not finishing
        if (!requireActivity().isFinishing)
            bottomSheetDialog.show()
    }

    /**
     * Queues back-stack pops on the activity's support fragment manager while it has any entries.
     * This unwinds the stack rather than removing just this fragment. With no activity or an empty
     * stack, nothing happens.
     */
    private fun closeFragment(){
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            if(fragmentManager.backStackEntryCount > 0){
                for (i in 0 .. fragmentManager.backStackEntryCount){
                    fragmentManager.popBackStack()
                }
            }
        }
    }
}
