package com.zoho.apptics.appupdates

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.apptics.core.engage.AppticsEngagementType
import com.zoho.chat.JobSupport
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.GZIPInputStream
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J95: when the app comes to the foreground the stats SDK asks its server for updates; an update answer shows the
 * in-app update prompt on home; "remind me later" is recorded and keeps the prompt away for the reminder days on the
 * next check, and the prompt's impression and choice are uploaded to the stats server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InAppUpdatePromptJobTest {

    private val update = """{"hasupdate":true,"updateid":"u7","currentversion":"2.0",
        "popupinfo":{"title":"New version","description":"Faster sync","remindmelater":"Later","updatenow":"Update","ignore":"Never"},
        "updatedetails":{"option":"1","reminder":"3","toforce":0,"popuptype":1,"storeurl":"https://store.invalid/app"}}"""

    /** The stats server at the SDK's own base URL (apptics_base_url): it registers the device and answers the update check. */
    private fun statsServer(asked: MutableList<RecordedRequest>) = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked += request
                val path = request.path!!.substringBefore('?')
                val data = when {
                    path.endsWith("/device/add") -> """{"deviceid":"d7","anondeviceid":"a7","modelid":1,"osversionid":1,"timezoneid":1,"devicetypeid":1,"token":"t7","anontoken":"n7"}"""
                    path.endsWith("/app/bearertoken") -> """{"token":"t8"}"""
                    path.endsWith("/getupdates") -> """{"3":$update}"""
                    else -> "{}"
                }
                return MockResponse().setBody("""{"result":"success","data":$data}""")
            }
        }
        start(InetAddress.getByName("127.0.0.1"), 8080)
    }

    @Test
    fun updateAnswerShowsPromptAndRemindLaterIsRecorded() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Installed from the Play Store.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val asked = CopyOnWriteArrayList<RecordedRequest>()
        val stats = statsServer(asked)
        val server = JobSupport.server()
        val home = JobSupport.signIn(app, server).openHome()
        val activity = home.get()
        assertTrue("no update prompt on home; the stats server was asked " + asked.map { it.path },
            JobSupport.until(20_000) { activity.supportFragmentManager.findFragmentByTag("appupdatealert") != null })
        val prompt = activity.supportFragmentManager.findFragmentByTag("appupdatealert") as AppticsAppUpdateAlertFragment
        val view = prompt.requireView()
        JobSupport.drawView(prompt.requireDialog().window!!.decorView, "home_update_prompt")
        assertEquals("New version", view.findViewById<TextView>(R.id.versionAlertTitle)!!.text.toString())
        assertEquals("Faster sync", view.findViewById<TextView>(R.id.versionAlertDesc)!!.text.toString())

        view.findViewById<Button>(R.id.remindLater)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("appupdatealert"))
        val prefs = app.getSharedPreferences(InAppUpdatePrefConst.FILENAME, Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt(InAppUpdatePrefConst.REMIND_ME_LATER_CLICKS, 0))

        // The app goes to the background and comes back: the SDK checks again and gets the same answer, within the
        // 3 reminder days: no prompt.
        JobSupport.background()
        home.restart().resume()
        assertTrue("no second update check",
            JobSupport.until(20_000) { asked.count { it.path!!.substringBefore('?').endsWith("/getupdates") } >= 2 })
        JobSupport.until(1_000) { false }
        assertNull(activity.supportFragmentManager.findFragmentByTag("appupdatealert"))

        // The prompt's stats, kept when the app went to the background, are uploaded on its return: shown once, then "later".
        val key = AppticsEngagementType.APP_UPDATES_POPUP.key
        fun uploaded() = asked.filter { it.path!!.substringBefore('?').endsWith("/engagement/add") }
            .map { JSONObject(GZIPInputStream(it.body.clone().inputStream()).bufferedReader().readText()).getJSONObject("data") }
            .flatMap { data -> data.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getJSONObject(it) } } ?: emptyList() }
        assertTrue("the prompt's stats were not uploaded", JobSupport.until(20_000) { uploaded().size >= 2 })
        val popup = uploaded()
        assertEquals(listOf("impression", "later"), popup.map { it.getString("action") })
        assertEquals("u7", popup[1].getString("updateid"))
        runCatching { server.shutdown() }
        runCatching { stats.shutdown() }
    }
}
