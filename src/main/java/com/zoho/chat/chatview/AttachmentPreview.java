/*
 * Turns a chat-message cursor row into an AttachmentPreview only when a previewable file is
 * already on disk, and otherwise yields null. getAttachmentPreviewObj parses the MESSAGE column; a
 * Hashtable there means a file message (type 1), checked against the chat file cache or, while
 * undelivered, against the local path held in its url. With no Hashtable but META present, the row
 * is treated as a link whose preview image comes from UrlImageUtil (type 2). Instances are plain
 * holders read through getters; only the sender name and star type can change after construction.
 */
package com.zoho.chat.chatview;

import android.database.Cursor;
import android.util.Log;

import androidx.databinding.SubstringAndConcatSteps;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.UrlImageUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.Hashtable;

public class AttachmentPreview {
  /**
   * For link previews the factory stores the delivered status here regardless of the row's own
   * STATUS.
   */
  int status;
  
  /**
   * Both paths of getAttachmentPreviewObj set this to -1.
   */
  int isgif;
  
  long time;
  
  String filename;
  
  String pkid;
  
  /**
   * For link previews this holds the absolute path of the cached preview image, not the link
   * address.
   */
  String fileurl;
  
  String comment;
  
  /**
   * 1 for a file attachment, 2 for a link preview, as chosen in getAttachmentPreviewObj.
   */
  int type;
  
  String sender;
  
  int startype;
  
  String sendername;
  
  /**
   * Parsed META column; null when the column is empty or does not parse to a Hashtable.
   */
  Hashtable meta;
  
  String msgUid;
  
  public AttachmentPreview(int isgif, int type, String pkid, String filename, String fileurl, String comment, int startype, String sender, String name, long time, int status, Hashtable meta, String msgUid) {
    this.isgif = isgif;
    this.type = type;
    this.pkid = pkid;
    this.msgUid = msgUid;
    this.filename = filename;
    this.fileurl = fileurl;
    this.comment = comment;
    this.status = status;
    this.startype = startype;
    this.sender = sender;
    this.sendername = name;
    this.time = time;
    this.meta = meta;
  }
  
  public int getGif() {
    return this.isgif;
  }
  
  public int getStartype() {
    return this.startype;
  }
  
  public String getMsgUID() {
    return this.msgUid;
  }
  
  public Hashtable getMeta() {
    return this.meta;
  }
  
  public int getType() {
    return this.type;
  }
  
  public String getPkid() {
    return this.pkid;
  }
  
  public String getComment() {
    return this.comment;
  }
  
  public String getSender() {
    return this.sender;
  }
  
  public String getSendername() {
    return this.sendername;
  }
  
  public long getTime() {
    return this.time;
  }
  
  public String getfileUrl() {
    return this.fileurl;
  }
  
  public int getStatus() {
    return this.status;
  }
  
  public String getFilename() {
    return this.filename;
  }
  
  public void setSendername(String sendername) {
    this.sendername = sendername;
  }
  
  public void setStartype(int startype) {
    this.startype = startype;
  }
  
  /**
   * Reads all needed columns from the cursor's current row first, then picks the file or link
   * path; chid is only passed on to the chat file cache lookup.
   */
  public static AttachmentPreview getAttachmentPreviewObj(CliqUser cliqUser, Cursor cursor, String chid) {
    String pkid = cursor.getString(cursor.getColumnIndex("_id"));
    String msg = cursor.getString(cursor.getColumnIndex("MESSAGE"));
    String msgUid = cursor.getString(cursor.getColumnIndex("MSGUID"));
    String meta_data = cursor.getString(cursor.getColumnIndex("META"));
    int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
    long time = cursor.getLong(cursor.getColumnIndex("STIME"));
    String sender = cursor.getString(cursor.getColumnIndex("ZUID"));
    String name = cursor.getString(cursor.getColumnIndex("DNAME"));
    int startype = cursor.getInt(cursor.getColumnIndex("STAR"));
    Hashtable metatable = null;
    if (meta_data != null) {
      Object metadata = HttpDataWraper.getObject(meta_data);
      if (metadata instanceof Hashtable) {
        metatable = (Hashtable)metadata;
      } else {
        metatable = null;
      } 
    } 
    // The MESSAGE payload picks the branch: a Hashtable means a file attachment, and anything else
    // reaches the link path only when META is present.
    Object obj = HttpDataWraper.getObject(msg);
    if (obj instanceof Hashtable) {
      Hashtable table = (Hashtable)obj;
      String filename = (String)table.get("fName");
      String fileUrl = ZCUtil.getString(table.get("url"));
      String storedFileName = ImageUtils.INSTANCE.getStoredFileName(fileUrl, filename);
      // Until delivered, the url holds the local file path
      if (status != ZohoChatContract.MSGSTATUS.DELIVERED.value())
        storedFileName = fileUrl; 
      Hashtable dimensiontable = (Hashtable)table.get("dim");
      // The expected byte count comes from dim.size and is compared below with the length of the
      // file on disk.
      int actualFileSize = ZCUtil.getInteger(dimensiontable.get("size"));
      Object comnobj = table.get("comment");
      File file = ImageUtils.INSTANCE.fileCache
          .getChatFile(cliqUser, chid, fileUrl, storedFileName);
      if (status != ZohoChatContract.MSGSTATUS.DELIVERED.value())
        file = new File(storedFileName); 
      // A file shorter than dim.size counts as incomplete: with size 5000 and 3000 bytes on disk
      // no preview is built and null is returned.
      if (file != null && file.exists() && file.length() >= actualFileSize) {
        String comment = null;
        if (comnobj != null)
          comment = SubstringAndConcatSteps.concat("", comnobj); 
        return new AttachmentPreview(-1, 1, pkid, filename, fileUrl, comment, startype, sender, name, time, status, metatable, 
            msgUid);
      } 
    } else if (meta_data != null) {
      try {
        // META is parsed again here; a non-Hashtable value or a missing linkdetails entry throws,
        // lands in the catch, and the method returns null.
        Hashtable metaobj = (Hashtable)HttpDataWraper.getObject(meta_data);
        Hashtable linkdetails_ht = (Hashtable)metaobj.get("linkdetails");
        // When both keys exist, redirected_url is used, and its file name is what selects the
        // cached image.
        String url = linkdetails_ht.containsKey("redirected_url") ? 
          ZCUtil.getString(linkdetails_ht.get("redirected_url")) : 
          ZCUtil.getString(linkdetails_ht.get("url"));
        String filename = UrlImageUtil.getInstance().getUrlFileName(url);
        File previewurl = UrlImageUtil.getInstance().getFile(cliqUser, filename, true, false);
        // A missing or zero-length cached file does not count as a usable preview.
        if (previewurl != null && previewurl.exists() && previewurl.length() > 0L) {
          return new AttachmentPreview(-1, 2, pkid, filename, previewurl.getAbsolutePath(), null, startype, sender, 
              name, time, ZohoChatContract.MSGSTATUS.DELIVERED.value(), metatable, msgUid);
        } 
      } catch (Exception ex) {
        Log.getStackTraceString(ex);
      } 
    } 
    // Reached when the file is absent or short, when neither branch applies, or when the link path
    // throws.
    return null;
  }
}
