package com.zoho.scanner.listeners;

import com.zoho.scanner.ratio.Size;

import java.util.List;

/**
 * Camera state listeners of the scanner views.
 */
public interface CameraListener {

    /** Told when the flash is switched. */
    interface CameraFlashListener {
        void onFlashChanged(boolean enabled);
    }

    /** Told when auto capture has framed a stable document and is about to take the picture. */
    interface CameraAutoFrameTrigger {
        void onAutoFrameTriggered();
    }

    /** Told when auto capture gives up and the view switches to manual capture. */
    interface CameraManualModeListener {
        void onManualModeSwitched();
    }

    /** Receives the picture sizes the camera supports and picks the one to capture at. */
    interface PictureSizeListener {
        Size onAvailableSizes(List<Size> sizes);
    }
}
