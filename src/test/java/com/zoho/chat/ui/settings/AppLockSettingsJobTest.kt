package com.zoho.chat.ui.settings

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.applock.AppLockUtil
import com.zoho.chat.applock.PassCodeSettingsActivity
import com.zoho.chat.applock.PasscodeLockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J86 app lock: Settings → Security and privacy → Passcode lock; turning it on asks for a passcode twice, then locks "Immediately". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLockSettingsJobTest {

    @Test
    fun passcodeTurnedOnLocksImmediately() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        val security = Robolectric.buildActivity(SecurityActivity::class.java,
            Intent(app, SecurityActivity::class.java).putExtra("currentuser", signedIn.zuid)).setup().visible().get()
        JobSupport.draw(security, "settings_security")
        security.findViewById<View>(R.id.passcodelocknavigator)!!.performClick()
        val toSettings = shadowOf(security).nextStartedActivity
        assertEquals(PassCodeSettingsActivity::class.java.name, toSettings.component!!.className)

        val settings = Robolectric.buildActivity(PassCodeSettingsActivity::class.java, toSettings).setup().visible().get()
        JobSupport.draw(settings, "settings_passcode")
        settings.findViewById<View>(R.id.toggleapplocknavigator)!!.performClick()
        val forLock = shadowOf(settings).nextStartedActivityForResult
        assertEquals(PasscodeLockActivity::class.java.name, forLock.intent.component!!.className)

        val lock = Robolectric.buildActivity(PasscodeLockActivity::class.java, forLock.intent).setup().visible().get()
        JobSupport.draw(lock, "settings_passcode_new")
        val input = lock.findViewById<EditText>(R.id.dummylayout)!!
        input.setText("2580")
        input.setText("2580")
        assertTrue(lock.isFinishing)
        shadowOf(settings).receiveResult(forLock.intent, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)

        assertTrue(AppLockUtil.isPasscodeEnabled(signedIn.user))
        assertEquals(0, AppLockUtil.getInt(signedIn.user, "WHICH_LOCK_STATUS", -1))
        assertEquals(app.getString(R.string.Immediately), settings.findViewById<TextView>(R.id.locksubtitle)!!.text.toString())
        JobSupport.draw(settings, "settings_passcode_on")
        runCatching { server.shutdown() }
    }
}
