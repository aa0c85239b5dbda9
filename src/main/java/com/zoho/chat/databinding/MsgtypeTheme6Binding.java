/*
 * Gives typed access to the views of the msgtype_theme6 layout. inflate builds the tree and passes
 * its root to bind, which looks up nine required descendants by id in a fixed order and passes
 * them to the private constructor. The first lookup that returns null ends the search with an
 * exception naming that id. This layout has no button text, progress, tick or title views, and its
 * image holder is a CardView.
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
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeTheme6Binding implements ViewBinding {
  /**
   * Returned by getRoot; themeParent holds the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brokenImageThumbnail;

  @NonNull
  public final RelativeLayout buttonviewholder;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final ImageView custommsgButtonMoreimage;

  @NonNull
  public final RelativeLayout custommsgButtonMoreview;

  @NonNull
  public final ImageView custommsgImage;

  /**
   * In this layout the image holder is a CardView, while the theme4 binding types the field of the
   * same name as a RelativeLayout.
   */
  @NonNull
  public final CardView custommsgImageHolder;

  @NonNull
  public final FontTextView custommsgMsg;

  /**
   * The root view itself, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout themeParent;

  @NonNull
  public final View threadSplitLine;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private MsgtypeTheme6Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView brokenImageThumbnail, @NonNull RelativeLayout buttonviewholder,
      @NonNull CardView curvedCardView, @NonNull ImageView custommsgButtonMoreimage,
      @NonNull RelativeLayout custommsgButtonMoreview, @NonNull ImageView custommsgImage,
      @NonNull CardView custommsgImageHolder, @NonNull FontTextView custommsgMsg,
      @NonNull LinearLayout themeParent, @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.brokenImageThumbnail = brokenImageThumbnail;
    this.buttonviewholder = buttonviewholder;
    this.curvedCardView = curvedCardView;
    this.custommsgButtonMoreimage = custommsgButtonMoreimage;
    this.custommsgButtonMoreview = custommsgButtonMoreview;
    this.custommsgImage = custommsgImage;
    this.custommsgImageHolder = custommsgImageHolder;
    this.custommsgMsg = custommsgMsg;
    this.themeParent = themeParent;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeTheme6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeTheme6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is always false in this call and
    // handled below.
    View root = inflater.inflate(R.layout.msgtype_theme6, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeTheme6Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the exception.
    int id;
    // A null lookup breaks out to the throw below with id still set to the id that failed. For
    // example, if custommsg_msg is absent, id equals R.id.custommsg_msg.
    missingId: {
      id = R.id.broken_image_thumbnail;
      ImageView brokenImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (brokenImageThumbnail == null) {
        break missingId;
      }

      id = R.id.buttonviewholder;
      RelativeLayout buttonviewholder = ViewBindings.findChildViewById(rootView, id);
      if (buttonviewholder == null) {
        break missingId;
      }

      id = R.id.curved_card_view;
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
      if (curvedCardView == null) {
        break missingId;
      }

      id = R.id.custommsg_button_moreimage;
      ImageView custommsgButtonMoreimage = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButtonMoreimage == null) {
        break missingId;
      }

      id = R.id.custommsg_button_moreview;
      RelativeLayout custommsgButtonMoreview = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButtonMoreview == null) {
        break missingId;
      }

      id = R.id.custommsg_image;
      ImageView custommsgImage = ViewBindings.findChildViewById(rootView, id);
      if (custommsgImage == null) {
        break missingId;
      }

      id = R.id.custommsg_image_holder;
      CardView custommsgImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (custommsgImageHolder == null) {
        break missingId;
      }

      id = R.id.custommsg_msg;
      FontTextView custommsgMsg = ViewBindings.findChildViewById(rootView, id);
      if (custommsgMsg == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout; this happens only after the
      // eight earlier lookups succeed.
      LinearLayout themeParent = (LinearLayout) rootView;

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      return new MsgtypeTheme6Binding((LinearLayout) rootView, brokenImageThumbnail,
          buttonviewholder, curvedCardView, custommsgButtonMoreimage, custommsgButtonMoreview,
          custommsgImage, custommsgImageHolder, custommsgMsg, themeParent, threadSplitLine);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
