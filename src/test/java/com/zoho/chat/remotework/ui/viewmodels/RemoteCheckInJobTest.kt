package com.zoho.chat.remotework.ui.viewmodels

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J57 remote work check-in / check-out: the card's switch checks the user in and out on the server and shows the state. */
@RunWith(RobolectricTestRunner::class)
class RemoteCheckInJobTest {

    @After
    fun clear() {
        System.clearProperty("cliq_domainprefix")
        listOf("", "Type", "Password").forEach { System.clearProperty("javax.net.ssl.trustStore$it") }
    }

    @Test
    fun checkInThenCheckOutFollowsServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // An installed build always carries a version name; the app sends it in its User-Agent.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "5701").commit()
        val user = CommonUtil.getCurrentUser()
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("5701", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        val server = httpsServer(app)
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference(user.zuid).edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()
        server.enqueue(MockResponse().setBody("""{"checkin_status":true,"checkin_time":1000,"duration":60,"location":false}"""))
        server.enqueue(MockResponse().setBody("""{"checkin_status":false,"checkin_time":1000,"duration":900,"location":false}"""))

        val viewModel = RemoteWorkViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.checkInOutStatus.value.isCheckedIn)

        viewModel.checkIn()
        await { viewModel.checkInOutStatus.value.isCheckedIn }
        assertTrue(viewModel.checkInOutStatus.value.isCheckedIn)
        assertEquals(R.string.checked_in_success, (viewModel.toastData.value as UiText.StringResource).resId)
        val checkIn = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(checkIn)
        assertEquals("PUT", checkIn!!.method)
        assertEquals("/api/v2/me/checkin", checkIn.path)
        assertTrue(checkIn.getHeader("Authorization")!!.isNotBlank())
        // The timer counts from the stored duration of the day.
        await { viewModel.checkInTimer.value.duration >= 60 }
        assertTrue(viewModel.checkInTimer.value.duration >= 60)

        viewModel.checkOut()
        await { !viewModel.checkInOutStatus.value.isCheckedIn }
        assertFalse(viewModel.checkInOutStatus.value.isCheckedIn)
        await { (viewModel.toastData.value as UiText.StringResource).resId == R.string.checked_out_success }
        assertEquals(R.string.checked_out_success, (viewModel.toastData.value as UiText.StringResource).resId)
        assertEquals("/api/v2/me/checkout", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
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
        repeat(300) {
            if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
    }

    /** A local HTTPS server with a throw-away certificate for 127.0.0.1 that the platform trust store holds. */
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
