/*
 * Maps the data-binding layouts of this calendar module to their generated binding classes, and
 * back. getDataBinder turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds the matching binding.
 * getLayoutId maps a tag string back to its resource id, and convertBrIdToString maps a BR id to
 * its variable name. The static table, the switch and InnerLayoutIdLookup must list the same ten
 * layouts, or a layout found one way is missed the other. collectDependencies names the
 * base-adapters mapper as the one further mapper.
 */
package com.zoho.vtouch.calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.vtouch.calendar.databinding.CompactCalendarMonthViewBindingImpl;
import com.zoho.vtouch.calendar.databinding.DialogEventListBindingImpl;
import com.zoho.vtouch.calendar.databinding.ExternalCompactCalendarViewBindingImpl;
import com.zoho.vtouch.calendar.databinding.ItemEventBindingImpl;
import com.zoho.vtouch.calendar.databinding.LayoutCompactCalendarMonthHeaderBindingImpl;
import com.zoho.vtouch.calendar.databinding.LayoutWeekdayHeaderBindingImpl;
import com.zoho.vtouch.calendar.databinding.MonthGridBindingImpl;
import com.zoho.vtouch.calendar.databinding.MonthGridFiveWeeksBindingImpl;
import com.zoho.vtouch.calendar.databinding.WeekGridBindingImpl;
import com.zoho.vtouch.calendar.databinding.WeekGridViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the data-binding layouts of the calendar library to their binding classes. A layout's root
 * view carries the tag "layout/<name>_0"; a view of such a layout with any other tag is refused.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_COMPACTCALENDARMONTHVIEW = 1;
  private static final int LAYOUT_DIALOGEVENTLIST = 2;
  private static final int LAYOUT_EXTERNALCOMPACTCALENDARVIEW = 3;
  private static final int LAYOUT_ITEMEVENT = 4;
  private static final int LAYOUT_LAYOUTCOMPACTCALENDARMONTHHEADER = 5;
  private static final int LAYOUT_LAYOUTWEEKDAYHEADER = 6;
  private static final int LAYOUT_MONTHGRID = 7;
  private static final int LAYOUT_MONTHGRIDFIVEWEEKS = 8;
  private static final int LAYOUT_WEEKGRID = 9;
  private static final int LAYOUT_WEEKGRIDVIEW = 10;

  /**
   * Keyed by layout resource id; the capacity of 10 matches the ten layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // A layout added here also needs a case in the switch and an entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.compact_calendar_month_view, LAYOUT_COMPACTCALENDARMONTHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.dialog_event_list, LAYOUT_DIALOGEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.external_compact_calendar_view, LAYOUT_EXTERNALCOMPACTCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.layout_compact_calendar_month_header, LAYOUT_LAYOUTCOMPACTCALENDARMONTHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.layout_weekday_header, LAYOUT_LAYOUTWEEKDAYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.month_grid, LAYOUT_MONTHGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.month_grid_five_weeks, LAYOUT_MONTHGRIDFIVEWEEKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.week_grid, LAYOUT_WEEKGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zoho.vtouch.calendar.R.layout.week_grid_view, LAYOUT_WEEKGRIDVIEW);
  }

  /**
   * For example, R.layout.week_grid with a root tagged "layout/week_grid_0" gives a
   * WeekGridBindingImpl. The same id with a root tagged "layout/month_grid_0" throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id skips every check, even the null-tag one, and ends in null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so a missing tag throws RuntimeException for any of the ten
      // layouts, not the per-layout IllegalArgumentException.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_COMPACTCALENDARMONTHVIEW: {
          // The literal calls equals, so a tag that is not an equal String, such as an Integer,
          // fails the check and throws below.
          if ("layout/compact_calendar_month_view_0".equals(tag)) {
            return new CompactCalendarMonthViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for compact_calendar_month_view is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGEVENTLIST: {
          if ("layout/dialog_event_list_0".equals(tag)) {
            return new DialogEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_event_list is invalid. Received: " + tag);
        }
        case LAYOUT_EXTERNALCOMPACTCALENDARVIEW: {
          if ("layout/external_compact_calendar_view_0".equals(tag)) {
            return new ExternalCompactCalendarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for external_compact_calendar_view is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTCOMPACTCALENDARMONTHHEADER: {
          if ("layout/layout_compact_calendar_month_header_0".equals(tag)) {
            return new LayoutCompactCalendarMonthHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_compact_calendar_month_header is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTWEEKDAYHEADER: {
          if ("layout/layout_weekday_header_0".equals(tag)) {
            return new LayoutWeekdayHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_weekday_header is invalid. Received: " + tag);
        }
        case LAYOUT_MONTHGRID: {
          if ("layout/month_grid_0".equals(tag)) {
            return new MonthGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for month_grid is invalid. Received: " + tag);
        }
        case LAYOUT_MONTHGRIDFIVEWEEKS: {
          if ("layout/month_grid_five_weeks_0".equals(tag)) {
            return new MonthGridFiveWeeksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for month_grid_five_weeks is invalid. Received: " + tag);
        }
        case LAYOUT_WEEKGRID: {
          if ("layout/week_grid_0".equals(tag)) {
            return new WeekGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for week_grid is invalid. Received: " + tag);
        }
        case LAYOUT_WEEKGRIDVIEW: {
          if ("layout/week_grid_view_0".equals(tag)) {
            return new WeekGridViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for week_grid_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws above.
    return null;
  }

  /**
   * Only views[0] has its tag checked, and only for a known layout. Otherwise the result is null
   * in every case, including a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // None of these layouts has a <merge> root, so there is no multi-view binding.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, so the value is unboxed only after the null
    // check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * BR ids 0 and 1 give "_all" and "event"; SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list holding a new base-adapters mapper on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in nested classes, so each table is filled only when first used, by convertBrIdToString
   * or getLayoutId.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.event, "event");
    }
  }

  /**
   * Keys must equal the tag literals in getDataBinder, so a tag accepted there maps back to the
   * same layout id here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/compact_calendar_month_view_0", com.zoho.vtouch.calendar.R.layout.compact_calendar_month_view);
      sKeys.put("layout/dialog_event_list_0", com.zoho.vtouch.calendar.R.layout.dialog_event_list);
      sKeys.put("layout/external_compact_calendar_view_0", com.zoho.vtouch.calendar.R.layout.external_compact_calendar_view);
      sKeys.put("layout/item_event_0", com.zoho.vtouch.calendar.R.layout.item_event);
      sKeys.put("layout/layout_compact_calendar_month_header_0", com.zoho.vtouch.calendar.R.layout.layout_compact_calendar_month_header);
      sKeys.put("layout/layout_weekday_header_0", com.zoho.vtouch.calendar.R.layout.layout_weekday_header);
      sKeys.put("layout/month_grid_0", com.zoho.vtouch.calendar.R.layout.month_grid);
      sKeys.put("layout/month_grid_five_weeks_0", com.zoho.vtouch.calendar.R.layout.month_grid_five_weeks);
      sKeys.put("layout/week_grid_0", com.zoho.vtouch.calendar.R.layout.week_grid);
      sKeys.put("layout/week_grid_view_0", com.zoho.vtouch.calendar.R.layout.week_grid_view);
    }
  }
}
