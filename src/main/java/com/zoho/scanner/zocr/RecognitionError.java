/*
 * Describes a recognition failure as an int code, a short error string and an optional detailed
 * message, and can be sent through an Android Parcel. Each constructor chains into the
 * three-argument one, filling in a default code or a null detail.
 */
package com.zoho.scanner.zocr;

import android.os.Parcel;
import android.os.Parcelable;

public class RecognitionError implements Parcelable {

    /**
     * Code used when a caller supplies only the error and detail strings.
     */
    private static final int DEFAULT_ERROR_CODE = -1100;
    
    public static final Creator<RecognitionError> CREATOR = new Creator<RecognitionError>() {
        @Override
        public RecognitionError createFromParcel(Parcel in) {
            return new RecognitionError(in);
        }

        @Override
        public RecognitionError[] newArray(int size) {
            return new RecognitionError[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    private int errorCode;
    private String detailedMessage;
    private String error;

    public RecognitionError(String error, String detailedMessage) {
        this(DEFAULT_ERROR_CODE, error, detailedMessage);
    }

    public RecognitionError(int errorCode, String error) {
        this(errorCode, error, null);
    }

    public RecognitionError(int errorCode, String error,
                            String detailedMessage) {
        this.errorCode = errorCode;
        this.error = error;
        this.detailedMessage = detailedMessage;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: code, error, then detail. Changing
     * only one of the two orders would swap the two strings.
     */
    public RecognitionError(Parcel in) {
        errorCode = in.readInt();
        error = in.readString();
        detailedMessage = in.readString();
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(error);
        dest.writeString(detailedMessage);
    }
}
