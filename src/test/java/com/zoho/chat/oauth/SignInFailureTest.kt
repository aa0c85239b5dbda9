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

/** Sign-in's error path: a failed client sync brings the sign-in screen back and removes the account it was for. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SignInFailureTest {

    /** A client sync that fails brings the sign-in screen back and removes the account it was for. */
    @Test
    fun failedClientSyncBringsTheSignInScreenBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") { MockResponse().setResponseCode(500).setBody("{}") }
        val tap = JobSupport.tapSignIn(app, server)

        // The app's toast shows its text in its own view.
        assertTrue(JobSupport.until {
            ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_textview)?.text?.toString() ==
                app.getString(R.string.chat_login_sync_failed)
        })
        assertEquals(View.VISIBLE, tap.screen.findViewById<View>(R.id.loginlayout).visibility)
        assertNull(CommonUtil.getCurrentUser(app))
        JobSupport.draw(tap.screen, "sign_in_failed")
        assertNull(IAMOAuth2SDK.getInstance(app).getUser(tap.zuid))
        assertFalse(tap.screen.isFinishing)
        server.shutdown()
    }
}
