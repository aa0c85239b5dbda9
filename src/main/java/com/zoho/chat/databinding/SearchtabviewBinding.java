/*
 * Binds the searchtabview layout, a LinearLayout root with one FontTextView child, searchtabtitle.
 * The inflate methods create the view, optionally add it to a parent, and call bind, which finds
 * the child or throws naming its id.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class SearchtabviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView searchtabtitle;

  /**
   * Only bind calls this, so searchtabtitle is never null here.
   */
  private SearchtabviewBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView searchtabtitle) {
    this.rootView = rootView;
    this.searchtabtitle = searchtabtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchtabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchtabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; addView below handles attachment.
    View root = inflater.inflate(R.layout.searchtabview, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchtabviewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out so its resource name can be reported.
    int id;
    // With a single child, whenever the break is taken id equals R.id.searchtabtitle, so the
    // message always names that id.
    missingId: {
      id = R.id.searchtabtitle;
      FontTextView searchtabtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchtabtitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new SearchtabviewBinding((LinearLayout) rootView, searchtabtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
