/*
 * Hosts one AuthenticatorFragment in vpContainer under the tag "AuthenticatorFragment" and
 * forwards the header icons to it: add opens the fragment's bottom sheet and search opens its
 * search page. On a fresh start the fragment is created with this activity as its listener, while
 * after recreation the instance the manager restored under the tag is reused. As
 * AddAuthenticatorCallListener, onClick recomputes the header from the database list.
 */
package com.zoho.accounts.oneauth.v2.ui.landing

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.AuthLibrary
import com.zoho.accounts.oneauth.v2.database.AuthenticatorDBHandler
import com.zoho.accounts.oneauth.v2.listener.AddAuthenticatorCallListener
import com.zoho.accounts.oneauth.v2.ui.authenticator.AuthenticatorFragment
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib

class LandingPageActivity : AppCompatActivity(), AddAuthenticatorCallListener {

    private lateinit var addTPA: ImageView
    private lateinit var search: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var authenticatorFragment: AuthenticatorFragment

    /**
     * initialises screen items
     */
    private fun inItScreen() {
        search = findViewById(R.id.search)
        addTPA = findViewById(R.id.add_tpa)
        tvTitle = findViewById(R.id.title)
        // Both click handlers read authenticatorFragment, so onCreate must assign it before
        // calling inItScreen.
        addTPA.setOnClickListener { authenticatorFragment.showBottomSheetDialogFragment() }
        MyZohoUtilLib().setColorTintForImageView(this, addTPA)
        MyZohoUtilLib().setColorTintForImageView(this, search)
        search.setOnClickListener { authenticatorFragment.openSearchFragment() }
        setAuthenticatorPage()
    }

    /**
     * sets icons and title depending on whether authenticators are available
     */
    private fun setActionBarMenuIcon() {
        // Both icons are hidden first and shown only for a non-empty list, so a null or empty list
        // leaves them hidden. The title is shown in every case.
        addTPA.visibility = View.GONE
        search.visibility = View.GONE
        tvTitle.visibility = View.VISIBLE
        val listDisplayAuthenticators = AuthenticatorDBHandler.getDisplayAuthenticatorList()
        if (listDisplayAuthenticators != null && !listDisplayAuthenticators.isEmpty()) {
            addTPA.visibility = View.VISIBLE
            search.visibility = View.VISIBLE
        }
        tvTitle.text = getString(R.string.tpa_item_text)
    }

    /**
     * Sets the authenticator fragment
     */
    private fun setAuthenticatorPage() {
        setFragment(authenticatorFragment, "AuthenticatorFragment")
    }

    /**
     * sets the fragment(page) to fragment container
     * @param selectedFragment the fragment to add when no fragment with the given tag exists yet
     */
    private fun setFragment(selectedFragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // If a fragment with this tag already exists, for example after recreation, it is kept and
        // selectedFragment is ignored. This avoids adding a second copy to the container.
        val targetFragment = supportFragmentManager.findFragmentByTag(tag)
        if (targetFragment == null) {
            transaction.add(R.id.vpContainer, selectedFragment, tag)
        } else {
            transaction.replace(R.id.vpContainer, targetFragment)
        }
        transaction.commit()
    }

    /**
     * The header is recomputed on each callback, so the icons follow the current database list.
     */
    override fun onClick() {
        setActionBarMenuIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompat.postponeEnterTransition(this)
        setContentView(R.layout.activity_landing_page)
        // Library setup runs with the application context before the fragment is created or the
        // screen is wired.
        AuthLibrary.setInstance(applicationContext)
        if (savedInstanceState == null) {
            authenticatorFragment = AuthenticatorFragment.newInstance(this)
        } else {
            // The restored instance is reused so the header clicks reach the fragment actually on
            // screen. If none is found, a new one is created, and setFragment then adds it.
            val fragment: Fragment =
                supportFragmentManager.findFragmentByTag("AuthenticatorFragment")
                    ?: AuthenticatorFragment.newInstance(this)
            authenticatorFragment = fragment as AuthenticatorFragment
        }
        inItScreen()
    }
}
