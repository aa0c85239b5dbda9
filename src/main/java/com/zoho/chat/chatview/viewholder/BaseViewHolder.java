/*
 * Binds the common parts of a chat message row. The main constructor looks up every shared subview
 * once, hides the optional sections and tints several views with the user's app color, so later
 * per-message code only toggles and fills them. The optional sections it hides include the date,
 * time row, load-more bar, reactions, thread info, mention prompt and pin. The holder also keeps
 * four per-row flags (deleted, failed, left side, temporary) that outside code sets through the
 * setters and reads back through the getters. putGravity records the side and, when reactions are
 * enabled, lays the reactions list out from that side. The second constructor only stores the user
 * and looks up nothing.
 */
package com.zoho.chat.chatview.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.DashedLineView;
import com.zoho.chat.ui.BoundedLinearLayout;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.MessageHistoryView;
import com.zoho.chat.ui.TitleTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.ColorConstants;
import com.zoho.cliq.chatclient.utils.FontUtil;

public class BaseViewHolder extends ChatMessageViewHolder {


    public LinearLayout timeparent;
    public ImageView starview;
    public LinearLayout statustextviewparent;
    public FontTextView datetextview;

    public FontTextView statustextview;
    public ImageView statuscircleview;
    /**
     * User whose theme, app color and sync configuration drive the tinting in the constructor and
     * the reactions check in putGravity.
     */
    public CliqUser cliqUser;

    public LinearLayout sendernameheader;
    /**
     * Stored exactly as passed to setIsfailed and returned by isFailed; nothing in this class
     * computes it, and it starts false.
     */
    private boolean isfailed;
    /**
     * Set by putGravity; true selects the left-side reaction layout with ROW direction and an end
     * margin.
     */
    private boolean isleft;

    /**
     * Stored as passed to setIstemp and returned by isTemp; starts false like the other flags.
     */
    private boolean istemp;
    public FontTextView msg_time_textview;

    public ImageView msg_read_statusicon;
    public LinearLayout msg_time_read_status_extra_parent;

    /**
     * Lives in the extra status container; it uses the same child id as msg_time_textview but is
     * looked up under a different parent, so the two fields refer to different views.
     */
    public FontTextView msg_time_textview_extra;

    public ImageView msg_read_statusicon_extra;

    public LinearLayout msgtypes_holder_parent;
    public RelativeLayout msgTypesHolderChildRight;
    public ImageView swipe_reply_parent;
    public ImageView swipe_edit;
    public ImageView replyattimage, replyattcommon;
    public ConstraintLayout replyParent;
    public RelativeLayout replyclickableparent;
    public LinearLayout replyattachmentview, textviewholder;
    public FontTextView replyname;
    public FontTextView reply_chat_title;
    public FontTextView title, description, replytextview;
    public CardView replyattachmentcard;
    public RelativeLayout replyfilesparent;
    public FontTextView replyfileextn;
    public ImageView replyicon;
    public FontTextView commandnameview;
    public  RelativeLayout commandnameviewparent;
    public FontTextView sendernameview;
    public ImageView senderdp, postfromthreadinfoimg;
    public CustomCheckBox messagecheckbox;
    public LinearLayout unreadlayout;
    public FontTextView unreadtext;
    public MessageHistoryView messagehistoryview;
    public FontTextView timetextview;
    public BoundedLinearLayout msgtypesholder;
    public LinearLayout msgcontentview;
    public LinearLayout mainmsgview;
    public ImageView resend_layout_image;
    public RelativeLayout messagecontentview;
    public LinearLayout forward_info_bg;
    public LinearLayout thread_pop_info_bg;
    public FontTextView forward_info_text;
    public FontTextView thread_pop_info_text;
    public FontTextView threadPostedInParentInfoText;
    public View editviewladder;
    /**
     * Stored as passed to setIsDeleted and returned by isDeleted; starts false.
     */
    private boolean isdeleted;
    public ImageView reply_dot;

    public LinearLayout msg_time_read_status_parent;

    public ConstraintLayout disabledAttachmentReplyParent;
    public ImageView disabledAttachmentReplyImage;
    public FontTextView disabledAttachmentDescriptionReply;
    public RelativeLayout chatitembottomlayout;
    public Button loadmorebutton;
    public RelativeLayout loadmorebg;
    public ProgressBar loadmoreprogress;
    public View chatitem_loadmore_bg,selectionlayout;
    public RelativeLayout visibleonlyparent;
    public LinearLayout chatitemparent;
    public DashedLineView topdash;
    public DashedLineView bottomdash;
    public FontTextView postherebtntext;
    public ProgressBar chat_loading_progress;

    /**
     * Starts hidden; putGravity attaches a fresh layout manager to it each time it runs with
     * reactions enabled.
     */
    public RecyclerView reactions_list;

    public RelativeLayout threadinfolayout;
    public RelativeLayout open_thread_layout;
    public TextView reply_count_txtview;
    public View thread_split_line;
    public ImageView thread_right_arrow;
    public TextView threadunreadbadge;
    public LinearLayout unreadParent;
    public FrameLayout threadReplyOverlay;
    public LinearLayout thread_info_icons;
    public TextView follow_thread_btn;
    public TitleTextView thread_msg_count;
    public ImageView thread_more_info;
    public ImageView thread_permalink;

    public LinearLayout mention_add_parent;
    public RelativeLayout mention_add_positive_btn;
    public LinearLayout mention_add_negative_btn;
    public ImageView mention_add_positive_btn_img;
    public ImageView mention_add_negative_btn_img;
    public FontTextView mention_add_text;
    public FontTextView mention_add_positive_btn_txt;
    public FontTextView mention_add_negative_btn_txt;
    public ProgressBar mention_add_progress;
    public LinearLayout view_original_parent;
    public ImageView pinview;

    public LinearLayout chatwindoweditparent;
    public FontTextView chatwindowedittext;
    public FontTextView imgComment;

    public FontTextView msgText, translateTextView, imageTranslateTextView;

    public ImageView autoTranslateIcon, autoTranslationLoader;

    /**
     * The inflated view must contain every id whose result is used right after lookup, because
     * those calls have no null check. Only the two status containers and swipe_edit are checked
     * before use.
     */
    public BaseViewHolder(CliqUser cliqUser, View view) {
        super(view);
        this.cliqUser = cliqUser;
        // The date separator and time row start hidden and stay that way until later code sets
        // them visible on this row.
        datetextview = view.findViewById(R.id.datetext);
        datetextview.setVisibility(View.GONE);
        timeparent = view.findViewById(R.id.chattimeparent);
        timeparent.setVisibility(View.GONE);
        timetextview = view.findViewById(R.id.timetextview);
        timetextview.setAllCaps(false);
        starview = view.findViewById(R.id.starview);
        statustextviewparent = view.findViewById(R.id.statustextviewparent);
        statustextview = view.findViewById(R.id.statustextview);
        statuscircleview = view.findViewById(R.id.statuscircleview);
        statustextview.setAllCaps(false);
        msg_time_read_status_parent = view.findViewById(R.id.msg_time_read_status_parent);
        // The time/read-status container is optional in the layout; when it is missing,
        // msg_time_textview and msg_read_statusicon stay null.
        if (msg_time_read_status_parent != null) {
            msg_time_textview = msg_time_read_status_parent.findViewById(R.id.msg_time_textview);
            msg_read_statusicon = msg_time_read_status_parent.findViewById(R.id.msg_read_statusicon);
        }

        msg_time_read_status_extra_parent = view.findViewById(R.id.msg_time_read_status_extra_parent);
        if (msg_time_read_status_extra_parent != null) {
            // The lookup is scoped to the extra container so it finds that container's copy of the
            // shared ids, not the first match in the whole row.
            msg_time_textview_extra = msg_time_read_status_extra_parent.findViewById(R.id.msg_time_textview);
            msg_read_statusicon_extra = msg_time_read_status_extra_parent.findViewById(R.id.msg_read_statusicon);
        }
        sendernameheader = view.findViewById(R.id.name_header_layout);
        senderdp = view.findViewById(R.id.senderdp);
        sendernameview = view.findViewById(R.id.sendernameview);

        commandnameviewparent = view.findViewById(R.id.commandnameviewparent);
        commandnameview = view.findViewById(R.id.commandnameview);
        msgtypesholder = (BoundedLinearLayout) view.findViewById(R.id.msgtypes_holder);
        msgcontentview = view.findViewById(R.id.msgcontenview);
        mainmsgview = view.findViewById(R.id.messagesmainview);
        msgtypes_holder_parent = view.findViewById(R.id.msgtypes_holder_parent);
        // Found inside msgtypes_holder_parent rather than the whole row, so that parent must
        // exist; messagecheckbox below is found the same way.
        msgTypesHolderChildRight = msgtypes_holder_parent.findViewById(R.id.msg_type_holder_child_right);
        swipe_reply_parent = view.findViewById(R.id.swipe_reply_parent);
        swipe_edit = view.findViewById(R.id.swipe_edit);
        if(swipe_edit != null){
            // In the dark theme the edit swipe icon takes a theme color resource; otherwise it is
            // tinted plain white.
            if(ColorConstants.isDarkTheme(cliqUser)){
                swipe_edit.setColorFilter(view.getContext().getResources().getColor(R.color.chat_reminders_delete_close_bluedark));
            }else{
                swipe_edit.setColorFilter(Color.WHITE);
            }
        }
        messagecheckbox = msgtypes_holder_parent.findViewById(R.id.messagecheckbox);
        unreadlayout = view.findViewById(R.id.chatitem_unread_layout);
        unreadtext = view.findViewById(R.id.chatitem_unread_layout_button);

        messagehistoryview = view.findViewById(R.id.messagehistoryview);
        messagecontentview = view.findViewById(R.id.messagecontentview);
        postfromthreadinfoimg = view.findViewById(R.id.postfromthreadinfoimg);
        forward_info_bg = view.findViewById(R.id.forward_info_bg);
        thread_pop_info_bg = view.findViewById(R.id.thread_pop_info_bg);
        forward_info_text = view.findViewById(R.id.forward_info_text);
        thread_pop_info_text = view.findViewById(R.id.thread_pop_info_text);
        threadPostedInParentInfoText = view.findViewById(R.id.thread_posted_in_channel__info_text);

        replyclickableparent = view.findViewById(R.id.reply_clickable_parent);
        replyParent = view.findViewById(R.id.replylightbg);
        // AppCompatResources loads the drawable through the compat loader, which also resolves
        // vector drawables on older platform versions.
        replyParent.setBackground(AppCompatResources.getDrawable(view.getContext(), R.drawable.bg_reply_top_margin_7dp));
        replyattimage = view.findViewById(R.id.reply_att);
        replyattcommon = view.findViewById(R.id.reply_att_common_icon);
        replyattachmentview = view.findViewById(R.id.reply_att_holder);
        textviewholder = view.findViewById(R.id.reply_text);
        replyname = view.findViewById(R.id.reply_name);
        reply_dot = view.findViewById(R.id.reply_dot);
        reply_chat_title = view.findViewById(R.id.reply_chat_title);
        title = view.findViewById(R.id.reply_title);
        description = view.findViewById(R.id.reply_desc);
        replytextview = view.findViewById(R.id.reply_text_textview);
        replyattachmentcard = view.findViewById(R.id.reply_att_card);
        replyfilesparent = view.findViewById(R.id.reply_att_common_parent);
        replyfileextn = view.findViewById(R.id.reply_att_file_ext);
        editviewladder = view.findViewById(R.id.editviewladder);
        disabledAttachmentReplyParent = view.findViewById(R.id.disabled_attachment_reply_parent);
        disabledAttachmentReplyImage = view.findViewById(R.id.disabled_attachment_reply_image);
        disabledAttachmentDescriptionReply = view.findViewById(R.id.disabled_attachment_reply_description);
        // getAppColor yields a color string that Color.parseColor turns into an int. The same
        // conversion feeds the load-more backgrounds, the loading spinner, the mention spinner and
        // the pin icon. parseColor throws IllegalArgumentException on a string it cannot read.
        editviewladder.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser))));
        ViewUtil.setFont(cliqUser,replyname, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser,reply_chat_title, FontUtil.getTypeface("Roboto-Medium"));
        chatitembottomlayout = view.findViewById(R.id.chatitem_loadmore_layout);
        chatitembottomlayout.setVisibility(View.GONE);
        loadmorebutton = view.findViewById(R.id.loadmorebutton);
        loadmorebg = view.findViewById(R.id.loadmorebg);
        loadmorebg.setBackgroundColor(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)));
        loadmoreprogress = view.findViewById(R.id.loadmoreprogress);
        // SRC_IN replaces the spinner's colors with white while keeping its shape, so it shows
        // against the app-colored load-more background set just above.
        loadmoreprogress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        selectionlayout = view.findViewById(R.id.foregroundselectionview);
        selectionlayout.setVisibility(View.GONE);
        chatitemparent = view.findViewById(R.id.chatitemparent);
        chatitem_loadmore_bg = view.findViewById(R.id.chatitem_loadmore_bg);
        chatitem_loadmore_bg.setBackgroundColor(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)));
        visibleonlyparent = view.findViewById(R.id.visisbleonlytoyou);
        topdash = view.findViewById(R.id.topdash);
        bottomdash = view.findViewById(R.id.bottomdash);
        postherebtntext = view.findViewById(R.id.postherebtntext);
        AdapterUiHelper.setTextAppColor(cliqUser, postherebtntext);
        ViewUtil.setFont(cliqUser,postherebtntext, FontUtil.getTypeface("Roboto-Medium"));
        chat_loading_progress = view.findViewById(R.id.chat_loading_progress);
        // MULTIPLY blends the app color with the drawable's own pixels instead of replacing them
        // as SRC_IN does for the other spinners; the spinner is then hidden until needed.
        chat_loading_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY);
        chat_loading_progress.setVisibility(View.GONE);
        resend_layout_image = view.findViewById(R.id.resend_layout_image);
        resend_layout_image.setVisibility(View.GONE);
        reactions_list = view.findViewById(R.id.reactions_list);
        // Reactions start hidden; their layout manager is set later by putGravity, not here.
        reactions_list.setVisibility(View.GONE);

        threadinfolayout = view.findViewById(R.id.thread_info_parent);
        // The thread summary block starts hidden; its child views are only looked up here, not
        // configured.
        threadinfolayout.setVisibility(View.GONE);
        open_thread_layout = view.findViewById(R.id.open_thread_layout);
        reply_count_txtview = view.findViewById(R.id.reply_count_txtview);
        thread_split_line = view.findViewById(R.id.thread_split_line);
        thread_right_arrow = view.findViewById(R.id.thread_right_arrow);
        threadunreadbadge = view.findViewById(R.id.threadunreadbadge);
        unreadParent = view.findViewById(R.id.unreadparent);
        threadReplyOverlay = view.findViewById(R.id.url_overlay_thread_reply);

        thread_info_icons = view.findViewById(R.id.thread_info_icons);
        follow_thread_btn = view.findViewById(R.id.follow_thread_btn);
        thread_msg_count = view.findViewById(R.id.thread_msg_count);
        thread_more_info = view.findViewById(R.id.thread_more_info);
        thread_permalink = view.findViewById(R.id.thread_permalink);

        mention_add_parent = view.findViewById(R.id.mention_add_parent);
        // The mention prompt starts hidden, while its spinner below is still tinted ahead of time
        // so it is ready when shown.
        mention_add_parent.setVisibility(View.GONE);
        mention_add_text = view.findViewById(R.id.mention_add_text);
        mention_add_positive_btn = view.findViewById(R.id.mention_add_positive_btn);
        mention_add_negative_btn = view.findViewById(R.id.mention_add_negative_btn);
        mention_add_positive_btn_img = view.findViewById(R.id.mention_add_positive_btn_img);
        mention_add_negative_btn_img = view.findViewById(R.id.mention_add_negative_btn_img);
        mention_add_positive_btn_txt = view.findViewById(R.id.mention_add_positive_btn_txt);
        mention_add_negative_btn_txt = view.findViewById(R.id.mention_add_negative_btn_txt);
        mention_add_progress = view.findViewById(R.id.mention_add_progress);
        mention_add_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
        view_original_parent = view.findViewById(R.id.view_original_parent);
        view_original_parent.setVisibility(View.GONE);
        pinview = view.findViewById(R.id.pinview);
        // The pin icon is tinted with the app color first and then hidden, so showing it later
        // needs no extra tinting.
        pinview.setColorFilter(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)));
        pinview.setVisibility(View.GONE);

        chatwindoweditparent = view.findViewById(R.id.chatwindoweditparent);
        chatwindowedittext = view.findViewById(R.id.chatwindowedittext);
        imgComment = view.findViewById(R.id.img_comment);
        msgText = view.findViewById(R.id.msg_text);
        translateTextView = view.findViewById(R.id.translate_manual);
        imageTranslateTextView = view.findViewById(R.id.img_translate_manual);

        autoTranslateIcon = view.findViewById(R.id.msg_auto_translate_icon);
        autoTranslationLoader = view.findViewById(R.id.auto_translate_loader);
    }

    /**
     * Each flag getter returns what its setter stored last, or false if the setter was never
     * called.
     */
    public boolean isDeleted() {
        return this.isdeleted;
    }

    public boolean isFailed() {
        return this.isfailed;
    }

    public boolean isLeft() {
        return this.isleft;
    }
    public boolean isTemp() {
        return this.istemp;
    }

    /**
     * Always records the side. The reactions list is touched only when the user's sync
     * configuration has reactions enabled; otherwise the list keeps whatever layout manager it
     * had.
     */
    public void putGravity(boolean isleft) {
        this.isleft = isleft;
        if(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isReactionsEnabled()) {
            FlexboxLayoutManager manager = new FlexboxLayoutManager(reactions_list.getContext());
            manager.setJustifyContent(JustifyContent.FLEX_START);
            // Both margins are written on each branch because holders are recycled, and a margin
            // left from a previous call for the other side would otherwise remain. For example,
            // with isleft false, ROW_REVERSE starts chips at the end edge and a start margin of
            // dpToPx(80) keeps them off the opposite side.
            if (isleft) {
                manager.setFlexDirection(FlexDirection.ROW);
                ((ViewGroup.MarginLayoutParams) reactions_list.getLayoutParams()).setMarginEnd(ViewUtil.dpToPx(80));
                ((ViewGroup.MarginLayoutParams) reactions_list.getLayoutParams()).setMarginStart(0);
            } else {
                manager.setFlexDirection(FlexDirection.ROW_REVERSE);
                ((ViewGroup.MarginLayoutParams) reactions_list.getLayoutParams()).setMarginStart(ViewUtil.dpToPx(80));
                ((ViewGroup.MarginLayoutParams) reactions_list.getLayoutParams()).setMarginEnd(0);

            }
            // A new manager is attached on each call instead of changing the old one, so the flex
            // direction always matches the side just passed in.
            reactions_list.setLayoutManager(manager);
        }
    }

    public void setIsDeleted(boolean isdeleted) {
        this.isdeleted = isdeleted;
    }

    public void setIsfailed(boolean isfailed) {
        this.isfailed = isfailed;
    }
    public void setIstemp(boolean istemp) {
        this.istemp = istemp;
    }

    /**
     * Assigns no view fields, so they all stay null. Any method here that touches them, such as
     * putGravity with reactions enabled, needs them assigned first; the boolean argument is not
     * read.
     */
    public BaseViewHolder(CliqUser cliqUser,View view, boolean isFormatted) {
        super(view);
        this.cliqUser = cliqUser;
    }
}
