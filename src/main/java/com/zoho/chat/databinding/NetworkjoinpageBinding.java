/*
 * Holds typed references to the views of the networkjoinpage layout. inflate creates the tree from
 * R.layout.networkjoinpage and passes it to bind. bind resolves ten required children by id,
 * reuses the root itself for networkItemParent, and builds the binding only when every lookup
 * succeeds. A failed lookup ends in a NullPointerException naming the missing id, so callers never
 * see a half-filled binding.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class NetworkjoinpageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundimgview;

  @NonNull
  public final ComposeView composeview;

  @NonNull
  public final CardView joinbtn;

  @NonNull
  public final TextView jointextview;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout networkItemParent;

  @NonNull
  public final RelativeLayout networkParent;

  @NonNull
  public final FontTextView networkdesc;

  @NonNull
  public final ImageView networkimg;

  @NonNull
  public final FontTextView networkname;

  @NonNull
  public final ProgressBar progressloading;

  @NonNull
  public final Toolbar settingstoolBar;

  private NetworkjoinpageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundimgview, @NonNull ComposeView composeview,
      @NonNull CardView joinbtn, @NonNull TextView jointextview,
      @NonNull ConstraintLayout networkItemParent, @NonNull RelativeLayout networkParent,
      @NonNull FontTextView networkdesc, @NonNull ImageView networkimg,
      @NonNull FontTextView networkname, @NonNull ProgressBar progressloading,
      @NonNull Toolbar settingstoolBar) {
    this.rootView = rootView;
    this.backgroundimgview = backgroundimgview;
    this.composeview = composeview;
    this.joinbtn = joinbtn;
    this.jointextview = jointextview;
    this.networkItemParent = networkItemParent;
    this.networkParent = networkParent;
    this.networkdesc = networkdesc;
    this.networkimg = networkimg;
    this.networkname = networkname;
    this.progressloading = progressloading;
    this.settingstoolBar = settingstoolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkjoinpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkjoinpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the root's layout params are created for that parent even though it
    // is not attached yet. addView below attaches it only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.networkjoinpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkjoinpageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the exception.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when more than one view is missing:
      // the first failing lookup breaks out, and id still holds its value.
      id = R.id.backgroundimgview;
      ImageView backgroundimgview = ViewBindings.findChildViewById(rootView, id);
      if (backgroundimgview == null) {
        break missingId;
      }

      id = R.id.composeview;
      ComposeView composeview = ViewBindings.findChildViewById(rootView, id);
      if (composeview == null) {
        break missingId;
      }

      id = R.id.joinbtn;
      CardView joinbtn = ViewBindings.findChildViewById(rootView, id);
      if (joinbtn == null) {
        break missingId;
      }

      id = R.id.jointextview;
      TextView jointextview = ViewBindings.findChildViewById(rootView, id);
      if (jointextview == null) {
        break missingId;
      }

      // No id is assigned or checked for this view, because it is the root cast to
      // ConstraintLayout. It can never be the view named in the exception, and a root of another
      // type fails here with ClassCastException.
      ConstraintLayout networkItemParent = (ConstraintLayout) rootView;

      id = R.id.networkParent;
      RelativeLayout networkParent = ViewBindings.findChildViewById(rootView, id);
      if (networkParent == null) {
        break missingId;
      }

      id = R.id.networkdesc;
      FontTextView networkdesc = ViewBindings.findChildViewById(rootView, id);
      if (networkdesc == null) {
        break missingId;
      }

      id = R.id.networkimg;
      ImageView networkimg = ViewBindings.findChildViewById(rootView, id);
      if (networkimg == null) {
        break missingId;
      }

      id = R.id.networkname;
      FontTextView networkname = ViewBindings.findChildViewById(rootView, id);
      if (networkname == null) {
        break missingId;
      }

      id = R.id.progressloading;
      ProgressBar progressloading = ViewBindings.findChildViewById(rootView, id);
      if (progressloading == null) {
        break missingId;
      }

      // The resource id is settingstool_bar while the field is settingstoolBar, so a change to the
      // id in the layout must be matched on this line, not under the field name.
      id = R.id.settingstool_bar;
      Toolbar settingstoolBar = ViewBindings.findChildViewById(rootView, id);
      if (settingstoolBar == null) {
        break missingId;
      }

      // rootView goes in twice, as the root and as networkItemParent, so getRoot() and
      // networkItemParent return one view.
      return new NetworkjoinpageBinding((ConstraintLayout) rootView, backgroundimgview, composeview,
          joinbtn, jointextview, networkItemParent, networkParent, networkdesc, networkimg,
          networkname, progressloading, settingstoolBar);
    }
    // Reached only through a break, when id holds the id whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
