/*
 * Binds the fragment_applet_details layout's LinearLayout root to typed references for its
 * twenty-one required children. One of them, appletInfoButton, is held as a nested binding of an
 * included layout. bind looks the ids up one by one, binding the included layout as soon as its
 * root is found. It hands everything to the private constructor only if every lookup succeeds;
 * otherwise it throws with the name of the first id not found. The inflate overloads create the
 * tree, optionally attach it, and delegate to bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class FragmentAppletDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the included view is reached through its getRoot and
   * the include's children through its own fields.
   */
  @NonNull
  public final ItemAppletElementButtonBinding appletInfoButton;

  @NonNull
  public final FontTextView appletInfoDesc;

  @NonNull
  public final ImageView appletInfoImg;

  @NonNull
  public final CardView appletInfoImgParent;

  @NonNull
  public final LinearLayout appletInfoLayout;

  @NonNull
  public final FontTextView appletInfoTitle;

  @NonNull
  public final ProgressBar appletLoader;

  @NonNull
  public final RecyclerView appletRecyclerview;

  @NonNull
  public final SwipeRefreshLayout appletRefreshLayout;

  @NonNull
  public final WebView appletWebView;

  @NonNull
  public final ImageView imageHeaderBreadcrumbMenu;

  @NonNull
  public final ImageView imgFooterBreadcrumbMenu;

  @NonNull
  public final RecyclerView listFooterButton;

  @NonNull
  public final RecyclerView listHeaderButton;

  @NonNull
  public final Spinner spinnerBreadcrumb;

  @NonNull
  public final FontTextView textFooter;

  @NonNull
  public final FontTextView textHeader;

  /**
   * Typed as plain View, as is viewWeight, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View toolbarElevationLine;

  @NonNull
  public final LinearLayout viewFooter;

  @NonNull
  public final LinearLayout viewHeader;

  @NonNull
  public final View viewWeight;

  /**
   * Private, so bind is the only caller. Several parameters share a type, such as textFooter and
   * textHeader or listFooterButton and listHeaderButton, so passing them out of order would
   * compile yet wire the wrong view to the field.
   */
  private FragmentAppletDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ItemAppletElementButtonBinding appletInfoButton,
      @NonNull FontTextView appletInfoDesc, @NonNull ImageView appletInfoImg,
      @NonNull CardView appletInfoImgParent, @NonNull LinearLayout appletInfoLayout,
      @NonNull FontTextView appletInfoTitle, @NonNull ProgressBar appletLoader,
      @NonNull RecyclerView appletRecyclerview, @NonNull SwipeRefreshLayout appletRefreshLayout,
      @NonNull WebView appletWebView, @NonNull ImageView imageHeaderBreadcrumbMenu,
      @NonNull ImageView imgFooterBreadcrumbMenu, @NonNull RecyclerView listFooterButton,
      @NonNull RecyclerView listHeaderButton, @NonNull Spinner spinnerBreadcrumb,
      @NonNull FontTextView textFooter, @NonNull FontTextView textHeader,
      @NonNull View toolbarElevationLine, @NonNull LinearLayout viewFooter,
      @NonNull LinearLayout viewHeader, @NonNull View viewWeight) {
    this.rootView = rootView;
    this.appletInfoButton = appletInfoButton;
    this.appletInfoDesc = appletInfoDesc;
    this.appletInfoImg = appletInfoImg;
    this.appletInfoImgParent = appletInfoImgParent;
    this.appletInfoLayout = appletInfoLayout;
    this.appletInfoTitle = appletInfoTitle;
    this.appletLoader = appletLoader;
    this.appletRecyclerview = appletRecyclerview;
    this.appletRefreshLayout = appletRefreshLayout;
    this.appletWebView = appletWebView;
    this.imageHeaderBreadcrumbMenu = imageHeaderBreadcrumbMenu;
    this.imgFooterBreadcrumbMenu = imgFooterBreadcrumbMenu;
    this.listFooterButton = listFooterButton;
    this.listHeaderButton = listHeaderButton;
    this.spinnerBreadcrumb = spinnerBreadcrumb;
    this.textFooter = textFooter;
    this.textHeader = textHeader;
    this.toolbarElevationLine = toolbarElevationLine;
    this.viewFooter = viewFooter;
    this.viewHeader = viewHeader;
    this.viewWeight = viewWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root's XML layout parameters are not
    // resolved against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below. A
    // true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_applet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppletDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id holding the lookup that failed. If
    // spinner_breadcrumb is absent, the fifteen earlier lookups, including the nested
    // appletInfoButton binding, have succeeded but are discarded, and the message names
    // spinner_breadcrumb.
    missingId: {
      id = R.id.applet_info_button;
      // Fetched as a plain View because it is the include's root; its typed children come from the
      // nested bind on the next line.
      View appletInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (appletInfoButton == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining twenty lookups, so an error from it is
      // raised before any later id is checked.
      ItemAppletElementButtonBinding binding_appletInfoButton = ItemAppletElementButtonBinding.bind(appletInfoButton);

      id = R.id.applet_info_desc;
      FontTextView appletInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (appletInfoDesc == null) {
        break missingId;
      }

      id = R.id.applet_info_img;
      ImageView appletInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (appletInfoImg == null) {
        break missingId;
      }

      id = R.id.applet_info_img_parent;
      CardView appletInfoImgParent = ViewBindings.findChildViewById(rootView, id);
      if (appletInfoImgParent == null) {
        break missingId;
      }

      id = R.id.applet_info_layout;
      LinearLayout appletInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (appletInfoLayout == null) {
        break missingId;
      }

      id = R.id.applet_info_title;
      FontTextView appletInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (appletInfoTitle == null) {
        break missingId;
      }

      id = R.id.applet_loader;
      ProgressBar appletLoader = ViewBindings.findChildViewById(rootView, id);
      if (appletLoader == null) {
        break missingId;
      }

      id = R.id.applet_recyclerview;
      RecyclerView appletRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (appletRecyclerview == null) {
        break missingId;
      }

      id = R.id.applet_refresh_layout;
      SwipeRefreshLayout appletRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (appletRefreshLayout == null) {
        break missingId;
      }

      id = R.id.applet_web_view;
      // As with every typed lookup here, the result is assigned straight to its declared class, so
      // a view of another class with this id fails with ClassCastException.
      WebView appletWebView = ViewBindings.findChildViewById(rootView, id);
      if (appletWebView == null) {
        break missingId;
      }

      id = R.id.image_header_breadcrumb_menu;
      ImageView imageHeaderBreadcrumbMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageHeaderBreadcrumbMenu == null) {
        break missingId;
      }

      id = R.id.img_footer_breadcrumb_menu;
      ImageView imgFooterBreadcrumbMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgFooterBreadcrumbMenu == null) {
        break missingId;
      }

      id = R.id.list_footer_button;
      RecyclerView listFooterButton = ViewBindings.findChildViewById(rootView, id);
      if (listFooterButton == null) {
        break missingId;
      }

      id = R.id.list_header_button;
      RecyclerView listHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderButton == null) {
        break missingId;
      }

      id = R.id.spinner_breadcrumb;
      Spinner spinnerBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBreadcrumb == null) {
        break missingId;
      }

      id = R.id.text_footer;
      FontTextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.text_header;
      FontTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.toolbar_elevation_line;
      // Only View is required here, so a view of any class carrying this id satisfies the lookup.
      View toolbarElevationLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarElevationLine == null) {
        break missingId;
      }

      id = R.id.view_footer;
      LinearLayout viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      id = R.id.view_header;
      LinearLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_weight;
      View viewWeight = ViewBindings.findChildViewById(rootView, id);
      if (viewWeight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. The twenty-one children must
      // follow the constructor's parameter order exactly, with the nested binding passed in place
      // of its view.
      return new FragmentAppletDetailsBinding((LinearLayout) rootView, binding_appletInfoButton,
          appletInfoDesc, appletInfoImg, appletInfoImgParent, appletInfoLayout, appletInfoTitle,
          appletLoader, appletRecyclerview, appletRefreshLayout, appletWebView,
          imageHeaderBreadcrumbMenu, imgFooterBreadcrumbMenu, listFooterButton, listHeaderButton,
          spinnerBreadcrumb, textFooter, textHeader, toolbarElevationLine, viewFooter, viewHeader,
          viewWeight);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps every field of a returned binding non-null, matching the
    // NonNull annotations on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
