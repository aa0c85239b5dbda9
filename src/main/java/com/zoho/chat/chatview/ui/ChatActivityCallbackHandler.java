/*
 * Adapts one ChatActivity to five callback interfaces (audio player, timer, RxJava Action1, chat
 * navigation and group-call state), forwarding each callback to a static ChatActivity method that
 * takes the activity first. The variant fixed at construction matters only for pauseMusic and
 * onNavigate; the other callbacks ignore it.
 */
package com.zoho.chat.chatview.ui;

import android.os.Bundle;

import com.zoho.chat.TimerHandler;
import com.zoho.chat.chatview.AudioPlayer;
import com.zoho.cliq.chatclient.utils.CreateChatUtil;
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState;
import com.zoho.zohocalls.library.groupcall.observer.GroupCallStateObserver;

import rx.functions.Action1;

public final class ChatActivityCallbackHandler
  implements
  AudioPlayer.AudioCallBackListener,
  TimerHandler.TimerCallback,
  Action1,
  CreateChatUtil.NavigateListener,
  GroupCallStateObserver {

  public final ChatActivity activity;

  public final int variant;

  @Override
  public void call(Object object) {
    // Assumes every value given to this Action1 is a String; any other type throws
    // ClassCastException here.
    ChatActivity.invokeStickerTextAction(this.activity, (String)object);
  }

  @Override
  public void onCallStateChange(GroupCallState itemDesc) {
    ChatActivity.runOnResume(this.activity, itemDesc);
  }

  @Override
  public void pauseMusic() {
    switch(this.variant){
      case 0:
        ChatActivity.runShowAudioPreviewLayout21(this.activity);
        break;
      default:
        ChatActivity.invokeAudioPreviewLayoutAction(this.activity);
    }
  }

  @Override
  public void onNavigate(Bundle bundle) {
    switch(this.variant){
      // Only variant 3 reaches callOnCreateLambda, so a variant-3 handler still takes the default
      // branch in pauseMusic, and variant 0 takes the default branch here.
      case 3:
        ChatActivity.callOnCreateLambda(this.activity, bundle);
        break;
      default:
        ChatActivity.runOnCreateBundle(this.activity, bundle);
    }
  }

  @Override
  public void onTimerEnded() {
    ChatActivity.runRecordAudio(this.activity);
  }

  public ChatActivityCallbackHandler(ChatActivity activity, int variant) {
    super();
    this.variant = variant;
    this.activity = activity;
  }
}
