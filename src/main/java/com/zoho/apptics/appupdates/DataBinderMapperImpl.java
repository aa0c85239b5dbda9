/*
 * Tells the data binding runtime which binding class serves each layout here: a view whose layout
 * is version_alert and whose tag reads "layout/version_alert_0" gets a VersionAlertBindingImpl.
 * Layout ids are first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small local number. A
 * result of 0 means the layout is not handled here, so null is returned and other mappers may
 * answer. collectDependencies adds the base adapters mapper, and the two inner tables turn a tag
 * string into a layout id and a variable id back into its name.
 */
package com.zoho.apptics.appupdates;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which the lookups
   * treat as unknown.
   */
  private static final int LAYOUT_VERSIONALERT = 1;

  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.apptics.analytics.R.layout.version_alert, LAYOUT_VERSIONALERT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that is not in the table yields 0, skips the switch and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A layout handled here must carry its tag; a null tag stops binding with an exception
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VERSIONALERT: {
          // Only this exact tag string is accepted, and any other tag for this layout throws.
          if ("layout/version_alert_0".equals(tag)) {
            return new com.zoho.apptics.appupdates.databinding.VersionAlertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for version_alert is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array gives null. Because no multi-root layout is registered, every path
    // returns null after the tag check.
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

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, the same no-layout value used elsewhere.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, since only _all is registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/version_alert_0", com.zoho.apptics.analytics.R.layout.version_alert);
    }

    private InnerLayoutIdLookup() {}
  }
}
