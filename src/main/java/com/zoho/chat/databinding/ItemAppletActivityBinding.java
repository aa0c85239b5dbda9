/*
 * Binds the item_applet_activity layout, a RelativeLayout root with title and description text
 * views and an image inside a CardView. inflate builds the tree, attaches it on request and passes
 * it to bind. bind looks up the four children in order and either constructs the holder or throws
 * a NullPointerException naming the first absent id. The fields are final and set once, so the
 * holder keeps pointing at the same views for its whole life.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemAppletActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView appletActivityDesc;

  @NonNull
  public final ImageView appletActivityImg;

  @NonNull
  public final CardView appletActivityImgParent;

  @NonNull
  public final FontTextView appletActivityTitle;

  private ItemAppletActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView appletActivityDesc, @NonNull ImageView appletActivityImg,
      @NonNull CardView appletActivityImgParent, @NonNull FontTextView appletActivityTitle) {
    this.rootView = rootView;
    this.appletActivityDesc = appletActivityDesc;
    this.appletActivityImg = appletActivityImg;
    this.appletActivityImgParent = appletActivityImgParent;
    this.appletActivityTitle = appletActivityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the parent only supplies layout params.
    // Attaching is done separately by addView, which throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_applet_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.applet_activity_desc;
      FontTextView appletActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (appletActivityDesc == null) {
        break missingId;
      }

      id = R.id.applet_activity_img;
      ImageView appletActivityImg = ViewBindings.findChildViewById(rootView, id);
      if (appletActivityImg == null) {
        break missingId;
      }

      // The CardView and the ImageView are each looked up independently under the root. The
      // binding therefore never checks that the image actually sits inside the card.
      id = R.id.applet_activity_img_parent;
      CardView appletActivityImgParent = ViewBindings.findChildViewById(rootView, id);
      if (appletActivityImgParent == null) {
        break missingId;
      }

      id = R.id.applet_activity_title;
      FontTextView appletActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (appletActivityTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a view of another type fails this cast with
      // ClassCastException after all four lookups have succeeded.
      return new ItemAppletActivityBinding((RelativeLayout) rootView, appletActivityDesc,
          appletActivityImg, appletActivityImgParent, appletActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
