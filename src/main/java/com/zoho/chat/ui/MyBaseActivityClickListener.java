/*
 * Turns a click into a call to one of 20 static MyBaseActivity handlers, each given the captured
 * activity and the clicked view. Both fields are final, so a listener instance always calls the
 * same handler. A new click target needs a new constant plus a matching case before the default
 * branch.
 */
package com.zoho.chat.ui;

import android.view.View;

/**
 * Click listener that forwards {@code onClick(View)} together with the captured
 * MyBaseActivity to one of several static handlers. {@code kind} selects which.
 */
public final class MyBaseActivityClickListener implements View.OnClickListener {

    /**
     * Kinds run from 0 to 19. A constant's suffix does not always match the handler it reaches.
     * Kind 1 (..._C) calls onCallStatusClicked, kind 2 (..._A) calls onRefreshUiClickedC, and kind
     * 3 (..._B) calls onRefreshUiClickedA. Check the switch, not the name, before reusing a
     * constant.
     */
    public static final int KIND_TOAST_MESSAGE_CLICK_84 = 0;
    public static final int KIND_REFRESH_UI_CLICK_C     = 1;
    public static final int KIND_REFRESH_UI_CLICK_A     = 2;
    public static final int KIND_REFRESH_UI_CLICK_B     = 3;
    public static final int KIND_FORWARD_VIEW_CLICK_83  = 4;
    public static final int KIND_NEW_VIEW_CLICKED_80    = 5;
    public static final int KIND_VIEW_ACTION_79         = 6;
    public static final int KIND_CALL_HISTORY_FAB_74    = 7;
    public static final int KIND_SEARCH_TOOLBAR_72      = 8;
    public static final int KIND_CHANNELS_FAB_75        = 9;
    public static final int KIND_APPTICS_BANNER_73      = 10;
    public static final int KIND_DOUBLE_C_69            = 11;
    public static final int KIND_SETUP_MORE_FRAGMENT_66 = 12;
    public static final int KIND_CHAT_FAB_58            = 13;
    public static final int KIND_CREATE_CLICKED_47      = 14;
    public static final int KIND_CREATE_VIEW_CLICK_46   = 15;
    public static final int KIND_CALENDAR_FAB_76        = 16;
    public static final int KIND_GROUP_CALL_BAND_42     = 17;
    public static final int KIND_INIT_SEARCH_VIEW_28    = 18;
    /**
     * No case names this constant. Kind 19 and any out-of-range value, such as 20 or -1, run
     * onSyncNetworkDataClicked through the default branch.
     */
    public static final int KIND_SYNC_NETWORK_DATA_26   = 19;

    /**
     * Handed unchanged to every handler. It is not null-checked here, so any null handling is left
     * to the handler.
     */
    public final MyBaseActivity activity;
    public final int kind;

    public MyBaseActivityClickListener(MyBaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Each case calls one handler and breaks. No click reaches more than one handler.
        switch (kind) {
            case KIND_TOAST_MESSAGE_CLICK_84:
                MyBaseActivity.viewToastMessage(activity, view);
                break;
            case KIND_REFRESH_UI_CLICK_C:
                MyBaseActivity.onCallStatusClicked(activity, view);
                break;
            case KIND_REFRESH_UI_CLICK_A:
                MyBaseActivity.onRefreshUiClickedC(activity, view);
                break;
            case KIND_REFRESH_UI_CLICK_B:
                MyBaseActivity.onRefreshUiClickedA(activity, view);
                break;
            case KIND_FORWARD_VIEW_CLICK_83:
                MyBaseActivity.forwardViewClick(activity, view);
                break;
            case KIND_NEW_VIEW_CLICKED_80:
                MyBaseActivity.onNewViewClicked(activity, view);
                break;
            case KIND_VIEW_ACTION_79:
                MyBaseActivity.onViewAction(activity, view);
                break;
            case KIND_CALL_HISTORY_FAB_74:
                MyBaseActivity.onCallHistoryFabClicked(activity, view);
                break;
            case KIND_SEARCH_TOOLBAR_72:
                MyBaseActivity.onSearchToolbarClick(activity, view);
                break;
            case KIND_CHANNELS_FAB_75:
                MyBaseActivity.onChannelsFabClicked(activity, view);
                break;
            case KIND_APPTICS_BANNER_73:
                MyBaseActivity.runAppticsBannerClick(activity, view);
                break;
            case KIND_DOUBLE_C_69:
                MyBaseActivity.onActionViewClicked(activity, view);
                break;
            case KIND_SETUP_MORE_FRAGMENT_66:
                MyBaseActivity.onSetUpMoreFragmentClicked(activity, view);
                break;
            case KIND_CHAT_FAB_58:
                MyBaseActivity.onChatFabClicked(activity, view);
                break;
            case KIND_CREATE_CLICKED_47:
                MyBaseActivity.onCreateClicked(activity, view);
                break;
            case KIND_CREATE_VIEW_CLICK_46:
                MyBaseActivity.runCreateViewClick(activity, view);
                break;
            case KIND_CALENDAR_FAB_76:
                MyBaseActivity.onCalendarFabClick(activity, view);
                break;
            case KIND_GROUP_CALL_BAND_42:
                MyBaseActivity.onGroupCallBandClick(activity, view);
                break;
            case KIND_INIT_SEARCH_VIEW_28:
                MyBaseActivity.onInitSearchViewClicked(activity, view);
                break;
            default:
                MyBaseActivity.onSyncNetworkDataClicked(activity, view);
                break;
        }
    }
}
