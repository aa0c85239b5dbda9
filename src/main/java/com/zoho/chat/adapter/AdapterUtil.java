/*
 * Merges per-type search result cursors into an ordered list of search sections and hands that
 * list to a search adapter. handleRefreshSearchCursor runs off the UI thread. It edits a copy of
 * the current sections, posts a DispatchRunnable to the activity's UI thread, then returns how
 * many sections hold results. refreshSearchAdapter pushes a list into a GlobalSearchAdapter or
 * ForwardAdapter and refreshes it.
 */
package com.zoho.chat.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.search.SearchCursorObject;

import java.util.ArrayList;
import java.util.Iterator;

public class AdapterUtil {
    public static void refreshSearchAdapter(RecyclerView.Adapter adapter,ArrayList searcharray) {
        refreshAdapterItems(adapter,searcharray);
    }


    /**
     * For each cursor, a section of the same type is refreshed when the cursor has rows and
     * dropped when the cursor is null or empty. A type with no section yet gets a new one only
     * when its cursor has rows. Returns 0 when the thread is interrupted or any exception is
     * thrown.
     */
    public static int handleRefreshSearchCursor(CliqUser user,ArrayList<GlobalSearchConstants> searchitem, RecyclerView.Adapter adapter, ArrayList<SearchCursorObject> cursorlist, Activity context, boolean ismentions){
        int count = 0;
        try{
            // Changes are made to a copy of the caller's list, and that copy is what gets posted
            // to the adapter.
            ArrayList<GlobalSearchConstants> tempsearchitems = new ArrayList<>();
            tempsearchitems.addAll(searchitem);
            for(SearchCursorObject object : cursorlist){
                if(object != null){
                    int type = object.getType();
                    Cursor cursor = object.getCursor();
                    boolean isalreadyavailable = false;
                    GlobalSearchConstants emptyaddedsearchconstants = null;
                    GlobalSearchConstants alreadyaddedsearchconstants = null;
                    // This is the insertion index, counted as the number of sections whose type is
                    // lower, so a new section lands before the first higher type. Example:
                    // existing types [1, 3] and a cursor of type 2 give 1, yielding [1, 2, 3].
                    int mPosition = 0;
                    Iterator<GlobalSearchConstants> iterator = tempsearchitems.iterator();
                    while(iterator.hasNext()) {
                        GlobalSearchConstants searchconstants = iterator.next();
                        if(searchconstants.getType()<type) {
                            mPosition++;
                        }
                        if(searchconstants.getType()==type) {
                            if(cursor != null && cursor.getCount()>0){
                                alreadyaddedsearchconstants = searchconstants;
                            }else{
                                emptyaddedsearchconstants = searchconstants;
                            }
                            isalreadyavailable = true;
                        }

                    }

                    if(!isalreadyavailable){
                        if(cursor != null && cursor.getCount()>0) {
                            GlobalSearchConstants tempsearchcons = new GlobalSearchConstants(type);
                            // Fills the new section from the cursor, capped at the object's max
                            // shown items when view-more is visible, otherwise taking every row.
                            ChatServiceUtil.updateSearchObjects(user,tempsearchcons.isviewmorevisible()?object.getMaxShowItems():cursor.getCount(), cursor, tempsearchcons, ismentions);
                            if(mPosition!=-1 && mPosition<=tempsearchitems.size()) {
                                tempsearchitems.add(mPosition, tempsearchcons);
                            }
                        }
                    }
                    // A section whose cursor came back empty is removed, and the update below is
                    // skipped for it.
                    if(emptyaddedsearchconstants != null){
                        tempsearchitems.remove(emptyaddedsearchconstants);
                        continue;
                    }
                    if(alreadyaddedsearchconstants != null){
                        ChatServiceUtil.updateSearchObjects(user,alreadyaddedsearchconstants.isviewmorevisible()?object.getMaxShowItems():cursor.getCount(), cursor, alreadyaddedsearchconstants, ismentions);
                    }
                }
            }
            // An interrupted refresh returns before posting, so its results are not handed to the
            // adapter.
            if(Thread.currentThread().isInterrupted()){
                return 0;
            }


            context.runOnUiThread(new DispatchRunnable(adapter,tempsearchitems,1));

            // The return value counts the sections whose result list is non-empty.
            for(GlobalSearchConstants globalSearchConstants:tempsearchitems){
                if(globalSearchConstants.getGlobalSearchList()!=null && !globalSearchConstants.getGlobalSearchList().isEmpty()){
                    count += 1;
                }
            }
            return count;

        }catch (Exception e){
            Log.e("AdapterUtil", Log.getStackTraceString(e));
        }
        return 0;
    }


    /**
     * Only GlobalSearchAdapter and ForwardAdapter are updated; a null or other adapter is left
     * untouched. Items are swapped before the cursor refresh.
     */
    private static void refreshAdapterItems(RecyclerView.Adapter adapter, ArrayList searcharray){
        if(adapter!=null){
            if(adapter instanceof GlobalSearchAdapter){
                GlobalSearchAdapter globalSearchAdapter = (GlobalSearchAdapter) adapter;
                globalSearchAdapter.changeItem(searcharray);
                globalSearchAdapter.refreshCursor();
            }else if(adapter instanceof ForwardAdapter){
                ForwardAdapter forwardAdapter = (ForwardAdapter) adapter;
                forwardAdapter.changeItem(searcharray);
                forwardAdapter.refreshCursor();
            }
        }
    }



}
