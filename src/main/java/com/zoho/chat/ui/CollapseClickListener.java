/*
 * Turns a view click into a call to one of five static handlers. Kinds 0 to 3 pass the activity as
 * a ContactActivity, data as an ArrayList, target as a BottomSheetDialog and the clicked view.
 * Every other kind toggles a catalogue in FormsActivity using an ImageView and a RelativeLayout.
 * All fields are final, so one instance always takes the same branch.
 */
package com.zoho.chat.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Click listener that forwards the click to one of several static handlers, selected by
 * {@code kind}. {@code data} and {@code target} are cast to the types the selected handler expects.
 */
public final class CollapseClickListener implements View.OnClickListener {

    /**
     * Only kinds 0 to 3 have names. The FormsActivity branch has no constant and is reached by any
     * other int, for example 4.
     */
    public static final int KIND_START_NEW_MEETING_FROM_SHEET  = 0;
    public static final int KIND_AUDIO_GROUP_CALL_ACTION       = 1;
    public static final int KIND_RESTART_MEETING_FROM_SHEET    = 2;
    public static final int KIND_VIDEO_GROUP_CALL_ACTION       = 3;

    public final BaseThemeActivity activity;
    public final int kind;
    public final Object data;
    /**
     * The type is KeyEvent.Callback. Dialog and View both implement it, so the field can hold
     * either the BottomSheetDialog or the RelativeLayout.
     */
    public final KeyEvent.Callback target;

    /**
     * The activity must be a ContactActivity or a FormsActivity to suit the kind. The casts in
     * onClick are the only check.
     */
    public CollapseClickListener(BaseThemeActivity activity, Object data, KeyEvent.Callback target, int kind) {
        this.activity = activity;
        this.data = data;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case KIND_START_NEW_MEETING_FROM_SHEET:
                ContactActivity.startNewMeetingFromSheet((ContactActivity) activity,
                        (ArrayList) data, (BottomSheetDialog) target, v);
                break;
            case KIND_AUDIO_GROUP_CALL_ACTION:
                ContactActivity.runAudioGroupCallAction((ContactActivity) activity,
                        (ArrayList) data, (BottomSheetDialog) target, v);
                break;
            case KIND_RESTART_MEETING_FROM_SHEET:
                ContactActivity.startNewMeetingFromSheetAgain((ContactActivity) activity,
                        (ArrayList) data, (BottomSheetDialog) target, v);
                break;
            case KIND_VIDEO_GROUP_CALL_ACTION:
                ContactActivity.runVideoGroupCallAction((ContactActivity) activity,
                        (ArrayList) data, (BottomSheetDialog) target, v);
                break;
            // Every kind other than 0 to 3 lands here.
            default:
                FormsActivity.toggleCatalogueExpansion((FormsActivity) activity,
                        (ImageView) data, (RelativeLayout) target, v);
                break;
        }
    }
}
