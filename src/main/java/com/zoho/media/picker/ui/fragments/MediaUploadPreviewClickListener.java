/*
 * Maps clicks on the upload preview screen to MediaUploadPreviewFragment actions by a type chosen
 * at construction. The actions are deleting the current file, going back, toggling audio mute,
 * finishing the upload and editing an item.
 */
package com.zoho.media.picker.ui.fragments;

import android.view.View;

public final class MediaUploadPreviewClickListener implements View.OnClickListener {
    public final int type;
    public final MediaUploadPreviewFragment source;

    public MediaUploadPreviewClickListener(MediaUploadPreviewFragment mediaUploadPreviewFragment, int i) {
        this.type = i;
        this.source = mediaUploadPreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 deletes, 1 and 3 both go back, 2 toggles mute and 4 reports that attachments were
        // uploaded. Any other value edits an item.
        switch (this.type) {
            case 0:
                MediaUploadPreviewFragment mediaUploadPreviewFragment = this.source;
                // Acts on whichever preview file the fragment holds as current, and the clicked
                // view is ignored.
                mediaUploadPreviewFragment.deleteCurrentPreviewFile();
                return;
            case 1:
                MediaUploadPreviewFragment mediaUploadPreviewFragment2 = this.source;
                mediaUploadPreviewFragment2.onBackPressed();
                return;
            case 2:
                MediaUploadPreviewFragment mediaUploadPreviewFragment3 = this.source;
                mediaUploadPreviewFragment3.toggleAudioMute();
                return;
            case 3:
                MediaUploadPreviewFragment mediaUploadPreviewFragment4 = this.source;
                mediaUploadPreviewFragment4.onBackPressed();
                return;
            case 4:
                MediaUploadPreviewFragment mediaUploadPreviewFragment5 = this.source;
                mediaUploadPreviewFragment5.onAttachmentsUploaded();
                return;
            default:
                MediaUploadPreviewFragment mediaUploadPreviewFragment6 = this.source;
                // The default branch is the only one that hands the clicked view to the fragment.
                mediaUploadPreviewFragment6.onItemEdit(view);
                return;
        }
    }
}
