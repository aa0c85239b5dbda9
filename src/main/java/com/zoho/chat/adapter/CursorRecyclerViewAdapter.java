package com.zoho.chat.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.util.Log;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.chatview.ui.CliqMergeCursor;

/**
 * RecyclerView adapter over a Cursor. The cursor must have an "_id" column, which supplies stable
 * item ids. Filtering runs through CursorFilter and an optional FilterQueryProvider.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements Filterable, CursorFilter.CursorFilterClient {
    /**
     * If set the adapter will register a content observer on the cursor and will call
     * {@link #onContentChanged()} when a notification comes in.
     */
    public static final int FLAG_REGISTER_CONTENT_OBSERVER = 0x02;
    protected boolean mDataValid;
    protected Cursor mCursor;
    protected Context mContext;
    /**
     * -1 whenever no cursor is held.
     */
    protected int mRowIDColumn = -1;
    protected CursorFilter mCursorFilter;
    protected FilterQueryProvider mFilterQueryProvider;
    protected ChangeObserver mChangeObserver;
    protected DataSetObserver mDataSetObserver;

    /**
     * @param context    The context
     * @param c          The cursor from which to get the data.
     * @param cursorType Flags used to determine the behavior of the adapter.
     */
    public CursorRecyclerViewAdapter(Context context, Cursor c, int cursorType) {
        init(context, c, cursorType);
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // The old cursor is detached from the observers before anything is closed. When the same
        // instance is passed again, nothing is returned and nothing is closed.
        Cursor old = swapCursor(cursor);
        // A plain cursor that has been replaced is closed here and must not be used afterwards.
        if (old != null && !(old instanceof CliqMergeCursor))
            old.close();
        else if (old != null) {
            // A CliqMergeCursor that is being replaced is not closed on this path, so its cursors
            // stay open. Exceptions here are caught and not rethrown.
            try {
                CliqMergeCursor oldMerge = (CliqMergeCursor) old;
                Cursor[] oldCursors = oldMerge.getCursors();
                CliqMergeCursor newMerge = (CliqMergeCursor) cursor;
                Cursor[] newCursors = newMerge.getCursors();
                for (int i = 0; i < oldCursors.length; i++) {
                    for (int j = 0; j < newCursors.length; j++) {
                        newCursors[j].equals(oldCursors[i]);
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    public CharSequence convertToString(Cursor cursor) {
        // A null cursor gives an empty string.
        return cursor == null ? "" : cursor.toString();
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    /**
     * Called when the {@link ContentObserver} on the cursor receives a change notification.
     *
     * @see ContentObserver#onChange(boolean)
     */
    public abstract void onContentChanged();

    /**
     * Returns the cursor.
     *
     * @return the cursor.
     */
    public Cursor getCursor() {
        return mCursor;
    }

    public Filter getFilter() {
        if (mCursorFilter == null) {
            mCursorFilter = new CursorFilter(this);
        }
        return mCursorFilter;
    }

    /**
     * Returns the query filter provider used for filtering. When the
     * provider is null, no filtering occurs.
     *
     * @return the current filter query provider or null if it does not exist
     * @see #setFilterQueryProvider(FilterQueryProvider)
     * @see #runQueryOnBackgroundThread(CharSequence)
     */
    public FilterQueryProvider getFilterQueryProvider() {
        return mFilterQueryProvider;
    }

    /**
     * Returns the {@link Cursor} position to the requested item position
     *
     * @param position position of the item
     * @return the {@link Cursor} pointing to the position passed in, or null if
     *         the cursor is invalid
     */
    public Cursor getItem(final int position) {
        // This returns the shared cursor moved to position, not a copy. The next call to getItem
        // or getItemId moves it again.
        if (mDataValid && mCursor != null) {
            mCursor.moveToPosition(position);
            return mCursor;
        } else {
            return null;
        }
    }

    public int getItemCount() {
        // A closed or invalid cursor counts as 0 rows. Any exception while counting is swallowed
        // and also gives 0.
        try {
            if (mDataValid && mCursor != null && !mCursor.isClosed()) {
                return mCursor.getCount();
            } else {
                return 0;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return 0;
    }

    @Override
    public long getItemId(final int position) {
        if (mDataValid && mCursor != null) {
            // Returns 0 when the position cannot be reached or the data is invalid, so 0 is not a
            // distinct id.
            if (mCursor.moveToPosition(position)) {
                return mCursor.getLong(mRowIDColumn);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * <p>Initializes several fields used by the recycler view adapter. This is called internally by
     * the constructor. You do not need to call this method.</p>
     *
     * @see CursorRecyclerViewAdapter#CursorRecyclerViewAdapter(Context, Cursor, int)
     *
     * @param context The context for the adapter.
     * @param c       The cursor that should be used by the adapter.
     * @param flags   Flags used to determine the behavior of the adapter. This may vary.
     *  See the flag values such as {@link #FLAG_REGISTER_CONTENT_OBSERVER}.
     */
    public void init(Context context, Cursor c, int flags) {
        boolean cursorPresent = c != null;
        mCursor = c;
        mDataValid = cursorPresent;
        mContext = context;
        // Throws IllegalArgumentException when the cursor has no "_id" column.
        mRowIDColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
        // Only FLAG_REGISTER_CONTENT_OBSERVER is read. Without it, neither observer exists and the
        // adapter never hears about cursor changes on its own.
        if ((flags & FLAG_REGISTER_CONTENT_OBSERVER) == FLAG_REGISTER_CONTENT_OBSERVER) {
            mChangeObserver = new ChangeObserver();
            mDataSetObserver = new MyDataSetObserver();
        } else {
            mChangeObserver = null;
            mDataSetObserver = null;
        }

        if (cursorPresent) {
            if (mChangeObserver != null) c.registerContentObserver(mChangeObserver);
            if (mDataSetObserver != null) c.registerDataSetObserver(mDataSetObserver);
        }
        // Stable ids depend on "_id" being unique per row.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // After onInvalidated, or after swapping in a null or column-less cursor, binding throws
        // an exception.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // The cursor is handed over without being moved to position.
        onBindViewHolder(holder, mCursor);
    }

    /**
     * Called from a background thread to do the filter. By default
     * return the current cursor of the adapter. If a {@link FilterQueryProvider} is set,
     * the {@link FilterQueryProvider#runQuery(CharSequence)} method is called with the current
     * query string as the only parameter.
     *
     * @param constraint the constraint text the user has typed in (to filter the query)
     * @return a cursor with the results of the filter, or the current cursor if no provider is set
     *
     * @see #getFilter()
     * @see #getFilterQueryProvider()
     * @see #setFilterQueryProvider(FilterQueryProvider)
     */
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        if (mFilterQueryProvider != null) {
            return mFilterQueryProvider.runQuery(constraint);
        }
        // With no provider, the current cursor is returned. Passing it back to changeCursor swaps
        // nothing and closes nothing.
        return mCursor;
    }

    /**
     * Sets the query filter provider used to filter the current Cursor. The
     * provider's
     * {@link FilterQueryProvider#runQuery(CharSequence)} method is
     * invoked when filter is called on the Adapter's
     * {@link Filter} object.
     *
     * @param filterQueryProvider the filter query provider or null to remove it
     *
     * @see #getFilterQueryProvider()
     * @see #runQueryOnBackgroundThread(CharSequence)
     */
    public void setFilterQueryProvider(FilterQueryProvider filterQueryProvider) {
        mFilterQueryProvider = filterQueryProvider;
    }

    /**
     * Swap in a new Cursor, returning the old Cursor. Unlike
     * {@link #changeCursor(Cursor)}, the returned old Cursor is not
     * closed.
     * <p>
     * The returned old Cursor is <em>not</em> closed.
     * </p>
     *
     * @param newCursor The new cursor to be used.
     * @return Returns the previously set Cursor, or null if there was not one.
     * If the given new Cursor is the same instance is the previously set
     * Cursor, null is also returned.
     */
    public Cursor swapCursor(Cursor newCursor) {
        // Returning null here keeps changeCursor from closing a cursor that is still in use.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            if (mChangeObserver != null) oldCursor.unregisterContentObserver(mChangeObserver);
            if (mDataSetObserver != null) oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        // A cursor with zero columns is treated like null. The adapter becomes invalid with 0
        // rows, and this cursor is not kept.
        if (newCursor != null && newCursor.getColumnCount() > 0) {
            mCursor = newCursor;
            if (mChangeObserver != null) newCursor.registerContentObserver(mChangeObserver);
            if (mDataSetObserver != null) newCursor.registerDataSetObserver(mDataSetObserver);
            // Observers are registered before this lookup. A cursor without "_id" throws here, and
            // it stays set with the observers attached.
            mRowIDColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            // notify the observers about the new cursor
            notifyDataSetChanged();
        } else {
            mCursor = null;
            mRowIDColumn = -1;
            mDataValid = false;
            // notify the observers about the lack of a data set
            notifyDataSetChanged();
        }
        return oldCursor;
    }

    public class MyDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // A requery or data change makes the data usable again and triggers a full rebind.
            mDataValid = true;
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            // While invalid, the item count is 0 and binding throws an exception.
            mDataValid = false;
            notifyDataSetChanged();
        }

    }

    /**
     * <p>Content observer on the cursor that forwards change notifications to
     * {@link #onContentChanged()}.</p>
     */
    public class ChangeObserver extends ContentObserver {

        public ChangeObserver() {
            // Handler() uses the Looper of the thread that builds the adapter. onChange is
            // delivered on that thread, which must have a Looper.
            super(new Handler());
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Changes made through this same observer also trigger onContentChanged.
            return true;
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }
}
