/*
 * Forwards LiveData updates to CameraFragment: type 0 hands a selected file list to the fragment's
 * view model, and any other type reloads the capture mode from a list.
 */
package com.zoho.media.picker.ui.fragments;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class CameraObserver implements Observer {
    public final int type;
    public final CameraFragment source;

    public CameraObserver(CameraFragment cameraFragment, int i) {
        this.type = i;
        this.source = cameraFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                CameraFragment cameraFragment = this.source;
                // The cast is unchecked, so a value that is not an ArrayList throws
                // ClassCastException here.
                cameraFragment.viewModel.onFilesSelected((ArrayList) obj);
                return;
            default:
                CameraFragment cameraFragment2 = this.source;
                cameraFragment2.reloadCaptureMode((List) obj);
                return;
        }
    }
}
