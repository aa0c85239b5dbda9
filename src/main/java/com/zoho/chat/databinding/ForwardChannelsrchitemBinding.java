/*
 * Wraps the forward_channelsrchitem layout: a LinearLayout root holding an included channel item
 * layout, a FontTextView and an included view-more layout. bind locates each included root by id
 * and wraps it with that layout's own binding class. It either returns an immutable holder of all
 * three or throws naming the first id that was not found.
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

public final class ForwardChannelsrchitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, built by passing the included root view to ChannelsrchitemBinding.bind.
   */
  @NonNull
  public final ChannelsrchitemBinding channelsrchitem;

  @NonNull
  public final FontTextView channelsrchtextview;

  @NonNull
  public final SearchViewMoreBinding channelsrchviewmore;

  private ForwardChannelsrchitemBinding(@NonNull LinearLayout rootView,
      @NonNull ChannelsrchitemBinding channelsrchitem,
      @NonNull FontTextView channelsrchtextview,
      @NonNull SearchViewMoreBinding channelsrchviewmore) {
    this.rootView = rootView;
    this.channelsrchitem = channelsrchitem;
    this.channelsrchtextview = channelsrchtextview;
    this.channelsrchviewmore = channelsrchviewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardChannelsrchitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardChannelsrchitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent is added to only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.forward_channelsrchitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardChannelsrchitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the current lookup. For example, if channelsrchviewmore is missing,
    // ChannelsrchitemBinding.bind has already run on the first child, and the exception names
    // channelsrchviewmore.
    missingId: {
      id = R.id.channelsrchitem;
      View channelsrchitem = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchitem == null) {
        break missingId;
      }
      // Exceptions thrown from ChannelsrchitemBinding.bind pass straight out and skip the
      // missing-id message below.
      ChannelsrchitemBinding binding_channelsrchitem = ChannelsrchitemBinding.bind(channelsrchitem);

      id = R.id.channelsrchtextview;
      FontTextView channelsrchtextview = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchtextview == null) {
        break missingId;
      }

      id = R.id.channelsrchviewmore;
      View channelsrchviewmore = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchviewmore == null) {
        break missingId;
      }
      SearchViewMoreBinding binding_channelsrchviewmore = SearchViewMoreBinding.bind(channelsrchviewmore);

      // The root is cast to LinearLayout only after both nested binds succeed; any other root type
      // throws ClassCastException.
      return new ForwardChannelsrchitemBinding((LinearLayout) rootView, binding_channelsrchitem,
          channelsrchtextview, binding_channelsrchviewmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
