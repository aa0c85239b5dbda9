package com.zoho.chat.ui

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.chat.video.primetime.PrimeTimeStreamingService
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.local.queries.ContactQueries
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject
import com.zoho.cliq.chatclient.utils.CommonUtil
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J15 global search: typing in the home screen's search lists the matching local contacts on the All tab. */
@RunWith(RobolectricTestRunner::class)
class GlobalSearchJobTest {

    @Test
    fun searchListsMatchingContacts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The server the app's network settings point at (nothing the local search needs).
        val server = MockWebServer()
        SSOConstants.app_url = server.url("/").toString()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", ME).commit()
        // A signed-in, onboarded user (name and email stored by sign-in).
        CommonUtil.getMySharedPreference(ME).edit().putString("name", "Ann").putString("email", "ann@example.com")
            .putBoolean("isonboarded", true).commit()
        val user = CommonUtil.getCurrentUser(app, ME)
        MyApplication.setAppLive(app as MyApplication, true)
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData(ME, "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )

        ContactQueries.insertContact(user, app.contentResolver, "1502", "900", "Bob Stone", "0", 1, null, "bob@example.org", null, "2", 1)
        ContactQueries.insertContact(user, app.contentResolver, "1503", "900", "Alice Brown", "0", 1, null, "alice@example.org", null, "5", 1)

        // No meeting stream is running for the home screen to attach to.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, PrimeTimeStreamingService::class.java))
        try {
            val controller = Robolectric.buildActivity(
                MyBaseActivity::class.java, Intent(app, MyBaseActivity::class.java).putExtra("currentuser", ME)
            ).create().start().postCreate(null).resume()
            val home = controller.get()
            // The home screen is created and resumed, not drawn. Its search bar opens the search page over it.
            MyBaseActivity.onInitSearchViewClicked(home, null)
            shadowOf(Looper.getMainLooper()).idle()
            val search = home.searchFragment!!
            // What the search box passes on as the user types.
            search.callSearch("stone")
            val end = System.currentTimeMillis() + 15_000
            while (shown(search).isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The matching contact; the other one is left out.
            assertEquals(listOf("Bob Stone"), shown(search))
            controller.pause().stop().destroy()
        } finally {
            // The search text is held app-wide; leave none behind.
            Search.getInstance()?.updateData(null)
            server.shutdown()
        }
    }

    /** Names of the contacts the All tab lists, top to bottom. */
    private fun shown(search: SearchFragment): List<String?> {
        val adapter = search.globalSearchAdapter ?: return emptyList()
        return (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? GlobalSearchUserObject)?.dName }
    }

    private companion object {
        const val ME = "1501"
    }
}
