/*
 * Defers seventeen unrelated UI actions behind one Runnable, with kind choosing both the action
 * and the class target is cast to. The actions include toolbar colour changes, search expansion,
 * failure handling, a sheet collapse and a focus request. Most cases call a static helper that
 * takes the target; kinds 1, 2, 3, 8 and 15 call a method on the target itself.
 */
package com.zoho.chat.ui;

public final class SearchToolbarRunnable implements java.lang.Runnable {
    public final Object target;
    public final int kind;

    public SearchToolbarRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ChannelEditActivity.onChannelEditFailed((ChannelEditActivity) target); break;
            // Accepts any Runnable as target and runs it in place on the current thread.
            case 1: ((Runnable) target).run(); break;
            case 2: ((FormModificationListener) target).dismissLoaderDialog(); break;
            case 3: ((FormsNativeSearchExpandListener) target).changeToolbarBackColor(); break;
            case 4: SliderDrawerToggle.openRemoteWorkFromDrawer((SliderDrawerToggle) target); break;
            case 5: HomeSearchExpandListener.invokeActionExpandHandler((HomeSearchExpandListener) target); break;
            case 6: SearchMenuExpandListener.runToolbarColorUpdate((SearchMenuExpandListener) target); break;
            case 7: BotActivity.changeToolbarColorOnExpand((BotActivity) target); break;
            case 8: ((ChannelEditActivity) target).requestTitleFocus(); break;
            case 9: ChannelInfoActivity.onJoinFailed((ChannelInfoActivity) target); break;
            case 10: DepartmentActivity.updateToolbarColor((DepartmentActivity) target); break;
            case 11: DirectReportsActivity.onSearchToolBarExpanded((DirectReportsActivity) target); break;
            // The target is a bottom sheet behaviour, not a screen.
            case 12: FormsActivity.collapseTimezoneSheet((com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour) target); break;
            // The helper lives on MutedOrUnreadSearchToolBarColorHandler, but the target must be a
            // MutedOrUnreadActivity.
            case 13: MutedOrUnreadSearchToolBarColorHandler.changeSearchToolBarColor((MutedOrUnreadActivity) target); break;
            case 14: ProfileActivity.hideStatusBarOnZoomHide((ProfileActivity) target); break;
            case 15: ((SearchFragment) target).toggleSearchLoaderForAllTab(); break;
            // Kind 16 and any value outside 0 to 15 expect a StarActivity.
            default: StarActivity.changeToolbarBackColor((StarActivity) target); break;
        }
    }
}
