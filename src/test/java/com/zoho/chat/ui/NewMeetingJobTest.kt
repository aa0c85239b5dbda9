/*
 * Checks the New meeting app shortcut under Robolectric. The test grants audio and camera
 * permissions and uses a client sync that enables group audio and video calls. The shortcut's last
 * intent opens ContactActivity, which must show a bottom sheet with both meeting choices visible
 * and laid out. Clicking Video meeting must start GroupCallActivity in its CONNECTED view.
 * drawWindow saves a PNG of a window that is not an activity, here the sheet.
 */
package com.zoho.chat.ui

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.shortcuts.AppShortcutUtil
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J65 start a meeting: the New meeting shortcut opens the picker with the meeting sheet (Audio and Video meeting); Video meeting opens the meeting window. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NewMeetingJobTest {

    @Test
    fun newMeetingShortcutOffersAudioAndVideoMeetings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front so the meeting start finds both permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val server = JobSupport.server()
        // The org allows group audio and video calls.
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},"moduleconfig":{"value":{"group_audio_call":{"status":"enabled"},"group_video_call":{"status":"enabled"}}}},"serviceconfigs":{}}}"""
            )
        }
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        // single() fails if the shortcut list for new_meeting has zero or several entries. Of a
        // shortcut's intents, the last is the screen the user lands on, here the picker.
        val shortcut = AppShortcutUtil.getAppShortCutInfoList(signedIn.user, home, "new_meeting").single()
        val picker = Robolectric.buildActivity(ContactActivity::class.java, shortcut.intents.last()).setup().visible().get()

        // The sheet is the newest dialog shown; the cast fails the test if it is another kind of
        // dialog.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        drawWindow(sheet.window!!.decorView, "new_meeting_sheet")
        val audio = sheet.findViewById<View>(R.id.zohocalls_audio_meeting)!!
        val video = sheet.findViewById<View>(R.id.zohocalls_video_meeting)!!
        assertEquals(View.VISIBLE, audio.visibility)
        assertEquals(View.VISIBLE, video.visibility)
        // A height above zero shows both options were laid out, not only marked visible.
        assertTrue(audio.height > 0 && video.height > 0)

        // Video meeting starts the meeting: its media set-up goes on without media (WebRTC's native library is not on
        // this machine) and the meeting window opens on its connected view.
        video.performClick()
        var meeting: android.content.Intent? = null
        // Reads from the application's shadow, and each poll takes the next recorded intent.
        // Intents started before GroupCallActivity are therefore consumed and skipped.
        assertTrue(JobSupport.until(15_000) { meeting = shadowOf(app).nextStartedActivity; meeting?.component?.className == GroupCallActivity::class.java.name })
        assertEquals("CONNECTED", meeting!!.getStringExtra("viewType"))
        server.shutdown()
    }

    private fun drawWindow(root: View, name: String) {
        // A window not yet measured has zero size, and Bitmap.createBitmap throws on that, so
        // nothing is written.
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Images go to target/screens under the working directory, one PNG per name, replacing any
        // earlier file.
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
