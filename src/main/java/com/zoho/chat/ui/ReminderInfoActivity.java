/*
 * The reminder arrives as a serialized map that onCreate parses into reminderData, closing the
 * screen if nothing usable arrived. bindReminder renders every part of the screen from that map. A
 * click on the mark row reaches toggleCompletion, which marks the map through ReminderUtils, sends
 * it on, and calls bindReminder again so the screen follows the new state. AssigneesAdapter
 * renders the map's assignee list, which bindReminder hands to it on each pass.
 */
package com.zoho.chat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.databinding.ActivityReminderInfoBinding;
import com.zoho.chat.databinding.ItemReminderAssigneesBinding;
import com.zoho.chat.utils.ReminderUiUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils;
import com.zoho.cliq.chatclient.utils.chat.RemindersNetworkHandler;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Details of one reminder opened from a chat's reminder card. The extras carry the user's zuid
 * ("currentuser"), the chat id ("reminder_chatid"), the reminder as a JSON string
 * ("reminder_info") and the list it came from ("reminder_type"). Shows the content, due time, who
 * set it, its message and its assignees, and lets the user mark it completed or incomplete; the
 * change is saved locally at once and sent through RemindersNetworkHandler.
 */
public class ReminderInfoActivity extends BaseThemeActivity {

    private CliqUser cliqUser;
    private ActivityReminderInfoBinding binding;
    /**
     * Null when the "reminder_info" extra is missing or does not parse into a map; onCreate then
     * finishes before any binding reads it.
     */
    private Hashtable reminderData;
    private String chatId;
    /**
     * Passed with the reminder to ReminderUtils.isCompleted, so the shown status is judged for the
     * list the reminder was opened from.
     */
    private String reminderType = ReminderUtils.Types.MINE_FRAGMENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReminderInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A zuid that resolves to no user leaves cliqUser null, and the fallback below takes
            // the current user.
            cliqUser = CommonUtil.getCurrentUser(this, extras.getString("currentuser"));
            chatId = extras.getString("reminder_chatid");
            // Only a present extra replaces the mine default.
            if (extras.containsKey("reminder_type")) {
                reminderType = extras.getString("reminder_type");
            }
            try {
                // A parse failure or a result that is not a Hashtable is caught here and leaves
                // reminderData null.
                reminderData = (Hashtable) HttpDataWraper.getObject(extras.getString("reminder_info"));
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        if (cliqUser == null) {
            cliqUser = CommonUtil.getCurrentUser();
        }

        setSupportActionBar(binding.toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.chat_reminder_info_title);
        }
        ViewUtil.changeToolbarBackColor(cliqUser, binding.toolBar);
        // Applies the status bar colour now that cliqUser is settled.
        refreshTheme(false);

        // Nothing to show without the reminder itself.
        if (reminderData == null) {
            finish();
            return;
        }
        // Wired only after the null check, so the click handler starts from a parsed reminder.
        binding.markReminder.setOnClickListener(new ActivityClickListener(this, 15));
        bindReminder();
    }

    /** Fills the screen from reminderData; called again after every status change. */
    private void bindReminder() {
        binding.titleContent.setText(ReminderUiUtils.getSpannedContent(cliqUser, reminderData, binding.titleContent));

        // -1 means no due time: a missing "time" key or a value that does not parse as a long both
        // end here. For example "abc" hides the date row, while a numeric string shows it
        // formatted.
        long reminderTime = -1L;
        if (reminderData.containsKey("time")) {
            try {
                reminderTime = Long.parseLong(ZCUtil.getString(reminderData.get("time")));
            } catch (Exception e) {
                reminderTime = -1L;
            }
        }
        if (reminderTime == -1L) {
            binding.dateContentParent.setVisibility(View.GONE);
        } else {
            binding.dateContentParent.setVisibility(View.VISIBLE);
            binding.dateContent.setText(ReminderUiUtils.getFormattedDateTime(reminderTime));
        }

        // Who set it, the message it was made from and its assignees, each when the reminder has it.
        Object creator = reminderData.get("creator");
        // The "assigned by" line needs a creator map carrying a name; otherwise it is hidden and
        // its text cleared.
        String creatorName = creator instanceof Hashtable ? ZCUtil.getString(((Hashtable) creator).get("name"), null) : null;
        binding.descriptionContent.setVisibility(creatorName != null ? View.VISIBLE : View.GONE);
        binding.descriptionContent.setText(creatorName != null ? getString(R.string.reminders_assigned_by, creatorName) : null);
        Object message = reminderData.get("message");
        binding.msgParent.setVisibility(message instanceof Hashtable ? View.VISIBLE : View.GONE);
        if (message instanceof Hashtable) {
            // The sender id is turned into a display name; a null name hides the sender line but
            // the message text still shows.
            String sender = ZCUtil.getDname(cliqUser, ZCUtil.getString(((Hashtable) message).get("sender_id"), null));
            binding.msgSender.setVisibility(sender != null ? View.VISIBLE : View.GONE);
            binding.msgSender.setText(sender);
            // The message's text, or the name of the file it shared.
            Object msg = ((Hashtable) message).get("msg");
            // For a map msg the "fName" value is read with "name" as the second argument; any
            // other msg is read as a string directly. Either way the text is HTML-unescaped before
            // display.
            String text = msg instanceof Hashtable ? ZCUtil.getString(((Hashtable) msg).get("fName"), ZCUtil.getString(((Hashtable) msg).get("name"))) : ZCUtil.getString(msg);
            binding.msgContent.setText(ZCUtil.unescapeHtml(text));
        }
        // A "chats" key wins over "users" even when its list is empty. In that case nothing is
        // assigned and both the title and the list are hidden, whatever "users" holds.
        Object assignees = reminderData.containsKey("chats") ? reminderData.get("chats") : reminderData.get("users");
        boolean assigned = assignees instanceof ArrayList && !((ArrayList) assignees).isEmpty();
        binding.assignedTitle.setVisibility(assigned ? View.VISIBLE : View.GONE);
        binding.assignedRecyclerview.setVisibility(assigned ? View.VISIBLE : View.GONE);
        if (assigned) {
            // Layout manager and adapter are replaced on each rebind, so after a toggle the list
            // is rebuilt from the current map.
            binding.assignedRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.assignedRecyclerview.setAdapter(new AssigneesAdapter((ArrayList) assignees));
        }

        boolean completed = ReminderUtils.isCompleted(cliqUser, reminderData, reminderType);
        binding.statusCheckbox.setChecked(completed);
        // The checkbox only displays the state; changes go through the markReminder row below it.
        binding.statusCheckbox.setClickable(false);
        binding.statusText.setText(completed ? R.string.chat_reminder_status_completed : R.string.chat_reminder_status_pending);
        binding.markReminderText.setText(completed ? R.string.chat_reminder_mark_incomplete : R.string.chat_reminder_mark_complete);
        // A deleted reminder can no longer change state.
        boolean deleted = ZCUtil.getBoolean(reminderData.get("deleted"));
        // A deleted reminder keeps its row visible but disabled and dimmed to 40% opacity.
        binding.markReminder.setEnabled(!deleted);
        binding.markReminder.setAlpha(deleted ? 0.4f : 1.0f);
    }

    /** Click on the mark-as-completed / incomplete row (ActivityClickListener kind 15). */
    public static void onViewClicked(ReminderInfoActivity activity, View view) {
        activity.toggleCompletion();
    }

    private void toggleCompletion() {
        String event;
        // The direction follows the current state: completed becomes incomplete, anything else
        // becomes complete. The map is serialized after marking, then sent with a null list type
        // and the chat id from the extras. bindReminder then redraws status and button text.
        if (ReminderUtils.isCompleted(cliqUser, reminderData, reminderType)) {
            ReminderUtils.markAsInComplete(cliqUser, reminderData);
            event = "incomplete";
        } else {
            ReminderUtils.markAsCompleted(cliqUser, reminderData);
            event = "complete";
        }
        RemindersNetworkHandler.handle(cliqUser, HttpDataWraper.getString(reminderData), event, null, chatId);
        bindReminder();
    }

    /** The assignees' names (users, or chats by title), one a row. */
    private static class AssigneesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held as given from the reminder map; each element is cast to a Hashtable when its row is
         * bound.
         */
        private final ArrayList assignees;

        AssigneesAdapter(ArrayList assignees) {
            this.assignees = assignees;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemReminderAssigneesBinding row = ItemReminderAssigneesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the name
            // view is looked up by id when binding.
            return new RecyclerView.ViewHolder(row.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The name is read with the "title" value as the second argument, covering chat
            // assignees shown by title.
            Hashtable assignee = (Hashtable) assignees.get(position);
            ((TextView) holder.itemView.findViewById(R.id.contact_name)).setText(ZCUtil.getString(assignee.get("name"), ZCUtil.getString(assignee.get("title"))));
        }

        @Override
        public int getItemCount() {
            return assignees.size();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up in the action bar closes the screen rather than navigating to a parent.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshTheme(boolean isrecreate) {
        // Called from onCreate with false; the status bar takes the user's dark app colour.
        getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
    }
}
