/*
 * Binds R.layout.layout_permalink_preview, a LinearLayout root with twenty named children in three
 * groups of views, prefixed bc, msg and permalinkPreview. inflate builds the tree and passes it to
 * bind. bind looks up every child in alphabetical order of its id and builds the holder only after
 * all twenty are found; a single missing id aborts the whole bind. Every field is final and set
 * once from a found view, so callers can use any of them without null checks. A layout that lacks
 * even one of these ids cannot be bound by this class.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class LayoutPermalinkPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five parent fields are typed as LinearLayout, so LinearLayout calls such as setOrientation
   * work on them without a cast.
   */
  @NonNull
  public final LinearLayout bcCloseParent;

  @NonNull
  public final LinearLayout bcPermalinkPrieviewParent;

  @NonNull
  public final ImageView bcUnfurlClose;

  /**
   * msgAttCard and msgAttExtnCard are androidx CardView, so card settings such as corner radius
   * and elevation can be set through these references directly.
   */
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
  public final LinearLayout msgCloseParent;

  @NonNull
  public final FontTextView msgContent;

  @NonNull
  public final FontTextView msgDesc;

  /**
   * The only field typed as plain View. Callers get only View methods such as setVisibility or
   * setBackgroundColor without a cast.
   */
  @NonNull
  public final View msgPermalinkLadder;

  @NonNull
  public final LinearLayout msgPermalinkPreviewParent;

  @NonNull
  public final FontTextView msgPermalinkSenderText;

  @NonNull
  public final ImageView msgUnfurlClose;

  @NonNull
  public final FontTextView permalinkPreviewDesc;

  @NonNull
  public final ImageView permalinkPreviewImg;

  @NonNull
  public final LinearLayout permalinkPreviewMembersParent;

  @NonNull
  public final FontTextView permalinkPreviewMembersText;

  @NonNull
  public final FontTextView permalinkPreviewTitle;

  /**
   * Takes the root plus twenty children in the same order bind finds them. Being private, it is
   * reached only after bind has found each one.
   */
  private LayoutPermalinkPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bcCloseParent, @NonNull LinearLayout bcPermalinkPrieviewParent,
      @NonNull ImageView bcUnfurlClose, @NonNull CardView msgAttCard,
      @NonNull CardView msgAttExtnCard, @NonNull ImageView msgAttExtnImg,
      @NonNull FontTextView msgAttExtnTxt, @NonNull ImageView msgAttImg,
      @NonNull LinearLayout msgCloseParent, @NonNull FontTextView msgContent,
      @NonNull FontTextView msgDesc, @NonNull View msgPermalinkLadder,
      @NonNull LinearLayout msgPermalinkPreviewParent,
      @NonNull FontTextView msgPermalinkSenderText, @NonNull ImageView msgUnfurlClose,
      @NonNull FontTextView permalinkPreviewDesc, @NonNull ImageView permalinkPreviewImg,
      @NonNull LinearLayout permalinkPreviewMembersParent,
      @NonNull FontTextView permalinkPreviewMembersText,
      @NonNull FontTextView permalinkPreviewTitle) {
    this.rootView = rootView;
    this.bcCloseParent = bcCloseParent;
    this.bcPermalinkPrieviewParent = bcPermalinkPrieviewParent;
    this.bcUnfurlClose = bcUnfurlClose;
    this.msgAttCard = msgAttCard;
    this.msgAttExtnCard = msgAttExtnCard;
    this.msgAttExtnImg = msgAttExtnImg;
    this.msgAttExtnTxt = msgAttExtnTxt;
    this.msgAttImg = msgAttImg;
    this.msgCloseParent = msgCloseParent;
    this.msgContent = msgContent;
    this.msgDesc = msgDesc;
    this.msgPermalinkLadder = msgPermalinkLadder;
    this.msgPermalinkPreviewParent = msgPermalinkPreviewParent;
    this.msgPermalinkSenderText = msgPermalinkSenderText;
    this.msgUnfurlClose = msgUnfurlClose;
    this.permalinkPreviewDesc = permalinkPreviewDesc;
    this.permalinkPreviewImg = permalinkPreviewImg;
    this.permalinkPreviewMembersParent = permalinkPreviewMembersParent;
    this.permalinkPreviewMembersText = permalinkPreviewMembersText;
    this.permalinkPreviewTitle = permalinkPreviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermalinkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params; the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermalinkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own LinearLayout. With true it
    // would return the parent, and bind would then search and cast the parent instead.
    View root = inflater.inflate(R.layout.layout_permalink_preview, parent, false);
    if (attachToParent) {
      // True with a null parent throws NullPointerException here, before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermalinkPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each search, so it always names the view being looked for. For
    // example, a tree missing only msg_desc passes the first ten lookups and breaks with id equal
    // to R.id.msg_desc. The remaining nine ids are never searched, and the exception reports
    // msg_desc alone even if others are also absent.
    missingId: {
      id = R.id.bc_close_parent;
      LinearLayout bcCloseParent = ViewBindings.findChildViewById(rootView, id);
      if (bcCloseParent == null) {
        break missingId;
      }

      id = R.id.bc_permalink_prieview_parent;
      LinearLayout bcPermalinkPrieviewParent = ViewBindings.findChildViewById(rootView, id);
      if (bcPermalinkPrieviewParent == null) {
        break missingId;
      }

      id = R.id.bc_unfurl_close;
      ImageView bcUnfurlClose = ViewBindings.findChildViewById(rootView, id);
      if (bcUnfurlClose == null) {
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

      id = R.id.msg_close_parent;
      LinearLayout msgCloseParent = ViewBindings.findChildViewById(rootView, id);
      if (msgCloseParent == null) {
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

      id = R.id.msg_permalink_ladder;
      // The lookup asks only for View, so any widget class declared with msg_permalink_ladder
      // passes this check.
      View msgPermalinkLadder = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkLadder == null) {
        break missingId;
      }

      id = R.id.msg_permalink_preview_parent;
      LinearLayout msgPermalinkPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkPreviewParent == null) {
        break missingId;
      }

      id = R.id.msg_permalink_sender_text;
      FontTextView msgPermalinkSenderText = ViewBindings.findChildViewById(rootView, id);
      if (msgPermalinkSenderText == null) {
        break missingId;
      }

      id = R.id.msg_unfurl_close;
      ImageView msgUnfurlClose = ViewBindings.findChildViewById(rootView, id);
      if (msgUnfurlClose == null) {
        break missingId;
      }

      id = R.id.permalink_preview_desc;
      FontTextView permalinkPreviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (permalinkPreviewDesc == null) {
        break missingId;
      }

      id = R.id.permalink_preview_img;
      ImageView permalinkPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (permalinkPreviewImg == null) {
        break missingId;
      }

      id = R.id.permalink_preview_members_parent;
      LinearLayout permalinkPreviewMembersParent = ViewBindings.findChildViewById(rootView, id);
      if (permalinkPreviewMembersParent == null) {
        break missingId;
      }

      id = R.id.permalink_preview_members_text;
      FontTextView permalinkPreviewMembersText = ViewBindings.findChildViewById(rootView, id);
      if (permalinkPreviewMembersText == null) {
        break missingId;
      }

      id = R.id.permalink_preview_title;
      FontTextView permalinkPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (permalinkPreviewTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many share a type: seven
      // FontTextView, five ImageView, five LinearLayout, two CardView. Swapping two of the same
      // type would still compile and silently bind the wrong views. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutPermalinkPreviewBinding((LinearLayout) rootView, bcCloseParent,
          bcPermalinkPrieviewParent, bcUnfurlClose, msgAttCard, msgAttExtnCard, msgAttExtnImg,
          msgAttExtnTxt, msgAttImg, msgCloseParent, msgContent, msgDesc, msgPermalinkLadder,
          msgPermalinkPreviewParent, msgPermalinkSenderText, msgUnfurlClose, permalinkPreviewDesc,
          permalinkPreviewImg, permalinkPreviewMembersParent, permalinkPreviewMembersText,
          permalinkPreviewTitle);
    }
    // Reached only through a break, with id holding the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
