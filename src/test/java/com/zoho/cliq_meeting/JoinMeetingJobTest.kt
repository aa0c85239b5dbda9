package com.zoho.cliq_meeting

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.zohocalls.GroupCallObserver
import com.zoho.chat.zohocalls.MeetingController
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq_meeting.groupcall.data.datasources.MeetingRepository
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.RetrofitBuilder
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** J66 join a meeting: the meeting's details are fetched from the conferences API and the join screen opens. */
@RunWith(RobolectricTestRunner::class)
class JoinMeetingJobTest {

    @Test
    fun joiningActiveMeetingOpensJoinScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = httpsServer(app)
        // The meeting URL is the app's https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        SSOConstants.app_url = server.url("/").toString()
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "8101").commit()
        val user = CommonUtil.getCurrentUser()
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8101", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        CommonUtil.getMySharedPreference(user.zuid).edit().putString(ChatConstants.dcbd, "1:${server.port}")
            .putString("sid", "wms-s1").commit()
        online(app)
        server.enqueue(
            MockResponse().setResponseCode(200).setBody(
                """{"conferenceId":"c77","type":"video","scope":{"type":"chat","ids":["CT_1"]},"start_time":"1700000000000",
                  "host":{"id":"9001","name":"Bob"},"is_active":true,"mode":"normal","title":"Weekly sync","recording":false,
                  "is_streaming":false,"is_participant":false,"configurations":{}}"""
            )
        )

        // What MeetingController.initialize hands the meeting library, less the WebRTC media engine.
        with(CliqMeeting) {
            context = app
            userId = user.zuid
            userName = "Ann"
            baseUrl = URLConstants.getAppNetworkUrlForCliqAV(user)
            userAgent = "Chat/1.0(Android 15, Robolectric)"
            meetingRepository = MeetingRepository(coroutineScope, RetrofitBuilder(baseUrl.trim() + "/", userAgent), userId)
            meetingObserver = GroupCallObserver(MeetingController(user))
        }

        val outcome = mutableListOf<String>()
        CliqMeeting.joinMeeting("c77", null, 9, object : MeetingStartJoinObserver {
            override fun onStartedOrJoined(conferenceId: String) { outcome += "joined $conferenceId" }
            override fun onSuccess() { outcome += "success" }
            override fun onError() { outcome += "error" }
        })
        var opened: android.content.Intent? = null
        repeat(500) {
            if (opened == null) {
                shadowOf(Looper.getMainLooper()).idle()
                opened = shadowOf(app).nextStartedActivity
                Thread.sleep(10)
            }
        }

        assertEquals(listOf("success"), outcome)
        assertNotNull(opened)
        assertEquals(GroupCallActivity::class.java.name, opened!!.component!!.className)
        assertEquals("JOIN", opened!!.getStringExtra("viewType"))
        assertEquals("9001", CliqMeeting.getHostId())
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("GET", request.method)
        assertEquals("/api/v2/conferences/c77", request.path)
        assertEquals("true", request.getHeader("X-Conference-Stop-Ringing"))
        assertTrue(request.getHeader("Authorization")!!.isNotBlank())
        assertEquals("wms-s1", request.getHeader("session_id"))
        assertEquals(CliqMeeting.userAgent, request.getHeader("User-Agent"))
        server.shutdown()
        listOf("", "Type", "Password").forEach { System.clearProperty("javax.net.ssl.trustStore$it") }
    }

    /** The device has an internet connection. */
    private fun online(app: Application) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * A local HTTPS server with a throw-away certificate for 127.0.0.1. The meeting library builds its own
     * HTTP client, so the certificate is made the JVM's trust store for this test.
     */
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
