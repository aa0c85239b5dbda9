package com.zoho.chat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way the platform does, under Robolectric: the app's own Application (MyApplication), then the
 * activity the manifest's MAIN/LAUNCHER filter resolves to, following the screen it hands over to; the screen is
 * drawn to target/screens/start.png and its visible text printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is MyApplication)
        JobSupport.installProviders(app)
        // A device without managed-configuration restrictions hands the app an empty bundle.
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        var screen = JobSupport.launch(app)
        // A signed-out user is handed on to the sign-in screen.
        shadowOf(screen).nextStartedActivity?.let { next ->
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<out Activity>, next).setup().visible().get()
        }
        JobSupport.draw(screen, "start")
        println("Screen: ${screen.javaClass.name} (drawn to target/screens/start.png)")
        JobSupport.texts(screen).forEach { println("  $it") }
    }
}
