/*
 * Routes a click to one of six static ChatActivity handlers. Every handler gets the same thirteen
 * arguments in a fixed order: the clicked view, six radio buttons, the activity, two text views,
 * then the item id, label and checked-flag arrays. The arrays are stored by reference, so a
 * handler that writes into checked or itemIds changes what later clicks see on any listener
 * sharing those arrays.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;
import android.widget.RadioButton;

import com.zoho.chat.ui.FontTextView;

/* Lambda adapters */

public final class RadioOptionClickListener implements View.OnClickListener {
    /**
     * 0 through 4 select their own handlers, and 5 or any other value selects
     * applyPinMessageDuration.
     */
    public final int selector;
    public final ChatActivity activity;
    public final String[] labels;
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioButton option3;
    public final RadioButton option4;
    public final RadioButton option5;
    public final RadioButton option6;
    public final long[] itemIds;
    public final boolean[] checked;
    public final FontTextView firstView;
    public final FontTextView secondView;

    /**
     * General constructor, in which the last argument is the selector that picks the handler.
     */
    public RadioOptionClickListener(ChatActivity activity, String[] labels, RadioButton option1, RadioButton option2, RadioButton option3, RadioButton option4, RadioButton option5, RadioButton option6, long[] itemIds, boolean[] checked, FontTextView firstView, FontTextView secondView, int selector) {
        this.selector = selector;
        this.activity = activity;
        this.labels = labels;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.itemIds = itemIds;
        this.checked = checked;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Shortcut constructor with no selector argument and a different parameter order: labels
     * follow the radio buttons, and checked comes before secondView. It fixes the selector at 5,
     * so every click reaches the default branch and applyPinMessageDuration. Swapping the two
     * FontTextView arguments still compiles but exchanges firstView and secondView, so callers
     * must keep this order.
     */
    public RadioOptionClickListener(ChatActivity activity, RadioButton option1, RadioButton option2, RadioButton option3, RadioButton option4, RadioButton option5, RadioButton option6, String[] labels, FontTextView firstView, long[] itemIds, boolean[] checked, FontTextView secondView) {
        this.selector = 5;
        this.activity = activity;
        this.checked = checked;
        this.itemIds = itemIds;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.labels = labels;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        ChatActivity activity = this.activity;
        switch (selector) {
            case 0: {
                ChatActivity.runShowPinMessageDuration(view, this.option1, this.option2, this.option3, this.option4, this.option5, this.option6, activity, this.firstView, this.secondView, this.itemIds, this.labels, this.checked);
                break;
            }
            case 1: {
                ChatActivity.runShowPinMessageDuration84(view, this.option1, this.option2, this.option3, this.option4, this.option5, this.option6, activity, this.firstView, this.secondView, this.itemIds, this.labels, this.checked);
                break;
            }
            case 2: {
                ChatActivity.runShowPinMessageDuration85(view, this.option1, this.option2, this.option3, this.option4, this.option5, this.option6, activity, this.firstView, this.secondView, this.itemIds, this.labels, this.checked);
                break;
            }
            case 3: {
                ChatActivity.invokePinDurationUpdate(view, this.option1, this.option2, this.option3, this.option4, this.option5, this.option6, activity, this.firstView, this.secondView, this.itemIds, this.labels, this.checked);
                break;
            }
            case 4: {
                ChatActivity.showPinMessageDurationDialog(view, this.option1, this.option2, this.option3, this.option4, this.option5, this.option6, activity, this.firstView, this.secondView, this.itemIds, this.labels, this.checked);
                break;
            }
            default: {
                ChatActivity.applyPinMessageDuration(view, this.option1, this.option2, this.option3, this.option4, this.option5, this.option6, activity, this.firstView, this.secondView, this.itemIds, this.labels, this.checked);
            }
        }
    }
}
