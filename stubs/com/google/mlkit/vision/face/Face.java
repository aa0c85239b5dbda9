// Stand-in for ML Kit face detection's Face: the face-detection artifact is not served by the registries this build uses;
// written from its callers in this tree.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    /** The face's bounds in the input image's pixel coordinates. */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
