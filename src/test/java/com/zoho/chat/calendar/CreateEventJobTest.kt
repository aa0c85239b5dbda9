package com.zoho.chat.calendar

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.calendar.ui.model.EventCUOption
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.cliq.chatclient.calendar.data.CalendarEventRepoImpl
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsLocalDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chathistory.domain.usecase.QueryThreadChatsUseCase
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.contacts.data.ContactRepositoryImpl
import com.zoho.cliq.chatclient.data.ChatHistoryRepoImpl
import com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.remote.di.NetworkingModule
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.security.KeyStore
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking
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

/** J60 create an event: the filled form is posted to the events API and the new event's identity comes back. */
@RunWith(RobolectricTestRunner::class)
class CreateEventJobTest {

    @Test
    fun submittedFormCreatesEventOnServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "8101").commit()
        val user = CommonUtil.getCurrentUser()
        // Signed in on this device, so the app can get an access token for its requests.
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8101", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        val zone = TimeZone.getDefault().id
        val server = httpsServer(app)
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference(user.zuid).edit()
            .putString(ChatConstants.dcbd, "1:${server.port}")
            .putString("cliqtimezones", """[{"id":"$zone","offset":"+00:00","label":"$zone"}]""")
            .commit()
        val db = CliqDataBase.getDatabase(app, user)
        runBlocking {
            CalendarEventsLocalDataSource(db.calendarsDao(), db.calendarEventsDao()).updateOrInsertCalendarWithoutLmTime(
                CalendarEntity("cal1", "Work", "#3366FFFF", null, 0L, zone, "uid1", "8101", true, "personal", "user")
            )
        }
        server.enqueue(
            MockResponse().setResponseCode(200).setBody(
                """{"type":"event","url":"/api/v2/events/ev42","data":{"id":"ev42","calendar_id":"uid1","title":"Design review","is_break":false}}"""
            )
        )

        val viewModel = EventCreateOrUpdateViewModel(
            repo(app, server),
            ContactRepositoryImpl(ContactLocalDataSource()),
            ChatHistoryRepoImpl(
                ChatsHistoryLocalDataSource(), ContactLocalDataSource(),
                QueryThreadChatsUseCase(ChatHistoryUtil.getChatClientMainRepo(app))
            ),
            SavedStateHandle(mapOf("operation" to EventCUOption.Create()))
        )
        viewModel.eventTitleState.value = "Design review"
        viewModel.locationState.value = "Room 4"
        await { viewModel.cuFormValidityState.value && viewModel.timeZoneState.value != null }

        var created: List<Any?>? = null
        viewModel.submitData({ id, calendarId, recurrenceId, breakEvent, _ ->
            created = listOf(id, calendarId, recurrenceId, breakEvent)
        }, { created = listOf("failed") })
        await { created != null }

        assertEquals(listOf("ev42", "uid1", null, false), created)
        val request = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(request)
        assertEquals("POST", request!!.method)
        assertEquals("/api/v2/events", request.path)
        assertTrue(request.getHeader("Authorization")!!.isNotBlank())
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("Design review", body["title"].asString)
        assertEquals("uid1", body["calendar_id"].asString)
        assertEquals("Room 4", body["location"].asString)
        assertEquals(zone, body["timezone"].asString)
        assertEquals(viewModel.startTimeState.value, body["start_time"].asLong)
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
        repeat(500) {
            if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
    }

    private fun repo(app: Application, server: MockWebServer): CalendarEventRepoImpl {
        SSOConstants.app_url = server.url("/").toString()
        val client = NetworkingModule.provideOkHttpClient(NetworkingModule.providesCommonInterceptor()).newBuilder()
            .sslSocketFactory(tls.socketFactory, trust).build()
        val service = NetworkingModule.providesRetrofit(
            client, NetworkingModule.providesScalarConverterFactory(),
            NetworkingModule.providesGsonConverterFactory(NetworkingModule.providesGson()), SSOConstants.app_url
        ).create(CalendarEventsService::class.java)
        return CalendarEventRepoImpl(CalendarEventRemoteDataSource(service), ContactLocalDataSource(), Gson(), app)
    }

    private lateinit var tls: SSLContext
    private lateinit var trust: X509TrustManager

    /** A local HTTPS server with a throw-away certificate for 127.0.0.1 that the test's client trusts. */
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
        trust = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, arrayOf(trust), null) }
        return MockWebServer().apply { useHttps(tls.socketFactory, false); start() }
    }
}
