/*
 * Builds the ordered lists of actions shown when the user long-presses a message or a chat row.
 * Each entry pairs a label string, an icon drawable and a numeric id. The message builders are for
 * the chat window, a temporary message, the mention list and the starred list, and they return
 * ChatWindowActions. The chat-list builder returns ChatListActions. Every method is static and
 * keeps no state of its own. Each one reads the user's ClientSyncConfigurations,
 * UserPermissionUtils flags and the type and state of the chat, then appends entries in a fixed
 * sequence, so the order of the code is the order of the returned list. Some paths return null
 * instead of a list, so callers must check for it.
 */
package com.zoho.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zoho.chat.R;
import com.zoho.chat.constants.ChatListActions;
import com.zoho.chat.constants.ChatWindowActions;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.PermissionUtil;
import com.zoho.cliq.chatclient.chats.ThreadChat;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.utils.ReactionsUtils;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.UserPermissionUtils;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;

import java.util.ArrayList;

/**
 * Stateless holder of static list builders. Nothing here needs to be created or called in any
 * particular order.
 */
public class DialogActionUtil {
    /**
     * Builds the actions for a message long-pressed in a chat window. Three flags come first:
     * canReply, canAllowPin and replyMode. They are set from the chat subtype, the private-chat
     * state and the global configuration. After that, one of two branches appends entries. The
     * first handles text messages whose copy action is allowed and not disabled. The second
     * handles every other message, including text messages whose edit and copy actions the caller
     * disabled. The Context is used only to resolve strings and drawables.
     */
    public static ArrayList<ChatWindowActions> prepareLongPressActionforChatWindow(CliqUser cliqUser,Context act, int msgtype, String pkid, final Chat chatdata, String meta,String msgid,String encodedText,String translatedMsg,boolean isTranslated,boolean isPin,boolean canAllowReply,boolean canAllowReadReceipt,boolean isThreadExist,boolean avoidThreadAction, boolean disableEditCopyAction, boolean disableForwardAction, boolean disableStarAction){
        ArrayList<ChatWindowActions> actIds=new ArrayList<ChatWindowActions>();

        // This lookup sits outside the try block. An exception here reaches the caller instead of
        // being logged like the failures further down.
        ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
        try{

            // The private-chat state is looked up by the message pkid. Further down it forces pin
            // and reply off, and in the non-text branch it returns an empty list.
            boolean isPrivateChat=ChatServiceUtil.isPrivateChat(cliqUser,pkid);
            // Pinning starts from the global setting. The chat checks below can only switch it
            // off, never back on.
            boolean canAllowPin=clientSyncConfigurations.isPinMessageEnabled();
            // Returns null, not an empty list, so a caller that passes avoidThreadAction must
            // handle null. The configuration and private-chat lookups above have already run by
            // this point.
            if(avoidThreadAction){
                return null;
            }
            // Reply starts as allowed. Only the type checks below and the private-chat override
            // can turn it off.
            boolean canReply=true;
            // Group chats offer both a reply and a reply in thread; channels read their own mode below.
            int replyMode=chatdata.getPcount()>2 ? ZohoChatContract.REPLYMODE.BOTH.value() : ZohoChatContract.REPLYMODE.NORMAL.value();
            // The chain is exclusive, so only the first matching case runs. The deleted-chat test
            // further down applies only to chats that are not channels, threads or bots. A deleted
            // ChannelChat keeps whatever its own branch decides.
            if(chatdata instanceof ChannelChat){
                // Channel chats decide reply and pin from membership and channel permissions, not
                // from participant count.
                ChannelChat channelChat=(ChannelChat) chatdata;
                // A channel the user has not joined loses both pin and reply. Its replyMode is
                // still overwritten below, although canReply being false means no reply entry is
                // built from it.
                if(!ChannelServiceUtil.isChatChannelJoined(cliqUser,channelChat.getChid())){
                    canAllowPin=false;
                    canReply=false;
                }
                else {
                    // for replymode alone
                    canReply=PermissionUtil.isUserHasPermission(channelChat.getChannel(), 8) || PermissionUtil.isUserHasPermission(channelChat.getChannel(), 22);
                    // Pinning in a joined channel also needs this channel permission, on top of
                    // the global pin setting read above.
                    if (!PermissionUtil.isUserHasPermission(channelChat.getChannel(),20)) canAllowPin=false;
                }
                // The channel type and id are the two keys ThreadUtil uses to read this channel's
                // reply mode.
                int chatType=channelChat.getChanneltype();
                String chatId=channelChat.getChid();
                // For channels, this value replaces the participant-count default set above,
                // whether or not the channel is joined.
                replyMode =  ThreadUtil.INSTANCE.getReplyMode(cliqUser,chatType,chatId);
            } else if(chatdata instanceof ThreadChat) {
                // A thread takes its reply permission from its parent chat, looked up by the
                // thread's parent chid. Pinning is left alone, and replyMode keeps the
                // participant-count default.
                ChannelChat parentChat = (ChannelChat)ChatServiceUtil.getChatObj(cliqUser,((ThreadChat) chatdata).getThreadparentchid());
                canReply=PermissionUtil.isUserHasPermission(parentChat.getChannel(), 22);
            } else if(chatdata instanceof BotChat){
                // A bot can be replied to only while the user is subscribed to it.
                canReply=((BotChat)chatdata).isSubscribed();
            }else if(chatdata.isDeleted()) {
                canReply=false;
                canAllowPin=false;
            }

            // A private chat overrides every earlier decision, even for a joined channel with full
            // permissions.
            if(isPrivateChat){
                canAllowPin=false;
                canReply=false;
            }

            // Bot chats never offer pinning. The check uses the numeric handler type, not the
            // class.
            if(chatdata.getType()==BaseChatAPI.handlerType.BOT.getNumericType())
                canAllowPin=false;

            // The text branch needs all three conditions: a MESSAGE type, copy allowed for the
            // user, and edit/copy not disabled by the caller. If the caller passes
            // disableEditCopyAction, a text message falls to the else branch below, which has no
            // copy entry at all.
            if(msgtype==ZohoChatContract.MSGTYPE.MESSAGE.ordinal()&& ChatServiceUtil.isCopyAllowed(cliqUser)&&!disableEditCopyAction){
                // A private chat with non-empty text gets a single copy entry and nothing else.
                // With empty text this test fails and the next one is tried, so a live private
                // chat gets the full list with reply and pin already off.
                if(isPrivateChat && !encodedText.isEmpty()){
                    Drawable drawable=ContextCompat.getDrawable(act,R.drawable.ic_content_copy);
                    // The third constructor argument is the entry's numeric id. Every copy entry
                    // in this class uses id 2, whatever its icon.
                    ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy), drawable , 2);
                    actIds.add(btmObj);
                } else if(!chatdata.isDeleted()) {
                    // Adding a reaction comes first whenever reactions are enabled globally. No
                    // per-chat permission is checked.
                    if(clientSyncConfigurations.isReactionsEnabled()){
                        Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_add_reaction);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_reaction_add), drawable, 13);
                        actIds.add(btmObj);
                    }

                    // At most two reply entries are added, and none when canReply was turned off
                    // above.
                    if(canReply) {
                        // THREADS gives one reply-in-thread entry with id 1. NORMAL gives one
                        // plain reply with id 1. Any other mode, such as BOTH, depends on
                        // isThreadExist. Example: a group chat with 3 participants and no existing
                        // thread gets BOTH, which yields reply (id 1) followed by reply in thread
                        // (id 25).
                        if(replyMode== ZohoChatContract.REPLYMODE.THREADS.value()){
                            Drawable drawable= ContextCompat.getDrawable(act,R.drawable.vector_thread);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_thread_replyinthread), drawable, 1);
                            actIds.add(btmObj);
                        }else if(replyMode== ZohoChatContract.REPLYMODE.NORMAL.value()){
                            Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_reply_icon);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_reply_label), drawable, 1);
                            actIds.add(btmObj);
                        }else if(isThreadExist){
                            Drawable drawable= ContextCompat.getDrawable(act,R.drawable.vector_thread);
                            ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_thread_replyinthread),drawable , 26);
                            actIds.add(actObj);
                        }else {
                            // Only this reply icon goes through getLongPressActionDrawable. The
                            // other icons in this branch are used exactly as loaded.
                            Drawable drawableActionReply = ViewUtil.getLongPressActionDrawable(cliqUser,ContextCompat.getDrawable(act,R.drawable.ic_reply_icon));
                            ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_reply_label),drawableActionReply , 1);
                            actIds.add(actObj);

                            Drawable drawableActionReplyInThread =  ContextCompat.getDrawable(act,R.drawable.vector_thread);
                            ChatWindowActions actObjReplyInThread = new ChatWindowActions(act.getString(R.string.chat_thread_replyinthread),drawableActionReplyInThread , 25);
                            actIds.add(actObjReplyInThread);
                        }
                    }

                    // Translation needs the global flag plus a per-message check on translatedMsg.
                    if (clientSyncConfigurations.isMessageTranslationEnabled()) {
                        if (ChatServiceUtil.canAllowTranslate(cliqUser, translatedMsg)) {
                                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_translate);
                                // Once translated, the label switches to viewing the original. The
                                // id stays 20 either way, so the id alone does not tell the two
                                // states apart.
                                String text = isTranslated ? act.getString(R.string.chat_message_translate_view_original_message) : act.getString(R.string.chat_action_bottomsheet_translate);
                                ChatWindowActions btmObj = new ChatWindowActions(text, drawable, 20);
                                actIds.add(btmObj);

                        }
                    }

                    // A live, non-private text message gets copy only when its text is non-empty.
                    if(!encodedText.isEmpty()){
                        Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_content_copy);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy), drawable, 2);
                        actIds.add(btmObj);
                    }

                    // Edit needs the global switch and a per-message permission looked up by pkid.
                    if(clientSyncConfigurations.isEditMessageEnabled()) {
                        if (ChatServiceUtil.canAllowEdit(cliqUser,pkid)) {
                            Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_edit_icon);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_edit), drawable, 9);
                            actIds.add(btmObj);
                        }
                    }

                    // Forward can be suppressed by the caller or by the user's permission.
                    if(!disableForwardAction && UserPermissionUtils.isForwardMessageEnabled(cliqUser)){
                        Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_forward);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_forward_title), drawable, 3);
                        actIds.add(btmObj);
                    }

                    // This uses the caller's canAllowReply parameter, not the canReply computed
                    // above. Reply privately is therefore decided outside this method.
                    if(canAllowReply){
                        Drawable drawable=ContextCompat.getDrawable(act,R.drawable.ic_reply_privately);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_reply_privately), drawable , 22);
                        actIds.add(btmObj);
                    }

                    // The read-receipt entry is also controlled entirely by the caller's flag.
                    if(canAllowReadReceipt){
                        Drawable drawable=ContextCompat.getDrawable(act,R.drawable.ic_chat_bubble);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_view_read_receipt), drawable, 23);
                        actIds.add(btmObj);
                    }

                    // Mark unread has no condition and appears for every live text message in this
                    // branch.
                    Drawable drawableActionMarkUnread =  ContextCompat.getDrawable(act,R.drawable.ic_mark_chat_unread);
                    ChatWindowActions actObjMarkUnread = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_markunread ),drawableActionMarkUnread , 17);
                    actIds.add(actObjMarkUnread);

                    // A reminder needs three things: the message type and meta must allow one,
                    // reminders must be on in the module config, and the user must have the
                    // reminder permission.
                    if(ChatServiceUtil.isSetReminderAllowed(cliqUser,msgtype, meta)&&ModuleConfigKt.isRemindersEnabled(clientSyncConfigurations.getModuleConfig()) && UserPermissionUtils.isAllowRemainders(cliqUser)) {
                        Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_reminder_group);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_reminder_setreminder), drawable, 10);
                        actIds.add(btmObj);
                    }

                    // Star toggles between star and unstar by the message's current state. Both
                    // use id 4. The ic_grade drawable is loaded even when the unstar icon replaces
                    // it.
                    if(!disableStarAction) {
                        if (ModuleConfigKt.isStarredMessageEnabled(clientSyncConfigurations.getModuleConfig())) {
                            Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_grade);
                            // The starred state is read by pkid. The mention window instead reads
                            // it by server time.
                            if (ChatServiceUtil.isMessageStared(cliqUser, pkid)) {
                                Drawable starDrawable = ContextCompat.getDrawable(act, R.drawable.ic_unstar_line);
                                ChatWindowActions starObj = new ChatWindowActions(act.getString(R.string.chat_title_tab_unstar), starDrawable, 4);
                                actIds.add(starObj);
                            } else {
                                ChatWindowActions starObj = new ChatWindowActions(act.getString(R.string.chat_title_tab_star), drawable, 4);
                                actIds.add(starObj);
                            }
                        }
                    }

                    // Pinning a message also needs the org-id check. The label follows the
                    // caller's isPin, and the id is 21 for both pin and unpin.
                    if(canAllowPin && UserPermissionUtils.isCharmUserHasOrgId(cliqUser)){
                        String PinText=isPin ? act.getString(R.string.chat_msg_action_bottomsheet_unpin) : act.getString(R.string.chat_msg_action_bottomsheet_pin);
                        Drawable unstaredDrawable= ContextCompat.getDrawable(act,R.drawable.ic_pinned_message);
                        ChatWindowActions pinObj = new ChatWindowActions(PinText, unstaredDrawable, 21);
                        actIds.add(pinObj);
                    }

                    // Fork appears only if DMs are enabled, creating group chats is allowed and
                    // the user has fork permission.
                    if (ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig()) && ModuleConfigKt.isGroupChatActionEnabled(clientSyncConfigurations.getModuleConfig(), ChannelActions.Create) && UserPermissionUtils.isForkEnabled(cliqUser)) {
                        Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_call_split);
                        ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_fork), drawable, 6);
                        actIds.add(actObj);
                    }

                    // mutate() gives this drawable its own state, so the tint does not change
                    // other users of the same link icon resource.
                    if (ChatServiceUtil.canAddMessagePermalink(chatdata, msgid)) {
                        Drawable linkIcon = ViewUtil.changeDrawableColor(ContextCompat.getDrawable(act, R.drawable.ic_link).mutate(), ViewUtil.getAttributeColor(act, R.attr.text_Tertiary));
                        ChatWindowActions linkObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy_msg_url), linkIcon, 18);
                        actIds.add(linkObj);
                    }

                    // Edit history is offered only once at least one earlier version of the
                    // message is stored.
                    if (ChatServiceUtil.isEditVersionExist(cliqUser,pkid)) {
                        Drawable actionItemValue = ContextCompat.getDrawable(act, R.drawable.ic_view_edithistory_line);
                        ChatWindowActions Obj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_edithistory), actionItemValue, 11);
                        actIds.add(Obj);
                    }

                    // Viewing reactions differs from adding one. It appears only when the message
                    // has at least one reaction, so a count of 0 hides it.
                    if(clientSyncConfigurations.isReactionsEnabled()) {
                        int reactionusersCount= ReactionsUtils.getTotalReactions(cliqUser, msgid);
                        // The count comes from ReactionsUtils by msgid, not by pkid.
                        if(reactionusersCount>0) {
                            Drawable reactionViewDrawable = ContextCompat.getDrawable(act, R.drawable.ic_reactions_view);
                            ChatWindowActions reactionViewObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_reaction_view), reactionViewDrawable, 14);
                            actIds.add(reactionViewObj);
                        }
                    }

                    // Delete is last in the text branch. It needs the global switch and a
                    // per-message permission looked up by pkid.
                    if(clientSyncConfigurations.isDeleteMessagesEnabled()){
                        if (ChatServiceUtil.canAllowDelete(cliqUser,pkid)) {
                            Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_delete);
                            ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_delete), drawable, 8);
                            actIds.add(actObj);
                        }
                    }
                }else{
                    // A text message in a deleted chat gets only copy. Unlike the other copy
                    // checks, it is added even when encodedText is empty.
                    Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_content_copy);
                    ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy), drawable, 2);
                    actIds.add(btmObj);
                }

            }else{
                // In the non-text branch a private chat returns the list at once, with nothing
                // added.
                if(isPrivateChat){
                    return actIds;
                }
                // A deleted chat adds nothing in this branch, so the result is empty.
                if(!chatdata.isDeleted()) {
                    if(clientSyncConfigurations.isReactionsEnabled()){
                        // Same action and id 13 as in the text branch, but with the
                        // ic_reaction_add icon instead of ic_add_reaction.
                        Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_reaction_add);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_reaction_add), drawable, 13);
                        actIds.add(btmObj);
                    }

                    // The reply rules match the text branch for THREADS and NORMAL. Only the
                    // mixed-mode case differs, shown below.
                    if(canReply) {
                        // THREADS gives reply in thread with id 1. NORMAL gives a plain reply with
                        // id 1.
                        if (replyMode== ZohoChatContract.REPLYMODE.THREADS.value()) {
                            Drawable drawable = ContextCompat.getDrawable(act, R.drawable.vector_thread);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_thread_replyinthread), drawable, 1);
                            actIds.add(btmObj);
                        }else if(replyMode== ZohoChatContract.REPLYMODE.NORMAL.value()){
                            Drawable drawableActionReply= ContextCompat.getDrawable(act,R.drawable.ic_reply_icon);
                            ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_reply_label),drawableActionReply , 1);
                            actIds.add(actObj);
                        }else {
                            Drawable drawableActionReply = ContextCompat.getDrawable(act, R.drawable.ic_reply_icon);
                            ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_reply_label), drawableActionReply, 1);
                            actIds.add(actObj);

                            Drawable drawableActionReplyInThread = ContextCompat.getDrawable(act, R.drawable.vector_thread);
                            // The thread icon is shared by both ids. Only the id records whether
                            // the thread already exists.
                            if (isThreadExist) {
                                ChatWindowActions actObjReplyInThread = new ChatWindowActions(act.getString(R.string.chat_thread_replyinthread), drawableActionReplyInThread, 26);
                                actIds.add(actObjReplyInThread);
                            }else {
                                ChatWindowActions actObjReplyInThread = new ChatWindowActions(act.getString(R.string.chat_thread_replyinthread), drawableActionReplyInThread, 25);
                                actIds.add(actObjReplyInThread);
                            }
                        }
                    }

                    // The caller's flag is checked again here because a text message with
                    // edit/copy disabled lands in this branch.
                    if(!disableEditCopyAction && clientSyncConfigurations.isEditMessageEnabled()){
                        if (ChatServiceUtil.canAllowEdit(cliqUser,pkid)) {
                            Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_edit_icon);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_edit), drawable, 9);
                            actIds.add(btmObj);
                        }
                    }

                    // Forward follows the same rule as in the text branch.
                    if(!disableForwardAction && UserPermissionUtils.isForwardMessageEnabled(cliqUser)){
                        Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_forward);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_forward_title), drawable, 3);
                        actIds.add(btmObj);
                    }

                    // Reply privately and read receipts follow only the caller's flags, as in the
                    // text branch.
                    if(canAllowReply){
                        Drawable drawable=ContextCompat.getDrawable(act,R.drawable.ic_reply_privately);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_reply_privately), drawable , 22);
                        actIds.add(btmObj);
                    }

                    // Read receipts need no type or permission check here.
                    if(canAllowReadReceipt){
                        Drawable drawable=ContextCompat.getDrawable(act,R.drawable.ic_chat_bubble);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_view_read_receipt), drawable, 23);
                        actIds.add(btmObj);
                    }

                    // Mark unread has no condition, as in the text branch.
                    Drawable drawableActionMarkUnread =  ContextCompat.getDrawable(act,R.drawable.ic_mark_chat_unread);
                    ChatWindowActions actObjMarkUnread = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_markunread ),drawableActionMarkUnread , 17);
                    actIds.add(actObjMarkUnread);

                    // File actions appear only when isFileExists returns non-null for this chat,
                    // name and type, so a file not yet stored adds no save or share entries.
                    if(ChatServiceUtil.isFileExists(cliqUser,chatdata.getChid(),encodedText,msgtype)!=null) {
                        // Images use the image-save label with id 15. Every other type uses the
                        // attachment-save label with id 16.
                        if (msgtype == ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal()) {
                            Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_download);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.cliq_image_save), drawable, 15);
                            actIds.add(btmObj);
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_download);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.cliq_att_save), drawable, 16);
                            actIds.add(btmObj);
                        }

                        // Sharing a stored file also needs the org-id check.
                        if (UserPermissionUtils.isCharmUserHasOrgId(cliqUser)){
                            Drawable drawable=ContextCompat.getDrawable(act,R.drawable.ic_share_teriteriary_24dp);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_actions_sharecontact_share), drawable, 24);
                            actIds.add(btmObj);
                        }
                    }

                    // The reminder rule is the same three-part test as in the text branch.
                    if(ChatServiceUtil.isSetReminderAllowed(cliqUser,msgtype, meta)&&ModuleConfigKt.isRemindersEnabled(clientSyncConfigurations.getModuleConfig()) && UserPermissionUtils.isAllowRemainders(cliqUser)) {
                        Drawable drawable= ContextCompat.getDrawable(act,R.drawable.ic_reminder_group);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_reminder_setreminder), drawable, 10);
                        actIds.add(btmObj);
                    }

                    // Star and unstar are chosen by pkid lookup, with id 4 for both, as in the
                    // text branch.
                    if(!disableStarAction) {
                        if (ModuleConfigKt.isStarredMessageEnabled(clientSyncConfigurations.getModuleConfig())) {
                            Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_grade);
                            if (ChatServiceUtil.isMessageStared(cliqUser, pkid)) {
                                Drawable starDrawable = ContextCompat.getDrawable(act, R.drawable.ic_unstar_line);
                                ChatWindowActions starObj = new ChatWindowActions(act.getString(R.string.chat_title_tab_unstar), starDrawable, 4);
                                actIds.add(starObj);
                            } else {
                                ChatWindowActions starObj = new ChatWindowActions(act.getString(R.string.chat_title_tab_star), drawable, 4);
                                actIds.add(starObj);
                            }
                        }
                    }

                    // Pin and unpin use id 21, gated by canAllowPin and the org-id check.
                    if(canAllowPin && UserPermissionUtils.isCharmUserHasOrgId(cliqUser)){
                        String PinText=isPin ? act.getString(R.string.chat_msg_action_bottomsheet_unpin ) : act.getString(R.string.chat_msg_action_bottomsheet_pin);
                        Drawable pinDrawable= ContextCompat.getDrawable(act,R.drawable.ic_pinned_message);
                        ChatWindowActions pinObj = new ChatWindowActions(PinText, pinDrawable, 21);
                        actIds.add(pinObj);
                    }

                    // Fork uses the same three gates as in the text branch.
                    if (ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig()) && ModuleConfigKt.isGroupChatActionEnabled(clientSyncConfigurations.getModuleConfig(), ChannelActions.Create) && UserPermissionUtils.isForkEnabled(cliqUser)) {
                        Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_call_split);
                        ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_fork), drawable, 6);
                        actIds.add(actObj);
                    }
                    // The permalink needs both the chat and the msgid to qualify. The icon is
                    // tinted with the tertiary text colour.
                    if (ChatServiceUtil.canAddMessagePermalink(chatdata,msgid)) {
                        Drawable linkIcon = ViewUtil.changeDrawableColor(ContextCompat.getDrawable(act, R.drawable.ic_link), ViewUtil.getAttributeColor(act, R.attr.text_Tertiary));
                        ChatWindowActions linkObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy_msg_url), linkIcon, 18);
                        actIds.add(linkObj);
                    }

                    // Edit history follows the stored-versions check by pkid.
                    if (ChatServiceUtil.isEditVersionExist(cliqUser,pkid)) {
                        Drawable editHistory = ContextCompat.getDrawable(act, R.drawable.ic_view_edithistory_line);
                        ChatWindowActions editHistoryObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_edithistory), editHistory, 11);
                        actIds.add(editHistoryObj);
                    }

                    // Viewing reactions needs reactions enabled and a count above 0 for this
                    // msgid.
                    if(clientSyncConfigurations.isReactionsEnabled()) {
                        int reactionusersCount= ReactionsUtils.getTotalReactions(cliqUser,msgid);
                        if(reactionusersCount>0) {
                            // The drawable is mutated before use, so its state is not shared with
                            // other uses of ic_reactions_view.
                            Drawable reactionViewDrawable = ContextCompat.getDrawable(act, R.drawable.ic_reactions_view).mutate();
                            ChatWindowActions reactionViewObj = new ChatWindowActions(act.getString(R.string.chat_bottomsheet_more_reaction_view), reactionViewDrawable, 14);
                            actIds.add(reactionViewObj);
                        }
                    }

                    // Delete is the last entry in the non-text branch.
                    if(clientSyncConfigurations.isDeleteMessagesEnabled()){
                        if (ChatServiceUtil.canAllowDelete(cliqUser,pkid)) {
                            Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_delete);
                            ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_delete), drawable, 8);
                            actIds.add(btmObj);
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any exception thrown inside the try ends the build early, and the caller gets
            // whatever actions were already added. The stack trace is written to the log.
            Log.e("DialogActionUtil", Log.getStackTraceString(e));
        }

		// The result is null only on the avoidThreadAction path. Otherwise it is a list, possibly
		// empty or cut short by an exception.
		return actIds;
    }

    /**
     * Builds the actions for a temporary message. It offers copy for non-empty text when copy is
     * allowed, and delete whenever a live chat is given. The delete entry uses id 19, not the id 8
     * used for sent messages.
     */
    public static ArrayList<ChatWindowActions> prepareTempMessageActionForChatWindow(CliqUser cliqUser,Activity act,int msgtype, Chat chatObj, String encodedMessage){
        ArrayList<ChatWindowActions> actIds=new ArrayList<ChatWindowActions>();
        try {
            // encodedMessage must not be null. Only non-empty text gets copy, and copy must be
            // allowed for the user.
            if (msgtype == ZohoChatContract.MSGTYPE.MESSAGE.ordinal() && ChatServiceUtil.isCopyAllowed(cliqUser) && !encodedMessage.isEmpty()) {
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_content_copy);
                ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy), drawable, 2);
                actIds.add(btmObj);
            }
            // A null chatObj is tolerated here and simply gives no delete entry.
            if(chatObj != null && !chatObj.isDeleted()) {
                    Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_delete);
                    ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_delete), drawable, 19);
                    actIds.add(btmObj);
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        // The result is never null. With neither entry it is an empty list.
        return actIds;
    }

    /**
     * Builds the actions for a message in the mention list. The reply rules are narrower than in
     * the chat window: a joined channel needs the permission checked with 8, and there is no
     * alternative permission. Every icon is mutated and then passed through
     * getLongPressActionDrawable. The starred state is looked up by the message's server time.
     */
    public static ArrayList<ChatWindowActions> prepareLongPressActionforMentionWindow(CliqUser cliqUser,Context act,int msgtype,String pkid, Chat chatdata, String servertime, String encodedText,boolean disableForwardAction,boolean disableStarAction){
        ArrayList<ChatWindowActions> actIds=new ArrayList<ChatWindowActions>();
        ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
        try{
            Boolean canAllowReply=true;
            // The private-chat state is looked up by pkid, as in the chat window, and turns reply
            // off below.
            boolean isPrivateChat=ChatServiceUtil.isPrivateChat(cliqUser,pkid);
            // A channel allows reply only if it is joined and grants the permission checked with
            // 8.
            if(chatdata instanceof  ChannelChat){
                ChannelChat channelChat=(ChannelChat) chatdata;
                if(!ChannelServiceUtil.isChatChannelJoined(cliqUser,channelChat.getChid()))
                {
                    canAllowReply=false;
                }else if(!PermissionUtil.isUserHasPermission(channelChat.getChannel(), 8)){
                    canAllowReply=false;
                }
            }else if(chatdata instanceof BotChat){
                // A bot allows reply only while subscribed.
                canAllowReply=((BotChat)chatdata).isSubscribed();
            }else if(chatdata.isDeleted()){
                canAllowReply=false;
            }
            // A private chat removes reply regardless of the checks above.
            if(isPrivateChat){
                canAllowReply=false;
            }

            // A live chat gets up to four entries in this order: reply, copy, forward and star. A
            // deleted chat gets at most copy.
            if(!chatdata.isDeleted()) {
                if (canAllowReply) {
                    // mutate() comes before styling so the changes made by
                    // getLongPressActionDrawable stay on this copy of the resource.
                    Drawable drawable = ContextCompat.getDrawable(act, R.drawable.vector_reply).mutate();
                    Drawable newDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawable);
                    ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_reply_label), newDrawable, 1);
                    actIds.add(actObj);
                }
                // Copy needs a MESSAGE type, copy permission and non-empty text.
                if (msgtype == ZohoChatContract.MSGTYPE.MESSAGE.ordinal() && ChatServiceUtil.isCopyAllowed(cliqUser) && !encodedText.isEmpty()) {
                    Drawable drawable = ContextCompat.getDrawable(act, R.drawable.vector_copy).mutate();
                    Drawable newDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawable);
                    ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy), newDrawable, 2);
                    actIds.add(btmObj);
                }

                if(!disableForwardAction && UserPermissionUtils.isForwardMessageEnabled(cliqUser)){
                    Drawable drawable= ContextCompat.getDrawable(act,R.drawable.vector_forward).mutate();
                    Drawable newDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawable);
                    ChatWindowActions actObj = new ChatWindowActions(act.getString(R.string.chat_forward_title), newDrawable, 3);
                    actIds.add(actObj);
                }

                // Star can be suppressed by the caller or switched off in the module config.
                if (!disableStarAction && ModuleConfigKt.isStarredMessageEnabled(clientSyncConfigurations.getModuleConfig())) {
                    Drawable starDrawable = ContextCompat.getDrawable(act, R.drawable.vector_star).mutate();
                    Drawable newStarDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,starDrawable);
                    // Any positive value from getMentionedStarType counts as starred and produces
                    // the unstar entry. Zero or less produces star. Both use id 4.
                    if (ChatServiceUtil.getMentionedStarType(cliqUser,servertime) > 0) {
                        Drawable unStarDrawable = ContextCompat.getDrawable(act, R.drawable.vector_unstar).mutate();
                        Drawable newUnstarDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,unStarDrawable);
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_title_tab_unstar), newUnstarDrawable, 4);
                        actIds.add(btmObj);
                    } else {
                        ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_title_tab_star), newStarDrawable, 4);
                        actIds.add(btmObj);
                    }
                }
            } else {
                // In a deleted chat copy is still offered, but without the empty-text check used
                // above.
                if (msgtype == ZohoChatContract.MSGTYPE.MESSAGE.ordinal() && ChatServiceUtil.isCopyAllowed(cliqUser)) {
                    Drawable drawable = ContextCompat.getDrawable(act, R.drawable.vector_copy).mutate();
                    Drawable newDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawable);
                    ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy), newDrawable, 2);
                    actIds.add(btmObj);
                }
            }
        }catch(Exception e){
            Log.getStackTraceString(e);
        }
        // Always a list, never null. Exceptions end the build early with the entries added so far.
        return actIds;
    }

    /**
     * Builds the actions for a message in the starred list. For a live chat, unstar is always
     * first, followed by forward and any file actions. Copy is checked last and outside the
     * deleted test, so a deleted chat can still offer copy.
     */
    public static ArrayList<ChatWindowActions> prepareLongPressActionforStarWindow(CliqUser cliqUser,Context act, int msgtype,String pkid, Chat chatdata, String meta, String encodedText,boolean disableForwardAction){
        ArrayList<ChatWindowActions> actIds=new ArrayList<ChatWindowActions>();
        try{
            // A deleted chat skips unstar, forward and file actions. Only the copy check below
            // still runs.
            if(!chatdata.isDeleted()) {
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.vector_unstar).mutate();
                Drawable newDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawable);
                ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_title_tab_unstar), newDrawable, 4);
                actIds.add(btmObj);

                // Forward needs the user permission and must not be disabled by the caller.
                if (UserPermissionUtils.isForwardMessageEnabled(cliqUser) && !disableForwardAction) {
                    Drawable drawableForward = ContextCompat.getDrawable(act, R.drawable.vector_forward).mutate();
                    Drawable forwardDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawableForward);
                    ChatWindowActions forwardObj = new ChatWindowActions(act.getString(R.string.chat_forward_title), forwardDrawable, 3);
                    actIds.add(forwardObj);
                }

                // When the file is stored, save is offered: id 15 for images, id 16 otherwise.
                // Share with id 24 follows, with no org-id check, unlike the chat window.
                if (ChatServiceUtil.isFileExists(cliqUser, chatdata.getChid(), encodedText, msgtype) != null) {
                    if (msgtype == ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal()) {
                        Drawable drawableDownload = ContextCompat.getDrawable(act, R.drawable.ic_file_down_ext).mutate();
                        Drawable downloadDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawableDownload);
                        ChatWindowActions starObj = new ChatWindowActions(act.getString(R.string.cliq_image_save), downloadDrawable, 15);
                        actIds.add(starObj);
                    } else {
                        Drawable drawableDownload = ContextCompat.getDrawable(act, R.drawable.ic_file_down_ext).mutate();
                        Drawable downloadDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawableDownload);
                        ChatWindowActions starObj = new ChatWindowActions(act.getString(R.string.cliq_att_save), downloadDrawable, 16);
                        actIds.add(starObj);
                    }

                    // The share icon goes through the same mutate-and-style steps as the other
                    // icons here.
                    Drawable drawableShare = ContextCompat.getDrawable(act, R.drawable.ic_vector_share).mutate();
                    Drawable shareDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawableShare);
                    ChatWindowActions shareObj = new ChatWindowActions(act.getString(R.string.chat_actions_sharecontact_share), shareDrawable, 24);
                    actIds.add(shareObj);
                }
            }

            // Copy needs a MESSAGE type, copy permission and non-empty text. It comes after
            // everything above.
            if (msgtype == ZohoChatContract.MSGTYPE.MESSAGE.ordinal() && ChatServiceUtil.isCopyAllowed(cliqUser) && !encodedText.isEmpty()) {
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.vector_copy).mutate();
                Drawable copyDrawable = ViewUtil.getLongPressActionDrawable(cliqUser,drawable);
                ChatWindowActions btmObj = new ChatWindowActions(act.getString(R.string.chat_action_bottomsheet_copy), copyDrawable, 2);
                actIds.add(btmObj);
            }
        }catch(Exception e){
            Log.getStackTraceString(e);
        }
        // Never null. It is empty when the chat is deleted and copy does not apply.
        return actIds;
    }

    /**
     * Builds the actions for a long-pressed chat row. from_activity changes the result: 1 skips
     * resend, delete failed, subscribe, mark read, shortcut and clear draft; 0 alone enables send
     * draft. Resend is checked first, before the early exits. Those exits discard it, returning
     * null for an unjoined channel or an unsubscribed bot, or returning early with the call and
     * info entries when searchMessageId is set.
     */
    public static ArrayList<ChatListActions> prepareLongPressActionForList(CliqUser cliqUser,Activity act,String chid,String searchMessageId,String query,LDOperationCallback anyThread_Callback, int from_activity){
        ArrayList<ChatListActions> actIds=new ArrayList<>();
        // chatObj must not be null. Its methods are called without a null check below.
        Chat chatObj = ChatServiceUtil.getChatObj(cliqUser,chid);
        int status = 0;
        boolean unreadThread=false;
        // With from_activity 1 the unsent count is never read, so status stays 0. No resend or
        // delete-failed entries can appear later.
        if(from_activity != 1) {
            status = ChatServiceUtil.checkResendMessageCount(cliqUser,chatObj.getChid());
            // Status 1 gives a single resend entry and later a single delete (id 13). Any larger
            // status gives resend all and later delete all (id 14). Example: status 3 produces
            // resend all with id 12 here and id 14 near the end.
            if (status > 0) {
                String title = "";
                Drawable drawable = null;
                // The resend icons are tinted with the tertiary text colour and both use id 12.
                // Only the label and icon differ.
                if (status == 1) {
                    title = act.getResources().getString(R.string.chat_footer_button_resend);
                    drawable = ViewUtil.changeDrawableColor(R.drawable.vector_resend, ViewUtil.getAttributeColor(act, R.attr.text_Tertiary));
                } else {
                    title = act.getResources().getString(R.string.chat_footer_button_resendall);
                    drawable = ViewUtil.changeDrawableColor(R.drawable.vector_resend_all, ViewUtil.getAttributeColor(act, R.attr.text_Tertiary));
                }
                ChatListActions btmObj = new ChatListActions(cliqUser, chid, title, drawable, 12, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(btmObj);
            }
        }

        if((chatObj instanceof ChannelChat && !((ChannelChat) chatObj).isJoined())
                || (chatObj instanceof BotChat && !((BotChat) chatObj).isSubscribed()))
            return null;
        else if((!chatObj.isDeleted() || searchMessageId != null) && (searchMessageId != null || (chatObj.getType() != BaseChatAPI.handlerType.CHANNEL.getNumericType() && chatObj.getType() != BaseChatAPI.handlerType.THREADCHAT.getNumericType() && chatObj.getType() != BaseChatAPI.handlerType.BOT.getNumericType() && !chatObj.isCustomGroup() && chatObj.getType() != BaseChatAPI.handlerType.ENTITYCHAT.getNumericType() && !chatObj.isGuestChat()))) {
            // Reached when a search message id is given, or when the chat is live and is not a
            // channel, thread, bot, custom group, entity chat or guest chat.
            ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
            // Audio call uses id 3 and video call uses id 4. Each depends only on its
            // module-config switch.
            if (ModuleConfigKt.isAudioCallEnabled(clientSyncConfigurations.getModuleConfig())) {
                String title = act.getResources().getString(R.string.chat_menu_audiocall);
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_phone);
                ChatListActions btmObj = new ChatListActions(cliqUser, chid, title, drawable, 3, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(btmObj);
            }

            // Video call is independent of audio call, so either may appear alone.
            if (ModuleConfigKt.isVideoCallEnabled(clientSyncConfigurations.getModuleConfig())) {
                Drawable videoDrawable = ContextCompat.getDrawable(act, R.drawable.ic_videocam);
                String videoTitle = act.getResources().getString(R.string.chat_menu_videocall);
                ChatListActions videoObj = new ChatListActions(cliqUser, chid, videoTitle, videoDrawable, 4, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(videoObj);
            }

            // A search hit adds an info entry with id 11 and returns at once. Draft, pin, mute and
            // the later entries are never added for search results.
            if(searchMessageId != null){
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_info);
                Drawable infoDrawable = ViewUtil.getLongPressActionDrawableForList(cliqUser,drawable.mutate());
                String title = act.getResources().getString(R.string.cliq_info);
                ChatListActions btmObj = new ChatListActions(cliqUser, chid, title, infoDrawable, 11, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(btmObj);
                // The list returned here holds only resend, call and info entries.
                return actIds;
            }
        }
		
        // A draft counts only when it is non-null and not blank after trimming. For example, a
        // draft of three spaces does not count.
        boolean draftExists = ChatServiceUtil.getChatObj(cliqUser,chid).getDraft() != null && ChatServiceUtil.getChatObj(cliqUser,chid).getDraft().trim().length() > 0;
        // Send draft needs from_activity exactly 0. Other values, not just 1, leave it out.
        if (draftExists && from_activity == 0) {
            String sendDraft = act.getResources().getString(R.string.chat_actions_btmsheet_senddraft);
            Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_send_draft_line);
            ChatListActions btmObj = new ChatListActions(cliqUser, chid, sendDraft, drawable, 1, searchMessageId, query, anyThread_Callback, from_activity);
            actIds.add(btmObj);
        }

        // The pin toggle needs the org-id check. Its label and icon follow isChatPinned, and the
        // id is 2 for both states.
        if(UserPermissionUtils.isCharmUserHasOrgId(cliqUser)) {
            boolean isPinned = ChatServiceUtil.isChatPinned(cliqUser,chid);
            Drawable pinDrawable = null;
            String pinTitle = null;
            // A pinned chat shows unpin, and an unpinned chat shows pin.
            if (isPinned) {
                pinTitle = act.getResources().getString(R.string.chat_actions_btmsheet_unpin);
                pinDrawable = ContextCompat.getDrawable(act, R.drawable.ic_unpin);
            } else {
                pinTitle = act.getResources().getString(R.string.chat_actions_btmsheet_pin);
                pinDrawable = ContextCompat.getDrawable(act, R.drawable.ic_push_pin);
            }
            ChatListActions btmObj = new ChatListActions(cliqUser, chid, pinTitle, pinDrawable, 2, searchMessageId, query, anyThread_Callback, from_activity);
            actIds.add(btmObj);
        }

        // Everything in this block needs a live chat. A deleted chat gets only the delete-chat
        // entry in the else branch, added after whatever the earlier steps put in the list.
        if(!chatObj.isDeleted()) {
            // Covers non-bot chats and subscribed bots.
            if(chatObj.getType() != BaseChatAPI.handlerType.BOT.getNumericType() || ((BotChat)chatObj).isSubscribed()) {
                // Mute is offered for everything except thread chats, and needs the org-id check.
                // Its id is 5 for both mute and unmute.
                if (UserPermissionUtils.isCharmUserHasOrgId(cliqUser) && chatObj.getType() != BaseChatAPI.handlerType.THREADCHAT.getNumericType()) {
                    Drawable drawable = null;
                    String title = null;
                    // A muted chat shows unmute, and an unmuted chat shows mute.
                    if (chatObj.isMute()) {
                        title = act.getResources().getString(R.string.chat_action_bottomsheet_unmute);
                        drawable = ContextCompat.getDrawable(act, R.drawable.ic_notifications);
                    } else {
                        title = act.getResources().getString(R.string.chat_action_bottomsheet_mute);
                        drawable = ContextCompat.getDrawable(act, R.drawable.ic_notifications_off);
                    }
                    ChatListActions btmObj = new ChatListActions(cliqUser, chid, title, drawable, 5, searchMessageId, query, anyThread_Callback, from_activity);
                    actIds.add(btmObj);
                }

                // Unread threads in a channel make the read/unread entry available and force the
                // mark-read label, even when canAllowMarkAsRead is false.
                if(chatObj instanceof ChannelChat && ThreadUtil.INSTANCE.hasUnreadThreads(cliqUser,chid)) {
                    unreadThread=true;
                }

                if(from_activity!=1) {
		    // The read/unread entry uses id 10 for both labels.
		    if(ChatServiceUtil.canAllowMarkAsRead(cliqUser,chid) || unreadThread) {
                        Drawable drawable=null;
                        String title = "";
                        // Example: unreadtime 0 with no unread threads, but canAllowMarkAsRead
                        // true, gives the mark-unread label and icon. Any positive unreadtime
                        // gives mark read.
                        if (chatObj.getUnreadtime()>0 || unreadThread) {
                            title = act.getString(R.string.chat_notification_action_markread);
                            drawable = ContextCompat.getDrawable(act,R.drawable.ic_chat_bubble);
                        } else {
                            title = act.getString(R.string.chat_bottomsheet_more_markunread);
                            drawable = ContextCompat.getDrawable(act,R.drawable.ic_mark_chat_unread);
                        }
                        ChatListActions btmObj = new ChatListActions(cliqUser,chid, title, drawable, 10, searchMessageId,query,anyThread_Callback, from_activity);
                        actIds.add(btmObj);
		    }

                    // A home-screen shortcut needs platform support for pinned shortcuts and the
                    // org-id check.
                    if(ChatServiceUtil.isRequestPinShortcutSupported() && UserPermissionUtils.isCharmUserHasOrgId(cliqUser)) {
                        String title = act.getResources().getString(R.string.chat_overflow_addshortcut);
                        Drawable shortcutdrawable = ContextCompat.getDrawable(act, R.drawable.ic_add_to_home_screen);
                        ChatListActions shortcutObj = new ChatListActions(cliqUser, chid, title, shortcutdrawable, 15, searchMessageId, query, anyThread_Callback, from_activity);
                        // The shortcut entry carries the chat title, photo id and one-to-one flag,
                        // so it can build the shortcut without another lookup.
                        shortcutObj.setShortCutDetails(chatObj.getTitle(), chatObj.getPhotoid(), chatObj.isOneToOneChat());
                        actIds.add(shortcutObj);
                    }

                    // Same non-blank draft test as above. Clear draft (id 8) appears for any
                    // from_activity other than 1, not only for 0.
                    boolean isSelected = ChatServiceUtil.getChatObj(cliqUser,chid).getDraft() != null && ChatServiceUtil.getChatObj(cliqUser,chid).getDraft().trim().length() > 0;
                    if(isSelected){
                        String title=act.getResources().getString(R.string.chat_actions_btmsheet_cleardraft);
                        Drawable drawableIcon=ContextCompat.getDrawable(act,R.drawable.ic_clear_draft_line);
                        ChatListActions clearDraftObj = new ChatListActions(cliqUser,chid, title, drawableIcon, 8, searchMessageId,query,anyThread_Callback, from_activity);
                        actIds.add(clearDraftObj);
                    }
                }

                // The actions entry with id 7 is added for every live non-bot chat and every
                // subscribed bot, including when from_activity is 1.
                String title = act.getResources().getString(R.string.chat_action_bottomsheet_actions);
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_format_list_bulleted);
                ChatListActions btmObj = new ChatListActions(cliqUser,chid, title, drawable, 7, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(btmObj);
            }

            // For an unsubscribed bot, from_activity other than 1 adds subscribe with id 6. With
            // from_activity 1 the method returns null unless the bot chat is pinned.
            if (chatObj.getType() == BaseChatAPI.handlerType.BOT.getNumericType() && !((BotChat)chatObj).isSubscribed()) {
                if(from_activity!=1) {
                    Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_subscribe);
                    String title = act.getResources().getString(R.string.chat_actions_bot_subscribe);
                    ChatListActions btmObj = new ChatListActions(cliqUser,chid, title, drawable, 6, searchMessageId, query, anyThread_Callback, from_activity);
                    actIds.add(btmObj);
                }else {
                    // Returning null here discards the pin entry already added above.
                    boolean isPinned = ChatServiceUtil.isChatPinned(cliqUser,chid);
                    if(!isPinned){
                        return null;
                    }
                }
            }

            // Delete failed messages mirrors the resend entry: status 1 gives id 13, and status
            // above 1 gives id 14. It never appears when from_activity is 1, because status stays
            // 0 then.
            if(from_activity != 1 && status > 0 && status == 1){
                String title = act.getResources().getString(R.string.chat_history_delete);
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_delete);
                ChatListActions btmObj = new ChatListActions(cliqUser, chid, title, drawable, 13, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(btmObj);
            } else if (from_activity != 1 && status > 0 && status > 1){
                String title = act.getResources().getString(R.string.chat_history_delete_all);
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_clear_draft_line);
                ChatListActions btmObj = new ChatListActions(cliqUser,chid, title, drawable, 14, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(btmObj);
            }
        }else {
            // A deleted chat gets the delete-chat entry with id 9 unless from_activity is 1.
            if(from_activity!=1) {
                String title = act.getResources().getString(R.string.chat_actions_chat_delete);
                Drawable drawable = ContextCompat.getDrawable(act, R.drawable.ic_delete);
                ChatListActions btmObj = new ChatListActions(cliqUser,chid, title, drawable, 9, searchMessageId, query, anyThread_Callback, from_activity);
                actIds.add(btmObj);
            }
        }
        // Null is returned from three earlier points: an unjoined channel or unsubscribed bot, and
        // an unpinned unsubscribed bot when from_activity is 1. Otherwise a list is returned.
        return actIds;
    }
}
