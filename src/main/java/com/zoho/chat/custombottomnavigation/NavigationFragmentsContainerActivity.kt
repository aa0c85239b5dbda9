/*
 * Hosts one fragment screen for the MORE_WIDGET module. onCreate reads the user and module name
 * from the launching intent's extras, sets the toolbar title and shows the applets fragment, which
 * gets the incoming omit list. Widget ids returned through onActivityResult are appended to
 * omitList and set isNewWidgetAdded. Back or up navigation reports that flag to the caller as
 * "is_tab_updated". onCreateOptionsMenu reads toolbarTitle, so it depends on onCreate having set
 * it first.
 */
package com.zoho.chat.custombottomnavigation

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.MutedlayoutBinding
import com.zoho.chat.ktx.circleReveal
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NavigationFragmentsContainerActivity : Hilt_NavigationFragmentsContainerActivity() {

    private lateinit var binding: MutedlayoutBinding
    private lateinit var cliqUser: CliqUser

    private lateinit var toolbarTitle: String

    var itemSearch: MenuItem?=null
    /**
     * Holds ids from the "omitList" extra plus any widget ids returned in onActivityResult; this
     * list is passed to createAppletsFragment.
     */
    var omitList : ArrayList<String> = ArrayList()
    /**
     * Once set, it stays true for the rest of this activity's life and is sent back on back press.
     */
    var isNewWidgetAdded = false

    /**
     * replace removes whatever fragment is already in the container, so only the latest fragment
     * shown here stays, under the given tag.
     */
    private fun showFragment(fragment: Fragment, fragmentTag: String) {
        supportFragmentManager.beginTransaction().replace(
            R.id.mutedorunreadtabcontainer,
            fragment,
            fragmentTag
        ).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            val bundle = it.extras
            // The key alone sets the flag: a result whose "added_widget_id" value is null still
            // sets isNewWidgetAdded but adds nothing to omitList.
            if (bundle != null && bundle.containsKey("added_widget_id")) {
                isNewWidgetAdded = true
                val widgetId = it.getStringExtra("added_widget_id")
                if (widgetId != null) {
                    omitList.add(widgetId)
                }
            }
        }
    }
    
    override fun onBackPressed() {
        try {
            // The result always carries "is_tab_updated", which is false unless a widget was added
            // during this visit.
            val intent = Intent()
            intent.putExtra("is_tab_updated", isNewWidgetAdded)
            setResult(RESULT_OK, intent)
            finish()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MutedlayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)


        val intent = intent
        val bundle = intent.extras
        // cliqUser is assigned only when the "currentuser" extra is present.
        if (bundle != null && bundle.containsKey("currentuser")) {
            cliqUser =
                CommonUtil.getCurrentUser(this, bundle.getString("currentuser"))
        }

        val moduleName = bundle?.getString("moduleName")

        if (moduleName != null){
            // Only the MORE_WIDGET module name sets a title and shows a fragment; any other name
            // leaves the container empty.
            if(moduleName == NavigationItemType.MORE_WIDGET.moduleName){
                toolbarTitle = getString(R.string.more_apps)
                // Entries passed by the caller are merged into omitList before the fragment is
                // created, so they are hidden along with later additions.
                if (bundle != null && bundle.containsKey("omitList")) {
                    val list =
                        bundle.getSerializable("omitList") as ArrayList<String>
                    omitList.addAll(list)
                }
                showFragment(FragmentsUtil.createAppletsFragment(cliqUser, omitList), "widget_fragment_tag")
            }
        }
        // The status bar takes the user's dark app colour, and refreshTheme(false) then applies
        // the status bar settings without recreating the activity.
        window.statusBarColor = (Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))
        refreshTheme(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // The menu is cleared, so no menu items come from here; the toolbar only gets up
            // navigation and the title.
            menu.clear()

            val b = supportActionBar
            if (null != b) {
                b.setDisplayShowHomeEnabled(true)
                b.setDisplayUseLogoEnabled(false)
                b.setDisplayHomeAsUpEnabled(true)
            }

           binding.toolbar.title = toolbarTitle
            binding.mutedchatstoolbaricon.visibility = View.GONE
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        when(id){
            // expandActionView runs only when itemSearch has been set; the search toolbar reveal
            // runs either way.
            R.id.action_search-> {
                itemSearch?.expandActionView()
                binding.searchToolBar.circleReveal(1, true, true)
            }

            // Up navigation goes through onBackPressed, so the caller gets the same
            // "is_tab_updated" result as with the back key.
            android.R.id.home ->{
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * When isrecreate is true, the activity is recreated before the status bar settings are
     * applied again.
     */
    override fun refreshTheme(isrecreate:Boolean) {
        try {
            if (isrecreate) {
                recreate()
            }
            DecorViewUtil.setStatusBar(this,cliqUser,false, false)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
