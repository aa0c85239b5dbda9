/*
 * Binds the widgets screen layout: a FrameLayout root with sixteen typed child views covering an
 * add button, an info panel with image, title, description and button, a loader, a Compose
 * toolbar, a section container and an image preview. inflate builds the tree and calls bind. bind
 * resolves each child in a fixed order and throws on the first one missing. The root is stored
 * twice, as rootView and as outerLayout. All references are final and non-null once construction
 * succeeds.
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

public final class ActivityWidgetsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addWidgetButton;

  @NonNull
  public final FrameLayout addWidgetButtonParent;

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
  public final ComposeView composeToolbar;

  @NonNull
  public final FrameLayout fragmentSectionContainer;

  @NonNull
  public final ImageView infoImgPreview;

  @NonNull
  public final FrameLayout infoImgPreviewParent;

  @NonNull
  public final FrameLayout outerLayout;

  private ActivityWidgetsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addWidgetButton, @NonNull FrameLayout addWidgetButtonParent,
      @NonNull LinearLayout appletsActivityLayout, @NonNull LinearLayout appletsEmptystateParent,
      @NonNull RelativeLayout appletsInfoButton, @NonNull FontTextView appletsInfoButtonText,
      @NonNull FontTextView appletsInfoDesc, @NonNull ImageView appletsInfoImg,
      @NonNull CardView appletsInfoImgParent, @NonNull FontTextView appletsInfoTitle,
      @NonNull ProgressBar appletsLoader, @NonNull LinearLayout appletsLoaderParent,
      @NonNull ComposeView composeToolbar, @NonNull FrameLayout fragmentSectionContainer,
      @NonNull ImageView infoImgPreview, @NonNull FrameLayout infoImgPreviewParent,
      @NonNull FrameLayout outerLayout) {
    // Stores references only. Every presence check has already happened in bind, so no argument is
    // null here.
    this.rootView = rootView;
    this.addWidgetButton = addWidgetButton;
    this.addWidgetButtonParent = addWidgetButtonParent;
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
    this.composeToolbar = composeToolbar;
    this.fragmentSectionContainer = fragmentSectionContainer;
    this.infoImgPreview = infoImgPreview;
    this.infoImgPreviewParent = infoImgPreviewParent;
    this.outerLayout = outerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and bind can search beneath it. Attachment happens separately below, and only then
    // is parent dereferenced.
    View root = inflater.inflate(R.layout.activity_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw at the
    // end. id still holds the failing id at that point.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the first is
      // reported. Each field's declared type must match the element in the layout, or the generic
      // result fails its cast with a ClassCastException.
      id = R.id.add_widget_button;
      LinearLayout addWidgetButton = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetButton == null) {
        break missingId;
      }

      id = R.id.add_widget_button_parent;
      FrameLayout addWidgetButtonParent = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetButtonParent == null) {
        break missingId;
      }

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

      id = R.id.compose_toolbar;
      ComposeView composeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_section_container;
      FrameLayout fragmentSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSectionContainer == null) {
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

      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. So the root's own view is taken by casting instead of a lookup, and no
      // presence check is needed.
      FrameLayout outerLayout = (FrameLayout) rootView;

      // rootView appears both as the root and as outerLayout, so both fields reference one
      // FrameLayout.
      return new ActivityWidgetsBinding((FrameLayout) rootView, addWidgetButton,
          addWidgetButtonParent, appletsActivityLayout, appletsEmptystateParent, appletsInfoButton,
          appletsInfoButtonText, appletsInfoDesc, appletsInfoImg, appletsInfoImgParent,
          appletsInfoTitle, appletsLoader, appletsLoaderParent, composeToolbar,
          fragmentSectionContainer, infoImgPreview, infoImgPreviewParent, outerLayout);
    }
    // Example: if the Compose toolbar is absent from the layout, the loop stops at
    // R.id.compose_toolbar. The message then ends in "id/compose_toolbar", and the sixteen views
    // found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
