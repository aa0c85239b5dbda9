/*
 * Downloads and syncs reminders for a CliqUser on a background thread owned by one shared
 * instance. startDownload records the user and starts the thread, creating a new one if the
 * previous has terminated. When ReminderUtils reports the reminder download as incomplete, the
 * thread runs a full paged download; otherwise it runs an incremental sync from the last sync
 * time. Both paths read and write the page token and sync time in the user's shared preferences.
 * Results arrive in executor listener callbacks, which set the syncStatus that isSyncCompleted
 * reads. A clearreminders header during a sync deletes non-local data and can hand over to a paged
 * download.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.ReminderAssigneeQueries;
import com.zoho.cliq.chatclient.local.queries.ReminderQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetRemindersTask;
import com.zoho.cliq.chatclient.remote.tasks.SyncRemindersTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class DownloadRemindersUtil
{
	private static DownloadRemindersUtil instance = null;

	private DownloadThread thread;
	private CliqUser currentuser;
	/**
	 * Pause in milliseconds between page requests (6.1 seconds).
	 */
	private static final int SLEEP_TIME = 6100;
	/**
	 * Starts as null; null and INPROGRESS both count as completed in isSyncCompleted.
	 */
	private SyncStatus syncStatus;
	public enum SyncStatus {
		COMPLETED,
		FAILED,
		INPROGRESS
	}

	private DownloadRemindersUtil()
	{
		super();
		this.thread = new DownloadThread();
	}

	public static DownloadRemindersUtil getInstance()
	{
		if(instance == null)
		{
			instance = new DownloadRemindersUtil();
		}
		return instance;
	}

	public void interrupt() {
		this.thread.interrupt();
	}

	/**
	 * Only FAILED returns false, so a sync that is still running or has never started reads as
	 * completed.
	 */
	public boolean isSyncCompleted() {
		if(syncStatus == DownloadRemindersUtil.SyncStatus.FAILED) {
			return false;
		} else return true;
	}

	/**
	 * The user is replaced even while a thread is alive, and download reads its preferences
	 * through this field.
	 */
	public void startDownload(CliqUser currentuser) {
		this.currentuser = currentuser;
		if(!this.thread.isAlive()) {
			try {
				// A finished thread cannot be started again, so it is replaced; the NEW thread
				// from the constructor is started directly.
				if (this.thread.getState().toString().equalsIgnoreCase("TERMINATED")) {
					this.thread = new DownloadThread();
				}
				this.thread.start();
			} catch (Exception e) {
				Log.getStackTraceString(e);
			}
		}
	}

	public class DownloadThread extends Thread
	{

		private DownloadThread() {
		}

		public void run()
		{
			try {
				// INPROGRESS is set before the request; the final status is set in the listener
				// callbacks.
				syncStatus = DownloadRemindersUtil.SyncStatus.INPROGRESS;
				if (ReminderUtils.isReminderDownloadCompleted(currentuser)) {
					this.sync();
				} else {
					this.download(currentuser);
				}
			} catch (Exception e) {
				// Any exception that reaches run marks the sync FAILED.
				syncStatus = DownloadRemindersUtil.SyncStatus.FAILED;
				Log.getStackTraceString(e);
			}
		}

		/**
		 * Fetches the page for the stored token (null means the first page), stores its reminders,
		 * then saves the next token and calls itself after SLEEP_TIME, so pages are requested one
		 * at a time.
		 */
		private void download(final CliqUser currentuser) {
			SharedPreferences pref = CommonUtil.getMySharedPreference(DownloadRemindersUtil.this.currentuser.getZuid());
			final String next_set_token = pref.getString("remindersNextSetToken", null);
			CliqExecutor.execute(new GetRemindersTask(currentuser, next_set_token), new CliqTask.Listener() {
				@Override
				public void initiated() {
				}

				@Override
				public void completed(CliqUser cliqUser, CliqResponse response) {
					CliqResponse.Code code = response.getCode();
					if (code == CliqResponse.Code.OK) {
						String responseString = ZCUtil.getString(response.getData());
						Hashtable dataTable = (Hashtable) HttpDataWraper.getObject(responseString);
						String next_set_token = ZCUtil.getString(dataTable.get("next_set_token"));
						ArrayList dataList = (ArrayList) dataTable.get("list");
						for (Object item : dataList) {
							Hashtable reminderTable = (Hashtable) item;
							// An interrupt stops storing items, and the token handling below is
							// skipped.
							if (DownloadThread.this.isInterrupted()) {
								break;
							}
							ReminderUtils.syncReminderData(cliqUser, reminderTable);
						}
						// Returning here leaves the stored token pointing at this page, so a later
						// download requests the same page again.
						if (DownloadThread.this.isInterrupted()) {
							return;
						}
						SharedPreferences.Editor editor = pref.edit();
						// An empty token ends paging: the response time becomes the base that sync
						// reads, and the token is removed so a later download starts from the
						// first page.
						if (next_set_token.isEmpty()) {
							long remindersLastSyncTime = ZCUtil.getLong(dataTable.get("time"));
							editor.putLong("remindersLastSyncTime", remindersLastSyncTime);
							editor.remove("remindersNextSetToken");
							editor.commit();
							// The open reminder pages list what was just downloaded.
							ReminderUtils.notifyReminderModification(null, null, "refresh");
						}
						else {
							// The token is committed before sleeping, so an interrupted chain
							// resumes from the following page.
							editor.putString("remindersNextSetToken", next_set_token);
							editor.commit();
							try {
								Thread.sleep(SLEEP_TIME);
							} catch (InterruptedException e) {
								Log.getStackTraceString(e);
								// Restores the interrupt status that sleep cleared and stops the
								// chain without requesting another page.
								Thread.currentThread().interrupt();
								return;
							}
							download(cliqUser);
						}
					} else {
						// Any non-OK code marks FAILED.
						syncStatus = DownloadRemindersUtil.SyncStatus.FAILED;
					}
				}

				// A failed request leaves syncStatus at INPROGRESS, which isSyncCompleted reports
				// as completed.
				@Override
				public void failed(CliqUser cliqUser, CliqResponse response) {

				}
			});
		}

		/**
		 * Requests changes since remindersLastSyncTime (0 when never stored), applies updated and
		 * deleted reminders, saves the new sync time, runs the offline sync and marks COMPLETED.
		 */
		private void sync() throws InterruptedException {
			SharedPreferences pref = CommonUtil.getMySharedPreference(currentuser.getZuid());
			Long remindersLastSyncTime = pref.getLong("remindersLastSyncTime", 0);

			CliqExecutor.execute(new SyncRemindersTask(currentuser,  remindersLastSyncTime), new CliqTask.Listener() {
				public void initiated() {
				}

				public void completed(CliqUser cliqUser, CliqResponse response) {
					CliqResponse.Code code = response.getCode();
					if (code == CliqResponse.Code.OK) {
						boolean clearedReminders = false;
						HashMap headers = response.getResponseHeaders();
						if (headers != null && !headers.isEmpty()) {
							// A clearreminders header runs the non-local delete queries and drops
							// the last sync time before the body is applied.
							clearedReminders = ZCUtil.getString(headers.get("X-ZCOperation")).equalsIgnoreCase("clearreminders");
							if (clearedReminders) {
								Cursor assigneeCursor = ReminderAssigneeQueries.INSTANCE.deleteNonLocalAssigneeById(cliqUser);
								// Each returned cursor is moved to its first row and closed at
								// once; its rows are not read.
								assigneeCursor.moveToFirst();
								assigneeCursor.close();
								ReminderQueries.INSTANCE.deleteNotLocalReminders(cliqUser);
								SharedPreferences.Editor editor = pref.edit();
								editor.remove("remindersLastSyncTime");
								editor.commit();
							}
						}

						String resp = ZCUtil.getString(response.getData());
						Hashtable response_ht = (Hashtable) HttpDataWraper.getObject(resp);
						if (!response_ht.isEmpty()) {
							ArrayList<Hashtable> reminderlist = (ArrayList)response_ht.get("list");
							ArrayList<Long> deletedlist = (ArrayList)response_ht.get("deleted");
							if (reminderlist != null) {
								for(Hashtable reminder : reminderlist) {
									if (DownloadThread.this.isInterrupted()) {
										break;
									}
									ReminderUtils.syncReminderData(cliqUser, reminder);
								}
								if (DownloadThread.this.isInterrupted()) {
									return;
								}
							}
							if (deletedlist != null) {
								// The same joined id string is passed to both the reminder and the
								// assignee delete.
								String delIds = ReminderUtils.getCommaSeperated(deletedlist);
								Cursor reminderCursor = ReminderQueries.INSTANCE.deleteRemindersByIds(cliqUser,delIds);
								reminderCursor.moveToFirst();
								reminderCursor.close();
								Cursor assigneeCursor = ReminderAssigneeQueries.INSTANCE.deleteAssigneesByIds(cliqUser,delIds);
								assigneeCursor.moveToFirst();
								assigneeCursor.close();
							}
						}
						SharedPreferences.Editor editor = pref.edit();
						String next_set_token = ZCUtil.getString(response_ht.get("next_set_token"));
						// For example, clearreminders with token t stores t and starts download
						// from that page; clearreminders with an empty token, or no clear at all,
						// stores the response time instead.
						if (clearedReminders && !next_set_token.isEmpty()) {
							editor.putString("remindersNextSetToken", next_set_token);
							editor.commit();
							download(DownloadRemindersUtil.this.currentuser);
						} else {
							long remindersLastSyncTime = ZCUtil.getLong(response_ht.get("time"));
							editor.putLong("remindersLastSyncTime", remindersLastSyncTime);
							editor.commit();
						}
						// This runs after every OK response, including the one that started
						// download, and its InterruptedException does not change the COMPLETED
						// status set below.
						try {
							RemindersNetworkHandler.offlineSync(cliqUser);
						} catch (InterruptedException e) {
							Log.getStackTraceString(e);
						}
						syncStatus = DownloadRemindersUtil.SyncStatus.COMPLETED;
					}else {
						syncStatus = DownloadRemindersUtil.SyncStatus.FAILED;
					}
				}

				// As in download, a failed request leaves syncStatus at INPROGRESS.
				public void failed(CliqUser cliqUser, CliqResponse response) {

				}
			});
		}
	}
}
