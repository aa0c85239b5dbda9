/*
 * Builds the group-call sheet for sending gestures and emoji reactions. GestureAndSmileyTopbarUI
 * is a header bar that shows either a title or a single-line search field. GestureAndSmileyUI
 * takes its state holders from ReactionAndGestureViewModel and calls model.init once. It then
 * draws three parts: a chip row of current gesture vote counts, a row of five gesture buttons, and
 * grouped grids of reaction images. Taps go back to the view model through sendGesture,
 * sendReaction and resetGesture, and a reaction tap also calls dismiss. gestureChipItem turns each
 * chip type string into a GestureChipSet filled with the matching counts.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import androidx.compose.runtime.State
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.ui.theme.cliqBlue
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2
import com.zoho.cliq_meeting.groupcall.ui.theme.gestureSelectBg
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ReactionAndGestureViewModel

/**
 * Header bar whose contents depend on searchOpen: the back button is always shown, followed by
 * either the search field or the title. Typed text goes out through onSearchValueChange.
 */
@Composable
fun GestureAndSmileyTopbarUI(
    searchOpen: Boolean,
    searchQuery :String,
    onSearchValueChange:(String)->Unit,
    onCloseOrSearchClick: () -> Unit,
    intOffset:IntOffset,
    backClickAction :()->Unit
) {

  // Remembered so the same requester stays attached to the text field across recompositions; the
  // LaunchedEffect below asks it for focus.
  val focusRequester = remember { FocusRequester() }

  TopAppBar(
    backgroundColor = darkSurfacePlus2,
    elevation = 0.dp,
    contentPadding = PaddingValues(0.dp),
    modifier = Modifier
      .fillMaxWidth()
      .offset {
        // The lambda form of offset shifts the bar during placement and leaves its measured size
        // and the layout of its siblings unchanged.
        intOffset
      }
      .background(darkSurfacePlus2)
      .composed {
        // An empty clickable with no indication takes up taps on the bar without a ripple. This
        // keeps them from reaching whatever lies beneath it. composed is needed because remember
        // is called inside the modifier.
        clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null
        ) {}
      }
      .height(64.dp)
      .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
    content = {

      Button(
        modifier = Modifier.size(48.dp),
        onClick = backClickAction,
        elevation = null,
        shape = CircleShape,
        border = null,
        colors = ButtonDefaults.buttonColors(
          backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(12.dp),
        content = {
          androidx.compose.foundation.Image(
            painter = painterResource(R.drawable.ic_meeting_cancel_reaction_selection_theme7),
            contentDescription = "close_search_or_close"
          )
        }
      )

      if (searchOpen) {
        // A gradient between two identical whites gives the cursor a solid white brush.
        val brush = Brush.linearGradient(listOf(Color.White, Color.White))
        BasicTextField(
          value = searchQuery,
          modifier = Modifier
            .padding(start = 6.dp)
            .weight(1f)
            .focusRequester(focusRequester),
          onValueChange = onSearchValueChange,
          textStyle = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            lineHeight = 24.sp
          ),
          keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrect = false
          ),
          singleLine = true,
          cursorBrush = brush
        )
        // Keyed on Unit, this runs each time the search branch enters composition. Closing and
        // reopening search therefore requests keyboard focus again.
        LaunchedEffect(key1 = Unit, block = { focusRequester.requestFocus() })
      } else {
        Spacer(modifier = Modifier.width(8.dp))
        // Takes the remaining row width after the back button and spacer, cut to one line with an
        // ellipsis.
        Text(
          modifier = Modifier.weight(2f),
          text = stringResource(id = R.string.meeting_gesture_and_reaction_text),
          color = lightOnPrimary,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = titleMedium
        )
      }

      Spacer(modifier = Modifier.width(8.dp))

      if (searchOpen) {
        if (searchQuery.isNotEmpty()) {
        }
      }
    }
  )

}

/**
 * Main sheet content. It emits two sibling columns, the vote-count chips and a scrolling column of
 * gestures and reactions, so the caller's layout decides how they are arranged.
 */
@Composable
fun GestureAndSmileyUI(
  model: ReactionAndGestureViewModel = viewModel(),
  dismiss:()->Unit
  ) {

  // Each holder is captured once and read through .value later. Updates made through that same
  // holder in the view model therefore recompose the sheet.
  val gestureCountDetail = remember { model.gestureVoteCount }
  val zomojiListData = remember { model.zomojiListData }
  // Method references keep the view model calls as plain lambdas; sendGesture takes a gesture name
  // and a coroutine context.
  val onReactionClickAction = model::sendReaction
  val onGestureClickAction = model::sendGesture
  val gestureLoadingState = remember { model.gestureLoadingState }
  val selectedGesture = remember { model.selectedGesture }
  val resetGesture = model::resetGesture
  val showGestureUI = remember { model.showGesture }
  val roleInfo = remember { model.currentUserRole }

  // A scope tied to this composable's lifetime, whose context is handed to sendGesture on each
  // gesture tap.
  val scope = rememberCoroutineScope()

  // Fixed order of the gesture buttons. The counts are 0 because only the names are used here;
  // real counts come from gestureVoteCount in the chip row.
  val gestureDataList = arrayListOf(
    GestureData(GestureName.YES, 0),
    GestureData(GestureName.NO, 0),
    GestureData( GestureName.SLOW, 0),
    GestureData( GestureName.FAST, 0),
    GestureData( GestureName.TIMEOUT, 0)
  )

  // derivedStateOf makes isHost recompose readers only when the host check flips, not on every
  // role update.
  val isHost by remember {
    derivedStateOf{ roleInfo.value == Role.HOST }
  }

  // The Unit key means init runs once when the sheet enters composition, not on each
  // recomposition.
  LaunchedEffect(key1 = Unit){
    model.init()
  }

  Column(Modifier.background(darkSurfacePlus1)) {


    // The chip row appears as soon as any count is positive; for example yes=0, no=2 and all
    // others 0 still shows it.
    if (gestureCountDetail.value.fast > 0 || gestureCountDetail.value.no > 0||  gestureCountDetail.value.yes > 0|| gestureCountDetail.value.slow > 0||  gestureCountDetail.value.timeOut > 0) {

      Row(
        modifier = Modifier
          .fillMaxWidth()
          .height(56.dp)
          .background(darkSurfacePlus1)
          .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {

        // The strings in gestureChipSetList, such as "vote", choose which chip gestureChipItem
        // draws; isHost decides whether it offers a reset.
        LazyRow(
          content = {
      val gestureChipList = model.gestureChipSetList.value
      items(gestureChipList) {
            gestureChipItem(it,
              gestureCountDetail,
              resetGesture,
              isHost
              )
            }
          },
          horizontalArrangement = Arrangement.spacedBy(8.dp)
        )
      }
    }
  }

  Column(
    Modifier
      .verticalScroll(rememberScrollState())
      .fillMaxWidth()
      .background(Color.Transparent)
      .padding(bottom = 8.dp)) {

    // The whole gesture section is hidden while the view model's showGesture is false.
    if (showGestureUI.value) {

      // Padding, spacer and boxes use 16 + 12 + 40 + 4 = 72dp of the fixed 92dp height, leaving
      // 20dp for the label. Only one line of 40dp buttons fits.
      Column(
        modifier = Modifier
          .height(92.dp)
          .padding(
            start = 12.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 4.dp
          )
      ) {

        Text(
          modifier = Modifier.alpha(0.6f),
          text = stringResource(id = R.string.meeting_gestures_text),
          color = lightOnPrimary,
          fontSize = 14.sp,
          fontWeight = FontWeight.Medium,
          letterSpacing = 0.1.sp,
        )

        Spacer(modifier = Modifier.height(12.dp))

        FlowRow(
          modifier = Modifier,
          mainAxisSize = SizeMode.Wrap,
          mainAxisAlignment = MainAxisAlignment.Start,
          mainAxisSpacing = 24.dp,
          crossAxisSpacing = 16.dp,
          lastLineMainAxisAlignment = MainAxisAlignment.Start
        ) {

          for (index in gestureDataList.indices) {
            Box(contentAlignment = Alignment.Center,
              modifier = Modifier
                .size(40.dp)
                .clickable {
                  // Sends the tapped gesture's name together with the coroutine context of this
                  // composable's scope.
                  onGestureClickAction(
                    gestureDataList[index].gestureName,
                    scope.coroutineContext
                  )
                }
                .background(
                  color = if (gestureDataList[index].gestureName == selectedGesture.value) {
                    // The gesture equal to selectedGesture.value gets both this background and the
                    // blue border below; all others stay transparent.
                    gestureSelectBg
                  } else {
                    Color.Transparent
                  }
                )
                .border(
                  BorderStroke(
                    1.dp,
                    color = if (gestureDataList[index].gestureName == selectedGesture.value) {
                      cliqBlue
                    } else {
                      Color.Transparent
                    }
                  ),
                  shape = RoundedCornerShape(4.dp)
                )
            ) {
              // Comparing with true means a gesture missing from the loading map shows its icon,
              // just as one mapped to false does.
              if (gestureLoadingState[gestureDataList[index].gestureName] == true) {
                CircularProgressIndicator(
                  modifier = Modifier.size(28.dp),
                  color = Color.White,
                  strokeWidth = 2.dp
                )
              } else {
                // Picks the drawable for each of the five gestures; any other name falls back to
                // the yes icon.
                val iconRes = when (gestureDataList[index].gestureName) {
                  GestureName.YES -> R.drawable.ic_meeting_yes_gesture
                  GestureName.NO -> R.drawable.ic_meeting_no_gesture
                  GestureName.SLOW -> R.drawable.ic_meeting_slow_gesture
                  GestureName.FAST -> R.drawable.ic_meeting_fast_gesture
                  GestureName.TIMEOUT -> R.drawable.ic_meeting_timeout_gesture
                  else -> R.drawable.ic_meeting_yes_gesture
                }
                // The description comes from the enum name, so TIMEOUT reads "timeout gesture".
                Image(
                  painter = painterResource(iconRes),
                  contentDescription = "${gestureDataList[index].gestureName.name.lowercase()} gesture"
                )
              }
            }
          }
        }
      }
    }

    // orEmpty treats a null map as empty, so the reaction section is skipped when there are no
    // groups.
    if(zomojiListData.value.orEmpty().isNotEmpty()){
      // Each map key becomes a group heading, and its list fills the grid under that heading.
      zomojiListData.value.orEmpty().forEach { (key, zomojiList) ->
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)) {
          Text(
            modifier = Modifier.alpha(0.6f),
            text = key,
            color = lightOnPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.1.sp,
          )

          Spacer(modifier = Modifier.height(16.dp))

          // The grid calls the lambda once per index below listSize. Cells are 32dp wide with 32dp
          // spacing and 16dp between rows.
          CommonGridLayout(
            startPadding = 0.dp,
            endPadding = 0.dp,
            eachComponentWidth = 32.dp,
            spacing = 32.dp,
            crossAxisSpace = 16.dp,
            listSize =  zomojiList.size
          ) { index ->
            val painter = rememberDrawablePainter(zomojiList[index].zomojiDraw)

            // Remembered per grid cell, so each reaction image keeps its own tap state while it
            // stays composed.
            var hasBeenTapped by remember { mutableStateOf(false)}

            Image(
              painter = painter,
              contentDescription = "zomojiList",
              modifier = Modifier
                .requiredSize(32.dp)
                .clickable {
                  // Toggles the tap state and sends the reaction when it becomes selected
                  hasBeenTapped = !hasBeenTapped
                  // Only a tap that sets the flag sends and dismisses. Tap one sends, tap two only
                  // clears the flag, tap three sends again.
                  if (hasBeenTapped) {
                    onReactionClickAction(zomojiList[index].zomojiId)
                    dismiss()
                  }
                }
            )
          }
        }
      }
    }
  }
}

// One chip per gesture group in the chip row: "vote" pairs yes and no, "speed" pairs slow and fast,
// "timeout" stands alone. Only a host gets the reset button, which clears that group.
@Composable
private fun gestureChipItem(
  chipType: String,
  gestureCountDetail: State<GestureVoteCount>,
  resetGesture: (String) -> Unit,
  isHost: Boolean
) {
  // Reading .value here makes each chip recompose when the vote counts change.
  val counts = gestureCountDetail.value
  // A chipType matching none of the three strings draws nothing. The reset lambda passes the same
  // string on to resetGesture.
  when (chipType) {
    "vote" -> GestureChipSet(GestureData(GestureName.YES, counts.yes), GestureData(GestureName.NO, counts.no), isHost) { resetGesture(chipType) }
    "speed" -> GestureChipSet(GestureData(GestureName.SLOW, counts.slow), GestureData(GestureName.FAST, counts.fast), isHost) { resetGesture(chipType) }
    "timeout" -> GestureChipSet(GestureData(GestureName.TIMEOUT, counts.timeOut), null, isHost) { resetGesture(chipType) }
  }
}
