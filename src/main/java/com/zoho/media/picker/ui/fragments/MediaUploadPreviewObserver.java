/*
 * Observes LiveData for the upload preview. Type 0 passes newly added files to
 * MediaUploadPreviewFragment. Other types react to a Boolean: on true they make the view model's
 * selected file the only selected item and redraw the list.
 */
package com.zoho.media.picker.ui.fragments;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class MediaUploadPreviewObserver implements Observer {
    public final int type;
    public final MediaUploadPreviewFragment source;

    public MediaUploadPreviewObserver(MediaUploadPreviewFragment mediaUploadPreviewFragment, int i) {
        this.type = i;
        this.source = mediaUploadPreviewFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MediaUploadPreviewFragment mediaUploadPreviewFragment = this.source;
                mediaUploadPreviewFragment.onFilesAdded((ArrayList) obj);
                return;
            default:
                MediaUploadPreviewFragment mediaUploadPreviewFragment2 = this.source;
                // Unboxing a null value throws NullPointerException, so the observed data must
                // hold true or false.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    // Clearing first keeps exactly one entry selected, and notifyDataSetChanged
                    // then rebinds every row, including rows bound to the old selection.
                    mediaUploadPreviewFragment2.selectedItems.clear();
                    mediaUploadPreviewFragment2.selectedItems.add(mediaUploadPreviewFragment2.viewModel.getSelectedFile());
                    mediaUploadPreviewFragment2.adapter.notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
