/*
 * Sends a click to the default-font or system-font handler on ChatWindowActivity. Selector 0
 * chooses the default font, and any other value chooses the system font.
 */
package com.zoho.chat.ui.settings;

import android.view.View;

public final class ChatWindowClickListener implements View.OnClickListener {

    public final int selector;
    public final ChatWindowActivity activity;

    public ChatWindowClickListener(ChatWindowActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: activity.onDefaultFontClicked(view); return;
            default: activity.onSystemFontClicked(view); return;
        }
    }
}
