package com.zoho.chat.ui.settings

import android.app.Application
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J86 app lock: Settings → Security and privacy → Passcode lock; turning it on asks for a passcode twice, then locks
 * "Immediately": back from the background the lock screen rejects a wrong passcode and unlocks with the right one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLockSettingsJobTest {

    @Test
    fun passcodeTurnedOnLocksImmediately() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val opened = SettingsSteps.openSettings(app, server)
        val signedIn = opened.signedIn
        val security = SettingsSteps.openRow(opened.menu, app.getString(R.string.chat_settings_home_security), SecurityActivity::class.java).get()
        JobSupport.draw(security, "settings_security")
        security.findViewById<View>(R.id.passcodelocknavigator)!!.performClick()
        val toSettings = shadowOf(security).nextStartedActivity
        assertEquals(PassCodeSettingsActivity::class.java.name, toSettings.component!!.className)

        val passcode = Robolectric.buildActivity(PassCodeSettingsActivity::class.java, toSettings).setup().visible()
        val settings = passcode.get()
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

        // The app goes to the background and comes back: the lock screen asks for the passcode; a wrong one keeps
        // the app locked, the right one unlocks it.
        JobSupport.background()
        passcode.restart().resume()
        // The app checks the lock on its own thread when a screen resumes; wait for the lock screen it starts.
        var toUnlock: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        JobSupport.until {
            toUnlock = generateSequence { shadowOf(settings).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == PasscodeLockActivity::class.java.name }
            toUnlock != null
        }
        val unlockIntent = toUnlock!!.intent
        assertEquals(AppLockUtil.ActivityRequestCode.LOCK_SCREEN_REQUEST_CODE, unlockIntent.getIntExtra("INTENT_STARTED_FROM", -1))
        val unlock = Robolectric.buildActivity(PasscodeLockActivity::class.java, unlockIntent).setup().visible().get()
        JobSupport.draw(unlock, "app_lock_screen")
        val digits = unlock.findViewById<EditText>(R.id.dummylayout)!!
        digits.setText("1111")
        assertFalse(unlock.isFinishing)
        assertEquals(app.getString(R.string.applock_wrong_passcode), unlock.findViewById<TextView>(R.id.codevalidateview)!!.text.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertTrue(unlock.findViewById<View>(R.id.codevalidateview)!!.isShown)
        JobSupport.draw(unlock, "app_lock_wrong")
        digits.setText("2580")
        assertTrue(unlock.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(unlock).resultCode)

        // Turning the lock off first asks for the current passcode; until then it stays on.
        settings.findViewById<View>(R.id.toggleapplocknavigator)!!.performClick()
        val forOff = generateSequence { shadowOf(settings).nextStartedActivityForResult }
            .firstOrNull { it.intent.getIntExtra("INTENT_STARTED_FROM", -1) == AppLockUtil.ActivityRequestCode.TURN_PASSCODE_OFF_REQUEST_CODE }
        assertEquals(AppLockUtil.ActivityRequestCode.TURN_PASSCODE_OFF_REQUEST_CODE, forOff?.requestCode)
        assertTrue(AppLockUtil.isPasscodeEnabled(signedIn.user))
        runCatching { server.shutdown() }
    }
}
