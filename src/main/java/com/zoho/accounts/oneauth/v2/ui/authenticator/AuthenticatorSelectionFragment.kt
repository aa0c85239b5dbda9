/*
 * Hosts the selection screen. It inflates the layout, sets a vertical LinearLayoutManager and
 * creates the adapter, which reaches back into this fragment's rootView and
 * authenticatorSelectedExternalList to show and change the selection. The listeners are wired in
 * onCreateView, but the adapter is attached to the RecyclerView only in onResume. onResume also
 * clears FLAG_SECURE on the activity window, and onDestroy sets it again.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal

class AuthenticatorSelectionFragment : Fragment() {

    private lateinit var authenticatorList : RecyclerView
    private lateinit var authenticatorListAdapter : AuthenticatorSelectionAdapter
    private lateinit var authenticatorListLayoutManager : LinearLayoutManager
    /**
     * Public so the adapter can find bottom_bar and selected_count; it must be inflated before any
     * adapter method runs.
     */
    lateinit var rootView : View
    /**
     * Selection state owned by this fragment and changed directly by the adapter.
     */
    var authenticatorSelectedExternalList : MutableList<AuthenticatorExternal> = mutableListOf()

    /**
     * Returns early if the view is not yet inflated or the fragment is detached, since the
     * listeners below need both.
     */
    private fun initializeRecyclerView() {
        if (!::rootView.isInitialized || context == null ) {
            return
        }

        rootView.findViewById<ImageButton>(R.id.close_button).setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Casts whatever adapter the list currently holds; onResume has set it to
        // authenticatorListAdapter before the screen can be tapped.
        rootView.findViewById<MaterialButton>(R.id.select_all).setOnClickListener {
            (authenticatorList.adapter as AuthenticatorSelectionAdapter).selectAll()
        }

        rootView.findViewById<AppCompatButton>(R.id.done_button).setOnClickListener {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps this fragment instance across configuration changes, so the selection list
        // survives them.
        setRetainInstance(true)
        rootView = inflater.inflate(R.layout.fragment_authenticator_selection, container, false)

        authenticatorList = rootView.findViewById(R.id.authenticator_selection_list)
        authenticatorListLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        authenticatorList.layoutManager = authenticatorListLayoutManager
        authenticatorListAdapter = AuthenticatorSelectionAdapter(this)

        // Runs only after rootView and authenticatorList are assigned, because its listeners use
        // them.
        initializeRecyclerView()

        return rootView
    }

    /**
     * Sets FLAG_SECURE back on the activity window, reversing what onResume cleared.
     */
    override fun onDestroy() {
        requireActivity().window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    /**
     * With a selection that survived (for example after coming back to this screen), it shows the
     * bar and count again so they match the list.
     */
    override fun onResume() {

        requireActivity().window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        authenticatorList.adapter = authenticatorListAdapter
        if (authenticatorSelectedExternalList.isNotEmpty()) {
            rootView.findViewById<AppCompatButton>(R.id.selected_count).text = "${authenticatorSelectedExternalList.size} selected"
            rootView.findViewById<ConstraintLayout>(R.id.bottom_bar).visibility = View.VISIBLE
        }
        super.onResume()

    }
}
