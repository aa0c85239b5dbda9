/*
 * Binds the old_bottomsheetmedia layout, a ScrollView root whose children form four LinearLayout
 * rows, each paired with an ImageView icon, plus two FontTextView labels. Callers reach these
 * views through final public fields once inflate or bind has built the binding. bind searches for
 * all ten children in a fixed order and only then calls the private constructor, so a binding
 * exists only when every view was found. The first absent view ends binding with an exception.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class OldBottomsheetmediaBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to it, so the layout's top view must be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btmsheetsavelocalicon;

  @NonNull
  public final LinearLayout btmsheetsavelocallayout;

  @NonNull
  public final ImageView btmshetforwardmsgicon;

  @NonNull
  public final LinearLayout btmshetforwardmsglayout;

  @NonNull
  public final ImageView btmshetstarmsgicon;

  @NonNull
  public final LinearLayout btmshetstarmsglayout;

  @NonNull
  public final ImageView btmshetviewmsgicon;

  @NonNull
  public final LinearLayout btmshetviewmsglayout;

  @NonNull
  public final FontTextView savelocaltitle;

  @NonNull
  public final FontTextView starmessage;

  /**
   * Private and only reached from bind, so each argument has already passed a null check.
   */
  private OldBottomsheetmediaBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btmsheetsavelocalicon,
      @NonNull LinearLayout btmsheetsavelocallayout,
      @NonNull ImageView btmshetforwardmsgicon,
      @NonNull LinearLayout btmshetforwardmsglayout, @NonNull ImageView btmshetstarmsgicon,
      @NonNull LinearLayout btmshetstarmsglayout, @NonNull ImageView btmshetviewmsgicon,
      @NonNull LinearLayout btmshetviewmsglayout,
      @NonNull FontTextView savelocaltitle, @NonNull FontTextView starmessage) {
    this.rootView = rootView;
    this.btmsheetsavelocalicon = btmsheetsavelocalicon;
    this.btmsheetsavelocallayout = btmsheetsavelocallayout;
    this.btmshetforwardmsgicon = btmshetforwardmsgicon;
    this.btmshetforwardmsglayout = btmshetforwardmsglayout;
    this.btmshetstarmsgicon = btmshetstarmsgicon;
    this.btmshetstarmsglayout = btmshetstarmsglayout;
    this.btmshetviewmsgicon = btmshetviewmsgicon;
    this.btmshetviewmsglayout = btmshetviewmsglayout;
    this.savelocaltitle = savelocaltitle;
    this.starmessage = starmessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OldBottomsheetmediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldBottomsheetmediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only lets the inflater build layout params for the
    // root.
    View root = inflater.inflate(R.layout.old_bottomsheetmedia, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldBottomsheetmediaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Labeled block: a null lookup jumps past the return to the throw, with id still set to the
    // failed view's id.
    missingId: {
      id = R.id.btmsheetsavelocalicon;
      // findChildViewById searches only below the root, so an id placed on the ScrollView itself
      // would not be found.
      ImageView btmsheetsavelocalicon = ViewBindings.findChildViewById(rootView, id);
      if (btmsheetsavelocalicon == null) {
        break missingId;
      }

      id = R.id.btmsheetsavelocallayout;
      LinearLayout btmsheetsavelocallayout = ViewBindings.findChildViewById(rootView, id);
      if (btmsheetsavelocallayout == null) {
        break missingId;
      }

      id = R.id.btmshetforwardmsgicon;
      ImageView btmshetforwardmsgicon = ViewBindings.findChildViewById(rootView, id);
      if (btmshetforwardmsgicon == null) {
        break missingId;
      }

      id = R.id.btmshetforwardmsglayout;
      LinearLayout btmshetforwardmsglayout = ViewBindings.findChildViewById(rootView, id);
      if (btmshetforwardmsglayout == null) {
        break missingId;
      }

      id = R.id.btmshetstarmsgicon;
      ImageView btmshetstarmsgicon = ViewBindings.findChildViewById(rootView, id);
      if (btmshetstarmsgicon == null) {
        break missingId;
      }

      id = R.id.btmshetstarmsglayout;
      LinearLayout btmshetstarmsglayout = ViewBindings.findChildViewById(rootView, id);
      if (btmshetstarmsglayout == null) {
        break missingId;
      }

      id = R.id.btmshetviewmsgicon;
      ImageView btmshetviewmsgicon = ViewBindings.findChildViewById(rootView, id);
      if (btmshetviewmsgicon == null) {
        break missingId;
      }

      id = R.id.btmshetviewmsglayout;
      LinearLayout btmshetviewmsglayout = ViewBindings.findChildViewById(rootView, id);
      if (btmshetviewmsglayout == null) {
        break missingId;
      }

      id = R.id.savelocaltitle;
      FontTextView savelocaltitle = ViewBindings.findChildViewById(rootView, id);
      if (savelocaltitle == null) {
        break missingId;
      }

      id = R.id.starmessage;
      FontTextView starmessage = ViewBindings.findChildViewById(rootView, id);
      if (starmessage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all ten lookups succeed; a root of another type fails
      // here with ClassCastException.
      return new OldBottomsheetmediaBinding((ScrollView) rootView, btmsheetsavelocalicon,
          btmsheetsavelocallayout, btmshetforwardmsgicon, btmshetforwardmsglayout,
          btmshetstarmsgicon, btmshetstarmsglayout, btmshetviewmsgicon, btmshetviewmsglayout,
          savelocaltitle, starmessage);
    }
    // Example: if the four icon and layout pairs and savelocaltitle are all found but starmessage
    // is not, id holds the starmessage id, and the message names that resource alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
