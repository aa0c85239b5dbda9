/*
 * Sends a one-to-one text message to a user as a multipart POST on a background thread and records
 * the outcome on the local message row. run obtains a token through IAMOAUTH2Util, then the
 * callback writes a fixed set of text fields, finishes the body and checks the HTTP status.
 * updateStatus then sets the row found by pkid to SENT on a 200 reply, or to FAILURE on any other
 * code or an exception.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.ContentValues;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class SendMessagewithUserID extends Thread {

    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    /**
     * The boundary must equal the one in the Content-Type header, since every part delimiter and
     * the closing delimiter reuse it.
     */
    private String boundary = "*****";
    private String sender, msg, msgid, pkid;
    private CliqUser cliqUser;

    /**
     * userid is kept as sender and sent as the id form field; pkid is never sent and only selects
     * the local row that updateStatus changes.
     */
    public SendMessagewithUserID(CliqUser cliqUser, String pkid, String userid, String msg,String msgid){
        this.cliqUser = cliqUser;
        this.sender = userid;
        this.msg = msg;
        this.msgid = msgid;
        this.pkid = pkid;
    }

    /**
     * Writes one part: delimiter, Content-Disposition header, blank line, the value as UTF-8 bytes
     * and a CRLF. A null msg or msgid throws at getBytes and is caught here, leaving a part with
     * only its header.
     */
    public void addFormField(DataOutputStream httpOutputStream, String name, String value) {
        try {

            httpOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
            httpOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
            httpOutputStream.writeBytes(lineEnd);
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            for (int i = 0;i < bytes.length;i++) {
                httpOutputStream.writeByte(bytes[i]);
            }
            httpOutputStream.writeBytes(lineEnd);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public void run(){
        // The trailing true is passed on to getToken; onError is empty, so if no token arrives
        // neither the request nor updateStatus runs and the row keeps its current status.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamToken) {
                HttpsURLConnection connection = null;

                DataOutputStream outputStream = null;

                try {

                    String uri = URLConstants.getResolvedUrl(cliqUser, "api/v1/attachments");
                    connection = ChatServiceUtil.getURLConnection(cliqUser,uri, iamToken);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    connection.setChunkedStreamingMode(-1);
                    outputStream = new DataOutputStream(connection.getOutputStream());

                    addFormField(outputStream,"scope","InternalAPI");
                    addFormField(outputStream,"sid",ZCUtil.getSID(cliqUser));
                    addFormField(outputStream,"id",sender);
                    // scope, mod and type are fixed values; only sid, id, msgid and msg vary per
                    // call.
                    addFormField(outputStream,"mod","message");
                    addFormField(outputStream,"msgid",msgid);
                    addFormField(outputStream,"msg",msg);
                    addFormField(outputStream,"type","im");
                    outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                    // A non-200 code is first passed to checkandLogout and then marks the message
                    // FAILURE; the reply body is never read on either branch.
                    int serverResponseCode = connection.getResponseCode();
                    if(serverResponseCode == 200){
                        updateStatus(true);
                    }else {
                        IAMOAUTH2Util.checkandLogout(cliqUser,serverResponseCode);
                        updateStatus(false);
                    }

                   outputStream.flush();

                }catch (Exception e){
                    // Any exception, including one while opening the connection or writing the
                    // body, marks the message FAILURE.
                    Log.getStackTraceString(e);
                    updateStatus(false);

                }finally {
                    try{
                        if (outputStream != null) {
                            outputStream.close();
                            outputStream = null;
                        }

                    }
                    catch(Exception e){
                        Log.getStackTraceString(e);
                    }
                    // disconnect sits outside the inner try, so it runs even when closing the
                    // stream threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            public void onError() {

            }
        },true);
    }
    /**
     * Writes only the STATUS column, choosing SENT or FAILURE from the flag, and runs on this
     * worker thread after the response code or an exception.
     */
    public void updateStatus(boolean isSuccess)
    {
        ContentValues values = new ContentValues();

        if(isSuccess) {
            values.put("STATUS", ZohoChatContract.MSGSTATUS.SENT.value());
        }
        else
        {
            values.put("STATUS", ZohoChatContract.MSGSTATUS.FAILURE.value());
        }
        ChatHistoryMessageQueries.INSTANCE.updateMessageByPkId(cliqUser,values,pkid);
    }

}
