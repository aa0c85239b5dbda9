/*
 * Binds the fragment_widget layout, rooted in a FrameLayout, to fourteen public view fields:
 * mostly applets_* views, plus an image preview pair, the outer layout and a ComposeView. inflate
 * produces the view tree and passes its root to bind. bind fetches thirteen views by id from
 * beneath the root, in declaration order, and takes the fourteenth, outerLayout, from the root
 * itself. Any missing id aborts bind with a NullPointerException that names it, so a returned
 * instance has every field set.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appletsActivityLayout;

  @NonNull
  public final LinearLayout appletsEmptystateParent;

  @NonNull
  public final RelativeLayout appletsInfoButton;

  @NonNull
  public final FontTextView appletsInfoButtonText;

  @NonNull
  public final FontTextView appletsInfoDesc;

  @NonNull
  public final ImageView appletsInfoImg;

  @NonNull
  public final CardView appletsInfoImgParent;

  @NonNull
  public final FontTextView appletsInfoTitle;

  @NonNull
  public final ProgressBar appletsLoader;

  @NonNull
  public final LinearLayout appletsLoaderParent;

  @NonNull
  public final ImageView infoImgPreview;

  @NonNull
  public final FrameLayout infoImgPreviewParent;

  /**
   * Not looked up by id: bind assigns it the root view, so it is always identical to getRoot().
   */
  @NonNull
  public final FrameLayout outerLayout;

  /**
   * A ComposeView lets Jetpack Compose content sit inside this view-based layout; the binding only
   * supplies the reference.
   */
  @NonNull
  public final ComposeView sectionComposeView;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type
   * (three FontTextViews, three LinearLayouts, two ImageViews, three FrameLayouts counting the
   * root), so a swapped pair would still compile.
   */
  private FragmentWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout appletsActivityLayout,
      @NonNull LinearLayout appletsEmptystateParent,
      @NonNull RelativeLayout appletsInfoButton,
      @NonNull FontTextView appletsInfoButtonText,
      @NonNull FontTextView appletsInfoDesc,
      @NonNull ImageView appletsInfoImg,
      @NonNull CardView appletsInfoImgParent,
      @NonNull FontTextView appletsInfoTitle,
      @NonNull ProgressBar appletsLoader,
      @NonNull LinearLayout appletsLoaderParent,
      @NonNull ImageView infoImgPreview,
      @NonNull FrameLayout infoImgPreviewParent,
      @NonNull FrameLayout outerLayout,
      @NonNull ComposeView sectionComposeView) {
    this.rootView = rootView;
    this.appletsActivityLayout = appletsActivityLayout;
    this.appletsEmptystateParent = appletsEmptystateParent;
    this.appletsInfoButton = appletsInfoButton;
    this.appletsInfoButtonText = appletsInfoButtonText;
    this.appletsInfoDesc = appletsInfoDesc;
    this.appletsInfoImg = appletsInfoImg;
    this.appletsInfoImgParent = appletsInfoImgParent;
    this.appletsInfoTitle = appletsInfoTitle;
    this.appletsLoader = appletsLoader;
    this.appletsLoaderParent = appletsLoaderParent;
    this.infoImgPreview = infoImgPreview;
    this.infoImgPreviewParent = infoImgPreviewParent;
    this.outerLayout = outerLayout;
    this.sectionComposeView = sectionComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; when attachToParent is true the root is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the id in the exception is the first
      // field, in that order, whose view is absent.
      id = R.id.applets_activity_layout;
      LinearLayout appletsActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (appletsActivityLayout == null) {
        break missingId;
      }

      id = R.id.applets_emptystate_parent;
      LinearLayout appletsEmptystateParent = ViewBindings.findChildViewById(rootView, id);
      if (appletsEmptystateParent == null) {
        break missingId;
      }

      id = R.id.applets_info_button;
      RelativeLayout appletsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (appletsInfoButton == null) {
        break missingId;
      }

      id = R.id.applets_info_button_text;
      FontTextView appletsInfoButtonText = ViewBindings.findChildViewById(rootView, id);
      if (appletsInfoButtonText == null) {
        break missingId;
      }

      id = R.id.applets_info_desc;
      FontTextView appletsInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (appletsInfoDesc == null) {
        break missingId;
      }

      id = R.id.applets_info_img;
      ImageView appletsInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (appletsInfoImg == null) {
        break missingId;
      }

      id = R.id.applets_info_img_parent;
      CardView appletsInfoImgParent = ViewBindings.findChildViewById(rootView, id);
      if (appletsInfoImgParent == null) {
        break missingId;
      }

      id = R.id.applets_info_title;
      FontTextView appletsInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (appletsInfoTitle == null) {
        break missingId;
      }

      id = R.id.applets_loader;
      ProgressBar appletsLoader = ViewBindings.findChildViewById(rootView, id);
      if (appletsLoader == null) {
        break missingId;
      }

      id = R.id.applets_loader_parent;
      LinearLayout appletsLoaderParent = ViewBindings.findChildViewById(rootView, id);
      if (appletsLoaderParent == null) {
        break missingId;
      }

      id = R.id.info_img_preview;
      ImageView infoImgPreview = ViewBindings.findChildViewById(rootView, id);
      if (infoImgPreview == null) {
        break missingId;
      }

      id = R.id.info_img_preview_parent;
      FrameLayout infoImgPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (infoImgPreviewParent == null) {
        break missingId;
      }

      // The root is itself the outer layout, and findChildViewById only searches beneath the root,
      // so the root is taken by cast instead; this cast throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout outerLayout = (FrameLayout) rootView;

      // Checked after the cast, so a missing ComposeView is reported only once all twelve earlier
      // ids have resolved.
      id = R.id.section_compose_view;
      ComposeView sectionComposeView = ViewBindings.findChildViewById(rootView, id);
      if (sectionComposeView == null) {
        break missingId;
      }

      return new FragmentWidgetBinding((FrameLayout) rootView, appletsActivityLayout,
          appletsEmptystateParent, appletsInfoButton, appletsInfoButtonText, appletsInfoDesc,
          appletsInfoImg, appletsInfoImgParent, appletsInfoTitle, appletsLoader, appletsLoaderParent,
          infoImgPreview, infoImgPreviewParent, outerLayout, sectionComposeView);
    }
    // For example, with every view present except applets_loader, the break leaves id at
    // R.id.applets_loader and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
