/*
 * Declares the abstract binding for the added-participant card layout: seven public references to
 * the card's views, plus one bindable AddParticipant model. The views arrive through the
 * constructor, which a subclass calls after locating them. Callers get an instance only through
 * the static inflate and bind factories. Each factory passes the card layout id and a binding
 * component to the base inflateInternal or bind. The model lives in a protected field: the
 * subclass's setter writes it, its binding pass reads it, and the getter here only returns it.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.groupcall.model.AddParticipant;

public abstract class ZohocallsAddedParticipantCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView zohocallsAddedParticipantsCard;

  @NonNull
  public final ImageView zohocallsAddedParticipantsClose;

  @NonNull
  public final RelativeLayout zohocallsAddedParticipantsCloseLayout;

  @NonNull
  public final ImageView zohocallsAddedParticipantsContactphoto;

  @NonNull
  public final FrameLayout zohocallsAddedParticipantsContactphotoParent;

  @NonNull
  public final ConstraintLayout zohocallsAddedParticipantsContactphotoParentLayout;

  @NonNull
  public final TextView zohocallsContactname;

  /**
   * Holds the last model passed to the setter. It stays null until a model is set, or after null
   * is passed.
   */
  @Bindable
  protected AddParticipant mAddedParticipantDataViewModel;

  /**
   * Takes already located views in a fixed order. The subclass fills each argument by casting a
   * slot of its bindings array, so this parameter order must match those slot indices.
   */
  public ZohocallsAddedParticipantCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView zohocallsAddedParticipantsCard,
      ImageView zohocallsAddedParticipantsClose,
      RelativeLayout zohocallsAddedParticipantsCloseLayout,
      ImageView zohocallsAddedParticipantsContactphoto,
      FrameLayout zohocallsAddedParticipantsContactphotoParent,
      ConstraintLayout zohocallsAddedParticipantsContactphotoParentLayout,
      TextView zohocallsContactname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zohocallsAddedParticipantsCard = zohocallsAddedParticipantsCard;
    this.zohocallsAddedParticipantsClose = zohocallsAddedParticipantsClose;
    this.zohocallsAddedParticipantsCloseLayout = zohocallsAddedParticipantsCloseLayout;
    this.zohocallsAddedParticipantsContactphoto = zohocallsAddedParticipantsContactphoto;
    this.zohocallsAddedParticipantsContactphotoParent = zohocallsAddedParticipantsContactphotoParent;
    this.zohocallsAddedParticipantsContactphotoParentLayout = zohocallsAddedParticipantsContactphotoParentLayout;
    this.zohocallsContactname = zohocallsContactname;
  }

  /**
   * The subclass also marks the binding dirty and requests a rebind. Assigning the protected field
   * directly would therefore leave the views showing old data.
   */
  public abstract void setAddedParticipantDataViewModel(
      @Nullable AddParticipant addedParticipantDataViewModel);

  @Nullable
  public AddParticipant getAddedParticipantDataViewModel() {
    return mAddedParticipantDataViewModel;
  }

  @NonNull
  public static ZohocallsAddedParticipantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the inflated card is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZohocallsAddedParticipantCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the card is left detached and gets no
    // parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZohocallsAddedParticipantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZohocallsAddedParticipantCardBinding>inflateInternal(inflater, R.layout.zohocalls_added_participant_card, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ZohocallsAddedParticipantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload above, always with the same layout id.
    return ViewDataBinding.<ZohocallsAddedParticipantCardBinding>inflateInternal(inflater, R.layout.zohocalls_added_participant_card, root, attachToRoot, component);
  }

  public static ZohocallsAddedParticipantCardBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the card layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZohocallsAddedParticipantCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given the card layout id, and its result is cast to this type.
    return (ZohocallsAddedParticipantCardBinding)bind(component, view, R.layout.zohocalls_added_participant_card);
  }
}
