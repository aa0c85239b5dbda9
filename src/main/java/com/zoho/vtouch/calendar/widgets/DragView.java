/*
 * Acts as the drop target for dragged event chips: it positions the dragged chip and reports the
 * drag position to a DragListener, typically a DragRecyclerView. On every drag event it turns the
 * chip's percent-based location rect into pixels, moves it down by the all-day area's height, and
 * stores the result on the dragged ActivityEditView. Location events first reset the listener and
 * then signal each edge zone the pointer is in, while drops are passed straight on.
 * attachToRecyclerView and setAllDayParent must both be called before a drag reaches this view.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.vtouch.calendar.R;

public class DragView extends View implements View.OnDragListener {
    private static final String TAG = "DragView";
    private DragListener mDragListener;
    private RecyclerView mRecyclerView;
    private int top,mLeftSpace;
    private View mAllDayParent;

    /**
     * Integer division truncates, so 33 percent of 250 gives 82 (8250 / 100).
     */
    private int getPercentage(int percentage, int totalHeight) {
        return (totalHeight * percentage)/100;
    }

    public DragView(Context context) {
        super(context);
        init();
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //this function attaches the drag listener (the recyclerview) to dragview
    public void attachToRecyclerView(DragListener dragListener) {
        mDragListener = dragListener;
    }

    //this function initialises dragview and sets drag listener
    public void init() {
        setOnDragListener(this);
        mLeftSpace = (int) getResources().getDimension(R.dimen.def_line_space);
    }

    // positions the dragged event view and forwards edge drags and drops to the listener
    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Every drag delivered here must carry an ActivityEditView as local state, with a Rect
        // tagged under R.id.eventLoc; the Rect's left and right are percentages and its top and
        // bottom are pixels.
        ActivityEditView view1 = (ActivityEditView) event.getLocalState();
        Rect rect = (Rect) view1.getTag(R.id.eventLoc);
        Rect rectview = new Rect();
        // For example, rect.left 25 on a view 400 px wide gives 100 px.
        rectview.left=getPercentage(rect.left,view1.getMeasuredWidth());
        rectview.top=rect.top-0 + mAllDayParent.getMeasuredHeight();
        rectview.right = getPercentage(rect.right,view1.getMeasuredWidth());
        rectview.bottom=rect.bottom - 0 + mAllDayParent.getMeasuredHeight();
        view1.setRect(rectview);

        top=rect.top;
        switch (event.getAction()) {
            // Returning true here makes Android deliver the later location, drop and end events of
            // this drag to this view.
            case DragEvent.ACTION_DRAG_STARTED:
                startY= (int) event.getY();
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                // Edge zones: 100 px at the sides, 300 px at the top, 450 px at the bottom; a
                // horizontal and a vertical zone can both fire in one event. onDragNone runs
                // first, so only the zones the chip is in now keep scrolling.
                mDragListener.onDragNone();
                if((view.getLeft()+100) > event.getX()) {
                    mDragListener.onDragLeft();
                }
                if((view.getRight()-100) < event.getX()) {
                    mDragListener.onDragRight();
                }
                if((view.getTop()+300) > event.getY()) {
                    mDragListener.onDragTop();
                }
                if((view.getBottom()-450) < event.getY()) {
                    mDragListener.onDragBottom();
                }
                return true;
            case DragEvent.ACTION_DROP:
                mDragListener.onDragDrop(event);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                return true;
            default:
                return false;
        }
    }
    int startY = 0;

    /**
     * Callbacks a drag target receives from DragView; DragRecyclerView implements all of them.
     */
    public interface DragListener {
        View getCurrentView();
        void onDragRight();
        void onDragLeft();
        void onDragTop();
        void onDragBottom();
        void onDragNone();
        void onDragCancel();
        void onDragDrop(DragEvent event);
    }

    public void setAllDayParent(View mAllDayParent) {
        this.mAllDayParent = mAllDayParent;
    }

}
