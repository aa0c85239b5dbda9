/*
 * Base activity for ChatActivity that runs injection once: the constructor registers a listener
 * that calls inject when the context becomes available, and the injected flag turns any later call
 * into a no-op.
 */
package com.zoho.chat.chatview.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zoho.chat.ui.BaseThemeActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ChatActivity extends BaseThemeActivity {

	 private boolean injected = false;

	 public Hilt_ChatActivity() {
	 	super();
		_initHiltInternal();
	}

	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {

			@Override
			public void onContextAvailable(Context context) {
	inject();
			}
		});
	}

	@Override
	public void inject() {
		if (!injected) {
			injected = true;
			((ChatActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).
							injectChatActivity(UnsafeCasts.<ChatActivity>unsafeCast(this));
		}
	}
}
