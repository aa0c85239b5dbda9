/*
 * Binds the msgtype_theme0 layout, a LinearLayout root holding a CardView, a RecyclerView and a
 * split line view, to typed fields. bind looks up the three children in order, reuses the root as
 * themeParent, and throws a NullPointerException naming the first absent id. Both inflate
 * overloads end in bind.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class MsgtypeTheme0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView curvedCardView;

  @NonNull
  public final RecyclerView formattedmsgrecyclerview;

  @NonNull
  public final LinearLayout themeParent;

  @NonNull
  public final View threadSplitLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private MsgtypeTheme0Binding(@NonNull LinearLayout rootView, @NonNull CardView curvedCardView,
      @NonNull RecyclerView formattedmsgrecyclerview, @NonNull LinearLayout themeParent,
      @NonNull View threadSplitLine) {
    this.rootView = rootView;
    this.curvedCardView = curvedCardView;
    this.formattedmsgrecyclerview = formattedmsgrecyclerview;
    this.themeParent = themeParent;
    this.threadSplitLine = threadSplitLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgtypeTheme0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgtypeTheme0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, then added by hand only when asked;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.msgtype_theme0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgtypeTheme0Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.curved_card_view;
      CardView curvedCardView = ViewBindings.findChildViewById(rootView, id);
      if (curvedCardView == null) {
        break missingId;
      }

      id = R.id.formattedmsgrecyclerview;
      RecyclerView formattedmsgrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (formattedmsgrecyclerview == null) {
        break missingId;
      }

      // The root itself, cast instead of searched, since the child lookup never examines rootView;
      // a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout themeParent = (LinearLayout) rootView;

      id = R.id.thread_split_line;
      View threadSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (threadSplitLine == null) {
        break missingId;
      }

      return new MsgtypeTheme0Binding((LinearLayout) rootView, curvedCardView,
          formattedmsgrecyclerview, themeParent, threadSplitLine);
    }
    // Reached only by a break, with id still holding the failed lookup, e.g.
    // R.id.formattedmsgrecyclerview when the card view was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
