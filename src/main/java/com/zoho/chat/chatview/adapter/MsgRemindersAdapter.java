/*
 * Binds a list of message reminders, each a Hashtable, into RecyclerView rows that show a due
 * date, a time, the content and a completion checkbox. onBindViewHolder reads the row's own entry.
 * Through canShowDate, canShowTopLine and canApplyTopMargin it also compares that entry with the
 * previous one, to decide whether a date label or a separator line is drawn, so rows group by day
 * and by no-due or completed state. The backing list is the caller's own reference and is changed
 * in place by addItem, appendToDataSet, changeDataSet and removeItem, each of which posts a
 * RecyclerView change notification. Row taps, long presses and checkbox toggles go to an optional
 * CallBacks listener, tagged with the adapter position.
 */
package com.zoho.chat.chatview.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.TitleTextView;
import com.zoho.chat.utils.ReminderUiUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class MsgRemindersAdapter extends RecyclerView.Adapter<MsgRemindersAdapter.ViewHolder> {
    /**
     * Normalised search text: setSearchkey stores null for null or blank input.
     */
    private String searchkey = null;
    private CallBacks callBacks;

    /**
     * Receives row interactions; the position passed is the one captured when the row was last
     * bound.
     */
    public interface CallBacks {
        void onItemLongClicked(int position);

        void onItemClicked(int position);

        void onCheckBoxClicked(int position, boolean isChecked);
    }

    /**
     * Held by reference, so the caller's list and this adapter change together; each entry is read
     * by the keys time, content, id and deleted.
     */
    private ArrayList<Hashtable> dataSet;
    private CliqUser cliqUser;


    public void addItem(Hashtable data) {
        dataSet.add(data);
        notifyItemInserted(dataSet.size());
    }

    /**
     * Inserts data at relativePosition, shifting later rows down, and notifies that same index so
     * the insert animates in place.
     */
    public void addItem(Hashtable data, int position, int relativePosition) {
        dataSet.add(relativePosition, data);
        notifyItemInserted(relativePosition);
    }

    public void setCallBacks(CallBacks callBacks) {
        this.callBacks = callBacks;
    }

    /**
     * Stores the list reference without copying it.
     */
    public MsgRemindersAdapter(CliqUser cliqUser, ArrayList<Hashtable> dataSet) {
        this.cliqUser = cliqUser;
        this.dataSet = dataSet;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = AdapterUiHelper.inflateView(viewGroup, R.layout.item_msg_reminders, viewGroup, false);

        // Every child view is looked up once here, so binding does not repeat findViewById for
        // each reused row.
        MsgRemindersAdapter.ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.reminder_date = (TitleTextView) view.findViewById(R.id.reminder_date);
        viewHolder.reminder_content = (TitleTextView) view.findViewById(R.id.reminder_content);
        viewHolder.reminder_time = (FontTextView) view.findViewById(R.id.reminder_time);
        viewHolder.reminder_checkbox = (CheckBox) view.findViewById(R.id.reminder_checkbox);
        viewHolder.reminder_top_line = (ImageView) view.findViewById(R.id.reminder_top_line);
        viewHolder.reminder_time_icon = (ImageView) view.findViewById(R.id.reminder_time_icon);
        viewHolder.reminder_item_parent = (LinearLayout) view.findViewById(R.id.reminder_item_parent);
        viewHolder.reminder_checkbox_parent = (LinearLayout) view.findViewById(R.id.reminder_checkbox_parent);
        viewHolder.reminder_content_parent = (LinearLayout) view.findViewById(R.id.reminder_content_parent);

        // Fonts and sizes are fixed per holder at creation, so onBindViewHolder only sets content,
        // colors, alpha and visibility.
        ViewUtil.setFont(cliqUser, viewHolder.reminder_date, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, viewHolder.reminder_content, FontUtil.getTypeface("Roboto-Regular"));
        ViewUtil.setFont(cliqUser, viewHolder.reminder_time, FontUtil.getTypeface("Roboto-Regular"));

        // setTextSize(float) takes scaled pixels, so 14 and 15 follow the user's font scale.
        viewHolder.reminder_time.setTextSize(14);
        viewHolder.reminder_content.setTextSize(15);
        viewHolder.reminder_date.setTextSize(14);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MsgRemindersAdapter.ViewHolder holder, final int position) {

        // Tags the row view with the position it is bound to, so code holding only the view can
        // look the entry back up.
        if (holder.itemView != null) {
            holder.itemView.setTag(position);
        }

        Hashtable reminderData = dataSet.get(position);

        // The grouping flags read this entry and the one before it, so the list order decides
        // where dates and separators fall.
        boolean isCompleted = isCompleted(position);
        boolean isNoDue = isNoDue(position);
        boolean canShowHeader = canShowHeader(position);
        boolean canShowDate = canShowDate(position);
        boolean canShowTopLine = canShowTopLine(position);
        boolean canApplyTopMargin = canApplyTopMargin(position);
        boolean isPartiallyCompleted = isPartiallyCompleted(position);
        boolean isDeleted = ZCUtil.getBoolean(reminderData.get("deleted"));
        String content = ZCUtil.unescapeHtml(ZCUtil.getString(reminderData.get("content")));
        String reminderId = ZCUtil.getString(reminderData.get("id"));

        // -1 marks a missing or unparsable time; for example a time value of "abc" fails
        // Long.valueOf, which hides both the time text and its icon.
        Long reminderTime = -1L;
        if (reminderData.containsKey("time")) {
            String reminderTimeStr = ZCUtil.getString(reminderData.get("time"));

            try {
                reminderTime = Long.valueOf(reminderTimeStr);
            } catch (Exception e) {
                reminderTime = -1L;
            }
        }

        if (reminderTime == -1) {
            holder.reminder_time.setVisibility(View.GONE);
            holder.reminder_time_icon.setVisibility(View.GONE);
        } else {
            holder.reminder_time.setVisibility(View.VISIBLE);
            holder.reminder_time_icon.setVisibility(View.VISIBLE);
            // Today's reminders show the localized word for today in the app color instead of a
            // formatted date.
            if (DateUtils.isToday(reminderTime)) {
                holder.reminder_date.setText(holder.reminder_date.getContext().getString(R.string.chat_day_today));
                holder.reminder_date.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            } else {
                String date = getFormattedDate(reminderTime);
                holder.reminder_date.setText(date);
            }
            String time = getFormattedTime(reminderTime);
            holder.reminder_time.setText(time);
            // A due time at or before now on an unfinished reminder is drawn in the overdue color;
            // completed reminders keep the normal color even when past.
            if (reminderTime <= System.currentTimeMillis() && !isCompleted) {
                holder.reminder_time.setTextColor(ViewUtil.getAttributeColor(holder.reminder_time.getContext(), R.attr.chat_reminders_time_overdue));
                holder.reminder_time_icon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_reminder_time, ViewUtil.getAttributeColor(holder.reminder_time_icon.getContext(), R.attr.chat_reminders_time_overdue)));
            } else {
                holder.reminder_time.setTextColor(holder.reminder_time.getContext().getResources().getColor(R.color.chat_reminder_item_time));
                holder.reminder_time_icon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_reminder_time, holder.reminder_time.getContext().getResources().getColor(R.color.chat_reminder_item_time)));
            }
        }

        // Completed rows are checked, faded to 40% and struck through; the else branch clears only
        // the strike-through bit, so the other paint flags survive view reuse.
        if (isCompleted) {
            holder.reminder_checkbox.setChecked(true);

            holder.reminder_date.setAlpha(0.4f);
            holder.reminder_content_parent.setAlpha(0.4f);
            holder.reminder_content.setPaintFlags(holder.reminder_content.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.reminder_checkbox.setChecked(false);
            holder.reminder_date.setAlpha(1.0f);
            holder.reminder_content_parent.setAlpha(1.0f);
            holder.reminder_content.setPaintFlags(holder.reminder_content.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }


        // Runs after the completion styling, so the content parent's alpha ends up decided by the
        // deleted flag alone; deleted rows are also disabled.
        if (isDeleted) {
            holder.reminder_content_parent.setEnabled(false);
            holder.reminder_checkbox_parent.setEnabled(false);
            holder.reminder_content_parent.setAlpha(0.4f);
        } else {
            holder.reminder_content_parent.setEnabled(true);
            holder.reminder_checkbox_parent.setEnabled(true);
            holder.reminder_content_parent.setAlpha(1.0f);
        }

        if (canShowDate) {
            holder.reminder_date.setVisibility(View.VISIBLE);
        } else {
            holder.reminder_date.setVisibility(View.GONE);
        }

        // Taken together with the helpers, this hides the line only on row 0: for any later row,
        // canShowTopLine is false only when canApplyTopMargin is true.
        if (canShowTopLine) {
            holder.reminder_top_line.setVisibility(View.VISIBLE);
        } else if (canApplyTopMargin) {
            holder.reminder_top_line.setVisibility(View.VISIBLE);
        } else {
            holder.reminder_top_line.setVisibility(View.GONE);
        }


        // Span formatting of the content is handed to ReminderUiUtils, which receives the whole
        // entry and the target view.
        holder.reminder_content.setText(ReminderUiUtils.getSpannedContent(cliqUser, reminderData, holder.reminder_content));

        // Listeners capture the bound position; deleted rows, or rows bound while no CallBacks is
        // set, get no new listeners here.
        if (!isDeleted && callBacks != null) {
            holder.reminder_content_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBacks.onItemClicked(position);
                }
            });

            holder.reminder_content_parent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callBacks.onItemLongClicked(position);
                    return true;
                }
            });

            holder.reminder_checkbox_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the box itself and reports the new state, so the callback receives
                    // true when the box has just been ticked.
                    if (holder.reminder_checkbox.isChecked()) {
                        holder.reminder_checkbox.setChecked(false);
                        callBacks.onCheckBoxClicked(position, false);
                    } else {
                        holder.reminder_checkbox.setChecked(true);
                        callBacks.onCheckBoxClicked(position, true);
                    }
                }
            });
        }

    }

    /**
     * Returns the live entry from the list, so edits to it show on the next bind.
     */
    public Hashtable getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    /**
     * Adds all entries at the end of the list and posts a range insertion covering their count.
     */
    public void appendToDataSet(ArrayList<Hashtable> reminderList) {
        int startSize = dataSet.size() + 1;
        dataSet.addAll(reminderList);
        notifyItemRangeInserted(startSize, reminderList.size());
    }

    public void changeDataSet(ArrayList<Hashtable> reminderList) {
        int oldSize = dataSet.size();
        dataSet.clear();
        dataSet.addAll(reminderList);

        // Going from an empty list, or to a list of another size (an empty one too), triggers a
        // full refresh. Otherwise rows 0 to the new size are marked changed.
        if (oldSize == 0 || dataSet.size() != oldSize) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, dataSet.size());
        }

    }

    /**
     * canShowDate is checked first, so a row that prints its own date never also gets the same-day
     * separator; a no-due row gets the separator only when it does not start a new group.
     */
    private boolean canShowTopLine(int position) {
        if (position == 0) {
            return false;
        } else if (canShowDate(position)) {
            return false;
        } else if (isNoDue(position)) {
            if (canApplyTopMargin(position)) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * A header starts at row 0 if that row is no-due or completed, and elsewhere where a run of
     * no-due or completed entries begins; for example, entries [due, due, completed] give a header
     * only at index 2.
     */
    private boolean canShowHeader(int position) {
        if (position == 0) {
            if (isNoDue(position)) {
                return true;
            } else if (isCompleted(position)) {
                return true;
            } else {
                return false;
            }
        }

        if (isNoDue(position) && !isNoDue(position - 1)) {
            return true;
        } else if (isCompleted(position) && !isCompleted(position - 1)) {
            return true;
        }

        return false;
    }

    private boolean isNoDue(int position) {
        Hashtable data = dataSet.get(position);
        return ReminderUtils.isNoDue(data);
    }

    private boolean isCompleted(int position) {
        Hashtable data = dataSet.get(position);
        // Completion is checked through ReminderUtils for the current user with the "mine"
        // argument.
        return ReminderUtils.isCompleted(cliqUser, data, "mine");
    }

    private boolean isPartiallyCompleted(int position) {
        Hashtable data = dataSet.get(position);
        return ReminderUtils.isPartiallyCompleted(data);
    }

    /**
     * Row 0 shows a date unless it has no due time, no-due rows never show one, and any other row
     * shows one when canApplyTopMargin finds a new group or a different day.
     */
    private boolean canShowDate(int position) {
        if (position == 0 && !isNoDue(position)) {
            return true;
        } else if (isNoDue(position)) {
            return false;
        } else {
            return canApplyTopMargin(position);
        }
    }

    /**
     * Compares the formatted day strings of this entry and the previous one, so reminders at 09:00
     * and 18:00 on the same day match and give false, while a null time formats to "" and differs
     * from any dated neighbour.
     */
    private boolean canApplyTopMargin(int position) {
        if (position == 0) {
            return false;
        } else if (canShowHeader(position)) {
            return true;
        } else {
            Hashtable reminderData = dataSet.get(position);
            Hashtable prevReminderData = dataSet.get(position - 1);

            Long reminderTime = ZCUtil.getLong(reminderData.get("time"));
            Long prevReminderTime = ZCUtil.getLong(prevReminderData.get("time"));

            String reminderDate = getFormattedDate(reminderTime);
            String prevReminderDate = getFormattedDate(prevReminderTime);
            if (!reminderDate.equals(prevReminderDate)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    private String getFormattedDate(Long time) {
        if (time == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date test = calendar.getTime();
        DateFormat formatter = new SimpleDateFormat("E',' d MMM");

        return formatter.format(test);
    }

    @SuppressLint("SimpleDateFormat")
    private String getFormattedTime(Long time) {
        Date date = new Date(time);
        DateFormat formatter = new SimpleDateFormat("hh:mm a");
        return formatter.format(date);
    }

    /**
     * After the removal, later rows are rebound so their click listeners capture their shifted
     * positions; exceptions such as an out-of-range index are printed and swallowed.
     */
    public void removeItem(final int position) {
        try {

            dataSet.remove(position);

            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Null or whitespace-only keys are stored as null; every call rebinds all rows.
     */
    public void setSearchkey(String key) {
        if (key == null || key.trim().length() == 0) {
            searchkey = null;
        } else {
            searchkey = key;
        }
        notifyDataSetChanged();
    }

    /**
     * The child views are filled in by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TitleTextView reminder_content;
        TitleTextView reminder_date;
        FontTextView reminder_time;
        CheckBox reminder_checkbox;
        LinearLayout reminder_checkbox_parent;
        LinearLayout reminder_content_parent;
        LinearLayout reminder_item_parent;
        ImageView reminder_time_icon;
        ImageView reminder_top_line;

        public ViewHolder(View v) {
            super(v);

        }
    }

}
