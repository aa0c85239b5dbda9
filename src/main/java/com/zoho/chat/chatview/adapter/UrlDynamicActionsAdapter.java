/*
 * Shows a searchable list of dynamic actions, each a Hashtable with label, hint, index and action
 * entries, and runs the one the user picks. changeDataSet sets the full list. callsearch narrows
 * it into temp_actions by a case-insensitive substring match on label or hint. Binding draws rows
 * from temp_actions and colors the search text in the app color. runItemClick, reached through
 * dispatchItemClick, builds click metadata, clears the cached dynamic action for the message,
 * hands the action to CustomButtonHandler and closes the dialog.
 */
package com.zoho.chat.chatview.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoaccounts.CropConfirmClickListener;
import com.zoho.chat.R;
import com.zoho.chat.chatview.handlers.CustomButtonHandler;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontTextView;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.ChatCache;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class UrlDynamicActionsAdapter extends RecyclerView.Adapter<UrlDynamicActionsAdapter.MyViewHolder> {

    private Activity activity;
    private RecyclerView recyclerView;
	private LinearLayout emptystate;
	private Dialog dialog;
    /**
     * perm_actions is the full list. temp_actions is what is shown and counted. After
     * changeDataSet both refer to one list, and a blank query makes temp_actions that same list
     * again.
     */
    ArrayList<Hashtable> perm_actions = new ArrayList<Hashtable>();
    ArrayList<Hashtable> temp_actions = new ArrayList<Hashtable>();
    /**
     * Holds the last query, which onBindViewHolder reads to place the highlight in each row.
     */
    String srchtext = "";
    CliqUser cliqUser;
    String msguid;
    String chid;
    long msgtime;
    boolean istemp;
    /**
     * Added to the click metadata only when set through setActions_id to a non-null, non-empty
     * value.
     */
    String actions_id = null;

    public UrlDynamicActionsAdapter(CliqUser cliqUser, Activity activity, RecyclerView recyclerView,
									LinearLayout emptystate, Dialog dialog, String chid, String msguid, long msgtime, boolean istemp) {
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.recyclerView = recyclerView;
		this.emptystate = emptystate;
		this.dialog = dialog;
		this.chid = chid;
		this.msguid = msguid;
		this.msgtime = msgtime;
		this.istemp = istemp;
    }

	// Entry point used by the shared item click listener.
	public static void dispatchItemClick(UrlDynamicActionsAdapter adapter, Hashtable action, View view) {
		adapter.runItemClick(action, view);
	}

	/**
	 * Shows the empty-state layout and hides the list when temp_actions is null or empty, and does
	 * the reverse otherwise; any exception is caught so a missing view does not stop a search.
	 */
	private void checkEmptyState() {
		try {
			if (temp_actions == null || temp_actions.isEmpty()) {
				emptystate.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				emptystate.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}

    /**
     * Returns perm_actions itself for a null or blank query. Otherwise it returns a new list of
     * the actions whose label, or failing that hint, contains the query ignoring case. Example:
     * the query "Ed" keeps both an action labelled "Edit" and one whose only match is the hint
     * "Open editor".
     */
    private ArrayList<Hashtable> getDataSet(String string) {
		ArrayList<Hashtable> results = new ArrayList<Hashtable>();
		try {
			if(string != null && !string.trim().isEmpty()) {
				ArrayList<Hashtable> tempresults = new ArrayList<Hashtable>();
				if(perm_actions != null) {
					for (Hashtable person : perm_actions) {
						String label = ZCUtil.getString(person.get("label"));
						String hint = ZCUtil.getString(person.get("hint"));

						if (label != null) {
							if (label.toLowerCase().contains(string.toLowerCase())) {
								tempresults.add(person);
								// continue after a label match keeps an action from being added
								// twice when both its label and its hint match.
								continue;
							}
						}

						if (hint != null) {
							if (hint.toLowerCase().contains(string.toLowerCase())) {
								tempresults.add(person);
								continue;
							}
						}
					}
				}
				results = tempresults;
			} else {
				results = perm_actions;
			}
		} catch (Exception e) {
			// An exception thrown before the filtered list is assigned leaves results as the new
			// empty list, so the screen falls to the empty state.
			Log.getStackTraceString(e);
		}
        return results;
    }

    /**
     * The query is stored before notifying, because the rebind reads srchtext for the highlight;
     * the empty state is checked only after temp_actions holds the new list.
     */
    public void callsearch(String search_string) {
        srchtext = search_string;
        temp_actions = getDataSet(search_string);
        notifyDataSetChanged();
		checkEmptyState();
    }

    /**
     * Both fields refer to the same list, so the full list is shown until the next callsearch
     * narrows temp_actions.
     */
    public void changeDataSet(ArrayList<Hashtable> items) {
        perm_actions = items;
        temp_actions = items;
        notifyDataSetChanged();
		checkEmptyState();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_url_dynamic_action, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder,  int position) {
        // position indexes temp_actions, so it relies on getItemCount counting that same list.
        final Hashtable action = temp_actions.get(position);
        SpannableStringBuilder str = new SpannableStringBuilder();
		String label = ZCUtil.getString(action.get("label"));
		String hint = ZCUtil.getString(action.get("hint"));
        // The label is shown when present, otherwise the hint, so a match found only in a hidden
        // hint yields no highlight.
        str.append(label!=null? label: hint);
        int start = str.toString().toLowerCase().indexOf(srchtext.toLowerCase());
        // The search may have matched the hint while the label is shown.
        if (start >= 0) {
            // Example: the search "edit" on the label "Quick Edit" gives start 6 and a colored
            // span from 6 to 10.
            str.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), start, start + srchtext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.item_url_dynamic_action.setText(str);
        // The listener receives this adapter and this row's own action Hashtable, so a click acts
        // on the action bound here, not on a position.
        holder.itemView.setOnClickListener(new CropConfirmClickListener(this,action,19));
    }

    @Override
    public int getItemCount() {
        // Counts zero when temp_actions is null, which changeDataSet allows when given null.
        return temp_actions != null ? temp_actions.size() : 0;
    }

    public void setActions_id(String actions_id) {
        this.actions_id = actions_id;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        FontTextView item_url_dynamic_action;
        public MyViewHolder(View view) {
            super(view);
            item_url_dynamic_action = view.findViewById(R.id.item_url_dynamic_action);
        }
    }

	/**
	 * Logs a tracking event first, then builds the metadata Hashtable that goes to the button
	 * handler along with the action's nested "action" Hashtable.
	 */
	private void runItemClick(Hashtable action,View view) {
		try {
			ActionsUtils.sourceMainAction(cliqUser, "Unfurl","Dynamic actions-Action");
			Hashtable metdata=new Hashtable();
			metdata.put("chid", chid);
			// A long concatenated with "" is its decimal string, e.g. "42", which is neither null
			// nor blank, so msgid is put on every click.
			if(msgtime+""!=null&&((msgtime+"").trim().length()>0)) {
				metdata.put("msgid", msgtime+"");
			}
			metdata.put("isTempResponse", istemp+"");
			// btnindex and the index argument of the handler call come from the same "index" entry
			// of the action.
			metdata.put("btnindex", ZCUtil.getString(action.get("index")));
			metdata.put("event", "click");
			if(actions_id != null && !actions_id.isEmpty()) {
				metdata.put("actions_id", actions_id);
			}
			// The cached dynamic action for msguid is cleared before the handler runs.
			ChatCache.clearDynamicAction(msguid);
			CustomButtonHandler.handleButtonClickWithLoader(cliqUser,activity, (Hashtable) action.get("action"), chid, msguid, msgtime+"", ZCUtil.getString(action.get("index")), istemp, "click", null,msgtime+"",metdata);
			// The dialog is optional, and it is closed only when the handler call returns without
			// throwing, because an exception jumps to the catch and skips the dismiss.
			if(dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
	}
}
