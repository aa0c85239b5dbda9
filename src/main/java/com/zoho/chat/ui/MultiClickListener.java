/*
 * Dispatches a view tap to one of nine handlers, each taking a target, one extra argument and the
 * view. Kind chooses both the handler and the casts.
 */
package com.zoho.chat.ui;

public final class MultiClickListener implements android.view.View.OnClickListener {
    public final Object target;
    /**
     * Its type depends on kind: a click listener for 0, a CliqUser for 1, an EditText for 2, a
     * Snackbar for 4, an AppUpdateInfo for 5, a String for 3, 6 and 7, and a ProfileFragment by
     * default.
     */
    public final Object arg;
    public final int kind;

    public MultiClickListener(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: BannerDialog.onTryClicked((BannerDialog) target, (android.view.View.OnClickListener) arg, v); break;
            case 1: BlockFragment.onSwitchNetworkClicked((BlockFragment) target, (com.zoho.cliq.chatclient.CliqUser) arg, v); break;
            // Here target is a RelativeLayout, not a screen, so kind 2 needs the layout and its
            // EditText.
            case 2: FormsActivity.resetInputOnClick((android.widget.RelativeLayout) target, (android.widget.EditText) arg, v); break;
            case 3: FormsNativeSelectActivity.removeSelectedViewOnClick((FormsNativeSelectActivity) target, (String) arg, v); break;
            case 4: MyBaseActivity.onSnackBarActionClicked((MyBaseActivity) target, (com.google.android.material.snackbar.Snackbar) arg, v); break;
            case 5: MyBaseActivity.onAppUpdateClicked((MyBaseActivity) target, (com.google.android.play.core.appupdate.AppUpdateInfo) arg, v); break;
            case 6: MyBaseActivity.onThemeClicked((MyBaseActivity) target, (String) arg, v); break;
            case 7: ((ORGListActivity) target).onMemberLayoutClicked((String) arg, v); break;
            default: ProfileActivity.onChatButtonClick((ProfileActivity) target, (com.zoho.chat.chatactions.ProfileFragment) arg, v); break;
        }
    }
}
