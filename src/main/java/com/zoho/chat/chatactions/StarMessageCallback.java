package com.zoho.chat.chatactions;

import com.zoho.cliq.chatclient.utils.remote.GetStarsUtil;

/**
 * Callback handler for star message operations within {@link StarMessageFragment}.
 * Defines actions to be executed upon completion of star message related events.
 */
public final class StarMessageCallback implements GetStarsUtil.CallBack {

    /**
     * 0 refreshes through the scroll listener helper. Every other value, including 1, calls
     * triggerRefreshUi.
     */
    public final int type;

    public final StarMessageFragment fragment;

    public StarMessageCallback(StarMessageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onCompleted() {
        switch (type) {
            case 0:
                StarMessageFragment.triggerRefreshUi(fragment);
                break;
            case 1:
                // Case 1 and the default branch behave the same, so a new type value behaves like
                // 1 unless it gets its own case.
                StarMessageFragment.triggerRefreshUi(fragment);
                break;
            default:
                StarMessageFragment.triggerRefreshUi(fragment);
                break;
        }
    }
}
