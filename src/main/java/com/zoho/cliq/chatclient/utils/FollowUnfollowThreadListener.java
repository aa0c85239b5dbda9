/*
 * Applies a follow or unfollow to the local thread row once the server accepts it. completed runs
 * the update only for a non-null response with code OK, using the values captured when the
 * listener was built.
 */
package com.zoho.cliq.chatclient.utils;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;

/**
 * Listener of ThreadUtil.followUnfollowThread. On success the thread row takes the new follow
 * state and followers count (one more on follow, one less on unfollow).
 */
public final class FollowUnfollowThreadListener extends CliqTask.Listener {
    private final CliqUser cliqUser;
    private final String tcId;
    private final boolean follow;
    private final int pcount;

    public FollowUnfollowThreadListener(CliqUser cliqUser, String tcId, boolean follow, int pcount) {
        this.cliqUser = cliqUser;
        this.tcId = tcId;
        this.follow = follow;
        this.pcount = pcount;
    }

    @Override
    public void completed(CliqUser currentuser, CliqResponse response) {
        if (response != null && response.getCode() == CliqResponse.Code.OK) {
            updateFollowThreadOnComplete(cliqUser, tcId, follow, pcount);
        }
    }

    public static void updateFollowThreadOnComplete(CliqUser cliqUser, String tcId, Boolean follow, int pcount) {
        boolean isFollow = follow != null && follow;
        // For example pcount 5 gives 6 on follow and 4 on unfollow. Unfollow at 0 stays at 0, and
        // a null follow counts as unfollow.
        int count = isFollow ? pcount + 1 : Math.max(pcount - 1, 0);
        ThreadUtil.INSTANCE.updateFollowThread(cliqUser, tcId, isFollow, count);
    }
}
