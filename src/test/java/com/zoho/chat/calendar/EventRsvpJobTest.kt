package com.zoho.chat.calendar

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.chat.calendar.ui.model.EventDetailsOption
import com.zoho.chat.calendar.ui.viewmodels.EventDetailsViewModel
import com.zoho.cliq.chatclient.calendar.data.CalendarEventRepoImpl
import com.zoho.cliq.chatclient.calendar.data.datasources.local.CalendarEventsLocalDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.CalendarEventRemoteDataSource
import com.zoho.cliq.chatclient.calendar.data.datasources.remote.services.CalendarEventsService
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chathistory.domain.usecase.QueryThreadChatsUseCase
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.data.ChatHistoryRepoImpl
import com.zoho.cliq.chatclient.data.ChatsHistoryLocalDataSource
import com.zoho.cliq.chatclient.local.CliqDataBase
import com.zoho.cliq.chatclient.remote.di.NetworkingModule
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.security.KeyStore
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

/** J61 answer an event invite: the RSVP goes to the event's status API and the stored attendee list follows. */
@RunWith(RobolectricTestRunner::class)
class EventRsvpJobTest {

    @Test
    fun acceptingInviteUpdatesServerAndStoredEvent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
            .edit().putString("wmsid", "8101").commit()
        val user = CommonUtil.getCurrentUser()
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
            UserData("8101", "ann@example.com", "ann", "local", "https://accounts.example", false), "rt", null, null, null
        )
        online(app)
        val server = httpsServer(app)
        System.setProperty("cliq_domainprefix", "127.0.0")
        CommonUtil.getMySharedPreference(user.zuid).edit().putString(ChatConstants.dcbd, "1:${server.port}").commit()
        val db = CliqDataBase.getDatabase(app, user)
        val local = CalendarEventsLocalDataSource(db.calendarsDao(), db.calendarEventsDao())
        runBlocking {
            local.updateOrInsertCalendarWithoutLmTime(
                CalendarEntity("cal1", "Team", "#3366FFFF", null, 0L, "UTC", "uid1", "9001", false, "personal", "user")
            )
            local.insertCalendarEvent(
                CalendarEventEntity(
                    id = "ev7", title = "Planning", calendarId = "cal1", agenda = null, editTag = "tag3",
                    startTime = 1_900_000_000_000, endTime = 1_900_003_600_000, timeZone = "UTC", organizerId = "9001",
                    role = "attendee", eventType = "event", eventAttendingStatus = "yet_to_respond",
                    attendees = """[{"email":"bo@example.com","id":"9001","name":"Bo","status":"accepted"},""" +
                        """{"email":"ann@example.com","id":"8101","name":"Ann","status":"yet_to_respond"}]"""
                )
            )
        }
        server.enqueue(MockResponse().setResponseCode(204))

        val viewModel = EventDetailsViewModel(
            repo(app, server),
            ChatHistoryRepoImpl(
                ChatsHistoryLocalDataSource(), ContactLocalDataSource(),
                QueryThreadChatsUseCase(ChatHistoryUtil.getChatClientMainRepo(app))
            ),
            SavedStateHandle(mapOf("eventOption" to EventDetailsOption.OneTimeEvent("ev7", "cal1", false, true))),
            app
        )
        await { viewModel.eventInviteState.value != null }
        assertEquals(EventInviteAttendanceState.NeedsAction(), viewModel.eventInviteState.value)

        viewModel.updateEventAttendeeStatus(EventInviteAttendanceState.Accepted())
        // The states move once the reply is handled and stored, which may be a moment after the request is counted.
        await {
            !viewModel.isEventInviteLoading.value && server.requestCount == 1 &&
                viewModel.eventInviteState.value != EventInviteAttendanceState.NeedsAction() &&
                viewModel.eventDetails.value.data?.eventAttendees?.singleOrNull { it.zuid == "8101" }?.attendeeStatus !=
                EventInviteAttendanceState.NeedsAction()
        }

        val request = server.takeRequest(5, TimeUnit.SECONDS)
        assertNotNull(request)
        assertEquals("PUT", request!!.method)
        assertEquals("/api/v2/events/ev7/statuses/accepted", request.path)
        assertEquals("""{"calendar_id":"cal1","edit_tag":"tag3"}""", request.body.readUtf8())
        assertEquals(EventInviteAttendanceState.Accepted(), viewModel.eventInviteState.value)
        val mine = viewModel.eventDetails.value.data!!.eventAttendees.single { it.zuid == "8101" }
        assertEquals(EventInviteAttendanceState.Accepted(), mine.attendeeStatus)
        val stored = runBlocking { local.getEventAttendees("ev7", "cal1", false) }!!
        assertTrue(stored, stored.contains(""""id":"8101","name":"Ann","status":"accepted""""))
        assertTrue(stored, stored.contains(""""id":"9001","name":"Bo","status":"accepted""""))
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
