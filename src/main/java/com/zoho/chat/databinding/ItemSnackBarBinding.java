/*
 * Binds the item_snack_bar layout, rooted at a ConstraintLayout, to four typed child views: a
 * title text, a second text, a circular progress indicator and an undo text. inflate builds the
 * view tree and passes its root to bind. bind resolves the four ids in field order and stops at
 * the first one it does not find.
 */
package com.zoho.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.chat.R;
import com.zoho.chat.ui.TitleTextView;

public final class ItemSnackBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleTextView snackBarText;

  @NonNull
  public final TextView snackBarTextShown;

  @NonNull
  public final CircularProgressIndicator snackBarTimer;

  @NonNull
  public final TextView snackBarUndo;

  /**
   * Parameters arrive in the order bind looks them up, and each one has been checked for null
   * before this constructor runs.
   */
  private ItemSnackBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleTextView snackBarText, @NonNull TextView snackBarTextShown,
      @NonNull CircularProgressIndicator snackBarTimer, @NonNull TextView snackBarUndo) {
    this.rootView = rootView;
    this.snackBarText = snackBarText;
    this.snackBarTextShown = snackBarTextShown;
    this.snackBarTimer = snackBarTimer;
    this.snackBarUndo = snackBarUndo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout params apply. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_snack_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnackBarBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported by name.
    int id;
    // Every lookup must succeed before construction. A failed one breaks out of this block with id
    // still set to it, and the ids after it are never checked.
    missingId: {
      id = R.id.snack_bar_text;
      TitleTextView snackBarText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarText == null) {
        break missingId;
      }

      id = R.id.snack_bar_text_shown;
      TextView snackBarTextShown = ViewBindings.findChildViewById(rootView, id);
      if (snackBarTextShown == null) {
        break missingId;
      }

      id = R.id.snack_bar_timer;
      CircularProgressIndicator snackBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarTimer == null) {
        break missingId;
      }

      id = R.id.snack_bar_undo;
      TextView snackBarUndo = ViewBindings.findChildViewById(rootView, id);
      if (snackBarUndo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemSnackBarBinding((ConstraintLayout) rootView, snackBarText, snackBarTextShown,
          snackBarTimer, snackBarUndo);
    }
    // Turns the numeric id into its resource name, so a missing timer, for example, is reported as
    // package:id/snack_bar_timer in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
