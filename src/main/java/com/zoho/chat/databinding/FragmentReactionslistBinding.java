/*
 * Binds the fragment_reactionslist layout, a LinearLayout root with three required children, into
 * a holder of final typed fields. inflate creates the view tree and passes the root to bind. bind
 * looks up the children by id in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class FragmentReactionslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout membersEmptystate;

  @NonNull
  public final TitleTextView membersEmptystateText;

  @NonNull
  public final RecyclerView membersRecyclerview;

  private FragmentReactionslistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout membersEmptystate, @NonNull TitleTextView membersEmptystateText,
      @NonNull RecyclerView membersRecyclerview) {
    this.rootView = rootView;
    this.membersEmptystate = membersEmptystate;
    this.membersEmptystateText = membersEmptystateText;
    this.membersRecyclerview = membersRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactionslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactionslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflating rather than inside inflate, so
    // attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.fragment_reactionslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactionslistBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      // Each id is stored before its lookup. If members_emptystate is present but
      // members_emptystate_text is not, the second step breaks with id set to
      // R.id.members_emptystate_text, and the message names that view.
      id = R.id.members_emptystate;
      LinearLayout membersEmptystate = ViewBindings.findChildViewById(rootView, id);
      if (membersEmptystate == null) {
        break missingId;
      }

      id = R.id.members_emptystate_text;
      TitleTextView membersEmptystateText = ViewBindings.findChildViewById(rootView, id);
      if (membersEmptystateText == null) {
        break missingId;
      }

      id = R.id.members_recyclerview;
      RecyclerView membersRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerview == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the cast requires the given root to be a
      // LinearLayout.
      return new FragmentReactionslistBinding((LinearLayout) rootView, membersEmptystate,
          membersEmptystateText, membersRecyclerview);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
