/*
 * Wraps one inflated message layout and hands out typed references to nine of its descendant views
 * plus one nested binding, so callers avoid repeated lookups. Callers get an instance in one of
 * two ways: inflate builds the view tree from the layout resource and then binds it, while bind
 * works on a tree that already exists. bind looks up every required view in a fixed order and
 * throws on the first one that is absent, so an instance exists only when every reference was
 * found. All references are final and are set once in the private constructor.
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
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeUrlHtmlmediaBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; its concrete type comes
   * from the cast in bind.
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
   * Holds a binding built over the found child view, not the raw view itself; the raw view found
   * in bind is not stored in this class.
   */
  @NonNull
  public final MsgTimeReadStatusImgBinding msgTimeReadStatusParent;

  @NonNull
  public final View threadSplitLine;

  @NonNull
  public final LinearLayout urlHtmlMediaParent;

  @NonNull
  public final ImageView urlHtmlMediaThumb;

  @NonNull
  public final RelativeLayout urlHtmlMediaThumbholder;

  @NonNull
  public final RelativeLayout urlPlayview;

  @NonNull
  public final FontTextView urlTitle;

  private MsgtypeUrlHtmlmediaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buttonsView, @NonNull CardView curvedCardView,
      @NonNull FontTextView domainname, @NonNull MsgTimeReadStatusImgBinding msgTimeReadStatusParent,
      @NonNull View threadSplitLine, @NonNull LinearLayout urlHtmlMediaParent,
      @NonNull ImageView urlHtmlMediaThumb, @NonNull RelativeLayout urlHtmlMediaThumbholder,
      @NonNull RelativeLayout urlPlayview, @NonNull FontTextView urlTitle) {
    this.rootView = rootView;
    this.buttonsView = buttonsView;
    this.curvedCardView = curvedCardView;
    this.domainname = domainname;
    this.msgTimeReadStatusParent = msgTimeReadStatusParent;
    this.threadSplitLine = threadSplitLine;
    this.urlHtmlMediaParent = urlHtmlMediaParent;
    this.urlHtmlMediaThumb = urlHtmlMediaThumb;
    this.urlHtmlMediaThumbholder = urlHtmlMediaThumbholder;
    this.urlPlayview = urlPlayview;
    this.urlTitle = urlTitle;
  }

  /**
   * Returns the same root instance that was passed to bind; no lookup happens here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static MsgtypeUrlHtmlmediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeUrlHtmlmediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only builds the root's
    // layout params. The explicit addView below does the attaching, which keeps the value handed
    // to bind equal to the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.msgtype_url_htmlmedia, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing view throws with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static MsgtypeUrlHtmlmediaBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched, and control falls through to the error code below. Reaching the return inside the
    // block means all lookups succeeded.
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

      id = R.id.msg_time_read_status_parent;
      View msgTimeReadStatusParent = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeReadStatusParent == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before the remaining
      // lookups. If a later view is missing, this object is dropped when the exception is thrown.
      MsgTimeReadStatusImgBinding binding_msgTimeReadStatusParent = MsgTimeReadStatusImgBinding.bind(msgTimeReadStatusParent);

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      id = R.id.url_html_media_parent;
      LinearLayout urlHtmlMediaParent = ViewBindings.findChildViewById(rootView, id);
      if (urlHtmlMediaParent == null) {
        break missingId;
      }

      id = R.id.url_html_media_thumb;
      ImageView urlHtmlMediaThumb = ViewBindings.findChildViewById(rootView, id);
      if (urlHtmlMediaThumb == null) {
        break missingId;
      }

      id = R.id.url_html_media_thumbholder;
      RelativeLayout urlHtmlMediaThumbholder = ViewBindings.findChildViewById(rootView, id);
      if (urlHtmlMediaThumbholder == null) {
        break missingId;
      }

      id = R.id.url_playview;
      RelativeLayout urlPlayview = ViewBindings.findChildViewById(rootView, id);
      if (urlPlayview == null) {
        break missingId;
      }

      id = R.id.url_title;
      FontTextView urlTitle = ViewBindings.findChildViewById(rootView, id);
      if (urlTitle == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; any other root type throws
      // ClassCastException here, after all child lookups have passed.
      return new MsgtypeUrlHtmlmediaBinding((LinearLayout) rootView, buttonsView, curvedCardView,
          domainname, binding_msgTimeReadStatusParent, threadSplitLine, urlHtmlMediaParent,
          urlHtmlMediaThumb, urlHtmlMediaThumbholder, urlPlayview, urlTitle);
    }
    // Converts the failing numeric ID into its resource name. For example, if the url_title lookup
    // failed, id is R.id.url_title and the message ends with a name of the form
    // package:id/url_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
