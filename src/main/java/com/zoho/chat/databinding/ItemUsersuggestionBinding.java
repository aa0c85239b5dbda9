/*
 * Binds the item_usersuggestion layout, a LinearLayout root with eight required children: three
 * RelativeLayouts, two ImageViews, two TextViews and one FontTextView. inflate creates the tree
 * and passes its root to bind. bind walks the ids in a fixed order and builds an instance only
 * when every child is present. A missing child stops the walk and raises a NullPointerException
 * carrying that id's resource name.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;

public final class ItemUsersuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain TextView, as is suggestionTitle, while the header text is a FontTextView, so
   * FontTextView members are reachable only on the header text without a cast.
   */
  @NonNull
  public final TextView suggestionDesc;

  @NonNull
  public final RelativeLayout suggestionHeader;

  @NonNull
  public final FontTextView suggestionHeadertext;

  @NonNull
  public final ImageView suggestionImg;

  @NonNull
  public final TextView suggestionTitle;

  @NonNull
  public final RelativeLayout suggestionTitleParent;

  @NonNull
  public final ImageView suggestionstatus;

  @NonNull
  public final RelativeLayout suggestionstatusparent;

  /**
   * Private; bind calls it only after all eight lookups return views, so no field is null.
   */
  private ItemUsersuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView suggestionDesc, @NonNull RelativeLayout suggestionHeader,
      @NonNull FontTextView suggestionHeadertext, @NonNull ImageView suggestionImg,
      @NonNull TextView suggestionTitle, @NonNull RelativeLayout suggestionTitleParent,
      @NonNull ImageView suggestionstatus, @NonNull RelativeLayout suggestionstatusparent) {
    this.rootView = rootView;
    this.suggestionDesc = suggestionDesc;
    this.suggestionHeader = suggestionHeader;
    this.suggestionHeadertext = suggestionHeadertext;
    this.suggestionImg = suggestionImg;
    this.suggestionTitle = suggestionTitle;
    this.suggestionTitleParent = suggestionTitleParent;
    this.suggestionstatus = suggestionstatus;
    this.suggestionstatusparent = suggestionstatusparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsersuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsersuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; attachToParent true makes the next step call
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_usersuggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsersuggestionBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run description, header, header text, image, title, title parent, status, status
      // parent. The first null stops the rest, so a layout lacking both the image and the status
      // view reports suggestion_img.
      id = R.id.suggestion_desc;
      TextView suggestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDesc == null) {
        break missingId;
      }

      id = R.id.suggestion_header;
      RelativeLayout suggestionHeader = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeader == null) {
        break missingId;
      }

      id = R.id.suggestion_headertext;
      FontTextView suggestionHeadertext = ViewBindings.findChildViewById(rootView, id);
      if (suggestionHeadertext == null) {
        break missingId;
      }

      id = R.id.suggestion_img;
      ImageView suggestionImg = ViewBindings.findChildViewById(rootView, id);
      if (suggestionImg == null) {
        break missingId;
      }

      id = R.id.suggestion_title;
      TextView suggestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitle == null) {
        break missingId;
      }

      id = R.id.suggestion_title_parent;
      RelativeLayout suggestionTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (suggestionTitleParent == null) {
        break missingId;
      }

      id = R.id.suggestionstatus;
      ImageView suggestionstatus = ViewBindings.findChildViewById(rootView, id);
      if (suggestionstatus == null) {
        break missingId;
      }

      id = R.id.suggestionstatusparent;
      RelativeLayout suggestionstatusparent = ViewBindings.findChildViewById(rootView, id);
      if (suggestionstatusparent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout; it runs only after
      // every child was found.
      return new ItemUsersuggestionBinding((LinearLayout) rootView, suggestionDesc,
          suggestionHeader, suggestionHeadertext, suggestionImg, suggestionTitle,
          suggestionTitleParent, suggestionstatus, suggestionstatusparent);
    }
    // Converts the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
