package com.zoho.chat.ui;

/**
 * callback must be a MentionsActivity when onCompleted fires and a SliderDrawerToggle when
 * onClicked fires.
 */
public final class MentionsCallback implements com.zoho.cliq.chatclient.utils.remote.GetMentionsUtil.Callback, com.zoho.cliq.chatclient.utils.AnimationPreferencesUtils.ClickListener {
    public final Object callback;

    public MentionsCallback(Object callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        MentionsActivity.triggerRefresh((MentionsActivity) callback);
    }

    @Override
    public void onClicked() {
        SliderDrawerToggle.closeDrawerAfterIdle((SliderDrawerToggle) callback);
    }
}
