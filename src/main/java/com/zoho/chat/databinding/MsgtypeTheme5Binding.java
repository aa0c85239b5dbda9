/*
 * Gives typed access to the views of the msgtype_theme5 layout. inflate builds the tree from that
 * layout and passes its root to bind. bind looks up twelve required descendants by id in a fixed
 * order and hands them to the private constructor. If any lookup returns null, bind throws an
 * exception naming that id instead of building the binding. Unlike the theme4 binding, this layout
 * has no broken-image thumbnail, separator line or image holder fields.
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

public final class MsgtypeTheme5Binding implements ViewBinding {
  /**
   * getRoot returns this view, and bind also stores it in themeParent, so both refer to the same
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final FontTextView custommsgMsg;

  @NonNull
  public final FontTextView custommsgTitle;

  /**
   * Filled from the root view by a cast, not by an id lookup, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout themeParent;

  @NonNull
  public final View threadSplitLine;

  private MsgtypeTheme5Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonviewholder, @NonNull CardView curvedCardView,
      @NonNull FontTextView custommsgButton1Text, @NonNull RelativeLayout custommsgButton1View,
      @NonNull ImageView custommsgButtonMoreimage, @NonNull RelativeLayout custommsgButtonMoreview,
      @NonNull ProgressBar custommsgButtonProgress, @NonNull ImageView custommsgButtonTick,
      @NonNull ImageView custommsgImage, @NonNull FontTextView custommsgMsg,
      @NonNull FontTextView custommsgTitle, @NonNull LinearLayout themeParent,
      @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.buttonviewholder = buttonviewholder;
    this.curvedCardView = curvedCardView;
    this.custommsgButton1Text = custommsgButton1Text;
    this.custommsgButton1View = custommsgButton1View;
    this.custommsgButtonMoreimage = custommsgButtonMoreimage;
    this.custommsgButtonMoreview = custommsgButtonMoreview;
    this.custommsgButtonProgress = custommsgButtonProgress;
    this.custommsgButtonTick = custommsgButtonTick;
    this.custommsgImage = custommsgImage;
    this.custommsgMsg = custommsgMsg;
    this.custommsgTitle = custommsgTitle;
    this.themeParent = themeParent;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeTheme5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeTheme5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params,
    // and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.msgtype_theme5, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent; with a null parent, addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeTheme5Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block jumps past the return to the throw, and id keeps the
    // value of the lookup that failed. For example, a layout without custommsg_title exits with id
    // set to R.id.custommsg_title.
    missingId: {
      id = R.id.buttonviewholder;
      // Each lookup checks the descendants of rootView, not rootView itself.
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

      // Throws ClassCastException if the root is not a LinearLayout, and runs only after the
      // eleven earlier lookups have succeeded.
      LinearLayout themeParent = (LinearLayout) rootView;

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      return new MsgtypeTheme5Binding((LinearLayout) rootView, buttonviewholder, curvedCardView,
          custommsgButton1Text, custommsgButton1View, custommsgButtonMoreimage,
          custommsgButtonMoreview, custommsgButtonProgress, custommsgButtonTick, custommsgImage,
          custommsgMsg, custommsgTitle, themeParent, threadSplitLine);
    }
    // Converts the failing id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
