/*
 * Ringtone picker preference that shows the chosen ringtone's title as its summary and passes the
 * chosen URI on to ringtoneChanged. When a choice is saved, onSaveRingtone first lets the
 * framework store it, then setRingtoneName works out a display name and notifies. Title and
 * summary use FontManager's regular typeface.
 */
package com.zoho.vtouch.preference;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zoho.vtouch.android.R;
import com.zoho.vtouch.resources.FontManager;

public abstract class CustomRingtonePreference extends RingtonePreference {

	public CustomRingtonePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
    }

    public CustomRingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRingtonePreference(Context context) {
        super(context);
    }

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		TextView title = (TextView) view.findViewById(android.R.id.title);
		title.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
		TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
		summaryView.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
	}

	@Override
	public void onSaveRingtone(Uri ringtoneUri) {
		// The framework's own saving runs before the summary is updated.
		super.onSaveRingtone(ringtoneUri);
		setRingtoneName(ringtoneUri);
	}

	/**
	 * A null or empty URI shows the "none" string. A URI that RingtoneManager cannot resolve shows
	 * the "undefined" string. Any other URI shows the ringtone's own title.
	 */
	public void setRingtoneName(Uri ringtoneUri) {
		String name;
		if (ringtoneUri == null || ringtoneUri.toString().equals("")) {
			name = getContext().getString(R.string.ringtone_pref_none);
		} else {
			Ringtone ringtone = RingtoneManager.getRingtone(getContext(), ringtoneUri);
			name = ringtone == null ? getContext().getString(R.string.ringtone_pref_undefined) : ringtone.getTitle(getContext());
		}
		setSummary(name);
		// Called after the summary is set, with the same URI, null included.
		ringtoneChanged(ringtoneUri);
	}
	
	/**
	 * Must be implemented; it receives each URI passed to setRingtoneName.
	 */
	public abstract void ringtoneChanged(Uri ringtoneUri);
}
