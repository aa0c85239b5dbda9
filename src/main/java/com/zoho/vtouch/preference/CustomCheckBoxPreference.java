/*
 * Checkbox preference whose widget area is inflated from a switch layout and whose title and
 * summary use FontManager's regular typeface. Every constructor runs init, so the widget layout is
 * set before the preference is first bound.
 */
package com.zoho.vtouch.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zoho.vtouch.android.R;
import com.zoho.vtouch.resources.FontManager;

public class CustomCheckBoxPreference extends CheckBoxPreference {

	public CustomCheckBoxPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public CustomCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomCheckBoxPreference(Context context) {
		super(context);
		init();
	}

	private void init() {
		setWidgetLayoutResource(R.layout.widget_switchcompat);
	}

	@Override
	public void onBindView(View view) {
		// super runs first so the framework has filled in the title and summary; FontManager must
		// already be initialized when this runs.
		super.onBindView(view);
		TextView title = (TextView) view.findViewById(android.R.id.title);
		title.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
		TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
		summaryView.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
	}
}
