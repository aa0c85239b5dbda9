/*
 * Uploads a log file to the "senddebugmail.api" endpoint as a multipart POST over an
 * HttpsURLConnection on its own thread. execute only stores the user, filename and file; run does
 * the work once the thread is started. After a token is obtained, run writes two text fields, the
 * file part and the closing delimiter, then reads the response code to complete the exchange.
 * Nothing is reported back: exceptions are passed to Log.getStackTraceString, and the finally
 * block closes the streams and disconnects.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class SendPushLog extends Thread {
    private CliqUser cliqUser;
    private String fname;
    private String lineEnd = "\r\n";
    private File file;
    private int type;
    private String twoHyphens = "--";
    /**
     * The Content-Type header and every part delimiter use this, so the request body delimiters
     * are "--*****" and the closing one is "--*****--".
     */
    private String boundary = "*****";

    @Override
    public void run() {
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String auth) {
                DataOutputStream outputStream = null;
                FileInputStream fileInputStream = null;
                HttpsURLConnection con = null;
                try {
                    // If the file is missing, no connection is opened and nothing is sent.
                    if (file.exists()) {
                        String url = URLConstants.getResolvedUrl(cliqUser, "senddebugmail.api");

                        con = ChatServiceUtil.getURLConnection(cliqUser, url, auth);
                        con.setDoOutput(true);
                        con.setUseCaches(false);
                        con.setRequestMethod("POST");
                        con.setRequestProperty("Connection", "Keep-Alive");
                        con.setRequestProperty("ENCTYPE", "multipart/form-data");
                        con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + SendPushLog.this.boundary);
                        // A chunk length of -1 selects the default chunk size, so no
                        // Content-Length has to be worked out in advance.
                        con.setChunkedStreamingMode(-1);

                        outputStream = new DataOutputStream(con.getOutputStream());
                        addFormField(outputStream, "scope", "InternalAPI");
                        addFormField(outputStream, "entity", "pnslogs");
                        outputStream.writeBytes(SendPushLog.this.twoHyphens + SendPushLog.this.boundary + SendPushLog.this.lineEnd);
                        // The filename is written without quotes, and this part has no
                        // Content-Type line.
                        outputStream.writeBytes("Content-Disposition: form-data; name=\"files\";filename=" + fname + lineEnd);
                        outputStream.writeBytes(lineEnd);
                        fileInputStream = new FileInputStream(file);
                        // The int length only feeds copyStream's step arithmetic.
                        copyStream((int) file.length(), fileInputStream, outputStream);
                        outputStream.writeBytes(SendPushLog.this.lineEnd);
                        outputStream.writeBytes(SendPushLog.this.twoHyphens + SendPushLog.this.boundary + twoHyphens + SendPushLog.this.lineEnd);
                        // getResponseCode completes the request and waits for the reply; the code
                        // it returns is not checked.
                        con.getResponseCode();
                        outputStream.flush();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    } catch (Exception e2) {
                        Log.getStackTraceString(e2);
                    }
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Writes each UTF-8 byte separately, because DataOutputStream.writeBytes would keep only the
     * low byte of each char. A write failure is only passed to Log.getStackTraceString, so the
     * caller carries on with the next part.
     */
    public void addFormField(DataOutputStream dos, String name, String value) {
        try {
            dos.writeBytes(this.twoHyphens + this.boundary + this.lineEnd);
            dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + this.lineEnd);
            dos.writeBytes(this.lineEnd);
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            for (byte b : bytes) {
                dos.writeByte(b);
            }
            dos.writeBytes(this.lineEnd);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Tracks the same fil/20 steps as ProfileUploadUtils.copyStream but reports nothing; only the
     * copied bytes reach the output. It returns at end of file without writing a trailer, which
     * run then writes.
     */
    public void copyStream(int fil, FileInputStream in, OutputStream out) throws IOException {
        boolean flag = false;
        byte[] b = new byte[4096];
        int initialbyte = 0;
        int count = 1;
        while (true) {
            int bytescount = in.read(b);
            if (bytescount != -1) {
                initialbyte += bytescount;
                if (count == 1 || initialbyte > (count * fil) / 20 || flag) {
                    if (initialbyte >= (count * fil) / 20) {
                        flag = false;
                        count++;
                    }
                } else {
                    flag = true;
                }
                out.write(b, 0, bytescount);
            } else {
                return;
            }
        }
    }

    /**
     * Only stores the inputs that run reads; it does not start the thread.
     */
    public void execute(CliqUser cliqUser2, String filename, File file2) {
        this.cliqUser = cliqUser2;
        this.fname = filename;
        this.file = file2;
    }
}
