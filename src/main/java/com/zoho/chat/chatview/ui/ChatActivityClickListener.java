/*
 * Routes clicks from ChatActivity views to one of twelve static ChatActivity handlers chosen by
 * the variant fixed at construction, passing the activity and the clicked view straight through,
 * so one class can serve many buttons, each built with its own number.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

public final class ChatActivityClickListener
  implements
  View.OnClickListener {
  
  public final ChatActivity activity;
  
  public final int variant;
  
  @Override
  public void onClick(View view) {
    // Variants 0 to 10 map one-to-one to handlers; any other value, negatives included, falls to
    // runUpdateGroupCallBand instead of throwing.
    switch (this.variant){
      case 0:
        ChatActivity.runShowAudioPreviewLayout19(this.activity, view);
        break;
      case 1:
        ChatActivity.runShowAudioPreviewLayout26(this.activity, view);
        break;
      case 2:
        ChatActivity.runHandleChat29(this.activity, view);
        break;
      case 3:
        ChatActivity.handleChatClick(this.activity, view);
        break;
      case 4:
        ChatActivity.handleChatClick2(this.activity, view);
        break;
      case 5:
        ChatActivity.runHandleChat32(this.activity, view);
        break;
      case 6:
        ChatActivity.runHandleBaseToolBar(this.activity, view);
        break;
      case 7:
        ChatActivity.showBringToBottomFor(this.activity, view);
        break;
      case 8:
        ChatActivity.runOnCreateClick(this.activity, view);
        break;
      case 9:
        ChatActivity.invokeOnCreateClick(this.activity, view);
        break;
      case 10:
        ChatActivity.onCreateClick(this.activity, view);
        break;
      default:
        ChatActivity.runUpdateGroupCallBand(this.activity, view);
    }
  }
  
  public ChatActivityClickListener(ChatActivity activity, int variant) {
    super();
    this.variant = variant;
    this.activity = activity;
  }
}
