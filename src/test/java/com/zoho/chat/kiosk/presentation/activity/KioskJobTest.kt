package com.zoho.chat.kiosk.presentation.activity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.handlers.RedirectionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J48 kiosk dashboards: a form link in a message opens the form; a kiosk-mode form opens the kiosk screen at its first input. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class KioskJobTest {

    @Test
    fun formLinkOpensKioskAtItsFirstInput() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("POST /api/v2/forms/K1/actions/view", """{"status":"success","message_source":{"name":"Front desk","id":"79","type":"bot"},""" +
            """"output":{"type":"form","mode":"kiosk","id":"K1","title":"Visitor check-in","button_label":"Check in",""" +
            """"inputs":[{"type":"text","name":"visitor","label":"Visitor name","placeholder":"Full name","mandatory":true},""" +
            """{"type":"text","name":"host","label":"Whom are you meeting","mandatory":false}]}}""")
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        // The link a message carries, as the chat window hands a tapped app link on.
        RedirectionHandler.handleRedirection(home, signedIn.user, server.web.url("/company/1/forms/K1/view").toString())
        assertNotNull(server.await("POST /api/v2/forms/K1/actions/view"))
        var next: android.content.Intent? = null
        assertTrue(JobSupport.until { next = shadowOf(home).nextStartedActivity; next != null })
        assertEquals(KioskActivity::class.java.name, next!!.component!!.className)
        val kiosk = Robolectric.buildActivity(KioskActivity::class.java, next).setup().visible().get()
        // The screen's entry animation runs on the clock: it is moved on so the input settles.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        JobSupport.draw(kiosk, "kiosk")
        val texts = JobSupport.composeTexts(kiosk.window.decorView)
        assertTrue(texts.toString(), texts.any { it.contains("Visitor name") })
        server.shutdown()
    }
}
