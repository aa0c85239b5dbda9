/*
 * Carries one recognition request from a caller to a receiver. It holds the object to recognize
 * plus scan mode, context, image id, camera degree, action name, callback id and a
 * preview-animation flag. RecognitionManagerImpl sets the action, routes the request by it, and
 * hands the whole object to the receiver.
 */
package com.zoho.scanner.zocr;

import android.content.Context;

import java.io.Serializable;

public class RecognitionIntent<T> implements Serializable {

    public static final String INTENT = "RECOGITION_INTENT";

    private final T objectToRecognize;
    private int scanMode;
    private Context context;
    /**
     * Defaults to 0L rather than null, so getImageID returns a non-null value until setImageID is
     * called, possibly with null.
     */
    private Long imageID = 0L;
    private int cameraTwoDegree = 0;
    private String action;
    private String requestCallbackId;
    private boolean needPreviewAnimation;

    /**
     * Leaves scanMode at 0, which is none of the ScanMode constants, and leaves context null until
     * the setters run.
     */
    public RecognitionIntent(T objectToRecognize) {
        this.objectToRecognize = objectToRecognize;
    }

    public RecognitionIntent(T objectToRecognize, int scanMode, Context context) {
        this.objectToRecognize = objectToRecognize;
        this.scanMode = scanMode;
        this.context = context;
    }

    public String getAction() {
        return action;
    }

    public int getCameraTwoDegree() {
        return cameraTwoDegree;
    }

    public Context getContext() {
        return context;
    }

    public Long getImageID() {
        return imageID;
    }

    public T getObjectToRecognize() {
        return objectToRecognize;
    }

    public String getRequestCallbackId() {
        return requestCallbackId;
    }

    public int getScanMode() {
        return scanMode;
    }

    public boolean isNeedPreviewAnimation() {
        return needPreviewAnimation;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCameraTwoDegree(int cameraTwoDegree) {
        this.cameraTwoDegree = cameraTwoDegree;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }

    public void setNeedPreviewAnimation(boolean needPreviewAnimation) {
        this.needPreviewAnimation = needPreviewAnimation;
    }

    public void setRequestCallbackId(String requestCallbackId) {
        this.requestCallbackId = requestCallbackId;
    }

    public void setScanMode(int scanMode) {
        this.scanMode = scanMode;
    }
}
