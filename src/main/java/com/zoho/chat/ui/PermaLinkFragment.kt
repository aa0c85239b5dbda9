/*
 * Shows a bottom sheet with three ways to pass on a channel or bot permalink: send it inside the
 * app, copy it to the clipboard, or share it through the system chooser. Each row's click handler
 * follows the same path. It drops clicks that come within a second of the last accepted one, and
 * logs an analytics action chosen by type and, for channels, by a stored source value. It then
 * builds the URL and hands it off before dismissing the sheet. The fields hold the inflated views
 * and the last click time, which all three handlers share.
 */
package com.zoho.chat.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.messenger.api.BaseChatAPI

/**
 * The link is the last path segment of every URL built here; type selects the channel URL form or
 * the bot form, and id is only used to look up an extension id for bot URLs.
 */
class PermaLinkFragment(private val cliqUser: CliqUser,private val link:String?,private val type:Int,
                        private val id:String):BottomSheetDialogFragment() {
    private var mView: ViewGroup? = null
    private var permalinkcliq: LinearLayout?=null
    private var copylink:LinearLayout?=null
    private var sharelink:LinearLayout?=null
    private var text:FontTextView?=null
    /**
     * Timestamp from elapsedRealtime of the last accepted click; all three rows share it, so a tap
     * on one blocks the others for 1000 ms.
     */
    private var mLastClickTime: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog=super.onCreateDialog(savedInstanceState)as BottomSheetDialog
        // Expand the bottom sheet fully as soon as it is shown
        dialog.setOnShowListener { dialog1 ->
            try {
                val d = dialog1 as BottomSheetDialog
                // The !! turns a missing sheet container into an exception, which the catch below
                // logs so the dialog still shows at its default height.
                val bottomSheetInternal = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself.
        mView = inflater.inflate(R.layout.permalinklayout,container,false) as ViewGroup
        permalinkcliq=mView?.findViewById(R.id.permalinkcliq)
        copylink=mView?.findViewById(R.id.copylink)
        sharelink=mView?.findViewById(R.id.sharelink)
        text=mView?.findViewById(R.id.permalinkcliqtext)
        // Fills the first row's label with the app's full name through the string's format
        // argument.
        text?.text=resources.getString(R.string.chat_bottomsheet_permalink_cliq, resources.getString(R.string.chat_app_full_name))
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no link no listener is attached, so the rows stay visible but do nothing when
        // tapped.
        if(link!=null) {
            permalinkcliq?.setOnClickListener {
                // A tap within 1000 ms of the last accepted tap on any row is ignored; if the last
                // tap was at 5000 ms, a tap at 5600 ms is dropped and a tap at 6100 ms proceeds.
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000)
                    return@setOnClickListener

                if (type == BaseChatAPI.handlerType.BOT.numericType) {
                        ActionsUtils.sourceTabAction(cliqUser,"Header actions","Bot details","Permalink","Share via cliq")
                } else if (type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                    // A "Source" entry here names the channel screen that opened this sheet; only
                    // Details or Participants, matched case-insensitively, log an action, and any
                    // other or missing value logs nothing.
                    val permalinkPreferences = MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("Permalink Preference"), Context.MODE_PRIVATE)
                    if (permalinkPreferences.getString("Source", "").equals("Details", true)) {
                            ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel details","Permalink","Share via cliq")
                    } else if (permalinkPreferences.getString("Source", "").equals("Participants", true)) {
                            ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Permalink","Share via cliq")
                    }
                    // The whole preferences file is cleared after reading, so the stored source
                    // counts for one tapped action only.
                    permalinkPreferences.edit().clear().apply()

                }

                mLastClickTime = SystemClock.elapsedRealtime()
                // Explicit intent to an in-app activity with ACTION_SEND and plain text, so the
                // link is shared inside the app rather than through the system chooser.
                val intent = Intent(activity, MyBaseActivity::class.java)
                intent.setType("text/plain")
                intent.setAction(Intent.ACTION_SEND)
                if (type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                    // Channel URL form: network URL + "/channels/" + link.
                    intent.putExtra(Intent.EXTRA_TEXT, URLConstants.getAppNetworkUrl(cliqUser) + "/channels/" + link)
                } else {
                    // Any non-channel type, not only bots, takes this bot URL path; with extension
                    // id "7" and link "abc" the text becomes the network URL followed by
                    // "/extensions/7/bots/abc", and without an extension id it ends in just
                    // "/bots/abc".
                    val extensionId = BotServiceUtil.getExtensionIdFromId(cliqUser, id)
                    if (extensionId != null) {
                        intent.putExtra(Intent.EXTRA_TEXT, URLConstants.getAppNetworkUrl(cliqUser) + "/extensions/" + extensionId + "/bots/" + link)
                    } else {
                        intent.putExtra(Intent.EXTRA_TEXT, URLConstants.getAppNetworkUrl(cliqUser) + "/bots/" + link)
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)

                dismiss()
            }
            copylink?.setOnClickListener {
                if(SystemClock.elapsedRealtime()-mLastClickTime<1000)
                    return@setOnClickListener
                if(type==BaseChatAPI.handlerType.BOT.numericType)
                {
                        ActionsUtils.sourceTabAction(cliqUser,"Header actions","Bot details","Permalink","Copy to clipboard")
                }
                else if(type==BaseChatAPI.handlerType.CHANNEL.numericType)
                {
                    val permalinkPreferences = MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("Permalink Preference"), Context.MODE_PRIVATE)
                    if(permalinkPreferences.getString("Source","").equals("Details",true))
                    {
                            ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel details","Permalink","Copy to clipboard")
                    }
                    else if(permalinkPreferences.getString("Source","").equals("Participants",true))
                    {
                            ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Permalink","Copy to clipboard")
                    }
                    permalinkPreferences.edit().clear().apply()
                }
                // Unlike the share row, this row stamps the click time before the restriction
                // check, so a restricted copy attempt still starts the 1000 ms block.
                mLastClickTime = SystemClock.elapsedRealtime()
                if (type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                    // When the copy restriction is set, a toast is shown and the sheet closes
                    // without touching the clipboard or showing the success toast.
                    if(RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_copy_key))) {
                        ViewUtil.showToastMessage(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.restrict_copy_toast))
                        dismiss()
                        return@setOnClickListener
                    }else {
                        val clipboard = MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // The URL serves as both the clip label and its text.
                        val clip = ClipData.newPlainText(URLConstants.getAppNetworkUrl(cliqUser) + "/channels/" + link, URLConstants.getAppNetworkUrl(cliqUser) + "/channels/" + link)
                        clipboard.setPrimaryClip(clip)
                    }
                } else {
                    if(RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_copy_key))) {
                        ViewUtil.showToastMessage(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.restrict_copy_toast))
                        dismiss()
                        return@setOnClickListener
                    }else {
                        // Same extension-id choice as the in-app send path, giving the same two
                        // bot URL forms.
                        val extensionId = BotServiceUtil.getExtensionIdFromId(cliqUser, id)
                        val clipboard = MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip: ClipData = if (extensionId != null) {
                            ClipData.newPlainText(URLConstants.getAppNetworkUrl(cliqUser) + "/extensions/" + extensionId + "/bots/" + link, URLConstants.getAppNetworkUrl(cliqUser) + "/extensions/" + extensionId + "/bots/" + link)
                        } else {
                            ClipData.newPlainText(URLConstants.getAppNetworkUrl(cliqUser) + "/bots/" + link, URLConstants.getAppNetworkUrl(cliqUser) + "/bots/" + link)
                        }
                        clipboard.setPrimaryClip(clip)
                    }
                }
                // Reached only when a clip was set, because both restricted branches return early.
                ViewUtil.showToastMessage(MyApplication.getAppContext(), resources.getString(R.string.chat_actions_copy_success))
                dismiss()
            }
            sharelink?.setOnClickListener {
                if(SystemClock.elapsedRealtime() - mLastClickTime < 1000) return@setOnClickListener
                if(type==BaseChatAPI.handlerType.BOT.numericType)
                {
                        ActionsUtils.sourceTabAction(cliqUser,"Header actions","Bot details","Permalink","Share link externally")

                }
                else if(type==BaseChatAPI.handlerType.CHANNEL.numericType)
                {
                    val permalinkPreferences = MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("Permalink Preference"), Context.MODE_PRIVATE)
                    if(permalinkPreferences.getString("Source","").equals("Details",true))
                    {
                            ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel details","Permalink","Share link externally")

                    }
                    else if(permalinkPreferences.getString("Source","").equals("Participants",true))
                    {
                            ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Permalink","Share link externally")
                    }
                    permalinkPreferences.edit().clear().apply()
                }
                // The external-share restriction is checked after the analytics action is logged
                // but before the click time is stamped, so a blocked attempt does not delay the
                // next tap.
                if(RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_external_share_key))) {
                    ViewUtil.showToastMessage(activity, getString(R.string.restrict_share_toast))
                    dismiss()
                    return@setOnClickListener
                }
                mLastClickTime = (SystemClock.elapsedRealtime())
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                if (type == BaseChatAPI.handlerType.CHANNEL.numericType) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, URLConstants.getAppNetworkUrl(cliqUser) + "/channels/" + link)
                } else {
                    val extensionId = BotServiceUtil.getExtensionIdFromId(cliqUser, id)
                    if (extensionId != null) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, URLConstants.getAppNetworkUrl(cliqUser) + "/extensions/" + extensionId + "/bots/" + link)
                    } else {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, URLConstants.getAppNetworkUrl(cliqUser) + "/bots/" + link)
                    }
                }
                // Wrapped in a chooser so the user picks any app that accepts plain text, unlike
                // the in-app send above.
                startActivity(Intent.createChooser(shareIntent, ""))
                dismiss()
            }
        }
    }

}
