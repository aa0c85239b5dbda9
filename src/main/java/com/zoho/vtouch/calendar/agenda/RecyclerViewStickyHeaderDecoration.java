package com.zoho.vtouch.calendar.agenda;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This can be used a {@link RecyclerView.ItemDecoration} so as to
 * add sticky headers for a recycler view.
 */
public class RecyclerViewStickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds at most one header holder, because getHeaderHolder clears it whenever it is non-empty
     * before inserting.
     */
    private LongSparseArray<RecyclerView.ViewHolder> mStickyHeaderCache;
    private RecyclerViewStickyHeaderAdapter mAdapter;
    /**
     * When true, a cached holder is bound again for the requested position, so header content that
     * depends on position stays current.
     */
    private boolean mToCallBindViewWithoutCaching = false;
    private boolean mIsHeaderSticky = true;

    public RecyclerViewStickyHeaderDecoration(RecyclerView recyclerView,
                                              RecyclerViewStickyHeaderAdapter adapter) {
        this(recyclerView, adapter, false);
    }

    /**
     * Allows to construct an instance of this decoration
     *
     * @param recyclerView The recycler view which will be scrolled. A touch
     *                     listener is installed on it so that touches on
     *                     the sticky header are intercepted.
     * @param adapter      The adapter to install to get the header Id
     *                     and views to bind it to
     * @param rebindViews  Whether cached header holders are bound again on reuse
     */
    public RecyclerViewStickyHeaderDecoration(RecyclerView recyclerView,
                                              RecyclerViewStickyHeaderAdapter adapter,
                                              boolean rebindViews) {
        this.mAdapter = adapter;
        this.mStickyHeaderCache = new LongSparseArray<>(1);
        mToCallBindViewWithoutCaching = rebindViews;
        // The touch listener's constructor assigns a new cache of capacity 100, which replaces the
        // one created just above.
        recyclerView.addOnItemTouchListener(new StickyHeaderTouchListener(recyclerView));
        mIsHeaderSticky = true;
    }

    /**
     * No touch listener is installed here, so touches on a drawn header reach the item beneath it.
     * Passing false leaves each header at its item instead of pinning it to the top.
     */
    public RecyclerViewStickyHeaderDecoration(RecyclerViewStickyHeaderAdapter adapter, boolean isHeaderShouldBeSticky) {
        this.mAdapter = adapter;
        this.mStickyHeaderCache = new LongSparseArray<>(1);
        mToCallBindViewWithoutCaching = false;
        mIsHeaderSticky = isHeaderShouldBeSticky;
    }

    private RecyclerView.ViewHolder getHeaderHolder(RecyclerView parent, int adapterPosition) {
        //Get the header id of the item at this position
        long headerId = mAdapter.getHeaderId(adapterPosition);
        // A miss creates, binds, measures and lays out a new holder. A hit is only rebound when
        // mToCallBindViewWithoutCaching is set.
        RecyclerView.ViewHolder headerHolder = mStickyHeaderCache.get(headerId, null);
        if (headerHolder == null) {
            //Create new holder and cache it
            headerHolder = mAdapter.onCreateStickyHeadViewHolder(parent);
            //Grab the header view so as to measure it and stick it
            final View headerView = headerHolder.itemView;
            mAdapter.onBindStickyHeadViewHolder(headerHolder, adapterPosition);

            // Width is fixed to the parent and height is left unspecified, so the header takes its
            // natural height. The header view must have layout params, because their width and
            // height are read below.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                    View.MeasureSpec.UNSPECIFIED);

            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    headerView.getLayoutParams().width);

            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    headerView.getLayoutParams().height);

            headerView.measure(childWidth, childHeight);
            // Laying out at the origin gives the view a real height for getItemOffsets and
            // getHeaderTop; the draw position comes later from the canvas translation.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
            if (mStickyHeaderCache.size() >= 1) {
                clearHeaderCache();
            }
            mStickyHeaderCache.put(headerId, headerHolder);
        } else {
            if (mToCallBindViewWithoutCaching) {
                mAdapter.onBindStickyHeadViewHolder(headerHolder, adapterPosition);
            }
        }
        return headerHolder;
    }

    /**
     * Clears the sticky header cache
     */
    public void clearHeaderCache() {
        mStickyHeaderCache.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect,
                               View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && mAdapter.getHeaderId(position) != -1
                && hasHeader(position)) {
            //This will ensure that this offset is returned only for the view which is below
            //RecyclerView.NO_POSITION means this might be a new view which is not laid out
            //mAdapter.getHeaderId = -1 means that this is a non sticky view
            //hasHeader(position) == true means that this has a header view
            RecyclerView.ViewHolder headerHolder = getHeaderHolder(parent, position);
            View headerView = headerHolder.itemView;
            // Reserves room above the first item of each group equal to the header height, so the
            // drawn header does not cover that item.
            outRect.set(0, headerView.getHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION && mAdapter.getHeaderId(position) != -1) {
                // The topmost child always gets a header, even in the middle of a group; this
                // keeps the current group's header visible while scrolling.
                if (i == 0 || hasHeader(position)) {
                    RecyclerView.ViewHolder headerHolder = getHeaderHolder(parent, position);

                    //Ths will be the view we are going to stick
                    View headerView = headerHolder.itemView;
                    // Save and restore keep the translation from shifting later drawing on the
                    // same canvas.
                    canvas.save();

                    final int left = view.getLeft();
                    final int top = getHeaderTop(parent, view, headerView, position, i);

                    canvas.translate(left, top);
                    headerView.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Returns the top at which the header should be drawn
     *
     * @param parent     The Recycler view for which the decoration might have to be done
     * @param firstView  The child view of the recycler view the header belongs to
     * @param header     the inflated and laid out header view for the header holder
     * @param adapterPos the position of the view we are sticking
     * @param pos        the position of the view on the recycler view
     * @return the top of the header, pushed up by the next header when they meet
     */
    private int getHeaderTop(RecyclerView parent, View firstView, View header, int adapterPos, int pos) {
        int headerHeight = header.getHeight();
        // By default the header sits just above its item, matching the offset reserved in
        // getItemOffsets.
        int top = (int) ViewCompat.getY(firstView) - headerHeight;
        if (mIsHeaderSticky && pos == 0) {
            final int count = parent.getChildCount();
            long currentId = mAdapter.getHeaderId(adapterPos);
            // find next view with header and compute the offset
            for (int i = 1; i < count; i++) {
                int adapterPosHere = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (adapterPosHere != RecyclerView.NO_POSITION) {
                    long nextId = mAdapter.getHeaderId(adapterPosHere);
                    if (nextId != currentId) {
                        final View next = parent.getChildAt(i);
                        // Example: the next group's item is at y 120 with a 40-pixel header, and
                        // this header is 50 tall, so the offset is 120 - 90 = 30. That is not
                        // negative, so the header stays pinned. At y 70 the offset is -20, and the
                        // header is pushed up 20 pixels.
                        final int offset = (int) ViewCompat.getY(next) - (getHeaderHolder(parent, adapterPosHere).itemView.getHeight() + headerHeight);
                        if (offset < 0) {
                            return offset;
                        } else {
                            break;
                        }
                    }
                }
            }

            // Clamping at 0 pins the header to the top. In non-sticky mode, or for children other
            // than the first, the natural position is kept.
            top = Math.max(0, top);
        }
        return top;
    }

    /**
     * Determines if a view should have sticky header
     * The logic is as follows:
     * 1. The first item of the adapter should have a header
     * 2. Any item which has a {@link RecyclerViewStickyHeaderAdapter#getHeaderId(int)}
     * which is different from the previous item's should have a header
     * 3. The rest of the views dont have headers
     *
     * @param adapterPosition The adapter position of the view which needs
     *                        to be determined if to have a sticky header
     * @return True indicating that the view should have a sticky header else false
     */
    private boolean hasHeader(int adapterPosition) {
        if (adapterPosition < 0) {
            //Not a valid position
            return false;
        }
        if (adapterPosition == 0) {
            //The first view should always have a header
            return true;
        } else {
            //The views which have the same header id as the previous one
            // should not have a header, the other can.
            return mAdapter.getHeaderId(adapterPosition) != mAdapter.getHeaderId(adapterPosition - 1);
        }
    }

    public class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {

        RecyclerView mRecyclerView;
        RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder> adapter;

        public StickyHeaderTouchListener(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
            mStickyHeaderCache = new LongSparseArray<>(100);
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // Only an ACTION_DOWN inside the top header's height is intercepted. RecyclerView
                // then sends the rest of the gesture to onTouchEvent, which ignores it, so the tap
                // never reaches the item below.
                int topChildPosition = rv.getChildAdapterPosition(mRecyclerView.getChildAt(0));
                // The attached adapter must implement RecyclerViewStickyHeaderAdapter, or this
                // cast throws ClassCastException.
                adapter = (RecyclerViewStickyHeaderAdapter<RecyclerView.ViewHolder>) mRecyclerView.getAdapter();
                if (topChildPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(topChildPosition) != -1) {
                    int headerHeight = getHeaderHolder(rv, topChildPosition).itemView.getHeight();
                    if (e.getY() < headerHeight) return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
