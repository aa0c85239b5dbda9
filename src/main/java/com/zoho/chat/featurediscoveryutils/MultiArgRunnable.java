/*
 * One Runnable class serves two unrelated deferred calls, chosen by the type tag each constructor
 * sets. Tag 0 replays AnimationsUtils.showChatHeaderAnimation, and tag 1 replays
 * WMSUtil.invokeThreadInfoOnJoinUpdate. The four Object fields are shared slots whose meaning
 * depends on the tag, and run casts them back to the types the matching constructor stored. Only
 * the constructors set the tag, so the casts hold for any instance built through them.
 */
package com.zoho.chat.featurediscoveryutils;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.utils.WMSUtil;

import java.util.Hashtable;

public final class MultiArgRunnable implements Runnable {
    /**
     * 0 comes from the AnimationsUtils constructor and 1 from the WMSUtil one. run treats every
     * value other than 0 as the WMSUtil path.
     */
    public final int type;
    public final Object receiver;
    /**
     * For type 0 the three slots below hold the Chat, CliqUser and AppCompatActivity. For type 1
     * they hold the Hashtable, the Boolean flag and the extra String.
     */
    public final Object chatOrTable;
    public final Object userOrFlag;
    public final Object activityOrText;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;

    public MultiArgRunnable(AnimationsUtils animationsUtils, Chat chat, CliqUser cliqUser, AppCompatActivity appCompatActivity, String firstText, String secondText, String thirdText, String fourthText) {
        this.type = 0;
        this.receiver = animationsUtils;
        this.chatOrTable = chat;
        this.userOrFlag = cliqUser;
        this.activityOrText = appCompatActivity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Fields are assigned out of parameter order, but every field is set. extraText goes into
     * activityOrText and the Hashtable into chatOrTable, and run passes them back as the last two
     * arguments.
     */
    public MultiArgRunnable(WMSUtil wmsUtil, Boolean flag, String firstText, String secondText, String thirdText, String fourthText, String extraText, Hashtable hashtable) {
        this.type = 1;
        this.receiver = wmsUtil;
        this.firstText = firstText;
        this.chatOrTable = hashtable;
        this.secondText = secondText;
        this.userOrFlag = flag;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.activityOrText = extraText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Copying the final fields to locals does not change behaviour. It only shortens the casts
        // below.
        int type = this.type;
        Object activityOrText = this.activityOrText;
        Object userOrFlag = this.userOrFlag;
        Object chatOrTable = this.chatOrTable;
        Object receiver = this.receiver;
        switch (type) {
            case 0:
                AnimationsUtils.showChatHeaderAnimation((AnimationsUtils) receiver, (Chat) chatOrTable, (CliqUser) userOrFlag, (AppCompatActivity) activityOrText, this.firstText, this.secondText, this.thirdText, this.fourthText);
                return;
            default:
                WMSUtil.invokeThreadInfoOnJoinUpdate((WMSUtil) receiver, (Boolean) userOrFlag, this.firstText, this.secondText, this.thirdText, this.fourthText, (String) activityOrText, (Hashtable) chatOrTable);
                return;
        }
    }
}
