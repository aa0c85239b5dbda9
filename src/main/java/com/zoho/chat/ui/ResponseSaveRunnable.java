package com.zoho.chat.ui;

/**
 * The four object slots change meaning with kind. For kind 0 they hold the channel edit screen,
 * a CliqResponse, a CliqUser and a File. Otherwise file holds SharedPreferences, and response and
 * user hold strings.
 */
public final class ResponseSaveRunnable implements java.lang.Runnable {
    public final Object target;
    public final Object response;
    public final Object user;
    public final Object file;
    public final int kind;

    public ResponseSaveRunnable(int kind, Object target, Object response, Object user, Object file) {
        this.kind = kind;
        this.target = target;
        this.response = response;
        this.user = user;
        this.file = file;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ChannelEditActivity.onChannelEditCompleted((ChannelEditActivity) target,
                        (com.zoho.cliq.chatclient.remote.CliqResponse) response,
                        (com.zoho.cliq.chatclient.CliqUser) user,
                        (java.io.File) file);
                break;
            default:
                // Argument order differs from the fields: file goes first and target second.
                MyBaseActivity.handleConfig((android.content.SharedPreferences) file,
                        (MyBaseActivity) target,
                        (java.lang.String) response,
                        (java.lang.String) user);
                break;
        }
    }
}
