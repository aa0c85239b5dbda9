/*
 * Downloads the active user directory for one CliqUser on a background thread, page by page, into
 * local contact storage. startDownload records the user and a modified-after time, then starts the
 * thread unless a completed download was synced within the last hour. run obtains an OAuth token
 * and passes it to callNetwork. callNetwork requests one page, stores it, saves the server's next
 * token and operation time, then waits five seconds and calls itself for the next page. On the
 * last page it marks the download completed and stamps the sync time.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtils;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public class DownloadPeopleDataUtil extends Thread
{
	private static DownloadPeopleDataUtil instance = new DownloadPeopleDataUtil();
	private com.zoho.cliq.chatclient.CliqUser currentuser;
	private long modified_after;

	private DownloadPeopleDataUtil()
	{

	}
	
	public static DownloadPeopleDataUtil getInstance()
	{
		// A NEW or RUNNABLE thread is returned unchanged, so a caller can receive one that is
		// still downloading; startDownload then does nothing because isAlive is true. Only a
		// TERMINATED one is replaced, since start cannot be called twice on a Thread.
		if(instance.getState().toString().equals("TERMINATED"))
		{
			instance = new DownloadPeopleDataUtil();
		}
		return instance;
	}

	public void run()
	{
		IAMOAUTH2Util.getToken(this.currentuser, new IAMOAUTH2Util.Listener() {
			@Override
			public void onComplete(final String token) {
				// A stored next token resumes a paged download that an earlier run left
				// unfinished.
				callNetwork(token, CommonPrefUtils.getNextToken(currentuser), modified_after);
			}

			// Without a token no request is made and the thread simply ends.
			@Override
			public void onError() {
				// Do nothing
			}
		});
	}

	private void callNetwork(String iam_oauth_token, String next_token, long modified_after)
	{
		InputStream in = null;
		try
		{
			synchronized (this){
				// Nothing is fetched until the client sync configuration has an app account id.
				if(ClientSyncManager.getInstance(currentuser).getClientSyncConfiguration().getAppAccountId() == null) {
					return;
				}
				String url = URLConstants.getResolvedUrl(currentuser, "api/v2/users")+"?status=active&fields=all";
				// A next token takes priority over modified_after, and the incremental filter is
				// used only once a full download has completed, so a first download fetches every
				// active user.
				if (next_token != null) {
					url = url+"&next_token="+next_token;
				}
				else if (modified_after > 0 && ZCUtil.isPeopleDownloadCompleted(currentuser)) {
					url = url+"&modified_after="+modified_after;
				}
				HttpsURLConnection conn = ChatServiceUtil.getURLConnection(currentuser, url, iam_oauth_token);
				conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
				conn.setConnectTimeout(60000);
				conn.setReadTimeout(60000);
				conn.setInstanceFollowRedirects(true);
				int responseCode = conn.getResponseCode();
				// The X-ZCOperation header either orders a wipe of local user data (clearusersdb)
				// or carries the operation time saved later as the last-modified time; after a
				// wipe operation_time stays 0.
				String xzcop = conn.getHeaderField("X-ZCOperation");

				long operation_time = 0;

				if (xzcop != null && xzcop.equalsIgnoreCase("clearusersdb")) {
					ChatServiceUtil.clearUserContactData(currentuser);
				}
				else if (xzcop != null) {
					operation_time = ZCUtil.getLong(xzcop);
				}
				// Non-200 responses and empty bodies end the download without touching the stored
				// token or time.
				if(responseCode == 200){
					in = conn.getInputStream();
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					String response = "";
					StringBuilder sb = new StringBuilder();
					while ((response = reader.readLine()) != null) {
						sb.append(response);
					}
					response = sb.toString();
					if( response.trim().length() > 0 ) {

						Hashtable ht = (Hashtable) HttpDataWraper.getObject(response);
						ArrayList users_data = (ArrayList) ht.get("data");
						if (ht.containsKey("next_token")) {
							next_token = ZCUtil.getString(ht.get("next_token"));
							PNSLogUtil.INSTANCE.insertConnectLog(currentuser, "userdata:: next token: " + next_token, true);
						}
						else {
							// A page without next_token is the last one, and null is what gets
							// stored as the token.
							next_token = null;
						}
						ChatServiceUtil.insertUserData(currentuser, users_data);
						// After stopDownload interrupts the thread, neither the time nor the token
						// is saved and no further page is requested.
						if (!Thread.currentThread().isInterrupted()) {
							CommonPrefUtils.putOrgUsersLastModifiedTime(currentuser, operation_time);
							CommonPrefUtils.updateNextToken(currentuser, next_token);
							if (next_token != null) {
								//run again
								wait(5000);
								// modified_after is passed as 0 because the next token alone
								// selects the page.
								callNetwork(iam_oauth_token, next_token, 0);
							}
							else {
								// This flag lets later runs use modified_after and lets
								// startDownload skip within the hour.
								if (!ZCUtil.isPeopleDownloadCompleted(currentuser)) {
									SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
									editor.putBoolean("isudDownloadCompleted", true);
									editor.commit();
								}
								SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(currentuser.getZuid()).edit();
								editor.putLong("udsynctime", System.currentTimeMillis());
								editor.commit();
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			Log.e("DownloadPeopleDataUtil", Log.getStackTraceString(e));
		}
		finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(Exception e)
				{
					Log.getStackTraceString(e);
				}
			}
		}

	}
	/**
	 * Does nothing while the thread is alive, so a running download keeps its user and time.
	 */
	public void startDownload(CliqUser currentuser, long modified_after)
	{
		if (!this.isAlive()){
			this.currentuser = currentuser;
			this.modified_after = modified_after;
			SharedPreferences pref = CommonUtil.getMySharedPreference(currentuser.getZuid());
			long last_sync_time = pref.getLong("udsynctime", 0);
			// For example, a sync stamped 1800000 ms ago with the completed flag set returns here;
			// at 3700000 ms, or before any full download completes, the thread starts.
			if (last_sync_time != 0 && (System.currentTimeMillis() - last_sync_time) < 3600000 && ZCUtil.isPeopleDownloadCompleted(currentuser)) {
				return;
			}
			try {
				this.start();
			}
			catch (Exception e) {
				Log.getStackTraceString(e);
			}
		}
	}
	/**
	 * Only sets the interrupt flag; callNetwork checks it after storing each page, and a pending
	 * wait ends with an exception.
	 */
	public void stopDownload()
	{
		this.interrupt();
	}
}
