/*
 * Hosts a DetailsFragment for the item named in the intent extras, under a toolbar and a chat
 * button. onCreate reads the title and current user from the extras and hands all extras to the
 * fragment as its arguments. It then themes the toolbar, status bar and button from that user's
 * colours. The button, once shown through showFAB, finds the fragment by its tag and opens its
 * chat. While the activity is resumed, a local "dreconnections" broadcast carrying consents is
 * forwarded to the consent request dialog helper.
 */
package com.zoho.chat.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.chat.R
import com.zoho.chat.chatactions.DetailsFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil

import java.util.Hashtable

class DetailsActivity : BaseThemeActivity() {
    /**
     * This stays null when the intent has no extras, and it is still passed to the theme, typeface
     * and action tracking helpers.
     */
    private var cliqUser: CliqUser? = null
    private var toolBar: androidx.appcompat.widget.Toolbar? = null
    private var fabbotbasebtn: FloatingActionButton? = null
    private var id: String? = null
    private var title: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.channelinfo)
        toolBar = findViewById<View>(R.id.tool_bar) as Toolbar
        fabbotbasebtn = findViewById<View>(R.id.fabbotbasebtn) as FloatingActionButton
        setSupportActionBar(toolBar)

        // Without extras, the title and user stay null and the fragment gets null arguments.
        val extras = getIntent().extras
        if (extras != null) {
            id = extras.getString("id")
            title = extras.getString("title")
            cliqUser = CommonUtil.getCurrentUser(this, extras.getString("currentuser"))
        }
        ViewUtil.setTypeFace(cliqUser,toolBar)
        getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))

        val rightDrawable = ContextCompat.getDrawable(this, R.drawable.chataction_chat)!!
        // mutate gives this drawable its own state, so the white filter does not tint other uses
        // of the same resource.
        val drawable = rightDrawable.mutate()
        val porterDuffColorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        drawable.setColorFilter(porterDuffColorFilter)
        fabbotbasebtn?.setImageDrawable(drawable)

        toolBar?.setTitle(title)

        val fragment: Fragment = DetailsFragment()
        fragment.setArguments(extras)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // handleFabClick looks the fragment up by this tag, so both places must use the same
        // string.
        fragmentTransaction.add(R.id.channelinfolayoutcontainer, fragment, "DETAILS_FRAGMENT")
        fragmentTransaction.commit()
        // This reapplies the colours without recreating the activity. The status bar colour set
        // above is set again here.
        refreshTheme(false)
    }

    public override fun onStart() {
        super.onStart()


        // This forces onCreateOptionsMenu to run again, which reapplies the action bar setup and
        // the title.
        this.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is emptied, so the toolbar shows no items, only the up button and the title.
        menu.clear()

        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setTitle(actionBar.getTitle())
            actionBar.setSubtitle(null)
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // This replaces the action bar title that was just set from itself with the title from the
        // extras.
        toolBar?.setTitle(title)
        return super.onCreateOptionsMenu(menu)
    }

    public override fun onPause() {
        super.onPause()
        try {
            // The receiver is registered in onResume and removed here, so broadcasts arrive only
            // while the activity is in the foreground. Any failure is swallowed.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.dreConnectionReceiver)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    public override fun onResume() {
        super.onResume()

        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(
                this.dreConnectionReceiver,
                IntentFilter("dreconnections")
            )
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

    }

    fun showFAB() {
        fabbotbasebtn?.show()
        // Each call replaces the previous click listener.
        fabbotbasebtn?.setOnClickListener { handleFabClick(this, it) }
    }

    fun hideFAB() {
        fabbotbasebtn?.hide()
    }

    private val dreConnectionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, intent: Intent) {
            val extras = intent.extras
            // Only broadcasts that carry a "consents" key are handled. The consent key, message
            // source, granted consents and name may each be null when passed on.
            if ((extras != null) && extras.containsKey("consents")) {
                val consent_key = extras.getString("consent_key")
                val consents = extras.getSerializable("consents") as Hashtable<String, Any?>?
                val messagesource = extras.getSerializable("message_source") as Hashtable<String, String?>?
                val grantedconsents = extras.getSerializable("granted_consents") as Hashtable<String, Any?>?
                ViewUtil.requestDREConsentsPermission(
                    cliqUser,
                    this@DetailsActivity,
                    consent_key,
                    consents,
                    messagesource,
                    grantedconsents,
                    null,
                    extras.getString("name"),
                    null,
                    null
                )
            }
        }
    }


    /**
     * Colours come from the user's theme strings. An exception from parsing a colour or from a
     * null view stops the remaining steps, including recreate(), and is only printed. Passing true
     * rebuilds the activity after the colours are applied.
     */
    override fun refreshTheme(isrecreate:Boolean) {
        try {
            toolBar!!.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            fabbotbasebtn!!.backgroundTintList =  ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            if(isrecreate)
                recreate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // The back action is tracked before the default back handling runs.
        ActionsUtils.sourceAction(cliqUser, "Details", "mainAction", "Back")
        super.onBackPressed()

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // This local id hides the id field read from the extras.
        val id = item.itemId

        if (id == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser, "Details", "mainAction", "Home")
            // After finish(), the home item still falls through to the default handling.
            finish()
        }


        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** The chat button opens the chat of the details fragment shown, if it is found by its tag. */
        @JvmStatic
        fun handleFabClick(activity: DetailsActivity, view: View?) {
            try {
                // A missing fragment gives null and nothing happens. A fragment of another type
                // under this tag throws, and the catch only prints the error.
                val detailsfragment = activity.supportFragmentManager.findFragmentByTag("DETAILS_FRAGMENT") as DetailsFragment?
                detailsfragment?.openChat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
