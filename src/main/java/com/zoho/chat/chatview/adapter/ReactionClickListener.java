/*
 * Stores up to six values in generic slots, and on click casts them back and calls a reactions
 * handler or the pin message handler chosen by actionId. The adapter constructor takes its id from
 * the caller and puts a Context and an ArrayList in the two slots. The activity constructor fixes
 * id 2 and puts a Dialog and a CheckBox there instead. The default branch handles every id above
 * 1, and its casts need a ChatActivity target.
 */
package com.zoho.chat.chatview.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zoho.chat.chatview.ui.ChatActivity;

import java.util.ArrayList;

// Routes a click to the reactions or pin handler selected by actionId.
public final class ReactionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;
    public final Object primary;
    public final Object secondary;
    public final String text;
    public final String extraText;
    public final boolean flag;

    /**
     * Ids 0 and 1 both pass the same seven values and differ only in which ReactionsListAdapter
     * handler receives them.
     */
    public ReactionClickListener(ReactionsListAdapter adapter, Context context, ArrayList list, String text, String extraText, boolean flag, int actionId) {
        this.actionId = actionId;
        this.target = adapter;
        this.primary = context;
        this.secondary = list;
        this.text = text;
        this.extraText = extraText;
        this.flag = flag;
    }

    /**
     * The Dialog goes into primary and the CheckBox into secondary, and the default branch casts
     * them back in those same roles.
     */
    public ReactionClickListener(ChatActivity chatActivity, Dialog dialog, boolean flag, String text, CheckBox checkBox, String extraText) {
        this.actionId = 2;
        this.target = chatActivity;
        this.primary = dialog;
        this.flag = flag;
        this.text = text;
        this.secondary = checkBox;
        this.extraText = extraText;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        Object secondary = this.secondary;
        Object primary = this.primary;
        Object target = this.target;
        switch (actionId) {
            case 0:
                ReactionsListAdapter.onMoreReactionsClicked((ReactionsListAdapter) target, (Context) primary, (ArrayList) secondary, text, extraText, flag, view);
                return;
            case 1:
                ReactionsListAdapter.onMoreReactionsTextClicked((ReactionsListAdapter) target, (Context) primary, (ArrayList) secondary, text, extraText, flag, view);
                return;
            default:
                ChatActivity.runPinMessage((ChatActivity) target, (Dialog) primary, flag, text, (CheckBox) secondary, extraText, view);
                return;
        }
    }
}
