/*
 * Binds the views of the msgtype_permalink layout into one holder with thirty-two public final
 * fields, two of which are MsgTimeReadStatusBinding objects for included sub-layouts rather than
 * views. Both inflate methods inflate the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order, wraps the two included roots with MsgTimeReadStatusBinding.bind as
 * it reaches them, and hands everything to the private constructor. The first absent view ends the
 * lookup, and its resource name goes into a NullPointerException, so any binding that is returned
 * has every field set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypePermalinkBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it
   * received, so it is that same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView bcPermalinkDesc;

  @NonNull
  public final LinearLayout bcPermalinkParent;

  @NonNull
  public final LinearLayout bcPermalinkSubscribeParent;

  @NonNull
  public final ProgressBar bcPermalinkSubscribeProgress;

  @NonNull
  public final FontTextView bcPermalinkSubscribeText;

  @NonNull
  public final ImageView bcPermalinkSubscribeTick;

  @NonNull
  public final ImageView bcPermalinkSubscribersImg;

  @NonNull
  public final LinearLayout bcPermalinkSubscribersLayout;

  @NonNull
  public final FontTextView bcPermalinkSubscribersText;

  @NonNull
  public final FontTextView bcPermalinkTitle;

  @NonNull
  public final ImageView bcPermalinkTitleEnd;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final CardView msgAttCard;

  @NonNull
  public final CardView msgAttExtnCard;

  @NonNull
  public final ImageView msgAttExtnImg;

  @NonNull
  public final FontTextView msgAttExtnTxt;

  @NonNull
  public final ImageView msgAttImg;

  @NonNull
  public final FontTextView msgContent;

  @NonNull
  public final FontTextView msgDesc;

  @NonNull
  public final FontTextView msgPermalinkChatTitle;

  @NonNull
  public final LinearLayout msgPermalinkContentParent;

  @NonNull
  public final View msgPermalinkLadder;

  @NonNull
  public final LinearLayout msgPermalinkParent;

  @NonNull
  public final ImageView msgPermalinkSenderImg;

  @NonNull
  public final FontTextView msgPermalinkSenderText;

  @NonNull
  public final FontTextView msgPermalinkTitle;

  @NonNull
  public final LinearLayout msgPermalinkTitleParent;

  /**
   * Holds a MsgTimeReadStatusBinding that bind built from the view found under
   * msg_time_read_status_extra_parent, not that view itself.
   */
  @NonNull
  public final MsgTimeReadStatusBinding msgTimeReadStatusExtraParent;

  /**
   * Built the same way as the field above but from the view with id msg_time_read_status_parent;
   * since the ids differ, the two bindings wrap different views.
   */
  @NonNull
  public final MsgTimeReadStatusBinding msgTimeReadStatusParent;

  @NonNull
  public final ImageView permalinkImg;

  @NonNull
  public final LinearLayout permalinkParent;

  /**
   * Typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View threadSplitLine;

  /**
   * Only bind calls this, after all thirty-two lookups succeeded, so none of the arguments is
   * null. The two MsgTimeReadStatusBinding parameters receive the wrapped bindings, not the
   * included root views.
   */
  private MsgtypePermalinkBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView bcPermalinkDesc, @NonNull LinearLayout bcPermalinkParent,
      @NonNull LinearLayout bcPermalinkSubscribeParent,
      @NonNull ProgressBar bcPermalinkSubscribeProgress,
      @NonNull FontTextView bcPermalinkSubscribeText, @NonNull ImageView bcPermalinkSubscribeTick,
      @NonNull ImageView bcPermalinkSubscribersImg,
      @NonNull LinearLayout bcPermalinkSubscribersLayout,
      @NonNull FontTextView bcPermalinkSubscribersText, @NonNull FontTextView bcPermalinkTitle,
      @NonNull ImageView bcPermalinkTitleEnd, @NonNull CardView curvedCardView,
      @NonNull CardView msgAttCard, @NonNull CardView msgAttExtnCard,
      @NonNull ImageView msgAttExtnImg, @NonNull FontTextView msgAttExtnTxt,
      @NonNull ImageView msgAttImg, @NonNull FontTextView msgContent,
      @NonNull FontTextView msgDesc, @NonNull FontTextView msgPermalinkChatTitle,
      @NonNull LinearLayout msgPermalinkContentParent, @NonNull View msgPermalinkLadder,
      @NonNull LinearLayout msgPermalinkParent, @NonNull ImageView msgPermalinkSenderImg,
      @NonNull FontTextView msgPermalinkSenderText, @NonNull FontTextView msgPermalinkTitle,
      @NonNull LinearLayout msgPermalinkTitleParent,
      @NonNull MsgTimeReadStatusBinding msgTimeReadStatusExtraParent,
      @NonNull MsgTimeReadStatusBinding msgTimeReadStatusParent, @NonNull ImageView permalinkImg,
      @NonNull LinearLayout permalinkParent, @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.bcPermalinkDesc = bcPermalinkDesc;
    this.bcPermalinkParent = bcPermalinkParent;
    this.bcPermalinkSubscribeParent = bcPermalinkSubscribeParent;
    this.bcPermalinkSubscribeProgress = bcPermalinkSubscribeProgress;
    this.bcPermalinkSubscribeText = bcPermalinkSubscribeText;
    this.bcPermalinkSubscribeTick = bcPermalinkSubscribeTick;
    this.bcPermalinkSubscribersImg = bcPermalinkSubscribersImg;
    this.bcPermalinkSubscribersLayout = bcPermalinkSubscribersLayout;
    this.bcPermalinkSubscribersText = bcPermalinkSubscribersText;
    this.bcPermalinkTitle = bcPermalinkTitle;
    this.bcPermalinkTitleEnd = bcPermalinkTitleEnd;
    this.curvedCardView = curvedCardView;
    this.msgAttCard = msgAttCard;
    this.msgAttExtnCard = msgAttExtnCard;
    this.msgAttExtnImg = msgAttExtnImg;
    this.msgAttExtnTxt = msgAttExtnTxt;
    this.msgAttImg = msgAttImg;
    this.msgContent = msgContent;
    this.msgDesc = msgDesc;
    this.msgPermalinkChatTitle = msgPermalinkChatTitle;
    this.msgPermalinkContentParent = msgPermalinkContentParent;
    this.msgPermalinkLadder = msgPermalinkLadder;
    this.msgPermalinkParent = msgPermalinkParent;
    this.msgPermalinkSenderImg = msgPermalinkSenderImg;
    this.msgPermalinkSenderText = msgPermalinkSenderText;
    this.msgPermalinkTitle = msgPermalinkTitle;
    this.msgPermalinkTitleParent = msgPermalinkTitleParent;
    this.msgTimeReadStatusExtraParent = msgTimeReadStatusExtraParent;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.permalinkImg = permalinkImg;
    this.permalinkParent = permalinkParent;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received. When the binding came from inflate, this is the
    // inflated layout root, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static MsgtypePermalinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // own layout attributes are not turned into params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypePermalinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than the parent, which
    // bind needs; the parent only supplies layout params here. When attachToParent is true, parent
    // is dereferenced below, so it must not be null then.
    View root = inflater.inflate(R.layout.msgtype_permalink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MsgtypePermalinkBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so when a check fails and breaks out, id still names
    // the view that was not found.
    missingId: {
      // The lookups run in this order, which decides what is reported when several views are
      // absent: only the earliest missing one here is named.
      id = R.id.bc_permalink_desc;
      FontTextView bcPermalinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkDesc == null) {
        break missingId;
      }

      id = R.id.bc_permalink_parent;
      LinearLayout bcPermalinkParent = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkParent == null) {
        break missingId;
      }

      id = R.id.bc_permalink_subscribe_parent;
      LinearLayout bcPermalinkSubscribeParent = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkSubscribeParent == null) {
        break missingId;
      }

      id = R.id.bc_permalink_subscribe_progress;
      ProgressBar bcPermalinkSubscribeProgress = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkSubscribeProgress == null) {
        break missingId;
      }

      id = R.id.bc_permalink_subscribe_text;
      FontTextView bcPermalinkSubscribeText = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkSubscribeText == null) {
        break missingId;
      }

      id = R.id.bc_permalink_subscribe_tick;
      ImageView bcPermalinkSubscribeTick = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkSubscribeTick == null) {
        break missingId;
      }

      id = R.id.bc_permalink_subscribers_img;
      ImageView bcPermalinkSubscribersImg = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkSubscribersImg == null) {
        break missingId;
      }

      id = R.id.bc_permalink_subscribers_layout;
      LinearLayout bcPermalinkSubscribersLayout = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkSubscribersLayout == null) {
        break missingId;
      }

      id = R.id.bc_permalink_subscribers_text;
      FontTextView bcPermalinkSubscribersText = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkSubscribersText == null) {
        break missingId;
      }

      id = R.id.bc_permalink_title;
      FontTextView bcPermalinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkTitle == null) {
        break missingId;
      }

      id = R.id.bc_permalink_title_end;
      ImageView bcPermalinkTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkTitleEnd == null) {
        break missingId;
      }

      // The location binding looks up this same curved_card_view id, but each lookup only searches
      // views below the rootView passed in, so the two layouts' views are not confused.
      id = R.id.curved_card_view;
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
      if (curvedCardView == null) {
        break missingId;
      }

      id = R.id.msg_att_card;
      CardView msgAttCard = ViewBindings.findChildViewById(rootView, id);
      if (msgAttCard == null) {
        break missingId;
      }

      id = R.id.msg_att_extn_card;
      CardView msgAttExtnCard = ViewBindings.findChildViewById(rootView, id);
      if (msgAttExtnCard == null) {
        break missingId;
      }

      id = R.id.msg_att_extn_img;
      ImageView msgAttExtnImg = ViewBindings.findChildViewById(rootView, id);
      if (msgAttExtnImg == null) {
        break missingId;
      }

      id = R.id.msg_att_extn_txt;
      FontTextView msgAttExtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgAttExtnTxt == null) {
        break missingId;
      }

      id = R.id.msg_att_img;
      ImageView msgAttImg = ViewBindings.findChildViewById(rootView, id);
      if (msgAttImg == null) {
        break missingId;
      }

      id = R.id.msg_content;
      FontTextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_desc;
      FontTextView msgDesc = ViewBindings.findChildViewById(rootView, id);
      if (msgDesc == null) {
        break missingId;
      }

      id = R.id.msg_permalink_chat_title;
      FontTextView msgPermalinkChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkChatTitle == null) {
        break missingId;
      }

      id = R.id.msg_permalink_content_parent;
      LinearLayout msgPermalinkContentParent = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkContentParent == null) {
        break missingId;
      }

      // Kept as a plain View, so any view type with this id satisfies the lookup.
      id = R.id.msg_permalink_ladder;
      View msgPermalinkLadder = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkLadder == null) {
        break missingId;
      }

      id = R.id.msg_permalink_parent;
      LinearLayout msgPermalinkParent = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkParent == null) {
        break missingId;
      }

      id = R.id.msg_permalink_sender_img;
      ImageView msgPermalinkSenderImg = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkSenderImg == null) {
        break missingId;
      }

      id = R.id.msg_permalink_sender_text;
      FontTextView msgPermalinkSenderText = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkSenderText == null) {
        break missingId;
      }

      id = R.id.msg_permalink_title;
      FontTextView msgPermalinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkTitle == null) {
        break missingId;
      }

      id = R.id.msg_permalink_title_parent;
      LinearLayout msgPermalinkTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkTitleParent == null) {
        break missingId;
      }

      // The included sub-layout is first found as a plain View, because its root can be any view
      // type. It is wrapped only after the null check passes.
      id = R.id.msg_time_read_status_extra_parent;
      View msgTimeReadStatusExtraParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusExtraParent == null) {
        break missingId;
      }
      // The wrapping happens right away, before the later lookups. If a view further down is
      // missing, this nested binding is still built and is then dropped along with the rest.
      MsgTimeReadStatusBinding binding_msgTimeReadStatusExtraParent = MsgTimeReadStatusBinding.bind(msgTimeReadStatusExtraParent);

      // Same pattern as the extra parent above: find the included root as a View, check it, then
      // wrap it in its own MsgTimeReadStatusBinding.
      id = R.id.msg_time_read_status_parent;
      View msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusParent == null) {
        break missingId;
      }
      MsgTimeReadStatusBinding binding_msgTimeReadStatusParent = MsgTimeReadStatusBinding.bind(msgTimeReadStatusParent);

      id = R.id.permalink_img;
      ImageView permalinkImg = ViewBindings.findChildViewById(rootView, id);
      if (permalinkImg == null) {
        break missingId;
      }

      id = R.id.permalink_parent;
      LinearLayout permalinkParent = ViewBindings.findChildViewById(rootView, id);
      if (permalinkParent == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty-two views were found.
      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, otherwise ClassCastException is thrown
      // here instead of the missing-view error. The argument order must match the constructor's
      // parameter list exactly. Several neighbouring parameters share a type, such as FontTextView
      // or LinearLayout, so a swap would compile without error.
      return new MsgtypePermalinkBinding((LinearLayout) rootView, bcPermalinkDesc,
          bcPermalinkParent, bcPermalinkSubscribeParent, bcPermalinkSubscribeProgress,
          bcPermalinkSubscribeText, bcPermalinkSubscribeTick, bcPermalinkSubscribersImg,
          bcPermalinkSubscribersLayout, bcPermalinkSubscribersText, bcPermalinkTitle,
          bcPermalinkTitleEnd, curvedCardView, msgAttCard, msgAttExtnCard, msgAttExtnImg,
          msgAttExtnTxt, msgAttImg, msgContent, msgDesc, msgPermalinkChatTitle,
          msgPermalinkContentParent, msgPermalinkLadder, msgPermalinkParent, msgPermalinkSenderImg,
          msgPermalinkSenderText, msgPermalinkTitle, msgPermalinkTitleParent,
          binding_msgTimeReadStatusExtraParent, binding_msgTimeReadStatusParent, permalinkImg,
          permalinkParent, threadSplitLine);
    }
    // Example: if bc_permalink_desc is found but bc_permalink_parent is not, id was last set to
    // R.id.bc_permalink_parent, so getResourceName returns that resource's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, because the block otherwise ends with the return above. The
    // exception type is NullPointerException even though no null is dereferenced here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
