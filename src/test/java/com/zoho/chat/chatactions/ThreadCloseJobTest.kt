package com.zoho.chat.chatactions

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
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ThreadUtil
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J34 threads: closing a stored thread goes to the threads API and is stored only once the server confirms it. */
@RunWith(RobolectricTestRunner::class)
class ThreadCloseJobTest {

    @Test
    fun closeReachesServerAndIsStoredOnlyWhenConfirmed() {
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
        val oldTls = HttpsURLConnection.getDefaultSSLSocketFactory()
        val server = httpsServer(app)
        SSOConstants.app_url = server.url("/").toString()
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference("8101").edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()
        try {
            // A channel's thread as the threads screen stores it from the threads API.
            val thread = Hashtable<String, Any>()
            thread["chat_id"] = "T_42"
            thread["message_id"] = "M_7"
            thread["parent_chat_id"] = "CT_1"
            thread["is_follower"] = true
            thread["follower_count"] = 3
            thread["title"] = "Release plan"
            thread["thread_state"] = "open"
            ThreadUtil.insertOrUpdateAllThreadsOfChat(user, arrayListOf(thread))
            val stored = ThreadUtil.fetchThreadDataByTcId(user, "T_42")!!
            assertTrue(stored.isFollowed)
            assertFalse(stored.isThreadClosed)

            // "Close thread" on the thread's info screen: stored as closed once the server confirms.
            server.enqueue(MockResponse().setResponseCode(204))
            ThreadUtil.closeOrReopenThreadChat(user, "T_42", true)
            await { ThreadUtil.fetchThreadDataByTcId(user, "T_42")?.isThreadClosed == true }
            val close = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull(close)
            assertEquals("PUT", close!!.method)
            assertEquals("/api/v2/threads/T_42", close.path)
            assertEquals("""{"action":"close"}""", close.body.readUtf8())
            assertTrue(ThreadUtil.fetchThreadDataByTcId(user, "T_42")!!.isThreadClosed)

            // A reopen the server refuses leaves the stored thread closed.
            server.enqueue(MockResponse().setResponseCode(400))
            ThreadUtil.closeOrReopenThreadChat(user, "T_42", false)
            val reopen = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull(reopen)
            assertEquals("""{"action":"reopen"}""", reopen!!.body.readUtf8())
            // The reply is handled on the task thread right after the request; give it a moment.
            Thread.sleep(300)
            assertTrue(ThreadUtil.fetchThreadDataByTcId(user, "T_42")!!.isThreadClosed)
            assertTrue(ThreadUtil.fetchThreadDataByTcId(user, "T_42")!!.isFollowed)
        } finally {
            System.clearProperty("cliq_domainprefix")
            HttpsURLConnection.setDefaultSSLSocketFactory(oldTls)
            server.shutdown()
        }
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
