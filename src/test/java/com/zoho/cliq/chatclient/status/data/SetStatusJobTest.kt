package com.zoho.cliq.chatclient.status.data

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.status.StatusUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J54 set custom status: the user's own status text and availability are posted to setstatus.api and become the shown status. */
@RunWith(RobolectricTestRunner::class)
class SetStatusJobTest {

    private val defaultTls: SSLSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    @After
    fun clear() {
        System.clearProperty("cliq_domainprefix")
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls)
    }

    @Test
    fun customStatusIsPostedAndShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "5401").commit()
        val user = CommonUtil.getCurrentUser()
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("5401", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        val server = httpsServer(app)
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        // The user is in Do-not-disturb; before it, the user's own status was "Busy: In a meeting".
        CommonUtil.getMySharedPreference(user.zuid).edit()
            .putString(ChatConstants.dcbd, "1:${server.port}")
            .putString("statuscode", "5").putString("statusmsg", "Do not disturb")
            .putString("lastKnownSCode", "3").putString("lastKnownSMessage", "In a meeting")
            .putBoolean("isloc", true)
            .commit()
        server.enqueue(
            MockResponse().setBody(
                """[{"module":"status","objType":"status","objString":{"scode":"3","skey":"busy_1","smsg":"In a meeting"}}]"""
            )
        )

        // Leaving DND sets the user's own status again through the status API.
        var result: OneShotResult? = null
        Thread { result = runBlocking { DNDRepository(user).turnOffDND() } }.start()
        await { result != null }

        assertEquals(OneShotResult.Success, result)
        val post = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(post)
        assertEquals("POST", post!!.method)
        assertEquals("/setstatus.api", post.path)
        assertTrue(post.getHeader("Authorization")!!.isNotBlank())
        val form = post.body.readUtf8().split("&").associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        assertEquals(mapOf("scode" to "3", "smsg" to "In a meeting"), form)
        // The status the app shows is the one the server confirmed; a location status is dropped.
        assertEquals(3, StatusUtil.getStatusCode(user))
        assertEquals("In a meeting", StatusUtil.getStatusMessage(user))
        assertFalse(StatusUtil.isDNDStatusSet(user))
        assertFalse(StatusUtil.isLocationStatusSet(user))
        server.shutdown()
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
