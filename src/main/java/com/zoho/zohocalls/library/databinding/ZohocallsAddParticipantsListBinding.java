/*
 * Holds the four views of one add-participants row and the participant bound to it. The setter is
 * left to a concrete subclass, which also schedules the redraw. The static inflate methods build
 * the row from its layout resource through the default binding component. The bind method attaches
 * to a view that was already inflated from that same layout. The views are final fields, so the
 * references a caller reads never change after construction.
 */
package com.zoho.zohocalls.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.groupcall.model.AddParticipant;

/**
 * Data binding of res/layout/zohocalls_add_participants_list.xml: one selectable person in the
 * add-participants list, showing the bound participant's name.
 */
public abstract class ZohocallsAddParticipantsListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout zohocallsAddParticipantsLinearcardLayout;

  @NonNull
  public final CheckBox zohocallsContactcheckbox;

  @NonNull
  public final TextView zohocallsLinearContactname;

  @NonNull
  public final ImageView zohocallsParticipantsContactphoto;

  /**
   * Written only through the abstract setter. The getter returns whatever was last set, or null
   * before any set.
   */
  @Bindable
  protected AddParticipant mAddParticipantDataViewModel;

  /**
   * Receives views the subclass has already located, in the order the layout maps them.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public ZohocallsAddParticipantsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout zohocallsAddParticipantsLinearcardLayout,
      CheckBox zohocallsContactcheckbox, TextView zohocallsLinearContactname,
      ImageView zohocallsParticipantsContactphoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zohocallsAddParticipantsLinearcardLayout = zohocallsAddParticipantsLinearcardLayout;
    this.zohocallsContactcheckbox = zohocallsContactcheckbox;
    this.zohocallsLinearContactname = zohocallsLinearContactname;
    this.zohocallsParticipantsContactphoto = zohocallsParticipantsContactphoto;
  }

  public abstract void setAddParticipantDataViewModel(@Nullable AddParticipant addParticipantDataViewModel);

  @Nullable
  public AddParticipant getAddParticipantDataViewModel() {
    return mAddParticipantDataViewModel;
  }

  @NonNull
  public static ZohocallsAddParticipantsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ZohocallsAddParticipantsListBinding>inflateInternal(inflater,
        R.layout.zohocalls_add_participants_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and attachToRoot false, so the caller must add
   * the returned root to a hierarchy itself.
   */
  @NonNull
  public static ZohocallsAddParticipantsListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ZohocallsAddParticipantsListBinding>inflateInternal(inflater,
        R.layout.zohocalls_add_participants_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a zohocalls_add_participants_list layout, because the result is
   * cast to this row's binding type.
   */
  public static ZohocallsAddParticipantsListBinding bind(@NonNull View view) {
    return (ZohocallsAddParticipantsListBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.zohocalls_add_participants_list);
  }
}
