package com.zoho.chat.ui.settings

import android.app.Activity
import android.app.Application
import com.zoho.chat.JobSupport
import com.zoho.chat.settings.ui.activities.SettingsActivity
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.SliderListItem
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Where the settings job tests start: sign-in, home's drawer → Settings, then a row of the settings menu. */
object SettingsSteps {

    /** The signed-in user, home (as the sign-in opened it) and the settings menu opened from home's drawer. */
    class Opened(val signedIn: JobSupport.SignedIn, val home: ActivityController<MyBaseActivity>, val menu: SettingsActivity)

    /** Signs a user in ([JobSupport.signIn]), opens home and taps the drawer's Settings row. */
    @JvmStatic
    fun openSettings(app: Application, server: JobSupport.Server): Opened {
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome()
        check(PeopleSteps.drawerRow(home.get(), SliderListItem.Types.SETTINGS)) { "no Settings row in home's drawer" }
        val menu = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().visible().get()
        JobSupport.until(1000) { false }
        return Opened(signedIn, home, menu)
    }

    /** Taps the settings menu's row that shows [text] and starts the screen it opened, which must be a [type]. */
    @JvmStatic
    fun <T : Activity> openRow(menu: SettingsActivity, text: String, type: Class<T>): ActivityController<T> {
        check(JobSupport.tapText(menu.window.decorView, text)) { "no \"$text\" row in the settings menu" }
        val next = shadowOf(menu).nextStartedActivity
        check(next?.component?.className == type.name) { "\"$text\" opened ${next?.component}" }
        return Robolectric.buildActivity(type, next).setup().visible()
    }
}
