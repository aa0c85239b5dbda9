/*
 * Signs in a user whose client sync reply has an organisation plan with a false
 * isPrimeTimeAssemblyAllowed flag, and with this reply sign-in targets onboarding instead of home.
 * The onboarding activity is built from that intent and must ask for onboarding details once. For
 * the unconfirmed user it must show exactly one verify fragment holding the signed-in address.
 */
package com.zoho.chat.onboarding

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J5 onboarding: a user whose org has no plan for this app's flavour is sent from sign-in to onboarding, which asks
 * the server once and shows the verify screen once for an unconfirmed address.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OnboardingJobTest {

    @Test
    fun signInOfUnplannedUserOpensVerifyOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000")
                .setBody("""{"data":{"userprops":{},"orgprops":{"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":false}}},"serviceconfigs":{}}}""")
        }
        // The details reply marks the user as not confirmed and names the address the verify
        // screen must show.
        server.on("/getonboardingdetails.api", """[{"objString":{"user_confirmed":false,"signin_usermailid":"ann@example.com"}}]""")
        val signedIn = JobSupport.signIn(app, server)
        assertEquals(OnBoardingActivity::class.java.name, signedIn.home.component!!.className)

        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, signedIn.home).setup().visible().get()
        val frames = onboarding.supportFragmentManager
        // The result is not asserted; the count below fails if the fragment never appears.
        JobSupport.until { frames.fragments.any { it is VerifyFragment } }
        // A condition that never holds, so a second passes in which a repeated request or a second
        // fragment would show up before counting.
        JobSupport.until(1_000) { false }
        JobSupport.draw(onboarding, "onboarding_verify")
        assertEquals(1, frames.fragments.count { it is VerifyFragment })
        // Counted over every recorded request, so a repeated fetch fails the test.
        assertEquals(1, server.requests.count { it.path == "/getonboardingdetails.api" })
        val verify = frames.fragments.first { it is VerifyFragment }.requireView()
        assertEquals("ann@example.com", verify.findViewById<TextView>(R.id.userunverifiedemailtext).text.toString())
        server.shutdown()
    }
}
