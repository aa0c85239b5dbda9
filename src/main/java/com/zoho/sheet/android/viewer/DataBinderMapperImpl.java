/*
 * Answers the data binding framework's lookups for this module: a binding for a layout id, a
 * layout id for a tag, and a property name for an id. Each answer comes from one of three static
 * tables. collectDependencies adds the base adapters mapper so the framework also consults that
 * mapper.
 */
package com.zoho.sheet.android.viewer;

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
   * Maps layout ids to local indexes. get returns 0 for any absent key, and nothing is put into
   * the table here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive index can lead to a binding. A result of 0 falls through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once a layout matches, its root view must carry a tag, and a missing tag throws an
      // exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default:
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. Otherwise the first view's tag stands
    // for the whole group.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        default:
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer here, which becomes 0, the same answer as for a null
    // tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry, meaning anything outside 0 to 13, return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "cellImageProperty");
      sKeys.put(2, "commentReplyMode");
      sKeys.put(3, "commentViewVisible");
      sKeys.put(4, "documentTitle");
      sKeys.put(5, "functionResult");
      sKeys.put(6, "isNoteDialogShown");
      sKeys.put(7, "oleAttribute");
      sKeys.put(8, "onDocLoadingFinished");
      sKeys.put(9, "showAdvancedSearchView");
      sKeys.put(10, "showCallOptions");
      sKeys.put(11, "showSearchView");
      sKeys.put(12, "showUserPresenceDialog");
      sKeys.put(13, "taskStatus");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
