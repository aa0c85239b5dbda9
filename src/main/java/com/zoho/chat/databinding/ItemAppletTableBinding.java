/*
 * Binds an item_applet_table layout whose root is a HorizontalScrollView containing a TableLayout
 * found by applet_table_layout. bind looks up only the table. Both rootView and
 * appletTableScrollview are set to the same root view, so they always refer to one object. inflate
 * inflates the layout detached, attaches it when asked and calls bind, which throws with the
 * table's ID name if it is missing.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;

public final class ItemAppletTableBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TableLayout appletTableLayout;

  /**
   * The same object as rootView, exposed publicly under the scroll view's own name.
   */
  @NonNull
  public final HorizontalScrollView appletTableScrollview;

  private ItemAppletTableBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TableLayout appletTableLayout,
      @NonNull HorizontalScrollView appletTableScrollview) {
    this.rootView = rootView;
    this.appletTableLayout = appletTableLayout;
    this.appletTableScrollview = appletTableScrollview;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppletTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppletTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the HorizontalScrollView root, which bind casts and reuses.
    View root = inflater.inflate(R.layout.item_applet_table, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppletTableBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The only view that is actually searched for. A missing table is the sole reason bind
      // throws.
      id = R.id.applet_table_layout;
      TableLayout appletTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (appletTableLayout == null) {
        break missingId;
      }

      // No lookup is made for the scroll view. The root itself is cast, so a
      // non-HorizontalScrollView root throws a ClassCastException here rather than the
      // missing-view exception.
      HorizontalScrollView appletTableScrollview = (HorizontalScrollView) rootView;

      return new ItemAppletTableBinding((HorizontalScrollView) rootView, appletTableLayout,
          appletTableScrollview);
    }
    // Reached only when applet_table_layout is absent. Its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
