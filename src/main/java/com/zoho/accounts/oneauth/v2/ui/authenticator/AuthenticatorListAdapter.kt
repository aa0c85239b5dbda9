/*
 * Shows a list of external authenticator entries in a RecyclerView, one row each with an icon,
 * name, email, TOTP text and a circular progress bar, the last two filled in by
 * MyZohoUtilLib().circleLayout. The list is replaced all at once by
 * searchedAuthenticatorExternalList or updateAuthenticatorExternalList. Each stores a copy of the
 * list and the current query, then redraws every row. While binding, a non-blank query is tinted
 * in the name and email, and taps and long presses pass the row's entry to the listener.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.listener.AuthClickListener
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib

class AuthenticatorListAdapter(
    var listener: AuthClickListener
) : RecyclerView.Adapter<AuthenticatorListAdapter.AuthenticatorViewHolder>() {


    /**
     * Unset until one of the two update methods runs, which is why getItemCount checks
     * isInitialized before reading it.
     */
    private lateinit var authenticatorExternalList: List<AuthenticatorExternal>
    /**
     * Query to tint in each row; a blank value turns highlighting off in onBindViewHolder.
     */
    var toHighlight: String = ""

    class AuthenticatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val authAccountIcon: AppCompatImageView = view.findViewById(R.id.auth_account_icon)
        val authName: AppCompatTextView = view.findViewById(R.id.auth_name)
        val authEmail: AppCompatTextView = view.findViewById(R.id.auth_email)
        val authTotp: AppCompatTextView = view.findViewById(R.id.totp_text)
        val circleAnimationView: ProgressBar = view.findViewById(R.id.circle)
        val parentView: View = view
        var handler :Handler ?= null
    }

    private fun onLocalResume(
        authenticatorExternal: AuthenticatorExternal,
        circleAnimationView: ProgressBar,
        authTotp: TextView
    ) {
        MyZohoUtilLib().circleLayout(authenticatorExternal, circleAnimationView, authTotp)
    }

    /**
     * Tints only the first case-insensitive match. For example, "mail" in "Gmail work" is found at
     * index 1 and spans 1 to 5. If there is no match, the text is left as it is.
     */
    private fun setHighLightedText(tv: TextView, textToHighlight: String) {
        val tvt = tv.text.toString()
        val ofe = tvt.indexOf(textToHighlight, 0, ignoreCase = true)
        if (ofe != -1) {
            val wordToSpan = SpannableString(tv.text)
            wordToSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#1A73E8")),
                ofe,
                ofe + textToHighlight.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.setText(wordToSpan, TextView.BufferType.SPANNABLE)
        }
    }

    override fun getItemCount(): Int {
        // Reports 0 rows before any list is supplied, so no row is bound from the uninitialized
        // list.
        return if (::authenticatorExternalList.isInitialized) authenticatorExternalList.size else 0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun searchedAuthenticatorExternalList(
        authenticatorExternalList: List<AuthenticatorExternal>,
        searchQuery: String
    ) {
        // Stores a copy, so later changes to the caller's list do not show until the next update
        // call.
        this.authenticatorExternalList = authenticatorExternalList.toMutableList()
        this.toHighlight = searchQuery
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAuthenticatorExternalList(authenticatorExternalList: List<AuthenticatorExternal>) {
        this.authenticatorExternalList = authenticatorExternalList.toMutableList()
        // Clears the query so a full update leaves no leftover tint from an earlier search.
        toHighlight = ""
        this.notifyDataSetChanged()
    }


    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onBindViewHolder(holder: AuthenticatorViewHolder, position: Int) {
        // Only the first row gets 62 px left and top margins on its layout params.
        if (position == 0) {
            (holder.parentView.layoutParams as RecyclerView.LayoutParams).setMargins(
                62,
                62,
                0,
                0
            )
        }

        holder.authAccountIcon.setImageResource(
            MyZohoUtilLib().getSocialIcon(authenticatorExternalList[position].issuer)
        )
        // Plain text is set on each bind before highlighting, so spans from an earlier bind do not
        // pile up.
        holder.authName.text = authenticatorExternalList[position].displayName
        holder.authEmail.text = authenticatorExternalList[position].email
        if (toHighlight.isNotBlank()) {
            setHighLightedText(holder.authName, toHighlight)
            setHighLightedText(holder.authEmail, toHighlight)
        }

        holder.handler = Handler()

        // Returning true consumes the long press, so the click listener does not also fire.
        holder.parentView.setOnLongClickListener {
            listener.onAuthLongPressed(authenticatorExternalList[position])
            true
        }

        holder.parentView.setOnClickListener {
            // Passes the TOTP text as displayed at the moment of the tap.
            listener.onAuthClick(authenticatorExternalList[position],holder.authTotp.text.toString())
        }

        onLocalResume(
            authenticatorExternalList[position],
            holder.circleAnimationView,
            holder.authTotp
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthenticatorViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return AuthenticatorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_authenticator_external, parent, false)
        )
    }
}
