/*
 * Maps layout resource ids and view tags to generated data-binding classes for five layouts in
 * this library. A caller gets the layout id for a root view's tag from getLayoutId, then passes
 * that id to getDataBinder, which checks the tag again and builds the matching binding. Two static
 * tables link the ids: one from global resource ids to local numbers 1 to 5, and one from tag
 * strings back to resource ids. Ids and tags this module does not know give null or 0, so the
 * dependency mapper can be asked next.
 */
package com.zoho.zohocalls.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.databinding.ZohocallsAddParticipantsBindingImpl;
import com.zoho.zohocalls.library.databinding.ZohocallsAddParticipantsListBindingImpl;
import com.zoho.zohocalls.library.databinding.ZohocallsAddedParticipantCardBindingImpl;
import com.zoho.zohocalls.library.databinding.ZohocallsAsignhostLeaveLayoutBindingImpl;
import com.zoho.zohocalls.library.databinding.ZohocallsFragmentIncomingCallBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1 because the lookup table returns 0 for a missing key, and the
   * code treats 0 as "not one of ours".
   */
  private static final int LAYOUT_ZOHOCALLSADDPARTICIPANTS = 1;

  private static final int LAYOUT_ZOHOCALLSADDPARTICIPANTSLIST = 2;

  private static final int LAYOUT_ZOHOCALLSADDEDPARTICIPANTCARD = 3;

  private static final int LAYOUT_ZOHOCALLSASIGNHOSTLEAVELAYOUT = 4;

  private static final int LAYOUT_ZOHOCALLSFRAGMENTINCOMINGCALL = 5;

  /**
   * Keyed by the global R.layout id, with the local number as the value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zohocalls_add_participants, LAYOUT_ZOHOCALLSADDPARTICIPANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zohocalls_add_participants_list, LAYOUT_ZOHOCALLSADDPARTICIPANTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zohocalls_added_participant_card, LAYOUT_ZOHOCALLSADDEDPARTICIPANTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zohocalls_asignhost_leave_layout, LAYOUT_ZOHOCALLSASIGNHOSTLEAVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zohocalls_fragment_incoming_call, LAYOUT_ZOHOCALLSFRAGMENTINCOMINGCALL);
  }

  /**
   * Lists the base-adapters mapper as the single dependency, so ids this mapper does not resolve
   * can be looked up there.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * SparseArray.get returns null for any id missing from InnerBrLookup, so unknown ids give null
   * rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Example: for R.layout.zohocalls_add_participants the lookup gives 1, the tag must be
   * "layout/zohocalls_add_participants_0", and a ZohocallsAddParticipantsBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts from other modules map to 0 and skip straight to the null return below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws at once, before any case is matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ZOHOCALLSADDPARTICIPANTS: {
          // Only the tag with the _0 suffix is accepted; any other tag for a known layout throws
          // IllegalArgumentException and shows the tag it received.
          if ("layout/zohocalls_add_participants_0".equals(tag)) {
            return new ZohocallsAddParticipantsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zohocalls_add_participants is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOHOCALLSADDPARTICIPANTSLIST: {
          if ("layout/zohocalls_add_participants_list_0".equals(tag)) {
            return new ZohocallsAddParticipantsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zohocalls_add_participants_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOHOCALLSADDEDPARTICIPANTCARD: {
          if ("layout/zohocalls_added_participant_card_0".equals(tag)) {
            return new ZohocallsAddedParticipantCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zohocalls_added_participant_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOHOCALLSASIGNHOSTLEAVELAYOUT: {
          if ("layout/zohocalls_asignhost_leave_layout_0".equals(tag)) {
            return new ZohocallsAsignhostLeaveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zohocalls_asignhost_leave_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOHOCALLSFRAGMENTINCOMINGCALL: {
          if ("layout/zohocalls_fragment_incoming_call_0".equals(tag)) {
            return new ZohocallsFragmentIncomingCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zohocalls_fragment_incoming_call is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  /**
   * Reverses the tag table: a null or unknown tag gives 0, and a known tag gives its R.layout id,
   * which getDataBinder takes as input.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Takes an array of root views; an empty or null array gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only a missing tag on the first view has an effect, which is to throw;
    // every other path returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Id-to-name table read by convertBrIdToString; it holds six ids, 0 to 5.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "addParticipantDataViewModel");
      sKeys.put(2, "addParticipantViewModel");
      sKeys.put(3, "addedParticipantDataViewModel");
      sKeys.put(4, "assignHostAndLeaveViewModel");
      sKeys.put(5, "incomingCallViewModel");
    }

    private InnerBrLookup() {}
  }

  /**
   * Tag-to-layout table read by getLayoutId; each key matches one tag accepted in getDataBinder.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/zohocalls_add_participants_0", com.zoho.zohocalls.library.R.layout.zohocalls_add_participants);
      sKeys.put("layout/zohocalls_add_participants_list_0", com.zoho.zohocalls.library.R.layout.zohocalls_add_participants_list);
      sKeys.put("layout/zohocalls_added_participant_card_0", com.zoho.zohocalls.library.R.layout.zohocalls_added_participant_card);
      sKeys.put("layout/zohocalls_asignhost_leave_layout_0", com.zoho.zohocalls.library.R.layout.zohocalls_asignhost_leave_layout);
      sKeys.put("layout/zohocalls_fragment_incoming_call_0", com.zoho.zohocalls.library.R.layout.zohocalls_fragment_incoming_call);
    }

    private InnerLayoutIdLookup() {}
  }
}
