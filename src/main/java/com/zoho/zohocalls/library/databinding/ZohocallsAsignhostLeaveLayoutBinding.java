/*
 * Declares the abstract binding for the assign-host-and-leave screen. It holds public references
 * to the screen's toolbar, search view, contact RecyclerView, empty-state views, progress bar and
 * host button, plus one bindable AssignHostAndLeaveViewModel. The eleven views arrive through the
 * constructor, which a subclass calls after locating them. Callers get an instance only through
 * the static inflate and bind factories, each passing this screen's layout id and a binding
 * component to the base inflateInternal or bind. The view model sits in a protected field: the
 * subclass's setter writes it and its binding pass reads it to pick background colours.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.groupcall.viewmodel.AssignHostAndLeaveViewModel;

public abstract class ZohocallsAsignhostLeaveLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button zohocallsAssignhostButton;

  @NonNull
  public final ConstraintLayout zohocallsAssignhostButtonParent;

  @NonNull
  public final ImageView zohocallsAssignhostEmptystateIcon;

  @NonNull
  public final LinearLayout zohocallsAssignhostEmptystateSearch;

  @NonNull
  public final TextView zohocallsAssignhostEmptystateSearchMsg;

  @NonNull
  public final ConstraintLayout zohocallsAssignhostParticipantParent;

  @NonNull
  public final SearchView zohocallsAssignhostParticipantSearchView;

  @NonNull
  public final Toolbar zohocallsAssignhostParticipantToolBar;

  @NonNull
  public final LinearLayout zohocallsAssignhostParticipantVerticalview;

  @NonNull
  public final RecyclerView zohocallsContactlist;

  @NonNull
  public final ProgressBar zohocallsEmptystateProgressbar;

  /**
   * Holds the last view model passed to the setter. It is null until one is set, or after null is
   * passed; the subclass then binds light-mode colours.
   */
  @Bindable
  protected AssignHostAndLeaveViewModel mAssignHostAndLeaveViewModel;

  /**
   * Takes the located views in a fixed order. The subclass fills each argument by casting a slot
   * of its bindings array, so reordering these parameters would hand views to the wrong fields.
   */
  public ZohocallsAsignhostLeaveLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button zohocallsAssignhostButton,
      ConstraintLayout zohocallsAssignhostButtonParent,
      ImageView zohocallsAssignhostEmptystateIcon,
      LinearLayout zohocallsAssignhostEmptystateSearch,
      TextView zohocallsAssignhostEmptystateSearchMsg,
      ConstraintLayout zohocallsAssignhostParticipantParent,
      SearchView zohocallsAssignhostParticipantSearchView,
      Toolbar zohocallsAssignhostParticipantToolBar,
      LinearLayout zohocallsAssignhostParticipantVerticalview, RecyclerView zohocallsContactlist,
      ProgressBar zohocallsEmptystateProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zohocallsAssignhostButton = zohocallsAssignhostButton;
    this.zohocallsAssignhostButtonParent = zohocallsAssignhostButtonParent;
    this.zohocallsAssignhostEmptystateIcon = zohocallsAssignhostEmptystateIcon;
    this.zohocallsAssignhostEmptystateSearch = zohocallsAssignhostEmptystateSearch;
    this.zohocallsAssignhostEmptystateSearchMsg = zohocallsAssignhostEmptystateSearchMsg;
    this.zohocallsAssignhostParticipantParent = zohocallsAssignhostParticipantParent;
    this.zohocallsAssignhostParticipantSearchView = zohocallsAssignhostParticipantSearchView;
    this.zohocallsAssignhostParticipantToolBar = zohocallsAssignhostParticipantToolBar;
    this.zohocallsAssignhostParticipantVerticalview = zohocallsAssignhostParticipantVerticalview;
    this.zohocallsContactlist = zohocallsContactlist;
    this.zohocallsEmptystateProgressbar = zohocallsEmptystateProgressbar;
  }

  /**
   * The subclass also marks the binding dirty and requests a rebind. Writing the protected field
   * directly would leave the background colours unchanged.
   */
  public abstract void setAssignHostAndLeaveViewModel(
      @Nullable AssignHostAndLeaveViewModel assignHostAndLeaveViewModel);

  @Nullable
  public AssignHostAndLeaveViewModel getAssignHostAndLeaveViewModel() {
    // Returns the stored view model as is, possibly null.
    return mAssignHostAndLeaveViewModel;
  }

  @NonNull
  public static ZohocallsAsignhostLeaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the inflated screen is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ZohocallsAsignhostLeaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the screen is returned detached and
    // gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZohocallsAsignhostLeaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZohocallsAsignhostLeaveLayoutBinding>inflateInternal(inflater, R.layout.zohocalls_asignhost_leave_layout, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ZohocallsAsignhostLeaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both public inflate paths end in inflateInternal, always with the same layout id.
    return ViewDataBinding.<ZohocallsAsignhostLeaveLayoutBinding>inflateInternal(inflater, R.layout.zohocalls_asignhost_leave_layout, root, attachToRoot, component);
  }

  public static ZohocallsAsignhostLeaveLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZohocallsAsignhostLeaveLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given this layout's id, and its result is cast to this type.
    return (ZohocallsAsignhostLeaveLayoutBinding)bind(component, view, R.layout.zohocalls_asignhost_leave_layout);
  }
}
