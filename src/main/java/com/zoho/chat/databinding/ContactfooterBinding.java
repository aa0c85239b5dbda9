/*
 * Binds the contactfooter layout, whose RelativeLayout root is also exposed as emptylayoutbtm, to
 * a typed reference for its one named child, footerchild. bind returns an instance only when
 * footerchild is found and otherwise throws a NullPointerException naming the id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ContactfooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root by cast in bind.
   */
  @NonNull
  public final RelativeLayout emptylayoutbtm;

  @NonNull
  public final RelativeLayout footerchild;

  private ContactfooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptylayoutbtm, @NonNull RelativeLayout footerchild) {
    this.rootView = rootView;
    this.emptylayoutbtm = emptylayoutbtm;
    this.footerchild = footerchild;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactfooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactfooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the footer's own root; passing true for attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.contactfooter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactfooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById never checks the root, so the root is used directly for this field.
      RelativeLayout emptylayoutbtm = (RelativeLayout) rootView;

      // The only lookup, so it is the only id the error path can ever report.
      id = R.id.footerchild;
      RelativeLayout footerchild = ViewBindings.findChildViewById(rootView, id);
      if (footerchild == null) {
        break missingId;
      }

      return new ContactfooterBinding((RelativeLayout) rootView, emptylayoutbtm, footerchild);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
