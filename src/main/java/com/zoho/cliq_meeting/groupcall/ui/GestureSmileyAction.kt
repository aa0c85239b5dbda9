package com.zoho.cliq_meeting.groupcall.ui

import android.app.Activity
import android.widget.Toast

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ActiveSpeakerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GestureSmileyAction(
    private val activeSpeakersViewModel: ActiveSpeakerViewModel,
    private val scope: CoroutineScope,
    private val gestureSmileySheet: ModalBottomSheetState,
    private val activity: Activity
) :() -> Unit {
    override fun invoke(){
        activeSpeakersViewModel.showScrim.value = true
        scope.launch {
            // An empty list means zomojis aren't available yet, so a reload is requested and a
            // toast informs the user.
            if (!activeSpeakersViewModel.zomojiListData.value.isEmpty()) {
                // show() opens the sheet half-expanded when its content is taller than half the
                // screen.
                gestureSmileySheet.show()
            } else {
                activeSpeakersViewModel.updateZomojiList()
                // Toasts must be shown on the main thread, so this is posted to Dispatchers.Main.
                launch(Dispatchers.Main) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.meeting_zomoji_not_downloaded_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
