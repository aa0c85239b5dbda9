/*
 * Forwards a click to one of five static ChatActivity handlers, handing each the same label array,
 * the five radio buttons and the clicked view. The listener captures no activity, and the selector
 * fixed at construction decides which handler every click on this instance reaches.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;
import android.widget.RadioButton;

public final class RadioGroupClickListener implements View.OnClickListener {
    /**
     * 0 through 3 map to their own handlers, and 4 or any other value goes to
     * runMuteOptionSelection47.
     */
    public final int selector;
    /**
     * This array is passed by reference to whichever handler runs, and the listener neither copies
     * nor checks it.
     */
    public final String[] labels;
    public final RadioButton option1;
    public final RadioButton option2;
    public final RadioButton option3;
    public final RadioButton option4;
    public final RadioButton option5;

    public RadioGroupClickListener(
            String[] labels, RadioButton option1, RadioButton option2,
            RadioButton option3, RadioButton option4, RadioButton option5,
            int selector) {
        this.selector = selector;
        this.labels = labels;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ChatActivity.runMuteOptionSelection43(labels, option1, option2, option3, option4, option5, view);
                break;
            case 1:
                ChatActivity.runMuteOptionSelection44(labels, option1, option2, option3, option4, option5, view);
                break;
            case 2:
                ChatActivity.callAskMuteOptionLambda(labels, option1, option2, option3, option4, option5, view);
                break;
            case 3:
                ChatActivity.runMuteOptionSelection46(labels, option1, option2, option3, option4, option5, view);
                break;
            default:
                ChatActivity.runMuteOptionSelection47(labels, option1, option2, option3, option4, option5, view);
                break;
        }
    }
}
