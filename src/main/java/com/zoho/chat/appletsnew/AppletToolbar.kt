/*
 * Draws the applet details toolbar, whose title doubles as a dropdown for switching tab sections.
 * AppletToolbar reads the section list, current title and home flag from the view model, and keeps
 * a saved expanded flag that a tap on the title toggles. TabSectionPopup reads that flag to show a
 * list of rows drawn by AppletTabsSectionMenu, with a check on the row whose label matches the
 * current title. Picking a row closes the popup and passes its TabObject to the view model's
 * updateTabChange.
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.outlined.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.ui.composables.PopupMenu
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel

/**
 * Draws one popup row. A default Material icon is 24dp wide, so the check plus its 16dp spacer
 * takes the same 40dp as the unchecked spacer, and labels line up whether checked or not.
 */
@Composable
fun AppletTabsSectionMenu(
    showSelected:Boolean,
    modifier: Modifier = Modifier,
    text:String,
    onClick:()->Unit
){
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start
    ){
        if(showSelected) {
            Icon(
                Icons.Outlined.Check, null, tint = MaterialTheme.getCliqColors().themeColor
            )
            Spacer(Modifier.width(16.dp))
        }else{
            Spacer(Modifier.width(40.dp))
        }

        // Weight makes the label fill the width left between the leading gap and the trailing 40dp
        // spacer.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        Spacer(Modifier.width(40.dp))
    }
}

@Composable
fun AppletToolbar(
    modifier: Modifier = Modifier,
    zohoAppletDetailsViewModel: ZohoAppletDetailsViewModel?,
    onTabSectionChanged: (AppletDetailsFragment.TabObject) -> Unit,
    hasHeader:Boolean = false,
    onNavigationIconClicked: () -> Unit
){
    // Saveable state keeps the popup open or closed across activity recreation, not just across
    // recompositions.
    val selectorExpanded = rememberSaveable { mutableStateOf(false) }

    // A null view model gives a null list, so the dropdown arrow and popup never appear.
    val appletTabSectionList = zohoAppletDetailsViewModel?.sectionList?.value
    val appletTabSectionName = zohoAppletDetailsViewModel?.currentTabTitle?.value
    ToolBar(
        modifier = modifier.fillMaxWidth(), navigationIcon = painterResource(id = R.drawable.ic_arrow_back), navigationIconTintColor =AdapterUiHelper.getPrimary1TextColor(MaterialTheme)
        , backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme), titleContent ={
            Row(
                modifier=Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null){
                    selectorExpanded.value = !selectorExpanded.value
                }, verticalAlignment = Alignment.CenterVertically
            ) {
                zohoAppletDetailsViewModel?.currentTabTitle?.value?.let {
                    // Weight with fill false lets a long title shrink and ellipsize while leaving
                    // room for the arrow, yet a short title takes only its own width.
                    Text(
                        text = it,
                        modifier=Modifier.weight(1f,false),
                        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                val isHome = zohoAppletDetailsViewModel?.isHomeTab?.value
                // The dropdown appears only with two or more sections on a tab known not to be
                // home; with three sections on a non-home tab the arrow shows, but with one
                // section, on home, or with an unknown home flag, tapping the title only toggles
                // an unused flag.
                if(appletTabSectionList!=null && appletTabSectionList.size>1 && isHome!=null && !isHome){
                    AdapterUiHelper.spacerWidth(2f, Modifier)
                    Icon(
                        Icons.Default.ArrowDropDown, null, tint = AdapterUiHelper.getPrimary1TextColor(MaterialTheme)
                    )

                    // Placed inside the title row so the popup anchors there; a choice closes the
                    // popup before the tab change is sent.
                    TabSectionPopup(
                        currentTabTitle = appletTabSectionName, tabs = appletTabSectionList, offset = DpOffset(0.dp, 0.dp), expanded = selectorExpanded.value, onClick = {selectorExpanded.value = false;zohoAppletDetailsViewModel?.updateTabChange(it)}, onDismissRequest = { selectorExpanded.value = false }
                    )
                }
            }
        }, showDivider = !hasHeader, onNavigationIconClick = {
            onNavigationIconClicked()
        }
    )
}



@Composable
fun TabSectionPopup(
    modifier: Modifier = Modifier,
    currentTabTitle:String?,
    tabs:LinkedHashMap<*,*>,
    offset: DpOffset,
    expanded:Boolean,
    onClick:(AppletDetailsFragment.TabObject)->Unit,
    onDismissRequest: () -> Unit
){
    // The same shape is used for background and clip so the corners match.
    val shape = RoundedCornerShape(4.dp)
    PopupMenu(
        modifier = modifier
            .background(MaterialTheme.getCliqColors().surface.white4, shape)
            .clip(shape),
        expanded=expanded,
        onDismissRequest=onDismissRequest,
        offset = offset,
        content={
            LazyColumn {
                // Rows follow the map's insertion order and keys are ignored; every value must be
                // a TabObject or the cast throws.
                for (item in tabs){
                    val menuItem = item.value as AppletDetailsFragment.TabObject
                    // Entries with a null label produce no row.
                    menuItem.label?.let { tabLabel ->
                        item {
                            // Selection is matched by label text, so two tabs sharing a label
                            // would both show the check.
                            AppletTabsSectionMenu(
                                showSelected = tabLabel == currentTabTitle,
                                text = tabLabel,
                                onClick = {
                                    onClick(menuItem)
                                }
                            )
                        }
                    }
                }
            }
        })
}
