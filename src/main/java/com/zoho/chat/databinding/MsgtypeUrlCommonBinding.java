/*
 * Gives typed, non-null references to the views of the R.layout.msgtype_url_common layout. inflate
 * builds the tree and passes its root to bind. bind looks up each required child by ID in a fixed
 * order and turns two status subtrees into nested bindings of different classes. It calls the
 * private constructor only once every view is found, and the first missing ID ends bind with a
 * NullPointerException naming that ID. The root must be a LinearLayout and is stored as both
 * rootView and msgUrlCommon.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.DiagonalFrameLayout;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeUrlCommonBinding implements ViewBinding {
  /**
   * Root returned by getRoot; msgUrlCommon points at the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonsView;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final FontTextView domainname;

  @NonNull
  public final LinearLayout endViewParent;

  /**
   * Bound with MsgTimeReadStatusBinding, while msgTimeReadStatusParent below uses
   * MsgTimeReadStatusUnfurlBinding. Each subtree must match the lookups of its own class, or its
   * nested bind fails.
   */
  @NonNull
  public final MsgTimeReadStatusBinding msgTimeReadStatusExtraParent;

  @NonNull
  public final MsgTimeReadStatusUnfurlBinding msgTimeReadStatusParent;

  @NonNull
  public final LinearLayout msgUrlCommon;

  @NonNull
  public final View threadSplitLine;

  /**
   * Declared as ImageView here, unlike the FrameLayout bound to the same ID in MsgtypeUrlBinding.
   * Code that handles both bindings cannot treat this field as one type.
   */
  @NonNull
  public final ImageView urlCommonDynamicAction;

  @NonNull
  public final RecyclerView urlCommonFields;

  @NonNull
  public final FontTextView urlDesc;

  @NonNull
  public final ImageView urlFavicon;

  @NonNull
  public final ImageView urlThumbnail;

  /**
   * Typed as DiagonalFrameLayout, so the view with this ID must be that class or a subclass, or
   * bind throws ClassCastException on assignment.
   */
  @NonNull
  public final DiagonalFrameLayout urlThumbnailHolder;

  @NonNull
  public final FontTextView urlTitle;

  @NonNull
  public final LinearLayout urlcommonparent;

  /**
   * Private: only bind calls it, after checking each view for null.
   */
  private MsgtypeUrlCommonBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView buttonsView,
      @NonNull CardView curvedCardView, @NonNull FontTextView domainname,
      @NonNull LinearLayout endViewParent,
      @NonNull MsgTimeReadStatusBinding msgTimeReadStatusExtraParent,
      @NonNull MsgTimeReadStatusUnfurlBinding msgTimeReadStatusParent,
      @NonNull LinearLayout msgUrlCommon, @NonNull View threadSplitLine,
      @NonNull ImageView urlCommonDynamicAction, @NonNull RecyclerView urlCommonFields,
      @NonNull FontTextView urlDesc, @NonNull ImageView urlFavicon, @NonNull ImageView urlThumbnail,
      @NonNull DiagonalFrameLayout urlThumbnailHolder, @NonNull FontTextView urlTitle,
      @NonNull LinearLayout urlcommonparent) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.curvedCardView = curvedCardView;
    this.domainname = domainname;
    this.endViewParent = endViewParent;
    this.msgTimeReadStatusExtraParent = msgTimeReadStatusExtraParent;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.msgUrlCommon = msgUrlCommon;
    this.threadSplitLine = threadSplitLine;
    this.urlCommonDynamicAction = urlCommonDynamicAction;
    this.urlCommonFields = urlCommonFields;
    this.urlDesc = urlDesc;
    this.urlFavicon = urlFavicon;
    this.urlThumbnail = urlThumbnail;
    this.urlThumbnailHolder = urlThumbnailHolder;
    this.urlTitle = urlTitle;
    this.urlcommonparent = urlcommonparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeUrlCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeUrlCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the result is the layout root itself; attaching, when asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.msgtype_url_common, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeUrlCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that was not found.
    // Lookups stop at the first failure, so later gaps stay unreported until that one is fixed.
    missingId: {
      id = R.id.buttons_view;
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

      id = R.id.end_view_parent;
      LinearLayout endViewParent = ViewBindings.findChildViewById(rootView, id);
      if (endViewParent == null) {
        break missingId;
      }

      id = R.id.msg_time_read_status_extra_parent;
      View msg_time_read_status_extra_parent = ViewBindings.findChildViewById(rootView, id);
      if (msg_time_read_status_extra_parent == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught and end this bind too; the same holds for
      // the second status subtree that follows.
      MsgTimeReadStatusBinding msgTimeReadStatusExtraParent = MsgTimeReadStatusBinding.bind(msg_time_read_status_extra_parent);

      id = R.id.msg_time_read_status_parent;
      View msg_time_read_status_parent = ViewBindings.findChildViewById(rootView, id);
      if (msg_time_read_status_parent == null) {
        break missingId;
      }
      MsgTimeReadStatusUnfurlBinding msgTimeReadStatusParent = MsgTimeReadStatusUnfurlBinding.bind(msg_time_read_status_parent);

      // The root is cast, not found by ID, since findChildViewById only searches below it; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout msgUrlCommon = (LinearLayout) rootView;

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      id = R.id.url_common_dynamic_action;
      ImageView urlCommonDynamicAction = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.url_favicon;
      ImageView urlFavicon = ViewBindings.findChildViewById(rootView, id);
      if (urlFavicon == null) {
        break missingId;
      }

      id = R.id.url_thumbnail;
      ImageView urlThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (urlThumbnail == null) {
        break missingId;
      }

      id = R.id.url_thumbnail_holder;
      DiagonalFrameLayout urlThumbnailHolder = ViewBindings.findChildViewById(rootView, id);
      if (urlThumbnailHolder == null) {
        break missingId;
      }

      id = R.id.url_title;
      FontTextView urlTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlTitle == null) {
        break missingId;
      }

      id = R.id.urlcommonparent;
      LinearLayout urlcommonparent = ViewBindings.findChildViewById(rootView, id);
      if (urlcommonparent == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView and msgUrlCommon both receive
      // the same root object.
      return new MsgtypeUrlCommonBinding((LinearLayout) rootView, buttonsView, curvedCardView,
          domainname, endViewParent, msgTimeReadStatusExtraParent, msgTimeReadStatusParent,
          msgUrlCommon, threadSplitLine, urlCommonDynamicAction, urlCommonFields, urlDesc,
          urlFavicon, urlThumbnail, urlThumbnailHolder, urlTitle, urlcommonparent);
    }
    // Turns the failing numeric ID into a resource name of the form package:id/entry, so the
    // message names the view. An ID with no name makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
