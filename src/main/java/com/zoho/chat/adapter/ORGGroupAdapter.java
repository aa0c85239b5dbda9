/*
 * A RecyclerView adapter that lists organisation teams, each with a name, an avatar and a
 * checkbox, and supports multi-selection and text filtering. The selection lives in a Hashtable
 * from team id to name, and filtering never touches it. Rows are drawn from filteredorglist, which
 * the filter replaces. The caller supplies the click and context-menu listeners and attaches them
 * to every row. Each row's position is stored as its view tag, so the caller can look up the team
 * through getOrgTeamMap.
 */
package com.zoho.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.ORGListActivity;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class ORGGroupAdapter extends RecyclerView.Adapter<ORGGroupAdapter.ViewHolder> implements Filterable {

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView orggroupitemname;
        public ImageView orggroupitemphoto;
        public RelativeLayout orggroupitemcheckboxparent;
        public CustomCheckBox orggroupitemcheckbox;
        public LinearLayout item_parent;
        public ViewHolder(View v) {
            super(v);
        }
    }
    private View.OnClickListener clicklist;
    private View.OnCreateContextMenuListener list;
    /**
     * Keys are team ids and values are names; the presence of a key is what marks a row as checked
     * in onBindViewHolder.
     */
    private Hashtable orgselectedlist = new Hashtable();
    private Context context;
    private ArrayList<ORGListActivity.OrgTeam> orgslist;
    /**
     * This is the list actually shown, and every position passed to this adapter indexes into it
     * rather than into orgslist; it starts as the same instance as orgslist until the first filter
     * run.
     */
    private ArrayList<ORGListActivity.OrgTeam> filteredorglist;
    private Filter mFilter = new CustomFilter();
    private CliqUser cliqUser;
    public ORGGroupAdapter(CliqUser cliqUser,Context context,ArrayList<ORGListActivity.OrgTeam> list,View.OnCreateContextMenuListener listen,View.OnClickListener clicklist){
        this.context = context;
        this.cliqUser=cliqUser;
        this.list = listen;
        this.orgslist = list;
        this.filteredorglist = list;
        this.clicklist = clicklist;
    }

     /**
      * Does a linear search of the visible list, comparing ids without regard to case. It returns
      * -1 when no visible team matches, which includes a team hidden by the current filter.
      */
     public int getPositionForOrgId(String orgId){
        for(int i = 0;i<filteredorglist.size();i++){
            ORGListActivity.OrgTeam orgteammap = filteredorglist.get(i);
            String orgTeamId = orgteammap.getOrgId();
            if(orgTeamId.equalsIgnoreCase(orgId)){
                return i;
            }
        }

        return -1;
    }

    public ORGListActivity.OrgTeam getOrgTeamMap(int position){
        return filteredorglist.get(position);
    }

    /**
     * Toggles the selection: a second call with the same id removes it, so the stored name is
     * always the one from the call that added it.
     */
    public void addorRemoveGroup(String elementid,String name){
        if(orgselectedlist.containsKey(elementid)){
            this.orgselectedlist.remove(elementid);
        } else{
            orgselectedlist.put(elementid,name);
        }
        // A full refresh is needed because, besides the checkbox, the bottom margin of the last
        // row depends on whether anything is selected.
        notifyDataSetChanged();

    }

    /**
     * Returns the live table itself, so any change the caller makes shows up in this adapter.
     */
    public Hashtable getSelectedMembersList() {
        return orgselectedlist;
    }

    public String getSelectedMembers() {
        return HttpDataWraper.getString(orgselectedlist);
    }

    public String isExternalTeamPresent(String externalelement){
        if(orgselectedlist.containsKey(externalelement)){
            return (String) orgselectedlist.get(externalelement);
        }
        return null;
    }

    @NonNull
    @Override
    public ORGGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = AdapterUiHelper.inflateView(parent,R.layout.orggrouplistitem,parent,false);
        ORGGroupAdapter.ViewHolder holder = new ORGGroupAdapter.ViewHolder(v);
        holder.orggroupitemname =v.findViewById(R.id.orggroupitemname);
        holder.orggroupitemphoto = v.findViewById(R.id.orggroupitemphoto);
        holder.orggroupitemcheckboxparent = v.findViewById(R.id.orggroupitemcheckboxparent);
        // The checkbox is looked up inside its parent layout, so the parent must be found first.
        holder.orggroupitemcheckbox = holder.orggroupitemcheckboxparent.findViewById(R.id.orggroupitemcheckbox);
        holder.orggroupitemcheckboxparent = (RelativeLayout) v.findViewById(R.id.orggroupitemcheckboxparent);
        holder.orggroupitemcheckboxparent = (RelativeLayout)v.findViewById(R.id.orggroupitemcheckboxparent);
        holder.item_parent = v.findViewById(R.id.item_parent);
        // Every row shares the same listener instances, so the position tag set during binding is
        // the only per-row data on the view.
        v.setOnClickListener(clicklist);
        v.setOnCreateContextMenuListener(list);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ORGGroupAdapter.ViewHolder holder, int position) {
        String orgname;
        String imageUrl;
        String orgTeamId;
        ORGListActivity.OrgTeam orgteammap = filteredorglist.get(position);

        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                // The tag is a position within filteredorglist, so it maps to the right team only
                // while that list is unchanged.
                itemView.setTag(position);
            }
        }

        orgname = orgteammap.getOrgName();
        orgTeamId = orgteammap.getOrgId();
        holder.orggroupitemname.setText(orgname);
        // The avatar URL is built from the team id; while it loads, a placeholder derived from the
        // team name at size 40 and the user's app colour is shown.
        imageUrl = CliqImageUrls.INSTANCE.get(6, orgTeamId);
        CliqImageLoader.INSTANCE.loadImage(context,cliqUser,holder.orggroupitemphoto, imageUrl,
                CliqImageUtil.INSTANCE.getPlaceHolder(orgname, 40,ColorConstants.getAppColor(cliqUser)),orgTeamId,true);
        // The checked state is set explicitly both ways because a recycled holder keeps the
        // previous row's state.
        if(orgselectedlist.containsKey(orgteammap.getOrgId())){
            holder.orggroupitemcheckbox.setChecked(true);
        }else{
            holder.orggroupitemcheckbox.setChecked(false);
        }

        try{
            // Only the last visible row gets a 65 dp bottom margin, and only while at least one
            // team is selected. For example, with 10 visible teams and 1 selected, position 9 gets
            // the margin and positions 0 to 8 get 0.
            if(orgselectedlist.size() > 0 && position == filteredorglist.size()-1){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = ViewUtil.dpToPx(65);
                holder.item_parent.setLayoutParams(layoutParams);
            } else {
                // Other rows reset the margin to 0, which removes any extra space a recycled
                // holder carries over from having been the last row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = 0;
                holder.item_parent.setLayoutParams(layoutParams);
            }
        }
        catch (Exception e) {
            Log.getStackTraceString(e);
        }


    }

    @Override
    public int getItemCount() {
        return this.filteredorglist.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }


    private class CustomFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<ORGListActivity.OrgTeam> filteredList = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            // An empty query restores the orgslist instance itself, not a copy of it.
            if (charSequence.toString().isEmpty()) {
                filterResults.values = orgslist;
            } else {
                // Matching is a plain substring test. For the query "Dev" the search string
                // becomes "dev", so a team named "Product Development" matches.
                String str = charSequence.toString().toLowerCase();
                Iterator<ORGListActivity.OrgTeam> it = orgslist.iterator();
                while (it.hasNext()) {
                    ORGListActivity.OrgTeam next = it.next();
                    // Both the team name and the query are lowercased before comparing.
                    if (next.getOrgName().toLowerCase().contains(str)) {
                        filteredList.add(next);
                    }
                }
                filterResults.values = filteredList;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // Android's Filter runs this on the UI thread after performFiltering finishes on a
            // worker thread, so filteredorglist is only ever replaced here.
            filteredorglist = (ArrayList) filterResults.values;
            notifyDataSetChanged();
        }
    }
}
