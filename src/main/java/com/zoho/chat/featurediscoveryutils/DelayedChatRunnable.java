/*
 * Captures nine arguments so that a call to AnimationsUtils.showBubbleAnimation can be deferred to
 * whatever later runs this Runnable. The constructor stores the values, and run passes them
 * unchanged.
 */
package com.zoho.chat.featurediscoveryutils;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.chat.chatview.viewholder.BaseViewHolder;
import com.zoho.chat.ui.BoundedLinearLayout;
import com.zoho.cliq.chatclient.CliqUser;

import java.util.HashMap;

public final class DelayedChatRunnable implements Runnable {
    public final AnimationsUtils animationsUtils;
    public final LinearLayout layout;
    public final AppCompatActivity activity;
    /**
     * A raw HashMap, so its key and value types are not checked here and the map is passed through
     * as is.
     */
    public final HashMap map;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final BaseViewHolder viewHolder;
    public final CliqUser user;

    /**
     * Parameter order matches the argument order in run, not the field declaration order. The
     * layout arrives as a BoundedLinearLayout but is stored as a plain LinearLayout.
     */
    public DelayedChatRunnable(AnimationsUtils animationsUtils, BoundedLinearLayout boundedLinearLayout, AppCompatActivity appCompatActivity, HashMap hashMap, BaseViewHolder baseViewHolder, String firstText, String secondText, CliqUser cliqUser, String thirdText) {
        this.animationsUtils = animationsUtils;
        this.layout = boundedLinearLayout;
        this.activity = appCompatActivity;
        this.map = hashMap;
        this.viewHolder = baseViewHolder;
        this.firstText = firstText;
        this.secondText = secondText;
        this.user = cliqUser;
        this.thirdText = thirdText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every field is final, so each run repeats the same call with exactly the values captured
        // at construction.
        AnimationsUtils.showBubbleAnimation(this.animationsUtils, this.layout, this.activity, this.map, this.viewHolder, this.firstText, this.secondText, this.user, this.thirdText);
    }
}
