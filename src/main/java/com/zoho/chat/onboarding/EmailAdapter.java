/*
 * RecyclerView adapter for an editable list of invite email rows, backed by a list shared with the
 * caller. Each row's EditText writes its text back into that list through a TextWatcher owned by
 * the row's holder. A valid address typed into the last row appends an empty row, so the list
 * keeps a blank entry at its end. Most notifications are posted to the RecyclerView instead of
 * being sent from inside text or bind callbacks. setError and changeDataSet set one-shot flags
 * that change how the next matching bind styles or focuses a row.
 */
package com.zoho.chat.onboarding;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import java.util.ArrayList;

public class EmailAdapter extends RecyclerView.Adapter<EmailAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy: edits, appended rows and deletions change the list the
     * caller passed in.
     */
    private ArrayList<String> mDataset;
    private RecyclerView recyclerView;
    /**
     * One-shot flag set by changeDataSet and cleared once the last row is bound and focused.
     */
    private boolean isFromContacts;
    /**
     * One-shot flag set by setError and cleared by the first bind of a row whose text is not a
     * valid address; binds of valid rows leave it set.
     */
    private boolean isError;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public EditText mEditText;
        public MyTextWatcher myCustomEditTextListener;
        public LinearLayout mLinearLayout;
        /**
         * The watcher is attached once, when the holder is created, and is retargeted on each
         * bind, so a recycled EditText never gains a second listener.
         */
        public ViewHolder(View v, MyTextWatcher myCustomEditTextListener) {
            super(v);
            mEditText = v.findViewById(R.id.emailid);
            mLinearLayout = v.findViewById(R.id.deletebtn);
            this.myCustomEditTextListener = myCustomEditTextListener;
            mEditText.addTextChangedListener(myCustomEditTextListener);
        }
    }

    public class MyTextWatcher implements TextWatcher {

        private int position;
        private EditText currentView;
        private boolean isNew;
        private String previous;
        private MyTextWatcher() {
            isNew = false;
        }

        /**
         * Called at the start of onBindViewHolder, before setText, so the watcher triggered by
         * setText writes to the index this row is now bound to.
         */
        public void updatePosition(int position, EditText currentView) {
            this.position = position;
            this.previous = "";
            this.isNew = true;
            this.currentView = currentView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // previous is captured only while isNew is false, which is before the first
            // updatePosition call.
            if(!isNew)
            previous = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // A stale position outside the list makes set throw; the catch below swallows it.
                getDataSetOf(EmailAdapter.this).set(position, s.toString());
                // A valid address in the last row appends a new empty row
                if(position == getDataSetOf(EmailAdapter.this).size() - 1) {
                    if(isValidEmail((String) getDataSetOf(EmailAdapter.this).get(position))) {
                        getDataSetOf(EmailAdapter.this).add("");
                        notifyAdapterDataSet(EmailAdapter.this,getDataSetOf(EmailAdapter.this).size() - 1,position + 1);
                        // Going from one row to two refreshes row 0 so that its delete button,
                        // hidden while it was the only row, is shown.
                        if(getDataSetOf(EmailAdapter.this).size() == 2){
                            getRecyclerView(EmailAdapter.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        notifyItemChanged(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }

                // Any edit restores app-colour tinting and black text, clearing error styling left
                // from setError.
                currentView.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())),PorterDuff.Mode.SRC_ATOP);
                currentView.setTextColor(Color.BLACK);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Returns a raw ArrayList, so callers cast elements, as in the isValidEmail call above.
     */
    public static ArrayList getDataSetOf(EmailAdapter emailAdapter) {
        return emailAdapter.mDataset;
    }

    public static RecyclerView getRecyclerView(EmailAdapter emailAdapter) {
        return emailAdapter.recyclerView;
    }
    public static void notifyAdapterDataSet(EmailAdapter emailAdapter, int positionstart, int positionend) {
        emailAdapter.notifyDataSet(positionstart,positionend);
    }

    public EmailAdapter(ArrayList myDataset, RecyclerView recyclerView) {
        mDataset = myDataset;
        this.recyclerView = recyclerView;
        isFromContacts = false;
        isError = false;
    }
    /**
     * Posting delays the notifications until the current text callback finishes; the range change
     * rebinds later rows so their watchers pick up shifted positions.
     */
    private void notifyDataSet(int positionstart, int positionend){
        final int positionStart = positionstart;
        final int positionEnd  = positionend;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    notifyItemInserted(positionStart);
                    notifyItemRangeChanged(positionEnd,getItemCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Swaps in a new list reference; later edits mutate this new list, and the next bind of the
     * last row requests focus.
     */
    public void changeDataSet(ArrayList dataset){
        this.isFromContacts = true;
        mDataset = dataset;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public ArrayList getDataSet(){
        return mDataset;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Null is rejected; other input is trimmed, then matched against Android's email pattern,
     * which an empty string fails.
     */
    public boolean isValidEmail(String target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdapterUiHelper.inflateView(parent, R.layout.fragment_ob_invite_listitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(view,new MyTextWatcher());
        return viewHolder;
    }

    /**
     * Only marks the adapter and posts a rebind of the given row; the styling itself is applied in
     * onBindViewHolder.
     */
    public void setError(int position) {
        this.isError = true;
        final int positionforerror = position;
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    notifyItemChanged(positionforerror);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Uses getAdapterPosition rather than the position argument for both the watcher target
        // and the shown text.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition(),holder.mEditText);
        holder.mEditText.setText(mDataset.get(holder.getAdapterPosition()));
        // A single row cannot be deleted, so its delete control is hidden and the field takes
        // focus.
        if(getItemCount() == 1){
            holder.mLinearLayout.setVisibility(View.GONE);
            holder.mEditText.requestFocus();
        }else{
            holder.mLinearLayout.setVisibility(View.VISIBLE);
            // Places the cursor after the existing text.
            holder.mEditText.setSelection(holder.mEditText.getText().toString().length());
        }
        // Only the first invalid row bound after setError is painted in the error colour, because
        // the flag is cleared here.
        if(isError && !isValidEmail(holder.mEditText.getText().toString().trim())) {
            holder.mEditText.getBackground().setColorFilter(ContextCompat.getColor(MyApplication.getAppContext(), R.color.onboarding_error), PorterDuff.Mode.SRC_ATOP);
            holder.mEditText.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(),R.color.onboarding_error));
            holder.mEditText.setAlpha(1.0f);
            isError = false;
        }else {
            holder.mEditText.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
            holder.mEditText.setTextColor(Color.BLACK);
        }
        // Uses the bind position argument to focus the last row after a list swap.
        if(isFromContacts && position == mDataset.size() - 1) {
            holder.mEditText.requestFocus();
            isFromContacts = false;
        }
        holder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int current = holder.getAdapterPosition();
                // The holder may already be detached or removed when the click arrives.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                if (getDataSetOf(EmailAdapter.this).size() > 1) {
                    if(current != (getDataSetOf(EmailAdapter.this).size() - 1)) {
                        getDataSetOf(EmailAdapter.this).remove(current);
                        notifyItemRemoved(current);
                        // Rebinding from the removed index onward updates each shifted row's
                        // watcher position, so later edits write to the right entries.
                        getRecyclerView(EmailAdapter.this).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    notifyItemRangeChanged(current, getItemCount());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
