/*
 * Turns the channel-available list item layout into an object holding its root LinearLayout and
 * six named child views. inflate creates the tree from R.layout.channelavailablelistitem and
 * passes it to bind. bind finds each child by id, stops at the first one missing and throws with
 * that id's name; otherwise it builds the instance. The same bind path also serves trees inflated
 * by other code, provided the root is a LinearLayout.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ChannelavailablelistitemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it receives. Any other root class fails with
   * ClassCastException, but only after all six children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView channelavname;

  @NonNull
  public final ImageView channelavphoto;

  @NonNull
  public final ProgressBar channelloaderprogress;

  @NonNull
  public final LinearLayout channelloadinglayout;

  @NonNull
  public final TitleTextView channeltojoinheadertext;

  @NonNull
  public final LinearLayout channeltojoinlayout;

  private ChannelavailablelistitemBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView channelavname, @NonNull ImageView channelavphoto,
      @NonNull ProgressBar channelloaderprogress, @NonNull LinearLayout channelloadinglayout,
      @NonNull TitleTextView channeltojoinheadertext, @NonNull LinearLayout channeltojoinlayout) {
    this.rootView = rootView;
    this.channelavname = channelavname;
    this.channelavphoto = channelavphoto;
    this.channelloaderprogress = channelloaderprogress;
    this.channelloadinglayout = channelloadinglayout;
    this.channeltojoinheadertext = channeltojoinheadertext;
    this.channeltojoinlayout = channeltojoinlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelavailablelistitemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelavailablelistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, then adds the view itself. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.channelavailablelistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelavailablelistitemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // Trace: if channelloadinglayout is missing, channelavname, channelavphoto and
    // channelloaderprogress are found, id is set to R.id.channelloadinglayout, and the break skips
    // the constructor, so the exception below names that id. Each result is assigned to its
    // declared type. A view of another class under one of these ids therefore fails with
    // ClassCastException rather than the missing-view exception.
    missingId: {
      id = R.id.channelavname;
      TitleTextView channelavname = ViewBindings.findChildViewById(rootView, id);
      if (channelavname == null) {
        break missingId;
      }

      id = R.id.channelavphoto;
      ImageView channelavphoto = ViewBindings.findChildViewById(rootView, id);
      if (channelavphoto == null) {
        break missingId;
      }

      id = R.id.channelloaderprogress;
      ProgressBar channelloaderprogress = ViewBindings.findChildViewById(rootView, id);
      if (channelloaderprogress == null) {
        break missingId;
      }

      id = R.id.channelloadinglayout;
      LinearLayout channelloadinglayout = ViewBindings.findChildViewById(rootView, id);
      if (channelloadinglayout == null) {
        break missingId;
      }

      id = R.id.channeltojoinheadertext;
      TitleTextView channeltojoinheadertext = ViewBindings.findChildViewById(rootView, id);
      if (channeltojoinheadertext == null) {
        break missingId;
      }

      id = R.id.channeltojoinlayout;
      LinearLayout channeltojoinlayout = ViewBindings.findChildViewById(rootView, id);
      if (channeltojoinlayout == null) {
        break missingId;
      }

      return new ChannelavailablelistitemBinding((LinearLayout) rootView, channelavname,
          channelavphoto, channelloaderprogress, channelloadinglayout, channeltojoinheadertext,
          channeltojoinlayout);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
