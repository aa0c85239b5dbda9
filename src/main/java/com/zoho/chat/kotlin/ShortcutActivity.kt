/*
 * Shows a transparent activity whose only visible content is a bottom sheet of quick actions,
 * picked by the integer extra "type": 0 builds status choices from the saved status message and
 * code, and 1 builds mute-duration choices from the saved "sleep" value. Each choice is a
 * Hashtable with string keys. ShortCutAdapter receives these rows along with the type, the saved
 * value, the sheet and its RecyclerView. onCreate must set the sheet's content before it walks the
 * view's ancestors to clear their backgrounds. Dismissing the sheet finishes the activity, and a
 * user-leave hint takes the back-press path.
 */
package com.zoho.chat.kotlin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.ArrayList
import java.util.Hashtable

class ShortcutActivity : AppCompatActivity()  {
    /**
     * Created only when the intent carries extras; its dismiss listener is what ends the activity.
     */
    private var dialog: BottomSheetDialog? = null
    private var shortCutRecyclerView: RecyclerView? = null

    private var shortCutAdapter: ShortCutAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the activity window's background so the only thing drawn is the sheet over
        // whatever lies beneath.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setTheme(com.zoho.chat.R.style.AppTheme)
        val bundle: Bundle? = intent.extras
        // Without extras no sheet is built, and nothing in this method calls finish.
        if (bundle != null) {
            dialog = BottomSheetDialog(this)
            // Preferences come from the user returned by getCurrentUser() with no arguments, while
            // the tracking calls below use the user named by the "currentuser" extra.
            val mPrefs = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().zuid)
            val v = View.inflate(this, com.zoho.chat.R.layout.shortcutmenuparent, null)

            shortCutRecyclerView=v.findViewById<RecyclerView>(com.zoho.chat.R.id.shortcutbtmsheet)
            var currentStatus: String?=null
            val currentStatusCode: String?
            var type = 0
            var shortcutlist = ArrayList<Hashtable<String, Any>>()
            // Any value other than 0 or 1 matches no branch, leaving shortcutlist empty and
            // currentStatus null for the adapter.
            type = bundle.getInt("type")
            var currentUser=CommonUtil.getCurrentUser(this,bundle.getString("currentuser"))
            when (type) {
                0 -> {
                    ActionsUtils.sourceMainAction(currentUser,"Short cut","Edit status")
                    // Defaults to "Available" when nothing is saved; the rows below pick their
                    // selection by exact string equality between this text and the localized
                    // labels.
                    currentStatus =
                        mPrefs.getString("statusmsg", "Available")
                    // Read only for the custom row, which has no fixed code of its own and must
                    // take the code from storage.
                    currentStatusCode = mPrefs.getString(
                        "statuscode",
                        Status.AVAILABLE.statusCode.toString()
                    )
                    shortcutlist.clear()
                    val statusAvailable = resources.getString(R.string.chat_status_available_nt)
                    val statusAway = resources.getString(R.string.chat_status_away_nt)
                    val statusBusy = resources.getString(R.string.chat_status_busy_nt)
                    val statusInvisible = resources.getString(R.string.chat_status_invisible_nt)
                    val statusCustomAvailable =
                        resources.getString(R.string.chat_settings_status_customstatus)

                    // Each fixed row holds the label (smsg), the Status code as a string (scode)
                    // and whether it equals the saved text (isStatus); a null saved text matches
                    // none.
                    var shortcutstatusbj = Hashtable<String, Any>()
                    shortcutstatusbj.put("smsg", statusAvailable)
                    shortcutstatusbj.put("scode", Status.AVAILABLE.statusCode.toString())
                    shortcutstatusbj.put("isStatus", currentStatus.equals(statusAvailable))
                    shortcutlist.add(shortcutstatusbj)
                    shortcutstatusbj = Hashtable()
                    shortcutstatusbj.put("smsg", statusAway)
                    shortcutstatusbj.put("scode", Status.AWAY.statusCode.toString())
                    shortcutstatusbj.put("isStatus", currentStatus.equals(statusAway))
                    shortcutlist.add(shortcutstatusbj)
                    shortcutstatusbj = Hashtable()
                    shortcutstatusbj.put("smsg",statusBusy)
                    shortcutstatusbj.put("scode", Status.BUSY.statusCode.toString())
                    shortcutstatusbj.put("isStatus", currentStatus.equals(statusBusy))
                    shortcutlist.add(shortcutstatusbj)
                    shortcutstatusbj = Hashtable()
                    shortcutstatusbj.put("smsg", getString(R.string.dnd))
                    shortcutstatusbj.put("scode", Status.DND.statusCode.toString())
                    shortcutstatusbj.put("isStatus", currentStatus.equals(getString(R.string.dnd)))
                    shortcutlist.add(shortcutstatusbj)
                    shortcutstatusbj = Hashtable()
                    shortcutstatusbj.put("smsg", statusInvisible)
                    shortcutstatusbj.put("scode", Status.INVISIBLE.statusCode.toString())
                    shortcutstatusbj.put(
                        "isStatus",
                        currentStatus.equals(statusInvisible)
                    )
                    shortcutlist.add(shortcutstatusbj)
                    // A stored message that equals none of these four labels gets its own
                    // selected row, marked custom and carrying the stored code.
                    if (!currentStatus.equals(statusAvailable) && !currentStatus.equals(statusAway) && !currentStatus.equals(statusBusy) && !currentStatus.equals(
                            statusInvisible
                        )
                    ) {
                        shortcutstatusbj = Hashtable()
                        shortcutstatusbj.put("smsg", currentStatus)
                        shortcutstatusbj.put("scode", currentStatusCode)
                        shortcutstatusbj.put("isStatus", true)
                        shortcutstatusbj.put("isCustom", true)
                        shortcutlist.add(shortcutstatusbj)
                    }

                    // The last row carries only its label and type = 1, with no scode or isStatus,
                    // which sets it apart from the status rows above it.
                    shortcutstatusbj = Hashtable()
                    shortcutstatusbj.put("smsg", statusCustomAvailable)
                    shortcutstatusbj.put("type", 1)
                    shortcutlist.add(shortcutstatusbj)
                }
                1 -> {
                    ActionsUtils.sourceMainAction(currentUser,"Short cut","Do not disturb")
                    shortcutlist.clear()

                    var shortcutstatusbj =
                        Hashtable<String, Any>()
                    // currentStatus is reused for the saved "sleep" value, defaulting to "0"; this
                    // string is what the adapter later receives for type 1.
                    currentStatus =
                        mPrefs.getString("sleep", "0")

                    // An off row leads the list only when the saved value parses above zero, e.g.
                    // "0" gives no off row and "5" gives one; text that is not an integer makes
                    // toInt throw here.
                    if (currentStatus!!.toInt() > 0) {
                        shortcutstatusbj.put(
                            "time",
                            resources.getString(R.string.shortcut_menu_dnd_off)
                        )
                        // Zeroed fields give the off row the same keys as the duration rows, with
                        // off = true marking it.
                        shortcutstatusbj.put("mutetime", 0.toInt())
                        shortcutstatusbj.put("remcheck", 0.toLong())
                        shortcutstatusbj.put("remTime", 0.toInt())
                        shortcutstatusbj.put("draw", R.drawable.ic_dnd_off)
                        shortcutstatusbj.put("off", true)
                        shortcutlist.add(shortcutstatusbj)
                    }

                    shortcutstatusbj =
                        Hashtable()
                    shortcutstatusbj.put(
                        "time",
                        resources.getString(R.string.chat_actions_mute1hr)
                    )
                    // Duration rows step mutetime through 60, 480, 1440 and 10080, which are 1, 8,
                    // 24 and 168 times 60; each row's remcheck is the preceding row's mutetime
                    // times 60000, e.g. 480 × 60000 = 28,800,000 on the one-day row.
                    shortcutstatusbj.put("mutetime", 60)
                    shortcutstatusbj.put("remcheck", 60000.toLong())
                    // remTime holds a string resource id rather than text, while time holds text
                    // already resolved from resources.
                    shortcutstatusbj.put("remTime", R.string.shortcut_mute1hr_remaining)
                    shortcutstatusbj.put("draw", R.drawable.ic_shortcut_mute_1_hour)
                    shortcutlist.add(shortcutstatusbj)

                    shortcutstatusbj =
                        Hashtable()
                    shortcutstatusbj.put(
                        "time",
                        resources.getString(R.string.chat_actions_mute8hrs)
                    )
                    shortcutstatusbj.put("mutetime", 480)
                    shortcutstatusbj.put("remcheck", 60.toLong() * 60000)
                    shortcutstatusbj.put("remTime", R.string.shortcut_mute1day_remaining)
                    shortcutstatusbj.put("draw", R.drawable.ic_shortcut_mute_8_hours)
                    shortcutlist.add(shortcutstatusbj)

                    shortcutstatusbj =
                        Hashtable()
                    shortcutstatusbj.put(
                        "time",
                        resources.getString(R.string.chat_actions_mute1day)
                    )
                    shortcutstatusbj.put("mutetime", 1440)
                    shortcutstatusbj.put("remcheck", 480.toLong() * 60000)
                    shortcutstatusbj.put("remTime", R.string.shortcut_mute1day_remaining)
                    shortcutstatusbj.put("draw", R.drawable.ic_shortcut_mute_1_day)
                    shortcutlist.add(shortcutstatusbj)

                    shortcutstatusbj =
                        Hashtable()
                    shortcutstatusbj.put(
                        "time",
                        resources.getString(R.string.chat_actions_mute1week)
                    )
                    shortcutstatusbj.put("mutetime", 10080)
                    shortcutstatusbj.put("remcheck", 1440.toLong() * 60000)
                    shortcutstatusbj.put("remTime", R.string.shortcut_mute1week_remaining)
                    shortcutstatusbj.put("draw", R.drawable.ic_shortcut_mute_1_week)
                    shortcutlist.add(shortcutstatusbj)
                }
            }
            shortCutRecyclerView?.layoutManager= LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
            val activeUser=CommonUtil.getCurrentUser()
            // currentStatus holds the status text for type 0 and the sleep value for type 1, so
            // the adapter must read it according to type.
            shortCutAdapter=ShortCutAdapter(activeUser,this,shortcutlist,type,shortCutRecyclerView!!,currentStatus,dialog)
            shortCutRecyclerView?.adapter=shortCutAdapter
            // Content must be set first because v has no parents until the sheet hosts it; the
            // ancestor casts that follow assume seven ViewGroup ancestors exist and would throw on
            // a null parent.
            dialog?.setContentView(v)
            // Skips show while the activity is finishing, so no dialog window is attached to an
            // activity that is going away.
            if(!isFinishing){
                dialog?.show()
            }
            val lp: WindowManager.LayoutParams? = dialog!!.window?.attributes
            lp?.dimAmount = 0.0f // Dim level. 0.0 - no dim, 1.0 - completely opaque
            // Window attributes take effect only when assigned back, so the modified copy is
            // reassigned here.
            dialog!!.window?.attributes = lp

            (v.parent.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
            (v.parent.parent.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
            (v.parent.parent.parent.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
            (v.parent.parent.parent.parent.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
            (v.parent.parent.parent.parent.parent.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
            (v.parent.parent.parent.parent.parent.parent.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
            // Any dismissal of the sheet finishes the activity, so it does not linger as an empty
            // transparent screen.
            dialog?.setOnDismissListener { finish() }
        }

    }

    /**
     * Marks the activity window visible on every start.
     */
    override fun onStart() {
        super.onStart()
        setVisible(true)
    }
    /**
     * Leaving through a user-initiated action such as Home is routed through onBackPressed, the
     * same path as pressing back.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        onBackPressed()
    }

}
