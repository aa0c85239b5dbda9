/*
 * Holds typed, non-null references to the views of the msgtype_att layout, so callers can reach
 * them without repeated ID lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds each required child by ID, casts the root to LinearLayout, and wraps
 * the msg_time_read_status_parent view in a nested MsgTimeReadStatusBinding. Only bind can create
 * an instance, because the constructor is private. All fields are final, so a binding stays tied
 * to one view tree. If any required child is absent, bind throws a NullPointerException rather
 * than returning a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.MyFlexBoxLayout;
import com.zoho.chat.ui.CircularProgressView;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeAttBinding implements ViewBinding {
  /**
   * getRoot returns this root view. bind also stores the same object in msgAttView, so both fields
   * refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView attActionIcon;

  @NonNull
  public final RelativeLayout attDownloadButton;

  @NonNull
  public final RelativeLayout attDownloadParent;

  @NonNull
  public final FontTextView attFileExt;

  @NonNull
  public final RelativeLayout attIcParent;

  @NonNull
  public final ImageView attIcon;

  @NonNull
  public final FontTextView attName;

  @NonNull
  public final CircularProgressView attProgressbar;

  @NonNull
  public final FontTextView attSize;

  @NonNull
  public final MyFlexBoxLayout commentParent;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final View fileborder;

  @NonNull
  public final FontTextView filecomment;

  @NonNull
  public final RelativeLayout fileparent;

  @NonNull
  public final LinearLayout msgAttView;

  @NonNull
  public final ImageView msgReadStatusicon;

  @NonNull
  public final LinearLayout msgTextFlexParent;

  @NonNull
  public final LinearLayout msgTimeReadStatusExtraParent;

  /**
   * Unlike the other fields, this holds a nested binding that wraps the
   * msg_time_read_status_parent view, not the view itself. Reach that layout's children through
   * it.
   */
  @NonNull
  public final MsgTimeReadStatusBinding msgTimeReadStatusParent;

  @NonNull
  public final FontTextView msgTimeTextview;

  @NonNull
  public final View threadSplitLine;

  /**
   * Only bind calls this, and only after every argument has been found. Several parameters share a
   * type, such as FontTextView or RelativeLayout. Two swapped arguments of the same type would
   * still compile and quietly put views in the wrong fields.
   */
  private MsgtypeAttBinding(@NonNull LinearLayout rootView, @NonNull ImageView attActionIcon,
      @NonNull RelativeLayout attDownloadButton, @NonNull RelativeLayout attDownloadParent,
      @NonNull FontTextView attFileExt, @NonNull RelativeLayout attIcParent,
      @NonNull ImageView attIcon, @NonNull FontTextView attName,
      @NonNull CircularProgressView attProgressbar, @NonNull FontTextView attSize,
      @NonNull MyFlexBoxLayout commentParent, @NonNull CardView curvedCardView,
      @NonNull View fileborder, @NonNull FontTextView filecomment,
      @NonNull RelativeLayout fileparent, @NonNull LinearLayout msgAttView,
      @NonNull ImageView msgReadStatusicon, @NonNull LinearLayout msgTextFlexParent,
      @NonNull LinearLayout msgTimeReadStatusExtraParent,
      @NonNull MsgTimeReadStatusBinding msgTimeReadStatusParent,
      @NonNull FontTextView msgTimeTextview, @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.attActionIcon = attActionIcon;
    this.attDownloadButton = attDownloadButton;
    this.attDownloadParent = attDownloadParent;
    this.attFileExt = attFileExt;
    this.attIcParent = attIcParent;
    this.attIcon = attIcon;
    this.attName = attName;
    this.attProgressbar = attProgressbar;
    this.attSize = attSize;
    this.commentParent = commentParent;
    this.curvedCardView = curvedCardView;
    this.fileborder = fileborder;
    this.filecomment = filecomment;
    this.fileparent = fileparent;
    this.msgAttView = msgAttView;
    this.msgReadStatusicon = msgReadStatusicon;
    this.msgTextFlexParent = msgTextFlexParent;
    this.msgTimeReadStatusExtraParent = msgTimeReadStatusExtraParent;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.msgTimeTextview = msgTimeTextview;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same instance as msgAttView, so changes made through either field act on the one
    // root view.
    return rootView;
  }

  /**
   * The root is inflated without a parent, so it stays detached and gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static MsgtypeAttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeAttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent instead of the
    // new root, and bind would then search the wrong tree. The parent is still passed so the root
    // receives LayoutParams that suit it.
    View root = inflater.inflate(R.layout.msgtype_att, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it. The
    // view is added before bind runs, so a missing child throws only after the root is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's result is cast to its field type when assigned. A view whose class differs from
   * that type fails with ClassCastException, while an absent view leads to the throw at the end.
   * Example: if att_icon and att_size are both absent, the search stops at att_icon and the
   * message names only that ID.
   */
  @NonNull
  public static MsgtypeAttBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the exception.
    int id;
    // A break leaves this block and skips the return. Control then reaches the throw with id still
    // holding the ID of the failed lookup.
    missingId: {
      id = R.id.att_action_icon;
      ImageView attActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (attActionIcon == null) {
        break missingId;
      }

      id = R.id.att_download_button;
      RelativeLayout attDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (attDownloadButton == null) {
        break missingId;
      }

      id = R.id.att_download_parent;
      RelativeLayout attDownloadParent = ViewBindings.findChildViewById(rootView, id);
      if (attDownloadParent == null) {
        break missingId;
      }

      id = R.id.att_file_ext;
      FontTextView attFileExt = ViewBindings.findChildViewById(rootView, id);
      if (attFileExt == null) {
        break missingId;
      }

      id = R.id.att_ic_parent;
      RelativeLayout attIcParent = ViewBindings.findChildViewById(rootView, id);
      if (attIcParent == null) {
        break missingId;
      }

      id = R.id.att_icon;
      ImageView attIcon = ViewBindings.findChildViewById(rootView, id);
      if (attIcon == null) {
        break missingId;
      }

      id = R.id.att_name;
      FontTextView attName = ViewBindings.findChildViewById(rootView, id);
      if (attName == null) {
        break missingId;
      }

      id = R.id.att_progressbar;
      CircularProgressView attProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (attProgressbar == null) {
        break missingId;
      }

      id = R.id.att_size;
      FontTextView attSize = ViewBindings.findChildViewById(rootView, id);
      if (attSize == null) {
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

      id = R.id.fileborder;
      View fileborder = ViewBindings.findChildViewById(rootView, id);
      if (fileborder == null) {
        break missingId;
      }

      id = R.id.filecomment;
      FontTextView filecomment = ViewBindings.findChildViewById(rootView, id);
      if (filecomment == null) {
        break missingId;
      }

      id = R.id.fileparent;
      RelativeLayout fileparent = ViewBindings.findChildViewById(rootView, id);
      if (fileparent == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself is this view. id keeps its previous value,
      // and a root that is not a LinearLayout throws ClassCastException instead of the
      // missing-view exception.
      LinearLayout msgAttView = (LinearLayout) rootView;

      id = R.id.msg_read_statusicon;
      ImageView msgReadStatusicon = ViewBindings.findChildViewById(rootView, id);
      if (msgReadStatusicon == null) {
        break missingId;
      }

      id = R.id.msg_text_flex_parent;
      LinearLayout msgTextFlexParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTextFlexParent == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_extra_parent;
      LinearLayout msgTimeReadStatusExtraParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusExtraParent == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_parent;
      View msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusParent == null) {
        break missingId;
      }
      // The children of the included layout are resolved by this call, not by the null checks in
      // this method.
      MsgTimeReadStatusBinding binding_msgTimeReadStatusParent = MsgTimeReadStatusBinding.bind(msgTimeReadStatusParent);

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

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as msgAttView.
      return new MsgtypeAttBinding((LinearLayout) rootView, attActionIcon, attDownloadButton,
          attDownloadParent, attFileExt, attIcParent, attIcon, attName, attProgressbar, attSize,
          commentParent, curvedCardView, fileborder, filecomment, fileparent, msgAttView,
          msgReadStatusicon, msgTextFlexParent, msgTimeReadStatusExtraParent,
          binding_msgTimeReadStatusParent, msgTimeTextview, threadSplitLine);
    }
    // getResourceName returns the package:type/entry form, so a failure at att_name gives a
    // message ending in ":id/att_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
