/*
 * Plain preference that shows its title and summary in FontManager's regular typeface once
 * standard binding is done. It therefore needs FontManager to be initialized before any screen
 * holding it is bound.
 */
package com.zoho.vtouch.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zoho.vtouch.resources.FontManager;

public class CustomPreference extends Preference {

	public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPreference(Context context) {
		super(context);
	}

	@Override
	public void onBindView(View view) {
		// The framework binds text and state first; only the typeface is changed afterwards.
		super.onBindView(view);
		TextView title = (TextView) view.findViewById(android.R.id.title);
		title.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
		TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
		summaryView.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
	}
}
