/*
 * Kotlin Function0 that runs one of four activity actions chosen by branch and returns that
 * action's result from invoke.
 */
package com.zoho.chat.ui;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ContactFunction0 implements Function0 {
    public final int branch;
    /**
     * Branches 0 to 2 cast this to ContactActivity and any other value casts it to MyBaseActivity,
     * so the activity passed in must match the branch.
     */
    public final AppCompatActivity activity;
    public ContactFunction0(AppCompatActivity activity, int branch) { this.branch = branch; this.activity = activity; }
    @Override public final Object invoke() {
        return switch (this.branch) {
            case 0 -> ContactActivity.onSearchModeEntered((ContactActivity) this.activity);
            case 1 -> ContactActivity.onSearchModeExited((ContactActivity) this.activity);
            case 2 -> ContactActivity.invokeOnBackPressed((ContactActivity) this.activity);
            default -> MyBaseActivity.runInitCalls((MyBaseActivity) this.activity);
        };
    }
}
