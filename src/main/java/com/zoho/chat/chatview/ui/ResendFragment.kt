/*
 * Shows a bottom sheet of actions for a failed outgoing message: resend it, resend all, copy its
 * text, delete it, or delete all. onCreateView copies the arguments bundle into fields, shows or
 * hides rows from those values, and gives each row a ClickListener. ClickListener routes each tap
 * by view id to a companion handler, which records the action, calls ChatServiceUtil or
 * CommonUtil, and dismisses the sheet. Resend reads the stored message row again, rebuilds its
 * send arguments from the stored meta, and hands them to ChatServiceUtil. onSheetShown sets the
 * sheet's behaviour to the expanded state.
 */
package com.zoho.chat.chatview.ui

import android.content.DialogInterface
import android.app.Dialog
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.R
import com.zoho.chat.utils.CommonUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.parser.MentionsParser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.NotificationUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * Every field is filled in onCreateView from the arguments bundle, and the click handlers read
 * those fields afterwards, so the handlers depend on onCreateView having run.
 */
class ResendFragment : BottomSheetDialogFragment() {
    /**
     * Defaults to an empty string when the bundle has no "selectedmsgid" key, so the resend and
     * notification calls receive "" rather than null.
     */
    private var selectedmsgid: String? = null
    private var msgtext: String? = null
    private var revision = 0
    private var resendtitle: TextView? = null
    private var resendsubtitle: TextView? = null
    /**
     * Set from the bundle; when true, the resend-all and delete-all rows are shown.
     */
    private var ismorefailure = false
    private var chid: String? = null
    private var resendViewIcon: ImageView? = null
    private var copyViewIcon: ImageView? = null
    private var deleteViewIcon: ImageView? = null
    private var resendAllViewIcon: ImageView? = null
    private var deleteAllViewIcon: ImageView? = null
    private var resendView: ConstraintLayout? = null
    private var copyView: ConstraintLayout? = null
    private var deleteView: ConstraintLayout? = null
    private var resendAllView: ConstraintLayout? = null
    private var deleteAllView: ConstraintLayout? = null
    private var cliqUser: CliqUser? = null
    /**
     * Stays null unless the "meta_table" argument decodes to a Hashtable; it is passed to
     * CommonUtil.copyMessage only.
     */
    private var metaTable:Hashtable<*,*>? = null
    /**
     * The delete handler looks up the local message by this time, not by selectedmsgid.
     */
    private var msgtime:String? =null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_resend, container, false)
        resendtitle = view.findViewById(R.id.resendtitle)
        resendtitle?.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_eventuploadpreview_desc))
        resendsubtitle = view.findViewById(R.id.resendsubtitle)
        // The fragment must be created with arguments; a fragment without them throws here.
        val bundle = arguments!!
        if(bundle.containsKey("currentuser")) {
            // Without a "currentuser" key cliqUser stays null, and every later call that takes the
            // user receives null.
            cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(activity, bundle.getString("currentuser"))
        }
        selectedmsgid= bundle.getString("selectedmsgid","")
        msgtime = bundle.getString("msgtime")
        msgtext = bundle.getString("msgtext")
        if(bundle.containsKey("meta_table")){
            // Any decoded value that is null or not a Hashtable is ignored, leaving metaTable
            // null.
            val data = HttpDataWraper.getObject(bundle.getString("meta_table"))
            if(data != null && data is Hashtable<*, *>){
                metaTable = data
            }
        }
        ViewUtil.setFont(cliqUser,resendtitle, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser,resendsubtitle, FontUtil.getTypeface("Roboto-Regular"))
        // getInt gives 0 and getBoolean gives false when the key is missing, so by default the
        // "all" rows are hidden.
        revision = bundle.getInt("revision")
        ismorefailure = bundle.getBoolean("ismorefailure")
        chid = bundle.getString("chid")
        resendView = view.findViewById(R.id.resendview_resend)
        resendAllView = view.findViewById(R.id.resendview_resendall)
        copyView = view.findViewById(R.id.resendview_copy)
        // The copy row is shown only for non-empty text: null or "" hides it, while "hi" shows it.
        if (msgtext != null && msgtext!!.length > 0) {
            copyView?.visibility = View.VISIBLE
        } else {
            copyView?.visibility = View.GONE
        }
        deleteView = view.findViewById(R.id.resendview_delete)
        deleteAllView = view.findViewById(R.id.resendview_delete_all)
        resendViewIcon = view.findViewById(R.id.resendview_resend_icon)
        resendAllViewIcon = view.findViewById(R.id.resendview_resendall_icon)
        copyViewIcon = view.findViewById(R.id.resendview_copy_icon)
        deleteViewIcon = view.findViewById(R.id.resendview_delete_icon)
        deleteAllViewIcon = view.findViewById(R.id.resendview_delete_all_icon)

        // Both resend icons are tinted with the theme's tertiary text colour. The other icons keep
        // the colour set in the layout.
        var drawable = ViewUtil.changeDrawableColor(R.drawable.vector_resend, ViewUtil.getAttributeColor(requireContext(),
            R.attr.text_Tertiary))
        resendViewIcon?.setImageDrawable(drawable)
        drawable = ViewUtil.changeDrawableColor(R.drawable.vector_resend_all, ViewUtil.getAttributeColor(requireContext(),
            R.attr.text_Tertiary))
        resendAllViewIcon?.setImageDrawable(drawable)

        if (ismorefailure) {
            deleteAllView?.visibility = View.VISIBLE
            resendAllView?.visibility = View.VISIBLE
        } else {
            deleteAllView?.visibility = View.GONE
            resendAllView?.visibility = View.GONE
        }
        // Each row gets its own listener instance, and all of them dispatch on the clicked view's
        // id.
        resendView?.setOnClickListener(ClickListener(this))
        resendAllView?.setOnClickListener(ClickListener(this))
        copyView?.setOnClickListener(ClickListener(this))
        deleteView?.setOnClickListener(ClickListener(this))
        deleteAllView?.setOnClickListener(ClickListener(this))
        return view
    }

    /**
     * Resends one stored message by reading its row from zohochathistorymessage by chat id and
     * message id. The first row is used without checking that it exists. When no row matches, the
     * column read throws, and the catch below logs the error, so nothing is sent.
     */
    private fun sendMessage(msgid: String?) {
        var c: Cursor? = null
        try {
            c = CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochathistorymessage", null, "CHATID =? AND MSGID =? ", arrayOf(chid,msgid), null, null, null, null)
            c!!.moveToFirst()
            var msg = c.getString(c.getColumnIndex("MESSAGE"))
            val zuid: String = c.getString(c.getColumnIndex("ZUID"))
            val metastring = c.getString(c.getColumnIndex("META"))
            val msgtype = c.getInt(c.getColumnIndex("TYPE"))
            // This local value comes from the stored row and hides the revision field taken from
            // the bundle. Only the row's revision decides the parsing below.
            var  revision = c.getInt(c.getColumnIndex("REVISION"))
            var meta: Hashtable<*, *>? = null
            // A meta string that fails to parse is swallowed and meta stays null, so the message
            // is resent without reply details.
            if (metastring != null && !TextUtils.isEmpty(metastring)) {
                try {
                    meta = HttpDataWraper.getObject(metastring) as Hashtable<*, *>
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }
            }
            // Starts as an empty table, but becomes null whenever meta exists and has no
            // "linkdetails" entry.
            var linkdetails: Hashtable<*, *>? = Hashtable<Any?,Any?>()
            if (meta != null) {
                linkdetails = meta["linkdetails"] as Hashtable<*, *>?
            }
            // GIF messages take a separate path: resendshareGif gets the thumbnail URL from meta,
            // and no send arguments are built.
            if(linkdetails != null && linkdetails.containsKey("giphyLink")){
                ChatServiceUtil.resendshareGif(cliqUser, chid, msg, meta!!["thumburl"] as String?, msgid)
            }
            else{
                // Only plain text messages are reworked. Revision 0 goes through
                // getReverseParsedString and then mention processing, while revision 2 gets only
                // mention processing.
                if (msgtype == ZohoChatContract.MSGTYPE.MESSAGE.ordinal) {
                    if(revision <=0) {
                        msg = ChatServiceUtil.getReverseParsedString(msg)
                    }
                    msg = MentionsParser.processStringtoResend(msg)
                }
                val recallArgs = Hashtable<String, Any?>()
                recallArgs["chid"] = chid
                recallArgs["msg"] = msg
                // The reply target is chosen in one of two ways. With "chid" and "msguid" in meta,
                // both are sent as reply_from and reply_to, but only if neither is empty.
                // Otherwise the replied message's UID is derived from the sender zuid and the
                // msgtime in opr_replydetails.
                if (meta != null && meta.containsKey("opr_replydetails")) {
                    if (meta.containsKey("chid") && meta.containsKey("msguid")) {
                        val reply_from = ZCUtil.getString(meta["chid"])
                        val reply_to = ZCUtil.getString(meta["msguid"])
                        if (reply_from != null && reply_from.isNotEmpty() && reply_to != null && reply_to.isNotEmpty()) {
                            recallArgs["reply_from"] = reply_from
                            recallArgs["reply_to"] = reply_to
                        }
                    } else {
                        val replyDetails = meta["opr_replydetails"] as Hashtable<*, *>?
                        if (replyDetails != null && replyDetails.containsKey("msgtime")) {
                            val msgtime_time = ZCUtil.getString(replyDetails["msgtime"])
                            val repliedMessagesUID = ChatServiceUtil.getMsgUID(zuid,msgtime_time)
                            recallArgs["repliedmsguid"] = repliedMessagesUID
                        }
                    }
                }
                // The original message id is sent again, so the resend carries the same id as the
                // failed message.
                recallArgs["msgid"] = msgid
                recallArgs["makeread"] = "true"
                cliqUser?.let {
                    // The session id is added only when a user was resolved; with a null user the
                    // argument is left out.
                    recallArgs["sid"] = ZCUtil.getSID(it)
                }

                ChatServiceUtil.sendMessage(
                    cliqUser,
                    msgtype,
                    chid,
                    msgid,
                    recallArgs,
                    0L,
                    null,
                    true,
                    true
                )
            }
        } catch (ee: Exception) {
            // Every failure in the lookup, parsing or send ends here and is only logged; the user
            // gets no feedback.
            Log.e("ResendFragment", Log.getStackTraceString(ee))
        } finally {
            // The cursor is closed on every path, including when the query itself returns null.
            if (c != null) {
                c.close()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowDispatcher(5))

        return dialog
    }

    /**
     * Holds a reference to the fragment and calls its private members through the companion
     * handlers. Ids that match no row are ignored.
     */
    internal class ClickListener(var bottomsheetfragment: ResendFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            when (view.id) {
                R.id.resendview_resend -> {
                    resendClicked(bottomsheetfragment,view)
                }
                R.id.resendview_resendall -> {
                    resendAllClicked(bottomsheetfragment,view)
                }
                R.id.resendview_copy -> {
                    copyClicked(bottomsheetfragment,view)
                }
                R.id.resendview_delete -> {
                    deleteClicked(bottomsheetfragment,view)
                }
                R.id.resendview_delete_all -> {
                    deleteAllClicked(bottomsheetfragment,view)
                }
            }
        }

        companion object {
            /**
             * The action is recorded first, then the selected message is resent synchronously, and
             * then the sheet closes.
             */
            @JvmStatic fun resendClicked(instance : ResendFragment,view: View) {
                ActionsUtils.action(instance.cliqUser,"Failed message","Resend")
                instance.sendMessage(instance.selectedmsgid)
                instance.dismiss()
            }

            @JvmStatic fun resendAllClicked(instance : ResendFragment,view: View){
                ActionsUtils.action(instance.cliqUser,"Failed message","Resend all")
                // Resends all failed messages by chat id only, without using any per-message
                // field.
                ChatServiceUtil.resendAllMessages(instance.cliqUser,instance.chid)
                instance.dismiss()
            }

            @JvmStatic fun copyClicked(instance : ResendFragment,view: View){
                ActionsUtils.action(instance.cliqUser,"Failed message","Copy")

                // Only null is checked here, but the copy row is already hidden for empty text.
                // The sheet is dismissed whether or not anything was copied.
                if (null != instance.msgtext) {
                    CommonUtil.copyMessage(instance.cliqUser,instance.requireActivity(),instance.msgtext!!, instance.metaTable, instance.chid, instance.revision.toString())
                }
                instance.dismiss()
            }

            @JvmStatic fun deleteClicked(instance : ResendFragment,view: View){
                ActionsUtils.action(instance.cliqUser,"Failed message","Delete")
                // The sheet is dismissed before the deletion calls, which still read the
                // fragment's fields and activity.
                instance.dismiss()

                ChatServiceUtil.deleteLocalMessage(instance.cliqUser,instance.activity, instance.chid, instance.msgtime, null)
                // Once the local message is removed, the chat's last-message info is updated.
                ChatServiceUtil.changeLastMessageInfo(instance.cliqUser, instance.chid, true)
                // The notification and its summary are cleared by the selected message id, not by
                // msgtime.
                NotificationUtil.cancelNotification(instance.cliqUser, 1000,instance.selectedmsgid)
                NotificationUtil.clearSummary(instance.cliqUser, instance.selectedmsgid)
            }

            @JvmStatic fun deleteAllClicked(instance : ResendFragment,view: View){
                ActionsUtils.action(instance.cliqUser,"Failed message","Delete all")

                // Deletes the chat's local messages by chat id before the sheet is dismissed.
                ChatServiceUtil.deleteAllLocalMessages(instance.cliqUser,instance.chid)

                instance.dismiss()
            }
        }
    }

    companion object {
        /** Shown: the sheet opens fully expanded. A missing sheet view is caught and logged. */
        @JvmStatic
        fun onSheetShown(di: DialogInterface) {
            try{
                // Looks up the Material bottom sheet container inside the dialog; a null result
                // makes the non-null assertion below throw.
                val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
                // Opening expanded shows every visible row at once rather than starting at the
                // behaviour's default state.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }catch (e:java.lang.Exception){
                Log.getStackTraceString(e)
            }
        }
    }
}
