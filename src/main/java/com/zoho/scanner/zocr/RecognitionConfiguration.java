/*
 * Holds the scan mode for a recognition manager and groups named constants for scan modes, flash
 * modes, image processing options and barcode types; only the scan mode is instance state.
 */
package com.zoho.scanner.zocr;

public class RecognitionConfiguration {
    private int scanMode;

    public static final class ScanMode {
        public static final int NORMAL = 1;
        public static final int EDGE = 2;
        public static final int BARCODE = 3;
    }

    public static final class FlashMode {
        public static final String FLASH_AUTO = "auto";
        public static final String FLASH_ALWAYS = "on";
        public static final String FLASH_OFF = "off";
    }

    public static final class ImageProcessingOptions {
        public static final int DEFAULT = 0;
    }

    @SuppressWarnings("WeakerAccess")
    public static final class BarcodeType {
        /**
         * Each barcode type is a distinct single-bit value.
         */
        public static final int CODE128 = 0x00000008;
        public static final int QRCODE = 0x00020000;
        public static final int PDF417 = 0x00000020;
    }

    /**
     * No range check is made, so any int is stored, not only the ScanMode values 1 to 3.
     */
    public RecognitionConfiguration(int scanMode) {
        this.scanMode = scanMode;
    }

    public int getScanMode() {
        return scanMode;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }
}
