/*
 * Wraps twenty-eight MyBaseActivity tasks as Runnables selected by kind, so network, theme, call
 * band and launch steps can be queued without a separate class each. Every case but kind 1 calls a
 * static helper with the activity; kind 1 calls checkIsThemeChanged on the instance.
 */
package com.zoho.chat.ui;

public final class MyBaseActivityRunnable implements Runnable {
    public final com.zoho.chat.ui.MyBaseActivity activity; public final int kind;
    public MyBaseActivityRunnable(com.zoho.chat.ui.MyBaseActivity activity, int kind) { this.activity = activity; this.kind = kind; }
    @Override public void run() {
        switch (kind) {
            case 0: MyBaseActivity.handleNetworkUnreadBadgeTask(activity); break;
            case 1: activity.checkIsThemeChanged(); break;
            case 2: MyBaseActivity.showMeetingCallBandTask(activity); break;
            case 3: MyBaseActivity.forwardRefreshUiSecond(activity); break;
            case 4: MyBaseActivity.onClientSyncSuccessTask(activity); break;
            case 5: MyBaseActivity.forwardRefreshSliderList(activity); break;
            case 6: MyBaseActivity.forwardRefreshUI(activity); break;
            case 7: MyBaseActivity.runInitialSetupZero(activity); break;
            case 8: MyBaseActivity.runInitialSetupOne(activity); break;
            case 9: MyBaseActivity.forwardNewSetup(activity); break;
            case 10: MyBaseActivity.runNewStepThree(activity); break;
            case 11: MyBaseActivity.runCallBandRemove(activity); break;
            // The launch steps sit at kinds 12 to 23 in an order that does not follow their names:
            // step 17 is at 13 and step 16 is at 23. Take the kind from this table, not from the
            // step number.
            case 12: MyBaseActivity.runLaunchUiStepSeven(activity); break;
            case 13: MyBaseActivity.runLaunchUiStep17(activity); break;
            case 14: MyBaseActivity.runLaunchUI(activity); break;
            case 15: MyBaseActivity.runLaunchUiStepEight(activity); break;
            case 16: MyBaseActivity.runLaunchUiStepNine(activity); break;
            case 17: MyBaseActivity.runLaunchUiStepTen(activity); break;
            case 18: MyBaseActivity.runLaunchUiStep11(activity); break;
            case 19: MyBaseActivity.runLaunchUiStepTwelve(activity); break;
            case 20: MyBaseActivity.launchUi(activity); break;
            case 21: MyBaseActivity.runLaunchUiStepFourteen(activity); break;
            case 22: MyBaseActivity.runLaunchUiStepFifteen(activity); break;
            case 23: MyBaseActivity.runLaunchUiStep16(activity); break;
            case 24: MyBaseActivity.forwardScopeEnhancement(activity); break;
            case 25: MyBaseActivity.refreshThemeTask(activity); break;
            case 26: MyBaseActivity.runRemoveMeetingCallBand(activity); break;
            // Kind 27 and every value outside 0 to 26 set the burger icon.
            default: MyBaseActivity.runSetBurgerIconAction(activity); break;
        }
    }
}
