/*
 * Runnable pairing two objects that are cast according to kind and passed to one static method.
 * Kinds 0 and 1 show a bitmap for the thumbnail or original zoom listener, and 2 and 5 hand a list
 * to StarMessageFragment. Kind 3 searches media with a String, and 4 applies a guest's block
 * status.
 */
package com.zoho.chat.chatactions;

import android.graphics.Bitmap;

import com.zoho.cliq.chatclient.models.GuestChatMember;

import java.util.ArrayList;

public final class ObjectPairRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ObjectPairRunnable(Object arg0, Object arg1, int typeId) {
        this.kind = typeId;
        this.first = arg0;
        this.second = arg1;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: ZoomThumbImageListener.showBitmapOnUi((ZoomThumbImageListener) this.first, (Bitmap) this.second); return;
            case 1: ZoomOriginalImageListener.showBitmapOnUi((ZoomOriginalImageListener) this.first, (Bitmap) this.second); return;
            case 2: StarMessageFragment.applyRunResult((StarMessageFragment) this.first, (ArrayList) this.second); return;
            case 3: MediaBaseFragment.searchDataHelper((MediaBaseFragment) this.first, (String) this.second); return;
            // Here first is cast to ParticipantFragment, not to a listener, and is passed to
            // BlockGuestListener's static method.
            case 4: BlockGuestListener.applyGuestBlockStatus((ParticipantFragment) this.first, (GuestChatMember) this.second); return;
            default: StarMessageFragment.applyFetchedCursor((StarMessageFragment) this.first, (ArrayList) this.second); return;
        }
    }
}
