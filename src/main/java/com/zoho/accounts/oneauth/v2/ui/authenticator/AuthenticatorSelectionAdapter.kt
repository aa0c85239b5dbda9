/*
 * Shows the authenticators from AuthenticatorDBHandler's display list as rows the user can check,
 * and keeps the owning fragment's selection list in step with each tap. The adapter holds no
 * selection of its own. Every bind and tap reads and writes
 * fragment.authenticatorSelectedExternalList, and also updates the fragment's bottom bar and "N
 * selected" count in rootView. So the fragment must have inflated rootView before any method here
 * runs. A tap on a row toggles that item, selectAll switches between all and none, and
 * updateAuthenticatorExternalList reloads the rows from the database.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.database.AuthenticatorDBHandler
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib

class AuthenticatorSelectionAdapter(val fragment: AuthenticatorSelectionFragment) :
    RecyclerView.Adapter<AuthenticatorSelectionAdapter.AuthenticatorViewHolder>() {

    /**
     * Loaded once when the adapter is built and replaced only by updateAuthenticatorExternalList,
     * so database changes do not appear until that is called.
     */
    private var authenticatorExternalList : List<AuthenticatorExternal> =
        AuthenticatorDBHandler.getDisplayAuthenticatorList()

    class AuthenticatorViewHolder(view: View) : RecyclerView.ViewHolder(view){

        var selected :Boolean = false

        val authAccountIcon : AppCompatImageView = view.findViewById(R.id.auth_account_icon)
        val authName : AppCompatTextView = view.findViewById(R.id.auth_name)
        val authEmail : AppCompatTextView = view.findViewById(R.id.auth_email)
        val selectedIcon : AppCompatImageView = view.findViewById(R.id.selected_icon)

    }

    override fun getItemCount(): Int {

        return authenticatorExternalList.size

    }

    /**
     * Empties the selection, hides the bottom bar and rebinds every row so each check icon turns
     * off; the count text is left unchanged because the bar is hidden.
     */
    private fun clearAll() {
        fragment.authenticatorSelectedExternalList.clear()
        fragment.rootView.findViewById<ConstraintLayout>(R.id.bottom_bar).visibility = View.INVISIBLE
        notifyDataSetChanged()
    }

    /**
     * Works as a toggle by count: with 2 of 5 rows selected it selects all 5 and shows "5
     * selected"; with all 5 already selected it goes to clearAll. Because only sizes are compared,
     * this relies on the selection holding nothing but items from this list.
     */
    fun selectAll() {
        if (fragment.authenticatorSelectedExternalList.size != itemCount) {
            fragment.authenticatorSelectedExternalList.clear()
            fragment.authenticatorSelectedExternalList.addAll(authenticatorExternalList)
            fragment.rootView.findViewById<ConstraintLayout>(R.id.bottom_bar).visibility = View.VISIBLE
            fragment.rootView.findViewById<AppCompatButton>(R.id.selected_count).text =
                "${fragment.authenticatorSelectedExternalList.size} selected"
            notifyDataSetChanged()
        } else {
            clearAll()
        }
    }

    /**
     * Re-reads the list and rebinds all rows; selected items stay in the fragment's list even if
     * they no longer appear here.
     */
    fun updateAuthenticatorExternalList() {
        authenticatorExternalList = AuthenticatorDBHandler.getDisplayAuthenticatorList()
        notifyDataSetChanged()
    }

    /**
     * Toggles one item and updates only this holder's icon instead of rebinding. contains and
     * remove depend on how AuthenticatorExternal defines equality. Removing the last item hides
     * the bottom bar; adding always leaves at least one item, so the bar is shown with the new
     * count.
     */
    private fun selectItem(holder : AuthenticatorViewHolder, authExt : AuthenticatorExternal){
        for (external in fragment.authenticatorSelectedExternalList) {
            external.secret
        }
        authExt.secret
        if (fragment.authenticatorSelectedExternalList.contains(authExt)) {
            fragment.authenticatorSelectedExternalList.remove(authExt)
            holder.selectedIcon.visibility = View.INVISIBLE
            fragment.rootView.findViewById<AppCompatButton>(R.id.selected_count).text =
                "${fragment.authenticatorSelectedExternalList.size} selected"
            if (fragment.authenticatorSelectedExternalList.size == 0) {
                fragment.rootView.findViewById<ConstraintLayout>(R.id.bottom_bar).visibility = View.INVISIBLE
                fragment.rootView.findViewById<AppCompatButton>(R.id.selected_count).text =
                    "${fragment.authenticatorSelectedExternalList.size} selected"
            }
        }
        else {
            fragment.authenticatorSelectedExternalList.add(authExt)
            holder.selectedIcon.visibility = View.VISIBLE
            if (fragment.authenticatorSelectedExternalList.size != 0) {
               fragment.rootView.findViewById<ConstraintLayout>(R.id.bottom_bar).visibility = View.VISIBLE
                fragment.rootView.findViewById<AppCompatButton>(R.id.selected_count).text =
                    "${fragment.authenticatorSelectedExternalList.size} selected"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthenticatorViewHolder {
        val adapterLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.item_selection_authenticator, parent, false)

        return AuthenticatorViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: AuthenticatorViewHolder, position: Int) {

        val authExt = authenticatorExternalList[position]

        // Both branches set the icon because holders are recycled and would otherwise keep the
        // previous row's state.
        if(fragment.authenticatorSelectedExternalList.contains(authExt)) {
            holder.selectedIcon.visibility = View.VISIBLE
        } else {
            holder.selectedIcon.visibility = View.INVISIBLE
        }

        holder.authAccountIcon.setImageResource(MyZohoUtilLib().getSocialIcon(authExt.displayName))
        holder.authName.text = authExt.displayName
        holder.authEmail.text = authExt.email

        // The listener captures this position's authExt; each rebind replaces it, so a recycled
        // holder toggles the item it currently shows.
        holder.itemView.setOnClickListener {
            selectItem(holder,authExt)
        }
    }

}
