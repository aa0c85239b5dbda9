/*
 * Routes a view tap to one of eighteen handlers, picked by an integer fixed at construction, so a
 * single listener class can serve many screens. onClick casts target to the class that the case
 * expects and passes the tapped view along. Apart from the two final fields, no state is kept.
 */
package com.zoho.chat.ui;

/**
 * Shared click dispatcher where kind fixes the target's class, from StreamingServiceConnection at 0 to
 * ViewReactionsActivity for anything past 16 or below 0. A mismatched target is only detected when
 * the view is tapped.
 */
public final class ActivityClickListener implements android.view.View.OnClickListener {
    /**
     * Held as Object so one class fits every case; the cast in onClick is the only check on its
     * type.
     */
    public final Object target;
    public final int kind;

    public ActivityClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: StreamingServiceConnection.runServiceConnectedClick((StreamingServiceConnection) target, v); break;
            case 1: BackButtonDialog.cancelOnOutsideTap((BackButtonDialog) target, v); break;
            case 2: BannerDialog.onSkipClicked((BannerDialog) target, v); break;
            case 3: BlurActivity.openAppStore((BlurActivity) target, v); break;
            case 4: BotActivity.onSearchNavigationClick((BotActivity) target, v); break;
            case 5: ChatHistoryFragmentKt.onReadAllClick((ChatHistoryFragmentKt) target, v); break;
            case 6: ContactActivity.onInviteFabClick((ContactActivity) target, v); break;
            case 7: ContactInviteActivity.onInviteClick((ContactInviteActivity) target, v); break;
            case 8: DepartmentActivity.onSearchNavigationClick((DepartmentActivity) target, v); break;
            case 9: DetailsActivity.handleFabClick((DetailsActivity) target, v); break;
            case 10: FeatureBannerFragment.onCloseClick((FeatureBannerFragment) target, v); break;
            // The target here is a BottomSheetDialog rather than a screen, so kind 11 must be
            // paired with the sheet itself.
            case 11: FormsActivity.closeBottomSheet((com.google.android.material.bottomsheet.BottomSheetDialog) target, v); break;
            case 12: MentionsActivity.revealSearchToolbar((MentionsActivity) target, v); break;
            case 13: MutedOrUnreadActivity.revealSearchToolBar((MutedOrUnreadActivity) target, v); break;
            // Calls an instance method on the target instead of a static helper that takes the
            // target.
            case 14: ((ORGListActivity) target).onDoneClicked(v); break;
            case 15: ReminderInfoActivity.onViewClicked((ReminderInfoActivity) target, v); break;
            case 16: StarActivity.onSearchNavigationClick((StarActivity) target, v); break;
            // The default serves kind 17. Any new kind must get its own case above this line, or
            // it falls into this branch and the cast fails on tap.
            default: ViewReactionsActivity.revealSearchBar((ViewReactionsActivity) target, v); break;
        }
    }
}
