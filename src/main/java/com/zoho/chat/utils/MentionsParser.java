/*
 * Turns stored mention markup in message text into display names with mention spans.
 * getMentionSpannable edits the given builder in place through fixed-order passes: generic
 * {mention:...:mention} tokens that carry their own name, then user, group, bot and channel tokens
 * whose names come from getDname or local queries, and finally participants and available tokens
 * when special mentions are enabled. getMentionedString handles markdown-style [name](…:digits)
 * links and rebuilds the text into new builders instead. Each pass replaces a token, spans the
 * inserted text and resets its matcher against the edited text. Exceptions are caught per pass, so
 * edits made before a failure stay and later passes still run.
 */
package com.zoho.chat.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.zoho.chat.chatview.util.MentionClickableSpan;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.local.queries.BotQueries;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.local.queries.OrgGroupQueries;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.MentionSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionsParser {

    /**
     * The display name comes from the configuration, fetched once before the loop, and the span's
     * id is the matched word "available" itself with type 7.
     */
    private static SpannableStringBuilder applyAvailableMentionSpannable(CliqUser user, Pattern m, SpannableStringBuilder spannableStringBuilder) {
        try {
            Matcher matcher = m.matcher(spannableStringBuilder);
            ClientSyncConfigurations configurations = ClientSyncManager.getInstance(user).getClientSyncConfiguration();

            while (matcher.find()) {
                String mentionType = matcher.group(1);
                String modifiedMatch = configurations.getSpecialMentionDisplayNameToRender("available");     // This is the name that is displayed
                int matchStart = matcher.start();

                spannableStringBuilder.replace(matcher.start(), matcher.end(), modifiedMatch);

                // No "@" is added here, so the span ends at matchStart plus the name length.
                spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), mentionType, modifiedMatch, ZCUtil.getInteger(7)), matchStart, matchStart + modifiedMatch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // replace changed the builder's length, so the matcher is reset to the edited text
                // and scanning starts again from index 0.
                matcher.reset(spannableStringBuilder);
            }
        } catch (Exception ex) {

        }
        return spannableStringBuilder;
    }

    private static SpannableStringBuilder applyBotMentionSpannable(CliqUser user, Pattern m, SpannableStringBuilder spannableStringBuilder) {
        try {

            Matcher matcher = m.matcher(spannableStringBuilder);
            while (matcher.find()) {
                String mentionId = matcher.group(1);
                String mentionName = null;

                // The cursor is closed per match; any exception from the query or the read is
                // swallowed here and just leaves the name null.
                try (Cursor botNameCursor = BotQueries.INSTANCE.getBotNameByIdWithNonNullName(user, mentionId)) {
                    if (botNameCursor.moveToNext()) {
                        mentionName = botNameCursor.getString(0);
                    }
                } catch (Exception ignore) {
                    Log.getStackTraceString(ignore);
                }
                // A bot with no stored name ends the whole pass: this token and all later bot
                // tokens stay as raw markup, while the remaining passes still run.
                if (mentionName == null) {
                    return spannableStringBuilder;
                }

                int matchStart = matcher.start();

                spannableStringBuilder.replace(matcher.start(), matcher.end(), "@" + mentionName);

                // The + 1 covers the prepended "@", e.g. name "helper" becomes "@helper" with a
                // 7-character span from matchStart.
                spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), mentionId, mentionName, ZCUtil.getInteger(4)), matchStart, matchStart + mentionName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                matcher.reset(spannableStringBuilder);
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return spannableStringBuilder;
    }

    /**
     * Channel tokens are {#O…} or {#T…} plus digits; the id including its letter is looked up, and
     * the stored name replaces the token with no "@" and type 3.
     */
    private static SpannableStringBuilder applyChannelMentionSpannable(CliqUser user, Pattern m, SpannableStringBuilder spannableStringBuilder) {
        try {
            Matcher matcher = m.matcher(spannableStringBuilder);
            while (matcher.find()) {
                String matchEncoded = matcher.group(1);
                String matchModifiedChannel = null;
                try (Cursor channelNameCursor = ChannelQueries.INSTANCE.getChannelNameByOcId(user, matchEncoded)) {
                    if (channelNameCursor.moveToNext()) {
                        matchModifiedChannel = channelNameCursor.getString(0);
                    }
                } catch (Exception ignore) {
                	Log.getStackTraceString(ignore);
                }

                // As with bots, a missing name stops this pass and leaves this and later channel
                // tokens untouched.
                if (matchModifiedChannel == null) {
                    return spannableStringBuilder;
                }

                int matchStart = matcher.start();
                spannableStringBuilder.replace(matcher.start(), matcher.end(), matchModifiedChannel);
                spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), matchEncoded, matchModifiedChannel, ZCUtil.getInteger(3)), matchStart, matchStart + matchModifiedChannel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                matcher.reset(spannableStringBuilder);
            }
        } catch (Exception ex) {
        	Log.getStackTraceString(ex);
        }
        return spannableStringBuilder;
    }

    private static SpannableStringBuilder applyGroupMentionSpannable(CliqUser user, Pattern m, SpannableStringBuilder spannableStringBuilder) {
        try {

            Matcher matcher = m.matcher(spannableStringBuilder);
            while (matcher.find()) {
                String mentionId = matcher.group(1);
                String mentionName = null;

                try (Cursor orgGroupNameCursor = OrgGroupQueries.INSTANCE.getOrgGroupNameById(user, mentionId)) {
                    if (orgGroupNameCursor.moveToNext()) {
                        mentionName = orgGroupNameCursor.getString(0);
                    }
                } catch (Exception ignore) {
                	Log.getStackTraceString(ignore);
                }
                if (mentionName == null) {
                    return spannableStringBuilder;
                }

                int matchStart = matcher.start();

                spannableStringBuilder.replace(matcher.start(), matcher.end(), "@" + mentionName);

                spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), mentionId, mentionName, ZCUtil.getInteger(2)), matchStart, matchStart + mentionName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                matcher.reset(spannableStringBuilder);
            }
        } catch (Exception ex) {
        	Log.getStackTraceString(ex);
        }
        return spannableStringBuilder;
    }

    private static SpannableStringBuilder applyParticipantsMentionSpannable(CliqUser user, Pattern m, SpannableStringBuilder spannableStringBuilder, int chatType) {
        try {
            Matcher matcher = m.matcher(spannableStringBuilder);
            ClientSyncConfigurations configurations = ClientSyncManager.getInstance(user).getClientSyncConfiguration();

            while (matcher.find()) {
                String mentionType = matcher.group(1);
                String modifiedMatch = configurations.getSpecialMentionDisplayNameToRender("participants");     // This is the name that is displayed
                int matchStart = matcher.start();

                spannableStringBuilder.replace(matcher.start(), matcher.end(), modifiedMatch);

                spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), mentionType, modifiedMatch, ZCUtil.getInteger(6)), matchStart, matchStart + modifiedMatch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                matcher.reset(spannableStringBuilder);
            }
        } catch (Exception ex) {
        	Log.getStackTraceString(ex);
        }
        return spannableStringBuilder;
    }

    private static SpannableStringBuilder applyUserMentionSpannable(CliqUser user, Pattern m, SpannableStringBuilder spannableStringBuilder) {
        try {
            Matcher matcher = m.matcher(spannableStringBuilder);
            while (matcher.find()) {
                String mentionId = matcher.group(1);
                String mentionName = ZCUtil.getDname(user, mentionId, null);

                if(mentionName == null) {
                    mentionName = mentionId;
                }

                int matchStart = matcher.start();

                spannableStringBuilder.replace(matcher.start(), matcher.end(), "@" + mentionName);

                spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), mentionId, mentionName, ZCUtil.getInteger(1)), matchStart, matchStart + mentionName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                matcher.reset(spannableStringBuilder);
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return spannableStringBuilder;
    }

    public static Spannable getMentionSpannable(CliqUser user, SpannableStringBuilder spannableStringBuilder, int chatType) {
        try {
            final String MENTION_REGEX = "\\{mention:.*?:mention\\}";
            Pattern mention = Pattern.compile(MENTION_REGEX);
            Matcher matcher = mention.matcher(spannableStringBuilder);
            while (matcher.find()) {
                String match = matcher.group();
                // Splitting on ":" turns "{mention:42:1:Ann:mention}" into id "42", type "1" and
                // name "Ann", shown as "@Ann" with a 4-character span; a name containing ":" keeps
                // only its part before the colon, and a non-numeric type makes parseInt throw,
                // ending this pass through the catch.
                String[] splitArray = match.split(":");
                String mentionId = splitArray[1];
                String mentionType = splitArray[2];
                String mentionName = splitArray[3];

                int matchStart = matcher.start();
                // Type 3 mentions are rendered without the leading "@"
                if (Integer.parseInt(mentionType) != 3) {
                    spannableStringBuilder.replace(matcher.start(), matcher.end(), "@" + mentionName);
                    spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), mentionId, mentionName, ZCUtil.getInteger(mentionType)), matchStart, matchStart + mentionName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannableStringBuilder.replace(matcher.start(), matcher.end(), mentionName);
                    spannableStringBuilder.setSpan(new MentionSpan(Color.parseColor(ColorConstants.getAppColor(user)), mentionId, mentionName, ZCUtil.getInteger(mentionType)), matchStart, matchStart + mentionName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                matcher.reset(spannableStringBuilder);
            }
        } catch (Exception ex) {
        	Log.getStackTraceString(ex);
        }

        Pattern zoho_mention = Pattern.compile("\\{@([0-9]*)\\}");
        spannableStringBuilder = applyUserMentionSpannable(user, zoho_mention, spannableStringBuilder);

        zoho_mention = Pattern.compile("\\{@G([0-9]*)\\}");
        spannableStringBuilder = applyGroupMentionSpannable(user, zoho_mention, spannableStringBuilder);

        zoho_mention = Pattern.compile("\\{@(b-[0-9]*)\\}");
        spannableStringBuilder = applyBotMentionSpannable(user, zoho_mention, spannableStringBuilder);

        zoho_mention = Pattern.compile("\\{#([OT][0-9]*)\\}");
        spannableStringBuilder = applyChannelMentionSpannable(user, zoho_mention, spannableStringBuilder);

        // When special mentions are disabled, participants and available tokens stay as raw text.
        if(ClientSyncManager.getInstance(user).getClientSyncConfiguration().isSpecialMentionEnabled()) {
            zoho_mention = Pattern.compile("\\{@(participants)\\}");
            spannableStringBuilder = applyParticipantsMentionSpannable(user, zoho_mention, spannableStringBuilder,chatType);

            zoho_mention = Pattern.compile("\\{@(available)\\}");
            spannableStringBuilder = applyAvailableMentionSpannable(user, zoho_mention, spannableStringBuilder);
        }

        return spannableStringBuilder;
    }

    /**
     * Each match rebuilds the text into a new builder and reassigns content, so the caller's
     * builder is left unchanged and the returned object differs once any link is converted.
     */
    public static Spannable getMentionedString(CliqUser user, Context cxt, SpannableStringBuilder content) {
        // Group 1 is the character before the link or empty at the start, group 2 the bracketed
        // name, kept by the negative lookahead from running past another "](…)", and group 3 the
        // digit id.
        final String MENTION_REGEX = "(^|\\s|.)\\[((?:(?!]\\(.+?\\)).)+?)]\\(zohoid:([0-9]+?)\\)(?=$|\\s|.)";
        try {
            Matcher matcher = Pattern.compile(MENTION_REGEX).matcher(content);
            while (matcher.find()) {
                String mentionName = matcher.group(2);
                String mentionId = matcher.group(3);

                // A locally known display name wins; the bracket text is kept only when getDname
                // returns null.
                String modifiedMatch = ZCUtil.getDname(user, mentionId, null);
                if (modifiedMatch != null) {
                    mentionName = modifiedMatch;
                }

                MentionClickableSpan recipientMention = new MentionClickableSpan(user, cxt, 1, mentionName, mentionId, Color.parseColor(ColorConstants.getAppColor(user)), false);

                int mentionEnd = matcher.end();
                // The text is rebuilt as everything before the link (keeping the character matched
                // in front of it), then the name, then the remainder, dropping the link syntax.
                SpannableStringBuilder regex = new SpannableStringBuilder(content.subSequence(0, matcher.end(1)));
                regex.append(mentionName);
                regex.append(content.subSequence(mentionEnd, content.length()));

                // For "hi [Ann](…:42) x", end(1) is 3, so the text becomes "hi Ann x" with the
                // span over 3 to 6; spans from earlier matches carry over because the pieces are
                // copied as Spanned text.
                SpannableStringBuilder zuid = new SpannableStringBuilder(regex);
                // The span goes on the first occurrence of the name at or after the link start.
                int mentionNameStart = zuid.toString().indexOf(mentionName, matcher.end(1));
                if (mentionNameStart != -1) {
                    zuid.setSpan(recipientMention, mentionNameStart, mentionName.length() + mentionNameStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                content = zuid;
                // content now points at a new builder, so the matcher is reset onto it and scans
                // from its start.
                matcher.reset(content);
            }
        } catch (Exception ex) {
        	Log.getStackTraceString(ex);
        }
        return content;
    }



}
