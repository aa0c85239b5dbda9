/*
 * Uploads a chat message with optional file attachments to a channel as one multipart POST on a
 * background thread. run asks IAMOAUTH2Util for a token, and the callback does the rest. It
 * broadcasts a start event, writes the text fields through addFormField, streams each file through
 * copyStream and closes the body with the final delimiter. On HTTP 200 it passes the parsed reply
 * to SendChatMessageHandler. An end event is broadcast whether the upload completes or throws, and
 * every part uses the one boundary held in the fields, which also goes into the Content-Type
 * header.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.handlers.SendChatMessageHandler;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.core.CommandUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXResponse;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

public class SendMessagewithFileUtil extends Thread  {

    /**
     * CRLF and the double hyphen are the separators the multipart format requires; boundary is
     * sent in the Content-Type header, so each part delimiter and the closing delimiter must reuse
     * this same value.
     */
    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    private String boundary = "*****";
    /**
     * Form values copied into the request; msgid, selections and msg may be left out, while
     * commandid must parse as a long after a 200 reply or the handler step throws into the catch
     * in run.
     */
    private String chid, msg, msgid, unfurl, commandid, selections;

    private CliqUser cliqUser;
    /**
     * Raw list of file path strings; each element is cast to String while the body is written, so
     * any other element type throws ClassCastException and ends the upload through the catch in
     * run.
     */
    private ArrayList urilist;

    public SendMessagewithFileUtil(CliqUser cliqUser, String chid, String msg,String msgid, ArrayList urilist, String unfurl, String commandid, String selections){
        this.chid = chid;
        this.cliqUser = cliqUser;
        this.msg = msg;
        this.msgid = msgid;
        this.urilist = urilist;
        this.unfurl = unfurl;
        this.commandid = commandid;
        this.selections = selections;
    }

    /**
     * Writes one text part: delimiter line, Content-Disposition header with the field name, an
     * empty line, then the value and a CRLF. Any exception, such as a null value failing at
     * getBytes, is caught here, so the header may already be written and the caller carries on
     * with the next part.
     */
    public void addFormField(DataOutputStream httpOutputStream,String name, String value) {
        try {

            httpOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
            httpOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
            httpOutputStream.writeBytes(lineEnd);
            // DataOutputStream.writeBytes keeps only the low byte of each char, so the value is
            // encoded to UTF-8 first and written byte by byte to keep non-ASCII text intact; names
            // and headers go through writeBytes and so stay ASCII-only.
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            for (byte b : bytes) {
                httpOutputStream.writeByte(b);
            }
            httpOutputStream.writeBytes(lineEnd);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // Copies the file while tracking progress in twentieths of fileSize.
    public void copyStream(int fileSize,FileInputStream inputStream, OutputStream outputStream)
            throws IOException {
        int bytesRead;
        byte[] buffer = new byte[4096];
        int totalNoOfBytes = 0;
        // part is the next twentieth to reach and grows by at most one per read, so with fileSize
        // 1000 (50 bytes per twentieth) a single 4096-byte read that copies the whole file moves
        // part only from 1 to 2.
        int part = 1;
        boolean isCrossed = false;

        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
            totalNoOfBytes += bytesRead;
            // From the second twentieth on, the first read still at or below the current threshold
            // sets isCrossed and skips the advance check; later reads keep it set until one
            // reaches the threshold, which clears it and advances part.
            if(part != 1 && totalNoOfBytes <= ( (fileSize * part)/20 ) && !isCrossed){
                isCrossed = true;
                continue;
            }
            if(totalNoOfBytes >= ((fileSize * part)/20)){
                isCrossed = false;
                part += 1;
            }
        }

    }

    public void run(){
        // The upload runs only inside this callback; onError below is empty, so if no token
        // arrives neither the request nor any broadcast is sent.
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String iamToken) {
                HttpsURLConnection connection = null;

                InputStream is = null;
                FileInputStream fileInputStream = null;
                DataOutputStream outputStream = null;

                try {

                    // Local broadcast on the chatmessage action with isStart true marks the
                    // command run as started for this chid; both the normal path and the catch
                    // below send the matching isStart false event.
                    Intent intent = new Intent("chatmessage");
                    Bundle b = new Bundle();
                    b.putString("message", "commandexecution");
                    b.putString("chid", chid);
                    b.putBoolean("isStart", true);
                    intent.putExtras(b);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(
                            intent);


                    String uri = URLConstants.getResolvedUrl(cliqUser, "sendofficechatmessage.api");
                    connection = ChatServiceUtil.getURLConnection(cliqUser,uri, iamToken);
                    connection.setDoOutput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "Keep-Alive");
                    connection.setRequestProperty("ENCTYPE", "multipart/form-data");
                    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
                    connection.setRequestProperty("X-Consents-Version", "1");
                    // A chunk length of -1 selects the default size, so the body streams without a
                    // Content-Length and files are not buffered whole in memory first.
                    connection.setChunkedStreamingMode(-1);
                    outputStream = new DataOutputStream(connection.getOutputStream());

                    addFormField(outputStream,"scope","InternalAPI");
                    addFormField(outputStream,"sid",ZCUtil.getSID(cliqUser));
                    addFormField(outputStream,"chid",chid);

                    // msgid and selections are sent only when non-blank and msg only when
                    // non-null; commandid and unfurl are always written, and a null one leaves a
                    // part with only its header.
                    if(msgid != null && msgid.trim().length() > 0){
                        addFormField(outputStream,"msgid",msgid);
                    }
                    addFormField(outputStream,"commandid",commandid);
                    addFormField(outputStream,"unfurl",unfurl);
                    if(selections != null && selections.trim().length() > 0){
                        addFormField(outputStream,"selections",selections);
                    }

                    if(msg != null){
                        addFormField(outputStream,"msg",msg);
                    }

                    if(urilist != null && urilist.size() > 0) {
                        Iterator it = urilist.iterator();
                        while (it.hasNext()) {
                            String fullPath = (String) it.next();
                            File ufile = new File(fullPath);
                            outputStream.writeBytes(twoHyphens + boundary + lineEnd);

                            // The regex splits only at the last dot, so report.final.pdf gives
                            // report.final and pdf, and a name with no dot gives one element. Only
                            // the base name is cut to 100 characters, so a 120-character base
                            // becomes its first 100 characters plus .pdf.
                            String[] splitFileName = ufile.getName().split("\\.(?=[^\\.]+$)");
                            String fileName = splitFileName[0].length() > 100
                                    ? splitFileName[0].substring(0, 100) : splitFileName[0];
                            if(splitFileName.length > 1){
                                outputStream.writeBytes("Content-Disposition: form-data; name=\"files\";filename=" + fileName + "." + splitFileName[1] + lineEnd);
                            }else{
                                outputStream.writeBytes("Content-Disposition: form-data; name=\"files\";filename=" + fileName + lineEnd);
                            }
                            outputStream.writeBytes(lineEnd);

                            // Each file gets its own stream, closed right after copying; the
                            // reference is kept so the finally block can close the last one if
                            // copyStream throws midway.
                            fileInputStream = new FileInputStream(fullPath);
                            // The length is cast to int because copyStream counts bytes in int.
                            int fileSize = (int) ufile.length();
                            copyStream(fileSize, fileInputStream, outputStream);
                            fileInputStream.close();
                            outputStream.writeBytes(lineEnd);
                        }
                    }

                    // The closing delimiter has two trailing hyphens and must follow the last
                    // part, text or file.
                    outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                    // getResponseCode completes the request; only a 200 reply is read, and any
                    // other code goes to checkandLogout and leaves is null, so the handler step is
                    // skipped.
                    int serverResponseCode = connection.getResponseCode();
                    if(serverResponseCode == 200){
                        is = connection.getInputStream();
                    }
                    else{
                        IAMOAUTH2Util.checkandLogout(cliqUser,serverResponseCode);
                    }

                    if (is != null) {

                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(is));

                        String inputLine;
                        StringBuilder response = new StringBuilder();

                        // readLine drops line breaks, so a multi-line reply is joined into one
                        // string before parsing.
                        while ((inputLine = in.readLine()) != null) {
                            response.append(inputLine);
                        }

                        String strMessage = response.toString();

                        // The parsed reply is cast to ArrayList, so any other shape throws into
                        // the catch; it is wrapped under key d as the data of a PEXResponse for
                        // SendChatMessageHandler, built with the numeric commandid and its command
                        // name.
                        ArrayList messages = (ArrayList) HttpDataWraper.getObject(strMessage);

                        Hashtable dataHash = new Hashtable();
                        dataHash.put("d", messages);
                        PEXResponse response1 = new PEXResponse(dataHash, HttpDataWraper.getString(dataHash));
                        new SendChatMessageHandler(cliqUser,null,chid,Long.parseLong(commandid),CommandUtil.getCommandName(cliqUser,commandid)).onComplete(response1,true);
                    }

                    Intent intent1 = new Intent("chatmessage");
                    Bundle b1 = new Bundle();
                    b1.putString("message", "commandexecution");
                    b1.putString("chid", chid);
                    b1.putBoolean("isStart", false);
                    intent1.putExtras(b1);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(
                            intent1);

                    outputStream.flush();

                }catch (Exception e){
                    // The failure path logs and still sends isStart false, so each start event
                    // sent above is paired with an end event.
                    Log.e("SendMessagewithFileUtil", Log.getStackTraceString(e));
                    Intent intent1 = new Intent("chatmessage");
                    Bundle b1 = new Bundle();
                    b1.putString("message", "commandexecution");
                    b1.putString("chid", chid);
                    b1.putBoolean("isStart", false);
                    intent1.putExtras(b1);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(
                            intent1);

                }finally {
                    try{
                        // fileInputStream may already be closed by the loop; closing a
                        // FileInputStream a second time has no effect.
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (fileInputStream != null) {
                            fileInputStream.close();
                            fileInputStream = null;
                        }
                        if (is != null) {
                            is.close();
                            is = null;
                        }

                    }
                    catch(Exception e){
                        Log.getStackTraceString(e);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

}
