/*
 * A pager adapter with two RemindersFragment pages, keyed "mine" and "others" in insertion order
 * and built up front with the user, the page type and an optional chat id. Lookup, removal and
 * clearing all go through the ordered map. The pager treats every page position as unknown, so a
 * removal redraws the pages from the map.
 */
package com.zoho.chat.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.chat.ui.RemindersFragment;
import com.zoho.cliq.chatclient.CliqUser;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemindersViewPagerAdapter extends FragmentStatePagerAdapter {

	private CliqUser cliqUser;
	private Map<String,Fragment> fragments = new LinkedHashMap<String, Fragment>();
	public RemindersViewPagerAdapter(CliqUser cliqUser,FragmentManager paramFragmentManager, String reminder_chatid,String reminder_type,int scroll_to) {
		super(paramFragmentManager);

		Fragment fragment = new RemindersFragment();
        Bundle localBundle = new Bundle();
		MiscHelpers.putUserZuid(cliqUser, localBundle, "currentuser","type", "mine");
        if (reminder_chatid != null) {
			localBundle.putString("reminder_chatid", reminder_chatid);
		}
		// Only the first page receives scroll_to; the second page's bundle has no such key.
		localBundle.putInt("scroll_to", scroll_to);
        fragment.setArguments(localBundle);
		fragments.put("mine",fragment);


        Fragment fragment2 = new RemindersFragment();
        Bundle localBundle2 = new Bundle();
        MiscHelpers.putUserZuid(cliqUser, localBundle2, "currentuser","type", "others");
        if (reminder_chatid != null) {
            localBundle2.putString("reminder_chatid", reminder_chatid);
        }
        fragment2.setArguments(localBundle2);
        fragments.put("others",fragment2);
	}

	public void clearData() {
		fragments.clear();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int paramInt) {
		if (paramInt < fragments.size()) {
			// Finds the map key at that index by copying the key set to an array on each call,
			// which relies on the LinkedHashMap keeping insertion order; positions past the end
			// return null.
			return fragments.get(fragments.keySet().toArray()[paramInt]);
		} else {
			return null;
		}
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager rebuild its pages on notifyDataSetChanged, which
		// removeFragment relies on so that a removed page disappears.
		return POSITION_NONE;
	}
	
	@Override
	public void restoreState(Parcelable paramParcelable,
			ClassLoader paramClassLoader) {}

	@Override
	public Parcelable saveState() {
		// Returning null here, together with the empty restoreState, means no page state is
		// carried across a saved instance.
		return null;
	}

	
	public Fragment getItembyTag(String tag) {
		return fragments.get(tag);
	}

	public void removeFragment(String tag){
		fragments.remove(tag);
		notifyDataSetChanged();
	}

}
