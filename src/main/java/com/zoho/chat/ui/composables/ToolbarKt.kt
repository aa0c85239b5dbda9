package com.zoho.chat.ui.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.cliq.chatclient.utils.ZCUtil

/**
 * Zero means no shadow unless a caller passes an elevation.
 */
private val DefaultToolbarElevation = 0.dp

// Unique identifier for the search action in the Toolbar
private const val SearchActionId = "__search__"

/**
 * Composable function that creates and displays a customizable toolbar.
 *
 * @param modifier The modifier to be applied to the toolbar.
 * @param controller The controller responsible for managing the toolbar's state, such as the search query and whether the search bar is open.
 * @param navigationIcon An optional painter for the icon placed at the start of the toolbar. Default is the standard back arrow icon.
 * @param navigationIconTintColor The color of the [navigationIcon].
 * @param backgroundColor The background color of the toolbar.
 * @param elevation The elevation (shadow) of the toolbar. Default value is zero.
 * @param showDivider Whether to display a divider (border line) at the bottom of the toolbar.
 * @param exitSearchDirectly Whether tapping the navigation icon while the search bar is open invokes [onNavigationIconClick] directly instead of closing the search bar.
 * @param titleContent The custom content to display in the toolbar. This content is shown only when the search bar is closed.
 * @param popUpMenuContent The custom content to display in the popover menu.
 * @param actions An optional function for adding extra action buttons to the toolbar.
 * @param onNavigationIconClick A callback invoked when the [navigationIcon] is clicked.
 */
@Composable
fun ToolBar(
    modifier: Modifier = Modifier,
    controller: ToolBarController = rememberToolBarController(),
    navigationIcon: Painter = painterResource(R.drawable.ic_arrow_back),
    navigationIconTintColor: Color,
    backgroundColor: Color = if (getCliqColors(MaterialTheme).isLightTheme) getCliqColors(MaterialTheme).themeColor else getCliqColors(MaterialTheme).surface.white3,
    elevation: Dp = DefaultToolbarElevation,
    showDivider: Boolean = false,
    exitSearchDirectly: Boolean = false,
    titleContent: @Composable (BoxScope.() -> Unit),
    popUpMenuContent: @Composable () -> Unit = {},
    actions: ArrayList<Action>.() -> Unit = {},
    onNavigationIconClick: () -> Unit = {}
) {
    val searchQuery = controller.searchQuery
    val isSearchOpen = controller.isSearchOpen
    val searchPlaceholder = remember { mutableStateOf("") }
    // Saveable so the cursor position survives rotation. Unlike searchText, it holds only the
    // start index, so a ranged selection comes back as a collapsed cursor.
    val textFieldSelection = rememberSaveable { mutableStateOf(0) }
    val searchActionCallback = remember { mutableStateOf<((String) -> Unit)?>(null) }
    // Plain remember, so after rotation this is rebuilt from the saved controller query and the
    // saved cursor index. For example, query "abc" with selection 2 puts the cursor after "ab".
    val searchText = remember { mutableStateOf(TextFieldValue(searchQuery.value, TextRange(textFieldSelection.value))) }

    // Rebuilt on every recomposition. The remembered filters below recompute only when this list
    // is not equal, element by element, to the previous one.
    val actionsList = arrayListOf<Action>().apply(actions)
    val alwaysVisibleActions = remember(actionsList) {
        // This side effect runs only when the remember key changes. The placeholder and query
        // callback are taken from the first SearchAction found; if there is none, the earlier
        // values stay.
        actionsList.filter { it.showAlways }.also { actions ->
            val searchAction = actions.firstOrNull { it is SearchAction } as? SearchAction
            if (searchAction != null) {
                searchActionCallback.value = searchAction.onQueryChange
                searchPlaceholder.value = searchAction.placeholder ?: ""
            }
        }
    }
    val overflowActions = remember(actionsList) {
        actionsList.filter { !it.showAlways }
    }

    val hasExtraActions = remember(overflowActions) {
        mutableStateOf(overflowActions.isNotEmpty())
    }
    // Keyed on the State objects themselves, so the derived value tracks their later changes
    // without being rebuilt.
    val shouldShowTrailingIcon = remember(isSearchOpen, hasExtraActions) {
        derivedStateOf { isSearchOpen.value || hasExtraActions.value }
    }
    // With the divider, 55dp plus the 1dp divider keeps the total at 56dp.
    val toolbarHeight = if (showDivider) 55.dp else 56.dp

    Column {
        Row(
            modifier = modifier
                .shadow(elevation, shape = RectangleShape, clip = false)
                .requiredHeight(toolbarHeight)
                .fillMaxWidth()
                .background(backgroundColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While search is open, the back arrow always replaces a custom navigationIcon.
            Image(
                painter = if (isSearchOpen.value) painterResource(R.drawable.ic_arrow_back) else navigationIcon,
                contentDescription = "Appbar navigation icon",
                modifier = Modifier
                    .padding(4.dp)
                    .requiredSize(48.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = iconRipple(),
                    ) {
                        // With exitSearchDirectly, the navigation tap leaves the screen even while
                        // searching. The search stays open and its text is not reset.
                        if (isSearchOpen.value && !exitSearchDirectly) {
                            controller.closeSearch()
                            // The local field state is reset here as well, so reopening search
                            // starts with an empty field and the cursor at 0.
                            textFieldSelection.value = 0
                            searchText.value = TextFieldValue()
                        } else {
                            onNavigationIconClick()
                        }
                    }
                    .padding(12.dp),
                colorFilter = ColorFilter.tint(navigationIconTintColor),
            )

            Spacer(Modifier.requiredWidth(8.dp))

            if (!isSearchOpen.value) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        titleContent()
                    }
                    for (action in alwaysVisibleActions) {
                        if (action is SearchAction) {
                            AppBarAction(action, navigationIconTintColor, Modifier.padding(4.dp)) {
                                controller.openSearch()
                            }
                        } else {
                            // Remembered by loop position, not by action id, so the stored offset
                            // belongs to the n-th always-visible action.
                            val pos = remember { mutableStateOf(Offset(0f, 0f)) }
                            AppBarAction(action, navigationIconTintColor, Modifier.padding(4.dp).onGloballyPositioned {
                                // The offset is relative to the inner Row and is passed to the
                                // action's onClick, so callers can anchor something near the
                                // tapped icon.
                                pos.value = it.positionInParent()
                            }
                            ) {
                                action.onClick(pos.value)
                            }
                        }
                    }
                    popUpMenuContent()
                }
            } else {
                SearchField(
                    modifier = Modifier.weight(1f),
                    query = searchText.value,
                    placeholder = searchPlaceholder.value,
                    onValueChange = {
                        if (isSearchOpen.value) {
                            // Updating the controller query is what triggers the LaunchedEffect
                            // below to notify the search callback.
                            controller.updateSearchQuery(it.text)
                            textFieldSelection.value = it.selection.start
                            searchText.value = it
                        }
                    }
                )
                // Composed only in the search branch, so system back closes search first and only
                // leaves the screen once search is closed.
                BackHandler(enabled = isSearchOpen.value) {
                    controller.closeSearch()
                    textFieldSelection.value = 0
                    searchText.value = TextFieldValue()
                }
            }

            // Keyed on both the query and the callback, so it also fires once on first composition
            // with the current query (often ""), again when a search action supplies a new
            // callback, and on every change, including clears. It sits outside the if/else so it
            // runs whether or not search is open.
            LaunchedEffect(searchQuery.value, searchActionCallback.value) {
                searchActionCallback.value?.invoke(searchQuery.value)
            }

            // A clear icon is shown only while search is open with non-empty text. Otherwise the
            // overflow icon appears if there are overflow actions. With search open, an empty
            // query and no overflow actions, nothing is drawn here.
            if (shouldShowTrailingIcon.value) {
                if (isSearchOpen.value && searchQuery.value.isNotEmpty()) {
                    // A 52dp target with 12dp padding on each side leaves a 28dp icon. The
                    // overflow icon's 16dp padding leaves 20dp.
                    Image(
                        painter = painterResource(R.drawable.ic_baseline_close_24),
                        contentDescription = "Close search icon",
                        modifier = Modifier
                            .requiredSize(52.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = iconRipple(),
                            ) {
                                // Clearing goes through the controller, so the search callback
                                // also receives "".
                                controller.updateSearchQuery("")
                                textFieldSelection.value = 0
                                searchText.value = TextFieldValue()
                            }
                            .padding(12.dp),
                        colorFilter = ColorFilter.tint(navigationIconTintColor),
                    )
                } else if (hasExtraActions.value) {
                    Image(
                        painter = painterResource(R.drawable.ic_more_vert_black_24dp),
                        contentDescription = "Overflow menu icon",
                        modifier = Modifier
                            .requiredSize(52.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = iconRipple(),
                                onClick = { }
                            )
                            .padding(16.dp),
                        colorFilter = ColorFilter.tint(navigationIconTintColor),
                    )
                }
            } else if(actionsList.isEmpty()) Spacer(Modifier.requiredWidth(16.dp).fillMaxHeight())
        }
        if(showDivider) {
            Divider(
                modifier = Modifier.fillMaxWidth().height(1.dp),
                color = getCliqColors(MaterialTheme).surface.lineGrey
            )
        }
    }
}

/**
 * Composable function that creates and displays a customizable toolbar.
 *
 * @param modifier The modifier to be applied to the toolbar.
 * @param controller The controller responsible for managing the toolbar's state, such as the search query and whether the search bar is open.
 * @param title The title of the toolbar, displayed when the search bar is closed.
 * @param titleTextColor The color of the text in the [title] and [navigationIcon].
 * @param navigationIcon An optional painter for the icon placed at the start of the toolbar. Default is the standard back arrow icon.
 * @param navigationIconTintColor The color of the [navigationIcon].
 * @param backgroundColor The background color of the toolbar.
 * @param exitSearchDirectly Whether tapping the navigation icon while the search bar is open invokes [onNavigationIconClick] directly instead of closing the search bar.
 * @param elevation The elevation (shadow) of the toolbar. Default value is zero.
 * @param popUpMenuContent The custom content to display in the popover menu.
 * @param actions An optional function for adding extra action buttons to the toolbar.
 * @param onNavigationIconClick A callback invoked when the [navigationIcon] is clicked.
 */
@Composable
fun ToolBar(
    modifier: Modifier = Modifier,
    controller: ToolBarController = rememberToolBarController(),
    title: String,
    titleTextColor: Color = Color.White,
    navigationIcon: Painter = painterResource(R.drawable.ic_arrow_back),
    navigationIconTintColor: Color = titleTextColor,
    backgroundColor: Color = if (getCliqColors(MaterialTheme).isLightTheme) getCliqColors(MaterialTheme).themeColor else getCliqColors(MaterialTheme).surface.white3,
    exitSearchDirectly: Boolean = false,
    elevation: Dp = DefaultToolbarElevation,
    popUpMenuContent: @Composable () -> Unit = {},
    actions: ArrayList<Action>.() -> Unit = {},
    onNavigationIconClick: () -> Unit = {}
) {
    // showDivider is not forwarded, so this overload always uses the default of no divider.
    ToolBar(
        modifier = modifier,
        controller = controller,
        navigationIcon = navigationIcon,
        navigationIconTintColor = navigationIconTintColor,
        backgroundColor = backgroundColor,
        exitSearchDirectly = exitSearchDirectly,
        elevation = elevation,
        titleContent = {
            Text(
                title,
                modifier = Modifier.fillMaxWidth(),
                color = titleTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        popUpMenuContent = popUpMenuContent,
        actions = actions,
        onNavigationIconClick = onNavigationIconClick
    )
}

/**
 * Adds an action to the toolbar.
 * If `showAlways` is true, the action will be directly visible on the toolbar.
 * If `showAlways` is false, the action is not shown on the toolbar and an overflow menu icon is shown instead.
 *
 * @param id The unique identifier.
 * @param icon A resource ID for the icon that should be displayed.
 * @param title The text describing the action's purpose.
 * @param showAlways Determines whether the action is visible directly in the toolbar.
 * @param onClick A callback function that is invoked when the user taps the action.
 *
 */
fun ArrayList<Action>.action(
    id: String,
    @androidx.annotation.DrawableRes icon: Int,
    title: String,
    showAlways: Boolean = false,
    onClick: (Offset) -> Unit
) {
    // No id check is done here. Duplicates are added as given.
    add(Action(id = id, icon = icon, title = title, showAlways = showAlways, onClick = onClick))
}

/**
 * Adds a standardized search action to the toolbar. If a search action is already present, it will not be added again.
 *
 * @param placeholder Optional placeholder for search input.
 * @param onQueryChange Callback that is invoked when the search query changes.
 */
fun ArrayList<Action>.searchAction(placeholder: String? = null, onQueryChange: (String) -> Unit) {
    // Deduplicated by the reserved id, so calling this twice keeps the first placeholder and
    // callback.
    if (!any { it.id == SearchActionId }) {
        add(
            SearchAction(
                id = SearchActionId,
                icon = R.drawable.ic_outline_search_24,
                title = "Search",
                showAlways = true,
                placeholder = placeholder,
                onQueryChange = onQueryChange
            )
        )
    }
}

/**
 * Composable function that creates and remembers a [ToolBarController] that is restored after screen rotations.
 */
@Composable
fun rememberToolBarController(): ToolBarController = rememberSaveable(
    saver = toolBarControllerSaver,
    init = { ToolBarControllerImpl() }
)

/**
 * Only the two primitive values are stored. On restore, the open state is applied first, then the
 * query, and only when it is non-empty.
 */
private val toolBarControllerSaver: Saver<ToolBarControllerImpl, Any> = mapSaver(
    save = { toolBarController ->
        mapOf(
            "is_search_open" to toolBarController.isSearchOpen.value,
            "search_query" to toolBarController.searchQuery.value
        )
    },
    restore = {
        val controller = ToolBarControllerImpl()
        val isSearchOpen = ZCUtil.getBoolean(it["is_search_open"])
        val searchQuery = ZCUtil.getString(it["search_query"], "")
        if (isSearchOpen) controller.openSearch() else controller.closeSearch()
        if (!searchQuery.isNullOrEmpty()) controller.updateSearchQuery(searchQuery)
        return@mapSaver controller
    }
)

/**
 * Unbounded ripple with a 24dp radius covers the 48dp touch targets exactly.
 */
@Composable
private fun iconRipple(): Indication = ripple(
    bounded = false,
    radius = 24.dp,
    color = getCliqColors(MaterialTheme).text.primary1
)

/**
 * A 48dp target with 12dp padding gives a 24dp icon. The action title is used as the content
 * description.
 */
@Composable
fun AppBarAction(action: Action, tint: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val indication = iconRipple()
    Image(
        painter = painterResource(action.icon),
        contentDescription = action.title,
        modifier = modifier
            .requiredSize(48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick
            )
            .padding(12.dp),
        colorFilter = ColorFilter.tint(tint)
    )
}

@Composable
fun SearchField(
    query: TextFieldValue,
    modifier: Modifier = Modifier,
    placeholder: String,
    onValueChange: (TextFieldValue) -> Unit
) {
    val focusManager = LocalFocusManager.current

    val focusRequester = remember { FocusRequester() }

    // The selection highlight is the theme color at 40% alpha, and the handles use the full color.
    val customTextSelectionColors = TextSelectionColors(
        handleColor = getCliqColors(MaterialTheme).themeColor,
        backgroundColor = getCliqColors(MaterialTheme).themeColor.copy(alpha = 0.4f)
    )
    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        BasicTextField(
            value = query,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
            textStyle = LocalTextStyle.current.copy(
                color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                fontSize = 18.sp,
                letterSpacing = 0.18.sp
            ),
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus(force = true)
            }),
            singleLine = true,
            cursorBrush = SolidColor(getCliqColors(MaterialTheme).themeColor),
            decorationBox = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The placeholder shows only while the text is empty.
                    if (query.text.isEmpty()) {
                        Text(
                            text = placeholder,
                            fontSize = 18.sp,
                            color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                            letterSpacing = 0.18.sp,
                        )
                    }
                }
                it()
            }
        )
    }
    // Keyed on Unit, so focus is requested once when search opens and the field enters
    // composition. Disposal clears focus when search closes.
    DisposableEffect(Unit) {
        focusRequester.requestFocus()
        onDispose {
            // Release focus when the search bar is disposed
            focusManager.clearFocus(force = true)
        }
    }
}

/**
 * Two always-visible actions plus one overflow action, so the preview shows both icons and the
 * overflow icon.
 */
@Preview
@Composable
fun ToolBarPreview() {
    ToolBar(
        modifier = Modifier.fillMaxWidth(),
        title = "Start Call",
        actions = {
            action("nav", R.drawable.ic_live_meeting_participants, "Start Call", true) { }
            action("camera", R.drawable.ic_live_meeting_camera, "Open Camera", true) { }
            action("settings", R.drawable.ic_live_meeting_chat, "Open Settings", false) { }
        },
        onNavigationIconClick = { }
    )
}
