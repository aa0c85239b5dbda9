/*
 * Reports whether a camera supports given 3A control modes. Each public method reads one
 * available-modes array from CameraCharacteristics and returns true only if it holds the target
 * mode, and false when the array is missing.
 */
package com.zoho.scanner.cameratwo;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CameraTwoUtils {

    /**
     * Linear scan of the array; an empty array returns false.
     */
    private boolean isSupported(final int[] modes, final int target) {
        for (final int i : modes) {
            if (i == target) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoExposureSupported(final CameraCharacteristics characteristics) {
        final int[] aeModes = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        if (aeModes == null) {
            return false;
        }
        return isSupported(aeModes, CameraCharacteristics.CONTROL_AE_MODE_ON);
    }

    /**
     * Checks only CONTROL_AF_MODE_AUTO.
     */
    public boolean isAutoFocusSupported(final CameraCharacteristics characteristics) {
        final int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (afModes == null) {
            return false;
        }
        return isSupported(afModes, CameraCharacteristics.CONTROL_AF_MODE_AUTO);
    }

    public boolean isAutoWhiteBalanceSupported(final CameraCharacteristics characteristics) {
        final int[] awbModes = characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        if (awbModes == null) {
            return false;
        }
        return isSupported(awbModes, CameraCharacteristics.CONTROL_AWB_MODE_AUTO);
    }

    /**
     * Continuous-picture focus is checked apart from AUTO, so a camera can pass one of these
     * checks and fail the other.
     */
    public boolean isContinuousAutoFocusSupported(final CameraCharacteristics characteristics) {
        final int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (afModes == null) {
            return false;
        }
        return isSupported(afModes, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
    }
}
