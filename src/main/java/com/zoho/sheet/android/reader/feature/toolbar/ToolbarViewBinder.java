/*
 * Copies six views from the activity's current layout into fields of a ToolbarView, looking each
 * one up by resource id; the constructor does this right away, so the target is filled as soon as
 * a binder is created.
 */
package com.zoho.sheet.android.reader.feature.toolbar;

import android.app.Activity;

import com.zoho.sheet.android.viewer.R;

public class ToolbarViewBinder {
    public ToolbarViewBinder(ToolbarView bindTarget, Activity source) {
        bindViews(bindTarget, source);
    }

    /**
     * findViewById returns null for an id that is not in the activity's current view hierarchy, so
     * the activity's content view must already be set when this runs.
     */
    public void bindViews(ToolbarView bindTarget, Activity source) {
        bindTarget.toolbarLayout = source.findViewById(R.id.toolbar_layout);
        bindTarget.more = source.findViewById(R.id.more_options_touch);
         bindTarget.toolbar = source.findViewById(R.id.editor_toolbar);
         bindTarget.appbar = source.findViewById(R.id.editor_app_bar_layout);
         bindTarget.spreadsheetTitle = source.findViewById(R.id.sheetTitleName);
         bindTarget.saveProgressBar = source.findViewById(R.id.saving_action_progress_bar);

} }
