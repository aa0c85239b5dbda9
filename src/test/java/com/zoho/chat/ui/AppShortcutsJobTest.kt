package com.zoho.chat.ui

import android.app.Application
import android.content.pm.ShortcutManager
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.qrscanner.QrScanActivity
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J17 launcher shortcuts: home publishes the shortcuts the org set for the app; the scan shortcut opens the scanner. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppShortcutsJobTest {

    @Test
    fun homePublishesTheOrgsShortcuts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider::class.java, app.packageName)
        val server = JobSupport.server()
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},"moduleconfig":{"value":{"mobile_app_shortcuts":{"configs":{"android_shortcuts":"quick_chat,scan_qr"}}}}},"serviceconfigs":{}}}"""
            )
        }
        val signedIn = JobSupport.signIn(app, server)
        signedIn.openHome().get()

        val manager = app.getSystemService(ShortcutManager::class.java)
        assertTrue(JobSupport.until { manager.dynamicShortcuts.size == 2 })
        val scan = manager.dynamicShortcuts[1].intents.last()
        assertEquals(QrScanActivity::class.java.name, scan.component!!.className)
        assertEquals(signedIn.zuid, scan.getStringExtra("currentuser"))

        val scanner = Robolectric.buildActivity(QrScanActivity::class.java, scan).setup().visible().get()
        JobSupport.until(1_000) { false }
        JobSupport.draw(scanner, "scan_shortcut")
        assertFalse(scanner.isFinishing)
        server.shutdown()
    }
}
