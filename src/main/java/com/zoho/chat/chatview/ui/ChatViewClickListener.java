/*
 * Dispatches a click to a static handler on one of several screen classes, chosen by variantNum,
 * passing a stored target, a stored argument and the clicked view. Both stored values are plain
 * Object, so each branch casts them to the types its handler takes; the caller must pair the
 * number with matching objects or the click throws ClassCastException. The targets are not all
 * ChatActivity: later variants reach preview activities, fragments and a clickable span.
 */
package com.zoho.chat.chatview.ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.constants.ShareContact;
import com.zoho.chat.databinding.ActivityVideoPlayerBinding;
import com.zoho.cliq.chatclient.chats.PinnedMessage;
import com.zoho.cliq.chatclient.expressions.CustomSticker;

public final class ChatViewClickListener
        implements
        View.OnClickListener {
    
    /**
     * Usually the screen that owns the handler; for the default variant it is instead the video
     * player binding, with the activity held in argument.
     */
    public final Object target;

    public final Object argument;

    public final int variant;

    @Override
    public final void onClick(View view) {
        switch(this.variant){
            case 0:
                ChatActivity.invokeStickerClickedAction((ChatActivity)this.target, (CustomSticker)this.argument, view);
                break;
            case 1:
                ChatActivity.invokeAudioPreviewUriClick((ChatActivity)this.target, (Uri) this.argument, view);
                break;
            case 2:
                ChatActivity.handlePinnedMessageClick((ChatActivity) this.target, (PinnedMessage) this.argument, view);
                break;
            case 3:
                ChatActivity.invokeCustomEmojiClick((ChatActivity) this.target, (String) this.argument, view);
                break;
            case 4:
                ChatActivity.onAfterTextChangedClick((ChatActivity) this.target, (CheckBox) this.argument, view);
                break;
            case 5:
                ChatActivity.onMultiSelectionClick((ChatActivity) this.target, (SharedPreferences) this.argument, view);
                break;
            case 6:
                ContactUploadPreviewActivity.onShareContactClick((ContactUploadPreviewActivity) this.target, (ShareContact) this.argument, view);
                break;
            case 7:
                DateClickableSpan.createReminder((DateClickableSpan) this.target, (BottomSheetDialog) this.argument, view);
                break;
            case 8:
                FileUploadPreviewActivity.onImageEditClicked((FileUploadPreviewActivity) this.target, (Bundle) this.argument, view);
                break;
            case 9:
                NetworkDialogFragment.onAppAccountClicked((NetworkDialogFragment) this.target, (String) this.argument, view);
                break;
            case 10:
                // The argument is cast to Integer, so a primitive int given to the Object
                // constructor parameter arrives here autoboxed.
                ScannerCropFragment.onSaveClick((ScannerCropFragment) this.target, (Integer) this.argument, view);
                break;
            case 11:
                ScannerEditFragment.onDeleteAndBackClick((ScannerEditFragment) this.target, (ViewPager) this.argument, view);
                break;
            // Any number outside 0 to 11 lands here and needs target to be an
            // ActivityVideoPlayerBinding and argument a VideoPreviewActivity.
            default:
                VideoPreviewActivity.handleVideoContainerClick((ActivityVideoPlayerBinding) this.target, (VideoPreviewActivity) this.argument, view);
        }
    }

    /**
     * The second parameter, despite its name, is stored as argument; the dispatch number is the
     * third parameter.
     */
    public ChatViewClickListener(Object target, Object variant, int variantNum) {
        super();
        this.variant = variantNum;
        this.target = target;
        this.argument = variant;
    }
}
