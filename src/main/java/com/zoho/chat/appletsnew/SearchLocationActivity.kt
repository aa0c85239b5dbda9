/*
 * Shows a Compose search screen for picking a location. The toolbar's search action hands each
 * query to SearchLocationViewModel.getLocation, and the screen redraws from the view model's
 * showLoader, searchList and searchKey states. Each result row shows the map's "label" string.
 * Tapping a row serializes the whole map, returns it with RESULT_OK under the "location_selected"
 * extra and closes the activity. Theme values are read once from the current user in onCreate,
 * which must set cliqUser before the content or refreshTheme use it.
 */
package com.zoho.chat.appletsnew

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.rememberToolBarController
import com.zoho.chat.ui.composables.searchAction
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import kotlinx.coroutines.Job

/**
 * Callers should read the chosen location from the result intent's "location_selected" string
 * extra, and only when the result code is RESULT_OK.
 */
class SearchLocationActivity : BaseThemeActivity() {

    /**
     * Assigned first thing in onCreate; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cliqUser: CliqUser
    private var searchJob: Job? = null

    /**
     * Activity-scoped through viewModels(), so the query, results and loader flag survive
     * configuration changes while the composables are rebuilt.
     */
    internal val viewModel: SearchLocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cliqUser = CommonUtil.getCurrentUser(this)
        // These states are created in onCreate, not remembered in composition, and nothing here
        // writes them. A theme change therefore shows only after the activity is recreated.
        val themeId by mutableStateOf(ColorConstants.getThemeNo(cliqUser), structuralEqualityPolicy())
        val isLightTheme by mutableStateOf(!ColorConstants.isDarkTheme(cliqUser), structuralEqualityPolicy())
        val useAppFont by mutableStateOf(true)
        // Stays null when ThemeUtil reports no theme for the user; otherwise the stored hex colour
        // is converted for CliqTheme.
        val themeColor by mutableStateOf(
            if (ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null,
            structuralEqualityPolicy()
        )
        setContent { 
            CliqTheme(themeColor, themeId, isLightTheme, useAppFont) {
                val toolBarController = rememberToolBarController()
                // Runs during every composition of this block, so the toolbar is kept in search
                // mode and the field is open as soon as the screen appears.
                toolBarController.openSearch()
                Scaffold(topBar = {
                    Box {
                        ToolBar(
                            controller = toolBarController,
                            title = "Search",
                            titleTextColor = MaterialTheme.getCliqColors().text.primary1,
                            backgroundColor = MaterialTheme.getCliqColors().surface.white1,
                            actions = {
                                searchAction(applicationContext.getString(R.string.chat_search_widget_hint)) {
                                    // The results are not returned here; they arrive later through
                                    // viewModel.searchList, and reading that state in the body
                                    // triggers the redraw.
                                    viewModel.getLocation(it)
                                }
                            },
                            onNavigationIconClick = { finish() }
                        )
                        // Drawn at the bottom edge of the same Box as the toolbar. The 3dp
                        // progress bar below is drawn after it and covers this 1dp line while
                        // loading.
                        Divider(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(MaterialTheme.getCliqColors().surface.lineGrey)
                        )
                        // Reading the state value here subscribes this composable, so the bar
                        // appears and disappears as the view model toggles the loader.
                        if (viewModel.showLoader.value) {
                            LinearProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .height(3.dp)
                                    .fillMaxWidth(),
                                color = MaterialTheme.getCliqColors().themeColor
                            )
                        }
                    }
                }, backgroundColor = MaterialTheme.getCliqColors().surface.white1) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.getCliqColors().surface.white1)) {

                        // Read once per composition; each entry is a map describing one place.
                        val searchList = viewModel.searchList.value
                        if(searchList.isNotEmpty()) {
                            LazyColumn {
                                for (table in searchList) {
                                    // Every result map needs a String under "label". A missing key
                                    // or a non-string value makes this cast throw during
                                    // composition.
                                    val label = table["label"] as String
                                    // One LazyColumn item per result, added without keys, so rows
                                    // are tracked by position in the list.
                                    item {
                                        Row(modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                val intent = Intent()
                                                intent.putExtra(
                                                    "location_selected",
                                                    HttpDataWraper.getString(table)
                                                )
                                                // The result must be set before finish, or the
                                                // caller gets the default canceled result.
                                                setResult(RESULT_OK, intent)
                                                finish()
                                                super.onBackPressed()
                                            }, verticalAlignment = Alignment.CenterVertically) {
                                            Icon(
                                                imageVector = Icons.Outlined.LocationOn,
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .padding(start = 16.dp, top = 12.dp, bottom = 12.dp)
                                                    .size(24.dp),
                                                tint = MaterialTheme.getCliqColors().text.secondary
                                            )
                                            Text(
                                                text = label,
                                                modifier = Modifier.padding(start = 12.dp, end = 16.dp, top = 14.dp, bottom = 14.dp),
                                                color = MaterialTheme.getCliqColors().text.primary1,
                                                fontSize = 16.sp,
                                                fontStyle = FontStyle.Normal,
                                                maxLines = 1
                                            )
                                        }
                                    }
                                }
                            }
                        } else if(viewModel.searchKey.value.isNotEmpty() && !viewModel.showLoader.value) {
                            // The empty state shows only when there are no results, some query has
                            // been typed and no load is running. Examples: before any typing the
                            // body stays blank, and while the loader is on a blank body is shown
                            // instead of "no results".
                            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                                // A fixed 150dp gap, not centring, places the illustration in the
                                // upper part of the screen.
                                Spacer(modifier = Modifier.height(150.dp))
                                Image(
                                    painter = painterResource(R.drawable.vector_empty_state_search),
                                    contentDescription = null,
                                )
                                Spacer(modifier = Modifier.height(18.dp))
                                Text(
                                    stringResource(R.string.no_results_matched_search),
                                    color = MaterialTheme.getCliqColors().text.tertiary,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }
            }
        }

        // Runs after setContent, so status bar styling is applied once the content is set, using
        // the cliqUser loaded above.
        refreshTheme(false)
    }

    /**
     * Ignores isrecreate and always restyles the status bar for cliqUser, passing false for both
     * flags.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        DecorViewUtil.setStatusBar(this, cliqUser, false, false)
    }

}
