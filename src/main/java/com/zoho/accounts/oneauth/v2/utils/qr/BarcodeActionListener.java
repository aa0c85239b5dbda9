package com.zoho.accounts.oneauth.v2.utils.qr;

import com.zoho.accounts.oneauth.v2.listener.OneAuthOnClickListener;

/**
 * Dialog buttons shown while scanning; the dialog's single button is the primary one.
 */
public interface BarcodeActionListener extends OneAuthOnClickListener {
    void onPrimaryButtonClicked();

    void onSecondaryButtonClicked();

    @Override
    default void onClicked() {
        onPrimaryButtonClicked();
    }
}
