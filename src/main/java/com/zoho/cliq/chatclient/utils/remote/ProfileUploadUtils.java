/*
 * Uploads a profile photo as a hand-built multipart POST over a raw socket and reports progress
 * and outcome as named events on a callback. UploadFile stores the user, callback and path, then
 * starts the thread. run fetches an OAuth token; then doConnect opens a TLS or plain socket,
 * addHeaders writes the request line and headers, and addParam streams a text part and the file
 * part. The fields in, out, fis and socket carry the open streams between these steps, and
 * closeStream releases them at the end. Content-Length is computed before any body byte is
 * written, so getParamLength and getFileLength must count exactly what writeParam, writeFile and
 * copyStream write.
 */
package com.zoho.cliq.chatclient.utils.remote;

import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.exception.WMSCommunicationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.CharBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

public class ProfileUploadUtils extends Thread {
    private static final String LINE_FEED = "\r\n";
    /**
     * Set once per instance, so the Content-Type header, every part delimiter and the closing
     * delimiter all use the same value.
     */
    private String boundary;
    private String contentType;

    private LDOperationCallback callback;

    private FileInputStream fis;
    /**
     * Fixed at 1024 chars; CharBuffer.put throws BufferOverflowException if the request line plus
     * all headers, including custom IAM headers, go past that.
     */
    private CharBuffer headerBuffer;
    private InputStream in;
    private OutputStream out;
    private URI uri;
    private String url;
    private CliqUser cliqUser;
    private String filepath;
    private String host;
    private int port;
    private Socket socket;

    public ProfileUploadUtils() {
        // Gives "SwA" + millisecond time + "SwA", which is 19 chars while the time has 13 digits.
        this.boundary = "SwA" + Long.toString(System.currentTimeMillis()) + "SwA";
        this.headerBuffer = CharBuffer.allocate(1024);
        this.fis = null;
        this.host = null;
        // Stays -1 until doConnect picks 443, the URI port or 80.
        this.port = -1;
        this.socket = null;
        this.in = null;
        this.out = null;
    }

    /**
     * Needs doConnect to have set out, because writeBytes writes through it. It also sets
     * contentType, which the later body-length and file-part code read.
     */
    private void addHeaders(String iamoauthtoken) throws Exception {
        this.headerBuffer.clear();
        this.headerBuffer.put("\r\nPOST /photoupload.api HTTP/1.1\r\n");
        appendHeaderValue("Host", SSOConstants.scheme);
        appendHeaderValue("Connection", "close");
        File file = new File(this.filepath);
        // Must come before the Content-Length line, since getFileLength includes this value. A
        // null MIME type is concatenated as "null" both here and in writeFile, so the two still
        // agree.
        this.contentType = getMimeType(file);
        // Header length is file size plus multipart overhead, e.g. a 1000-byte file plus the
        // overhead of the two parts, narrowed to int.
        appendHeaderValue("Content-Length", String.valueOf((int) (file.length() + getTotalBodyLength())));
        appendHeaderValue("Origin", SSOConstants.app_url);
        appendHeaderValue("Content-Type", "multipart/form-data; boundary=" + this.boundary);
        appendHeaderValue("scope", "InternalAPI");
        appendHeaderValue("Authorization", ZCUtil.getOAuthTokenForHeader(iamoauthtoken));

        // Extra headers go after the fixed ones; entries with a null key or null value are
        // skipped.
        HashMap<String, String> iamHeaders = IAMTokenUtil.getCustomAuthHeaders();
        if (iamHeaders != null) {
            for (Map.Entry<String, String> entry : iamHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    appendHeaderValue(key, value);
                }
            }
        }

        // The empty line ends the header block; body bytes follow directly.
        this.headerBuffer.put("\r\n");
        // Flip sets the limit to the written length, so toString returns only the headers and not
        // the unused rest of the 1024 chars.
        this.headerBuffer.flip();
        writeBytes(this.headerBuffer.toString().getBytes("UTF-8"));
    }

    /**
     * Writes the "type" text part first, then the file part. fis is kept in the field so
     * closeStream can close it even if writing fails.
     */
    private void addParam() throws IOException {
        writeParam("type", "1", this.out, this.boundary);
        File file = new File(this.filepath);
        this.fis = new FileInputStream(file);
        writeFile((int) file.length(), "photo.png", this.fis, this.out, this.boundary, this.contentType);
    }

    private void appendHeaderValue(String headerValue, String value) {
        this.headerBuffer.put(headerValue);
        this.headerBuffer.put(": ");
        this.headerBuffer.put(value);
        this.headerBuffer.put("\r\n");
    }

    /**
     * Closes in the order response stream, file, request stream, socket. The first exception skips
     * the closes after it.
     */
    private void closeStream() {
        try {
            if (this.in != null) {
                this.in.close();
                this.in = null;
            }
            if (this.fis != null) {
                this.fis.close();
                this.fis = null;
            }
            if (this.out != null) {
                this.out.close();
                this.out = null;
            }
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Any failure, including a hostname mismatch, is rethrown as a plain Exception carrying only
     * the message.
     */
    private void doConnect() throws Exception {
        try {
            this.uri = new URI(URLConstants.getResolvedUrl(this.cliqUser, "photoupload.api"));
            this.host = this.uri.getHost();
            if (this.uri.getScheme().equalsIgnoreCase("https")) {
                // For https the port is 443 whatever port the URI names.
                this.port = 443;
                SSLContext sslc = SSLContext.getInstance("TLS");
                sslc.init(null, null, null);
                SSLSocket sslSocket = (SSLSocket) sslc.getSocketFactory().createSocket(this.host, this.port);
                // The handshake runs first so the session holds the peer certificate that the
                // default hostname verifier checks next.
                sslSocket.startHandshake();
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, sslSocket.getSession())) {
                    sslSocket.close();
                    throw new SSLPeerUnverifiedException("Hostname not verified: " + this.host);
                }
                this.socket = sslSocket;
            } else {
                // URI reports -1 when no port is given
                if (this.uri.getPort() <= 0) {
                    this.port = 80;
                } else {
                    this.port = this.uri.getPort();
                }
                this.socket = new Socket(this.host, this.port);
            }
            // Kept in fields: out for the request writes, in for reading the response in run.
            this.in = this.socket.getInputStream();
            this.out = this.socket.getOutputStream();
        } catch (Exception e) {
            throw new Exception("Exception : " + e.getMessage());
        }
    }

    /**
     * Mirrors writeFile plus the trailer copyStream adds: boundary line, disposition, content
     * type, transfer encoding, blank line, CRLF after the data, and the closing "--boundary--".
     * The header order differs from writeFile, but the sum is the same. Counts chars, which match
     * the bytes written only for single-byte characters.
     */
    private int getFileLength(String filename, String boundary2, String mines) {
        int totallength = 0 + ("--" + boundary2 + LINE_FEED).length();
        int totallength2 = ("content-disposition:form-data;name=\"photo\";filename=\"" + filename + "\"\r\n").length() + totallength;
        int totallength3 = ("Content-Type:" + mines + LINE_FEED).length() + totallength2 + "Content-Transfer-Encoding: binary\r\n".length() + LINE_FEED.length() + LINE_FEED.length();
        return ("--" + boundary2 + "--").length() + totallength3;
    }

    /**
     * Looks up the MIME type from the extension of the file's URI; MimeTypeMap returns null when
     * it has no mapping.
     */
    public static String getMimeType(File file) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
    }

    /**
     * For "type"="1" with a 19-char boundary: 23 + 44 + 39 + 33 + 2 + 1 + 2 = 144, which is the
     * length writeParam writes.
     */
    private int getParamLength(String paraName, String paraValue, String boundary2) {
        int totallength = 0 + ("--" + boundary2 + LINE_FEED).length();
        int totallength2 = ("content-disposition:form-data; name=\"" + paraName + "\"\r\n").length() + totallength + "Content-Type:text/plain;charset=UTF-8\r\n".length() + "Content-Transfer-Encoding: 8bit\r\n".length() + LINE_FEED.length();
        return paraValue.length() + totallength2 + LINE_FEED.length();
    }

    /**
     * Reads contentType, so it is valid only after addHeaders has set it.
     */
    private int getTotalBodyLength() {
        return getParamLength("type", "1", this.boundary) + getFileLength("photo.png", this.boundary, this.contentType);
    }

    /**
     * Flushes after each write; an IOException becomes WMSCommunicationException, which loses the
     * cause.
     */
    private void writeBytes(byte[] bytes) throws WMSCommunicationException {
        try {
            this.out.write(bytes);
            this.out.flush();
        } catch (IOException e) {
            throw new WMSCommunicationException("IOException on write");
        }
    }

    /**
     * Leaves the part open: copyStream writes the trailing CRLF and closing boundary after the
     * data.
     */
    private void writeFile(int filesize, String filename, FileInputStream fis2, OutputStream out2, String boundary2, String mines) throws IOException {
        out2.write(("--" + boundary2 + LINE_FEED).getBytes());
        out2.write(("content-disposition:form-data;name=\"photo\";filename=\"" + filename + "\"\r\n").getBytes());
        out2.write("Content-Transfer-Encoding: binary\r\n".getBytes());
        out2.write(("Content-Type:" + mines + LINE_FEED).getBytes());
        out2.write(LINE_FEED.getBytes());
        copyStream(filesize, fis2, out2);
    }

    private void writeParam(String paraName, String paraValue, OutputStream out2, String boundary2) throws IOException {
        out2.write(("--" + boundary2 + LINE_FEED).getBytes());
        out2.write(("content-disposition:form-data; name=\"" + paraName + "\"\r\n").getBytes());
        out2.write("Content-Type:text/plain;charset=UTF-8\r\n".getBytes());
        out2.write("Content-Transfer-Encoding: 8bit\r\n".getBytes());
        out2.write(LINE_FEED.getBytes());
        out2.write(paraValue.getBytes());
        out2.write(LINE_FEED.getBytes());
        out2.flush();
    }

    /**
     * Returns 0 at once; the result arrives later as callback events. Thread.start throws
     * IllegalThreadStateException if this is called twice on one instance.
     */
    public int UploadFile(CliqUser cliqUser2, LDOperationCallback callback2, String filepath2) {
        this.callback = callback2;
        this.cliqUser = cliqUser2;
        this.filepath = filepath2;
        start();
        return 0;
    }

    /**
     * Progress runs in steps of fil/20 bytes. bytes is the current step, and count marks that this
     * step was already reported. With a 100000-byte file and full 4096-byte reads, steps 1 to 4
     * are passed silently. The sixth chunk (24576, not above 25000) reports step 5. The seventh
     * reaches 25000 and moves on to step 6.
     */
    public void copyStream(int fil, FileInputStream in2, OutputStream out2) throws IOException {
        int count = 0;
        int bytes = 1;
        byte[] b = new byte[4096];
        int initialbyte = 0;
        while (true) {
            int bytescount = in2.read(b);
            if (bytescount == -1) {
                // End of file closes the part and the whole body; getFileLength counts these
                // bytes.
                out2.write(LINE_FEED.getBytes());
                out2.write(("--" + this.boundary + "--").getBytes());
                out2.flush();
                return;
            }
            out2.write(b, 0, bytescount);
            out2.flush();
            initialbyte += bytescount;
            // Progress is tracked in twentieths of the file size
            if (bytes == 1 || initialbyte > (bytes * fil) / 20 || count != 0) {
                if (initialbyte >= (bytes * fil) / 20) {
                    count = 0;
                    bytes++;
                }
            } else {
                this.callback.doCallbackOnData("onPXRMsgUploading", bytes);
                count = 1;
            }
        }
    }

    @Override
    public void run() {
        // If the token fetch fails, onError reports an upload error to the caller.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamoauthtoken) {
                try {
                    // Reports step 1 before connecting, so the UI sees progress before any data is
                    // sent.
                    ProfileUploadUtils.this.callback.doCallbackOnData("onPXRMsgUploading", 1);
                    ProfileUploadUtils.this.doConnect();
                    ProfileUploadUtils.this.addHeaders(iamoauthtoken);
                    ProfileUploadUtils.this.addParam();
                    StringBuffer buffer = new StringBuffer();
                    while (true) {
                        // Reads byte by byte until the server closes the stream, which the
                        // "Connection: close" header asks for.
                        int data = ProfileUploadUtils.this.in.read();
                        if (data >= 0) {
                            buffer.append((char) data);
                        } else {
                            if (buffer.length() == 0) {
                                ProfileUploadUtils.this.callback.doCallbackOnData("onPXRUploadError");
                                return;
                            }
                            // Chars 9 to 11 are the status code in a line such as "HTTP/1.1 200
                            // OK". A reply shorter than 12 chars throws
                            // StringIndexOutOfBoundsException, which the catch below turns into an
                            // upload error.
                            if (!buffer.substring(9, 12).equals("200")) {
                                ProfileUploadUtils.this.callback.doCallbackOnData("onPXRUploadError");
                                return;
                            } else if (buffer.substring(9, 12).equals("200") && (buffer.toString().contains("error") || buffer.toString().contains("maxfilesize"))) {
                                ProfileUploadUtils.this.callback.doCallbackOnData("onOperationNotAllowed");
                                ProfileUploadUtils.this.callback.doCallbackOnData("onPXRUploadError");
                                return;
                            } else {
                                ProfileUploadUtils.this.callback.doCallbackOnData("onPXRUploadComplete");
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure in connect, write or read ends as an upload error, and finally
                    // then closes the streams.
                    ProfileUploadUtils.this.callback.doCallbackOnData("onPXRUploadError");
                    Log.getStackTraceString(e);
                } finally {
                    ProfileUploadUtils.this.closeStream();
                }
            }

            @Override
            public void onError() {
                ProfileUploadUtils.this.callback.doCallbackOnData("onPXRUploadError");
            }
        });
    }
}
