/*
 * Turns a layout resource id plus the tag on a view's root into the matching binding object, and
 * turns a tag string back into a layout resource id. Both directions rest on the same tag strings.
 * getDataBinder compares a view's tag against them to pick a portrait or landscape binding class,
 * while InnerLayoutIdLookup maps each to its layout id. A tag added in one place must therefore be
 * added in the other. Unknown layouts resolve to null or 0.
 */
package com.zoho.apptics.feedback;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.apptics.feedback.databinding.ActivityAppticsFeedbackActivityBindingImpl;
import com.zoho.apptics.feedback.databinding.ActivityAppticsFeedbackActivityBindingLandImpl;
import com.zoho.apptics.feedback.databinding.ActivityAppticsFeedbackDiagnosticsBindingImpl;
import com.zoho.apptics.feedback.databinding.ActivityAppticsImageAnnotationBindingImpl;
import com.zoho.apptics.feedback.databinding.LogListHeadingItemBindingImpl;
import com.zoho.apptics.feedback.databinding.LogListItemBindingImpl;
import com.zoho.apptics.feedback.databinding.ZaAttachmentItemBindingImpl;
import com.zoho.apptics.feedback.databinding.ZaAttachmentItemBindingLandImpl;
import com.zoho.apptics.feedback.databinding.ZaMailSpinnerLayoutBindingImpl;
import com.zoho.apptics.feedback.databinding.ZaMailSpinnerLayoutBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAPPTICSFEEDBACKACTIVITY = 1;

  private static final int LAYOUT_ACTIVITYAPPTICSFEEDBACKDIAGNOSTICS = 2;

  private static final int LAYOUT_ACTIVITYAPPTICSIMAGEANNOTATION = 3;

  private static final int LAYOUT_LOGLISTHEADINGITEM = 4;

  private static final int LAYOUT_LOGLISTITEM = 5;

  private static final int LAYOUT_ZAATTACHMENTITEM = 6;

  private static final int LAYOUT_ZAMAILSPINNERLAYOUT = 7;

  /**
   * Translates an R.layout id into a private constant from 1 to 7 for the switch in getDataBinder.
   * SparseIntArray.get returns 0 for a missing key, which is why 0 is never used as a constant and
   * callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apptics_feedback_activity, LAYOUT_ACTIVITYAPPTICSFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apptics_feedback_diagnostics, LAYOUT_ACTIVITYAPPTICSFEEDBACKDIAGNOSTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apptics_image_annotation, LAYOUT_ACTIVITYAPPTICSIMAGEANNOTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_list_heading_item, LAYOUT_LOGLISTHEADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_list_item, LAYOUT_LOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.za_attachment_item, LAYOUT_ZAATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.za_mail_spinner_layout, LAYOUT_ZAMAILSPINNERLAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so only ids registered in
    // InnerBrLookup produce a name.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.log_list_item gives 5 (LAYOUT_LOGLISTITEM), while a layout id from
    // elsewhere gives 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag carries the layout folder and file name. That is what separates a portrait and a
      // landscape layout that share one resource id but use different binding classes.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the exact tag strings listed. A view whose tag is present but
        // matches none of them throws IllegalArgumentException, with the tag in the message,
        // rather than returning null.
        case  LAYOUT_ACTIVITYAPPTICSFEEDBACKACTIVITY: {
          if ("layout-land/activity_apptics_feedback_activity_0".equals(tag)) {
            return new ActivityAppticsFeedbackActivityBindingLandImpl(component, view);
          }
          if ("layout/activity_apptics_feedback_activity_0".equals(tag)) {
            return new ActivityAppticsFeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apptics_feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPTICSFEEDBACKDIAGNOSTICS: {
          if ("layout/activity_apptics_feedback_diagnostics_0".equals(tag)) {
            return new ActivityAppticsFeedbackDiagnosticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apptics_feedback_diagnostics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPTICSIMAGEANNOTATION: {
          if ("layout/activity_apptics_image_annotation_0".equals(tag)) {
            return new ActivityAppticsImageAnnotationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apptics_image_annotation is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGLISTHEADINGITEM: {
          if ("layout/log_list_heading_item_0".equals(tag)) {
            return new LogListHeadingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for log_list_heading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGLISTITEM: {
          if ("layout/log_list_item_0".equals(tag)) {
            return new LogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for log_list_item is invalid. Received: " + tag);
        }
        // Example: R.layout.za_attachment_item with tag "layout-land/za_attachment_item_0" maps to
        // 6. It fails the portrait check, matches the second one and yields
        // ZaAttachmentItemBindingLandImpl. The order of the two checks does not matter, because a
        // tag can equal only one string.
        case  LAYOUT_ZAATTACHMENTITEM: {
          if ("layout/za_attachment_item_0".equals(tag)) {
            return new ZaAttachmentItemBindingImpl(component, view);
          }
          if ("layout-land/za_attachment_item_0".equals(tag)) {
            return new ZaAttachmentItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for za_attachment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ZAMAILSPINNERLAYOUT: {
          if ("layout/za_mail_spinner_layout_0".equals(tag)) {
            return new ZaMailSpinnerLayoutBindingImpl(component, view);
          }
          if ("layout-land/za_mail_spinner_layout_0".equals(tag)) {
            return new ZaMailSpinnerLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for za_mail_spinner_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // layout either returns a binding or throws above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and any string missing from InnerLayoutIdLookup both give 0, the single not-found
    // value. tmpVal is checked before unboxing because unboxing a null Integer would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning here keeps views[0] from being read on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only insists that the first view carries a tag, throwing if it does
    // not. No binding is built from an array, so every non-throwing path returns null.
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
     * Maps ids 0 to 3 to names for convertBrIdToString. The private constructor prevents
     * instances, so the class only holds this table.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "attachment");
      sKeys.put(2, "drawStyle");
      sKeys.put(3, "viewModel");
    }

    private InnerBrLookup() {

    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Ten tag strings map onto seven layout ids. The two orientations of
     * activity_apptics_feedback_activity, za_attachment_item and za_mail_spinner_layout each share
     * one id, so getLayoutId returns the same value for both tags of a pair.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout-land/activity_apptics_feedback_activity_0", com.zoho.apptics.feedback.R.layout.activity_apptics_feedback_activity);
      sKeys.put("layout/activity_apptics_feedback_activity_0", com.zoho.apptics.feedback.R.layout.activity_apptics_feedback_activity);
      sKeys.put("layout/activity_apptics_feedback_diagnostics_0", com.zoho.apptics.feedback.R.layout.activity_apptics_feedback_diagnostics);
      sKeys.put("layout/activity_apptics_image_annotation_0", com.zoho.apptics.feedback.R.layout.activity_apptics_image_annotation);
      sKeys.put("layout/log_list_heading_item_0", com.zoho.apptics.feedback.R.layout.log_list_heading_item);
      sKeys.put("layout/log_list_item_0", com.zoho.apptics.feedback.R.layout.log_list_item);
      sKeys.put("layout/za_attachment_item_0", com.zoho.apptics.feedback.R.layout.za_attachment_item);
      sKeys.put("layout-land/za_attachment_item_0", com.zoho.apptics.feedback.R.layout.za_attachment_item);
      sKeys.put("layout/za_mail_spinner_layout_0", com.zoho.apptics.feedback.R.layout.za_mail_spinner_layout);
      sKeys.put("layout-land/za_mail_spinner_layout_0", com.zoho.apptics.feedback.R.layout.za_mail_spinner_layout);
    }

    private InnerLayoutIdLookup() {

    }
  }
}
