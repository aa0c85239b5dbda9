/*
 * Lets the user pick event participants from a searchable contact list, with the picked ones shown
 * in a horizontal strip above it. Both lists read and change the selection only through an
 * EventCreateOrUpdateViewModel shared across the createOrEditGraph navigation graph. onCreateView
 * sets up the theme state, the Compose toolbar and the next button. onViewCreated then starts the
 * view model's user stream, attaches the adapters and collects userStream and userSelectionState
 * into visibility changes and adapter refreshes. Search text goes to queryUsers, and the close and
 * next actions both cancel the user stream and navigate up; next first commits the selection.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.AddedParticipantAdapter
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getWhite2SurfaceColor
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.channel.ui.adapter.UserAdapter
import com.zoho.chat.databinding.FragmentParticipantSelectorBinding
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.ui.composables.searchAction
import com.zoho.chat.ui.getAlphaAppliedColor
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.contacts.Contact
import com.zoho.cliq.chatclient.utils.CommonUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserSelectionFragment : Hilt_UserSelectionFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Most access goes through safe calls, so
     * callbacks that arrive after the view is gone do nothing, but onCreateView's return and the
     * gradient shader use !!.
     */
    private var _binding: FragmentParticipantSelectorBinding? = null
    private var usersAdapter: UserAdapter<Contact>? = null
    private var addedParticipantAdapter: AddedParticipantAdapter<Contact>? = null
    var cliqUser: CliqUser? = null
    /**
     * These Compose states are read by CliqTheme in the toolbar. onCreateView fills them from the
     * current user before setContent, so the defaults 1, true and false apply only until then.
     */
    private val themeId: MutableState<Int> = mutableStateOf(1)
    private val isLightTheme: MutableState<Boolean> = mutableStateOf(true)
    private val useAppFont: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Stays null when ThemeUtil reports no custom theme for the user, and CliqTheme then gets a
     * null themeColor.
     */
    val themeColor: MutableState<Color?> = AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)
    /**
     * Scoped to the createOrEditGraph back stack entry, so this fragment and the other screens in
     * that graph share one view model instance.
     */
    private val viewModel: EventCreateOrUpdateViewModel by navGraphViewModels(R.id.createOrEditGraph) {
        defaultViewModelProviderFactory
    }

    /**
     * Needs _binding and cliqUser, so it must run after onCreateView. cliqUser!! throws if
     * getCurrentUser returned null. The user adapter asks selectedUsersMap whether a zuid is
     * picked and forwards adds and removes to the view model. The strip adapter only removes.
     * Neither adapter keeps the selection itself; the userSelectionState collector refreshes both.
     */
    private fun initAdapter() {
        _binding?.listView?.layoutManager = LinearLayoutManager(requireActivity())
        usersAdapter =
                UserAdapter(
                        cliqUser!!,
                        { zuid ->
                            viewModel.selectedUsersMap.contains(zuid)
                        },
                        { viewModel.restrictMail },
                        { contact ->
                            viewModel.addSelectedUser(contact)
                        },
                        { contact ->
                            viewModel.removeSelectedUser(contact)
                        }
                )
        _binding?.listView?.adapter = usersAdapter
        addedParticipantAdapter =
                AddedParticipantAdapter(
                        cliqUser!!
                ) { contact -> viewModel.removeSelectedUser(contact) }

        _binding?.selectedUsersListView?.adapter = addedParticipantAdapter
        _binding?.selectedUsersListView?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    /**
     * code is compared with the userType navigation argument. 1 gives the co-host title and
     * "co_hosts", and any other value, including 2, gives the speakers title and "SPEAKERS".
     */
    enum class UserType(val code: Int) {
        CO_HOST(1),
        SPEAKER(2)
    }

    /**
     * Toolbar elevation is 0dp while this is true and 4dp while it is false. The list's scroll
     * listener updates it, and the toolbar recomposes because it reads the state.
     */
    val isFirstItemCompletelyVisible = mutableStateOf(true)

    /**
     * Each of the three show methods leaves exactly one of progress, list and empty search state
     * visible.
     */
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

    fun showLoadingState() {
        _binding?.loadingProgress?.visibility = View.VISIBLE
        _binding?.listView?.visibility = View.GONE
        _binding?.emptyStateSearch?.visibility = View.GONE
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // requireArguments throws if the fragment was opened without arguments.
        val args = UserSelectionFragmentArgs.fromBundle(requireArguments())
        cliqUser = CommonUtil.getCurrentUser(requireContext())
        AdapterUiHelper.setThemeNoState(cliqUser, themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(cliqUser)
        AdapterUiHelper.setAppFontState(cliqUser, useAppFont)
        themeColor.value =
            if (ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null
        _binding = FragmentParticipantSelectorBinding.inflate(inflater)
        _binding?.root?.setBackgroundColor(requireContext().attributeColor(R.attr.surface_White2))
        // Draws the fade behind the selected-users strip; it is shown and hidden together with
        // that strip.
        _binding?.gradientBackground?.setBackground(getTransparentGradientDrawable())

        _binding?.composeToolBar?.apply {
            setContent {
                CliqTheme(
                    themeColor = themeColor.value,
                    themeId = themeId.value,
                    isLightTheme = isLightTheme.value,
                    useAppFont = useAppFont.value
                ) {
                    Box {
                        DefaultSearchToolbar(
                            userType = args.userType,
                            elevation = (if (isFirstItemCompletelyVisible.value) 0 else 4).dp,
                            onQueryTextChanged = {
                                viewModel.queryUsers(it)
                            },
                            onNavigationIconClicked = {
                                findNavController().navigateUp()
                                viewModel.cancelUserDataStream()
                            }
                        )
                        // Laid over the toolbar in the Box and pushed 56dp down from the top.
                        ToolbarDivider(modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(
                                top = 56.dp
                            ))
                    }
                }
            }
        }

        // parseColor throws IllegalArgumentException if getAppColor returns a string that is not a
        // valid color. The same tint is applied to both the text and image next buttons.
        val chatColor = android.graphics.Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser))
        _binding?.nextButton?.background?.setTint(chatColor)
        _binding?.nextImageButton?.background?.setTint(chatColor)
        _binding?.nextButton?.setOnClickListener {
            // Example: userType 1 commits "co_hosts" and userType 2 commits "SPEAKERS". The
            // selection is committed before the stream is cancelled and the screen is left.
            val typeOfUsers =
                    if (args.userType == UserType.CO_HOST.code) "co_hosts"
                    else "SPEAKERS"
            viewModel.updateUsersFromSelection(typeOfUsers)
            viewModel.cancelUserDataStream()
            findNavController().navigateUp()
        }
        return _binding!!.root
    }

    @Composable
    private fun DefaultSearchToolbar(
            modifier: Modifier = Modifier,
            userType: Int,
            elevation: Dp,
            onQueryTextChanged: (String) -> Unit,
            onNavigationIconClicked: () -> Unit,
    ) {
        val context = LocalContext.current
        ToolBar(
            modifier = modifier,
            title = if (userType == UserType.CO_HOST.code) stringResource(R.string.add_co_hosts) else stringResource(R.string.add_speakers),
            titleTextColor = getPrimary1TextColor(),
            navigationIcon = painterResource(R.drawable.ic_close_black_24dp),
            navigationIconTintColor = getPrimary1TextColor(),
            backgroundColor = getWhite2SurfaceColor(),
            elevation = elevation,
            actions = {
                searchAction(context.getString(R.string.chat_search_widget_hint)) {
                    onQueryTextChanged(it)
                }
            },
            onNavigationIconClick = { onNavigationIconClicked() }
        )
    }

    /**
     * The shader is built when the drawable is resized. It takes the size of gradientBackground,
     * not the width and height passed in. The gradient runs horizontally along the bottom edge
     * from x = width to x = 0. It is opaque surface_White3 at the right, 47% alpha at 80% of the
     * way, and fully transparent at the left. REPEAT tiles it beyond those ends.
     */
    private fun getTransparentGradientDrawable(): Drawable {
        val shaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
            override fun resize(width: Int, height: Int): Shader {
                return LinearGradient(
                    _binding!!.gradientBackground.width.toFloat(),
                    _binding!!.gradientBackground.height.toFloat(),
                    0f,
                    _binding!!.gradientBackground.height.toFloat(),
                    intArrayOf(requireContext().attributeColor(
                        R.attr.surface_White3),
                        getAlphaAppliedColor(requireContext().attributeColor(
                            R.attr.surface_White3), 0.47f),
                        getAlphaAppliedColor(requireContext().attributeColor(
                            R.attr.surface_White3), 0.0f)),
                    floatArrayOf(0f, 0.8f, 1f),
                    Shader.TileMode.REPEAT
                )
            }
        }
        val p = PaintDrawable()
        p.setShape(RectShape())
        p.setShaderFactory(shaderFactory)
        return p
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself may live on in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restarted each time a view is created. Only the close and next actions in this fragment
        // cancel it.
        viewModel.observeUserDataStream()

        initAdapter()

        // Example: if item 0 is partly scrolled off, firstVisible is 0 and firstCompletelyVisible
        // is 1, so the state is false. At the top both are 0, giving true. An empty list returns
        // -1 for both, which also gives true because -1 <= 0.
        _binding?.listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val firstVisibleItemIndex: Int = layoutManager.findFirstVisibleItemPosition()
                    val firstCompletelyVisibleItemIndex: Int =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (firstVisibleItemIndex > 0) {
                        isFirstItemCompletelyVisible.value = false
                    } else {
                        isFirstItemCompletelyVisible.value =
                            firstCompletelyVisibleItemIndex <= 0
                    }
                }
            }
        })
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED. The
        // collection ends when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.userStream.collect { data ->
                when (data.status) {
                    Result.Status.LOADING -> {
                        showLoadingState()
                    }

                    Result.Status.EMPTY_STATE -> {
                        showEmptyState()
                    }

                    Result.Status.SUCCESS -> {
                        showList()
                        // Only SUCCESS hands data to the adapter. Other statuses fall into the
                        // empty else branch and leave the current views unchanged.
                        usersAdapter?.changeDataSet(data.data)
                    }

                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.userSelectionState.collect {
                // A null or empty selection hides both the strip and its gradient.
                _binding?.selectedUsersLayout?.visibility =
                        if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                _binding?.gradientBackground?.visibility =
                        if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Read before changeList, so growth can be detected. For example, going from 2 to
                // 3 selected scrolls to index 2. Removals do not scroll.
                val previousCount = addedParticipantAdapter?.itemCount ?: 0
                addedParticipantAdapter?.changeList(it ?: emptyList())
                // Scroll to the last selected user when the selection grew
                if (previousCount < (it?.size ?: 0)) {
                    _binding?.selectedUsersListView?.scrollToPosition((it?.size ?: 0) - 1)
                }
                // Rebinds every row so the picked state of each contact, taken from
                // selectedUsersMap, matches the new selection, including removals made from the
                // strip.
                usersAdapter?.notifyDataSetChanged()
            }
        }
    }
}
