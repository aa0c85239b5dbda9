/*
 * Binds the views of the item_smiley layout, whose root is a LinearLayout, to typed fields. The
 * inflate overloads build the view tree and hand its root to bind, which looks up the image and
 * text children by id and builds the instance. A caller that already holds an inflated view can
 * call bind directly.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemSmileyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smileyimageview;

  @NonNull
  public final TextView smileytextview;

  private ItemSmileyBinding(@NonNull LinearLayout rootView, @NonNull ImageView smileyimageview,
      @NonNull TextView smileytextview) {
    this.rootView = rootView;
    this.smileyimageview = smileyimageview;
    this.smileytextview = smileytextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmileyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmileyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the root. Attaching
    // happens below only on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_smiley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmileyBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.smileyimageview;
      ImageView smileyimageview = ViewBindings.findChildViewById(rootView, id);
      if (smileyimageview == null) {
        break missingId;
      }

      id = R.id.smileytextview;
      TextView smileytextview = ViewBindings.findChildViewById(rootView, id);
      if (smileytextview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ItemSmileyBinding((LinearLayout) rootView, smileyimageview, smileytextview);
    }
    // Reached only through a break, with id still naming the failed lookup; a missing text view,
    // for example, yields a name of the form package:id/smileytextview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
