/*
 * Binds a dialog layout rooted at a ScrollView, giving typed access to an image, two
 * TitleTextViews, and two LinearLayouts each followed by a FontTextView. The inflate overloads
 * create the tree and pass its root to bind, which finds seven required children by id and hands
 * them to the private constructor. A missing child stops bind with an exception naming that id, so
 * a returned binding never holds a null field.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;

public final class DialogMainBannerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TitleTextView bannerDescription;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout bannerSkipParent;

  @NonNull
  public final FontTextView bannerSkipText;

  @NonNull
  public final TitleTextView bannerTitle;

  @NonNull
  public final LinearLayout bannerTryParent;

  @NonNull
  public final FontTextView bannerTryText;

  private DialogMainBannerBinding(@NonNull ScrollView rootView,
      @NonNull TitleTextView bannerDescription, @NonNull ImageView bannerImage,
      @NonNull LinearLayout bannerSkipParent, @NonNull FontTextView bannerSkipText,
      @NonNull TitleTextView bannerTitle, @NonNull LinearLayout bannerTryParent,
      @NonNull FontTextView bannerTryText) {
    this.rootView = rootView;
    this.bannerDescription = bannerDescription;
    this.bannerImage = bannerImage;
    this.bannerSkipParent = bannerSkipParent;
    this.bannerSkipText = bannerSkipText;
    this.bannerTitle = bannerTitle;
    this.bannerTryParent = bannerTryParent;
    this.bannerTryText = bannerTryText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attachToRoot stays false and attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_main_banner, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainBannerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each assignment to id happens before its lookup, so when a lookup returns null, id already
      // names that view.
      id = R.id.banner_description;
      TitleTextView bannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_skip_parent;
      LinearLayout bannerSkipParent = ViewBindings.findChildViewById(rootView, id);
      if (bannerSkipParent == null) {
        break missingId;
      }

      id = R.id.banner_skip_text;
      FontTextView bannerSkipText = ViewBindings.findChildViewById(rootView, id);
      if (bannerSkipText == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TitleTextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.banner_try_parent;
      LinearLayout bannerTryParent = ViewBindings.findChildViewById(rootView, id);
      if (bannerTryParent == null) {
        break missingId;
      }

      id = R.id.banner_try_text;
      FontTextView bannerTryText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTryText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root that holds every child but
      // is not a ScrollView fails here with a ClassCastException.
      return new DialogMainBannerBinding((ScrollView) rootView, bannerDescription, bannerImage,
          bannerSkipParent, bannerSkipText, bannerTitle, bannerTryParent, bannerTryText);
    }
    // For example, if banner_title is absent, the two banner_try lookups never run and the message
    // names banner_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
