/*
 * Signs in against the mock server through the shared helper, then checks the recorded client sync
 * request, the account id kept from its reply, the stored current user and the home intent.
 * Finally it opens home, waits, and checks that home is not finishing and has not started the
 * login activity.
 */
package com.zoho.chat.oauth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import android.view.View
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import okhttp3.mockwebserver.MockResponse
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode

/** J1 sign in: from the launcher, Sign in syncs the client and opens home, which stays; the next launch opens home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SignInJobTest {

    @Test
    fun signInFromLauncherOpensHomeThatStays() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)

        val sync = server.await("GET /api/v2/clientsync")
        assertNotNull(sync)
        // The recorded path includes the query, so the client type must be sent as android and
        // nothing else.
        assertEquals("/api/v2/clientsync?client_type=android", sync!!.path)
        assertTrue(sync.getHeader("Authorization")!!.isNotBlank())
        assertEquals("AA7", ClientSyncManager.getInstance(signedIn.user).clientSyncConfiguration.getAppAccountId())
        assertEquals(MyBaseActivity::class.java.name, signedIn.home.component!!.className)
        assertEquals(signedIn.zuid, CommonUtil.getCurrentUser(app)!!.zuid)

        val home = signedIn.openHome().get()
        // A condition that never holds, so this only lets up to two seconds pass before the draw.
        JobSupport.until(2000) { false }
        JobSupport.draw(home, "home_after_sign_in")
        assertFalse(home.isFinishing)
        // Passes when nothing was started or when the started activity is anything but the login
        // screen.
        assertEquals(null, shadowOf(home).nextStartedActivity?.component?.className?.takeIf { it == OauthLoginActivity::class.java.name })
        server.shutdown()
    }
}
