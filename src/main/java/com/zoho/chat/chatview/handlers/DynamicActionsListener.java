/*
 * Handles the response to a dynamic-actions request for one message. A response that parses to a
 * Hashtable is cached under the message id and posted to the UI thread, where UrlHandler binds it
 * into the bottom-sheet list, loader and empty-state views. An unparsable or non-map response, or
 * any exception while handling it, goes through failed(). failed() posts a failure toast and
 * dismisses the dialog. The constructor captures every view the binding step needs, because the
 * listener only gets the user and response when the task completes.
 */
package com.zoho.chat.chatview.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.chatview.adapter.UrlDynamicActionsAdapter;
import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.ChatCache;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

class DynamicActionsListener extends CliqTask.Listener {

        /**
         * Message uid, used as the ChatCache key for the parsed actions map.
         */
        final String msguid;
        final Activity activity;
        final LocakableBottomSheetBehaviour mBottomSheetBehavior;
        final Dialog dialog;
        final UrlDynamicActionsAdapter urlDynamicActionsAdapter;
        final RecyclerView dynamic_actions_recyclerView;
        final ProgressBar dynamic_actions_loader;
        final FontTextView dynamic_actions_emptystate;
        final LinearLayout dynamic_actions_loader_parent;


        public DynamicActionsListener(
                String msguid,
                Activity activity,
                LocakableBottomSheetBehaviour mBottomSheetBehavior,
                Dialog dialog,
                UrlDynamicActionsAdapter urlDynamicActionsAdapter,
                RecyclerView dynamic_actions_recyclerView,
                ProgressBar dynamic_actions_loader,
                FontTextView dynamic_actions_emptystate,
                LinearLayout dynamic_actions_loader_parent) {
            super();
            this.msguid = msguid;
            this.activity = activity;
            this.mBottomSheetBehavior = mBottomSheetBehavior;
            this.dialog = dialog;
            this.urlDynamicActionsAdapter = urlDynamicActionsAdapter;
            this.dynamic_actions_recyclerView = dynamic_actions_recyclerView;
            this.dynamic_actions_loader = dynamic_actions_loader;
            this.dynamic_actions_emptystate = dynamic_actions_emptystate;
            this.dynamic_actions_loader_parent = dynamic_actions_loader_parent;

        }

        // Runs on the UI thread once the dynamic actions have been loaded
        public static void runDynamicActions(LocakableBottomSheetBehaviour behaviour, Activity activity, Dialog dialog,
                UrlDynamicActionsAdapter adapter, Hashtable hashtable, RecyclerView recyclerView, ProgressBar loader,
                FontTextView emptyState, LinearLayout loaderParent) {
            onDynamicActionsLoaded(behaviour, activity, dialog, adapter, hashtable, recyclerView, loader, emptyState, loaderParent);
        }

        /**
         * Passes every argument unchanged to UrlHandler.bindDynamicActions, so runDynamicActions
         * and this method end in the same call.
         */
        public static void onDynamicActionsLoaded(LocakableBottomSheetBehaviour behaviour, Activity activity, Dialog dialog,
                UrlDynamicActionsAdapter adapter, Hashtable hashtable, RecyclerView recyclerView, ProgressBar loader,
                FontTextView emptyState, LinearLayout loaderParent) {
            UrlHandler.bindDynamicActions(behaviour, activity, dialog, adapter, hashtable, recyclerView, loader, emptyState, loaderParent);
        }

        @Override
        public void completed(CliqUser cliqUser, CliqResponse chatResponse) {
           super.completed(cliqUser, chatResponse);

            try {

                // If the data is not a String, this cast throws, and the catch below turns that
                // into failed().
                String response = (String) chatResponse.getData();

                // A null (unparsable) or non-map result is handled like a failed load.
                Object res = HttpDataWraper.getObject(response);



                if(res!=null && res instanceof Hashtable){
                    Hashtable dArrayList = (Hashtable)res;
                    // The map is cached under msguid before the UI update is posted.
                    ChatCache.addUrlcommondynamicaction(msguid,dArrayList);
                    // Hands the map and every captured view to UrlActionsRunnable, run through
                    // runOnUiThread because it touches views.
                    activity.runOnUiThread(new UrlActionsRunnable(mBottomSheetBehavior,activity,dialog,urlDynamicActionsAdapter,dArrayList,dynamic_actions_recyclerView,dynamic_actions_loader,dynamic_actions_emptystate,dynamic_actions_loader_parent));


                } else {
                    // Reusing failed() keeps one failure path: the base class's failed, then the
                    // toast and dialog dismissal.
                    failed(cliqUser, chatResponse);
                }

            } catch (Exception e) {
                // Parse and cast errors are logged and handled like a failed load.
                Log.e("UrlHandler", Log.getStackTraceString(e));
                // Also reached if caching or posting throws after a successful parse, so a failure
                // toast can follow a cache write.
                failed(cliqUser, chatResponse);
            }

        }

        @Override
        public void failed(CliqUser cliqUser, CliqResponse chatResponse) {
            super.failed(cliqUser, chatResponse);
            // Toast and dismissal are posted with runOnUiThread since both touch UI objects; the
            // dialog is dismissed for every kind of failure.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context context = activity;
                    ViewUtil.showToastMessage(context,context.getString(R.string.chat_dynamic_actions_failure));
                    dialog.dismiss();

                }
            });
        }

        @Override
        public void initiated() {
            super.initiated();
        }
    }
