/*
 * Shows the user's applets as a wrapping grid of tiles and switches between a progress bar, an
 * empty state and the list. onCreateView only finds the views. onViewCreated then resolves the
 * CliqUser from the arguments, builds the view model, the adapter and the flexbox layout, observes
 * the stored applets, and starts a network sync whose results go to AppletUtil. Each time the
 * observed list changes, the fragment copies it into appletsList, works out how many slots the
 * last row leaves empty, and gives both to the adapter. onResume observes again with the
 * container's omit list once a widget has been added.
 */
package com.zoho.chat.applets.ui

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.applets.adapter.AppletsAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.custombottomnavigation.CustomNavigationUtil
import com.zoho.chat.custombottomnavigation.NavigationFragmentsContainerActivity
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.isLandScapeMode
import com.zoho.chat.supportmain.MainViewModel
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.viewmodel.ZohoAppletsViewModel
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.ZohoApplets
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetAppletsTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.AppletUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class AppletsFragment : Fragment() {
    /**
     * Backing list for the adapter. Each observed update replaces it entirely, and adding an item
     * as a widget removes that item. widgetListSize must be reset after every change.
     */
    val appletsList = ArrayList<ZohoApplets>()
    /**
     * Copied from the view model on each non-empty update and passed to the adapter together with
     * the data.
     */
    internal var allowedTabs: ArrayList<String>? = null

    /**
     * Size of the list last given to the adapter. Zero means nothing is loaded yet, so
     * onConfigurationChanged skips recomputing the offset.
     */
    private var widgetListSize = 0
    /**
     * Number of empty slots in the last grid row, as computed by getOffset.
     */
    private var offset = 0
    private var rootView: View? = null
    private var applets_recyclerview: RecyclerView? = null
    internal var appletsAdapter: AppletsAdapter? = null
    private var applets_emptystate_parent: LinearLayout? = null
    private var emptystate_text: FontTextView? = null
    private var applets_progressbar: ProgressBar? = null
    /**
     * Set only in onViewCreated, and only when the arguments hold "currentuser". Any earlier
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var cliqUser: CliqUser
    private var zohoAppletsViewModel: ZohoAppletsViewModel? = null

    companion object {
        /**
         * Tile widths in dp for each orientation. getOffset converts them to pixels.
         */
        private const val WIDGET_SIZE_PORTRAIT = 112; // in dp
        private const val WIDGET_SIZE_LANDSCAPE = 124; // in dp
    }

    /**
     * Runs GetAppletsTask on CliqExecutor. On completion it parses the response text into a
     * Hashtable and reads sync_token, data and deleted. Each key is optional: a missing token
     * stays null and a missing list stays empty. Any parse or cast failure is logged and nothing
     * is passed on. The failure callback only calls super.
     */
    private fun fetchApplets() {
        CliqExecutor.execute(GetAppletsTask(cliqUser), object : CliqTask.Listener() {
            override fun completed(user: CliqUser, response: CliqResponse?) {
                super.completed(user, response)
                try {
                    // A null response, or data that is not a String, makes this cast throw, and
                    // the catch below logs it.
                    val responseObj = response?.getData() as String
                    val hashtable = HttpDataWraper.getObject(responseObj) as Hashtable<String, Any?>
                    var syncToken: String? = null
                    if (hashtable.containsKey("sync_token")) {
                        syncToken = hashtable["sync_token"] as String?
                    }
                    var data: ArrayList<Hashtable<String, *>> = ArrayList()
                    if (hashtable.containsKey("data")) {
                        data = hashtable["data"] as ArrayList<Hashtable<String, *>>
                    }
                    var deletedApplets: ArrayList<String> = ArrayList()
                    if (hashtable.containsKey("deleted")) {
                        deletedApplets = hashtable["deleted"] as ArrayList<String>
                    }
                    // Deleted ids are applied before the new data is inserted along with the sync
                    // token.
                    AppletUtil.deleteApplets(user, deletedApplets)
                    AppletUtil.insertApplets(user, data, syncToken)
                } catch (e: Exception) {
                    Log.e("AppletsFragment", Log.getStackTraceString(e))
                }
            }

            override fun failed(user: CliqUser, response: CliqResponse?) {
                super.failed(user, response)
            }

        })
    }

    /**
     * Lays out rows left to right that wrap. Items are top-aligned and spare width is spread
     * between them.
     */
    private fun getFlexBoxLayoutManager(): RecyclerView.LayoutManager {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        return flexboxLayoutManager
    }

    /**
     * Example: a 1080 px display with 112 dp tiles at 336 px gives widgetSpace 3 (1080 / 336
     * rounds down). With 7 applets, 7 mod 3 is 1, so 2 slots are empty. With 6 applets the mod is
     * 0, offsetWidget equals widgetSpace, and 0 is returned.
     */
    private fun getOffset(): Int {
        // This is the full display width in pixels, not the width of the fragment's view.
        val actualScreenWidth = requireActivity().windowManager.defaultDisplay.width
        val defaultWidgetSize = if (requireContext().isLandScapeMode()) WIDGET_SIZE_LANDSCAPE else WIDGET_SIZE_PORTRAIT
        val widgetSize = ViewUtil.dpToPx(defaultWidgetSize)
        val widgetSpace = actualScreenWidth / widgetSize; // number of widgets that fit in one row
        val listSize: Int = widgetListSize
        val modSize = listSize.mod(widgetSpace)
        val offsetWidget = widgetSpace - modSize; // empty slots left in the last row
        if (offsetWidget == widgetSpace) return 0
        return offsetWidget
    }

    /**
     * True only when the list view exists and is GONE. The observers set GONE when the observed
     * list is null or empty.
     */
    fun isViewEmpty(): Boolean {
        val applets_recyclerview = applets_recyclerview
        return applets_recyclerview != null && applets_recyclerview.visibility == View.GONE
    }

    /**
     * Any exception from scrolling is caught here and goes no further.
     */
    fun moveListtoTop() {
        try {
            applets_recyclerview?.smoothScrollToPosition(0)
        }
        catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Orientation changes both the display width and the tile size, so the empty-slot count is
     * recomputed and pushed to the adapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (widgetListSize != 0) {
            offset = getOffset()
            appletsAdapter?.setOffset(offset)
        }
    }

    /**
     * Only inflates the layout and keeps view references. Wiring happens in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_applets, container, false)

        applets_emptystate_parent = rootView?.findViewById(R.id.applets_emptystate_parent)
        emptystate_text = rootView?.findViewById(R.id.emptystate_text)
        applets_progressbar = rootView?.findViewById(R.id.applets_progressbar)
        applets_recyclerview = rootView?.findViewById(R.id.applets_recyclerview)

        return rootView
    }

    /**
     * Acts only when the host is NavigationFragmentsContainerActivity and its isNewWidgetAdded
     * flag is set. The adapter delegate sets that flag after a widget is added. The !! relies on
     * onViewCreated having built the view model.
     */
    override fun onResume() {
        val containerActivity = activity
        if (containerActivity is NavigationFragmentsContainerActivity) {
            if (containerActivity.isNewWidgetAdded) {
                val omitList = containerActivity.omitList
                // Uses the container's current omitList rather than the one from the arguments.
                val allZohoApplets = zohoAppletsViewModel!!.getAllZohoApplets(omitList)
                allZohoApplets?.observe(
                    viewLifecycleOwner
                ) {
                    // A null or empty list shows the empty state and hides both the list and the
                    // spinner.
                    if (it.isNullOrEmpty()) {
                        applets_recyclerview?.visibility = View.GONE
                        applets_emptystate_parent?.visibility = View.VISIBLE
                        applets_progressbar?.visibility = View.GONE
                    } else {
                        applets_emptystate_parent?.visibility = View.GONE
                        applets_progressbar?.visibility = View.GONE
                        applets_recyclerview?.visibility = View.VISIBLE
                        appletsList.clear()
                        appletsList.addAll(it)
                        widgetListSize = appletsList.size
                        // getOffset reads widgetListSize, so that size must be updated before this
                        // call.
                        offset = getOffset()
                        allowedTabs = zohoAppletsViewModel?.allowedTabs
                        appletsAdapter?.changeDataSet(
                            appletsList,
                            offset,
                            allowedTabs
                        )
                    }
                }

            }
        }
        super.onResume()
    }

    /**
     * The order matters: user first, then view model, layout, adapter, delegate, observer, and
     * finally the network fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            if (arguments.containsKey("currentuser")) {
                // The only place cliqUser is assigned. Without this argument, the view model
                // construction below fails.
                val currentUser = CommonUtil.getCurrentUser(activity, arguments.getString("currentuser"))
                cliqUser = currentUser
            }
        }

        var omitList: ArrayList<String>? = null
        if ((arguments != null) && arguments.containsKey("omitList")) {
            // Optional. When absent, getAllZohoApplets receives null.
            omitList = arguments.getSerializable("omitList") as ArrayList<String>
        }

        zohoAppletsViewModel = ZohoAppletsViewModel(MyApplication.getAppContext(), cliqUser)

        // Tints the indeterminate spinner with the user's app color.
        applets_progressbar?.indeterminateDrawable?.setColorFilter(
            PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN)
        )

        applets_recyclerview?.layoutManager = getFlexBoxLayoutManager()
        appletsAdapter = AppletsAdapter(
            cliqUser,
            requireActivity()
        )
        applets_recyclerview?.adapter = appletsAdapter
        // When an item is added, this asks CustomNavigationUtil to add the widget. Only when the
        // callback result is non-null and the fragment still has a context does it show a toast,
        // drop the item, refresh the adapter and flag the container.
        appletsAdapter?.appletsAdapterDelegate = (object : AppletsAdapter.AppletsAdapterDelegate {
            override fun onItemAdded(appletId: String, appletName: String, position: Int) {
                CustomNavigationUtil.addOrRemoveWidget(cliqUser, appletId, true) {
                    if (it != null && context != null) {
                        ViewUtil.showToastMessage(context, context!!.getString(R.string.widget_added_success, appletName))
                        // Removes by the adapter position. Size and offset are recomputed right
                        // after so the last-row padding stays correct.
                        appletsList.removeAt(position)
                        widgetListSize = appletsList.size
                        offset = getOffset()
                        // The adapter refresh and the tab reload are posted to the UI thread.
                        activity?.runOnUiThread {
                            appletsAdapter?.changeDataSet(appletsList, offset, allowedTabs)
                            // On home's own Widgets tab, home's bottom bar reads the stored tabs again.
                            (activity as? MyBaseActivity)?.let {
                                ViewModelProvider(it)[MainViewModel::class.java].getNavigationTabsFromDb(cliqUser)
                            }
                        }
                        (activity as? NavigationFragmentsContainerActivity)?.isNewWidgetAdded =
                            true
                    }
                }
            }
        })


        // The first observation uses omitList from the arguments. The observer body matches the
        // one in onResume.
        val allZohoApplets = zohoAppletsViewModel!!.getAllZohoApplets(omitList)
        allZohoApplets?.observe(
            viewLifecycleOwner
        ) {
            if (it.isNullOrEmpty()) {
                applets_recyclerview?.visibility = View.GONE
                applets_emptystate_parent?.visibility = View.VISIBLE
                applets_progressbar?.visibility = View.GONE
            } else {
                applets_emptystate_parent?.visibility = View.GONE
                applets_progressbar?.visibility = View.GONE
                applets_recyclerview?.visibility = View.VISIBLE
                appletsList.clear()
                appletsList.addAll(it)
                widgetListSize = appletsList.size
                offset = getOffset()
                allowedTabs = zohoAppletsViewModel?.allowedTabs
                appletsAdapter?.changeDataSet(
                    appletsList,
                    offset,
                    allowedTabs
                )
            }
        }

        // Called after the observer is registered.
        fetchApplets()
    }

    /**
     * Reapplies theme colors to the background and the empty-state text, and rebinds all items. It
     * does nothing when the fragment is not added, and exceptions are caught.
     */
    public fun refreshTheme() {
        try {
            if (isAdded) {
                rootView?.setBackgroundColor(requireContext().attributeColor(R.attr.surface_White1))
                appletsAdapter?.notifyDataSetChanged()
                emptystate_text?.setTextColor(requireContext().attributeColor(R.attr.emptystate_title))
            }
        }
        catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
