/*
 * Polls a server task for the state of a live session shown on a chat card and keeps the card's
 * views in step with it. Each successful response is parsed on a new background thread. While the
 * session is live, the card shows the viewer count and join button, a once-per-second elapsed-time
 * ticker starts, and the same task re-runs after 15 seconds. Once it is no longer live, the ticker
 * and polling stop, the ended state is rendered, and the call is dropped from a stored preference.
 * A failed request is retried after 5 seconds. The ticker Timer and polling Handler live on the
 * view holder, so listeners bound to that holder share them.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.zoho.chat.R;
import com.zoho.chat.chatview.viewholder.PrimeTimeViewHolder;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetPrimeTimeDetailsTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

    /**
     * Carries everything needed to redraw the card, so it can re-execute the same task with itself
     * as listener on each poll.
     */
    class PrimeTimeListener extends CliqTask.Listener {

        final Activity context;
        final PrimeTimeViewHolder holder;
        final CliqUser currentUser;
        final String creatorId;
        final long startTime;
        final GetPrimeTimeDetailsTask task;
        final int finalRevision;
        final Hashtable metaObj;
        final String chid;
        final String msgUid;
        final String time;
        final boolean isTempMsg;
        final int mentionColor;
        final int textColor;
        final int linkColor;
        final String searchKey;
        final String callId;

        /**
         * Lets the anonymous Runnables below pass this listener to CliqExecutor, because this
         * inside them refers to the Runnable.
         */
        CliqTask.Listener listener = this;


        public PrimeTimeListener(Activity context, PrimeTimeViewHolder holder, CliqUser currentUser, String creatorId, long startTime, GetPrimeTimeDetailsTask task, int finalRevision, Hashtable metaObj, String chid, String msgUid, String time, boolean isTempMsg, int mentionColor, int textColor, int linkColor, String searchKey, String callId) {
            this.context = context;
            this.holder = holder;
            this.currentUser = currentUser;
            this.creatorId = creatorId;
            this.startTime = startTime;
            this.task = task;
            this.finalRevision = finalRevision;
            this.metaObj = metaObj;
            this.chid = chid;
            this.msgUid = msgUid;
            this.time = time;
            this.isTempMsg = isTempMsg;
            this.mentionColor = mentionColor;
            this.textColor = textColor;
            this.linkColor = linkColor;
            this.searchKey = searchKey;
            this.callId = callId;
        }

        @Override
        public void completed(CliqUser cliqUser, CliqResponse response) {
            super.completed(cliqUser, response);
            // Parsing and preference access happen off the calling thread. Every view change in
            // completed is posted back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                   try{
                       Hashtable data = (Hashtable) HttpDataWraper.getObject((String) response.getData());
                       // A missing is_live key counts as not live, which takes the ended branch.
                       boolean isLive = data.containsKey("is_live")?ZCUtil.getBoolean(data.get("is_live")):false;
                       if(isLive){
                           // Defaults to "0" when viewers_count is absent.
                           String viewerCountString = "0";
                           if(data.containsKey("viewers_count")){
                               viewerCountString = data.get("viewers_count").toString();
                           }
                           // Copied into an effectively final variable because viewerCountString
                           // is reassigned, and the Runnable can capture only final locals.
                           String finalViewerCountString = viewerCountString;
                           context.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   holder.primeTimeViewersCount.setText(finalViewerCountString);
                                   holder.primeTimeViewersCountParent.setVisibility(View.VISIBLE);
                                   holder.primeTimeLiveText.setBackground(context.getResources().getDrawable(R.drawable.primetime_live_bg));
                                   holder.primeTimeIcon.setColorFilter(context.getResources().getColor(R.color.chat_primetime_icon_tint));
                                   // The join button is offered only to users other than the
                                   // creator.
                                   if(!CommonUtil.isSameUser(currentUser,creatorId)){
                                       holder.primeTimeJoinButtonParent.setVisibility(View.VISIBLE);
                                   }else{
                                       holder.primeTimeJoinButtonParent.setVisibility(View.GONE);
                                   }
                               }
                           });

                           // The Timer is created only once per holder, so repeated polls while
                           // live don't stack extra tickers.
                           if(holder.primeTimer == null){
                               holder.primeTimer = new Timer();
                               TimerTask timerTask = new TimerTask() {
                                   @Override
                                   public void run() {
                                       // Splits the time elapsed since startTime into parts. For
                                       // 3,725,000 ms: hours = 1, minutes = 62 - 60 = 2, seconds =
                                       // 3725 - 3720 = 5, shown as "1:02:05". Under an hour the
                                       // hour part is dropped, so 65,000 ms shows "01:05".
                                       long diff = System.currentTimeMillis() - startTime;
                                       long hours = TimeUnit.MILLISECONDS.toHours(diff);
                                       long minutes = TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff));
                                       long seconds = TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff));
                                       String hourString = hours != 0?hours+":":"";
                                       String minuteString = String.format("%02d:%02d", minutes, seconds);
                                       String finalstring = hourString + minuteString;
                                       context.runOnUiThread(new Runnable() {
                                           @Override
                                           public void run() {
                                               holder.primeTimeTime.setText(finalstring);
                                           }
                                       });
                                   }
                               };
                               // The first tick runs immediately, then every 1000 ms on the
                               // Timer's own thread, and each tick posts its text to the UI
                               // thread.
                               holder.primeTimer.scheduleAtFixedRate(timerTask, 0, 1000);
                           }
                           // Clearing pending callbacks first keeps at most one scheduled poll.
                           // After 15 s the task re-runs with this same listener, so completed is
                           // reached again.
                           holder.primeHandler.removeCallbacksAndMessages(null);
                           holder.primeHandler.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   holder.primeHandler.removeCallbacksAndMessages(null);
                                   CliqExecutor.execute(task,listener);
                               }
                           },15000);
                       }else{
                           // Stops the ticker and any pending poll so the ended card no longer
                           // updates.
                           if(holder.primeTimer!= null){
                               holder.primeTimer.cancel();
                               holder.primeTimer.purge();
                               holder.primeTimer = null;
                           }
                           if(holder.primeHandler!= null){
                               holder.primeHandler.removeCallbacksAndMessages(null);
                           }
                           context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String text = context.getResources().getString(R.string.chat_primetime_livecard_ended);
                                    CustomMessagesHandler.displayText(cliqUser,context,holder.primeTimeMsg,text,finalRevision,metaObj,chid,msgUid,time,isTempMsg,mentionColor,textColor,linkColor,searchKey,time);
                                    holder.primeTimeLiveText.setBackground(context.getResources().getDrawable(R.drawable.primetime_live_bg_dark));
                                    holder.primeTimeIcon.setColorFilter(context.getResources().getColor(R.color.chat_primetime_icon_end_tint));
                                    holder.primeTimeLiveText.setVisibility(View.GONE);
                                    // Strips an existing " watched" suffix before appending, so a
                                    // repeated ended response turns "12" or "12 watched" into "12
                                    // watched" without doubling the suffix.
                                    String finalViewerCount = holder.primeTimeViewersCount.getText().toString().replace(" watched","") + " watched";
                                    holder.primeTimeViewersCount.setText(finalViewerCount);
                                    holder.primeTimeViewersIcon.setVisibility(View.GONE);
                                    holder.primeTimeViewersCountParent.setVisibility(View.VISIBLE);
                                    holder.primeTimeJoinButtonParent.setVisibility(View.GONE);
                                }
                            });
                           //remove prime chat from preference
                           SharedPreferences sharedPreferences = CommonUtil.getMySharedPreference(currentUser.getZuid());
                           // The preference holds comma-separated key=value pairs, the same shape
                           // as HashMap.toString without braces. Each pair is split on "=" and
                           // trimmed, so "a=1, b=2" gives {a=1, b=2}.
                           String primeChatString = sharedPreferences.getString("primechats",null);
                           Map<String,String> primeChats = new HashMap<>();
                           if(primeChatString != null && !primeChatString.equals("")){
                               String[] primeChatArray = primeChatString.split(",");
                                   for (String primeChat : primeChatArray) {
                                       String[] primeChatArray1 = primeChat.split("=");
                                          primeChats.put(primeChatArray1[0].trim(),primeChatArray1[1].trim());
                                   }
                           }
                           // Removing a callId that is not present leaves the map unchanged.
                           primeChats.remove(callId);
                           // HashMap.toString gives "{b=2}" or "{}", and substring drops the
                           // braces. The stored value becomes "b=2", or an empty string when no
                           // entries remain.
                           sharedPreferences.edit().putString("primechats",(primeChats.toString()).substring(1,((primeChats.toString()).length()-1)).trim()).apply();
                           holder.primeHandler.removeCallbacksAndMessages(null);
                           finalize();
                       }
                   }catch (Throwable t){
                       // Any error in parsing or updating is only logged. A further poll is
                       // scheduled only if the live branch had already reached postDelayed.
                       Log.e("PrimeTimeListener", Log.getStackTraceString(t));
                   }
                }
            }).start();
        }


        @Override
        public void failed(CliqUser cliqUser, CliqResponse response) {
            // On failure, polling continues every 5 s instead of 15 s, and the ticker is stopped
            // so the elapsed time freezes. A later live response starts a fresh Timer because
            // primeTimer is null again. The card shows the dark live badge with the viewer count
            // hidden.
            super.failed(cliqUser, response);
            holder.primeHandler.removeCallbacksAndMessages(null);
            holder.primeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.primeHandler.removeCallbacksAndMessages(null);
                    CliqExecutor.execute(task,listener);
                }
            },5000);
            if(holder.primeTimer!= null){
                holder.primeTimer.cancel();
                holder.primeTimer.purge();
                holder.primeTimer = null;
            }
            holder.primeTimeLiveText.setBackground(context.getResources().getDrawable(R.drawable.primetime_live_bg_dark));
            holder.primeTimeLiveText.setVisibility(View.VISIBLE);
            holder.primeTimeViewersIcon.setVisibility(View.VISIBLE);
            holder.primeTimeViewersCountParent.setVisibility(View.GONE);
        }
    }
