/*
 * Fetches one chat's message transcript from the server on its own thread and hands the body to
 * SyncMessagesUtil.parseResponse for local storage. run first obtains an OAuth token, then builds
 * the transcript URL from the time window, anchor message and chat type, and issues a GET.
 * Response headers can trigger extra work before parsing: a clear operation wipes local media,
 * stars and message versions, and a modified-messages operation starts a separate
 * edited-transcript fetch. Every path except the early exit for skipped chat ids removes the
 * chid_fromtime key from ChatServiceUtil.URLLIST. Setters must be called before start, because run
 * reads the fields directly.
 */
package com.zoho.cliq.chatclient.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ChatSearchHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.MessageVersionQueries;
import com.zoho.cliq.chatclient.local.queries.StarsQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.tasks.GetEditedTranscriptTask;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.chat.SyncMessagesUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

public class SyncMessages extends Thread
{


	private final CliqUser currentuser;
	private final String chid;
	private final String msguid;
	/**
	 * Upper time bound; zero means no totime parameter is sent.
	 */
	private final long totime;
	private final long fromtime;
	/**
	 * Only has effect when fromtime is non-zero: it adds sync=true and the modified-since request
	 * header.
	 */
	private boolean sync=false;
	private boolean unread=false;
	/**
	 * Set from a response header before the main parse, so parseResponse receives true for a
	 * cleared transcript.
	 */
	private boolean isclear=false;
	private final long msgtime;
	/**
	 * Default page size, used by the six-argument constructor.
	 */
	private int linesLimit=50;
	private LDOperationCallback callback;
	private SyncMessageListener syncMessageListener;
	private final boolean upgrade;
	/**
	 * Passed unchanged to every parseResponse call.
	 */
	private MessageChunk nonRemovableMessageChunk=null;

	public SyncMessages(CliqUser currentuser, String chid, String msguid, long fromtime, long totime, long msgtime,int linesLimit) 
	{
		this.currentuser = currentuser;
		this.chid = chid;
		this.msguid = msguid;
		this.totime = totime;
		this.fromtime = fromtime;
		// Negative times clamp to 0, so the later msgtime > 0 check never sends a negative time.
		this.msgtime=Math.max(msgtime, 0);
		this.linesLimit = linesLimit;

		// Read once at construction; it adds upgrade=true to the URL and is passed to
		// getMSGLastModified.
		upgrade = ClientSyncManager.getInstance(currentuser).getClientSyncConfiguration().isModifiedMessageSyncV2Enabled();

	}

	public SyncMessages(CliqUser currentuser, String chid, String msguid, long fromtime, long totime, long msgtime) 
	{
		this.currentuser = currentuser;
		this.chid = chid;
		this.msguid = msguid;
		this.totime = totime;
		this.fromtime = fromtime;
		this.msgtime=Math.max(msgtime, 0);

		upgrade = ClientSyncManager.getInstance(currentuser).getClientSyncConfiguration().isModifiedMessageSyncV2Enabled();
	}

	public void setCallback(LDOperationCallback callback)
	{
		this.callback=callback;

	}

	public void setSync(boolean sync)
	{
		this.sync=sync;
	}

	public void setUnread(boolean unread)
	{
		this.unread=unread;
	}

	public void setSyncMessageListener(SyncMessageListener syncMessageListener){
		this.syncMessageListener = syncMessageListener;
	}

	/**
	 * Ids containing this marker are not fetched at all.
	 */
	private boolean isChatIdInvalid(String chid){
		return chid.contains("FTCT");
	}

	public void setNonRemovableMessageChunk(MessageChunk nonRemovableMessageChunk) {
		this.nonRemovableMessageChunk = nonRemovableMessageChunk;
	}

	@Override
	public void run()
	{

		IAMOAUTH2Util.getToken(currentuser, new IAMOAUTH2Util.Listener() {
			@Override
			public void onComplete(String token) {
				InputStream is = null;
				HttpsURLConnection conn = null;
				try {


					ChatServiceUtil.insertConnectLog(currentuser, "fetchtranscript initiated for chid = " + chid + " --->" + System.currentTimeMillis(), true);

					// Returns inside the try, so only the finally block runs: the listener and
					// callback are not notified.
					if (isChatIdInvalid(chid)){
						return;
					}

					// Query parameters are appended in order, so linesLimit always comes first
					// after the question mark.
					String apiurl = URLConstants.getResolvedUrl(currentuser, "api/v2/chats/%1$s/transcript", chid) + "?lineslimit=" + linesLimit;

					if (fromtime != 0) {
						apiurl = apiurl + "&fromtime=" + fromtime;
						if (sync) {
							apiurl = apiurl + "&sync=true";
							if (upgrade) {
								apiurl = apiurl + "&upgrade=true";
							}

						}
					}

					if (totime != 0) {
						// Sent one past the stored bound, so a totime of 1000 goes out as
						// totime=1001.
						apiurl = apiurl + "&totime=" + (totime + 1);
					}

					// An explicit message id takes precedence; msgtime is sent only when msguid is
					// null.
					if (msguid != null) {
						apiurl += "&id=" + URLEncoder.encode(msguid, "UTF-8");
					} else if (msgtime > 0) {
						apiurl = apiurl + "&time=" + msgtime;
					}

					// A chat that passes both checks gets two type parameters.
					if (ChatServiceUtil.isChatChannel(currentuser, chid)) {
						apiurl = apiurl + "&type=" + BaseChatAPI.handlerType.CHANNEL.getNumericType();
					}

					if (ChatServiceUtil.getType(currentuser, chid) == BaseChatAPI.handlerType.BOT.getNumericType()) {
						apiurl = apiurl + "&type=" + BaseChatAPI.handlerType.BOT.getNumericType();
					}


					conn = ChatServiceUtil.getURLConnection(currentuser, apiurl, token);

					if (fromtime != 0 && sync) {
						// Sends the stored last-modified value for this chat, or -1 when none is
						// stored.
						if (ChatServiceUtil.getMSGLastModified(currentuser, chid, upgrade) != null)
							conn.addRequestProperty("X-If-ZCMessage-Modified-Since", ChatServiceUtil.getMSGLastModified(currentuser, chid, upgrade));
						else
							conn.addRequestProperty("X-If-ZCMessage-Modified-Since", "-1");

					}

					conn.addRequestProperty("X-Reader-Version", "1");
					// Read timeout is 30 seconds and connect timeout is 15 seconds; a timeout
					// throws into the outer catch.
					conn.setReadTimeout(30000);
					conn.setConnectTimeout(15000);
					conn.setRequestMethod("GET");
					ChatServiceUtil.insertConnectLog(currentuser, "fetchtranscript calling for chid = " + chid + " --->" + System.currentTimeMillis(), true);


					int statusCode = conn.getResponseCode();

					if (statusCode == 200) {
						is = null;
						String response = null;
						try {
							is = conn.getInputStream();
							BufferedReader br = new BufferedReader(new InputStreamReader(is));
							StringBuilder sb = new StringBuilder();
							String output;
							// readLine drops line breaks, so the body is joined into one string
							// without newlines.
							while ((output = br.readLine()) != null) {
								sb.append(output);
							}
							response = sb.toString();


							try {
								String operation = conn.getHeaderField("X-ZCOperation");
								String lastModified = conn.getHeaderField("X-ZCMessage_Last_Modified");
								String modifiedSyncFrom = conn.getHeaderField("X-ZCModified_Message_SyncFrom");

								// A cleared transcript drops local media, stars and versions for
								// the chat before the new body is parsed.
								if (operation != null && operation.equalsIgnoreCase("cleartranscript")) {
									isclear = true;
									MediaUtil.INSTANCE.clearChatMedia(currentuser, chid);
									StarsQueries.INSTANCE.deleteStarByChId(currentuser, chid);
									MessageVersionQueries.INSTANCE.deleteMsgVersionByChId(currentuser, chid);

									// The new last-modified value goes into MSGMODIFIED of the
									// chat history row if one exists, otherwise the search history
									// row; if neither exists, nothing is stored.
									if (lastModified != null) {
										Cursor cursor = null;
										boolean inHistory;
										try {
											ChatHistoryQueries INSTANCE = ChatHistoryQueries.INSTANCE;
											cursor = INSTANCE.getChatHistoryByChId(currentuser, chid);
											inHistory = cursor.moveToNext();
											if (inHistory) {
												ContentValues values = new ContentValues();
												values.put("MSGMODIFIED", lastModified);
												INSTANCE.updateHistoryByChId(currentuser, values, chid);
											} else {
												ChatSearchHistoryQueries searchHistoryQueries = ChatSearchHistoryQueries.INSTANCE;
												cursor.close();
												cursor = searchHistoryQueries.getLmTimeByChId(currentuser, chid);
												if (cursor.moveToNext()) {
													ContentValues values = new ContentValues();
													values.put("MSGMODIFIED", lastModified);
													searchHistoryQueries.updateSearchHistoryByChId(currentuser, values, chid);
												}
											}
										} catch (Exception ex) {
											Log.getStackTraceString(ex);
										} finally {
											try {
												if (cursor != null) {
													cursor.close();
												}
											} catch (Exception ex) {
												Log.getStackTraceString(ex);
											}
										}
									}
								} else if (operation != null && operation.equalsIgnoreCase("sync_modified_messages")) {

									// Runs asynchronously on CliqExecutor and may finish before or
									// after the main parse below. It starts from the
									// server-supplied modifiedSyncFrom value.
									CliqExecutor.execute(new GetEditedTranscriptTask(currentuser, chid, modifiedSyncFrom), new CliqTask.Listener() {
										@Override
										public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
											super.completed(cliqUser, cliqResponse);
											try {
												// With no data, both the parse and the last-modified
												// update are skipped.
												if (cliqResponse.getData() == null)
													return;
												String response = (String) cliqResponse.getData();
												// Uses false where the main parse passes true, and
												// reads the isclear value current at callback time.
												SyncMessagesUtil.parseResponse(currentuser, chid, msguid, response, fromtime, totime, msgtime, sync, isclear, unread, false, nonRemovableMessageChunk);

												if (lastModified == null)
													return;
												Cursor cursor = null;
												boolean inHistory = false;
												try {
													ChatHistoryQueries INSTANCE = ChatHistoryQueries.INSTANCE;
													// Repeats the clear-transcript bookkeeping:
													// MSGMODIFIED is written only after the edited
													// messages have been parsed.
													cursor = INSTANCE.getChatHistoryByChId(cliqUser, chid);
													inHistory = cursor.moveToNext();
													if (inHistory) {
														ContentValues values = new ContentValues();
														values.put("MSGMODIFIED", lastModified);
														INSTANCE.updateHistoryByChId(currentuser, values, chid);
													} else {
														ChatSearchHistoryQueries searchHistoryQueries = ChatSearchHistoryQueries.INSTANCE;
														cursor.close();
														cursor = searchHistoryQueries.getLmTimeByChId(cliqUser, chid);
														if (cursor.moveToNext()) {
															ContentValues values = new ContentValues();
															values.put("MSGMODIFIED", lastModified);
															searchHistoryQueries.updateSearchHistoryByChId(currentuser, values, chid);
														}
													}
												} catch (Exception ex) {
													Log.getStackTraceString(ex);
												} finally {
													try {
														if (cursor != null) {
															cursor.close();
														}
													} catch (Exception ex) {
														Log.getStackTraceString(ex);
													}
												}
											} catch (Exception ex) {
												Log.getStackTraceString(ex);
											}
										}

										@Override
										public void failed(CliqUser cliqUser, CliqResponse errorResponse) {
											super.failed(cliqUser, errorResponse);
										}
									});


								}
							} catch (Exception e) {
								Log.getStackTraceString(e);
							}


						} catch (Exception e) {
							// Rethrown so the finally block closes the stream and the outer catch
							// reports failure and clears the URLLIST entry.
							throw e;
						} finally {
							if (is != null) {
								try {
									is.close();
								} catch (Exception e) {
									Log.getStackTraceString(e);
								}
							}
						}

						ChatServiceUtil.insertConnectLog(currentuser, "fetchtranscript parsing started for chid = " + chid + " --->" + System.currentTimeMillis(), true);


						// Runs only after the body was read; a read failure goes to the outer
						// handler.
						SyncMessagesUtil.parseResponse(currentuser, chid, msguid, response, fromtime, totime, msgtime, sync, isclear, unread, true, nonRemovableMessageChunk);


						ChatServiceUtil.insertConnectLog(currentuser, "fetchtranscript parsing finished for chid = " + chid + " --->" + System.currentTimeMillis(), true);

						try {

							// Key format is chid + "_" + fromtime, so a fetch with fromtime 0 for
							// chat abc removes "abc_0".
							ChatServiceUtil.URLLIST.remove(chid + "_" + fromtime);

						} catch (Exception e) {
							Log.getStackTraceString(e);
						}

						// Callback fires only for a 200 response, after parsing has finished.
						if (callback != null) {
							callback.doCallbackOnData("onChatSynced", currentuser, chid);
						}
					} else {

						try {

							ChatServiceUtil.URLLIST.remove(chid + "_" + fromtime);

						} catch (Exception e) {
							Log.getStackTraceString(e);
						}

						// For any status other than 200, the chat is told by local broadcast, with
						// message "transcripts" and the chid, instead of through the callback.
						Intent intent = new Intent(
								"chatmessage");
						Bundle bundle = new Bundle();
						bundle.putString("message", "transcripts");
						bundle.putString("chid", chid);
						intent.putExtras(bundle);
						LocalBroadcastManager.getInstance(CliqSdk.getAppContext())
								.sendBroadcast(intent);
					}

					// Reached for both 200 and other status codes; only thrown exceptions lead to
					// onSyncFailed.
					if (syncMessageListener != null)
						syncMessageListener.onSyncSuccess();
				} catch (Exception e) {
					if (syncMessageListener != null)
						syncMessageListener.onSyncFailed();
					try {

						ChatServiceUtil.URLLIST.remove(chid + "_" + fromtime);

					} catch (Exception e1) {
						Log.getStackTraceString(e1);
					}

				} finally {
					// Runs on every path, including the early return for skipped chat ids, where
					// conn is still null.
					if (conn != null) {
						conn.disconnect();
					}
				}

			}

			@Override
			public void onError() {
				// Token failure: no request is made, but the listener and URLLIST are handled the
				// same way as on an exception.
				try {
					if (syncMessageListener != null)
						syncMessageListener.onSyncFailed();

					ChatServiceUtil.URLLIST.remove(chid + "_" + fromtime);

				} catch (Exception e1) {
					Log.getStackTraceString(e1);
				}

			}
		});

	}

	/**
	 * Called from the token callback thread, not the caller's thread: success after any completed
	 * HTTP response, failure on exceptions or token errors.
	 */
	public interface SyncMessageListener{
		void onSyncSuccess();
		void onSyncFailed();
	}


}
