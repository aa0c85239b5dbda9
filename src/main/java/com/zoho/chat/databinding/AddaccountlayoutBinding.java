/*
 * Binds the addaccountlayout layout to six typed fields: two images, a progress bar, the layout
 * around it, a subtitle text and a title. The inflate overloads build the view tree and pass it to
 * bind. bind resolves every id beneath the root in declaration order and calls the private
 * constructor only after all six are found, so a returned instance never has a missing view.
 * Callers that already hold the inflated root can skip inflation and call bind themselves.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class AddaccountlayoutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, so this binding needs that root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addaccountappimg;

  @NonNull
  public final ImageView addaccountimg;

  @NonNull
  public final ProgressBar addaccountprogress;

  @NonNull
  public final LinearLayout addaccountprogresslayout;

  @NonNull
  public final SubTitleTextView addaccountprogresstext;

  @NonNull
  public final TitleTextView addaccounttitle;

  private AddaccountlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addaccountappimg, @NonNull ImageView addaccountimg,
      @NonNull ProgressBar addaccountprogress, @NonNull LinearLayout addaccountprogresslayout,
      @NonNull SubTitleTextView addaccountprogresstext, @NonNull TitleTextView addaccounttitle) {
    this.rootView = rootView;
    this.addaccountappimg = addaccountappimg;
    this.addaccountimg = addaccountimg;
    this.addaccountprogress = addaccountprogress;
    this.addaccountprogresslayout = addaccountprogresslayout;
    this.addaccountprogresstext = addaccountprogresstext;
    this.addaccounttitle = addaccounttitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddaccountlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddaccountlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by addView below rather than by the inflater, so bind always
    // receives the layout's own root and not the parent. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.addaccountlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddaccountlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addaccountappimg;
      ImageView addaccountappimg = ViewBindings.findChildViewById(rootView, id);
      if (addaccountappimg == null) {
        break missingId;
      }

      id = R.id.addaccountimg;
      ImageView addaccountimg = ViewBindings.findChildViewById(rootView, id);
      if (addaccountimg == null) {
        break missingId;
      }

      id = R.id.addaccountprogress;
      ProgressBar addaccountprogress = ViewBindings.findChildViewById(rootView, id);
      if (addaccountprogress == null) {
        break missingId;
      }

      id = R.id.addaccountprogresslayout;
      LinearLayout addaccountprogresslayout = ViewBindings.findChildViewById(rootView, id);
      if (addaccountprogresslayout == null) {
        break missingId;
      }

      id = R.id.addaccountprogresstext;
      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // with this id that is not a SubTitleTextView fails here with a ClassCastException.
      SubTitleTextView addaccountprogresstext = ViewBindings.findChildViewById(rootView, id);
      if (addaccountprogresstext == null) {
        break missingId;
      }

      id = R.id.addaccounttitle;
      TitleTextView addaccounttitle = ViewBindings.findChildViewById(rootView, id);
      if (addaccounttitle == null) {
        break missingId;
      }

      return new AddaccountlayoutBinding((LinearLayout) rootView, addaccountappimg, addaccountimg,
          addaccountprogress, addaccountprogresslayout, addaccountprogresstext, addaccounttitle);
    }
    // Reached only through a break, so id holds the last id tried. For example, it holds
    // R.id.addaccountprogress when both images exist but the progress bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
