/*
 * Styles toolbars, search fields and drawables for the read-receipt screens, using colours and
 * flags from ReadReceiptManager.rrBridge. That bridge must be set through ReadReceiptManager.init
 * before the bridge-dependent helpers run. Several helpers reach private framework fields by
 * reflection: the TextView cursor resource and editor, and the Toolbar title views. Most helpers
 * wrap their work in try/catch, so a failure leaves the view unchanged instead of throwing. The
 * SearchView overload of setCursorColor finds the inner EditText and delegates to the EditText
 * overload, and changeToolbarBackColor retints image buttons through changeDrawableColor.
 */
package com.zoho.readreceipt

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.zoho.readreceipt.ui.EditTextTint

object ReadReceiptUtil {

    /**
     * Reads the cursor resource id from TextView's private field and tints that drawable with
     * SRC_IN, which replaces its colour but keeps its alpha. It then writes the drawable into the
     * editor's private cursor field. Any reflection failure, such as a missing field, is caught by
     * the outer handler and the cursor stays as it was.
     */
    fun setCursorColor(view: EditText, @ColorInt color: Int) {
        try {
            // Get the cursor resource id
            val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.isAccessible = true
            val drawableResId = f.getInt(view)

            // Get the editor
            val fe = TextView::class.java.getDeclaredField("mEditor")
            fe.isAccessible = true
            val editor = fe.get(view)

            // Get the drawable and set a color filter
            val drawable = ContextCompat.getDrawable(view.context, drawableResId)!!
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)

            // The editor field holds an array of cursor drawables, and both slots receive the same
            // tinted instance.
            val drawables = arrayOf(drawable, drawable)
            // Set the drawables
            val fc = editor.javaClass.getDeclaredField("mCursorDrawable")
            fc.isAccessible = true
            fc.set(editor, drawables)
            // This inner catch keeps a failure in EditTextTint from skipping the reflected cursor
            // change made above.
            try {
                EditTextTint.applyColor(view, color)
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Does not call mutate, so the filter lands on the drawable exactly as passed. Returns the
     * same instance.
     */
    fun changeDrawableColor(mDrawable: Drawable, newColor: Int): Drawable? {
        mDrawable.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
        return mDrawable
    }

    /**
     * Loads resource i and mutates it so the filter stays off other uses of that resource, then
     * applies SRC_IN. If loading fails, the !! throws, the exception is caught and null is
     * returned, so callers can receive null.
     */
    fun changeDrawableColor(context: Context, i: Int, newColor: Int): Drawable? {

        var mDrawable: Drawable? = null
        try {
            mDrawable = ContextCompat.getDrawable(context, i)
            mDrawable!!.mutate()
            mDrawable.colorFilter = PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return mDrawable
    }

    /**
     * getRealSize reports the full size of the default display in pixels, including system
     * decoration areas.
     */
    fun getDeviceWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.getDefaultDisplay()
        val size = Point()
        display.getRealSize(size)
        return size.x
    }

    /**
     * Same lookup as getDeviceWidth, returning the y extent.
     */
    fun getDeviceHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.getDefaultDisplay()
        val size = Point()
        display.getRealSize(size)
        return size.y
    }

    /**
     * Reflection uses the toolbar's runtime class. A Toolbar subclass that does not declare the
     * field therefore raises NoSuchFieldException, which is caught, and null is returned. The
     * field itself may also hold null.
     */
    fun getTitleView(tool_bar: Toolbar): TextView? {
        var textView: TextView? = null
        try {
            val toolbarClass = tool_bar::class.java
            val titleTextViewField = toolbarClass.getDeclaredField("mTitleTextView")
            if (titleTextViewField != null) titleTextViewField.isAccessible = true
            textView = titleTextViewField.get(tool_bar) as TextView?
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        return textView
    }

    /**
     * Same lookup as getTitleView for the subtitle field, with the same null results on failure.
     */
    fun getSubTitleView(tool_bar: Toolbar): TextView? {
        var textView: TextView? = null
        try {
            val toolbarClass = tool_bar::class.java
            val titleTextViewField = toolbarClass.getDeclaredField("mSubtitleTextView")
            titleTextViewField.isAccessible = true
            textView = titleTextViewField.get(tool_bar) as TextView?
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }
        return textView
    }

    /**
     * Finds the inner EditText by the appcompat search_src_text id and tints its cursor with the
     * host's app colour. A missing view makes the cast throw, and that is caught.
     */
    fun setCursorColor(searchView: SearchView) {
        try {
            val searchText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
            ReadReceiptUtil.setCursorColor(searchText, ReadReceiptManager.rrBridge.getAppColor())
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * When the bridge reports the device font is off, the title gets the medium font and the
     * subtitle the regular one from FontUtil. Otherwise both are reset to Typeface.DEFAULT. Views
     * that came back null are skipped.
     */
    fun setTypeFace(context: Context, userId: String, toolbar: Toolbar) {
        try {
            val titleTextView = getTitleView(toolbar)
            val subTitleTextView = getSubTitleView(toolbar)
            if (!ReadReceiptManager.rrBridge.isDeviceFont(userId)) {
                titleTextView?.setTypeface(FontUtil.getTypeface(context, "Roboto-Medium"))
                subTitleTextView?.setTypeface(FontUtil.getTypeface(context, "Roboto-Regular"))
            } else {
                titleTextView?.setTypeface(Typeface.DEFAULT)
                subTitleTextView?.setTypeface(Typeface.DEFAULT)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Picks the popup overlay style for this user's dark-mode setting. It affects only menus
     * created after it is set.
     */
    fun setPopupTheme(userId: String, tool_bar: Toolbar) {
        try {
            if (ReadReceiptManager.rrBridge.isDarkMode(userId)) {
                tool_bar.popupTheme = R.style.ThemeOverlay_chat_bluedark
            } else {
                tool_bar.popupTheme = R.style.ThemeOverlay_chat
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Convenience overload that uses the host's app colour as the arrow tint.
     */
    fun changeToolbarBackColor(context: Context, userId: String, searchtollbar: Toolbar) {
        try {
            changeToolbarBackColor(context, userId, searchtollbar, ReadReceiptManager.rrBridge.getAppColor())
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Walks only direct children. Each AppCompatImageButton gets a fresh ic_arrow_back drawable,
     * tinted white in dark mode and with color otherwise. If changeDrawableColor returns null, the
     * button's image is cleared.
     */
    fun changeToolbarBackColor(context: Context, userId: String, searchtollbar: Toolbar, color: Int) {

        try {
            val childCount = searchtollbar.childCount
            for (i in 0 until childCount) {
                val childAt1 = searchtollbar.getChildAt(i)
                var isDarkMode: Boolean? = null
                val mPorterDuffColorFilter = PorterDuffColorFilter(ReadReceiptManager.rrBridge.getAppColor(), PorterDuff.Mode.MULTIPLY)
                if (childAt1 is AppCompatImageButton) {
                    isDarkMode = ReadReceiptManager.rrBridge.isDarkMode(userId)
                    if (isDarkMode) {

                        val mDrawable = ReadReceiptUtil.changeDrawableColor(context, R.drawable.ic_arrow_back, Color.WHITE)
                        childAt1.setImageDrawable(mDrawable)

                    } else {
                        val mDrawable = changeDrawableColor(context, R.drawable.ic_arrow_back, color)
                        childAt1.setImageDrawable(mDrawable)
                    }
                }


            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Prefixes the token with the header's scheme word and one space. For example, token "abc"
     * becomes the scheme followed by " abc".
     */
    fun getOAuthTokenForHeader(token: String): String {
        return "Zoho-oauthtoken $token"
    }
}
