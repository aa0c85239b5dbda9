/*
 * Passes a click, together with a CheckBox captured at construction, to one of two static
 * ChatActivity handlers: variant 0 picks unfurlConsentsFor and any other value
 * onPinMessageClicked.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxClickListener implements View.OnClickListener{

    public final CheckBox checkBox;

    public final int variant;

    public CheckBoxClickListener(CheckBox checkBox, int variant){
        super();
        this.variant = variant;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        switch (this.variant){
            case 0:
                ChatActivity.unfurlConsentsFor(this.checkBox, v);
                break;
            default:
                ChatActivity.onPinMessageClicked(this.checkBox, v);
                break;
        }
    }
}
