/*
 * Feeds a drawer list that has two modes, chosen by isAccountUi. In item mode it shows the
 * sliderItems rows: a status header, a shared remote-work Compose card and menu rows. In account
 * mode it shows one cell per IAM account, plus a trailing add-account cell while fewer than ten
 * accounts exist. refreshStatus reads the saved status into the statusData LiveData, which
 * repaints only the most recently built header view through a StatusObserver. A check-in or
 * check-out that needs a location runs onCheckInToggled, handlePermissionAndLocation, the
 * permission launcher, handleGPSLocation and then checkInOutWithLocation, and every failure resets
 * through onLocationFetchFailed. Row clicks go through helper listeners to the companion methods,
 * which forward them to the ItemSelectionListener.
 */
package com.zoho.chat.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.displayRationalePermissionAlertDialog
import com.zoho.chat.ktx.hasPermission
import com.zoho.chat.ktx.requestLocationPopup
import com.zoho.chat.ktx.showRequestPermissionRationale
import com.zoho.chat.remotework.ui.composables.RemoteWorkCard
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.zoho.chat.remotework.ui.model.LocationRequestState
import com.zoho.chat.remotework.ui.viewmodels.RemoteWorkViewModel
import com.zoho.chat.ui.SliderListItem
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.BitmapUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.LocationUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

/**
 * Because locationPermissionRequest is registered in a property initializer, the adapter must be
 * constructed before the activity reaches STARTED, since AndroidX rejects
 * registerForActivityResult calls made after that point.
 */
class SliderAdapter(private var cliqUser: CliqUser?, private val context: AppCompatActivity, private val isThemeActivity: Boolean, private val remoteWorkViewModel: RemoteWorkViewModel) : BaseAdapter() {

    /**
     * Count shown as a red badge on the itemType 6 row, and only when isThemeActivity is false;
     * changeData sets it.
     */
    private var pendingInviteCount = 0

    /**
     * Switches getCount, getItemViewType, getItem and getView between the item list and the
     * account list; only setAccountView changes it.
     */
    var isAccountUi = false
        private set

    /**
     * The adapter's own copy of the rows, cleared and refilled by changeData, so later changes to
     * the caller's list do not show here.
     */
    private val sliderItems = ArrayList<SliderListItem>()

    /**
     * Zuids of signed-in accounts whose unread chat count was above zero when their account cell
     * was last bound; this list is filled asynchronously, and unreadCount is its size.
     */
    private val unreadList = ArrayList<String>()

    /**
     * These four Compose states are rewritten from the current cliqUser's theme settings by
     * refreshRemoteCard on every notifyDataSetChanged; themeColor becomes null when no theme
     * exists.
     */
    val themeId = mutableStateOf(1)
    val isLightTheme = mutableStateOf(true)
    val useAppFont = mutableStateOf(false)
    val themeColor = mutableStateOf<Color?>(HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1)))

    /**
     * At most one observer is attached to statusData at a time; each time a header row is built,
     * the old observer is replaced.
     */
    private var statusDataObserver: Observer<StatusData>? = null

    /**
     * One lazily built ComposeView is returned for every itemType 9 row, so the card keeps its
     * composition across getView calls instead of being recreated; its composition is disposed
     * when the view tree's lifecycle is destroyed.
     */
    private val remoteWorkCard: ComposeView by lazy {
        ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The view model's check-in state and timer are Compose states, so the card
                // recomposes when a check-in/out completes or the timer ticks.
                val checkInOutState = remoteWorkViewModel.checkInOutStatus.value
                val timer = remoteWorkViewModel.checkInTimer.value
                val alignSwitchEnd = remoteWorkViewModel.alignSwitchEnd.value
                // The switch sends the requested state to onCheckInToggled, and a tap on the card
                // goes to the listener; with no listener set, taps do nothing.
                RemoteWorkCard(
                    titleResource = R.string.remote_work,
                    paddingValues = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    onCheckInChanged = { checked -> onCheckInToggled(checked) },
                    onCardSelected = { itemSelectionListener?.onRemoteWorkCardSelected() },
                    checkInOutState = checkInOutState,
                    duration = timer.durationText,
                    alignSwitchEnd = alignSwitchEnd,
                )
            }
        }
    }

    /**
     * checked is the state the user asks for (true = check in). When the organisation needs a
     * location with check-in/out, the request is parked as Pending and resumed after the permission,
     * location-settings and GPS steps; every failure path resets it through onLocationFetchFailed.
     */
    private fun onCheckInToggled(checked: Boolean) {
        // When offline, the method shows a toast and changes no view-model state, so the switch
        // keeps showing the view model's current check-in state.
        if (!ChatServiceUtil.isNetworkAvailable()) {
            ViewUtil.showToastMessage(context, context.getString(R.string.cliq_connection_failed, 0))
            return
        }
        // The Pending state records which direction the user asked for, so that
        // checkInOutWithLocation can act once a location arrives; the loading indicator stays on
        // until that call or onLocationFetchFailed.
        if (remoteWorkViewModel.locationNeededForCheckInOut) {
            remoteWorkViewModel.locationRequestState = LocationRequestState.Pending(checked)
            remoteWorkViewModel.toggleCheckInLoadingState(true)
            handlePermissionAndLocation(context)
        } else if (checked) {
            remoteWorkViewModel.checkIn()
        } else {
            remoteWorkViewModel.checkOut()
        }
    }

    /**
     * Receives every row, account and card click; a null listener makes all of them no-ops.
     */
    private var itemSelectionListener: ItemSelectionListener? = null

    /**
     * Either permission is enough to go on. For example, if the user grants only approximate
     * location, the map is {FINE=false, COARSE=true}, the second branch matches and the flow
     * continues. A missing key counts as denied.
     */
    private val locationPermissionRequest = context.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        when {
            permissions[Manifest.permission.ACCESS_FINE_LOCATION] == true -> {
                handleGPSLocation()
            }
            permissions[Manifest.permission.ACCESS_COARSE_LOCATION] == true -> {
                handleGPSLocation()
            }
            else -> {
                onLocationFetchFailed()
            }
        }
    }

    /**
     * When device location is already on, the fix is fetched at once. Otherwise the
     * enable-location popup is shown, and only its success callback resumes the check-in.
     */
    private fun handleGPSLocation() {
        if (ChatServiceUtil.isLocationEnabled()) {
            checkInOutWithLocation()
        } else {
            context.requestLocationPopup(
                onLocationEnabled = {
                    checkInOutWithLocation()
                },
                onLocationFailed = { exception ->
                    if (exception is ResolvableApiException) {
                        try {
                            // A resolvable failure starts the system dialog with request code 203;
                            // if the intent cannot be sent, the pending request is cleared.
                            exception.startResolutionForResult(context, 203)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            onLocationFetchFailed()
                        }
                    } else {
                        onLocationFetchFailed()
                    }
                },
            )
        }
    }

    /**
     * Runs on every notifyDataSetChanged, so a user or theme change also refreshes the states
     * behind the remote-work card.
     */
    private fun refreshRemoteCard() {
        themeId.setThemeNoState(cliqUser)

        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)

        useAppFont.setAppFontState(cliqUser)

        themeColor.value = if (ThemeUtil.isThemeExist(cliqUser)) {
            HexToJetpackColor.getColor(
                ThemeUtil.getThemeColor(
                    cliqUser,
                ),
            )
        } else {
            null
        }
    }

    /**
     * Starts with a default StatusData and gets a new value each time refreshStatus finds the
     * user's preferences.
     */
    private val statusData = MutableLiveData(StatusData())

    /**
     * Bound to one header view. Null arguments turn every update into a no-op.
     */
    class StatusObserver(private val sliderListItem: View?, private var sliderAdapter: SliderAdapter?) : Observer<StatusData> {
        override fun onChanged(value: StatusData) {

            if (sliderListItem == null || sliderAdapter == null) {
                return
            }

            val sliderListStatusView: ImageView? = sliderListItem.findViewById(R.id.slider_status_view)
            val sliderListMessage: TextView? = sliderListItem.findViewById(R.id.slider_status_text)

            // Only types 1 and 2 retint the dot; any other type leaves the dot as it is and
            // updates only the message below. Type 1 parses st_code through toString and
            // toIntOrNull, so a code such as "3" maps to status 3, and a non-numeric or null code
            // falls back to the UNKNOWN status colour.
            when (value.st_type) {
                1 -> { //default
                    val color = ThemeUtil.getStatusColor(value.st_code?.toString()?.toIntOrNull() ?: Status.UNKNOWN.statusCode)
                    setColorFilter(sliderListStatusView, color)
                }

                2 -> { //custom or clear
                    // Code "2500" uses the invisible status colour and adds a 4dp bottom margin to
                    // the dot.
                    if (value.st_code == "2500") {
                        val color = ThemeUtil.getStatusColor(Status.INVISIBLE.statusCode)
                        setColorFilter(sliderListStatusView, color)
                        ViewUtil.setMargin(sliderListStatusView, 0, 0, 0, ViewUtil.dpToPx(4))
                    } else {
                        // Other custom statuses shift the dot and the text by 2dp. In a dark
                        // theme, app colour 17 is used unless it parses to the same value as
                        // text_Tertiary, in which case app colour 1 is used. In a light theme, app
                        // colour 21 replaces app colour 1 only when app colour 1 equals
                        // text_primary.
                        sliderListMessage?.let { ViewUtil.setMargin(it, 0, ViewUtil.dpToPx(2), 0, 0) }
                        sliderListStatusView?.let { ViewUtil.setMargin(sliderListStatusView, ViewUtil.dpToPx(2), ViewUtil.dpToPx(2), ViewUtil.dpToPx(2), 0) }
                        when {
                            ColorConstants.isDarkTheme(sliderAdapter?.cliqUser) -> {
                                val colorCode = if (android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(17)) != ContextCompat.getColor(sliderAdapter!!.context, R.color.text_Tertiary)) com.zoho.chat.constants.ColorConstants.getAppColor(17) else com.zoho.chat.constants.ColorConstants.getAppColor(1)
                                android.graphics.Color.parseColor(colorCode)
                            }

                            else -> {
                                val colorCode = if (android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(1)) == ContextCompat.getColor(sliderAdapter!!.context, R.color.text_primary)) com.zoho.chat.constants.ColorConstants.getAppColor(21) else com.zoho.chat.constants.ColorConstants.getAppColor(1)
                                android.graphics.Color.parseColor(colorCode)
                            }
                            }.let { setColorFilter(sliderListStatusView, it) }
                    }
                }
            }

            // The message is written on every update, and a null or empty message hides the text
            // view, so clearing a status also hides the old text.
            sliderListMessage?.let { statusMsgView ->
                statusMsgView.text = value.st_message
                statusMsgView.visibility = if (TextUtils.isEmpty(value.st_message)) View.GONE else View.VISIBLE
            }
        }

        // SRC_ATOP keeps the drawable's shape and alpha while painting all of its visible pixels
        // in the given colour.
        private fun setColorFilter(imageView: ImageView?, @ColorInt color: Int) {
            imageView?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * The parameter shadows the adapter's context. Only an app that holds both permissions skips
     * straight to the GPS step; holding coarse alone still goes through the rationale or request
     * branch.
     */
    fun handlePermissionAndLocation(context: Activity) {
        if (context.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && context.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {

            handleGPSLocation()
        } else {
            val showRationale = context.showRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) || context.showRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            if (showRationale) {

                // No permission request runs on this branch, so the pending check-in is cleared
                // before the dialog opens. The dialog can only send the user to the settings page,
                // and its negative action does nothing.
                onLocationFetchFailed()

                val cliqUser = CommonUtil.getCurrentUser()
                val title = context.getString(R.string.remote_work_check_in_location_access)
                val message = context.getString(R.string.chat_dre_connection_access)
                val btnNo = context.getString(R.string.chat_dialog_permission_negativetext)
                context.displayRationalePermissionAlertDialog(
                    cliqUser,
                    title,
                    message,
                    btnNo,
                    {
                        // Opens this app's system settings page
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                        context.startActivity(intent)
                    },
                    {
                    },
                )
            } else {
                // The result comes back through the locationPermissionRequest callback above.
                locationPermissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }

    /**
     * The coroutine runs in the view model's scope, so it is cancelled with the view model. A null
     * location resets the state through onLocationFetchFailed. A fix that arrives while the state
     * is not Pending, for example after a reset, is dropped, and the state becomes Idle only after
     * a check-in or check-out has been started.
     */
    fun checkInOutWithLocation() {
        remoteWorkViewModel.viewModelScope.launch {
            LocationUtil.getGPSLocation(CommonUtil.getCurrentUser(context), context)?.let {
                val requestState = remoteWorkViewModel.locationRequestState

                if (requestState is LocationRequestState.Pending) {
                    if (requestState.shouldCheckIn) {
                        remoteWorkViewModel.remoteCheckIn(it)
                    } else {
                        remoteWorkViewModel.remoteCheckOut(it)
                    }

                    remoteWorkViewModel.locationRequestState = LocationRequestState.Idle
                }
            } ?: onLocationFetchFailed()
        }
    }

    /**
     * Every failure path ends here, and it clears both the pending direction and the loading
     * indicator.
     */
    fun onLocationFetchFailed() {
        remoteWorkViewModel.locationRequestState = LocationRequestState.Idle
        remoteWorkViewModel.toggleCheckInLoadingState(false)
    }

    /**
     * The header observer is bound to the activity lifecycle; this call detaches it earlier, and a
     * header built afterwards attaches a new one.
     */
    fun clearObservers() {
        statusDataObserver?.let { statusData.removeObserver(it) }
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do that for the list to redraw; null
     * items leave the list empty.
     */
    fun changeData(
        items: ArrayList<SliderListItem>?,
        pendingInviteCount: Int,
    ) {
        this.sliderItems.clear()
        items?.let {
            this.sliderItems.addAll(items)
        }

        this.pendingInviteCount = pendingInviteCount
    }

    fun refreshStatus() {
        // Requires a non-null cliqUser. When there are no preferences, nothing is posted; missing
        // keys fall back to the invisible code, type 1 and "Offline".
        CommonUtil.getMySharedPreference(cliqUser!!.getZuid())?.let { preferences ->
            val status = preferences.getString("statuscode", Status.INVISIBLE.statusCode.toString()) ?: Status.INVISIBLE.statusCode.toString()
            val type = preferences.getInt("statustype", 1)
            val message = preferences.getString("statusmsg", "Offline") ?: "Offline"
            // &amp; is decoded after &lt;, &gt;, &quot; and &apos;, so "&amp;lt;" becomes the
            // literal "&lt;", not "<". A blank or whitespace-only message is kept unchanged.
            // Assigning statusData.value notifies the header observer.
            val message1 = if (message.trim { it <= ' ' }.isNotEmpty()) message.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace(Regex("&amp;"), "&").replace("&#39;", "'") else message
            statusData.value = StatusData(status, type, message1)
        }
    }

    /**
     * A null user is still stored for theming and status, but the view model only switches to a
     * user that is not null; notifyDataSetChanged then rebinds rows and refreshes the card states.
     */
    fun changeUser(cliqUser: CliqUser?) {
        this.cliqUser = cliqUser
        cliqUser?.let {
            remoteWorkViewModel.changeUser(it)
        }
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemSelectionListener: ItemSelectionListener?) {
        this.itemSelectionListener = itemSelectionListener
    }

    /**
     * A redraw happens only when the mode really changes, so repeated calls with the same value
     * cost nothing.
     */
    fun setAccountView(isAccountUi: Boolean) {
        val accountUiChanged = isAccountUi != this.isAccountUi
        this.isAccountUi = isAccountUi

        if (accountUiChanged) {
            notifyDataSetChanged()
        }
    }

    /**
     * Reads sliderItems at position - 1, so callers pass a position shifted up by one. For
     * example, 3 returns sliderItems[2].itemType; 0 would index -1 and throw. The method returns
     * -1 in account mode or when the list is empty.
     */
    fun getItemType(position: Int): Int {
        return if (!isAccountUi && sliderItems.size > 0) {
            val sliderListItem = sliderItems[position - 1]
            val type = sliderListItem.itemType
            type
        } else {
            -1
        }
    }

    /**
     * In item mode the first row is type 0 and every other row is type 1. In account mode, rows
     * inside the IAM user list are type 2 and the row after them, the add-account cell, is type 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            !isAccountUi -> {
                if (position == 0) {
                    0
                } else {
                    1
                }
            }

            position < IAMOAUTH2Util.getIAMUsers(context).size -> {
                2
            }

            else -> {
                3
            }
        }
    }

    val unreadCount: Int
        get() = unreadList.size

    /**
     * With 3 accounts there are 4 rows, and row 3 is the add-account cell. With 10 accounts the
     * count stays 10, so no add-account cell appears.
     */
    override fun getCount(): Int {
        return if (!isAccountUi) {
            sliderItems.size
        } else {
            var accntCount = IAMOAUTH2Util.getIAMUsers(context).size
            if (accntCount < 10) {
                accntCount++
            }
            accntCount
        }
    }

    /**
     * In account mode, account rows return the IAM user at that index and the add-account row
     * returns null.
     */
    override fun getItem(position: Int): Any? {
        return if (!isAccountUi) {
            val sliderListItem = sliderItems[position]
            sliderListItem
        } else {
            if (getItemViewType(position) == 2) {
                val iamUser = IAMOAUTH2Util.getIAMUsers(context)[position]
                iamUser
            } else {
                null
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every redraw, including those from changeUser and setAccountView, also refreshes the Compose
     * theme states.
     */
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        refreshRemoteCard()
    }

    /**
     * convertView is never reused: each call inflates a new row with no parent, except the shared
     * remote-work card.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return if (!isAccountUi) {
            val item = sliderItems[position]
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            if (item.itemType == 9) {
                remoteWorkCard
            } else {
                val sliderListItemView: View
                if (item.itemType == 0) {
                    sliderListItemView = inflater.inflate(R.layout.sliderlistitem, null)
                    sliderListItemView.setOnClickListener(SliderItemClickListener(this, item, position, 0))
                    sliderListItemView.findViewById<TextView>(R.id.sliderlistname).text = item.title
                    sliderListItemView.findViewById<View>(R.id.slider_status_view).visibility = View.VISIBLE

                    // Detaching first keeps exactly one header view bound, so an older header
                    // inflated earlier stops getting status updates.
                    statusDataObserver?.let { statusData.removeObserver(it) }

                    statusDataObserver = StatusObserver(sliderListItemView, this)
                    statusDataObserver?.let { statusData.observe(context, it) }
                } else {
                    sliderListItemView = inflater.inflate(R.layout.sliderlistitem, null)
                    sliderListItemView.setOnClickListener(SliderItemClickListener(this, item, position, 1))

                    // Slider item icon
                    val sliderItemIcon = sliderListItemView.findViewById<ImageView?>(R.id.slider_list_icon)
                    val imgParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    imgParam.addRule(RelativeLayout.CENTER_IN_PARENT)
                    sliderItemIcon.layoutParams = imgParam
                    // An icon of 0 leaves the image empty. A pos of -1 picks a tint from the
                    // theme; any other pos is taken as an app colour index.
                    if (item.icon != 0) {
                        sliderItemIcon.setImageResource(item.icon)

                        // Color from pos
                        if (item.pos == -1) {
                            // -1 for theme depedent menu
                            when {
                                ColorConstants.isDarkTheme(cliqUser) -> {
                                    sliderItemIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))
                                    sliderItemIcon.alpha = 0.6f
                                }

                                else -> {
                                    sliderItemIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_Secondary))
                                }
                            }
                        } else {
                            sliderItemIcon.setColorFilter(android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(item.pos)))
                        }
                    }

                    // Unread count for pending invitations
                    val iconUnreadCount = sliderListItemView.findViewById<ImageView>(R.id.sliderlistcount)
                    // The badge grows with the digit count: 19sp below 10, 21sp for 10 to 99 (for
                    // example, 42) and 24sp for 100 to 999. Counts of 1000 or more match neither
                    // range and keep 19sp, and the image size is 24sp in every case.
                    if (item.itemType == 6) {
                        if (pendingInviteCount > 0 && !isThemeActivity) {
                            iconUnreadCount.visibility = View.VISIBLE
                            var fontSize = ViewUtil.spToPx(19f)
                            var textSize = ViewUtil.spToPx(19f)
                            var imageSize = ViewUtil.spToPx(24f)
                            if (pendingInviteCount in 10..99) {
                                fontSize = ViewUtil.spToPx(21f)
                                textSize = ViewUtil.spToPx(21f)
                                imageSize = ViewUtil.spToPx(24f)
                            } else if (pendingInviteCount in 100..999) {
                                fontSize = ViewUtil.spToPx(24f)
                                textSize = ViewUtil.spToPx(24f)
                                imageSize = ViewUtil.spToPx(24f)
                            }
                            iconUnreadCount.setImageBitmap(BitmapUtil.getRedUnreadBitmap(context, cliqUser, pendingInviteCount.toString(), fontSize, textSize, imageSize))
                        } else {
                            iconUnreadCount.visibility = View.GONE
                        }
                    } else {
                        iconUnreadCount.visibility = View.GONE
                    }

                    // Sub Icon
                    val subIcon = sliderListItemView.findViewById<ImageView>(R.id.sub_icon)

                    // Slider item name
                    val itemName = sliderListItemView.findViewById<TextView>(R.id.sliderlistname)
                    itemName.text = sliderItems[position].title
                    itemName.setTextColor(context.attributeColor(R.attr.text_Primary2))
                    // Only itemType 10 shows the red info icon, with a separate red resource for
                    // dark themes.
                    if (item.itemType == 10) {
                        subIcon.visibility = View.VISIBLE
                        if (ColorConstants.isDarkTheme(cliqUser)) {
                            subIcon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_info, ContextCompat.getColor(context, R.color.system_android_red_dark)))
                        } else {
                            subIcon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_info, ContextCompat.getColor(context, R.color.system_android_red)))
                        }
                    } else {
                        subIcon.visibility = View.GONE
                    }
                }
                sliderListItemView
            }
        } else if (getItemViewType(position) == 2) {
            // Account cell
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cell's click listener is given the adapter position, which
            // handleShiftedPositionClick later raises by one.
            val sliderAccntListItem = inflater.inflate(R.layout.slideraccountitem, null)
            sliderAccntListItem.setOnClickListener(SliderButtonClickListener(this, position, 0))

            // Account Name
            val accntName = sliderAccntListItem.findViewById<TextView>(R.id.slideraccname)

            // Account email
            val accntEmail = sliderAccntListItem.findViewById<TextView>(R.id.slideraccemail)

            // Logout button
            val logout = sliderAccntListItem.findViewById<TextView>(R.id.slideracclogout)

            // User photo
            val userPhoto = sliderAccntListItem.findViewById<ImageView>(R.id.slider_accnt_icon)

            // The code uses the keys wmsid, name and email; the zuid!! below requires wmsid to be
            // present.
            val accnt = IAMOAUTH2Util.getIAMUsers(context)[position] as HashMap<String?, String?>

            val zuid = accnt["wmsid"]
            val name = accnt["name"]
            val email = accnt["email"]
            // Only the presence of the signedin key counts; its value is never read.
            val signedIn = accnt.containsKey("signedin")
            val tcliqUser = CommonUtil.getCurrentUser(context, zuid)
            val imageURL = CliqImageUrls.get(tcliqUser, 1, zuid)

            CliqImageLoader.loadImage(
                context,
                tcliqUser,
                userPhoto,
                imageURL,
                CliqImageUtil.getPlaceHolder(
                    name,
                    40,
                    com.zoho.chat.constants.ColorConstants.getOverlayAppColor(cliqUser, if (signedIn) 255 else 97),
                    signedIn,
                ),
                zuid!!,
                true,
            )

            // Signed-out accounts show the logout hint and use a 72dp row instead of 64dp; their
            // placeholder overlay uses alpha 97 instead of 255, which dims it.
            if (signedIn) {
                // Logout
                logout.visibility = View.GONE

                // Slider account item height
                sliderAccntListItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(64))
            } else {
                // Logout
                logout.visibility = View.VISIBLE
                logout.text = context.resources.getString(R.string.chat_slider_logout_info)

                // Increase slider account item height
                sliderAccntListItem.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(72))
            }

            // unread Image View
            val unreadImageView = sliderAccntListItem.findViewById<ImageView>(R.id.slider_accnt_unread)
            // The dot starts hidden and is shown only after the background count returns. The
            // update runs in the application scope, so it can finish after the list has been
            // redrawn and then only changes the detached view.
            unreadImageView.visibility = View.GONE
            val scope = MyApplication.getAppContext().applicationScope
            scope.launch(Dispatchers.IO) {
                val user = CommonUtil.getCurrentUser(context, zuid)
                val unreadCount = (ChatHistoryUtil.getUnreadChatsCountInSus(user))
                withContext(Dispatchers.Main) {
                    if (signedIn && unreadCount > 0) {
                        // The contains check keeps each zuid in the list at most once, so
                        // rebinding the same cell does not inflate unreadCount; a signed-out
                        // account is always removed, whatever its count.
                        if (!unreadList.contains(zuid)) {
                            unreadList.add(zuid)
                        }
                        unreadImageView.visibility = View.VISIBLE
                    } else {
                        unreadList.remove(zuid)
                        unreadImageView.visibility = View.GONE
                    }
                }
            }

            accntName.text = name
            accntName.setTextColor(context.attributeColor(R.attr.chat_titletextview))
            accntEmail.text = email
            accntEmail.setTextColor(context.attributeColor(R.attr.chat_media_urldesc))

            sliderAccntListItem
        } else {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The add-account cell uses click type 1 and carries no item, so the listener only
            // gets the shifted position.
            val sliderAddAcc = inflater.inflate(R.layout.slideraccountadditem, null)
            sliderAddAcc.setOnClickListener(SliderButtonClickListener(this, position, 1))

            // Add account bitmap
            val accntTitle = sliderAddAcc.findViewById<TextView>(R.id.slideracctitle)
            val accntIcon = sliderAddAcc.findViewById<ImageView>(R.id.slider_accnt_icon)
            accntIcon.setImageBitmap(BitmapUtil.getAddAccountImage(context, R.drawable.ic_acc_add, ViewUtil.dpToPx(40), ViewUtil.dpToPx(40)))

            // Add account title
            accntTitle.text = context.getText(R.string.chat_multiaccnt_addacnt)
            sliderAddAcc
        }
    }

    interface ItemSelectionListener {
        fun onItemSelected(item: SliderListItem?, itemPosition: Int)

        fun onRemoteWorkCardSelected()
    }

    companion object {
        /** The status header row: the listener gets the item and its position. */
        @JvmStatic
        fun handleItemClick(adapter: SliderAdapter, item: SliderListItem, position: Int, view: View) {
            adapter.itemSelectionListener?.onItemSelected(item, position)
        }

        /** Any other item row: the listener gets the item and its position. */
        @JvmStatic
        fun handleSliderItemClick(adapter: SliderAdapter, item: SliderListItem, position: Int, view: View) {
            adapter.itemSelectionListener?.onItemSelected(item, position)
        }

        /** An account cell: no item, and the position shifted by one. */
        @JvmStatic
        fun handleShiftedPositionClick(adapter: SliderAdapter, position: Int, view: View) {
            adapter.itemSelectionListener?.onItemSelected(null, position + 1)
        }

        /** The add-account cell: no item, and the position shifted by one as for the accounts. */
        @JvmStatic
        fun handleItemPositionClick(adapter: SliderAdapter, position: Int, view: View) {
            adapter.itemSelectionListener?.onItemSelected(null, position + 1)
        }
    }
}
