/*
 * Lets the user pick who an event is for, either individual users or a single chat, and stores the
 * choice in a view model shared across the create/edit navigation graph. onCreateView inflates the
 * layout and loads the user's theme settings into Compose state. It also builds the Compose
 * toolbar, whose type switch and search field write to the view model. onViewCreated builds the
 * adapters and then collects selectedAssignedType; for each value it swaps the list's adapter,
 * starts the matching stream and maps its LOADING, EMPTY_STATE and SUCCESS results onto three
 * display states. A second collector mirrors the selected users into a horizontal chip strip, and
 * Next commits the selection before navigating up.
 */
package com.zoho.chat.calendar.ui.fragments

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.AddedParticipantAdapter
import com.zoho.chat.adapter.ChatsAdapter
import com.zoho.chat.calendar.ui.composables.createevent.EventParticipantSelectorToolbar
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.channel.ui.adapter.UserAdapter
import com.zoho.chat.databinding.FragmentParticipantSelectorBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.ui.getAlphaAppliedColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.PermissionUtil
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.data.ChannelChat
import com.zoho.cliq.chatclient.data.Chat
import com.zoho.cliq.chatclient.utils.CommonUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class EventParticipantSelectorFragment : Hilt_EventParticipantSelectorFragment() {

    /**
     * Compose state read by the toolbar's CliqTheme; these defaults are replaced in onCreateView
     * from the current user's settings before the toolbar content is set.
     */
    private val themeId = mutableStateOf(1)
    private val isLightTheme = mutableStateOf(true)
    private val useAppFont = mutableStateOf(false)
    /**
     * Starts as app color 1. onCreateView sets it to the user's theme color, or to null when no
     * theme exists, and CliqTheme receives that value unchanged.
     */
    val themeColor: MutableState<Color?> =
        mutableStateOf(HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1)))
    /**
     * Assigned in onCreateView; initAdapter dereferences it with !!, so it must run after
     * onCreateView, which onViewCreated's place in the lifecycle ensures.
     */
    private var cliqUser: CliqUser? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the ?. accesses make coroutine
     * emissions that arrive without a view do nothing.
     */
    private var _binding: FragmentParticipantSelectorBinding? = null
    /**
     * Scoped to createOrEditGraph, so the selection made here lives in the same instance the rest
     * of that graph uses after navigateUp.
     */
    private val viewModel: EventCreateOrUpdateViewModel by navGraphViewModels(
        com.zoho.chat.R.id.createOrEditGraph
    ) {
        defaultViewModelProviderFactory
    }

    private var usersAdapter: UserAdapter<Contact>? = null
    private var addedParticipantAdapter: AddedParticipantAdapter<Contact>? = null
    private var chatsAdapter: ChatsAdapter<Chat>? = null
    /**
     * Drives toolbar elevation: 0dp while the list's top item is fully shown, 4dp once it is
     * scrolled under the toolbar.
     */
    private val isFirstItemCompletelyVisible = mutableStateOf(true)

    /**
     * Builds a fade of surface_White3 from opaque, through 47% alpha at 80% of the way, to
     * transparent, along the bottom edge from the right side toward the left. resize reads the
     * view's size through _binding!!, so the drawable may only be resized while the binding
     * exists.
     */
    private fun getTransparentGradientDrawable(): Drawable {
        val shaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                val newLinearGradient = LinearGradient(
                        _binding!!.gradientBackground.width.toFloat(),
                        _binding!!.gradientBackground.height.toFloat(),
                        0f,
                        _binding!!.gradientBackground.height.toFloat(),
                        intArrayOf(
                                requireContext().attributeColor(
                                        com.zoho.chat.R.attr.surface_White3
                                ),
                                getAlphaAppliedColor(requireContext().attributeColor(
                                        com.zoho.chat.R.attr.surface_White3
                                ), 0.47f),
                                getAlphaAppliedColor(requireContext().attributeColor(
                                        com.zoho.chat.R.attr.surface_White3
                                ), 0.0f),
                        ),
                        floatArrayOf(0f, 0.8f, 1f),
                        Shader.TileMode.REPEAT
                )
                return newLinearGradient
            }
        }

        // PaintDrawable asks its shaderFactory for a new shader through resize whenever its bounds
        // change, so the gradient follows the view's size.
        val paintDrawable = PaintDrawable()
        paintDrawable.shape = RectShape()
        paintDrawable.shaderFactory = shaderFactory
        return paintDrawable
    }

    /**
     * UserAdapter gets callbacks into the view model's selection: a membership check by zuid, the
     * restrictMail flag, and add and remove actions, so row state always comes from
     * selectedUsersMap rather than the adapter.
     */
    private fun initAdapter(){
        _binding?.listView?.layoutManager = LinearLayoutManager(requireActivity())
        usersAdapter = UserAdapter(
            cliqUser!!,
            { zuid -> viewModel.selectedUsersMap.contains(zuid) },
            { viewModel.restrictMail },
            { viewModel.addSelectedUser(it) },
            { viewModel.removeSelectedUser(it) },
        )
        // Chips in the horizontal strip remove their user through the view model; the removal then
        // returns here via the userSelectionState collector.
        addedParticipantAdapter = AddedParticipantAdapter(cliqUser!!) {
            viewModel.removeSelectedUser(it)
        }
        _binding?.selectedUsersListView?.adapter = addedParticipantAdapter
        _binding?.selectedUsersListView?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        chatsAdapter = ChatsAdapter(
            cliqUser!!,
            { chat ->
                // Channels without permission 19 or chats with more than 1000 participants can't be picked
                if (chat is ChannelChat && !PermissionUtil.isUserHasPermission(
                        chat.channelConfigurations,
                        19
                    )
                ) {
                    // Rejected picks only show a toast and return, leaving the current chat
                    // selection unchanged.
                    requireContext().toastMessage(
                        requireContext().getString(com.zoho.chat.R.string.event_create_meeting_denied_channel_description)
                    )
                    return@ChatsAdapter
                }

                // The limit is strict: a chat with pCount 1000 can be picked, one with 1001
                // cannot.
                if (chat.pCount > 1000) {
                    requireContext().toastMessage(
                        requireContext().getString(com.zoho.chat.R.string.event_maximum_chat_participants_description)
                    )
                    return@ChatsAdapter
                }

                // Passing the chat replaces any previous selection, since chatSelectionState holds
                // a single chat and isChatSelected compares chatId against it.
                viewModel.updateSelectedChat(chat)
            },
            onChatUnselected = {
                viewModel.updateSelectedChat(null)
            },
            isChatSelected = {
                viewModel.chatSelectionState.value?.chatId == it.chatId
            },
            isDisabledChat = {
                (it is ChannelChat && !PermissionUtil.isUserHasPermission(
                        it.channelConfigurations,
                        19
                    ))
                        || it.pCount > 1000
            },
        )
    }

    /**
     * The selection is copied into the event data before leaving, so the previous screen sees it
     * after navigateUp.
     */
    private fun onNextClicked(view : View){
        viewModel.updateEventParticipantSelectionData()
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentParticipantSelectorBinding.inflate(inflater)
        // Set only after _binding is assigned, because the gradient's shader factory reads the
        // binding.
        _binding!!.gradientBackground.background = getTransparentGradientDrawable()

        // The current user must be loaded before the theme lookups below and before initAdapter,
        // which requires it to be non-null.
        cliqUser = CommonUtil.getCurrentUser()
        _binding?.root?.setBackgroundColor(requireContext().attributeColor(com.zoho.chat.R.attr.surface_White2))
        themeId.value = ColorConstants.getThemeNo(cliqUser)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        useAppFont.value = ThemeUtil.isAppFontEnabled(cliqUser)
        themeColor.value =
                if (ThemeUtil.isThemeExist(cliqUser)) {
                    HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
                } else {
                    null
                }
        // onlyUsers from the navigation arguments is passed as restrictSwitching, keeping the
        // toolbar from switching to chats.
        val onlyUsers =
            EventParticipantSelectorFragmentArgs.fromBundle(requireArguments()).onlyUsers
        _binding?.composeToolBar?.setContent {
            CliqTheme(
                themeColor = themeColor.value,
                themeId = themeId.value,
                isLightTheme = isLightTheme.value,
                useAppFont = useAppFont.value
            ) {
                // collectAsState recomposes the toolbar whenever the type changes, including
                // changes made through onTypeChanged.
                val selectedAssignedType = viewModel.selectedAssignedType.collectAsState()
                Box {
                    EventParticipantSelectorToolbar(
                        modifier = Modifier,
                        selectedType = selectedAssignedType.value,
                        restrictSwitching = onlyUsers,
                        elevation = if (isFirstItemCompletelyVisible.value) 0.dp else 4.dp,
                        onTypeChanged = {
                            viewModel.selectedAssignedType.value = it
                        },
                        onNavigationIconClicked = {
                            findNavController().navigateUp()
                        },
                        onQueryTextChanged = {
                            // Assigned type 2 lists chats, everything else lists users
                            if(selectedAssignedType.value==2)
                                viewModel.queryChats(it)
                            else
                                viewModel.queryUsers(it)
                        },
                    )
                    // Placed 56dp from the top so the divider sits at the bottom of the toolbar
                    // area.
                    ToolbarDivider(modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 56.dp))
                }
            }
        }

        // This local int shadows the Compose themeColor property; it is the app color parsed to
        // ARGB for tinting the Next backgrounds.
        val themeColor = android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser));
        _binding?.nextButton?.background?.setTint(themeColor)
        _binding?.nextImageButton?.background?.setTint(themeColor)
        _binding?.nextButton?.setOnClickListener(::onNextClicked)

        return _binding!!.root
    }

    /**
     * Loading, empty and list are mutually exclusive: each of these three functions shows exactly
     * one of the three views.
     */
    fun showLoadingState() {
        _binding?.loadingProgress?.visibility = View.VISIBLE
        _binding?.listView?.visibility = View.GONE
        _binding?.emptyStateSearch?.visibility = View.GONE
    }

    fun showEmptyState() {
        _binding?.loadingProgress?.visibility = View.GONE
        _binding?.listView?.visibility = View.GONE
        _binding?.emptyStateSearch?.visibility = View.VISIBLE
    }

    fun showList() {
        _binding?.loadingProgress?.visibility = View.GONE
        _binding?.listView?.visibility = View.VISIBLE
        _binding?.emptyStateSearch?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        // Example: first visible 0 and first fully visible 0 gives true; first visible 0 and first
        // fully visible 1 (top row cut off) gives false; first visible 3 gives false; an empty
        // list reports -1 and gives true.
        _binding?.listView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                recyclerView.layoutManager?.let {
                    if(it is LinearLayoutManager) {
                        val firstVisibleItemPosition =
                            it.findFirstVisibleItemPosition()
                        val firstCompletelyVisibleItemPosition =
                            it.findFirstCompletelyVisibleItemPosition()
                        if(firstVisibleItemPosition>0) isFirstItemCompletelyVisible.value = false
                        else {
                            isFirstItemCompletelyVisible.value = firstCompletelyVisibleItemPosition<=0
                        }
                    }

                }
            }
        })
        // collectLatest cancels the previous type's block, including its running stream collect,
        // when a new type arrives, so only one stream writes to the list at a time;
        // launchWhenStarted suspends collection while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedAssignedType.collectLatest {
                if (it != 2) {
                    _binding?.listView?.adapter = usersAdapter
                    viewModel.observeUserDataStream()
                    _binding?.emptyStateSearchImg?.setImageResource(com.zoho.chat.R.drawable.vector_empty_state_search)
                    _binding?.emptyStateSearchMsg?.setText(
                        requireContext().getString(
                            com.zoho.chat.R.string.chat_emptystate_contactsearch_title
                        )
                    )
                    // Strip visibility is taken from the chip adapter's current count when
                    // returning to users, without waiting for a new userSelectionState emission.
                    _binding?.selectedUsersLayout?.visibility =
                        if (addedParticipantAdapter?.itemCount?:0 > 0) View.VISIBLE else View.GONE
                    _binding?.gradientBackground?.visibility =
                        if (addedParticipantAdapter?.itemCount?:0 > 0) View.VISIBLE else View.GONE
                    // Every SUCCESS replaces the adapter's whole data set; results with any status
                    // other than the three handled ones leave the screen as it is.
                    viewModel.userStream.collect {
                        when (it.status) {
                            Result.Status.LOADING -> showLoadingState()
                            Result.Status.EMPTY_STATE -> showEmptyState()
                            Result.Status.SUCCESS -> {
                                showList()
                                usersAdapter?.changeDataSet(it.data)
                            }

                            else -> {}
                        }
                    }
                } else {
                    // Chat mode hides the selected-users strip and its gradient, since chip
                    // selection applies only to users.
                    _binding?.listView?.adapter = chatsAdapter
                    viewModel.observeChatStream()
                    _binding?.selectedUsersLayout?.visibility = View.GONE
                    _binding?.gradientBackground?.visibility = View.GONE
                    _binding?.emptyStateSearchImg?.setImageResource(com.zoho.chat.R.drawable.vector_empty_state_chat)
                    _binding?.emptyStateSearchMsg?.setText(
                        requireContext().getString(
                            com.zoho.chat.R.string.chat_emptystate_chat_title
                        )
                    )

                    viewModel.chatStream.collect {
                        when (it.status) {
                            Result.Status.LOADING -> showLoadingState()
                            Result.Status.EMPTY_STATE -> showEmptyState()
                            Result.Status.SUCCESS -> {
                                showList()
                                // The chat stream's data is a pair, passed to the adapter as two
                                // separate arguments; a null pair passes null for both.
                                chatsAdapter?.changeDataSet(it.data?.first,it.data?.second)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        // Mirrors the user selection into the chip strip. The strip and gradient stay hidden when
        // the list is null or empty, or while chats are shown.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.userSelectionState.collect { selectedUsers ->
                _binding?.selectedUsersLayout?.visibility =
                    if (selectedUsers.isNullOrEmpty() ||
                        viewModel.selectedAssignedType.value == 2
                    )
                        View.GONE
                    else View.VISIBLE
                _binding?.gradientBackground?.visibility =
                    if (selectedUsers.isNullOrEmpty() ||
                        viewModel.selectedAssignedType.value == 2
                    ) View.GONE
                    else View.VISIBLE
                // The strip scrolls only when the list grew. For example, going from 2 to 3 users
                // scrolls to position 2, showing the newest chip; removals do not scroll.
                val previousCount = addedParticipantAdapter?.itemCount ?: 0
                addedParticipantAdapter?.changeList(selectedUsers ?: emptyList())
                if (previousCount < (selectedUsers?.size ?: 0))
                    _binding?.selectedUsersListView?.scrollToPosition(
                        (selectedUsers?.size ?: 0) - 1
                    )
                // Rebinds every user row, because each row's selected state is read from
                // selectedUsersMap through the adapter's callback.
                usersAdapter?.notifyDataSetChanged()
            }
        }

    }
}
