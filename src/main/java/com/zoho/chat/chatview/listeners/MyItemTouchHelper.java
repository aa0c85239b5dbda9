package com.zoho.chat.chatview.listeners;

import android.graphics.Canvas;
import android.view.View;

import java.lang.reflect.Field;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper whose callbacks can move single views of a row instead of the whole row: the
 * chat list slides the message bubble, sender and time while the reply/edit icons under them
 * stay, growing in. Everything else is ItemTouchHelper's own swipe handling.
 */
public class MyItemTouchHelper extends ItemTouchHelper {

    public MyItemTouchHelper(@NonNull ItemTouchHelper.Callback callback) {
        super(callback);
    }

    /** ItemTouchHelper's own item touch listener (private there), the one attachToRecyclerView registers. */
    public RecyclerView.OnItemTouchListener getmOnItemTouchListener() {
        try {
            Field field = ItemTouchHelper.class.getDeclaredField("mOnItemTouchListener");
            field.setAccessible(true);
            return (RecyclerView.OnItemTouchListener) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Callback with a per-view onChildDraw. */
    public abstract static class Callback extends ItemTouchHelper.Callback {

        /**
         * Moves view (a child of the row being swiped) by dX/dY. Called from onChildDraw for each
         * view that follows the finger; the recover animation brings dX back to 0.
         */
        public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, View view, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            if (view == null) {
                return;
            }
            view.setTranslationX(dX);
            view.setTranslationY(dY);
        }
    }

    /** Same as ItemTouchHelper.SimpleCallback: fixed drag and swipe directions. */
    public abstract static class SimpleCallback extends Callback {

        private int mDefaultSwipeDirs;
        private int mDefaultDragDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            mDefaultSwipeDirs = swipeDirs;
            mDefaultDragDirs = dragDirs;
        }

        public void setDefaultSwipeDirs(int defaultSwipeDirs) {
            mDefaultSwipeDirs = defaultSwipeDirs;
        }

        public void setDefaultDragDirs(int defaultDragDirs) {
            mDefaultDragDirs = defaultDragDirs;
        }

        public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return mDefaultSwipeDirs;
        }

        public int getDragDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return mDefaultDragDirs;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
        }
    }
}
