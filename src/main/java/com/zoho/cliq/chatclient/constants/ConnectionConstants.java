/*
 * Tracks per-user real-time connection state in a static Hashtable keyed by zuid, and mirrors the
 * current user's state into NetworkStatus. It also reports device connectivity and holds a
 * process-wide login mode.
 */
package com.zoho.cliq.chatclient.constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.NetworkStatus;

import java.util.Hashtable;

public class ConnectionConstants {
	private static LoginMode connType = LoginMode.NORMAL;
	
	 private static Hashtable<String, Status> connectionStatus = new Hashtable<String, Status>();
	 /**
	  * Only a change for the current user updates NetworkStatus, which is set true only for
	  * CONNECTED. Every user's status is still stored.
	  */
	 public static void setStatus(CliqUser user,Status st) {
		 CliqUser cuser = CommonUtil.getCurrentUser();
		 if (cuser != null && user.getZuid().equals(cuser.getZuid())) {
			 NetworkStatus.INSTANCE.setWmsConnected(st == Status.CONNECTED);
		 }
         connectionStatus.remove(user.getZuid());
		 connectionStatus.put(user.getZuid(), st);
	 }
	 public static void removeStatus(CliqUser user) {
		 // Clears the global flag for whichever user is removed, even one who is not current.
		 NetworkStatus.INSTANCE.setWmsConnected(false);
         connectionStatus.remove(user.getZuid());
	 }
	 public static ConnectionConstants.Status getStatus(CliqUser user) {
		 // Unknown users and a null user both read as NOT_CONNECTED.
		 if(user != null && connectionStatus.containsKey(user.getZuid())){
	          return connectionStatus.get(user.getZuid());
	        }
		 return ConnectionConstants.Status.NOT_CONNECTED;

	 }
	 public static boolean isNetworkConnectionAvailable(Context ctx){

		 ConnectivityManager cm =
	                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

		 // True only when an active network exists and is connected or connecting.
		 NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		 
		 boolean isConnected = activeNetwork != null &&
	                activeNetwork.isConnectedOrConnecting();
		 
		 return isConnected;


	 }

	public static enum Status{
		NOT_CONNECTED,
		CONNECTING,
		OPEN,
		DISCONNECTED,
		CONNECTED
	}

	public static enum LoginMode {
		NORMAL,
		OFFLINE
	}

	public static LoginMode getLoginMode()
	{
		return connType;
	}
	public static void setLoginMode(LoginMode st)
	{
		connType=st;
	}
}
