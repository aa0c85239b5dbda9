package com.zoho.chat.status

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Handler
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.io.FileDescriptor
import java.io.PrintWriter
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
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
        val screen = shareCityLevel(app, server)

        // Sharing is on at city level while the device's location is looked up.
        assertTrue(step { screen.statusViewModel.locationStatus.value.selectedStatus?.location == StatusLocation.CITY_LEVEL })
        assertTrue(screen.statusViewModel.locationStatus.value.selectedStatus!!.isLoading)
        assertEquals(ToggleableState.On, switchState(screen.window.decorView))
        step { false }
        JobSupport.draw(screen, "location_status")
        server.shutdown()
    }
}


/**
 * J56 location status, the lookup's end: on a device in Munich the city found is sent as the status, and the status
 * shown is the place name setlocation.api answers. Guards the reply's non-ASCII letters (read byte by byte as chars,
 * "München" became "MÃ¼nchen").
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [InMunich.ApiClient::class, InMunich.Fused::class, InMunich.Places::class],
    instrumentedPackages = ["com.google.android.gms.common.api", "com.google.android.gms.location"])
class LocationStatusNameJobTest {

    @Test
    fun cityFoundIsTheStatusShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = JobSupport.server()
        server.on("POST /setlocation.api", """[{"objString":{"smsg":"@München, Deutschland","scode":"1"}}]""")
        val screen = shareCityLevel(app, server)

        // Frames run only as the clock is stepped: the device's position comes, and the city found is sent.
        step { server.requests.any { it.path == "/setlocation.api" } }
        val sent = server.await("POST /setlocation.api")
        assertNotNull(sent)
        assertTrue(sent!!.body.readUtf8().contains("smsg=%40M%C3%BCnchen"))
        assertTrue(step { screen.statusViewModel.currentStatus.value.statusMessage.endsWith("Deutschland") })
        assertEquals("@München, Deutschland", statusField(screen.window.decorView))
        JobSupport.draw(screen, "location_status_name")
        server.shutdown()
    }
}

/** The device in Munich: Play services' location client (not on these machines) and the geocoder, as they answer there. */
object InMunich {
    /** Play services' client builder: the client built connects when asked, answering on the main thread. */
    @Implements(GoogleApiClient.Builder::class, isInAndroidSdk = false)
    class ApiClient {
        @RealObject lateinit var builder: GoogleApiClient.Builder
        private val callbacks = ArrayList<GoogleApiClient.ConnectionCallbacks>()

        @Implementation
        fun addConnectionCallbacks(callback: GoogleApiClient.ConnectionCallbacks) = builder.also { callbacks += callback }

        @Implementation
        fun build(): GoogleApiClient = Connected(callbacks)
    }

    /** A client that connects at once; only connect and disconnect are used by the lookup. */
    class Connected(private val callbacks: List<GoogleApiClient.ConnectionCallbacks>) : GoogleApiClient() {
        private var on = false
        override fun connect() { Handler(Looper.getMainLooper()).post { on = true; callbacks.forEach { it.onConnected(null) } } }
        override fun disconnect() { on = false }
        override fun reconnect() = connect()
        override fun isConnected() = on
        override fun isConnecting() = false
        override fun blockingConnect() = throw UnsupportedOperationException()
        override fun blockingConnect(timeout: Long, unit: TimeUnit) = throw UnsupportedOperationException()
        override fun getConnectionResult(api: Api<*>) = throw UnsupportedOperationException()
        override fun clearDefaultAccountAndReconnect() = throw UnsupportedOperationException()
        override fun hasConnectedApi(api: Api<*>) = on
        override fun registerConnectionCallbacks(callback: ConnectionCallbacks) = Unit
        override fun unregisterConnectionCallbacks(callback: ConnectionCallbacks) = Unit
        override fun isConnectionCallbacksRegistered(callback: ConnectionCallbacks) = callback in callbacks
        override fun registerConnectionFailedListener(listener: OnConnectionFailedListener) = Unit
        override fun unregisterConnectionFailedListener(listener: OnConnectionFailedListener) = Unit
        override fun isConnectionFailedListenerRegistered(listener: OnConnectionFailedListener) = false
        override fun stopAutoManage(activity: FragmentActivity) = Unit
        override fun dump(prefix: String, fd: FileDescriptor, writer: PrintWriter, args: Array<String>) = Unit
    }

    /** The fused location client answers a request for updates with the device's position. */
    @Implements(LocationServices::class, isInAndroidSdk = false)
    class Fused {
        companion object {
            @JvmStatic
            @Implementation
            fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
                Proxy.newProxyInstance(context.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
                    val callback = args?.getOrNull(1) as? LocationCallback
                    if (method.name == "requestLocationUpdates" && callback != null) {
                        val here = Location("fused").apply { latitude = 48.137; longitude = 11.575 }
                        Handler(args[2] as Looper).post { callback.onLocationResult(LocationResult.create(listOf(here))) }
                    }
                    Tasks.forResult(null)
                } as FusedLocationProviderClient
        }
    }

    /** The geocoder names the position. */
    @Implements(Geocoder::class)
    class Places {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.GERMANY).apply { locality = "München"; subAdminArea = "München"; countryName = "Deutschland" })
    }
}

/**
 * The user's way to location sharing: signs in, opens Status from home's drawer, turns Share location on, picks City
 * only and allows the location permission the app asks for. Returns the status screen, the device's lookup started.
 */
private fun shareCityLevel(app: Application, server: JobSupport.Server): StatusActivity {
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
    return screen
}

private fun step(done: () -> Boolean): Boolean {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(5)
    }
    return false
}

/** The first of the screen's semantics nodes, depth first, for which [pick] gives a value, and that value. */
private fun <T> firstInSemantics(root: View, pick: (SemanticsNode) -> T?): T? {
    val owners = mutableListOf<ViewRootForTest>()
    fun collect(v: View) {
        if (v is ViewRootForTest) owners += v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(root)
    fun find(n: SemanticsNode): T? = pick(n) ?: n.children.firstNotNullOfOrNull { find(it) }
    return owners.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
}

private fun switchNode(root: View): SemanticsNode? =
    firstInSemantics(root) { n -> n.takeIf { it.config.contains(SemanticsProperties.ToggleableState) } }

private fun switchState(root: View) = switchNode(root)?.config?.get(SemanticsProperties.ToggleableState)

/** Taps the screen's (only) switch, Share location's. */
private fun tapSwitch(root: View): Boolean =
    switchNode(root)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true

/** The text of the status screen's current status field. */
private fun statusField(root: View): String? =
    firstInSemantics(root) { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
