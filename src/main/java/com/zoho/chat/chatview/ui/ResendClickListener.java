/*
 * Binds a ResendFragment and a selector into a click listener, so each button reaches its own
 * static handler in ResendFragment.ClickListener, which receives the fragment and the clicked
 * view.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

/* Lambda adapters */

public final class ResendClickListener implements View.OnClickListener {
    /**
     * 0 runs resendClicked, 1 resendAllClicked, 2 copyClicked and 3 deleteClicked, while 4 and any
     * other value run deleteAllClicked.
     */
    public final int selector;
    public final ResendFragment fragment;

    public ResendClickListener(ResendFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        ResendFragment fragment = this.fragment;
        switch (selector) {
            case 0: {
                ResendFragment.ClickListener.resendClicked(fragment, view);
                break;
            }
            case 1: {
                ResendFragment.ClickListener.resendAllClicked(fragment, view);
                break;
            }
            case 2: {
                ResendFragment.ClickListener.copyClicked(fragment, view);
                break;
            }
            case 3: {
                ResendFragment.ClickListener.deleteClicked(fragment, view);
                break;
            }
            default: {
                ResendFragment.ClickListener.deleteAllClicked(fragment, view);
            }
        }
    }
}
