package com.zoho.chat.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.CreateChannelUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import java.io.File
import java.security.KeyStore
import java.util.Hashtable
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

/** J43 create a channel: the form is posted to the channels API, the new channel is stored as joined and handed back for its chat. */
@RunWith(RobolectricTestRunner::class)
class CreateChannelJobTest {

    @Test
    fun postedFormCreatesChannelStoredAsJoined() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "8101").commit()
        val user = CommonUtil.getCurrentUser(app, "8101")
        MyApplication.setAppLive(app as MyApplication, true)
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8101", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        val server = httpsServer(app)
        SSOConstants.app_url = server.url("/").toString()
        server.enqueue(
            MockResponse().setBody(
                """{"data":{"CHANNEL":{"chid":"CT_9","cn":"#design-crew","st":"1","oc_id":"O9","sc":"1","lmtime":"5000"}}}"""
            )
        )
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        // The signed-in user's session id is stored with the user's settings.
        CommonUtil.getMySharedPreference("8101").edit().putString(ChatConstants.dcbd, "1:${server.port}")
            .putString("sid", "S77").commit()

        // What the create-channel screen starts on "Create" for an organization channel (its form has no photo).
        val result = Created()
        CreateChannelUtil(
            user, "#design-crew", "Design talk", 1, Hashtable<String, String>(), Hashtable<String, String>(),
            File(app.cacheDir, "no-photo").path, result
        ).start()
        await { result.chat != null }

        assertEquals(listOf("CT_9", "O9", "#design-crew"), result.chat)
        assertTrue(ChannelServiceUtil.isChatChannelJoined(user, "CT_9"))
        val post = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(post)
        assertEquals("POST", post!!.method)
        assertEquals("/api/v1/channels", post.path)
        assertTrue(post.getHeader("Authorization")!!.isNotBlank())
        val form = post.body.readUtf8()
        assertTrue(form, form.contains("name=\"name\"\r\n\r\n#design-crew\r\n"))
        assertTrue(form, form.contains("name=\"description\"\r\n\r\nDesign talk\r\n"))
        assertTrue(form, form.contains("name=\"scope\"\r\n\r\n1\r\n"))
        assertTrue(form, form.contains("name=\"sid\"\r\n\r\nS77\r\n"))
        assertTrue(form, form.contains("name=\"open_to_all\"\r\n\r\nfalse\r\n"))
        server.shutdown()
    }

    /** The screen's callback: on success it opens the new channel's chat with these values. */
    class Created : LDOperationCallback(Looper.getMainLooper()) {
        var chat: List<String>? = null
        fun onCreateSuccess(chid: String, ocid: String, name: String) { chat = listOf(chid, ocid, name) }
        fun onCreateFailure() { chat = listOf("failed") }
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
