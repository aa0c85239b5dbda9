/*
 * Runnable with two constructors that each fix branch and pack their arguments into shared untyped
 * fields: one refreshes a slider list of users on a MyBaseActivity, the other applies a loaded
 * animoji drawable at a given size.
 */
package com.zoho.chat.ui;

import android.graphics.drawable.LevelListDrawable;

import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler;

import java.util.ArrayList;

/** One class for several lambdas; the constructor used fixes {@code branch}. */
public final class SyncRunnable implements Runnable {
    public final int branch;
    public final Object owner;
    public final Object config;
    public final Object list;
    /**
     * For branch 0 this is the start index of the user range; for branch 1 it is the width.
     */
    public final int first;
    public final int second;
    public SyncRunnable(MyBaseActivity owner, ClientSyncConfigurations config, ArrayList users, int start, int count) {
        this.branch = 0; this.owner = owner;
        this.config = config; this.list = users;
        this.first = start; this.second = count;
    }
    /**
     * Fields take other meanings here: config holds the drawable, list holds the handler, and
     * first and second hold the width and height in pixels.
     */
    public SyncRunnable(AnimojiHandler.AnimojiLoader loader, LevelListDrawable drawable, int widthPx, int heightPx, AnimojiHandler handler) {
        this.branch = 1; this.owner = loader;
        this.config = drawable;
        this.first = widthPx; this.second = heightPx;
        this.list = handler;
    }
    @Override public final void run() {
        switch (this.branch) {
            case 0 -> MyBaseActivity.refreshSliderList2((MyBaseActivity) this.owner, (ClientSyncConfigurations) this.config, (ArrayList) this.list, this.first, this.second);
            default -> AnimojiHandler.AnimojiLoader.applyLoadedDrawable((AnimojiHandler.AnimojiLoader) this.owner, (LevelListDrawable) this.config, this.first, this.second, (AnimojiHandler) this.list);
        }
    }
}
