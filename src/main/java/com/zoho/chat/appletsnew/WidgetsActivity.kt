/*
 * Hosts one widget on its own screen. It reads the user and widget id from the launching intent,
 * draws any cached copy first, then asks the server for the tabs, and every reply is folded into
 * the shared `tabs` table. The cache loader, handleAppletsData and handleSectionEdit all end in
 * refreshTabs, which turns that table into one of four screens: the open details fragment
 * refreshed in place, a single tab opened directly, the section list, or a loader or failure,
 * consent, connection or empty state when there are no tabs. Form, consent and connection requests
 * arrive through a local broadcast or a function reply and open another screen or dialog. A
 * submitted form comes back through onActivityResult into the same reply handler. The compose
 * toolbar reads mutable states that refreshTheme, loadFragment and onBackPressed keep current.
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
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.applets.adapter.AppletElementsAdapter
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatview.CustomButtonHolder
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.custombottomnavigation.CustomNavigationUtil
import com.zoho.chat.databinding.ActivityWidgetsBinding
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.FormsActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.AlertDialogUtils
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModelFactory
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Hashtable
import java.util.LinkedHashMap

/**
 * A widget (applet) opened on its own screen, the layout used when the bottom navigation can be
 * customised. The widget's sections (tabs) are listed by [AppletsSectionListFragment]; choosing
 * one shows it in an [AppletDetailsFragment] (a widget with a single section opens it directly).
 * The toolbar (compose, [WidgetsToolbarContent]) shows the section title and a section switcher.
 * When the widget is not yet in the bottom navigation an "add widget" button offers to pin it.
 *
 * Extras: "appletId", "appletName", "currentuser". Data comes from GetAppletTabDetailsTask,
 * answered through [FetchAppletDataListener]; the last response is cached through the view
 * model so the screen opens with the previous content while the network call runs.
 */
class WidgetsActivity : BaseThemeActivity(), AppletDetailsFragment.AppletDataHost {

    /**
     * Assigned in onCreate once a user is resolved, before anything else reads it; refreshTheme
     * checks isInitialized and returns early while it is still unset.
     */
    lateinit var cliqUser: CliqUser
    /**
     * Inflated in onCreate; the companion helpers reach the views through activity.databinding, so
     * they need a created activity.
     */
    lateinit var databinding: ActivityWidgetsBinding
    /**
     * Read from the "appletId" extra. When it is null, fetchAppletData, the add-widget button and
     * the cache insert all do nothing; otherwise it is copied into every TabObject and fragment
     * bundle.
     */
    var appletId: String? = null
    /**
     * Widget name from the "appletName" extra. It is the title before a tab opens and after back,
     * and loadFragment falls back to it when a tab has no label.
     */
    var name: String? = null
    /**
     * Tab id of the latest request, set by fetchAppletData (null for the initial "load") and
     * cleared when handleAppletsData runs with isFromStart true.
     */
    var running_tab_id: String? = null
    /**
     * Holds the cached widget details, the current title, the section list and the tab change
     * stream observed in onCreate.
     */
    var zohoAppletDetailsViewModel: ZohoAppletDetailsViewModel? = null

    /**
     * Id of the tab whose content the server sent last. The cache only fills it while it is still
     * null, and a reply overwrites it only with a non-empty active_tab. handleAppletsData gives
     * new content only to this tab, and loadFragment refetches any other tab.
     */
    private var activeTab: String? = null
    /**
     * Taken from the cached details and replaced by non-empty reply ids through updateCacheId.
     * fetchAppletData sends it when the caller passes no cache id, and it is handed to each
     * fragment.
     */
    private var cacheId: String? = null

    /** Tabs by index (the server's order) and the serialisable copy that is cached. */
    private val tabs: Hashtable<Int, AppletDetailsFragment.TabObject> = Hashtable()
    /**
     * Persisted form of the tabs, keyed by index, with id, index, label and, when present,
     * sections and info. It is serialised into the "tabs" column that loadCachedDetails parses
     * back.
     */
    private val tabsFromDb: Hashtable<Any, Any> = Hashtable()

    /** Id of the section shown in the details fragment, null while the section list shows. */
    private var shownTabId: String? = null

    /**
     * True while the shown tab has a header; the compose toolbar reads it, and back resets it to
     * false.
     */
    private val isHeaderTab: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Theme inputs of the compose toolbar. refreshTheme overwrites these starting values in
     * onCreate before setContent, and any later change recomposes the toolbar.
     */
    private val themeId: MutableState<Int> = mutableStateOf(1)
    private val isLightTheme: MutableState<Boolean> = mutableStateOf(true)
    private val useAppFont: MutableState<Boolean> = mutableStateOf(false)
    private val themeColor = mutableStateOf(HexToJetpackColor.getColor(ColorConstants.getAppColor(1)))

    /**
     * Listens for "dreconnections" local broadcasts, registered in onCreate and unregistered in
     * onDestroy. Only one case runs, checked in this order: a non-empty output opens a form, an
     * operation of "verify" shows the connection state, and consents open the consent dialog.
     */
    private val dreConnectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A broadcast without extras is ignored.
            val extras = intent?.extras ?: return
            @Suppress("DEPRECATION")
            val consents = extras.getSerializable("consents") as Hashtable<*, *>?
            val operation = extras.getString("operation")
            @Suppress("DEPRECATION")
            val outputObj = extras.getSerializable("output")
            // The output can arrive as a HashMap or a Hashtable. A Hashtable is turned into a
            // HashMap by serialising it to a string and parsing it back; any other type counts as
            // no output.
            val output: HashMap<*, *>? = when (outputObj) {
                is HashMap<*, *> -> outputObj
                is Hashtable<*, *> -> HttpDataWraper.getMap(HttpDataWraper.getString(outputObj)) as HashMap<*, *>?
                else -> null
            }
            if (!output.isNullOrEmpty()) {
                @Suppress("DEPRECATION")
                openForm(output, extras.getSerializable("message_source"))
            } else if (operation != null && operation.equals("verify", ignoreCase = true)) {
                // The connection details arrive as a serialised string. Only a non-empty table
                // leads on, and respTable is built with exactly the keys showConnectionState
                // reads: connectionDetails and resumeUrl.
                val details = HttpDataWraper.getObject(extras.getString("connectiondetails"))
                if (details is Hashtable<*, *> && details.size > 0) {
                    val respTable = Hashtable<Any, Any>()
                    respTable["connectionDetails"] = details
                    extras.getString("resumeurl")?.let { respTable["resumeUrl"] = it }
                    // Type 2 skips the tab branch, which needs type 0, so the tab container is
                    // hidden and the connection state is shown even when tabs are already loaded.
                    refreshTabs(true, 2, respTable, extras.getString("name"))
                }
            } else if (consents != null) {
                // Reached only when there is no output and no verify operation. The message source
                // and granted consents are passed on as Hashtables or null.
                @Suppress("DEPRECATION")
                ViewUtil.requestDREConsentsPermission(
                    cliqUser,
                    this@WidgetsActivity,
                    extras.getString("consent_key"),
                    consents,
                    extras.getSerializable("message_source") as Hashtable<*, *>?,
                    extras.getSerializable("granted_consents") as Hashtable<*, *>?,
                    null,
                    extras.getString("name"),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Order matters: bind the views, resolve the user (or finish), build the view model, set the
     * theme before the first composition, register the receiver, then draw the cache before
     * starting the network call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinding = ActivityWidgetsBinding.inflate(layoutInflater)
        setContentView(databinding.root)
        val extras = intent.extras
        // Tries the user named by the "currentuser" extra and falls back to the default current
        // user.
        val user = CommonUtil.getCurrentUser(this, extras?.getString("currentuser")) ?: CommonUtil.getCurrentUser()
        // Finishing before cliqUser is assigned keeps every later use of the lateinit field out of
        // reach.
        if (user == null) {
            finish()
            return
        }
        cliqUser = user
        appletId = extras?.getString("appletId")
        name = extras?.getString("appletName")

        zohoAppletDetailsViewModel = ViewModelProvider(
            this,
            ZohoAppletDetailsViewModelFactory(cliqUser, application, appletId)
        ).get(ZohoAppletDetailsViewModel::class.java)
        // The widget name stands as the title until a tab is opened.
        zohoAppletDetailsViewModel?.updateCurrentTabTitle(name)
        // Each tab emitted by the view model's tab change stream that has an index is opened on
        // top of the back stack, so back returns to the list.
        zohoAppletDetailsViewModel?.tabChangeListener()?.observe(this) { tab ->
            if (tab?.index != null) loadFragment(tab, true)
        }

        // Passing false fills the theme states without recreating the activity, which is still
        // building its views.
        refreshTheme(false)
        databinding.composeToolbar.setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                WidgetsToolbarContent(isHeaderTab, this@WidgetsActivity).Content()
            }
        }
        // The loader spinner takes the user's app colour.
        databinding.appletsLoader.indeterminateDrawable?.setTint(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        setupAddWidgetButton()
        // Registered only after cliqUser is set, because every branch of the receiver uses it.
        LocalBroadcastManager.getInstance(this).registerReceiver(dreConnectionReceiver, IntentFilter("dreconnections"))

        // The cached copy is drawn first. The "load" request passes a null cache id, so
        // fetchAppletData falls back to the cacheId the cache just supplied.
        loadCachedDetails()
        fetchAppletData("load", null, null)
    }

    override fun onDestroy() {
        // Any exception from unregistering is caught so that super.onDestroy still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(dreConnectionReceiver)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        super.onDestroy()
    }

    /**
     * Theme colour comes from the user's custom theme when one exists, otherwise from the app
     * colour. The window is themed on every call, and the activity is recreated only when
     * isrecreate is true.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        if (!this::cliqUser.isInitialized) return
        themeId.value = com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)
        isLightTheme.value = !com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)
        useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)
        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
        } else {
            HexToJetpackColor.getColor(ColorConstants.getAppColor(cliqUser))
        }
        window?.let { AdapterUiHelper.applyWindowTheme(cliqUser, it) }
        if (isrecreate) recreate()
    }

    /**
     * Back closes things in layers: the image preview first, then an opened tab (returning to the
     * section list), and only then the activity.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (databinding.infoImgPreviewParent.visibility == View.VISIBLE) {
            ViewUtil.showStatusBar(cliqUser, this)
            databinding.infoImgPreviewParent.visibility = View.GONE
            return
        }
        // Entries exist only when loadFragment ran with addToBackStack true. A widget with a
        // single tab is loaded without one, so back finishes the screen.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            // Clearing shownTabId makes the next refreshTabs show the list again instead of
            // refreshing the popped details fragment.
            shownTabId = null
            isHeaderTab.value = false
            zohoAppletDetailsViewModel?.updateCurrentTabTitle(name)
            return
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // 106: a form opened from the widget was submitted; its reply ("form_output") updates the
        // widget like a function reply.
        if (requestCode == 106 && resultCode == RESULT_OK && data != null) {
            @Suppress("DEPRECATION")
            val output = data.getSerializableExtra("form_output")
            // No message source or tag is passed, so only the reply types apply and showTick
            // receives null.
            if (output != null) handleFunctionExecutionResponse(output, null, null)
        }
    }

    /**
     * Shows the "add widget" button only when bottom-navigation customisation is on and this widget
     * is not pinned yet; adding pins it and confirms with a toast.
     */
    private fun setupAddWidgetButton() {
        val id = appletId
        // With customisation off or no widget id, the button stays hidden and no listener is set.
        val enabled = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getLhsCustomizationEnabled()
        if (id == null || !enabled) {
            databinding.addWidgetButtonParent.visibility = View.GONE
            return
        }
        // The pinned-items read runs on the IO dispatcher. A failure counts as pinned, which keeps
        // the button hidden.
        lifecycleScope.launch {
            val pinned = withContext(Dispatchers.IO) {
                try {
                    CustomNavigationUtil.getPinnedWidgetArray(CustomNavigationUtil.getNavigationItemsFromDb(cliqUser)).contains(id)
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    true
                }
            }
            // lifecycleScope resumes on the main thread, so the visibility is set on the UI
            // thread.
            databinding.addWidgetButtonParent.visibility = if (pinned) View.GONE else View.VISIBLE
        }
        databinding.addWidgetButton.setOnClickListener { onAddWidgetClick(this, it) }
    }

    /** Draws the cached copy of the widget (if any) before the network answer arrives. */
    private fun loadCachedDetails() {
        // Null details or an exception from the view model ends the method with nothing drawn.
        val details: ZohoAppletDetails = try {
            zohoAppletDetailsViewModel?.getZohoAppletDetails() ?: return
        } catch (e: Exception) {
            // No cached copy yet.
            return
        }
        // The cached active tab only fills activeTab while nothing has set it yet.
        if (activeTab == null) details.active_tab?.let { activeTab = it }
        cacheId = details.cache_id
        // The tabs column must parse to a Hashtable; otherwise nothing is drawn.
        val tabsData = HttpDataWraper.getObject(details.tabs) as? Hashtable<*, *> ?: return
        val header = details.header?.let { HttpDataWraper.getObject(it) as? Hashtable<*, *> }
        val footer = details.footer?.let { HttpDataWraper.getObject(it) as? Hashtable<*, *> }
        // Each value is one tab table as written from tabsFromDb. Its content is chosen as
        // sections first, then info, then web_view, and non-table entries are skipped.
        tabsData.values.forEach { data ->
            if (data !is Hashtable<*, *>) return@forEach
            val label = ZCUtil.getString(data["label"])
            val index = ZCUtil.getInteger(data["index"])
            val id = ZCUtil.getString(data["id"])
            var elements: ArrayList<AppletElementsAdapter.AppletElement>? = null
            var sections: ArrayList<Any>? = null
            var infoTable: Hashtable<*, *>? = null
            var infoElement: AppletDetailsFragment.AppletInfoElement? = null
            var webViewUrl: String? = null
            val sectionsObj = data["sections"]
            val infoObj = data["info"]
            val webObj = data["web_view"]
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
            // Tabs are stored by index, so two cached entries with the same index leave only the
            // later one. Header and footer are shared by every tab.
            tabs[index] = AppletDetailsFragment.TabObject(
                id, index, label, null, elements, infoElement, activeTab, sections, infoTable, appletId, null,
                webViewUrl, AppletsUtils.getAppletHeader(header), AppletsUtils.getAppletFooter(footer), null
            )
        }
        // With no cached tabs nothing is redrawn here, and the network reply decides the screen.
        if (tabs.isNotEmpty()) refreshTabs(true, 0, null, null)
    }

    /**
     * Builds an info element from image_url, title and description. The button is built only when
     * "button" is a Hashtable; otherwise it is null.
     */
    private fun infoElementOf(info: Hashtable<*, *>): AppletDetailsFragment.AppletInfoElement {
        val buttonObj = info["button"]
        val button = if (buttonObj is Hashtable<*, *>) AppletsUtils.getAppletElementButton(buttonObj) else null
        return AppletDetailsFragment.AppletInfoElement(
            ZCUtil.getString(info["image_url"]),
            ZCUtil.getString(info["title"]),
            ZCUtil.getString(info["description"]),
            button,
            AppletDetailsFragment.AppletInfoElement.TYPE_INFO
        )
    }

    /** The form shown on this screen, directly or inside a section's fragment; null when none. */
    fun getCurrentFormFragment(): FormsFragment? {
        // Searches the top-level fragments and then their direct children, returning the first
        // FormsFragment found. Deeper nesting is not searched.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is FormsFragment) return fragment
            for (child in fragment.childFragmentManager.fragments) {
                if (child is FormsFragment) return child
            }
        }
        return null
    }

    /**
     * Matches ids case-insensitively and returns the first hit in the Hashtable's iteration order,
     * whose order is not defined.
     */
    fun getTabById(tabId: String?): AppletDetailsFragment.TabObject? {
        if (tabId == null) return null
        return tabs.values.firstOrNull { it.id.equals(tabId, ignoreCase = true) }
    }

    /** Null or empty ids are ignored, so a reply without an id keeps the known cache id. */
    fun updateCacheId(cache_id: String?) {
        if (!cache_id.isNullOrEmpty()) cacheId = cache_id
    }

    /**
     * Called by the activity and by the details fragment through AppletDataHost. The reply reaches
     * FetchAppletDataListener together with the tab id and request type.
     */
    override fun fetchAppletData(type: String?, cache_id: String?, tab_id: String?) {
        val id = appletId ?: return
        if (!ChatServiceUtil.isNetworkAvailable()) {
            // With no tabs this is refreshTabs(true, 0, …), which shows the failure state and its
            // retry button. With tabs, type 0 still redraws them from memory.
            refreshTabs(tabs.isEmpty(), 0, null, null)
            return
        }
        // The requested tab id is recorded before the task starts.
        running_tab_id = tab_id
        CliqExecutor.execute(
            GetAppletTabDetailsTask(cliqUser, id, type, cache_id ?: cacheId, tab_id, null),
            FetchAppletDataListener(tab_id, this, type)
        )
    }

    /**
     * Applies an "applets" object of a reply: the active tab, every tab's label and index, and the
     * active tab's content (sections, info or web view, named by data_type). An "applet" reply
     * replaces all tabs; other replies (a section update) overwrite the tabs they list and are
     * cached.
     */
    fun handleAppletsData(applets: Any?, isFromStart: Boolean) {
        if (applets !is Hashtable<*, *>) return
        val newActiveTab = ZCUtil.getString(applets["active_tab"])
        if (!newActiveTab.isNullOrEmpty()) activeTab = newActiveTab
        val dataType = ZCUtil.getString(applets["data_type"])
        val appletsType = ZCUtil.getString(applets["type"])
        // Both data_type and type are required. The content is read under the data_type key, so
        // data_type "sections" reads applets["sections"].
        if (dataType.isNullOrEmpty() || appletsType.isNullOrEmpty()) return
        val dataObj = applets[dataType]
        // Without a tabs list nothing else changes, though activeTab may already have been updated
        // above.
        val tabsObj = applets["tabs"] as? ArrayList<*> ?: return
        // An "applet" reply clears the table, so tabs it no longer lists disappear. Other replies
        // keep tabs they do not list.
        if (appletsType == "applet") tabs.clear()
        val header = applets["header"] as? Hashtable<*, *>
        val footer = applets["footer"] as? Hashtable<*, *>
        for (tab in tabsObj) {
            if (tab !is Hashtable<*, *>) continue
            val label = ZCUtil.getString(tab["label"])
            val index = ZCUtil.getInteger(tab["index"])
            val tabId = ZCUtil.getString(tab["id"])
            val tabTable = Hashtable<Any, Any>()
            tabId?.let { tabTable["id"] = it }
            tabTable["index"] = index
            label?.let { tabTable["label"] = it }
            var elements: ArrayList<AppletElementsAdapter.AppletElement>? = null
            var sections: ArrayList<Any>? = null
            var infoTable: Hashtable<*, *>? = null
            var infoElement: AppletDetailsFragment.AppletInfoElement? = null
            var webViewUrl: String? = null
            // Only the active tab gets the new content, and only when the content's shape matches
            // data_type. Every other tab keeps the content stored under its index.
            if (tabId.equals(activeTab, ignoreCase = true) && dataObj != null) {
                when {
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
                // After an "applet" reply has cleared the table, old is null here, so non-active
                // tabs start empty and loadFragment fetches them when opened.
                val old = tabs[index]
                elements = old?.elements
                infoElement = old?.infoElement
                sections = old?.sections
                infoTable = old?.infoTable
                webViewUrl = old?.web_view_url
            }
            sections?.let { tabTable["sections"] = it }
            infoTable?.let { tabTable["info"] = it }
            // The persisted copy keeps id, index, label, sections and info.
            tabsFromDb[index] = tabTable
            tabs[index] = AppletDetailsFragment.TabObject(
                tabId, index, label, null, elements, infoElement, activeTab, sections, infoTable, appletId, null,
                webViewUrl, AppletsUtils.getAppletHeader(header), AppletsUtils.getAppletFooter(footer), null
            )
        }
        val id = appletId
        // The stored row combines the persisted tabs with the current activeTab, cacheId and the
        // serialised header and footer.
        if (id != null && appletsType != "applet") {
            zohoAppletDetailsViewModel?.insert(
                ZohoAppletDetails(id, HttpDataWraper.getString(tabsFromDb), activeTab, cacheId, HttpDataWraper.getString(header), HttpDataWraper.getString(footer))
            )
        }
        // isFromStart clears the pending tab id once the reply is applied.
        if (isFromStart) running_tab_id = null
        refreshTabs(true, 0, null, null)
    }

    /**
     * Reply of a widget function (a button, a form): ticks the button, then applies a section
     * edit, new applet data, a banner (toast) or opens the returned form.
     */
    fun handleFunctionExecutionResponse(output: Any?, message_source: Any?, tag: String?) {
        // Every step sits inside one try, so any exception is logged and stops the remaining
        // steps.
        try {
            // The tick and loader dismissal run before the reply is checked, even when the tag is
            // null.
            CustomButtonHandler.showTick(tag)
            CustomButtonHandler.loadingProgressDialog?.dismiss()
            if (tag != null) {
                val holder = CustomButtonHandler.clickedButtonslist[tag]
                // Holders that are not buttons tick their span and drop their click record.
                // Posting to the main looper runs that on the UI thread, whichever thread this
                // reply arrives on.
                if (holder != null && !holder.isButton) {
                    Handler(Looper.getMainLooper()).post {
                        holder.span?.showTick()
                        CustomButtonHandler.clickedButtonslist.remove(tag)
                    }
                }
            }
            // A HashMap reply is converted into a Hashtable through a string round trip. Any other
            // type, or a failed parse, ends here after the tick.
            val table: Hashtable<*, *> = when (output) {
                is Hashtable<*, *> -> output
                is HashMap<*, *> -> HttpDataWraper.getObject(HttpDataWraper.getString(output)) as? Hashtable<*, *> ?: return
                else -> return
            }
            // A non-empty reply id becomes the new cache id, whatever the reply type.
            updateCacheId(ZCUtil.getString(table["id"]))
            // The type is lower-cased, so "Section" is treated as "section". An unknown type does
            // nothing beyond the tick and the cache id.
            when (ZCUtil.getString(table["type"])?.lowercase()) {
                "section" -> handleSectionEdit(table["section"])
                "applet" -> handleAppletsData(table["applets"], false)
                "banner" -> ViewUtil.showToastMessage(this, ZCUtil.getString(table["text"]))
                "form" -> openForm(table, message_source)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * The message source is normalised to a HashMap, defaulting to an empty one. A
     * non-Serializable output is copied into a HashMap so it fits in the bundle.
     */
    private fun openForm(output: Map<*, *>, messageSource: Any?) {
        val sourceMap: HashMap<*, *> = when (messageSource) {
            is HashMap<*, *> -> messageSource
            is Hashtable<*, *> -> HttpDataWraper.getMap(HttpDataWraper.getString(messageSource)) as HashMap<*, *>? ?: HashMap<Any, Any>()
            else -> HashMap<Any, Any>()
        }
        val intent = Intent(this, FormsActivity::class.java)
        val bundle = Bundle()
        // The user's zuid is passed so the form screen works for the same user.
        bundle.putString("currentuser", cliqUser.zuid)
        bundle.putSerializable("output", if (output is java.io.Serializable) output else HashMap(output))
        bundle.putSerializable("message_source", sourceMap)
        intent.putExtras(bundle)
        // Request code 106 routes the submitted form back through onActivityResult.
        @Suppress("DEPRECATION")
        startActivityForResult(intent, 106)
    }

    /** Replaces the elements of the edited section in the shown tab and redraws it. */
    private fun handleSectionEdit(section: Any?) {
        // The edit applies to the shown tab, or to the active tab when the list is showing. It
        // stops when that tab is not in the table.
        if (section !is Hashtable<*, *>) return
        val tab = getTabById(shownTabId ?: activeTab) ?: return
        val sectionId = ZCUtil.getString(section["id"])
        val updated = AppletsUtils.getAppletElements(arrayListOf<Any>(section))
        val merged = ArrayList<AppletElementsAdapter.AppletElement>()
        var replaced = false
        // Each run of consecutive elements carrying the section id is replaced by one copy of the
        // updated elements. For example, [a, s, s, b] edited with s becomes [a, s′…, b]; elements
        // that do not match are kept in order.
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
        // The TabObject in `tabs` is changed in place, so refreshTabs hands the new elements to
        // the shown fragment.
        tab.elements = merged
        refreshTabs(true, 0, null, null)
    }

    private fun sortedTabs(): LinkedHashMap<Int, AppletDetailsFragment.TabObject> {
        val sorted = LinkedHashMap<Int, AppletDetailsFragment.TabObject>()
        // Keys are ordered by absolute value, and the LinkedHashMap keeps that order. For example,
        // keys 3, -1 and 0 come out as 0, -1, 3.
        tabs.keys.sortedBy { Math.abs(it) }.forEach { key -> tabs[key]?.let { sorted[key] = it } }
        return sorted
    }

    /**
     * Shows one section in the details fragment; addToBackStack keeps the section list under it
     * (back returns to the list). A section whose content has not been loaded yet is fetched.
     */
    fun loadFragment(tab: AppletDetailsFragment.TabObject, addToBackStack: Boolean) {
        // Committing after the state has been saved would throw, so the tab is simply not shown
        // then.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        shownTabId = tab.id
        // The header flag and title feed the toolbar and view model before the fragment appears.
        isHeaderTab.value = tab.header != null
        zohoAppletDetailsViewModel?.updateCurrentTabTitle(tab.label ?: name)
        zohoAppletDetailsViewModel?.updateTabHeader(tab.header != null)
        val fragment = AppletDetailsFragment()
        // The tab is passed serialised, so the fragment gets its own copy. refreshTabs later
        // replaces tabObject directly.
        fragment.arguments = Bundle().apply {
            putSerializable("tab", tab)
            putString("appletId", appletId)
            putString("cacheId", cacheId)
            putString("currentuser", cliqUser.zuid)
            putString("label", tab.label)
        }
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_section_container, fragment, DETAILS_TAG)
        // The back stack entry is named after the tab id, and popping it shows the section list
        // again.
        if (addToBackStack) transaction.addToBackStack(tab.id)
        transaction.commit()
        // A tab is fetched when it has no content or is not the active tab. For example, tab "t2"
        // with cached elements while "t1" is active is still fetched with "tab_click".
        val hasContent = !tab.elements.isNullOrEmpty() || tab.infoElement != null || !tab.web_view_url.isNullOrEmpty()
        if (!hasContent || !tab.id.equals(activeTab, ignoreCase = true)) {
            fetchAppletData("tab_click", cacheId, tab.id)
        }
    }

    private fun showSectionList(sorted: LinkedHashMap<Int, AppletDetailsFragment.TabObject>) {
        // Same guard as loadFragment. The list replaces whatever the container holds and is not
        // added to the back stack.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val fragment = AppletsSectionListFragment()
        fragment.arguments = Bundle().apply {
            putSerializable("tabs", sorted)
            putString("appletId", appletId)
            putString("appletName", name)
            putString("cacheId", cacheId)
            putBoolean("isKioskTabViewType", false)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_section_container, fragment, SECTIONS_TAG)
            .commit()
    }

    /**
     * type: 0 the tabs (or the failure state when there are none), 1 a consent request, 2 a
     * connection request, 3 an empty widget. isShowEmptyState false keeps the loader instead of
     * the failure state.
     */
    fun refreshTabs(isShowEmptyState: Boolean, type: Int, respTable: Hashtable<*, *>?, name: String?) {
        // Everything runs through runOnUiThread, so network listeners and broadcasts can call it
        // from any thread.
        runOnUiThread {
            if (isFinishing || isDestroyed) return@runOnUiThread
            // The tab branch needs type 0 and at least one tab; every other call shows a state
            // screen.
            if (type == 0 && tabs.isNotEmpty()) {
                databinding.appletsEmptystateParent.visibility = View.GONE
                databinding.appletsLoaderParent.visibility = View.GONE
                databinding.fragmentSectionContainer.visibility = View.VISIBLE
                val sorted = sortedTabs()
                // The sorted section list is pushed to the view model on every redraw.
                zohoAppletDetailsViewModel?.updateSectionList(sorted)
                val shown = supportFragmentManager.findFragmentByTag(DETAILS_TAG) as? AppletDetailsFragment
                val shownTab = getTabById(shownTabId)
                // An open details fragment whose tab still exists is refreshed in place. Otherwise
                // a single tab opens directly without a back stack entry, and two or more tabs
                // show the list.
                when {
                    shown != null && shownTab != null -> {
                        shown.tabObject = shownTab
                        shown.cache_id = cacheId
                        shown.refreshFragment(true)
                    }
                    sorted.size == 1 -> loadFragment(sorted.values.first(), false)
                    else -> showSectionList(sorted)
                }
            } else {
                databinding.fragmentSectionContainer.visibility = View.GONE
                // When isShowEmptyState is false the loader is shown instead of any state; retry
                // relies on this while it fetches.
                if (!isShowEmptyState) {
                    databinding.appletsEmptystateParent.visibility = View.GONE
                    databinding.appletsLoaderParent.visibility = View.VISIBLE
                    return@runOnUiThread
                }
                databinding.appletsEmptystateParent.visibility = View.VISIBLE
                databinding.appletsLoaderParent.visibility = View.GONE
                // The image is made visible again here, and each state may hide it.
                databinding.appletsInfoImg.visibility = View.VISIBLE
                when (type) {
                    1 -> showConsentState(respTable, name)
                    2 -> showConnectionState(respTable, name)
                    3 -> {
                        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_empty_title)
                        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_failed_desc)
                        databinding.appletsInfoButton.visibility = View.GONE
                        databinding.appletsInfoImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_applet_empty))
                    }
                    else -> {
                        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_failed_title)
                        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_failed_desc)
                        databinding.appletsInfoButtonText.text = getString(R.string.retry)
                        databinding.appletsInfoButton.visibility = View.VISIBLE
                        // Retry shows the loader first, then repeats the "load" request with the
                        // current cacheId.
                        databinding.appletsInfoButton.setOnClickListener {
                            refreshTabs(false, 0, null, null)
                            fetchAppletData("load", cacheId, null)
                        }
                        databinding.appletsInfoImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_applet_failed))
                    }
                }
            }
        }
    }

    /** The widget asks for consent: shown at once, and again from the button. */
    private fun showConsentState(respTable: Hashtable<*, *>?, name: String?) {
        // The consent request is raised as soon as the state is shown. The image is then picked by
        // the message source type, and an unknown type hides it.
        ChatServiceUtil.handleConsentRequest(respTable, null, name, false)
        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_consent_title, name)
        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_consent_desc)
        databinding.appletsInfoButtonText.text = getString(R.string.chat_applet_consent_button)
        databinding.appletsInfoButton.visibility = View.VISIBLE
        databinding.appletsInfoButton.setOnClickListener {
            ChatServiceUtil.handleConsentRequest(respTable, null, name, false)
        }
        val messageSource = respTable?.get("message_source") as? Hashtable<*, *>
        val msgSrcName = messageSource?.get("name") as? String
        val id = ZCUtil.getString(messageSource?.get("id"))
        when ((messageSource?.get("type") as? String)?.lowercase()) {
            "command" -> loadCommandImage(id)
            "bot" -> loadBotImage(id, msgSrcName)
            "messageaction" -> databinding.appletsInfoImg.setImageResource(R.drawable.ic_msgaction)
            // The applet's photo id is looked up off the main thread.
            "applet" -> RefreshTabsThread(this, id, msgSrcName).start()
            else -> databinding.appletsInfoImg.visibility = View.GONE
        }
    }

    private fun loadCommandImage(id: String?) {
        // A missing or non-numeric id becomes 0, which matches neither branch and leaves only the
        // placeholder.
        val commandId = id?.toLongOrNull() ?: 0L
        var photoId: String? = null
        var imageUrl: String? = null
        var isPhotoUrl = false
        // Negative ids are system commands, positive ids custom ones.
        if (commandId < 0L) {
            imageUrl = CommandsUtil.getSystemCommandUrl(cliqUser, id)
        } else if (commandId > 0L) {
            photoId = CommandsUtil.getCommandPhotoID(cliqUser, id)
            if (!photoId.isNullOrBlank()) {
                imageUrl = CliqImageUrls.get(9, photoId)
                isPhotoUrl = true
            }
        }
        val placeholder = ContextCompat.getDrawable(this, R.drawable.ic_slash_round_consents)
        // The image is loaded only when a URL was found and the id is non-empty. Otherwise Glide's
        // pending load is cleared so the placeholder is not overwritten.
        if (imageUrl != null && !id.isNullOrEmpty()) {
            // The cache key is the photo id when the photo URL is used, and the command id
            // otherwise.
            CliqImageLoader.loadImage(this, cliqUser, databinding.appletsInfoImg, imageUrl, placeholder, photoId ?: id, isPhotoUrl)
        } else {
            Glide.with(this).clear(databinding.appletsInfoImg)
            databinding.appletsInfoImg.setImageDrawable(placeholder)
        }
    }

    private fun loadBotImage(id: String?, msgSrcName: String?) {
        var photoId: String? = null
        // The bot row is looked up by "b-" plus the id, and PHOTOID is read from the first row.
        // use closes the cursor.
        val cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot", null, "ID=?", arrayOf("b-$id"), null, null, null, null)
        cursor.use {
            if (it.moveToFirst()) photoId = it.getString(it.getColumnIndexOrThrow("PHOTOID"))
        }
        var url = BotServiceUtil.getBotUrl(cliqUser)
        var isPhotoUrl = false
        // With a photo id the photo URL is loaded. Otherwise the default bot URL is loaded and
        // also serves as the cache key.
        if (!photoId.isNullOrBlank()) {
            url = CliqImageUrls.get(4, photoId)
            isPhotoUrl = true
        } else {
            photoId = url
        }
        val placeholder = CliqImageUtil.getPlaceHolder(msgSrcName, 50, ColorConstants.getAppColor(cliqUser))
        CliqImageLoader.loadImage(this, cliqUser, databinding.appletsInfoImg, url, placeholder, photoId!!, isPhotoUrl)
    }

    /** A connection has to be authorised: asked at once, and again from the button. */
    private fun showConnectionState(respTable: Hashtable<*, *>?, name: String?) {
        // The permission dialog opens at once when details exist, and the button reopens it.
        // Without details, both do nothing.
        val details = respTable?.get("connectionDetails") as? Hashtable<*, *>
        val resumeUrl = ZCUtil.getString(respTable?.get("resumeUrl"))
        if (details != null) {
            AlertDialogUtils.requestDREConnectionPermission(cliqUser, this, name, resumeUrl, details)
        }
        databinding.appletsInfoTitle.text = getString(R.string.chat_applet_consent_title, name)
        databinding.appletsInfoDesc.text = getString(R.string.chat_applet_consent_desc)
        databinding.appletsInfoButtonText.text = getString(R.string.chat_applet_consent_button)
        databinding.appletsInfoButton.visibility = View.VISIBLE
        databinding.appletsInfoButton.setOnClickListener {
            if (details != null) AlertDialogUtils.requestDREConnectionPermission(cliqUser, this, name, resumeUrl, details)
        }
        // The image comes from the details' imageUrl, loaded with empty headers, fit-centred and
        // disk-cached as data. A missing URL hides the image.
        val imageUrl = ZCUtil.getString(details?.get("imageUrl"))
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
         * "Add widget": hides the button and pins this widget (appletId) to the bottom navigation,
         * confirming with a toast.
         */
        @JvmStatic
        fun onAddWidgetClick(activity: WidgetsActivity, view: View?) {
            // The button is hidden before pinning so it cannot be tapped twice. Pinning runs on
            // the IO dispatcher, and its callback moves to the UI thread to show the toast.
            val id = activity.appletId ?: return
            activity.databinding.addWidgetButtonParent.visibility = View.GONE
            activity.lifecycleScope.launch(Dispatchers.IO) {
                CustomNavigationUtil.addOrRemoveWidget(activity.cliqUser, id, true) { response ->
                    activity.runOnUiThread { WidgetAddedToast(activity).invoke(response) }
                }
            }
        }

        /**
         * refreshTabs looks up DETAILS_TAG to decide whether to refresh in place.
         */
        private const val DETAILS_TAG = "widget_section_details"
        private const val SECTIONS_TAG = "widget_section_list"

        /** Posted refresh: position is the refreshTabs type, key the widget name. */
        @JvmStatic
        fun applyTabsState(position: Int, activity: WidgetsActivity, flag: Boolean, params: Hashtable<*, *>?, key: String?) {
            // Forwards straight to refreshTabs; flag is its isShowEmptyState.
            activity.refreshTabs(flag, position, params, key)
        }

        /**
         * "Connect" button of the connection state: asks the user to authorise the connection
         * (details) the widget needs, resuming at resumeUrl.
         */
        @JvmStatic
        fun requestConnectionPermission(details: Any?, activity: WidgetsActivity, name: String?, resumeUrl: String?, view: View?) {
            // Details that are not a Hashtable are ignored.
            if (details is Hashtable<*, *>) {
                AlertDialogUtils.requestDREConnectionPermission(activity.cliqUser, activity, name, resumeUrl, details)
            }
        }

        /** Consent button of a widget element: asks for the consent described by table. */
        @JvmStatic
        fun handleConsentClick(table: Hashtable<*, *>?, key: String?, view: View?) {
            // Raises the same consent request the consent state does, with table as the response
            // and key as the name.
            ChatServiceUtil.handleConsentRequest(table, null, key, false)
        }

        /**
         * A widget button's function finished: the button shows its tick, and the click record
         * (kept under the button's key, text) is dropped.
         */
        @JvmStatic
        fun showButtonTick(holder: CustomButtonHolder?, text: String?) {
            // A null holder only drops the click record, and a null text only shows the tick.
            holder?.showTick()
            if (text != null) CustomButtonHandler.clickedButtonslist.remove(text)
        }
    }
}
