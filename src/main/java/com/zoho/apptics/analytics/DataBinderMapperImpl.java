/*
 * Connects the one layout, apptics_review_consent_layout, to its generated binding class.
 * getDataBinder translates the resource ID through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds AppticsReviewConsentLayoutBindingImpl. getLayoutId and convertBrIdToString
 * do the reverse lookups through the two inner tables. collectDependencies adds the base adapters
 * mapper alongside this one.
 */
package com.zoho.apptics.analytics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.apptics.analytics.databinding.AppticsReviewConsentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The internal index starts at 1 because SparseIntArray.get returns 0 for a missing key, so
     * any value above 0 marks a known layout.
     */
    private static final int LAYOUT_APPTICSREVIEWCONSENTLAYOUT = 1;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apptics_review_consent_layout, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId maps to 0, which skips the branch and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_APPTICSREVIEWCONSENTLAYOUT: {
                    // A tag that does not match exactly throws IllegalArgumentException rather
                    // than returning null.
                    if ("layout/apptics_review_consent_layout_0".equals(tag)) {
                        return new AppticsReviewConsentLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for apptics_review_consent_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null. For the known layout only the first view's tag is
        // checked, and null is returned in either case.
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
         * Only ID 0 ("_all") is registered, so convertBrIdToString returns null for any other ID,
         * such as 22.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {}
    }

    public static class InnerLayoutIdLookup {
        /**
         * Maps the tag string back to the layout resource ID, mirroring the tag check in
         * getDataBinder.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/apptics_review_consent_layout_0", R.layout.apptics_review_consent_layout);
        }

        private InnerLayoutIdLookup() {}
    }
}
