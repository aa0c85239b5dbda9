package com.zoho.zohocalls.library.groupcall.ui;

/**
 * One Runnable type that stands for many fragment tasks. The action code fixed at construction
 * picks which static task runs.
 */
public final class ActiveSpeakerActionRunnable implements Runnable {
    public final int action;
    public final ActiveSpeakerModeFragment fragment;

    public ActiveSpeakerActionRunnable(ActiveSpeakerModeFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int item = this.action;
        ActiveSpeakerModeFragment fragment = this.fragment;
        // The fragment posts code 1 (video update), 2 (bottom controls) and 8 (audio update). The
        // code is positional, so callers and these cases must change together.
        switch (item) {
            case 1:
                fragment.updateView();
                break;
            case 2:
                fragment.updateBottomControlsCallback();
                break;
            case 8:
                fragment.updateAudioCallback();
                break;
        }
    }
}
