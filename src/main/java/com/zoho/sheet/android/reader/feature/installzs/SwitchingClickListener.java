/*
 * Dispatches clicks to one of two static InstallBannerView handlers, chosen by the type code given
 * at construction, and passes along the banner and the clicked view.
 */
package com.zoho.sheet.android.reader.feature.installzs;

import android.view.View;

public final class SwitchingClickListener implements View.OnClickListener {
    public final int listenerType;
    public final InstallBannerView bannerView;

    public SwitchingClickListener(InstallBannerView installBannerView, int i) {
        this.listenerType = i;
        this.bannerView = installBannerView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.listenerType;
        InstallBannerView installBannerView = this.bannerView;
        switch (i) {
            // Code 0 calls onCloseBannerClick, and every other value, 1 or any other, falls
            // through to onInstallButtonClick.
            case 0:
                InstallBannerView.onCloseBannerClick(installBannerView, view);
                return;
            default:
                InstallBannerView.onInstallButtonClick(installBannerView, view);
                return;
        }
    }
}
