package com.zoho.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.zoho.chat.JobSupport

/** Steps the people, channel and status job tests share: the home drawer's rows and a view found by its words. */
object PeopleSteps {
    /** The signed-in user's organisation, as the messaging channel's session confirmation names it. */
    const val ORG = "77"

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
     * as "sid", in the user's organisation [ORG]), then sends [pushes] (frames as JSON text), and answers every request with an empty table (each kept in [asked]).
     */
    @JvmStatic
    @JvmOverloads
    fun channel(pushes: List<String> = emptyList(), asked: MutableList<org.json.JSONObject>? = null): okhttp3.mockwebserver.MockWebServer =
        liveChannel(pushes, asked, null)

    /** The messaging channel of [channel], each session's socket kept in [sockets] for later pushes. */
    @JvmStatic
    fun liveChannel(pushes: List<String>, asked: MutableList<org.json.JSONObject>?, sockets: MutableList<okhttp3.WebSocket>?): okhttp3.mockwebserver.MockWebServer {
        val channel = okhttp3.mockwebserver.MockWebServer()
        repeat(4) {
            channel.enqueue(okhttp3.mockwebserver.MockResponse().withWebSocketUpgrade(object : okhttp3.WebSocketListener() {
                override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                    val frame = org.json.JSONObject(text)
                    when (frame.getString("type")) {
                        "connect" -> { sockets?.add(webSocket); webSocket.send(org.json.JSONObject().put("type", "connected").put("sid", "s1").put("orgid", ORG).toString()); pushes.forEach { webSocket.send(it) } }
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

    /**
     * The client sync ([clientSync], of an org that allows group chats) names the org's user fields and profile layout as
     * changed, and the server answers both: department, designation and manager (reportingto), shown in the profile's Work section.
     */
    @JvmStatic
    fun userFields(server: JobSupport.Server, channel: okhttp3.mockwebserver.MockWebServer) {
        clientSync(server, channel, """{"group_chat":{"status":"enabled"}}""")
        val sync = server.routes.getValue("/api/v2/clientsync")
        server.on("/api/v2/clientsync") { request ->
            sync(request).let { it.setBody(it.getBody()!!.readUtf8().replace(""""orgprops":{""",
                """"orgprops":{"userfields_lmtime":{"value":"11"},"layout_lmtime":{"value":"12"},""")) }
        }
        server.on("/api/v2/userfields", """{"list":[{"unique_name":"department","type":"drop_down"},""" +
            """{"unique_name":"designation","type":"text_field"},{"unique_name":"reportingto","type":"drop_down"}]}""")
        server.on("/api/v2/users/layout", """{"data":[{"unique_name":"profile_details_android","sections":[{"label":"Work",""" +
            """"sequence_number":1,"fields":[{"label":"Department","unique_name":"department","status":"enabled","sequence_number":1},""" +
            """{"label":"Designation","unique_name":"designation","status":"enabled","sequence_number":2},""" +
            """{"label":"Reports to","unique_name":"reportingto","status":"enabled","sequence_number":3}]}]}]}""")
    }

    /**
     * Opens the chat [chid] from [home]'s chat list (its row showing [title]), has the messaging channel ([socket]) bring
     * a message from [sender] that mentions [name] ([zuid]), and taps the mention; the intent the tap started.
     */
    @JvmStatic
    fun tapMention(app: android.app.Application, home: MyBaseActivity, socket: okhttp3.WebSocket, chid: String, title: String,
                   sender: String, zuid: String, name: String): android.content.Intent {
        val chat = com.zoho.chat.chatview.ChatWindowSupport.openFromHome(home, title).get()
        check(chat.intent.getStringExtra("chid") == chid) { "the row \"$title\" opened ${chat.intent.extras}" }
        val now = System.currentTimeMillis().toString()
        socket.send(org.json.JSONObject().put("type", "collab").put("opr", "message").put("chid", chid).put("sender", sender)
            .put("msg", "Ask [$name](zohoid:$zuid) about it").put("msgid", now).put("msguid", "MU_$now").put("time", now).toString())
        val list = chat.viewHolder.chatRecyclerView
        var text: TextView? = null
        check(JobSupport.until(10_000) {
            text = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(com.zoho.chat.R.id.msg_text) }.firstOrNull { it.text.contains(name) }
            text != null
        }) { "the message is not listed" }
        JobSupport.draw(chat, "mention_message")
        com.zoho.chat.chatview.ChatWindowSupport.tap(text!!, text!!.text.indexOf(name) + 2)
        var next: android.content.Intent? = null
        check(JobSupport.until { org.robolectric.Shadows.shadowOf(app).nextStartedActivity?.also { next = it } != null }) { "the mention opened nothing" }
        return next!!
    }

    /** Home once its messaging session is up (the session id the channel gave is stored). */
    @JvmStatic
    fun connectedHome(signedIn: JobSupport.SignedIn): MyBaseActivity {
        val home = signedIn.openHome().get()
        check(JobSupport.until(15_000) { com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(signedIn.zuid).contains("sid") }) { "no messaging session" }
        return home
    }

    /** A contact as the messaging channel pushes it (a custom message carrying the contact's fields; status 1 is active). */
    @JvmStatic
    fun contact(zuid: String, name: String): String = org.json.JSONObject().put("type", "custom")
        .put("msg", org.json.JSONObject().put("zuid", zuid).put("zoid", "900").put("dname", name).put("stype", "0").put("scode", 1)
            .put("email", name.lowercase().replace(' ', '.') + "@example.org").put("uc", "1").put("status", 1)).toString()

    /** The last window shown (the screen, a sheet or a popup over it) that shows [text]. */
    @JvmStatic
    fun windowWithText(text: String): View? = JobSupport.windows().lastOrNull { viewWithText(it, text) != null }

    /** Taps the Compose element under [root] described as [description] (an icon), or its nearest clickable parent. */
    @JvmStatic
    fun tapDescribed(root: View, description: String): Boolean {
        val owners = ArrayList<androidx.compose.ui.platform.ViewRootForTest>()
        fun collect(v: View) {
            if (v is androidx.compose.ui.platform.ViewRootForTest) owners += v
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        fun find(n: androidx.compose.ui.semantics.SemanticsNode, clickable: androidx.compose.ui.semantics.SemanticsNode?): Boolean {
            val c = if (n.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)) n else clickable
            if (c != null && description in n.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) { emptyList() }) {
                c.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action?.invoke()
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
                return true
            }
            return n.children.any { find(it, c) }
        }
        return owners.any { find(it.semanticsOwner.unmergedRootSemanticsNode, null) }
    }

    /**
     * Types [text] into the focused Compose text field under [root] (or the first one), as the keyboard sets it; the
     * text it then shows, null if there is none.
     */
    @JvmStatic
    fun typeText(root: View, text: String): String? {
        val owners = ArrayList<androidx.compose.ui.platform.ViewRootForTest>()
        fun collect(v: View) {
            if (v is androidx.compose.ui.platform.ViewRootForTest) owners += v
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        fun fields(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
            (if (n.config.contains(androidx.compose.ui.semantics.SemanticsActions.SetText)) listOf(n) else emptyList()) + n.children.flatMap { fields(it) }
        fun field() = owners.flatMap { fields(it.semanticsOwner.unmergedRootSemanticsNode) }.let { all ->
            all.firstOrNull { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Focused) { false } } ?: all.firstOrNull()
        }
        val field = field() ?: return null
        field.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action?.invoke(androidx.compose.ui.text.AnnotatedString(text))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return field()?.config?.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.EditableText) { androidx.compose.ui.text.AnnotatedString("") }?.text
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

    /** Opens home's drawer and gives the texts its row of [type] shows (empty if there is no such row). */
    @JvmStatic
    fun drawerRowTexts(home: MyBaseActivity, type: Int): List<String> {
        val drawer = find(home.window.decorView, DrawerLayout::class.java) ?: return emptyList()
        drawer.openDrawer(GravityCompat.START, false)
        JobSupport.until(1000) { drawer.isDrawerOpen(GravityCompat.START) }
        val list = find(drawer, android.widget.ListView::class.java) ?: return emptyList()
        val position = (0 until list.adapter.count).firstOrNull { (list.adapter.getItem(it) as? SliderListItem)?.itemType == type } ?: return emptyList()
        val row = list.getChildAt(position - list.firstVisiblePosition) ?: return emptyList()
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(row)
        return out
    }

    private fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }
}
