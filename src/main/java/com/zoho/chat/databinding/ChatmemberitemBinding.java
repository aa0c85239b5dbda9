/*
 * Holds typed references to the twelve named child views of the chatmemberitem layout, whose root
 * is a LinearLayout. Callers get an instance either from one of the two inflate overloads, which
 * both end in bind, or by calling bind on a view that was already inflated elsewhere. bind looks
 * each view up by id in a fixed order and builds the object only after every lookup has returned a
 * view. As a result, every public field is non-null for the life of the instance.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ChatmemberitemBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is typed as LinearLayout so callers need no
   * cast to use the row's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chatmemberaddparent;

  @NonNull
  public final ImageView chatmemberaddparentimage;

  @NonNull
  public final RelativeLayout chatmemberdatalayout;

  @NonNull
  public final ImageView chatmemberphoto;

  @NonNull
  public final FrameLayout chatmemberphotoparent;

  @NonNull
  public final FontTextView chatmemberseglayout;

  @NonNull
  public final ImageView chatmemberstatusicon;

  @NonNull
  public final RelativeLayout chatmemberstatusparent;

  @NonNull
  public final SubTitleTextView chatmembersubtitle;

  @NonNull
  public final TitleTextView chatmembertitle;

  @NonNull
  public final CustomCheckBox memberrmcheckbox;

  @NonNull
  public final RelativeLayout memberrmcheckboxparent;

  /**
   * Private, so bind is the only way to build an instance, and the non-null promise on every field
   * rests on bind's checks.
   */
  private ChatmemberitemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chatmemberaddparent, @NonNull ImageView chatmemberaddparentimage,
      @NonNull RelativeLayout chatmemberdatalayout, @NonNull ImageView chatmemberphoto,
      @NonNull FrameLayout chatmemberphotoparent, @NonNull FontTextView chatmemberseglayout,
      @NonNull ImageView chatmemberstatusicon, @NonNull RelativeLayout chatmemberstatusparent,
      @NonNull SubTitleTextView chatmembersubtitle, @NonNull TitleTextView chatmembertitle,
      @NonNull CustomCheckBox memberrmcheckbox,
      @NonNull RelativeLayout memberrmcheckboxparent) {
    this.rootView = rootView;
    this.chatmemberaddparent = chatmemberaddparent;
    this.chatmemberaddparentimage = chatmemberaddparentimage;
    this.chatmemberdatalayout = chatmemberdatalayout;
    this.chatmemberphoto = chatmemberphoto;
    this.chatmemberphotoparent = chatmemberphotoparent;
    this.chatmemberseglayout = chatmemberseglayout;
    this.chatmemberstatusicon = chatmemberstatusicon;
    this.chatmemberstatusparent = chatmemberstatusparent;
    this.chatmembersubtitle = chatmembersubtitle;
    this.chatmembertitle = chatmembertitle;
    this.memberrmcheckbox = memberrmcheckbox;
    this.memberrmcheckboxparent = memberrmcheckboxparent;
  }

  /**
   * Returns the same view that was passed to bind, not the parent given to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatmemberitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatmemberitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params of the parent's type, but
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.chatmemberitem, parent, false);
    // A true flag requires a non-null parent, because the view is added to it by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatmemberitemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block to the error code below, and the block's normal
    // end is the return, so the code after it runs only on failure.
    missingId: {
      id = R.id.chatmemberaddparent;
      // findChildViewById searches the root's descendants but not the root itself, and gives null
      // when no view has the id; the result is assigned to the declared type, so a view of another
      // class would throw ClassCastException instead.
      RelativeLayout chatmemberaddparent = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberaddparent == null) {
        break missingId;
      }

      // Lookups run in a fixed order and the first miss stops the rest, so if both
      // chatmemberaddparentimage and chatmembertitle are absent, only chatmemberaddparentimage is
      // reported.
      id = R.id.chatmemberaddparentimage;
      ImageView chatmemberaddparentimage = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberaddparentimage == null) {
        break missingId;
      }

      id = R.id.chatmemberdatalayout;
      RelativeLayout chatmemberdatalayout = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberdatalayout == null) {
        break missingId;
      }

      id = R.id.chatmemberphoto;
      ImageView chatmemberphoto = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberphoto == null) {
        break missingId;
      }

      id = R.id.chatmemberphotoparent;
      FrameLayout chatmemberphotoparent = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberphotoparent == null) {
        break missingId;
      }

      id = R.id.chatmemberseglayout;
      FontTextView chatmemberseglayout = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberseglayout == null) {
        break missingId;
      }

      id = R.id.chatmemberstatusicon;
      ImageView chatmemberstatusicon = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberstatusicon == null) {
        break missingId;
      }

      id = R.id.chatmemberstatusparent;
      RelativeLayout chatmemberstatusparent = ViewBindings.findChildViewById(rootView, id);
      if (chatmemberstatusparent == null) {
        break missingId;
      }

      id = R.id.chatmembersubtitle;
      SubTitleTextView chatmembersubtitle = ViewBindings.findChildViewById(rootView, id);
      if (chatmembersubtitle == null) {
        break missingId;
      }

      id = R.id.chatmembertitle;
      TitleTextView chatmembertitle = ViewBindings.findChildViewById(rootView, id);
      if (chatmembertitle == null) {
        break missingId;
      }

      id = R.id.memberrmcheckbox;
      CustomCheckBox memberrmcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (memberrmcheckbox == null) {
        break missingId;
      }

      id = R.id.memberrmcheckboxparent;
      RelativeLayout memberrmcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (memberrmcheckboxparent == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException, not with the missing-view error.
      return new ChatmemberitemBinding((LinearLayout) rootView, chatmemberaddparent,
          chatmemberaddparentimage, chatmemberdatalayout, chatmemberphoto, chatmemberphotoparent,
          chatmemberseglayout, chatmemberstatusicon, chatmemberstatusparent, chatmembersubtitle,
          chatmembertitle, memberrmcheckbox, memberrmcheckboxparent);
    }
    // The int id is turned into its resource name in package:type/entry form, so the message names
    // the view in readable form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first id in lookup order that has no matching view, so a layout missing several
    // views still produces a single message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
