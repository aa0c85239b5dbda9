/*
 * Turns rows of a search Cursor into typed search result objects, fills in department, designation
 * and channel or team names with batch lookups, and merges lists of results, one list per search
 * type, into ordered sections for a RecyclerView adapter. getGlobalSearchItems reads one cursor,
 * using each row's "gstype" column to choose which columns to read and which object to build.
 * handleRefreshSearchCursor takes lists already built per type, slots them into the existing
 * sections, and posts the result to the UI thread. Both methods check the current thread's
 * interrupted flag, so a background search that is cancelled stops early instead of finishing or
 * posting stale results.
 */
package com.zoho.chat.utils;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.adapter.ForwardAdapter;
import com.zoho.chat.adapter.GlobalSearchAdapter;
import com.zoho.chat.adapter.search.SearchTypeItems;
import com.zoho.chat.qrscanner.ActionTask;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.chats.SearchType;
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.models.search.FormsNativeSearchOrgGroupObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchBotObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchDepartmentObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchMessageObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Stateless holder of static helpers; nothing is shared between calls, so each method works only
 * on its arguments.
 */
public class GlobalSearchUtil {

	/**
	 * Public entry point that delegates to updateAdapter, so a null adapter or an adapter of any
	 * other class is silently ignored.
	 */
	public static void refreshAdapter(RecyclerView.Adapter myAdapter, ArrayList tempitems) {
		updateAdapter(myAdapter,tempitems);
	}

	/**
	 * Starts from the default bot image URL and overrides it only when chId is non-null. The bot
	 * type looked up for chId then decides the result: type 0 uses the bot's own photo only if
	 * photoId is non-null, and types 1 and 2 map to fixed service URLs. Any other type, or type 0
	 * with no photo, keeps the default URL.
	 */
	public static String getBotUrl(CliqUser cliqUser,String chId,String photoId) {
		String botImageUrl = BotServiceUtil.getBotUrl(cliqUser);
		if(chId!= null) {
			int type = BotServiceUtil.getBotType(cliqUser,chId);
			if (type == 0 && photoId!= null) {
				botImageUrl = CliqImageUrls.INSTANCE.get(4,photoId);
			} else if (type == 1) {
				botImageUrl = BotServiceUtil.getTazUrl(cliqUser);
			} else if (type == 2) {
				botImageUrl = BotServiceUtil.getZProjectsBotUrl(cliqUser);
			}
		}
		return botImageUrl;
	}

	/**
	 * The new list is handed over with changeItem before refreshCursor is called, so the refresh
	 * works from the new items. Only GlobalSearchAdapter and ForwardAdapter are handled.
	 */
	private static void updateAdapter(RecyclerView.Adapter myAdapter, ArrayList tempitems) {
		if (myAdapter != null) {
			if (myAdapter instanceof GlobalSearchAdapter) {
				((GlobalSearchAdapter) myAdapter).changeItem(tempitems);
				((GlobalSearchAdapter) myAdapter).refreshCursor();
			} else if (myAdapter instanceof com.zoho.chat.adapter.ForwardAdapter) {
				((com.zoho.chat.adapter.ForwardAdapter) myAdapter).changeItem(tempitems);
				((com.zoho.chat.adapter.ForwardAdapter) myAdapter).refreshCursor();
			}
		}
	}

	/**
	 * Builds results from the cursor's current position onward, so the cursor must be placed
	 * before the first row it should read. When isLimited is set, at most 5 rows are read;
	 * otherwise every row is read.
	 */
	public static ArrayList<GlobalSearchObject> getGlobalSearchItems(CliqUser cliqUser,int type,Cursor cursor, boolean addmyself, boolean isLimited){
		// The limit counts rows read, not items returned. Rows that are skipped or filtered out
		// still use up a slot, and the "myself" entry added below is extra. For example, with
		// isLimited set, addmyself set and a USER search, the result can hold 6 user items.
		int size = isLimited ? 5 : cursor.getCount();
		ArrayList<GlobalSearchObject> tempitems = new ArrayList<>();
		// These three strings collect ids as a quoted, comma-separated list, such as 'a','b', for
		// the batch lookups after the loop.
		String zuids="";
		String chatids="";
		String msgchatids="";
		// The signed-in user is listed first, with -1 for both status values, only in USER
		// searches. Their zuid seeds zuids, so the lookup below also fills in their department and
		// designation.
		if(addmyself && type == SearchType.USER.ordinal()) {
			String zuid= cliqUser.getZuid();
			String dname=ZCUtil.getDname(cliqUser);
			String email=ZCUtil.getEmailID(cliqUser);
			zuids = "'" + zuid + "'";
			GlobalSearchUserObject obj = new GlobalSearchUserObject(zuid,dname,-1,-1,email,null,SearchType.USER.ordinal());
			tempitems.add(obj);
		}
		// The loop stops at the end of the cursor, when the thread is interrupted, or after size
		// rows, whichever comes first.
		for(int i=0;(cursor.moveToNext() && !Thread.currentThread().isInterrupted()) && i<size;i++){
			int gstype_index = cursor.getColumnIndex("gstype");
			// The column index does not change from row to row, so if "gstype" is missing every
			// row is skipped, each one still counting toward size.
			if (gstype_index == -1) {
				continue;
			}
			int gstype = cursor.getInt(gstype_index);
			if (gstype == SearchType.USER.ordinal()) {
				String userid = cursor.getString(cursor.getColumnIndex("ZUID"));
				String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
				if (dname != null && dname.trim().length() > 0) {
					// &amp; is decoded after the other entities, so text that was escaped twice is
					// decoded only once. For example, "&amp;lt;" becomes "&lt;" rather than "<".
					// The same order is used for every name below.
					dname = dname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				int statustype = cursor.getColumnIndex("STYPE");
				int stypevalue = cursor.getInt(cursor.getColumnIndex("STYPE"));
				int scode = cursor.getInt(cursor.getColumnIndex("SCODE"));
				String email = cursor.getString(cursor.getColumnIndex("EMAIL"));
				String photoUrl = cursor.getString(cursor.getColumnIndex("PHOTOURL"));
				GlobalSearchUserObject obj = new GlobalSearchUserObject(userid, dname, scode, stypevalue, email, photoUrl,SearchType.USER.ordinal());
				tempitems.add(obj);
				// The first id is written without a leading comma, and each later id is prefixed
				// with one.
				if (zuids.isEmpty()) {
					zuids += "'" + userid + "'";
				} else {
					zuids += ",'" + userid + "'";
				}
			} else if (gstype == SearchType.CHANNEL.ordinal()) {
				String name = "";
				String ocid = cursor.getString(cursor.getColumnIndex("OCID"));
				String photoId = cursor.getString(cursor.getColumnIndex("PHOTOID"));
				name = cursor.getString(cursor.getColumnIndex("NAME"));
				if (name != null && !name.isEmpty()) {
					name = name.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				String description = cursor.getString(cursor.getColumnIndex("DESC"));
				String scName = cursor.getString(cursor.getColumnIndex("SCNAME"));
				int scCount = cursor.getInt(cursor.getColumnIndex("SCIDCOUNT"));
				int channelType = cursor.getInt(cursor.getColumnIndex("TYPE"));
				int subSearchId = cursor.getInt(cursor.getColumnIndex("ST"));
				String chid = cursor.getString(cursor.getColumnIndex("CHATID"));
				int statusValue = cursor.getInt(cursor.getColumnIndex("STATUS"));
				String chanOrgId = cursor.getString(cursor.getColumnIndex("CHANORGID"));

				// A channel is kept only when its scope is enabled for its TYPE value. Rows that
				// fail this check are dropped from the results.
				if(ChatHistoryUtil.isChannelScopeEnabled(cliqUser,cursor.getInt(cursor.getColumnIndex("TYPE")))) {
					GlobalSearchChannelObject obj = new GlobalSearchChannelObject(ocid, photoId, name, description, scName, scCount, channelType, subSearchId, chid, statusValue, chanOrgId, SearchType.CHANNEL.ordinal());
					tempitems.add(obj);
				}
			} else if (gstype == SearchType.CHAT.ordinal()) {
				String chatId = cursor.getString(cursor.getColumnIndex("CHATID"));
				String title = cursor.getString(cursor.getColumnIndex("TITLE"));
				if(title!=null && !title.isEmpty()) {
					title = title.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				String parentTitle  = cursor.getString(cursor.getColumnIndex("parenttitle"));
				if(parentTitle!=null && !parentTitle.isEmpty()) {
					parentTitle = parentTitle.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				// isthreadclosed is stored as text and turned into a boolean by ZCUtil.getBoolean.
				boolean isthreadclosed=ZCUtil.getBoolean(cursor.getString(cursor.getColumnIndex("isthreadclosed")));
				int cType = cursor.getInt(cursor.getColumnIndex("CTYPE"));
				String senderID = cursor.getString(cursor.getColumnIndex("ACTPARTSENDERID"));
				int participantCount = cursor.getInt(cursor.getColumnIndex("PARTICIPANTSCOUNT"));
				String lastMsgInfo = cursor.getString(cursor.getColumnIndex("LMSGINFO"));
				int deletedCount = cursor.getInt(cursor.getColumnIndex("DELETED"));
				long lastMsgTime = cursor.getLong(cursor.getColumnIndex("LMTIME"));
				boolean isCustomGroup = (cursor.getInt(cursor.getColumnIndex("IS_CUSTOM_GROUP"))==1);
				String addinfo = cursor.getString(cursor.getColumnIndex("ADDINFO"));
				// CHANNEL_SCOPE is read out of the ADDINFO text. It is null when the chat carries
				// no scope, and then no scope check applies.
				String channelScope = ZCUtil.getValueforaddInfo(addinfo,"CHANNEL_SCOPE");
				// The chat id is recorded before the filter below, so the batch lookup can include
				// chats that never reach the results. Only kept objects are updated later, so this
				// does no harm.
				if (chatids.isEmpty()) {
					chatids += "'" + chatId + "'";
				} else {
					chatids += ",'" + chatId + "'";
				}

				// A chat is kept only if it has last-message info and either no scope or an
				// enabled scope. A scope value that is not a number makes Integer.valueOf throw
				// NumberFormatException out of this method.
				if(lastMsgInfo!=null && (channelScope==null || ChatHistoryUtil.isChannelScopeEnabled(cliqUser,Integer.valueOf(channelScope)))) {
					GlobalSearchChatObject obj = new GlobalSearchChatObject(chatId, title, cType, senderID, participantCount, lastMsgInfo, deletedCount, lastMsgTime, isCustomGroup, SearchType.CHAT.ordinal(),parentTitle,isthreadclosed,null,null,null,null,addinfo);
					tempitems.add(obj);
				}
			} else if (gstype == SearchType.DEPARTMENT.ordinal()) {
				String id = cursor.getString(cursor.getColumnIndex("ID"));
				String name = cursor.getString(cursor.getColumnIndex("NAME"));
				if (name != null && !name.isEmpty()) {
					name = name.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				int count = cursor.getInt(cursor.getColumnIndex("COUNT"));
				GlobalSearchDepartmentObject obj = new GlobalSearchDepartmentObject(id,name,count,SearchType.DEPARTMENT.ordinal());
				tempitems.add(obj);
			} else if (gstype == SearchType.BOT.ordinal()) {
				String botName = cursor.getString(cursor.getColumnIndex("NAME"));
				if(botName!=null && !botName.isEmpty()) {
					botName = botName.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				String appDetails = cursor.getString(cursor.getColumnIndex("APPDETAILS"));
				String des = cursor.getString(cursor.getColumnIndex("DESC"));
				String photoId = cursor.getString(cursor.getColumnIndex("PHOTOID"));
				String chId = cursor.getString(cursor.getColumnIndex("CHID"));
				String botId = cursor.getString(cursor.getColumnIndex("ID"));
				int subscribed = cursor.getInt(cursor.getColumnIndex("SUBSCRIBED"));
				int botType = cursor.getInt(cursor.getColumnIndex("TYPE"));
				// The image URL is resolved for each bot row through getBotUrl, using the row's
				// CHID and PHOTOID.
				GlobalSearchBotObject obj = new GlobalSearchBotObject(botName,appDetails,des,photoId,chId,botId,botType, getBotUrl(cliqUser,chId,photoId),subscribed,SearchType.BOT.ordinal());
				tempitems.add(obj);
			} else if (gstype == SearchType.MESSAGE.ordinal()) {
				String title = cursor.getString(cursor.getColumnIndex("TITLE"));
				String senderId = cursor.getString(cursor.getColumnIndex("SENDER"));
				String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
				if (dname != null && !dname.isEmpty()) {
					dname = dname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				String msg = cursor.getString(cursor.getColumnIndex("MSG"));
				String fileName = cursor.getString(cursor.getColumnIndex("FNAME"));
				String fileComment = cursor.getString(cursor.getColumnIndex("FCOMMENT"));
				String sharing = cursor.getString(cursor.getColumnIndex("SHARING"));
				String chId = cursor.getString(cursor.getColumnIndex("CHATID"));
				long msgTime = cursor.getLong(cursor.getColumnIndex("TIME"));
				// The display name is resolved again through ZCUtil.getDname with the sender id,
				// after the entities were decoded, and the row's value is passed in.
				dname = ZCUtil.getDname(cliqUser,senderId,dname);
				// Message chat ids go into their own list because their lookup result is stored in
				// a different field, the scName of message objects.
				if (msgchatids.isEmpty()) {
					msgchatids += "'" + chId + "'";
				} else {
					msgchatids += ",'" + chId + "'";
				}

				// Messages are filtered on CHANNELTYPE, the type of the channel they were posted
				// in.
				if(ChatHistoryUtil.isChannelScopeEnabled(cliqUser,cursor.getInt(cursor.getColumnIndex("CHANNELTYPE")))) {
					GlobalSearchMessageObject obj = new GlobalSearchMessageObject(title, senderId, dname, msg, fileName, fileComment, sharing, chId, msgTime, SearchType.MESSAGE.ordinal());
					tempitems.add(obj);
				}
			} else if (gstype == SearchType.ORG_GROUPS.ordinal()) {
				String orgId = cursor.getString(cursor.getColumnIndex("ORGID"));
				String name = cursor.getString(cursor.getColumnIndex("NAME"));
				if(name != null && !name.isEmpty()) {
					name = name.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "\'").replace("&#39;", "'").replaceAll("&amp;", "&");
				}
				String description = cursor.getString(cursor.getColumnIndex("DESC"));
				// Org group rows carry only an id, a name and a description, and need no further
				// lookup.
				FormsNativeSearchOrgGroupObject formsNativeSearchOrgGroupObject = new FormsNativeSearchOrgGroupObject(SearchType.ORG_GROUPS.ordinal(),orgId,name,description);
				tempitems.add(formsNativeSearchOrgGroupObject);
			}
		}

		// If the thread was interrupted, the batch lookups are skipped, and the partly read,
		// unenriched list is returned.
		if(!Thread.currentThread().isInterrupted()) {

			Hashtable<String, String> userdiscussions = null;
			// Each lookup runs only when its id list is non-empty, so a search with no users,
			// chats or messages makes no lookup calls.
			if(!zuids.isEmpty()){
				userdiscussions = ChatServiceUtil.getDepartmentAndDesignationCollection(cliqUser, zuids);
			}
			Hashtable<String, String> channelOrCommunityName = null;
			if (!chatids.isEmpty()) {
				channelOrCommunityName = ChannelServiceUtil.getORGChannelTeamNameCollection(cliqUser,chatids);
			}

			// This is the same lookup as for chats, kept in a separate map because message results
			// store the name through setScName.
			Hashtable<String, String> scName = null;
			if(!msgchatids.isEmpty()){
				scName = ChannelServiceUtil.getORGChannelTeamNameCollection(cliqUser,msgchatids);
			}


			// The second pass runs only if at least one lookup returned entries. Items whose id is
			// missing from their map keep their current values.
			if((userdiscussions!=null && !userdiscussions.isEmpty()) || (channelOrCommunityName!=null && !channelOrCommunityName.isEmpty()) || (scName!=null && !scName.isEmpty())){
				for (int i = 0; i < tempitems.size(); i++) {
					Object tempobj = tempitems.get(i);
					// For users, the status message is replaced with the department and
					// designation text found for their zuid.
					if(tempobj instanceof GlobalSearchUserObject && userdiscussions != null) {
						GlobalSearchUserObject userObj = (GlobalSearchUserObject) tempobj;
						String oldId = userObj.getZuId();
						if (userdiscussions.containsKey(oldId)) {
							((GlobalSearchUserObject) tempobj).setStatusmsg(userdiscussions.get(oldId));
						}
					} else if(tempobj instanceof GlobalSearchChatObject && channelOrCommunityName!= null) {
						GlobalSearchChatObject chatObj = (GlobalSearchChatObject) tempobj;
						String chId = chatObj.getChatId();
						if(channelOrCommunityName.containsKey(chId)) {
							((GlobalSearchChatObject) tempobj).setChannelTeamName(channelOrCommunityName.get(chId));
						}
					} else if(tempobj instanceof GlobalSearchMessageObject && scName!= null) {
						GlobalSearchMessageObject chatObj = (GlobalSearchMessageObject) tempobj;
						String chId = chatObj.getChatId();
						if(scName.containsKey(chId)) {
							((GlobalSearchMessageObject) tempobj).setScName(scName.get(chId));
						}
					}
				}
			}
		}

		return tempitems;
	}

	/**
	 * Merges newly built lists into a copy of the current sections, keeping sections ordered by
	 * type. If sections have types [0,2,5] and a non-empty list arrives for type 3, count is 2 and
	 * the new section goes at index 2, giving [0,2,3,5]. An existing section gets the new list
	 * when it is non-empty and is removed when the new list is null or empty. The method returns
	 * how many sections end up non-empty, or 0 if the thread was interrupted or an exception
	 * occurred.
	 */
	public static int handleRefreshSearchCursor(ArrayList<GlobalSearchConstants> searchitem, RecyclerView.Adapter myAdapter, ArrayList<SearchTypeItems> cursorList,Activity activity,boolean addmyself) {
		try{
			// Work is done on a copy, so the caller's searchitem list is never changed. The copy
			// is what is sent to the adapter.
			final ArrayList<GlobalSearchConstants> tempitems = new ArrayList<>();
			tempitems.addAll(searchitem);
			for (SearchTypeItems obj : cursorList) {
				if (obj != null) {
					int gstype = obj.getType();
					ArrayList<GlobalSearchObject> cursor = obj.getGlobalSearchItems();
					GlobalSearchConstants alreadyItem = null;
					GlobalSearchConstants blankItem = null;

					boolean flag = false;
					int count = 0;
					for (GlobalSearchConstants temp : tempitems) {
						// Counting sections with a smaller type gives the insertion index, which
						// keeps the order only if tempitems is already sorted by type.
						if (temp.getType() < gstype) {
							count++;
						}
						// If several sections share this type, the last one seen is the one
						// replaced or removed.
						if (temp.getType() == gstype) {
							flag = true;
							if (cursor != null && cursor.size() > 0) {
								blankItem = temp;
							} else {
								alreadyItem = temp;
							}

						}
					}
					if (!flag && cursor != null && cursor.size() > 0) {
						final GlobalSearchConstants tempobj = new GlobalSearchConstants(gstype);
						tempobj.changeGlobalSearchList(cursor);
						// count ranges from 0 to the size of tempitems, so these bounds hold. The
						// new section is inserted only when this type has no section yet.
						if (count != -1 && count<=tempitems.size()) {
							tempitems.add(count, tempobj);
						}
					}
					// Removal and replacement are exclusive: a type is either emptied or
					// refreshed, never both.
					if (alreadyItem != null) {
						tempitems.remove(alreadyItem);
					} else if (blankItem != null) {
						blankItem.changeGlobalSearchList(cursor);
					}
				}
			}
			if (!Thread.currentThread().isInterrupted()) {
				// The adapter update is posted to the UI thread and does not wait to run. The
				// count below is worked out on the calling thread from the same list.
				activity.runOnUiThread(new ActionTask(myAdapter, tempitems, 3));
				int count = 0;
				for (GlobalSearchConstants temp : tempitems) {
					if (temp.getGlobalSearchList() != null && !temp.getGlobalSearchList().isEmpty()) {
						count++;
					}
				}
				return count;
			}
		}catch (Exception e){
			// Any exception ends the merge early. The method then returns 0, and nothing is posted
			// to the adapter.
			Log.getStackTraceString(e);
		}
		return 0;
	}

}
