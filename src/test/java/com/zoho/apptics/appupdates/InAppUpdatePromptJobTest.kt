package com.zoho.apptics.appupdates

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.engage.AppticsEngagementType
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zoho.chat.JobSupport
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J95: home checks for an update when it opens; an update answer shows the in-app update prompt there; "remind me
 * later" is recorded, keeps the prompt away for the reminder days, and the prompt's impression and choice are reported.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class InAppUpdatePromptJobTest {

    private val response = """{"hasupdate":true,"updateid":"u7","currentversion":"2.0",
        "popupinfo":{"title":"New version","description":"Faster sync","remindmelater":"Later","updatenow":"Update","ignore":"Never"},
        "updatedetails":{"option":"1","reminder":"3","toforce":0,"popuptype":1,"storeurl":"https://store.invalid/app"}}"""

    @Test
    fun updateResponseShowsPromptAndRemindLaterIsRecorded() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Installed from the Play Store.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        // Home, as the sign-in opens it, asks for the update prompt.
        val activity = signedIn.openHome().get()
        // The stats server's update check answers with an update (what its fetch posts to the module's live data).
        AppticsInAppUpdates.appUpdateModuleConfiguration.value = JSONObject(response)
        shadowOf(Looper.getMainLooper()).idle()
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

        // The same answer on the next check, within the 3 reminder days: no prompt.
        AppticsInAppUpdates.appUpdateModuleConfiguration.value = JSONObject(response)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("appupdatealert"))

        // The prompt's stats are stored for upload: shown once, then "later".
        AppticsInAppUpdates.engagementManager.processInMemEngagements()
        val db = Executors.newSingleThreadExecutor()
        val dao = AppticsCoreGraph.appticsDB.getEngagementDao()
        val end = System.currentTimeMillis() + 20_000
        val key = AppticsEngagementType.APP_UPDATES_POPUP.key
        var stats = db.submit(Callable { runBlocking { dao.getAll() } }).get().filter { JSONObject(it.statsJson).has(key) }
        while (stats.isEmpty()) {
            assertTrue("no stats stored", System.currentTimeMillis() < end)
            Thread.sleep(50)
            stats = db.submit(Callable { runBlocking { dao.getAll() } }).get().filter { JSONObject(it.statsJson).has(key) }
        }
        db.shutdown()
        val popup = JSONObject(stats.single().statsJson).getJSONArray(key)
        assertEquals(listOf("impression", "later"), (0 until popup.length()).map { popup.getJSONObject(it).getString("action") })
        assertEquals("u7", popup.getJSONObject(1).getString("updateid"))
        runCatching { server.shutdown() }
    }
}
