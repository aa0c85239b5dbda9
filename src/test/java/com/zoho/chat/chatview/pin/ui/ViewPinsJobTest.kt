package com.zoho.chat.chatview.pin.ui

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.lang.management.ManagementFactory
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.coroutines.runBlocking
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

/** J32 view pins: the pins screen's model loads the pinned chats and folders from the pin API, stores them and lists them in order. */
@RunWith(RobolectricTestRunner::class)
class ViewPinsJobTest {

    @Test
    fun pinsFromServerAreListedDefaultFirstThenFolders() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "8101").commit()
        MyApplication.setAppLive(app as MyApplication, true)
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8101", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        // The API client sends the app version with every request.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        val (server, store) = httpsServer()
        SSOConstants.app_url = server.url("/").toString()
        server.enqueue(
            MockResponse().setBody(
                """{"data":[
                  {"id":"default","title":"Pinned","chats":[
                    {"chat_id":"CT_2","type":"chat","title":"Bob","participant_count":2},
                    {"chat_id":"CT_1","type":"channel","title":"#general","participant_count":9}]},
                  {"id":"F_7","title":"Work","symbol":"W","chats":[
                    {"chat_id":"CT_3","type":"channel","title":"#design","participant_count":4}]},
                  {"id":"F_8","title":"Empty","chats":[]}
                ]}"""
            )
        )
        System.setProperty("cliq_domainprefix", "127.0.0")
        // The HTTP client trusts the platform's default trust store when it is first built.
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "secret1")
        try {
            CommonUtil.getMySharedPreference("8101").edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()

            // What the pins screen does on open: fetch the pins, then show the stored list.
            val model = PinViewModel()
            model.getPins()
            val req = server.takeRequest(20, TimeUnit.SECONDS)
            assertNotNull(req)
            assertEquals("GET", req!!.method)
            assertEquals("/v2/pincategories?include_chats=true", req.path)
            assertTrue(req.getHeader("Authorization")!!.isNotBlank())
            var pins = runBlocking { model.getPinsList() }
            repeat(200) { if (pins.size < 3) { Thread.sleep(20); pins = runBlocking { model.getPinsList() } } }

            assertEquals(listOf("CT_2", "CT_1", "F_7"), pins.map { it.pinID })
            assertEquals(listOf("default", "default", "custom"), pins.map { it.pinType })
            assertEquals("Work", pins[2].pinTitle)
            assertEquals(listOf("CT_3"), pins[2].pinChatList.map { it.chatID })
        } finally {
            System.clearProperty("cliq_domainprefix")
            System.clearProperty("javax.net.ssl.trustStore")
            System.clearProperty("javax.net.ssl.trustStoreType")
            System.clearProperty("javax.net.ssl.trustStorePassword")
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

    /**
     * A local HTTPS server with a throw-away certificate for 127.0.0.1, and the key store holding it. The app's API
     * client reads the trust store once per JVM, so the key store is made once per JVM and reused.
     */
    private fun httpsServer(): Pair<MockWebServer, File> {
        val store = File(System.getProperty("java.io.tmpdir"), "jobtest-tls-${ProcessHandle.current().pid()}.p12")
        if (!store.exists() || store.lastModified() < ManagementFactory.getRuntimeMXBean().startTime) {
            store.delete()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            ProcessBuilder(
                keytool, "-genkeypair", "-alias", "srv", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.path, "-storepass", "secret1", "-keypass", "secret1"
            ).redirectErrorStream(true).start().waitFor()
            store.deleteOnExit()
        }
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret1".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret1".toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        return MockWebServer().apply { useHttps(tls.socketFactory, false); start() } to store
    }
}
