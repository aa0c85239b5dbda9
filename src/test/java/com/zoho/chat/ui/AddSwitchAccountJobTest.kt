package com.zoho.chat.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * J3 add and switch account: the drawer's account switcher adds a second account (signed in, synced, made current,
 * home reopened for it), then switches back to the first one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AddSwitchAccountJobTest {

    @Test
    fun addAnAccountThenSwitchBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val first = JobSupport.signIn(app, server)
        val home = first.openHome().get()

        // Drawer, account switcher, "add account" row (the last row).
        val list = openAccounts(home, "drawer_accounts")
        assertEquals(2, accountsOf(list).count)
        // The sign-in service signs the new account in; it is pointed at the local server before its client sync.
        assertTrue(tapRow(home, list, 1) { IAMOAuth2SDKImpl.getCurrentUserData()?.zuid != first.zuid })
        val added = IAMOAuth2SDKImpl.getCurrentUserData().zuid
        JobSupport.pointUser(app, added, server)
        var next: Intent? = null
        assertTrue("the added account did not open home", JobSupport.until(15_000) {
            next = shadowOf(home).nextStartedActivity; next?.component?.className == MyBaseActivity::class.java.name
        })
        assertEquals(added, CommonUtil.getCurrentUser(app)!!.zuid)
        assertTrue(server.requests.count { it.path!!.startsWith("/api/v2/clientsync") } >= 2)

        // Home for the added account; its switcher lists both accounts: the first one is tapped.
        val second = Robolectric.buildActivity(MyBaseActivity::class.java, next).setup().visible().get()
        val accounts = openAccounts(second, "drawer_two_accounts")
        assertEquals(3, accountsOf(accounts).count)
        val row = (0 until 2).first { (accountsOf(accounts).getItem(it) as Map<*, *>)["wmsid"] == first.zuid }
        assertTrue(tapRow(second, accounts, row) { CommonUtil.getCurrentUser(app)!!.zuid == first.zuid })
        assertEquals(MyBaseActivity::class.java.name, shadowOf(second).nextStartedActivity?.component?.className)
        server.shutdown()
    }

    /** The drawer's own rows (without its header). */
    private fun accountsOf(list: ListView) = (list.adapter as android.widget.HeaderViewListAdapter).wrappedAdapter

    /** Opens the drawer and its account switcher (the header's toggle), drawn; returns the drawer's list. */
    private fun openAccounts(home: MyBaseActivity, name: String): ListView {
        val drawer = JobSupport.find(home.window.decorView) { it is DrawerLayout } as DrawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        JobSupport.until(1000) { drawer.isDrawerOpen(GravityCompat.START) }
        home.findViewById<View>(R.id.slideraccnttogglelayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        JobSupport.draw(home, name)
        return JobSupport.find(drawer) { it is ListView } as ListView
    }

    /**
     * Taps the list's row at adapter [position] (after the header); the row's action runs once the drawer has closed.
     * The looper runs one task at a time (the clock moved on by a frame when none is due, the screen drawn) until
     * [done] holds.
     */
    private fun tapRow(home: MyBaseActivity, list: ListView, position: Int, done: () -> Boolean): Boolean {
        val row = list.getChildAt(position + list.headerViewsCount - list.firstVisiblePosition) ?: return false
        if (!row.performClick()) return false
        val root = home.window.decorView
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(2000) {
            if (done()) return true
            val looper = shadowOf(Looper.getMainLooper())
            if (looper.isIdle) looper.idleFor(Duration.ofMillis(16)) else looper.runOneTask()
            root.draw(frame)
        }
        return done()
    }
}
