/*
 * Forwards a view click, with the captured bottom sheet and activity, to a static handler on
 * CallsInfoActivity picked by kind: 0 runs onAudioGroupCallClick and every other value runs
 * onVideoGroupCallClick.
 */
package com.zoho.chat.calls.ui.info;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CallsInfoViewClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog dialog;
    public final CallsInfoActivity activity;

    public CallsInfoViewClickListener(BottomSheetDialog bottomSheetDialog, CallsInfoActivity callsInfoActivity, int kind) {
        this.kind = kind;
        this.dialog = bottomSheetDialog;
        this.activity = callsInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        CallsInfoActivity callsInfoActivity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // Only 0 is tested, so 1, a negative number or any unexpected kind all take the video
        // path.
        switch (kind) {
            case 0:
                CallsInfoActivity.onAudioGroupCallClick(bottomSheetDialog, callsInfoActivity, view);
                return;
            default:
                CallsInfoActivity.onVideoGroupCallClick(bottomSheetDialog, callsInfoActivity, view);
                return;
        }
    }
}
