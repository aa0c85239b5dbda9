/*
 * onCreate reads the page's arguments and registers a receiver that calls loadReminders.
 * loadReminders queries the local tables on a background thread and keeps only reminders of this
 * page's type. It sorts them and posts them to onRemindersLoaded on the main thread, which
 * replaces allReminders and calls applyFilter. applyFilter rebuilds shown, the list that
 * RemindersAdapter draws, from the chip filter and the search query. Selection lives in
 * selectedIds and is kept in step with RemindersActivity's toolbar through toggleSelection and
 * endMultiSelection. Each batch action, status change and clear is sent through
 * RemindersNetworkHandler and followed by a reload or a refilter.
 */
package com.zoho.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.databinding.DialogRemindersRescheduleBinding;
import com.zoho.chat.databinding.FragmentRemindersBinding;
import com.zoho.chat.databinding.FragmentRemindersChipBinding;
import com.zoho.chat.databinding.ItemRemindersBinding;
import com.zoho.chat.utils.DateTimeDialogUtils;
import com.zoho.chat.utils.ReminderUiUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.DownloadRemindersUtil;
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils;
import com.zoho.cliq.chatclient.utils.chat.RemindersNetworkHandler;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * One page of RemindersActivity: the reminders assigned to the user ("mine") or created by the
 * user for others ("others"), optionally only those of one chat. The list is read from the local
 * reminders tables and reloaded whenever a "reminders__fragment_listener" broadcast arrives. Chips
 * filter it by state, the activity's search narrows it by text, and a long press starts a
 * selection that the activity's selection toolbar can reschedule or delete.
 */
public class RemindersFragment extends Fragment {

    /**
     * Each value is a chip index in initFilters, so chip i sets filter i; the label order there
     * must follow this order. For example, the fifth chip (index 4) selects completed reminders.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_OVERDUE = 1;
    private static final int FILTER_UPCOMING = 2;
    private static final int FILTER_NODUE = 3;
    private static final int FILTER_COMPLETED = 4;

    private CliqUser cliqUser;
    private String type = ReminderUtils.Types.MINE_FRAGMENT;
    private String chatId;
    /**
     * Start row from the arguments; scrollPending stays set until a load shows more than scrollTo
     * rows, and then the list scrolls there once.
     */
    private int scrollTo;
    private boolean scrollPending;

    private FragmentRemindersBinding binding;
    private RemindersAdapter adapter;
    /**
     * Carries results from the loader thread back to the main thread.
     */
    private final Handler mhandler = new Handler(Looper.getMainLooper());

    /** Everything of this page's type, as reminder maps; shown holds what passes filter and query. */
    private final ArrayList<Hashtable> allReminders = new ArrayList<>();
    private final ArrayList<Hashtable> shown = new ArrayList<>();
    /**
     * Ids kept in the order they were picked, without duplicates; toggleSelection caps the count
     * at ReminderUtils.BATCH_MULTIPLE_ALLOWED_LIMIT.
     */
    private final LinkedHashSet<String> selectedIds = new LinkedHashSet<>();
    private int filter = FILTER_ALL;
    /**
     * Null or empty means no text narrowing.
     */
    private String query;
    /**
     * While true, applyFilter ignores the chip filter.
     */
    private boolean isSearching;
    /**
     * Whether the last load held a completed reminder; it decides whether the "Clear completed"
     * item is shown.
     */
    private boolean hasCompleted;

    private final BroadcastReceiver reminderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // A broadcast without extras, or without a "for" value, reloads every page.
            String forType = extras != null ? extras.getString("for") : null;
            // A broadcast naming the other page is left to that page.
            if (forType == null || forType.equals(type)) {
                loadReminders();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            cliqUser = CommonUtil.getCurrentUser(requireContext(), args.getString("currentuser"));
            if (args.getString("type") != null) {
                type = args.getString("type");
            }
            chatId = args.getString("reminder_chatid");
            // A missing scroll_to, or 0, leaves nothing pending, since the list starts at the top
            // anyway.
            scrollTo = args.getInt("scroll_to", 0);
            scrollPending = scrollTo > 0;
        }
        if (cliqUser == null) {
            cliqUser = CommonUtil.getCurrentUser();
        }
        setHasOptionsMenu(true);
        // Registered here and removed in onDestroy, so reloads keep arriving while the view is
        // torn down and rebuilt; onRemindersLoaded then updates only the data.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(reminderReceiver, new IntentFilter("reminders__fragment_listener"));//No I18N
        // Starts a download for this user at each creation; the progress bar depends on whether it
        // has completed.
        DownloadRemindersUtil.getInstance().startDownload(cliqUser);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRemindersBinding.inflate(inflater, container, false);
        // A new adapter for each created view; it draws from the shared shown list.
        adapter = new RemindersAdapter();
        binding.remindersrecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.remindersrecyclerview.setAdapter(adapter);
        initFilters(inflater);
        binding.emptystateTitle.setText(R.string.reminders_empty_title);
        binding.emptystateSubtitle.setText(ReminderUtils.Types.MINE_FRAGMENT.equals(type) ? R.string.reminders_empty_subtitle_mine : R.string.reminders_empty_subtitle_others);
        // First load for this view; later loads come from the receiver and from the page's own
        // actions.
        loadReminders();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the posted load and the filter code can tell that no view exists.
        binding = null;
    }

    @Override
    public void onDestroy() {
        try {
            // An unregister failure is caught so the fragment still finishes destroying.
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(reminderReceiver);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        super.onDestroy();
    }

    private void initFilters(LayoutInflater inflater) {
        // The order matches the FILTER_ constants, from all at index 0 to completed at index 4.
        int[] labels = {R.string.reminders_filter_all, R.string.reminders_filter_overdue, R.string.reminders_filter_upcoming,
                R.string.reminders_filter_nodue, R.string.chat_reminder_status_completed};
        // initFilters runs with every created view, so old chips go first; the selected chip is
        // restored from the filter field, which outlives the view.
        binding.reminderFilter.removeAllViews();
        binding.reminderFilter.setSingleSelection(true);
        for (int i = 0; i < labels.length; i++) {
            Chip chip = FragmentRemindersChipBinding.inflate(inflater, binding.reminderFilter, false).chip;
            // ChipGroup single selection tracks checked chips by id, so each chip needs its own
            // id.
            chip.setId(View.generateViewId());
            chip.setText(labels[i]);
            chip.setCheckable(true);
            chip.setChecked(i == filter);
            final int chipFilter = i;
            // After the click's own toggle the chip is checked again, so tapping the active chip
            // keeps it selected instead of clearing it.
            chip.setOnClickListener(v -> {
                filter = chipFilter;
                ((Chip) v).setChecked(true);
                ActionsUtils.sourceAction(cliqUser, "Reminders", "Filter", getString(labels[chipFilter]));
                applyFilter();
            });
            binding.reminderFilter.addView(chip);
        }
    }

    /** Reads this page's reminders off the main thread, then shows them. */
    private void loadReminders() {
        // The spinner shows only for an empty list while the download is still running; binding
        // may be null when a broadcast arrives without a view.
        if (binding != null && allReminders.isEmpty() && !ReminderUtils.isReminderDownloadCompleted(cliqUser)) {
            binding.remindersProgressbar.setVisibility(View.VISIBLE);
        }
        new Thread(() -> {
            final ArrayList<Hashtable> loaded = new ArrayList<>();
            Cursor cursor = null;
            try {
                // Deleted rows are left out in SQL. With a chat id, single quotes are doubled
                // inside the literal, so a'b is written as 'a''b'.
                String where = " WHERE DELETED=0";
                if (chatId != null) {
                    where += " AND CHAT_ID='" + chatId.replace("'", "''") + "'";
                }
                // The inner join drops reminders with no assignee row, and GROUP BY ID folds a
                // reminder with several assignees into one row.
                String sql = "SELECT *," + ReminderUtils.getAssigneesQuery() + " FROM reminders INNER JOIN reminder_assignees ON ID=ASSIGNEE_REMINDER_ID"
                        + where + " GROUP BY ID";
                cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, sql);
                while (cursor.moveToNext()) {
                    Hashtable reminder = ReminderUtils.getReminderMap(cliqUser, cursor);
                    if (isOfThisType(reminder)) {
                        loaded.add(reminder);
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Long.compare handles the Long.MAX_VALUE given to reminders without a due time. For
            // example, times 200, 100 and a no-due reminder sort as 100, 200, no-due.
            Collections.sort(loaded, (a, b) -> Long.compare(sortTime(a), sortTime(b)));
            mhandler.post(() -> onRemindersLoaded(loaded));
        }).start();
    }

    /** "mine" holds what is assigned to the user; "others" what the user created for others. */
    private boolean isOfThisType(Hashtable reminder) {
        if (ReminderUtils.isAssignedToMe(cliqUser, reminder)) {
            return ReminderUtils.Types.MINE_FRAGMENT.equals(type);
        }
        return ReminderUtils.Types.OTHERS_FRAGMENT.equals(type) && ReminderUtils.isCreatedByMe(cliqUser, reminder);
    }

    /** Due reminders by due time first; those without a due time after them. */
    private static long sortTime(Hashtable reminder) {
        // Long.MAX_VALUE places each reminder without a due time after every dated one.
        return ReminderUtils.isNoDue(reminder) ? Long.MAX_VALUE : ZCUtil.getLong(reminder.get("time"));
    }

    private void onRemindersLoaded(ArrayList<Hashtable> loaded) {
        allReminders.clear();
        allReminders.addAll(loaded);
        // The options menu is rebuilt only when the completed state flips, for example when the
        // last completed reminder is cleared.
        boolean hadCompleted = hasCompleted;
        hasCompleted = false;
        ArrayList<String> ids = new ArrayList<>();
        for (Hashtable reminder : allReminders) {
            ids.add(ZCUtil.getString(reminder.get("id")));
            if (isCompleted(reminder)) {
                hasCompleted = true;
            }
        }
        // Reminders removed meanwhile drop out of the selection.
        selectedIds.retainAll(ids);
        if (hadCompleted != hasCompleted && getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // Without a view only the data, selection and menu state are updated; the next
        // onCreateView loads again anyway.
        if (binding == null) {
            return;
        }
        // The spinner goes away once there is data or the download has finished, even if the
        // result is empty.
        if (!allReminders.isEmpty() || ReminderUtils.isReminderDownloadCompleted(cliqUser)) {
            binding.remindersProgressbar.setVisibility(View.GONE);
        }
        applyFilter();
        // For example, scrollTo 5 with 3 rows shown stays pending; a later load with 6 rows
        // scrolls to row 5 and clears the flag.
        if (scrollPending && scrollTo < shown.size()) {
            scrollPending = false;
            binding.remindersrecyclerview.scrollToPosition(scrollTo);
        }
    }

    private boolean isCompleted(Hashtable reminder) {
        return ReminderUtils.isCompleted(cliqUser, reminder, type);
    }

    private boolean matchesFilter(Hashtable reminder) {
        boolean completed = isCompleted(reminder);
        switch (filter) {
            case FILTER_OVERDUE:
                // Overdue is judged entirely by ReminderUtils for this page's type.
                return ReminderUtils.isOverDue(cliqUser, reminder, type);
            case FILTER_UPCOMING:
                // Strictly later than now: a reminder due this very millisecond is not upcoming.
                return !completed && !ReminderUtils.isNoDue(reminder) && ZCUtil.getLong(reminder.get("time")) > System.currentTimeMillis();
            case FILTER_NODUE:
                return !completed && ReminderUtils.isNoDue(reminder);
            case FILTER_COMPLETED:
                return completed;
            default:
                // The all chip shows every reminder that is not completed; completed ones appear
                // only under the completed chip or in search.
                return !completed;
        }
    }

    private boolean matchesQuery(Hashtable reminder) {
        if (query == null || query.isEmpty()) {
            return true;
        }
        String content = ZCUtil.getString(reminder.get("content"));
        // A case-insensitive substring match in the default locale; a reminder without content
        // never matches a non-empty query.
        return content != null && content.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    private void applyFilter() {
        shown.clear();
        // shown is rebuilt from allReminders on each call, so the filter, query and search flag
        // can change in any order.
        for (Hashtable reminder : allReminders) {
            // While searching, the search covers every state, so the chips do not apply.
            if ((isSearching || matchesFilter(reminder)) && matchesQuery(reminder)) {
                shown.add(reminder);
            }
        }
        // shown is rebuilt even without a view, so the adapter count is current when a view
        // returns.
        if (binding == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        boolean empty = shown.isEmpty();
        // The empty state is hidden while the spinner shows, so no "empty" message appears during
        // the first download.
        binding.emptystateReminders.setVisibility(empty && binding.remindersProgressbar.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        // An empty result with a query reads as no search results; without a query the general
        // empty text and subtitle return.
        if (empty && query != null && !query.isEmpty()) {
            binding.emptystateTitle.setText(R.string.chat_search_noresult);
            binding.emptystateSubtitle.setVisibility(View.GONE);
        } else {
            binding.emptystateTitle.setText(R.string.reminders_empty_title);
            binding.emptystateSubtitle.setVisibility(View.VISIBLE);
        }
    }

    private Hashtable getReminderById(String id) {
        // Linear search by id; null when the reminder is no longer loaded.
        for (Hashtable reminder : allReminders) {
            if (id.equals(ZCUtil.getString(reminder.get("id")))) {
                return reminder;
            }
        }
        return null;
    }

    // ---- selection ----

    private void toggleSelection(String id) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            // At the limit a new pick is refused with a toast, while removing a selected id still
            // works.
            if (selectedIds.size() >= ReminderUtils.BATCH_MULTIPLE_ALLOWED_LIMIT) {
                ViewUtil.showToastMessage(getContext(), getString(R.string.reminders_select_limit, ReminderUtils.BATCH_MULTIPLE_ALLOWED_LIMIT));
                return;
            }
            selectedIds.add(id);
        }
        // All rows rebind, since each checkbox's enabled state depends on whether any selection
        // exists.
        adapter.notifyDataSetChanged();
        if (!(getActivity() instanceof RemindersActivity)) {
            return;
        }
        RemindersActivity activity = (RemindersActivity) getActivity();
        // Removing the last selected id closes the toolbar.
        if (selectedIds.isEmpty()) {
            activity.hideMultiSelectionToolBar();
        } else {
            // The toolbar is told whether any selected reminder was created by someone else.
            activity.showMultiSelectionToolBar(isAnySelectedAssignedByOthers());
        }
    }

    /** True when a selected reminder was created by someone else, which the user cannot reschedule. */
    private boolean isAnySelectedAssignedByOthers() {
        for (String id : selectedIds) {
            Hashtable reminder = getReminderById(id);
            // Ids that no longer match a loaded reminder are skipped.
            if (reminder != null && !ReminderUtils.isCreatedByMe(cliqUser, reminder)) {
                return true;
            }
        }
        return false;
    }

    public String getSelectedItemsCount() {
        return String.valueOf(selectedIds.size());
    }

    public void clearMultiSelection() {
        selectedIds.clear();
        // adapter is null before the first view is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void endMultiSelection() {
        clearMultiSelection();
        if (getActivity() instanceof RemindersActivity) {
            ((RemindersActivity) getActivity()).hideMultiSelectionToolBar();
        }
    }

    public void deleteSelected() {
        if (selectedIds.isEmpty()) {
            return;
        }
        ActionsUtils.sourceAction(cliqUser, "Reminders", "Multiselection", "Delete");
        // The ids are copied because endMultiSelection clears the set right after.
        RemindersNetworkHandler.handleBatchDelete(cliqUser, new ArrayList<>(selectedIds));
        endMultiSelection();
        loadReminders();
    }

    /**
     * Offers later today (the next full hour), tomorrow and next week at the current time of day,
     * a picked date and time, or no due time, for all selected reminders.
     */
    public void rescheduleSelected() {
        // Nothing to reschedule, or no context to show the sheet in.
        if (selectedIds.isEmpty() || getContext() == null) {
            return;
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        DialogRemindersRescheduleBinding sheet = DialogRemindersRescheduleBinding.inflate(getLayoutInflater());
        dialog.setContentView(sheet.getRoot());
        sheet.rescheduleTitle.setText(R.string.reminders_reschedule_title);
        sheet.rescheduleToday.setText(R.string.reminders_reschedule_today);
        sheet.rescheduleTomorrow.setText(R.string.reminders_reschedule_tomorrow);
        sheet.rescheduleNextweek.setText(R.string.reminders_reschedule_nextweek);
        sheet.rescheduleCustom.setText(R.string.reminders_reschedule_custom);
        sheet.rescheduleRemove.setText(R.string.reminders_reschedule_remove);

        sheet.rescheduleToday.setOnClickListener(v -> {
            // Next full hour: at 14:20 this gives 15:00:00.000, and at 23:30 it rolls over to
            // 00:00 on the next day.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.HOUR_OF_DAY, 1);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            dialog.dismiss();
            rescheduleSelectedTo(c.getTimeInMillis());
        });
        sheet.rescheduleTomorrow.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // Same time of day tomorrow, with seconds and milliseconds left as they are.
            c.add(Calendar.DAY_OF_YEAR, 1);
            dialog.dismiss();
            rescheduleSelectedTo(c.getTimeInMillis());
        });
        sheet.rescheduleNextweek.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // Seven days on, at the current time of day.
            c.add(Calendar.WEEK_OF_YEAR, 1);
            dialog.dismiss();
            rescheduleSelectedTo(c.getTimeInMillis());
        });
        sheet.rescheduleRemove.setOnClickListener(v -> {
            dialog.dismiss();
            // -1 clears the due time, the same value ReminderInfoActivity treats as no time.
            rescheduleSelectedTo(-1);
        });
        sheet.rescheduleCustom.setOnClickListener(v -> {
            dialog.dismiss();
            // The sheet closes first; the picker starts at the current time, and cancelling it
            // leaves the selection as it was.
            DateTimeDialogUtils.showDateAndTimeDialog(cliqUser, requireContext(), System.currentTimeMillis(), true,
                    new DateTimeDialogUtils.OnDateTimeSelectedListener() {
                        @Override
                        public void onCancelled() {
                            ViewUtil.showToastMessage(getContext(), getString(R.string.reminders_reschedule_cancelled));
                        }

                        @Override
                        public void onDateTimeSelected(long millis) {
                            rescheduleSelectedTo(millis);
                        }
                    });
        });
        dialog.show();
    }

    private void rescheduleSelectedTo(long time) {
        // The selection may have ended while the picker was open; nothing is sent then.
        if (selectedIds.isEmpty()) {
            return;
        }
        ActionsUtils.sourceAction(cliqUser, "Reminders", "Multiselection", "Reschedule");
        // A copy of the ids is sent, since endMultiSelection empties the set right after.
        RemindersNetworkHandler.handleBatchEditTime(cliqUser, new ArrayList<>(selectedIds), time);
        endMultiSelection();
        loadReminders();
    }

    // ---- calls from RemindersActivity ----

    /** After the create sheet closes: the new reminder is read in and the list goes back to the top. */
    public void handleCompleted() {
        // The reload runs in the background, so this scroll happens before the new data is posted.
        loadReminders();
        if (binding != null) {
            binding.remindersrecyclerview.scrollToPosition(0);
        }
    }

    public void onSearchOpen() {
        // The chips hide and the full list, completed reminders included, becomes searchable.
        isSearching = true;
        closeFilterAnimation();
        applyFilter();
    }

    public void onSearchClose() {
        isSearching = false;
        // Clears the query, so the list returns to the chip filter alone; openFilterAnimation
        // keeps the chips hidden while a selection is active.
        query = null;
        openFilterAnimation();
        applyFilter();
    }

    public void queryData(String text) {
        query = text;
        applyFilter();
    }

    /** The page adds a "Clear completed" overflow item while it has completed reminders. */
    public boolean containsOverFlow() {
        // Mirrors hasCompleted from the last load.
        return hasCompleted;
    }

    public void openFilterAnimation() {
        // The chips stay hidden during search or selection.
        if (binding == null || isSearching || !selectedIds.isEmpty()) {
            return;
        }
        final View filterParent = binding.reminderFilterParent;
        // Already fully shown, so the fade does not restart.
        if (filterParent.getVisibility() == View.VISIBLE && filterParent.getAlpha() == 1f) {
            return;
        }
        // Fades in from fully transparent over 200 ms.
        filterParent.setAlpha(0f);
        filterParent.setVisibility(View.VISIBLE);
        filterParent.animate().alpha(1f).setDuration(200).start();
    }

    public void closeFilterAnimation() {
        if (binding == null) {
            return;
        }
        final View filterParent = binding.reminderFilterParent;
        // Gone or invisible already, so no fade.
        if (filterParent.getVisibility() != View.VISIBLE) {
            return;
        }
        // Set to GONE only when the 200 ms fade ends, so the list takes the freed space
        // afterwards.
        filterParent.animate().alpha(0f).setDuration(200).withEndAction(() -> filterParent.setVisibility(View.GONE)).start();
    }

    // ---- menu ----

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Added to every page's menu; onPrepareOptionsMenu decides its visibility.
        MenuItem item = menu.add(Menu.NONE, R.id.reminders_clear_completed, Menu.NONE, R.string.reminders_clear_completed);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.reminders_clear_completed);
        if (item != null) {
            // Shown only while the last load held a completed reminder.
            item.setVisible(hasCompleted);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.reminders_clear_completed) {
            ActionsUtils.sourceAction(cliqUser, "Reminders", "mainAction", "Clear completed");
            // Clears completed reminders of this page's type, then reloads.
            RemindersNetworkHandler.handleClearCompleted(cliqUser, type);
            loadReminders();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- list ----

    /** The chat of the message the reminder was made from, else the chat this page is limited to. */
    private String getReminderChatId(Hashtable reminder) {
        Object message = reminder.get("message");
        if (message instanceof Hashtable) {
            // The chat of the message the reminder came from takes precedence over the page's own
            // chat id.
            String messageChatId = ZCUtil.getString(((Hashtable) message).get("chat_id"));
            if (messageChatId != null) {
                return messageChatId;
            }
        }
        // May be null on a page not limited to one chat.
        return chatId;
    }

    private void openReminderInfo(Hashtable reminder) {
        Intent intent = new Intent(getActivity(), ReminderInfoActivity.class);
        // These extra keys are the ones ReminderInfoActivity reads in onCreate.
        intent.putExtra("currentuser", cliqUser.getZuid());
        intent.putExtra("reminder_chatid", getReminderChatId(reminder));
        intent.putExtra("reminder_type", type);
        intent.putExtra("reminder_info", HttpDataWraper.getString(reminder));
        startActivity(intent);
    }

    private void toggleCompleted(Hashtable reminder, boolean completed) {
        String reminderChatId = getReminderChatId(reminder);
        // Completion sends ACTION_COMPLETE with this page's type and offers an undo snackbar while
        // a view exists. The opposite direction sends ACTION_INCOMPLETE with no snackbar.
        if (completed) {
            ReminderUtils.markAsCompleted(cliqUser, reminder);
            RemindersNetworkHandler.handle(cliqUser, HttpDataWraper.getString(reminder), RemindersNetworkHandler.ACTION_COMPLETE, type, reminderChatId);
            if (getActivity() != null && binding != null) {
                ReminderUiUtils.showUndoSnackBar(cliqUser, getActivity(), reminder, binding.getRoot(), reminderChatId);
            }
        } else {
            ReminderUtils.markAsInComplete(cliqUser, reminder);
            RemindersNetworkHandler.handle(cliqUser, HttpDataWraper.getString(reminder), RemindersNetworkHandler.ACTION_INCOMPLETE, type, reminderChatId);
        }
        // Re-running the filter moves the row. For example, under the all chip a freshly completed
        // reminder drops out of the list.
        applyFilter();
    }

    /** Names of the reminder's assignees (users, or chats by title), comma separated. */
    private static String getAssigneeNames(Hashtable reminder) {
        // A "chats" key wins over "users", as in ReminderInfoActivity.
        Object list = reminder.containsKey("chats") ? reminder.get("chats") : reminder.get("users");
        StringBuilder names = new StringBuilder();
        if (list instanceof ArrayList) {
            for (Object obj : (ArrayList) list) {
                if (!(obj instanceof Hashtable)) {
                    continue;
                }
                Hashtable assignee = (Hashtable) obj;
                String name = ZCUtil.getString(assignee.get("name"), ZCUtil.getString(assignee.get("title")));
                // Empty names are skipped, so separators never double up. For example, names A,
                // empty and B give "A, B".
                if (name != null && !name.isEmpty()) {
                    if (names.length() > 0) {
                        names.append(", ");
                    }
                    names.append(name);
                }
            }
        }
        return names.toString();
    }

    private class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ItemRemindersBinding item;

            Holder(ItemRemindersBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemRemindersBinding item = ItemRemindersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Each row fills the list's width and sizes to its content.
            item.getRoot().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(item);
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Hashtable reminder = shown.get(position);
            final String id = ZCUtil.getString(reminder.get("id"));
            ItemRemindersBinding item = holder.item;
            Context context = item.getRoot().getContext();

            item.reminderContent.setText(ReminderUiUtils.getSpannedContent(cliqUser, reminder, item.reminderContent));

            if (ReminderUtils.isNoDue(reminder)) {
                item.reminderTime.setVisibility(View.GONE);
            } else {
                item.reminderTime.setVisibility(View.VISIBLE);
                item.reminderTime.setText(ReminderUiUtils.getFormattedDateTime(ZCUtil.getLong(reminder.get("time"))));
                // Past-due rows take the theme's overdue colour, and the rest take the normal item
                // colour.
                if (ReminderUtils.isOverDue(cliqUser, reminder, type)) {
                    item.reminderTime.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_reminders_time_overdue));
                } else {
                    item.reminderTime.setTextColor(ContextCompat.getColor(context, R.color.chat_reminder_item_time));
                }
            }
            // This separate date field is hidden on every row.
            item.reminderDate.setVisibility(View.GONE);

            // Others page: who it is for. Mine page: who set it, when that is someone else.
            String label = null;
            if (ReminderUtils.Types.OTHERS_FRAGMENT.equals(type)) {
                label = getAssigneeNames(reminder);
            } else if (!ReminderUtils.isCreatedByMe(cliqUser, reminder)) {
                Hashtable creator = (Hashtable) reminder.get("creator");
                String creatorName = creator != null ? ZCUtil.getString(creator.get("name")) : null;
                if (creatorName != null) {
                    label = getString(R.string.reminders_assigned_by, creatorName);
                }
            }
            // An empty label hides the line, for example on the others page when no assignee has a
            // name.
            item.reminderType.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
            item.reminderType.setText(label);
            item.reminderOthersIndication.setVisibility(ReminderUtils.Types.OTHERS_FRAGMENT.equals(type) ? View.VISIBLE : View.GONE);
            item.reminderOthersImageRecyclerview.setVisibility(View.GONE);

            boolean completed = isCompleted(reminder);
            // The old listener is dropped before setChecked, so rebinding a recycled row does not
            // fire toggleCompleted for the reminder it showed before.
            item.reminderCheckbox.setOnCheckedChangeListener(null);
            item.reminderCheckbox.setChecked(completed);
            // Only an assignee completes a reminder; the others page shows the state only.
            item.reminderCheckbox.setEnabled(ReminderUtils.Types.MINE_FRAGMENT.equals(type) && selectedIds.isEmpty());
            item.reminderCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> toggleCompleted(reminder, isChecked));

            boolean selected = selectedIds.contains(id);
            item.reminderItemParent.setActivated(selected);
            // Selected rows get the app colour overlay at level 40, and the rest are transparent.
            item.reminderItemParent.setBackgroundColor(selected ? ColorConstants.getOverlayAppColor(cliqUser, 40) : Color.TRANSPARENT);
            item.reminderItemParent.setOnClickListener(v -> {
                // During a selection a tap adds or removes the row; otherwise it opens the detail
                // screen.
                if (!selectedIds.isEmpty()) {
                    toggleSelection(id);
                } else {
                    openReminderInfo(reminder);
                }
            });
            item.reminderItemParent.setOnLongClickListener(v -> {
                // A long press always toggles selection and consumes the event, so no tap follows
                // it.
                toggleSelection(id);
                return true;
            });
        }
    }
}
