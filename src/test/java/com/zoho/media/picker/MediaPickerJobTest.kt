/*
 * Checks that files handed to ZohoMedia.openPreview come back through OnPickerResult once the user
 * sends them, and that the picker then closes. The test writes two small files to the cache and
 * starts the preview. It then builds MediaActivity from the intent that start recorded, types a
 * comment and taps send. The main looper is pumped until the callback fires, and the test checks
 * each result's path, comment and MIME type.
 */
package com.zoho.media.picker

import android.app.Application
import android.os.Looper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.picker.ui.activities.MediaActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J97: files handed to the media picker's preview come back to the caller when the user sends
 * them, each with the comment typed for it, and the picker closes.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp-xxhdpi")
class MediaPickerJobTest {

    @Test
    fun previewedFilesAreSentBackWithTheirComments() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dir = File(app.cacheDir, "picked").apply { mkdirs() }
        val first = File(dir, "first.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val second = File(dir, "second.png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val results = mutableListOf<List<MediaPickerResult>>()

        ZohoMedia.openPreview(
            app, mutableSetOf(first.path, second.path), File(app.cacheDir, "out"),
            PickerOptions.MediaEditingOptions(),
            object : OnPickerResult {
                override fun onResult(files: List<MediaPickerResult>) {
                    results.add(files)
                }
            }
        )
        // Under Robolectric a started activity is only recorded, not launched, so the test builds
        // MediaActivity itself from this intent.
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        val activity = Robolectric.buildActivity(MediaActivity::class.java, intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        com.zoho.chat.JobSupport.draw(activity, "media_preview")

        // The comment is typed while the first file is shown, so only the first result carries it
        // and the second has null (checked below).
        activity.findViewById<EditText>(R.id.textView_composer)!!.setText("the first one")
        activity.findViewById<android.view.View>(R.id.imageView_send)!!.performClick()
        // Each round advances the main looper by 50 ms and sleeps 10 ms so background work can
        // post back; the test fails after 10 seconds with no result.
        val end = System.currentTimeMillis() + 10_000
        while (results.isEmpty()) {
            assertTrue("no result reached the caller", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // single() requires exactly one callback, which carries both files.
        val sent = results.single()
        // mutableSetOf keeps insertion order, so the results follow the order the paths were
        // given.
        assertEquals(listOf(first.path, second.path), sent.map { it.filePath })
        assertEquals(listOf("the first one", null), sent.map { it.comment })
        assertEquals(listOf("image/jpeg", "image/png"), sent.map { it.mimeType })
        // Sending also finishes the picker.
        assertTrue(activity.isFinishing)
    }
}
