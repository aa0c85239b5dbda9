/*
 * Forwards each audio focus change to one of two handlers chosen by the kind given at
 * construction: 0 routes it to AVAudioManager's companion, and any other value routes it to
 * ZCAudioManager's companion.
 */
package com.zoho.cliq.avlibrary.utils;

import android.media.AudioManager;

import com.zoho.zohocalls.library.groupcall.audiomanager.ZCAudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int kind;

    public AudioFocusListener(int kind) {
        this.kind = kind;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        switch (this.kind) {
            case 0:
                AVAudioManager.Companion.onAudioFocusChange(focusChange);
                return;
            default:
                ZCAudioManager.Companion.dispatchAudioFocusChange(focusChange);
                return;
        }
    }
}
