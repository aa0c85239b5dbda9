/*
 * Binds the actionbar_edittitle layout, a LinearLayout holding a discard button and a done button.
 * Each button is wrapped in its own binding (ActionbarDiscardBinding, ActionbarDoneBinding) rather
 * than exposed as a raw view. inflate builds the tree detached and optionally attaches it. bind
 * finds both children by id and nests their bindings.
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

public final class ActionbarEdittitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarDiscardBinding actionbarDiscardbutton;

  @NonNull
  public final ActionbarDoneBinding actionbarDonebutton;

  private ActionbarEdittitleBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarDiscardBinding actionbarDiscardbutton,
      @NonNull ActionbarDoneBinding actionbarDonebutton) {
    this.rootView = rootView;
    this.actionbarDiscardbutton = actionbarDiscardbutton;
    this.actionbarDonebutton = actionbarDonebutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarEdittitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarEdittitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_edittitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarEdittitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The discard button is looked up and wrapped before the done button, so if both ids are
      // absent the exception names actionbar_discardbutton.
      id = R.id.actionbar_discardbutton;
      View actionbarDiscardbutton = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDiscardbutton == null) {
        break missingId;
      }
      // The nested bind only casts the found view to FrameLayout. A button view of another type
      // therefore throws ClassCastException instead of the missing-view exception.
      ActionbarDiscardBinding binding_actionbarDiscardbutton = ActionbarDiscardBinding.bind(actionbarDiscardbutton);

      id = R.id.actionbar_donebutton;
      View actionbarDonebutton = ViewBindings.findChildViewById(rootView, id);
      if (actionbarDonebutton == null) {
        break missingId;
      }
      ActionbarDoneBinding binding_actionbarDonebutton = ActionbarDoneBinding.bind(actionbarDonebutton);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActionbarEdittitleBinding((LinearLayout) rootView,
          binding_actionbarDiscardbutton, binding_actionbarDonebutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
