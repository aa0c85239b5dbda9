/*
 * Answers data binding lookups for this module. collectDependencies hands back the mappers of nine
 * library modules so that their layouts can be resolved. This module's own layout tables are
 * empty, so getLayoutId gives 0 for any tag and both getDataBinder overloads end by returning
 * null. convertBrIdToString maps ids 0 to 22 to the BR names through InnerBrLookup.
 */
package com.zoho.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so every get falls back to SparseIntArray's default of 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 9 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zoho.apptics.analytics.DataBinderMapperImpl());
    result.add(new com.zoho.apptics.appupdates.DataBinderMapperImpl());
    result.add(new com.zoho.apptics.feedback.DataBinderMapperImpl());
    result.add(new com.zoho.readreceipt.DataBinderMapperImpl());
    result.add(new com.zoho.sheet.android.offline.DataBinderMapperImpl());
    result.add(new com.zoho.sheet.android.viewer.DataBinderMapperImpl());
    result.add(new com.zoho.vtouch.calendar.DataBinderMapperImpl());
    result.add(new com.zoho.zohocalls.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A missing key returns 0, so with the empty table the tag check is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so any non-null tag also yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 22. For example, 13 gives "incomingCallViewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so a null or empty array returns null instead of failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * Each entry must match the BR constant with the same number, one to one.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addParticipantDataViewModel");
      sKeys.put(2, "addParticipantViewModel");
      sKeys.put(3, "addedParticipantDataViewModel");
      sKeys.put(4, "assignHostAndLeaveViewModel");
      sKeys.put(5, "attachment");
      sKeys.put(6, "cellImageProperty");
      sKeys.put(7, "commentReplyMode");
      sKeys.put(8, "commentViewVisible");
      sKeys.put(9, "documentTitle");
      sKeys.put(10, "drawStyle");
      sKeys.put(11, "event");
      sKeys.put(12, "functionResult");
      sKeys.put(13, "incomingCallViewModel");
      sKeys.put(14, "isNoteDialogShown");
      sKeys.put(15, "oleAttribute");
      sKeys.put(16, "onDocLoadingFinished");
      sKeys.put(17, "showAdvancedSearchView");
      sKeys.put(18, "showCallOptions");
      sKeys.put(19, "showSearchView");
      sKeys.put(20, "showUserPresenceDialog");
      sKeys.put(21, "taskStatus");
      sKeys.put(22, "viewModel");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }
}
