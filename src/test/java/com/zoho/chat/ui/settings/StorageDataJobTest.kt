package com.zoho.chat.ui.settings

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.cliq.chatclient.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J85 data and storage: Settings → Data and storage; images stop downloading on mobile data, and "Storage usage" opens the usage screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StorageDataJobTest {

    @Test
    fun autoDownloadChoiceIsStoredAndUsageOpens() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        val screen = Robolectric.buildActivity(StorageDataActivity::class.java,
            Intent(app, StorageDataActivity::class.java).putExtra("currentuser", signedIn.zuid)).setup().visible().get()
        JobSupport.draw(screen, "settings_storage_data")

        screen.findViewById<View>(R.id.settingsmobiledownloadimg)!!.performClick()
        assertFalse(screen.findViewById<CheckBox>(R.id.settingsmobiledownloadimgbtn)!!.isChecked)
        // Images then download on Wi-Fi only (bit 2).
        assertEquals(2, CommonUtil.getMySharedPreference(signedIn.zuid).getInt("downloadimage", 3))

        screen.findViewById<View>(R.id.storageusageparent)!!.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(StorageUsageActivity::class.java.name, next.component!!.className)
        val usage = Robolectric.buildActivity(StorageUsageActivity::class.java, next).setup().visible().get()
        JobSupport.until(2000) { usage.findViewById<View>(R.id.clearallcacheloadingparent)!!.visibility != View.VISIBLE }
        JobSupport.draw(usage, "settings_storage_usage")
        runCatching { server.shutdown() }
    }
}
