package com.zoho.cliq.chatclient.remote.tasks

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.security.KeyStore
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J20 delete a sent message: the chat's delete action sends DELETE for the message to the chats API and reports success on 204. */
@RunWith(RobolectricTestRunner::class)
class DeleteMessageJobTest {

    @Test
    fun deleteActionRemovesMessageOnServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val defaultTls = HttpsURLConnection.getDefaultSSLSocketFactory()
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
        server.enqueue(MockResponse().setResponseCode(204))
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        try {
            CommonUtil.getMySharedPreference("8101").edit().putString(ChatConstants.dcbd, "1:${server.port}")
                .putString("sid", "S77").commit()

            // What the chat screen runs for "Delete" on a sent message (chat id, message id, message uid).
            val result = CompletableFuture<CliqResponse>()
            CliqExecutor.execute(DeleteMessageTask(user, "CT_5", "1700000000123_77", "MU_77"),
                object : CliqTask.Listener() {
                    override fun completed(currentuser: CliqUser?, response: CliqResponse) { result.complete(response) }
                    override fun failed(currentuser: CliqUser?, response: CliqResponse) { result.complete(response) }
                })
            val response = result.get(20, TimeUnit.SECONDS)

            assertEquals(CliqResponse.Code.OK, response.code)
            assertEquals(204, response.httpStatus)
            val req = server.takeRequest(5, TimeUnit.SECONDS)
            assertNotNull(req)
            assertEquals("DELETE", req!!.method)
            assertEquals("/api/v2/chats/CT_5/messages/MU_77", req.path)
            assertTrue(req.getHeader("Authorization")!!.isNotBlank())
            val body = JSONObject(req.body.readUtf8())
            assertEquals("1700000000123_77", body.getString("msgack_key"))
            assertEquals("S77", body.getString("sid"))
        } finally {
            System.clearProperty("cliq_domainprefix")
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultTls)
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
