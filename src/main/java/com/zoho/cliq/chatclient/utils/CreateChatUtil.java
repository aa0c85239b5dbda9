/*
 * Creates a chat on the server from a background thread, records it in local chat history, then
 * hands the new chat back to the caller. run gets an OAuth token and POSTs form parameters built
 * from the constructor and setEmail values. It reads the chat id, participant count, title and
 * users from the first response entry, and inserts a history row only if none exists for that id.
 * When an activity was set, it then either navigates through NavigateListener or reports to
 * CreateChatListener, and may finish the activity. The setters only take effect if they are called
 * before run reads the fields in the token callback.
 */
package com.zoho.cliq.chatclient.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;

public class CreateChatUtil extends Thread{
	private String title;
	private CliqUser cliqUser;
	private String recipants;
	private String name;
	private String email;
	/**
	 * Both flags default to true, so without setCreateChatListener an attached activity navigates
	 * and is then finished.
	 */
	private boolean isfinish = true;
	private boolean isnavigate = true;
	private NavigateListener navigateListener;
	private CreateChatListener createChatlistener;
	private Activity act;
	public CreateChatUtil(CliqUser cliqUser,String title, String name, String recipants, NavigateListener navigateListener)
	{
		super();	
		this.title=title;
		this.cliqUser=cliqUser;
		this.recipants=recipants;
		this.name=name;
		this.navigateListener=navigateListener;
		
	}
	public void setCallActivity(Activity act)
	{
		this.act=act;
	}
	/**
	 * isnavigate true sends a Bundle to the NavigateListener; false calls listener.onChatCreated
	 * instead. isfinish finishes the activity in either case. Neither flag has any effect unless
	 * setCallActivity gave a non-null activity.
	 */
	public void setCreateChatListener(CreateChatUtil.CreateChatListener listener,boolean isnavigate,boolean isfinish)
	{
		this.isnavigate=isnavigate;
		this.isfinish=isfinish;
		this.createChatlistener=listener;
	}
	/**
	 * A non-null email switches the request type from "im" to "inv_chat" and is sent as emailid.
	 */
	public void setEmail(String email)
	{
		this.email=email;
	}
	@Override
	public void run()
	{
		IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener(){
			@Override
			public void onComplete(String iamOauthToken) {
				HttpsURLConnection urlConnection=null;
				try
				{

					SharedPreferences prefs=CommonUtil.getMySharedPreference(cliqUser.getZuid());
					String servletname=null;
					servletname = URLConstants.getResolvedUrl(cliqUser, "createim.api");
					urlConnection=ChatServiceUtil.getURLConnection(cliqUser, servletname, iamOauthToken);
					urlConnection.setDoOutput(true);
					urlConnection.setRequestMethod("POST");
					urlConnection.setConnectTimeout(30000);
					urlConnection.setReadTimeout(30000);
					HashMap<String,String> req_param=new HashMap<String,String>();
					if(CreateChatUtil.this.title!=null)
						req_param.put("title", CreateChatUtil.this.title);
					if(CreateChatUtil.this.recipants!=null)
						req_param.put("userList", CreateChatUtil.this.recipants);
					req_param.put("autojoin", "false");
					if (email == null)
						req_param.put("type", "im");
					else {
						req_param.put("type", "inv_chat");
						req_param.put("emailid", email);
					}
					// The sid comes from the per-user preferences and is sent even when it is
					// null.
					String sid = prefs.getString("sid", null);
					req_param.put("sid", sid);
					// Fixed-length streaming needs the exact body byte count, so this query string
					// must match the one printed below.
					urlConnection.setFixedLengthStreamingMode(ChatServiceUtil.createQueryStringForParameters(req_param).getBytes().length);
					urlConnection.addRequestProperty("Content-Type","application/x-www-form-urlencoded");
					PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
					out.print(ChatServiceUtil.createQueryStringForParameters(req_param));
					out.flush();
					out.close();
					// getResponseCode sends the request. getInputStream throws on an error status,
					// which reaches the outer catch and reports onChatCreationFailed.
					urlConnection.getResponseCode();
					InputStream is=null;
					is=urlConnection.getInputStream();
					StringBuffer zuid_res_str=new StringBuffer();
					InputStreamReader reader=new InputStreamReader(is, "UTF-8");
					int ncp;
					while((ncp=reader.read())!=-1)
					{
						zuid_res_str.append((char)ncp);
					}
					reader.close();
					// A blank body skips all local work and calls no listener.
					if(zuid_res_str.toString()!=null&&zuid_res_str.toString().trim().length()>0)
					{
						// The response must be a list whose first table holds an "objString"
						// table. An empty list or a missing key throws into the outer catch, which
						// reports failure.
						ArrayList<Hashtable<String,Object>> chatlist = (ArrayList<Hashtable<String,Object>>) HttpDataWraper.getObject(zuid_res_str.toString());
						Hashtable<String,Object> chathash=(Hashtable<String, Object>)chatlist.get(0);
						Hashtable<String,Object> chathash1=(Hashtable<String, Object>)chathash.get("objString");
						final String cid=(String)chathash1.get("chid");
						// When the server sends no pcount, the participant count defaults to 1.
						int pcount = 1;
						if(chathash1.containsKey("pcount"))
						pcount = ZCUtil.getInteger(chathash1.get("pcount"));
						String title = (String)chathash1.get("title");
						Hashtable<String, String> usermap = new Hashtable<String, String>();
						String dname = null;
						boolean isGroup = false;
						try
						{
							// Errors parsing the users are logged here and keep the isGroup value
							// and usermap entries gathered so far.
							isGroup = chathash1.containsKey("customgroup") ? ZCUtil.getBoolean(chathash1.get("customgroup")) : false;
							if(chathash1.containsKey("users"))
							{
								ArrayList<Hashtable<String, String>> userlist = (ArrayList<Hashtable<String, String>>) HttpDataWraper.getObject((String)chathash1.get("users"));
								String user_zuid = null;
								Hashtable<String, String> oneuser = null;
								// Each user other than the current one who has a dname is resolved
								// through ZCUtil.getDname and stored in usermap. If the server
								// gave no title, each such name overwrites it, so the last one
								// wins. Example: users [self, A "Ann", B "Bob"] with an empty
								// title give title "Bob".
								for(int i = 0;i < userlist.size();i++){
									oneuser = userlist.get(i);
									user_zuid = (String)oneuser.get("zuid");
									dname = (String)oneuser.get("dname");
									if(dname != null)
									{
										if(!cliqUser.getZuid().equalsIgnoreCase(user_zuid))
										{
										dname = ZCUtil.getDname(cliqUser, user_zuid, dname);
									usermap.put(user_zuid, dname);
		
		
									if(title==null || title.isEmpty())
									title=dname;
									}
									}
								}
							}
						}
						catch(Exception e)
						{
							Log.getStackTraceString(e);
						}
						boolean isPrivate = false;
						String history = (String)chathash1.get("history"); 
						// A history value of "0", in any case, marks the chat private. This is
						// stored as 1 and added to the navigation bundle as isprivate.
						if(history != null && history.equalsIgnoreCase("0"))
							isPrivate = true;
						int group_type=0;
						String oname = null;
						Hashtable<String, String> otherhash = null;
						String otherUsers = null;
						final Cursor cursor = ChatHistoryQueries.INSTANCE.getChatHistoryByChId(cliqUser,cid);
						try
						{
						// A history row is inserted only when the cursor finds no row for this
						// chat id; an existing row is left alone apart from the custom-group flag.
						if(!cursor.moveToNext())
						{
							if(otherhash == null)
								otherhash = new Hashtable<String, String>();
							try
							{
								// recipants is a comma-separated list of zuids. Each name is taken
								// from usermap first and then passed through getDname, and the
								// current user is dropped. If any step throws, otherUsers becomes
								// null and the insert still runs.
								if(chathash1.get("recipants") != null)
								{
									otherUsers = (String)chathash1.get("recipants");
									String rzuid[] = otherUsers.split(",");
									for(String durl:rzuid){
										oname = null;
										if(usermap.containsKey(durl))
											oname = (String)usermap.get(durl);
										oname = ZCUtil.getDname(cliqUser, durl, oname);
										if(oname != null && !cliqUser.getZuid().equalsIgnoreCase(durl))
											otherhash.put(durl, oname);
									}
									otherUsers = HttpDataWraper.getString(otherhash);
								}
							}
							catch(Exception e)
							{
								Log.getStackTraceString(e);
								otherUsers = null;
							}
							ChatHistoryMessageQueries.INSTANCE.insertHistory(cliqUser,CliqSdk.getAppContext().getContentResolver(),cid, title, otherUsers, null, group_type, 0L, null, -10, isPrivate?1:0, pcount+"",null);
						}
						// The custom-group flag is written whether or not the row was just
						// inserted.
						if(isGroup){
							try
							{
								ContentValues contentValues = new ContentValues();
								contentValues.put("IS_CUSTOM_GROUP", 1);
								ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser,contentValues,cid); 
							}
							catch(Exception e)
							{
								Log.getStackTraceString(e);
							}
						}
						// The current chat id is set even when no activity is attached.
						ChatConstants.currchatid=cid;
						Hashtable<String, String> hashtable = new Hashtable<String, String>();
						hashtable.put("type","Single User");
						if(act!=null){
							if(isnavigate)
							{
								Bundle bundle = new Bundle();
								bundle.putString("chid", cid);
								// The bundle title prefers the server or derived title, then the
								// constructor name. If both are blank, no title key is set.
								if(title!=null && title.trim().length()>0){
									bundle.putString("title", title);
								}
								else if(CreateChatUtil.this.name!=null && CreateChatUtil.this.name.trim().length()>0)
								{
									bundle.putString("title", CreateChatUtil.this.name);
								}
								if(isPrivate){
									bundle.putBoolean("isprivate", true);
								}
								navigateListener.onNavigate(bundle);
								}
							else{
								if(createChatlistener!=null)
								{
									createChatlistener.onChatCreated(cid);
								}
								}
							if(isfinish)
								act.finish();
						}
						}
						catch(Exception e)
						{
							Log.getStackTraceString(e);
						}
						finally
						{
							// The cursor is closed even when navigation or the insert throws.
							if(cursor != null)
								cursor.close();
						}
					}
				}
				catch(final Exception e)
				{
					Log.e("CreateChatUtil", Log.getStackTraceString(e));
					// Any failure in the request or the parsing is reported only when a listener
					// is set.
					if(createChatlistener!=null)
						createChatlistener.onChatCreationFailed();
				}
				finally
				{
					if(urlConnection!=null)
						urlConnection.disconnect();
				}
			}

				@Override
				public void onError() {
					if(createChatlistener!=null)
				createChatlistener.onChatCreationFailed();
				}
			});				
	}
	/**
	 * onChatCreated gets the chat id only when isnavigate is false and an activity is set;
	 * onChatCreationFailed covers token and request failures.
	 */
	public interface CreateChatListener{
		public void onChatCreated(String chid);
		public void onChatCreationFailed();
	}
	/**
	 * The bundle always holds chid, with optional title and isprivate keys.
	 */
	public interface NavigateListener{
		public void onNavigate(Bundle bundle);
	}
	}
