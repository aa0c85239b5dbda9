/*
 * Inflates the departmentsrchitem resource and exposes an ImageView, a title text view and a
 * subtitle text view, along with the LinearLayout root. It can be used on its own through inflate,
 * or through bind on a subtree that is already inflated, as DepartmentsearchlayoutBinding does.
 * Either path ends in the private constructor once all three child lookups succeed.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class DepartmentsrchitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubTitleTextView departmentitemdesc;

  @NonNull
  public final TitleTextView departmentitemname;

  @NonNull
  public final ImageView departmentitemphoto;

  /**
   * Refers to the same LinearLayout object as rootView; bind assigns it by casting the root,
   * without any lookup.
   */
  @NonNull
  public final LinearLayout itemParent;

  private DepartmentsrchitemBinding(@NonNull LinearLayout rootView,
      @NonNull SubTitleTextView departmentitemdesc, @NonNull TitleTextView departmentitemname,
      @NonNull ImageView departmentitemphoto, @NonNull LinearLayout itemParent) {
    this.rootView = rootView;
    this.departmentitemdesc = departmentitemdesc;
    this.departmentitemname = departmentitemname;
    this.departmentitemphoto = departmentitemphoto;
    this.itemParent = itemParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentsrchitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentsrchitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed at false so a single root is always returned to bind; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.departmentsrchitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentsrchitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order description, name, photo, so when several of these views are
      // missing the exception names the description.
      id = R.id.departmentitemdesc;
      SubTitleTextView departmentitemdesc = ViewBindings.findChildViewById(rootView, id);
      if (departmentitemdesc == null) {
        break missingId;
      }

      id = R.id.departmentitemname;
      TitleTextView departmentitemname = ViewBindings.findChildViewById(rootView, id);
      if (departmentitemname == null) {
        break missingId;
      }

      id = R.id.departmentitemphoto;
      ImageView departmentitemphoto = ViewBindings.findChildViewById(rootView, id);
      if (departmentitemphoto == null) {
        break missingId;
      }

      // A child lookup cannot find the root itself, so the root is taken directly by cast, and
      // this step never takes the missing-view path.
      LinearLayout itemParent = (LinearLayout) rootView;

      return new DepartmentsrchitemBinding((LinearLayout) rootView, departmentitemdesc,
          departmentitemname, departmentitemphoto, itemParent);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
