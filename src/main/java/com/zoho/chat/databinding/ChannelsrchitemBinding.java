/*
 * Binds one channel search result row. inflate builds R.layout.channelsrchitem, and bind collects
 * five required children alongside the ConstraintLayout root: a CustomCheckBox and its
 * RelativeLayout container, subtitle and title text views, and an ImageView.
 * ChannelsrchlayoutBinding calls this same bind on its included row view, so the row's ids and
 * root type must also hold where it is included.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;

public final class ChannelsrchitemBinding implements ViewBinding {
  /**
   * The included row's root must itself be a ConstraintLayout, since bind casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomCheckBox channelcheckbox;

  @NonNull
  public final RelativeLayout channelcheckboxparent;

  @NonNull
  public final SubTitleTextView channelsrchdescription;

  @NonNull
  public final TitleTextView channelsrchname;

  @NonNull
  public final ImageView channelsrchphoto;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ChannelsrchitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomCheckBox channelcheckbox, @NonNull RelativeLayout channelcheckboxparent,
      @NonNull SubTitleTextView channelsrchdescription, @NonNull TitleTextView channelsrchname,
      @NonNull ImageView channelsrchphoto) {
    this.rootView = rootView;
    this.channelcheckbox = channelcheckbox;
    this.channelcheckboxparent = channelcheckboxparent;
    this.channelsrchdescription = channelsrchdescription;
    this.channelsrchname = channelsrchname;
    this.channelsrchphoto = channelsrchphoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelsrchitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelsrchitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first; addView then attaches it when asked, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.channelsrchitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelsrchitemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    // Example: if channelsrchname is missing, the checkbox, its parent and the description are
    // found and id becomes R.id.channelsrchname. The break then leads straight to the exception
    // naming it, and channelsrchphoto is never looked up.
    missingId: {
      id = R.id.channelcheckbox;
      CustomCheckBox channelcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (channelcheckbox == null) {
        break missingId;
      }

      id = R.id.channelcheckboxparent;
      RelativeLayout channelcheckboxparent = ViewBindings.findChildViewById(rootView, id);
      if (channelcheckboxparent == null) {
        break missingId;
      }

      id = R.id.channelsrchdescription;
      SubTitleTextView channelsrchdescription = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchdescription == null) {
        break missingId;
      }

      id = R.id.channelsrchname;
      TitleTextView channelsrchname = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchname == null) {
        break missingId;
      }

      id = R.id.channelsrchphoto;
      ImageView channelsrchphoto = ViewBindings.findChildViewById(rootView, id);
      if (channelsrchphoto == null) {
        break missingId;
      }

      return new ChannelsrchitemBinding((ConstraintLayout) rootView, channelcheckbox,
          channelcheckboxparent, channelsrchdescription, channelsrchname, channelsrchphoto);
    }
    // Converts the numeric id of the first missing view to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
