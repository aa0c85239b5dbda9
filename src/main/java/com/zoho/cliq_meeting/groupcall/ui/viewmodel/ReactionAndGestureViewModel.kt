package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.showToast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.GestureName
import com.zoho.cliq_meeting.groupcall.domain.entities.GestureVoteCount
import com.zoho.cliq_meeting.groupcall.domain.entities.Role
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetConnectedViewLoadingStateUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetCurrentUserRoleTypeUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetGestureVoteCoutUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingPermissionsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetSelectedGestureUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetZomojiListUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.ResetGestureUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.SendGestureUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.SendReactionsUseCase
import com.zoho.cliq_meeting.groupcall.domain.usecases.UpdateZomojiListUseCase
import com.zoho.cliq_meeting.groupcall.ui.getAPIToastMsg
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import kotlin.coroutines.CoroutineContext

/**
 * Holds the Compose state for reactions, gestures, vote counts and the zomoji list. The observers
 * fill it once the connected view has finished loading.
 */
@Stable
class ReactionAndGestureViewModel: ViewModel() {

  /**
   * MutableState property of the [gestureVoteCount] in the ReactionAndGestureViewModel
   */
  var gestureVoteCount = mutableStateOf(GestureVoteCount(0,0,0,0,0))


  /**
   * MutableState property of the [gestureChipSetList] in the ReactionAndGestureViewModel
   */
  var gestureChipSetList = mutableStateOf(arrayListOf<String>())

  private var _zomojiListdata: Map<String, List<ZomojiData>> = emptyMap()

  /**
   * MutableState property of the [zomojiListData] in the ReactionAndGestureViewModel
   */
  var zomojiListData = mutableStateOf(_zomojiListdata)

  /**
   * MutableState property of the [selectedGesture] in the ReactionAndGestureViewModel
   */
  var selectedGesture = mutableStateOf(GestureName.NO_VOTE)

  /**
   * MutableState property of the [currentUserRole] in the ReactionAndGestureViewModel
   */
  var currentUserRole = mutableStateOf(Role.MEMBER)

  /**
   * MutableState property of the [showGesture] in the ReactionAndGestureViewModel
   */
  var showGesture = mutableStateOf(false)

  /**
   * Instance of the [_resetGesture] in the ReactionAndGestureViewModel
   */
  private val _resetGesture = ResetGestureUseCase(CliqMeeting.meetingRepository)

  /**
   * Each gesture is true while a send for it is in flight. Entries are set back to false
   * afterwards rather than removed.
   */
  var gestureLoadingState = mutableStateMapOf<GestureName,Boolean>()
  /**
   * Instance of the [_sendReactionsUseCase] in the ReactionAndGestureViewModel
   */
  private  val _sendReactionsUseCase = SendReactionsUseCase(CliqMeeting.meetingRepository)

  /**
   * Instance of the [_sendGestureUseCase] in the ReactionAndGestureViewModel
   */
  private val _sendGestureUseCase = SendGestureUseCase(CliqMeeting.meetingRepository)

  /**
   * Instance of the [_getGestureVoteCoutUseCase] in the ReactionAndGestureViewModel
   */
  private val _getGestureVoteCoutUseCase = GetGestureVoteCoutUseCase(CliqMeeting.meetingRepository)

  /**
   * Instance of the [_getSelectedGestureUseCase] in the ReactionAndGestureViewModel
   */
  private  val _getSelectedGestureUseCase = GetSelectedGestureUseCase(CliqMeeting.meetingRepository)

  /**
   * Instance of the [_getZomojiListUseCase] in the ReactionAndGestureViewModel
   */
  private val _getZomojiListUseCase = GetZomojiListUseCase(CliqMeeting.meetingRepository)

  /**
   * Instance of the [_getCurrentUserRoleTypeUseCase] in the ReactionAndGestureViewModel
   */
  private val _getCurrentUserRoleTypeUseCase = GetCurrentUserRoleTypeUseCase(CliqMeeting.meetingRepository)

  /**
   * Instance of the [_getMeetingPermissionsUseCase] in the ReactionAndGestureViewModel
   */
  private val _getMeetingPermissionsUseCase= GetMeetingPermissionsUseCase(CliqMeeting.meetingRepository)

  /**
   * Instance of the [_updateZomojiListUseCase] in the ReactionAndGestureViewModel
   */
  private val _updateZomojiListUseCase= UpdateZomojiListUseCase(CliqMeeting.meetingRepository)



  private val _getConnectViewLoadingState = GetConnectedViewLoadingStateUseCase(CliqMeeting.meetingRepository)


  /**
   * Observe Meeting Permission
   * It will observe Specialreacion boolean and call update ZomojiList when value change.
   */
  private fun observeMeetingPermission(){
    viewModelScope.launch (Dispatchers.IO){
      try {
        _getMeetingPermissionsUseCase.invoke()?.collectLatest {
          // Each permission emission refreshes the gesture visibility and then requests a zomoji
          // list update.
          showGesture.value = it.specialReactions
          updateZomojiList()
        }
      } catch (_: Exception) {
      }
    }
  }

  /**
   * getZomojiList
   * It will get Zomoji list from repository and collect that value.
   */
  fun getZomojiList() {
    viewModelScope.launch(Dispatchers.IO) {
      try {
          launch(Dispatchers.IO) {
            _getZomojiListUseCase.invoke()?.collectLatest { it ->
              this.meetingLogD("zomoji list $it")
              // Empty emissions are ignored, so the last non-empty map stays on screen.
              if(it.isNotEmpty()) {
                zomojiListData.value = it
              }
            }
          }
      } catch (_: Exception) {
      }
    }
  }


  /**
   * init
   * It will init all live data collect.
   */
  fun init(){
    viewModelScope.launch(Dispatchers.IO) {
      _getConnectViewLoadingState.invoke()?.collect{
        // The observers start only when the loading state emits false. Each such emission calls
        // all five again.
        if(it == false) {
          observeSelectedGesture()
          observeGestureVoteCount()
          getZomojiList()
          observeCurrentUserRole()
          observeMeetingPermission()
        }
      }
    }
  }


  /**
   * Reset Gesture
   * It will reset Gesture. It only used by host user
   * Display message if any error occur.
   * @param gestureType - type of gesture to be reset
   */
  fun resetGesture(gestureType:String) {
    // This runs in CliqMeeting.coroutineScope, so it is not cancelled when the view model is
    // cleared.
    CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
      // The role is read when the coroutine runs. Non-host callers return without calling the use
      // case and see no toast.
      if(currentUserRole.value != Role.HOST){
        return@launch
      }
      val avResult = _resetGesture.invoke(gestureType)
      // Only an ERROR status shows a toast. A null result shows nothing.
      if (avResult?.status == AVResult.Status.ERROR) {
        launch(Dispatchers.Main)  {
           CliqMeeting.showToast(avResult.message?.let {
               // If the result has no message, null is passed to showToast.
               getAPIToastMsg(it)
             },
             0
           )
        }
      }
    }
  }

  /**
   * SendGesture
   * It will send gesture to other user.
   * if any error occur then it will display Message.
   * @param gesture - name of the Gesture to be selected
   * @param coroutineContext - not used
   */
  fun sendGesture(gesture: GestureName, coroutineContext: CoroutineContext) {
    // This uses the same application scope as resetGesture, so the send outlives the view model.
    CliqMeeting.coroutineScope.launch (Dispatchers.IO) {
      launch (Dispatchers.IO) {
        // The flag is set before the call and cleared on both outcomes, so the loading indicator
        // always ends.
        gestureLoadingState[gesture] = true
        val avResult = _sendGestureUseCase.invoke(gesture)
        // Any result other than SUCCESS, including null, falls to the toast branch.
        if(avResult?.status == AVResult.Status.SUCCESS){
          gestureLoadingState[gesture] = false
        }
        else{
          gestureLoadingState[gesture] = false
          // The toast is shown on the Main dispatcher, while the send runs on IO.
          withContext(Dispatchers.Main) {
            CliqMeeting.showToast(avResult?.message?.let {
                getAPIToastMsg(it)
              },
              0)
          }
        }
      }
    }
  }

  /**
   * sendReaction
   * It will send Reaction to other user.
   * if any error occur then it will display Message.
   * @param reaction - Type of reaction id
   */
  fun sendReaction(reaction:String) {
    // A reaction has no loading flag. Only an ERROR status shows a toast.
    CliqMeeting.coroutineScope.launch(Dispatchers.IO) {
      val avResult = _sendReactionsUseCase.invoke(reaction)
      if (avResult?.status == AVResult.Status.ERROR) {
        launch(Dispatchers.Main) {
          CliqMeeting.showToast(avResult.message?.let {
              getAPIToastMsg(it)
            },
            0)
        }
      }
    }
  }


  /**
   * updateZomojiList
   * It will update Zomoji List from this function.
   */
  fun updateZomojiList(){
    // The update's result is not read here. The new list reaches the UI through getZomojiList.
    viewModelScope.launch(Dispatchers.IO) {
    _updateZomojiListUseCase.invoke()
    }
  }


  /**
   * observeCurrentUserRole
   * Observe Current user Role. It will pass user role from this function.
   */
  fun observeCurrentUserRole(){
    viewModelScope.launch(Dispatchers.IO){
      try {
        launch(Dispatchers.IO) {
          _getCurrentUserRoleTypeUseCase.invoke()?.collectLatest {
            this.meetingLogD("_getCurrentUserRoleTypeUseCase $it")
            if (it != null) currentUserRole.value = it
          }
        }
      } catch(e: Exception) {
        // On failure the role falls back to MEMBER, the same value it starts with.
        withContext(Dispatchers.Main) {
          currentUserRole.value = Role.MEMBER
        }
      }
    }
  }


  /**
   * observeGestureVoteCount
   * Observe Gesture vote count and pass to UI
   */
  fun observeGestureVoteCount(){
    viewModelScope.launch(Dispatchers.IO) {
      try {
        _getGestureVoteCoutUseCase.invoke()?.collectLatest {
          this.meetingLogD("Gesture Vote count collect $it")
          gestureVoteCount.value = it
          // The chip list is rebuilt on every emission in the fixed order vote, speed, timeout.
          // For example, yes=2, no=0, slow=0, fast=1, timeOut=0 gives ["vote", "speed"].
          val tempArray = arrayListOf<String>()
          if (gestureVoteCount.value.yes > 0 || gestureVoteCount.value
              .no > 0
          ) {
            tempArray.add("vote")
          }
          if (gestureVoteCount.value
              .slow > 0 || gestureVoteCount.value.fast > 0
          ) {
            tempArray.add("speed")
          }
          if (gestureVoteCount.value
              .timeOut > 0
          ) {
            tempArray.add("timeout")
          }
          // A new list is assigned instead of mutating the old one, because an in-place change
          // would not notify the MutableState.
          gestureChipSetList.value = tempArray
        }
      } catch (_: Exception) {
      }
    }
  }


  /**
   * observeSelectedGesture
   * Observe Currently selected gesture.
   */
  fun observeSelectedGesture() {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        // Each emitted gesture replaces the selection. The initial value is NO_VOTE.
        _getSelectedGestureUseCase.invoke()?.collectLatest {
          selectedGesture.value = it
        }
      } catch (_: Exception) {
      }
    }
  }

}
