/*
 * Turns message maps into RecyclerView rows, choosing an info, left or right holder for each row.
 * Rows arrive all at once through one of the two changeCursor forms; the cursor form can keep only
 * one thread's root and its replies. After that, lookups such as getPositionbyMSGUID scan the list
 * from the start. onBindViewHolder reads both the row map and adapter-wide state (search key,
 * unread banner, highlight, selection, mention prompt), so each setter of that state either
 * re-binds the rows it touches or leaves the refresh to the caller. Reactions are read from the
 * message_reactions table on every bind, and the static methods take the adapter as an argument so
 * listener objects can reach its private fields.
 */
package com.zoho.chat.chatview.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.R;
import com.zoho.chat.chatview.handlers.ChatAdapterMessagesHandler;
import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;
import com.zoho.chat.chatview.listeners.OnOptionSelectListener;
import com.zoho.chat.chatview.viewholder.BaseViewHolder;
import com.zoho.chat.chatview.viewholder.ChatMessageViewHolder;
import com.zoho.chat.chatview.viewholder.InfoViewHolder;
import com.zoho.chat.chatview.viewholder.MsgViewHolder;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandler;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Message list of the chat window and of the screens that show messages out of a chat (mentions,
 * stars, reminders, edit history). The rows are message maps (column name to value), newest first
 * in the chat window. type tells the host: 0 chat window, 1 reminder messages, 2 mentions,
 * 3 starred messages, 4 edit history.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageViewHolder> {

    /**
     * Row kinds returned by getItemViewType: user-info and edit-info messages use VIEW_INFO,
     * messages sent by the current user use VIEW_RIGHT, and all others use VIEW_LEFT.
     * onCreateViewHolder inflates a separate layout only for VIEW_INFO; left and right share one
     * layout and differ by gravity and alignment.
     */
    private static final int VIEW_INFO = 0;
    private static final int VIEW_LEFT = 1;
    private static final int VIEW_RIGHT = 2;

    private final CliqUser cliqUser;
    private final Activity activity;
    private final int type;
    /**
     * Adapter positions index this list directly. changeCursor replaces it as a whole, while
     * toggle_translate and updateMessageSentStatus change maps in it in place, so a map handed out
     * by getItem may change later.
     */
    private ArrayList<HashMap> messages = new ArrayList<>();
    private OnMessageItemClickListener itemClickListener;
    private OnOptionSelectListener optionSelectListener;
    private Chat chatdata;
    private String searchkey;
    /**
     * Turned on by setAddUnreadHeader, or by setUnreadTime with a positive count; the unread
     * banner is drawn only when this is set and unreadCount is positive.
     */
    private boolean addUnreadHeader = false;
    /**
     * Set only by setMessageDateSetInvisible and never cleared here; while it is set,
     * showDateHeader gives the last position no day header.
     */
    private boolean hideFirstDate = false;
    private long unreadTime = 0;
    /**
     * The banner goes on the row at position unreadCount - 1, so with 3 unread messages it sits on
     * position 2.
     */
    private int unreadCount = 0;
    /**
     * Position drawn with the highlight colour, or -1 for none; setHighlightedPosition re-binds
     * both the old and the new row.
     */
    private int highlightedPosition = -1;
    /**
     * Holds MSGUIDs rather than positions, so a selection survives cursor reloads that shift rows;
     * a row without a MSGUID can never be selected.
     */
    private final HashSet<String> selected = new HashSet<>();
    /**
     * Holds every MSGID that setMentionAdd has put the prompt on; entries are only ever added, so
     * showMentionAdd stays false for that id for as long as the adapter lives.
     */
    private final HashSet<String> mentionAddMsgIds = new HashSet<>();
    /**
     * MSGID of the one row showing the add-mentioned-users prompt, or null for none; the prompt's
     * No button or a successful add clears it.
     */
    private String mentionAddMsgid;
    /**
     * Users named in the prompt text, also sent as the users parameter of the add-member request.
     */
    private String mentionAddMentions;
    /**
     * Null lists every row; otherwise changeCursor keeps only the root message and its replies.
     */
    private String threadRoot;
    /** True while the first cursor of the chat window is being read. */
    public boolean isFirstSetCursorLOADING = true;

    /**
     * A null list leaves the rows empty. A non-null list is copied into a new ArrayList, so later
     * adds or removes in the caller's list do not reach the adapter, but the maps themselves are
     * shared.
     */
    public ChatMessageAdapter(CliqUser cliqUser, Activity activity, ArrayList list, int type) {
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.type = type;
        if (list != null) {
            this.messages = new ArrayList<>(list);
        }
    }

    public void setOnItemClickListener(OnMessageItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnOptionSelectListener(OnOptionSelectListener listener) {
        this.optionSelectListener = listener;
    }

    public void setChatdata(Chat chat) {
        this.chatdata = chat;
    }

    /** A new thread's window: only the message with this msguid and the replies that start its thread are listed. */
    public void setThreadRoot(String msguid) {
        this.threadRoot = msguid;
    }

    /** Replaces the rows with those of a message cursor (closed afterwards). */
    public void changeCursor(Cursor cursor, boolean isForceRefresh) {
        // Rows are collected into a fresh list, and it replaces messages only after the whole
        // cursor has been read.
        ArrayList<HashMap> list = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    HashMap row = MessageLongPressHandler.getMap(cliqUser, cursor);
                    // META is parsed only for a thread window; in a normal window meta stays null
                    // and the filter below keeps every row.
                    Object meta = threadRoot != null ? HttpDataWraper.getObject(ZCUtil.getString(row.get("META"))) : null;
                    // A row stays when there is no thread root, when its MSGUID is the root, or
                    // when its META table's thread_message_id is the root. The instanceof test
                    // runs before the cast because && binds tighter than ||. Example: root "r1"
                    // keeps a row with MSGUID "r1" and a row whose META holds thread_message_id
                    // "r1", and drops the rest.
                    if (threadRoot == null || threadRoot.equals(row.get("MSGUID"))
                            || meta instanceof Hashtable && threadRoot.equals(((Hashtable) meta).get("thread_message_id"))) {
                        list.add(row);
                    }
                }
            } finally {
                // The cursor is closed here even when reading a row throws, so callers must not
                // use it after this call.
                cursor.close();
            }
        }
        // Cleared even for a null cursor, which leaves the list empty.
        isFirstSetCursorLOADING = false;
        // A forced refresh, or a change in row count, resets the whole list. With the same count
        // every row is re-bound in place instead: 20 rows before and after gives
        // notifyItemRangeChanged(0, 20), which keeps the row identities RecyclerView already
        // holds.
        boolean changed = isForceRefresh || list.size() != messages.size();
        messages = list;
        if (changed) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, messages.size());
        }
    }

    /** Replaces the rows with message maps. */
    public void changeCursor(ArrayList list) {
        // This form always does a full refresh and treats null as an empty list.
        messages = list != null ? new ArrayList<>(list) : new ArrayList<>();
        isFirstSetCursorLOADING = false;
        notifyDataSetChanged();
    }

    public HashMap getItem(int position) {
        // An out-of-range position gives null instead of throwing, unlike getItemViewType and
        // onBindViewHolder, which index the list directly.
        return position >= 0 && position < messages.size() ? messages.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        HashMap map = messages.get(position);
        // TYPE holds the ordinal of ZohoChatContract.MSGTYPE, so reordering that enum would change
        // which rows count as info rows.
        int msgType = ZCUtil.getInteger(map.get("TYPE"));
        if (msgType == ZohoChatContract.MSGTYPE.USERINFO.ordinal() || msgType == ZohoChatContract.MSGTYPE.EDITINFO.ordinal()) {
            return VIEW_INFO;
        }
        String sender = ZCUtil.getString(map.get("ZUID"));
        // A row goes on the right only when its ZUID equals the signed-in user's; a null cliqUser
        // or a missing ZUID puts it on the left.
        return cliqUser != null && cliqUser.getZuid().equals(sender) ? VIEW_RIGHT : VIEW_LEFT;
    }

    @NonNull
    @Override
    public ChatMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_INFO) {
            return new InfoViewHolder(cliqUser, inflater.inflate(R.layout.item_chat_info, parent, false));
        }
        // putGravity takes true for a left-side row; onBindViewHolder calls it again on every
        // bind.
        MsgViewHolder holder = new MsgViewHolder(cliqUser, inflater.inflate(R.layout.item_chat_message, parent, false));
        holder.putGravity(viewType == VIEW_LEFT);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageViewHolder holder, int position) {
        HashMap map = messages.get(position);
        String time = ZCUtil.getString(map.get("STIME"));
        long stime = ZCUtil.getLong(time);
        // The day text is built only for rows that carry a header; null hides the date view below.
        String dateText = showDateHeader(position) ? dateText(stime) : null;
        // Info rows show only their unescaped text and the day header, and return before any
        // message part is touched, because their holder has none of those views.
        if (holder instanceof InfoViewHolder) {
            InfoViewHolder info = (InfoViewHolder) holder;
            info.infomsgview.setText(ZCUtil.unescapeHtml(ZCUtil.getString(map.get("MESSAGE"))));
            info.datetextview.setVisibility(dateText != null ? View.VISIBLE : View.GONE);
            info.datetextview.setText(dateText);
            return;
        }
        MsgViewHolder vh = (MsgViewHolder) holder;
        // The side is worked out again from the row rather than from the holder's creation type,
        // and every side-dependent part below uses it.
        boolean isLeft = getItemViewType(position) == VIEW_LEFT;
        vh.putGravity(isLeft);
        // The user's own messages sit at the end of the row, others' at the start.
        android.widget.RelativeLayout.LayoutParams bubble = (android.widget.RelativeLayout.LayoutParams) vh.mainmsgview.getLayoutParams();
        // The opposite parent alignment is dropped before the new one is added, because a
        // RelativeLayout child aligned to both parent start and end would stretch across the row.
        bubble.removeRule(isLeft ? android.widget.RelativeLayout.ALIGN_PARENT_END : android.widget.RelativeLayout.ALIGN_PARENT_START);
        bubble.addRule(isLeft ? android.widget.RelativeLayout.ALIGN_PARENT_START : android.widget.RelativeLayout.ALIGN_PARENT_END);
        vh.mainmsgview.setLayoutParams(bubble);
        vh.datetextview.setVisibility(dateText != null ? View.VISIBLE : View.GONE);
        vh.datetextview.setText(dateText);
        // A mention or a starred message comes from any chat: its row names the sender and the chat it was made in.
        boolean fromAnyChat = type == 2 || type == 3;
        // The name is always shown for mentions and stars; otherwise only for others' messages in
        // a chat that is not one-to-one. With chatdata unset, others' messages get no name.
        vh.sendernameheader.setVisibility(fromAnyChat || isLeft && chatdata != null && !chatdata.isOneToOneChat() ? View.VISIBLE : View.GONE);
        // For mentions and stars, both DNAME and TITLE default to an empty string, so a missing
        // value leaves a gap in the formatted text rather than the word null.
        vh.sendernameview.setText(fromAnyChat ? activity.getString(R.string.chat_mention_sender_in_chat, ZCUtil.getString(map.get("DNAME"), ""), ZCUtil.getString(map.get("TITLE"), ""))
                : ZCUtil.getString(map.get("DNAME")));
        int status = ZCUtil.getInteger(map.get("STATUS"));
        // A sticker message is drawn as its sticker in place of the text.
        boolean sticker = bindSticker(vh, ZCUtil.getBoolean(map.get("isSticker")) ? ZCUtil.getString(map.get("MESSAGE")) : null, stime);
        if (sticker) {
            // The text view is cleared so a recycled holder does not keep the previous row's text
            // behind the sticker.
            vh.msgText.setText(null);
        } else if (ZCUtil.getInteger(map.get("TYPE")) == ZohoChatContract.MSGTYPE.MESSAGE.ordinal()) {
            // A text message is drawn by the message text handler: mentions, smileys, quotes, search
            // highlights and links, whose taps go to the app's link handler.
            Object textMeta = HttpDataWraper.getObject(ZCUtil.getString(map.get("META")));
            // The app colour is parsed once per bind and passed as both link colours.
            int linkcolor = Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser));
            // The edit history uses MSG when a row has one. The sending flag is true only for
            // SENDING status, and the search key, which may be null, drives highlighting inside
            // the handler.
            ChatAdapterMessagesHandler.handleTextMessage(cliqUser, activity, ZCUtil.getInteger(map.get("REVISION")), vh.msgText,
                    ZCUtil.getString(map.get(type == 4 && map.get("MSG") != null ? "MSG" : "MESSAGE"), ""), 0, linkcolor, linkcolor, 0, !isLeft,
                    textMeta instanceof Hashtable ? (Hashtable) textMeta : null, ZCUtil.getString(map.get("CHATID")), ZCUtil.getString(map.get("MSGID")),
                    status == ZohoChatContract.MSGSTATUS.SENDING.value(), null, null, searchkey, null, itemClickListener);
        } else {
            // Every type other than a plain message or a sticker goes through messageText, which
            // gives either a label or the unescaped text.
            String msg = messageText(map);
            Spannable text = new SpannableString(msg);
            // Search matches are highlighted only when a search key is set; the last argument
            // marks the user's own side.
            if (searchkey != null) {
                text = ChatAdapterMessagesHandler.applySearchSpannable(cliqUser, text, searchkey, !isLeft);
            }
            vh.msgText.setText(text);
        }
        Object translation = HttpDataWraper.getObject(ZCUtil.getString(map.get("TRANSLATE")));
        // A translation is shown only when TRANSLATE parses to a table and show_translation is
        // exactly Boolean.TRUE, which is how toggle_translate stores it.
        boolean showTranslation = translation instanceof Hashtable && Boolean.TRUE.equals(map.get("show_translation"));
        // The translation view may be absent from the layout, so it is null-checked before use.
        if (vh.translateTextView != null) {
            vh.translateTextView.setVisibility(showTranslation ? View.VISIBLE : View.GONE);
            if (showTranslation) {
                vh.translateTextView.setText(ZCUtil.getString(((Hashtable) translation).get("translation")));
            }
        }
        // android.text.format.DateFormat follows the device's 12- or 24-hour setting.
        vh.msgTimeTextView.setText(android.text.format.DateFormat.getTimeFormat(activity).format(new java.util.Date(stime)));
        vh.setIsfailed(status == ZohoChatContract.MSGSTATUS.FAILURE.value());
        // A failed message shows the resend icon; any other status hides it, so a recycled row
        // does not keep it.
        vh.resend_layout_image.setVisibility(status == ZohoChatContract.MSGSTATUS.FAILURE.value() ? View.VISIBLE : View.GONE);
        // A deleted message keeps no "Edited" tag.
        boolean edited = ZCUtil.getInteger(map.get("MODIFIED")) > 0 && ZCUtil.getInteger(map.get("TYPE")) != ZohoChatContract.MSGTYPE.DELETED.ordinal();
        // The edited tag needs a positive MODIFIED count.
        vh.chatwindoweditparent.setVisibility(edited ? View.VISIBLE : View.GONE);
        vh.starview.setVisibility(ZCUtil.getInteger(map.get("STAR")) > 0 ? View.VISIBLE : View.GONE);
        String msguid = ZCUtil.getString(map.get("MSGUID"));
        // Selection is looked up by MSGUID, so it follows the message when positions change.
        boolean isSelected = msguid != null && selected.contains(msguid);
        vh.selectionlayout.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        vh.itemView.setBackgroundColor(position == highlightedPosition ? activity.getResources().getColor(R.color.chat_message_highlight) : Color.TRANSPARENT);
        // Example: unreadCount 3 with the header on puts the banner on position 2, and unreadCount
        // 0 hides it on every row.
        vh.unreadlayout.setVisibility(addUnreadHeader && unreadCount > 0 && position == unreadCount - 1 ? View.VISIBLE : View.GONE);
        // The plural quantity is at least 1, so a count of 0 still picks the singular form; the
        // text is set even while the banner is hidden.
        vh.unreadtext.setText(activity.getResources().getQuantityString(R.plurals.chat_unread_messages, Math.max(unreadCount, 1), unreadCount));
        // Only the row whose MSGID matches mentionAddMsgid shows the prompt; every other row hides
        // it, which clears any prompt a recycled holder carried.
        vh.mention_add_parent.setVisibility(mentionAddMsgid != null && mentionAddMsgid.equals(ZCUtil.getString(map.get("MSGID"))) ? View.VISIBLE : View.GONE);
        if (mentionAddMsgid != null && mentionAddMsgid.equals(ZCUtil.getString(map.get("MSGID")))) {
            vh.mention_add_text.setText(activity.getString(R.string.chat_mention_add_prompt, mentionAddMentions));
            // The Yes listener gets the row's progress bar, no dialog, a Hashtable copy of the row
            // map, and the chat id when chatdata is set.
            vh.mention_add_positive_btn.setOnClickListener(new ActionClickListener(this, vh.mention_add_progress, null, new Hashtable<>(map), chatdata != null ? chatdata.getChid() : null, vh));
            // No hides the prompt, but the msgid stays in mentionAddMsgIds, so showMentionAdd
            // keeps returning false for it. The position is read at click time because the row may
            // have moved since it was bound.
            vh.mention_add_negative_btn.setOnClickListener(v -> {
                mentionAddMsgid = null;
                notifyItemChanged(vh.getBindingAdapterPosition());
            });
        }
        bindReactions(vh, map);
        bindButtons(vh, map);
        // The handler returns true, so the press is consumed and no click follows it; it is
        // consumed even when no listener is set.
        vh.itemView.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onContentLongClick(map, v, isLeft, 0, 0);
            }
            return true;
        });
        vh.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onContentClick(map);
            }
        });
        // The reply quote is hidden first and shown again only for a META table that holds a
        // replied_message table, so a recycled holder never keeps another row's quote.
        vh.replyclickableparent.setVisibility(View.GONE);
        Object meta = HttpDataWraper.getObject(ZCUtil.getString(map.get("META")));
        if (meta instanceof Hashtable && ((Hashtable) meta).containsKey("replied_message")) {
            Object replied = ((Hashtable) meta).get("replied_message");
            if (replied instanceof Hashtable) {
                Hashtable r = (Hashtable) replied;
                vh.replyclickableparent.setVisibility(View.VISIBLE);
                vh.replyname.setText(ZCUtil.getString(r.get("sender_name")));
                vh.replytextview.setText(ZCUtil.unescapeHtml(ZCUtil.getString(r.get("text"))));
                // The replied message's msguid is kept as the view's tag, which runReplyAction
                // reads back as a String.
                String repliedUid = ZCUtil.getString(r.get("msguid"));
                vh.replyclickableparent.setOnClickListener(new MessageClickListener(this, map, 1));
                vh.replyclickableparent.setTag(repliedUid);
            }
        }
        // A message that started a thread shows the thread's replies and whether the user follows it; a tap opens it.
        com.zoho.cliq.chatclient.local.entities.ThreadData thread = type == 0 ? com.zoho.cliq.chatclient.utils.ThreadUtil.fetchThreadDataByMsgUid(cliqUser, msguid) : null;
        // Thread data is fetched only in the chat window (type 0), once per bind; other screens
        // never show thread info.
        vh.threadinfolayout.setVisibility(thread != null ? View.VISIBLE : View.GONE);
        if (thread != null) {
            vh.reply_count_txtview.setText(activity.getResources().getQuantityString(R.plurals.chat_thread_replies_count, thread.getThreadMessageCount(), thread.getThreadMessageCount()));
            // The button always reads the following label, and it is hidden when the user does not
            // follow the thread.
            vh.follow_thread_btn.setText(R.string.chat_thread_tab_following);
            vh.follow_thread_btn.setVisibility(thread.isFollowed() ? View.VISIBLE : View.GONE);
            // The row map is stored on the tag, which runThreadInfoAction reads back to open the
            // thread.
            vh.threadinfolayout.setTag(map);
            vh.threadinfolayout.setOnClickListener(new MessageActionClickListener(this, 2));
        }
    }

    /**
     * Shows the sticker of message (a sticker code) in the row's sticker view, added to the row's
     * message holder the first time, with the time under it; the text part is hidden. A row
     * without a sticker (message null) hides the sticker view again. True if a sticker is shown.
     */
    private boolean bindSticker(MsgViewHolder vh, String message, long stime) {
        // The sticker view is looked up by id inside the row's type holder; it is inflated and
        // attached the first time a sticker is bound and reused after that.
        View row = vh.msgtypesholder.findViewById(R.id.sticker_msg_container);
        // A null message skips the parse, and a code that yields no sticker is treated the same as
        // no sticker.
        com.zoho.cliq.chatclient.expressions.CustomSticker sticker = message != null ? com.zoho.cliq.chatclient.expressions.CustomExpressionKt.getCustomerSticker(message) : null;
        // Normal content is hidden exactly when a sticker is shown, and shown again otherwise.
        vh.msgcontentview.setVisibility(sticker != null ? View.GONE : View.VISIBLE);
        if (sticker == null) {
            if (row != null) {
                row.setVisibility(View.GONE);
            }
            return false;
        }
        // bind wraps the existing view, while inflate with attachToRoot set to true adds a new
        // sticker view to msgtypesholder.
        com.zoho.chat.databinding.MsgtypeStickerBinding binding = row != null ? com.zoho.chat.databinding.MsgtypeStickerBinding.bind(row)
                : com.zoho.chat.databinding.MsgtypeStickerBinding.inflate(LayoutInflater.from(activity), vh.msgtypesholder, true);
        binding.getRoot().setVisibility(View.VISIBLE);
        // A sticker of another organisation is drawn as the other-organisation picture.
        boolean isSameOrg = sticker.getOrgId().equals(com.zoho.cliq.chatclient.clientmanager.ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId());
        // The same-organisation flag goes to loadSticker along with the key, and the expression
        // name becomes the content description for screen readers.
        com.zoho.cliq.chatclient.expressions.ExpressionsLoaderKt.loadSticker(binding.stickerImageView, cliqUser, sticker.getStickerKey(), isSameOrg);
        binding.stickerImageView.setContentDescription(sticker.getExpressionName());
        // The sticker layout has its own time text, formatted the same way as the message time.
        binding.msgTimeTextview.setText(android.text.format.DateFormat.getTimeFormat(activity).format(new java.util.Date(stime)));
        return true;
    }

    /** Text shown for a row: the message, or a label for attachments and other kinds. */
    private String messageText(HashMap map) {
        int msgType = ZCUtil.getInteger(map.get("TYPE"));
        // The edit history (type 4) shows each version's own text (MSG), not the message's current one.
        String message = ZCUtil.getString(map.get(type == 4 && map.get("MSG") != null ? "MSG" : "MESSAGE"));
        // DELETED is checked first, so a deleted message shows the deleted label whatever its
        // stored text is.
        if (msgType == ZohoChatContract.MSGTYPE.DELETED.ordinal()) {
            return activity.getString(R.string.chat_message_deleted);
        }
        if (msgType == ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal() || msgType == ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal()
                || msgType == ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal() || msgType == ZohoChatContract.MSGTYPE.ATTOTHER.ordinal()) {
            // Attachment text is a serialized table; a missing table or a missing FILE_NAME fills
            // the label with an empty name.
            Object att = HttpDataWraper.getObject(message);
            String name = att instanceof Hashtable ? ZCUtil.getString(((Hashtable) att).get(com.zoho.cliq.chatclient.constants.AttachmentMessageKeys.FILE_NAME)) : null;
            return activity.getString(R.string.chat_message_attachment, name != null ? name : "");
        }
        if (msgType == ZohoChatContract.MSGTYPE.LOCATION.ordinal() || msgType == ZohoChatContract.MSGTYPE.ATTCONTACT.ordinal()) {
            // A shared location or contact is shown by its name, else as what it is.
            Object data = HttpDataWraper.getObject(message);
            // Both locations and contacts take their name from LOC_NAME.
            String name = data instanceof Hashtable ? ZCUtil.getString(((Hashtable) data).get(com.zoho.cliq.chatclient.constants.AttachmentMessageKeys.LOC_NAME)) : null;
            // A name made only of whitespace falls back to the generic share label.
            if (name != null && !name.trim().isEmpty()) {
                return ZCUtil.unescapeHtml(name);
            }
            return activity.getString(msgType == ZohoChatContract.MSGTYPE.LOCATION.ordinal() ? R.string.chat_msg_sharelocation : R.string.chat_msg_sharecontact);
        }
        // Plain text is unescaped, and a null message gives an empty string so the SpannableString
        // never receives null.
        return message != null ? ZCUtil.unescapeHtml(message) : "";
    }

    /**
     * A day header goes on the row drawn at the top of each day. The chat window's list is drawn bottom-up, so the row
     * drawn above a row is the next one (older); the other screens' lists are drawn top-down.
     */
    private boolean showDateHeader(int position) {
        // With hideFirstDate set, the last position never gets a header; in the chat window that
        // is the oldest loaded row, drawn at the top.
        if (hideFirstDate && position == messages.size() - 1) {
            return false;
        }
        // Example: in the chat window, position 5 is compared with 6; on the other screens it is
        // compared with 4.
        int above = type == 0 ? position + 1 : position - 1;
        // With no row above (position 0 top-down, or the last position in the chat window), the
        // row starts a day and gets a header. Example: with 10 rows in the chat window, position 9
        // gives above 10, so the result is true.
        if (above < 0 || above == messages.size()) {
            return true;
        }
        long current = ZCUtil.getLong(messages.get(position).get("STIME"));
        // Rows whose send times fall on different calendar days get a header.
        return !sameDay(current, ZCUtil.getLong(messages.get(above).get("STIME")));
    }

    private static boolean sameDay(long a, long b) {
        // Both times use the default time zone, and a day matches only when year and day-of-year
        // are both equal, so 10 January in two different years does not count as the same day.
        java.util.Calendar ca = java.util.Calendar.getInstance();
        ca.setTimeInMillis(a);
        java.util.Calendar cb = java.util.Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(java.util.Calendar.YEAR) == cb.get(java.util.Calendar.YEAR) && ca.get(java.util.Calendar.DAY_OF_YEAR) == cb.get(java.util.Calendar.DAY_OF_YEAR);
    }

    private String dateText(long time) {
        // Today gets the fixed label; every other day, yesterday included, shows a date with its
        // year.
        if (DateUtils.isToday(time)) {
            return activity.getString(R.string.chat_today);
        }
        return DateUtils.formatDateTime(activity, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    // ------------------------------------------------------------------ lookups

    /** Position of the message sent at time, or -1. */
    public int getPosition(String time) {
        // Scans from the start, comparing the STIME text exactly; the first match wins and a null
        // time matches nothing.
        for (int i = 0; i < messages.size(); i++) {
            if (time != null && time.equals(ZCUtil.getString(messages.get(i).get("STIME")))) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionbyMSGUID(String msguid) {
        return indexOf("MSGUID", msguid);
    }

    public int getPositionbyMSGID(String msgid) {
        int position = indexOf("MSGID", msgid);
        // A value not found as a MSGID is tried again as a MSGUID, so either id finds the row.
        return position != -1 ? position : indexOf("MSGUID", msgid);
    }

    /**
     * Returns the first row whose column text equals value; a null value returns -1 without
     * scanning.
     */
    private int indexOf(String column, String value) {
        if (value == null) {
            return -1;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (value.equals(ZCUtil.getString(messages.get(i).get(column)))) {
                return i;
            }
        }
        return -1;
    }

    /** Send time of the message msguid; lookInStore also searches the chat store. */
    public String getMsgTimeFromMsguid(String msguid, boolean lookInStore) {
        // Loaded rows are searched first; the store is queried only when lookInStore is true,
        // chatdata is set and msguid is not null.
        int position = getPositionbyMSGUID(msguid);
        if (position != -1) {
            return ZCUtil.getString(messages.get(position).get("STIME"));
        }
        if (lookInStore && chatdata != null && msguid != null) {
            Cursor cursor = com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries.INSTANCE.getMessageByChIdAndMsgUId(cliqUser, chatdata.getChid(), msguid);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // The finally block still closes the cursor on this return.
                    return cursor.getString(cursor.getColumnIndex("STIME"));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }

    public long getMessageTime(int position) {
        HashMap map = getItem(position);
        // An out-of-range position gives 0, through getItem's null.
        return map != null ? ZCUtil.getLong(map.get("STIME")) : 0L;
    }

    // ------------------------------------------------------------------ row state

    public void setSearchkey(String searchkey) {
        // This setter and the two after it store state without notifying, so the caller must
        // refresh the rows that should show the change.
        this.searchkey = searchkey;
    }

    public void setAddUnreadHeader(boolean addUnreadHeader) {
        this.addUnreadHeader = addUnreadHeader;
    }

    public void setMessageDateSetInvisible() {
        this.hideFirstDate = true;
    }

    public void setUnreadTime(long time, int count) {
        // The header switches on with any positive count and off with 0, and no rows are re-bound
        // here.
        this.unreadTime = time;
        this.unreadCount = count;
        this.addUnreadHeader = count > 0;
    }

    public void setHighlightedPosition(int position) {
        int old = highlightedPosition;
        highlightedPosition = position;
        // The old row is re-bound so only one row keeps the highlight.
        if (old != -1) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    /** True when the mention prompt was not yet answered for msgid. */
    public boolean showMentionAdd(String msgid) {
        // The answer depends only on whether setMentionAdd has shown the prompt for msgid before;
        // a HashSet also accepts a null msgid.
        return !mentionAddMsgIds.contains(msgid);
    }

    /** Shows, under the user's own message, the offer to add the mentioned users to the chat. */
    public void setMentionAdd(boolean show, Chat chat, String mentions) {
        // chatdata and mentions are replaced even when show is false or the list is empty; in
        // those cases the prompt row does not change.
        this.chatdata = chat;
        this.mentionAddMentions = mentions;
        if (show && !messages.isEmpty()) {
            // The prompt goes on position 0, the newest row in the chat window.
            mentionAddMsgid = ZCUtil.getString(messages.get(0).get("MSGID"));
            mentionAddMsgIds.add(mentionAddMsgid);
            notifyItemChanged(0);
        }
    }

    /** Shows (or hides) the stored translation of msguid. */
    public void toggle_translate(String msguid, String translatedText, boolean show, HashMap messageMap) {
        // A msguid that is not loaded is ignored.
        int position = getPositionbyMSGUID(msguid);
        if (position == -1) {
            return;
        }
        HashMap map = messages.get(position);
        // The flag and the text are written into the row map itself. TRANSLATE is overwritten with
        // a one-key table even when hiding, so the text stays ready for the next show.
        map.put("show_translation", show);
        Hashtable translation = new Hashtable();
        translation.put("translation", translatedText);
        map.put("TRANSLATE", HttpDataWraper.getString(translation));
        notifyItemChanged(position);
    }

    /** The server took the message msgid: it stops showing as sending or failed. */
    public void updateMessageSentStatus(String msgid) {
        int position = getPositionbyMSGID(msgid);
        if (position == -1) {
            return;
        }
        // The status is set to SENT in the map in place, so on the re-bind the row stops showing
        // as failed and its resend icon is hidden.
        messages.get(position).put("STATUS", ZohoChatContract.MSGSTATUS.SENT.value());
        notifyItemChanged(position);
    }

    /** Re-binds the row of the message sent at stime (its star changed). */
    public void showStar(long stime) {
        // The time is matched as text, so STIME must hold the same decimal digits: 1234 matches
        // "1234" but not "01234".
        int position = getPosition(String.valueOf(stime));
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    /** True when the current user already reacted to the message with code (the message's stored reactions). */
    public boolean hasMyReaction(HashMap messageMap, String code) {
        // Reads the reactions store on each call; the result is true only when a row for code
        // carries the user's ZUID.
        Integer[] reaction = reactions(messageMap).get(code);
        return reaction != null && reaction[1] > 0;
    }

    /** The message's stored reactions, oldest first: code to {how many gave it, 1 if the user did}. */
    private java.util.LinkedHashMap<String, Integer[]> reactions(HashMap map) {
        // LinkedHashMap keeps codes in the order of their first row, and the query sorts rows by
        // REACTED_TIME, so the chips start from the earliest reacted code.
        java.util.LinkedHashMap<String, Integer[]> out = new java.util.LinkedHashMap<>();
        String chid = ZCUtil.getString(map.get("CHATID"));
        String msguid = ZCUtil.getString(map.get("MSGUID"));
        // Without CHATID or MSGUID the store is not queried and the map is empty.
        if (chid == null || msguid == null) {
            return out;
        }
        Cursor cursor = com.zoho.cliq.chatclient.local.provider.CursorUtility.INSTANCE.executeQuery(cliqUser, "message_reactions",
                new String[]{"ZOMOJI_CODE", "ZUID", "RCOUNT"}, "CHATID=? and MSGUID=?", new String[]{chid, msguid}, null, null, "REACTED_TIME", null);
        if (cursor == null) {
            return out;
        }
        try {
            while (cursor.moveToNext()) {
                // Rows are grouped by ZOMOJI_CODE, and the first row of a code creates its {0, 0}
                // entry.
                Integer[] reaction = out.get(cursor.getString(0));
                if (reaction == null) {
                    reaction = new Integer[]{0, 0};
                    out.put(cursor.getString(0), reaction);
                }
                // A positive RCOUNT is the server's total for the reaction; else the rows are counted.
                reaction[0] = cursor.getInt(2) > 0 ? cursor.getInt(2) : reaction[0] + 1;
                // Example: rows for one code with RCOUNT 0, 0 and then 7 give counts 1, 2 and then
                // 7; a row carrying the user's ZUID sets the second slot to 1.
                if (cliqUser.getZuid().equals(cursor.getString(1))) {
                    reaction[1] = 1;
                }
            }
        } finally {
            cursor.close();
        }
        return out;
    }

    /** A bot message's buttons (its card's, then its meta's), each tapped to run its action as the card's buttons do. */
    private void bindButtons(MsgViewHolder vh, HashMap map) {
        // Layouts without a buttons holder skip buttons entirely.
        ViewGroup holder = vh.itemView.findViewById(R.id.msg_buttons);
        if (holder == null) {
            return;
        }
        // Old buttons are removed on every bind, so a recycled row never keeps another message's
        // buttons.
        holder.removeAllViews();
        Object meta = HttpDataWraper.getObject(ZCUtil.getString(map.get("META")));
        ArrayList buttons = new ArrayList();
        if (meta instanceof Hashtable) {
            Object details = ((Hashtable) meta).get("usermessagedetails");
            // Without a META table the list stays empty and the holder is hidden.
            buttons = com.zoho.chat.chatview.util.ChatMessageAdapterUtil.getButtonObject((Hashtable) meta, details instanceof Hashtable ? ((Hashtable) details).get("buttons") : null);
        }
        holder.setVisibility(buttons.isEmpty() ? View.GONE : View.VISIBLE);
        String chid = ZCUtil.getString(map.get("CHATID"));
        for (int i = 0; i < buttons.size(); i++) {
            Hashtable button = (Hashtable) buttons.get(i);
            // Inflating with the holder as parent, but not attached, gives the view the holder's
            // layout params, which the margin cast below relies on.
            android.widget.TextView view = (android.widget.TextView) LayoutInflater.from(activity).inflate(R.layout.item_bot_action, holder, false);
            view.setText(ZCUtil.getString(button.get("label")));
            // Colours, corner radius and stroke are fixed here rather than taken from a theme.
            view.setTextColor(Color.parseColor("#FF1E88E5"));
            android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
            shape.setCornerRadius(ViewUtil.dpToPx(4));
            shape.setColor(Color.WHITE);
            shape.setStroke(ViewUtil.dpToPx(1), Color.parseColor("#FF1E88E5"));
            view.setBackground(shape);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMarginEnd(ViewUtil.dpToPx(6));
            // The button's own index is used when present; otherwise its position in the list is
            // used as text, for example "0" for the first button.
            String index = button.containsKey("index") ? ZCUtil.getString(button.get("index")) : String.valueOf(i);
            view.setOnClickListener(v -> {
                // A button whose action is not a table does nothing when tapped.
                if (button.get("action") instanceof Hashtable) {
                    com.zoho.chat.chatview.handlers.CustomButtonHandler.handleButtonClick(cliqUser, activity, (Hashtable) button.get("action"), chid,
                            ZCUtil.getString(map.get("MSGID")), ZCUtil.getString(map.get("STIME")), index, false, "click", null);
                }
            });
            holder.addView(view);
        }
    }

    /** The reactions under a message, each a chip: a tap adds or takes back the user's own, a long press lists who reacted. */
    private void bindReactions(MsgViewHolder vh, HashMap map) {
        // Layouts without a reactions list skip reactions.
        if (vh.reactions_list == null) {
            return;
        }
        java.util.LinkedHashMap<String, Integer[]> reactions = reactions(map);
        vh.reactions_list.setVisibility(reactions.isEmpty() ? View.GONE : View.VISIBLE);
        if (reactions.isEmpty()) {
            return;
        }
        // The horizontal layout manager is set once per list view and kept across binds.
        if (vh.reactions_list.getLayoutManager() == null) {
            vh.reactions_list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        }
        // A new chip adapter is built on every bind from a snapshot of the entries, so later store
        // changes show only after the row is bound again.
        vh.reactions_list.setAdapter(new ReactionChipsAdapter(map, new ArrayList<>(reactions.entrySet())));
    }

    /**
     * An inner class, so its chips use the outer adapter's activity and user.
     */
    private class ReactionChipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final HashMap message;
        private final ArrayList<java.util.Map.Entry<String, Integer[]>> chips;

        ReactionChipsAdapter(HashMap message, ArrayList<java.util.Map.Entry<String, Integer[]>> chips) {
            this.message = message;
            this.chips = chips;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            com.zoho.chat.databinding.ItemMsgReactionsBinding binding = com.zoho.chat.databinding.ItemMsgReactionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
            };
            // The binding is kept on the root view's tag so onBindViewHolder can reach its views
            // without another lookup.
            holder.itemView.setTag(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            com.zoho.chat.databinding.ItemMsgReactionsBinding binding = (com.zoho.chat.databinding.ItemMsgReactionsBinding) holder.itemView.getTag();
            String code = chips.get(position).getKey();
            Integer[] reaction = chips.get(position).getValue();
            boolean mine = reaction[1] > 0;
            // The reaction code is drawn as an 18 dp smiley span.
            binding.reactionEmoji.setText(com.zoho.cliq.chatclient.utils.parser.SmileyParser.getInstance().addCustomSizeSmileySpans(binding.reactionEmoji, code, ViewUtil.dpToPx(18)));
            // The first slot is the count shown: either the server total or the number of rows
            // counted.
            binding.reactionCount.setCurrentText(String.valueOf(reaction[0]));
            // The user's own reactions are told apart from others' by the chip's colour.
            android.graphics.drawable.GradientDrawable chip = new android.graphics.drawable.GradientDrawable();
            chip.setCornerRadius(ViewUtil.dpToPx(14));
            chip.setColor(mine ? Color.parseColor("#FFDCEBFF") : Color.WHITE);
            chip.setStroke(ViewUtil.dpToPx(1), mine ? Color.parseColor("#FF1E88E5") : Color.parseColor("#FFBDBDBD"));
            binding.reactionClickableParent.setBackground(chip);
            // The selected state also marks the user's own reaction.
            binding.reactionClickableParent.setSelected(mine);
            // Taps reach only a ChatActivity host, which is told whether the user already reacted;
            // on any other host the tap does nothing.
            binding.reactionClickableParent.setOnClickListener(v -> {
                if (activity instanceof com.zoho.chat.chatview.ui.ChatActivity) {
                    ((com.zoho.chat.chatview.ui.ChatActivity) activity).onReactionClicked(cliqUser, message, code, mine);
                }
            });
            // The long press is consumed whatever the host, so it never turns into a tap.
            binding.reactionClickableParent.setOnLongClickListener(v -> {
                if (activity instanceof com.zoho.chat.chatview.ui.ChatActivity) {
                    ((com.zoho.chat.chatview.ui.ChatActivity) activity).onViewAllReactionsSelected(message);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return chips.size();
        }
    }

    public boolean isPinned(String msguid) {
        int position = getPositionbyMSGUID(msguid);
        // Only a Boolean.TRUE stored under is_pinned counts, and a message that is not loaded
        // counts as not pinned.
        return position != -1 && Boolean.TRUE.equals(messages.get(position).get("is_pinned"));
    }

    public void toggleSelection(String msguid) {
        if (msguid == null) {
            return;
        }
        // remove returns false when the msguid was not selected, and then it is added, so each
        // call flips the selection: the first call selects and the second deselects.
        if (!selected.remove(msguid)) {
            selected.add(msguid);
        }
        int position = getPositionbyMSGUID(msguid);
        // The row is re-bound only while the message is loaded, but the set changes either way.
        if (position != -1) {
            notifyItemChanged(position);
        }
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void clearSelection() {
        // Every row is re-bound because selected rows are not tracked by position.
        selected.clear();
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------ static click handlers of
    // the listener classes of this package

    /** Looks up a message map by msguid (from a span or button). */
    public static Object runDispatchAction(ChatMessageAdapter adapter, String msguid) {
        int position = adapter.getPositionbyMSGUID(msguid);
        // Returns the loaded row map itself, or null when the message is not loaded.
        return position != -1 ? adapter.messages.get(position) : null;
    }

    /** A message button: opens the thread when asked, else hands the message to the long-press menu. */
    public static void runOnBindClickAction(ChatMessageAdapter adapter, boolean openThread, int index, String text, HashMap map, View view) {
        if (adapter.itemClickListener == null) {
            return;
        }
        // Both paths need the click listener, and without one the call does nothing. The content
        // long-click call passes true as isLeft, with zero offsets.
        if (openThread) {
            adapter.itemClickListener.openThreadChatWindow(map);
        } else {
            adapter.itemClickListener.onContentLongClick(map, view, true, 0, 0);
        }
    }

    public static void runOnBindCallback(ChatMessageAdapter adapter, boolean isThread, String msguid, View view) {
        // msguid goes to scroll_to_message_with_msguid only when both a click listener and a
        // msguid are present.
        if (adapter.itemClickListener != null && msguid != null) {
            adapter.itemClickListener.scroll_to_message_with_msguid(msguid);
        }
    }

    /** Yes on the mention prompt: the mentioned users are added to the chat. */
    public static void onMentionAddClick(ChatMessageAdapter adapter, ProgressBar progress, BottomSheetDialog dialog, Hashtable<?, ?> message, String chatId, BaseViewHolder holder, View view) {
        if (adapter == null) {
            return;
        }
        // The progress bar shows while the request runs and is hidden again only on failure; on
        // success the full refresh re-binds the row.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        String mentions = adapter.mentionAddMentions;
        // A one-slot array lets the background lambda report failure to the UI lambda, because
        // captured locals must be effectively final.
        boolean[] failed = {false};
        new Thread(() -> {
            // With no chat id or no mentions, no request is sent; failed stays false, so the UI
            // step takes the success path.
            if (chatId != null && mentions != null) {
                try {
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("chid", chatId);
                    params.put("users", mentions);
                    // The add-member request carries the chat id as chid and the mentioned users
                    // as users.
                    com.zoho.wms.common.pex.PEXRequest request = new com.zoho.wms.common.pex.PEXRequest(com.zoho.wms.common.WmsService.CHAT,
                            com.zoho.cliq.chatclient.remote.constants.URLConstants.getNetworkUrlForPexReq(adapter.cliqUser, com.zoho.cliq.chatclient.remote.constants.URLConstants.ADDMEMBER), params);
                    com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil.setCustomRequestHeaders(request);
                    // The request runs on the new thread, off the UI thread, and any exception
                    // marks the add as failed.
                    com.zoho.messenger.api.PEXLibrary.process(adapter.cliqUser.getZuid(), request);
                } catch (Exception | com.zoho.wms.common.pex.PEXException e) {
                    failed[0] = true;
                    android.util.Log.e("ChatMessageAdapter", "Adding the mentioned users did not succeed", e);
                }
            }
            // The outcome is applied on the UI thread because it touches views and adapter state.
            adapter.activity.runOnUiThread(() -> {
                if (failed[0]) {
                    // The prompt stays so the user sees the users were not added and can try again.
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    return;
                }
                // Success clears the prompt and re-binds all rows; mentionAddMentions is left as
                // it was, and the dialog, if there is one, is dismissed.
                adapter.mentionAddMsgid = null;
                adapter.notifyDataSetChanged();
                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }).start();
    }

    /** A bound part that takes the tap itself, so the tap does not reach the message row behind it. */
    public static void onBindEmptyClick(View view) {
    }

    public static void runMsgReportAction(ChatMessageAdapter adapter, View view) {
        // Reporting here only shows a toast; this method sends no request.
        ViewUtil.showToastMessage(adapter.activity, adapter.activity.getString(R.string.chat_message_reported));
    }

    public static void runMsgPinAction(ChatMessageAdapter adapter, View view) {
        // The row map comes from the view's tag; a null tag or a missing option listener does
        // nothing.
        HashMap map = (HashMap) view.getTag();
        if (adapter.optionSelectListener != null && map != null) {
            adapter.optionSelectListener.onPinMessageSelected(map);
        }
    }

    public static void runThreadInfoAction(ChatMessageAdapter adapter, View view) {
        // Reads the map that onBindViewHolder stored on threadinfolayout.
        HashMap map = (HashMap) view.getTag();
        if (adapter.itemClickListener != null && map != null) {
            adapter.itemClickListener.openThreadChatWindow(map);
        }
    }

    public static void runCopyAction(ChatMessageAdapter adapter, HashMap message, View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The MESSAGE text is unescaped before copying, and the clip is labelled "message".
        clipboard.setPrimaryClip(ClipData.newPlainText("message", ZCUtil.unescapeHtml(ZCUtil.getString(message.get("MESSAGE")))));
        ViewUtil.showToastMessage(adapter.activity, adapter.activity.getString(R.string.chat_message_copied));
    }

    /** Tap on a quoted reply: scrolls to the replied message. */
    public static void runReplyAction(ChatMessageAdapter adapter, HashMap message, View view) {
        Object tag = view.getTag();
        // Only a String tag, as onBindViewHolder sets on the reply quote, triggers the reply
        // handler.
        if (adapter.itemClickListener != null && tag instanceof String) {
            adapter.itemClickListener.onReplyClick("reply", (String) tag);
        }
    }

    public static void runMsgEditInfoAction(ChatMessageAdapter adapter, HashMap message, View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onViewEdits(message);
        }
    }

    public static void runMsgEditOptionAction(ChatMessageAdapter adapter, HashMap message, View view) {
        // The option listener takes precedence; the click listener shows the edits only when there
        // is no option listener.
        if (adapter.optionSelectListener != null) {
            adapter.optionSelectListener.onEditHistorySelected(message);
        } else if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onViewEdits(message);
        }
    }

    public static void runMsgEditAction(ChatMessageAdapter adapter, HashMap message, View view) {
        // Editing needs the option listener, and without it nothing happens.
        if (adapter.optionSelectListener != null) {
            adapter.optionSelectListener.onEditSelected(message);
        }
    }
}
