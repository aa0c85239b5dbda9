package com.zoho.chat.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet that can carry a second view (addView) laid over the dimmed area above the sheet,
 * usually a layout holding a back button that returns to the previous sheet. Taps on that view's
 * empty area cancel the dialog like a tap outside the sheet. setExpand(true) opens the sheet fully
 * expanded instead of at its peek height.
 */
public class BackButtonDialog extends BottomSheetDialog {

    private boolean expand;
    private View backView;

    public BackButtonDialog(Context context) {
        super(context);
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** The view to show above the sheet; must be set before setContentView. */
    public void addView(View view) {
        this.backView = view;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        attachBackView();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        attachBackView();
    }

    private void attachBackView() {
        if (backView == null) {
            return;
        }
        ViewGroup coordinator = findViewById(com.google.android.material.R.id.coordinator);
        if (coordinator == null) {
            return;
        }
        if (backView.getParent() instanceof ViewGroup) {
            ((ViewGroup) backView.getParent()).removeView(backView);
        }
        backView.setOnClickListener(new ActivityClickListener(this, 1));
        // Index 1: above the touch-outside view, below the sheet itself.
        coordinator.addView(backView, Math.min(1, coordinator.getChildCount()),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (expand) {
            BottomSheetBehavior<FrameLayout> behavior = getBehavior();
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public static void cancelOnOutsideTap(BackButtonDialog dialog, View v) {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
