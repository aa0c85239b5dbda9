/*
 * Handles clicks on a PrimeTimeActivity prompt, carrying the prompt type and which button the
 * listener serves. On click it passes the activity, the type and the clicked view to a static
 * activity handler. Action 0 goes to onPromptActionClick, and any other value goes to
 * onPromptDismissClick.
 */
package com.zoho.chat.video.primetime;

import android.view.View;

public final class PromptClickListener implements View.OnClickListener {
    public final int action;
    public final PrimeTimeActivity activity;
    public final PrimeTimeActivity.PromptType promptType;

    public PromptClickListener(PrimeTimeActivity primeTimeActivity, PrimeTimeActivity.PromptType promptType, int i) {
        this.action = i;
        this.activity = primeTimeActivity;
        this.promptType = promptType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        PrimeTimeActivity.PromptType promptType = this.promptType;
        PrimeTimeActivity primeTimeActivity = this.activity;
        switch (i) {
            case 0:
                PrimeTimeActivity.onPromptActionClick(primeTimeActivity, promptType, view);
                return;
            default:
                PrimeTimeActivity.onPromptDismissClick(primeTimeActivity, promptType, view);
                return;
        }
    }
}
