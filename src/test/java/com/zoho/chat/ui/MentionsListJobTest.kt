package com.zoho.chat.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.local.queries.MentionQueries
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

/** J39 mentions list: the screen fetches the user's mentions, stores them (dropping ones the server no longer lists) and shows them newest first. */
@RunWith(RobolectricTestRunner::class)
class MentionsListJobTest {

    @Test
    fun fetchedMentionsReplaceStaleOnesAndShowNewestFirst() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", ME).commit()
        val user = CommonUtil.getCurrentUser(app, ME)
        MyApplication.setAppLive(app as MyApplication, true)
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData(ME, "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        // The chat the mentions were made in is known locally.
        CursorUtility.INSTANCE.insertHistory(user, app.contentResolver, "CT_39", "Design", null, null, 0, 500L, "hi", 1, 0, "2", null)
        // A mention stored by an earlier fetch that the server no longer lists.
        MentionQueries.insertMention(
            user, app.contentResolver, "CT_39", "77", "Bob", "Design", "old ping", "M_OLD", null, ME, "1", "true", null,
            ZohoChatContract.MSGSTATUS.DELIVERED, "500", "0", "false", -1, null, null, -1
        )

        val server = httpsServer(app)
        SSOConstants.app_url = server.url("/").toString()
        server.enqueue(
            MockResponse().setBody(
                """{"data":{"mentions":{""" +
                    """"M_1":{"chid":"CT_39","sender":"77","title":"Design","msg":"@ann see the plan","msgtime":"1000","mentionon":"1","mentionedid":"$ME","joined":"true","status":"0","mine":"false"},""" +
                    """"M_2":{"chid":"CT_39","sender":"78","title":"Design","msg":"@ann budget is ready","msgtime":"2000","mentionon":"1","mentionedid":"$ME","joined":"true","status":"0","mine":"false"}""" +
                    """}},"meta":{"userdnames":{"77":"Bob","78":"Cara"}}}"""
            )
        )
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference(ME).edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()
        try {
            val controller = Robolectric.buildActivity(
                MentionsActivity::class.java, Intent(app, MentionsActivity::class.java).putExtra("currentuser", ME)
            ).setup()
            val screen = controller.get()

            val get = server.takeRequest(10, TimeUnit.SECONDS)
            assertNotNull(get)
            assertEquals("GET", get!!.method)
            assertTrue(get.path, get.path!!.endsWith("getmymentions.api?limit=100"))
            val end = System.currentTimeMillis() + 10_000
            while (times(screen) != listOf(2000L, 1000L) && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The stale mention is gone; the fetched ones show newest first.
            assertEquals(listOf(2000L, 1000L), times(screen))
            assertEquals("Cara", screen.chatmessageadpater!!.getItem(0)["DNAME"])
            controller.pause().stop().destroy()
        } finally {
            System.clearProperty("cliq_domainprefix")
            server.shutdown()
        }
    }

    private fun times(screen: MentionsActivity): List<Long> {
        val adapter = screen.chatmessageadpater!!
        return (0 until adapter.itemCount).map { adapter.getItem(it)["STIME"] as Long }
    }

    /** The device has an internet connection. */
    private fun online(app: Application) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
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

    private companion object {
        const val ME = "3901"
    }
}
