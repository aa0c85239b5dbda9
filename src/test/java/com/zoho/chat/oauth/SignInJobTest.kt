package com.zoho.chat.oauth

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.MyApplication
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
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

/** J1 sign in: once the sign-in token arrives the client is synced from the server and the home screen opens. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    @Test
    fun tokenLeadsToClientSyncAndHomeScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        val server = httpsServer(app)
        // The org has an app account whose plan allows the app's live-streaming assemblies (this build's flavour needs it).
        server.enqueue(
            MockResponse().setBody("""{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}}},"serviceconfigs":{}}}""")
                .setHeader("X-ZCOperation", "7000")
        )
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference(app, "8142").edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()

        val signIn = Robolectric.buildActivity(OauthLoginActivity::class.java).setup().get()
        // The sign-in service has handed over the account and its tokens; its token callback then runs onLoginSuccess.
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8142", "bo@example.com", "Bo", "local", "https://accounts.example", false), "rt", null, null, null
        )
        // The sign-in screen sets the app's base URL from the chosen data centre; it is pointed at the local server.
        SSOConstants.app_url = server.url("/").toString()
        signIn.onLoginSuccess()
        var home: Intent? = null
        repeat(500) {
            if (home == null) {
                shadowOf(Looper.getMainLooper()).idle()
                home = shadowOf(signIn).peekNextStartedActivity()
                Thread.sleep(10)
            }
        }

        val sync = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(sync)
        assertEquals("GET", sync!!.method)
        assertEquals("/api/v2/clientsync?client_type=android", sync.path)
        assertTrue(sync.getHeader("Authorization")!!.isNotBlank())
        val user = CommonUtil.getCurrentUser(app, "8142")
        assertEquals("AA7", ClientSyncManager.getInstance(user).clientSyncConfiguration.getAppAccountId())
        assertNotNull(home)
        assertEquals(MyBaseActivity::class.java.name, home!!.component!!.className)
        assertTrue(signIn.isFinishing)
        server.shutdown()
        System.clearProperty("cliq_domainprefix")
        listOf("", "Type", "Password").forEach { System.clearProperty("javax.net.ssl.trustStore$it") }
    }

    /** A local HTTPS server with a throw-away certificate for 127.0.0.1, made the JVM's trust store for the app's HTTP client. */
    private fun httpsServer(app: Application): MockWebServer {
        // One key store a JVM: the app's shared HTTP client reads the trust store once, when it is first built.
        val store = File(System.getProperty("java.io.tmpdir"), "jobtest-tls-${ProcessHandle.current().pid()}.p12")
        if (!store.exists() || store.lastModified() < java.lang.management.ManagementFactory.getRuntimeMXBean().startTime) {
            store.delete()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            ProcessBuilder(
                keytool, "-genkeypair", "-alias", "srv", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.path, "-storepass", "secret1", "-keypass", "secret1"
            ).redirectErrorStream(true).start().waitFor()
            store.deleteOnExit()
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "secret1")
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret1".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret1".toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        return MockWebServer().apply { useHttps(tls.socketFactory, false); start() }
    }
}
