/*
 * Holds typed references to the views of the msgtype_img layout. The LinearLayout root is exposed
 * both by getRoot and as msgImgView. The child with id msg_time_read_status_parent is kept as a
 * nested MsgTimeReadStatusImgBinding, not as a raw view. Inflating creates the layout and passes
 * its root to bind, which looks up each child by id in a fixed order and builds the nested binding
 * as soon as its view is found. The holder is built only when every lookup succeeds; otherwise
 * bind throws a NullPointerException naming the first id that was missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.MyFlexBoxLayout;
import com.zoho.chat.ui.CircularProgressView;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeImgBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot with the LinearLayout type, so callers get the root
     * without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView buttonsView;

    @NonNull
    public final MyFlexBoxLayout commentParent;

    @NonNull
    public final CardView curvedCardView;

    @NonNull
    public final RelativeLayout imagevideoparent;

    @NonNull
    public final FontTextView imgComment;

    @NonNull
    public final FontTextView imgFilename;

    @NonNull
    public final CircularProgressView imgProgressbar;

    @NonNull
    public final FontTextView imgSize;

    @NonNull
    public final FontTextView imgTranslateManual;

    @NonNull
    public final ImageView imgType;

    @NonNull
    public final ImageView imgactionimage;

    @NonNull
    public final RelativeLayout imgactionview;

    @NonNull
    public final ImageView msgAttImg;

    @NonNull
    public final View msgAttImgBlur;

    @NonNull
    public final LinearLayout msgAttImgBottomview;

    @NonNull
    public final RelativeLayout msgAttImgMiddleview;

    @NonNull
    public final RelativeLayout msgAttVidPlay;

    @NonNull
    public final ImageView msgAttVidPlayIcon;

    /**
     * Same object as rootView, because bind stores the root itself here instead of searching for a
     * child.
     */
    @NonNull
    public final LinearLayout msgImgView;

    @NonNull
    public final ImageView msgReadStatusicon;

    @NonNull
    public final LinearLayout msgTimeReadStatusExtraParent;

    /**
     * A binding rather than a view: callers reach the views under msg_time_read_status_parent
     * through this object, which bind creates from that view.
     */
    @NonNull
    public final MsgTimeReadStatusImgBinding msgTimeReadStatusParent;

    @NonNull
    public final FontTextView msgTimeTextview;

    @NonNull
    public final View threadSplitLine;

    /**
     * Twenty-five arguments are matched by position, and many share a type, such as several
     * ImageViews, FontTextViews and RelativeLayouts. Swapping two of the same type still compiles
     * but wires the fields to the wrong views. Because the constructor is private and bind passes
     * only views it found, every field is set once and is never null.
     */
    private MsgtypeImgBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView buttonsView,
            @NonNull MyFlexBoxLayout commentParent, @NonNull CardView curvedCardView,
            @NonNull RelativeLayout imagevideoparent, @NonNull FontTextView imgComment,
            @NonNull FontTextView imgFilename, @NonNull CircularProgressView imgProgressbar,
            @NonNull FontTextView imgSize, @NonNull FontTextView imgTranslateManual,
            @NonNull ImageView imgType, @NonNull ImageView imgactionimage,
            @NonNull RelativeLayout imgactionview, @NonNull ImageView msgAttImg,
            @NonNull View msgAttImgBlur, @NonNull LinearLayout msgAttImgBottomview,
            @NonNull RelativeLayout msgAttImgMiddleview, @NonNull RelativeLayout msgAttVidPlay,
            @NonNull ImageView msgAttVidPlayIcon, @NonNull LinearLayout msgImgView,
            @NonNull ImageView msgReadStatusicon, @NonNull LinearLayout msgTimeReadStatusExtraParent,
            @NonNull MsgTimeReadStatusImgBinding msgTimeReadStatusParent,
            @NonNull FontTextView msgTimeTextview, @NonNull View threadSplitLine) {
        this.rootView = rootView;
        this.buttonsView = buttonsView;
        this.commentParent = commentParent;
        this.curvedCardView = curvedCardView;
        this.imagevideoparent = imagevideoparent;
        this.imgComment = imgComment;
        this.imgFilename = imgFilename;
        this.imgProgressbar = imgProgressbar;
        this.imgSize = imgSize;
        this.imgTranslateManual = imgTranslateManual;
        this.imgType = imgType;
        this.imgactionimage = imgactionimage;
        this.imgactionview = imgactionview;
        this.msgAttImg = msgAttImg;
        this.msgAttImgBlur = msgAttImgBlur;
        this.msgAttImgBottomview = msgAttImgBottomview;
        this.msgAttImgMiddleview = msgAttImgMiddleview;
        this.msgAttVidPlay = msgAttVidPlay;
        this.msgAttVidPlayIcon = msgAttVidPlayIcon;
        this.msgImgView = msgImgView;
        this.msgReadStatusicon = msgReadStatusicon;
        this.msgTimeReadStatusExtraParent = msgTimeReadStatusExtraParent;
        this.msgTimeReadStatusParent = msgTimeReadStatusParent;
        this.msgTimeTextview = msgTimeTextview;
        this.threadSplitLine = threadSplitLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the inflated root gets no layout parameters from a parent and is left
     * unattached for the caller to add.
     */
    @NonNull
    public static MsgtypeImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgtypeImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here only supplies layout parameters. The view is added afterwards so
        // that bind always receives the inflated root, both when the caller attaches it here and
        // when the caller attaches it later.
        View root = inflater.inflate(R.layout.msgtype_img, parent, false);
        // Passing attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgtypeImgBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Each lookup either stores its view in a local or breaks out to the throw below. Later
        // lookups are skipped, so only the first missing id is ever reported.
        missingId: {
            id = R.id.buttons_view;
            RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
            if (buttonsView == null) {
                break missingId;
            }

            id = R.id.comment_parent;
            MyFlexBoxLayout commentParent = ViewBindings.findChildViewById(rootView, id);
            if (commentParent == null) {
                break missingId;
            }

            id = R.id.curved_card_view;
            CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
            if (curvedCardView == null) {
                break missingId;
            }

            id = R.id.imagevideoparent;
            RelativeLayout imagevideoparent = ViewBindings.findChildViewById(rootView, id);
            if (imagevideoparent == null) {
                break missingId;
            }

            id = R.id.img_comment;
            FontTextView imgComment = ViewBindings.findChildViewById(rootView, id);
            if (imgComment == null) {
                break missingId;
            }

            id = R.id.img_filename;
            FontTextView imgFilename = ViewBindings.findChildViewById(rootView, id);
            if (imgFilename == null) {
                break missingId;
            }

            id = R.id.img_progressbar;
            CircularProgressView imgProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (imgProgressbar == null) {
                break missingId;
            }

            id = R.id.img_size;
            FontTextView imgSize = ViewBindings.findChildViewById(rootView, id);
            if (imgSize == null) {
                break missingId;
            }

            id = R.id.img_translate_manual;
            FontTextView imgTranslateManual = ViewBindings.findChildViewById(rootView, id);
            if (imgTranslateManual == null) {
                break missingId;
            }

            id = R.id.img_type;
            ImageView imgType = ViewBindings.findChildViewById(rootView, id);
            if (imgType == null) {
                break missingId;
            }

            id = R.id.imgactionimage;
            ImageView imgactionimage = ViewBindings.findChildViewById(rootView, id);
            if (imgactionimage == null) {
                break missingId;
            }

            id = R.id.imgactionview;
            RelativeLayout imgactionview = ViewBindings.findChildViewById(rootView, id);
            if (imgactionview == null) {
                break missingId;
            }

            id = R.id.msg_att_img;
            ImageView msgAttImg = ViewBindings.findChildViewById(rootView, id);
            if (msgAttImg == null) {
                break missingId;
            }

            id = R.id.msg_att_img_blur;
            View msgAttImgBlur = ViewBindings.findChildViewById(rootView, id);
            if (msgAttImgBlur == null) {
                break missingId;
            }

            id = R.id.msg_att_img_bottomview;
            LinearLayout msgAttImgBottomview = ViewBindings.findChildViewById(rootView, id);
            if (msgAttImgBottomview == null) {
                break missingId;
            }

            id = R.id.msg_att_img_middleview;
            RelativeLayout msgAttImgMiddleview = ViewBindings.findChildViewById(rootView, id);
            if (msgAttImgMiddleview == null) {
                break missingId;
            }

            id = R.id.msg_att_vid_play;
            RelativeLayout msgAttVidPlay = ViewBindings.findChildViewById(rootView, id);
            if (msgAttVidPlay == null) {
                break missingId;
            }

            id = R.id.msg_att_vid_play_icon;
            ImageView msgAttVidPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (msgAttVidPlayIcon == null) {
                break missingId;
            }

            // No lookup is made because findChildViewById searches only below the root. id is not
            // updated, so a root that is not a LinearLayout fails this cast with a
            // ClassCastException and not the missing-view message.
            LinearLayout msgImgView = (LinearLayout) rootView;

            id = R.id.msg_read_statusicon;
            ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
            if (msgReadStatusicon == null) {
                break missingId;
            }

            id = R.id.msg_time_read_status_extra_parent;
            LinearLayout msgTimeReadStatusExtraParent = ViewBindings.findChildViewById(rootView, id);
            if (msgTimeReadStatusExtraParent == null) {
                break missingId;
            }

            id = R.id.msg_time_read_status_parent;
            // Fetched as a plain View because it is not stored directly; it is only handed to the
            // nested binding's bind on the next line.
            View msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
            if (msgTimeReadStatusParent == null) {
                break missingId;
            }
            // The nested binding is built right after its view is found and before the last two
            // lookups. Any exception thrown while building it therefore leaves this method before
            // msg_time_textview and thread_split_line are checked.
            MsgTimeReadStatusImgBinding binding_msgTimeReadStatusParent = MsgTimeReadStatusImgBinding.bind(msgTimeReadStatusParent);

            id = R.id.msg_time_textview;
            FontTextView msgTimeTextview = ViewBindings.findChildViewById(rootView, id);
            if (msgTimeTextview == null) {
                break missingId;
            }

            id = R.id.thread_split_line;
            View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
            if (threadSplitLine == null) {
                break missingId;
            }

            // The root is passed twice, as the private root and as msgImgView, and the nested
            // binding takes the place of the raw msg_time_read_status_parent view.
            return new MsgtypeImgBinding((LinearLayout) rootView, buttonsView, commentParent,
                    curvedCardView, imagevideoparent, imgComment, imgFilename, imgProgressbar,
                    imgSize, imgTranslateManual, imgType, imgactionimage, imgactionview,
                    msgAttImg, msgAttImgBlur, msgAttImgBottomview, msgAttImgMiddleview,
                    msgAttVidPlay, msgAttVidPlayIcon, msgImgView, msgReadStatusicon,
                    msgTimeReadStatusExtraParent, binding_msgTimeReadStatusParent, msgTimeTextview,
                    threadSplitLine);
        }
        // Only a break reaches here, so id holds the lookup that failed. For example, if every
        // view through msg_att_vid_play_icon is found but msg_read_statusicon is not, id holds
        // msg_read_statusicon, and the message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
