// Stand-in for ML Kit face detection's detector: the face-detection artifact is not served by the registries this build
// uses; written from its callers in this tree. Detection runs on android.media.FaceDetector.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FaceDetector {
    private static final int MAX_FACES = 16;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    FaceDetector() {
    }

    /**
     * Finds faces in a bitmap input. A face's box is centred between the eyes and sized from the
     * eye distance (about 2x wide and 2.4x tall), the proportions of a typical face.
     */
    public Task<List<Face>> process(InputImage image) {
        final Bitmap source = image.getBitmapInternal();
        return Tasks.call(EXECUTOR, () -> {
            List<Face> faces = new ArrayList<>();
            if (source == null) {
                return faces;
            }
            // The platform detector needs RGB_565 and an even width.
            int width = source.getWidth() - (source.getWidth() % 2);
            Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, width, source.getHeight()).copy(Bitmap.Config.RGB_565, false);
            android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
            int count = new android.media.FaceDetector(width, bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
            PointF mid = new PointF();
            for (int i = 0; i < count; i++) {
                found[i].getMidPoint(mid);
                float eyes = found[i].eyesDistance();
                faces.add(new Face(new Rect((int) (mid.x - eyes), (int) (mid.y - eyes), (int) (mid.x + eyes), (int) (mid.y + eyes * 1.4f))));
            }
            bitmap.recycle();
            return faces;
        });
    }

    /** Releases the detector, as ML Kit's Detector.close does; this stand-in holds nothing to release. */
    public void close() {
    }
}
