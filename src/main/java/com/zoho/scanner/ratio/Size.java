/*
 * Holds a fixed pixel width and height with value equality and an ordering by area; SizeMap keeps
 * the sizes of one aspect ratio in a TreeSet ordered by this compareTo.
 */
package com.zoho.scanner.ratio;

/**
 * A camera size in pixels, ordered by area (smallest first).
 */
public class Size implements Comparable<Size> {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Size)) {
            return false;
        }
        Size size = (Size) o;
        return width == size.width && height == size.height;
    }

    @Override
    public int hashCode() {
        // Assuming neither side exceeds 65535, this is unique per size.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public int compareTo(Size another) {
        // Returns the area difference, so 640x480 against 800x600 gives 307200 - 480000 = -172800
        // and sorts first; within one SizeMap group the ratio is shared, so equal area means an
        // equal size.
        return width * height - another.width * another.height;
    }
}
