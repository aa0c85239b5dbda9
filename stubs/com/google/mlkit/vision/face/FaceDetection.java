// Stand-in for ML Kit face detection's entry point: the face-detection artifact is not served by the registries this build
// uses; written from its callers in this tree.
package com.google.mlkit.vision.face;

public class FaceDetection {
    public static FaceDetector getClient() {
        return new FaceDetector();
    }
}
