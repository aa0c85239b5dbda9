package com.zoho.sheet.android.reader.feature.applink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.zoho.chat.JobSupport
import com.zoho.sheet.android.offline.SheetSupport
import com.zoho.sheet.android.reader.EditorConstants
import com.zoho.sheet.android.reader.ReaderActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.util.Locale

/**
 * J79: an externally shared spreadsheet link is opened while no user is signed in: the user signs in first, and back on
 * the link's screen the app fetches the link, whose answer sets the share's cookie
 * (the link id under the document's id), and the reader opens the shared document on the share host with that cookie
 * and shows its cells. The share host is played by the local server, its answers made by the engine from a file the
 * test makes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExternalShareLinkJobTest {
    @Test
    fun sharedLinkOpensTheReaderAfterSignIn() {
        Locale.setDefault(Locale.US)
        val app = RuntimeEnvironment.getApplication()
        val server = JobSupport.server()

        // a shared link tapped in another app is the app's to open
        val shared = Intent(Intent.ACTION_VIEW, Uri.parse("https://workdrive.sheetsuite-external.example/sheet/open/RID79"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val taker = app.packageManager.resolveActivity(shared, 0)!!.activityInfo
        assertEquals(ReaderApplinkActivity::class.java.name, taker.name)
        // the same link on the share host this test plays, opened while no user is signed in: the app's start
        // (which hands a signed-out user to its sign-in) comes first
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://127.0.0.1:${server.web.port}/sheet/open/RID79"))
            .setClassName(app, taker.name)
        val controller = Robolectric.buildActivity(ReaderApplinkActivity::class.java, link).setup()
        val applink = controller.get()
        val start = shadowOf(applink).nextStartedActivity
        assertNotNull("the signed-out user was not sent to sign in", start)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name, start!!.component!!.className)
        assertFalse("the link's screen did not wait for the sign-in", applink.isFinishing)

        JobSupport.signIn(app, server)
        SheetSupport.playSheetServer(app, server, "RID79", "Stock", SheetSupport.ods("Stock", "Apple" to "3", "Pear" to "4.5"))
        val load = server.routes["GET /sheet/open/RID79"]!!
        // the link's first visit (no cookie yet) sets the share's cookie; later loads carry it
        server.on("GET /sheet/open/RID79") { request ->
            if (request.getHeader("Cookie") == null) MockResponse().addHeader("Set-Cookie", "RID79=LNK79; Path=/").setBody("<html></html>")
            else load(request)
        }
        // signed in, the user is back on the link's screen
        controller.pause().resume()
        var opened: Intent? = null
        assertTrue("the reader did not open", JobSupport.until { opened = shadowOf(applink).nextStartedActivity; opened != null })
        assertEquals(ReaderActivity::class.java.name, opened!!.component!!.className)
        assertEquals("RID79", opened!!.getStringExtra("RESOURCE_ID"))
        assertEquals("LNK79", opened!!.getStringExtra(EditorConstants.WORKDRIVE_EXTERNAL_LINK_LINKID))
        assertTrue("the link's screen stayed", applink.isFinishing)

        val reader = Robolectric.buildActivity(ReaderActivity::class.java, opened).setup().visible().get()
        // the grid asks for its visible cells after a 100 ms timer (a delayed post): the test's clock is stepped
        assertTrue("the grid got no cell values", JobSupport.until(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
            runCatching { reader.workbook.activeSheet?.getCellContent(1, 0)?.getDisplayValue() }.getOrNull() == "Pear"
        })
        val loaded = server.requests.first { it.path!!.startsWith("/sheet/open/RID79?mode=android") }
        assertTrue("the document was not loaded with the share's cookie", loaded.getHeader("Cookie")!!.contains("RID79=LNK79"))
        assertNotNull("the reader fetched no cells", server.requests.firstOrNull { it.method == "POST" && it.body.clone().readUtf8().contains("ranges=") })
        // the grid redraws once the cells are in
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)) }
        JobSupport.draw(reader, "external_share_sheet")
    }
}
