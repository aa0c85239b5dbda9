package com.zoho.chat.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.oauth.OauthLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J7 with no user signed in: a chat link opened in another app goes to the launcher, which shows sign-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PermalinkSignedOutJobTest {

    @Test
    fun linkWhileSignedOutShowsSignIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        JobSupport.installProviders(app)
        // A device without managed-configuration restrictions hands the app an empty bundle.
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example.com/company/77/chats/CT_9"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val taker = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        link.setClassName(taker.packageName, taker.name)
        val permalink = Robolectric.buildActivity(PermalinkActivity::class.java, link).setup().get()
        assertTrue(permalink.isFinishing)

        // The launcher's screen, as the link's window started it, sends the user on to sign in.
        val home = Robolectric.buildActivity(MyBaseActivity::class.java, shadowOf(permalink).nextStartedActivity).setup().get()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(OauthLoginActivity::class.java.name, next.component!!.className)
        val signIn = Robolectric.buildActivity(OauthLoginActivity::class.java, next).setup().visible().get()
        JobSupport.draw(signIn, "permalink_signed_out")
        assertTrue(signIn.findViewById<android.view.View>(R.id.signinbtn).isShown)
    }
}
