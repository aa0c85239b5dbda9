/*
 * Binds the dialod_reminder_mention layout, a RoundedRelativeLayout root that holds a
 * RecyclerView, to typed fields. inflate passes the new root to bind, which looks up the one child
 * and throws a NullPointerException naming its id if it is absent.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.RoundedRelativeLayout;

public final class DialodReminderMentionBinding implements ViewBinding {
  @NonNull
  private final RoundedRelativeLayout rootView;

  /**
   * The same object as rootView, so mentionParent and getRoot return one view.
   */
  @NonNull
  public final RoundedRelativeLayout mentionParent;

  @NonNull
  public final RecyclerView mentionRecyclerview;

  private DialodReminderMentionBinding(@NonNull RoundedRelativeLayout rootView,
      @NonNull RoundedRelativeLayout mentionParent, @NonNull RecyclerView mentionRecyclerview) {
    this.rootView = rootView;
    this.mentionParent = mentionParent;
    this.mentionRecyclerview = mentionRecyclerview;
  }

  @Override
  @NonNull
  public RoundedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialodReminderMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialodReminderMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialod_reminder_mention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialodReminderMentionBinding bind(@NonNull View rootView) {
    // The root view itself serves as the mention parent.
    RoundedRelativeLayout mentionParent = (RoundedRelativeLayout) rootView;

    int id;
    // Only mention_recyclerview is searched. The root cast runs before this block, so a root of
    // another class throws ClassCastException before any lookup happens.
    missingId: {
      id = R.id.mention_recyclerview;
      RecyclerView mentionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mentionRecyclerview == null) {
        break missingId;
      }

      return new DialodReminderMentionBinding((RoundedRelativeLayout) rootView, mentionParent,
          mentionRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
