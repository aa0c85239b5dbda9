/*
 * Shows the user's channels in a Compose list inside a Fragment view, grouped into sections under
 * sticky headers, with an optional horizontal row of channels the user can join. onCreateView
 * caches the XML progress bar and empty-state views, and onViewCreated then resolves the user,
 * builds ChannelViewModel, starts a server sync plus local loads, and collects
 * channelListStateFlow, switching those views from inside composition. Reloads come from the
 * "channels" local broadcast, onResume and setMenuVisibility. Tapping a channel opens its chat,
 * tapping a join card opens channel info, and the join button runs a JoinChannelTask whose result
 * marks the channel joined or broadcasts a reload.
 */
package com.zoho.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.channel.ui.composables.ChannelHeader
import com.zoho.chat.channel.ui.composables.ChannelItem
import com.zoho.chat.channel.ui.composables.NewChannelItem
import com.zoho.chat.channel.ui.viewmodels.ChannelViewModel
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.channel.UIState
import com.zoho.chat.constants.ChatConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.domain.entities.Channel
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.JoinChannelTask
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil

class ChannelsFragment : Fragment() {

    /**
     * Every ChannelItem in the sectioned list calls this lambda, which routes the tap to
     * onChannelSelected.
     */
    val onChannelClick: (Channel) -> Unit = { channel -> onChannelSelected(channel) }
    @JvmField
    var rootView: View? = null
    var loadingProgressBar: ProgressBar? = null
    var cliqUser: CliqUser? = null
    var emptyState: LinearLayout? = null
    private var emptyStateChannelTitle: TitleTextView? = null
    private var emptyStateChannelSubtitle: SubTitleTextView? = null
    private var searchView: SearchView? = null
    private var searchMessage: String? = null
    /**
     * Tracks whether channelsReceiver is registered, so onResume registers it again only after
     * onPause has unregistered it, not on top of the registration made in onViewCreated.
     */
    private var receiverreg = false
    /**
     * Assigned in onViewCreated. Any call that touches it before then, such as the receiver or
     * onResume, requires onViewCreated to have run first.
     */
    private lateinit var channelViewModel: ChannelViewModel
    private var isRefresh: Boolean = false
    /**
     * These four state holders are read by CliqTheme in the composition, so writing them in
     * onViewCreated or refreshTheme recomposes the list with the new theme. Until then they hold
     * theme 1, a light theme, no app font and the app colour for theme 1.
     */
    val themeId: MutableState<Int> = mutableStateOf(1)
    val isLightTheme: MutableState<Boolean> = mutableStateOf(true)
    val useAppFont: MutableState<Boolean> = mutableStateOf(false)
    val themeColor: MutableState<Color?> =
        mutableStateOf(HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1)))

    /**
     * Reloads both the grouped list and the new-channel row whenever a "channels" local broadcast
     * arrives. This includes the broadcast sent when a join fails.
     */
    private val channelsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                    // The reload is skipped while the host activity reports it is scrolling, so
                    // list data does not change under an active scroll. The cast requires the host
                    // to be a MyBaseActivity.
                    if (activity != null && !(activity as MyBaseActivity?)!!.isScrolling()) {
                        channelViewModel.fetchChannels(searchMessage, requireContext())
                        channelViewModel.fetchNewChannelList()
                    }
            }catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    /**
     * stickyHeader in the LazyColumn below is an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        val args = arguments
        // The user is resolved from the "currentuser" argument. If it is absent, cliqUser stays
        // null and the factory call further down throws, so callers must supply it.
        if (args != null && args.containsKey("currentuser")) {
            cliqUser =
                CommonUtil.getCurrentUser(activity, (args.getString("currentuser")))
        }

        themeId.value = ColorConstants.getThemeNo(cliqUser)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)
        themeColor.value =
            if (ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null

        val factory = ChannelViewModel.ChannelViewModelFactory(cliqUser!!)
        // The view model is scoped to this fragment's own viewModelStore, so it survives
        // configuration changes but is not shared with the activity.
        channelViewModel = ViewModelProvider(viewModelStore, factory).get(ChannelViewModel::class.java)
        loadingProgressBar?.visibility = View.VISIBLE

        // The server's channels are synced into the store; its "channels" broadcast reloads the lists.
        ChannelServiceUtil.fetchChannels(cliqUser, false)
        // Loads what is already stored locally right away, so the list can show before the server
        // sync above sends its broadcast.
        channelViewModel.fetchChannels(searchMessage, requireContext())
        channelViewModel.fetchNewChannelList()

        val composeView: ComposeView = view.findViewById(R.id.channel_compose_view)
        // Ties the composition to the fragment's view lifecycle, so it is disposed when the view
        // is destroyed even if the fragment instance is kept.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {

                val uiState = channelViewModel.channelListStateFlow.collectAsState()

                // The UI state drives the legacy XML views from inside the composition. Loading
                // hides the empty state and shows the spinner, and any state other than Loading or
                // Success leaves everything as it is.
                when (val state = uiState.value) {
                    is UIState.Loading -> {
                        emptyState?.visibility = View.GONE
                        loadingProgressBar?.visibility = View.VISIBLE
                    }

                    is UIState.Success -> {
                        // The success payload is cast, unchecked, to a map from section header
                        // text to a list of Channel objects.
                        val data = state.any as Map<*, *>

                        if (!data.isEmpty()) {
                            loadingProgressBar?.visibility = View.GONE
                            emptyState?.visibility = View.GONE

                            val listState = rememberLazyListState()

                            val newChannelsState = channelViewModel.newChannelListFlowLocal.collectAsState()

                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .withWhiteBackground(),
                                state = listState
                            ) {
                                // The "new to join" section appears only when the new-channel list
                                // is non-empty. It is a sticky header followed by one item holding
                                // a horizontal LazyRow of cards.
                                if (newChannelsState.value.isNotEmpty()) {
                                    stickyHeader {
                                        ChannelsFragmentPlaceholder()
                                    }

                                    // Each card's spinner shows while its chatId is in
                                    // joinButtonLoadingStateList. The join click adds the id
                                    // before starting the task, and both task callbacks remove it.
                                    // Only the last card gets a 12dp end padding, so with 3 cards
                                    // index 2 ends the row with the same gutter as the start.
                                    item {
                                        LazyRow(modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = 8.dp),
                                            content = {
                                                itemsIndexed(newChannelsState.value) { i, channel ->
                                                    NewChannelItem(
                                                        cliqUser = cliqUser!!,
                                                        channelID = channel.chatId,
                                                        channelName = channel.title,
                                                        titleColour = getPrimary1TextColor(),
                                                        titleSize = 16,
                                                        channelDescription = channel.description,
                                                        descriptionColor = getSecondaryTextColor(),
                                                        descriptionSize = 14,
                                                        imageID = channel.photoId,
                                                        buttonName = stringResource(R.string.chat_infomsg_join),
                                                        onJoinChannelClick = {
                                                            channelViewModel.updateJoinLoadingState(channel.chatId)
                                                            executeJoinTask(channel)
                                                        },
                                                        isLoading = channelViewModel.joinButtonLoadingStateList.value.contains(
                                                            channel.chatId
                                                        ),
                                                        participantsCount = channel.participantsCount,
                                                        modifier = Modifier
                                                            .defaultMinSize(minHeight = 134.dp)
                                                            .width(300.dp)
                                                            .padding(
                                                                start = 12.dp,
                                                                top = 0.dp,
                                                                end = if (i == newChannelsState.value.size - 1) 12.dp else 0.dp,
                                                                bottom = 0.dp
                                                            )
                                                            .withWhiteBackground()
                                                            .clickable {
                                                                // Tapping the card body, rather than its join
                                                                // button, opens the channel info screen.
                                                                onCardClick(channel)
                                                            }
                                                    )
                                                }
                                            })
                                    }
                                }

                                // Each map entry becomes a sticky header plus its channel rows, so
                                // sections appear in the map's iteration order. The header icon is
                                // chosen from the header text.
                                data.forEach {
                                    stickyHeader {
                                        ChannelHeader(
                                            channelHeaderName = it.key!! as String,
                                            painter = painterResource(getHeaderIcon(it.key as String)),
                                            iconColour = MaterialTheme.cliqColors.themeColor
                                        )
                                    }

                                    val channelList = it.value as List<*>
                                    items(channelList) { channel ->
                                        ChannelItem(
                                            channel = channel as Channel,
                                            onClick = { onChannelClick(channel) }
                                            )
                                    }
                                }
                            }

                            // Keyed on isScrollInProgress, so the effect restarts each time
                            // scrolling starts or stops. It hides the host's FAB while the list
                            // moves and shows it again when the list stops.
                            LaunchedEffect(listState.isScrollInProgress) {
                                if (listState.isScrollInProgress) {
                                    (activity as MyBaseActivity).hideFab()
                                } else {
                                    (activity as MyBaseActivity).showFab()
                                }
                            }
                        } else {
                            // An empty map from a successful load shows the XML empty state
                            // instead of the list.
                            emptyState?.visibility = View.VISIBLE
                            loadingProgressBar?.visibility = View.GONE
                        }


                    }

                    else -> {}
                }

            }
        }

        // The empty-state content is lifted by a tenth of the device height. For example, a 2000
        // px tall device gives 200 px of bottom padding.
        emptyState?.setPadding(0, 0, 0, DeviceConfig.getDeviceHeight() / 10)
        val progressDrawable = loadingProgressBar?.indeterminateDrawable
        // Tints the indeterminate spinner with the user's app colour using MULTIPLY, so the
        // drawable's own shading is kept.
        progressDrawable?.colorFilter = PorterDuffColorFilter(
            android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)),
            PorterDuff.Mode.MULTIPLY
        )

        ChatConstants.currenttag = "ChannelView"
        try {
            // Registers for the "channels" action. This is the same action that fetchChannels'
            // sync and a failed join broadcast, and it is what reloads the lists.
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(channelsReceiver, IntentFilter("channels"))
            receiverreg = true
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // The fragment root gets the dark or light window background to match the user's theme.
        if (ColorConstants.isDarkTheme(cliqUser)) {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.windowbackgroundcolor_bluedark
                )
            )
        } else {
            view.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.windowbackgroundcolor)
            )
        }
    }

    /**
     * Reloads both lists each time the fragment becomes menu-visible, for example when its page is
     * selected. cliqUser is only set in onViewCreated, just before channelViewModel, so the null
     * check keeps the lateinit view model from being read earlier.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible && cliqUser != null) {
            channelViewModel.fetchChannels(searchMessage, requireContext())
            channelViewModel.fetchNewChannelList()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        try {
            // The menu is cleared before inflating, so this fragment's channel menu replaces any
            // items already present.
            menu.clear()
            inflater.inflate(R.menu.channel,menu)
            (activity as MyBaseActivity?)!!.supportActionBar?.let { actionBar ->
                actionBar.setDisplayShowHomeEnabled(false)
                actionBar.setDisplayUseLogoEnabled(false)
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowCustomEnabled(false)
                actionBar.subtitle = null
            }
            // The action view of the channel search item must be a SearchView for this cast to
            // succeed.
            val searchItem = menu.findItem(R.id.action_channelsearch)
            searchView = searchItem.actionView as SearchView

            // Restores a stored search. The search item is expanded only if the text contains
            // something other than whitespace, but the untrimmed text is what is put back into the
            // query.
            if (searchMessage != null) {
                if (searchView != null) {
                    val text: CharSequence = searchMessage.toString()
                    val textLength = text.length
                    var firstword = false
                    var end = textLength - 1
                    var start = 0
                    // Skip leading and trailing whitespace
                    while (start <= end) {
                        val isSpace =
                            if (!firstword) if (text[start] <= ' ') 1 else 0 else if (text[end] <= ' ') 1 else 0
                        if (!firstword) {
                            if (isSpace == 0) {
                                firstword = true
                            } else {
                                start++
                            }
                        } else {
                            if (isSpace == 0) {
                                break
                            }
                            end--
                        }
                    }
                    val searchText = text.subSequence(start, end + 1).toString()
                    if (searchText.length > 0) {
                        searchItem.expandActionView()
                        (activity as MyBaseActivity?)?.supportActionBar?.setIcon(R.drawable.button_search)
                        searchView?.setQuery(searchMessage, false)
                    }
                }
            }
            // Keeps the search field expanded instead of collapsing to an icon.
            searchView?.setIconifiedByDefault(false)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Runs before onViewCreated, so the cached views used by the composition and the theme code
     * are already set when those run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.activity_channel, container, false)
        emptyState = rootView?.findViewById(R.id.emptystate_channel)
        loadingProgressBar = rootView?.findViewById(R.id.emptystate_progressbar)
        emptyStateChannelTitle = rootView?.findViewById(R.id.emptystate_channel_title)
        emptyStateChannelSubtitle = rootView?.findViewById(R.id.emptystate_channel_subtitle)
        return rootView
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The search action only swaps the action bar icon and consumes the event. Every other
        // item goes to the default handling.
        if (item.itemId == R.id.action_search) {
            (activity as MyBaseActivity?)?.supportActionBar?.setIcon(R.drawable.button_search)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops listening for "channels" broadcasts while paused, and clears the flag so onResume
     * registers the receiver again.
     */
    override fun onPause() {
        super.onPause()
        try {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
                channelsReceiver
            )
            receiverreg = false
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Re-registers the receiver if onPause removed it, then reloads both lists so changes made
     * while paused appear.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (!receiverreg) {
                LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                    channelsReceiver, IntentFilter("channels")
                )
                receiverreg = true
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        channelViewModel.fetchChannels(searchMessage, requireContext())
        channelViewModel.fetchNewChannelList()
    }

    /**
     * Opens the chat for a tapped channel. Joined channels open directly. Available or new-allowed
     * channels first request their details by ocId and then open the chat. Any other status does
     * nothing.
     */
    private fun onChannelSelected(channel: Channel){
        try {
            val chatId = channel.chatId
            val ocid = channel.ocId
            val status = channel.status
            val ctype = channel.ctype
            // CHANNEL_TYPES is indexed with ctype - 1, so ctype is treated as 1-based: ctype 1
            // reads index 0. A ctype of 0 or one beyond the array throws, the catch swallows it,
            // and no chat opens.
            ActionsUtils.sourceTypeMainAction(cliqUser, "Channels tab", "Channel", ActionsUtils.CHANNEL_TYPES[ctype - 1])
            val title = channel.title
            if (status == ZohoChatContract.CHANNELSTATUS.JOINED.ordinal) {
                val chatintent = Intent(activity, ChatActivity::class.java)
                val bundle = Bundle()
                bundle.putString("chid", chatId)
                bundle.putString("title", title)
                chatintent.putExtras(bundle)
                startActivity(chatintent)
            } else if (status == ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal || status == ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal) {
                ChannelServiceUtil.fetchChannelDetails(cliqUser, ocid)
                val chatintent = Intent(activity, ChatActivity::class.java)
                val bundle = Bundle()
                bundle.putString("chid", chatId)
                bundle.putString("title", title)
                chatintent.putExtras(bundle)
                startActivity(chatintent)
            }
        }catch (e: java.lang.Exception){
            Log.getStackTraceString(e)
        }
    }

    /**
     * Joins a channel by its ocId in the background. On success it removes the card's spinner,
     * marks the stored channel row JOINED by OCID, and opens the chat. On failure it removes the
     * spinner and broadcasts "channels" so the lists reload.
     */
    private fun executeJoinTask(channel: Channel) {
        val resoucre_ided = channel.ocId
        val chid = channel.chatId
        val title = channel.title
        val task : CliqTask = JoinChannelTask(cliqUser, resoucre_ided)
        CliqExecutor.execute(task, object : CliqTask.Listener() {
            override fun completed(
                cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                channelViewModel.removeJoinLoadingState(chid)
                val values = ContentValues()
                values.put(
                    "STATUS",
                    ZohoChatContract.CHANNELSTATUS.JOINED.ordinal
                )

                // Writing STATUS into the channel row lets later list loads treat the channel as
                // joined.
                CursorUtility.INSTANCE.update(cliqUser,
                    MyApplication.getAppContext().contentResolver,
                    ZohoChatContract.Channel.CONTENT_URI,
                    values,
                    "OCID=?", arrayOf(resoucre_ided)
                )

                // The fragment may have detached while the request ran. In that case the status
                // update above has still been made, but no chat is opened.
                val act = activity ?: return
                val chatintent = Intent(act, ChatActivity::class.java)
                val bundle = Bundle()
                bundle.putString("chid", chid)
                bundle.putString("title", title)
                chatintent.putExtras(bundle)
                act.startActivity(chatintent)
            }

            override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                super.failed(cliqUser, response)
                channelViewModel.removeJoinLoadingState(chid)
                val channelintent = Intent("channels")
                LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                    .sendBroadcast(channelintent)
            }
        })
    }

    /**
     * Re-reads the user's theme into the state holders, which recomposes the list, and recolours
     * the empty-state texts from the current activity theme attributes. It does nothing once the
     * fragment is no longer added.
     */
    fun refreshTheme() {
        try {
            if (isAdded) {
                themeId.value = ColorConstants.getThemeNo(cliqUser)
                isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
                useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)
                themeColor.value =
                    if (ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null

                emptyStateChannelTitle?.setTextColor(requireActivity().attributeColor(R.attr.emptystate_title))
                emptyStateChannelSubtitle?.setTextColor(requireActivity().attributeColor(R.attr.emptystate_subtitle))
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        }
    }
    
    /**
     * Matches the section header text against localized labels. The org label becomes the network
     * label when the user's zuid is a network user id, and either maps to the org icon. Any
     * unmatched header gets the team icon.
     */
    private fun getHeaderIcon(header: String): Int = when (header) {
        if (NetworkUtil.isNetworkUserId(cliqUser?.zuid))
            requireContext().getString(R.string.chat_network) else requireContext().getString(R.string.chat_channel_org_name) -> R.drawable.ic_org_channel
        requireContext().getString(R.string.chat_channel_personal_name) -> R.drawable.ic_personal
        requireContext().getString(R.string.chat_channel_external_name) -> R.drawable.ic_external
        else -> R.drawable.ic_team
    }

    fun moveListToTop() {}

    /**
     * Requests the new channel's details, then opens ChannelInfoActivity with the user, ids,
     * title, org id and type, with new_allowed set to true, and records a "New channel" action for
     * the Channels tab.
     */
    fun onCardClick(newChannel: Channel) {
        ChannelServiceUtil.fetchChannelDetails(this.cliqUser, newChannel.ocId)
        val channelintent = Intent(context, ChannelInfoActivity::class.java)
        val bundle = Bundle()
        bundle.putString("currentuser", cliqUser?.zuid)
        bundle.putString("chid", newChannel.chatId)
        bundle.putString("ocid", newChannel.ocId)
        bundle.putString("title", newChannel.title)
        bundle.putString("orgid", newChannel.channelOrgId)
        bundle.putInt("type", newChannel.ctype)
        bundle.putBoolean("new_allowed", true)
        channelintent.putExtras(bundle)
        startActivity(channelintent)
        ActionsUtils.sourceMainAction(this.cliqUser, "Channels tab", "New channel")
    }

}

/** White (theme surface) background for the channel lists. */
@Composable
private fun Modifier.withWhiteBackground(): Modifier = this.background(MaterialTheme.cliqColors.surface.white1)

/**
 * These colour getters read MaterialTheme from the enclosing CliqTheme, so they follow the
 * fragment's theme state fields.
 */
@Composable
private fun getPrimary1TextColor(): Color = MaterialTheme.cliqColors.text.primary1

@Composable
private fun getSecondaryTextColor(): Color = MaterialTheme.cliqColors.text.secondary

/** Sticky header of the row of channels the user can join. */
@Composable
private fun ChannelsFragmentPlaceholder() {
    // Uses the same ChannelHeader as the grouped sections, with a hash icon, so the "new to join"
    // header looks like the other sticky headers.
    ChannelHeader(
        channelHeaderName = stringResource(R.string.chat_channels_new_to_join),
        painter = painterResource(R.drawable.ic_hash_sharp),
        iconColour = MaterialTheme.cliqColors.themeColor
    )
}
