/*
 * Bundles a UserSuggestionAdapter with two strings and an index, and on click hands all four plus
 * the view to one of six static handlers chosen by actionId. Ids 0 through 4 each pick a specific
 * handler, and any other id picks the last one. The handler numbers skip values, so an id is not
 * the number in its handler's name: id 2 calls relayItemClick3 and id 4 calls relayItemClick6.
 */
package com.zoho.chat.chatview.adapter;

import android.view.View;

// Routes a click on a suggestion to the UserSuggestionAdapter handler selected by actionId.
public final class SuggestionClickListener implements View.OnClickListener {
    public final int actionId;
    public final UserSuggestionAdapter adapter;
    public final String firstText;
    public final String secondText;
    public final int index;

    /**
     * firstText and secondText reach every handler in the same positions, so swapping them here
     * swaps them for all six handlers.
     */
    public SuggestionClickListener(UserSuggestionAdapter userSuggestionAdapter, String firstText, String secondText, int index, int actionId) {
        this.actionId = actionId;
        this.adapter = userSuggestionAdapter;
        this.firstText = firstText;
        this.secondText = secondText;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        String firstText = this.firstText;
        UserSuggestionAdapter adapter = this.adapter;
        int index = this.index;
        String secondText = this.secondText;
        switch (actionId) {
            case 0:
                UserSuggestionAdapter.handleItemClick(adapter, firstText, secondText, index, view);
                return;
            case 1:
                UserSuggestionAdapter.relayItemClick1(adapter, firstText, secondText, index, view);
                return;
            case 2:
                UserSuggestionAdapter.relayItemClick3(adapter, firstText, secondText, index, view);
                return;
            case 3:
                UserSuggestionAdapter.relayItemClick4(adapter, firstText, secondText, index, view);
                return;
            case 4:
                UserSuggestionAdapter.relayItemClick6(adapter, firstText, secondText, index, view);
                return;
            default:
                UserSuggestionAdapter.relayItemClick8(adapter, firstText, secondText, index, view);
                return;
        }
    }
}
