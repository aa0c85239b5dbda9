package com.zoho.chat.applets.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J47 applets: the applets screen syncs the user's applets from the applets API, stores them and lists them by name. */
@RunWith(RobolectricTestRunner::class)
class AppletsJobTest {

    @Test
    fun appletsScreenListsSyncedApplets() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "8101").commit()
        MyApplication.setAppLive(app as MyApplication, true)
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8101", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        val server = httpsServer(app)
        SSOConstants.app_url = server.url("/").toString()
        server.enqueue(MockResponse().setBody(
            """{"sync_token":"ST5","data":[{"id":"AP1","name":"Weather"},{"id":"AP2","name":"agenda"}]}"""
        ))
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference("8101").edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val applets = AppletsFragment().apply { arguments = Bundle().apply { putString("currentuser", "8101") } }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, applets).commitNow()
            await { applets.appletsList.size == 2 }

            val get = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull(get)
            assertEquals("GET", get!!.method)
            assertEquals("/api/v2/applets?limit=1000", get.path)
            assertEquals(listOf("agenda", "Weather"), applets.appletsList.map { it.name })
            assertEquals("ST5", CommonUtil.getMySharedPreference("8101").getString("applets_sync_token", null))
        } finally {
            System.clearProperty("cliq_domainprefix")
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
