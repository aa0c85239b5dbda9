package com.zoho.zohocalls.library.groupcall.ui;

import android.view.View;

/**
 * Sends a view click to AddedAsAudioDeviceFragment, where the int code given at construction picks
 * one of six static handlers; each receives the fragment and the clicked view. One class serves
 * several buttons this way, each registered with its own code.
 */
public final class AudioDeviceActionClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final AddedAsAudioDeviceFragment fragment;

    public AudioDeviceActionClickListener(AddedAsAudioDeviceFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int item = this.action;
        AddedAsAudioDeviceFragment fragment = this.fragment;
        // Each case returns at once, so exactly one handler runs per click.
        switch (item) {
            case 0:
                AddedAsAudioDeviceFragment.onViewClick0(fragment, view);
                return;
            case 1:
                AddedAsAudioDeviceFragment.onViewClick1(fragment, view);
                return;
            case 2:
                AddedAsAudioDeviceFragment.onViewClick2(fragment, view);
                return;
            case 3:
                AddedAsAudioDeviceFragment.onViewClick3(fragment, view);
                return;
            case 4:
                AddedAsAudioDeviceFragment.onViewClick4(fragment, view);
                return;
            // Codes 5 and above, and negative codes, land here.
            default:
                AddedAsAudioDeviceFragment.onViewClick5(fragment, view);
                return;
        }
    }
}
