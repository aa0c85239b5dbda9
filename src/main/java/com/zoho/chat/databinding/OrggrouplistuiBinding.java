/*
 * Binds the views of the orggrouplistui layout to typed fields, so callers reach them without
 * repeated ID lookups. A caller either uses inflate, which builds the layout and passes its root
 * to bind, or calls bind on a root it already holds. bind checks each of the six required children
 * in turn. It then either builds the binding or throws, naming the first view it could not find.
 * The fields are final, so a new view tree needs a new binding instance.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class OrggrouplistuiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton addorggrouplayout;

  @NonNull
  public final LinearLayout emptystateSearch;

  @NonNull
  public final CardView orggroupbtmlayout;

  @NonNull
  public final LinearLayout orggroupslayout;

  @NonNull
  public final RecyclerView orggroupslistview;

  @NonNull
  public final Toolbar orggrouptoolbar;

  private OrggrouplistuiBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton addorggrouplayout, @NonNull LinearLayout emptystateSearch,
      @NonNull CardView orggroupbtmlayout, @NonNull LinearLayout orggroupslayout,
      @NonNull RecyclerView orggroupslistview, @NonNull Toolbar orggrouptoolbar) {
    this.rootView = rootView;
    this.addorggrouplayout = addorggrouplayout;
    this.emptystateSearch = emptystateSearch;
    this.orggroupbtmlayout = orggroupbtmlayout;
    this.orggroupslayout = orggroupslayout;
    this.orggroupslistview = orggroupslistview;
    this.orggrouptoolbar = orggrouptoolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrggrouplistuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrggrouplistuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // parameters while the add is done explicitly below. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.orggrouplistui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrggrouplistuiBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. Breaking out of this labelled block
    // therefore leaves id naming the first view that was not found, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.addorggrouplayout;
      ImageButton addorggrouplayout = ViewBindings.findChildViewById(rootView, id);
      if (addorggrouplayout == null) {
        break missingId;
      }

      id = R.id.emptystate_search;
      LinearLayout emptystateSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptystateSearch == null) {
        break missingId;
      }

      id = R.id.orggroupbtmlayout;
      CardView orggroupbtmlayout = ViewBindings.findChildViewById(rootView, id);
      if (orggroupbtmlayout == null) {
        break missingId;
      }

      id = R.id.orggroupslayout;
      LinearLayout orggroupslayout = ViewBindings.findChildViewById(rootView, id);
      if (orggroupslayout == null) {
        break missingId;
      }

      id = R.id.orggroupslistview;
      RecyclerView orggroupslistview = ViewBindings.findChildViewById(rootView, id);
      if (orggroupslistview == null) {
        break missingId;
      }

      id = R.id.orggrouptoolbar;
      Toolbar orggrouptoolbar = ViewBindings.findChildViewById(rootView, id);
      if (orggrouptoolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws a ClassCastException if the
      // given root is not a FrameLayout.
      return new OrggrouplistuiBinding((FrameLayout) rootView, addorggrouplayout, emptystateSearch,
          orggroupbtmlayout, orggroupslayout, orggroupslistview, orggrouptoolbar);
    }
    // For example, if the first three lookups succeed and orggroupslayout comes back null, id
    // still holds R.id.orggroupslayout, and the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
