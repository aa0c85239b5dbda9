/*
 * Binds the msgtype_theme10 layout to typed fields: the same card, list and split line ids as
 * msgtype_theme0, plus a button holder with custom message button views and their text, progress
 * bar and tick parts, a more view with its image, and a line image. Callers get an instance from
 * inflate or bind. bind finds fifteen children in a fixed order, uses the LinearLayout root itself
 * as themeParent, and only then calls the private constructor. A missing id stops the lookup at
 * once and becomes a NullPointerException naming that id, so a partly bound object is never
 * returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

/**
 * Every public field is final and non-null by construction, since the constructor is reachable
 * only from bind after all lookups have passed.
 */
public final class MsgtypeTheme10Binding implements ViewBinding {
  /**
   * Private root, returned by getRoot; the same object is passed as themeParent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonviewholder;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final FontTextView custommsgButton1Text;

  @NonNull
  public final RelativeLayout custommsgButton1View;

  @NonNull
  public final ProgressBar custommsgButton2Progress;

  @NonNull
  public final FontTextView custommsgButton2Text;

  @NonNull
  public final ImageView custommsgButton2Tick;

  @NonNull
  public final RelativeLayout custommsgButton2View;

  @NonNull
  public final ImageView custommsgButtonMoreimage;

  @NonNull
  public final RelativeLayout custommsgButtonMoreview;

  @NonNull
  public final ProgressBar custommsgButtonProgress;

  @NonNull
  public final ImageView custommsgButtonTick;

  @NonNull
  public final RecyclerView formattedmsgrecyclerview;

  @NonNull
  public final ImageView lineview;

  @NonNull
  public final LinearLayout themeParent;

  @NonNull
  public final View threadSplitLine;

  /**
   * Stores references in argument order; several neighbouring parameters share a type, e.g. four
   * ImageView and three RelativeLayout parameters, so swapping two arguments in bind would still
   * compile.
   */
  private MsgtypeTheme10Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonviewholder, @NonNull CardView curvedCardView,
      @NonNull FontTextView custommsgButton1Text,
      @NonNull RelativeLayout custommsgButton1View,
      @NonNull ProgressBar custommsgButton2Progress,
      @NonNull FontTextView custommsgButton2Text,
      @NonNull ImageView custommsgButton2Tick,
      @NonNull RelativeLayout custommsgButton2View,
      @NonNull ImageView custommsgButtonMoreimage,
      @NonNull RelativeLayout custommsgButtonMoreview,
      @NonNull ProgressBar custommsgButtonProgress, @NonNull ImageView custommsgButtonTick,
      @NonNull RecyclerView formattedmsgrecyclerview, @NonNull ImageView lineview,
      @NonNull LinearLayout themeParent, @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.buttonviewholder = buttonviewholder;
    this.curvedCardView = curvedCardView;
    this.custommsgButton1Text = custommsgButton1Text;
    this.custommsgButton1View = custommsgButton1View;
    this.custommsgButton2Progress = custommsgButton2Progress;
    this.custommsgButton2Text = custommsgButton2Text;
    this.custommsgButton2Tick = custommsgButton2Tick;
    this.custommsgButton2View = custommsgButton2View;
    this.custommsgButtonMoreimage = custommsgButtonMoreimage;
    this.custommsgButtonMoreview = custommsgButtonMoreview;
    this.custommsgButtonProgress = custommsgButtonProgress;
    this.custommsgButtonTick = custommsgButtonTick;
    this.formattedmsgrecyclerview = formattedmsgrecyclerview;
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
  public static MsgtypeTheme10Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeTheme10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses the parent for layout params;
    // the addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.msgtype_theme10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeTheme10Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order the constructor takes its arguments, so the first absent id in
      // this sequence is the one reported, e.g. buttonviewholder is named even if lineview is also
      // missing.
      id = R.id.buttonviewholder;
      LinearLayout buttonviewholder = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.custommsg_button2_progress;
      ProgressBar custommsgButton2Progress = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton2Progress == null) {
        break missingId;
      }

      id = R.id.custommsg_button2_text;
      FontTextView custommsgButton2Text = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton2Text == null) {
        break missingId;
      }

      id = R.id.custommsg_button2_tick;
      ImageView custommsgButton2Tick = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton2Tick == null) {
        break missingId;
      }

      id = R.id.custommsg_button2_view;
      RelativeLayout custommsgButton2View = ViewBindings.findChildViewById(rootView, id);
      if (custommsgButton2View == null) {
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

      id = R.id.formattedmsgrecyclerview;
      RecyclerView formattedmsgrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (formattedmsgrecyclerview == null) {
        break missingId;
      }

      id = R.id.lineview;
      ImageView lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      // Cast, not searched, because the child lookup only scans below rootView; this entry never
      // triggers the missing-view path, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout themeParent = (LinearLayout) rootView;

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views; themeParent and the first argument
      // are the same root object.
      return new MsgtypeTheme10Binding((LinearLayout) rootView, buttonviewholder, curvedCardView,
          custommsgButton1Text, custommsgButton1View, custommsgButton2Progress,
          custommsgButton2Text, custommsgButton2Tick, custommsgButton2View,
          custommsgButtonMoreimage, custommsgButtonMoreview, custommsgButtonProgress,
          custommsgButtonTick, formattedmsgrecyclerview, lineview, themeParent, threadSplitLine);
    }
    // After a break, id holds the failed resource id, and getResourceName turns it into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of a null return, so callers of this @NonNull method never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
