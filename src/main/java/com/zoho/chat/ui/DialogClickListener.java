/*
 * Hands a dialog click, with its which index, to a channel edit or chat history handler chosen by
 * kind.
 */
package com.zoho.chat.ui;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (kind) {
            // Kinds 0 and 1 both need a ChannelEditActivity target.
            case 0: ((ChannelEditActivity) target).onProfileOptionSelected(dialog, which); break;
            case 1: ((ChannelEditActivity) target).onPhotoSourceSelected(dialog, which); break;
            // Any kind besides 0 and 1 casts target to ChatHistoryFragmentKt, so target's class
            // must match the kind passed in.
            default: ChatHistoryFragmentKt.onReadAllConfirm((ChatHistoryFragmentKt) target, dialog, which); break;
        }
    }
}
