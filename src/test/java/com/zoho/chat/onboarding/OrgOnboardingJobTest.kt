package com.zoho.chat.onboarding

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.utils.CommonUtil
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** J5 org onboarding: the server's onboarding details pick the first screen; a user whose email is unconfirmed gets the verify screen with that address. */
@RunWith(RobolectricTestRunner::class)
class OrgOnboardingJobTest {

    @Test
    fun onboardingDetailsOpenVerifyScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        // The user's org has no plan for this app's flavour, so sign-in hands over to onboarding.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000")
                .setBody("""{"data":{"userprops":{},"orgprops":{"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":false}}},"serviceconfigs":{}}}""")
        }
        // The account's email address is not yet confirmed.
        server.on("/getonboardingdetails.api", """[{"objString":{"user_confirmed":false,"signin_usermailid":"ann@example.com"}}]""")
        val signedIn = JobSupport.signIn(app, server)
        assertEquals(OnBoardingActivity::class.java.name, signedIn.home.component!!.className)

        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java, signedIn.home).setup().get()
        val frame = activity.supportFragmentManager
        assertTrue(JobSupport.until { frame.findFragmentById(R.id.framelayout) is VerifyFragment })

        val verify = frame.findFragmentById(R.id.framelayout) as VerifyFragment
        val screen = verify.requireView()
        assertEquals("ann@example.com", screen.findViewById<TextView>(R.id.userunverifiedemailtext)!!.text.toString())
        // The greeting names the user from that address.
        assertEquals(app.getString(R.string.chat_onboarding_verify_hey, "ann"), screen.findViewById<TextView>(R.id.usernametext)!!.text.toString())
        assertEquals("ann@example.com", CommonUtil.getMySharedPreference(signedIn.zuid).getString("signin_usermailid", null))
        val request = server.await("GET /getonboardingdetails.api")
        assertNotNull(request)
        assertTrue(request!!.getHeader("Authorization")!!.isNotBlank())
        server.shutdown()
    }
}

/** J5 org onboarding: a gateway's error page in place of the onboarding details shows the generic error; the user stays signed in. */
@RunWith(RobolectricTestRunner::class)
class OrgOnboardingGatewayErrorJobTest {

    @Test
    fun gatewayErrorShowsErrorAndKeepsUserSignedIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        // The user's org has no plan for this app's flavour, so sign-in hands over to onboarding.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000")
                .setBody("""{"data":{"userprops":{},"orgprops":{"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":false}}},"serviceconfigs":{}}}""")
        }
        // A gateway in front of the server answers with its own HTML page.
        server.on("/getonboardingdetails.api") { MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>") }
        val signedIn = JobSupport.signIn(app, server)
        assertEquals(OnBoardingActivity::class.java.name, signedIn.home.component!!.className)

        Robolectric.buildActivity(OnBoardingActivity::class.java, signedIn.home).setup().visible()
        assertNotNull(server.await("GET /getonboardingdetails.api"))
        val prefs = CommonUtil.getMySharedPreference(signedIn.zuid)
        val error = app.getString(R.string.chat_onboarding_error_1011)
        fun shown() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        JobSupport.until { shown() == error || prefs.getString("signout", null) != null }
        assertNull("the error page signed the user out", prefs.getString("signout", null))
        assertEquals(error, shown())
        // Still the signed-in user.
        assertEquals(signedIn.zuid, CommonUtil.getCurrentUser(app)?.zuid)
        server.shutdown()
    }
}
