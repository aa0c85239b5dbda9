/*
 * Builds the parameter table sent when registering the device for push, and reads and writes the
 * stored installation id. getDetailsforPush gets the push token from GCMUtil.getRegisterId and the
 * insid from readINSId. When there is no token, it sends an acknowledgement record instead and
 * returns null, which callers treat as nothing to send. The insid lives in the preferences of the
 * network parent zuid, while the device name is read from the preferences of the user's own zuid.
 */
package com.zoho.cliq.chatclient.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.LogMessage;
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class GCMConstants {

	public static final String 	NFCHANNEL_MPN_MODE = "MPN";
	public static final String 	NFCHANNEL_CNS_MODE = "CNS";
	public static final String ACTION_CLOSE = "com.zoho.chat.ACTION_CLOSE";


	/**
	 * Returns null when no token is stored or its string is null, after starting an
	 * AcknowledgementUtil that reports the missing id with a timestamp and, when known, the zuid.
	 * The apnsmode argument fills nfchannel, while the apnsmode key is always PRD.
	 */
	public static Hashtable getDetailsforPush(CliqUser cliqUser, Context cxt, String apnsmode) {
		
		String	currentInsId	=	readINSId(cliqUser);

		GCMUtil.Token token = GCMUtil.getRegisterId(cliqUser);

		if((token == null) || (token.getToken() == null)) {
			Hashtable hashTable = new Hashtable();
			hashTable.put("type","FCM Get Details");
			hashTable.put("state","FCM ID null");
			hashTable.put("time",System.currentTimeMillis()+"");
			if(cliqUser != null && cliqUser.getZuid() != null){
				hashTable.put("zuid",cliqUser.getZuid()+"");
			}

			String stringToWrite = HttpDataWraper.getString(hashTable);

			AcknowledgementUtil ackUtil = new AcknowledgementUtil(cliqUser,stringToWrite);
			ackUtil.start();

			return null;
		}
		// The left operand is a String, so each length modulo 10 is appended as one digit rather
		// than summed. For example, a BOARD of length 13 adds the digit 3, and the result is a
		// 16-character id that includes the prefix.
		String duid = "356"+Build.BOARD.length() % 10+Build.BRAND.length() % 10+Build.CPU_ABI.length() % 10+Build.DEVICE.length() % 10+Build.DISPLAY.length() % 10+Build.HOST.length() % 10+Build.ID.length() % 10+Build.MANUFACTURER.length() % 10+Build.MODEL.length() % 10+Build.PRODUCT.length() % 10+Build.TAGS.length() % 10+Build.TYPE.length() % 10+Build.USER.length() % 10; //13 digits

		Hashtable hashtable = new Hashtable();
		hashtable.put("oscode","AND");
		CliqSdk cliqSdk = CliqSdk.INSTANCE;

		if(cliqSdk.getBuildFlavor().equalsIgnoreCase("uslz") || cliqSdk.getBuildFlavor().equalsIgnoreCase("uspre")){
			hashtable.put("appid",cxt.getPackageName());
		}
		else {
			hashtable.put("appid", cliqSdk.applicationId());
		}
		hashtable.put("nfid",token.getToken());

		// serviceprovider is sent only for Pushy tokens; FCM tokens leave the key out.
		if (GCMUtil.Token.getTokenTypeOf(token) == GCMUtil.Token.TokenType.PUSHY) {
			hashtable.put("serviceprovider", "PUSHY");
		}
		hashtable.put("nfchannel",apnsmode);

		if(currentInsId != null) {
			hashtable.put("insid", currentInsId);
		}
		hashtable.put("sinfo", Build.VERSION.RELEASE);
		hashtable.put("dinfo",getDeviceName(cliqUser));
		hashtable.put("apnsmode", "PRD");
		hashtable.put("duid", duid);
		return hashtable;
	}

	/**
	 * Returns an empty string for a null user or missing preferences, the stored devname when it
	 * is set, and Build.MODEL otherwise.
	 */
	public static String getDeviceName(CliqUser cliqUser) {
		String myVersion = "";
		if(cliqUser == null){
			return myVersion;
		}
		try {
			SharedPreferences sp = CommonUtil.getMySharedPreference(cliqUser.getZuid());
			if (sp == null) {
				return myVersion;
			}
			myVersion = sp.getString("devname", null);
			if (myVersion == null) {
				myVersion = Build.MODEL;
			}
		}catch (Exception e){
			Log.getStackTraceString(e);
		}
		return myVersion;
	}

	/**
	 * Returns null when no insid is stored or on any exception, including the one thrown for a
	 * null user.
	 */
	public static String readINSId(CliqUser cliqUser) {
		try {
			SharedPreferences sp = CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));

			String insId = sp.getString("newinsid", null);

			if (insId != null) {
				return insId;
			}
		}catch(Exception e) {
			LogMessage.e(e);
		}
		return null;
	}

	/**
	 * commit writes synchronously, so a readINSId that follows sees the new value.
	 */
	public static void writeINSID(CliqUser cliqUser,String insId) {
		try{
			SharedPreferences sp 		= CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("newinsid",insId);
			editor.commit();

		}catch(Exception e){
			LogMessage.e(e);
		}

	}


}
