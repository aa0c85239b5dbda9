/*
 * Click listener for a PermaLinkFragment offering three actions on a link, chosen by branch: the
 * in-app share, copying it, or the general share.
 */
package com.zoho.chat.ui;

import android.view.View;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class PermaLinkClickListener implements View.OnClickListener {
    public final int branch;
    public final PermaLinkFragment fragment;
    public PermaLinkClickListener(PermaLinkFragment fragment, int branch) { this.branch = branch; this.fragment = fragment; }
    @Override public final void onClick(View v) {
        switch (this.branch) {
            case 0 -> PermaLinkFragment.onCliqShareClicked(this.fragment, v);
            case 1 -> PermaLinkFragment.onCopyLinkClicked(this.fragment, v);
            // Any branch other than 0 or 1 shares the link.
            default -> PermaLinkFragment.onShareLinkClicked(this.fragment, v);
        }
    }
}
