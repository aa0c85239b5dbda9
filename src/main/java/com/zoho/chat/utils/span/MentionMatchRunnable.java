/*
 * Defers MentionSpanTasks.handleMatch so it can be posted as a Runnable, with the span tasks,
 * regex matcher, text, user, view and application context captured at construction.
 */
package com.zoho.chat.utils.span;

import android.content.Context;
import android.view.View;

import com.zoho.chat.MyApplication;
import com.zoho.cliq.chatclient.CliqUser;

import java.util.regex.Matcher;

public final class MentionMatchRunnable implements Runnable {
    public final MentionSpanTasks spanUtil;
    public final Matcher matcher;
    public final String text;
    public final CliqUser user;
    public final View view;
    public final Context context;

    /**
     * A Matcher keeps its match position as state, so other code must not advance or reset it
     * before run executes; the context must be the MyApplication instance.
     */
    public MentionMatchRunnable(MentionSpanTasks spanUtil, Matcher matcher, String text, CliqUser user, View view, MyApplication context) {
        this.spanUtil = spanUtil;
        this.matcher = matcher;
        this.text = text;
        this.user = user;
        this.view = view;
        this.context = context;
    }

    @Override
    public final void run() {
        MentionSpanTasks.handleMatch(spanUtil, matcher, text, user, view, context);
    }
}
