/*
 * Wraps one Activity to look up, cast, show, hide and recolor its views by resource id, optionally
 * searching under a given parent view instead of the whole activity. Every lookup goes through
 * find(View, int) and every show or hide through setVisibility(View, boolean), so the null-parent
 * rule and the visibility rule each live in one place.
 */
package com.zoho.vtouch.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zoho.vtouch.views.VEditText;
import com.zoho.vtouch.views.VImageView;
import com.zoho.vtouch.views.VTextView;

public class VActivityUtil {
	
	/**
	 * Set once by the constructor; lookups without a parent and the keyboard service both come
	 * from this activity.
	 */
	private Activity activityInstance =	 null;
	
	public VActivityUtil(Activity instance) {
		activityInstance = instance;
	}
	
	public Activity getActivity() {
		return activityInstance;
	}
	
	public void hide(int... viewsId) {
		setVisibility(false, null, viewsId);
	}
	
	public void hide(View parentView, int... viewsId) {
		setVisibility(false, parentView, viewsId);
	}
	
	public void hide(View view) {
		setVisibility(view, false);
	}
	
	public View find(int viewId) {
		return find(null, viewId);
	}
	
	public VEditText findEdit(int viewId) {
		return (VEditText) find(null, viewId);
	}
	
	public VImageView findImage(int viewId) {
		return findImage(null, viewId);
	}
	
	public VTextView findText(int viewId) {
		return (VTextView) find(null, viewId);
	}
	
	public String get(VTextView textView) {
		return textView.getText().toString();
	}
	
	public void hideKeyboard(VTextView textView) {
		
		if(textView == null) return;
		// The keyboard is hidden for whichever window the view is attached to, found through its
		// window token.
		InputMethodManager imm = (InputMethodManager) activityInstance.getSystemService(
			      Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
	}
	
	public void set(VTextView textView, Object text) {
		textView.set(String.valueOf(text));
	}
	
	public void setColor(String colorCode, int... viewsId) {
		// Color.parseColor throws IllegalArgumentException for a string it can't read, before any
		// view changes; each id must name a VTextView or the cast fails.
		int color 		= Color.parseColor(colorCode);
		for(int currentView : viewsId) {
			findText(currentView).setTextColor(color);
		}
	}
	
	public void setVisibility(boolean visible, View parent, int... id) {
		
		for(int currentId : id) {
			setVisibility(find(parent, currentId), visible);
		}
	}

	public void setVisibility(View view, boolean visible) {
		
		// Only VISIBLE counts as shown, so hide() leaves an INVISIBLE view as it is while show()
		// makes it VISIBLE; hiding sets GONE, which also gives up the layout space.
		boolean  currentStatus = view.getVisibility() == View.VISIBLE;
		
		if(currentStatus == visible) {
			
			return;
		}
		view.setVisibility(visible?View.VISIBLE:View.GONE);
	}
	
	public View find(View parent, int id) {
		// A null parent searches the activity's whole view tree; an id that isn't found gives
		// null, which the cast helpers pass on and setVisibility then dereferences.
		return parent == null?activityInstance.findViewById(id):parent.findViewById(id);
	}
	
	public VEditText findEdit(View parent, int id) {
		return (VEditText)find(parent, id);
	}
	
	public VImageView findImage(View parent, int id) {
		return (VImageView)find(parent, id);
	}
	
	public VTextView findText(View parent, int id) {
		return (VTextView)find(parent, id);
	}
	
	public void show(View parent, int... viewsId) {
		setVisibility(true, parent, viewsId);
	}
	
	public void show(int... viewsId) {
		setVisibility(true, null, viewsId);
	}
	
	public void show(View view) {
		setVisibility(view, true);
	}
	
	
}
