/*
 * Wraps the outcome of one recognition so it can be sent through an Android Parcel. It holds a
 * nested Parcelable result, a success flag, a scan type and an optional image id. The Parcel
 * constructor rebuilds the nested object with the class loader kept in the static field below.
 */
package com.zoho.scanner.zocr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Object which holds the result of a recognition
 */
public class RecognitionResult implements Parcelable {

    public static final String RESULT = "recognitionResult";

    public static final Creator<RecognitionResult> CREATOR = new Creator<RecognitionResult>() {
        @Override
        public RecognitionResult createFromParcel(Parcel in) {
            return new RecognitionResult(in);
        }

        @Override
        public RecognitionResult[] newArray(int size) {
            return new RecognitionResult[size];
        }
    };

    private boolean isSuccess;
    private Parcelable result;
    private int scanType;
    private Long imageID;
    /**
     * Static field set by the latest RecognitionResult(Parcelable, boolean) call and used by every
     * later unparcel. If none has been constructed in the process, it is this class's loader.
     */
    private static ClassLoader mClassLoader = RecognitionResult.class.getClassLoader();

    /**
     * Reads in writeToParcel's order: result, success byte, scan type, then a presence byte that
     * decides whether an image id long follows.
     */
    public RecognitionResult(Parcel in) {
        result = in.readParcelable(mClassLoader);
        isSuccess = in.readByte() != 0;
        scanType = in.readInt();
        if (in.readByte() == 0) {
            imageID = null;
        } else {
            imageID = in.readLong();
        }
    }

    /**
     * Leaves result and imageID null. writeParcelable then writes a null marker for the result,
     * which reads back as null.
     */
    public RecognitionResult() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public Long getImageID() {
        return imageID;
    }

    public Parcelable getResult() {
        return result;
    }

    public int getScanType() {
        return scanType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
        dest.writeByte((byte) (isSuccess ? 1 : 0));
        dest.writeInt(scanType);
        // A flag byte keeps null distinct from a real id. Null writes just 0, while an id of 42
        // writes 1 followed by the long 42.
        if (imageID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(imageID);
        }
    }

    /**
     * result must be non-null, because its class is read here.
     */
    public RecognitionResult(Parcelable result, boolean isSuccess) {
        this.result = result;
        this.isSuccess = isSuccess;
        mClassLoader =  result.getClass().getClassLoader();
    }
}
