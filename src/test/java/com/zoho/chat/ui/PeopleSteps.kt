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

    /** Opens home's drawer and taps its row of [type] (SliderListItem.Types); the row's screen starts once the drawer has closed. */
    @JvmStatic
    fun drawerRow(home: MyBaseActivity, type: Int): Boolean {
        val drawer = find(home.window.decorView, DrawerLayout::class.java) ?: return false
        drawer.openDrawer(GravityCompat.START, false)
        JobSupport.until(1000) { drawer.isDrawerOpen(GravityCompat.START) }
        JobSupport.draw(home, "drawer")
        val list = find(drawer, android.widget.ListView::class.java) ?: return false
        val adapter = list.adapter
        val position = (0 until adapter.count).firstOrNull { (adapter.getItem(it) as? SliderListItem)?.itemType == type } ?: return false
        val row = list.getChildAt(position - list.firstVisiblePosition) ?: return false
        if (!row.performClick()) return false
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
