/*
 * RecyclerView that supplies a RecyclerContextMenuInfo, holding an adapter position and item id,
 * to context menus. The info is stored either by openContextMenu(position) or when a child asks
 * for a context menu, with the child's tag taken as its position. getContextMenuInfo then returns
 * that stored value to the menu callbacks.
 */
package com.zoho.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContextMenuRecyclerView extends RecyclerView {

    public static class RecyclerContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public RecyclerContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }

        public int position;
        public long id;
    }

    private ContextMenu.ContextMenuInfo mContextMenuInfo = null;


    public ContextMenuRecyclerView(Context context) {
        super(context);
    }

    private ContextMenu.ContextMenuInfo createContextMenuInfo(int position, long id) {
        return new RecyclerContextMenuInfo(position, id);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {

        // Null until a menu has been requested; after that it keeps the last stored info until it
        // is replaced.
        return mContextMenuInfo;
    }

    public void openContextMenu(int position) {
        // A negative position keeps the previous info but still shows the menu.
        if (position >= 0) {
            mContextMenuInfo = createContextMenuInfo(
                    position,
                    getAdapter().getItemId(position));
        }

        showContextMenu();
    }

    @Override
    public boolean showContextMenuForChild(View originalView) {
        try {
            // The child's adapter position is stored in its tag
            int itemIndex = (int) originalView.getTag();

            if (itemIndex >= 0) {
                long itemId = getAdapter().getItemId(itemIndex);
                mContextMenuInfo = new RecyclerContextMenuInfo(itemIndex, itemId);


                return super.showContextMenuForChild(originalView);
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContextMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
