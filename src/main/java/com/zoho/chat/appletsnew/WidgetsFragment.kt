/*
 * Hosts one widget inside the home screen. It reads cached tabs from the view model, requests
 * fresh ones with GetAppletTabDetailsTask, and keeps them in one table keyed by index that every
 * redraw reads. handleAppletsData merges a reply into that table and writes it back to the cache.
 * refreshTabs then shows, on the UI thread, the section list, a single shown section, or an empty,
 * failure, consent or connection state. Button replies, form results and local "dreconnections"
 * broadcasts all end in handleFunctionExecutionResponse, openForm or refreshTabs.
 */
package com.zoho.chat.appletsnew

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.chat.R
import com.zoho.chat.applets.adapter.AppletElementsAdapter
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatview.CustomButtonHolder
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentWidgetBinding
import com.zoho.chat.kiosk.presentation.widgets.KioskLazyVerticalGrid
import com.zoho.chat.ui.FormsActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.AlertDialogUtils
import com.zoho.chat.utils.ThemeUtil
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
import com.zoho.cliq.chatclient.remote.tasks.GetAppletTabDetailsTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.CommandsUtil
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.HashMap
import java.util.Hashtable
import java.util.LinkedHashMap

/** Rows of the section list (one per section with a label) for [ComposeViewGridContent]. */
fun setComposeViewGridLazyContent(fragment: WidgetsFragment): LazyListScope.() -> Unit = SectionGridContent(fragment)

/**
 * A widget pinned to the home screen's bottom navigation (the widgets tab of
 * [com.zoho.chat.ui.MyBaseActivity]). It lists the widget's sections (a list, or kiosk cards when
 * the widget asks for the kiosk layout); choosing one (through the view model's tab change) shows
 * it in an [AppletDetailsFragment] over the list, a widget with one section shows it directly.
 *
 * Arguments: "currentuser", "appletId", "appletName". Data comes from GetAppletTabDetailsTask,
 * answered through [AppletDataFetchListener], and is cached through the view model.
 */
class WidgetsFragment : Fragment(), AppletDetailsFragment.AppletDataHost {

    // Resolved in onCreate from the "currentuser" argument, falling back to the current user;
    // every request, cache query and image load below uses it.
    lateinit var cliqUser: CliqUser
    // Set in onCreateView; refreshTabs checks that the view still exists before touching it from
    // its posted block.
    lateinit var databinding: FragmentWidgetBinding
    // Taken from the "appletId" argument; without it fetchAppletData returns at once and
    // handleAppletsData writes nothing to the cache.
    var appletId: String? = null
    var name: String? = null
    // Tab id of the last request sent; handleAppletsData clears it when the reply comes from the
    // start or from a button.
    var runningTabId: String? = null
    // Created in onViewCreated, so it is null before then and every use goes through ?. and does
    // nothing while it is null.
    var zohoAppletDetailsViewModel: ZohoAppletDetailsViewModel? = null

    /** Sections in display order, read by the compose section list / kiosk grid. */
    val sortedTabsForSection: MutableState<LinkedHashMap<Int, AppletDetailsFragment.TabObject>?> = mutableStateOf(null)

    /** The widget asked for the kiosk layout (cards instead of a list). */
    var isKioskTabViewType = false

    // Id of the tab whose content the server sent last. Any reply with a non-empty "active_tab"
    // overwrites it, while the cache only fills it when it is still null.
    private var activeTab: String? = null
    // Sent with each request when the caller passes no cache id; loadCachedDetails restores it and
    // any non-empty "id" in a button reply replaces it.
    private var cacheId: String? = null
    // Sections keyed by their "index"; a later tab with the same index overwrites the earlier one,
    // and sortedTabs orders the keys for display.
    private val tabs: Hashtable<Int, AppletDetailsFragment.TabObject> = Hashtable()
    // Plain copy of each tab (id, index, label, image_url, and sections or info) keyed by index;
    // handleAppletsData writes it to the view model cache as one string.
    private val tabsFromDb: Hashtable<Any, Any> = Hashtable()
    // Id of the section shown in the child fragment, or null while the list is visible;
    // onBackPressed, handleSectionEdit and refreshTabs read it to know what is on screen.
    private var shownTabId: String? = null

    // Theme inputs read by CliqTheme in the compose content; applyTheme replaces these start
    // values before setContent runs.
    private val themeId: MutableState<Int> = mutableStateOf(1)
    private val isLightTheme: MutableState<Boolean> = mutableStateOf(true)
    private val useAppFont: MutableState<Boolean> = mutableStateOf(false)
    private val themeColor = mutableStateOf(HexToJetpackColor.getColor(ColorConstants.getAppColor(1)))

    // Handles "dreconnections" broadcasts while the fragment is started. One case is picked in
    // order: a non-empty "output" opens a form; an "operation" of "verify" with non-empty
    // connection details shows the connection state; otherwise present consents open the consent
    // request. A broadcast with none of these, or arriving with no activity, is ignored.
    private val dreConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extras = intent?.extras ?: return
            val act = activity ?: return
            @Suppress("DEPRECATION")
            val consents = extras.getSerializable("consents") as Hashtable<*, *>?
            val operation = extras.getString("operation")
            @Suppress("DEPRECATION")
            val outputObj = extras.getSerializable("output")
            // A Hashtable output is turned into a HashMap by writing it to a string and parsing it
            // back, so openForm always gets a map; any other type counts as no output.
            val output: HashMap<*, *>? = when (outputObj) {
                is HashMap<*, *> -> outputObj
                is Hashtable<*, *> -> HttpDataWraper.getMap(HttpDataWraper.getString(outputObj)) as HashMap<*, *>?
                else -> null
            }
            if (!output.isNullOrEmpty()) {
                @Suppress("DEPRECATION")
                openForm(output, extras.getSerializable("message_source"))
            } else if (operation != null && operation.equals("verify", ignoreCase = true)) {
                // The connection details arrive as a string and are parsed here; a result that is
                // empty or not a table leaves the screen unchanged.
                val details = HttpDataWraper.getObject(extras.getString("connectiondetails"))
                if (details is Hashtable<*, *> && details.size > 0) {
                    val respTable = Hashtable<Any, Any>()
                    respTable["connectionDetails"] = details
                    extras.getString("resumeurl")?.let { respTable["resumeUrl"] = it }
                    // Builds the same shape handleAppletResult checks for, so refreshTabs type 2
                    // reads "connectionDetails" and "resumeUrl" the same way from either path.
                    refreshTabs(true, 2, respTable, extras.getString("name"))
                }
            } else if (consents != null) {
                @Suppress("DEPRECATION")
                ViewUtil.requestDREConsentsPermission(
                    cliqUser, act, extras.getString("consent_key"), consents,
                    extras.getSerializable("message_source") as Hashtable<*, *>?,
                    extras.getSerializable("granted_consents") as Hashtable<*, *>?,
                    null, extras.getString("name"), null, null
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // If neither lookup finds a user, the !! throws during onCreate.
        cliqUser = CommonUtil.getCurrentUser(requireContext(), args?.getString("currentuser")) ?: CommonUtil.getCurrentUser()!!
        appletId = args?.getString("appletId")
        name = args?.getString("appletName")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        databinding = FragmentWidgetBinding.inflate(inflater, container, false)
        return databinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory binds the view model to this user and applet id; ViewModelProvider returns
        // the same instance for this fragment across configuration changes.
        zohoAppletDetailsViewModel = ViewModelProvider(
            this,
            ZohoAppletDetailsViewModelFactory(cliqUser, requireActivity().application, appletId)
        ).get(ZohoAppletDetailsViewModel::class.java)
        zohoAppletDetailsViewModel?.updateCurrentTabTitle(name)
        zohoAppletDetailsViewModel?.isHomeTab(true)
        // A tab posted to the view model opens that section; observing with the view lifecycle
        // stops delivery once the view is destroyed, and null tabs are skipped.
        zohoAppletDetailsViewModel?.tabChangeListener()?.observe(viewLifecycleOwner) { tab ->
            if (tab != null) showTab(tab)
        }
        // Theme states are set before setContent so the first composition already uses the user's
        // theme instead of the start values.
        applyTheme()
        databinding.sectionComposeView.setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                ComposeViewGridContent(this@WidgetsFragment)
            }
        }
        databinding.appletsLoader.indeterminateDrawable?.setTint(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        // Cached tabs are drawn first so the list appears without waiting for the network. This
        // also restores cacheId, which the fetch below sends because it passes no cache id of its
        // own.
        loadCachedDetails()
        fetchAppletData("load", null, null)
    }

    // Registered only between onStart and onStop, so broadcasts sent while the fragment is stopped
    // are not delivered here.
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dreConnectionReceiver, IntentFilter("dreconnections"))
    }

    override fun onStop() {
        // Any exception from unregistering is caught and dropped, so onStop always reaches
        // super.onStop.
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(dreConnectionReceiver)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        super.onStop()
    }

    private fun applyTheme() {
        themeId.value = com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)
        isLightTheme.value = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
        useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)
        // A custom theme color takes priority over the app color when the user has one.
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        } else {
            HexToJetpackColor.getColor(ColorConstants.getAppColor(cliqUser))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // 106 is the request code openForm starts FormsActivity with. A successful form returns
        // "form_output", which is handled like a button reply with no message source or tag.
        if (requestCode == 106 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            @Suppress("DEPRECATION")
            val output = data.getSerializableExtra("form_output")
            if (output != null) handleFunctionExecutionResponse(output, null, null)
        }
    }

    /**
     * Back inside the widget: closes a shown section (back to the list). Returns false when there
     * is nothing to close, so the home screen handles back itself.
     */
    fun onBackPressed(): Boolean {
        // An open image preview is closed first, so one back press closes only it.
        if (databinding.infoImgPreviewParent.visibility == View.VISIBLE) {
            databinding.infoImgPreviewParent.visibility = View.GONE
            return true
        }
        // Only widgets with more than one section close a shown section. A single section is
        // opened directly by refreshTabs, so there back falls through to the home screen.
        if (shownTabId != null && tabs.size > 1) {
            val shown = childFragmentManager.findFragmentByTag(DETAILS_TAG)
            // commitAllowingStateLoss lets the removal run even after the state was saved.
            if (shown != null) childFragmentManager.beginTransaction().remove(shown).commitAllowingStateLoss()
            shownTabId = null
            // Clearing the view model's tab, title and header returns the toolbar to the widget's
            // own name before the list is shown again.
            zohoAppletDetailsViewModel?.clearCurrentTab()
            zohoAppletDetailsViewModel?.updateCurrentTabTitle(name)
            zohoAppletDetailsViewModel?.updateTabHeader(false)
            databinding.sectionComposeView.visibility = View.VISIBLE
            return true
        }
        return false
    }

    private fun loadCachedDetails() {
        // A missing row or any exception from the view model leaves the fragment with no cached
        // tabs; the network fetch in onViewCreated still follows.
        val details: ZohoAppletDetails = try {
            zohoAppletDetailsViewModel?.getZohoAppletDetails() ?: return
        } catch (e: Exception) {
            return
        }
        // A tab id already held wins over the cached one.
        if (activeTab == null) details.active_tab?.let { activeTab = it }
        cacheId = details.cache_id
        // The cached tabs are the string written from tabsFromDb, parsed back into a table of tab
        // tables; anything else ends loading here.
        val tabsData = HttpDataWraper.getObject(details.tabs) as? Hashtable<*, *> ?: return
        val header = details.header?.let { HttpDataWraper.getObject(it) as? Hashtable<*, *> }
        val footer = details.footer?.let { HttpDataWraper.getObject(it) as? Hashtable<*, *> }
        tabsData.values.forEach { data ->
            if (data !is Hashtable<*, *>) return@forEach
            val index = ZCUtil.getInteger(data["index"])
            var elements: ArrayList<AppletElementsAdapter.AppletElement>? = null
            var sections: ArrayList<Any>? = null
            var infoTable: Hashtable<*, *>? = null
            var infoElement: AppletDetailsFragment.AppletInfoElement? = null
            var webViewUrl: String? = null
            val sectionsObj = data["sections"]
            val infoObj = data["info"]
            val webObj = data["web_view"]
            // Each tab carries at most one kind of content, checked as sections first, then info,
            // then web view.
            if (sectionsObj is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                sections = sectionsObj as ArrayList<Any>
                elements = AppletsUtils.getAppletElements(sections)
            } else if (infoObj is Hashtable<*, *>) {
                infoTable = infoObj
                infoElement = infoElementOf(infoObj)
            } else if (webObj is Hashtable<*, *>) {
                webViewUrl = ZCUtil.getString(webObj["url"])
            }
            // Cached tabs are rebuilt with the active tab and the shared header and footer, in the
            // same argument order handleAppletsData uses.
            tabs[index] = AppletDetailsFragment.TabObject(
                ZCUtil.getString(data["id"]), index, ZCUtil.getString(data["label"]), null, elements, infoElement,
                activeTab, sections, infoTable, appletId, null, webViewUrl,
                AppletsUtils.getAppletHeader(header), AppletsUtils.getAppletFooter(footer), null,
                ZCUtil.getString(data["image_url"])
            )
        }
        // Nothing is drawn when the cache held no tabs, leaving the loader or empty state to the
        // fetch.
        if (tabs.isNotEmpty()) refreshTabs(true, 0, null, null)
    }

    // Builds a tab's info card from its "info" table; the button is set only when "button" is
    // itself a table.
    private fun infoElementOf(info: Hashtable<*, *>): AppletDetailsFragment.AppletInfoElement {
        val buttonObj = info["button"]
        val button = if (buttonObj is Hashtable<*, *>) AppletsUtils.getAppletElementButton(buttonObj) else null
        return AppletDetailsFragment.AppletInfoElement(
            ZCUtil.getString(info["image_url"]), ZCUtil.getString(info["title"]), ZCUtil.getString(info["description"]),
            button, AppletDetailsFragment.AppletInfoElement.TYPE_INFO
        )
    }

    // Linear search by id, ignoring case; returns null when the id is null or no tab matches,
    // which callers treat as no shown section.
    fun getTabById(tabId: String?): AppletDetailsFragment.TabObject? {
        if (tabId == null) return null
        return tabs.values.firstOrNull { it.id.equals(tabId, ignoreCase = true) }
    }

    // Null or empty ids are ignored, so a reply without an id keeps the cache id already held.
    fun updateCacheId(cache_id: String?) {
        if (!cache_id.isNullOrEmpty()) cacheId = cache_id
    }

    // Without network nothing is sent: with no tabs the failure state and its retry button appear,
    // with tabs the current list is redrawn. Otherwise the request carries the given cache id or
    // the held one, and the listener gets the tab id and the type ("load" when null).
    override fun fetchAppletData(type: String?, cache_id: String?, tab_id: String?) {
        val id = appletId ?: return
        if (!ChatServiceUtil.isNetworkAvailable()) {
            refreshTabs(tabs.isEmpty(), 0, null, null)
            return
        }
        // Recorded before the task starts; handleAppletsData clears it for start and button
        // replies.
        runningTabId = tab_id
        CliqExecutor.execute(
            GetAppletTabDetailsTask(cliqUser, id, type, cache_id ?: cacheId, tab_id, null),
            AppletDataFetchListener(tab_id, this, type ?: "load")
        )
    }

    /**
     * Applies an "applets" object: active tab, tabs and the active tab's content. isFromFunction
     * (a button's reply) and keepShownTab (leave the shown section open) only change how the
     * result is shown; an "applet" reply replaces all tabs, others are merged and cached.
     */
    @JvmOverloads
    fun handleAppletsData(applets: Any?, isFromStart: Boolean, isFromFunction: Boolean = false, keepShownTab: Boolean = true) {
        if (applets !is Hashtable<*, *>) return
        // The active tab is taken even when the rest of the reply is rejected below.
        val newActiveTab = ZCUtil.getString(applets["active_tab"])
        if (!newActiveTab.isNullOrEmpty()) activeTab = newActiveTab
        val dataType = ZCUtil.getString(applets["data_type"])
        val appletsType = ZCUtil.getString(applets["type"])
        // A reply without "data_type" or "type" changes nothing beyond the active tab.
        if (dataType.isNullOrEmpty() || appletsType.isNullOrEmpty()) return
        // "view_type" wins over "mode"; when both are missing, the kiosk flag keeps its earlier
        // value.
        val viewType = ZCUtil.getString(applets["view_type"]) ?: ZCUtil.getString(applets["mode"])
        if (viewType != null) isKioskTabViewType = viewType.equals("kiosk", ignoreCase = true)
        // The active tab's content sits under the key that "data_type" names; for example,
        // data_type "sections" puts it under "sections".
        val dataObj = applets[dataType]
        val tabsObj = applets["tabs"] as? ArrayList<*> ?: return
        // An "applet" reply replaces the whole tab set; other types keep tabs the reply does not
        // mention.
        if (appletsType == "applet") tabs.clear()
        val header = applets["header"] as? Hashtable<*, *>
        val footer = applets["footer"] as? Hashtable<*, *>
        for (tab in tabsObj) {
            if (tab !is Hashtable<*, *>) continue
            val label = ZCUtil.getString(tab["label"])
            val index = ZCUtil.getInteger(tab["index"])
            val tabId = ZCUtil.getString(tab["id"])
            val imageUrl = ZCUtil.getString(tab["image_url"])
            val tabTable = Hashtable<Any, Any>()
            tabId?.let { tabTable["id"] = it }
            tabTable["index"] = index
            label?.let { tabTable["label"] = it }
            imageUrl?.let { tabTable["image_url"] = it }
            var elements: ArrayList<AppletElementsAdapter.AppletElement>? = null
            var sections: ArrayList<Any>? = null
            var infoTable: Hashtable<*, *>? = null
            var infoElement: AppletDetailsFragment.AppletInfoElement? = null
            var webViewUrl: String? = null
            // Only the active tab takes content from this reply. Every other tab keeps what the
            // table held at the same index, so after an "applet" reply has cleared the table,
            // those tabs start with no content.
            if (tabId.equals(activeTab, ignoreCase = true) && dataObj != null) {
                when {
                    // If the data type and the object's type disagree (for example "sections" with
                    // a table), the active tab ends with no content.
                    dataType.equals("sections", ignoreCase = true) && dataObj is ArrayList<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        sections = dataObj as ArrayList<Any>
                        elements = AppletsUtils.getAppletElements(sections)
                    }
                    dataType.equals("info", ignoreCase = true) && dataObj is Hashtable<*, *> -> {
                        infoTable = dataObj
                        infoElement = infoElementOf(dataObj)
                    }
                    dataType.equals("web_view", ignoreCase = true) && dataObj is Hashtable<*, *> -> {
                        webViewUrl = ZCUtil.getString(dataObj["url"])
                    }
                }
            } else {
                val old = tabs[index]
                elements = old?.elements
                infoElement = old?.infoElement
                sections = old?.sections
                infoTable = old?.infoTable
                webViewUrl = old?.web_view_url
            }
            // The cached copy holds the tab's sections or info next to its id, index, label and
            // image.
            sections?.let { tabTable["sections"] = it }
            infoTable?.let { tabTable["info"] = it }
            tabsFromDb[index] = tabTable
            tabs[index] = AppletDetailsFragment.TabObject(
                tabId, index, label, null, elements, infoElement, activeTab, sections, infoTable, appletId, null,
                webViewUrl, AppletsUtils.getAppletHeader(header), AppletsUtils.getAppletFooter(footer), null, imageUrl
            )
        }
        val id = appletId
        // "applet" replies are not cached; other types store all of tabsFromDb together with the
        // active tab, cache id, header and footer.
        if (id != null && appletsType != "applet") {
            zohoAppletDetailsViewModel?.insert(
                ZohoAppletDetails(id, HttpDataWraper.getString(tabsFromDb), activeTab, cacheId, HttpDataWraper.getString(header), HttpDataWraper.getString(footer))
            )
        }
        // keepShownTab false forgets the shown section, so refreshTabs shows the list (or the
        // single section) instead of refreshing it in place.
        if (!keepShownTab) shownTabId = null
        if (isFromStart || isFromFunction) runningTabId = null
        refreshTabs(true, 0, null, null)
    }

    fun handleFunctionExecutionResponse(output: Any?, message_source: Any?, tag: String?) {
        try {
            // The clicked button's tick and the progress dialog are handled before the reply is
            // read, so they finish even when the output cannot be used.
            CustomButtonHandler.showTick(tag)
            CustomButtonHandler.loadingProgressDialog?.dismiss()
            if (tag != null) {
                val holder = CustomButtonHandler.clickedButtonslist[tag]
                // Holders that are not buttons get their tick through the span on the main thread,
                // and only then leave the clicked list.
                if (holder != null && !holder.isButton) {
                    Handler(Looper.getMainLooper()).post {
                        holder.span?.showTick()
                        CustomButtonHandler.clickedButtonslist.remove(tag)
                    }
                }
            }
            // A HashMap reply is converted to a Hashtable through a string round trip; any other
            // type ends the handling.
            val table: Hashtable<*, *> = when (output) {
                is Hashtable<*, *> -> output
                is HashMap<*, *> -> HttpDataWraper.getObject(HttpDataWraper.getString(output)) as? Hashtable<*, *> ?: return
                else -> return
            }
            updateCacheId(ZCUtil.getString(table["id"]))
            // The type is matched ignoring case. An "applet" reply merges with isFromFunction true
            // and keeps the shown section open; an unknown type only updates the cache id.
            when (ZCUtil.getString(table["type"])?.lowercase()) {
                "section" -> handleSectionEdit(table["section"])
                "applet" -> handleAppletsData(table["applets"], false, true, true)
                "banner" -> ViewUtil.showToastMessage(requireContext(), ZCUtil.getString(table["text"]))
                "form" -> openForm(table, message_source)
            }
        } catch (e: Exception) {
            // Any exception ends the handling here without being rethrown.
            Log.getStackTraceString(e)
        }
    }

    private fun openForm(output: Map<*, *>, messageSource: Any?) {
        val act = activity ?: return
        // The source is turned into a HashMap, empty when missing or of another type, so
        // FormsActivity always gets a serializable map.
        val sourceMap: HashMap<*, *> = when (messageSource) {
            is HashMap<*, *> -> messageSource
            is Hashtable<*, *> -> HttpDataWraper.getMap(HttpDataWraper.getString(messageSource)) as HashMap<*, *>? ?: HashMap<Any, Any>()
            else -> HashMap<Any, Any>()
        }
        val intent = Intent(act, FormsActivity::class.java)
        val bundle = Bundle()
        bundle.putString("currentuser", cliqUser.zuid)
        // A map that is not serializable is copied into a HashMap before it goes into the bundle.
        bundle.putSerializable("output", if (output is java.io.Serializable) output else HashMap(output))
        bundle.putSerializable("message_source", sourceMap)
        intent.putExtras(bundle)
        // The result comes back to onActivityResult under request code 106.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 106)
    }

    /** A button changed one section: its elements in the shown tab are replaced. */
    fun handleSectionEdit(section: Any?) {
        if (section !is Hashtable<*, *>) return
        // The edit targets the shown section, or the active tab when none is shown; with no
        // matching tab it is dropped.
        val tab = getTabById(shownTabId ?: activeTab) ?: return
        val sectionId = ZCUtil.getString(section["id"])
        val updated = AppletsUtils.getAppletElements(arrayListOf<Any>(section))
        val merged = ArrayList<AppletElementsAdapter.AppletElement>()
        // Each run of adjacent elements whose id equals the section id is replaced once by the new
        // elements, and all other elements keep their place. With ids a, s, s, b, s and section s,
        // the result is a, new, b, new.
        var replaced = false
        tab.elements?.forEach {
            if (it.id.equals(sectionId, ignoreCase = true)) {
                if (!replaced) {
                    merged.addAll(updated)
                    replaced = true
                }
            } else {
                merged.add(it)
                replaced = false
            }
        }
        // If the section id is absent from the tab, the list is rebuilt unchanged and nothing is
        // added.
        tab.elements = merged
        refreshTabs(true, 0, null, null)
    }

    // Orders keys by absolute value, so keys 3, -2, 1 come out as 1, -2, 3; the LinkedHashMap
    // keeps that order for the compose list and the view model.
    private fun sortedTabs(): LinkedHashMap<Int, AppletDetailsFragment.TabObject> {
        val sorted = LinkedHashMap<Int, AppletDetailsFragment.TabObject>()
        tabs.keys.sortedBy { Math.abs(it) }.forEach { key -> tabs[key]?.let { sorted[key] = it } }
        return sorted
    }

    /** Shows one section over the section list (the list stays underneath for back). */
    fun showTab(tab: AppletDetailsFragment.TabObject) {
        // A commit after the state was saved would throw, so the call is dropped instead.
        if (!isAdded || childFragmentManager.isStateSaved) return
        shownTabId = tab.id
        zohoAppletDetailsViewModel?.updateCurrentTabTitle(tab.label ?: name)
        zohoAppletDetailsViewModel?.updateTabHeader(tab.header != null)
        // The list stays hidden while a section is shown; onBackPressed or a later refreshTabs
        // makes it visible again.
        databinding.sectionComposeView.visibility = View.GONE
        val fragment = AppletDetailsFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("tab", tab)
            putString("appletId", appletId)
            putString("cacheId", cacheId)
            putString("currentuser", cliqUser.zuid)
            putString("label", tab.label)
        }
        // Replacing under one tag keeps a single section fragment, which refreshTabs and
        // onBackPressed find by that tag.
        childFragmentManager.beginTransaction()
            .replace(R.id.outer_layout, fragment, DETAILS_TAG)
            .commit()
        // A section is fetched with "tab_click" when it has no elements, info or web view URL, or
        // when it is not the active tab. For example, a cached tab t2 with elements is still
        // fetched while the active tab is t1.
        val hasContent = !tab.elements.isNullOrEmpty() || tab.infoElement != null || !tab.web_view_url.isNullOrEmpty()
        if (!hasContent || !tab.id.equals(activeTab, ignoreCase = true)) {
            fetchAppletData("tab_click", cacheId, tab.id)
        }
    }

    /** Kiosk layout of the sections: one card per section. */
    @Composable
    fun KioskSectionGrid(sorted: LinkedHashMap<Int, AppletDetailsFragment.TabObject>) {
        // Each card is built for the section key at its grid position.
        val item = KioskSectionGridItem(sorted, this)
        val keys = sorted.keys.toList()
        // The grid width in dp is the device width in pixels divided by the screen density.
        KioskLazyVerticalGrid(
            parentWidth = (DeviceConfig.getDeviceWidth() / resources.displayMetrics.density).dp,
            list = keys
        ) { index ->
            item(keys[index])
        }
    }

    /**
     * type: 0 the sections (or the failure state when there are none), 1 consent request, 2
     * connection request, 3 empty widget. isShowEmptyState false keeps the loader.
     */
    fun refreshTabs(isShowEmptyState: Boolean, type: Int, respTable: Hashtable<*, *>?, name: String?) {
        // Without an activity nothing happens; otherwise the work runs on the UI thread and is
        // dropped if the fragment or its view is gone by then.
        val act = activity ?: return
        act.runOnUiThread {
            if (!isAdded || view == null) return@runOnUiThread
            // Type 0 with tabs draws the sections; type 0 with no tabs falls through to the
            // failure state below.
            if (type == 0 && tabs.isNotEmpty()) {
                databinding.appletsEmptystateParent.visibility = View.GONE
                databinding.appletsLoaderParent.visibility = View.GONE
                databinding.appletsActivityLayout.visibility = View.VISIBLE
                val sorted = sortedTabs()
                sortedTabsForSection.value = sorted
                zohoAppletDetailsViewModel?.updateSectionList(sorted)
                val shown = childFragmentManager.findFragmentByTag(DETAILS_TAG) as? AppletDetailsFragment
                val shownTab = getTabById(shownTabId)
                when {
                    // A section already shown is refreshed in place with its new tab object and
                    // cache id; when no section is shown, one section opens directly and more show
                    // the list.
                    shown != null && shownTab != null -> {
                        shown.tabObject = shownTab
                        shown.cache_id = cacheId
                        shown.refreshFragment(true)
                    }
                    sorted.size == 1 -> showTab(sorted.values.first())
                    else -> databinding.sectionComposeView.visibility = View.VISIBLE
                }
            } else {
                databinding.appletsActivityLayout.visibility = View.GONE
                // isShowEmptyState false shows only the loader; retry uses this before its fetch.
                if (!isShowEmptyState) {
                    databinding.appletsEmptystateParent.visibility = View.GONE
                    databinding.appletsLoaderParent.visibility = View.VISIBLE
                    return@runOnUiThread
                }
                databinding.appletsEmptystateParent.visibility = View.VISIBLE
                databinding.appletsLoaderParent.visibility = View.GONE
                databinding.appletsInfoImg.visibility = View.VISIBLE
                when (type) {
                    1 -> showConsentState(respTable, name)
                    2 -> showConnectionState(respTable, name)
                    3 -> {
                        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_empty_title)
                        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_failed_desc)
                        databinding.appletsInfoButton.visibility = View.GONE
                        databinding.appletsInfoImg.setImageDrawable(ContextCompat.getDrawable(act, R.drawable.ic_applet_empty))
                    }
                    else -> {
                        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_failed_title)
                        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_failed_desc)
                        databinding.appletsInfoButtonText.text = getString(R.string.retry)
                        databinding.appletsInfoButton.visibility = View.VISIBLE
                        // Retry shows the loader first, then requests again with the held cache
                        // id.
                        databinding.appletsInfoButton.setOnClickListener {
                            refreshTabs(false, 0, null, null)
                            fetchAppletData("load", cacheId, null)
                        }
                        databinding.appletsInfoImg.setImageDrawable(ContextCompat.getDrawable(act, R.drawable.ic_applet_failed))
                    }
                }
            }
        }
    }

    // The consent request opens as soon as this state is shown, and the button opens it again.
    private fun showConsentState(respTable: Hashtable<*, *>?, name: String?) {
        ChatServiceUtil.handleConsentRequest(respTable, null, name, false)
        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_consent_title, name)
        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_consent_desc)
        databinding.appletsInfoButtonText.text = getString(R.string.chat_applet_consent_button)
        databinding.appletsInfoButton.visibility = View.VISIBLE
        databinding.appletsInfoButton.setOnClickListener {
            ChatServiceUtil.handleConsentRequest(respTable, null, name, false)
        }
        // The image follows the message source type: command and bot images load, message actions
        // get a fixed icon, applet photos load on a RefreshTabsPhotoThread, and any other type
        // hides the image.
        val messageSource = respTable?.get("message_source") as? Hashtable<*, *>
        val msgSrcName = messageSource?.get("name") as? String
        val id = ZCUtil.getString(messageSource?.get("id"))
        when ((messageSource?.get("type") as? String)?.lowercase()) {
            "command" -> loadCommandImage(id)
            "bot" -> loadBotImage(id, msgSrcName)
            "messageaction" -> databinding.appletsInfoImg.setImageResource(R.drawable.ic_msgaction)
            "applet" -> RefreshTabsPhotoThread(this, id, msgSrcName).start()
            else -> databinding.appletsInfoImg.visibility = View.GONE
        }
    }

    private fun loadCommandImage(id: String?) {
        val act = activity ?: return
        // A missing or unparsable id becomes 0, which picks no URL and shows the placeholder.
        val commandId = id?.toLongOrNull() ?: 0L
        var photoId: String? = null
        var imageUrl: String? = null
        var isPhotoUrl = false
        // Negative ids take the system command URL; positive ids take the command's photo, and
        // only when it has one.
        if (commandId < 0L) {
            imageUrl = CommandsUtil.getSystemCommandUrl(cliqUser, id)
        } else if (commandId > 0L) {
            photoId = CommandsUtil.getCommandPhotoID(cliqUser, id)
            if (!photoId.isNullOrBlank()) {
                imageUrl = CliqImageUrls.get(9, photoId)
                isPhotoUrl = true
            }
        }
        val placeholder = ContextCompat.getDrawable(act, R.drawable.ic_slash_round_consents)
        // Without a URL, any pending Glide load on the view is cleared first so it cannot replace
        // the placeholder.
        if (imageUrl != null && !id.isNullOrEmpty()) {
            CliqImageLoader.loadImage(act, cliqUser, databinding.appletsInfoImg, imageUrl, placeholder, photoId ?: id, isPhotoUrl)
        } else {
            Glide.with(this).clear(databinding.appletsInfoImg)
            databinding.appletsInfoImg.setImageDrawable(placeholder)
        }
    }

    private fun loadBotImage(id: String?, msgSrcName: String?) {
        val act = activity ?: return
        var photoId: String? = null
        // The bot row is looked up with the id prefixed by "b-"; use closes the cursor after the
        // photo id is read.
        val cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot", null, "ID=?", arrayOf("b-$id"), null, null, null, null)
        cursor.use {
            if (it.moveToFirst()) photoId = it.getString(it.getColumnIndexOrThrow("PHOTOID"))
        }
        var url = BotServiceUtil.getBotUrl(cliqUser)
        var isPhotoUrl = false
        // A stored photo id gives the photo URL; otherwise the bot URL is loaded and also serves
        // as the load key.
        if (!photoId.isNullOrBlank()) {
            url = CliqImageUrls.get(4, photoId)
            isPhotoUrl = true
        } else {
            photoId = url
        }
        val placeholder = CliqImageUtil.getPlaceHolder(msgSrcName, 50, ColorConstants.getAppColor(cliqUser))
        CliqImageLoader.loadImage(act, cliqUser, databinding.appletsInfoImg, url, placeholder, photoId!!, isPhotoUrl)
    }

    // Uses the same layout as the consent state. The connection dialog opens at once when details
    // exist, and the button opens it again.
    private fun showConnectionState(respTable: Hashtable<*, *>?, name: String?) {
        val act = activity ?: return
        val details = respTable?.get("connectionDetails") as? Hashtable<*, *>
        val resumeUrl = ZCUtil.getString(respTable?.get("resumeUrl"))
        if (details != null) {
            AlertDialogUtils.requestDREConnectionPermission(cliqUser, act, name, resumeUrl, details)
        }
        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_consent_title, name)
        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_consent_desc)
        databinding.appletsInfoButtonText.text = getString(R.string.chat_applet_consent_button)
        databinding.appletsInfoButton.visibility = View.VISIBLE
        databinding.appletsInfoButton.setOnClickListener { v ->
            requestDreConnectionClick(details, this, name ?: "", resumeUrl ?: "", v)
        }
        val imageUrl = ZCUtil.getString(details?.get("imageUrl"))
        // The image is hidden when the details carry no "imageUrl".
        if (imageUrl.isNullOrEmpty()) {
            databinding.appletsInfoImg.visibility = View.GONE
        } else {
            Glide.with(this)
                .load(CliqGlideUrl(imageUrl, LazyHeaders.Builder().build()))
                .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(databinding.appletsInfoImg)
        }
    }

    companion object {
        /**
         * Tag of the single section fragment, shared by showTab, refreshTabs and onBackPressed.
         */
        private const val DETAILS_TAG = "widget_home_section"

        /** Posted refresh: position is the refreshTabs type, key the widget name. */
        @JvmStatic
        fun applyRefreshedTabs(position: Int, fragment: WidgetsFragment, flag: Boolean, params: Hashtable<*, *>?, key: String?) {
            fragment.refreshTabs(flag, position, params, key)
        }

        /** "Connect" button of the connection state. */
        @JvmStatic
        fun requestDreConnectionClick(details: Any?, fragment: WidgetsFragment, name: String, resumeUrl: String, view: View?) {
            // The view argument is unused; nothing happens without an activity or when the details
            // are not a table.
            val act = fragment.activity ?: return
            if (details is Hashtable<*, *>) {
                AlertDialogUtils.requestDREConnectionPermission(fragment.cliqUser, act, name, resumeUrl, details)
            }
        }

        @JvmStatic
        fun handleConsentClick(table: Hashtable<*, *>?, key: String?, view: View?) {
            ChatServiceUtil.handleConsentRequest(table, null, key, false)
        }

        @JvmStatic
        fun showButtonTick(holder: CustomButtonHolder?, text: String?) {
            // The clicked-list entry is removed only when a key is given.
            holder?.showTick()
            if (text != null) CustomButtonHandler.clickedButtonslist.remove(text)
        }
    }
}
