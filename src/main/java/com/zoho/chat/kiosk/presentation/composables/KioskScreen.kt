/*
 * Renders one step of a kiosk form in Compose: it reads the current item from the view model and
 * chooses an input for its type, plus a bottom action for moving on. KioskScreen builds the
 * toolbar, progress bar, hint and Next button. openComposableBasedOnType picks the text, grid,
 * location or file input, and KioskGridLayout draws option cards and writes picks into the view
 * model's fieldValuesMap. Every composable here rereads kioskViewModel.currentKioskItem when it
 * recomposes, so changes in view-model state decide what is shown. shouldShowNextButton and
 * isSingleLineField sort type strings into groups, and getSelectedItems maps stored values back to
 * their option cards.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalDensity

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog
import com.zoho.chat.kiosk.presentation.KioskComponentType
import com.zoho.chat.kiosk.presentation.KioskFieldValuesData
import com.zoho.chat.kiosk.presentation.KioskItemData
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.kiosk.presentation.widgets.CommonCardData
import com.zoho.chat.kiosk.presentation.widgets.FoodCard
import com.zoho.chat.kiosk.presentation.widgets.FoodCardData
import com.zoho.chat.kiosk.presentation.widgets.KioskCard
import com.zoho.chat.kiosk.presentation.widgets.KioskLazyVerticalGrid
import com.zoho.chat.kiosk.presentation.widgets.KioskTextField
import com.zoho.chat.kiosk.presentation.widgets.MultiLineInput
import com.zoho.chat.kiosk.presentation.widgets.SelectedItem
import com.zoho.chat.kiosk.presentation.widgets.SelectedItemsWidget
import com.zoho.chat.ui.Keyboard
import kotlin.jvm.internal.Ref
import com.zoho.chat.ui.keyboardAsState
import com.zoho.chat.ui.composables.BottomBarActionButton
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.activityContext
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.rememberToolBarController
import com.zoho.cliq.avlibrary.pxTodp
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.chat.R

import java.util.ArrayList

/**
 * Preview host whose themed body is empty, so it shows only the light theme surface.
 */
@Composable
@Preview(group = "devices", name = "DefaultPreview Light")
fun DefaultPreview() {
    CliqTheme(lightTheme = true) {
    }
}

/**
 * Wraps the option grid in a bottom-sheet scaffold. The sheet starts collapsed with zero peek
 * height and an empty sheetContent, so only the grid in the main content is visible.
 */
@Composable
fun KioskGridCardWithBtmSheet(modifier: Modifier = Modifier,
                              context: Context,
                              cliqUser:CliqUser,
                              kioskViewModel: KioskViewModel,
                              type:String) {
    val sheetScaffoldCoroutineScope = rememberCoroutineScope()
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
    )

    BottomSheetScaffold(
        sheetContent = {
        },
        scaffoldState = bottomSheetScaffoldState,
        sheetShape = RoundedCornerShape(
            topStart = 14.dp,
            topEnd = 14.dp,
        ),
        sheetPeekHeight = 0.dp,
        sheetBackgroundColor = getCliqColors(MaterialTheme).surface.white3,
        sheetElevation = 12.dp,
        content = {
            // Main content of the screen goes here
            KioskGridLayout(cliqUser, kioskViewModel,type,context)
        }
    )
}

/**
 * Draws the options of the current select-like item as cards. Which cards look selected is worked
 * out by comparing each card's value against a list built from the field's stored single value
 * and, for multiple fields, its stored selection list.
 */
@Composable
fun KioskGridLayout(cliqUser:CliqUser,kioskViewModel: KioskViewModel, type: String,@SuppressLint("ContextCastToActivity") context:Context,isSearchOpen:Boolean = false) {
    val kioskItemData = kioskViewModel.currentKioskItem.value
    val currentItemOptionList = kioskViewModel.currentItemOptionList
    // multiple is nullable, and null is treated as single-select.
    val isFieldMultiple = if(kioskItemData.multiple != null){kioskItemData.multiple}else{false}
    val fieldName = kioskItemData.name
    val currentFieldValue = kioskViewModel.fieldValuesMap[fieldName]
    // A missing value becomes an empty string, so the isNotEmpty check below adds nothing.
    var singleFieldDataValue = currentFieldValue?.itemValue?:""
    // Rebuilt from the view model on every recomposition. Example: itemValue "a" with a stored
    // multiple list ["b","c"] gives ["a","b","c"]. Toggles below change this fresh copy and then
    // write it back whole.
    val multiSelectableKioskItemValues = ArrayList<String>()
    if(singleFieldDataValue.isNotEmpty())
        multiSelectableKioskItemValues.add(singleFieldDataValue.toString())

    // Device width converted from px to dp and handed to the grid as parentWidth for sizing cards.
    val baseCardSize = DeviceConfig.getDeviceWidth().pxTodp()
    if(isFieldMultiple){
        val multiSelectedItems = currentFieldValue?.multipleSelectionList?: emptyList()
        multiSelectableKioskItemValues.addAll(multiSelectedItems)
    }


    Column(verticalArrangement = Arrangement.Top) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                // With no options, the empty-search illustration and message replace the grid
                // entirely.
                if (currentItemOptionList.isEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.vector_empty_state_search),
                        contentDescription = null
                    )
                    AdapterUiHelper.spacerHeight(10f, Modifier)
                    Text(
                        stringResource(id = R.string.no_results_matched_search),
                        modifier = Modifier.padding(horizontal = 39.dp),
                        color = getCliqColors(MaterialTheme).text.primary2,
                        fontSize = 14.sp
                    )
                } else {
                    // The same list state is passed to the grid below, so the header check follows
                    // the grid's own scrolling.
                    val listState = rememberLazyListState()
                    // derivedStateOf makes this recompose only when the boolean flips, not on
                    // every scroll pixel. The header shows while the first item is visible at
                    // offset 0.
                    val isShowHeader by remember {
                        derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0 }
                    }
                    val fieldPlaceHolder = kioskItemData.placeHolder
                    // The placeholder header needs a non-empty placeholder, the list scrolled to
                    // the very top, and the toolbar search closed. Opening search hides it.
                    if (!fieldPlaceHolder.isNullOrEmpty() && isShowHeader && !isSearchOpen) {
                        Text(
                            text = fieldPlaceHolder,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 18.dp, end = 16.dp),
                            color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.height(14.dp))
                    KioskLazyVerticalGrid(
                        modifier = AdapterUiHelper.withWhite1Background(MaterialTheme, Modifier.wrapContentSize()),
                        parentWidth = baseCardSize.dp,
                        lazyListState = listState,
                        list = currentItemOptionList.toList(),
                        content = { it: Int ->
                            if (it < currentItemOptionList.size) {
                                //getting common properties
                                val kioskHashMap = (currentItemOptionList[it] as HashMap<*, *>)
                                val cardName = ZCUtil.getString(kioskHashMap["label"])
                                val cardValue = ZCUtil.getString(kioskHashMap["value"])
                                val thumbnail = ZCUtil.getString(kioskHashMap["thumbnail"])
                                val description = ZCUtil.getString(kioskHashMap["description"])
                                if (type == KioskComponentType.CATALOGUE.type) {
                                    //getting food card only - price related properties
                                    val counterHashMap = (kioskHashMap["counter"] as HashMap<*, *>)
                                    val counterStepValue = (counterHashMap["step_value"]) as Int
                                    // A counter without a "max" key yields -1, which is passed on
                                    // as maxOrderCount.
                                    val counterMaxValue = if(counterHashMap.containsKey("max")){(counterHashMap["max"]) as Int} else {-1}

                                    // The food card gets only title, description and max count,
                                    // with isVeg passed as false in every case.
                                    if (cardName != null) {
                                        FoodCard(
                                            foodCardData = FoodCardData(title = cardName, isVeg = false, desc = description,
                                                maxOrderCount = counterMaxValue)
                                        )

                                    }
                                } else {
                                    // An option lacking a label or value produces no card at its
                                    // index.
                                    if (cardName != null && cardValue != null) {
                                        val isSelectedCard = multiSelectableKioskItemValues.contains(cardValue)
                                        val cardDataObject = CommonCardData(
                                            title = cardName,
                                            imgUrl = thumbnail,
                                            desc = description,
                                            isSelected = isSelectedCard,
                                            value = cardValue
                                        )

                                        // The card reports its new selected flag. Single-select
                                        // fields use that flag, while multi-select fields toggle
                                        // based on the selection state captured when this card was
                                        // composed.
                                        KioskCard(cardDataObject){isMultiSelected ->
                                            // A field without a name has nowhere to store the pick.
                                            if (fieldName == null) return@KioskCard
                                            // Single-select stores the picked value, or clears it
                                            // to an empty string when deselected, and then
                                            // advances immediately through moveToNext with true.
                                            if (!isFieldMultiple) {
                                                if(isMultiSelected){
                                                    kioskViewModel.updateFieldValueMap(fieldName,
                                                        KioskFieldValuesData(type, cardValue))
                                                }else{
                                                    kioskViewModel.updateFieldValueMap(fieldName,
                                                        KioskFieldValuesData(type, ""))
                                                }
                                                kioskViewModel.moveToNext(cliqUser, context, true)
                                            }
                                            else {
                                                // Example: stored list ["a"], then tapping an
                                                // unselected "b" gives ["a","b"], and tapping "a"
                                                // again gives an empty list.
                                                if (isSelectedCard) {
                                                    multiSelectableKioskItemValues.remove(cardValue)
                                                } else {
                                                    multiSelectableKioskItemValues.add(cardValue)
                                                }
                                                // The whole list is written each time, so the view
                                                // model always receives the full current selection
                                                // for the field.
                                                kioskViewModel.updateFieldValueMap(fieldName,
                                                    KioskFieldValuesData(type, multipleSelectionList = multiSelectableKioskItemValues))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
/**
 * Full-screen host for one kiosk step. Nothing at all is drawn unless the current item has a name,
 * because the Scaffold sits inside that check.
 */
@Composable
fun KioskScreen(cliqUser:CliqUser,kioskViewModel: KioskViewModel, popBack:() -> Unit) {
    // Keyboard state is used below to hide a disabled Next button while the keyboard is open.
    val kioskKeyBoardStateTracker by keyboardAsState()
    val context = LocalContext.activityContext()
    val kioskItemData = kioskViewModel.currentKioskItem.value
    val kioskType = kioskItemData.itemType
    val toolBarController = rememberToolBarController()
    val showSearchController = kioskViewModel.showSearchInToolbar.value
    // When the view model turns search off, the toolbar's search is closed too, so the grid header
    // (which checks isSearchOpen) reappears.
    if(!showSearchController){
        toolBarController.closeSearch()
    }
    val fieldName:String? = kioskItemData.name
    if(fieldName != null) {
        Scaffold(topBar = {
            Box {
                ToolBar(controller = toolBarController,
                    title = kioskItemData.label?:"",titleTextColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
                    actions = KioskSearchToolbarLambda(showSearchController,
                        context,kioskViewModel,kioskType?:"",fieldName,cliqUser),onNavigationIconClick = KioskPopBackLambda(popBack))
                Divider(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(getCliqColors(MaterialTheme).surface.lineGrey)
                )
                // The progress bar overlays the bottom edge of the toolbar while the view model
                // reports loading.
                if (kioskViewModel.showProgressLoading.value) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .height(3.dp)
                            .fillMaxWidth(),
                        color = getCliqColors(MaterialTheme).themeColor,
                    )
                }
            }
        },
            backgroundColor = getCliqColors(MaterialTheme).surface.white1
        ) {
            if(kioskType != null) {
                Column(verticalArrangement = Arrangement.Top) {
                    // A non-filling weight lets the input area grow but not push the bottom button
                    // off screen.
                    Box(modifier = Modifier.weight(2f,false)) {
                        val fieldHint = kioskItemData.hint
                        // The hint text is drawn only for text, number, date, date-time and
                        // textarea types. It sits at 72dp from the top, above inputs padded to
                        // 112dp.
                        if (!fieldHint.isNullOrEmpty() && isSingleLineField(kioskType)) {
                            Text(
                                text = fieldHint,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 72.dp, end = 16.dp),
                                color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The Scaffold's inner padding is passed as modifier, and the toolbar's
                        // search state is passed so the grid can hide its placeholder header.
                        openComposableBasedOnType(kioskViewModel = kioskViewModel,
                            modifier = Modifier.padding(it),cliqUser, isSearchOpen = toolBarController.isSearchOpen.value)
                    }
                    // Default rule: a field whose mandatory flag is not true may move on, and null
                    // counts as not mandatory.
                    var nextEnabled = kioskItemData.mandatory != true
                    if (kioskType == KioskComponentType.FILE.type) {

                        // Reading isFormFileUpdated in composition subscribes this screen to it.
                        // Either branch yields this field's file list.
                        val kioskFileFieldValue = if (kioskViewModel.isFormFileUpdated.value){
                            kioskViewModel.formFilesListTable.value[fieldName]
                        }else {
                            kioskViewModel.formFilesListTable.value[fieldName]
                        }
                        // Example: 3 files with 2 uploaded gives 2 != 3, so Next is disabled. With
                        // no files, the mandatory rule alone decides.
                        nextEnabled = if (kioskFileFieldValue.isNullOrEmpty()) {
                            kioskItemData.mandatory != true
                        }else{
                            // Next is enabled only when every file has been uploaded successfully
                            val uploadCompleteFilesList = kioskFileFieldValue.filter {
                                (it.isUploadSuccess)
                            }
                            (uploadCompleteFilesList.size == kioskFileFieldValue.size)
                        }
                    }else if (kioskViewModel.fieldValuesMap.containsKey(fieldName)) {
                        // A mandatory field with a stored entry counts as filled if any one of
                        // text value, multiple list or location is present. Empty text, an empty
                        // list and a null location together disable Next.
                        nextEnabled = kioskViewModel.fieldValuesMap.getValue(fieldName).run {
                            if(kioskItemData.mandatory == true)
                                !(itemValue.isNullOrEmpty() && multipleSelectionList.isEmpty() && selectedLocation == null)
                            else
                                true
                        }
                    }
                    // Select-like types get no Next button. They advance on a single tap or
                    // through SelectedItemsWidget.
                    val showNextButton = shouldShowNextButton(kioskType)
                    // The button shows when enabled, or when disabled while the keyboard is
                    // closed, so a disabled button disappears during typing.
                    if (showNextButton && (nextEnabled || kioskKeyBoardStateTracker !=Keyboard.Opened)) {
                        val buttonState = if (nextEnabled) getCliqColors(MaterialTheme).themeColor
                        else getCliqColors(MaterialTheme).text.quaternary
                        // On the last item the view model's label replaces "Next".
                        val buttonTitle = if(kioskViewModel.lastItemReached.value) {
                            kioskViewModel.lastButtonLabel.value
                        }else{"Next"}

                        // Converting dp to sp at the current density keeps the title at 18dp
                        // visually, whatever the user's font scale.
                        val fontSize = with(LocalDensity.current){18.dp.toSp()}

                        BottomBarActionButton(
                            modifier = AdapterUiHelper.withWhite1Background(
                                MaterialTheme,Modifier.fillMaxWidth()).padding(horizontal =  16.dp, vertical = 12.dp),
                            title = buttonTitle,
                            color = buttonState,
                            cornerSize = 0.dp,
                            topCornerSize = 14.dp,
                            fontSize = fontSize,
                            padding = PaddingValues(horizontal = 16.dp, vertical = 18.dp)
                        ) {
                            // nextEnabled is wrapped in a BooleanRef holding the value from the
                            // composition that built this button.
                            KioskMoveToNextLambda(Ref.BooleanRef().also { it.element = nextEnabled }, kioskViewModel,cliqUser,context).invoke()
                        }
                    }else{
                        // Showing SelectedItemsWidget - when items are selected
                        if(kioskViewModel.fieldValuesMap[fieldName]?.multipleSelectionList?.isNotEmpty() == true) {
                            val currentFieldsData = kioskViewModel.fieldValuesMap[fieldName]
                            val optionsList = ArrayList<SelectedItem>()
                            currentFieldsData?.let {
                                // Stored values are mapped back to their option cards in the order
                                // they were selected.
                                optionsList.addAll(getSelectedItems(kioskItemData.options,it.multipleSelectionList))
                            }
                            // Keyed on the list size, so the count is reset whenever the number of
                            // selected items changes.
                            val selectedCount by remember(optionsList.size) { mutableStateOf(optionsList.size) }
                            SelectedItemsWidget(
                                optionsList = optionsList,
                                selectedCount = selectedCount,
                                isDeSelectItemButtonClicked = KioskRemoveSelectedItemLambda(optionsList,kioskViewModel,fieldName,kioskType,currentFieldsData),
                                nextClick = KioskForceMoveToNextLambda(kioskViewModel,cliqUser,context)
                            )
                        }
                    }
                }
            }
            // The confirmation dialog is shown while the view model's flag is set. Confirm, cancel
            // and dismiss each go to their own lambda built from the view model.
            if (kioskViewModel.showSubmitDialog.value) {
                CliqAlertDialog(
                    onDismissed = KioskDismissSubmitFormLambda(kioskViewModel),
                    title = "Submit",
                    descriptionText = "Would you like to go ahead with this submission?",
                    confirmButtonText = "SUBMIT",
                    dismissButtonText = "CANCEL",
                    confirmButtonTextColor = getCliqColors(MaterialTheme).themeColor,
                    dismissButtonTextColor = getCliqColors(MaterialTheme).themeColor,
                    onConfirmButtonClicked = KioskSubmitFormLambda(kioskViewModel,cliqUser,context),
                    onDismissButtonClicked = KioskCancelSubmitFormLambda(kioskViewModel)
                )
            }
        }
    }
}

/**
 * Returns the options whose value appears in list, ordered by their position in list. Example:
 * list ["c","a"] and options a, b, c give [c, a]. Values with no matching option are dropped, a
 * null options list gives an empty result, and for duplicate values toMap keeps the last index.
 */
fun getSelectedItems(optionsList:ArrayList<*>?,list:ArrayList<String>):List<SelectedItem>{
    val selectedItems = ArrayList<SelectedItem>()
    val selectItemOrder = list.mapIndexed { index, s -> s to index }.toMap()
    optionsList?.forEach {
        // Each option must be a HashMap, and the cast throws for any other element.
        val selectedCard = (it as HashMap<*, *>)
        val cardName = ZCUtil.getString(selectedCard["label"])
        val cardValue = ZCUtil.getString(selectedCard["value"])
        val thumbnail = ZCUtil.getString(selectedCard["thumbnail"])
        if(list.contains(cardValue))
            selectedItems.add(SelectedItem(cardName,thumbnail,cardValue))
    }
    // Every kept item's value is in list, so each sort key is a non-null index.
    return selectedItems.sortedWith(
        compareBy { selectItemOrder[it.value] }
    )
}

/**
 * True for date, date-time, textarea, number and text types, false for all others and for null.
 * The screen uses it to decide whether to show the hint text.
 */
fun isSingleLineField(type: String?): Boolean {
    val isDate = (type != null && type == KioskComponentType.DATE.type)
    val isDateTime = (type != null && type == KioskComponentType.DATE_TIME.type)
    val isTextArea = (type != null && type == KioskComponentType.TEXTAREA.type)
    val isNumber = (type != null && type == KioskComponentType.NUMBER.type)
    val isText = (type != null && type == KioskComponentType.TEXT.type)
    return (isDate || isDateTime || isTextArea || isNumber || isText)
}

/**
 * Chooses the input composable for the current item's type. A null type, or a type matching none
 * of the branches, renders nothing.
 */
@Composable
fun openComposableBasedOnType(kioskViewModel: KioskViewModel, modifier: Modifier,cliqUser: CliqUser,isSearchOpen:Boolean) {
    @SuppressLint("ContextCastToActivity") val activityContext = LocalContext.activityContext()
    val kioskItemData = kioskViewModel.currentKioskItem.value
    val fieldName:String? = kioskItemData.name
    val kioskType = kioskItemData.itemType
    if (kioskType != null) {
        // The 112dp top padding leaves space for the hint text that KioskScreen places at 72dp.
        val composablePadding = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 112.dp, end = 16.dp)
            .background(getCliqColors(MaterialTheme).surface.white1)
        when (kioskType) {
            KioskComponentType.TEXT.type,
            KioskComponentType.NUMBER.type,
            KioskComponentType.DATE.type,
            KioskComponentType.DATE_TIME.type
            -> {
                KioskTextField(kioskViewModel, composablePadding,cliqUser)
            }

            KioskComponentType.TEXTAREA.type -> {
                MultiLineInput(composablePadding,kioskViewModel)
            }

            KioskComponentType.CATALOGUE.type ,
            KioskComponentType.SELECT.type,
            KioskComponentType.DYNAMIC_SELECT.type,
            KioskComponentType.NATIVE_SELECT.type,
            KioskComponentType.CHECK_BOX.type,
            KioskComponentType.RADIO.type
                -> {
                // Select-like types, including catalogue, all share the card grid, with the
                // activity context used for moving to the next item.
                KioskGridLayout(kioskViewModel =kioskViewModel , type = kioskType,context = activityContext,
                    cliqUser = cliqUser,isSearchOpen = isSearchOpen)
            }

            KioskComponentType.LOCATION.type -> {
                //getting location place holder
                val locationCardPlaceHolder = kioskItemData.placeHolder
                val fieldHint = kioskItemData.hint
                LazyColumn {
                    if(!fieldHint.isNullOrEmpty()) {
                        item { KioskHintTextItem(fieldHint)}
                    }

                    // With a stored entry, the address and map appear only if it holds a location.
                    // With no entry, the tap-to-pick card is shown instead.
                    val currentLocationData = kioskViewModel.fieldValuesMap[fieldName]
                    if (currentLocationData!=null) {
                        val selectedLocation = currentLocationData.selectedLocation
                        if (selectedLocation != null) {
                            item{KioskAddressTextItemLambda(selectedLocation)}
                            item {KioskMapCardItemLambda(selectedLocation)}
                        }
                    }
                    else {
                        item {KioskTapToActionItem(locationCardPlaceHolder?:"",activityContext,cliqUser,kioskViewModel)}
                    }
                }
            }
            KioskComponentType.FILE.type-> {
                LazyColumn {
                    val fieldHint = kioskItemData.hint
                    if(!fieldHint.isNullOrEmpty()) {
                        item { KioskHintTextItemLambda(fieldHint)}
                    }
                    // When the update flag is set it is cleared here during composition. The table
                    // read below is the same object in both cases.
                    var formFilesListTable = kioskViewModel.formFilesListTable
                    if(kioskViewModel.isFormFileUpdated.value){
                        formFilesListTable = kioskViewModel.formFilesListTable
                        kioskViewModel.clearFormFileUpdated()
                    }
                    val uploadedFileList = formFilesListTable.value[fieldName]
                    val isMultipleFileUpload = kioskItemData.multiple == true
                    // The picker appears for multi-file fields or when no file exists yet, so a
                    // single-file field loses the picker once one file is added.
                    if(isMultipleFileUpload || uploadedFileList.isNullOrEmpty() ) {
                        item{KioskFilePickItem(kioskItemData,isMultipleFileUpload,activityContext,cliqUser)}
                    }
                    uploadedFileList?.forEach { formFile ->
                        val uri = formFile.uri.toString()
                        val filename = formFile.filename
                        val filesize = formFile.filesize
                        val uploadSuccess = formFile.isUploadSuccess
                        // Each successfully uploaded file writes its id into the field's stored
                        // value on every recomposition of this list.
                        if (uploadSuccess && fieldName != null) {
                            kioskViewModel.updateFieldValueMap(fieldName,KioskFieldValuesData(kioskType, selectedFiledUploadId = formFile.id))
                        }
                        item {KioskFileUploadItem(uri,filename,filesize,uploadSuccess,uploadedFileList,fieldName,kioskViewModel)}
                    }
                }
            }
        }
    }
}

/**
 * False for the six select-like types (catalogue, select, dynamic select, radio, checkbox, native
 * select) and true for every other string, including unknown ones.
 */
fun shouldShowNextButton(type:String):Boolean {
    val isCatalogue = (type == KioskComponentType.CATALOGUE.type)
    val isSelect = (type == KioskComponentType.SELECT.type)
    val isDynamicSelect = (type == KioskComponentType.DYNAMIC_SELECT.type)
    val isRadio = (type == KioskComponentType.RADIO.type)
    val isCheckBox = (type == KioskComponentType.CHECK_BOX.type)
    val isNativeSelect = (type == KioskComponentType.NATIVE_SELECT.type)
    return (!isCatalogue && !isSelect && !isDynamicSelect && !isRadio
            && !isCheckBox && !isNativeSelect)
}
