package com.zoho.chat.onboarding

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J5 org onboarding: the server's onboarding details pick the first screen; a user whose email is unconfirmed gets the verify screen with that address. */
@RunWith(RobolectricTestRunner::class)
class OrgOnboardingJobTest {

    @Test
    fun onboardingDetailsOpenVerifyScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "8101").commit()
        MyApplication.setAppLive(app as MyApplication, true)
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8101", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        val server = httpsServer(app)
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference("8101").edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()
        // The account's email address is not yet confirmed (the screen asks on create and again on resume).
        val details = """[{"objString":{"user_confirmed":false,"signin_usermailid":"ann@example.com"}}]"""
        repeat(2) { server.enqueue(MockResponse().setBody(details)) }

        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val frame = activity.supportFragmentManager
        await { frame.findFragmentById(R.id.framelayout) is VerifyFragment }

        val verify = frame.findFragmentById(R.id.framelayout) as VerifyFragment
        val screen = verify.requireView()
        assertEquals("ann@example.com", screen.findViewById<TextView>(R.id.userunverifiedemailtext)!!.text.toString())
        assertEquals(app.getString(R.string.chat_onboarding_verify_hey, "ann"), screen.findViewById<TextView>(R.id.usernametext)!!.text.toString())
        assertEquals("ann@example.com", CommonUtil.getMySharedPreference("8101").getString("signin_usermailid", null))
        val request = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(request)
        assertEquals("GET", request!!.method)
        assertEquals("/getonboardingdetails.api", request.path)
        assertTrue(request.getHeader("Authorization")!!.isNotBlank())
        server.shutdown()
    }

    /** The device has an internet connection. */
    private fun online(app: Application) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun await(done: () -> Boolean) {
        repeat(500) {
            if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
    }

    /** A local HTTPS server with a throw-away certificate for 127.0.0.1 that the app's connections trust. */
    private fun httpsServer(app: Application): MockWebServer {
        val store = File(app.cacheDir, "srv.p12").apply { delete() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        ProcessBuilder(
            keytool, "-genkeypair", "-alias", "srv", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "secret1", "-keypass", "secret1"
        ).redirectErrorStream(true).start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret1".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret1".toCharArray()) }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, tmf.trustManagers, null) }
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        return MockWebServer().apply { useHttps(tls.socketFactory, false); start() }
    }
}
