/*
 * Holds an attachment's uri and file, and works out its display name, readable size and mime type
 * once, at construction.
 */
package com.zoho.chat.ui;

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
        this.file = file;
        filename = file.getName();
        filesize = FileUtil.readableFileSize(file.length());
        mimeType = FileUtil.getMimeType(file);
        // When the file alone yields no mime type, the uri's mimeType query parameter is used
        // instead, and that too may be null.
        if (mimeType == null) {
            mimeType =uri.getQueryParameter("mimeType");
        }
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

    public Uri getUri() {
        return uri;
    }
}
