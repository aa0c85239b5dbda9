/*
 * Runnable that defers work on a GifFragment and picks the work by the action id given at
 * construction. Action id 0 calls runTextChangeAction, and any other id calls runScrollFetch; both
 * receive the stored fragment.
 */
package com.zoho.chat.expressions.ui.fragments;

public final class GifFragmentTask implements Runnable {
    public final int actionId;
    public final GifFragment fragment;

    public GifFragmentTask(GifFragment gifFragment, int i) {
        this.actionId = i;
        this.fragment = gifFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        GifFragment gifFragment = this.fragment;
        switch (i) {
            case 0:
                GifFragment.runTextChangeAction(gifFragment);
                return;
            default:
                GifFragment.runScrollFetch(gifFragment);
                return;
        }
    }
}
