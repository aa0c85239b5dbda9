/*
 * Binds the chatmoreoption_bottomsheet layout to typed references: its root LinearLayout, a sub
 * layout, an AttachmentUploadPager and a material TabLayout. inflate creates the view tree and
 * passes it to bind. bind checks the three child ids in order and returns an instance only when
 * all three are found. Otherwise it throws a NullPointerException naming the first id that had no
 * view.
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

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.AttachmentUploadPager;

/**
 * The root field and chatAttContentparent refer to the same view, so either can be used for that
 * container.
 */
public final class ChatmoreoptionBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatAttContentparent;

  @NonNull
  public final LinearLayout chatAttSublayout;

  @NonNull
  public final AttachmentUploadPager moreviewpager;

  @NonNull
  public final TabLayout slidingTabs;

  private ChatmoreoptionBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatAttContentparent, @NonNull LinearLayout chatAttSublayout,
      @NonNull AttachmentUploadPager moreviewpager, @NonNull TabLayout slidingTabs) {
    this.rootView = rootView;
    this.chatAttContentparent = chatAttContentparent;
    this.chatAttSublayout = chatAttSublayout;
    this.moreviewpager = moreviewpager;
    this.slidingTabs = slidingTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatmoreoptionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatmoreoptionBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the inflated root; when
    // attachToParent is set, the view is added to the parent afterwards, which then must not be
    // null.
    View root = inflater.inflate(R.layout.chatmoreoption_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatmoreoptionBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById never matches the root itself, so the root is cast directly rather than
      // looked up, and no id check happens for this field.
      LinearLayout chatAttContentparent = (LinearLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.chat_att_sublayout;
      LinearLayout chatAttSublayout = ViewBindings.findChildViewById(rootView, id);
      if (chatAttSublayout == null) {
        break missingId;
      }

      id = R.id.moreviewpager;
      AttachmentUploadPager moreviewpager = ViewBindings.findChildViewById(rootView, id);
      if (moreviewpager == null) {
        break missingId;
      }

      // Last lookup: if both moreviewpager and sliding_tabs are missing, the earlier moreviewpager
      // is the one reported.
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      // The second cast repeats the one above, so a non-LinearLayout root has already thrown
      // ClassCastException before this point.
      return new ChatmoreoptionBottomsheetBinding((LinearLayout) rootView, chatAttContentparent,
          chatAttSublayout, moreviewpager, slidingTabs);
    }
    // Runs only after a break; getResourceName converts the stored int into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
