/*
 * Click listener for AddReactionDialogFragment that picks one of two static handlers by the action
 * id fixed at construction. Action id 0 calls dismissOnClick, and any other id calls
 * dismissOnNavigationClick; both get the stored fragment and the clicked view.
 */
package com.zoho.chat.expressions.ui.fragments;

import android.view.View;

public final class ReactionDialogClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final AddReactionDialogFragment fragment;

    public ReactionDialogClickListener(AddReactionDialogFragment addReactionDialogFragment, int i) {
        this.actionId = i;
        this.fragment = addReactionDialogFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.actionId;
        AddReactionDialogFragment addReactionDialogFragment = this.fragment;
        switch (i) {
            case 0:
                AddReactionDialogFragment.dismissOnClick(addReactionDialogFragment, view);
                return;
            // Every id except 0 reaches this branch, so an unexpected id is handled as a
            // navigation click.
            default:
                AddReactionDialogFragment.dismissOnNavigationClick(addReactionDialogFragment, view);
                return;
        }
    }
}
