/*
 * Binds a channel search section layout that nests two other bindings. bind finds the included
 * channelsrchitem and channelsrchviewmore views by id and binds each with its own class's bind
 * method. It looks up a FontTextView directly. The root LinearLayout and the three results are
 * held in final fields, so callers reach the row's views through channelsrchitem's fields.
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

public final class ChannelsrchlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A full ChannelsrchitemBinding rather than a plain view, built from the included row.
   */
  @NonNull
  public final ChannelsrchitemBinding channelsrchitem;

  @NonNull
  public final FontTextView channelsrchtextview;

  @NonNull
  public final SearchViewMoreBinding channelsrchviewmore;

  private ChannelsrchlayoutBinding(@NonNull LinearLayout rootView,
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
  public static ChannelsrchlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsrchlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.channelsrchlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsrchlayoutBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.channelsrchitem;
      View channelsrchitem = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchitem == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. A child missing inside the row therefore
      // makes ChannelsrchitemBinding.bind throw with that child's id, even if channelsrchtextview
      // is also absent here. The break path below covers only views this method finds itself.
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
      // Bound through SearchViewMoreBinding.bind, so any exception from it comes out of that call
      // rather than the missing-id path below.
      SearchViewMoreBinding binding_channelsrchviewmore = SearchViewMoreBinding.bind(channelsrchviewmore);

      return new ChannelsrchlayoutBinding((LinearLayout) rootView, binding_channelsrchitem,
          channelsrchtextview, binding_channelsrchviewmore);
    }
    // id is the last lookup attempted in this method, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
