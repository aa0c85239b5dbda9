package com.zoho.chat.applets.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.chat.applets.adapter.AppletButtonsAdapter
import com.zoho.chat.applets.adapter.AppletElementOverFlowActionsAdapter
import com.zoho.chat.applets.adapter.AppletElementsAdapter
import com.zoho.chat.applets.adapter.AppletHeaderButtonsAdapter
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.chatactions.ActionsActivity
import com.zoho.chat.chatview.handlers.CustomButtonHandler
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentAppletDetailsBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqGlideUrl
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import java.io.Serializable
import java.util.Hashtable

/**
 * One tab (page) of an applet: what the server sent for the tab is held in [tabObject] and drawn
 * as, in order of precedence, a permission request (consent or connection), a web view, a list of
 * applet elements (sections), or an info card (image, title, description and one button), with
 * the applet's header above and footer below.
 *
 * The data itself is fetched by the host screen: [callApi] asks the hosting activity or parent
 * fragment (an [AppletDataHost], or the chat actions screen for channel tabs) to load the tab, and
 * the host then hands the new [TabObject] back through [tabObject] + [refreshFragment].
 *
 * Arguments: "tab" (TabObject), "appletId", "cacheId", "currentuser" (zuid), "label".
 */
class AppletDetailsFragment : Fragment() {

    /** A screen that can load an applet's tab data ("load", "refresh", "tab_click" ...). */
    interface AppletDataHost {
        fun fetchAppletData(type: String?, cache_id: String?, tab_id: String?)
    }

    lateinit var tabObject: TabObject

    /** Cache id of the applet response the elements belong to; sent back with button actions. */
    var cache_id: String? = null

    private var appletId: String? = null
    private var cliqUser: CliqUser? = null

    lateinit var rootView: View

    private var binding: FragmentAppletDetailsBinding? = null
    private var elementsAdapter: AppletElementsAdapter? = null
    private var isWaitingForData = false

    fun isTabObjectInitialized(): Boolean = this::tabObject.isInitialized

    /** Applet the tab belongs to (the adapters call it the fragment's id). */
    fun setId(id: String?) {
        appletId = id
        arguments?.putString("appletId", id)
    }

    fun getAppletId(): String? = appletId ?: if (isTabObjectInitialized()) tabObject.applet_id else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleTabProperties()
    }

    /**
     * (Re)reads the arguments: the tab, the applet id and the cache id. The pager adapters rewrite
     * the arguments of a fragment they reuse and call this before refreshing it.
     */
    fun handleTabProperties() {
        val args = arguments ?: return
        val zuid = args.getString("currentuser")
        cliqUser = if (zuid != null) {
            context?.let { CommonUtil.getCurrentUser(it, zuid) } ?: CommonUtil.getCurrentUser()
        } else {
            CommonUtil.getCurrentUser()
        }
        @Suppress("DEPRECATION")
        (args.getSerializable("tab") as? TabObject)?.let { tabObject = it }
        args.getString("appletId")?.let { appletId = it }
        args.getString("cacheId")?.let { cache_id = it }
        if (appletId == null && isTabObjectInitialized()) {
            appletId = tabObject.applet_id
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAppletDetailsBinding.inflate(inflater, container, false)
        binding = b
        rootView = b.root
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        if (cliqUser == null) cliqUser = CommonUtil.getCurrentUser()
        b.appletRecyclerview.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        b.listHeaderButton.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        b.listFooterButton.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        b.appletRefreshLayout.setColorSchemeColors(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        b.appletRefreshLayout.setOnRefreshListener { callApi("refresh") }
        b.appletWebView.webViewClient = WebViewClient()
        b.appletLoader.indeterminateDrawable?.setTint(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        ViewUtil.setFont(cliqUser, b.appletInfoTitle, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser, b.textHeader, FontUtil.getTypeface("Roboto-Medium"))
        refreshFragment(false)
    }

    override fun onDestroyView() {
        binding?.appletWebView?.destroy()
        binding = null
        elementsAdapter = null
        super.onDestroyView()
    }

    /**
     * Asks the host to load this tab. type is the reason sent to the server ("load", "refresh",
     * "tab_click"). Without a host that can fetch, the pull-to-refresh spinner is just stopped.
     */
    fun callApi(type: String?) {
        val tabId = if (isTabObjectInitialized()) tabObject.id else null
        val host: Any? = (parentFragment as? AppletDataHost) ?: activity
        when (host) {
            is AppletDataHost -> {
                isWaitingForData = true
                host.fetchAppletData(type, cache_id, tabId)
            }
            is ActionsActivity -> {
                val applet = getAppletId()
                if (tabId != null && applet != null) {
                    isWaitingForData = true
                    host.fetchChannelAppletData(tabId, applet)
                } else {
                    binding?.appletRefreshLayout?.isRefreshing = false
                }
            }
            else -> binding?.appletRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Redraws the page from [tabObject]. isUpdate is true when the host pushed new data into an
     * existing page (the pull-to-refresh spinner then stops).
     */
    fun refreshFragment(isUpdate: Boolean) {
        val b = binding ?: return
        val act = activity ?: return
        val user = cliqUser ?: return
        if (isUpdate || isWaitingForData) {
            b.appletRefreshLayout.isRefreshing = false
            isWaitingForData = false
        }
        if (!isTabObjectInitialized()) {
            showOnly(b, loader = true)
            return
        }
        val tab = tabObject
        val tabId = tab.id
        try {
            bindHeader(b, user, act, tab.header, tabId)
            bindFooter(b, user, act, tab.footer, tabId)
            val permission = tab.permissionElement
            val webUrl = tab.web_view_url
            val elements = tab.elements
            val info = tab.infoElement
            when {
                permission != null -> {
                    showOnly(b, info = true)
                    bindPermission(b, permission)
                }
                !webUrl.isNullOrEmpty() -> {
                    showOnly(b, web = true)
                    bindWebView(b, webUrl)
                }
                !elements.isNullOrEmpty() -> {
                    showOnly(b, list = true)
                    val adapter = elementsAdapter ?: AppletElementsAdapter(user, act, getAppletId(), cache_id, tabId).also {
                        elementsAdapter = it
                        b.appletRecyclerview.adapter = it
                    }
                    if (b.appletRecyclerview.adapter !== adapter) b.appletRecyclerview.adapter = adapter
                    adapter.changeDataSet(elements, cache_id)
                }
                info != null -> {
                    showOnly(b, info = true)
                    bindInfo(b, user, act, info, tabId)
                }
                else -> showOnly(b, loader = true)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    private fun showOnly(b: FragmentAppletDetailsBinding, loader: Boolean = false, list: Boolean = false, info: Boolean = false, web: Boolean = false) {
        b.appletLoader.visibility = if (loader) View.VISIBLE else View.GONE
        b.appletRecyclerview.visibility = if (list) View.VISIBLE else View.GONE
        b.appletInfoLayout.visibility = if (info) View.VISIBLE else View.GONE
        b.appletWebView.visibility = if (web) View.VISIBLE else View.GONE
        // The weight view keeps the footer at the bottom when the content does not fill the page.
        b.viewWeight.visibility = if (list || web) View.GONE else View.VISIBLE
    }

    private fun bindHeader(b: FragmentAppletDetailsBinding, user: CliqUser, act: android.app.Activity, header: AppletHeader?, tabId: String?) {
        if (header == null || (header.title.isNullOrEmpty() && header.buttons.isNullOrEmpty())) {
            b.viewHeader.visibility = View.GONE
            b.toolbarElevationLine.visibility = View.GONE
            return
        }
        b.viewHeader.visibility = View.VISIBLE
        b.toolbarElevationLine.visibility = View.VISIBLE
        val buttons = ArrayList(header.buttons ?: emptyList())
        val references = Hashtable<Int, AppletElementsAdapter.AppletElementButton>()
        if (!header.navigation.isNullOrEmpty() && buttons.isNotEmpty()) {
            // Breadcrumb navigation: the header title is the current level and the buttons are the
            // levels the user can jump to; choosing one runs that button.
            b.textHeader.visibility = View.GONE
            b.spinnerBreadcrumb.visibility = View.VISIBLE
            b.listHeaderButton.visibility = View.GONE
            val title = header.title ?: ""
            val items = ArrayList<SpinnerItem>()
            items.add(SpinnerItem(title, true))
            buttons.forEach { items.add(SpinnerItem(it.label, false)) }
            val spinnerAdapter = BreadCrumbSpinnerAdapter(act, user, R.layout.spinner_breadcrumb, items)
            b.spinnerBreadcrumb.adapter = spinnerAdapter
            b.spinnerBreadcrumb.setSelection(0, false)
            b.spinnerBreadcrumb.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position == 0) return
                    val button = buttons.getOrNull(position - 1) ?: return
                    runButton(user, act, view ?: b.spinnerBreadcrumb, button, tabId, b.textHeader)
                    b.spinnerBreadcrumb.setSelection(0, false)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
            b.imageHeaderBreadcrumbMenu.visibility = View.VISIBLE
            b.imageHeaderBreadcrumbMenu.setOnClickListener { b.spinnerBreadcrumb.performClick() }
        } else {
            b.spinnerBreadcrumb.visibility = View.GONE
            b.imageHeaderBreadcrumbMenu.visibility = View.GONE
            b.textHeader.visibility = if (header.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            b.textHeader.text = header.title
            if (buttons.isEmpty()) {
                b.listHeaderButton.visibility = View.GONE
            } else {
                b.listHeaderButton.visibility = View.VISIBLE
                b.listHeaderButton.adapter = AppletHeaderButtonsAdapter(user, act, buttons, references, getAppletId(), cache_id, tabId)
            }
        }
    }

    private fun bindFooter(b: FragmentAppletDetailsBinding, user: CliqUser, act: android.app.Activity, footer: AppletFooter?, tabId: String?) {
        if (footer == null || (footer.text.isNullOrEmpty() && footer.buttons.isNullOrEmpty())) {
            b.viewFooter.visibility = View.GONE
            return
        }
        b.viewFooter.visibility = View.VISIBLE
        b.textFooter.visibility = if (footer.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.textFooter.text = footer.text
        val buttons = ArrayList(footer.buttons ?: emptyList())
        val references = Hashtable<Int, AppletElementsAdapter.AppletElementButton>()
        // Up to MAX_FOOTER_BUTTONS buttons sit in the footer row; the rest go to the overflow
        // sheet behind the menu icon.
        val inline = ArrayList(buttons.take(MAX_FOOTER_BUTTONS))
        val overflow = ArrayList(buttons.drop(MAX_FOOTER_BUTTONS))
        if (inline.isEmpty()) {
            b.listFooterButton.visibility = View.GONE
        } else {
            b.listFooterButton.visibility = View.VISIBLE
            b.listFooterButton.adapter = AppletButtonsAdapter(user, act, inline, references, getAppletId(), cache_id, tabId, false)
        }
        if (overflow.isEmpty()) {
            b.imgFooterBreadcrumbMenu.visibility = View.GONE
        } else {
            b.imgFooterBreadcrumbMenu.visibility = View.VISIBLE
            b.imgFooterBreadcrumbMenu.setOnClickListener { showOverflowButtons(user, act, overflow, references, tabId) }
        }
    }

    private fun showOverflowButtons(
        user: CliqUser,
        act: android.app.Activity,
        buttons: ArrayList<AppletElementsAdapter.AppletElementButton>,
        references: Hashtable<Int, AppletElementsAdapter.AppletElementButton>,
        tabId: String?
    ) {
        val dialog = BottomSheetDialog(act)
        val sheetView = View.inflate(act, R.layout.dialog_hybridbutton_actions_bottomsheet, null)
        dialog.setContentView(sheetView)
        dialog.setOnShowListener { d ->
            val sheet = (d as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheet != null) BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        val list = sheetView.findViewById<RecyclerView>(R.id.applet_element_overflow_recyclerview)
        list.layoutManager = LinearLayoutManager(act, RecyclerView.VERTICAL, false)
        list.adapter = AppletElementOverFlowActionsAdapter(user, act, buttons, references, getAppletId(), cache_id, dialog, tabId)
        dialog.show()
    }

    private fun runButton(
        user: CliqUser,
        act: android.app.Activity,
        view: View,
        button: AppletElementsAdapter.AppletElementButton,
        tabId: String?,
        labelView: android.widget.TextView?
    ) {
        if (button.disabled) return
        val applet = getAppletId()
        CustomButtonHandler.handleButtonClickWithLoader(
            user, act, view,
            CustomButtonHandler.getButtonId(applet, cache_id, button.buttonId),
            button.type, button, applet, cache_id, button.buttonId,
            null, false, tabId, labelView
        )
    }

    private fun bindPermission(b: FragmentAppletDetailsBinding, permission: PermissionElement) {
        val name = permission.widgetName ?: ""
        b.appletInfoImgParent.visibility = View.GONE
        if (permission.type == PermissionElement.TYPE_CONSENT) {
            b.appletInfoTitle.text = getString(R.string.chat_applet_consent_title, name)
            b.appletInfoDesc.text = getString(R.string.chat_applet_consent_desc)
            b.appletInfoButton.custommsgButton1Text.text = getString(R.string.chat_applet_consent_button)
        } else {
            b.appletInfoTitle.text = name
            b.appletInfoDesc.text = getString(R.string.chat_dre_connection_text_start) + " " + name + " " + getString(R.string.chat_dre_connection_text_end)
            b.appletInfoButton.custommsgButton1Text.text = getString(R.string.chat_dre_connection_access)
        }
        b.appletInfoButton.root.visibility = View.VISIBLE
        b.appletInfoButton.custommsgButtonProgress.visibility = View.GONE
        b.appletInfoButton.custommsgButtonTick.visibility = View.GONE
        b.appletInfoButton.custommsgButton1Text.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        b.appletInfoButton.root.setOnClickListener { v -> permission.onClick?.onClick(v) }
    }

    private fun bindInfo(b: FragmentAppletDetailsBinding, user: CliqUser, act: android.app.Activity, info: AppletInfoElement, tabId: String?) {
        b.appletInfoTitle.text = info.title
        b.appletInfoTitle.visibility = if (info.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.appletInfoDesc.text = info.desc
        b.appletInfoDesc.visibility = if (info.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        when (info.type) {
            AppletInfoElement.TYPE_EMPTY -> {
                b.appletInfoImgParent.visibility = View.VISIBLE
                b.appletInfoImg.setImageResource(R.drawable.ic_applet_empty)
            }
            AppletInfoElement.TYPE_FAILED -> {
                b.appletInfoImgParent.visibility = View.VISIBLE
                b.appletInfoImg.setImageResource(R.drawable.ic_applet_failed)
            }
            else -> {
                val url = info.imageUrl
                if (url.isNullOrEmpty()) {
                    b.appletInfoImgParent.visibility = View.GONE
                } else {
                    b.appletInfoImgParent.visibility = View.VISIBLE
                    Glide.with(this)
                        .load(CliqGlideUrl(url, LazyHeaders.Builder().build()))
                        .apply(RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(b.appletInfoImg)
                }
            }
        }
        // Failed and empty cards offer a retry; a server info card shows its own button.
        val button = info.button
        val infoButton = b.appletInfoButton
        infoButton.custommsgButtonProgress.visibility = View.GONE
        infoButton.custommsgButtonTick.visibility = View.GONE
        when {
            button != null -> {
                infoButton.root.visibility = View.VISIBLE
                val color = AppletsUtils.getButtonEmotionColor(button.emotion, act, false)
                infoButton.custommsgButton1Text.setTextColor(color)
                infoButton.custommsgButton1Text.text = button.label
                infoButton.root.alpha = if (button.disabled) 0.38f else 1f
                infoButton.root.setOnClickListener { v -> runButton(user, act, v, button, tabId, infoButton.custommsgButton1Text) }
            }
            info.type == AppletInfoElement.TYPE_FAILED || info.type == AppletInfoElement.TYPE_EMPTY -> {
                infoButton.root.visibility = View.VISIBLE
                infoButton.root.alpha = 1f
                infoButton.custommsgButton1Text.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                infoButton.custommsgButton1Text.text = getString(R.string.retry)
                infoButton.root.setOnClickListener {
                    showOnly(b, loader = true)
                    callApi("refresh")
                }
            }
            else -> infoButton.root.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun bindWebView(b: FragmentAppletDetailsBinding, url: String) {
        b.appletWebView.settings.javaScriptEnabled = true
        b.appletWebView.settings.domStorageEnabled = true
        if (b.appletWebView.url != url) {
            b.appletWebView.loadUrl(url)
        }
    }

    /**
     * One tab of an applet as the server describes it. Only the active tab carries content
     * (elements + sections for a section list, infoElement + infoTable for an info card, or a web
     * view url); the others carry their id, index and label until they are opened.
     * applet_id defaults to widget_id, the applet a channel tab shows.
     */
    class TabObject(
        var tab_id: String? = null,
        var index: Int? = null,
        var label: String? = null,
        var widget_id: String? = null,
        var elements: ArrayList<AppletElementsAdapter.AppletElement>? = null,
        var infoElement: AppletInfoElement? = null,
        var active_tab: String? = null,
        var sections: ArrayList<Any>? = null,
        var infoTable: Hashtable<*, *>? = null,
        var applet_id: String? = widget_id,
        var permissionElement: PermissionElement? = null,
        var web_view_url: String? = null,
        var header: AppletHeader? = null,
        var footer: AppletFooter? = null,
        var mapData: AppletMapData? = null,
        var tabImageUrl: String? = null,
    ) : Serializable {
        /** Tab id, as the tabs are keyed by it. */
        val id: String? get() = tab_id

        override fun toString(): String = "TabObject(id=$tab_id, index=$index, label=$label, applet=$applet_id)"
    }

    /**
     * Card shown instead of a list: an image (url, or the empty/failed art), a title, a
     * description and optionally one button. type: [TYPE_INFO] (-1, sent by the server),
     * [TYPE_EMPTY] (0) or [TYPE_FAILED] (1).
     */
    class AppletInfoElement(
        val imageUrl: String?,
        val title: String?,
        val desc: String?,
        val button: AppletElementsAdapter.AppletElementButton?,
        val type: Int
    ) : Serializable {
        companion object {
            const val TYPE_INFO = -1
            const val TYPE_EMPTY = 0
            const val TYPE_FAILED = 1
        }
    }

    /**
     * Header of an applet: an id (-1 if none), a title, the navigation style (non-null for
     * breadcrumb navigation) and its buttons.
     */
    class AppletHeader(
        val id: Int,
        val title: String?,
        val navigation: String?,
        val buttons: List<AppletElementsAdapter.AppletElementButton>?
    ) : Serializable

    /** Footer of an applet: a line of text and its buttons. */
    class AppletFooter(
        val text: String?,
        val buttons: List<AppletElementsAdapter.AppletElementButton>?
    ) : Serializable

    /** Map view of a widget: its tickers (markers) by id, a title and the map's id. */
    class AppletMapData(
        val tickers: Hashtable<*, *>?,
        val title: String?,
        val id: String?
    ) : Serializable

    /**
     * A tab that cannot load until the user allows something: [TYPE_CONSENT] (1, the applet asks
     * for consent) or [TYPE_CONNECTION] (2, a connection has to be authorised). onClick starts
     * that flow; it is not kept when the tab is serialized.
     */
    class PermissionElement(
        val widgetName: String?,
        val type: Int,
        val data: Hashtable<*, *>?,
        @Transient val onClick: View.OnClickListener?
    ) : Serializable {
        companion object {
            const val TYPE_CONSENT = 1
            const val TYPE_CONNECTION = 2
        }
    }

    companion object {
        private const val MAX_FOOTER_BUTTONS = 3
    }
}
