/*
 * Holds the details of one attachment upload: ids, message text, file path, comment, time, flags
 * and a loose meta value, mostly fixed at construction, with form id, duration and an interrupt
 * flag settable later. isPhoto and isVideo compare the stored camera type with CameraOptionType
 * values. The two reply lookups turn meta into a HashMap, read its "opr_replydetails" entry, and
 * return null when data is missing or any exception is thrown.
 */
package com.zoho.cliq.chatclient.utils.attachment;

import android.util.Log;

import com.zoho.cliq.chatclient.chats.domain.ReplyPrivateObject;
import com.zoho.cliq.chatclient.constants.CameraOptionType;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;

public class AttachmentUploadInfo {
	
	private String pkid, chid, msgid, mode, msg, comment, filepath, form_id, duration = null;
	private long time;
	private boolean isaudio, isuserresend, isInterrupt = false;
	private Object meta;
	/**
	 * Stays 0 unless the camera-type constructor is used, so isPhoto and isVideo depend on how the
	 * object was built.
	 */
	private int cameraType;
	private String threadmsguid;
	
	public AttachmentUploadInfo(String pkid, String chid, String msgid, String mode, String msg, String filepath, String comment, long time, boolean isaudio, Object meta, boolean isuserresend, String threadmsguid) {
		this.pkid = pkid;
		this.chid = chid;
		this.msgid = msgid;
		this.mode = mode;
		this.msg = msg;
		this.filepath = filepath;
		this.comment = comment;
		this.time = time;
		this.isaudio = isaudio;
		this.meta = meta;
		this.isuserresend = isuserresend;
		this.threadmsguid = threadmsguid;
	}
	
	/**
	 * Leaves isaudio false, threadmsguid null and cameraType 0.
	 */
	public AttachmentUploadInfo(String pkid, String chid, String msgid, String mode, String msg, String filepath, String comment, long time, Object meta, boolean isuserresend) {
		this.pkid = pkid;
		this.chid = chid;
		this.msgid = msgid;
		this.mode = mode;
		this.msg = msg;
		this.filepath = filepath;
		this.comment = comment;
		this.time = time;
		this.isaudio = false;
		this.meta = meta;
		this.isuserresend = isuserresend;
		this.threadmsguid = null;
	}

	/**
	 * The only constructor that sets cameraType; isaudio is forced to false.
	 */
	public AttachmentUploadInfo(String pkid, String chid, String msgid, String mode, String msg, String filepath, String comment, long time, Object meta, boolean isuserresend, String threadmsguid, int cameraType) {
		this.pkid = pkid;
		this.chid = chid;
		this.msgid = msgid;
		this.mode = mode;
		this.msg = msg;
		this.filepath = filepath;
		this.comment = comment;
		this.time = time;
		this.isaudio = false;
		this.cameraType = cameraType;
		this.meta = meta;
		this.isuserresend = isuserresend;
		this.threadmsguid = threadmsguid;
	}

    public boolean isPhoto() {
		return cameraType == CameraOptionType.IMAGES.getType();
	}

	public boolean isVideo() {
		return cameraType == CameraOptionType.VIDEOS.getType();
	}

	public String getThreadmsguid() {
		return threadmsguid;
	}
	
	public String getPKID() {
		return pkid;
	}

	public String getMode() {
		return mode;
	}

	public String getChid() {
		return chid;
	}

	public String getMsgId() {
		return msgid;
	}

	public String getMsg() {
		return msg;
	}

	public String getFilePath() {
		return filepath;
	}

	public String getComment() {
		return comment;
	}

	public boolean isAudio() {
		return isaudio;
	}

	public boolean isuserresend() {
		return isuserresend;
	}

	public long getTime() {
		return time;
	}

	public String getForm_id() {
		return form_id;
	}

	public void setForm_id(String form_id) {
		this.form_id = form_id;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public boolean isInterrupt() {
		return isInterrupt;
	}

	/**
	 * Named differently from its getter isInterrupt; both use the same flag.
	 */
	public void setUploadInterrupt(boolean isInterrupt) {
		this.isInterrupt = isInterrupt;
	}

	public String getReplyMsgid() {
		try {
			if (meta == null) return null;
			HashMap metamap = null;
			// A String meta is parsed into a map. The cast to HashMap assumes getMap returns one;
			// if it does not, the catch below yields null.
			if (meta instanceof String) {
				metamap = (HashMap) HttpDataWraper.getMap((String) meta);
			}

			// A Hashtable is serialized with getString and parsed again so it ends up as a
			// HashMap. Any meta type other than String, Hashtable or HashMap leaves metamap null.
			if (meta instanceof Hashtable) {
				metamap = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(meta));
			} else if (meta instanceof HashMap) {
				metamap = (HashMap) meta;
			}
			if (metamap == null || metamap.isEmpty()) return null;

			Object obj;
			HashMap repliedDetailsMap;
			String sender;
			String msgtime;

			// Checks run left to right and stop at the first failure, so the cast happens only
			// after the instanceof test. Both "sender" and "msgtime" keys must be present, or the
			// result is null.
			if ((obj = metamap.get("opr_replydetails")) == null
					|| !(obj instanceof HashMap)
					|| (repliedDetailsMap = (HashMap) obj) == null
					|| !repliedDetailsMap.containsKey("sender")
					|| !repliedDetailsMap.containsKey("msgtime")) return null;
			// These are direct casts. A non-String value throws ClassCastException, which the
			// catch turns into a null result.
			sender = (String) repliedDetailsMap.get("sender");
			msgtime = (String) repliedDetailsMap.get("msgtime");

			// The replied-to message's uid is built from its sender and time, not read from meta.
			return ChatServiceUtil.getMsgUID(sender, msgtime);
		} catch (Exception e) {
			// Any exception falls through to the final return null.
			Log.getStackTraceString(e);
		}
		return null;
	}

	public ReplyPrivateObject getReplyPrivateObject() {
		try {
			if (meta == null) return null;
			HashMap metamap = null;
			if (meta instanceof String) {
				metamap = (HashMap) HttpDataWraper.getMap((String) meta);
			}

			if (meta instanceof Hashtable) {
				metamap = (HashMap) HttpDataWraper.getMap(HttpDataWraper.getString(meta));
			} else if (meta instanceof HashMap) {
				metamap = (HashMap) meta;
			}
			if (metamap == null || metamap.isEmpty()) return null;

			Object obj;
			HashMap repliedDetailsMap;
			String chid;
			String chatTitle;
			String msgtime;
			String msgid;

			// Uses the same parsing as getReplyMsgid, but requires "chid" and "msguid" instead.
			// "chat_title" and "msgtime" may be absent.
			if ((obj = metamap.get("opr_replydetails")) == null
					|| !(obj instanceof HashMap)
					|| (repliedDetailsMap = (HashMap) obj) == null
					|| !repliedDetailsMap.containsKey("chid")
					|| !repliedDetailsMap.containsKey("msguid")) return null;
			// This local chid shadows the field and holds the replied chat's id, not this
			// upload's. The values go through ZCUtil.getString rather than casts.
			chid = ZCUtil.getString(repliedDetailsMap.get("chid"));
			msgid = ZCUtil.getString(repliedDetailsMap.get("msguid"));
			chatTitle = ZCUtil.getString(repliedDetailsMap.get("chat_title"));
			msgtime = ZCUtil.getString(repliedDetailsMap.get("msgtime"));

			return new ReplyPrivateObject(chid, msgid, chatTitle, msgtime);
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return null;
	}

}
