/*
 * Gives typed access to the views of the msgtype_theme4 layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind finds sixteen required descendants by id, in a fixed order, and passes them
 * with the root to the private constructor. The first lookup that returns null stops the process,
 * and bind throws an exception naming that view's id. Every field is final and set once, so a
 * binding stays tied to the single tree it was built from.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class MsgtypeTheme4Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the same view for themeParent, so both
   * fields point to one object.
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
  public final FontTextView custommsgButton1Text;

  @NonNull
  public final RelativeLayout custommsgButton1View;

  @NonNull
  public final ImageView custommsgButtonMoreimage;

  @NonNull
  public final RelativeLayout custommsgButtonMoreview;

  @NonNull
  public final ProgressBar custommsgButtonProgress;

  @NonNull
  public final ImageView custommsgButtonTick;

  @NonNull
  public final ImageView custommsgImage;

  @NonNull
  public final RelativeLayout custommsgImageHolder;

  /**
   * A CardView with its own id, separate from the RelativeLayout in custommsgImageHolder despite
   * the similar name.
   */
  @NonNull
  public final CardView custommsgImageHolder1;

  @NonNull
  public final FontTextView custommsgMsg;

  @NonNull
  public final FontTextView custommsgTitle;

  @NonNull
  public final View lineview;

  /**
   * Not looked up by id: bind assigns the root view here, so this is the object getRoot returns.
   */
  @NonNull
  public final LinearLayout themeParent;

  @NonNull
  public final View threadSplitLine;

  private MsgtypeTheme4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView brokenImageThumbnail, @NonNull RelativeLayout buttonviewholder,
      @NonNull CardView curvedCardView, @NonNull FontTextView custommsgButton1Text,
      @NonNull RelativeLayout custommsgButton1View, @NonNull ImageView custommsgButtonMoreimage,
      @NonNull RelativeLayout custommsgButtonMoreview, @NonNull ProgressBar custommsgButtonProgress,
      @NonNull ImageView custommsgButtonTick, @NonNull ImageView custommsgImage,
      @NonNull RelativeLayout custommsgImageHolder, @NonNull CardView custommsgImageHolder1,
      @NonNull FontTextView custommsgMsg, @NonNull FontTextView custommsgTitle,
      @NonNull View lineview, @NonNull LinearLayout themeParent, @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.brokenImageThumbnail = brokenImageThumbnail;
    this.buttonviewholder = buttonviewholder;
    this.curvedCardView = curvedCardView;
    this.custommsgButton1Text = custommsgButton1Text;
    this.custommsgButton1View = custommsgButton1View;
    this.custommsgButtonMoreimage = custommsgButtonMoreimage;
    this.custommsgButtonMoreview = custommsgButtonMoreview;
    this.custommsgButtonProgress = custommsgButtonProgress;
    this.custommsgButtonTick = custommsgButtonTick;
    this.custommsgImage = custommsgImage;
    this.custommsgImageHolder = custommsgImageHolder;
    this.custommsgImageHolder1 = custommsgImageHolder1;
    this.custommsgMsg = custommsgMsg;
    this.custommsgTitle = custommsgTitle;
    this.lineview = lineview;
    this.themeParent = themeParent;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeTheme4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeTheme4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attaching is always left to the step below.
    View root = inflater.inflate(R.layout.msgtype_theme4, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeTheme4Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block, skips the return and falls through to the throw
    // while id still holds the id that failed. For example, if every view before custommsg_image
    // is found but that one is not, id equals R.id.custommsg_image when the block exits.
    missingId: {
      id = R.id.broken_image_thumbnail;
      // findChildViewById searches only the root's descendants, so no id here can match the root
      // view itself.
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

      id = R.id.custommsg_button1_text;
      FontTextView custommsgButton1Text = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton1Text == null) {
        break missingId;
      }

      id = R.id.custommsg_button1_view;
      RelativeLayout custommsgButton1View = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton1View == null) {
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

      id = R.id.custommsg_button_progress;
      ProgressBar custommsgButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButtonProgress == null) {
        break missingId;
      }

      id = R.id.custommsg_button_tick;
      ImageView custommsgButtonTick = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButtonTick == null) {
        break missingId;
      }

      id = R.id.custommsg_image;
      ImageView custommsgImage = ViewBindings.findChildViewById(rootView, id);
      if (custommsgImage == null) {
        break missingId;
      }

      id = R.id.custommsg_image_holder;
      RelativeLayout custommsgImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (custommsgImageHolder == null) {
        break missingId;
      }

      id = R.id.custommsg_image_holder1;
      CardView custommsgImageHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (custommsgImageHolder1 == null) {
        break missingId;
      }

      id = R.id.custommsg_msg;
      FontTextView custommsgMsg = ViewBindings.findChildViewById(rootView, id);
      if (custommsgMsg == null) {
        break missingId;
      }

      id = R.id.custommsg_title;
      FontTextView custommsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (custommsgTitle == null) {
        break missingId;
      }

      id = R.id.lineview;
      View lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all fifteen earlier lookups have succeeded.
      LinearLayout themeParent = (LinearLayout) rootView;

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      return new MsgtypeTheme4Binding((LinearLayout) rootView, brokenImageThumbnail,
          buttonviewholder, curvedCardView, custommsgButton1Text, custommsgButton1View,
          custommsgButtonMoreimage, custommsgButtonMoreview, custommsgButtonProgress,
          custommsgButtonTick, custommsgImage, custommsgImageHolder, custommsgImageHolder1,
          custommsgMsg, custommsgTitle, lineview, themeParent, threadSplitLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // with text such as id/custommsg_image rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // On this path no binding is built, so a caller never receives a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
