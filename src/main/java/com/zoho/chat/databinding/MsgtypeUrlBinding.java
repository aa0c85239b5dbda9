/*
 * Gives typed, non-null references to the views of the R.layout.msgtype_url layout, so callers
 * need no findViewById calls or casts. Either inflate method builds the view tree and hands its
 * root to bind. bind looks up each required child by ID, wraps the msg_time_read_status_parent
 * subtree in its own MsgTimeReadStatusUnfurlBinding, and passes everything to the private
 * constructor. A lookup that returns null stops bind with a NullPointerException naming that ID,
 * so an instance exists only when every listed view was found. The root must be a LinearLayout and
 * is stored as both rootView and msgUrlCommon.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Every field is final and set once by the private constructor, so an instance stays tied to the
 * one view tree that was passed to bind.
 */
public final class MsgtypeUrlBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also exposed publicly as
   * msgUrlCommon.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final FontTextView domainname;

  /**
   * A nested binding rather than a View, built by passing the subtree found under
   * msg_time_read_status_parent to MsgTimeReadStatusUnfurlBinding.bind, so that class's own
   * lookups run on it too.
   */
  @NonNull
  public final MsgTimeReadStatusUnfurlBinding msgTimeReadStatusParent;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it always refers to the
   * same object as rootView.
   */
  @NonNull
  public final LinearLayout msgUrlCommon;

  @NonNull
  public final RelativeLayout openThreadLayout;

  @NonNull
  public final TextView replyCountTxtview;

  @NonNull
  public final ImageView threadRightArrow;

  @NonNull
  public final TextView threadunreadbadge;

  @NonNull
  public final CardView unfurlImageHolder;

  @NonNull
  public final FrameLayout urlCommonDynamicAction;

  @NonNull
  public final RecyclerView urlCommonFields;

  @NonNull
  public final FontTextView urlDesc;

  @NonNull
  public final View urlDynamicActionLineSeparator;

  @NonNull
  public final ImageView urlFavicon;

  @NonNull
  public final FrameLayout urlFaviconFrame;

  @NonNull
  public final AppCompatImageView urlMoreActionImage;

  @NonNull
  public final FontTextView urlMoreText;

  @NonNull
  public final FrameLayout urlOverlayThreadReply;

  @NonNull
  public final ImageView urlThumbnail;

  @NonNull
  public final FrameLayout urlThumbnailOverlay;

  @NonNull
  public final FontTextView urlTitle;

  @NonNull
  public final ConstraintLayout urlcommonparent;

  /**
   * Private so that bind is the only way to create an instance, and bind calls it only after
   * checking each view argument for null.
   */
  private MsgtypeUrlBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView buttonsView,
      @NonNull CardView curvedCardView, @NonNull FontTextView domainname,
      @NonNull MsgTimeReadStatusUnfurlBinding msgTimeReadStatusParent,
      @NonNull LinearLayout msgUrlCommon, @NonNull RelativeLayout openThreadLayout,
      @NonNull TextView replyCountTxtview, @NonNull ImageView threadRightArrow,
      @NonNull TextView threadunreadbadge, @NonNull CardView unfurlImageHolder,
      @NonNull FrameLayout urlCommonDynamicAction, @NonNull RecyclerView urlCommonFields,
      @NonNull FontTextView urlDesc, @NonNull View urlDynamicActionLineSeparator,
      @NonNull ImageView urlFavicon, @NonNull FrameLayout urlFaviconFrame,
      @NonNull AppCompatImageView urlMoreActionImage, @NonNull FontTextView urlMoreText,
      @NonNull FrameLayout urlOverlayThreadReply, @NonNull ImageView urlThumbnail,
      @NonNull FrameLayout urlThumbnailOverlay, @NonNull FontTextView urlTitle,
      @NonNull ConstraintLayout urlcommonparent) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.curvedCardView = curvedCardView;
    this.domainname = domainname;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.msgUrlCommon = msgUrlCommon;
    this.openThreadLayout = openThreadLayout;
    this.replyCountTxtview = replyCountTxtview;
    this.threadRightArrow = threadRightArrow;
    this.threadunreadbadge = threadunreadbadge;
    this.unfurlImageHolder = unfurlImageHolder;
    this.urlCommonDynamicAction = urlCommonDynamicAction;
    this.urlCommonFields = urlCommonFields;
    this.urlDesc = urlDesc;
    this.urlDynamicActionLineSeparator = urlDynamicActionLineSeparator;
    this.urlFavicon = urlFavicon;
    this.urlFaviconFrame = urlFaviconFrame;
    this.urlMoreActionImage = urlMoreActionImage;
    this.urlMoreText = urlMoreText;
    this.urlOverlayThreadReply = urlOverlayThreadReply;
    this.urlThumbnail = urlThumbnail;
    this.urlThumbnailOverlay = urlThumbnailOverlay;
    this.urlTitle = urlTitle;
    this.urlcommonparent = urlcommonparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static MsgtypeUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no ViewGroup to build the root's layout params from
    // and nothing is attached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; a given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.msgtype_url, parent, false);
    if (attachToParent) {
      // The root is added only after inflation; with attachToParent true and a null parent, this
      // line throws a NullPointerException.
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks any required ID, and by then the root may
    // already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static MsgtypeUrlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so when a check breaks out of this labeled block, id
    // names the missing view. The lookups run in a fixed order and stop at the first failure, so
    // any later missing views go unreported.
    missingId: {
      id = R.id.buttons_view;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // is assigned to the declared type without a check. A view of another class carrying this ID
      // would fail with ClassCastException, not the missing-ID error.
      RecyclerView buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.curved_card_view;
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
      if (curvedCardView == null) {
        break missingId;
      }

      id = R.id.domainname;
      FontTextView domainname = ViewBindings.findChildViewById(rootView, id);
      if (domainname == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_parent;
      View msg_time_read_status_parent = ViewBindings.findChildViewById(rootView, id);
      if (msg_time_read_status_parent == null) {
        break missingId;
      }
      // Nothing here catches what the nested bind throws, so a failure inside that subtree ends
      // this bind too.
      MsgTimeReadStatusUnfurlBinding msgTimeReadStatusParent = MsgTimeReadStatusUnfurlBinding.bind(msg_time_read_status_parent);

      // The cast is unchecked: a root that is not a LinearLayout throws ClassCastException here,
      // before the remaining lookups run.
      LinearLayout msgUrlCommon = (LinearLayout) rootView;

      id = R.id.open_thread_layout;
      RelativeLayout openThreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (openThreadLayout == null) {
        break missingId;
      }

      id = R.id.reply_count_txtview;
      TextView replyCountTxtview = ViewBindings.findChildViewById(rootView, id);
      if (replyCountTxtview == null) {
        break missingId;
      }

      id = R.id.thread_right_arrow;
      ImageView threadRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (threadRightArrow == null) {
        break missingId;
      }

      id = R.id.threadunreadbadge;
      TextView threadunreadbadge = ViewBindings.findChildViewById(rootView, id);
      if (threadunreadbadge == null) {
        break missingId;
      }

      id = R.id.unfurl_image_holder;
      CardView unfurlImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (unfurlImageHolder == null) {
        break missingId;
      }

      id = R.id.url_common_dynamic_action;
      FrameLayout urlCommonDynamicAction = ViewBindings.findChildViewById(rootView, id);
      if (urlCommonDynamicAction == null) {
        break missingId;
      }

      id = R.id.url_common_fields;
      RecyclerView urlCommonFields = ViewBindings.findChildViewById(rootView, id);
      if (urlCommonFields == null) {
        break missingId;
      }

      id = R.id.url_desc;
      FontTextView urlDesc = ViewBindings.findChildViewById(rootView, id);
      if (urlDesc == null) {
        break missingId;
      }

      id = R.id.url_dynamic_action_line_separator;
      View urlDynamicActionLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (urlDynamicActionLineSeparator == null) {
        break missingId;
      }

      id = R.id.url_favicon;
      ImageView urlFavicon = ViewBindings.findChildViewById(rootView, id);
      if (urlFavicon == null) {
        break missingId;
      }

      id = R.id.url_favicon_frame;
      FrameLayout urlFaviconFrame = ViewBindings.findChildViewById(rootView, id);
      if (urlFaviconFrame == null) {
        break missingId;
      }

      id = R.id.url_more_action_image;
      AppCompatImageView urlMoreActionImage = ViewBindings.findChildViewById(rootView, id);
      if (urlMoreActionImage == null) {
        break missingId;
      }

      id = R.id.url_more_text;
      FontTextView urlMoreText = ViewBindings.findChildViewById(rootView, id);
      if (urlMoreText == null) {
        break missingId;
      }

      id = R.id.url_overlay_thread_reply;
      FrameLayout urlOverlayThreadReply = ViewBindings.findChildViewById(rootView, id);
      if (urlOverlayThreadReply == null) {
        break missingId;
      }

      id = R.id.url_thumbnail;
      ImageView urlThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (urlThumbnail == null) {
        break missingId;
      }

      id = R.id.url_thumbnail_overlay;
      FrameLayout urlThumbnailOverlay = ViewBindings.findChildViewById(rootView, id);
      if (urlThumbnailOverlay == null) {
        break missingId;
      }

      id = R.id.url_title;
      FontTextView urlTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlTitle == null) {
        break missingId;
      }

      id = R.id.urlcommonparent;
      ConstraintLayout urlcommonparent = ViewBindings.findChildViewById(rootView, id);
      if (urlcommonparent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // argument, so rootView and msgUrlCommon hold the same object.
      return new MsgtypeUrlBinding((LinearLayout) rootView, buttonsView, curvedCardView, domainname,
          msgTimeReadStatusParent, msgUrlCommon, openThreadLayout, replyCountTxtview,
          threadRightArrow, threadunreadbadge, unfurlImageHolder, urlCommonDynamicAction,
          urlCommonFields, urlDesc, urlDynamicActionLineSeparator, urlFavicon, urlFaviconFrame,
          urlMoreActionImage, urlMoreText, urlOverlayThreadReply, urlThumbnail, urlThumbnailOverlay,
          urlTitle, urlcommonparent);
    }
    // Reached only through break missingId. getResourceName turns the numeric ID into its full
    // name of the form package:id/entry, for example ending in id/url_title when that view was
    // missing. It throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a plain NullPointerException, so callers that want to handle a
    // layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
