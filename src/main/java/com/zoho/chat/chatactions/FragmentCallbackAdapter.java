package com.zoho.chat.chatactions;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.ChipGroup;
import com.zoho.cliq.chatclient.utils.remote.GetUserInfoUtil;

import java.util.Hashtable;

/**
 * Adapter class that bridges callback-based interactions to fragment-specific handlers.
 * Implements user data callbacks, scroll changes and Chip selection events, delegating behavior to
 * the associated ProfileFragment or ThreadsFragment static methods.
 */
public final class FragmentCallbackAdapter implements NestedScrollView.OnScrollChangeListener, GetUserInfoUtil.CallBack, ChipGroup.OnCheckedChangeListener {

    /**
     * Held as a plain Fragment and cast in each callback. The user-data and scroll callbacks need
     * a ProfileFragment, and chip changes need a ThreadsFragment.
     */
    public final Fragment fragment;

    public FragmentCallbackAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleUserData(String zuid, Hashtable userDetails) {
        ProfileFragment.handleFetchedDetails((ProfileFragment) fragment, zuid, userDetails);
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        // Throws ClassCastException if this adapter was built around a ProfileFragment rather than
        // a ThreadsFragment.
        ThreadsFragment.onChipChecked((ThreadsFragment) fragment, group, checkedId);
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ProfileFragment.onScrollChange((ProfileFragment) fragment, v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
