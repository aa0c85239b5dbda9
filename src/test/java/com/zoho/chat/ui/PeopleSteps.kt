package com.zoho.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.chat.JobSupport

/** Steps the people, channel and status job tests share: the home drawer's rows and a view found by its words. */
object PeopleSteps {

    /**
     * The local server ([JobSupport.server]), trusted by HttpsURLConnection too: its default socket factory is built
     * once a JVM, so it is given one that trusts the server's throw-away certificate (the JVM's trust store now).
     */
    @JvmStatic
    fun server(): JobSupport.Server {
        val server = JobSupport.server()
        val store = java.security.KeyStore.getInstance("PKCS12").apply {
            java.io.File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { load(it, "secret1".toCharArray()) }
        }
        val tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        val tls = javax.net.ssl.SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)
        return server
    }

    /**
     * The messaging channel played locally: it confirms the session (id "s1", which the app's REST forms then send
     * as "sid"), then sends [pushes] (frames as JSON text), and answers every request with an empty table (each kept in [asked]).
     */
    @JvmStatic
    @JvmOverloads
    fun channel(pushes: List<String> = emptyList(), asked: MutableList<org.json.JSONObject>? = null): okhttp3.mockwebserver.MockWebServer {
        val channel = okhttp3.mockwebserver.MockWebServer()
        repeat(4) {
            channel.enqueue(okhttp3.mockwebserver.MockResponse().withWebSocketUpgrade(object : okhttp3.WebSocketListener() {
                override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                    val frame = org.json.JSONObject(text)
                    when (frame.getString("type")) {
                        "connect" -> { webSocket.send(org.json.JSONObject().put("type", "connected").put("sid", "s1").toString()); pushes.forEach { webSocket.send(it) } }
                        "request" -> { asked?.add(frame); webSocket.send(org.json.JSONObject().put("type", "response").put("id", frame.getString("id"))
                            .put("status", 200).put("data", org.json.JSONObject()).toString()) }
                    }
                }

                override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                    webSocket.close(1000, null)
                }
            }))
        }
        channel.start(java.net.InetAddress.getByName("127.0.0.1"), 0)
        return channel
    }

    /** The client sync's answer at sign-in: [moduleConfig] (the org's module settings) and [channel] as the messaging server. */
    @JvmStatic
    fun clientSync(server: JobSupport.Server, channel: okhttp3.mockwebserver.MockWebServer, moduleConfig: String = "{}") {
        server.on("/api/v2/clientsync") {
            okhttp3.mockwebserver.MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":$moduleConfig}},"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${channel.port}","wmssubdomain":""}}}}}"""
            )
        }
    }

    /** Home once its messaging session is up (the session id the channel gave is stored). */
    @JvmStatic
    fun connectedHome(signedIn: JobSupport.SignedIn): MyBaseActivity {
        val home = signedIn.openHome().get()
        check(JobSupport.until(15_000) { com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(signedIn.zuid).contains("sid") }) { "no messaging session" }
        return home
    }

    /** The first shown view under [root] whose text is [text]. */
    @JvmStatic
    fun viewWithText(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text?.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing [text], or its nearest clickable parent; false if none shows it. */
    @JvmStatic
    fun tap(root: View, text: String): Boolean {
        var v: View? = viewWithText(root, text) ?: return false
        while (v != null && !v.isClickable) v = v.parent as? View
        return v?.performClick() ?: false
    }

    /**
     * Opens home's drawer and taps its row of [type] (SliderListItem.Types), or the text [composeText] in a row the
     * drawer draws as a card; the row's screen starts once the drawer has closed.
     */
    @JvmStatic
    @JvmOverloads
    fun drawerRow(home: MyBaseActivity, type: Int, composeText: String? = null): Boolean {
        val drawer = find(home.window.decorView, DrawerLayout::class.java) ?: return false
        drawer.openDrawer(GravityCompat.START, false)
        JobSupport.until(1000) { drawer.isDrawerOpen(GravityCompat.START) }
        JobSupport.draw(home, "drawer")
        val list = find(drawer, android.widget.ListView::class.java) ?: return false
        val adapter = list.adapter
        val position = (0 until adapter.count).firstOrNull { (adapter.getItem(it) as? SliderListItem)?.itemType == type } ?: return false
        val row = list.getChildAt(position - list.firstVisiblePosition) ?: return false
        if (!(if (composeText != null) JobSupport.tapText(row, composeText) else row.performClick())) return false
        // The drawer slides shut frame by frame: the clock moves on and each frame is drawn (drawing settles the slide).
        val root = home.window.decorView
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(40) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            root.draw(frame)
        }
        return !drawer.isDrawerVisible(GravityCompat.START)
    }

    private fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }
}
