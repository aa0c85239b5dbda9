/*
 * Lists the current account's pending invites from the contacts table and opens a profile when one
 * is tapped. onCreate resolves the CliqUser from the "currentuser" extra, colours the toolbar and
 * status bar, and removes the "hamburger" preference. onResume builds the adapter the first time;
 * on later resumes it queries again and finishes the activity once no rows remain. Row clicks go
 * through the inner listener, which starts ProfileActivity for the tapped contact, and back and
 * home presses are logged through ActionsUtils before the screen closes.
 */
package com.zoho.chat.ui

import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.PendingInvitesAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ActivityPendingInviteBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil

class PendingInvitesActivity : BaseThemeActivity() {
    var mAdapter: PendingInvitesAdapter? = null
    var cliqUser: CliqUser? = null
    /**
     * Returns the rows of zohocontacts_v2 whose SCODE equals "-6", with DNAME also passed to the
     * query; the caller owns the cursor, so onResume either hands it to the adapter or closes it.
     */
    fun getCursor(): Cursor {
        return CursorUtility.INSTANCE.executeQuery(
            cliqUser,
            "zohocontacts_v2",
            null,
            "SCODE=?",
            arrayOf("-6"),
            null,
            null,
            "DNAME",
            null
        )
    }

    override fun onBackPressed() {
        // Logged before super so the action is recorded before the activity finishes.
        ActionsUtils.sourceAction(
            cliqUser,
            "Pending invites", "mainAction", "Back")
        super.onBackPressed()
    }

    private lateinit var binding : ActivityPendingInviteBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPendingInviteBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot());
        // Every later query and adapter call depends on this user; onResume dereferences it with
        // !!, so a null result throws there.
        cliqUser = CommonUtil.getCurrentUser(
            this,
            intent.getStringExtra("currentuser")
        )
        binding.toolBar.root.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        setSupportActionBar(binding.toolBar.root)
        val window = window
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser, window)
        ViewUtil.getTitleView(binding.toolBar.root)?.let {
            ViewUtil.setFont(
                cliqUser,
                it,
                FontUtil.getTypeface("Roboto-Medium")
            )
        }
        // Removes the "hamburger" key from this account's preferences, and commit writes the
        // change synchronously.
        val sh = CommonUtil.getMySharedPreference(cliqUser?.getZuid())
        val editor = sh.edit()
        editor.remove("hamburger")
        editor.commit()
        refreshTheme()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            // Clearing leaves the menu empty, so the only action shown is the up arrow enabled on
            // the action bar.
            menu.clear()
            val ab = supportActionBar
            if (ab != null) {
                ab.setDisplayShowHomeEnabled(true)
                ab.setDisplayUseLogoEnabled(false)
                ab.setDisplayHomeAsUpEnabled(true)
                ab.setDisplayShowCustomEnabled(false)
                ab.subtitle = null
                ab.setTitle(R.string.chat_title_activity_pending)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the up arrow is handled here; every other item goes to the superclass.
            android.R.id.home -> {
                ActionsUtils.sourceAction(
                    cliqUser,
                    "Pending invites", "mainAction", "Home")
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The layout manager and adapter are set up once. Later resumes, such as returning from
        // ProfileActivity, fetch fresh rows so changes made meanwhile are shown. The first pass
        // does not check whether the query returned any rows.
        if (mAdapter == null) {
            mAdapter = PendingInvitesAdapter(
                cliqUser!!, this,
                getCursor(), MyOnClickListener()
            )
            binding.invitelist
            .setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
            binding.invitelist.setAdapter(mAdapter)
        } else {
            val cursor = getCursor()
            if (cursor.count > 0) {
                mAdapter?.changeCursor(cursor)
            } else {
                // An empty result is closed here because no adapter takes it, and the activity
                // ends.
                cursor.close()
                finish()
            }
        }
    }

    /**
     * Left empty; the screen is themed through the no-argument refreshTheme below instead.
     */
    override fun refreshTheme(isrecreate: Boolean) {}

    /**
     * Parses the toolbar and dark app colour strings for this user; an exception from parsing or
     * from the window is caught.
     */
    fun refreshTheme() {
        try {
            binding.toolBar.getRoot()
                .setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
        } catch (e: Exception) {
            Log.getStackTraceString(
                e
            )
        }
    }

    inner class MyOnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Each row view carries its adapter position as an Int tag, and the cast throws if the
            // tag is anything else.
            val position = v.tag as Int
            // A null item ends the click without logging or navigating.
            val cursor = mAdapter?.getItem(position) ?: return
            val userid = cursor.getString(cursor.getColumnIndex("ZUID"))
            val username = cursor.getString(cursor.getColumnIndex("DNAME"))
            ActionsUtils.sourceMainAction(cliqUser, "Pending invites", "Invite")
            val intent = Intent(this@PendingInvitesActivity, ProfileActivity::class.java)
            intent.putExtra("userid", userid)
            intent.putExtra("username", username)
            // Passes the current account id under the same "currentuser" key that this activity
            // reads in onCreate.
            intent.putExtra("currentuser", cliqUser?.getZuid())
            startActivity(intent)
        }
    }
}
