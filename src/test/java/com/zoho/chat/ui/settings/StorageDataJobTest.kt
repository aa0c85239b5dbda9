/*
 * Opens Settings → Data and storage, taps the mobile-data image row, and checks both its checkbox
 * and the stored downloadimage value.
 */
package com.zoho.chat.ui.settings

import android.app.Application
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J85 data and storage: Settings → Data and storage; images stop downloading on mobile data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StorageDataJobTest {

    @Test
    fun autoDownloadChoiceIsStored() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val opened = SettingsSteps.openSettings(app, server)
        val screen = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_storagedata), StorageDataActivity::class.java).get()
        JobSupport.draw(screen, "settings_storage_data")

        // The row's parent view takes the click; the checkbox inside it shows the result.
        screen.findViewById<View>(R.id.settingsmobiledownloadimg)!!.performClick()
        // The tap must uncheck the box, so image download on mobile data starts out on.
        assertFalse(screen.findViewById<CheckBox>(R.id.settingsmobiledownloadimgbtn)!!.isChecked)
        // Images then download on Wi-Fi only (bit 2).
        assertEquals(2, CommonUtil.getMySharedPreference(opened.signedIn.zuid).getInt("downloadimage", 3))
        runCatching { server.shutdown() }
    }
}
