package com.zoho.chat.status

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.status.ui.activities.StatusActivity
import com.zoho.chat.ui.PeopleSteps
import com.zoho.chat.ui.SliderListItem
import com.zoho.cliq.chatclient.status.domain.entities.StatusLocation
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * J56 location status: the status screen's Share location switch offers city only or exact location; the level
 * picked asks for the location permission and, once allowed, starts the device's location lookup with sharing on.
 * The lookup itself runs on Play services' location client, which is not on these machines: the job stops there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LocationStatusJobTest {

    @Test
    fun shareLocationAsksForTheLevelAndPermission() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        val signedIn = JobSupport.signIn(app, server)
        val home = signedIn.openHome().get()
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.STATUS))
        val screen = Robolectric.buildActivity(StatusActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        JobSupport.until(500) { false }
        // The sheet's loading marks spin without end: frames run only as the clock is stepped.
        ShadowChoreographer.setPaused(true)
        assertTrue(tapSwitch(screen.window.decorView))

        val city = app.getString(R.string.chat_location_citylevel)
        var sheet: View? = null
        assertTrue(step { sheet = JobSupport.windows().lastOrNull { city in JobSupport.composeTexts(it) }; sheet != null })
        assertTrue(app.getString(R.string.chat_location_exactloc) in JobSupport.composeTexts(sheet!!))
        JobSupport.drawView(sheet!!, "location_levels")
        assertTrue(JobSupport.tapText(sheet!!, city))

        // The app asks for the location permission; the user allows it.
        val asked = shadowOf(screen).lastRequestedPermission
        assertNotNull(asked)
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // Sharing is on at city level while the device's location is looked up.
        assertTrue(step { screen.statusViewModel.locationStatus.value.selectedStatus?.location == StatusLocation.CITY_LEVEL })
        assertTrue(screen.statusViewModel.locationStatus.value.selectedStatus!!.isLoading)
        assertEquals(ToggleableState.On, switchState(screen.window.decorView))
        step { false }
        JobSupport.draw(screen, "location_status")
        server.shutdown()
    }

    private fun step(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(5)
        }
        return false
    }

    private fun switchNode(root: View): SemanticsNode? {
        val owners = mutableListOf<ViewRootForTest>()
        fun collect(v: View) {
            if (v is ViewRootForTest) owners += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsProperties.ToggleableState)) n else n.children.firstNotNullOfOrNull { find(it) }
        return owners.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun switchState(root: View) = switchNode(root)?.config?.get(SemanticsProperties.ToggleableState)

    /** Taps the screen's (only) switch, Share location's. */
    private fun tapSwitch(root: View): Boolean =
        switchNode(root)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
}
