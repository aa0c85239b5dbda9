package com.zoho.scanner.edgev2.crop;

/**
 * Where a cropped image was written, with its size in pixels.
 */
public class CroppedImageInfo {
    private final String savedPath;
    private final int width;
    private final int height;

    public CroppedImageInfo(String savedPath, int width, int height) {
        this.savedPath = savedPath;
        this.width = width;
        this.height = height;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
