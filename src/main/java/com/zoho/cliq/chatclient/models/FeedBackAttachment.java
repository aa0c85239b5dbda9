/*
 * Describes a file attached to feedback: its Uri and File, plus the name, readable size and MIME
 * type, all derived once at construction.
 */
package com.zoho.cliq.chatclient.models;

import android.net.Uri;

import com.zoho.cliq.chatclient.utils.FileUtil;

import java.io.File;

public class FeedBackAttachment {


    private Uri uri;
    private File file;
    private String filename;
    private String filesize;

    private String mimeType;

    public FeedBackAttachment(Uri uri, File file) {
        this.uri = uri;
        this.file=file;
        this.filename=file.getName();
        this.filesize= FileUtil.readableFileSize(file.length());
        this.mimeType=FileUtil.getMimeType(this.file);
        // When FileUtil finds no MIME type for the file, the Uri's mimeType query parameter is
        // used, which may also be null; file must be non-null in any case.
        if(this.mimeType==null) {
            this.mimeType = uri.getQueryParameter("mimeType");
        }
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getMimeType() {
        return mimeType;
    }
}
