package com.zoho.chat.chatview.handlers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A link tapped in a message opens in the app when it is one of the app's own links: a network invite or a chat
 * permalink on the host of the app's own server (as the signed-in user's URL settings name it), not on another host.
 */
@RunWith(RobolectricTestRunner::class)
class AppLinkHostTest {

    @Test
    fun linksOnTheAppsOwnHostAreAppLinks() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val user = JobSupport.signIn(app, server).user
        // The server's links name it as the app reaches it.
        val own = URLConstants.getAppUrl(user)

        assertTrue(RedirectionHandler.isCliqAppLink("$own/network-join?digest=dg77"))
        assertTrue(RedirectionHandler.isCliqAppLink("$own/company/77/chats/CT_9"))
        assertFalse(RedirectionHandler.isCliqAppLink("https://elsewhere.example.org/company/77/chats/CT_9"))
        server.shutdown()
    }
}
