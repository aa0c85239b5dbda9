/*
 * Runs an applet screen made of tabs. Tabs restored from a locally cached record are shown first,
 * then a "load" request refreshes them from the server. Each response is parsed into TabObject
 * entries keyed by tab index, which the view pager adapter and tab layout then render. The tabs
 * map, tabsFromDb, activeTab and cacheId are shared state: response handlers write them, and
 * refreshTabs reads them to switch the screen between the tab view, a loader, and the empty,
 * consent, connection and failure states. Button results, form results and "dreconnections"
 * broadcasts reach the same handlers, and running_tab_id makes late responses for an older tab
 * request get ignored.
 */
package com.zoho.chat.applets.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.applets.adapter.AppletElementsAdapter
import com.zoho.chat.applets.adapter.AppletsViewPagerAdapter
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ActivityAppletsBinding
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.FormsActivity
import com.zoho.chat.utils.AlertDialogUtils
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModelFactory
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.image.CliqGlideUrl
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetAppletTabDetailsTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil
import com.zoho.cliq.chatclient.utils.core.AppletUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper

import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable

/**
 * Implements AppletDataHost so that fragments can ask this activity for tab data. fetchAppletData
 * is the entry point they use, and its results come back here to be merged into the shared tab
 * state.
 */
class AppletsActivity: BaseThemeActivity(), AppletDetailsFragment.AppletDataHost {
    /**
     * Set in onCreate from the "currentuser" extra. Every database, network, image and theme call
     * in this class reads it, so it must be assigned before any of them run.
     */
    lateinit var cliqUser: CliqUser
    var appletId: String? = null
    lateinit var databinding: ActivityAppletsBinding
    /**
     * Built in onCreate with the user and applet id. It supplies the cached details read at start
     * and receives the merged tab record that handleAppletsData inserts.
     */
    private var zohoAppletDetailsViewModel: ZohoAppletDetailsViewModel? = null
    /**
     * Only assigned when setActiveTab runs with isFromStart true, that is from the cached record
     * or a "load" response. It is passed to the adapter in refreshTabs and stored with the
     * persisted record.
     */
    private var activeTab: String? = null
    /**
     * Holds the last non-empty id seen in a response (see updateCacheId). It is persisted with the
     * tabs and handed to the adapter on every tab refresh.
     */
    private var cacheId: String? = null
    private var appletsViewPagerAdapter: AppletsViewPagerAdapter?=null
    var name: String? = null
    /**
     * Set true at the end of onCreate so that the first onResume does not register the receiver a
     * second time. onPause and onDestroy clear it, so later resumes register it again.
     */
    private var isresumeapply = false
    /**
     * Tab id of the most recent fetchAppletData call. The completion and failure callbacks compare
     * their own tab id with it, so only the latest tab request updates the screen.
     */
    var running_tab_id: String? = null
    /**
     * Registered for the local "dreconnections" action. Its branches are tried in a fixed order: a
     * non-empty output opens a form, a "verify" operation shows the connection state, and a
     * consents table opens the consent dialog.
     */
    val dreconnectionreceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.extras?.let {
                // An absent "consents" extra gives null here, which later lets the consent branch
                // be skipped.
                val consents = it.getSerializable("consents") as Hashtable<*, *>?
                val operation = it.getString("operation")
                var output : HashMap<*, *>? = null
                // The output may arrive as either map type. A HashMap is used directly, while a
                // Hashtable is turned into a string and parsed back into a HashMap, so
                // FormsActivity always gets a HashMap extra.
                val outputobj = it.getSerializable("output")
                if(outputobj!=null){
                    if(outputobj is HashMap<*, *>){
                        output = outputobj
                    }else if(outputobj is Hashtable<*, *>){
                        output = HttpDataWraper.getMap(HttpDataWraper.getString(outputobj)) as HashMap<*, *>
                    }
                }
                // An empty map counts as no output, so a broadcast carrying an empty output
                // together with a "verify" operation still reaches the connection branch.
                if (!output.isNullOrEmpty()) {
                    var message_source = it.getSerializable("message_source")
                    var message_source_map :HashMap<*, *> = HashMap<Any, Any>()
                    // A missing or unrecognised message source becomes an empty HashMap rather
                    // than null, so the form bundle always carries that extra.
                    if (message_source is HashMap<*,*>) message_source_map = message_source
                    else if (message_source is Hashtable<*,*>) message_source_map = HttpDataWraper.getMap(HttpDataWraper.getString(message_source)) as HashMap<*, *>
                    val intent = Intent(this@AppletsActivity, FormsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser.getZuid())
                    bundle.putSerializable("output", output)
                    bundle.putSerializable("message_source", message_source_map)
                    intent.putExtras(bundle)
                    // Request code 106 pairs with onActivityResult, which reads "form_output" from
                    // the finished form and feeds it back through handleFunctionExecutionResponse.
                    startActivityForResult(intent, 106)
                } else if (operation != null && operation.equals("verify", ignoreCase = true)) {
                    // The connection details arrive as a serialised string and are parsed back
                    // into an object before they are checked.
                    val connectiondetailsobj =
                        HttpDataWraper.getObject(it.getString("connectiondetails"))
                    // Only a non-empty Hashtable goes on. It is repacked under the
                    // "connectionDetails" and "resumeUrl" keys that refreshTabs type 2 reads,
                    // which is the same shape as a failure response from fetchAppletData.
                    if (connectiondetailsobj != null && connectiondetailsobj is Hashtable<*, *> && connectiondetailsobj.size > 0) {
                        val respTable = Hashtable<Any, Any>()
                        respTable.put("connectionDetails", connectiondetailsobj)
                        respTable.put("resumeUrl", it.getString("resumeurl"))
                        refreshTabs(true, 2, respTable, it.getString("name"))
                    }
                } else if (consents != null) {

                    // The consent branch runs only when there is no usable output and no verify
                    // operation. It passes the consent key, the requested and granted consents and
                    // the applet name straight to the dialog helper.
                    val consentKey = it.getString("consent_key")
                    val name = it.getString("name")
                    val message_source =
                        it.getSerializable("message_source") as Hashtable<*, *>?
                    val granted_consents =
                        it.getSerializable("granted_consents") as Hashtable<*, *>?
                    ViewUtil.requestDREConsentsPermission(
                        cliqUser,
                        this@AppletsActivity,
                        consentKey,
                        consents,
                        message_source,
                        granted_consents,
                        null,
                        name,
                        null,
                        null
                    )

                }
            }
        }
    }

    /**
     * Maps tab index to a plain table holding id, index, label and optionally "sections" or
     * "info", in a form that can be serialised for the cached record. Entries are replaced per
     * index and never removed.
     */
    private var tabsFromDb:Hashtable<Any,Any> = Hashtable()
    /**
     * Maps tab index to the displayed tab. refreshTabs walks keys 0 until size, so labels line up
     * with tab positions only when indexes run without gaps from 0.
     */
    private var tabs:Hashtable<Int, AppletDetailsFragment.TabObject> = Hashtable()
    /**
     * Searches linearly over all tabs and compares ids ignoring case. For example "T1" finds a tab
     * with id "t1". A null id, or no match, returns null.
     */
    public fun getTabById(tabId: String?): AppletDetailsFragment.TabObject?{
        tabId?.let {
            tabs.forEach {
                if(it.value.id.equals(tabId, ignoreCase = true)) return it.value
            }
        }

        return null
    }

    /**
     * Called with the output of a button or function run, and also with form results from
     * onActivityResult. It first clears any progress or tick UI for the tag, then reads the
     * output's type to decide how the screen changes.
     */
    fun handleFunctionExecutionResponse(output: Any?, message_source: Any?, tag: String?){
        try {
            // The tick and dialog calls run before the output is parsed, so button feedback
            // appears even when the output turns out to be unusable.
            CustomButtonHandler.showTick(tag)
            val map_data_source: Any?
            CustomButtonHandler.loadingProgressDialog?.dismiss()
            // Only holders that are not buttons, such as inline spans, get their tick here. It is
            // posted to the main looper and the entry is removed there. Button holders are left in
            // the list.
            if(tag!=null && CustomButtonHandler.clickedButtonslist.containsKey(tag)){
                val holder = CustomButtonHandler.clickedButtonslist.get(tag)
                if(holder!=null && !holder.isButton){
                    val handlerfortick = Handler(MyApplication.getAppContext().mainLooper)
                    handlerfortick.post(Runnable {
                        holder.span?.showTick()
                        CustomButtonHandler.clickedButtonslist.remove(tag)
                    })
                }
            }
            // Normalises the output so the next check can treat it as a Hashtable. A HashMap goes
            // through a string round trip, a Hashtable is used as is, and anything else, including
            // null, ends processing.
            map_data_source = if (output != null) if (output is HashMap<*, *>) HttpDataWraper.getObject(
                HttpDataWraper.getString(output)
            ) else if (output is Hashtable<*, *>) output else null else null
            if (map_data_source != null && map_data_source is Hashtable<*, *>) {
                val cacheId = map_data_source["id"]
                // The cache id is updated before dispatching on type. A missing or empty "id"
                // keeps the previous cacheId.
                updateCacheId(ZCUtil.getString(cacheId))
                val type = ZCUtil.getString(map_data_source["type"])
                // Types are matched ignoring case. "section" patches the current tab, "applet"
                // merges new tab data, "banner" shows its "text" as a toast, "form" opens
                // FormsActivity, and any other type changes nothing.
                if (type.equals("section", ignoreCase = true)) {
                    val section = map_data_source["section"]
                    handleSectionEdit(section)
                } else if (type.equals("applet", ignoreCase = true)) {
                    val applets = map_data_source["applets"]
                    // isFromStart is false here, so an active tab in the data moves only the
                    // adapter and leaves the activeTab field unchanged.
                    handleAppletsData(applets, false)
                } else if(type.equals("banner", ignoreCase = true)){
                    ViewUtil.showToastMessage(this, ZCUtil.getString(map_data_source["text"]))
                }else if(type.equals("form", ignoreCase = true)){
                    // This mirrors the receiver's conversion: message_source becomes a HashMap,
                    // and an unknown or null source becomes an empty map.
                    var messagesource : HashMap<*, *> = HashMap<Any, Any>()
                    if (message_source is HashMap<*,*>) messagesource = message_source
                    else if (message_source is Hashtable<*,*>) messagesource = HttpDataWraper.getMap(HttpDataWraper.getString(message_source)) as HashMap<*, *>
                    val intent = Intent(this, FormsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("currentuser", cliqUser.getZuid())
                    bundle.putSerializable("output", map_data_source)
                    bundle.putSerializable("message_source", messagesource)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 106)
                }
            }
        }catch (e: Exception){
            Log.e("AppletsActivity", Log.getStackTraceString(e))
        }
    }

    /**
     * Replaces one section of the tab currently shown in the pager with the freshly returned
     * version. The section is matched by its "id" against element ids, ignoring case.
     */
    private fun handleSectionEdit(section: Any?){
        if (section != null && section is Hashtable<*, *>) {
            val currentTab = appletsViewPagerAdapter?.getCurrentItem()?.value
            val elements = currentTab?.elements
            val element = ZCUtil.getString(section["id"])
            val list = ArrayList<Any>()
            list.add(section)
            // The single section is wrapped in a list because getAppletElements takes a list. One
            // section can expand into several elements.
            val updated_ele_list = AppletsUtils.getAppletElements(list)
            val new_element: ArrayList<AppletElementsAdapter.AppletElement> = ArrayList()
            var isReplaced = false
            // consecutive elements carrying the edited section's id are replaced by the updated elements once
            elements!!.forEach {
                if (it.id.equals(element, ignoreCase = true)) {
                    if(!isReplaced){
                        new_element.addAll(updated_ele_list)
                        isReplaced = true
                    }
                }else{
                    new_element.add(it)
                    isReplaced = false
                }
            }
            // The patched list is set on the live tab object, and a type 0 refresh then hands the
            // tabs map back to the adapter.
            currentTab?.elements = new_element
            refreshTabs(true, 0, null, null)
        }
    }
    /**
     * Merges an "applets" payload into tabs and tabsFromDb. Only the active tab takes content from
     * the payload; the other tabs keep whatever content they had under the same index. The result
     * is persisted for non-"applet" types and then shown.
     */
    fun handleAppletsData(applets: Any?, isFromStart: Boolean) {
        if (applets != null && applets is Hashtable<*, *>) {
            val active_tab = ZCUtil.getString(applets["active_tab"])
            // With isFromStart true, as for a "load" response, activeTab is stored but the adapter
            // is not told. With false, only the adapter is told. For example, a "tab_click" reply
            // with active_tab "t2" calls adapter.setActiveTab("t2") and leaves activeTab
            // unchanged.
            if (active_tab != null && active_tab.isNotEmpty()) setActiveTab(active_tab, isFromStart , !isFromStart)
            val data_type = ZCUtil.getString(applets["data_type"])
            val appletsType = ZCUtil.getString(applets["type"])
            // data_type names the key holding the active tab's content. For example, data_type
            // "sections" reads applets["sections"]. If either string is missing or empty, the
            // payload is ignored apart from the active tab.
            if(data_type!=null && data_type.isNotEmpty() && appletsType!=null && appletsType.isNotEmpty()){
                val data_obj = applets[data_type]
                val tabs_obj = applets["tabs"]
                if (tabs_obj != null && tabs_obj is ArrayList<*>) {
                    // Only a payload of type "applet" drops the existing tabs. Any other type
                    // overwrites tabs that share an index and keeps the rest.
                    if(appletsType == "applet") tabs.clear()
                    for (tab in tabs_obj) {
                        val tabTable = Hashtable<Any, Any>()
                        if (tab != null && tab is Hashtable<*, *>) {
                            val label = ZCUtil.getString(tab["label"])
                            val index = ZCUtil.getInteger(tab["index"])
                            val tab_id = ZCUtil.getString(tab["id"])
                            tabTable["id"] = tab_id
                            tabTable["index"] = index
                            tabTable["label"] = label
                            var elements: java.util.ArrayList<AppletElementsAdapter.AppletElement>? = null
                            var sectionlist: ArrayList<Any>? = null
                            var obj1_HashMap: Hashtable<*, *>? = null
                            var info_element: AppletDetailsFragment.AppletInfoElement? = null
                            var web_view_url: String? = null
                            // Content from the payload is attached only to the tab whose id equals
                            // active_tab, ignoring case, and only when the payload actually
                            // carries data under data_type.
                            if (tab_id.equals(active_tab, ignoreCase = true) && data_obj != null) {
                                when {
                                    // A data_type that is none of "sections", "info" or "web_view"
                                    // leaves the active tab with no content.
                                    data_type.equals("sections", ignoreCase = true) -> {
                                        if (data_obj is ArrayList<*>) {
                                            // The raw section list is kept next to the parsed
                                            // elements so that it can be written to tabsFromDb and
                                            // later parsed again from the cache.
                                            sectionlist = data_obj as ArrayList<Any>
                                            elements = AppletsUtils.getAppletElements(sectionlist)
                                        }
                                    }
                                    data_type.equals("info", ignoreCase = true) -> {
                                        val obj1 =
                                            if (data_obj is Hashtable<*, *>) data_obj as Hashtable<*, *>? else null
                                        if (obj1 != null) {
                                            val objTitle = ZCUtil.getString(obj1["title"])
                                            val objDescription = ZCUtil.getString(obj1["description"])
                                            val objImageUrl = ZCUtil.getString(obj1["image_url"])
                                            val buttonObj = obj1["button"]
                                            val button =
                                                if (buttonObj != null && buttonObj is Hashtable<*, *>) AppletsUtils.getAppletElementButton(
                                                    buttonObj
                                                ) else null
                                            // The raw info table is kept so that it can be
                                            // persisted under "info" and rebuilt in onCreate.
                                            obj1_HashMap = data_obj as Hashtable<*, *>
                                            info_element = AppletDetailsFragment.AppletInfoElement(
                                                objImageUrl,
                                                objTitle,
                                                objDescription,
                                                button,
                                                -1
                                            )
                                        }
                                    }
                                    data_type.equals("web_view", ignoreCase = true) -> {
                                        web_view_url =
                                            if (data_obj is Hashtable<*, *>) ZCUtil.getString(data_obj["url"]) else null
                                    }
                                }
                            } else {
                                // A tab that is not active reuses the content stored under the
                                // same index. A new index has no previous tab, so it gets null
                                // content.
                                elements = tabs[index]?.elements
                                info_element = tabs[index]?.infoElement
                                sectionlist = tabs[index]?.sections
                                obj1_HashMap = tabs[index]?.infoTable
                            }
                            // Only sections or info are written to the persisted table. The web
                            // view url lives only on the in-memory TabObject.
                            if (sectionlist != null) tabTable["sections"] = sectionlist
                            if (obj1_HashMap != null) tabTable["info"] = obj1_HashMap
                            // The table is stored under the same integer index as the tab, which
                            // is the key onCreate reads back after parsing.
                            tabsFromDb[index] =tabTable

                            val tabObj = AppletDetailsFragment.TabObject(
                                tab_id,
                                index,
                                label,
                                null,
                                elements,
                                info_element,
                                active_tab,
                                sectionlist,
                                obj1_HashMap,
                                appletId,
                                null,
                                web_view_url,
                                AppletsUtils.getAppletHeader(applets["header"] as Hashtable<*, *>?),
                                AppletsUtils.getAppletFooter(applets["footer"] as Hashtable<*, *>?),
                                null)
                            tabs[index] = tabObj
                        }
                    }
                    // Payloads of type "applet" are not written to the view model. Other types
                    // store the whole tabsFromDb table as a string, together with the current
                    // activeTab, cacheId, header and footer.
                    if (appletId !=null && appletsType != "applet") {
                        zohoAppletDetailsViewModel?.insert(ZohoAppletDetails(appletId!!, HttpDataWraper.getString(tabsFromDb), activeTab, cacheId, HttpDataWraper.getString(applets["header"] as Hashtable<*, *>?), HttpDataWraper.getString(applets["footer"] as Hashtable<*, *>?)))
                    }
                    // Runs after every tab in the payload has been merged, so the adapter receives
                    // all tabs in one call.
                    refreshTabs(true, 0, null, null)
                }
            }
        }
    }

    // type: 0 tabs or failure state, 1 consent request, 2 connection request, 3 empty applet
    internal fun refreshTabs(isShowEmptyState: Boolean, type: Int, respTable: Hashtable<*,*>?, name: String?) {
        // The whole body runs on the UI thread, which lets background task listeners call this
        // method directly.
        runOnUiThread {
            // A type 0 call with at least one tab shows the tab view. A type 0 call with no tabs
            // falls through to the failure state when isShowEmptyState is true.
            if (type == 0 && tabs.size > 0) {
                databinding.appletsLayout.visibility = View.VISIBLE
                databinding.appletsEmptystateParent.visibility = View.GONE
                databinding.appletsLoaderParent.visibility = View.GONE
                appletsViewPagerAdapter?.changeDataSet(tabs, appletId, activeTab, cacheId)
                // Example: tabs under keys 0, 1 and 2 give i = 0, 1, 2. Each tab at position i
                // gets a custom view whose title text is taken from tabs[i].label.
                for (i in 0 until tabs.size) {
                    val tabObject = tabs[i]
                    val tab = databinding.appletsTablayout.getTabAt(i)
                    // The tab's tag is set to the adapter's item so the reselect listener in
                    // onCreate can call callApi on it.
                    tab?.tag = appletsViewPagerAdapter?.getItem(i)
                    tab?.setCustomView(R.layout.basetabview)
                    val titleView = tab?.customView?.findViewById<TextView>(R.id.mytabtitle)
                    titleView?.setTextColor(ViewUtil.tabSelector(this@AppletsActivity))
                    val labelView = tab?.customView?.findViewById<TextView>(R.id.mytabtitle)
                    labelView?.text = tabObject?.label
                }
                if (appletsViewPagerAdapter != null) {
                    // Moves the pager to the position the adapter reports as current, which
                    // follows the active tab given to changeDataSet or setActiveTab.
                    databinding.appletsViewpager.currentItem = appletsViewPagerAdapter!!.getCurrentItemPosition()
                }
            } else {
                databinding.appletsLayout.visibility = View.GONE
                // When isShowEmptyState is false the loader is shown instead. onCreate uses this
                // while there is no cached record and the first response is still awaited.
                if (isShowEmptyState) {
                    databinding.appletsEmptystateParent.visibility = View.VISIBLE
                    databinding.appletsLoaderParent.visibility = View.GONE
                    when (type) {
                        0 -> {
                            databinding.appletsInfoTitle.text = getString(R.string.chat_applet_failed_title)
                            databinding.appletsInfoDesc.text = getString(R.string.chat_applet_failed_desc)
                            databinding.appletsInfoButton.visibility = View.GONE
                            databinding.appletsInfoImg.setImageDrawable(getDrawable(R.drawable.ic_applet_failed))
                        }
                        1 -> {
                            // The consent request starts as soon as this state appears. The button
                            // below repeats the same call for a user who dismissed it.
                            ChatServiceUtil.handleConsentRequest(respTable, null, name, false)
                            databinding.appletsInfoTitle.text = getString(R.string.chat_applet_consent_title, name)
                            databinding.appletsInfoDesc.text = getString(R.string.chat_applet_consent_desc)
                            databinding.appletsInfoButtonText.text = getString(R.string.chat_applet_consent_button)
                            databinding.appletsInfoButton.visibility = View.VISIBLE
                            databinding.appletsInfoButton.setOnClickListener {
                                ChatServiceUtil.handleConsentRequest(respTable, null, name, false)
                            }
                            // The picture for the consent state depends on the message source
                            // type: command, bot, message action or applet. Any other type, or no
                            // type, hides the image.
                            val messageSource = respTable?.get("message_source") as Hashtable<*, *>?
                            val msgSrcName = messageSource?.get("name") as String?
                            val id = ZCUtil.getString(messageSource?.get("id"))
                            val msgSrcType = messageSource?.get("type") as String?
                            if (msgSrcType != null) {
                                if (msgSrcType.equals("command", ignoreCase = true) && !id.isNullOrEmpty()) {
                                    // The id must be numeric here. An id of 0 matches neither
                                    // branch, so imageUrl stays null and the placeholder is shown.
                                    val commandId = id.toLong()
                                    var photoId: String? = null
                                    var imageUrl: String? = null
                                    var isPhotoUrl = false
                                    // negative ids are system commands, positive ids are custom commands
                                    if (commandId < 0L) {
                                        imageUrl = CommandsUtil.getSystemCommandUrl(cliqUser, id)
                                    } else if (commandId > 0L) {
                                        photoId = CommandsUtil.getCommandPhotoID(cliqUser, id)
                                        if (photoId != null && photoId.trim().isNotEmpty()) {
                                            imageUrl = CliqImageUrls.get(9, photoId)
                                            isPhotoUrl = true
                                        }
                                    }
                                    val placeholder = ContextCompat.getDrawable(this@AppletsActivity, R.drawable.ic_slash_round_consents)
                                    // The photo id is used as the image key when there is one;
                                    // otherwise the command id is used.
                                    if (imageUrl != null && !id.isNullOrEmpty()) {
                                        CliqImageLoader.loadImage(this@AppletsActivity, cliqUser, databinding.appletsInfoImg, imageUrl, placeholder, photoId ?: id, isPhotoUrl)
                                    } else {
                                        Glide.with(this@AppletsActivity).clear(databinding.appletsInfoImg)
                                        databinding.appletsInfoImg.setImageDrawable(placeholder)
                                    }
                                } else if (msgSrcType.equals("bot", ignoreCase = true)) {
                                    // Bot rows are keyed by the id prefixed with "b-". With no
                                    // matching row, photoId stays null.
                                    val cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot", null, "ID=?", arrayOf("b-" + id), null, null, null, null)
                                    cursor.moveToFirst()
                                    var photoId: String? = if (cursor.count > 0) cursor.getString(cursor.getColumnIndexOrThrow("PHOTOID")) else null
                                    cursor.close()
                                    var botImageUrl = BotServiceUtil.getBotUrl(cliqUser)
                                    val isPhotoUrl: Boolean
                                    // A blank photo id counts as none, and the default bot url is
                                    // used with isPhotoUrl false.
                                    if (photoId != null && photoId.isNotBlank()) {
                                        botImageUrl = CliqImageUrls.get(4, photoId)
                                        isPhotoUrl = true
                                    } else {
                                        photoId = null
                                        isPhotoUrl = false
                                    }
                                    // With no photo, the default bot url itself serves as the
                                    // image key, which satisfies the non-null argument below.
                                    if (photoId == null) photoId = botImageUrl
                                    val placeHolder = CliqImageUtil.getPlaceHolder(msgSrcName, 50, ColorConstants.getAppColor(cliqUser))
                                    CliqImageLoader.loadImage(this@AppletsActivity, cliqUser, databinding.appletsInfoImg, botImageUrl, placeHolder, photoId!!, isPhotoUrl)
                                } else if (msgSrcType.equals("messageaction", ignoreCase = true)) {
                                    databinding.appletsInfoImg.setImageResource(R.drawable.ic_msgaction)
                                } else if (msgSrcType.equals("applet", ignoreCase = true)) {
                                    // The applet photo id is looked up on a background thread, and
                                    // the image load is posted back to the UI thread. With no
                                    // photo id, the image is hidden.
                                    object : Thread() {
                                        override fun run() {
                                            val appletPhotoId = AppletUtil.getAppletPhotoId(cliqUser, id)
                                            runOnUiThread {
                                                if (appletPhotoId != null && appletPhotoId.isNotEmpty()) {
                                                    val appletImageUrl = CliqImageUrls.get(8, appletPhotoId)
                                                    CliqImageLoader.loadImage(
                                                        this@AppletsActivity,
                                                        cliqUser,
                                                        databinding.appletsInfoImg,
                                                        appletImageUrl,
                                                        CliqImageUtil.getPlaceHolder(msgSrcName, 40, ColorConstants.getAppColor(cliqUser)),
                                                        appletPhotoId,
                                                        true
                                                    )
                                                } else {
                                                    databinding.appletsInfoImg.visibility = View.GONE
                                                }
                                            }
                                        }
                                    }.start()
                                } else {
                                    databinding.appletsInfoImg.visibility = View.GONE
                                }
                            } else {
                                databinding.appletsInfoImg.visibility = View.GONE
                            }
                        }
                        2 -> {
                            // Reads the keys that the receiver's verify branch, or a failure
                            // response, provides. The dialog is opened only when the details are a
                            // Hashtable.
                            val connectionDetails = respTable?.get("connectionDetails")
                            val resumeUrl = ZCUtil.getString(respTable?.get("resumeUrl"))
                            if (connectionDetails != null && connectionDetails is Hashtable<*, *>) {
                                AlertDialogUtils.requestDREConnectionPermission(cliqUser, this@AppletsActivity, name, resumeUrl, connectionDetails)
                            }
                            databinding.appletsInfoTitle.text = getString(R.string.chat_applet_consent_title, name)
                            databinding.appletsInfoDesc.text = getString(R.string.chat_applet_consent_desc)
                            databinding.appletsInfoButtonText.text = getString(R.string.chat_applet_consent_button)
                            databinding.appletsInfoButton.visibility = View.VISIBLE
                            databinding.appletsInfoButton.setOnClickListener {
                                if (connectionDetails != null && connectionDetails is Hashtable<*, *>) {
                                    AlertDialogUtils.requestDREConnectionPermission(cliqUser, this@AppletsActivity, name, resumeUrl, connectionDetails)
                                }
                            }
                            if (connectionDetails != null && connectionDetails is Hashtable<*, *>) {
                                if (connectionDetails.containsKey("imageUrl")) {
                                    databinding.appletsInfoImg.visibility = View.VISIBLE
                                    // The DATA strategy caches the fetched source bytes on disk,
                                    // and fitCenter keeps the whole connection image visible.
                                    val options: RequestOptions = RequestOptions()
                                        .fitCenter()
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    val imageUrl = ZCUtil.getString(connectionDetails["imageUrl"])
                                    // A null url gives a null model, and Glide then shows no
                                    // image.
                                    val glideUrl = if (imageUrl != null) CliqGlideUrl(imageUrl, LazyHeaders.Builder().build()) else null
                                    Glide.with(this@AppletsActivity)
                                        .load(glideUrl)
                                        .apply(options)
                                        .into(databinding.appletsInfoImg)
                                } else {
                                    databinding.appletsInfoImg.visibility = View.GONE
                                }
                            } else {
                                databinding.appletsInfoImg.visibility = View.GONE
                            }
                        }
                        3 -> {
                            // The empty state reuses the failure description text but has its own
                            // title and image.
                            databinding.appletsInfoTitle.text = getString(R.string.chat_applet_empty_title)
                            databinding.appletsInfoDesc.text = getString(R.string.chat_applet_failed_desc)
                            databinding.appletsInfoButton.visibility = View.GONE
                            databinding.appletsInfoImg.setImageDrawable(getDrawable(R.drawable.ic_applet_empty))
                        }
                    }
                } else {
                    // Reached only when isShowEmptyState is false.
                    databinding.appletsEmptystateParent.visibility = View.GONE
                    databinding.appletsLoaderParent.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Ignores null and empty ids, so an update without an id never erases the last known cacheId.
     */
    fun updateCacheId(cache_id: String?) {
        if (cache_id != null && cache_id.isNotEmpty()) {
            this.cacheId = cache_id
        }
    }

    /**
     * Starts a tab details request and sends the parsed reply to handleAppletsData, to the form
     * screen, or to one of the empty, consent, connection or failure states. Type "load" is the
     * first request from onCreate; fragments pass other types together with a tab id.
     */
    override fun fetchAppletData(type: String?, cache_id: String?, tab_id: String?) {
        // With no applet id or no network the call does nothing, and the screen keeps its current
        // loader or content.
        if(appletId == null || !ChatServiceUtil.isNetworkAvailable()) return
        // Stored before the request runs, so a later call for another tab makes this request's
        // reply count as stale.
        running_tab_id = tab_id
        CliqExecutor.execute(
            GetAppletTabDetailsTask(
                cliqUser,
                appletId,
                type,
                cache_id,
                tab_id,
              null
            ),
            object : CliqTask.Listener() {
                override fun completed(cliquser: CliqUser, response: CliqResponse?) {
                    super.completed(cliquser, response)
                    try {
                        // responses for a tab that is no longer the requested one are ignored
                        if (tab_id == null || tab_id == running_tab_id) {
                            // A null or non-String body throws here, and the catch below turns
                            // that into the failure state.
                            val data = response?.data as String
                            val respObj = HttpDataWraper.getObject(data)
                            if (respObj != null && respObj is Hashtable<*, *>) {
                                val status = ZCUtil.getString(respObj["status"])
                                if (status.equals("success", ignoreCase = true) && respObj.containsKey("output")) {
                                    val output = respObj["output"]
                                    if (output != null && output is Hashtable<*, *> && output.containsKey("applet_id")) {
                                        val outputAppletId = ZCUtil.getString(output["applet_id"])
                                        // Applet ids are compared ignoring case. A reply for a
                                        // different applet, or a reply without one, shows the
                                        // failure state and changes no tabs.
                                        if (!appletId.isNullOrEmpty() && !outputAppletId.isNullOrEmpty() && appletId.equals(outputAppletId, ignoreCase = true)) {
                                            updateCacheId(ZCUtil.getString(output["id"]))
                                            // Only a "load" reply, matched ignoring case, is
                                            // treated as coming from the start, so only it stores
                                            // activeTab.
                                            handleAppletsData(output["applets"], type.equals("load", ignoreCase = true))
                                        } else {
                                            refreshTabs(true, 0, null, null)
                                        }
                                    } else if (output != null && output is Hashtable<*, *> && output.containsKey("inputs")) {
                                        Bundle().putSerializable("output", output)
                                        if (respObj.containsKey("message_source")) {
                                            val messageSource = respObj["message_source"] as Hashtable<*, *>
                                            val intent = Intent(this@AppletsActivity, FormsActivity::class.java)
                                            val bundle = Bundle()
                                            bundle.putString("currentuser", cliqUser.getZuid())
                                            bundle.putSerializable("output", output)
                                            bundle.putSerializable("message_source", messageSource)
                                            intent.putExtras(bundle)
                                            startActivityForResult(intent, 106)
                                        }
                                    } else if (type.equals("load")) {
                                        refreshTabs(true, 3, null, null)
                                    } else {
                                        // For a tab request, the empty message becomes that tab's
                                        // info element with flag 0, and the refresh hands it to
                                        // the adapter.
                                        if (!tab_id.isNullOrEmpty()) {
                                            val tabObject = getTabById(tab_id)
                                            tabObject?.infoElement = AppletDetailsFragment.AppletInfoElement(
                                                null,
                                                getString(R.string.chat_applet_empty_title),
                                                getString(R.string.chat_applet_failed_desc),
                                                null,
                                                0
                                            )
                                        }
                                        refreshTabs(true, 0, null, null)
                                    }
                                } else if (status.equals("consent", ignoreCase = true)) {
                                    // A consent reply passes the whole response as respTable, and
                                    // refreshTabs type 1 reads its "message_source".
                                    runOnUiThread { refreshTabs(true, 1, respObj, name) }
                                } else if (status.equals("failure", ignoreCase = true)) {
                                    // A failure that carries both connection keys shows the
                                    // connection state. Any other failure, and any unknown status,
                                    // shows the failure state or, for an unknown status, changes
                                    // nothing.
                                    if (respObj.containsKey("connectionDetails") && respObj.containsKey("resumeUrl")) {
                                        runOnUiThread { refreshTabs(true, 2, respObj, name) }
                                    } else {
                                        runOnUiThread { refreshTabs(true, 0, null, null) }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("AppletsActivity", Log.getStackTraceString(e))
                        // Parsing errors still end in the failure state, so the loader does not
                        // remain on screen.
                        refreshTabs(true, 0, null, null)
                    }
                }

                // The tab gets the failed message with flag 1 only if this request is still the
                // latest for that tab. The type 0 refresh runs in every case.
                override fun failed(cliqUser: CliqUser, response: CliqResponse?) {
                    super.failed(cliqUser, response)
                    if (!tab_id.isNullOrEmpty()) {
                        val tabObject = getTabById(tab_id)
                        if (tabObject != null && tab_id == running_tab_id) {
                            tabObject.infoElement = AppletDetailsFragment.AppletInfoElement(
                                null,
                                getString(R.string.chat_applet_failed_title),
                                getString(R.string.chat_applet_failed_desc),
                                null,
                                1
                            )
                        }
                    }
                    refreshTabs(true, 0, null, null)
                }
            }
        )
    }

    /**
     * Loads the url into the preview view as a square of the device width converted from dp to
     * pixels. Disk caching is skipped, and a 10% thumbnail is shown first.
     */
    fun loadInfoImagePreview(url: String){
        val options: RequestOptions =
            RequestOptions()
                .centerCrop()
                .override(ViewUtil.dpToPx(DeviceConfig.getDeviceWidth()), ViewUtil.dpToPx(DeviceConfig.getDeviceWidth())) // resizing
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
        val glideUrl:CliqGlideUrl  = CliqGlideUrl(url,  LazyHeaders.Builder().build())
        Glide.with(this)
            .load(glideUrl)
            .apply(options)
            .thumbnail(0.1f)
            .into(databinding.infoImgPreview)
    }

    /**
     * Only form results (code 106) with OK and a "form_output" extra are handled. They go through
     * the normal response path with no source or tag, so no button tick is matched.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 106 && data != null) {
            if (resultCode == RESULT_OK) {
                val output = data.getSerializableExtra("form_output")
                if (output != null) {
                    handleFunctionExecutionResponse(output, null, null)

                }
            }
        }
    }

    /**
     * While the image preview is open, back closes it and restores the status bar instead of
     * leaving the screen.
     */
    override fun onBackPressed() {
        if(databinding.infoImgPreviewParent.visibility == View.VISIBLE){
            ViewUtil.showStatusBar(cliqUser, this)
            databinding.infoImgPreviewParent.visibility = View.GONE
        }else super.onBackPressed()
    }
    /**
     * The two flags are independent. isFromStart writes the field that is persisted and given to
     * changeDataSet, and updateAdapter moves the adapter directly. Calls pass (true, false),
     * (false, true) or (true, true).
     */
    fun setActiveTab(active_tab: String, isFromStart: Boolean , updateAdapter : Boolean){
        if (isFromStart) {
            activeTab = active_tab
        }
        if (updateAdapter) {
            appletsViewPagerAdapter?.setActiveTab(active_tab)
        }
    }
    /**
     * Order matters here: the binding and adapter must exist before cached tabs are shown, the
     * cached state is drawn before the network "load" is started, and the receiver and listeners
     * are attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinding = ActivityAppletsBinding.inflate(layoutInflater)
        setContentView(databinding.root)
        val extras = intent.extras
        if(extras!=null){
            // cliqUser is assigned only when extras are present, and the calls below read it.
            cliqUser = CommonUtil.getCurrentUser(this, extras.getString("currentuser"))
            appletId = extras.getString("appletId")
            name = extras.getString("appletName")
        }
        setSupportActionBar(databinding.toolBar)
        ViewUtil.setTypeFace(cliqUser, databinding.toolBar)
        appletsViewPagerAdapter = AppletsViewPagerAdapter(supportFragmentManager)
        databinding.appletsViewpager.adapter = appletsViewPagerAdapter
        databinding.appletsTablayout.setupWithViewPager(databinding.appletsViewpager)
        zohoAppletDetailsViewModel = ViewModelProvider(this,
            ZohoAppletDetailsViewModelFactory(
                cliqUser,
                application,
                appletId
            )
        ).get(ZohoAppletDetailsViewModel::class.java)
        // A cached record lets the screen show the last known tabs immediately, before the "load"
        // reply arrives.
        val zohoAppletDetails = zohoAppletDetailsViewModel?.getZohoAppletDetails()
        if(zohoAppletDetails!=null){
            if(activeTab == null && zohoAppletDetails.active_tab!=null) setActiveTab(zohoAppletDetails.active_tab!!, true , true)
            cacheId = zohoAppletDetails.cache_id
            // The stored tabs string is parsed back into the index-to-table map written from
            // tabsFromDb.
            val tabsData = HttpDataWraper.getObject(zohoAppletDetails.tabs) as Hashtable<*,*>
            if(!tabsData.isEmpty()){
                tabsData.forEach { it ->
                    val data = it.value
                    if(data!=null && data is Hashtable<*,*>){
                        val label = ZCUtil.getString(data["label"])
                        val index = ZCUtil.getInteger(data["index"])
                        val id = ZCUtil.getString(data["id"])
                        var elements: java.util.ArrayList<AppletElementsAdapter.AppletElement>? = null
                        var list: ArrayList<Any>? = null
                        var mainobj1: Hashtable<*, *>? = null
                        var infoElement: AppletDetailsFragment.AppletInfoElement? = null
                        var web_view_url: String? = null
                        // Each table yields one kind of content: "sections" takes priority over
                        // "info", which takes priority over "web_view".
                        if (data.containsKey("sections")) {
                            val sections = data["sections"]
                            if (sections != null && sections is ArrayList<*>) {
                                list = sections as ArrayList<Any>
                                elements = AppletsUtils.getAppletElements(list)
                            }
                        } else {
                            if (data.containsKey("info")) {
                                val obj = data["info"]
                                if (obj != null && obj is Hashtable<*, *>) {
                                    val title = ZCUtil.getString(obj["title"])
                                    val description = ZCUtil.getString(obj["description"])
                                    val imageUrl = ZCUtil.getString(obj["image_url"])
                                    val button =
                                        if (obj["button"] != null && obj["button"] is Hashtable<*, *>) AppletsUtils.getAppletElementButton(
                                            obj["button"] as Hashtable<*, *>
                                        ) else null
                                    mainobj1 = obj as Hashtable<*, *>
                                    infoElement = AppletDetailsFragment.AppletInfoElement(
                                        imageUrl,
                                        title,
                                        description,
                                        button,
                                        -1
                                    )
                                }
                            } else if (data.containsKey("web_view")) {
                                val obj = data["web_view"]
                                if (obj != null && obj is Hashtable<*, *>) {
                                    web_view_url = ZCUtil.getString(obj["url"])
                                }
                            }
                        }
                        // Header and footer are parsed from the record for every tab, so all
                        // restored tabs share them.
                        val header = if(zohoAppletDetails.header != null) HttpDataWraper.getObject(zohoAppletDetails.header) as Hashtable<*,*>? else null
                        val footer = if(zohoAppletDetails.footer != null) HttpDataWraper.getObject(zohoAppletDetails.footer) as Hashtable<*,*>? else null
                        tabs[index] = AppletDetailsFragment.TabObject(
                            id,
                            index,
                            label,
                            null,
                            elements,
                            infoElement,
                            activeTab,
                            list,
                            mainobj1,
                            appletId,
                            null,
                            web_view_url,
                            AppletsUtils.getAppletHeader(header),
                            AppletsUtils.getAppletFooter(footer),
                            null
                        )
                    }
                }
                // Runs only when the stored map had entries. A cached record with no tabs leaves
                // the views as inflated until the first reply.
                refreshTabs(true,0,null,null)
            }
        }else{
            // No cache exists, so the loader is shown until fetchAppletData gets its first reply.
            refreshTabs(false,0,null,null)
        }
        refreshTheme(false)
        // The "load" request runs whether or not a cache was shown. It is sent with no cache id
        // and no tab id, so running_tab_id becomes null and its reply is never treated as stale.
        fetchAppletData("load", null, null)
        isresumeapply = true
        LocalBroadcastManager.getInstance(this).registerReceiver(dreconnectionreceiver, IntentFilter("dreconnections"))
        databinding.appletsTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the selected tab again makes its fragment request data with "tab_click" and
            // tells the adapter which tab is active.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val tag = tab.tag
                if (tag != null && tag is AppletDetailsFragment) {
                    tag.callApi("tab_click")
                    if (tag.tabObject.id != null) {
                        setActiveTab(tag.tabObject.id!!, false, true)
                    }
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        databinding.appletsViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swiping or selecting a page does the same as a reselect, but only once the
            // fragment's tabObject has been initialised, because reading it earlier would fail.
            override fun onPageSelected(position: Int) {
                val item = appletsViewPagerAdapter?.getItem(position)
                if (item is AppletDetailsFragment) {
                    if (item.isTabObjectInitialized()) {
                        item.callApi("tab_click")
                        if (item.tabObject.id != null) {
                            setActiveTab(item.tabObject.id!!, false, true)
                        }
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menu.clear()
            // Any exception while setting up the action bar is caught, and the menu is still
            // handed to the superclass.
            supportActionBar!!.setIcon(android.R.color.transparent)
            val actionBar = supportActionBar!!
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayShowTitleEnabled(true)
            // The title is the "appletName" extra read in onCreate.
            actionBar.title = name
            actionBar.subtitle = null
            actionBar.setDisplayUseLogoEnabled(false)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        isresumeapply = false
        try {
            // The receiver may already have been unregistered in onPause. The exception that a
            // second unregister could raise is caught.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dreconnectionreceiver)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow behaves like back, so it also closes an open image preview first.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // The flag is cleared so the next onResume registers the receiver again after this
        // unregister.
        isresumeapply = false
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dreconnectionreceiver)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // the receiver is already registered in onCreate on the first resume
        if (!isresumeapply) {
            // Reached on every resume after a pause, because onPause cleared the flag.
            LocalBroadcastManager.getInstance(this).registerReceiver(dreconnectionreceiver, IntentFilter("dreconnections"))
        }
    }

    /**
     * In the dark theme the tab bar uses a fixed dark colour with an indicator in the app colour;
     * otherwise the tab bar takes the app colour with a white indicator. The toolbar and window
     * are themed in both cases, and the activity is recreated only when asked.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            databinding.appletsTablayout.setBackgroundColor(resources.getColor(R.color.chat_toolbar_bluedark))
            databinding.appletsTablayout.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        } else {
            databinding.appletsTablayout.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            databinding.appletsTablayout.setSelectedTabIndicatorColor(Color.WHITE)
        }
        databinding.toolBar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
        val window = window
        if (window != null) {
            AdapterUiHelper.applyWindowTheme(cliqUser, window)
        }
        if (isrecreate) {
            recreate()
        }
    }

    /**
     * Shows the preview layer that loadInfoImagePreview fills, hiding the status bar and raising
     * the layer above the tabs. onBackPressed reverses this.
     */
    fun showInfoImagePreview() {
        ChatServiceUtil.hideStatusBar(this)
        databinding.infoImgPreviewParent.visibility = View.VISIBLE
        databinding.infoImgPreviewParent.bringToFront()
    }

    companion object {
        /**
         * "Connect" button of an applet's connection state: asks the user to authorise the
         * connection (details) the applet needs, resuming at resumeUrl.
         */
        @JvmStatic
        fun onConsentClick(details: Any?, activity: AppletsActivity, name: String, resumeUrl: String, view: View?) {
            // Details that are not a Hashtable are ignored, so no dialog opens.
            if (details is Hashtable<*, *>) {
                AlertDialogUtils.requestDREConnectionPermission(activity.cliqUser, activity, name, resumeUrl, details)
            }
        }

        /** Posted refresh: position is the refreshTabs type, key the applet name. */
        @JvmStatic
        fun applyRefreshedTabs(position: Int, activity: AppletsActivity, flag: Boolean, params: Hashtable<*, *>?, key: String?) {
            // The arguments are reordered for refreshTabs: flag becomes isShowEmptyState, position
            // becomes the type, params becomes respTable and key becomes name.
            activity.refreshTabs(flag, position, params, key)
        }
    }
}
