package com.zoho.cliq.chatclient.utils.animojiutil

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Hashtable
import java.util.WeakHashMap

/**
 * Animated zomojis ("animojis") of the current user. The catalogue that AnimojiGetUtil stores in
 * preferences (animoji_smileys, animoji_pattern, animoji_quick_access, animoji_total) is read into
 * categories, and the images it downloads under files/smileys are loaded: the 48 and 72 px PNGs as
 * stills and smileys/72/<key>.webp as the animation.
 */
class AnimojiHandler private constructor(context: Context, private var cliqUser: CliqUser) {

    private val appContext: Context = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Started animations, so they can be stopped while the app is in the background. */
    private val runningAnimations: MutableSet<Animatable> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /** key (without colons and "!") to its catalogue entry, e.g. "smile" to {key=smile, filename=...}. */
    private var quickAccess: Hashtable<String, Hashtable<*, *>> = Hashtable()

    /** Category names in catalogue order. */
    var animojiCategories: List<String> = emptyList()
        private set

    /** Codes of each category, e.g. [[":smile!:", ":wink!:"], ...], in the order of animojiCategories. */
    var animojiListingCategory: Array<Array<String>>? = null
        private set

    /** Icon drawable of each category (ic_animoji_<category>), -1 when the app has none. */
    var animojiIcons: List<Int> = emptyList()
        private set

    init {
        setAnimojiMap()
    }

    private fun prefs() = CommonUtil.getMySharedPreference(cliqUser.zuid)

    private fun smileysDir(): File = File(ImageUtils.INSTANCE.fileCache.getFilesDir(cliqUser), "smileys")

    fun getAnimojiVersion(): String? = prefs().getString("animoji_version", null)

    fun putAnimojiVersion(version: String?) {
        prefs().edit().putString("animoji_version", version).commit()
    }

    /** The codes of all animojis joined with ",", e.g. ":smile!:,:wink!:". */
    fun getAnimojiKeys(): String? = prefs().getString("animoji_pattern", null)

    /** Reloads the categories and the key map from the stored catalogue. */
    fun setAnimojiMap() {
        try {
            val map = Hashtable<String, Hashtable<*, *>>()
            (HttpDataWraper.getObject(prefs().getString("animoji_quick_access", null)) as? Hashtable<*, *>)?.forEach { (key, value) ->
                if (key is String && value is Hashtable<*, *>) map[key] = value
            }
            quickAccess = map
            val categories = ArrayList<String>()
            val listing = ArrayList<Array<String>>()
            (HttpDataWraper.getObject(prefs().getString("animoji_smileys", null)) as? Hashtable<*, *>)?.forEach { (category, smileys) ->
                val codes = (smileys as? List<*>)?.mapNotNull { (it as? Hashtable<*, *>)?.get("key") as? String }?.map { ":$it!:" }
                if (category != null && codes != null) {
                    categories.add(category.toString())
                    listing.add(codes.toTypedArray())
                }
            }
            animojiCategories = categories
            animojiListingCategory = if (listing.isEmpty()) null else listing.toTypedArray()
            animojiIcons = categories.map { name ->
                val id = appContext.resources.getIdentifier("ic_animoji_" + name.lowercase().replace(' ', '_'), "drawable", appContext.packageName)
                if (id == 0) -1 else id
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /** Switches to another user's catalogue. */
    fun updateHandler(cliqUser: CliqUser) {
        this.cliqUser = cliqUser
        setAnimojiMap()
    }

    private fun keyOf(code: String): String = code.trim().removePrefix(":").removeSuffix(":").removeSuffix("!").lowercase()

    private fun stillFile(key: String, quality: String): File? {
        val fileName = quickAccess[key]?.get("filename") as? String ?: return null
        return File(File(smileysDir(), quality), fileName).takeIf { it.exists() && it.length() > 0 }
    }

    private fun animatedFile(key: String): File? =
        File(File(smileysDir(), "72"), "$key.webp").takeIf { it.exists() && it.length() > 0 }

    /** Percentage of the catalogue's animations that are downloaded. */
    val fileProgress: Int
        get() {
            val total = prefs().getInt("animoji_total", 0)
            if (total <= 0) return 0
            val downloaded = File(smileysDir(), "72").listFiles { file -> file.name.endsWith(".webp") && file.length() > 0 }?.size ?: 0
            return (downloaded.coerceAtMost(total) * 100) / total
        }

    val isDownloadCompleted: Boolean
        get() = prefs().getInt("animoji_total", 0) > 0 && fileProgress >= 100

    /** The animation of the code (a still when it cannot be animated); null when nothing is downloaded. */
    fun getLiveZomoji(context: Context, code: String): Drawable? {
        val key = keyOf(code)
        try {
            val animated = animatedFile(key)
            if (animated != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(animated))
                if (drawable is Animatable) {
                    drawable.start()
                    runningAnimations.add(drawable)
                }
                return drawable
            }
            val still = stillFile(key, "72") ?: stillFile(key, "48") ?: return null
            return BitmapDrawable(context.resources, BitmapFactory.decodeFile(still.absolutePath))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return null
    }

    /** Decodes the code's animation off the main thread and shows it in the image view. */
    fun loadLiveZomoji(imageView: ImageView, code: String) {
        val drawable = getLiveZomoji(imageView.context, code) ?: return
        val viewRef = WeakReference(imageView)
        mainHandler.post {
            viewRef.get()?.setImageDrawable(drawable)
        }
    }

    /**
     * A drawable for an animoji span in text: an empty level at once and, when loaded, the
     * animation sized size x size px, after which the text view is redrawn.
     */
    fun getAnimoji(code: String, size: Int, textView: TextView?, singleTextFrag: Boolean, start: Int, end: Int): AnimojiLoader {
        val displaySize = if (singleTextFrag) size * 2 else size
        val loader = AnimojiLoader(code, displaySize, PendingAnimoji(textView, start, end))
        loader.load(this)
        return loader
    }

    fun handlePause() {
        synchronized(runningAnimations) {
            runningAnimations.forEach {
                try {
                    it.stop()
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }

    fun handleResume() {
        synchronized(runningAnimations) {
            runningAnimations.forEach {
                try {
                    it.start()
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
        }
    }

    /**
     * Loads one animoji for a text span. drawable shows nothing (level 0) until the animation is
     * added as level 1.
     */
    class AnimojiLoader(val code: String, private val size: Int, private val pending: PendingAnimoji) {

        val drawable: LevelListDrawable = LevelListDrawable().apply {
            addLevel(0, 0, ColorDrawable(Color.TRANSPARENT))
            setBounds(0, 0, size, size)
            level = 0
        }

        internal fun load(handler: AnimojiHandler) {
            Thread {
                val loaded = handler.getLiveZomoji(handler.appContext, code)
                if (loaded != null) {
                    handler.mainHandler.post {
                        drawable.addLevel(1, 1, loaded)
                        applyLoadedDrawable(this, drawable, size, size, handler)
                    }
                }
            }.start()
        }

        companion object {
            /** Shows level 1 at the given size and redraws the text that holds the span. */
            @JvmStatic
            fun applyLoadedDrawable(loader: AnimojiLoader, drawable: LevelListDrawable, width: Int, height: Int, handler: AnimojiHandler) {
                drawable.level = 1
                drawable.setBounds(0, 0, width, height)
                drawable.current?.setBounds(0, 0, width, height)
                (drawable.current as? Animatable)?.let { handler.runningAnimations.add(it) }
                loader.pending.textView?.let { textView ->
                    drawable.callback = textView
                    textView.invalidate()
                }
            }
        }
    }

    companion object {
        private var handler: AnimojiHandler? = null

        @JvmStatic
        fun init(context: Context, cliqUser: CliqUser) {
            handler = AnimojiHandler(context, cliqUser)
        }

        @JvmStatic
        fun getInstance(): AnimojiHandler? = handler

        val instance: AnimojiHandler?
            @JvmName("getCurrentInstance")
            get() = handler
    }
}
