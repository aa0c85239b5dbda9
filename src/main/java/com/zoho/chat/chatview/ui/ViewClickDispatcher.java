/*
 * Shares one click listener class among eight static handlers in different classes, each receiving
 * a captured target and the clicked view. The target is kept as Object and cast inside its branch.
 * A target of the wrong type for its selector therefore throws ClassCastException on click rather
 * than when the listener is built.
 */
package com.zoho.chat.chatview.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.databinding.ActivityVideoPlayerBinding;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Target type by selector: 0 StreamingBandConnection, 1 CallBandStatusRunnable, 2
     * BottomSheetDialog, 3 android.app.AlertDialog, 4 SearchView, 5 ScannerCropFragment, 6
     * ScannerEditFragment, and any other value ActivityVideoPlayerBinding.
     */
    public final int selector;
    public final Object target;

    public ViewClickDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                StreamingBandConnection.invokeCallBandClick((StreamingBandConnection) target, view);
                break;
            case 1:
                CallBandStatusRunnable.invokeOpenCallClick((CallBandStatusRunnable) target, view);
                break;
            case 2:
                ChatActivity.runDeleteDetailsSelected((BottomSheetDialog) target, view);
                break;
            case 3:
                ChatActivity.onMuteDialogClick((AlertDialog) target, view);
                break;
            case 4:
                ForwardActivity.clearSearchQuery((SearchView) target, view);
                break;
            case 5:
                ScannerCropFragment.onBackClick((ScannerCropFragment) target, view);
                break;
            case 6:
                ScannerEditFragment.onBackClick((ScannerEditFragment) target, view);
                break;
            default:
                VideoPreviewActivity.toggleCommentExpansion((ActivityVideoPlayerBinding) target, view);
                break;
        }
    }
}
