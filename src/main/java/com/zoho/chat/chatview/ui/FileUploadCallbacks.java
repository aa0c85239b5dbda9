/*
 * One object serves as three callbacks, each casting the stored activity to the class whose static
 * handler it calls. onKeyboardDismiss and onMediaClick need a FileUploadPreviewActivity, while
 * onNavigate needs a ForwardActivity. An instance therefore serves only the callbacks that match
 * the activity it was built with, and the others throw ClassCastException.
 */
package com.zoho.chat.chatview.ui;

import android.os.Bundle;

import com.zoho.chat.chatview.adapter.MediaSelectionAdapter;
import com.zoho.chat.ui.BaseThemeActivity;
import com.zoho.cliq.chatclient.utils.CreateChatUtil;

public final class FileUploadCallbacks implements MediaSelectionAdapter.OnMediaClickListener, ChatEditText.KeyBoardDismissListener, CreateChatUtil.NavigateListener {

    public final BaseThemeActivity activity;

    public FileUploadCallbacks(BaseThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyboardDismiss() {
        FileUploadPreviewActivity.onBackNavigationClicked((FileUploadPreviewActivity) activity);
    }

    @Override
    public final void onMediaClick(int position) {
        FileUploadPreviewActivity.onMediaSelected((FileUploadPreviewActivity) activity, position);
    }

    @Override
    public final void onNavigate(Bundle bundleFinal) {
        ForwardResultListener.startChatActivity((ForwardActivity) activity, bundleFinal);
    }
}
