/*
 * Inflates the departmentsearchlayout resource and wraps its LinearLayout root with typed
 * references to three children. Two of those children are wrapped in their own nested bindings.
 * Both inflate overloads lead into bind, which finds each child by id, passes nested parts to
 * their own bind methods, and only then calls the private constructor. As a result, every public
 * field is non-null once an instance exists.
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

public final class DepartmentsearchlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DepartmentsrchitemBinding departmentsrchitem;

  @NonNull
  public final FontTextView departmentsrchtextview;

  @NonNull
  public final SearchViewMoreBinding departmentsrchviewmore;

  private DepartmentsearchlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DepartmentsrchitemBinding departmentsrchitem,
      @NonNull FontTextView departmentsrchtextview,
      @NonNull SearchViewMoreBinding departmentsrchviewmore) {
    this.rootView = rootView;
    this.departmentsrchitem = departmentsrchitem;
    this.departmentsrchtextview = departmentsrchtextview;
    this.departmentsrchviewmore = departmentsrchviewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentsearchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentsearchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be read from it. The flag is fixed at false,
    // so the call returns the inflated root itself, and that root can be handed straight to bind.
    View root = inflater.inflate(R.layout.departmentsearchlayout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentsearchlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.departmentsrchitem;
      View departmentsrchitem = ViewBindings.findChildViewById(rootView, id);
      if (departmentsrchitem == null) {
        break missingId;
      }
      // This call can throw its own missing-view exception, naming one of the item's children,
      // before the lookups below run.
      DepartmentsrchitemBinding binding_departmentsrchitem = DepartmentsrchitemBinding.bind(departmentsrchitem);

      id = R.id.departmentsrchtextview;
      FontTextView departmentsrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (departmentsrchtextview == null) {
        break missingId;
      }

      id = R.id.departmentsrchviewmore;
      View departmentsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (departmentsrchviewmore == null) {
        break missingId;
      }
      SearchViewMoreBinding binding_departmentsrchviewmore = SearchViewMoreBinding.bind(departmentsrchviewmore);

      // The cast requires the root to be a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view message.
      return new DepartmentsearchlayoutBinding((LinearLayout) rootView, binding_departmentsrchitem,
          departmentsrchtextview, binding_departmentsrchviewmore);
    }
    // Turns the numeric id of the first failed lookup into its resource name, so a missing text
    // view gives a message ending in a name of the form package:id/departmentsrchtextview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
