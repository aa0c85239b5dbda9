/*
 * Holds the shared state for the read-receipt screens and starts the details screen. init must run
 * first: it stores a Context and the host's ReadReceiptBridge, which ReadReceiptUtil and the
 * bridge's own colour defaults read later, and reading an unset lateinit field throws.
 * openReadReceiptDetails stores the chat bridge, swaps the Context for the activity's application
 * Context and launches ReadReceiptsActivity with the user, chat and message ids as extras.
 * getIconIndicator returns the read or sent drawable, optionally sized.
 */
package com.zoho.readreceipt

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.readreceipt.ui.ReadReceiptsActivity

import io.reactivex.SingleObserver

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * The object keeps a Context in a static field. init stores whatever it is given, and
 * openReadReceiptDetails later replaces it with the Activity's application Context.
 */
@SuppressLint("StaticFieldLeak")

object ReadReceiptManager {
    /**
     * Set only by init and read by the bridge-driven helpers in ReadReceiptUtil.
     */
    lateinit var rrBridge: ReadReceiptBridge
    /**
     * Read by the bridge's open colour getters each time they run, so they use whichever Context
     * was stored last.
     */
    lateinit var context: Context
    /**
     * Set only when openReadReceiptDetails runs, so it is unset until the first details screen is
     * opened.
     */
    lateinit var rrChatBridge: ReadReceiptChatBridge


    enum class RRStatus {
        SENT, READ
    }

    /**
     * Call before any code that reads rrBridge or context.
     */
    @JvmStatic fun init(context: Context, rrBridge: ReadReceiptBridge) {
        this.context = context
        this.rrBridge = rrBridge
    }

    /**
     * Passing -1 for both sizes tells the four-argument overload to leave the drawable's bounds
     * untouched.
     */
    fun getIconIndicator(activity: Context, status: RRStatus): Drawable {
        return getIconIndicator(activity, status, -1, -1)
    }

    /**
     * The host must supply the abstract members. The open colour defaults resolve resources
     * through the manager's context at call time, so they need init to have run.
     */
    abstract class ReadReceiptBridge {
        //Required
        abstract fun loadUserPhoto(currentuser: String, zuid: String, name: String?, size: Int, iv: ImageView)

        abstract fun onReadItemClick(activity: AppCompatActivity, currentuser: String,
                                     zuid: String, name: String?)

        abstract fun getAppColor(): Int
        abstract fun getDarkAppColor(): Int
        //optional
        open fun getTitleColor(): Int {
            return context!!.resources.getColor(R.color.rr_titletextview)
        }

        open fun getSubTitleColor(): Int {
            return context.resources.getColor(R.color.rr_subtitletextview)
        }

        open fun getHeaderColor(): Int {
            return context.resources.getColor(R.color.rr_titletextview)
        }

        open fun isDarkMode(userZuid: String): Boolean {
            return false
        }

        open fun isDeviceFont(userZuid: String): Boolean {
            return true
        }

        open fun getBGColor(): Int {
            return context.resources.getColor(R.color.rr_windowbackgroundcolor)
        }

        open fun applyTheme(activity: AppCompatActivity) {

        }
    }

    interface ReadReceiptChatBridge {
        fun fetchAuthToken(userZuid: String, observable: SingleObserver<String>)
        fun getUsersDetails(zuidlist: ArrayList<String>): HashMap<String, ReadReceiptItem>
        fun getAppDomain(userZuid: String): String
        fun isSearchEnabled(): Boolean
        fun loadMessageUI(recyclerView: androidx.recyclerview.widget.RecyclerView, chid: String, msguid: String)
    }

    fun openReadReceiptDetails(activity: AppCompatActivity, userZuid: String,
                               chid: String, msguid: String, rrChatBridge: ReadReceiptChatBridge) {
        // From here on the bridge defaults resolve colours through this activity's application
        // Context instead of the Context given to init.
        this.context = activity.applicationContext
        this.rrChatBridge = rrChatBridge
        // The extras use plain string keys, so whatever reads this intent must use exactly these
        // spellings.
        val intent = Intent(activity, ReadReceiptsActivity::class.java)
        val bundle = Bundle().apply {
            putString("currentuser", userZuid)
            putString("CHID", chid)
        }
        bundle.putString("MSGUID", msguid)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * The mutate call gives this drawable its own state, so setBounds here does not affect other
     * users of the same resource. Bounds are applied only when both sizes differ from -1. For
     * example, (24, 24) sets 0,0,24,24, while (24, -1) leaves the bounds as loaded. The !! throws
     * if the resource cannot be loaded.
     */
    fun getIconIndicator(activity: Context, type: RRStatus, width: Int, height: Int): Drawable {
        val drawable = ContextCompat.getDrawable(activity,
                if (type == RRStatus.READ) R.drawable.ic_msg_read else R.drawable.ic_msg_sent)!!.mutate()
        if (width != -1 && height != -1) {
            drawable.setBounds(0, 0, width, height)
        }
        return drawable
    }
}
