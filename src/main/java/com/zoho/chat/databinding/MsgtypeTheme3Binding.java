/*
 * Exposes the views of the msgtype_theme3 layout as final, non-null fields. Inflation through
 * either inflate overload ends in bind, which can also be called on a root inflated elsewhere.
 * bind looks up fifteen children by id in a fixed order, uses the root cast to LinearLayout as
 * themeParent, and builds the binding only if every lookup succeeded. The views match the theme2
 * binding plus one more, lineview, which this layout therefore must contain. A missing child stops
 * bind with an exception naming that child's resource.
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

/**
 * Instances never change after construction; each public field keeps the view found by bind.
 */
public final class MsgtypeTheme3Binding implements ViewBinding {
  /**
   * Also passed as themeParent, so the two names refer to one LinearLayout object.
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
  public final CardView custommsgImageHolder;

  @NonNull
  public final FontTextView custommsgMsg;

  @NonNull
  public final FontTextView custommsgTitle;

  /**
   * Looked up between custommsg_title and thread_split_line, so a layout lacking both reports
   * lineview.
   */
  @NonNull
  public final View lineview;

  /**
   * Equal to the root rather than a found child, because bind fills it with the cast root view.
   */
  @NonNull
  public final LinearLayout themeParent;

  @NonNull
  public final View threadSplitLine;

  /**
   * Private so that only bind constructs a binding, and it does so only after each lookup has
   * returned a non-null view.
   */
  private MsgtypeTheme3Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView brokenImageThumbnail, @NonNull RelativeLayout buttonviewholder,
      @NonNull CardView curvedCardView, @NonNull FontTextView custommsgButton1Text,
      @NonNull RelativeLayout custommsgButton1View, @NonNull ImageView custommsgButtonMoreimage,
      @NonNull RelativeLayout custommsgButtonMoreview,
      @NonNull ProgressBar custommsgButtonProgress, @NonNull ImageView custommsgButtonTick,
      @NonNull ImageView custommsgImage, @NonNull CardView custommsgImageHolder,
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
    this.custommsgMsg = custommsgMsg;
    this.custommsgTitle = custommsgTitle;
    this.lineview = lineview;
    this.themeParent = themeParent;
    this.threadSplitLine = threadSplitLine;
  }

  /**
   * Returns the root as LinearLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent: LayoutInflater then creates no layout parameters from the root's layout_
   * attributes, and a container adding the root later supplies its own defaults.
   */
  @NonNull
  public static MsgtypeTheme3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static MsgtypeTheme3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root and not parent. parent still
    // gives that root its layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.msgtype_theme3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent and remains there.
    return bind(root);
  }

  /**
   * Reports only the first missing child in the order below, even if later ones are missing too.
   */
  @NonNull
  public static MsgtypeTheme3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is updated just before each search so that a break leaves it holding the failing id. For
    // example, if lineview is absent while all earlier views exist, the block exits with id equal
    // to R.id.lineview.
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
      CardView custommsgImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (custommsgImageHolder == null) {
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

      // The cast throws ClassCastException when the root is not a LinearLayout, a different
      // failure from a missing child.
      LinearLayout themeParent = (LinearLayout) rootView;

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      // Reached after all fifteen lookups succeed. Passing the cast root twice makes rootView and
      // themeParent identical.
      return new MsgtypeTheme3Binding((LinearLayout) rootView, brokenImageThumbnail,
          buttonviewholder, curvedCardView, custommsgButton1Text, custommsgButton1View,
          custommsgButtonMoreimage, custommsgButtonMoreview, custommsgButtonProgress,
          custommsgButtonTick, custommsgImage, custommsgImageHolder, custommsgMsg, custommsgTitle,
          lineview, themeParent, threadSplitLine);
    }
    // Entered only via a break. getResourceName expands id into its package:type/entry form,
    // giving a name ending in id/lineview for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
