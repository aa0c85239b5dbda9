/*
 * Shows a network onboarding profile form as a Compose screen. It reads the network user, a second
 * user, the network name and the form data from the intent extras, and passes the field
 * definitions to NetworkProfileViewModel. Under a top app bar it renders a welcome card, one card
 * per layout field, a note card and a submit button. Choice fields are filled from a modal bottom
 * sheet whose options come from the view model's fieldOptionsMap. Theme and status bar styling
 * come from prevUser, while field values and submission go through cliqUser. The close button and
 * the submit button both mark the profile as shown before the activity finishes.
 */
package com.zoho.chat.networkonboarding

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.networkonboarding.FieldValues
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import kotlinx.coroutines.launch

class NetworkProfileActivity: BaseThemeActivity() {
    private val networkProfileViewModel by viewModels<NetworkProfileViewModel>()
    /**
     * Account resolved from the "networkuserid" extra; it is used for the network id, saving field
     * values, submitting, marking the profile shown and the "joinnetworkid" extra.
     */
    lateinit var cliqUser: CliqUser
    /**
     * Account resolved from the "prevuserid" extra; it supplies the theme number, dark or light
     * mode, theme color and status bar styling.
     */
    lateinit var prevUser: CliqUser
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val networkUserId = intent.getStringExtra("networkuserid")
        val prevUserId = intent.getStringExtra("prevuserid")
        val fullname = intent.getStringExtra("fullname")
        val mailId = intent.getStringExtra("mailid")
        val userfields = intent.getStringExtra("userfields")
        val userlayout = intent.getStringExtra("userlayout")
        cliqUser = CommonUtil.getCurrentUser(this,networkUserId)
        prevUser = CommonUtil.getCurrentUser(this,prevUserId)
        // These theme values are wrapped in state so CliqTheme would recompose if they changed,
        // but in this code they are only read.
        val themeId = mutableStateOf(ColorConstants.getThemeNo(prevUser))
        val networkName = mutableStateOf(intent.getStringExtra("networkname"))
        val isLightTheme = mutableStateOf(!ColorConstants.isDarkTheme(prevUser))
        val useAppFont = mutableStateOf(true)
        // When prevUser has no stored theme, CliqTheme receives a null theme color.
        val themeColor = mutableStateOf(if(ThemeUtil.isThemeExist(prevUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(prevUser)) else null)

        val networkid = NetworkUtil.getNetworkId(cliqUser)
        // The view model gets the form only when both the fields and layout extras are present;
        // fullname may still be null.
        if(userfields != null && userlayout!=null){
            networkProfileViewModel.update(cliqUser,userfields,userlayout,networkid,fullname)
        }
        setContent {
            CliqTheme(themeColor = themeColor.value, themeId = themeId.value, isLightTheme = isLightTheme.value, useAppFont = useAppFont.value) {
                val lazyListState = rememberLazyListState()
                // derivedStateOf makes recomposition follow only the true/false flip, not every
                // change of the first visible index.
                val isAtTop by remember {
                    derivedStateOf { lazyListState.firstVisibleItemIndex == 0 }
                }
                // While the first item is visible, the app bar elevation follows the scroll offset
                val elevation = when {
                    // The pixel scroll offset is used directly as a dp count and capped at the
                    // default elevation, which is 4.dp in Material. For example, offset 0 gives
                    // 0.dp, offset 3 gives 3.dp and offset 50 gives 4.dp. Once the first item
                    // scrolls out of view, the elevation stays at 4.dp.
                    isAtTop -> minOf(lazyListState.firstVisibleItemScrollOffset.dp, AppBarDefaults.TopAppBarElevation)
                    else -> AppBarDefaults.TopAppBarElevation
                }
                val bottomSheetScaffoldState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
                val coroutineScope = rememberCoroutineScope()
                ModalBottomSheetLayout(
                    sheetContent = {
                        LazyColumn(modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minHeight = 1.dp)) {
                            // fieldOptionsMap must be non-null whenever this sheet content is
                            // composed, or the !! throws a NullPointerException.
                            val fieldOptions = networkProfileViewModel.fieldOptionsMap.value!!
                            // Department and country options come from their own view model lists;
                            // any other field uses the options carried in fieldOptionsMap.
                            val fieldOptionList = when (fieldOptions.fieldName) {
                                "department" -> networkProfileViewModel.departmentList.value
                                "country" -> networkProfileViewModel.countryList.value
                                else -> fieldOptions.options
                            }
                            fieldOptionList?.let {
                                for (option in it) {
                                    // Each option is a map. The "name" entry must be a String or
                                    // the cast throws, while "id" is passed on untyped.
                                    val value = option["name"] as String
                                    val valueId = option["id"]
                                    item {
                                            Text(text = value,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clickable {
                                                    // Choosing an option stores its name and id under
                                                    // the field name. The sheet is hidden in a coroutine
                                                    // because hide() suspends.
                                                    val fieldvalue = FieldValues(value, valueId)
                                                    networkProfileViewModel.updateFieldValueMap(fieldOptions.fieldName, fieldvalue)
                                                    coroutineScope.launch { bottomSheetScaffoldState.hide() }
                                                }
                                                    .padding(horizontal = 16.dp, vertical = 20.dp),
                                                fontSize = 16.sp,
                                                lineHeight = 20.sp,)

                                    }
                                }
                            }
                        }

                    },
                    sheetState = bottomSheetScaffoldState,
                    sheetBackgroundColor = MaterialTheme.getCliqColors().surface.white3
                )
                {

                    // The focus manager is captured here because the close button's onClick runs
                    // outside composition and needs it to clear focus.
                    val focusManager = LocalFocusManager.current
                    val textStyle = LocalTextStyle.current
                    TopAppBar(
                        title = {
                            ProvideTextStyle(value = textStyle) {
                                Column(modifier = Modifier
                                    .height(56.dp)
                                    .fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                                    // The network name title appears only once elevation reaches
                                    // the full default, so it stays hidden while the list is
                                    // scrolled less than 4dp from the top.
                                    if (elevation == AppBarDefaults.TopAppBarElevation){
                                        networkName.value?.let {
                                            Text(
                                                text = it,
                                                color = MaterialTheme.getPrimary1TextColor(),
                                                fontSize = 18.sp,
                                                lineHeight = 24.sp,
                                                fontWeight = FontWeight.Medium
                                            )
                                        }
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .height(56.dp)
                            .fillMaxWidth(),
                        navigationIcon = {
                            IconButton(onClick = {
                                focusManager.clearFocus()
                                NetworkProfileUtil.updateProfileShown(cliqUser,"1")
                                finish()
                            }
                            )
                            {
                                // Tapping this icon clears focus, records the profile as shown
                                // with "1" and finishes without submitting any field values.
                                AppBarTrailingCloseComposable()
                            }
                        },
                        backgroundColor = if(elevation != AppBarDefaults.TopAppBarElevation && !isLightTheme.value){
                            MaterialTheme.getCliqColors().surface.transparent
                        } else{
                            MaterialTheme.getCliqColors().surface.white2
                        },
                        elevation = elevation
                    )
                    // When this list is null, the LazyColumn shows only the welcome card and the
                    // note card.
                    val list = networkProfileViewModel.fieldLayoutList.value
                        // Only the LazyColumn carries a weight, so it fills the height left over
                        // after the submit card is measured.
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {

                            // Top padding leaves room for the app bar drawn above the list
                            LazyColumn(
                                modifier = Modifier
                                    .weight(2f)
                                    .padding(top = 56.dp),
                                state = lazyListState,
                                ){
                                item {
                                        // The welcome card receives networkName.value and mailId;
                                        // either may be null when the intent lacks those extras.
                                        NetworkProfileWelcomeCard(modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .padding(top = 16.dp), networkName.value,mailId)
                                }
                                if(list != null){
                                    val fieldValuesMap = networkProfileViewModel.fieldValuesMap
                                    // Each field card receives its current value, looked up by
                                    // uniqueName in fieldValuesMap; the value is null until one
                                    // has been set. It also gets the sheet state, the coroutine
                                    // scope and the view model.
                                    items(list) {
                                        NetworkProfileFieldsCard(modifier = Modifier.padding(horizontal = 16.dp)
                                            .padding(top = 16.dp),mailId,it,fieldValuesMap[it.uniqueName],bottomSheetScaffoldState,coroutineScope,networkProfileViewModel,useAppFont.value
                                        )
                                    }
                                }
                                item {
                                        NetworkProfileNoteCardComposable()

                                }
                            }
                            Card(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp, vertical = 10.dp)
                                    .fillMaxWidth()
                                    .clickable {
                                        // Order of steps: submit the profile, mark it shown, start
                                        // MyBaseActivity with the network user's zuid as
                                        // "joinnetworkid", then finish. CLEAR_TOP together with
                                        // NEW_TASK puts MyBaseActivity on top, so this form does
                                        // not stay behind it.
                                        networkProfileViewModel.submitProfile(cliqUser)
                                        NetworkProfileUtil.updateProfileShown(cliqUser,"1")
                                        val intent = Intent(this@NetworkProfileActivity, MyBaseActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                        val bundle = Bundle()
                                        val networkId = cliqUser.zuid
                                        bundle.putString("joinnetworkid", networkId)
                                        intent.putExtras(bundle)
                                        startActivity(intent)
                                        finish()
                                    },
                                backgroundColor = MaterialTheme.getCliqColors().themeColor,
                                elevation = 4.dp,
                            ) {
                                NetworkProfileSubmitBtnComposable()
                            }

                        }
                }
            }
        }
        // The status bar is styled once the content has been set, using the same prevUser that
        // CliqTheme reads.
        refreshTheme(false)
    }

    /**
     * isrecreate is ignored; every call restyles the status bar from prevUser with both boolean
     * flags set to false.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        DecorViewUtil.setStatusBar(this,prevUser,false,false)
    }
}
