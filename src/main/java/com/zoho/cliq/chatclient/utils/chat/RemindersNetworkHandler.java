/*
 * Records each reminder change in the local reminders table first and then sends the matching
 * server task. Each change marks the row YET_TO_SYNC and stores a serialized list of pending
 * action names in OFFLINE_ACTIONS. ReminderListener reconciles the table when a task completes: it
 * marks the row synced, deletes rows, writes batch times, or swaps a local id for the server's
 * record. offlineSync later replays whatever is still pending: queued deletes first, in batches of
 * 20, then each reminder's action list in stored order. Ids that start with "local" mark reminders
 * the server has never seen, and every handler treats them specially.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ReminderAssigneeQueries;
import com.zoho.cliq.chatclient.local.queries.ReminderQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.ClearCompletedRemindersTask;
import com.zoho.cliq.chatclient.remote.tasks.CompleteReminderTask;
import com.zoho.cliq.chatclient.remote.tasks.CreateReminderTask;
import com.zoho.cliq.chatclient.remote.tasks.DeleteReminderTask;
import com.zoho.cliq.chatclient.remote.tasks.EditReminderTimeBatchTask;
import com.zoho.cliq.chatclient.remote.tasks.InCompleteReminderTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Stateless entry point; each method works only through the local query helpers and the executor,
 * and callers pass the user whose tables are touched.
 */
public class RemindersNetworkHandler {

    /**
     * Action names are compared with equals in three places: against entries of stored
     * OFFLINE_ACTIONS lists, in the switch in offlineSync, and against ReminderListener's action
     * field. Renaming a value would leave rows already written with the old value unmatched.
     */
    public static final String ACTION_ADD = "add";
    public static final String ACTION_EDIT = "edit";
    public static final String ACTION_DELETE = "delete";
    public static final String ACTION_COMPLETE = "complete";
    public static final String ACTION_INCOMPLETE = "incomplete";
    public static final String ACTION_BATCH_TIME = "batch_edit_time";
    public static final String ACTION_BATCH_DELETE = "batch_delete";
    public static final String ACTION_CLEAR_COMPLETED = "clear_completed";

    /**
     * Decodes reminder_string into a map and writes the local row as YET_TO_SYNC with its pending
     * action list. It then hands the server task to the executor with a listener holding the
     * original string. The chat and fragment notifications are sent from this call, not from the
     * listener, so they fire whether or not the task later succeeds.
     */
    public static void handle(CliqUser cliqUser, String reminder_string, String action,String fragment_type,String chat_id) {
        try{

            // An unchecked cast; if the string does not decode to a map, the exception is caught
            // at the end of the method and nothing is written or sent.
            Hashtable<String,Object> reminder_data = (Hashtable<String, Object>) HttpDataWraper.getObject(reminder_string);

            if(ACTION_ADD.equals(action)){

                // The create task is built from reminder_data before the local row is written, so
                // it carries the data exactly as the caller passed it.
                CreateReminderTask task = ReminderUtils.getCreateTaskInstance(cliqUser,reminder_data);

                ArrayList<String> actions = new ArrayList<>();
                actions.add(ACTION_ADD);
                // A new reminder starts with a single-entry list, ["add"], which offlineSync
                // replays if this task does not complete.
                String offline_actions_string = HttpDataWraper.getString(actions);
                ReminderUtils.syncReminderData(cliqUser,reminder_data,offline_actions_string, ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);

                // The listener needs the original string because its add branch reads the local
                // "id" from it to find and replace the temporary row with the server's response.
                CliqExecutor.execute(task,new ReminderListener(reminder_string,action));

            }else{

                // Every branch below keys the local row and the server task on this id.
                String reminder_id = ZCUtil.getString(reminder_data.get("id"));

                if(ACTION_DELETE.equals(action)){
                    // A "local" id was never created on the server, so its reminder and assignee
                    // rows are simply removed; no task or listener runs and no offline action is
                    // kept.
                    if(reminder_id.startsWith("local")){
                        ReminderQueries.INSTANCE.deleteReminderById(cliqUser,reminder_id);
                        ReminderAssigneeQueries.INSTANCE.deleteReminderAssigneeById(cliqUser,reminder_id);
                    }else{
                        ArrayList<String> actions = new ArrayList<>();
                        actions.add(ACTION_DELETE);
                        String offline_actions_string = HttpDataWraper.getString(actions);
                        // The row stays in the table as YET_TO_SYNC with ["delete"]; only a
                        // successful DeleteReminderTask makes the listener remove it and its
                        // assignees.
                        ReminderUtils.syncReminderData(cliqUser,reminder_data,offline_actions_string, ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);

                        ArrayList<String> ids = new ArrayList<>();
                        ids.add(reminder_id);
                        CliqExecutor.execute(new DeleteReminderTask(cliqUser, ids),new ReminderListener(reminder_string,action));
                    }
                }else if(ACTION_COMPLETE.equals(action)){
                    // A row returned here already has unsynced changes, so its stored list is
                    // merged instead of replaced. Example: ["add","incomplete"] becomes
                    // ["add","complete"], and ["edit"] becomes ["edit","complete"].
                    Cursor cursor = ReminderQueries.INSTANCE.getNonSyncedReminderById(cliqUser,reminder_id);
                    if(cursor.moveToNext()){
                        //A pending incomplete action of this reminder is replaced by complete, otherwise complete is appended
                        boolean add_complete_action = true;
                        String offlineActions = cursor.getString(cursor.getColumnIndex("OFFLINE_ACTIONS"));
                        ArrayList<String> offlineActionList = (ArrayList<String>) HttpDataWraper.getObject(offlineActions);
                        if(offlineActionList != null){
                            int sizeofOfflineActionList = offlineActionList.size();
                            // The loop does not stop at the first hit, so every "incomplete" entry
                            // in the list is rewritten.
                            for(int i =0;i<sizeofOfflineActionList;i++){
                                String actionObj = offlineActionList.get(i);
                                if(ACTION_INCOMPLETE.equals(actionObj)){
                                    offlineActionList.set(i,ACTION_COMPLETE);
                                    add_complete_action = false;
                                }
                            }
                            if(add_complete_action){
                                offlineActionList.add(ACTION_COMPLETE);
                            }
                        }
                        // If the stored list does not decode, offlineActionList stays null and is
                        // passed to getString as is.
                        ReminderUtils.syncReminderData(cliqUser,reminder_data,HttpDataWraper.getString(offlineActionList), ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);
                    }else{
                        ArrayList<String> actions = new ArrayList<>();
                        actions.add(ACTION_COMPLETE);
                        String offline_actions_string = HttpDataWraper.getString(actions);
                        ReminderUtils.syncReminderData(cliqUser,reminder_data,offline_actions_string,ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);
                    }

                    // The cursor is closed only after both branches have read from it; the server
                    // task is sent in either case.
                    cursor.close();
                    CompleteReminderTask task = new CompleteReminderTask(cliqUser,reminder_id);
                    ReminderListener listener = new ReminderListener(reminder_string,action);
                    // Completing a reminder never shows a success toast from this listener, while
                    // incomplete, edit, add and delete do.
                    listener.setHideToast(true);
                    CliqExecutor.execute(task,listener);
                }else if(ACTION_INCOMPLETE.equals(action)){
                    // Mirror of the complete branch. Example: ["add","complete"] becomes
                    // ["add","incomplete"], and ["edit"] becomes ["edit","incomplete"].
                    Cursor cursor = ReminderQueries.INSTANCE.getNonSyncedReminderById(cliqUser,reminder_id);
                    if(cursor.moveToNext()){
                        //A pending complete action of this reminder is replaced by incomplete, otherwise incomplete is appended
                        boolean add_incomplete_action = true;
                        String offlineActions = cursor.getString(cursor.getColumnIndex("OFFLINE_ACTIONS"));
                        ArrayList<String> offlineActionList = (ArrayList<String>) HttpDataWraper.getObject(offlineActions);

                        if(offlineActionList != null){
                            int sizeofOfflineActionList = offlineActionList.size();
                            for(int i =0;i<sizeofOfflineActionList;i++){
                                String actionObj = offlineActionList.get(i);
                                if(ACTION_COMPLETE.equals(actionObj)){
                                    offlineActionList.set(i,ACTION_INCOMPLETE);
                                    add_incomplete_action = false;
                                }
                            }

                            if(add_incomplete_action){
                                offlineActionList.add(ACTION_INCOMPLETE);
                            }
                        }
                        ReminderUtils.syncReminderData(cliqUser,reminder_data,HttpDataWraper.getString(offlineActionList), ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);
                    }else{
                        ArrayList<String> actions = new ArrayList<>();
                        actions.add(ACTION_INCOMPLETE);
                        String offline_actions_string = HttpDataWraper.getString(actions);
                        ReminderUtils.syncReminderData(cliqUser,reminder_data,offline_actions_string,ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);
                    }

                    cursor.close();
                    InCompleteReminderTask task = new InCompleteReminderTask(cliqUser,reminder_id);
                    CliqExecutor.execute(task,new ReminderListener(reminder_string,action));
                }else if(ACTION_EDIT.equals(action)){
                    // Edits are merged by skipping a second edit entry. Example:
                    // ["add","complete"] and ["edit"] stay unchanged,
                    // ["batch_edit_time","complete"] becomes ["edit","complete"], and ["complete"]
                    // becomes ["complete","edit"].
                    Cursor cursor = ReminderQueries.INSTANCE.getNonSyncedReminderById(cliqUser,reminder_id);
                    if(cursor.moveToNext()){
                        //No edit action is appended when add or edit is already pending; a pending batch time edit becomes edit
                        boolean add_edit_action = true;
                        String offlineActions = cursor.getString(cursor.getColumnIndex("OFFLINE_ACTIONS"));
                        ArrayList<String> offlineActionList = (ArrayList<String>) HttpDataWraper.getObject(offlineActions);
                        if(offlineActionList !=null){
                            int sizeofOfflineActionList = offlineActionList.size();
                            for(int i =0;i<sizeofOfflineActionList;i++){
                                String actionObj = offlineActionList.get(i);
                                // A pending batch time entry is rewritten in place, so a later
                                // replay sends one full edit instead of a separate time change.
                                if(ACTION_BATCH_TIME.equals(actionObj)){
                                    offlineActionList.set(i,ACTION_EDIT);
                                    add_edit_action = false;
                                }else if(ACTION_ADD.equals(actionObj) || ACTION_EDIT.equals(actionObj)){
                                    add_edit_action = false;
                                }
                            }

                            if(add_edit_action){
                                offlineActionList.add(ACTION_EDIT);
                            }
                        }
                        ReminderUtils.syncReminderData(cliqUser,reminder_data,HttpDataWraper.getString(offlineActionList), ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);
                    }else{
                        ArrayList<String> actions = new ArrayList<>();
                        actions.add(ACTION_EDIT);
                        String offline_actions_string = HttpDataWraper.getString(actions);
                        ReminderUtils.syncReminderData(cliqUser,reminder_data,offline_actions_string,ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC,null);
                    }
                    cursor.close();
                    // The edit task is built from the new reminder_data, so the server receives
                    // the caller's latest values even when the stored list was left unchanged.
                    CliqExecutor.execute(ReminderUtils.getEditReminderTaskInstance(cliqUser,reminder_data),new ReminderListener(reminder_string,action));

                }
            }
            // Both targets are optional; passing null for either one skips that notification.
            if(chat_id != null){
                ReminderUtils.notifyToChat(chat_id, reminder_string, action);

            }

            if(fragment_type != null){
                ReminderUtils.notifyReminderModification(fragment_type, reminder_string, action);
            }

        }catch (Exception e){
            // getStackTraceString only builds a string; the exception is not rethrown, so the
            // caller cannot tell that this method failed.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Removes locally created reminders at once and queues the rest as deletes, then sends one
     * server delete for them. Example: ["local1","42","57"] deletes local1's rows now; the task
     * and the listener get ["42","57"], and the multiple-deleted toast follows on success.
     */
    public static void handleBatchDelete(CliqUser cliqUser, ArrayList<String> selected_ids){
        try {
            ArrayList<String> temp_ids = new ArrayList<>();//temporary ids
            // Collects the ids first so that they can be deleted in a single statement and then
            // removed from selected_ids.
            for(int i =0;i<selected_ids.size();i++){
                String id = selected_ids.get(i);
                if(id.startsWith("local")){
                    temp_ids.add(id);
                }
            }

            //Deleting the reminders with temporary ids
            String temp_ids_string = ReminderUtils.getCommaSeperated(temp_ids);
            Cursor delete_temp_cursor = ReminderQueries.INSTANCE.deleteRemindersByIds(cliqUser,temp_ids_string);
            // The query helpers return cursors that are moved once and then closed. For a raw
            // query the statement runs only when the cursor is first read, so the move must not be
            // dropped.
            delete_temp_cursor.moveToFirst();
            delete_temp_cursor.close();

            Cursor delete_assignee_temp_cursor = ReminderAssigneeQueries.INSTANCE.deleteAssigneesByIds(cliqUser,temp_ids_string);
            delete_assignee_temp_cursor.moveToFirst();
            delete_assignee_temp_cursor.close();

            // This changes the caller's list: after the call it holds only the ids sent to the
            // server.
            selected_ids.removeAll(temp_ids); //removing temporary ids

            String selected_ids_string = ReminderUtils.getCommaSeperated(selected_ids);

            // Updating  delete status of all selected reminder to 1
            ArrayList<String> actions = new ArrayList<>();
            actions.add(ACTION_DELETE);
            String offline_actions = HttpDataWraper.getString(actions);
            // Sets the delete state and the ["delete"] list for every server-known id in one
            // statement.
            Cursor updateCursor = ReminderQueries.INSTANCE.updateDeleteStatusAndOfflineActions(cliqUser,offline_actions,selected_ids_string);
            updateCursor.moveToFirst();
            updateCursor.close();

            DeleteReminderTask task = new DeleteReminderTask(cliqUser,selected_ids);
            // The listener holds the same list object, so its row deletion and its plural-toast
            // check cover exactly the ids sent.
            CliqExecutor.execute(task,new ReminderListener(selected_ids,ACTION_BATCH_DELETE));


        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Applies one new time to many reminders. Reminders that already have pending changes are
     * given the time directly and left for offlineSync; the rest are updated and sent in one batch
     * task.
     */
    public static void handleBatchEditTime(CliqUser cliqUser, ArrayList<String> selected_ids, long reminder_time){
        try {

            long update_reminder_time  = reminder_time;
            // -1 is stored locally as Long.MAX_VALUE, and the listener keeps that value too, but
            // the server task at the end still receives the raw -1.
            if(reminder_time == -1){
                update_reminder_time = Long.MAX_VALUE;
            }

            String selected_ids_string = ReminderUtils.getCommaSeperated(selected_ids);

            Cursor cursor = ReminderQueries.INSTANCE.getNonSyncedReminders(cliqUser,selected_ids_string);

            boolean add_time_action  = false;
            // The flag is reset to true for each row, so the decision to add "edit" is made
            // separately for every pending reminder.
            while(cursor.moveToNext()){

                add_time_action = true;
                String id =cursor.getString(cursor.getColumnIndex("ID"));
                // Removing the id here keeps this reminder out of the bulk update and out of the
                // server batch. Example: selecting ["42","57"] where 57 has pending ["complete"]
                // gives 57 the list ["complete","edit"] plus the new time, and only ["42"] is
                // sent.
                selected_ids.remove(id);
                String offlineAction = cursor.getString(cursor.getColumnIndex("OFFLINE_ACTIONS"));

                //Checking the existing offline actions for reminder if already 'add' or 'edit' present in offlineActions no need to add edit action for batch_edit
                ArrayList<String> offlineActions = (ArrayList<String>) HttpDataWraper.getObject(offlineAction);

                // A row whose stored list does not decode has already been removed from
                // selected_ids and gets no update here.
                if(offlineActions !=null){
                    int sizeofOfflineActionList = offlineActions.size();

                    for(int i=0;i<sizeofOfflineActionList;i++){
                        String actionObj = offlineActions.get(i);
                        // When "add" or "edit" is already pending, the replayed task carries the
                        // full reminder, so no second entry is appended; the new time is still
                        // written to the row.
                        if(ACTION_ADD.equals(actionObj) || ACTION_EDIT.equals(actionObj)){
                            add_time_action = false;
                        }
                    }
                    if(add_time_action){
                        offlineActions.add(ACTION_EDIT);
                    }

                    Cursor updateCursor = ReminderQueries.INSTANCE.updateReminderTimeAndActions(cliqUser,id,update_reminder_time, offlineActions);
                    updateCursor.moveToFirst();
                    updateCursor.close();
                }

            }
            cursor.close();

            selected_ids_string = ReminderUtils.getCommaSeperated(selected_ids);
            // The ids still in the list are the reminders with no pending changes; they get the
            // new time in one statement.
            Cursor updateCursor = ReminderQueries.INSTANCE.updateTimeAndSyncStatus(cliqUser,update_reminder_time,selected_ids_string);
            updateCursor.moveToFirst();
            updateCursor.close();

            ReminderListener listener = new ReminderListener(selected_ids,ACTION_BATCH_TIME);
            listener.setBatchReminderTime(update_reminder_time);
            // If every selected reminder was pending, selected_ids is empty here and the task is
            // still executed, with an empty list.
            CliqExecutor.execute(new EditReminderTimeBatchTask(cliqUser,reminder_time, selected_ids),listener);

        }catch (Exception e){
            Log.getStackTraceString(e);
        }

    }

    /**
     * Marks completed reminders as deleted and queued for sync with ["delete"], then asks the
     * server to clear them. The listener later runs a matching SELECT and removes those rows for
     * good.
     */
    public static void handleClearCompleted(CliqUser cliqUser, String fragment_type){
        try {
            ArrayList<String> actions = new ArrayList<>();
            actions.add(ACTION_DELETE);
            String deleteAction = HttpDataWraper.getString(actions);
            String deleteQuery = null;
            String task_differentiator= null;
            // "mine" matches reminders where the current user's own assignee row is completed. Any
            // other fragment_type takes the second branch.
            if("mine".equals(fragment_type)){
                deleteQuery = "UPDATE reminders SET DELETED=1 , SYNC_STATUS="+ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value()+" , OFFLINE_ACTIONS='"+deleteAction+
                        "' WHERE ID IN (SELECT ID FROM reminders INNER JOIN reminder_assignees ON ID=ASSIGNEE_REMINDER_ID WHERE ASSIGNEE_COMPLETED=1 AND ASSIGNEE_ZUID='"+cliqUser.getZuid()+"')";
                task_differentiator = "mine-completed";
            }else{
                // Matches reminders created by the user that have a completed assignee who is
                // someone else or a chat, and whose assignee rows are all completed. MIN of the
                // CASE equals 1 only when no row maps to -1; completed flags 1,1,0 give -1, so
                // that reminder is skipped.
                deleteQuery = "UPDATE reminders SET DELETED=1 , SYNC_STATUS="+ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value()+" , OFFLINE_ACTIONS='"+deleteAction+
                        "' WHERE ID IN (SELECT ID FROM reminders INNER JOIN reminder_assignees ON ID=ASSIGNEE_REMINDER_ID WHERE ASSIGNEE_COMPLETED=1 AND (ASSIGNEE_ZUID!='"+cliqUser.getZuid()+"'"+
                        " OR ASSIGNEE_CHAT_ID IS NOT NULL) AND CREATOR_ID='"+cliqUser.getZuid()+
                        "' AND 1=(SELECT MIN(CASE WHEN ASSIGNEE_COMPLETED=1 THEN 1 ELSE -1 END) FROM reminder_assignees WHERE ASSIGNEE_REMINDER_ID=ID))";
                // The listener's SELECT repeats this WHERE clause, so the two must be changed
                // together or the rows deleted on success will differ from those marked here.
                task_differentiator = "others-completed";
            }

            Cursor cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,deleteQuery);
            cursor.moveToFirst();
            cursor.close();

            ReminderListener listener = new ReminderListener(ACTION_CLEAR_COMPLETED);
            listener.setFragmentType(fragment_type);
            // The differentiator string tells ClearCompletedRemindersTask which of the two sets to
            // clear on the server.
            CliqExecutor.execute(new ClearCompletedRemindersTask(cliqUser,task_differentiator),listener);

        }catch (Exception e){
            Log.getStackTraceString(e);
        }

    }

    /**
     * Replays pending work on the server. Queued deletes are sent first and may block for 2.1 s
     * per batch. Then each YET_TO_SYNC reminder's actions are sent in stored order, and at the end
     * one "refresh" notification is sent. The method blocks the calling thread while it runs.
     */
    public static void offlineSync(CliqUser cliqUser) throws InterruptedException {
        offlineSyncDelete(cliqUser);

        Cursor cursor = null;

        try {
            // The join produces one row per assignee; GROUP BY ID reduces that to one row per
            // reminder, with the assignee column built by getAssigneesQuery.
            String query = "SELECT *,"+ReminderUtils.getAssigneesQuery()+" FROM reminders INNER JOIN reminder_assignees ON ID=ASSIGNEE_REMINDER_ID WHERE SYNC_STATUS="
                    + ZohoChatContract.ReminderSyncStatus.YET_TO_SYNC.value() + " GROUP BY ID";

            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);


            // prev_action is declared outside the loop, so a repeated action is detected across
            // neighbouring reminders as well as within one list.
            String prev_action = null;
            while(cursor.moveToNext()){
                // One listener is shared by the replayed tasks of this reminder. Action is set on
                // it just before each completed call, and toasts stay hidden.
                ReminderListener listener = new ReminderListener();
                listener.setHideToast(true);
                // The map is built from the stored row, so the replayed add or edit sends the
                // reminder as it is stored now.
                Hashtable<String,Object> reminder_data = ReminderUtils.getReminderMap(cliqUser,cursor);
                listener.setReminderString(HttpDataWraper.getString(reminder_data));

                String offlineAction = cursor.getString(cursor.getColumnIndex("OFFLINE_ACTIONS"));
                ArrayList<String> offlineActions = (ArrayList<String>) HttpDataWraper.getObject(offlineAction);
                if(offlineActions !=null){
                    int listSize =offlineActions.size();
                    for(int i=0;i<listSize;i++){
                        String action = offlineActions.get(i);
                        // The id is read again on each entry, so an entry built after the add's
                        // completion has stored the server id into reminder_data uses that id.
                        String id = ZCUtil.getString(reminder_data.get("id"));
                        CliqTask task = null;
                        // "delete" and "batch_edit_time" match no case and leave task null, so
                        // they send nothing here; deletes are handled by offlineSyncDelete.
                        switch (action){
                            case ACTION_ADD:
                                task = ReminderUtils.getCreateTaskInstance(cliqUser,reminder_data);
                                break;
                            case ACTION_EDIT:
                                task = ReminderUtils.getEditReminderTaskInstance(cliqUser,reminder_data);
                                break;
                            case ACTION_COMPLETE:
                                task = new CompleteReminderTask(cliqUser, id);
                                break;
                            case ACTION_INCOMPLETE:
                                task = new InCompleteReminderTask(cliqUser, id);
                                break;
                        }

                        if(task != null){
                            // failed does nothing, so a failing entry leaves the row YET_TO_SYNC
                            // with its list intact for the next sync.
                            CliqExecutor.execute(task, new CliqTask.Listener() {
                                @Override
                                public void initiated() {
                                }

                                @Override
                                public void completed(CliqUser user, CliqResponse cliqResponse) {
                                    // The shared listener's action is set just before delegating,
                                    // because one listener serves every entry of this reminder's
                                    // list.
                                    listener.setAction(action);
                                    listener.completed(user, cliqResponse);
                                    // The add branch of the listener runs first and still reads
                                    // the old local id from reminder_string. Only afterwards are
                                    // the map's id and the listener's string replaced with the
                                    // server response, so later complete or edit completions
                                    // update the server-id row.
                                    if(action.equals(ACTION_ADD)){
                                        Hashtable<String,Object> response_map = (Hashtable<String, Object>) HttpDataWraper.getObject((String)cliqResponse.getData());
                                        reminder_data.put("id",ZCUtil.getString(response_map.get("id")));
                                        listener.setReminderString(HttpDataWraper.getString(response_map));
                                    }
                                }

                                @Override
                                public void failed(CliqUser user, CliqResponse cliqResponse) {
                                }
                            });
                        }

                        // Sleeps 2.1 s after sending a task whose action equals the one before.
                        // Example: ["complete"] on reminder A followed by ["complete"] on reminder
                        // B pauses after B's task is sent.
                        if(action.equals(prev_action)){
                            Thread.sleep(2100);
                        }
                        prev_action = action;
                    }

                }

            }

        }catch (Exception e){
            Log.getStackTraceString(e);
        }finally {
            if(cursor != null){
                try {
                    cursor.close();
                }catch (Exception e){
                    Log.getStackTraceString(e);
                }
            }
        }

        // Sent after the replay loop, even when it ended early on an exception, so open lists
        // reload from the table.
        ReminderUtils.notifyReminderModification(null,null,"refresh");
    }

    /**
     * Finds rows that are queued as deleted and not yet synced. Locally created ones are removed
     * at once; the rest are sent as server deletes.
     */
    private static void offlineSyncDelete(CliqUser cliqUser) throws InterruptedException {
        Cursor cursor=null ;
        try {
            cursor = ReminderQueries.INSTANCE.getNonSyncedAndDeletedReminders(cliqUser);

            // One listener with toasts hidden is shared by every batch; each batch's own ids are
            // set on it when that batch completes.
            ReminderListener listener = new ReminderListener();
            listener.setHideToast(true);
            ArrayList<String> selected_ids = new ArrayList<>();

            while(cursor.moveToNext()){
                selected_ids.add(cursor.getString(cursor.getColumnIndex("ID")));
            }

            ArrayList<String> temp_ids = new ArrayList<>();//temporary ids
            for(int i =0;i<selected_ids.size();i++){
                String id = selected_ids.get(i);
                if(id.startsWith("local")){
                    temp_ids.add(id);
                }
            }

            //Deleting the reminders with temporary ids
            String temp_ids_string = ReminderUtils.getCommaSeperated(temp_ids);
            // Local ids are removed from the reminders table only; unlike handleBatchDelete, no
            // assignee delete is run for them here.
            Cursor delete_temp_cursor = ReminderQueries.INSTANCE.deleteRemindersByIds(cliqUser,temp_ids_string);
            delete_temp_cursor.moveToFirst();
            delete_temp_cursor.close();

            selected_ids.removeAll(temp_ids); //removing temporary ids
            int selected_ids_size = selected_ids.size();
            // Deleting on the server in batches of 20 ids
            int iterating_times = (int)Math.ceil(selected_ids_size/20.0f);
            for(int i=0;i<iterating_times;i++){
                int start_index = i*20;
                List<String> subList = selected_ids.subList(start_index,Math.min(selected_ids_size, start_index+20));
                // subList is a view of selected_ids, so each batch copies it into its own list,
                // which the listener then keeps as batch_ids.
                ArrayList<String> subArrayList = new ArrayList<>(subList);
                CliqExecutor.execute(new DeleteReminderTask(cliqUser,subArrayList), new CliqTask.Listener() {
                    @Override
                    public void completed(CliqUser user, CliqResponse cliqResponse) {
                        listener.setAction(ACTION_BATCH_DELETE);
                        listener.setBatchIds(subArrayList);
                        listener.completed(user,cliqResponse);
                    }

                    @Override
                    public void initiated() {
                    }

                    @Override
                    public void failed(CliqUser user, CliqResponse cliqResponse) {
                    }
                });
                // Waits 2.1 s after each batch, so N batches block for about N × 2.1 s before the
                // replay continues.
                Thread.sleep(2100);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }finally {
            if(cursor != null){
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }


    }

    /**
     * Applies a completed server task to the local tables and, unless hideToast is set, shows a
     * success toast. The branch is chosen by action; each branch reads only the fields set for
     * that action.
     */
    public static class ReminderListener extends CliqTask.Listener {

        private String action;
        private String reminder_string;
        /**
         * Used by the batch time and batch delete branches; it is read at completion time, so
         * changes to the list made by its owner before then are seen.
         */
        private ArrayList<String> batch_ids;
        /**
         * Already converted from -1 to Long.MAX_VALUE by handleBatchEditTime.
         */
        private long batch_reminder_time;
        private String fragment_type;
        private boolean hideToast=false;

        /**
         * Used by the offline replay, which sets the action, string and ids through setters before
         * each call.
         */
        public ReminderListener(){

        }

        public ReminderListener(String reminder_string, String action) {
            this.reminder_string = reminder_string;
            this.action = action;
        }

        public ReminderListener(ArrayList<String> batch_ids, String action) {
            this.batch_ids = batch_ids;
            this.action = action;
        }

        public ReminderListener(String action) {
            this.action = action;
        }

        /**
         * Base completed runs first; then exactly one branch matches action, or none, in which
         * case nothing is written and no toast is shown.
         */
        @Override
        public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
            super.completed(cliqUser, cliqResponse);
            String toastMessage = null;
            if(ACTION_CLEAR_COMPLETED.equals(action)){
                String selection = null;
                // These queries repeat the WHERE clauses that handleClearCompleted used to mark
                // rows deleted, so the same reminders are found again.
                if("mine".equals(fragment_type)){
                    selection = "SELECT ID FROM reminders INNER JOIN reminder_assignees ON ID=ASSIGNEE_REMINDER_ID WHERE ASSIGNEE_COMPLETED=1 AND ASSIGNEE_ZUID='"
                            +cliqUser.getZuid()+"' GROUP BY ID";

                }else{
                    selection = "SELECT ID FROM reminders INNER JOIN reminder_assignees ON ID=ASSIGNEE_REMINDER_ID WHERE ASSIGNEE_COMPLETED=1 AND (ASSIGNEE_ZUID!='"
                            +cliqUser.getZuid()+"' OR ASSIGNEE_CHAT_ID IS NOT NULL) AND CREATOR_ID='"+cliqUser.getZuid()+
                            "' AND 1=(SELECT MIN(CASE WHEN ASSIGNEE_COMPLETED=1 THEN 1 ELSE -1 END) FROM reminder_assignees WHERE ASSIGNEE_REMINDER_ID=ID) GROUP BY ID";
                }
                Cursor cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,selection);

                StringBuilder reminder_ids_builder = new StringBuilder();
                // Builds a quoted, comma-separated id list. isLast prevents a trailing comma; for
                // example, ids 42 and 57 give '42','57'.
                while(cursor.moveToNext()){
                    String id = cursor.getString(cursor.getColumnIndex("ID"));
                    reminder_ids_builder.append("'");
                    reminder_ids_builder.append(id);
                    reminder_ids_builder.append("'");
                    if(!cursor.isLast()){
                        reminder_ids_builder.append(",");
                    }
                }

                cursor.close();

                // Assignee rows are removed first, then the reminders, both keyed by the same id
                // list.
                Cursor assigneeDeleteCursor  = ReminderAssigneeQueries.INSTANCE.deleteAssigneesByIds(cliqUser,reminder_ids_builder.toString());
                assigneeDeleteCursor.moveToFirst();
                assigneeDeleteCursor.close();

                Cursor reminderDeleteCursor = ReminderQueries.INSTANCE.deleteRemindersByIds(cliqUser,reminder_ids_builder.toString());
                reminderDeleteCursor.moveToFirst();
                reminderDeleteCursor.close();

            }else if(ACTION_BATCH_TIME.equals(action)){

                // Updating time of all selected reminder
                String selected_ids_string = ReminderUtils.getCommaSeperated(batch_ids);
                // Writes the stored batch time to every id in batch_ids, the ids that were
                // actually sent to the server.
                Cursor updateCursor = ReminderQueries.INSTANCE.updateRemindersTime(cliqUser,batch_reminder_time,selected_ids_string);
                updateCursor.moveToFirst();
                updateCursor.close();

                // A batch of more than one id selects the plural message; a single id selects the
                // singular one.
                if(batch_ids.size() > 1){
                    toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_edit_success_multiple);
                }else{
                    toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_edit_success);
                }

            }else if(ACTION_BATCH_DELETE.equals(action)){

                String selected_ids_string = ReminderUtils.getCommaSeperated(batch_ids);
                // Removes the reminders and then their assignees, using the same id string for
                // both.
                Cursor cursor = ReminderQueries.INSTANCE.deleteRemindersByIds(cliqUser,selected_ids_string);
                cursor.moveToFirst();
                cursor.close();

                Cursor cursor1 = ReminderAssigneeQueries.INSTANCE.deleteAssigneesByIds(cliqUser,selected_ids_string);
                cursor1.moveToFirst();
                cursor1.close();

                if(batch_ids.size() > 1){
                    toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_deleted_success_multiple);
                }else{
                    toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_deleted_success);
                }

            }else if(ACTION_DELETE.equals(action)){

                Hashtable<String,Object> reminder_data = (Hashtable<String, Object>) HttpDataWraper.getObject(reminder_string);

                String reminder_id = ZCUtil.getString(reminder_data.get("id"));
                // The reminder row goes in every case; the assignee delete runs only when an id
                // was decoded.
                ReminderQueries.INSTANCE.deleteReminderById(cliqUser,reminder_id);

                if(reminder_id != null){
                    ReminderAssigneeQueries.INSTANCE.deleteReminderAssigneeById(cliqUser,reminder_id);
                }

                toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_deleted_success);

            }else if(ACTION_COMPLETE.equals(action)){
                Hashtable<String,Object> reminder_data = (Hashtable<String, Object>) HttpDataWraper.getObject(reminder_string);

                String reminder_id = ZCUtil.getString(reminder_data.get("id"));
                ContentValues values = new ContentValues();
                // Marks the row synced and clears the whole OFFLINE_ACTIONS list, not only this
                // entry, so one success during replay also clears the entries that follow it.
                values.put("SYNC_STATUS", ZohoChatContract.ReminderSyncStatus.SYNCED.value());
                values.putNull("OFFLINE_ACTIONS");
                if(reminder_id != null){
                    ReminderQueries.INSTANCE.updateReminderById(cliqUser,values,reminder_id);

                }

                toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_completed_success);

            }else if(ACTION_INCOMPLETE.equals(action)){

                Hashtable<String,Object> reminder_data = (Hashtable<String, Object>) HttpDataWraper.getObject(reminder_string);

                String reminder_id = ZCUtil.getString(reminder_data.get("id"));
                ContentValues values = new ContentValues();
                // Same reconciliation as complete: the row is marked synced and its whole pending
                // list is cleared.
                values.put("SYNC_STATUS", ZohoChatContract.ReminderSyncStatus.SYNCED.value());
                values.putNull("OFFLINE_ACTIONS");
                if(reminder_id != null){
                    ReminderQueries.INSTANCE.updateReminderById(cliqUser,values,reminder_id);
                }

                toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_incomplete_success);

            }else if(ACTION_EDIT.equals(action)){


                Hashtable<String,Object> reminder_data = (Hashtable<String, Object>) HttpDataWraper.getObject(reminder_string);

                String reminder_id = ZCUtil.getString(reminder_data.get("id"));
                ContentValues values = new ContentValues();
                // Same reconciliation as complete; the edited values themselves were already
                // written locally by handle.
                values.put("SYNC_STATUS", ZohoChatContract.ReminderSyncStatus.SYNCED.value());
                values.putNull("OFFLINE_ACTIONS");
                if(reminder_id != null){
                    ReminderQueries.INSTANCE.updateReminderById(cliqUser,values,reminder_id);
                }

                toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_edit_success);

            }else if(ACTION_ADD.equals(action)){

                // The server response holds the created reminder, including its server id.
                Hashtable<String,Object> response_reminder = (Hashtable<String, Object>) HttpDataWraper.getObject((String)cliqResponse.getData());

                Hashtable<String,Object> reminder_data = (Hashtable<String, Object>) HttpDataWraper.getObject(reminder_string);

                // Replaces the row stored under the old local id, taken from reminder_string, with
                // the server's record.
                ReminderUtils.syncReminderData(cliqUser,response_reminder,ZCUtil.getString(reminder_data.get("id")));
                toastMessage = CliqSdk.getAppContext().getResources().getString(R.string.chat_reminder_added_succes);
                ReminderUtils.notifyReminderModification(null, null,"refresh");

            }

            if(!hideToast && toastMessage != null){
                final String finalToastMessage = toastMessage;
                // The toast is posted to the main looper, so it is shown on the UI thread whatever
                // thread delivers this callback.
                new Handler(CliqSdk.getAppContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.showToast(finalToastMessage);
                    }
                });

            }

        }

        /**
         * Only the base handling runs; local rows keep YET_TO_SYNC and their action list, which
         * offlineSync will replay.
         */
        @Override
        public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
            super.failed(cliqUser, cliqResponse);

        }


        /**
         * Set by complete and by the offline replays to hide this listener's success toasts.
         */
        public void setHideToast(boolean hideToast) {
            this.hideToast = hideToast;
        }

        /**
         * Changing the action redirects the next completed call to another branch; offlineSync
         * sets it before each delegation.
         */
        public void setAction(String action) {
            this.action = action;
        }

        /**
         * offlineSync replaces this after a replayed add completes, so later branches read the
         * server id.
         */
        public void setReminderString(String reminder_string) {
            this.reminder_string = reminder_string;
        }

        public void setBatchIds(ArrayList<String> batch_ids) {
            this.batch_ids = batch_ids;
        }

        /**
         * Must be set before the task completes; the batch time branch writes this value to the
         * rows.
         */
        public void setBatchReminderTime(long batch_reminder_time) {
            this.batch_reminder_time = batch_reminder_time;
        }

        /**
         * Chooses between the two selections in the clear-completed branch; only "mine" selects
         * the first.
         */
        public void setFragmentType(String fragment_type) {
            this.fragment_type = fragment_type;
        }
    }

}
