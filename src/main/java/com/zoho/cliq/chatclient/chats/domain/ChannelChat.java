/*
 * Models a channel conversation on top of the base chat record and always passes the channel
 * handler's numeric chat type to the base class. The constructor copies each channel-specific
 * argument into a field, and the getters return those fields unchanged. The one derived value is
 * getLastActive, which turns the last-modified timestamp into a localized "active … ago" phrase.
 * It reads the strings from the SDK's application resources on every call.
 */
package com.zoho.cliq.chatclient.chats.domain;

import android.text.SpannableStringBuilder;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.channel.Channel;
import com.zoho.messenger.api.BaseChatAPI;

import java.util.Map;

public class ChannelChat extends Chat {
    /**
     * These channel-specific fields are package-private and are set in this class only by the
     * constructor.
     */
    String channelid;
    Channel channel;
    String creator;
    String chtitle;
    String description;
    boolean isjoined;
    long lastmodified;
    String un;
    int channeltype;
    String orgteams;
    String orgteamids;
    int scidcount;
    int channelopentype;
    int st;
    Map actpart;


    public ChannelChat(Channel channel, String chid, String creator, String chtitle, String title, String un, Map actpart,
                       int pcount, String draft, String draft_reply, String channelid, String description, boolean isjoined, String photoid, long mute,
                       long lastmodified, int channeltype, String orgteams, String orgteamids, boolean is_custom_group, int scidcount,
                       int channelopentype, int isprivate, int st) {
        // The ctype is fixed to the channel handler type and deleted is always passed as 0, so a
        // channel chat built here starts as not deleted.
        super(chid, BaseChatAPI.handlerType.CHANNEL.getNumericType(), title, pcount, draft, draft_reply, photoid, mute, 0, is_custom_group, isprivate);
        this.channelid = channelid;
        this.channel = channel;
        this.creator = creator;
        this.chtitle = chtitle;
        this.description = description;
        this.lastmodified = lastmodified;
        this.isjoined = isjoined;
        this.un = un;
        this.actpart = actpart;
        this.channeltype = channeltype;
        this.orgteams = orgteams;
        this.orgteamids = orgteamids;
        this.scidcount = scidcount;
        this.channelopentype = channelopentype;
        this.st = st;
    }

    public Map getActparticipants() {
        return actpart;
    }

    public Channel getChannel() {
        return channel;
    }

    public String getChannelTitle() {
        return chtitle;
    }

    public String getChannelid() {
        return channelid;
    }

    public int getChannelopentype() {
        return channelopentype;
    }

    public int getChanneltype() {
        return channeltype;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null when lastmodified is 0. Otherwise it picks the coarsest unit whose threshold
     * the elapsed time reaches, using 30-day months and 360-day years. Each result is the shared
     * prefix string, a space, and the unit string.
     */
    public String getLastActive() {
        String text = "";
        if (lastmodified == 0) {
            return null;
        }

        // The delay can be negative if lastmodified is ahead of the device clock, and a negative
        // delay falls through to the final single-second branch.
        Long delay = System.currentTimeMillis() - lastmodified;
        // Plural years apply only above two 360-day years, because the comparison is strict. The
        // count is truncated: 800 days gives 800/360 = 2 years. Exactly 720 days goes to the
        // singular year branch.
        if (delay > (86400l * 1000 * 30 * 12 * 2)) {
            int years = (int) (delay / (86400l * 1000 * 30 * 12));
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_years, years + ""));

        } else if (delay >= (86400l * 1000 * 30 * 12)) {
            // Covers 360 days up to and including 720 days.
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_year));

        } else if (delay > (86400l * 1000 * 30 * 2)) {
            // Plural months apply above 60 days and are truncated, so 75 days gives 2 months. The
            // year and month branches use strict ">" for the plural form, while the day, hour and
            // minute branches use ">=".
            int months = (int) (delay / (86400l * 1000 * 30));
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_months, months + ""));

        } else if (delay >= (86400l * 1000 * 30)) {
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_month));

        } else if (delay >= (86400l * 1000 * 2)) {
            // Covers 2 up to 30 days. 50 hours gives 50/24 = 2 days, while 36 hours drops to the
            // singular day branch below.
            int days = (int) (delay / (86400l * 1000));
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_days, days + ""));

        } else if (delay >= (86400l * 1000)) {
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_day));

        } else if (delay >= (3600l * 1000 * 2)) {
            // Covers 2 up to 24 hours, counted as whole hours. 150 minutes gives 2 hours.
            int hours = (int) (delay / (3600l * 1000));
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_hours, hours + ""));

        } else if (delay >= (3600l * 1000)) {
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_hour));

        } else if (delay >= (60l * 1000 * 2)) {
            // Covers 2 up to 60 minutes, truncated, so 119 seconds drops to the singular minute
            // branch.
            int mins = (int) (delay / (60l * 1000));
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_mins, mins + ""));

        } else if (delay >= (60l * 1000)) {
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_min));

        } else if (delay >= (1000l * 2)) {
            // Anything under two seconds, including zero and negative delays, uses the singular
            // second string in the else branch.
            int sec = (int) (delay / (1000l));
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_secs, sec + ""));
        } else {
            text = CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active) + " " + (CliqSdk.getAppContext().getResources().getString(R.string.chat_channel_active_sec));
        }

        // Wrapping the text in a SpannableStringBuilder and calling toString returns the same
        // characters with no spans attached.
        SpannableStringBuilder str_builder = new SpannableStringBuilder(text);

        return str_builder.toString();
    }

    public String getOrgteamids() {
        return orgteamids;
    }

    public String getOrgteams() {
        return orgteams;
    }

    public int getSt() {
        return st;
    }

    /**
     * Reports scidcount as the team count.
     */
    public int getTeamCount() {
        return scidcount;
    }

    public String getUn() {
        return un;
    }

    public boolean isJoined() {
        return isjoined;
    }
}
