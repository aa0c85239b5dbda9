/*
 * Groups four callback interfaces, for loading an image, cropping one part, finishing a crop and
 * applying a filter, each with one success and one failure method. The load failure receives a
 * path, and both crop successes receive their result.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Bitmap;

public class ZImageCropProgressListener {


    public interface ImageLoadedListener {
        public void imageLoadedSuccess();

        public void imageLoadedFailed(String path);
    }

    public interface ImageCurrentCroppingPart {
        public void imageCroppedPartSuccess(Bitmap croppedImage);

        public void imageCroppedPartFailed();
    }

    public interface ImageCroppedListener {
        public void imageCroppedSuccess(CroppedImageInfo croppedImage);

        public void imageCroppedFailed();
    }

    public interface ImageFilterListener {
        public void imageFilterSuccess();

        public void imageFilterFailed();
    }
}
