/*
 * Declares the typed view fields of the add-participants data-binding layout and its single
 * bindable variable, an AddParticipantViewModel, and leaves how that variable is applied to a
 * concrete subclass. Every static inflate and bind method funnels into ViewDataBinding, passing
 * the layout resource id and, unless the caller supplies one, DataBindingUtil's default binding
 * component. That library code creates the concrete binding object for the layout. The view fields
 * are assigned once in the constructor; the view model sits in a protected field that the subclass
 * setter writes and the getter reads.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.commons.AddParticipantViewModel;

public abstract class ZohocallsAddParticipantsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton contactinvitefab;

  @NonNull
  public final RelativeLayout contactinvitefabLayout;

  @NonNull
  public final ConstraintLayout zohocallsAddParticipantParent;

  @NonNull
  public final SearchView zohocallsAddParticipantSearchView;

  @NonNull
  public final Toolbar zohocallsAddParticipantToolBar;

  @NonNull
  public final LinearLayout zohocallsAddParticipantVerticalview;

  @NonNull
  public final ConstraintLayout zohocallsAddedUsersLayout;

  @NonNull
  public final RecyclerView zohocallsAddedUsersLayoutRecyclerview;

  @NonNull
  public final RecyclerView zohocallsContactlist;

  @NonNull
  public final ImageView zohocallsEmptystateIcon;

  @NonNull
  public final ProgressBar zohocallsEmptystateProgressbar;

  @NonNull
  public final LinearLayout zohocallsEmptystateSearch;

  @NonNull
  public final TextView zohocallsEmptystateSearchMsg;

  @Bindable
  protected AddParticipantViewModel mAddParticipantViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many local fields this binding observes. The view
   * arguments are stored in the order given, so a subclass must pass its views in exactly this
   * parameter order.
   */
  public ZohocallsAddParticipantsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton contactinvitefab, RelativeLayout contactinvitefabLayout,
      ConstraintLayout zohocallsAddParticipantParent, SearchView zohocallsAddParticipantSearchView,
      Toolbar zohocallsAddParticipantToolBar, LinearLayout zohocallsAddParticipantVerticalview,
      ConstraintLayout zohocallsAddedUsersLayout, RecyclerView zohocallsAddedUsersLayoutRecyclerview,
      RecyclerView zohocallsContactlist, ImageView zohocallsEmptystateIcon,
      ProgressBar zohocallsEmptystateProgressbar, LinearLayout zohocallsEmptystateSearch,
      TextView zohocallsEmptystateSearchMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactinvitefab = contactinvitefab;
    this.contactinvitefabLayout = contactinvitefabLayout;
    this.zohocallsAddParticipantParent = zohocallsAddParticipantParent;
    this.zohocallsAddParticipantSearchView = zohocallsAddParticipantSearchView;
    this.zohocallsAddParticipantToolBar = zohocallsAddParticipantToolBar;
    this.zohocallsAddParticipantVerticalview = zohocallsAddParticipantVerticalview;
    this.zohocallsAddedUsersLayout = zohocallsAddedUsersLayout;
    this.zohocallsAddedUsersLayoutRecyclerview = zohocallsAddedUsersLayoutRecyclerview;
    this.zohocallsContactlist = zohocallsContactlist;
    this.zohocallsEmptystateIcon = zohocallsEmptystateIcon;
    this.zohocallsEmptystateProgressbar = zohocallsEmptystateProgressbar;
    this.zohocallsEmptystateSearch = zohocallsEmptystateSearch;
    this.zohocallsEmptystateSearchMsg = zohocallsEmptystateSearchMsg;
  }

  /**
   * The Impl subclass stores the model, marks it dirty and schedules a rebind; null is accepted
   * there.
   */
  public abstract void setAddParticipantViewModel(@Nullable AddParticipantViewModel addParticipantViewModel);

  /**
   * Returns whatever was last set, or null if nothing has been set yet.
   */
  @Nullable
  public AddParticipantViewModel getAddParticipantViewModel() {
    return mAddParticipantViewModel;
  }

  /**
   * Goes through the component-only overload, so the result is inflated with no parent and is not
   * attached.
   */
  @NonNull
  public static ZohocallsAddParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZohocallsAddParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZohocallsAddParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and binds the result through the given
    // component, returning the binding for that layout.
    return ViewDataBinding.<ZohocallsAddParticipantsBinding>inflateInternal(inflater, R.layout.zohocalls_add_participants, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ZohocallsAddParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZohocallsAddParticipantsBinding>inflateInternal(inflater, R.layout.zohocalls_add_participants, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ZohocallsAddParticipantsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZohocallsAddParticipantsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the returned binding to
    // this type.
    return (ZohocallsAddParticipantsBinding)bind(component, view, R.layout.zohocalls_add_participants);
  }
}
