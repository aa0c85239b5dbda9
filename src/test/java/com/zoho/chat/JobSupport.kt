package com.zoho.chat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.content.RestrictionsManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.chat.oauth.OauthLoginActivity
import com.zoho.cliq.chatclient.CliqUser
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.video.primetime.PrimeTimeStreamingService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.io.File
import java.lang.management.ManagementFactory
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the job tests share: the app's server played locally over TLS, an online device, and drawing a screen. */
object JobSupport {

    /** The local server: answers by path prefix (longest first, "METHOD /path" or "/path"), records every request. */
    class Server : Dispatcher() {
        val web = MockWebServer()
        val requests = CopyOnWriteArrayList<RecordedRequest>()
        val routes = ConcurrentHashMap<String, (RecordedRequest) -> MockResponse>()

        fun on(prefix: String, body: String) = on(prefix) { MockResponse().setBody(body) }

        fun on(prefix: String, answer: (RecordedRequest) -> MockResponse) = apply { routes[prefix] = answer }

        override fun dispatch(request: RecordedRequest): MockResponse {
            requests += request
            val path = request.path ?: ""
            val key = routes.keys.filter { k ->
                if (k.startsWith("/")) path.startsWith(k) else "${request.method} $path".startsWith(k)
            }.maxByOrNull { it.length }
            return key?.let { routes[it]!!(request) } ?: MockResponse().setResponseCode(404).setBody("{}")
        }

        /** The first request whose "METHOD path" starts with the given text, waiting up to [ms] for it. */
        fun await(prefix: String, ms: Long = 10_000): RecordedRequest? {
            val end = System.currentTimeMillis() + ms
            while (System.currentTimeMillis() < end) {
                requests.firstOrNull { "${it.method} ${it.path}".startsWith(prefix) || (it.path ?: "").startsWith(prefix) }
                    ?.let { return it }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return null
        }

        private val closing = java.util.concurrent.atomic.AtomicBoolean()

        /** Stops the server; the server's own call back into its dispatcher while it stops does nothing. */
        override fun shutdown() {
            if (!closing.compareAndSet(false, true)) return
            web.shutdown()
            System.clearProperty("cliq_domainprefix")
        }
    }

    /**
     * Starts the local HTTPS server with a throw-away certificate for 127.0.0.1 (one key store a JVM, made the JVM's
     * trust store: the app's HTTP clients read it when they are first built) and points the app's own URL settings at
     * it: the `cliq_domainprefix` property and SSOConstants.app_url. Call [pointUser] once the user is known.
     */
    @JvmStatic
    fun server(): Server {
        val store = File(System.getProperty("java.io.tmpdir"), "jobtest-tls-${ProcessHandle.current().pid()}.p12")
        if (!store.exists() || store.lastModified() < ManagementFactory.getRuntimeMXBean().startTime) {
            store.delete()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            ProcessBuilder(
                keytool, "-genkeypair", "-alias", "srv", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.path, "-storepass", "secret1", "-keypass", "secret1"
            ).redirectErrorStream(true).start().waitFor()
            store.deleteOnExit()
        }
        System.setProperty("javax.net.ssl.trustStore", store.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "secret1")
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret1".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "secret1".toCharArray()) }
        val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
        // HttpsURLConnection (the app's tasks) keeps its own default socket factory: it trusts the key store too.
        val tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }.socketFactory)
        val server = Server()
        server.web.useHttps(tls.socketFactory, false)
        server.web.dispatcher = server
        server.web.start()
        // The app builds its URLs as https://<domain prefix>.<user's data-centre domain>.
        System.setProperty("cliq_domainprefix", "127.0.0")
        SSOConstants.app_url = server.web.url("/").toString()
        return server
    }

    /** The user's data-centre setting, pointed at the local server (a setting, as the app reads it). */
    @JvmStatic
    fun pointUser(app: Context, zuid: String, server: Server) {
        CommonUtil.getMySharedPreference(app, zuid).edit().putString(ChatConstants.dcbd, "1:${server.web.port}").commit()
        SSOConstants.app_url = server.web.url("/").toString()
    }

    /** What a sign-in leaves: the signed-in user and the home screen's intent the sign-in screen started. */
    class SignedIn(val zuid: String, val user: CliqUser, val home: Intent, private val signIn: ActivityController<OauthLoginActivity>? = null) {
        /** Home, started with the sign-in's intent and drawn; then the finished sign-in screen is destroyed, as the platform does. */
        fun openHome(): ActivityController<MyBaseActivity> = Robolectric.buildActivity(MyBaseActivity::class.java, home).setup().visible()
            .also { signIn?.let { destroyIfFinished(it) } }
    }

    /** The client sync's answer at sign-in: an org with an app account whose plan allows this flavour's assemblies. */
    const val CLIENT_SYNC = """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}}},"serviceconfigs":{}}}"""

    /** The sign-in screen after Sign in was tapped (and its controller), and the zuid of the user the sign-in service signed in. */
    class SignInTap(val screen: OauthLoginActivity, val zuid: String, val controller: ActivityController<OauthLoginActivity>)

    /**
     * Starts the app as the launcher does (MAIN/LAUNCHER as the manifest resolves it); a signed-out user gets the
     * sign-in screen, drawn; Sign in ([button]: or Sign up) is tapped (the sign-in stand-in signs in a new local
     * user) and the user is pointed at [server] as soon as its zuid is known. The client sync then follows (a route
     * the test may set).
     */
    @JvmStatic
    @JvmOverloads
    fun tapSignIn(app: Application, server: Server, button: Int = R.id.signinbtn): SignInTap {
        installProviders(app)
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        online(app)
        // Home binds to the live-stream service to show a running stream; none is running (Robolectric hands
        // over the binder the caller gives it).
        val stream = Intent(app, PrimeTimeStreamingService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(stream.component,
            Robolectric.buildService(PrimeTimeStreamingService::class.java, stream).get().onBind(stream))
        val start = launch(app)
        val signIn = Robolectric.buildActivity(OauthLoginActivity::class.java, shadowOf(start).nextStartedActivity).setup().visible()
        draw(signIn.get(), "sign_in")
        signIn.get().findViewById<View>(button).performClick()
        val zuid = IAMOAuth2SDKImpl.getCurrentUserData().zuid
        pointUser(app, zuid, server)
        return SignInTap(signIn.get(), zuid, signIn)
    }

    /** Signs a user in ([tapSignIn]) with the client sync answered ([CLIENT_SYNC] unless the test routed it): home opens. */
    @JvmStatic
    fun signIn(app: Application, server: Server): SignedIn {
        if (server.routes.keys.none { it.contains("/api/v2/clientsync") }) {
            server.on("/api/v2/clientsync") { MockResponse().setBody(CLIENT_SYNC).setHeader("X-ZCOperation", "7000") }
        }
        val tap = tapSignIn(app, server)
        var home: Intent? = null
        check(until(15_000) { home = shadowOf(tap.screen).nextStartedActivity; home != null }) { "sign-in did not open home" }
        return SignedIn(tap.zuid, CommonUtil.getCurrentUser(app, tap.zuid), home!!, tap.controller)
    }

    /** Starts the launcher activity the manifest's MAIN/LAUNCHER filter resolves to, drawn. */
    @JvmStatic
    fun launch(app: Application): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(launcher.packageName, launcher.name)
        @Suppress("UNCHECKED_CAST")
        return destroyIfFinished(Robolectric.buildActivity(Class.forName(launcher.name) as Class<out Activity>, intent).setup().visible())
    }

    /**
     * Destroys the screen if it has finished, as the platform does (Robolectric only marks it finished: left alive, it is
     * still recreated by an app-wide change such as the night mode). Returns the screen.
     */
    internal fun <T : Activity> destroyIfFinished(screen: ActivityController<T>): T {
        if (screen.get().isFinishing && !screen.get().isDestroyed) screen.pause().stop().destroy()
        return screen.get()
    }

    /** Creates the content providers the manifest declares, as the platform does when the process starts. */
    @JvmStatic
    fun installProviders(app: Application) {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** The device has an internet connection. */
    @JvmStatic
    fun online(app: Application) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Runs the main looper until [done] holds or [ms] pass; true if it held. */
    @JvmStatic
    fun until(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts of the activity's shown text views, in screen order. */
    @JvmStatic
    fun texts(activity: Activity): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is android.widget.TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** Draws the activity's window to target/screens/<name>.png (with @GraphicsMode(NATIVE)), to look at. */
    @JvmStatic
    fun draw(activity: Activity, name: String) {
        val root = activity.window.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Draws one window's root view (a dialog's or a sheet's) to target/screens/<name>.png, as [draw] does a screen. */
    @JvmStatic
    fun drawView(root: View, name: String) {
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(File("target/screens").apply { mkdirs() }, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Taps the Compose element under [root] that shows [text] (or the nearest clickable around it); false if none. */
    @JvmStatic
    fun tapText(root: android.view.View, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        val owners = mutableListOf<androidx.compose.ui.platform.ViewRootForTest>()
        fun collect(v: android.view.View) {
            if (v is androidx.compose.ui.platform.ViewRootForTest) owners += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        fun find(n: androidx.compose.ui.semantics.SemanticsNode, clickable: androidx.compose.ui.semantics.SemanticsNode?): Boolean {
            val c = if (n.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)) n else clickable
            val texts = n.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() }
            if (c != null && texts.any { it.text == text }) {
                c.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action?.invoke()
                shadowOf(Looper.getMainLooper()).idle()
                return true
            }
            return n.children.any { find(it, c) }
        }
        return owners.any { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
    }

    /** Every window's root view (the screen, and any popup shown over it). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    /** The texts of every Compose node under [root]. */
    @JvmStatic
    fun composeTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(n: SemanticsNode) {
            n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.forEach { out += it.text }
            n.children.forEach { walk(it) }
        }
        fun collect(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return out
    }

    /** The first view under [view] (itself included) that [match] accepts. */
    @JvmStatic
    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Puts the app in the background as the Home key does: every activity still on screen is paused and stopped. */
    @JvmStatic
    fun background() {
        fun activityOf(v: View): Activity? {
            var c: Context? = v.context
            while (c is android.content.ContextWrapper && c !is Activity) c = c.baseContext
            return (c as? Activity) ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { activityOf(g.getChildAt(it)) } }
        }
        val shown = windows().mapNotNull { activityOf(it) }.distinct()
            .filter { (it as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) != false }
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        shown.forEach { instrumentation.callActivityOnPause(it) }
        shown.forEach { instrumentation.callActivityOnStop(it) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
